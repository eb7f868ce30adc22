/*
 * Robolectric tests that drive the photo flow through real screens: choosing a frame and a source
 * from home, loading the photo into the editor, crop round trips, saving into the My Work folder
 * and browsing the saved files. Every photo is a blank PNG of known size, so each check compares
 * pixel dimensions.
 */
package com.melbelia.photoframeditor.birthdaycakephotoframe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import com.christmasphotoframes.christmasphotoeditormakerphotoeditor.R;
import com.melbelia.photoframeditor.birthdaycakephotoframe.commonclasses.AppSettings;
import com.melbelia.photoframeditor.birthdaycakephotoframe.frame.ChooseFrameActivity;
import com.melbelia.photoframeditor.birthdaycakephotoframe.mywork.FullScreenViewActivity;
import com.melbelia.photoframeditor.birthdaycakephotoframe.mywork.PhotoRepository;
import com.theartofdev.edmodo.cropper.CropImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

	/**
	 * Application context used for the files, the content resolver and the intents that the
	 * screens share.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Lossless PNG of a blank bitmap, so any decoder gives back exactly width x height.
	 */
	private static byte[] png(int width, int height) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, bytes);
		return bytes.toByteArray();
	}

	/**
	 * Assumes the view was filled by setImageBitmap, so that its drawable is a BitmapDrawable.
	 */
	private static Bitmap shown(Activity activity, int id) {
		return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
	}

	/** Home's gallery image, the second frame, then the given source; returns home's request. */
	private static ShadowActivity.IntentForResult choose(SplashActivity home, int source) throws Exception {
		home.findViewById(R.id.imgGallery).performClick();
		ChooseFrameActivity chooser = Screens.next(home);
		((ViewGroup) Screens.content(chooser)).getChildAt(1).performClick();
		// Child 1 of the grid made selectedFrame frame2; item 0 here is the camera and item 1 the
		// gallery, which ChooseFrameActivity sends to home's handler as which + 1.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(source);
		// The handler message is delivered only when the main looper runs, so home starts its
		// request only after this.
		ShadowLooper.idleMainLooper();
		assertTrue(chooser.isFinishing());
		// Pops the request, so a second call would not see it again.
		return shadowOf(home).getNextStartedActivityForResult();
	}

	/** What home hands the editor for a 40 x 30 photo whose file path the gallery gave. */
	private Intent editorIntent() throws Exception {
		// realPath true sends MainActivity down its decodeFile branch for this 40 x 30 file in the
		// cache dir.
		File photo = new File(context.getCacheDir(), "photo.png");
		Files.write(photo.toPath(), png(40, 30));
		return new Intent(context, MainActivity.class).putExtra("uri", photo.getPath()).putExtra("realPath", true);
	}

	@Test
	public void galleryPickOpensEditorWithPhotoUnderChosenFrame() throws Exception {
		SplashActivity home = Robolectric.buildActivity(SplashActivity.class).setup().get();
		ShadowActivity.IntentForResult request = choose(home, 1);
		// The gallery is request 2, matching message 2.
		assertEquals(2, request.requestCode);
		assertEquals(Intent.ACTION_PICK, request.intent.getAction());
		Uri picked = Uri.parse("content://media/external/images/media/7");
		// Opening the picked Uri through the resolver now yields the 40 x 30 PNG.
		shadowOf(context.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png(40, 30)));
		shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(picked));
		MainActivity editor = Screens.next(home);
		assertEquals(40, shown(editor, R.id.photo).getWidth());
		FrameLayout frame = (FrameLayout) editor.findViewById(R.id.frame);
		// frame2 is the second grid cell clicked in choose.
		assertEquals(R.drawable.frame2, shadowOf(frame.getForeground()).getCreatedFromResId());
	}

	@Test
	public void cameraCaptureIsSavedAndOpensEditor() throws Exception {
		SplashActivity home = Robolectric.buildActivity(SplashActivity.class).setup().get();
		ShadowActivity.IntentForResult request = choose(home, 0);
		assertEquals(1, request.requestCode);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
		Bitmap thumbnail = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		// The camera result carries only a 40 x 30 bitmap under the data extra, and the editor's
		// photo keeps height 30.
		shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("data", thumbnail));
		MainActivity editor = Screens.next(home);
		assertEquals(30, shown(editor, R.id.photo).getHeight());
	}

	@Test
	public void cropRotatesFlipsAndCutsTheDraggedRectangle() throws Exception {
		// home comes first, as in the app: it sets up the interstitial that CropActivity uses
		Robolectric.buildActivity(SplashActivity.class).setup();
		// The controller is kept so that the editor can be paused and resumed later.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, editorIntent()).setup();
		MainActivity editor = controller.get();
		editor.findViewById(R.id.crop).performClick();
		CropActivity crop = Screens.next(editor);
		crop.findViewById(R.id.iv_right).performClick();
		crop.findViewById(R.id.btn_ok).performClick();
		assertTrue(crop.isFinishing());
		// MainActivity takes the cropped bitmap only in onResume while cropStatus is 1, so this
		// pause and resume are what put it on screen; the turn swapped 40 x 30 to 30 x 40.
		controller.pause().resume();
		assertEquals(30, shown(editor, R.id.photo).getWidth());
		assertEquals(40, shown(editor, R.id.photo).getHeight());

		editor.findViewById(R.id.crop).performClick();
		crop = Screens.next(editor);
		crop.findViewById(R.id.iv_flip_vertical).performClick();
		crop.findViewById(R.id.btn_ok).performClick();
		// With no resume here, the flipped result is read straight from tempBitmap; a flip keeps
		// 30 x 40.
		assertEquals(30, SharedBitmaps.tempBitmap.getWidth());
		assertEquals(40, SharedBitmaps.tempBitmap.getHeight());

		editor.findViewById(R.id.crop).performClick();
		crop = Screens.next(editor);
		CropImageView view = (CropImageView) crop.findViewById(R.id.cropImageView);
		// Corners in bitmap pixels, (10, 5) and (30, 25); mapPoints turns them into view
		// coordinates so that the drag lands on those pixels.
		float[] corners = {10, 5, 30, 25};
		view.getImageMatrix().mapPoints(corners);
		long now = SystemClock.uptimeMillis();
		// Down at one corner and up at the other, both stamped with the same time.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, corners[0], corners[1], 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, corners[2], corners[3], 0));
		crop.findViewById(R.id.btn_ok).performClick();
		controller.pause().resume();
		// The cut is 30 - 10 by 25 - 5, so 20 x 20.
		assertEquals(20, shown(editor, R.id.photo).getWidth());
		assertEquals(20, shown(editor, R.id.photo).getHeight());
	}

	@Test
	public void saveWritesToMyWorkAndHomePromptsAgain() throws Exception {
		// Pausing home first lets its later resume run the rating check.
		ActivityController<SplashActivity> home = Robolectric.buildActivity(SplashActivity.class).setup();
		home.pause();
		MainActivity editor = Screens.open(editorIntent());
		editor.findViewById(R.id.save).performClick();
		// Exactly one file is expected, so the My Work folder must start empty.
		assertEquals(1, new PhotoRepository(context).getFilePaths().size());
		assertEquals(1, AppSettings.rateVariable);
		home.resume();
		// rateVariable 1 makes the resumed home show a dialog.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void myWorkGridListsSavedImagesAndOpensTheTappedOne() throws Exception {
		SplashActivity home = Robolectric.buildActivity(SplashActivity.class).setup().get();
		home.findViewById(R.id.imgmywork).performClick();
		MyImageViewer viewer = Screens.next(home);
		// Nothing has been saved yet, so the grid is empty.
		assertEquals(0, ((GridView) viewer.findViewById(R.id.grid_view)).getAdapter().getCount());

		File folder = new PhotoRepository(context).getFolder();
		Files.write(new File(folder, "1.png").toPath(), png(40, 30));
		Files.write(new File(folder, "2.png").toPath(), png(50, 30));
		// The count is read from a viewer opened after the files were written.
		home.findViewById(R.id.imgmywork).performClick();
		viewer = Screens.next(home);
		GridView grid = (GridView) viewer.findViewById(R.id.grid_view);
		assertEquals(2, grid.getAdapter().getCount());
		// In the name-sorted list, position 1 is 2.png, the 50 px wide image.
		grid.performItemClick(null, 1, 1);
		FullScreenViewActivity full = Screens.next(viewer);
		assertEquals(50, ((BitmapDrawable) ((ImageView) Screens.content(full)).getDrawable()).getBitmap().getWidth());
	}
}
