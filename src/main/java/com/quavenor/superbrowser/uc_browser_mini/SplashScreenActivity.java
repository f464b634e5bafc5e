/*
 * Shows a splash layout for eight seconds while loading a full-screen Audience Network
 * interstitial, then opens StartActivity and closes itself. The ad can be shown in two places: the
 * load listener shows it as soon as it loads, and the timer path checks again 200 ms after opening
 * StartActivity. The screen is kept on until the activity stops, and the ad is destroyed when the
 * activity is destroyed.
 */
package com.quavenor.superbrowser.uc_browser_mini;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class SplashScreenActivity extends Activity {

    /**
     * Delay in milliseconds before moving on to StartActivity.
     */
    private static int SPLASH_TIME_OUT = 8000;
    AdRequestHandler_Fb adhandler_fb;
    InterstitialAd fbInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splash);

        // The SDK is initialized before the interstitial is created and loaded.
        AudienceNetworkAds.initialize(this);

        loadInterstitial();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // This method will be executed once the timer is over
                // Start your app main activity
                Intent i = new Intent(SplashScreenActivity.this, StartActivity.class);
                startActivity(i);
                // Runs after startActivity and just before finish, so any ad shown through this
                // call appears over the new activity.
                showInterstitial();
                // close this activity
                finish();
            }
        }, SPLASH_TIME_OUT);
    }

    /**
     * Posts a check 200 ms later and shows the ad only if it is loaded and still valid; otherwise
     * it does nothing.
     */
    void showInterstitial() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()) {
                    if (fbInterstitialAd.isAdInvalidated()) {
                        return;
                    }
                    fbInterstitialAd.show();
                }
            }
        }, 200);

    }

    private void loadInterstitial() {
        fbInterstitialAd = new InterstitialAd(this, "YOUR_FB_INTERSTITIAL_PLACEMENT_ID");
// Set listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
                Log.e("FBAudienceNetwork", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e("FBAudienceNetwork", "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
// Ad error callback
                Log.e("FBAudienceNetwork", "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d("FBAudienceNetwork", "Interstitial ad is loaded and ready to be displayed!");
                // Shows the ad the moment it loads, so it can appear during the splash, before the
                // timer fires.
                fbInterstitialAd.show();
// Show the ad
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d("FBAudienceNetwork", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d("FBAudienceNetwork", "Interstitial ad impression logged!");
            }
        };

        // The listener is attached through the load config, so every callback above comes from
        // this load.
        fbInterstitialAd.loadAd(
                fbInterstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }

    @Override
    protected void onStop() {
        // Lets the screen turn off again once the splash is no longer visible.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onStop();

    }

    @Override
    public void onBackPressed() {
        finish();
        // Ends the whole app process, not just this activity, so the pending timer never opens
        // StartActivity.
        System.exit(0);
    }

    @Override
    protected void onDestroy() {
        System.gc();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Frees the ad's resources; the null check covers destruction before loadInterstitial has
        // run.
        if (fbInterstitialAd != null) {
            fbInterstitialAd.destroy();
        }
        super.onDestroy();
    }
}
