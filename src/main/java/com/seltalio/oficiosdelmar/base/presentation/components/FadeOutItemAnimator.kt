/*
 * Makes RecyclerView apply every add, remove, move and change at once. Each animate call reports
 * the item as finished right away and returns false, so no animation is queued and
 * runPendingAnimations has nothing to run.
 */
package com.seltalio.oficiosdelmar.base.presentation.components

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

/**
 * An item animator that runs no animations at all.
 */
class FadeOutItemAnimator : SimpleItemAnimator() {

    override fun runPendingAnimations() {
        // Empty body
    }

    override fun animateRemove(holder: RecyclerView.ViewHolder?): Boolean {
        // RecyclerView waits for this finished dispatch before it treats the holder as done, so it
        // is sent even though nothing animates.
        dispatchRemoveFinished(holder)
        // Returning false tells RecyclerView there is no pending animation that needs
        // runPendingAnimations.
        return false
    }

    override fun endAnimation(item: RecyclerView.ViewHolder) {
        // Empty body
    }

    /**
     * Nothing ever starts, so the animator is always idle.
     */
    override fun isRunning(): Boolean {
        return false
    }

    override fun endAnimations() {
        // Empty body
    }

    override fun animateAdd(holder: RecyclerView.ViewHolder?): Boolean {
        dispatchAddFinished(holder)
        return false
    }

    override fun animateChange(
        oldHolder: RecyclerView.ViewHolder?,
        newHolder: RecyclerView.ViewHolder?,
        fromLeft: Int,
        fromTop: Int,
        toLeft: Int,
        toTop: Int,
    ): Boolean {
        dispatchChangeFinished(oldHolder, true)
        // The old holder is finished as the old item (true) and a different new holder as the new
        // item (false). When one holder serves both roles, it is dispatched only once.
        if (newHolder != oldHolder) dispatchChangeFinished(newHolder, false)
        return false
    }

    override fun animateMove(holder: RecyclerView.ViewHolder?, fromX: Int, fromY: Int, toX: Int, toY: Int): Boolean {
        dispatchMoveFinished(holder)
        return false
    }

}
