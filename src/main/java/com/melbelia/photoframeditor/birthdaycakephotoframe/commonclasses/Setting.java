package com.melbelia.photoframeditor.birthdaycakephotoframe.commonclasses;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.christmasphotoframes.christmasphotoeditormakerphotoeditor.R;

/**
 * Opened by the home screen's rate button: its one control opens this app's store page.
 */
public class Setting extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Built in code with no layout; the button is the whole content view.
		Button rateButton = new Button(this);
		rateButton.setText(R.string.rateus);
		rateButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The store web page opens when no app handles market links.
				try {
					// The package name is read at run time, so the link follows this build's
					// package.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
				} catch (ActivityNotFoundException e) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
				}
			}
		});
		setContentView(rateButton);
	}
}
