/*
 * Shows a title and a description, coloured from a string or an Int.
 */
package com.seltalio.oficiosdelmar.base.presentation.boundaries

interface InfoTextView {

    fun showTitle(title: String)

    fun showDescription(description: String)

    fun setColor(color: String)

    fun setColor(color: Int)
}
