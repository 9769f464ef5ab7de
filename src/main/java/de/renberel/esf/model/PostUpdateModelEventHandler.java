package de.renberel.esf.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stores all events what have to be executed after updating a model
 *
 * @see PostUpdateModelEvent
 */
public final class PostUpdateModelEventHandler {

	/** Events to exeute after change */
	private final List<PostUpdateModelEvent> events;

	/** activate event handling */
	private boolean active = false;

	/** Private constructor to prevent instancing from none singleton */
	private PostUpdateModelEventHandler() {
		// The list is synchronized because events may be added from several threads.
		events = Collections.synchronizedList(new ArrayList<>());
	}

	/**
	 * Singleton instance
	 *
	 * @return the singleton instance
	 */
	public static final PostUpdateModelEventHandler getInstance() {
		return SINGLETON;
	}

	/**
	 * Adds a event
	 *
	 * @param event
	 *            to add
	 */
	public void addEvent(final PostUpdateModelEvent event) {
		// While the handler is inactive, events are dropped, not queued for later.
		if (active) {
			events.add(event);
		}
	}

	/**
	 * Fires all stored events
	 */
	public void fireEvents() {
		if (active) {
			// Iterates over a copy, so an event that adds or clears events does not break the
			// loop. Fired events stay stored until clearEvents is called.
			for (PostUpdateModelEvent event : new ArrayList<>(events)) {
				event.execute();
			}
		}
	}

	/**
	 * Removes all events
	 */
	public void clearEvents() {
		if (active) {
			events.clear();
		}
	}

	/**
	 * Enables event handling
	 */
	public void activate() {
		active = true;
	}

	/**
	 * Removes all events and disables event handling
	 */
	public void deactivate() {
		// This must run before active is set to false, since clearEvents does nothing while
		// inactive.
		clearEvents();
		active = false;
	}

	/** Singleton instance */
	private static final PostUpdateModelEventHandler SINGLETON = new PostUpdateModelEventHandler();
}
