package com.melbelia.photoframeditor.birthdaycakephotoframe.app;

import android.app.Application;
import android.content.SharedPreferences;

/**
 * Keeps the number of times the home screen was opened, across launches.
 */
public class PhotoEditorApplication extends Application {

	/**
	 * Null until this application's onCreate runs; the static getters need that to have happened
	 * first.
	 */
	private static SharedPreferences preferences;

	@Override
	public void onCreate() {
		super.onCreate();
		preferences = getSharedPreferences("photo_editor", MODE_PRIVATE);
	}

	public static int getOpenCount() {
		return preferences.getInt("openCount", 0);
	}

	public static void setOpenCount(int openCount) {
		// apply() updates the in-memory value at once, so a getOpenCount right after sees the new
		// count.
		preferences.edit().putInt("openCount", openCount).apply();
	}
}
