package com.seltalio.oficiosdelmar.base.presentation.components.navigator

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.seltalio.oficiosdelmar.room.presentation.fragment.RoomFragment

/**
 * Builds a RoomFragment with the room ID stored under ROOM_ID. A null back-stack tag matches no
 * existing fragment, so each open yields a new instance and back-stack entry.
 */
class RoomFragmentFactory(private val roomId: String) : FragmentFactory() {

    override fun createArguments(): Bundle? = Bundle().apply {
        putString(RoomFragment.ROOM_ID, roomId)
    }

    override fun create(): Fragment = RoomFragment().apply {
        arguments = createArguments()
    }

    override val backStackTag: String?
        get() = null

    override val composedContainer: Int
        get() = -1

}
