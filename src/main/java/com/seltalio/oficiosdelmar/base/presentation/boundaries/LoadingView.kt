/*
 * Contract for a loading indicator that can be shown or hidden.
 */
package com.seltalio.oficiosdelmar.base.presentation.boundaries

interface LoadingView {

    fun show()

    fun hide()
}
