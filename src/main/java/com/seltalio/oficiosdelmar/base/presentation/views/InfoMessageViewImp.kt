/*
 * Shows user messages in several forms: a plain alert dialog, a two-button dialog, an inline
 * message panel found in the given view, a snackbar with an action, and a toast. Dialog buttons
 * and the snackbar action report through one listener and pass back the arguments map given to the
 * show call, so the receiver can tell which prompt was answered.
 */
package com.seltalio.oficiosdelmar.base.presentation.views

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.seltalio.oficiosdelmar.R
import com.seltalio.oficiosdelmar.base.presentation.boundaries.InfoMessageView
import com.seltalio.oficiosdelmar.base.presentation.components.EmptyListener
import com.google.android.material.snackbar.Snackbar

class InfoMessageViewImp(private val context: Context, private val view: View) : InfoMessageView {

    /**
     * Starts as a no-op listener, so clicks that happen before registration need no null check.
     */
    private var listener: InfoMessageView.OnDialogButtonClick = EmptyListener()
    private val messageView: View? = view.findViewById(R.id.info_message_view)

    override fun setOnDialogButtonClickListener(listener: InfoMessageView.OnDialogButtonClick) {
        this.listener = listener
    }

    override fun showInfoDialog(titleRes: Int, messageRes: Int) {
        // A null button listener only dismisses the dialog, and nothing reaches the registered
        // listener.
        AlertDialog.Builder(context)
            .setTitle(titleRes)
            .setMessage(messageRes)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    override fun showInteractiveDialog(titleRes: Int, messageRes: Int, arguments: Map<String, Any>?) {
        AlertDialog.Builder(context)
            .setTitle(titleRes)
            .setMessage(messageRes)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                listener.onClick(InfoMessageView.OnDialogButtonClick.Id.OK, arguments)
            }
            .setNegativeButton(android.R.string.cancel) { _, _ ->
                listener.onClick(InfoMessageView.OnDialogButtonClick.Id.CANCEL, arguments)
            }
            .show()
    }

    override fun showMessageView(drawableRes: Int, messageRes: Int) {
        // If the layout lacks the panel, the safe calls skip every step below and nothing is
        // shown.
        messageView?.visibility = View.VISIBLE
        val iconView = messageView?.findViewById<ImageView>(R.id.iv_icon)
        val messageText = messageView?.findViewById<TextView>(R.id.tv_message)

        iconView?.setImageResource(drawableRes)
        messageText?.setText(messageRes)
        // The icon spins two full turns after a 400 ms delay.
        iconView?.animate()
            ?.setStartDelay(400)
            ?.rotation(360f * 2)
            ?.start()
    }

    override fun showSnackbarMessage(messageRes: Int, actionMessage: Int, arguments: Map<String, Any>?) {
        val snack: Snackbar = Snackbar.make(view, messageRes, Snackbar.LENGTH_LONG)
        snack.setAction(actionMessage) {
            // The snackbar action reports OK, the same id the interactive dialog's positive button
            // sends.
            listener.onClick(InfoMessageView.OnDialogButtonClick.Id.OK, arguments)
        }
        snack.show()
    }

    override fun showFadeMessage(messageRes: Int) {
        Toast.makeText(context, messageRes, Toast.LENGTH_LONG).show()
    }
}
