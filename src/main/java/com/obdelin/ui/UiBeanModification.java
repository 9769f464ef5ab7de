package com.obdelin.ui;

import com.obdelin.esf.Calculator;
import com.obdelin.util.BeanModification;

import java.lang.reflect.InvocationTargetException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

/**
 * Zugriff auf Beans herstellen. Die Klasse UiBeanModification hält einen Wrapper für das Zugreifen auf Beans und deren Methoden bereit.
 * Dabei geht es darum, Elemente von UI-Komponenten mit dem Inhalt der Bean zu synchronisieren, indem Inhalte von der Bean auf die UI-Komponenten
 * und umgekehrt übertragen werden (Eingaben des Benutzers). Werte können aus den Beans über getValue gelesen bzw. in diese über setValue geschrieben werden.
 */
public class UiBeanModification extends BeanModification
{
	private static Logger logger = Logger.getLogger(UiBeanModification.class);

	/**
	 * Markerschnittstelle für Objekte, die über den generischen Bean-Wrapper in thinlet Dialoge geschrieben werden sollen
	 * und dort in der gesamten Instanz verwendet werden (kein Aufsplitten in einzelne Felder erforderlich)
	 */
	public static interface SpecialThinletObject{ 
		/**
		 * Text, der als Label in der GuI verwendet wird
		 */
		public String toString();
	}
	
	/**
	 * @return zentrales Date-Format
	 */
	public static SimpleDateFormat getDateFormat() { return dateFormat; }
	
	/**
	 * @return zentrales Zahlen-Format
	 */
	public static DecimalFormat getDecimalFormat() { return decimalFormat; }
	
	/** Decimal-Format */
	private static final DecimalFormat decimalFormat = new DecimalFormat("#,###,###,##0.00", new DecimalFormatSymbols(Locale.GERMANY));
	/** Date-Format */
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.GERMANY);
	
	/** 
	 * Wert aus einer Bean auslesen.
	 * @param bean Bean-Objekt, auf das zugegriffen werden soll
     * @param property Name der entsprechenden einzulesenden Eigenschaft (&lt;superProperty.&gt;&lt;subProperty&gt;)
     * @throws ArithmeticException Teilungsfehler (Teilung durch Null) mit Exception der Reflection-Klasse 
     * @throws NullPointerException Null-Zeiger
     * @return Wert
	 */
	public static Object getValue(Object bean, String property) throws ArithmeticException, NullPointerException
	{
		String ret = null;
		Object value = getValueWithType(bean, property);
		if (value == null) {
			ret = "";
		} else if (value instanceof SpecialThinletObject) {
			ret = ((SpecialThinletObject) value).toString();
		} else if (value instanceof Double) {
			// NaN is shown as an empty field. Other values use the German pattern, e.g. 1234.5
			// becomes "1.234,50".
			if (((Double)value).isNaN())
				ret = "";
			else
				ret = decimalFormat.format(((Double)value).doubleValue());
		} else if (value instanceof Date) {
			ret = dateFormat.format(value);
		} else {
			ret = value.toString();
		}

		return ret;
	}
	
	/** 
	 * Wert aus einer Bean auslesen. 
	 * @param bean Bean-Objekt, auf das zugegriffen werden soll
     * @param property Name der entsprechenden einzulesenden Eigenschaft (&lt;superProperty.&gt;&lt;subProperty&gt;)
	 * @throws ArithmeticException Teilungsfehler (Teilung durch Null) mit Exception der Reflection-Klasse 
     * @throws NullPointerException Null-Zeiger
     * @return Wert
	 */
	public static Object getValueWithType(Object bean, String property) throws ArithmeticException, NullPointerException
	{
		Object value = bean;

		// A null bean or property yields null, which getValue shows as an empty string.
		if ((bean != null) && (property != null))
		{
			StringTokenizer st = new StringTokenizer(property,".");
			
			while (st.hasMoreTokens())
			{
				try
				{
					value = getObject(value,st.nextToken());
				}
				catch (ArithmeticException ae)
				{
					throw ae;
				}
				catch (NullPointerException ne)
				{
					throw ne;
				}
				catch (Throwable t)
				{
					// Any other failure is rethrown as a NullPointerException carrying only the
					// message, so callers need to handle just these two types.
					throw new NullPointerException(t.getMessage());
				}
			}
			return value;
		}
		else
			return null;
	}
	
	/** 
	 * Wert in Bean schreiben.
	 * @param bean Bean-Objekt, auf das zugegriffen werden soll
     * @param property Name der entsprechenden zu schreibenden Eigenschaft (&lt;propNamePart1.&gt;&lt;propNamePart2&gt;)
	 * @param value Wert, der geschrieben werden soll
	 */
	public static void setValue(Object bean, String property, Object value) throws InstantiationException, IllegalAccessException, IllegalArgumentException, InvocationTargetException
	{
		String lastprop = null;
		if ((bean != null) && (property != null))
		{
		
			StringTokenizer st = new StringTokenizer(property,".");
			while (st.hasMoreTokens())
			{
				lastprop = st.nextToken();
				// The loop stops before the last token, so bean ends up as the parent of the
				// property being written. For "a.b.c", a and b are read and c is set on b.
				if (!st.hasMoreTokens())
				{
					break;
				}
				try
				{
					if (bean != null)
						bean = getObject(bean,lastprop);
					else
						break;
				} 
				catch (ArithmeticException e) 
				{ 
					logger.error("Fehler während der Ausführung",e); 
					return;
				}
				catch (NullPointerException e) 
				{
					logger.error("Fehler während der Ausführung",e); 
					return;
				}
				catch (Throwable e)
				{
					logger.error("Fehler während der Ausführung",e);
					return;
				}
			}
			
			try {
				if (value instanceof String)
					value = convertParam(bean,lastprop,(String)value);
				setValue(bean,lastprop,value,true);
			}
			catch (NoSuchMethodException e)  {}
		}
	}
	
	/** 
	 * Objekt auslesen.
     * @param property Name der entsprechenden einzulesenden Eigenschaft (propname)
     * @return ausgelesenes Objekt
     */
	private static Object getObject(Object bean, String property) throws Exception
	{
		// This is overwritten at every path step, so after a dotted read it holds the object that
		// owns the final property, not the root bean.
		invokedBean = bean;
		
		Object ret = BeanModification.getValue(bean,property);
		
		return ret;
	}
	
	/** invoked object */
	private static Object invokedBean = null;
	
	public static Object getInvokedBean() { return invokedBean; }
	
	/**
	 * Parameter in Zieltyp konvertieren.
	 * @param bean Bean Objekt
     * @param property Property, in dem konvertiert werden soll
	 * @param value Zeichenkettenwert
	 * @return konvertierter Wert
	 * @exception NoSuchMethodException Methode nicht gefunden
	 */
	private static Object convertParam(Object bean, String property, String value) throws NoSuchMethodException, InstantiationException, IllegalAccessException, IllegalArgumentException, InvocationTargetException
	{
		Object ret;

		if (bean == null)
			return null;

		Class clazz = BeanModification.getType(bean.getClass(), property);
		if (clazz != String.class)
		{
			// Spaces are removed for every target type except String, e.g. "1 234,50" becomes
			// "1234,50" before parsing.
			value = value.replaceAll(" ","");
		}
		ret = value;
		
		if (clazz == Date.class)
		{
			// Empty input and unparseable dates both store null rather than keeping the old value.
			if (value.trim().equals(""))
			{
				ret = null;
			}
			else
			{
				try
				{
					ret = dateFormat.parse(value);
					GregorianCalendar cal = new GregorianCalendar();
					cal.setTime((Date) ret);
					// The pattern takes "dd.MM.yyyy", but a two-digit year such as "1.1.24" parses
					// as year 24. Adding 2000 turns it into 2024, so short input is read as this
					// century.
					if (cal.get(GregorianCalendar.YEAR) < 100)
					{
						cal.add(GregorianCalendar.YEAR,2000);
						ret = cal.getTime();
					}
				}
				catch (ParseException dateEx)
				{
					ret = null;
				}
			}
		}
		else if (clazz == Integer.TYPE || clazz == Integer.class)
		{
			try
			{
				// The Integer constructor does not accept grouping or decimal separators, so
				// "1.000" falls into the catch and becomes 0.
				ret = new Integer(value);
			}
			catch (NumberFormatException intEx)
			{
				ret = new Integer(0);
			}
		}
		else if (clazz == Boolean.TYPE || clazz == Boolean.class)
		{
			try
			{
				// The Boolean constructor never throws here. Any text other than "true" (ignoring
				// case) gives false.
				ret = new Boolean(value);
			}
			catch (Throwable booleanEx)
			{
				ret = new Boolean(false);
			}
		}
		else if (clazz == Double.TYPE || clazz == Double.class)
		{
			try
			{
				// The value is parsed with German symbols, so "1.234,56" gives 1234.56. Text that
				// cannot be parsed gives 0.00.
				ret = new Calculator().round(decimalFormat.parse(value).doubleValue());
			}
			catch (ParseException doubleEx)
			{
				ret = new Double(0.00);
			}
		}
		else if (clazz == Float.TYPE || clazz == Float.class)
		{
			try
			{
				ret = new Float(new Calculator().round(decimalFormat.parse(value).floatValue()));
			}
			catch (ParseException floatEx)
			{
				ret = new Float(0.00);
			}
		}
		else if (clazz == Long.TYPE || clazz == Long.class)
		{
			try
			{
				ret = new Long(value);
			}
			catch (NumberFormatException longEx)
			{
				ret = new Long(0);
			}
		}
		else if (clazz == Short.TYPE || clazz == Short.class)
		{
			try {
				ret = new Short(value);
			} catch (NumberFormatException shortEx) {
				ret = new Short((short) 0);
			}
		}
		else if (clazz == Byte.TYPE || clazz == Byte.class)
		{
			try {
				ret = new Byte(value);
			} catch (NumberFormatException byteEx) {
				ret = new Byte((byte) 0);
			}
		}

		return ret;
	}
}
