/*
 * Declares a key lookup over a pool of data objects: callers fill the pool with addData, empty it
 * with clearDataPool, and read entries through getValue, whose result reports validity, a possible
 * exception and null state alongside typed conversions.
 */
package com.obdelin.esf.projektantrag.validate;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;

/**
 *  Eine Mapping-Klasse, die zu einem Key die korrespondierende Value liefert.
 */

public interface DataExtractor
{

   void clearDataPool();

   void addData(Object pData);

   Value getValue(final String pKey);

   /**
    * Its getters cover JDBC-style types such as java.sql.Time, Timestamp, ascii and unicode
    * streams.
    */
   interface Value
   {

      boolean isValid();

      Exception getException();

      boolean isNull();

      String getQualifier();

      /**
       * Nested elements come back as Value objects with the same accessors.
       */
      Value[] getArray();

      boolean getBoolean();

      InputStream getAsciiStream();

      BigDecimal getBigDecimal();

      InputStream getInputStream();

      byte getByte();

      byte[] getBytes();

      Reader getCharacterReader();

      java.util.Date getDate();

      double getDouble();

      float getFloat();

      int getInt();

      long getLong();

      Object getObject();

      short getShort();

      String getString();

      java.sql.Time getTime();

      java.sql.Timestamp getTimestamp();

      InputStream getUnicodeStream();

      URL getURL();
   }
}
