/*
 * Resolves dotted qualifiers to values in a pool of beans and wraps each result in a value object
 * that converts on demand. The pool is a HashMap installed by addData, which has to run before
 * getValue. The first segment of a qualifier selects the bean, and the rest is handed to
 * UiBeanModification.getValueWithType. Lookup failures are returned as invalid values carrying the
 * exception rather than thrown, except for a few cases noted below. Conversions that cannot parse
 * fall back to sentinels such as MIN_VALUE or null.
 */
package com.obdelin.esf.projektantrag.validate;

import com.obdelin.ui.UiBeanModification;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class MyExtractor  implements DataExtractor {

	/**
	 * German symbols, so "1.234,56" parses as 1234.56.
	 */
	private static final DecimalFormat decimalFormat = new DecimalFormat("#,###,###,##0.00",new DecimalFormatSymbols(Locale.GERMANY));
	
	private class MyValue implements DataExtractor.Value {

		/**
		 * Becomes true only through the value constructor with a non-null value;
		 * exception-carrying instances stay invalid.
		 */
		private boolean valid = false;
		private String qualifier = null;
		private Object value	 = null;
		private Exception exception = null;

		private MyValue(String qualifier) {
			this.qualifier = qualifier;
		}
		MyValue(String qualifier, Exception exception) {
			this(qualifier);
			this.exception = exception;
		}

		MyValue(String qualifier, Object value) {
			this(qualifier);
			this.value = value;
			valid = value != null;
		}
	
		/* (non-Javadoc)
		 * @see com.obdelin.esf.projektantrag.validate.DataExtractor.Value#getBoolean()
		 */
		public boolean getBoolean() {
			if (value instanceof Boolean)
				return ((Boolean)value).booleanValue();
			// Any other object counts as true only if its text is "true", ignoring case.
			return Boolean.valueOf(value.toString()).booleanValue();
		}

		/* (non-Javadoc)
		 * @see com.obdelin.esf.projektantrag.validate.DataExtractor.Value#getException()
		 */
		public Exception getException() {
			return exception;
		}

		/* (non-Javadoc)
		 * @see com.obdelin.esf.projektantrag.validate.DataExtractor.Value#isValid()
		 */
		public boolean isValid() {
			return valid;
		}

		/* (non-Javadoc)
		 * @see com.obdelin.esf.projektantrag.validate.DataExtractor.Value#isNull()
		 */
		public boolean isNull() {
			// Treats an empty string the same as a missing value.
			return null == value || 0 == value.toString().length();
		}

		/* (non-Javadoc)
		 * @see com.obdelin.esf.projektantrag.validate.DataExtractor.Value#getQualifier()
		 */
		public String getQualifier() {
			return qualifier;
		}

		/* (non-Javadoc)
		 * @see com.obdelin.esf.projektantrag.validate.DataExtractor.Value#getDouble()
		 */
		public double getDouble() {
			if (value instanceof Double)
				return ((Double)value).doubleValue();
			try {
				// Tries the German format first, then plain Java notation; the result of a
				// successful parse is returned as is.
				return decimalFormat.parse(value.toString()).doubleValue();	
			} catch (Throwable e) {}
			try {
				return Double.valueOf(value.toString()).doubleValue();
			} catch (Throwable x) {}
			// Double.MIN_VALUE is the smallest positive double, not a negative number, so callers
			// must not treat it as below zero.
			return Double.MIN_VALUE;
		}

		/* (non-Javadoc)
		 * @see com.obdelin.esf.projektantrag.validate.DataExtractor.Value#getFloat()
		 */
		public float getFloat() {
			if (value instanceof Float)
				return ((Float)value).floatValue();
			try {
				// Unlike getDouble, only plain Java notation is accepted here, so "1,5" yields
				// Float.MIN_VALUE.
				return Float.parseFloat(value.toString());
			} catch (NumberFormatException x) {}
			return Float.MIN_VALUE;
		}

		/* (non-Javadoc)
		 * @see com.obdelin.esf.projektantrag.validate.DataExtractor.Value#getObject()
		 */
		public Object getObject() {
			return value;
		}

		/* (non-Javadoc)
		 * @see com.obdelin.esf.projektantrag.validate.DataExtractor.Value#getArray()
		 */
		public Value[] getArray() {
			// Each element is wrapped with the parent's qualifier; a non-array value gives an
			// empty array rather than null.
			if (value instanceof Object[]) {
				int length = ((Object[])value).length;
				Value[] values = new Value[length];
				for (int i = 0; i < length; i++) {
					values[i] = new MyValue(qualifier, ((Object[])value)[i]);	
				}
				return values;
			}
			return new Value[0];

		}

		/* (non-Javadoc)
		 * @see com.obdelin.esf.projektantrag.validate.DataExtractor.Value#getAsciiStream()
		 */
		public InputStream getAsciiStream() {
			return null;
		}

		/* (non-Javadoc)
		 * @see com.obdelin.esf.projektantrag.validate.DataExtractor.Value#getBigDecimal()
		 */
		public BigDecimal getBigDecimal() {
			if (value instanceof BigDecimal)
				return (BigDecimal)value;
			try {
				// The BigDecimal string constructor needs plain notation such as "1234.56";
				// grouped German text ends in null.
				return new BigDecimal(value.toString());
			} catch (Throwable x) {}
			return null;
		}

		/* (non-Javadoc)
		 * @see com.obdelin.esf.projektantrag.validate.DataExtractor.Value#getInputStream()
		 */
		public InputStream getInputStream() {
			return null;
		}

		/* (non-Javadoc)
		 * @see com.obdelin.esf.projektantrag.validate.DataExtractor.Value#getByte()
		 */
		public byte getByte() {
			if (value instanceof Byte)
				return ((Byte)value).byteValue();
			try {
				return Byte.parseByte(value.toString());
			} catch (NumberFormatException x) {}
			return Byte.MIN_VALUE;
		}

		/* (non-Javadoc)
		 * @see com.obdelin.esf.projektantrag.validate.DataExtractor.Value#getBytes()
		 */
		public byte[] getBytes() {
			// Boxed Byte arrays are unboxed element by element; anything else is encoded from its
			// text with the platform default charset.
			if (value instanceof Byte[]) {
				int length = ((Byte[])value).length;
				byte[] bytes = new byte[length];
				for (int i = 0; i < length; i++) {
					bytes[i] = ((Byte[])value)[i].byteValue();	
				}
				return bytes;				
			}
			return value.toString().getBytes();
		}

		/* (non-Javadoc)
		 * @see com.obdelin.esf.projektantrag.validate.DataExtractor.Value#getCharacterReader()
		 */
		public Reader getCharacterReader() {
			return null;
		}

		/* (non-Javadoc)
		 * @see com.obdelin.esf.projektantrag.validate.DataExtractor.Value#getDate()
		 */
		public Date getDate() {
			if (value instanceof Date)
				return (Date)value;
			try {
				// DateFormat.getInstance uses the default locale's short date and time style; text
				// in another form gives null.
				return DateFormat.getInstance().parse(value.toString());
			} catch (ParseException x) {}
			return null;			
		}

		/* (non-Javadoc)
		 * @see com.obdelin.esf.projektantrag.validate.DataExtractor.Value#getInt()
		 */
		public int getInt() {
			if (value instanceof Integer)
				return ((Integer)value).intValue();
			try {
				return Integer.parseInt(value.toString());
			} catch (NumberFormatException x) {}
			return Integer.MIN_VALUE;
		}

		/* (non-Javadoc)
		 * @see com.obdelin.esf.projektantrag.validate.DataExtractor.Value#getLong()
		 */
		public long getLong() {
			if (value instanceof Long)
				return ((Long)value).longValue();
			try {
				return Long.parseLong(value.toString());
			} catch (Throwable x) {}
			return Long.MIN_VALUE;
		}

		/* (non-Javadoc)
		 * @see com.obdelin.esf.projektantrag.validate.DataExtractor.Value#getShort()
		 */
		public short getShort() {
			if (value instanceof Short)
				return ((Short)value).shortValue();
			try {
				return Short.parseShort(value.toString());
			} catch (Throwable x) {}
			return Short.MIN_VALUE;
		}

		/* (non-Javadoc)
		 * @see com.obdelin.esf.projektantrag.validate.DataExtractor.Value#getString()
		 */
		public String getString() {
			return null == value ? null : value.toString();
		}

		/* (non-Javadoc)
		 * @see com.obdelin.esf.projektantrag.validate.DataExtractor.Value#getTime()
		 */
		public Time getTime() {
			if (value instanceof Time)
				return (Time)value;
			try {
				// Time.valueOf accepts only hh:mm:ss, and Timestamp.valueOf below accepts only
				// yyyy-mm-dd hh:mm:ss with optional fraction; anything else gives null.
				return Time.valueOf(value.toString());
			} catch (Throwable x) {}
			return null;
		}

		/* (non-Javadoc)
		 * @see com.obdelin.esf.projektantrag.validate.DataExtractor.Value#getTimestamp()
		 */
		public Timestamp getTimestamp() {
			if (value instanceof Timestamp)
				return (Timestamp)value;
			try {
				return Timestamp.valueOf(value.toString());
			} catch (Throwable x) {}
			return null;			
		}

		/* (non-Javadoc)
		 * @see com.obdelin.esf.projektantrag.validate.DataExtractor.Value#getUnicodeStream()
		 */
		public InputStream getUnicodeStream() {
			return null;
		}

		/* (non-Javadoc)
		 * @see com.obdelin.esf.projektantrag.validate.DataExtractor.Value#getURL()
		 */
		public URL getURL() {
			return null;
		}
	
	}
	
	/**
	 * Maps bean names to beans; it stays null until addData runs and again after clearDataPool.
	 */
	private HashMap datapool = null; 

	public MyExtractor() {
		super();
	}

	/* (non-Javadoc)
	 * @see com.obdelin.esf.projektantrag.validate.DataExtractor#clearDataPool()
	 */
	public void clearDataPool() {
		datapool = null;
	}

	/* (non-Javadoc)
	 * @see com.obdelin.esf.projektantrag.validate.DataExtractor#addData(java.lang.Object)
	 */
	public void addData(Object object) {
		// The given map replaces the whole pool; nothing is merged with earlier data.
		if (null == object)
			throw new IllegalArgumentException("data object for pool is null");
		if (object instanceof HashMap) {
			this.datapool = (HashMap)object;
			return;		
		}
		throw new IllegalArgumentException("datapool does only accept HashMap instances at the moment");	
	}

	/* (non-Javadoc)
	 * @see com.obdelin.esf.projektantrag.validate.DataExtractor#getValue(java.lang.String)
	 */
	public Value getValue(String qualifier) {
		if (null == qualifier) {
			Exception x = new IllegalArgumentException("qualifier for value is null");
			return new MyValue("", x);	
		}
		// For "antrag.finanzierungsplan.summeGesamt" the bean name is "antrag" and the rest is
		// "finanzierungsplan.summeGesamt". With no dot, or a leading dot (idx 0), the whole string
		// names the bean and the sub-qualifier is null.
		int idx = qualifier.indexOf('.');
		String beanname;
		if (idx > 0) {
			beanname = qualifier.substring(0,idx);
			qualifier = qualifier.substring(idx+1);
		} else {
			beanname = qualifier;
			qualifier = null;
		}
		Object bean = datapool.get(beanname);
		// A missing bean gives an invalid value with an empty qualifier and no lookup is
		// attempted.
		if (bean == null) {
			Exception x = new IllegalArgumentException("no bean found in datapool for qualifier");
			return new MyValue("", x);
		}
		Exception x = null; 
		// Only NullPointerException and ArithmeticException are turned into invalid values; any
		// other exception from the lookup propagates. Results carry the shortened qualifier, not
		// the full input.
		try {
			Object value = UiBeanModification.getValueWithType(bean, qualifier);
			return new MyValue(qualifier, value);	
		} catch (NullPointerException npe) {
			x = npe;
		} catch (ArithmeticException ae) {
			x = ae;
		}
		return new MyValue(qualifier, x);
	}	
	

}
