/*
 * Reports each lifecycle callback as a Cycle value to one registered listener, which defaults to
 * EmptyListener so the callbacks never need a null check. Subclasses such as ItemController
 * inherit this behaviour, and any override of a callback must call super, as CallSuper requires,
 * or the listener misses that event.
 */
package com.seltalio.oficiosdelmar.base.presentation.controller

import androidx.annotation.CallSuper

import com.seltalio.oficiosdelmar.base.presentation.boundaries.LifecycleController
import com.seltalio.oficiosdelmar.base.presentation.components.EmptyListener

open class LifecycleControllerImp : LifecycleController {

    /**
     * Holds one listener at a time: setOnLifecycleChangedListener replaces it rather than adding
     * another.
     */
    private  var listener:LifecycleController.OnLifecycleChanged = EmptyListener()

    @CallSuper
    override fun onCreate() {
        listener.onChanged(LifecycleController.OnLifecycleChanged.Cycle.CREATE)
    }

    @CallSuper
    override fun onStart() {
        listener.onChanged(LifecycleController.OnLifecycleChanged.Cycle.START)
    }

    @CallSuper
    override fun onResume() {
        listener.onChanged(LifecycleController.OnLifecycleChanged.Cycle.RESUME)
    }

    @CallSuper
    override fun onPause() {
        listener.onChanged(LifecycleController.OnLifecycleChanged.Cycle.PAUSE)
    }

    @CallSuper
    override fun onStop() {
        listener.onChanged(LifecycleController.OnLifecycleChanged.Cycle.STOP)
    }

    @CallSuper
    override fun onDestroy() {
        listener.onChanged(LifecycleController.OnLifecycleChanged.Cycle.DESTROY)
    }

    override fun setOnLifecycleChangedListener(listener: LifecycleController.OnLifecycleChanged?) {
        // A null argument resets the listener to EmptyListener instead of storing null.
        this.listener = listener ?: EmptyListener()
    }

}
