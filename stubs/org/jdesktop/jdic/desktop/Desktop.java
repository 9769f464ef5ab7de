/*
 * Stand-in for the JDIC library (org.jdesktop.jdic), which no package registry serves.
 * Only what com.obdelin.exception.ErrorMailer calls: Desktop.mail(Message) opens the system mail
 * client with the message, handed on to java.awt.Desktop.mail with a mailto: URI.
 */
package org.jdesktop.jdic.desktop;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLEncoder;

public class Desktop {

	/**
	 * Throws IOException in this stub, unlike JDIC, which throws DesktopException.
	 */
	public static void mail(Message message) throws IOException {
		java.awt.Desktop.getDesktop().mail(URI.create(toMailto(message)));
	}

	static String toMailto(Message message) throws UnsupportedEncodingException {
		return "mailto:" + String.join(",", message.getToAddrs())
				+ "?subject=" + encode(message.getSubject()) + "&body=" + encode(message.getBody());
	}

	private static String encode(String text) throws UnsupportedEncodingException {
		return URLEncoder.encode(text, "UTF-8").replace("+", "%20");
	}
}
