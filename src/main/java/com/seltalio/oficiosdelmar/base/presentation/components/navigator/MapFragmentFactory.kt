/*
 * Supplies a MapFragment without arguments, tagged with its class name so an instance already in
 * the fragment manager is reused and refreshed instead of duplicated.
 */
package com.seltalio.oficiosdelmar.base.presentation.components.navigator

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.seltalio.oficiosdelmar.map.presentation.fragment.MapFragment

class MapFragmentFactory : FragmentFactory() {

    override fun createArguments(): Bundle? = null

    override fun create(): Fragment = MapFragment()

    override val backStackTag: String?
        get() = MapFragment::class.java.name

    override val composedContainer: Int
        get() = -1

}
