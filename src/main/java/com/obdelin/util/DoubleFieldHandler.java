/*
 * Converts Double fields to and from German-style text with grouping and two decimal places, for
 * use as a Castor field handler. Both conversions share one static DecimalFormat, and parsing
 * falls back to Java's plain number syntax, then to NaN.
 */
package com.obdelin.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.Locale;

import org.apache.log4j.Logger;
import org.exolab.castor.mapping.GeneralizedFieldHandler;

/**
 * DoubleFieldHandler for DecimalFormat.
 * 
 */
public class DoubleFieldHandler extends GeneralizedFieldHandler {

   private static Logger LOG = Logger.getLogger(DoubleFieldHandler.class);

   /**
    * German symbols make '.' the grouping mark and ',' the decimal mark, so 1234567.891 formats as
    * "1.234.567,89".
    */
   private static DecimalFormat decimalFormat = new DecimalFormat(
      "#,###,###,##0.00", new DecimalFormatSymbols(Locale.GERMANY));

   /**
    * (non-Javadoc)
    * 
    * @see org.exolab.castor.mapping.GeneralizedFieldHandler#convertUponGet
    *      (java.lang.Object)
    */
   @Override
   public Object convertUponGet(Object value) {
      if (value == null) {
         return null;
      }

      return decimalFormat.format(((Double) value).doubleValue());
   }

   /**
    * (non-Javadoc)
    * 
    * @see org.exolab.castor.mapping.GeneralizedFieldHandler#convertUponSet
    *      (java.lang.Object)
    */
   @Override
   public Object convertUponSet(Object value) {
      if (value == null) {
         return null;
      }

      try {
         // For example, "1.234,5" parses to 1234.5.
         return new Double(decimalFormat.parse((String) value).doubleValue());
      } catch (ParseException e) {
         try {
            // Reached only when the German format cannot parse the start of the string.
            return Double.valueOf((String) value);
         }
         catch (NumberFormatException nfe) {
            LOG.error(nfe.getMessage(), nfe);
            // Returns NaN rather than throwing, so a bad value is logged and does not stop the
            // conversion.
            return Double.NaN;
         }
      }
   }

   /**
    * (non-Javadoc)
    * 
    * @see org.exolab.castor.mapping.GeneralizedFieldHandler#getFieldType()
    */
   @Override
   public Class getFieldType() {
      return Double.class;
   }

   /**
    * Get the current used decimal format.
    * 
    * @return {@link DecimalFormat}
    */
   public static DecimalFormat getDecimalFormat() {

      // Returns the shared instance itself, so any change to it alters both conversions.
      return decimalFormat;
   }
   
   
}
