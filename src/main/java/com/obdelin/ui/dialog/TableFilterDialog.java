/*
 * Builds a modal filter dialog for an Abrechnungsliste: for each range from list.initRanges whose
 * field has a panel in the layout, that panel is filled with date spinners or with a pair of
 * von/bis comboboxes, chosen by the field's type. Date bounds are written back into the range as
 * soon as a spinner changes, and the spinner limits are then recomputed so the lower date never
 * passes the upper one. Combobox bounds are read back only when the user applies, and then the
 * list's doFilter runs. Resetting restores each range and rebuilds the widgets, and exec opens
 * nothing when no range has any values.
 */
package com.obdelin.ui.dialog;

import com.obdelin.esf.projektantrag.IPositionsArt;
import com.obdelin.esf.projektantrag.PositionEinnahme;
import com.obdelin.esf.projektantrag.PositionKosten;
import com.obdelin.esf.projektantrag.common.AbrechnungsEintrag;
import com.obdelin.esf.projektantrag.common.Abrechnungsliste;
import com.obdelin.esf.projektantrag.common.Abrechnungsliste.Range;
import com.obdelin.esf.projektantrag.common.AusgabenListe;
import com.obdelin.esf.projektantrag.common.UmlageListe;
import com.obdelin.esf.projektantrag.common.VN4;

import java.awt.Color;
import java.io.IOException;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.TreeSet;

import thinlet.Thinlet;

public class TableFilterDialog extends ModalDialog implements Runnable
{
	/**
	 * Thinlet property names used with setString and setInteger on the spinboxes and labels.
	 */
	private static String TEXT	= "text";
	private static String MAX	= "maximum";
	private static String MIN	= "minimum";
	
	private static final String FILE = "/com/obdelin/esf/projektantrag/ui/TableFilterDialog.xml";
	/**
	 * Dialog titles keyed by the concrete list class; a list of any other class passes a null
	 * title to the ModalDialog constructor.
	 */
	private static final HashMap<Class<?>, String> titles =
			new HashMap<Class<?>, String>();
			
	private Abrechnungsliste	list;
	/**
	 * Filter ranges from list.initRanges; spinned and onApply write new bounds into these objects,
	 * and initSelectors reads them to fill the widgets.
	 */
	private HashSet<Range>		ranges;
	
	static
	{
		titles.put(AusgabenListe.class, "Ausgaben filtern");
		titles.put(UmlageListe.class, "Umlagen filtern");
		titles.put(VN4.class, "Einnahmen filtern");
	}
	
	private static final long serialVersionUID = 5273445366030519132L;
	/** the date format to use when displaying dates... */
	private static final SimpleDateFormat dateformat =
			new SimpleDateFormat("dd.MM.yyyy", Locale.GERMANY);
	/** the currency format to use when displaying decimals **/
	private static final NumberFormat currencyformat =
			NumberFormat.getCurrencyInstance(Locale.GERMANY);
	
	/**
	 * The super call loads the layout from FILE first, so initSelectors can find the panels by
	 * field name; zvn goes unchanged to initRanges.
	 */
	public TableFilterDialog(Abrechnungsliste list, boolean zvn) throws IOException
	{
		super(FILE, titles.get(list.getClass()));
		
		this.ranges	= list.initRanges(true, zvn);
		this.list	= list;
		initSelectors();
	}
	
	/**
	 * Set up the date-picker for choosing dates
	 * @param panel			the parent panel
	 * @param range		the range to display
	 */
	@SuppressWarnings("unchecked")
	private void initDateRangeSelector(Object panel, Abrechnungsliste.Range range)
	{
		Object lowerbound	= range.getLowerBound();
		Object upperbound	= range.getUpperBound();
		Object maximum		= range.getMax();
		Object minimum		= range.getMin();

		// A date range without all four dates gets no spinners, and its panel is not made visible
		// here.
		if((lowerbound == null) || (upperbound == null) ||
			(minimum == null) || (maximum == null))
			return;
		// The limits keep the lower date between min and the upper date, and the upper date
		// between the lower date and max; months and days are narrowed only where the neighbouring
		// date shares the year or month.
		Calendar calVon = Calendar.getInstance();
		calVon.setTime((Date) range.getLowerBound());
		Calendar calBis = Calendar.getInstance();
		calBis.setTime((Date) range.getUpperBound());
		Calendar calMax = Calendar.getInstance();
		calMax.setTime((Date) range.getMax());
		Calendar calMin = Calendar.getInstance();
		calMin.setTime((Date) range.getMin());

		Object spinboxVonJahr = find(panel, "vonJahr");
		setString(spinboxVonJahr, TEXT,
				String.valueOf(calVon.get(Calendar.YEAR)));
		setInteger(spinboxVonJahr, MIN, calMin.get(Calendar.YEAR));
		// The lower year may only rise to the current upper year, not to max, so the lower bound
		// cannot be moved past the upper one.
		setInteger(spinboxVonJahr, MAX, calBis.get(Calendar.YEAR));
		
		Object spinboxVonMonat = find(panel, "vonMonat");
		setString(spinboxVonMonat, TEXT,
				String.valueOf(calVon.get(Calendar.MONTH) + 1));
		// Example: min 15.03.2020, lower 01.05.2020, upper 10.08.2020 gives lower months 3 to 8;
		// with upper in 2021 the range would be 3 to 12.
		if (calVon.get(Calendar.YEAR) > calMin.get(Calendar.YEAR)) 
			setInteger(spinboxVonMonat, MIN, 1);
		else
			setInteger(spinboxVonMonat, MIN, calMin.get(Calendar.MONTH) + 1);
		if (calVon.get(Calendar.YEAR) < calBis.get(Calendar.YEAR))
			setInteger(spinboxVonMonat, MAX, 12);
		else 
			setInteger(spinboxVonMonat, MAX, calBis.get(Calendar.MONTH) + 1);
		
		Object spinboxVonTag = find(panel, "vonTag");
		setString(spinboxVonTag, TEXT,
				String.valueOf(calVon.get(Calendar.DAY_OF_MONTH)));
		// When the lower date lies in min's month, its day may not go below min's day; otherwise
		// any day from 1 is allowed.
		if (calMin.get(Calendar.YEAR) >= calVon
				.get(Calendar.YEAR) && calMin.get(Calendar.MONTH) >= calVon
				.get(Calendar.MONTH)) 
			setInteger(spinboxVonTag, MIN,
					calMin.get(Calendar.DAY_OF_MONTH));		
		else
			setInteger(spinboxVonTag, MIN, 1);		
		// The day maximum is the month length, lowered to the upper bound's day when both dates
		// share a month.
		setInteger(spinboxVonTag, MAX, getMaxDaysInMonth(range, false));

		Object spinboxBisJahr = find(panel, "bisJahr");
		setString(spinboxBisJahr, TEXT,
				String.valueOf(calBis.get(Calendar.YEAR)));
		// The upper year may only fall to the current lower year, mirroring the lower side.
		setInteger(spinboxBisJahr, MIN, calVon.get(Calendar.YEAR));
		setInteger(spinboxBisJahr, MAX, calMax.get(Calendar.YEAR));
		
		Object spinboxBisMonat = find(panel, "bisMonat");
		setString(spinboxBisMonat, TEXT,
				String.valueOf(calBis.get(Calendar.MONTH) + 1));
		if (calVon.get(Calendar.YEAR) < calBis.get(Calendar.YEAR)) 
			setInteger(spinboxBisMonat, MIN, 1);
		else
			setInteger(spinboxBisMonat, MIN, calVon.get(Calendar.MONTH) + 1);
		if(calBis.get(Calendar.YEAR) < calMax.get(Calendar.YEAR))
			setInteger(spinboxBisMonat, MAX, 12);
		else
			setInteger(spinboxBisMonat, MAX, calMax.get(Calendar.MONTH) + 1);
		
		Object spinboxBisTag = find(panel, "bisTag");
		setString(spinboxBisTag, TEXT,
				String.valueOf(calBis.get(Calendar.DAY_OF_MONTH)));
		// When both dates share a month, the upper day may not go below the lower day, so the
		// range never inverts through the day spinner.
		if (calVon.get(Calendar.YEAR) >= calBis.get(Calendar.YEAR) && calVon
				.get(Calendar.MONTH) >= calBis.get(Calendar.MONTH))
			setInteger(spinboxBisTag, MIN, 
					calVon.get(Calendar.DAY_OF_MONTH));
		else
			setInteger(spinboxBisTag, MIN, 1);
		setInteger(spinboxBisTag, MAX, getMaxDaysInMonth(range, true));
		
		// The labels show the span each side may move in: the lower bound from min to the current
		// upper bound, and the upper bound from the current lower bound to max.
		Object labelVonMinMax = find(panel, "vonMinMax");
		setString(labelVonMinMax, TEXT, dateformat.format(range.getMin())
				+ " bis " + dateformat.format(range.getUpperBound()));
		Object labelBisMinMax = find(panel, "bisMinMax");
		setString(labelBisMinMax, TEXT, dateformat.format(range.getLowerBound())
				+ " bis " + dateformat.format(range.getMax()));
		
		setBoolean(panel, "visible", true);
	}

	/**
	 * Fills both comboboxes with one choice per value, in the TreeSet's sorted order, and
	 * preselects the entries equal to the current bounds; a bound that equals no value leaves
	 * index 0 selected. The panel is shown only when there was at least one value.
	 */
	@SuppressWarnings("unchecked")
	private void initNumberListSelector(Object panel, Abrechnungsliste.Range range)
	{
		Object comboboxVon	= find(panel, "von");
		// Old choices are removed first, because onReset calls this again on the same comboboxes.
		removeAll(comboboxVon);
		Object comboboxBis	= find(panel, "bis");
		removeAll(comboboxBis);
		
		int index = 0;
		int indexLower = 0;
		int indexUpper = 0;
		Object lowerbound	= (Object) range.getLowerBound();
		Object upperBound	= (Object) range.getUpperBound();
		
		TreeSet<Object> values = (TreeSet<Object>) range.getValues();
		for (Object value : values)
		{
			Object choice = create("choice");
			// Doubles show as German currency text, e.g. 1234.5 as "1.234,50 €". The name keeps
			// String.valueOf, "1234.5", which readInputFromComboBoxes parses back with
			// Double.parseDouble.
			if (value instanceof Double)
				setString(choice, TEXT, currencyformat.format(value));
			else
				setString(choice, TEXT, String.valueOf(value));
			setString(choice, "name", String.valueOf(value));
			setChoice(choice, "alignment", "right");
			setForeground(Color.green);
			setBackground(Color.lightGray);
			
			add(comboboxVon, choice);
			add(comboboxBis, copyChoice(choice));
			
			// Bounds are matched with equals, so a bound selects its entry only when it has the
			// same type and value as one of the values.
			if((lowerbound!=null) && (lowerbound.equals((Object) value)))
				indexLower = index;
			if((upperBound!=null) && (upperBound.equals((Object) value)))
				indexUpper = index;
			index++;
		}
		if(index>0)
		{
			setInteger(comboboxVon, "selected", indexLower);
			setInteger(comboboxBis, "selected", indexUpper);
			setBoolean(panel, "visible", true);
		}
	}

	/**
	 * At this place, we'll handle the events associated with the spinners.
	 * We know which input field to react to, and the input fields value,
	 * but we don't know which kind of field it is connected to (date in our case).
	 * So we first find the correct field in this.ranges, then set the new value and
	 * finally update the lowerbound/upperbound panel data.
	 * @param panel
	 * @param spinbox
	 */
	public void spinned(Object panel, Object spinbox)
	{
		Abrechnungsliste.Range toUpdate = null;
		for(Range range : ranges)
		{
			// A spinbox is traced back to its Range through the panel's name, which is compared to
			// the field name ignoring case.
			if(range.getField().name().equalsIgnoreCase(getString(panel, "name")))
			{
				toUpdate = range;
				break;
			}
		}
		if(toUpdate == null)
			return;
		// The spinbox text must parse as an integer; otherwise Integer.valueOf throws
		// NumberFormatException.
		Integer newVal = Integer.valueOf(getString(spinbox, TEXT));
		Calendar cal = Calendar.getInstance();
		String spinboxName = getString(spinbox, "name");
		// Names starting with bis move the upper bound; all other names move the lower bound.
		if(spinboxName.startsWith("bis"))
		{
			cal.setTime((Date) toUpdate.getUpperBound());
			setDateField(spinboxName, newVal, cal);
			Date d = cal.getTime();
			// Example: with lower 10.05.2021, moving upper to 03.05.2021 leaves upper at
			// 10.05.2021; equal dates are accepted.
			if(!d.before((Date) toUpdate.getLowerBound()))
				toUpdate.setUpperBound(d);
			else // select the lower bound if upper bound would be smaller...
				toUpdate.setUpperBound(toUpdate.getLowerBound());
		}
		else
		{
			cal.setTime((Date) toUpdate.getLowerBound());
			setDateField(spinboxName, newVal, cal);
			Date d = cal.getTime();
			if(!d.after((Date) toUpdate.getUpperBound()))
				toUpdate.setLowerBound(d);
			else // select the upper bound if lower bound would be larger...
				toUpdate.setLowerBound(toUpdate.getUpperBound());
		}
		// Rebuilding recomputes every limit from the new bounds, since moving one side narrows
		// what the other side may reach.
		initDateRangeSelector(panel, toUpdate);
	}
	
	/**
	 * Changes one field of cal in place, chosen by the suffix Tag, Monat or Jahr of the spinbox
	 * name; months arrive 1-based from the spinner. Example: 31.01.2021 with Monat 2 becomes
	 * 28.02.2021, and Tag 31 in April 2021 becomes 30.04.2021.
	 */
	private void setDateField(String spinboxName, Integer newVal, Calendar cal)
	{
		// a day that the new month lacks becomes its last day, it does not roll over
		int day = cal.get(Calendar.DAY_OF_MONTH);
		// The day is parked at 1 while month or year change, so the lenient Calendar cannot carry
		// an overlong day into the next month before the clamp below.
		cal.set(Calendar.DAY_OF_MONTH, 1);
		if(spinboxName.endsWith("Tag"))
		{
			day = newVal;
		}
		else if(spinboxName.endsWith("Monat"))
		{
			cal.set(Calendar.MONTH, newVal - 1);
		}
		else if(spinboxName.endsWith("Jahr"))
		{
			cal.set(Calendar.YEAR, newVal);
		}
		cal.set(Calendar.DAY_OF_MONTH, Math.min(day, cal.getActualMaximum(Calendar.DAY_OF_MONTH)));
	}
	
	/**
	 * initialize the ranges. This method will initialize all available ranges 
	 * for the given list.
	 */
	private void initSelectors()
	{
		for(Abrechnungsliste.Range range : this.ranges)
		{
			AbrechnungsEintrag.FIELDS field = range.getField();
			Class<?> type = field.getType();
			Object panel = find(field.name());
			// Ranges whose field has no panel in the layout, or whose type matches none of the
			// cases, get no widget.
			if(panel == null)
				continue;
			if(type.equals(Date.class))
			{
				initDateRangeSelector(panel, range);
			}
			else if(type.equals(int.class) || type.equals(Integer.class))
			{
				initNumberListSelector(panel, range);
			}
			else if(type.equals(double.class) || type.equals(Double.class))
			{
				initNumberListSelector(panel, range);
			}
			else if(type.equals(Enum.class))
			{
				initPositionsArtSelector(panel, range);
			}
			else
				continue;
		}
	}

	/**
	 * Works like the number selector, but shows each IPositionsArt value through display() and
	 * stores its enum constant name, which readInputFromComboBoxes resolves with valueOf; bounds
	 * are matched by name. A value that is not an IPositionsArt still adds an empty choice and
	 * takes up an index.
	 */
	@SuppressWarnings("unchecked")
	private void initPositionsArtSelector(Object panel, Abrechnungsliste.Range range)
	{
		Object comboboxVon	= find(panel, "von");
		removeAll(comboboxVon);
		Object comboboxBis	= find(panel, "bis");
		removeAll(comboboxBis);
		
		int index = 0;
		int indexlower=0;
		int indexupper=0;
		Enum lowerBound = (Enum) range.getLowerBound();
		Enum upperBound = (Enum) range.getUpperBound();
		
		TreeSet<Object> values = (TreeSet<Object>) range.getValues();
		for (Object value : values)
		{
			Object choice = create("choice");
			setChoice(choice, "alignment", "right");
			if (value instanceof IPositionsArt)
			{
				IPositionsArt positionsart = (IPositionsArt) value;
				setString(choice, TEXT, positionsart.display());
				String name = ((Enum<?>) positionsart).name();
				setString(choice, "name", name);
				if((lowerBound!=null) && name.equals(lowerBound.name()))
					indexlower=index;
				if((upperBound!=null) && name.equals(upperBound.name()))
					indexupper=index;
			}
			// The alignment set last, left, is the one the choice keeps.
			setChoice(choice, "alignment", "left");
			add(comboboxVon, choice);
			add(comboboxBis, copyChoice(choice));
			index++;
		}
		if(index>0)
		{
			setInteger(comboboxVon, "selected", indexlower);
			setInteger(comboboxBis, "selected", indexupper);
			setBoolean(panel, "visible", true);
		}
	}
	
	/** a choice of its own for the second combobox, as a component has one parent */
	private Object copyChoice(Object choice)
	{
		Object copy = create("choice");
		setString(copy, TEXT, getString(choice, TEXT));
		setString(copy, "name", getString(choice, "name"));
		setChoice(copy, "alignment", getChoice(choice, "alignment"));
		return copy;
	}

	/**
	 * Every range is reset, and then all selectors are rebuilt from the restored bounds, so the
	 * widgets show the reset values.
	 */
	public void onReset()
	{
		for(Range range : ranges)
		{
			range.reset();
		}
		initSelectors();
	}
	
	/**
	 * This method refreshes the lower and upper bound of the given range
	 * @param lower
	 * @param range
	 * @param panel
	 */
	@SuppressWarnings("unchecked")
	private void readInputFromComboBoxes(boolean lower, Abrechnungsliste.Range range, Object panel)
	{
		String whichBound = "bis";
		if(lower)
			whichBound = "von";
		AbrechnungsEintrag.FIELDS field = (AbrechnungsEintrag.FIELDS) range.getField();
		Object combobox	= find(panel, whichBound);
		// A missing combobox or an empty selection leaves the bound unchanged.
		if(combobox == null)
			return;
		Object choice	= getSelectedItem(combobox);

		if(choice == null)
			return;
		String selected = getString(choice, "name");
		Object bound = null;

		// Date fields match none of the type cases, so bound stays null and nothing is set; their
		// bounds are already kept current by spinned.
		Class<?> type = field.getType();

		if(type.equals(Integer.class) || type.equals(int.class))
			bound = Integer.parseInt(selected);
		else if(type.equals(Double.class) || type.equals(double.class))
			bound = Double.parseDouble(selected);
		else if(type.equals(Enum.class))
		{
			// Names are tried as PositionKosten first, then as PositionEinnahme; a name that
			// neither enum knows lets the second valueOf throw IllegalArgumentException out of
			// this method.
			try
			{
				bound = (Object) PositionKosten.valueOf(selected);
			}
			catch(IllegalArgumentException e)
			{
				if(bound == null)
					bound = (Object) PositionEinnahme.valueOf(selected);
			}
		}
		if(bound != null)
		{
			if(lower)
				range.setLowerBound(bound);
			else
				range.setUpperBound(bound);
		}
	}

	/**
	 * Both combobox selections are copied into each range before doFilter runs, so the filter sees
	 * the new bounds; super.onApply is called only after filtering.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void onApply()
	{
		for(Range range : ranges)
		{
			AbrechnungsEintrag.FIELDS field = range.getField();
			Object panel = find(field.name());

			readInputFromComboBoxes(true, range, panel);
			readInputFromComboBoxes(false, range, panel);
		}
		list.doFilter();
		super.onApply();
	}
		
	/**
	 * Returns the highest day the lower (end false) or upper (end true) day spinner may reach: the
	 * length of that date's month, lowered to the limit's day when the limit lies in the same
	 * month. The limit for the lower date is the upper bound, and for the upper date it is max.
	 * Example: lower 05.02.2024 and upper 20.02.2024 give 20; with upper in March the result is
	 * 29.
	 */
	private int getMaxDaysInMonth(Range<Date> range, boolean end)
	{
		Date d = (Date) range.getLowerBound();
		if (end)
			d = (Date) range.getUpperBound();
		GregorianCalendar cal = new GregorianCalendar();
		cal.setTime(d);
		int maxDays = cal.getActualMaximum(Calendar.DATE);
		Calendar calMax = Calendar.getInstance();
		if (end)
			calMax.setTime((Date) range.getMax());
		else
			calMax.setTime((Date) range.getUpperBound());
		//
		//Setze maximalen Wert fuer den TableFilterDialog. Maximaler Wert wird auf den Tag des 
		//maximalen Datums gesetzt, falls kein neuer Monat begonnen wurde
		//
		//falls der maximale Tag in diesem Monat vor dem maximalen Tag des
		//maximalen Datums liegt, wird einfach der maximale Tag des aktuellen Monats gespeichert
		//andernfalls wird der maximale Tag des maximalen Datums gesetzt
		//
		//wichtig ist, dass die relevanten Monate und Jahre sich entsprechen
		if((calMax.get(Calendar.YEAR) == cal.get(Calendar.YEAR)) &&
		   (calMax.get(Calendar.MONTH) == cal.get(Calendar.MONTH)))
		{
			int calMaxDays = calMax.get(Calendar.DAY_OF_MONTH);
			if(maxDays>calMaxDays)
				return calMaxDays;
		}
		return maxDays;		
	}
	
	/**
	 * Override EXEC method so if there are no values to filter after, no dialog
	 * gets shown at all
	 */
	@Override
	public int exec()
	{
		boolean hasValues = false;
		for(Range range : ranges)
		{
			if(range.getValues().size() > 0)
			{
				hasValues = true;
				break;
			}
		}
		// 0 is returned without opening the dialog when every range's value set is empty.
		if(!hasValues)
			return 0;
		else
			return super.exec();
	}
}
