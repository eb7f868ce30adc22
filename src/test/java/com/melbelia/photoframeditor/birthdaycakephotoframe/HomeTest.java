/*
 * Robolectric tests of the home screen and what it opens: the launcher's timed splash, the share,
 * rate, more and other-apps links, the ad area online and offline, the launch-count rating prompt,
 * back-to-exit in each network state, and the slider with its dots. Online is the state a test
 * starts in; goOffline clears the network for screens built after it.
 */
package com.melbelia.photoframeditor.birthdaycakephotoframe;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.christmasphotoframes.christmasphotoeditormakerphotoeditor.R;
import com.melbelia.photoframeditor.birthdaycakephotoframe.app.PhotoEditorApplication;
import com.melbelia.photoframeditor.birthdaycakephotoframe.circleindicator.CirclePageIndicator;
import com.melbelia.photoframeditor.birthdaycakephotoframe.commonclasses.AdScreen;
import com.melbelia.photoframeditor.birthdaycakephotoframe.commonclasses.Setting;
import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import panel.PanelServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	/**
	 * Holds the adz.json that PanelServer serves in the other-apps test; JUnit deletes it after
	 * each test.
	 */
	@Rule
	public TemporaryFolder panelFolder = new TemporaryFolder();

	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Prefix of the market link that Setting tries first; the rate, rating and other-apps checks
	 * all compare against it.
	 */
	private final String store = "market://details?id=";

	private static SplashActivity home() {
		return Robolectric.buildActivity(SplashActivity.class).setup().get();
	}

	private void goOffline() {
		// A null active network is how these tests make the app see no connection.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	private static String nextUrl(Activity activity) {
		// Pops the next started intent, so consecutive calls see successive launches.
		return shadowOf(activity).getNextStartedActivity().getDataString();
	}

	@Test
	public void launcherShowsSplashThenOpensHomeAfterItsTimer() throws Exception {
		Activity splash = Screens.open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
		assertTrue(splash instanceof Splash);
		// Nothing has started by 2400 ms, and 100 ms later home is open, so the splash delay lies
		// between 2400 and 2500 ms.
		ShadowLooper.idleMainLooper(2400, TimeUnit.MILLISECONDS);
		assertNull(shadowOf(splash).getNextStartedActivity());
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		assertTrue(Screens.next(splash) instanceof SplashActivity);
		assertTrue(splash.isFinishing());
	}

	@Test
	public void shareOpensChooserWithStoreLink() {
		SplashActivity home = home();
		home.findViewById(R.id.imgShare).performClick();
		Intent chooser = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
		// The text is the failure message, so a mismatch shows what was shared.
		assertTrue(text, text.contains("Photo Frame app") && text.endsWith("details?id=" + context.getPackageName()));
	}

	@Test
	public void rateOpensSettingWhoseControlOpensStorePage() throws Exception {
		SplashActivity home = home();
		home.findViewById(R.id.imgRate).performClick();
		Setting setting = Screens.next(home);
		// Setting's content view is its single rate button.
		Screens.content(setting).performClick();
		assertEquals(store + context.getPackageName(), nextUrl(setting));
	}

	@Test
	public void moreOpensDeveloperPage() {
		SplashActivity home = home();
		home.findViewById(R.id.imgMore).performClick();
		assertEquals("https://play.google.com/store/apps/developer?id=Photo+Frame+Developer", nextUrl(home));
	}

	@Test
	public void otherAppsGridKeepsSlot21AppsNeitherThisNorInstalled() throws Exception {
		File dir = panelFolder.getRoot();
		// Four entries, of which only the first should survive: the others are dropped for slot
		// 22, for naming this app's own package, and for a package that is installed.
		Files.writeString(new File(dir, "adz.json").toPath(), "["
				+ "{\"name\":\"Kept\",\"image\":\"kept.png\",\"url\":\"com.example.kept\",\"sloatid\":21},"
				+ "{\"name\":\"Other slot\",\"image\":\"b.png\",\"url\":\"com.example.other\",\"sloatid\":22},"
				+ "{\"name\":\"This app\",\"image\":\"c.png\",\"url\":\"" + context.getPackageName() + "\",\"sloatid\":21},"
				+ "{\"name\":\"Installed\",\"image\":\"d.png\",\"url\":\"com.example.installed\",\"sloatid\":21}]");
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.example.installed";
		// Makes com.example.installed count as installed on the shadow package manager.
		shadowOf(context.getPackageManager()).installPackage(installed);
		HttpServer panel = PanelServer.start(dir);
		try {
			SplashActivity home = home();
			// Lets the fetch from the panel server finish before the grid is read.
			Screens.waitForNetwork();
			RecyclerView grid = (RecyclerView) home.findViewById(R.id.recyler_grid_ads);
			assertEquals(1, grid.getAdapter().getItemCount());
			View cell = grid.getLayoutManager().findViewByPosition(0);
			assertEquals("Kept", ((TextView) cell.findViewById(R.id.appname_gridview_ads)).getText().toString());
			cell.performClick();
			// The url field holds a package name, which becomes a market link.
			assertEquals(store + "com.example.kept", nextUrl(home));
		} finally {
			// Stopping in finally with no delay shuts the server down even when an assertion
			// fails.
			panel.stop(0);
		}
	}

	@Test
	public void onlineShowsBannerOfflineShowsFooter() {
		SplashActivity home = home();
		assertEquals(View.VISIBLE, home.findViewById(R.id.ad_view).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.btnfooter).getVisibility());
		// A second home is built after going offline; the first one's views are not checked again.
		goOffline();
		home = home();
		assertEquals(View.GONE, home.findViewById(R.id.ad_view).getVisibility());
		assertEquals(View.VISIBLE, home.findViewById(R.id.btnfooter).getVisibility());
	}

	@Test
	public void ratingPromptShowsOnItsLaunchCountsAndOpensStore() {
		for (int count : new int[]{8, 20}) {
			// Stored counts of 7 and 19 bring no prompt when home opens, while 9 brings one.
			PhotoEditorApplication.setOpenCount(count - 1);
			home();
			assertNull(ShadowDialog.getLatestDialog());
		}
		PhotoEditorApplication.setOpenCount(9);
		SplashActivity home = home();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		View storeButton = dialog.findViewById(R.id.button);
		// The store button is hidden before any stars are set.
		assertEquals(View.GONE, storeButton.getVisibility());
		((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(4);
		storeButton.performClick();
		assertEquals(store + context.getPackageName(), nextUrl(home));
		// Going to the store also dismisses the prompt.
		assertFalse(dialog.isShowing());
	}

	@Test
	public void backOnlineOpensAdScreenWhoseYesClosesHome() throws Exception {
		SplashActivity home = home();
		home.onBackPressed();
		AdScreen adScreen = Screens.next(home);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Delivers message 111, which the yes button sends to home's handler.
		ShadowLooper.idleMainLooper();
		assertTrue(adScreen.isFinishing());
		assertTrue(home.isFinishing());
	}

	@Test
	public void backOfflineAsksAndNoStays() {
		goOffline();
		SplashActivity home = home();
		home.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Offline, home's latest alert dialog carries the exit question.
		assertEquals(context.getString(R.string.sure_exit), shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());
		// No closes the dialog and leaves home running.
		assertFalse(home.isFinishing());
	}

	@Test
	public void sliderPagesSixImagesAndIndicatorFollows() {
		SplashActivity home = home();
		ViewPager pager = (ViewPager) home.findViewById(R.id.viewPager);
		assertEquals(6, pager.getAdapter().getCount());
		// The page change reaches the indicator's listener, so its next draw fills the fourth
		// circle.
		pager.setCurrentItem(3);
		CirclePageIndicator indicator = (CirclePageIndicator) home.findViewById(R.id.mainFragmentViewPagerBullets);
		Bitmap drawn = Bitmap.createBitmap(indicator.getWidth(), indicator.getHeight(), Bitmap.Config.ARGB_8888);
		indicator.draw(new Canvas(drawn));
		// circles are 3 radii (18 px) apart, centred: only the fourth is filled at its middle
		int y = indicator.getHeight() / 2;
		for (int i = 0; i < 6; i++) {
			// Circle i's centre is width/2 + (i - 2.5) * 18, written here as (2i - 5) * 9; an
			// unfilled ring leaves that pixel transparent.
			int x = indicator.getWidth() / 2 + (i * 2 - 5) * 9;
			assertEquals("circle " + i, i == 3, drawn.getPixel(x, y) != Color.TRANSPARENT);
		}
	}
}
