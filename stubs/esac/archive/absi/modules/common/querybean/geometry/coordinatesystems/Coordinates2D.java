/*
 * Stand-in for the Coordinates2D class of the maker's geometry library, which no registry serves:
 * only the members that PgSphereInterceptor calls.
 */
package esac.archive.absi.modules.common.querybean.geometry.coordinatesystems;

/**
 * A position on the sky given by its longitude (such as right ascension) and latitude (such as
 * declination).
 */
public abstract class Coordinates2D {

    private final Angle longitude;

    private final Angle latitude;

    protected Coordinates2D(Angle longitude, Angle latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public Angle getLongitude() {
        return longitude;
    }

    public Angle getLatitude() {
        return latitude;
    }
}
