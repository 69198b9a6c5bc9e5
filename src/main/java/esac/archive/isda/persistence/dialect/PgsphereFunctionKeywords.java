package esac.archive.isda.persistence.dialect;

/**
 * This class contains the pgSphere functions keywords. This class is
 * non-instantiable.
 */
public class PgsphereFunctionKeywords {

    /** The CONTAINS Function name. */
    public static final String CONTAINS_FUNCTION_NAME = "contains";

    /** The OVERLAP Function name. */
    public static final String OVERLAPS_FUNCTION_NAME = "overlaps";

    /** The CONTAINS INSTRUMENT FOV Function name. */
    public static final String CONTAINS_INSTRUMENT_FV = "contains_instrument_fv";

    /** The OVERLAP INSTRUMENT FOV Function name. */
    public static final String OVERLAPS_INSTRUMENT_FV = "overlaps_instrument_fv";

    /** The OPEN_EXPR_LIST name wrapping the eventual parameters */
    public static final String OPEN_EXPR_LIST = "(";

    /** The CLOSE_EXPR_LIST name wrapping the eventual parameters */
    public static final String CLOSE_EXPR_LIST = ")";

    /** The PGSPHERE contains operator */
    public static final String PG_SPHERE_CONTAINS_OPERATOR = " ~ ";

    /** The PGSPHERE overlaps operator */
    public static final String PG_SPHERE_OVERLAPS_OPERATOR = " && ";

    /** The CONTAINS Function Degrees Keyword for PG_Sphere */
    public static final String PG_SPHERE_DEGREES = "d";

    /** The SINGLE_QUOTES constant */
    public static final String SINGLE_QUOTES = "'";

    /** The BOOLEAN_TRUE operator */
    public static final String BOOLEAN_TRUE_OPERATOR = ")=true";

    /** The BOOLEAN_FALSE operator */
    public static final String BOOLEAN_FALSE_OPERATOR = ")<>true";

    /** The NOT operator */
    public static final String NOT_OPERATOR = " not ";

    /** The INSTRUMENT FV function operator */
    public static final String INSTRUMENT_FV_FUNCTION_OPERATOR = ")=1 limit ?";

    /** Fully Coded coding type */
    public static final String FULLY_CODED_FOV = "FC";

    /** Partially Coded coding type */
    public static final String PARTIALLY_CODED_FOV = "PC";

    /** PostgreSQL FOV column name for IBIS */
    public static final String IBIS_FC_FOV = "ibis_fc_fov";
    /** PostgreSQL FOV column name for IBIS */
    public static final String IBIS_PC_FOV = "ibis_pc_fov";

    /** PostgreSQL FOV column name for JEMX */
    public static final String JEMX_FC_FOV = "jemx_fc_fov";
    /** PostgreSQL FOV column name for JEMX */
    public static final String JEMX_PC_FOV = "jemx_pc_fov";

    /** PostgreSQL FOV column name for SPI */
    public static final String SPI_FC_FOV = "spi_fc_fov";
    /** PostgreSQL FOV column name for SPI */
    public static final String SPI_PC_FOV = "spi_pc_fov";

    /** PostgreSQL FOV column name for OMC */
    public static final String OMC_FOV = "omc_fov";

    /** Prevents instantiation. */
    protected PgsphereFunctionKeywords() {
	// Throwing here also stops any subclass from being created, since its constructor must call
	// this one.
	throw new UnsupportedOperationException();
    }

}
