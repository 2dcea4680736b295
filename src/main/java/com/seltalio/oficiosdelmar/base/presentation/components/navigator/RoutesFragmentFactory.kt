/*
 * Supplies a RoutesFragment with no arguments and no back-stack tag, so each open adds a new
 * instance and another back-stack entry.
 */
package com.seltalio.oficiosdelmar.base.presentation.components.navigator

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.seltalio.oficiosdelmar.route.presentation.fragment.RoutesFragment

class RoutesFragmentFactory : FragmentFactory() {

    override fun createArguments(): Bundle? = null

    override fun create(): Fragment = RoutesFragment()

    override val backStackTag: String?
        get() = null

    override val composedContainer: Int
        get() = -1

}
