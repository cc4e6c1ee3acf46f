package com.bellalia.ultimatespeedway;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts screens the way the app does and reads what they start. */
public final class Screens {

	private Screens() {
	}

	/** Starts the app from its launcher entry, with the shared storage folder a device has. */
	public static HomeActivity launch() {
		Context context = RuntimeEnvironment.getApplication();
		new java.io.File(Environment.getExternalStorageDirectory(), "Android/data").mkdirs();
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		return open(HomeActivity.class, launcher);
	}

	public static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Opens the screen that an intent started by the app names. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T follow(Intent intent) throws ClassNotFoundException {
		return open((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
	}

	public static Intent tap(Activity activity, int viewId) {
		activity.findViewById(viewId).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	public static Intent tapRow(Activity activity, int listId, int position) {
		ListView list = (ListView) activity.findViewById(listId);
		View row = list.getAdapter().getView(position, null, list);
		list.performItemClick(row, position, position);
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Waits until the screen's download task has finished and its result has reached the list. */
	public static void awaitDownload(Activity screen) throws InterruptedException {
		View progress = screen.findViewById(R.id.progress_view);
		for (int i = 0; i < 500 && progress.getVisibility() == View.VISIBLE; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** The texts of a list's rows, one a line. */
	public static String rows(Activity screen, int listId) {
		ListView list = (ListView) screen.findViewById(listId);
		StringBuilder rows = new StringBuilder();
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			while (row instanceof ViewGroup) {
				row = ((ViewGroup) row).getChildAt(0);
			}
			rows.append(((TextView) row).getText()).append('\n');
		}
		return rows.toString();
	}
}
