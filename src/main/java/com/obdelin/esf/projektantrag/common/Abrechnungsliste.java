/*
 * Keeps a master list of billing entries plus an optional display list that holds a sorted and/or
 * filtered view of them. Subclasses load entries through storeOriginalList or add and remove. sort
 * copies the master into the display list on first use and reorders it with a quicksort, reversing
 * it for descending order. Subclasses build filter ranges through initRanges and the minMax
 * helpers, and doFilter keeps the entries that pass every range, then reapplies the stored sort
 * field and direction. doNotFilter and clear drop the display list, so retrieveDisplayList falls
 * back to the master list.
 */
package com.obdelin.esf.projektantrag.common;

import com.obdelin.esf.projektantrag.ESFUtil;
import com.obdelin.esf.projektantrag.IPositionsArt;
import com.obdelin.esf.projektantrag.PositionEinnahme;
import com.obdelin.esf.projektantrag.PositionKosten;
import com.obdelin.ui.vn.TableListString;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.ListIterator;
import java.util.TreeSet;

/** A list of AbrechnungsEintrag entries that can be sorted and filtered. */
public abstract class Abrechnungsliste extends DataContainer
implements TableListString
{
   /**the one and only list.*/
   private ArrayList<AbrechnungsEintrag> originalList = new ArrayList<AbrechnungsEintrag>();
   /**if the displayList is null, use originalList*/
   private ArrayList<AbrechnungsEintrag> displayList = null;
   /**
    * Remembered between calls so that storeOriginalList and doFilter can sort again by the last
    * chosen field.
    */
   private AbrechnungsEintrag.FIELDS sortfield = AbrechnungsEintrag.FIELDS.LFDNR;
   private boolean desc;
   
   /**
    * Returns the master list field itself, so changes made by the caller act directly on this
    * container.
    */
   public final ArrayList retrieveOriginalList() 
   { 
      return originalList; 
   }
   
   protected final void storeOriginalList(ArrayList originalList) 
   { 
      // A null list is ignored and the current entries stay in place.
      if (originalList == null)
         return;
      destroy(this.originalList);
      this.originalList = originalList;
      // The display list must be reset before sorting, otherwise sort could return early when the
      // field and direction are unchanged and keep the old entries.
      displayList = null;
      addParentReference(this.originalList);
      // Always sorts ascending, so desc becomes false once the new list is non-empty.
      sort(sortfield, false);
   }

   /**
    * On first use (no display list) it copies the master list and sorts it without further checks;
    * an empty master returns early and leaves the display list null and the sort state unchanged.
    * Once a display list exists, a request for the same field and direction does nothing.
    */
   public void sort(AbrechnungsEintrag.FIELDS field, boolean desc)
   {
      if (displayList == null)
      {
         if (originalList.size() == 0)
            return;
         displayList = new ArrayList(originalList.size());
         displayList.addAll(originalList);
      }
      else
      {
         if (sortfield == field && this.desc == desc)
            return;
         else
         {
            // A field that is null in every displayed entry is skipped, so the current order and
            // the stored sort state are kept.
            if (! hasAtLeastOneValue(field))
            {
               return;
            }
         }
      }
      // The list is always sorted ascending first; descending order is then produced by reversing
      // the sorted list.
      quickSort(displayList, 0, displayList.size() - 1, field);
      if (desc)
         displayList = revert(displayList);
      sortfield = field;
      this.desc = desc;
   }
   
   private boolean hasAtLeastOneValue(AbrechnungsEintrag.FIELDS field)
   {
      for(AbrechnungsEintrag eintrag : displayList)
         if (eintrag.returnField(field) != null)
            return true;
      return false;
   }
   /**
    * Builds a new list by walking the input from its end, leaving the input unchanged.
    */
   private ArrayList<AbrechnungsEintrag> revert(ArrayList<AbrechnungsEintrag> in)
   {
      ArrayList<AbrechnungsEintrag> out = new ArrayList(in.size());
      for(ListIterator<AbrechnungsEintrag> it = in.listIterator(in.size());it.hasPrevious();)
         out.add(it.previous());
      return out;
   }
   /**some shortcut taken to speed things up*/
   private void quickSort(ArrayList<AbrechnungsEintrag> list, int indexLow, int indexHigh, AbrechnungsEintrag.FIELDS field)
   {
      // Ranges of zero or one element return at once, and a two-element range is settled with a
      // single comparison and swap.
      int low = indexLow;
      int high = indexHigh;
      if (low >= high)
         return;
      if (low == high - 1)
      {
         if (compare(list.get(low), list.get(high), field) > 0)
         {
            AbrechnungsEintrag temp = list.get(low);
            list.set(low, list.get(high));
            list.set(high, temp);
         }
         return;
      }
      // The element at the middle index becomes the pivot and is parked at the high end; for low 0
      // and high 4 the pivot comes from index 2.
      AbrechnungsEintrag pivot = list.get((low + high) /2);
      list.set((low + high)/2, list.get(high));
      list.set(high, pivot);
      // low moves right past elements not greater than the pivot, and high moves left past
      // elements not smaller than it; the misplaced pair is then swapped until the two pointers
      // meet.
      while (low < high)
      {
         while((compare(list.get(low), pivot, field) <= 0) && low < high)
            low++;
         while (compare(list.get(high), pivot, field) >= 0 && low < high)
            high--;
         if ( low < high)
         {
            AbrechnungsEintrag temp = list.get(low);
            list.set(low, list.get(high));
           list.set(high, temp);
         }
      }
      // Here low equals high. The element at the meeting point goes to the end slot and the pivot
      // takes the meeting point, which is then left out of both recursive calls.
      list.set(indexHigh, list.get(high));
      list.set(high, pivot);
      quickSort(list, indexLow, low-1, field);
      quickSort(list, high + 1, indexHigh, field);
   }
   /**compares the given field of two entries; the sign of the result gives the order.
    *be aware of the asymmetry of null values here: a null on either side returns 1*/
   private double compare(AbrechnungsEintrag ae1, AbrechnungsEintrag ae2, AbrechnungsEintrag.FIELDS field)
   {
      Object o1 = ae1.returnField(field);
      Object o2 = ae2.returnField(field);
      if (o1 == null)   
         return 1;
      if (o2 == null)
         return 1;
      // Numbers and dates return their difference, so only the sign matters; for example, Doubles
      // 2.5 and 4.0 give -1.5. Strings compare without regard to case, and a pair of mismatched
      // types returns 0.
      if (o1 instanceof Integer && o2 instanceof Integer)
         return ((Integer)o1).intValue() - ((Integer)o2).intValue();
      else if (o1 instanceof Double && o2 instanceof Double)
         return ((Double)o1) - ((Double)o2);
      else if (o1 instanceof java.util.Date && o2 instanceof java.util.Date)
         return ((java.util.Date)o1).getTime()  - ((java.util.Date) o2).getTime();
      else if (o1 instanceof PositionKosten && o2 instanceof PositionKosten)
         return ((PositionKosten) o1).compare((PositionKosten) o2);
      else if (o1 instanceof PositionEinnahme && o2 instanceof PositionEinnahme)
         return ((PositionEinnahme) o1).compare((PositionEinnahme) o2);
      else if (o1 instanceof String && o2 instanceof String)
         return ((String) o1).compareToIgnoreCase((String) o2);
      else
         return 0;
   }
  
   /**
    * The filtered or sorted view if one exists, otherwise the master list.
    */
   public ArrayList retrieveDisplayList() 
   { 
      if (displayList != null)
         return displayList;
      return originalList;
   }
      
   /**creates a new ID: one above the highest ID in the list, 0 for an empty list*/
   public int createID()
   {
      // For IDs 3, 7 and 5 the loop finds 7 and returns 8.
      if (originalList.size() == 0)
         return 0;
      int maxID = -1;
      for(DataContainer datacontainer : originalList)
      {
         int id = datacontainer.getID();
         if (id > maxID)
            maxID =id;
      }
      maxID++;
      return maxID;
   }
   
   /**
    * A null value means no filter is active, and doFilter then does nothing.
    */
   protected HashSet<Range> ranges;
   /** value range of one field used for filtering.
    * the outer Range-Class is used as an element of the HashSet
    * and cast on the inside whenever necessary*/
   public class Range<T>
   {
      private AbrechnungsEintrag.FIELDS field;
      
      private T lowerBound;
      private T upperBound;
      public Range(AbrechnungsEintrag.FIELDS field)
      {
         this.field = field;
      }
      /**
       * Holds the distinct non-null values seen for the field in sorted order; reset, getMin and
       * getMax read from it.
       */
      private TreeSet<T> values = new TreeSet<T>();
      public AbrechnungsEintrag.FIELDS getField()
      {
         return field;
      }
      public void addValue(T value)
      {
         if (value != null)
            values.add(value);
      }
      public TreeSet<T> getValues()
      {
         return values;
      }
      public T getLowerBound()
      {
         return lowerBound;
      }
      public T getUpperBound()
      {
         return upperBound;
      }
      /**
       * Each setter calls swapBounds, so setting one bound below the other exchanges the two
       * bounds.
       */
      public void setLowerBound(T o)
      {
         lowerBound = o;
         swapBounds();
      }
      public void setUpperBound(T o)
      {
         upperBound = o;
         swapBounds();
      }
      private void swapBounds()
      {
         // Bounds are compared only once both are set. Integer and Double fields are compared
         // numerically according to the field type, and other values are swapped only when the
         // lower bound is an IPositionsArt and its compare returns exactly 1. Date bounds are
         // never reordered here.
         if (upperBound == null || lowerBound == null)
            return;
         if (field.getType().equals(Integer.class) || field.getType().equals(int.class))
         {
            Integer low = (Integer) lowerBound;
            Integer high = (Integer) upperBound;
            if (low > high)
               swap();
         }
         else if (field.getType().equals(Double.class) || field.getType().equals(double.class))
         {
            double low = ((Double) lowerBound).doubleValue();
            double high = ((Double) upperBound).doubleValue();
            if (low > high)
               swap();
         }
         else if (lowerBound instanceof IPositionsArt && ((IPositionsArt) lowerBound).compare((IPositionsArt) upperBound) == 1)
            swap();
      }
      private void swap()
      {
         T swap = lowerBound;
         lowerBound = upperBound;
         upperBound = swap;
      }
      public boolean test(IFilterable f)
      {
         // A value of any type not handled below, including null, passes the test. Date, Double
         // and Integer values need both bounds to be set.
         Object o = f.returnField(field);
         // Both bounds are inclusive; this relies on compare returning exactly -1 or 1 for
         // out-of-order values.
         if (o instanceof IPositionsArt)
            if (((IPositionsArt) o).compare((IPositionsArt) lowerBound) == -1)
               return false;
            else if (((IPositionsArt) o).compare((IPositionsArt) upperBound) == 1)
               return false;
            else
               return true;
         else if (o instanceof java.util.Date)
         {
         	// Dates earlier than one day (86400000 ms) after the epoch always pass, whatever the
         	// bounds are.
         	if (((java.util.Date) o).before(new java.util.Date(86400000L)))
         		return true;
         	else if (((java.util.Date) o).before((java.util.Date) lowerBound))
         		return false;
         	else if (((java.util.Date) o).after((java.util.Date) upperBound))
         		return false;
         	else 
         		return true;
         }
         else if (o instanceof Double)
         {
            if ((Double) o < (Double) lowerBound)
               return false;
            else if ((Double) o > (Double) upperBound)
               return false;
            else
               return true;
         }
         else if (o instanceof Integer)
            if (((Integer) o).intValue() < ((Integer) lowerBound).intValue())
               return false;
            else if (((Integer) o).intValue() > ((Integer) upperBound).intValue())
               return false;
            else
               return true;
         else if (o instanceof String)
         	return true;
         return true;
      }
      public void reset()
      {
         // Restores the bounds to the full span of the collected values; an empty range keeps its
         // current bounds.
         if (values.size() > 0)
         {
            lowerBound = values.first();
            upperBound = values.last();
         }
      }
      public T getMin()
      {
         if (values.size() == 0)
            return null;
         return values.first();
      }
      public T getMax()
      {
         if (values.size() == 0)
            return null;
         return values.last();
      }
   }
  
   
	public void doFilter()
	{
		if (ranges == null)
			return;
		// The ranges are applied one after another to a copy of the master list, so an entry must
		// pass all of them (AND).
		ArrayList<IFilterable> tmpList = new ArrayList(originalList.size());
		for(AbrechnungsEintrag eintrag : originalList)
			tmpList.add(eintrag);
		for(Range range : ranges)
			tmpList = filter(tmpList, range);
		displayList = new ArrayList(tmpList.size());
		for(IFilterable filterable : tmpList)
			displayList.add((AbrechnungsEintrag) filterable);
		// Sorts again by the stored field and direction; unlike sort, this does not check whether
		// the field has any values.
		quickSort(displayList, 0, displayList.size() - 1, sortfield);
		if (desc)
			displayList = revert(displayList);
	}
	private ArrayList<IFilterable> filter(ArrayList<IFilterable> list, Range range)
	{
		ArrayList<IFilterable> results = new ArrayList(list.size());
		for(IFilterable filterable : list)
			if (range.test(filterable))
				results.add(filterable);
		return results;
	}
	/**
	 * Also discards any sorted view, so the display falls back to the master list in its stored
	 * order.
	 */
	public void doNotFilter()
	{
		ranges = null;
		displayList = null;
	}
   /**
    * Subclasses collect a Range per field from their entries; the two flags are passed through
    * unchanged to the subclass implementation.
    */
   public abstract HashSet<Range> initRanges(boolean zuordnungFiltern, boolean erfassungFiltern);
    
   /**
    * Adds the position to the range's values and widens the bounds if it lies outside them; this
    * relies on compare returning exactly -1 or 1.
    */
   protected void minMaxPos(PositionKosten poko, Range<PositionKosten> range)
   {
   	if (poko == null)
   		return;
   	range.addValue(poko);
   	if (range.getLowerBound() == null || poko.compare(range.getLowerBound()) == -1)
   		range.setLowerBound(poko);
   	if (range.getUpperBound() == null || poko.compare(range.getUpperBound()) == 1)
   		range.setUpperBound(poko);
   }
    	
   protected void minMaxDate(java.util.Date date, Range<java.util.Date> range)
   {
   	if (date == null)
   		return;
   	// set(year, month, day) keeps the current time of day, so the cutoff falls at the current
   	// clock time on that day (month 0 is January); any earlier date is left out of the range.
   	Calendar cal = Calendar.getInstance();
   	cal.set(2000,0,1);
   	if (date.before(cal.getTime()))
   		return;
   	range.addValue(date);
   	if (range.getLowerBound() == null || date.before(range.getLowerBound()))
   		range.setLowerBound(date);
   	if (range.getUpperBound() == null || date.after(range.getUpperBound()))
   		range.setUpperBound(date);
   }
   
   /**
    * Records the value and widens the bounds; the first call sets both bounds to that value.
    */
   protected void minMaxInt(int i, Range<Integer> range)
   {
      range.addValue(i);
      if (range.getLowerBound() == null || i < range.getLowerBound().intValue())
         range.setLowerBound(new Integer(i));
      if (range.getUpperBound() == null || i > range.getUpperBound().intValue())
         range.setUpperBound(new Integer(i));
   }
   protected void minMaxDouble(double d, Range<Double> range)
   {
      range.addValue(d);
      if (range.getLowerBound() == null || d < range.getLowerBound().doubleValue())
         range.setLowerBound(new Double(d));
      if (range.getUpperBound() == null || d > range.getUpperBound().doubleValue())
         range.setUpperBound(new Double(d));
   }
   /**
    * A new entry is appended at the end of an existing display list, without sorting it and
    * without checking the active ranges, so the view is only re-sorted by the next sort or
    * doFilter call.
    */
   protected int add(AbrechnungsEintrag eintrag)
   {
      int result = ESFUtil.add(originalList, eintrag, this);
      if (displayList != null && ! displayList.contains(eintrag))
         displayList.add(eintrag);
      return result;
   }
   protected void remove(int index)
   {
      // The display list drops the same object only if the master list actually removed one.
      Object removed = ESFUtil.remove(originalList, index);
      if (displayList != null && removed != null)
      	displayList.remove(removed);
   }

   /**
    * Returns the position in the master list, not in the display list, of the first entry with
    * that running number, or -1 if none matches.
    */
   public int getIndexByLfdNr(int lfdNr)
	{
		int index = -1;
		if (originalList != null)
			for (AbrechnungsEintrag eintrag : originalList)
			{
				index++;
				if (eintrag.getLaufendeNummer() == lfdNr)
					return index;
			}
		return -1;
	}	
   public final void clear()
   {
   	// Unlike storeOriginalList, this neither destroys the old entries nor resets the sort field,
   	// direction or ranges.
   	originalList = new ArrayList();
   	if (displayList != null)
   		displayList = null;
   }
}
