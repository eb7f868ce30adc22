package com.melbelia.photoframeditor.birthdaycakephotoframe;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.christmasphotoframes.christmasphotoeditormakerphotoeditor.R;
import com.melbelia.photoframeditor.birthdaycakephotoframe.commonclasses.AppSettings;
import com.melbelia.photoframeditor.birthdaycakephotoframe.frame.ChooseFrameActivity;
import com.melbelia.photoframeditor.birthdaycakephotoframe.mywork.PhotoRepository;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The editor: shows the photo from the "uri" extra (a file path when "realPath" is true, a Uri
 * otherwise) under the chosen frame, hands it to CropActivity, and saves the framed picture to the
 * folder that My Work lists.
 */
public class MainActivity extends AppCompatActivity {

	/** CropActivity sets this to 1 when it leaves a cropped bitmap in SharedBitmaps.tempBitmap. */
	public static int cropStatus;

	/** The home screen sets this to 0 when it resumes. */
	public static int activityState;

	/**
	 * Holds whatever the photo view shows, so the crop button and the save always work on the
	 * latest crop.
	 */
	private ImageView photoView;
	private Bitmap photo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The "uri" extra is a String path when "realPath" is true and a Uri otherwise, so a
		// sender must set both together.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		photoView = (ImageView) findViewById(R.id.photo);
		// the frame is drawn over the photo, stretched to its size as the save does
		((FrameLayout) findViewById(R.id.frame)).setForeground(getResources().getDrawable(ChooseFrameActivity.selectedFrame));
		try {
			if (getIntent().getBooleanExtra("realPath", false)) {
				photo = BitmapFactory.decodeFile(getIntent().getStringExtra("uri"));
			} else {
				Uri uri = getIntent().getParcelableExtra("uri");
				photo = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri));
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		photoView.setImageBitmap(photo);

		findViewById(R.id.crop).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Set just before the crop screen starts, so it holds the photo as shown now,
				// including any earlier crop.
				SharedBitmaps.cachedBitmap = photo;
				startActivity(new Intent(MainActivity.this, CropActivity.class));
			}
		});
		findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				save();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only a finished crop sets 1. Resetting to 0 keeps later resumes, such as returning from
		// another app, from reloading an old crop.
		if (cropStatus == 1) {
			photo = SharedBitmaps.tempBitmap;
			photoView.setImageBitmap(photo);
			cropStatus = 0;
		}
	}

	/** Draws the frame over the whole photo and writes the result as a JPEG named by the time. */
	private void save() {
		// Canvas needs a mutable bitmap, and the copy leaves the on-screen photo without a
		// baked-in frame.
		Bitmap framed = photo.copy(Bitmap.Config.ARGB_8888, true);
		// A fresh drawable: the one on the FrameLayout has its bounds set to the view, not to the
		// bitmap.
		Drawable frame = getResources().getDrawable(ChooseFrameActivity.selectedFrame);
		frame.setBounds(0, 0, framed.getWidth(), framed.getHeight());
		frame.draw(new Canvas(framed));
		File file = new File(new PhotoRepository(this).getFolder(), System.currentTimeMillis() + ".jpg");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// JPEG has no alpha, so see-through parts of the frame are written opaque.
			framed.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} catch (IOException e) {
			e.printStackTrace();
			// A failed write returns before the toast and before the rating flag is set.
			return;
		}
		Toast.makeText(this, "Saved to " + file, Toast.LENGTH_LONG).show();
		// the home screen asks for a rating again when it resumes
		AppSettings.rateVariable = 1;
	}
}
