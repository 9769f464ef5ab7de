/*
 * Shows a centred image window during startup and can start another class's main method by
 * reflection. splash and disposeSplash share the static instance. splash creates it only while
 * none exists. disposeSplash closes it by disposing its never-shown owner frame and clears the
 * field, so a later splash can show a window again.
 */
package com.nordelia.sab.prano.util;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.Window;
import java.net.URL;

/**
 * Fenster, das ein Bild zeigt, während die eigentliche Anwendung startet.
 */
public class SplashWindow extends Window {

	private static final long serialVersionUID = 1L;
	private static SplashWindow instance;
	private final Image image;

	private SplashWindow(Frame parent, Image image) {
		super(parent);
		this.image = image;
		MediaTracker tracker = new MediaTracker(this);
		tracker.addImage(image, 0);
		try {
			// Blocks until the image has loaded, so its real size is known before the window is
			// sized; on interruption the thread's interrupt flag is restored and sizing goes on.
			tracker.waitForID(0);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		// getWidth and getHeight return -1 while the size is unknown; clamping to 1 keeps the
		// bounds positive, so an image that never loaded gives a 1×1 window.
		int width = Math.max(image.getWidth(this), 1);
		int height = Math.max(image.getHeight(this), 1);
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		setBounds((screen.width - width) / 2, (screen.height - height) / 2, width, height);
	}

	public void paint(Graphics g) {
		g.drawImage(image, 0, 0, this);
	}

	/** Zeigt das Bild in einem Fenster in der Mitte des Bildschirms. */
	public static void splash(URL imageURL) {
		if (instance == null && imageURL != null) {
			instance = new SplashWindow(new Frame(), Toolkit.getDefaultToolkit().createImage(imageURL));
			instance.setVisible(true);
		}
	}

	/** Startet die <code>main</code>-Methode der Klasse per Reflection. */
	public static void invokeMain(String className, String[] args) {
		try {
			Class.forName(className).getMethod("main", String[].class).invoke(null, (Object) args);
		} catch (Exception e) {
			throw new IllegalStateException("Die Anwendung " + className + " konnte nicht gestartet werden.", e);
		}
	}

	/** Schließt das Fenster. */
	public static void disposeSplash() {
		if (instance != null) {
			instance.getOwner().dispose();
			instance = null;
		}
	}
}
