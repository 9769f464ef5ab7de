package com.obdelin.util;

import java.util.Calendar;

/**
 * Utils for Datum.
 * 
 */
public final class DateUtils {

   /**
    * Ctor.
    */
   private DateUtils() {

   }

   /**
    * Extend <code>s</code> String from 'day.month' or 'day.month.yy' to
    * 'day.month.yyyy' using the current year or century.
    * 
    * @param s
    * @return extended String or <code>s</code> if not extendable
    */
   public static final String extendToFullYear(String s) {

      if (null == s) {
         return s;
      }

      if (0 == s.trim().length()) {
         return s;
      }

      String[] sArr = s.split("\\.");

      if (2 == sArr.length) {
         StringBuilder sb = new StringBuilder();

         sb.append(sArr[0]);
         sb.append(".");
         sb.append(sArr[1]);
         sb.append(".");
         sb.append(Calendar.getInstance().get(Calendar.YEAR));

         return sb.toString();
      }

      if (3 != sArr.length) {
         return s;
      }

      String year = sArr[2];

      if (2 == year.trim().length()) {

         StringBuilder sb = new StringBuilder();

         sb.append(sArr[0]);
         sb.append(".");
         sb.append(sArr[1]);
         sb.append(".");
         sb.append((Calendar.getInstance().get(Calendar.YEAR) / 100));
         sb.append(sArr[2]);

         return sb.toString();
      }

      return s;
   }
}
