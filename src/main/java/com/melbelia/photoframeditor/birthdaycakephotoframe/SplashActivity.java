/*
 * Runs the app's home screen: a six-image slider, navigation buttons, a banner ad or a fallback
 * footer, and a grid of promoted apps fetched from a remote JSON list. A static Handler lets other
 * screens ask this activity to open the camera (message 1) or the gallery (message 2), or to
 * finish (111); onActivityResult then hands the picked or captured image to MainActivity. A launch
 * counter kept by PhotoEditorApplication decides when the rate-us dialog appears, and onResume can
 * show it again. Interstitial ads are loaded in onCreate and, on about one resume in three, loaded
 * again and shown as soon as they arrive.
 */
package com.melbelia.photoframeditor.birthdaycakephotoframe;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.christmasphotoframes.christmasphotoeditormakerphotoeditor.R;
import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.melbelia.photoframeditor.birthdaycakephotoframe.app.PhotoEditorApplication;
import com.melbelia.photoframeditor.birthdaycakephotoframe.app.SliderAdapter;
import com.melbelia.photoframeditor.birthdaycakephotoframe.circleindicator.CirclePageIndicator;
import com.melbelia.photoframeditor.birthdaycakephotoframe.commonclasses.AdScreen;
import com.melbelia.photoframeditor.birthdaycakephotoframe.commonclasses.AppSettings;
import com.melbelia.photoframeditor.birthdaycakephotoframe.commonclasses.Setting;
import com.melbelia.photoframeditor.birthdaycakephotoframe.frame.ChooseFrameActivity;
import com.melbelia.photoframeditor.birthdaycakephotoframe.slider.SliderItem;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {
	private ImageView galleryImage;
	private ImageButton shareButton, rateButton;
	private Button footerButton;
	private ImageButton  myWorkButton;
	Button moreButton;
	private AdView adView;
	private boolean adLoaded = false;

	/**
	 * Static so that other activities can post messages to this screen; it is replaced on each
	 * onCreate.
	 */
	public static Handler handler;

	private Uri selectedImageUri;
	AppSettings settings = AppSettings.getInstance();

	/**
	 * These three lists are parallel: the ad request fills them together in the same order, so one
	 * position names the same promoted app in each. GridAdapter shows imageUrls and itemNames, and
	 * GridAdViewHolder opens the matching productUrls entry.
	 */
	ArrayList<String> imageUrls = new ArrayList<String>();
	ArrayList<String> itemNames = new ArrayList<String>();
	ArrayList<String> productUrls = new ArrayList<String>();

	private String categoryUrl = "http://www.framepanel.example/Adminpanel/CategoryJson.php?category";
	private String productUrl = "http://www.framepanel.example/Adminpanel/CategoryJson.php?product&id=";
	String imageBaseUrl = "http://www.framepanel.example/Adminpanel/image/";
	private String adzUrl = "http://www.framepanel.example/Adminpanel/CategoryJson.php?adz";
	private String storeUrl = "https://play.google.com/store/apps/details?id=";
	/**
	 * Number of columns in the promoted-apps grid.
	 */
	int columnCount = 3;
	/**
	 * An entry from the ad list is kept only when its "sloatid" field equals this value.
	 */
	int adSlotId = 21;

	InterstitialAd interstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash_chnges);
		footerButton = (Button) findViewById(R.id.btnfooter);
		shareButton = (ImageButton) findViewById(R.id.imgShare);
		rateButton = (ImageButton) findViewById(R.id.imgRate);
		rateButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent settingIntent = new Intent(SplashActivity.this, Setting.class);
				startActivity(settingIntent);
			}
		});

		shareButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String shareBody = "Hey,I'm using this " +  getResources().getString(R.string.app_name)
						+ " app and it is awesome.Just Install this app from PlayStore : https://play.google.com/store/apps/details?id="
						+ getPackageName();
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
				startActivity(Intent.createChooser(sharingIntent, "Share via..."));
			}
		});

		adView = (AdView) findViewById(R.id.ad_view);
		// 1 and 2 come from ChooseFrameActivity and start the camera or the gallery for
		// onActivityResult; other codes are ignored, and returning false leaves them open to default
		// handling.
		handler = new Handler(new Handler.Callback() {

			public boolean handleMessage(Message msg) {
				// Message 111 finishes the activity. There is no return here, so the checks for 1
				// and 2 still run afterwards.
				if (msg.what == 111) {
					AppLogger.log("CLOSE....get inihaldler" );
					finish();
				}
				if (msg.what == 1) startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1);
				if (msg.what == 2) startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2);
				return false;
			}
		});

		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		// Stored in static AppSettings fields so that sizes elsewhere can use them, such as the
		// grid cell sizes below.
		AppSettings.screenWidth = displaymetrics.widthPixels;
		AppSettings.screenHeight = displaymetrics.heightPixels;



		ArrayList<SliderItem> sliderItemList = new ArrayList<SliderItem>();

		sliderItemList.add(new SliderItem("",R.drawable.slider1));
		sliderItemList.add(new SliderItem("", R.drawable.slider2));
		sliderItemList.add(new SliderItem("", R.drawable.slider3));
		sliderItemList.add(new SliderItem("", R.drawable.slider4));
		sliderItemList.add(new SliderItem("", R.drawable.slider5));
		sliderItemList.add(new SliderItem("", R.drawable.slider6));


		SliderAdapter sliderAdapter = new SliderAdapter(this, sliderItemList);
		CirclePageIndicator circleIndicator = (CirclePageIndicator) findViewById(R.id.mainFragmentViewPagerBullets);

		// Converts 6 dp to pixels for the bullet radius. On a display with density 3.0 this gives
		// 18.
		circleIndicator.setRadius(Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources()
				.getDisplayMetrics())));
		ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
		viewPager.setAdapter(sliderAdapter);
		circleIndicator.setViewPager(viewPager);



		ConnectivityManager conMgr = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = conMgr.getActiveNetworkInfo();

		// A network that is connected or still connecting counts as online here. Then the banner
		// ad loads and the offline footer button is hidden. Otherwise the ad view is hidden and
		// the footer is shown instead.
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {

			footerButton.setVisibility(View.GONE);
			AdRequest adrequest = new AdRequest.Builder().build();
			// Start loading the ad in the background.
			adView.loadAd(adrequest);
		}

		else {
			adView.setVisibility(View.GONE);
			footerButton.setVisibility(View.VISIBLE);
		}



		galleryImage = (ImageView) findViewById(R.id.imgGallery);
		myWorkButton = (ImageButton) findViewById(R.id.imgmywork);
		 moreButton=(Button) findViewById(R.id.imgMore);
		myWorkButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent iMyImage = new Intent(SplashActivity.this, MyImageViewer.class);
				startActivity(iMyImage);
			}
		});
		moreButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					   Intent  intent = new Intent(Intent.ACTION_VIEW);
					    intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id="
					    +getResources().getString(R.string.developerName)));
				             startActivity(intent);
				}
		});

		galleryImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
									Intent iMain = new Intent(SplashActivity.this, ChooseFrameActivity.class);
									startActivity(iMain);
			}
		});

		// isNetworkAvailable needs a full connection, so a network that is only connecting shows
		// the banner branch above but skips this ad list request.
		if (isNetworkAvailable()) {

			StringRequest adzRequest = new StringRequest(adzUrl,

					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							// Process the JSON
							AppLogger.log("JSON = "+response);
							try {
								// Loop through the array elements
								JSONArray jArr = new JSONArray(response);

								for (int i = 0; i < jArr.length(); i++) {
									JSONObject jsonObj = jArr.getJSONObject(i);
									AppLogger.log("JSON...i = "+i+" jsonobject  = "+ jsonObj.toString() );

									// Three rules filter out an entry: its "url" (a package name)
									// is this app's own package, its slot does not match adSlotId,
									// or the app is already installed on the device. For example,
									// with adSlotId 21, an entry with sloatid 21 for an app that
									// is not installed is added; the same entry with sloatid 5 is
									// dropped.
									if(!jsonObj.getString("url").equals(getPackageName())){
										if(jsonObj.getInt("sloatid") == adSlotId && ! isAppInstalled(jsonObj.getString("url"))){
											itemNames.add(jsonObj.getString("name"));
											imageUrls.add(imageBaseUrl + jsonObj.getString("image"));
											productUrls.add(jsonObj.getString("url"));
										}
									}

								}

								// The grid is built once, after the whole array has been read. If
								// the JSON fails to parse, the catch skips this step and no grid
								// adapter is set.
								GridLayoutManager lLayout = new GridLayoutManager(
										SplashActivity.this,
										columnCount);

								RecyclerView rView = (RecyclerView) findViewById(R.id.recyler_grid_ads);
								rView.setHasFixedSize(true);
								// set a GridLayoutManager with default vertical
								// orientation and 3 number of columns
								rView.setLayoutManager(lLayout);
								GridAdapter rcAdapter = new GridAdapter(
										SplashActivity.this, imageUrls);
								rView.setAdapter(rcAdapter);

							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					},

					new Response.ErrorListener() {
						// request errors are ignored
						public void onErrorResponse(VolleyError error) {}
					});

			// add the request object to the queue to be executed
			Volley.newRequestQueue(this).add(adzRequest);
		}



		// The counter is raised before it is read, so the first launch sees n = 1 and shows no
		// dialog.
		PhotoEditorApplication.setOpenCount(PhotoEditorApplication.getOpenCount()+1);
		int n = PhotoEditorApplication.getOpenCount();

		// The dialog shows on launches 2 to 7. After that it shows only when n is above 8, below
		// 20, and leaves remainder 1 when divided by 3: that is, launches 10, 13, 16 and 19.
		// Launches 8 and 9 show nothing.
		if(n > 1 && n < 8) {
			showRatingDialog().show();

		}else if(n > 8 && n < 20 && n % 3 == 1){
			showRatingDialog().show();

		}

		// This ad is shown on its own as soon as it loads (see loadInterstitialAd).
		loadInterstitialAd();


		// A second interstitial, kept in the static AppSettings field. It is loaded here but not
		// shown by this class.
		AppSettings.interstitialAd = new InterstitialAd(this);
		AppSettings.interstitialAd.setAdUnitId(getString(R.string.inter_ad));
		AdRequest adRequest = new AdRequest.Builder().build();
		AppSettings.interstitialAd.loadAd(adRequest);


	}

	/**
	 * getPackageInfo throws NameNotFoundException when the package is absent, so the catch is how
	 * "not installed" is detected.
	 */
	private boolean isAppInstalled(String packageName) {
		boolean app_installed = false;

		PackageManager pm = getPackageManager();
		try {
			pm.getPackageInfo(packageName,PackageManager.GET_ACTIVITIES);
			app_installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			app_installed = false;
		}
		return app_installed;
	}

	/** Gridview Adapter **/
	public final class GridAdapter extends
			RecyclerView.Adapter {
		ArrayList<String> imageUrls = new ArrayList<String>();
		private Context context;

		// Constructor
		public GridAdapter(Context activity, ArrayList<String> imageUrls) {
			this.context = activity;
			this.imageUrls = imageUrls;

		}

		@Override
		public int getItemCount() {
			AppLogger.log("JSON....url lenth = "+this.imageUrls.size()
					);
			return this.imageUrls.size();
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(
				ViewGroup viewGroup, int viewType) {
			View v = LayoutInflater.from(viewGroup.getContext()).inflate(
					R.layout.gridview_item_ads, null);
			return new GridAdViewHolder(v);
		}

		@Override
		public void onBindViewHolder(
				RecyclerView.ViewHolder hold,
				final int position) {

			final GridAdViewHolder holder = (GridAdViewHolder) hold;
			// itemNames comes from the outer activity, so its position must line up with
			// imageUrls.
			holder.titleView.setText(itemNames.get(position));

			// Each icon is resized to a square one fifth of the screen width. On a 1080-pixel-wide
			// screen that is 216 by 216, then center-cropped.
			int widthImage = AppSettings.screenWidth / 5;
			int heightImage = AppSettings.screenWidth / 5;

			AppLogger.log("JSON..URL....seting ....position = "+position +"::...url... = "+imageUrls.get(position) );
			try {


				// The progress spinner is hidden only when the load succeeds. On error it keeps
				// spinning.
				Picasso.with(context).load(imageUrls.get(position)).resize(widthImage, heightImage).centerCrop()
						.into(holder.imageView, new Callback() {


							@Override
							public void onSuccess() {
								holder.progressView.setVisibility(View.GONE);
							}

							@Override
							public void onError() {

							}
						});
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	/** View holder for gridview recycler view **/
	public final class GridAdViewHolder extends
			RecyclerView.ViewHolder implements
			View.OnClickListener {

		ImageView imageView;
		TextView titleView;
		final CircularProgressView progressView;
		CardView cardView;

		public GridAdViewHolder(View view) {
			super(view);
			view.setOnClickListener(this);
			imageView = (ImageView) view
					.findViewById(R.id.android_gridview_image_ads);
			titleView = (TextView) view
					.findViewById(R.id.appname_gridview_ads);
			progressView = (CircularProgressView) view.findViewById(R.id.progress_view_ads);
			cardView = (CardView)view.findViewById(R.id.card_view_ads_item);
			// The spinner starts as soon as the cell is created, and runs until GridAdapter's
			// Picasso callback hides it.
			progressView.startAnimation();
			FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) cardView.getLayoutParams();
			// The card size is set from the screen width. With a width of 1080, the width is
			// (int)(1080/3.5) = 308 and the height is (int)(1080/3.35) = 322.
			layoutParams.width=(int)(AppSettings.screenWidth/3.5);
			layoutParams.height=(int)(AppSettings.screenWidth/3.35);

		}

		@Override
		public void onClick(View v) {
			// The adapter position indexes productUrls, which lines up with the image and title
			// shown in this cell.
			int position = getAdapterPosition();
			String link = productUrls.get(position);

			Uri uri = Uri.parse("market://details?id=" + link);
			Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
			// The store opens in a separate task and is not kept in this app's back stack.
			goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
					| Intent.FLAG_ACTIVITY_NEW_DOCUMENT
					| Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
			try {
				startActivity(goToMarket);
			} catch (ActivityNotFoundException e) {
				// If no app handles the market: scheme, the same package page is opened as a web
				// address instead.
				startActivity(new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("http://play.google.com/store/apps/details?id="
								+ link)));
			}

		}
	}

	/** Check Network Connectivity **/
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		// Needs an active network that is fully connected. A network that is only connecting
		// returns false.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	@Override
	public void onBackPressed() {

		// When online, back opens AdScreen and this activity stays open. When offline, a confirm
		// dialog is shown instead.
		if (isNetworkAvailable()) {

			Intent intent = new Intent(SplashActivity.this, AdScreen.class);
			startActivity(intent);
		}

		else {
			AlertDialog.Builder builder2 = new AlertDialog.Builder(
					SplashActivity.this);
			builder2.setCancelable(true);
			builder2.setMessage(R.string.sure_exit);
			builder2.setPositiveButton(R.string.alert_yes_button,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							// Yes finishes the activity and then ends the whole process. The No
							// and rate-us buttons only close the dialog.
							finish();
							android.os.Process.killProcess(android.os.Process
									.myPid());
						}
					});
			builder2.setNegativeButton(R.string.alert_no_button,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					});

			builder2.setNeutralButton(R.string.rateus,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();

						}
					});
			// Remember, create doesn't show the dialog
			AlertDialog alert2 = builder2.create();
			alert2.show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only successful results are handled. Cancelled camera or gallery picks fall through and
		// do nothing.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 2) {
				selectedImageUri = data.getData();
				if (null != selectedImageUri) {
					Intent iEdit = new Intent(SplashActivity.this, MainActivity.class);
					// The content URI is resolved to a file path through the DATA column, and
					// realPath is set to true. If anything throws, including a null cursor, the
					// raw URI is passed with realPath set to false instead.
					try (Cursor cursor = getContentResolver().query(selectedImageUri, null, null, null, null)) {
						cursor.moveToFirst();
						iEdit.putExtra("uri", cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA)));
						iEdit.putExtra("realPath", true);
					} catch (Exception e) {
						e.printStackTrace();
						iEdit.putExtra("uri", selectedImageUri);
						iEdit.putExtra("realPath", false);
					}
					startActivity(iEdit);
				} else {
					Log.e("Error",
							"Error wile fetching image from gallery");
				}
			}
			// Request 1 is a camera capture. The thumbnail from the "data" extra is saved as a
			// JPEG at quality 90, named by the current time, in the app's cache folder, and
			// then its file URI is passed on.
			if (requestCode == 1) {
				Bitmap thePic = (Bitmap) data.getExtras().get("data");
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				thePic.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
				long current = System.currentTimeMillis();
				File f = new File(getCacheDir(),
						current + ".jpg");

				try {
					// If creating or writing the file fails, the method returns and the editor is
					// not started.
					f.createNewFile();
					try (FileOutputStream fo = new FileOutputStream(f)) {
						fo.write(bytes.toByteArray());
					}

				} catch (FileNotFoundException e) {
					e.printStackTrace();
					return;
				} catch (IOException e) {
					e.printStackTrace();
					return;
				}
				// Uri.fromFile returns a URI object, so this branch reaches the editor whenever
				// the file was written.
				selectedImageUri = Uri.fromFile(f);
				if (null != selectedImageUri) {
					Intent iEdit = new Intent(SplashActivity.this, MainActivity.class);
					try {
						iEdit.putExtra("uri", selectedImageUri);
						iEdit.putExtra("realPath", false);
					} catch (Exception e) {
						e.printStackTrace();
					}
					startActivity(iEdit);
				} else {
					Log.e("Error",
							"Error wile fetching image from gallery");
				}
			}
		}
	}

	// builds the rate-us dialog
	private Dialog showRatingDialog() {

		AppSettings.rateVariable = 0;

		// Set up inside try blocks that print any exception. If the Dialog constructor itself
		// threw, dialog would still be null when the rating bar is looked up below.
		Dialog dialog = null;
		try {
			dialog = new Dialog(SplashActivity.this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();

			wmlp.gravity = Gravity.CENTER;
			dialog.getWindow().setAttributes(wmlp);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			dialog.getWindow().setGravity(Gravity.CENTER);
			dialog.setCanceledOnTouchOutside(true);

			try {
				dialog.setContentView(R.layout.popup_rate);

			} catch (Exception e) {
				e.printStackTrace();

			}
			dialog.setCancelable(true);
			dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		} catch (Exception ignored) {
			ignored.printStackTrace();
		}
		RatingBar ratingbar = (RatingBar) dialog.findViewById(R.id.ratingBar);
		// Recolors the star layers of the rating bar. Index 2 is the filled star, 1 the
		// half-filled star, and 0 the empty star.
		LayerDrawable stars = (LayerDrawable) ratingbar.getProgressDrawable();
		stars.getDrawable(2).setColorFilter(getResources().getColor(R.color.blue), PorterDuff.Mode.SRC_ATOP); // for filled stars
		stars.getDrawable(1).setColorFilter(getResources().getColor(R.color.blue), PorterDuff.Mode.SRC_ATOP);	// for half filled stars
		stars.getDrawable(0).setColorFilter(getResources().getColor(R.color.notselected), PorterDuff.Mode.SRC_ATOP); // for empty stars


		final Button button = (Button) dialog.findViewById(R.id.button);



		// The store button is revealed only after the user changes the rating. Any rating value
		// shows it.
		ratingbar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

				button.setVisibility(View.VISIBLE);
				button.setText("Show your love on Playstore");
			}
		});


		// A final copy of the dialog, so the click listener below can cancel it.
		final Dialog finalDialog = dialog;

		button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String applicationPackageName = getPackageName();
				try {
					// Opens this app's page through the market: scheme. If no activity handles
					// that scheme, it falls back to the web page.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + applicationPackageName)));
				} catch (ActivityNotFoundException anfe) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + applicationPackageName)));
				}


				finalDialog.cancel();
			}
		});
		return dialog;
	}


	@Override
	protected void onResume() {
		super.onResume();
		// Resets a static state flag on MainActivity each time this screen comes back to the
		// front.
		MainActivity.activityState=0;
		int openCount = PhotoEditorApplication.getOpenCount();

		// The rate-us dialog reappears on resume only while the open count is 20 or less and
		// AppSettings.rateVariable is exactly 1.
		if (openCount <= 20) {
			if (AppSettings.rateVariable == 1) {
				AppLogger.log(">>RateUs..1....rateVariable = "+ AppSettings.rateVariable +" nomOftimeOpen = "+openCount);
				showRatingDialog().show();
			} else {
				AppLogger.log(">>RateUs..2....rateVariable = "+ AppSettings.rateVariable +" nomOftimeOpen = "+openCount);
			}
		} else {
			AppLogger.log(">>RateUs..3....rateVariable = "+ AppSettings.rateVariable +" nomOftimeOpen = "+openCount);
		}
		// nextInt(3) returns 0, 1 or 2, so when interstitials are enabled, about one resume in
		// three loads a new interstitial that shows as soon as it arrives.
		int n = new Random().nextInt(3);

		if(AppSettings.interstitialEnabled == 1 && n == 1 )
			loadInterstitialAd();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * Replaces the interstitialAd field with a new ad and shows it the moment it loads. Each call
	 * makes a new request, so each call can lead to one more full-screen ad.
	 */
	private void loadInterstitialAd() {
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.inter_ad));
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				interstitialAd.show();
			}
		});
	}





}
