/*
 * Installs the given Toolbar as the activity's support action bar and manages what it shows: a
 * navigation icon, one centered custom view that is either an inflated logo or an inflated title,
 * and an inflated menu. Clicks on the icon and on menu items go to one listener list, each with an
 * Int id: the icon's resource id or the menu item id. The logo and title fields hold the custom
 * view currently added, so the next show call can remove it first.
 */
package com.seltalio.oficiosdelmar.base.presentation.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.seltalio.oficiosdelmar.base.presentation.boundaries.ActionBarView

class ActionBarViewImp(private val activity: AppCompatActivity, private val toolbar: Toolbar) : ActionBarView {

    private var title: TextView? = null
    private var logo: ImageView? = null
    private var menu: Menu? = null
    /**
     * Handlers read this property when a click happens, so listeners registered after showLeftIcon
     * or showMenu still receive those clicks.
     */
    private var listeners: MutableList<ActionBarView.OnActionBarElementClick> = ArrayList()

    init {
        initializeViewComponents()
    }

    private fun initializeViewComponents() {
        activity.setSupportActionBar(toolbar)
        // Assigns the flags outright, so only custom views are displayed and the action bar's own
        // title and home options are cleared.
        activity.supportActionBar?.displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
    }

    override fun showLeftIcon(iconRes: Int) {
        // Show the requested icon
        toolbar.setNavigationIcon(iconRes)
        // Configuring icon click action
        toolbar.setNavigationOnClickListener {
            // Resetting rotation to 0 makes each click spin a full 360 degrees; otherwise, after
            // the first click, the view would already be at 360 and the animation would not move.
            it.rotation = 0f
            it.animate().rotation(360f).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    // Listeners hear of the click only once the spin ends, and the icon resource
                    // serves as the id.
                    listeners.forEach { listener -> listener.onClick(iconRes) }
                }
            })
                .start()
        }
    }

    override fun hideLeftIcon() {
        toolbar.navigationIcon = null
    }

    override fun showLogo(@LayoutRes logoRes: Int) {
        // Removing both the old logo and the old title first keeps at most one custom view
        // centered in the toolbar.
        hideLogo()
        hideTitle()
        logo = LayoutInflater.from(activity).inflate(logoRes, null) as ImageView
        logo?.let {
            toolbar.addView(it, getLayoutParams(Gravity.CENTER_HORIZONTAL))
        }
    }

    override fun showTitle(@LayoutRes titleRes: Int, textRes: Int) {
        showTitle(titleRes, activity.getString(textRes))
    }

    override fun showTitle(@LayoutRes titleRes: Int, title: String) {
        hideTitle()
        hideLogo()
        this.title = LayoutInflater.from(activity).inflate(titleRes, null) as TextView
        this.title?.text = title
        this.title?.let {
            toolbar.addView(it, getLayoutParams(Gravity.CENTER_HORIZONTAL))
        }
    }

    override fun showMenu(menuRes: Int) {

        // inflateMenu adds to any items already in the menu, and the loop below attaches handlers
        // to all of them again.
        toolbar.inflateMenu(menuRes)
        menu = toolbar.menu
        menu?.let {
            for (i in 0 until it.size()) {
                it.getItem(i).setOnMenuItemClickListener { item ->
                    listeners.forEach { listener -> listener.onClick(item.itemId) }
                    // Returning true marks the click as handled.
                    true
                }
            }
        }
    }

    override fun clearMenu() {
        menu?.clear()
        menu = null
    }

    override fun addOnActionBarElementClickListener(vararg listeners: ActionBarView.OnActionBarElementClick) {

        // Each call replaces the previous listeners rather than appending to them, and a call with
        // no arguments leaves none.
        this.listeners = ArrayList()
        this.listeners.addAll(listeners)
    }

    //<editor-fold desc="Helpers and private members">
    private fun hideLogo() {
        logo?.let {
            toolbar.removeView(it)
            logo = null
        }
    }

    private fun hideTitle() {
        title?.let {
            toolbar.removeView(it)
            title = null
        }
    }

    private fun getLayoutParams(gravity: Int): ActionBar.LayoutParams {
        return ActionBar.LayoutParams(
            ActionBar.LayoutParams.WRAP_CONTENT,
            ActionBar.LayoutParams.WRAP_CONTENT
        ).apply {
            this.gravity = gravity
        }
    }
    //</editor-fold>
}
