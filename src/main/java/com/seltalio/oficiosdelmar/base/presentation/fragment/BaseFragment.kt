/*
 * Gives fragments a permission check that reports an already granted permission straight to
 * onRequestPermissionsResult, or asks the system for it otherwise, so both outcomes arrive in the
 * same callback.
 */
package com.seltalio.oficiosdelmar.base.presentation.fragment

import android.content.pm.PackageManager
import android.os.Build

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

open class BaseFragment : Fragment() {

    protected fun checkPermission(permission:String, requestCode:Int){
        // Needs the fragment to be attached, because activity!! throws otherwise.
        val permissionGrantState = ContextCompat
            .checkSelfPermission(activity!!.applicationContext, permission)
        // Below API M, a permission that is not granted leads to neither a request nor a callback.
        if(isPermissionGranted(permissionGrantState)) {
            onRequestPermissionsResult(requestCode, arrayOf(permission),
                intArrayOf(permissionGrantState))
        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            requestPermissions(arrayOf(permission), requestCode)
        }
    }

    protected fun isPermissionGranted(grantResults: IntArray):Boolean{
        return grantResults.isNotEmpty() && isPermissionGranted(grantResults[0])
    }

    protected fun isPermissionGranted(grantResult:Int):Boolean{
        return grantResult == PackageManager.PERMISSION_GRANTED
    }
}
