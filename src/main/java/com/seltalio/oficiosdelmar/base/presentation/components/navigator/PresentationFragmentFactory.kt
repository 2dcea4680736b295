/*
 * Supplies a PresentationFragment with no arguments, tagged with its class name so the navigator
 * refreshes or reloads an existing instance instead of adding a second one.
 */
package com.seltalio.oficiosdelmar.base.presentation.components.navigator

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.seltalio.oficiosdelmar.presentation.presentation.fragment.PresentationFragment

class PresentationFragmentFactory : FragmentFactory() {

    override fun createArguments(): Bundle? = null

    override fun create(): Fragment = PresentationFragment()

    override val backStackTag: String?
        get() = PresentationFragment::class.java.name

    override val composedContainer: Int
        get() = -1

}
