package de.renberel.esf.model;

/**
 * Postchange events to execute so models gets syncronized
 *
 * @see PostUpdateModelEventHandler
 */
public class PostUpdateModelEvent {

	/**
	 * Executes the events, usualy provided by extending subclasses
	 */
	public void execute() {
	}
}
