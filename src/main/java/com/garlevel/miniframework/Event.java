package com.garlevel.miniframework;

/** What happened (an EventManager id) and to which control of the layout. */
public class Event {

	private final int eventId;
	private final Control source;

	/**
	 * Built by Control.send; the fields never change afterwards.
	 */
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
