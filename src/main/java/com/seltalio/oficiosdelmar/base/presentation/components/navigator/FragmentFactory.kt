package com.seltalio.oficiosdelmar.base.presentation.components.navigator

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.seltalio.oficiosdelmar.R

/**
 * This is a class helper that contains useful data to create a Fragment.
 * It creates and updates the [Bundle] that contains the arguments for the next Fragment.
 * @see Fragment
 */
abstract class FragmentFactory {

    /**
     * Merges fresh arguments into a reused fragment. Keys already present are overwritten and
     * other keys are kept. A null bundle leaves the fragment untouched.
     */
    fun update(fragment: Fragment) = fragment.apply {
        createArguments()?.let { bundle ->
            when (arguments) {
                null -> arguments = bundle
                else -> arguments?.putAll(bundle)
            }
        }
    }

    abstract fun createArguments(): Bundle?

    /**
     * It creates the necessary [Fragment] to be displayed.
     * @return [Fragment] to be displayed.
     */
    abstract fun create(): Fragment

    /**
     * Used as both the fragment tag and the back stack entry name. A non-null tag lets an existing
     * instance be found and reused. Null always creates a new one.
     */
    abstract val backStackTag: String?

    val singleContainer: Int
        get() = R.id.single_container

    /**
     * Id of the container in a multi-pane layout. If no view has this id, singleContainer is used
     * instead.
     */
    abstract val composedContainer: Int
}
