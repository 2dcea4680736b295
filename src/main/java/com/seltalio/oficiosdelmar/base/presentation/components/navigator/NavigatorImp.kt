/*
 * Drives fragment navigation for one activity through its support fragment manager. openFragment
 * reuses a fragment found under the factory's back-stack tag, merging in fresh arguments, or
 * creates one. A fragment that is already visible is detached and reattached in place. Otherwise
 * it replaces the chosen container's content and joins the back stack. closeCurrentFragment pops
 * the stack, or finishes the activity at the last entry.
 */
package com.seltalio.oficiosdelmar.base.presentation.components.navigator

import android.os.Build
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

class NavigatorImp(private val activity: AppCompatActivity) : Navigator {

    override fun openFragment(fragmentFactory: FragmentFactory) {
        showFragment(fragmentFactory, getFragment(fragmentFactory))
    }

    override fun closeCurrentFragment() {
        // At one or zero entries there is nothing earlier to return to, so the activity finishes;
        // with two entries the top one is popped synchronously.
        if (isLastFragment()) activity.finish()
        else activity.supportFragmentManager.popBackStackImmediate()
    }

    private fun getFragment(fragmentFactory: FragmentFactory) =
        getStackedFragment(fragmentFactory) ?: fragmentFactory.create()

    private fun getStackedFragment(fragmentFactory: FragmentFactory): Fragment? {
        val fragment = activity.supportFragmentManager.findFragmentByTag(fragmentFactory.backStackTag)
        return fragment?.let { fragmentFactory.update(fragment) }
    }

    private fun showFragment(fragmentFactory: FragmentFactory, fragment: Fragment) {
        // Loading a visible fragment again would push a duplicate back-stack entry, so it is only
        // refreshed.
        if (fragment.isVisible) refreshFragment(fragment)
        else loadFragment(fragmentFactory, fragment)
    }

    private fun refreshFragment(fragment: Fragment) {
        // Detaching then attaching recreates the fragment's view without touching the back stack.
        // commitAllowingStateLoss lets this run even after the activity has saved its state.
        activity.supportFragmentManager
            .beginTransaction()
            .apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // With reordering off, the detach and attach run as two separate steps.
                    setReorderingAllowed(false)
                }
            }
            .detach(fragment)
            .attach(fragment)
            .commitAllowingStateLoss()
    }

    private fun loadFragment(fragmentFactory: FragmentFactory, fragment: Fragment) {
        val container = getContainerFor(fragmentFactory)
        // The tag names both the fragment and its back-stack entry, so getStackedFragment can find
        // it later.
        activity.supportFragmentManager
            .beginTransaction()
            .replace(container, fragment, fragmentFactory.backStackTag)
            .addToBackStack(fragmentFactory.backStackTag)
            .commit()
    }

    /**
     * Example: composedContainer -1 finds no view, so singleContainer is used; an ID present in
     * the current layout would be used instead.
     */
    private fun getContainerFor(fragmentFactory: FragmentFactory) =
        if (isSingleContainer(fragmentFactory)) {
            fragmentFactory.singleContainer
        } else {
            fragmentFactory.composedContainer
        }

    private fun isSingleContainer(fragmentFactory: FragmentFactory) =
        activity.findViewById<View>(fragmentFactory.composedContainer) == null

    private fun isLastFragment(): Boolean {
        val fragmentManager = activity.supportFragmentManager
        // Read at call time, so it reflects pops already committed.
        return fragmentManager.backStackEntryCount <= 1
    }

}
