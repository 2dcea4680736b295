/*
 * Toolbar contract: a left icon, a logo, titles from resources or plain strings, a menu, and
 * several click listeners added at once through varargs.
 */
package com.seltalio.oficiosdelmar.base.presentation.boundaries

interface ActionBarView {

    fun showLeftIcon(iconRes: Int)

    fun hideLeftIcon()

    fun showLogo(logoRes: Int)

    fun showTitle(titleRes: Int, textRes: Int)

    fun showTitle(titleRes: Int, title: String)

    fun showMenu(menuRes: Int)

    fun clearMenu()

    fun addOnActionBarElementClickListener(vararg listeners: OnActionBarElementClick)

    interface OnActionBarElementClick {
        fun onClick(elementRes: Int)
    }
}
