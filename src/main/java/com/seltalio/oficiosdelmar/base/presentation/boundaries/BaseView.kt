/*
 * The smallest contract for a view that can be shown and hidden.
 */
package com.seltalio.oficiosdelmar.base.presentation.boundaries

interface BaseView {

    fun show()

    fun hide()
}
