package com.seltalio.oficiosdelmar.route.domain.model

class GeoCoordinate(
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var altitude: Double = 0.0
) {

    /**
     * calculate the distance between two points using its coordinates
     * @param target the destination coordinate
     * @return the distance between both coordinates, 0 when there is no target
     */
    fun getDistance(target: GeoCoordinate?): Double {
        target?: return 0.0
        val equatorialRadius = 6378137.0                                // WGS-84 major axis
        val polarRadius = 6356752.0                                     // WGS-84 minor axis
        // Radius is taken at this point's latitude only, so a.getDistance(b) and b.getDistance(a)
        // can differ slightly; at latitude 0 it is 6378137 m.
        val radius = Math.hypot(
            (equatorialRadius * Math.cos(Math.toRadians(this.latitude))), // WGS-84 ellipsoidal
            (polarRadius * Math.sin(Math.toRadians(this.latitude)))     // Radial radius
        )
        val latitude = Math.toRadians(this.latitude - target.latitude)
        val longitude = Math.toRadians(this.longitude - target.longitude)
        val a = Math.sin(latitude / 2) * Math.sin(latitude / 2) +
                Math.sin(longitude / 2) * Math.sin(longitude / 2) *
                Math.cos(Math.toRadians(this.latitude)) *
                Math.cos(Math.toRadians(target.latitude))
        // c is the central angle in radians; altitude never enters the result.
        val c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a))
        return radius * c                                               // Distance in m
    }

    /**
     * Altitude is left out, giving "latitude,longitude".
     */
    override fun toString(): String = "$latitude,$longitude"

    companion object {
        val EMPTY = GeoCoordinate()
    }
}
