/*
 * Lets the user rotate, mirror and crop the image in SharedBitmaps.cachedBitmap, then passes the
 * cropped result back through SharedBitmaps.tempBitmap and MainActivity.cropStatus before closing.
 * Every rotate and flip button updates one shared Matrix and rebuilds the preview from the
 * untouched cached bitmap, so transformations add up while the source itself is never changed. The
 * OK button also shows the shared interstitial ad when one is ready, or requests one otherwise,
 * and starts the next load once the ad is closed. The native ad slot is hidden when no network is
 * active.
 */
package com.melbelia.photoframeditor.birthdaycakephotoframe;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.christmasphotoframes.christmasphotoeditormakerphotoeditor.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.melbelia.photoframeditor.birthdaycakephotoframe.commonclasses.AppSettings;
import com.theartofdev.edmodo.cropper.CropImageView;

public class CropActivity extends Activity {
     TextView btnOk;
     ImageView ivLeft, ivRight, ivFlipVertical, ivFlipHorizontal, backButton;
     CropImageView cropImageView;
     /**
      * Latest transformed copy of the cached bitmap; it is replaced on each rotate or flip and
      * only feeds the crop view.
      */
     Bitmap rotatedBitmap;
     /**
      * Size of the cached bitmap, read again on each flip before the matrix is applied.
      */
     int imageWidth, imageHeight;
     /**
      * Holds the combined rotation and mirroring relative to the original cached bitmap; it is
      * never reset, so two left turns followed by two right turns give back the original
      * orientation.
      */
     Matrix matrix;

     private NativeExpressAdView nativeAdView;
     AppSettings appState = AppSettings.getInstance();
     /**
      * Builds and sends a new ad request only when the shared interstitial's isLoaded() check is
      * false.
      */
     static void loadInterstitialAd () {
          if (!AppSettings.interstitialAd.isLoaded()) {

               AdRequest adRequest = new AdRequest.Builder()
                       .build();
               AppSettings.interstitialAd.loadAd(adRequest);
          }

     }

     @Override
     protected void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          // Hides the status bar so the crop view gets the whole screen.
          getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
          setContentView(R.layout.activity_crop);
          ivLeft         =  findViewById(R.id.iv_left);
          ivRight        =  findViewById(R.id.iv_right);
          cropImageView  =  findViewById(R.id.cropImageView);
          btnOk          =  findViewById(R.id.btn_ok);
          ivFlipVertical =  findViewById(R.id.iv_flip_vertical);
          ivFlipHorizontal=  findViewById(R.id.iv_flip_horizontal);
          matrix = new Matrix();
          nativeAdView = findViewById(R.id.NativeadView);
          backButton = findViewById(R.id.ic_img_back);
               // The cached bitmap must be set before this activity starts, because calling
               // toString() on a null reference throws here, before any listener is attached.
               AppLogger.log("Path is image222>>>>>-----" + SharedBitmaps.cachedBitmap.toString());
               cropImageView.setImageBitmap(SharedBitmaps.cachedBitmap);
               // Free-form crop box, so the user can drag out any width-to-height ratio.
               cropImageView.setFixedAspectRatio(false);

          ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
          NetworkInfo netInfo = cm.getActiveNetworkInfo();
          // getActiveNetworkInfo() returns null when no network is active, and that case counts as
          // offline.
          boolean isConnected = netInfo != null && netInfo.isConnectedOrConnecting();
          if (!isConnected) {
               // When offline, GONE removes the ad slot from the layout instead of leaving an
               // empty gap.
               nativeAdView.setVisibility(View.GONE);
          }

          backButton.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                    // Leaves without writing tempBitmap or cropStatus, so a cancel throws away all
                    // rotations and flips.
                    finish();
               }
          });

          ivLeft.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                    // postRotate applies this turn after any earlier transforms, and the bitmap is
                    // rebuilt from the original each time; for a 400x300 source, one left turn
                    // gives a 300x400 copy.
                    matrix.postRotate(-90f);
                    rotatedBitmap = Bitmap.createBitmap(SharedBitmaps.cachedBitmap, 0, 0, SharedBitmaps.cachedBitmap.getWidth(), SharedBitmaps.cachedBitmap.getHeight(), matrix, true);
                    cropImageView.setImageBitmap(rotatedBitmap);
               }
          });
          ivRight.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                    // Works like the left turn but clockwise, so one left press and one right
                    // press cancel out in the matrix.
                    matrix.postRotate(90f);
                    rotatedBitmap = Bitmap.createBitmap(SharedBitmaps.cachedBitmap, 0, 0, SharedBitmaps.cachedBitmap.getWidth(), SharedBitmaps.cachedBitmap.getHeight(), matrix, true);
                    cropImageView.setImageBitmap(rotatedBitmap);
               }
          });
          btnOk.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                         try {
                              // The ad is shown only once it is loaded; otherwise a load is
                              // started so that a later OK press can show it.
                              if (AppSettings.interstitialAd.isLoaded()) {
                                   AppSettings.interstitialAd.show();
                              } else {
                                   loadInterstitialAd();
                              }
                         } catch (Exception e) {
                              e.printStackTrace();
                         }

                         // Set the AdListener.
                         try {
                              // Each press installs a new listener in place of the old one, and
                              // closing the ad starts loading the next one.
                              AppSettings.interstitialAd.setAdListener(new AdListener() {
                                   @Override
                                   public void onAdClosed() {
                                        super.onAdClosed();
                                        loadInterstitialAd();
                                   }
                              });
                         } catch (Exception e1) {
                              e1.printStackTrace();
                         }
                              MainActivity.cropStatus = 1;
                              // getCroppedImage() crops whatever the view shows right now, so any
                              // rotation or flip is part of the result.
                              SharedBitmaps.tempBitmap = cropImageView.getCroppedImage();
                              finish();
                    }
          });

          ivFlipHorizontal.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                    if (SharedBitmaps.cachedBitmap != null) {
                         imageWidth = SharedBitmaps.cachedBitmap.getWidth();
                         imageHeight = SharedBitmaps.cachedBitmap.getHeight();
                         // preScale puts the mirror before the existing rotation, so it flips
                         // along the original image's axes; after one 90° turn it shows on screen
                         // as a left-right mirror.
                         matrix.preScale(1, -1);  // mirrors top to bottom
                         try {
                              rotatedBitmap = Bitmap.createBitmap(SharedBitmaps.cachedBitmap, 0, 0, imageWidth, imageHeight, matrix, false);
                              cropImageView.setImageBitmap(rotatedBitmap);
                              // On success the handler returns early; a null cached bitmap or a
                              // failed createBitmap falls through to the prompt below.
                              return;
                         } catch (Exception e) {
                         }
                    }
                    Toast.makeText(getApplicationContext(), "Select Image", Toast.LENGTH_SHORT).show();
               }
          });

          ivFlipVertical.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                    if (SharedBitmaps.cachedBitmap != null) {
                         imageWidth = SharedBitmaps.cachedBitmap.getWidth();
                         imageHeight = SharedBitmaps.cachedBitmap.getHeight();
                         // As with the other flip, preScale applies first, so this mirrors along
                         // the original image's axes, and two presses cancel out.
                         matrix.preScale(-1, 1); // mirrors left to right
                         try {
                              // Unlike the other flip, this rebuild uses filtering, the same as
                              // the rotate buttons.
                              rotatedBitmap = Bitmap.createBitmap(SharedBitmaps.cachedBitmap, 0, 0, imageWidth, imageHeight, matrix, true);
                              cropImageView.setImageBitmap(rotatedBitmap);
                              return;
                         } catch (Exception e) {
                         }

                    }
                    Toast.makeText(getApplicationContext(), "Select Image", Toast.LENGTH_SHORT).show();
               }
          });
     }

     @Override
     public void onBackPressed() {
          super.onBackPressed();
     }
}
