/*
 * Stand-in for the Angle class of the maker's geometry library, which no registry serves: only
 * the members that PgSphereInterceptor calls.
 */
package esac.archive.absi.modules.common.querybean.geometry.coordinatesystems;

/**
 * An angle value in a unit that can be converted in place.
 */
public class Angle {

    /** The units an angle may be given in. */
    public enum Unit {
        DEGREES, RADIANS
    }

    private double value;

    private Unit unit;

    public Angle(double value, Unit unit) {
        this.value = value;
        this.unit = unit;
    }

    public double getValue() {
        return value;
    }

    /** Converts the value in place into the given unit. */
    public void convertToUnits(Unit newUnit) {
        if (unit != newUnit) {
            value = newUnit == Unit.RADIANS ? Math.toRadians(value) : Math.toDegrees(value);
            unit = newUnit;
        }
    }
}
