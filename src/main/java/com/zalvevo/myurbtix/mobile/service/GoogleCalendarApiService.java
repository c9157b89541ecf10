/*
 * Adds a chosen performance to the device calendar by launching a calendar app's event screen.
 * showPerformanceListView shows a dialog listing the menu's dates. Tapping one builds a
 * CalendarEvent for that index and hands it to addEventByIntent, which tries ACTION_INSERT first
 * and then ACTION_EDIT with an explicit event MIME type. It shows a localized toast only if both
 * launches fail. No state is kept between calls; everything reaches the click listener through
 * captured final parameters.
 */
package com.zalvevo.myurbtix.mobile.service;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;
import android.util.Log;
import android.widget.Toast;

import com.zalvevo.myurbtix.mobile.R;
import com.zalvevo.myurbtix.mobile.model.CalendarEvent;
import com.zalvevo.myurbtix.mobile.model.CalendarEventMenu;
import com.zalvevo.myurbtix.mobile.model.ShareInformationWrapper;
import com.zalvevo.myurbtix.mobile.util.MessageResourceBundle;

public class GoogleCalendarApiService {

	/**
	 * The second attempt runs only when the first returned false, and the toast text follows the
	 * bundle's current locale.
	 */
	public static void addEventByIntent(Activity activity, MessageResourceBundle messageResourceBundle, CalendarEvent calendarEvent) {
		boolean success = addEventByIntent(Intent.ACTION_INSERT, activity, calendarEvent, false);
		if (!success) {
			success = addEventByIntent(Intent.ACTION_EDIT, activity, calendarEvent, true);
		}
		if (!success) {
			Toast.makeText(activity, messageResourceBundle.getString(activity, R.string.msg_failed_to_add_calendar), Toast.LENGTH_LONG).show();
		}
	}

	// return true if success
	private static boolean addEventByIntent(String action, Activity activity, CalendarEvent calendarEvent, boolean setType) {
		try {
			// Begin and end get the same time value and the event is flagged all-day and busy, so
			// the calendar receives a single-day entry.
			Intent intent = new Intent(action)
					.setData(Events.CONTENT_URI)
					.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, calendarEvent.getTime())
					.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, calendarEvent.getTime())
					.putExtra(Events.TITLE, calendarEvent.getTitle())
					.putExtra(Events.ALL_DAY, true)
					.putExtra(Events.DESCRIPTION, calendarEvent.getDescription())
					.putExtra(Events.EVENT_LOCATION, calendarEvent.getLocation())
					.putExtra(Events.AVAILABILITY, Events.AVAILABILITY_BUSY);
			// Intent.setType clears the data URI set above, so the fallback intent is resolved by
			// MIME type and action rather than by the events URI.
			if (setType) {
				intent.setType("vnd.android.cursor.item/event");
			}
			// startActivity throws when no installed app handles the intent; the catch turns that
			// into a false result so the caller can try the next action.
			activity.startActivity(intent);
			return true;
		} catch (Exception e) {
			Log.e("URBTIX", "cannot add event by intent action = " + action + ", error message = " + e.getMessage());
			return false;
		}
	}

	public static void showPerformanceListView(ShareInformationWrapper shareInformationWrapper, final Activity activity, final MessageResourceBundle messageResourceBundle) {
		CalendarEventMenu calendarEventMenu = shareInformationWrapper.getCalendarEventMenu();
		showPerformanceListView(calendarEventMenu, activity, messageResourceBundle);
	}

	private static void showPerformanceListView(final CalendarEventMenu calendarEventMenu, final Activity activity, final MessageResourceBundle messageResourceBundle) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		// List items are the menu's date strings in order, so the tapped index maps back to the
		// same entry through buildCalendarEvent.
		builder.setTitle(messageResourceBundle.getString(activity, R.string.msg_select_performance)).setItems(calendarEventMenu.getDateArray(), getMenuClickListener(activity, messageResourceBundle, calendarEventMenu));
		builder.create();
		builder.show();
	}

	private static DialogInterface.OnClickListener getMenuClickListener(final Activity activity, final MessageResourceBundle messageResourceBundle, final CalendarEventMenu calendarEventMenu) {
		return new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// The 'which' argument contains the index position of
				// the selected item
				CalendarEvent calendarEvent = calendarEventMenu.buildCalendarEvent(which);
				GoogleCalendarApiService.addEventByIntent(activity, messageResourceBundle, calendarEvent);
			}
		};
	}
}
