/*
 * Contract for objects that report an integer event identifier through getEventID.
 */
package com.obdelin.esf.projektantrag.vnutil;

public interface Event {
	public int getEventID();
}
