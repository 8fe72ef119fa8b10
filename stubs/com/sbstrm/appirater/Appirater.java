/*
 * Stand-in for the Appirater rating-prompt library, which no package registry serves. It is a
 * small working replacement written for this app, with the one member the app calls.
 */
package com.sbstrm.appirater;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Counts the app's launches and the days since its first launch, and asks the user to rate the
 * app once both reach the thresholds that the app sets in its resources
 * (appirator_launches_until_prompt, appirator_days_until_prompt), or on every launch while
 * appirator_test_mode is true.
 */
public class Appirater {

	private static final String PREFS = "appirater";
	private static final long DAY = 24L * 60 * 60 * 1000;

	public static void appLaunched(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		if (prefs.getBoolean("dontshowagain", false)) {
			return;
		}
		long now = System.currentTimeMillis();
		long launches = prefs.getLong("launch_count", 0) + 1;
		long firstLaunch = prefs.getLong("date_firstlaunch", now);
		prefs.edit().putLong("launch_count", launches).putLong("date_firstlaunch", firstLaunch).commit();

		boolean due = launches >= integer(context, "appirator_launches_until_prompt")
				&& now >= firstLaunch + integer(context, "appirator_days_until_prompt") * DAY
				&& now >= prefs.getLong("date_remind", 0);
		if (due || bool(context, "appirator_test_mode")) {
			showRateDialog(context, prefs);
		}
	}

	private static void showRateDialog(final Context context, final SharedPreferences prefs) {
		String title = string(context, "appirator_app_title");
		new AlertDialog.Builder(context)
				.setTitle(string(context, "rate_title", title))
				.setMessage(string(context, "rate_message", title))
				.setPositiveButton(string(context, "rate"), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Uri market = Uri.parse(string(context, "appirator_market_url", context.getPackageName()));
						context.startActivity(new Intent(Intent.ACTION_VIEW, market));
						prefs.edit().putBoolean("dontshowagain", true).commit();
					}
				})
				.setNeutralButton(string(context, "rate_later"), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						long wait = integer(context, "appirator_days_before_reminding") * DAY;
						prefs.edit().putLong("date_remind", System.currentTimeMillis() + wait).commit();
					}
				})
				.setNegativeButton(string(context, "rate_cancel"), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						prefs.edit().putBoolean("dontshowagain", true).commit();
					}
				})
				.show();
	}

	private static int id(Context context, String type, String name) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	private static long integer(Context context, String name) {
		return context.getResources().getInteger(id(context, "integer", name));
	}

	private static boolean bool(Context context, String name) {
		return context.getResources().getBoolean(id(context, "bool", name));
	}

	private static String string(Context context, String name, Object... args) {
		return context.getResources().getString(id(context, "string", name), args);
	}
}
