/*
 * Stand-in for the JDIC library (org.jdesktop.jdic), which no package registry serves.
 * Only what com.obdelin.exception.ErrorMailer calls: a mail message with recipients, subject and body.
 */
package org.jdesktop.jdic.desktop;

import java.util.ArrayList;
import java.util.List;

public class Message {

	private List<String> toAddrs = new ArrayList<String>();
	private String subject = "";
	private String body = "";

	public void setToAddrs(List<String> toAddrs) {
		this.toAddrs = toAddrs;
	}

	public List<String> getToAddrs() {
		return toAddrs;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getSubject() {
		return subject;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getBody() {
		return body;
	}
}
