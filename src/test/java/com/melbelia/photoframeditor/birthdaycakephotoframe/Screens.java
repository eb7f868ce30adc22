package com.melbelia.photoframeditor.birthdaycakephotoframe;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/** Follows the app from screen to screen the way Android would, under Robolectric. */
final class Screens {

	/** Creates, starts and resumes the activity that the intent names. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
		// The intent must name its component. An implicit intent gives null here and throws, as
		// does a class missing from the test classpath.
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		// setup() creates, starts, resumes and makes the activity visible, so its views are
		// measured and laid out before it is returned.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Opens the screen that the activity started last. */
	static <T extends Activity> T next(Activity from) throws ClassNotFoundException {
		// Each call takes the started intent off the queue. With none left it gives null, and open
		// then throws.
		return open(shadowOf(from).getNextStartedActivity());
	}

	/** The view that the activity set as its content. */
	static View content(Activity activity) {
		// Child 0 is the root of the layout given to setContentView. It is null if none was set.
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Lets the panel's answer and the thumbnails come in from their threads. */
	static void waitForNetwork() throws InterruptedException {
		// 50 sleeps of 100 ms give background threads up to about 5 s of real time. Idling after
		// each one runs what they posted to the main thread.
		for (int i = 0; i < 50; i++) {
			Thread.sleep(100);
			ShadowLooper.idleMainLooper();
		}
	}
}
