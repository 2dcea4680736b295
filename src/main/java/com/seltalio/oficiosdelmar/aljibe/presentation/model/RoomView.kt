/*
 * A display model for a room in which every field has a default, with white as the default color.
 */
package com.seltalio.oficiosdelmar.aljibe.presentation.model

data class RoomView (
        val id       : String = "",
        val number   : String = "",
        val name     : String = "",
        val color : String  = "#FFFFFF"
        ){
    companion object{
        val EMPTY = RoomView()
    }
}
