/*
 * Converts between a bean's Date property and a day.month.year string for Castor XML mapping.
 * setValue parses incoming text, first as dd.MM.yyyy and then as a timestamp with milliseconds and
 * zone offset, and writes the Date through BeanModification under the field name from the field
 * descriptor. getValue reads the property back and formats it as dd.MM.yyyy, so time of day is
 * dropped on output. Null or empty input clears the property. Both formatters are static and
 * shared by every instance.
 */
package com.obdelin.util;

import java.lang.reflect.InvocationTargetException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.exolab.castor.mapping.AbstractFieldHandler;

/**
 * <p>
 * org.exolab.castor.mapping.AbstractFieldHandler for dd.mm.yyyy dates
 * </p>
 */
public class GermanDateFieldHandler extends AbstractFieldHandler {

  /* Old date format, accepted as fallback when parsing */
  private static final SimpleDateFormat oldformat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.GERMANY);  
  private static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.GERMANY);
  
  
  @Override
  public void setValue(Object object, Object value) {
    if (value == null) {
      try {
        BeanModification.setValue(object, getFieldDescriptor().getFieldName(), null);
        return;
      } catch (IllegalArgumentException e) {
        throw new IllegalStateException(e);
      } catch (NoSuchMethodException e) {
        throw new IllegalStateException(e);
      } catch (IllegalAccessException e) {
        throw new IllegalStateException(e);
      } catch (InvocationTargetException e) {
        throw new IllegalStateException(e);
      } catch (InstantiationException e) {
        throw new IllegalStateException(e);
      }
    }
    
    Date date = null;
    // Parses the value's toString text, so any object type is accepted.
    StringBuffer bufVal = new StringBuffer(value.toString());
    // An empty string is treated like null by recursing into the null branch, which clears the
    // property.
    if(bufVal.length()==0) {
        setValue(object, null);
        return;
    }
    // DateFormat.parse(String) does not require the whole string to match, so text after the year
    // is not rejected.
    try {
      // try new format first
      date = dateFormat.parse(bufVal.toString());
    } catch (ParseException e) {
        // old colon remove 
        if (bufVal.length() >= 3 && bufVal.charAt(bufVal.length() - 3) == ':') {
          // For example, "2010-05-03T12:00:00.000+01:00" has ':' third from the end and becomes
          // "...+0100", which the Z pattern can read.
          bufVal.deleteCharAt(bufVal.length()-3);
        }
        try {
            date = oldformat.parse(bufVal.toString());
        } catch (ParseException e1) {
            throw new IllegalStateException("Could not set value for object " + object + " from xml: " + bufVal.toString(), e);
        }

    }
    
    try {
      BeanModification.setValue(object, getFieldDescriptor().getFieldName(), date);
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }

  }

  @Override
  public void resetValue(Object object) throws IllegalStateException {
    try {
      BeanModification.setValue(object, getFieldDescriptor().getFieldName(), null);
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  @Override
  public Object getValue(Object object) throws IllegalStateException {
    try {
      Object ret = BeanModification.getValue(object, getFieldDescriptor().getFieldName());
      if(ret==null) return null;
      // Only day, month and year are written, so 03.05.2010 comes out for any time on that day.
      String dateStr = dateFormat.format(ret);
      return dateStr;
    } catch (Exception e) {
      throw new IllegalStateException(e.getMessage());
    }
  }

  @Override
  public Object newInstance(Object parent) {
    // Returns the current date and time.
    return new java.util.Date();
  }

  @Override
  public Object newInstance(Object parent, Object[] args) {
    return new java.util.Date();
  }

}
