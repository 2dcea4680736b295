/*
 * Converts parsed ElementEntity objects into domain Element objects. The text fields are copied as
 * they are, the coordinates are rebuilt as a GeoCoordinate, and the images go to the media mapper.
 */
package com.seltalio.oficiosdelmar.element.data.mapper

import com.seltalio.oficiosdelmar.base.data.mapper.Mapper
import com.seltalio.oficiosdelmar.element.data.model.ElementEntity
import com.seltalio.oficiosdelmar.element.domain.model.Element
import com.seltalio.oficiosdelmar.profession.data.mapper.FromMediaEntityToMedia
import com.seltalio.oficiosdelmar.route.domain.model.GeoCoordinate

internal class FromElementEntityToElement : Mapper<ElementEntity, Element> {

    override fun map(from: ElementEntity) = Element(
        id = from.id,
        name = from.name,
        description = from.description,
        coordinates = GeoCoordinate(
            latitude = from.coordinates.latitude,
            longitude = from.coordinates.longitude
        ),
        images = FromMediaEntityToMedia().map(from.images)
    )

    /**
     * The output keeps the order and size of the input, so three entities give three elements and
     * an empty list gives an empty list.
     */
    override fun map(from: List<ElementEntity>): List<Element> {
        val elements = mutableListOf<Element>()
        from.forEach {
            elements.add(map(it))
        }
        return elements
    }
}
