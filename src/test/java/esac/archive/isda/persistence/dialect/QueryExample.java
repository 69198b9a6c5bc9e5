package esac.archive.isda.persistence.dialect;

import java.util.Arrays;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;

/**
 * Runs each HQL query given as an argument through hibernate.cfg.xml and prints its rows; the
 * SQL that reaches PostgreSQL, as PgSphereInterceptor rewrote it, is printed before them.
 */
public class QueryExample {

    public static void main(String[] args) {
        SessionFactory factory = new Configuration().configure().buildSessionFactory();
        try (Session session = factory.openSession()) {
            for (String hql : args) {
                for (Object row : session.createQuery(hql).list()) {
                    System.out.println(row instanceof Object[] ? Arrays.toString((Object[]) row)
                            : row);
                }
            }
        } finally {
            factory.close();
        }
    }
}
