package com.garlevel.miniframework;

/**
 * Receives the events of every control in a root container (set with
 * Container.setEventManager).
 */
public interface EventManager {

	public void event(Event event);
}
