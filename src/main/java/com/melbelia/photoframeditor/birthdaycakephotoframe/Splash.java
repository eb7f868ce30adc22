/*
 * Shows a splash layout for two and a half seconds, then opens SplashActivity and finishes itself
 * so back navigation does not return here.
 */
package com.melbelia.photoframeditor.birthdaycakephotoframe;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;

import com.christmasphotoframes.christmasphotoeditormakerphotoeditor.R;

public class Splash extends AppCompatActivity {

    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash2);

        // Fires once after 2.5 seconds, unless the splash is destroyed first; the one second ticks
        // do nothing.
        countDownTimer = new CountDownTimer(2500, 1000) {
            public void onTick(long millisUntilFinished) {}
            public void onFinish() {

                Intent mainIntent = new Intent(Splash.this, SplashActivity.class);
                Splash.this.startActivity(mainIntent);
                Splash.this.finish();

            }
        }.start();



    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops onFinish from opening the next screen when the splash is destroyed
        // before the timer ends.
        countDownTimer.cancel();
        super.onDestroy();
    }
}
