/*
 * Castor field handler that maps a HashMap-typed bean field to and from a list of key/value
 * entries. On marshalling, getValue turns each map entry into an instance of the descriptor's
 * field type. On unmarshalling, setValue receives one entry at a time as a list and puts it into
 * the map, creating the map first if the field is null. Failures in bean access are rethrown as
 * IllegalStateException carrying only the original message.
 */
package com.obdelin.xmlMapping;

import com.obdelin.util.BeanModification;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.exolab.castor.mapping.AbstractFieldHandler;
import org.exolab.castor.mapping.FieldDescriptor;
import org.exolab.castor.mapping.MapItem;

public class KeyMapHandler extends AbstractFieldHandler {

	public Object getValue(Object object) throws IllegalStateException {
		
		FieldDescriptor fd = getFieldDescriptor();
		ArrayList ret = new ArrayList();
		try {
			HashMap map = (HashMap)BeanModification.getValue(object, fd.getFieldName());
			Iterator iter = map.keySet().iterator();
			while ( iter.hasNext() ) {
				Object key = iter.next();
				// Each entry gets a fresh item. If the field type is MapItem, the item is replaced
				// by a MapItem built from key and value; any other type gets key and value set as
				// bean properties.
				Object item = fd.getFieldType().newInstance();
				
				if( !( item instanceof MapItem  ) ) {
	        BeanModification.setValue(item, "key", key);
	        BeanModification.setValue(item, "value", map.get(key));
	      } else {
	        item = new MapItem( key, map.get(key) );
	      }
				
				ret.add(item);
			}

		} catch (Exception e) {
			throw new IllegalStateException( e.getMessage() );
		}
		
		return ret;
	}

	/* (non-Javadoc)
	 * @see org.exolab.castor.mapping.FieldHandler#newInstance(java.lang.Object)
	 */
	public Object newInstance( Object obj ) {
	    return new ArrayList();
	}

	public void setValue(Object object, Object value) {
		
		FieldDescriptor fd = getFieldDescriptor();
		try {
			if ( BeanModification.getValue(object, fd.getFieldName()) == null ) BeanModification.setValue(object, fd.getFieldName(), new HashMap());
			HashMap map = (HashMap)BeanModification.getValue(object, fd.getFieldName());
			
			// A two-element list is a key/value pair, and a one-element list stores the key with a
			// null value; lists of any other length leave the map unchanged.
			Object[] keyValue = ((ArrayList)value).toArray();
			if ( keyValue.length == 2 ) {
				map.put(keyValue[0], keyValue[1]);
			} else if ( keyValue.length == 1 ) {
				map.put(keyValue[0], null);
			}
		} catch (Exception e) {
			throw new IllegalStateException( e.getMessage() );
		}
	}

	@Override
	public void resetValue(Object object) throws IllegalStateException {
		FieldDescriptor fd = getFieldDescriptor();
		try {
			HashMap map = (HashMap)BeanModification.getValue(object, fd.getFieldName());
			map.clear();
		} catch (Exception e) {
			throw new IllegalStateException( e.getMessage() );
		}
	}

	/**
	 * 
	 * @see org.exolab.castor.mapping.AbstractFieldHandler#newInstance(java.lang.Object, java.lang.Object[])
	 */
	@Override
	public Object newInstance(Object parent, Object[] args) {
		return new ArrayList();
	}


}
