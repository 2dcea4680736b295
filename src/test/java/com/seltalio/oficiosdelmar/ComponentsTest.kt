/*
 * Tests two view pieces on their own, outside any screen: the outline a RoundedImageView gives
 * when no corners are set, and FadeOutItemAnimator on a bare RecyclerView. Each test builds its
 * view directly in Robolectric, lays it out by hand and checks the result.
 */
package com.seltalio.oficiosdelmar

import android.app.Activity
import android.graphics.Outline
import android.graphics.Rect
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.seltalio.oficiosdelmar.base.presentation.components.FadeOutItemAnimator
import com.seltalio.oficiosdelmar.base.presentation.components.RoundedImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ComponentsTest {

    @Test
    fun withoutCornersSetNoCornerOfTheImageIsRounded() {
        val image = RoundedImageView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build())
        // Layout gives the outline provider a 100 by 100 size to work from; the expected outline
        // reaches 20 pixels past every edge, from -20 to 120 on both axes.
        image.layout(0, 0, 100, 100)
        val outline = Outline()
        image.outlineProvider.getOutline(image, outline)
        val bounds = Rect()
        outline.getRect(bounds)
        assertEquals(Rect(-20, -20, 120, 120), bounds)
    }

    @Test
    fun theAnimatorFinishesEveryAddChangeMoveAndRemoveAtOnce() {
        val items = mutableListOf("a", "b", "c")
        val list = RecyclerView(Robolectric.buildActivity(Activity::class.java).setup().get())
        list.layoutManager = LinearLayoutManager(list.context)
        list.itemAnimator = FadeOutItemAnimator()
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = items.size
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(TextView(parent.context)) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                (holder.itemView as TextView).text = items[position]
            }
        }
        Screens.layOut(list)
        // Each step edits the list, then sends the matching notify call, so insert, change, move
        // and remove each run once; the items go from a, b, c to a, b, c, d, then e, b, c, d, then
        // d, e, b, c, then d, b, c.
        val changes = listOf<RecyclerView.Adapter<*>.() -> Unit>(
            { items.add("d"); notifyItemInserted(3) }, { items[0] = "e"; notifyItemChanged(0) },
            { items.add(0, items.removeAt(3)); notifyItemMoved(3, 0) }, { items.removeAt(1); notifyItemRemoved(1) })
        for (change in changes) {
            list.adapter!!.change()
            Screens.layOut(list)
            // Views that are still animating out would stay attached as extra children, so the
            // count must equal the item count (4, 4, 4, then 3) right after each layout, and every
            // holder must be recyclable again.
            assertEquals(items.size, list.childCount)
            assertTrue((0 until list.childCount).all { list.getChildViewHolder(list.getChildAt(it)).isRecyclable })
        }
    }
}
