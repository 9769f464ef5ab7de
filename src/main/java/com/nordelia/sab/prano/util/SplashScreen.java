/*
 * Displays a Thinlet splash window built from SplashScreen.xml, then starts the main application.
 * main keeps the single instance in a static field so that killSplashScreen can later destroy it.
 */
package com.nordelia.sab.prano.util;

import com.obdelin.esf.projektantrag.ui.ESFProjektantrag;
import com.obdelin.ui.FrameLauncher;

import java.io.IOException;

import org.apache.log4j.Logger;

import thinlet.Thinlet;

public class SplashScreen
    extends Thinlet {
	
	private static final long serialVersionUID = 1L;
	
	private static Logger logger = Logger.getLogger(SplashScreen.class);
    private static SplashScreen splashScreen = null;
    
    public static void main(final String[] args) {
        // Splash-Fenster anzeigen
        splashScreen = new SplashScreen();
        // Any failure while loading or showing the splash is only logged, so the application
        // started below still runs.
        try {
            splashScreen.loadSplashScreen();
            splashScreen.showSplashScreen();
        }
        catch (final Throwable throwable) {
            logger.error("Fehler während der Ausführung", throwable);
        }

        // Main-Fenster der Anwendung starten
        ESFProjektantrag.main(args);
    }

    private void loadSplashScreen() throws IOException {
            final Object desktop = parse("SplashScreen.xml");
            add( desktop );
    }

    private void showSplashScreen() {
        final FrameLauncher frame = new FrameLauncher(
            "prano startup", this, "/icons/prano.gif", 280,
            160);
        frame.setResizable(false);
        frame.setVisible(true);
    }
    
    public static void killSplashScreen() {
    	// Locking on the class means repeated or concurrent calls destroy the window at most once;
    	// after the first call the field is null and later calls do nothing.
    	synchronized (SplashScreen.class) {
			if(null != splashScreen) {
				splashScreen.destroy();
				splashScreen = null;
			}
		}
    }
}
