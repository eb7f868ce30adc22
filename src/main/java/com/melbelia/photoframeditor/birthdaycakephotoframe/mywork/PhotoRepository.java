package com.melbelia.photoframeditor.birthdaycakephotoframe.mywork;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The folder that the editor saves into and My Work lists; this is the one place that names it.
 */
public class PhotoRepository {

	private final Context context;

	public PhotoRepository(Context context) {
		this.context = context;
	}

	public File getFolder() {
		// Every caller goes through here, so saving and listing always use the same folder.
		File folder = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "MyWork");
		// Creates the folder on each call, so a write or a list never meets a missing folder. An
		// existing folder is left as it is.
		folder.mkdirs();
		return folder;
	}

	/**
	 * The saved images' paths sorted by name; a position in this list is how the full screen view
	 * finds an image.
	 */
	public ArrayList<String> getFilePaths() {
		ArrayList<String> filePaths = new ArrayList<String>();
		File[] files = getFolder().listFiles();
		// Saved names are millisecond times of equal length, so sorting by name also sorts by save
		// time.
		Arrays.sort(files);
		for (File file : files) {
			// Lower-cased so upper-case extensions match too.
			String name = file.getName().toLowerCase();
			if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
				filePaths.add(file.getPath());
			}
		}
		return filePaths;
	}

	public int getScreenWidth() {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
