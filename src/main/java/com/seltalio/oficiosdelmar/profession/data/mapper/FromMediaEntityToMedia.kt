/*
 * Converts media entities read from JSON into domain Media objects, copying name and caption one
 * to one.
 */
package com.seltalio.oficiosdelmar.profession.data.mapper

import com.seltalio.oficiosdelmar.base.data.mapper.Mapper
import com.seltalio.oficiosdelmar.profession.data.model.MediaEntity
import com.seltalio.oficiosdelmar.profession.domain.model.Media

class FromMediaEntityToMedia : Mapper<MediaEntity, Media> {

    override fun map(from: MediaEntity): Media {
        return Media(from.name, from.caption)
    }

    /**
     * Each entity becomes one Media in the same order. An empty input gives an empty list.
     */
    override fun map(from: List<MediaEntity>): List<Media> {
        val images = ArrayList<Media>()

        for (mediaEntity in from) {
            images.add(map(mediaEntity))
        }

        return images
    }

}
