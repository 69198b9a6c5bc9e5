/*
 * Feeds SQL strings straight to PgSphereInterceptor and checks the text it returns or the
 * exception it raises, so its rewriting rules are tested without Hibernate or a database.
 */
package esac.archive.isda.persistence.dialect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

/**
 * The rules PgSphereInterceptor applies to the SQL it is handed, without a database.
 */
public class PgSphereInterceptorTest {

    private final PgSphereInterceptor interceptor = new PgSphereInterceptor();

    @Test
    public void instrumentAndCodingChooseTheColumn() {
        // OMC has a single column, omc_fov, and only its PC coding is listed here.
        String[][] cases = { { "IBIS", "FC", "ibis_fc_fov" }, { "IBIS", "PC", "ibis_pc_fov" },
                { "JEMX", "FC", "jemx_fc_fov" }, { "JEMX", "PC", "jemx_pc_fov" },
                { "SPI", "FC", "spi_fc_fov" }, { "SPI", "PC", "spi_pc_fov" },
                { "OMC", "PC", "omc_fov" } };
        for (String[] c : cases) {
            String call = "contains_instrument_fv(BOX(ICRS, 10, 20, 4, 2), " + c[0] + ", " + c[1]
                    + ")";
            String sql = interceptor.onPrepareStatement("/* select o.name from Observation o where "
                    + call + " = 1 */ select o.name from observation o where " + call + "=1");
            // BOX(ICRS, 10, 20, 4, 2) becomes corners at the centre minus and plus half the size:
            // right ascension 10±2 gives 8 and 12, declination 20±1 gives 19 and 21, all in
            // radians; the leading comment and the =1 are gone from the result.
            assertEquals("select o.name from observation o where (sbox(spoint("
                    + Math.toRadians(8) + "," + Math.toRadians(19) + "),spoint("
                    + Math.toRadians(12) + "," + Math.toRadians(21) + ")) ~ " + c[2] + ") ", sql);
        }
    }

    @Test
    public void badInputIsRefused() {
        // A contains call compared with 1, outside the instrument functions, ends in
        // IllegalStateException.
        assertThrows(IllegalStateException.class, () -> interceptor
                .onPrepareStatement("select o.name from observation o where contains(a, b)=1"));
        Exception system = assertThrows(Exception.class,
                () -> interceptor.getCoordinates2D(83.6, 22.0, "HORIZONTAL"));
        assertEquals("Coordinate System HORIZONTAL unknown", system.getMessage());
        Exception number = assertThrows(Exception.class,
                () -> interceptor.getDoubleValue("22,0"));
        assertEquals("Not a valid number format for 22,0", number.getMessage());
    }
}
