/*
 * Contract for user messages: info and interactive dialogs, a drawable with text, snackbars and
 * fading messages. Interactive dialogs and snackbars pass an optional arguments map, which reaches
 * the dialog-button listener along with OK or CANCEL.
 */
package com.seltalio.oficiosdelmar.base.presentation.boundaries

interface InfoMessageView {

    fun setOnDialogButtonClickListener(listener: OnDialogButtonClick)

    fun showInfoDialog(titleRes: Int, messageRes: Int)

    fun showInteractiveDialog(titleRes: Int, messageRes: Int, arguments: Map<String, Any>?)

    fun showMessageView(drawableRes: Int, messageRes: Int)

    fun showSnackbarMessage(messageRes: Int, actionMessage: Int, arguments: Map<String, Any>?)

    fun showFadeMessage(messageRes: Int)

    interface OnDialogButtonClick {
        enum class Id { OK, CANCEL }

        fun onClick(button: Id, arguments: Map<String, Any?>?)
    }
}
