/*
 * Feeds My Work's GridView from a list of file paths. It reuses a recycled ImageView when one is
 * offered, and on every getView call it decodes that cell's file again at a reduced sample size.
 */
package com.melbelia.photoframeditor.birthdaycakephotoframe.mywork;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * My Work's grid: each cell is a square image of the column width, decoded scaled down.
 */
public class GridImageAdapter extends BaseAdapter {

	private final Activity activity;
	private final ArrayList<String> filePaths;
	private final int imageWidth;

	public GridImageAdapter(Activity activity, ArrayList<String> filePaths, int imageWidth) {
		this.activity = activity;
		this.filePaths = filePaths;
		this.imageWidth = imageWidth;
	}

	@Override
	public int getCount() {
		return filePaths.size();
	}

	@Override
	public Object getItem(int position) {
		return filePaths.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = convertView == null ? new ImageView(activity) : (ImageView) convertView;
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// Params are set on recycled views too, so every cell stays imageWidth square.
		imageView.setLayoutParams(new GridView.LayoutParams(imageWidth, imageWidth));
		imageView.setImageBitmap(decodeScaled(filePaths.get(position)));
		return imageView;
	}

	/** Halves the size while both sides stay at least the column width. */
	private Bitmap decodeScaled(String filePath) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This pass fills only outWidth and outHeight and allocates no pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);
		int sampleSize = 1;
		// Doubles while the next halving keeps both sides at least imageWidth: a 4000 x 3000 file
		// with imageWidth 500 stops at 4, giving 1000 x 750, since 8 would give 375. Smaller files
		// stay at 1.
		while (options.outWidth / (sampleSize * 2) >= imageWidth && options.outHeight / (sampleSize * 2) >= imageWidth) {
			sampleSize *= 2;
		}
		// The same options object is reused, so this must be cleared or the second decode would
		// also return no bitmap.
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(filePath, options);
	}
}
