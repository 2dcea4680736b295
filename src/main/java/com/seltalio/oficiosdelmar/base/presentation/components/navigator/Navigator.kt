/*
 * Contract for opening factory-built fragments and closing the current one.
 */
package com.seltalio.oficiosdelmar.base.presentation.components.navigator

interface Navigator {

    fun openFragment(fragmentFactory: FragmentFactory)

    fun closeCurrentFragment()

}
