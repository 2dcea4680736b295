/*
 * Side menu contract; isVisible lets a back press close the menu first.
 */
package com.seltalio.oficiosdelmar.base.presentation.boundaries

interface SideMenuView {

    fun show()

    fun hide()

    fun isVisible(): Boolean
}
