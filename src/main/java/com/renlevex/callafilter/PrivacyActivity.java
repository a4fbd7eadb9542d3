package com.renlevex.callafilter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.facebook.adx.ads.IntroAd;
import com.facebook.adx.ads.IntroAdListener;
import com.renlevex.callafilter.activity.MainActivity;

/**
 * Entry screen that loads an intro ad, then always continues to MainActivity and finishes itself.
 */
public class PrivacyActivity extends Activity {

    private Button button;
    private Boolean isClick = false;
    private IntroAd introAd ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        introAd =  new IntroAd(this);
        // After 10 s without an ad, onTimeout enables the button anyway.
        introAd.setTimeout(10000); // ms

        setContentView(R.layout.privacy);

        button = findViewById(R.id.surebutton);
        // No click listener exists until buttonReady, so taps before the ad is ready or times out
        // do nothing.
        button.setText("Loading....");


        introAd.setAdListener(new IntroAdListener(){

            @Override
            public void onAdReady() {  //buttonReady if introAd is ready
                buttonReady();
            }

            @Override
            public void onTimeout() {    //buttonReady if intro ad fails to load
                buttonReady();
            }

            @Override
            public void onAdClose() {       //function to leave the ads and continue to main app if the ads are closed
                goMain();
            }

            @Override
            public void onNext() {      //function to leave the ads and continue to main app
                goMain();
            }

        });

        introAd.loadAd();
    }

    private void buttonReady() {
        button.setText("Start");

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                introAd.setSkip();
                // Set before the ad shows so that onResume, after the ad's screen is left,
                // continues to the main app.
                isClick = true;
                if (introAd.isReady()) {
                    introAd.showAd();   //This will show the intro ad
                } else {
                    goMain();
                }
            }

        });
    }

    private void goMain() {
        startActivity(new Intent(this, MainActivity.class));    //leave for main app
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // False on the first resume after onCreate, so the screen stays until the button is
        // pressed.
        if (isClick) {
            goMain();
        }
    }


}
