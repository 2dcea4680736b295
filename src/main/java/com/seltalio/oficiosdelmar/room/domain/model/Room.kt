/*
 * Room data model whose fields all default to empty, so EMPTY is an all-blank placeholder
 * instance.
 */
package com.seltalio.oficiosdelmar.room.domain.model

import com.seltalio.oficiosdelmar.profession.domain.model.Media

data class Room(
    val id: String = "", val name: String = "", val description: String = "", val color: String = "",
    val images: List<Media> = listOf()
) {

    companion object {
        val EMPTY = Room()
    }
}
