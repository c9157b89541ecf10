/*
 * Parses a comma-separated list of start times once, in the constructor. getDateArray lists them
 * as readable labels, and buildCalendarEvent turns a chosen label's index back into a
 * CalendarEvent. Both follow the same list order, so an index into the label array picks the
 * matching time.
 */
package com.zalvevo.myurbtix.mobile.model;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The performances of an event that can be added to the calendar, one start time each.
 */
public class CalendarEventMenu {

	private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm";

	private final String title;
	private final String description;
	private final String location;
	private final List<Long> times = new ArrayList<Long>();

	// dateInMilliseconds: the performances' start times in milliseconds, comma-separated
	public CalendarEventMenu(String title, String description, String dateInMilliseconds, String location) {
		this.title = title;
		this.description = description;
		this.location = location;
		if (dateInMilliseconds != null) {
			// Blank pieces are skipped, so "1000, ,2000" yields the two times 1000 and 2000; a
			// non-numeric piece makes Long.parseLong throw.
			for (String time : dateInMilliseconds.split(",")) {
				if (time.trim().length() > 0) {
					times.add(Long.parseLong(time.trim()));
				}
			}
		}
	}

	public boolean isCalendarEventMenuValid() {
		return !times.isEmpty();
	}

	public String[] getDateArray() {
		// SimpleDateFormat formats in the device's default time zone.
		SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT);
		String[] dates = new String[times.size()];
		for (int i = 0; i < dates.length; i++) {
			dates[i] = dateFormat.format(new Date(times.get(i)));
		}
		return dates;
	}

	public CalendarEvent buildCalendarEvent(int index) {
		// An index outside the label array throws IndexOutOfBoundsException.
		return new CalendarEvent(times.get(index), title, description, location);
	}

}
