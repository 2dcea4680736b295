/*
 * Converts parsed presentation entities into domain presentations. Id, name and description are
 * copied, and the video list is handed to the media mapper. The list overload maps each element in
 * order through the single-item overload.
 */
package com.seltalio.oficiosdelmar.presentation.data.mapper

import com.seltalio.oficiosdelmar.base.data.mapper.Mapper
import com.seltalio.oficiosdelmar.presentation.data.model.PresentationEntity
import com.seltalio.oficiosdelmar.presentation.domain.model.Presentation
import com.seltalio.oficiosdelmar.profession.data.mapper.FromMediaEntityToMedia

class FromPresentationEntityToPresentation : Mapper<PresentationEntity, Presentation> {
    override fun map(from: List<PresentationEntity>): List<Presentation> {
        val result = ArrayList<Presentation>()

        for (item in from) {
            result.add(map(item))
        }

        return result
    }

    override fun map(from: PresentationEntity): Presentation {
        return Presentation(from.id, from.name, from.description, FromMediaEntityToMedia().map(from.videos))
    }
}
