/*
 * Base class for model objects that know their parent and can be torn down recursively. A parent
 * calls addParentReference on its children, looking through collections, map values and arrays.
 * destroy() clears the object's own fields by reflection and cascades into every child it finds
 * the same way.
 */
package com.obdelin.esf.projektantrag;

import com.obdelin.esf.Calculator;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;

public abstract class DoubleRefObject {

	protected Calculator calculator = new Calculator();


	/**
	 * Logger for this class
	 */
	private static Logger logger = Logger.getLogger(DoubleRefObject.class);

	protected DoubleRefObject() {
	}
	
	/**
	 * A null date becomes the epoch, new Date(0), so callers never get null; any other date is
	 * copied so the caller cannot change it afterwards.
	 */
	protected Date copyDate(Date original) {
		return null == original ? new Date(0) : new Date(original.getTime());
	}

    /**
     * Set by the owning object through addParentReference; destroy() sets it back to null.
     */
    protected DoubleRefObject parent;
    
    /**
     * Anything that is not a DoubleRefObject, collection, map or array, such as a String, is
     * silently ignored.
     */
    protected void addParentReference( Object child )
    {
        if ( child == null )
        {
            return;
        }
        if ( DoubleRefObject.class.isInstance( child ) )
        {
        	((DoubleRefObject) child).parent = this;
        }
        else if ( Collection.class.isInstance( child ) )
        {
            Iterator iter = ((Collection)child).iterator();
            while ( iter.hasNext() )
            {
                addParentReference( iter.next() );
            }
        }
        else if ( Map.class.isInstance( child ) )
        {
            // Only the values are linked; map keys never get a parent.
            addParentReference( ((Map)child).values() );
        }
        else if ( child.getClass().isArray() )
        {
            Object [] array = (Object[])child;
            for ( Object element : array )
            {
                addParentReference( element );
            }
        }
    }

    /**
     * Walks the same shapes as addParentReference, calling destroy() on each DoubleRefObject it
     * reaches.
     */
    protected void destroy ( Object child )
    {
        if ( child == null )
        {
            return;
        }
        if ( DoubleRefObject.class.isInstance( child ))
        {
        	((DoubleRefObject)child).destroy();
        }
        else if ( Collection.class.isInstance( child ))
        {
            Iterator iter = ((Collection)child).iterator();
            while ( iter.hasNext() )
            {
                destroy( iter.next() );
            }
        }
        else if ( Map.class.isInstance( child ) )
        {
            destroy( ((Map)child).values() );
        }
        else if ( child.getClass().isArray() )
        {
            Object [] array = (Object[])child;
            for ( Object element : array )
            {
                destroy( element );
            }
        }
    }

    public DoubleRefObject parent()
    {
        return parent;
    }

    public void destroy()
    {
        parent = null;
        // getDeclaredFields returns only the fields of the runtime subclass, so inherited fields
        // such as calculator are neither walked nor cleared.
        Field [] fields = getClass().getDeclaredFields();
        for ( int i = 0; i < fields.length; i++ )
        {
            try {
                // Primitive fields are left untouched, as they can neither hold children nor be
                // set to null.
                if ( !fields[i].getType().isPrimitive() )
                {
                    fields[i].setAccessible( true );
                    destroy( fields[i].get( this ));
                    
                    int mod = fields[i].getModifiers();
                    // Static and final fields are walked but keep their value, since static ones
                    // are shared by all instances and final ones are not nulled here.
                    if( !(Modifier.isStatic(mod) || Modifier.isFinal(mod)) ) 
                    	fields[i].set( this, null );
                }
            }
            catch ( IllegalAccessException  ignore ) {
            	// Access errors only get a debug log entry, and the loop goes on with the next
            	// field.
            	logger.debug("destroy() - ignorierter Fehler im catchBlock", ignore); //$NON-NLS-1$
            }
            catch ( ClassCastException e ) {
            	logger.debug("destroy() - ignorierter Fehler im catchBlock", e); //$NON-NLS-1$
            }
        }
    }
}
