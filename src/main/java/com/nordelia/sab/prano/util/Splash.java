/*
 * Shows the logo image as a splash while the named application class's main runs, then closes it;
 * without the image nothing starts.
 */
package com.nordelia.sab.prano.util;

public class Splash {

	public static void main( final String[] args ) {
		if(null != Splash.class.getResource( "/icons/sab/Prano - Logo.png" )) {
			SplashWindow.splash( Splash.class.getResource( "/icons/sab/Prano - Logo.png" ) );
			SplashWindow.invokeMain( "com.obdelin.esf.projektantrag.ui.ESFProjektantrag", args );
			SplashWindow.disposeSplash();
		}
	}
}
