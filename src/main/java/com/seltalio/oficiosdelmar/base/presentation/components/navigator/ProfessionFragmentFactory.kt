/*
 * Builds a ProfessionFragment whose arguments hold the integer profession ID under PROFESSION_ID.
 * With a null tag, each open creates a new instance, and the -1 container sends it to the single
 * container.
 */
package com.seltalio.oficiosdelmar.base.presentation.components.navigator

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.seltalio.oficiosdelmar.profession.presentation.fragment.ProfessionFragment

class ProfessionFragmentFactory(
    private val professionId: Int
) : FragmentFactory() {

    override fun createArguments(): Bundle? = Bundle().apply {
        putInt(ProfessionFragment.PROFESSION_ID, professionId)
    }

    override fun create(): Fragment = ProfessionFragment().apply {
        arguments = createArguments()
    }

    override val backStackTag: String?
        get() = null

    override val composedContainer: Int
        get() = -1

}
