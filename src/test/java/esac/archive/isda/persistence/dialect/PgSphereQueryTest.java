/*
 * Runs HQL with the pgSphere functions against two known observations and checks which names come
 * back. The table is refilled once before all tests, and the shared session factory is closed
 * after them; each query opens its own session through names.
 */
package esac.archive.isda.persistence.dialect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.Arrays;
import java.util.List;

import javax.persistence.PersistenceException;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.cfg.Configuration;
import org.hibernate.query.Query;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * HQL with the pgSphere functions, run through Hibernate with PostgreSQLWithPgSphereDialect and
 * PgSphereInterceptor against PostgreSQL with pgSphere.
 */
public class PgSphereQueryTest {

    private static final String SELECT = "select o.name from Observation o where ";

    private static SessionFactory factory;

    @BeforeClass
    public static void insertObservations() {
        factory = new Configuration().configure().buildSessionFactory();
        try (Session session = factory.openSession()) {
            Transaction transaction = session.beginTransaction();
            // Clearing the table first leaves exactly the two rows below on every run, so each
            // asserted name list is complete.
            session.createQuery("delete from Observation").executeUpdate();
            // crab has a 1 degree region around (83.6, 22) and a 1 by 1 degree field of view; far,
            // at (200, -40), lies outside every shape queried below.
            session.persist(new Observation("crab", "(83.6d,22d)", "<(83.6d,22d),1d>",
                    "((83d,21.5d),(84d,22.5d))"));
            session.persist(new Observation("far", "(200d,-40d)", "<(200d,-40d),1d>",
                    "((199.5d,-40.5d),(200.5d,-39.5d))"));
            transaction.commit();
        }
    }

    @AfterClass
    public static void close() {
        factory.close();
    }

    /** The names of the observations that meet the condition, at most maxResults if above 0. */
    private static List<String> names(String condition, int maxResults) {
        try (Session session = factory.openSession()) {
            Query<String> query = session.createQuery(SELECT + condition, String.class);
            // A maxResults of 0 or less leaves the query unlimited.
            return (maxResults > 0 ? query.setMaxResults(maxResults) : query).list();
        }
    }

    private static List<String> names(String condition) {
        return names(condition, 0);
    }

    @Test
    public void containsComparedWithTrueOrNot() {
        String contains = "contains(o.region, spoint(radians(83.6), radians(22.0)))";
        assertEquals(Arrays.asList("crab"), names(contains + " = true"));
        // <> true selects only the rows where the call is false, here far.
        assertEquals(Arrays.asList("far"), names(contains + " <> true"));
    }

    @Test
    public void overlapsComparedWithTrueOrNot() {
        String overlaps = "overlaps(o.region,"
                + " scircle(spoint(radians(85.0), radians(22.0)), radians(1.0)))";
        // The query circle at (85, 22) with radius 1 meets crab's region, whose centre is about
        // 1.3 degrees away (1.4 degrees of right ascension times cos 22), less than the two radii
        // summed.
        assertEquals(Arrays.asList("crab"), names(overlaps + " = true"));
        assertEquals(Arrays.asList("far"), names(overlaps + " <> true"));
    }

    @Test
    public void twoDifferentContainsCalls() {
        assertEquals(Arrays.asList("crab"), names("contains(o.region, o.pos) = true"
                + " and contains(o.region, spoint(radians(83.6), radians(22.0))) = true"));
    }

    @Test
    public void containsInstrumentFovInBoxKeepsTheLimit() {
        // The box spans right ascension 81.5 to 85.5 and declination 21 to 23, enclosing crab's
        // field; the limit of 5 is applied to the rewritten SQL.
        assertEquals(Arrays.asList("crab"),
                names("contains_instrument_fv(BOX(ICRS, 83.5, 22.0, 4, 2), IBIS, FC) = 1", 5));
    }

    @Test
    public void containsInstrumentFovInCircleCentredOnRaDec() {
        assertEquals(Arrays.asList("crab"),
                names("contains_instrument_fv(CIRCLE(ICRS, 83.6, 22.0, 5), IBIS, FC) = 1"));
    }

    @Test
    public void overlapsInstrumentFov() {
        // OMC FC matches crab because every instrument shares one field of view, whose edge at
        // right ascension 84 is about 0.93 degrees from the centre, within the 1.5 degree radius.
        assertEquals(Arrays.asList("crab"),
                names("overlaps_instrument_fv(CIRCLE(ICRS, 85.0, 22.0, 1.5), OMC, FC) = 1"));
    }

    @Test
    public void instrumentFovWithBadArgumentsFails() {
        // A CIRCLE without its radius and an unknown instrument both reach the caller as
        // PersistenceException.
        assertThrows(PersistenceException.class,
                () -> names("contains_instrument_fv(CIRCLE(ICRS, 83.6, 22.0), IBIS, FC) = 1"));
        assertThrows(PersistenceException.class,
                () -> names("contains_instrument_fv(CIRCLE(ICRS, 83.6, 22.0, 5), XMM, FC) = 1"));
    }
}
