package com.seltalio.oficiosdelmar

import android.graphics.Bitmap
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.seltalio.oficiosdelmar.aljibe.presentation.fragment.AljibeFragment
import com.seltalio.oficiosdelmar.base.presentation.activities.MainActivity
import com.seltalio.oficiosdelmar.base.presentation.components.ScalableImageView
import com.seltalio.oficiosdelmar.room.presentation.fragment.RoomFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ZoomTest {

    private fun openRoomImage(main: MainActivity): RoomFragment {
        val aljibe = Screens.open<AljibeFragment>(main) { Screens.chooseInMenu(main, R.string.aljibe) }
        val rooms = Screens.view<RecyclerView>(aljibe, R.id.aljibe_room)
        Screens.waitFor { rooms.adapter!!.itemCount == 3 }
        val room = Screens.open<RoomFragment>(main) { Screens.item(rooms, 0).performClick() }
        val images = Screens.view<ViewPager>(room, R.id.image_container)
        Screens.waitFor { images.adapter!!.count == 2 }
        Screens.layOut(images)
        images.getChildAt(0).performClick()
        return room
    }

    private fun leftIcon(main: MainActivity) =
        shadowOf(main.findViewById<Toolbar>(R.id.toolbar).navigationIcon).createdFromResId

    @Test
    fun anImageOpensFullScreenWithItsCaptionAndTheCloseIconClosesIt() {
        val main = Screens.startMain()
        val room = openRoomImage(main)
        val zoom = Screens.view<View>(room, R.id.scalable_view)
        assertEquals(View.VISIBLE, zoom.visibility)
        assertEquals("La mar", Screens.view<TextView>(room, R.id.image_caption).text.toString())
        assertEquals(R.drawable.ic_close, leftIcon(main))

        Screens.tapLeftIcon(main)
        assertEquals(View.GONE, zoom.visibility)
        assertEquals(R.drawable.ic_menu, leftIcon(main))
    }

    @Test
    fun pinchingBelowTheMinimumClosesTheImage() {
        val main = Screens.startMain()
        val room = openRoomImage(main)
        val zoom = Screens.view<View>(room, R.id.scalable_view)
        val image = Screens.view<View>(room, R.id.scalable_image)
        Screens.layOut(image)

        pinch(image, from = 800f, to = 100f)
        assertEquals(View.GONE, zoom.visibility)
        assertEquals(R.drawable.ic_menu, leftIcon(main))
    }

    @Test
    fun anImageLargerThanTheViewFitsItsWidthAndDoesNotPanAtNormalScale() {
        val image = ScalableImageView(RuntimeEnvironment.getApplication())
        image.setImageBitmap(Bitmap.createBitmap(4000, 2000, Bitmap.Config.ARGB_8888))
        Screens.layOut(image)
        val down = SystemClock.uptimeMillis()
        image.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 540f, 960f, 0))
        image.dispatchTouchEvent(MotionEvent.obtain(down, down + 10, MotionEvent.ACTION_MOVE, 640f, 960f, 0))
        assertFalse(image.canScrollHorizontally())
    }

    /** Two fingers on the view's centre line, [from] pixels apart, closing to [to] pixels apart. */
    private fun pinch(view: View, from: Float, to: Float) {
        val down = SystemClock.uptimeMillis()
        var time = down
        fun event(action: Int, span: Float, pointers: Int = 2): MotionEvent {
            val properties = Array(pointers) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
            val coords = Array(pointers) { MotionEvent.PointerCoords().apply { x = 540f + (if (it == 0) -span else span) / 2; y = 960f; pressure = 1f; size = 1f } }
            time += 10
            return MotionEvent.obtain(down, time, action, pointers, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0)
        }
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, from, 1))
        view.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), from))
        for (step in 1..10) view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, from + (to - from) * step / 10))
        view.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), to))
        view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, to, 1))
    }
}
