/*
 * Converts a bean's Date field to and from text of the form yyyy-MM-dd'T'HH:mm:ss, with the field
 * name taken from the field descriptor. Reading gives an empty string for a null date. Writing
 * stores null for a null value, parses other values through toString, and hands anything the
 * pattern rejects to the inherited setValue.
 */
package com.nordelia.sab.prano.util;

import com.obdelin.ui.UiBeanModification;
import com.obdelin.util.BeanModification;
import com.obdelin.util.GermanDateFieldHandler;

import java.lang.reflect.InvocationTargetException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTimeFieldHandler extends GermanDateFieldHandler {

	private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat( 
			"yyyy-MM-dd'T'HH:mm:ss", 
			Locale.GERMANY 
	);

	private static final String EMPTY = "";

	@Override
	public Object getValue( Object object )
	{
		Date date = (Date) UiBeanModification.getValueWithType( object, getFieldDescriptor().getFieldName() );
		if( date == null )
		{
			return EMPTY;
		}

		return dateTimeFormat.format( date );
	}

	@Override
	public void setValue( Object object, Object value )
	{
		// A null value clears the field, and any reflection failure from that is rethrown as
		// IllegalStateException.
		if( value == null )
		{
			try
			{
				BeanModification.setValue( object, getFieldDescriptor().getFieldName(), null );
				return;
			}
			catch( IllegalArgumentException e )
			{
				throw new IllegalStateException( e );
			}
			catch( NoSuchMethodException e )
			{
				throw new IllegalStateException( e );
			}
			catch( IllegalAccessException e )
			{
				throw new IllegalStateException( e );
			}
			catch( InvocationTargetException e )
			{
				throw new IllegalStateException( e );
			}
			catch( InstantiationException e )
			{
				throw new IllegalStateException( e );
			}
		}

		try
		{
			Date date = dateTimeFormat.parse( value.toString() );
			BeanModification.setValue( object, getFieldDescriptor().getFieldName(), date );
		}
		catch( ParseException e ) {
			super.setValue(object, value);
		}
		catch( Throwable t ) {
			throw new IllegalStateException( t.getMessage() );
		}
    
	}
}
