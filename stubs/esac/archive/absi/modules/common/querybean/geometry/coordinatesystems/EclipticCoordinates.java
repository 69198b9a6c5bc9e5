/*
 * Stand-in for the EclipticCoordinates class of the maker's geometry library, which no registry
 * serves: only the members that PgSphereInterceptor calls.
 */
package esac.archive.absi.modules.common.querybean.geometry.coordinatesystems;

/**
 * Ecliptic longitude and latitude.
 */
public class EclipticCoordinates extends Coordinates2D {

    public EclipticCoordinates(Angle longitude, Angle latitude) {
        super(longitude, latitude);
    }
}
