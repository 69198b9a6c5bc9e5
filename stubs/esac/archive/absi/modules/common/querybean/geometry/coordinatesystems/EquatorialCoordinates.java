/*
 * Stand-in for the EquatorialCoordinates class of the maker's geometry library, which no registry
 * serves: only the members that PgSphereInterceptor calls.
 */
package esac.archive.absi.modules.common.querybean.geometry.coordinatesystems;

/**
 * Right ascension and declination. The epoch names the frame; nothing here converts between
 * frames.
 */
public class EquatorialCoordinates extends Coordinates2D {

    /** The epochs of the equatorial frames. */
    public enum Epoch {
        J2000, B1950
    }

    public EquatorialCoordinates(Angle ra, Angle dec, Epoch epoch) {
        super(ra, dec);
    }
}
