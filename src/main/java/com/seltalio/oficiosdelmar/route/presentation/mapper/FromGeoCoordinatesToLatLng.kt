/*
 * Converts domain GeoCoordinate values into Google Maps LatLng points, copying latitude and
 * longitude unchanged; the list overload keeps input order and returns an empty list for empty
 * input.
 */
package com.seltalio.oficiosdelmar.route.presentation.mapper

import com.seltalio.oficiosdelmar.base.data.mapper.Mapper
import com.seltalio.oficiosdelmar.route.domain.model.GeoCoordinate
import com.google.android.gms.maps.model.LatLng

class FromGeoCoordinatesToLatLng: Mapper<GeoCoordinate, LatLng> {
    override fun map(from: GeoCoordinate): LatLng {
        return LatLng(from.latitude, from.longitude)
    }

    override fun map(from: List<GeoCoordinate>): List<LatLng> {
        val list = mutableListOf<LatLng>()
        from.forEach { geo ->
            list.add(map(geo))
        }
        return list
    }
}
