/*
 * On launch, enqueues an ad configuration request through AdsService, with an AdsConfigCallback
 * that holds MyApp. When online it asks ConsentManager for consent and passes AfterConsentRunnable
 * as the follow-up; when offline it posts delayedRunnable on the main-thread handler after 2000
 * ms. onPause removes that pending runnable and finishes the activity, so leaving the splash
 * always ends it.
 */
package com.miravio.birthdaystickerapp;

import app.ads.AdsConfigCallback;
import app.ads.AfterConsentRunnable;
import app.ads.DelayedRunnable;

import app.consent.AdsService;
import app.consent.ConsentManager;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

public class ActivitySplash extends AppCompatActivity {
    public static final int DEFAULT_DELAY = 0;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public ActivitySplash activity;
    public Runnable delayedRunnable = new DelayedRunnable(this, 1);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        this.activity = this;
        MyApp application = (MyApp) getApplication();
        AdsService apiInterface = AdsService.create();
        apiInterface.getAppLiveData().enqueue(new AdsConfigCallback(application, apiInterface));

        if (application.isNetworkAvailable()) {
            ConsentManager.requestConsent(this, false, new AfterConsentRunnable(this, 1, application));
        } else {
            handler.postDelayed(delayedRunnable, 2000L);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        handler.removeCallbacks(delayedRunnable);
        finish();
    }
}
