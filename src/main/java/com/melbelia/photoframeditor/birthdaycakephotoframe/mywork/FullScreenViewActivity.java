package com.melbelia.photoframeditor.birthdaycakephotoframe.mywork;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows the saved image at the "position" extra of PhotoRepository's list across the screen.
 */
public class FullScreenViewActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageView imageView = new ImageView(this);
		// Indexes the same name-sorted list the grid showed. With the extra missing it is 0; a
		// position past the list's end throws.
		int position = getIntent().getIntExtra("position", 0);
		imageView.setImageBitmap(BitmapFactory.decodeFile(new PhotoRepository(this).getFilePaths().get(position)));
		setContentView(imageView);
	}
}
