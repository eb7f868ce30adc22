package com.melbelia.photoframeditor.birthdaycakephotoframe.commonclasses;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.christmasphotoframes.christmasphotoeditormakerphotoeditor.R;
import com.melbelia.photoframeditor.birthdaycakephotoframe.SplashActivity;

/**
 * Opened by back on the home screen when online: asks whether to exit. Yes closes the home screen
 * (message 111) and this one; no returns to the home screen.
 */
public class AdScreen extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Not cancelable: dismissing by back or an outside tap would leave this activity open with
		// no dialog.
		new AlertDialog.Builder(this)
				.setMessage(R.string.sure_exit)
				.setCancelable(false)
				.setPositiveButton(R.string.alert_yes_button, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// The home screen finishes when its handler runs this message, which is
						// after this click returns.
						SplashActivity.handler.sendEmptyMessage(111);
						finish();
					}
				})
				.setNegativeButton(R.string.alert_no_button, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						finish();
					}
				})
				.show();
	}
}
