/*
 * Stand-in for the Circle class of the maker's geometry library, which no registry serves: only
 * the members that PgSphereInterceptor calls.
 */
package esac.archive.absi.modules.common.querybean.geometry;

import esac.archive.absi.modules.common.querybean.geometry.coordinatesystems.Angle;
import esac.archive.absi.modules.common.querybean.geometry.coordinatesystems.Coordinates2D;

/**
 * A circle on the sky: a centre and a radius.
 */
public class Circle {

    private final Coordinates2D centre;

    private final Angle radius;

    public Circle(Coordinates2D centre, Angle radius) {
        this.centre = centre;
        this.radius = radius;
    }

    public Angle getRadii() {
        return radius;
    }
}
