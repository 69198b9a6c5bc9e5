/*
 * Stand-in for the GalacticCoordinates class of the maker's geometry library, which no registry
 * serves: only the members that PgSphereInterceptor calls.
 */
package esac.archive.absi.modules.common.querybean.geometry.coordinatesystems;

/**
 * Galactic longitude and latitude.
 */
public class GalacticCoordinates extends Coordinates2D {

    public GalacticCoordinates(Angle longitude, Angle latitude) {
        super(longitude, latitude);
    }
}
