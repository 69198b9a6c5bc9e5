package esac.archive.isda.persistence.dialect;

import esac.archive.absi.modules.common.querybean.geometry.Circle;
import esac.archive.absi.modules.common.querybean.geometry.coordinatesystems.Angle;
import esac.archive.absi.modules.common.querybean.geometry.coordinatesystems.Coordinates2D;
import esac.archive.absi.modules.common.querybean.geometry.coordinatesystems.EclipticCoordinates;
import esac.archive.absi.modules.common.querybean.geometry.coordinatesystems.EquatorialCoordinates;
import esac.archive.absi.modules.common.querybean.geometry.coordinatesystems.GalacticCoordinates;

import java.util.StringTokenizer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.EmptyInterceptor;
import org.hibernate.Interceptor;

public class PgSphereInterceptor extends EmptyInterceptor implements
		Interceptor {

	/**
	 * EmptyInterceptor is Serializable, so this subclass keeps a fixed serialization id.
	 */
	private static final long serialVersionUID = 8849038076501781466L;

	private static Log log = LogFactory.getLog(PgSphereInterceptor.class);

	/**
	 * Null SQL passes through as null. The loop repeats until none of "contains(", "overlaps(",
	 * "contains_instrument_fv(" and "overlaps_instrument_fv(" is left, so each rewrite must remove
	 * the call it handled or the loop never ends. The underscore keeps "contains_instrument_fv("
	 * from matching "contains(", and likewise for overlaps. A rewrite that fails gives null, which
	 * ends the loop; Hibernate then sends the statement unchanged.
	 */
	public final String onPrepareStatement(String sql) {
		log.debug("Into PgSphereInterceptor.onPrepareStatement("
				+ sql + ")");
		String ouputSql = sql;
		if (ouputSql == null) {
			return null;
		}

		boolean functionsInsideSql = true;
		// The null test ends the loop when a three-parameter rewrite returns null; an
		// IllegalStateException from the two-parameter path is not caught here and leaves the
		// method.
		while (functionsInsideSql && ouputSql != null) {
			// Order matters: with both kinds present, contains calls are rewritten before overlaps
			// calls, and each pass rewrites at least one call.
			if (ouputSql.contains("contains(")) {
				ouputSql = preparePgSPhereContainsStatement(ouputSql);
			} else if (ouputSql
					.contains(PgsphereFunctionKeywords.CONTAINS_INSTRUMENT_FV
							+ "(")) {
				// The function name is passed on so the three-parameter rewriter can find the call
				// and pick the pgSphere operator from it.
				ouputSql = preparePgSphereContainsInstrumentFovStatement(
						ouputSql,
						PgsphereFunctionKeywords.CONTAINS_INSTRUMENT_FV);
			} else if (ouputSql.contains("overlaps(")) {
				ouputSql = prepareTwoParameterBooleanOperatorStatement(ouputSql,
						PgsphereFunctionKeywords.OVERLAPS_FUNCTION_NAME,
						PgsphereFunctionKeywords.PG_SPHERE_OVERLAPS_OPERATOR);
			} else if (ouputSql
					.contains(PgsphereFunctionKeywords.OVERLAPS_INSTRUMENT_FV + "(")) {
				ouputSql = preparePgSphereContainsInstrumentFovStatement(
						ouputSql,
						PgsphereFunctionKeywords.OVERLAPS_INSTRUMENT_FV);
			} else {
				functionsInsideSql = false;
			}
		}
		return ouputSql;
	}

	/**
	 * CONTAINS Statement
	 */
	private final String preparePgSPhereContainsStatement(String sql) {
		log.debug("Into PgSphereInterceptor.preparePgSPhereContainsStatement("
				+ sql + ")");
		// contains maps to the pgSphere " ~ " operator, so "contains(a,b)=true" becomes "(a ~ b)".
		return prepareTwoParameterBooleanOperatorStatement(sql,
				PgsphereFunctionKeywords.CONTAINS_FUNCTION_NAME,
				PgsphereFunctionKeywords.PG_SPHERE_CONTAINS_OPERATOR);
	}

	/**
	 * ContainsInstrumentFv Statement
	 */

	private final String preparePgSphereContainsInstrumentFovStatement(
			String sql, String functionName) {
		log
				.debug("Into PgSphereInterceptor.preparePgSphereContainsInstrumentFovStatement("
						+ sql + ")");
		// Any failure inside the three-parameter rewrite comes back as null rather than as an
		// exception.
		return prepareThreeParameterOperatorStatement(sql, functionName,
				PgsphereFunctionKeywords.PG_SPHERE_CONTAINS_OPERATOR);

	}

	private final String prepareTwoParameterBooleanOperatorStatement(
			String sql, String hqlOperator, String sqlOperator) {

		log.debug("Into prepareTwoParameterBooleanOperatorStatement ...");

		// An earlier rewrite in the same statement has already dropped the comment.
		int endOfComment = sql.lastIndexOf("*/");
		String cleanSql = sql.substring(endOfComment < 0 ? 0 : endOfComment + 2).trim();

		int startOfOperatorIndex = cleanSql.indexOf(hqlOperator
				+ PgsphereFunctionKeywords.OPEN_EXPR_LIST);
		int operatorStringSize = hqlOperator.length()
				+ PgsphereFunctionKeywords.OPEN_EXPR_LIST.length();
		// Nesting depth inside the call: commas and ')' act as separators only at depth 0, and
		// when several top-level commas occur the last one wins, so everything before it becomes
		// the first parameter.
		int parenthesisToBeClosed = 0;
		int endOfOperatorIndex = 0;
		int commaPosition = -1;

		/*
		 * let us look for the ending closing position which is not a close list
		 * of an expression: for example in the statement
		 * (cloud_name).contains((30d,0d,20d)) the ending close position is not
		 * the first found, but the last. So we look carefully in order to
		 * extract only the statement between () without taking into account any
		 * inner ()
		 */
		for (int i = startOfOperatorIndex + operatorStringSize; i < cleanSql
				.length(); i++) {
			char character = cleanSql.charAt(i);

			if (character == '(') {
				parenthesisToBeClosed++;
			} else if (character == ',' && parenthesisToBeClosed == 0) {
				commaPosition = i;
			} else if (character == ')' && parenthesisToBeClosed == 0) {
				endOfOperatorIndex = i;
				break;
			} else if (character == ')') {
				parenthesisToBeClosed--;
			}
		}

		// The rest starts at the closing ')' itself, which is why the markers ")=true" and
		// ")<>true" include it; no space may stand between ')' and "=" or "<>" for a match.
		String restOfSqlSentence = cleanSql.substring(endOfOperatorIndex)
				.trim();
		log.debug("Look for true of false here![" + restOfSqlSentence + "]");
		boolean trueStatement = true;
		if (restOfSqlSentence
				.startsWith(PgsphereFunctionKeywords.BOOLEAN_FALSE_OPERATOR)) {
			trueStatement = false;
		} else if (restOfSqlSentence
				.startsWith(PgsphereFunctionKeywords.BOOLEAN_TRUE_OPERATOR)) {
			trueStatement = true;
		} else {
			// throwError raises IllegalStateException, so a call with neither marker after it,
			// such as a bare "contains(a,b)", stops the whole statement rewrite.
			throwError("expected ["
					+ hqlOperator
					+ PgsphereFunctionKeywords.OPEN_EXPR_LIST
					+ "?1,?2"
					+ PgsphereFunctionKeywords.BOOLEAN_TRUE_OPERATOR
					+ "] or "
					+ hqlOperator
					+ PgsphereFunctionKeywords.OPEN_EXPR_LIST
					+ "?1,?2"
					+ PgsphereFunctionKeywords.BOOLEAN_FALSE_OPERATOR + "]");
		}

		// For "contains(a,(1,2))=true" the comma is found at 10 and the closing ')' at 16, giving
		// "a" and "(1,2)".
		String firstParameter = cleanSql.substring(startOfOperatorIndex
				+ operatorStringSize, commaPosition);
		String secondParameter = cleanSql.substring(commaPosition + 1,
				endOfOperatorIndex);

		log.debug("Parameters [" + firstParameter + "] [" + secondParameter
				+ "]");

		// An empty argument, as in "contains(,b)=true", is rejected the same way.
		if (firstParameter.length() == 0 || secondParameter.length() == 0) {
			throwError("invalid parameters to " + hqlOperator + "(?1,?2)");

		}

		String oldSqlText;
		if (trueStatement) {
			// The replaced span runs from the function name through the marker: endOfOperatorIndex
			// is the ')' and the marker length is added, so in the example 16 + 6 = 22 covers
			// "contains(a,(1,2))=true" exactly.
			oldSqlText = cleanSql.substring(startOfOperatorIndex,
					endOfOperatorIndex
							+ PgsphereFunctionKeywords.BOOLEAN_TRUE_OPERATOR
									.length());
		} else {
			oldSqlText = cleanSql
					.substring(
							startOfOperatorIndex,
							endOfOperatorIndex
									+ PgsphereFunctionKeywords.BOOLEAN_FALSE_OPERATOR
											.length());
		}

		StringBuilder newSqlText = new StringBuilder();
		// The false form is negated: "contains(a,b)<>true" becomes " not (a ~ b)".
		if (!trueStatement) {
			newSqlText.append(PgsphereFunctionKeywords.NOT_OPERATOR);
		}
		newSqlText.append(PgsphereFunctionKeywords.OPEN_EXPR_LIST);
		newSqlText.append(firstParameter);
		newSqlText.append(sqlOperator);
		newSqlText.append(secondParameter);
		newSqlText.append(PgsphereFunctionKeywords.CLOSE_EXPR_LIST);

		log.debug("Replace [" + oldSqlText + "] with [" + newSqlText + "]");

		// String.replace swaps every occurrence of the same call text, not only the one that was
		// parsed.
		String outputSql = cleanSql.replace(oldSqlText, newSqlText);

		log.debug("Returning [" + outputSql + "]");

		return outputSql;
	}

	private final String prepareThreeParameterOperatorStatement(String sql,
			String hqlOperator, String sqlOperator) {

		log.debug("[Into prepareThreeParameterOperatorStatement]");

		try {

			// this is the hql sentence we are going to translate...
			String cleanHql = sql.substring(3,
					sql.lastIndexOf("*/") + 2).trim();
			cleanHql = cleanHql.replace("*/", " ")
					.trim();
			int functionIndex = cleanHql.indexOf(hqlOperator);
			String functionString = cleanHql.substring(functionIndex, cleanHql
					.length());

			// the last closing parenthesis ends the function call
			int parenthesisToBeClosed = 0;
			int endOfOperatorIndex = 0;

			// Every ')' moves endOfOperatorIndex, so it ends at the last ')' anywhere in the rest
			// of the HQL.
			for (int i = 0; i < functionString.length(); i++) {
				char character = functionString.charAt(i);

				if (character == '(') {
					parenthesisToBeClosed++;
				} else if (character == ')') {
					parenthesisToBeClosed--;
					endOfOperatorIndex = i;
				}
			}

			// get rid of the hqlfunction to keep the regioning function
			// parameters
			int startOfOperatorIndex = (hqlOperator + "(").length();
			String geometricalParam = functionString.substring(
					startOfOperatorIndex, endOfOperatorIndex);

			// now split the function parameters
			StringTokenizer st = new StringTokenizer(geometricalParam, ",");

			String geometryExpression = "";
			String instrument = "";
			String coding = "";

			// get the first token: shape type
			String token = st.nextToken();
			// CIRCLE is matched in any case, BOX only in upper case.
			if (token.toUpperCase().startsWith("CIRCLE")) {
				// join tokens until the ) to get the complete geometric
				// function parameters
				while (checkParethesisOpen(token)) {
					token = token + "," + st.nextToken();
				}
				geometryExpression = token;

			} else if (token.startsWith("BOX")) {
				while (checkParethesisOpen(token)) {
					token = token + ", " + st.nextToken();
				}
				geometryExpression = token;
			}
			// Second is the instrument
			instrument = st.nextToken().trim();
			// last is the fovCoding
			coding = st.nextToken().trim();
			// Only the first two characters of the third argument are kept; a shorter token throws
			// and the method returns null.
			coding = coding.substring(0, 2); // just FC or PC parameter

			String pgSphereFunction = "";

			if (geometryExpression.toUpperCase().startsWith("CIRCLE(")) {

				/*
				 * elements for CIRCLE(coord,ra,dec,radius): cirle(spoint
				 * "(ra,dec)") contains spoint(ra,dec)
				 */
				String circle = "";
				String codingColumn = "";

				// Only text between the first '(' and the first ')' is used, so shape arguments
				// may not themselves contain parentheses.
				int initBraket = geometryExpression.indexOf('(') + 1;
				int endBraket = geometryExpression.indexOf(')');
				String workExpression = geometryExpression.substring(
						initBraket, endBraket);

				// Verify the number of parameters needed
				st = new StringTokenizer(workExpression, ",");
				// Four arguments are needed: coordinate system, longitude, latitude and radius,
				// all in degrees.
				if (st.countTokens() != 4) {
					log.debug("CIRCLE FUNCTION NOT WELL DEFINED");
					return null;
				}
				// get the parameters
				String coordinateSystem = st.nextToken();
				double firstCoordinate = getDoubleValue(st.nextToken());
				double secondCoordinate = getDoubleValue(st.nextToken());
				double radius = getDoubleValue(st.nextToken());

				Coordinates2D coordinates = getCoordinates2D(firstCoordinate,
						secondCoordinate, coordinateSystem);
				Circle shape = new Circle(coordinates, new Angle(radius,
						Angle.Unit.DEGREES));

				Angle latitude = coordinates.getLatitude();
				Angle longitude = coordinates.getLongitude();
				Angle radii = shape.getRadii();
				// The values written into spoint and scircle are in radians; longitude 10,
				// latitude 20 and radius 1 degree become about 0.1745, 0.3491 and 0.01745.
				latitude.convertToUnits(Angle.Unit.RADIANS);
				longitude.convertToUnits(Angle.Unit.RADIANS);
				radii.convertToUnits(Angle.Unit.RADIANS);
				// The leading '(' opens a group that is closed by the ") " appended after the
				// operator and column, giving for example "(scircle(spoint(0.1745, 0.3491) ,
				// 0.01745) ~ ibis_fc_fov) ".
				circle = "(scircle(spoint("
						+ longitude.getValue() + ", " + latitude.getValue()
						+ ") " + ", " + radii.getValue() + ")";

				// An unknown instrument or coding gives a null column and abandons the rewrite.
				codingColumn = getCodingColumn(instrument, coding);
				if (codingColumn == null) {
					return null;
				}
				pgSphereFunction = circle
						+ getPgSphereOperator(hqlOperator) + codingColumn + ") ";

			} else if (geometryExpression.startsWith("BOX(")) {
				/*
				 * BOX(coord,ra,dec,width,height): cirle(sbox "(w, ra)(width,
				 * dec) contains spoint(ra,dec)
				 */
				String box = "";

				int initBraket = geometryExpression.indexOf('(') + 1;
				int endBraket = geometryExpression.indexOf(')');
				String workExpression = geometryExpression.substring(
						initBraket, endBraket);

				// Verify the number of parameters needed
				st = new StringTokenizer(workExpression, ",");
				// Five arguments are needed: coordinate system, centre longitude, centre latitude,
				// width and height, all in degrees.
				if (st.countTokens() != 5) {
					log.debug("BOX NOT WELL DEFINED");
					return null;
				}
				// get the parameters
				String coordinateSystem = st.nextToken();
				double firstCoordinate = getDoubleValue(st.nextToken());
				double secondCoordinate = getDoubleValue(st.nextToken());
				double width = getDoubleValue(st.nextToken());
				double height = getDoubleValue(st.nextToken());

				// The box is given by its south-west and north-east corners, the centre minus and
				// plus half the size: centre (10,20), width 4 and height 2 give corners (8,19) and
				// (12,21) degrees before conversion to radians.
				Coordinates2D firstCoordinates = getCoordinates2D(
						firstCoordinate - width / 2, secondCoordinate
								- height / 2, coordinateSystem);
				Coordinates2D secondCoordinates = getCoordinates2D(
						firstCoordinate + width / 2, secondCoordinate
								+ height / 2, coordinateSystem);

				Angle swRa = firstCoordinates.getLongitude();
				Angle neRa = secondCoordinates.getLongitude();
				Angle swDec = firstCoordinates.getLatitude();
				Angle neDec = secondCoordinates.getLatitude();

				swRa.convertToUnits(Angle.Unit.RADIANS);
				neRa.convertToUnits(Angle.Unit.RADIANS);
				swDec.convertToUnits(Angle.Unit.RADIANS);
				neDec.convertToUnits(Angle.Unit.RADIANS);

				box = "(sbox(spoint(" + swRa.getValue() + ","
						+ swDec.getValue() + "),spoint(" + neRa.getValue() + ","
						+ neDec.getValue() + "))";
				String codingColumn = getCodingColumn(instrument, coding);
				if (codingColumn == null) {
					return null;
				}

				pgSphereFunction = box + getPgSphereOperator(hqlOperator)
						+ codingColumn + ") ";
			}

			/*
			 * *** *** NOW WE HAVE TO REPLACE THE ORIGINAL HQL WITH THE
			 * TRANSLATED PARAMETERS... *** *** IN THIS CASE, THE ONLY WHERE
			 * CONDITION IS THE CONTAINS OPERATOR, THEREFORE WE SIMPLY CAN
			 * REPLACE IT SIMPLY REPLACING THE WHOLE WHERE CLAUSE...
			 */

			// strip off the leading comment
			String cleanSql = sql.substring(sql.lastIndexOf("*/") + 2).trim();

			functionIndex = cleanSql.indexOf(hqlOperator);
			functionString = cleanSql.substring(functionIndex, cleanSql
					.length());

			// Everything from the function name up to "limit", or to the end if there is none, is
			// replaced, so trailing text such as "=1" goes with the call while the limit clause
			// stays: "where contains_instrument_fv(...)=1 limit ?" becomes "where (sbox(...) ~
			// jemx_fc_fov)  limit ?".
			int index = functionString.indexOf("limit");
			if (index > -1) {
				functionString = functionString.substring(0, index);
			}

			String newSql = cleanSql.replace(functionString, pgSphereFunction);

			return newSql;

		} catch (Exception e) {
			// Any exception from parsing, tokenizing, number conversion or an unknown coordinate
			// system is logged and turned into null.
			log.error("Error on PgSphereInterceptor " + e);
			return null;
		}
	}

	/**
	 * Maps instrument IBIS, SPI or JEMX with coding FC or PC, all compared case-insensitively, to
	 * a column name; OMC ignores the coding, and any other input gives null.
	 */
	private String getCodingColumn(String instrument, String coding) {
		String codingColumn = "";
		if (instrument.equalsIgnoreCase("IBIS")) {
			if (coding.equalsIgnoreCase("FC")) {

				codingColumn = PgsphereFunctionKeywords.IBIS_FC_FOV;
			} else if (coding.equalsIgnoreCase("PC")) {

				codingColumn = PgsphereFunctionKeywords.IBIS_PC_FOV;
			} else {
				log.debug("CODING TYPE NOT RECOGNIZED");
				return null;
			}
		} else if (instrument.equalsIgnoreCase("SPI")) {
			if (coding.equalsIgnoreCase("FC")) {

				codingColumn = PgsphereFunctionKeywords.SPI_FC_FOV;
			} else if (coding.equalsIgnoreCase("PC")) {

				codingColumn = PgsphereFunctionKeywords.SPI_PC_FOV;
			} else {
				log.debug("CODING TYPE NOT RECOGNIZED");
				return null;
			}
		} else if (instrument.equalsIgnoreCase("JEMX")) {
			if (coding.equalsIgnoreCase("FC")) {

				codingColumn = PgsphereFunctionKeywords.JEMX_FC_FOV;
			} else if (coding.equalsIgnoreCase("PC")) {

				codingColumn = PgsphereFunctionKeywords.JEMX_PC_FOV;
			} else {
				log.debug("CODING TYPE NOT RECOGNIZED");
				return null;
			}
		} else if (instrument.equalsIgnoreCase("OMC")) {
			// OMC does not has coded, so coding will not be taken into
			// consideration
			codingColumn = PgsphereFunctionKeywords.OMC_FOV;
		} else {
			log
					.debug("INSTRUMENT DOES NOT EXIST; Expected parameters: IBIS; JEMX; SPI, OMC");
			return null;
		}

		return codingColumn;
	}

	private String getPgSphereOperator(String hqlOperator) {

		// Gives " ~ " for contains_instrument_fv and " && " for overlaps_instrument_fv, compared
		// case-insensitively.
		if (hqlOperator
				.equalsIgnoreCase(PgsphereFunctionKeywords.CONTAINS_INSTRUMENT_FV))
			return PgsphereFunctionKeywords.PG_SPHERE_CONTAINS_OPERATOR;
		else if (hqlOperator
				.equalsIgnoreCase(PgsphereFunctionKeywords.OVERLAPS_INSTRUMENT_FV))
			return PgsphereFunctionKeywords.PG_SPHERE_OVERLAPS_OPERATOR;
		else {
			log.debug("Operator not yet defined");
			return null;
		}

	}

	/**
	 * Handle exception throw.
	 */
	protected final void throwError(String message) {
		throw new IllegalStateException(message);
	}

	private boolean checkParethesisOpen(String checkString) {

		// True while the string has more '(' than ')': "CIRCLE('ICRS'" counts 1 and gives true,
		// while "CIRCLE('ICRS',10,20,1)" counts 0 and gives false.
		int parenthesisToBeClosed = 0;
		for (int i = 0; i < checkString.length(); i++) {
			char character = checkString.charAt(i);

			if (character == '(') {
				parenthesisToBeClosed++;
			} else if (character == ')') {
				parenthesisToBeClosed--;
			}
		}

		if (parenthesisToBeClosed > 0) {
			return true;
		} else {
			return false;
		}

	}

	public Coordinates2D getCoordinates2D(double firstC, double secondC,
			String coordinateSystem) throws Exception {

		// Both angles come from getAngleFirst, which gives degrees for each known system and
		// throws for an unknown one before any coordinates are built.
		Angle angle1 = getAngleFirst(firstC, coordinateSystem);
		Angle angle2 = getAngleFirst(secondC, coordinateSystem);

		// Systems are found by case-sensitive substring, so a quoted value such as 'ICRS' still
		// matches; ICRS and FK5 give J2000 equatorial coordinates and FK4 gives B1950.
		if (coordinateSystem.indexOf("ICRS") > -1) {
			return new EquatorialCoordinates(angle1, angle2,
					EquatorialCoordinates.Epoch.J2000);
		} else if (coordinateSystem.indexOf("FK4") > -1) {
			return new EquatorialCoordinates(angle1, angle2,
					EquatorialCoordinates.Epoch.B1950);
		} else if (coordinateSystem.indexOf("FK5") > -1) {
			return new EquatorialCoordinates(angle1, angle2,
					EquatorialCoordinates.Epoch.J2000);
		} else if (coordinateSystem.indexOf("ECLIPTIC") > -1) {
			return new EclipticCoordinates(angle1, angle2);
		} else if (coordinateSystem.indexOf("GALACTIC") > -1) {
			return new GalacticCoordinates(angle1, angle2);
		} else {
			throw new Exception("Coordinate System "
					+ coordinateSystem.toUpperCase() + " unknown");
		}
	}

	public Angle getAngleFirst(double angleValue, String coordinateSystem)
			throws Exception {
		if (coordinateSystem.indexOf("ICRS") > -1) {
			return new Angle(angleValue, Angle.Unit.DEGREES);
		} else if (coordinateSystem.indexOf("FK4") > -1) {
			return new Angle(angleValue, Angle.Unit.DEGREES);
		} else if (coordinateSystem.indexOf("FK5") > -1) {
			return new Angle(angleValue, Angle.Unit.DEGREES);
		} else if (coordinateSystem.indexOf("ECLIPTIC") > -1) {
			return new Angle(angleValue, Angle.Unit.DEGREES);
		} else if (coordinateSystem.indexOf("GALACTIC") > -1) {
			return new Angle(angleValue, Angle.Unit.DEGREES);
		} else {
			throw new Exception("Coordinate System "
					+ coordinateSystem.toUpperCase() + " unknown");
		}
	}

	/**
	 * Same mapping as getAngleFirst: degrees for each known system, Exception otherwise.
	 */
	public Angle getAngleSecond(double angleValue, String coordinateSystem)
			throws Exception {
		if (coordinateSystem.indexOf("ICRS") > -1) {
			return new Angle(angleValue, Angle.Unit.DEGREES);
		} else if (coordinateSystem.indexOf("FK4") > -1) {
			return new Angle(angleValue, Angle.Unit.DEGREES);
		} else if (coordinateSystem.indexOf("FK5") > -1) {
			return new Angle(angleValue, Angle.Unit.DEGREES);
		} else if (coordinateSystem.indexOf("ECLIPTIC") > -1) {
			return new Angle(angleValue, Angle.Unit.DEGREES);
		} else if (coordinateSystem.indexOf("GALACTIC") > -1) {
			return new Angle(angleValue, Angle.Unit.DEGREES);
		} else {
			throw new Exception("Coordinate System "
					+ coordinateSystem.toUpperCase() + " unknown");
		}
	}

	public double getDoubleValue(String expression) throws Exception {
		try {
			// Double.parseDouble ignores leading and trailing whitespace, so " 20" parses; any
			// failure, including null, is rethrown as a checked Exception naming the text.
			return Double.parseDouble(expression);
		} catch (Exception e) {
			throw new Exception("Not a valid number format for "
					+ expression);
		}
	}

}
