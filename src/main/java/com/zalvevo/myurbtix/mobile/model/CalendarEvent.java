/*
 * Immutable holder for one calendar entry, with a start time, title, description and location, as
 * built by CalendarEventMenu.buildCalendarEvent from one chosen performance time.
 */
package com.zalvevo.myurbtix.mobile.model;

public class CalendarEvent {

	private final long time;
	private final String title;
	private final String description;
	private final String location;

	public CalendarEvent(long time, String title, String description, String location) {
		this.time = time;
		this.title = title;
		this.description = description;
		this.location = location;
	}

	// milliseconds since the epoch
	public long getTime() {
		return time;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public String getLocation() {
		return location;
	}

}
