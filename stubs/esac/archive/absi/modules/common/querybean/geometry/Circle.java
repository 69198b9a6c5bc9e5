/*
 * Stand-in for the Circle class of the maker's geometry library, which no registry serves: only
 * the members that PgSphereInterceptor calls.
 */
package esac.archive.absi.modules.common.querybean.geometry;

import esac.archive.absi.modules.common.querybean.geometry.coordinatesystems.Angle;
import esac.archive.absi.modules.common.querybean.geometry.coordinatesystems.Coordinates2D;

/**
 * A circle on the sky. Only its radius is kept: nothing here reads the centre.
 */
public class Circle {

    private final Angle radius;

    public Circle(Coordinates2D centre, Angle radius) {
        this.radius = radius;
    }

    public Angle getRadii() {
        return radius;
    }
}
