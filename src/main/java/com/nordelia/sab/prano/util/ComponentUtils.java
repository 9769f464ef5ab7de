/*
 * Toggles the "enabled" property of a named Thinlet component found under a parent; enable and
 * disable both look the component up through findComponent.
 */
package com.nordelia.sab.prano.util;

import com.obdelin.ui.ThinletExtensions;

public final class ComponentUtils {

	private ComponentUtils(){
	}

	public static void enable( final ThinletExtensions pThinlet, final Object pParent, final String pName ) {
		final Object component = findComponent( pThinlet, pParent, pName );
		if(null != component) pThinlet.setBoolean( component, "enabled", true );
	}

	public static void disable( final ThinletExtensions pThinlet, final Object pParent, final String pName ) {
		final Object component = findComponent( pThinlet, pParent, pName );
		if(null != component) pThinlet.setBoolean( component, "enabled", false );
	}
	
	/**
	 * Returns null without calling find when any argument is null, so enable and disable silently
	 * do nothing for a missing toolkit, parent or name.
	 */
	public static Object findComponent( final ThinletExtensions pThinlet, final Object pParent, final String pName ) {
		
		if(null != pThinlet && null != pParent && null != pName)
			return pThinlet.find( pParent, pName );
		else
			return null;
	}
}
