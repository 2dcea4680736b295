/*
 * Drives a RecyclerView of rooms. Each row shows the room's number and name over a background
 * color parsed from the room. The list is replaced wholesale through showRooms, and row taps go to
 * a listener that defaults to a no-op.
 */
package com.seltalio.oficiosdelmar.aljibe.presentation.components

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.seltalio.oficiosdelmar.R
import com.seltalio.oficiosdelmar.aljibe.presentation.boundaries.AljibeView
import com.seltalio.oficiosdelmar.aljibe.presentation.model.RoomView
import com.seltalio.oficiosdelmar.base.presentation.components.EmptyListener

class RoomAdapter(private val context: Context) : RecyclerView.Adapter<RoomAdapter.ViewHolder>() {

    private var rooms: List<RoomView> = emptyList()
    /**
     * The no-op default means a click never finds a null listener.
     */
    private var onRoomClickListener: AljibeView.OnRoomClick = EmptyListener()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.element_aljibe_room, null, false)
        return ViewHolder(itemView = view)
    }

    override fun getItemCount(): Int {
        return rooms.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val room = rooms[position]
        // Color.parseColor throws for strings it can't read, so a room's color must be in a form
        // such as "#RRGGBB" or "#AARRGGBB".
        holder.itemView.setBackgroundColor(Color.parseColor(room.color))
        holder.number.text = room.number
        holder.name.text = room.name
        // The field is read at click time, so a listener set later also applies to rows that are
        // already bound.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onRoomClickListener.onClick(room)
            }
        })
    }

    /**
     * Replaces the whole list and redraws every row without computing a diff.
     */
    fun showRooms(rooms: List<RoomView>) {
        this.rooms = rooms
        notifyDataSetChanged()
    }

    fun setOnRoomClickViewListener(listener: AljibeView.OnRoomClick?) {
        // Passing null restores the no-op listener.
        onRoomClickListener = listener ?: EmptyListener()
    }

    /**
     * Looks up the two text views once per holder, so binding reuses them.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val number: TextView = itemView.findViewById(R.id.room_number)
        val name: TextView = itemView.findViewById(R.id.room_name)
    }

}
