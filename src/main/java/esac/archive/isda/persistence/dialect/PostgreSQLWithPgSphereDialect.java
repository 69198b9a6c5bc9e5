/*
 * Extends the PostgreSQL 8.2 dialect so HQL accepts contains, overlaps and contains_instrument_fv
 * as boolean functions. contains and overlaps are emitted under their own names with their
 * arguments, and contains_instrument_fv goes through a three-argument template. The generated SQL
 * therefore still holds these calls, which PgSphereInterceptor then finds and rewrites into
 * pgSphere operators.
 */
package esac.archive.isda.persistence.dialect;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.dialect.PostgreSQL82Dialect;
import org.hibernate.dialect.function.SQLFunctionTemplate;
import org.hibernate.dialect.function.StandardSQLFunction;
import org.hibernate.type.BooleanType;

public class PostgreSQLWithPgSphereDialect extends PostgreSQL82Dialect {

    private static Log log = LogFactory.getLog(PostgreSQLWithPgSphereDialect.class);

    public PostgreSQLWithPgSphereDialect() {
        super();

        log.debug("Loading PostgreSQLWithPgSphereDialect()...");

        registerFunction(PgsphereFunctionKeywords.CONTAINS_FUNCTION_NAME,
                new StandardSQLFunction(PgsphereFunctionKeywords.CONTAINS_FUNCTION_NAME,
                        BooleanType.INSTANCE));
        log.debug("Function CONTAINS registered");

        registerFunction(PgsphereFunctionKeywords.OVERLAPS_FUNCTION_NAME,
                new StandardSQLFunction(PgsphereFunctionKeywords.OVERLAPS_FUNCTION_NAME,
                        BooleanType.INSTANCE));
        log.debug("Function OVERLAPS registered");

        // The template fixes the call at three arguments, matching the shape, instrument and
        // coding that the interceptor reads back.
        registerFunction(PgsphereFunctionKeywords.CONTAINS_INSTRUMENT_FV,
                new SQLFunctionTemplate(BooleanType.INSTANCE,
                        PgsphereFunctionKeywords.CONTAINS_INSTRUMENT_FV
                                + PgsphereFunctionKeywords.OPEN_EXPR_LIST + "?1,?2, ?3"
                                + PgsphereFunctionKeywords.CLOSE_EXPR_LIST));
        log.debug("Function CONTAINS_INSTRUMENT_FV registered");

    }

}
