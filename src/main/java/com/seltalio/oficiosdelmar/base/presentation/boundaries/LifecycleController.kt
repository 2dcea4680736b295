/*
 * Mirrors six lifecycle callbacks as plain methods. An optional listener receives a Cycle value,
 * one for each of those six stages.
 */
package com.seltalio.oficiosdelmar.base.presentation.boundaries

interface LifecycleController {

    fun onCreate()

    fun onStart()

    fun onResume()

    fun onPause()

    fun onStop()

    fun onDestroy()

    fun setOnLifecycleChangedListener(listener: OnLifecycleChanged?)

    interface OnLifecycleChanged {
        enum class Cycle { CREATE, START, RESUME, PAUSE, STOP, DESTROY }

        fun onChanged(cycle: Cycle)
    }
}
