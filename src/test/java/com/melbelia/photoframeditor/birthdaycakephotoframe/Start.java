package com.melbelia.photoframeditor.birthdaycakephotoframe;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import panel.PanelServer;

/**
 * The app's start (README), not part of the tests: with the panel stand-in running it sends the
 * launcher intent, lets the splash timer run, prints the screen it lands on and writes a screenshot
 * of it to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		// Binds loopback port 80 and throws if that port can't be bound.
		HttpServer panel = PanelServer.start(new File("stubs/panel"));
		Context context = RuntimeEnvironment.getApplication();
		Activity splash = Screens.open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
		// Moves the main looper's clock 2.5 s ahead. This must reach the splash delay, or next
		// finds no started intent.
		ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
		Activity home = Screens.next(splash);
		Screens.waitForNetwork();
		// lets the thumbnails' fade-in finish
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		System.out.println("Landed on " + home.getClass().getName());
		View screen = home.getWindow().getDecorView();
		// The decor view has a size only because setup made the window visible. A zero width or
		// height makes createBitmap throw.
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		// The target directory must already exist, or this throws.
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// Only reached when every step above succeeds.
		panel.stop(0);
	}
}
