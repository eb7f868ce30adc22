/*
 * Shows the saved images as a fixed three-column grid of thumbnails and opens a full-screen viewer
 * for the one that is tapped. The repository supplies both the screen width used to size the
 * columns and the list of file paths, so it is created before the grid is laid out. Any exception
 * during setup ends in a short error toast.
 */
package com.melbelia.photoframeditor.birthdaycakephotoframe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.christmasphotoframes.christmasphotoeditormakerphotoeditor.R;
import com.google.android.gms.ads.AdRequest;
import com.melbelia.photoframeditor.birthdaycakephotoframe.mywork.FullScreenViewActivity;
import com.melbelia.photoframeditor.birthdaycakephotoframe.mywork.PhotoRepository;
import com.melbelia.photoframeditor.birthdaycakephotoframe.mywork.GridImageAdapter;

import java.util.ArrayList;

public class MyImageViewer extends Activity
{
	private PhotoRepository photoRepository;
	// Array list of images
	private ArrayList<String> imagePaths = new ArrayList<String>();
	private GridImageAdapter gridAdapter;
	private GridView gridView;
	/**
	 * Pixel width of one grid column, set in InitilizeGridLayout and passed to the adapter so the
	 * thumbnails match the cells.
	 */
	private int columnWidth;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_imageview);

		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		boolean isConnected = netInfo != null && netInfo.isConnectedOrConnecting();
		if (isConnected) {
			AdRequest adRequest = new AdRequest.Builder()
					.build();
		}

		try
		{
			gridView = (GridView) findViewById(R.id.grid_view);
			// Must exist before InitilizeGridLayout runs, because that method reads the screen
			// width from it.
			photoRepository = new PhotoRepository(this);

			// Initializing Grid View
			InitilizeGridLayout();

			// loading all saved image paths
			imagePaths = photoRepository.getFilePaths();

			// Gridview adapter
			gridAdapter = new GridImageAdapter(MyImageViewer.this, imagePaths,
					columnWidth);

			gridView.setAdapter(gridAdapter);

			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View v, int position, long id)
				{
					Intent intent = new Intent(MyImageViewer.this,FullScreenViewActivity.class);
					// The tapped position indexes the same path list the adapter was built from.
					intent.putExtra("position",position);
					AppLogger.log("my....porio = "+position);
					startActivity(intent);
				}
			});

		}catch (Exception e)
		{
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "Could not load your images", Toast.LENGTH_SHORT).show();
		}

	}

	private void InitilizeGridLayout()
	{
		Resources r = getResources();
		// 8 dp converted to pixels. For example, a 1080 px screen at density 3 gives padding 24
		// and columns of (1080 - 4 × 24) / 3 = 328 px.
		float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0F, r.getDisplayMetrics());
		// three columns with padding on both sides and between them
		columnWidth = (int) ((photoRepository.getScreenWidth() - (4.0F * padding)) / 3.0F);

		gridView.setNumColumns(3);
		gridView.setColumnWidth(columnWidth);
		// NO_STRETCH keeps each column at the computed width instead of spreading the leftover
		// pixels.
		gridView.setStretchMode(GridView.NO_STRETCH);
		gridView.setPadding((int) padding, (int) padding, (int) padding,
				(int) padding);
		gridView.setHorizontalSpacing((int) padding);
		gridView.setVerticalSpacing((int) padding);
	}


}
