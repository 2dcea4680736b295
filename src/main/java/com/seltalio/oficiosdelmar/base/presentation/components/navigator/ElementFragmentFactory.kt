/*
 * Builds an ElementFragment whose arguments hold the given element ID under ELEMENT_ID. With a
 * null back-stack tag, no existing fragment matches, so each open creates a fresh instance.
 */
package com.seltalio.oficiosdelmar.base.presentation.components.navigator

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.seltalio.oficiosdelmar.element.presentation.fragment.ElementFragment

class ElementFragmentFactory(
    private val elementId: String,
) : FragmentFactory() {

    override fun createArguments(): Bundle? = Bundle().apply {
        putString(ElementFragment.ELEMENT_ID, elementId)
    }

    override fun create(): Fragment = ElementFragment().apply {
        // Setting the arguments here means a new fragment carries the ID from the start.
        arguments = createArguments()
    }

    override val backStackTag: String?
        get() = null

    override val composedContainer: Int
        get() = -1
}
