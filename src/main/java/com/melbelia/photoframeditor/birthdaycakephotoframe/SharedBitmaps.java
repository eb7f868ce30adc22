/*
 * Static holders for bitmaps that different parts of the app can reach.
 */
package com.melbelia.photoframeditor.birthdaycakephotoframe;

import android.graphics.Bitmap;

public final class SharedBitmaps {

	public static Bitmap cachedBitmap;

	public static Bitmap tempBitmap;


}
