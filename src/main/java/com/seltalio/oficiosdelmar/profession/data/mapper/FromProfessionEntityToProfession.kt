/*
 * Builds domain Profession objects from parsed entities. It copies id, name and description and
 * passes the images list to FromMediaEntityToMedia.
 */
package com.seltalio.oficiosdelmar.profession.data.mapper

import com.seltalio.oficiosdelmar.base.data.mapper.Mapper
import com.seltalio.oficiosdelmar.profession.data.model.ProfessionEntity
import com.seltalio.oficiosdelmar.profession.domain.model.Profession

class FromProfessionEntityToProfession: Mapper<ProfessionEntity, Profession> {


    override fun map(from: ProfessionEntity): Profession {
        // A new media mapper is created for each profession it maps.
        return Profession(from.id, from.name, from.description, FromMediaEntityToMedia().map(from.images))
    }

    /**
     * Produces one Profession per entity, keeping input order, so n entities give n professions.
     */
    override fun map(from: List<ProfessionEntity>): List<Profession> {
        val professions = ArrayList<Profession>()

        for (entity in from) {
            professions.add(map(entity))
        }

        return professions
    }

}
