/*
 * Wraps a RecyclerView taken from the given layout. It shows rooms in a two-column grid through a
 * RoomAdapter, and forwards room lists and click listeners to that adapter.
 */
package com.seltalio.oficiosdelmar.aljibe.presentation.views

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.seltalio.oficiosdelmar.R
import com.seltalio.oficiosdelmar.aljibe.presentation.boundaries.AljibeView
import com.seltalio.oficiosdelmar.aljibe.presentation.components.RoomAdapter
import com.seltalio.oficiosdelmar.aljibe.presentation.model.RoomView

class AljibeViewImp(context: Context, view: View): AljibeView {

    private val roomList: RecyclerView = view.findViewById(R.id.aljibe_room)
    private val roomsAdapter: RoomAdapter

    init {
        roomsAdapter = RoomAdapter(context)
        roomList.adapter = roomsAdapter
        // With two columns, five rooms take three rows and the last row has one cell.
        roomList.layoutManager = GridLayoutManager(context, 2)
    }

    override fun showRooms(rooms: List<RoomView>) {
        roomsAdapter.showRooms(rooms)
    }

    override fun setOnRoomClickViewListener(listener: AljibeView.OnRoomClick?) {
        roomsAdapter.setOnRoomClickViewListener(listener)
    }
}
