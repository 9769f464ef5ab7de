/*
 * Static helpers for list callbacks, dialog-name checks, date and number formatting, day-level
 * date comparison, string checks and cutting, picking the container with the largest ID,
 * serialization-based copying and same-year checks. Formatting goes through the formats returned
 * by UiBeanModification. The class keeps no state of its own. Every method except dialogIsVN is
 * static synchronized, so those calls run one at a time on the VNUtil class lock.
 */
package com.obdelin.esf.projektantrag.vnutil;

import com.obdelin.esf.projektantrag.common.DataContainer;
import com.obdelin.ui.UiBeanModification;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.ListIterator;
import java.util.TreeSet;

public class VNUtil
{
	public static interface ActionOnElement
	{
		public void action(Object element);
	};

	/**
	 * Führt in jedem Element der Liste die Methode action
	 * der doAction - Instanz aus.
	 */
	public synchronized static void action(ArrayList<Object> list, ActionOnElement doAction)
	{
		if(null == list)
		{
			throw new IllegalArgumentException("list was null");
		}

		if(null == doAction)
		{
			throw new IllegalArgumentException("doAction instance was null");
		}

		ListIterator<Object> iterator = list.listIterator();
		while(iterator.hasNext())
		{
			Object object = iterator.next();
			// A null element stops the loop with IllegalStateException, but only after every
			// earlier element has already been passed to doAction.
			if(null == object)
			{
				throw new IllegalStateException("no object in list");
			}

			doAction.action(object);
		}
	}

	public static boolean dialogIsVN(String dialogName)
	{
		// This is an exact, case-sensitive match against three names; a null dialogName throws
		// NullPointerException because equals is called on it.
		return dialogName.equals("chron") || dialogName.equals("evn") || dialogName.equals("zvn");
	}

	public static synchronized String formatDate(Date date)
	{
		// Null yields the text "null" and a zero timestamp yields Date.toString(), so only other
		// dates use the UiBeanModification date format.
		if(null == date)
		{
			return "null";
		}
		else if(0 == date.getTime())
		{
			return date.toString();
		}

		return UiBeanModification.getDateFormat().format(date);
	}

	public synchronized static String formatCurrency(double value)
	{
		return UiBeanModification.getDecimalFormat().format(value);
	}

	/**
	 * This uses the same decimal format as formatCurrency, so both methods return identical text
	 * for the same value.
	 */
	public synchronized static String formatDecimal(double value)
	{
		return UiBeanModification.getDecimalFormat().format(value);
	}

	public synchronized static boolean dateSmallerThanDate(Date smaller, Date larger, boolean equal)
	{
		// A missing upper bound counts as later than anything, while a null smaller makes getTime
		// throw NullPointerException.
		if(null == larger)
		{
			return true;
		}

		boolean result = false;

		// 86400000 ms = one day
		if(smaller.getTime() + 86400000L < larger.getTime())
		{
			result = true;
		}
		else if(smaller.getTime() - 86400000L < larger.getTime())
		{
			// Within one day either way, calendar days decide. On the same day the equal flag is
			// returned, e.g. 08:00 and 20:00 of one day with equal false give false. On different
			// days the timestamps decide, e.g. 23:00 and 01:00 the next day give true. If smaller
			// is a day or more after larger, the result stays false.
			Calendar cSmaller = Calendar.getInstance();
			cSmaller.setTime(smaller);

			Calendar cLarger = Calendar.getInstance();
			cLarger.setTime(larger);
			if(isSameDay(cSmaller, cLarger))
			{
				result = equal;
			}
			else
			{
				result = (smaller.getTime() < larger.getTime());
			}
		}

		return result;
	}

	public synchronized static boolean isSameDay(Calendar one, Calendar two)
	{
		return (one.get(Calendar.YEAR) == two.get(Calendar.YEAR) &&
		        one.get(Calendar.MONTH) == two.get(Calendar.MONTH) && one.get(Calendar.DAY_OF_MONTH) == two.get(Calendar.DAY_OF_MONTH));
	}

	public synchronized static boolean isEmpty(String string)
	{
		// Strings that contain only whitespace count as empty.
		return null == string || 0 == string.trim().length();
	}

	public synchronized static String cutString(String text, int len)
	{
		String t = text;

		// Text longer than len keeps its first len characters plus "...", so the result is len + 3
		// characters long; null is returned unchanged.
		if(null != text && text.length() > len)
		{
			t = text.substring(0, len) + "...";
		}

		return t;
	}

	public synchronized static DataContainer getDataContainerWithMaxIDOrNull(ArrayList<DataContainer> list)
	{
		Comparator<DataContainer> idComp = new Comparator<DataContainer>()
		{

			@Override
			public int compare(DataContainer o1, DataContainer o2)
			{
				if(o1.getID() < o2.getID())
				{
					return -1;
				}
				else if(o1.getID() > o2.getID())
				{
					return 1;
				}

				return 0;
			}
		};

		TreeSet<DataContainer> treeSet = new TreeSet<DataContainer>(idComp);
		treeSet.addAll(list);

		DataContainer maxDataContainer = null;
		int maxID = 0;
		// The scan starts with maxID 0, so only IDs above 0 can win. An empty list, or a list
		// whose IDs are all 0 or below, gives null. For IDs 3, 7, 7 the first 7 is returned.
		for(int i = 0; i < list.size(); i++)
		{
			DataContainer currentDataContainer = list.get(i);
			int currentID = currentDataContainer.getID();

			if(currentID > maxID)
			{
				maxID = currentID;
				maxDataContainer = currentDataContainer;
			}
		}

		return maxDataContainer;
	}

	public synchronized static Date maximum(Date one, Date two)
	{
		// If both dates are null the result is null; if both times are equal, one is returned.
		if(null == one)
		{
			return two;
		}
		else if(null == two)
		{
			return one;
		}

		return (one.getTime() < two.getTime()) ? two : one;
	}

	public synchronized static Object deepCopy(Serializable source) throws IOException, ClassNotFoundException
	{
		// The copy is made by writing the object graph to a byte array and reading it back. Any
		// non-serializable object reachable from source makes writeObject throw.
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bos);
		out.writeObject(source);
		out.flush();
		out.close();

		ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bos.toByteArray()));
		Object copy = in.readObject();

		return copy;
	}

	public synchronized static boolean liegtPruefdatumInBezugsjahr(Date bezugsdatum, Date pruefdatum)
	{
		// Only calendar years are compared, e.g. 1 January and 31 December of the same year give
		// true.
		if(pruefdatum == null || bezugsdatum == null)
			return false;

		Calendar bezugsdatumCal = Calendar.getInstance();
		bezugsdatumCal.setTime(bezugsdatum);

		Calendar pruefdatumCal = Calendar.getInstance();
		pruefdatumCal.setTime(pruefdatum);

		return pruefdatumCal.get(Calendar.YEAR) == bezugsdatumCal.get(Calendar.YEAR);
	}
}
