package com.miravio.birthdaystickerapp;

import E.n_2;

import app.ads.AdsConfigCallback;
import app.ads.DelayedRunnable;

import app.consent.AdsService;
import app.consent.ConsentManager;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import e.j_2;
import e.o_2;
import e.p_2;

import k.u1_2;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ActivitySplash extends j_2 {
    public static final int DEFAULT_DELAY = 0;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public ActivitySplash activity;
    public Runnable delayedRunnable = new DelayedRunnable(this, 1);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Only reads these statics; the values are not used.
        o_2 delegateState = p_2.s;
        int compatFlag = u1_2.a;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        this.activity = this;
        MyApp application = (MyApp) getApplication();
        application.getClass();
        // The config request runs asynchronously; AdsConfigCallback handles the reply,
        // independently of the consent path below.
        AdsService apiInterface = new Retrofit.Builder().baseUrl("https://assets.samplestudio.example/BS/ALD/12/").addConverterFactory(GsonConverterFactory.create()).build().create(AdsService.class);
        apiInterface.getAppLiveData().enqueue(new AdsConfigCallback(application, apiInterface));

        // Online, the flow continues through the consent request; offline, delayedRunnable runs
        // after 2000 ms.
        if (application.isNetworkAvailable()) {
            ConsentManager.requestConsent(this, false, new n_2(this, 1, application));
        } else {
            handler.postDelayed(delayedRunnable, 2000L);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        Handler mainHandler = handler;
        // Removing the pending runnable keeps it from firing after the splash has left; finish
        // means this screen never comes back.
        mainHandler.removeCallbacks(delayedRunnable);
        finish();
    }
}
