package com.melbelia.photoframeditor.birthdaycakephotoframe.commonclasses;

import com.google.android.gms.ads.InterstitialAd;

/**
 * Values shared between the screens: the screen size, the shared interstitial and the rating flag.
 */
public final class AppSettings {

	/**
	 * Holds no state; every field is static, and getInstance always returns this one object.
	 */
	private static final AppSettings instance = new AppSettings();

	public static int screenWidth;

	public static int screenHeight;

	public static InterstitialAd interstitialAd;

	/** Set to 1 by a save, so that the home screen asks for a rating again when it resumes. */
	public static int rateVariable;

	/** Nothing in the app turns interstitials off. */
	public static int interstitialEnabled = 1;

	public static AppSettings getInstance() {
		return instance;
	}
}
