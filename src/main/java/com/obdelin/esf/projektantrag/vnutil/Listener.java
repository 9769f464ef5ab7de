package com.obdelin.esf.projektantrag.vnutil;

/**
 * This is the base listener for classes, which want to hear on an emitter.
 * The listener deals with events of the emitter. 
 *
 */
public interface Listener {

	/**
	 * A cast must be declared in the listener.
	 * 
	 * @param  event  a object of Event type
	 */
	public void handleEvent(Event event);
}
