package com.garlevel.miniframework;

/**
 * What a control raised: the event id (0 a click, 2 a toggle change, 4 a press of the buttons
 * whose file says so) and the control.
 */
public class Event {

	private final int eventId;
	private final Control source;

	Event(int eventId, Control source) {
		this.eventId = eventId;
		this.source = source;
	}

	public int getEventId() {
		return eventId;
	}

	public Control getSource() {
		return source;
	}
}
