package com.obdelin.esf.projektantrag.validate;

import com.obdelin.esf.projektantrag.validate.castor.And;
import com.obdelin.esf.projektantrag.validate.castor.ConditionType;
import com.obdelin.esf.projektantrag.validate.castor.Constant;
import com.obdelin.esf.projektantrag.validate.castor.Duty;
import com.obdelin.esf.projektantrag.validate.castor.Equal;
import com.obdelin.esf.projektantrag.validate.castor.General;
import com.obdelin.esf.projektantrag.validate.castor.Greater;
import com.obdelin.esf.projektantrag.validate.castor.GreaterEqual;
import com.obdelin.esf.projektantrag.validate.castor.Lower;
import com.obdelin.esf.projektantrag.validate.castor.LowerEqual;
import com.obdelin.esf.projektantrag.validate.castor.Maximum;
import com.obdelin.esf.projektantrag.validate.castor.Minimum;
import com.obdelin.esf.projektantrag.validate.castor.Not;
import com.obdelin.esf.projektantrag.validate.castor.NotEqual;
import com.obdelin.esf.projektantrag.validate.castor.Or;
import com.obdelin.esf.projektantrag.validate.castor.PatternRule;
import com.obdelin.esf.projektantrag.validate.castor.Range;
import com.obdelin.esf.projektantrag.validate.castor.Rule;
import com.obdelin.esf.projektantrag.validate.castor.Ruleset;
import com.obdelin.esf.projektantrag.validate.castor.Screen;
import com.obdelin.esf.projektantrag.validate.castor.Xor;

import java.io.Reader;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.regex.Pattern;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;

public abstract class BasisValidator implements Validator, ValidatorScreen {
	
	/**
	 * Comparison codes run from 1 to 6 and rule codes from 101 upward; 0 means unknown in both, so
	 * the two ranges must not overlap.
	 */
	public static final int EQUAL = 1;
	public static final int GREATER = 2;
	public static final int GREATER_EQUAL = 3;
	public static final int LOWER = 4;
	public static final int LOWER_EQUAL = 5;
	public static final int NOT_EQUAL = 6;
	
	public static final int RULE_AND = 101;
	public static final int RULE_OR = 102;
	public static final int RULE_XOR = 103;
	public static final int RULE_NOT = 104;
	public static final int RULE_RANGE = 105;
	public static final int RULE_DUTY = 106;
	public static final int RULE_CONDITION = 110;
	public static final int RULE_PATTERN = 111;
	


	/* ruleset is the definition of the validation rules. */
	private final DataExtractor extractor = new MyExtractor();
	private Ruleset ruleset = null;


	/**
	 * Reads the validation rules from the given reader, or starts with an empty ruleset.
	 */
	protected BasisValidator(Reader reader) throws MarshalException, ValidationException {
		// A null reader gives an empty ruleset in which every validation passes.
		if ( null != reader ) {
			ruleset = (Ruleset) Ruleset.unmarshal(reader);
		} else {
			ruleset = new Ruleset();
		}
	}


	/**
	 * Replaces the data to be validated with the content of the given map.
	 */
	public void setHashMap(HashMap map) {
		// The pool is cleared first so values from a previously set map cannot take part in this
		// validation.
		extractor.clearDataPool();
		extractor.addData(map);
	}


	protected DataExtractor getExtractor()
	{
		return extractor;
	}

	
	/**
	 *
	 * @see com.obdelin.esf.projektantrag.validate.Validator#validateAll(com.obdelin.esf.projektantrag.validate.Validator.Messages)
	 */
	public boolean validateAll(Validator.Messages messages) {
		boolean result = validate( messages, ruleset.getGeneral() );
		Enumeration screens = ruleset.enumerateScreen();
		while ( screens.hasMoreElements() ) {
			Screen s = (Screen)screens.nextElement();
			// The rule is evaluated before the "&& result" so every screen still runs and adds its
			// messages after an earlier screen has failed; swapping the operands would stop
			// validation at the first failing screen.
			result = validate( messages, s ) && result;
		}
		return result;
	} // validateAll

	
	/**
	 *
	 * @see com.obdelin.esf.projektantrag.validate.Validator#validate(java.lang.String[], com.obdelin.esf.projektantrag.validate.Validator.Messages)
	 */
	public boolean validate( String[] qualifiers, Messages messages ) {
		// A null array fails at once and does not run the general rules either.
		if ( null == qualifiers )
			return false;
		
		// General rules run on every call before the named screens and are reported under
		// "general".
		boolean result = validate( messages, ruleset.getGeneral() );
		for  ( String qualifier : qualifiers ) {
			// An unknown qualifier yields null, and a null screen validates as true, so a misspelt
			// screen name passes silently.
			Screen screen = this.getScreen(qualifier);
			result = validate( messages, screen ) && result;
		}
		return result;
	} // validate

	
	/**
	 * Validates the general rules.
	 * 
	 * @return true if all rules are fulfilled.
	 */
	protected boolean validate( Messages messages, General general ) {
		// A ruleset built without a reader has no general section, which counts as fulfilled.
		if ( null == general )
			return true;

		boolean result = true;
		Enumeration rules = general.enumerateRule();
		while ( rules.hasMoreElements() ) {
			Rule rule = (Rule)rules.nextElement();
			result = validate( messages, rule, "general" ) && result;
		}
		return result;
	} // validate


	/**
	 * Validates a rule and collects the messages.
	 * <p>
	 * <pre>
	 * If a new rule is inserted the validate scheme has to be extended.
	 * </pre>
	 */
	protected boolean validate(Messages messages, Rule rule, String screen) {
		if ( null == rule )
			return true;

		boolean b = false;
		// The first matching type wins, so this order must stay aligned with getRuleType. An
		// unrecognised rule fails and reports an error with no screen.
		if ( rule instanceof Not ) {
			b = validate( messages, screen, (Not) rule);
		} else if ( rule instanceof Duty ) {
			b = validate( messages, screen, (Duty) rule);
		} else if ( rule instanceof Range ) {
			b = validate( messages, screen, (Range) rule);
		} else if ( rule instanceof And ) {
			b = validate( messages, screen, (And) rule);
		} else if ( rule instanceof Or ) {
			b = validate( messages, screen, (Or) rule);
		} else if ( rule instanceof Xor ) {
			b = validate( messages, screen, (Xor) rule);
		} else if ( rule instanceof ConditionType ) {
			b = validate( messages, screen, (ConditionType) rule);
		} else if ( rule instanceof PatternRule ) {
			b = validate( messages, screen, (PatternRule) rule);
		} else if ( null != messages ) {
			messages.addError((String)null, "unknown rule type " + rule.getClass().getName(), new IllegalStateException("unknown rule type") );
		}
		return b;
	} // validate


	/**
	 * Validates a mandatory field: it must contain a non-blank value.
	 */
	protected boolean validate( Messages messages, String screen, Duty rule) {
		String message = rule.getErrormessage();

		String value = this.getExtractor().getValue(rule.getField()).getString();
		// A value that holds only whitespace counts as missing: "  " fails, " x " passes.
		boolean result = null != value && 0 != value.trim().length();

		writeMessage( result, screen, message, messages );
		return result;
	} // validate
			

	/**
	 * Validates that a value lies between the minimum and the maximum of the rule.
	 */
	protected boolean validate( Messages messages, String screen, Range rule) {
		String message = rule.getErrormessage();

		DataExtractor.Value value = this.getExtractor().getValue(rule.getField());
		// An empty field passes; combine with a Duty rule to require a value.
		if ( value.isNull() )
			return true;
		
		Minimum min = rule.getMinimum();
		Maximum max = rule.getMaximum();
		boolean result = true;
		
		// Limits are only checked when both minimum and maximum are set; with only one of them the
		// rule always passes.
		if ( null != min && null != max ) {
			if ( min.hasBoolean() )
				result = false;
			else if ( min.hasDouble() )
				result = min.getDouble() <= value.getDouble();
			else if ( min.hasInteger() )
				result = min.getInteger() <= value.getInt();
			else {
				// Both bounds are inclusive: a value equal to the minimum date passes. A date
				// string that cannot be parsed becomes the epoch and adds an error. Example: min
				// 3, max 7 gives true for 3 and 7 and false for 8.
				result = ! convertToDate( value.getQualifier(), messages, min.getDate() ).after( dateOf( messages, value ) );
			}

			// A boolean maximum makes the rule fail whatever the minimum check gave, because this
			// assignment drops the earlier result.
			if ( max.hasBoolean() )
				result = false;
			else if ( max.hasDouble() )
				result = result && max.getDouble() >= value.getDouble();
			else if ( max.hasInteger() )
				result = result && max.getInteger() >= value.getInt();
			else
				result = result && ! convertToDate( value.getQualifier(), messages, max.getDate() ).before( dateOf( messages, value ) );
		}
			
		writeMessage( result, screen, message, messages );
		return result;
	} // validate


	/**
	 * Validates that all sub-rules are fulfilled.
	 */
	protected boolean validate( Messages messages, String screen, And rule) {
		String message = rule.getErrormessage();
		boolean result = true;

		Enumeration rules = rule.enumerateRule();
		while ( rules.hasMoreElements() ) {
			Rule r = (Rule)rules.nextElement();
			// Here "result &&" comes first on purpose. Once one sub-rule fails, the remaining
			// sub-rules are not evaluated and add no messages of their own, so only the first
			// failure inside an And is reported.
			result = result && validate( messages, r, screen );
		}

		writeMessage( result, screen, message, messages );
		return result;
	} // validate


	/**
	 * Validates that at least one sub-rule is fulfilled.
	 */
	protected boolean validate( Messages messages, String screen, Or rule) {
		String message = rule.getErrormessage();
		boolean result = false;

		Enumeration rules = rule.enumerateRule();
		while ( rules.hasMoreElements() ) {
			Rule r = (Rule)rules.nextElement();
			// Short-circuits the same way. After the first fulfilled sub-rule, later sub-rules are
			// skipped and cannot add messages.
			result = result || validate( messages, r, screen );
		}

		writeMessage( result, screen, message, messages );
		return result;
	} // validate


	/**
	 * Validates that exactly one sub-rule is fulfilled.
	 */
	protected boolean validate( Messages messages, String screen, Xor rule) {
		String message = rule.getErrormessage();
		Enumeration rules = rule.enumerateRule();
		int foundRulesThatValidateToTrue = 0;
		while ( rules.hasMoreElements() ) {
			Rule r = (Rule)rules.nextElement();
			// Every sub-rule is evaluated, with no short-circuit, because the count must be exact:
			// none or two fulfilled both give false.
			if ( validate( messages, r, screen ) )
				foundRulesThatValidateToTrue++;
		}
		boolean result = 1 == foundRulesThatValidateToTrue;

		writeMessage( result, screen, message, messages );
		return result;
	} // validate


	/**
	 * Validates that the enclosed rule is not fulfilled.
	 */
	protected boolean validate( Messages messages, String screen, Not rule ) {
		String message = rule.getErrormessage();

		Rule notRule = rule.getRule();
		// When the inner rule fails, its own error message has already been added, even though the
		// Not rule then passes.
		boolean result = ! validate( messages, notRule, screen );

		writeMessage( result, screen, message, messages );
		return result;
	} // validate


	/**
	 * Adds the error message of a rule if the rule is not fulfilled.
	 */
	private void writeMessage( boolean valid, String screen, String message, Messages messages ) {
		// This throws even for a fulfilled rule, so every caller must pass a screen name; general
		// rules use "general".
		if ( null == screen )
			throw new IllegalArgumentException( "missing screen qualifier" );

		if ( ! valid && null != message && null != messages )
			messages.addError( screen, message, null );
	} // writeMessage


	/**
	 * Compares a field either with a constant or with another field.
	 */
	protected boolean validate( Messages messages, String screen, ConditionType rule) {
		String message = rule.getErrormessage();
		String field = rule.getField();
		DataExtractor.Value value = this.getExtractor().getValue(field);
		// An empty field passes the comparison, as does an empty compare field below.
		if ( value.isNull() )
			return true;
		
		Constant constant = rule.getConditionTypeChoice().getConstant();
		String compField = rule.getConditionTypeChoice().getCompare();
		boolean result = false;
		if ( null != constant ) {
			if ( constant.hasBoolean() )
				result = validate( messages, rule, value, constant.getBoolean() );
			else if ( constant.hasDouble() )
				result = validate( messages, rule, value, constant.getDouble() );
			else if ( constant.hasInteger() )
				result = validate( messages, rule, value, constant.getInteger() );
			else
				result = validate( messages, rule, value, constant.getDate() );
		} else if ( null != compField ) {
			DataExtractor.Value compValue = this.getExtractor().getValue(compField);
			Object compObject = compValue.getObject();
			if ( compValue.isNull() )
				return true;

			if ( compObject instanceof Boolean )
				result = validate( messages, rule, value, ((Boolean)compObject).booleanValue() );
			else if ( compObject instanceof Double )
				result = validate( messages, rule, value, ((Double)compObject).doubleValue() );
			else if ( compObject instanceof Integer )
				result = validate( messages, rule, value, ((Integer)compObject).intValue() );
			else if ( compObject instanceof Date )
				result = validate( messages, rule, value, (Date)compObject );
			else 
				result = validate( messages, rule, value, (String)compObject );
		}
		
		writeMessage( result, screen, message, messages );
		return result;
	} // validate

	
	/**
	 * Validate rule with a value.
	 * <p>
	 * @return false if the rule is not valid or the check fails.
	 */
	protected boolean validate( Messages messages, ConditionType rule, DataExtractor.Value value, boolean compareWith ) {
		boolean result = false;

		// Booleans have no order. GREATER and LOWER act as not-equal, the *_EQUAL variants always
		// pass, and an unknown condition type (0) leaves the result false.
		switch ( getType( messages, rule ) ) {
		case EQUAL:
			result = value.getBoolean() == compareWith;
			break;
		case GREATER:
		case LOWER:
		case NOT_EQUAL:
			result = value.getBoolean() != compareWith;
			break;
		case GREATER_EQUAL:
		case LOWER_EQUAL:
			result = true;
		}
		
		return result;
	} // validate


	/**
	 * Validate rule with a value.
	 * <p>
	 * Equality is checked on the numeric values.
	 * @return false if the rule is not valid or the check fails.
	 */
	protected boolean validate( Messages messages, ConditionType rule, DataExtractor.Value value, double compareWith ) {
		boolean result = false;

		double v = value.getDouble();
		switch ( getType( messages, rule ) ) {
		case EQUAL:
			// This compares doubles exactly, so 0.1 + 0.2 is not EQUAL to 0.3.
			result = v == compareWith;
			break;
		case GREATER:
			result = v > compareWith;
			break;
		case GREATER_EQUAL:
			result = v >= compareWith;
			break;
		case LOWER:
			result = v < compareWith;
			break;
		case LOWER_EQUAL:
			result = v <= compareWith;
			break;
		case NOT_EQUAL:
			result = v != compareWith;
			break;
		}
		
		return result;
	} // validate


	/**
	 * Validate rule with a value.
	 * <p>
	 * @return false if the rule is not valid or the check fails.
	 */
	protected boolean validate( Messages messages, ConditionType rule, DataExtractor.Value value, int compareWith ) {
		boolean result = false;

		int v = value.getInt();
		switch ( getType( messages, rule ) ) {
		case EQUAL:
			result = v == compareWith;
			break;
		case GREATER:
			result = v > compareWith;
			break;
		case GREATER_EQUAL:
			result = v >= compareWith;
			break;
		case LOWER:
			result = v < compareWith;
			break;
		case LOWER_EQUAL:
			result = v <= compareWith;
			break;
		case NOT_EQUAL:
			result = v != compareWith;
			break;
		}
		return result;
	} // validate


	/**
	 * Validate rule with a value.
	 * <p>
	 * @return false if the date is null or blank, the rule is not valid or the check fails.
	 */
	protected boolean validate( Messages messages, ConditionType rule, DataExtractor.Value value, String date ) {
		// A blank compare date fails the rule instead of being parsed into the epoch.
		if ( null == date || 0 == date.trim().length() )
			return false;

		boolean result = false;

		Date original = value.getDate();
		if ( null == original )
			original = convertToDate( value.getQualifier(), messages, value.getString() );

		// The date is parsed with the default locale's date format. An unparseable string is
		// compared as the epoch, and the error is reported under the value's qualifier.
		Date compareWith = convertToDate( value.getQualifier(), messages, date );
		switch ( getType( messages, rule ) ) {
		case EQUAL:
			result = original.equals( compareWith );
			break;
		case GREATER:
			result = original.after( compareWith );
			break;
		case GREATER_EQUAL:
			result = ! original.before( compareWith );
			break;
		case LOWER:
			result = original.before( compareWith );
			break;
		case LOWER_EQUAL:
			result = ! original.after( compareWith );
			break;
		case NOT_EQUAL:
			result = ! original.equals( compareWith );
			break;
		}
		return result;
	} // validate


	/**
	 * Validate date ( Date ) with a value.
	 * <p>
	 * @return false if compareWith is null, the rule is not valid or the check fails.
	 */
	protected boolean validate( Messages messages, ConditionType rule, DataExtractor.Value value, Date compareWith ) {
		if ( null == compareWith )
			return false;

		boolean result = false;

		Date original = value.getDate();
		if ( null == original )
			original = convertToDate( value.getQualifier(), messages, value.getString() );

		switch ( getType( messages, rule ) ) {
		case EQUAL:
			result = original.equals( compareWith );
			break;
		case GREATER:
			result = original.after( compareWith );
			break;
		case GREATER_EQUAL:
			result = ! original.before( compareWith );
			break;
		case LOWER:
			result = original.before( compareWith );
			break;
		case LOWER_EQUAL:
			result = ! original.after( compareWith );
			break;
		case NOT_EQUAL:
			result = ! original.equals( compareWith );
			break;
		}
		return result;
	} // validate


	/**
	 * Validates a field against the regular expression of the rule.
	 */
	protected boolean validate( Messages messages, String screen, PatternRule rule) {
		String message = rule.getErrormessage();

		String value = this.getExtractor().getValue(rule.getField()).getString();
		// A missing value is matched as "", so a pattern that allows the empty string accepts an
		// empty field. matches() requires the whole string to match: "\\d+" rejects "12a".
		boolean result = isPatternValid( null == value ? "" : value, rule.getPatternString() );

		writeMessage( result, screen, message, messages );
		return result;
	} // validate
			

	/**
	 * Validates the rules of a screen.
	 */
	protected boolean validate( Messages messages, Screen screen ) {
		if ( null == screen )
			return true;

		Rule[] rules = screen.getRule();
		boolean result = true;
		for  ( Rule rule : rules ) {
			result = validate( messages, rule, screen.getName() ) && result;
		}
		return result;
	} // validate


	/**
	 * Returns the screen whose name matches the qualifier, ignoring case, or null.
	 */
	public Screen getScreen( String qualifier ) {
		if ( null == qualifier )
			return null;
		
		Enumeration screens = ruleset.enumerateScreen();
		while ( screens.hasMoreElements() ) {
			Screen screen = (Screen)screens.nextElement();
			// The match ignores case, and the first screen with that name is returned.
			if ( qualifier.equalsIgnoreCase( screen.getName() ) )
				return screen;
		}
		return null;
	} // getScreen


	/**
	 * Liefert die Vergleichsart einer Bedingung, oder 0 wenn sie unbekannt ist.
	 */
	protected static int getType( Messages messages, ConditionType type ) {
		// Returns 0 for null and for unknown types. An unknown type also adds an error without a
		// screen, while the comparison switches then leave the rule failed.
		if ( null == type )
			return 0;
		
		if ( type instanceof Equal ) {
			return EQUAL;
		} else if ( type instanceof Greater ) {
			return GREATER;
		} else if ( type instanceof GreaterEqual ) {
			return GREATER_EQUAL;
		} else if ( type instanceof Lower ) {
			return LOWER;
		} else if ( type instanceof LowerEqual ) {
			return LOWER_EQUAL;
		} else if ( type instanceof NotEqual ) {
			return NOT_EQUAL;
		} else if ( null != messages ) {
			messages.addError((String)null, "unknown condition type " + type.getClass().getName(), null );
		}
		return 0;
	} // getType


	/**
	 * Returns the rule type constant of a rule, or 0 if it is unknown.
	 */
	protected static int getRuleType( Messages messages, Rule type ) {
		// This mirrors the dispatch order of validate(Messages, Rule, String); both must be
		// extended together when a rule type is added.
		if ( null == type )
			return 0;

		if ( type instanceof Not ) {
			return RULE_NOT;
		} else if ( type instanceof Duty ) {
			return RULE_DUTY;
		} else if ( type instanceof Range ) {
			return RULE_RANGE;
		} else if ( type instanceof And ) {
			return RULE_AND;
		} else if ( type instanceof Or ) {
			return RULE_OR;
		} else if ( type instanceof Xor ) {
			return RULE_XOR;
		} else if ( type instanceof ConditionType ) {
			return RULE_CONDITION;
		} else if ( type instanceof PatternRule ) {
			return RULE_PATTERN;
		} else if ( null != messages ) {
			messages.addError((String)null, "unknown rule type " + type.getClass().getName(), null );
		}
		return 0;
	} // getRuleType


	/**
	 * Parses a date string; on failure the epoch is returned and an error is added.
	 */
	private Date convertToDate( String qualifier, Messages messages, String date ) {
		Date result = null;
		try {
			// The string is parsed with the default locale's medium date format. Any text that
			// format rejects ends up as the epoch date and adds an error.
			result = DateFormat.getDateInstance().parse(date);
		} catch ( ParseException parseException ) {
			// The epoch is returned so that callers can keep comparing without a null check; the
			// added error marks the result as invalid.
			result = new Date(0);
			if ( null != messages )
				messages.addError(qualifier,
				      "Kann den gegebenen String nicht in ein g&uuml;ltiges Datum konvertieren.",
				      parseException);
		}
		
		return result;
	} // convertToDate


	/**
	 * Returns the date of a value, parsing its string if no date is held.
	 */
	private Date dateOf( Messages messages, DataExtractor.Value value ) {
		// A value that already holds a Date is used as is, and only its string form is parsed.
		Date original = value.getDate();
		if ( null == original )
			original = convertToDate( value.getQualifier(), messages, value.getString() );
		return original;
	} // dateOf


	/**
	 * Evaluates an value with a pattern.
	 * <p>
  * 
  * @param value  The value to be evaluated with the pattern.
  * @param patternString  The pattern.
  * @return  True if the pattern matches the value.
  */
  private static boolean isPatternValid( String value, String patternString ) {
  	// The pattern is compiled again on every call; an invalid pattern from the ruleset throws here
  	// instead of failing the rule.
  	Pattern pattern = Pattern.compile(patternString);
  	return pattern.matcher(value).matches();
  } // isPatternValid


} // BasisValidator
