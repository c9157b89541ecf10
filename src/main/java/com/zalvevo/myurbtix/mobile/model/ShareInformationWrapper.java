/*
 * Holder that pairs URL share data with a calendar event menu. GoogleCalendarApiService reads only
 * the menu from it. Both fields stay null until their setters run.
 */
package com.zalvevo.myurbtix.mobile.model;

public class ShareInformationWrapper {
	
	private UrlShareInformation urlShareInformation;
	private CalendarEventMenu calendarEventMenu;

	public UrlShareInformation getUrlShareInformation() {
		return urlShareInformation;
	}

	public void setUrlShareInformation(UrlShareInformation urlShareInformation) {
		this.urlShareInformation = urlShareInformation;
	}

	public void setCalendarEventMenu(CalendarEventMenu calendarEventMenu) {
		this.calendarEventMenu = calendarEventMenu;
	}

	public CalendarEventMenu getCalendarEventMenu() {
		return calendarEventMenu;
	}

}
