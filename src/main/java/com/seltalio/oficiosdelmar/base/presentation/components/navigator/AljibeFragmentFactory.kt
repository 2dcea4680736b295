/*
 * Supplies an AljibeFragment with no arguments, tagged with its class name so the navigator reuses
 * an instance the fragment manager already holds instead of building another.
 */
package com.seltalio.oficiosdelmar.base.presentation.components.navigator

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.seltalio.oficiosdelmar.aljibe.presentation.fragment.AljibeFragment

class AljibeFragmentFactory : FragmentFactory() {

    override fun createArguments(): Bundle? = null

    override fun create(): Fragment = AljibeFragment()

    override val backStackTag: String?
        get() = AljibeFragment::class.java.name

    /**
     * -1 matches no view in the layout, so the navigator falls back to the single container.
     */
    override val composedContainer: Int
        get() = -1
}
