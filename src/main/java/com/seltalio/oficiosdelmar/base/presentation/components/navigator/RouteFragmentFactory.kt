/*
 * Builds a RouteFragment whose arguments hold the route ID under ROUTE_ID. Without a back-stack
 * tag nothing is reused, so each open creates a fresh fragment.
 */
package com.seltalio.oficiosdelmar.base.presentation.components.navigator

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.seltalio.oficiosdelmar.route.presentation.fragment.RouteFragment

class RouteFragmentFactory(
    private val routeId: String,
) : FragmentFactory() {

    override fun createArguments(): Bundle? = Bundle().apply {
        putString(
            RouteFragment.ROUTE_ID, routeId
        )
    }

    override fun create(): Fragment = RouteFragment().apply {
        // createArguments is called here so the new fragment carries the ID from the start.
        arguments = createArguments()
    }

    override val backStackTag: String?
        get() = null

    override val composedContainer: Int
        get() = -1
}
