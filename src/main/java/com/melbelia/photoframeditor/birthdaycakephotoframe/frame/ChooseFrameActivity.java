package com.melbelia.photoframeditor.birthdaycakephotoframe.frame;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.christmasphotoframes.christmasphotoeditormakerphotoeditor.R;
import com.melbelia.photoframeditor.birthdaycakephotoframe.SplashActivity;

/**
 * Shows the frames in a grid; after a frame is tapped the user picks camera or gallery, and the
 * home screen starts that request (message 1 for the camera, 2 for the gallery).
 */
public class ChooseFrameActivity extends AppCompatActivity {

	/**
	 * Grid children are added in this order, so child index i is FRAMES[i].
	 */
	private static final int[] FRAMES = {R.drawable.frame1, R.drawable.frame2, R.drawable.frame3, R.drawable.frame4};

	/** The chosen frame's drawable, which MainActivity draws over the photo. */
	public static int selectedFrame = FRAMES[0];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GridLayout grid = new GridLayout(this);
		grid.setColumnCount(2);
		// Two columns of half the screen width fill the width with square cells.
		int size = getResources().getDisplayMetrics().widthPixels / 2;
		for (final int frame : FRAMES) {
			ImageView frameView = new ImageView(this);
			frameView.setImageResource(frame);
			frameView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Set before the source dialog appears. Dismissing that dialog without a pick
					// still leaves this frame chosen.
					selectedFrame = frame;
					chooseSource();
				}
			});
			grid.addView(frameView, size, size);
		}
		setContentView(grid);
	}

	private void chooseSource() {
		new AlertDialog.Builder(this).setItems(new String[]{"Camera", "Gallery"}, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// item 0 is the camera (message 1), item 1 the gallery (message 2)
				SplashActivity.handler.sendEmptyMessage(which + 1);
				// Finishing here returns to the home screen, whose handler starts the camera or
				// gallery request.
				finish();
			}
		}).show();
	}
}
