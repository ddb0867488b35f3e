/*
 * Holds process-wide startup and ad state. onCreate sets up the Fresco pipeline, runs startup
 * tasks, fires an in-app review request and fills adsData from stored preferences, falling back to
 * the bundled JSON asset. An activity then calls initializeAds, which starts the ads SDK at most
 * once through the shared init manager's flags and then loads app-open and banner ads.
 * showBannerAd and showInterstitialAd look up a screen name in adsData to decide what to show,
 * sharing adView and bannerLoaded with the banner loaders. appContext and prefs are lateinit, so
 * readers must run after onCreate.
 */
package com.miravio.birthdaystickerapp

import app.ads.Action
import app.ads.AdEventDispatcher
import app.ads.AdLoadCallback
import app.ads.AppVisibilityListener
import app.ads.HomeBannerListener
import app.ads.TaskRunner

import callbacks.ReviewCompleteListener

import app.consent.DataManager
import appdata.StartupTasks

import playcore.PlayLogger

import playreview.InAppReviewManager

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.core.MemoryChunkType
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.ads.AdFlags
import com.google.android.gms.internal.ads.InitFlags
import com.google.android.gms.internal.ads.InitializationListener
import com.google.android.gms.internal.ads.MediationAdapterCreator
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.ArrayList
import java.util.Locale

import stickers.AdScreenConfig

import adlog.AdExecutors
import adlog.AdLogger
import admob.AdRequestData
import admob.BannerAdView
import admob.BannerSize
import admob.RequestSettings
import adrequest.AdRequestBuilder
import adsinit.AdsInitManager
import client.ClientConfig
import adsinit.InitRunnable
import appopen.AppOpen
import review.ReviewInfo
import review.ReviewFailure
import review.ReviewRequest
import review.ReviewService
import reviewcodes.ReviewErrorCodes
import runnables.InterstitialRunnable

open class MyApp : Application() {
    @JvmField var consentInfo: HomeBannerListener? = null
    @JvmField var consentForm: Action? = null
    lateinit var appContext: Context
    /**
     * The one banner view shared by the loaders and showBannerAd; loadBannerAd with refresh and
     * createBannerAd both replace it with a new instance.
     */
    @JvmField var adView: BannerAdView? = null

    @JvmField var appOpenAd: AppOpen? = null

    @JvmField val gson: Gson = Gson()
    /**
     * Bound to the main looper; initializeAds uses it to post the delayed second app-open load.
     */
    @JvmField val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Gate for showBannerAd; within this class it is only ever set to false, on refresh and in
     * createBannerAd.
     */
    @JvmField var bannerLoaded: Boolean = false
    @JvmField var adsInitializing: Boolean = false
    @JvmField var adsStopped: Boolean = false
    /**
     * Per-screen ad table. It stays null if both the stored JSON and the asset yield nothing, and
     * both show methods then do nothing.
     */
    @JvmField var adsData: java.util.ArrayList<AdScreenConfig>? = null
    /**
     * When non-null, createBannerAd uses this instead of the top banner resource id.
     */
    @JvmField var adUnitIdOverride: String? = null
    /**
     * Resolved from resources on the first loadAppOpenAd and reused afterwards.
     */
    @JvmField var appOpenAdUnitId: String? = null

    lateinit var prefs: DataManager
    /**
     * Delay before the second app-open load; at 0 the runnable still goes through the handler and
     * runs on a later main-looper turn.
     */
    @JvmField var delayMillis = 0

    override fun onCreate() {
        super.onCreate()
        // The image pipeline (native loader, pipeline config, drawee supplier) may only be set up
        // once per process; Fresco logs a warning on a second call. Buffer memory chunks need no
        // native pipeline code.
        Fresco.initialize(applicationContext, ImagePipelineConfig.newBuilder(applicationContext)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).build())
        StartupTasks.init(this)
        requestInAppReview(this)
        // readAsset reads through appContext, so it must be assigned before the asset fallback
        // below; prefs likewise must exist before the stored table is read.
        appContext = applicationContext
        prefs = DataManager(appContext)
        try {
            var tempAdData: ArrayList<AdScreenConfig>? = null
            // On a fresh instance adsData is null, so this branch runs; the guard only skips it
            // when the table was already filled.
            if (adsData == null) {
                adsData = java.util.ArrayList<AdScreenConfig>()
                // The anonymous TypeToken subclass keeps the generic list type at runtime, so Gson
                // builds AdScreenConfig elements instead of maps.
                val listType = object : TypeToken<ArrayList<AdScreenConfig?>?>() {
                }.type
                // Stored JSON under this key wins over the bundled asset; an empty result means
                // nothing is stored.
                val adDataString: String = prefs.readPrefString("AdsData12")
                if (adDataString.isNotEmpty()) {
                    tempAdData = this.gson.fromJson<java.util.ArrayList<AdScreenConfig>>(
                        adDataString,
                        listType
                    )
                } else {
                    // If readAsset returns null, Gson returns null for a null string and adsData
                    // ends up null.
                    val assetText = readAsset("AdsData.json")
                    tempAdData = this.gson.fromJson<java.util.ArrayList<AdScreenConfig>>(assetText, listType)
                }

                adsData = tempAdData
            }
        } catch (e: Exception) {
            // Any failure above, such as malformed stored JSON, falls back to parsing the bundled
            // asset; this branch has no further handler of its own.
            e.printStackTrace()
            val listType = object : TypeToken<ArrayList<AdScreenConfig?>?>() {
            }.type
            val assetText = readAsset("AdsData.json")
            val tempAdData: ArrayList<AdScreenConfig> =
                this.gson.fromJson<java.util.ArrayList<AdScreenConfig>>(assetText, listType)
            this.adsData = tempAdData
        }
    }

    companion object {
        @JvmField
        var reviewManagerFactory: ReviewInfo? = null
        @JvmField
        var reviewManager: InAppReviewManager? = null

        @JvmStatic
        fun requestInAppReview(app: MyApp) {
            val applicationContext: Context? = app.applicationContext
            // Falls back to the application object itself if its application context is null.
            val context: Context = applicationContext ?: app
            val reviewService = ReviewService(context)
            val manager = InAppReviewManager(reviewService)
            reviewManager = manager
            val reviewClient: ReviewService = manager.client as ReviewService
            val logger: PlayLogger = ReviewService.logger
            logger.log("requestInAppReview (%s)", reviewClient.packageName)
            val reviewTask: Task<Any?>
            // A missing connection is treated as the Play Store being absent or unofficial, so no
            // request is sent.
            if (reviewClient.connection == null) {
                val args = arrayOfNulls<Any>(0)
                if (Log.isLoggable("PlayCore", Log.ERROR)) {
                    Log.e(
                        "PlayCore",
                        PlayLogger.format(logger.tag, "Play Store app is either not installed or not the official version", *args)
                    )
                }
                val reviewErrorCode: Int = -1
                val errorMessages = ReviewErrorCodes.messages
                // With code -1 the text is "Review Error(-1): " followed by the mapped message and
                // a reference link built from codeNames; if -1 has no entry in messages, the
                // detail part is left empty.
                val message = String.format(
                    Locale.getDefault(), "Review Error(%d): %s", reviewErrorCode,
                    if (!errorMessages.containsKey(reviewErrorCode)) ""
                    else (errorMessages[reviewErrorCode] as String?) + " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#" + (ReviewErrorCodes.codeNames[reviewErrorCode] as String?) + ")"
                )
                // The status carries the same -1 code, and the failed task completes immediately.
                val status = Status(-1, message, null)
                reviewTask = Tasks.forException(ReviewFailure(status))
            } else {
                val taskSource = TaskCompletionSource<Any?>()
                val connection = reviewClient.connection
                val request = ReviewRequest(reviewClient, taskSource, taskSource, 0)
                // Adding the source and attaching its completion listener under one lock means
                // other holders of connection.lock never see the source without its listener.
                synchronized(connection.lock) {
                    connection.pendingSources.add(taskSource)
                    taskSource.task.addOnCompleteListener(TaskRunner(connection, 12, taskSource))
                }
                synchronized(connection.lock) {
                    // getAndIncrement returns the old count, so only the first request (0 to 1)
                    // skips the log; each later one (1 to 2, 2 to 3) logs "Already connected".
                    if (connection.connectionCount.getAndIncrement() > 0) {
                        val connectionLogger = connection.logger
                        val args = arrayOfNulls<Any>(0)
                        if (Log.isLoggable("PlayCore", Log.DEBUG)) {
                            Log.d(
                                "PlayCore",
                                PlayLogger.format(connectionLogger.tag, "Already connected to the service.", *args)
                            )
                        }
                    }
                }
                // The first request is wrapped in a second one and posted to the connection's
                // handler, so the connect work runs there rather than on the caller's thread.
                val connectRequest = ReviewRequest(connection, taskSource, request, 1)
                connection.handler().post(connectRequest)
                // The returned task completes only when something completes taskSource.
                reviewTask = taskSource.task
            }
            reviewTask.addOnCompleteListener(ReviewCompleteListener())
        }
    }

    /**
     * Builds a fresh request on each call and passes this app to the load callback; any exception
     * is printed and swallowed, leaving only appOpenAdUnitId possibly changed.
     */
    fun loadAppOpenAd() {
        try {
            val adRequest: AdRequestBuilder = AdRequestBuilder()
            val appOpenRequest: AdRequestData = AdRequestData(adRequest)
            if (appOpenAdUnitId == null) {
                appOpenAdUnitId = getString(R.string.ad_admob_app_open_id)
            }
            val loadListener: AdLoadCallback = AdLoadCallback(this)

            AppOpen.load(
                this,
                appOpenAdUnitId!!,
                appOpenRequest,
                loadListener
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * On API 23 and later this is true only if the active network reports Wi-Fi, cellular,
     * Ethernet or Bluetooth transport; older releases use NetworkInfo.isConnected.
     */
    fun isNetworkAvailable(): Boolean {
        val connectivityManager: ConnectivityManager =
            getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        if (Build.VERSION.SDK_INT >= 23) {
            // No active network means false without querying capabilities.
            val network: Network = connectivityManager.activeNetwork ?: return false
            val activeNetwork: NetworkCapabilities? =
                connectivityManager.getNetworkCapabilities(network)
            return activeNetwork != null && (activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    || activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    || activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                    || activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH))
        } else {
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            return activeNetworkInfo != null && activeNetworkInfo.isConnected
        }
    }

    /**
     * A refresh drops the current view and flag to force a rebuild; without a refresh, a build
     * happens only when there is neither a view nor a loaded banner.
     */
    fun loadBannerAd(activity: Activity, isRefresh: Boolean) {
        try {
            if (isRefresh) {
                adView = null
                bannerLoaded = false
            }
            if (adView == null && !bannerLoaded) {
                adView = BannerAdView(activity)
                val displayMetrics: DisplayMetrics = DisplayMetrics()
                activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
                val density: Float = displayMetrics.density
                val widthPixels: Float = displayMetrics.widthPixels.toFloat()
                // Converts the screen width to dp for the adaptive size, truncating; for example
                // 1080 px at density 2.75 gives 392.7, which becomes 392.
                val adWidth: Int = (widthPixels / density).toInt()
                val adSize: BannerSize = BannerSize.adaptive(activity, adWidth)
                adView!!.setAdSize(adSize)
                adView!!.setAdUnitId(activity.getString(R.string.ad_admob_banner_id))
                val adRequest: AdRequestBuilder = AdRequestBuilder()
                val bannerRequest: AdRequestData = AdRequestData(adRequest)
                adView!!.loadAd(bannerRequest)
                adView!!.setAdListener(AdEventDispatcher(this, 0, activity))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Kept as one field so the same instance is the one posted to handler.
     */
    @JvmField val loadRunnable: Runnable = Runnable { loadAppOpenAd() }

    @JvmField var adsEnabled: Boolean = false

    /**
     * The labelled block below handles one-time SDK start only; everything after it runs on every
     * call.
     */
    fun initializeAds(activity: Activity) {
        val initManager: AdsInitManager = AdsInitManager.getInstance()
        // return@initialization leaves only this block, so a call made while initialization is in
        // progress or finished still sets the request configuration and loads ads.
        run initialization@{
            // Check and set happen under one lock, so only one caller flips initializing and
            // concurrent callers skip initialization.
            synchronized(initManager.lock) {
                if (initManager.initializing) {
                    return@initialization
                }
                if (initManager.initialized) {
                    return@initialization
                }
                initManager.initializing = true
            }
            synchronized(initManager.settingsLock) {
                try {
                    // A RemoteException during setup is logged, and the code still goes on to the
                    // flags and initialization.
                    initManager.connect(this)
                    initManager.manager.setInitListener(InitializationListener(initManager, 1))
                    initManager.manager.setAdapterProvider(MediationAdapterCreator())
                } catch (e: RemoteException) {
                    AdLogger.error("MobileAdsSettingManager initialization failed", e)
                }
                AdFlags.initialize(this)
                // Remote flags decide which thread the SDK initializes on
                if (InitFlags.initInBackground.getValue() as Boolean && ClientConfig.instance.flagStore.getValue(AdFlags.initOnBackgroundThread) as Boolean) {
                    AdLogger.debug("Initializing on bg thread")
                    AdExecutors.backgroundExecutor.execute(InitRunnable(initManager, this, 0))
                } else if (InitFlags.initOnWorkerThread.getValue() as Boolean) {
                    if (ClientConfig.instance.flagStore.getValue(AdFlags.initOnBackgroundThread) as Boolean) {
                        AdExecutors.workerExecutor.execute(InitRunnable(initManager, this, 1))
                    } else {
                        AdLogger.debug("Initializing on calling thread")
                        initManager.initialize(this)
                    }
                } else {
                    AdLogger.debug("Initializing on calling thread")
                    initManager.initialize(this)
                }
            }
        }
        val testDeviceIds = ArrayList<String>()
        testDeviceIds.add("TEST_DEVICE_ID_PLACEHOLDER")
        val deviceIdList = ArrayList<String>()
        deviceIdList.clear()
        deviceIdList.addAll(testDeviceIds)
        // The copied ID list is passed to the SDK as the request configuration's test device IDs.
        MobileAds.setRequestConfiguration(RequestSettings(deviceIdList))

        this.appOpenAd = null
        // Clearing adView here makes the check below pass, so this method always rebuilds the
        // banner with a refresh.
        this.adView = null

        loadAppOpenAd()
        // The app-open ad is loaded now and again after delayMillis through the main handler.
        handler.postDelayed(this.loadRunnable, delayMillis.toLong())
        if (adView == null) {
            loadBannerAd(activity, true)
        }
    }

    /**
     * Needs appContext from onCreate. It sizes the buffer from available(), fills it with a single
     * read and decodes it as UTF-8; an IOException gives null, while a null name throws
     * NullPointerException, which this handler does not catch.
     */
    fun readAsset(assetFileName: String?): String? {
        return try {
            val `is` = appContext.assets.open(assetFileName!!)
            val size = `is`.available()
            val buffer = ByteArray(size)
            `is`.read(buffer)
            `is`.close()
            String(buffer, StandardCharsets.UTF_8)
        } catch (e: IOException) {
            null
        }
    }

    // AdMod Banner ad view UI set
    fun showBannerAd(
        activity: Activity,
        linear_layout_banner_ad: LinearLayout,
        screen_name: String?
    ) {
        if (this.adsData != null) {
            // Each entry whose screen name matches and whose banner type is admob re-runs the
            // attach, and only when a view exists and bannerLoaded is true.
            for (i in adsData?.indices!!) {
                if (adsData!![i].screenName == screen_name) {
                    if (adsData!![i].bannerType != "no_ads") {
                        if (adsData!![i].bannerType == "admob") {
                            if (adView != null && bannerLoaded) {
                                // appContext stays the application's, so no finished activity
                                // is kept.
                                appContext = activity.applicationContext
                                linear_layout_banner_ad.gravity = Gravity.BOTTOM or Gravity.CENTER
                                // A view may have only one parent, and adding one that still has a
                                // parent throws, so the old container is cleared first.
                                if (adView!!.parent != null) {
                                    (adView!!.parent as ViewGroup).removeAllViews()
                                }
                                linear_layout_banner_ad.removeAllViews()
                                // Padding is in raw pixels, 10 above and 10 below.
                                linear_layout_banner_ad.setPadding(0, 10, 0, 10)
                                adView!!.setBackgroundResource(R.drawable.ad_bg)
                                if (adView != null && bannerLoaded) {
                                    // The width fills the parent, and the height is the banner's
                                    // own size in pixels for appContext.
                                    linear_layout_banner_ad.addView(
                                        adView,
                                        ViewGroup.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            adView!!.adSize.heightInPixels(appContext)
                                        )
                                    )
                                } else {
                                    val adSize: BannerSize = BannerSize.standardBanner
                                    linear_layout_banner_ad.addView(
                                        adView,
                                        ViewGroup.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            adSize.heightInPixels(appContext)
                                        )
                                    )
                                }
                                linear_layout_banner_ad.invalidate()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Always discards the current view and clears bannerLoaded, then loads a standard-size banner
     * with AppVisibilityListener given this app.
     */
    fun createBannerAd(context: Context?) {
        try {
            adView = null
            bannerLoaded = false
            adView = BannerAdView(context)
            adView!!.setAdSize(BannerSize.standardBanner)
            if (adUnitIdOverride != null) {
                adView!!.setAdUnitId(adUnitIdOverride!!)
            } else {
                adView!!.setAdUnitId(getString(R.string.ad_admob_top_banner_id))
            }
            val adRequest: AdRequestBuilder = AdRequestBuilder()
            val bannerRequest: AdRequestData = AdRequestData(adRequest)
            adView!!.loadAd(bannerRequest)
            adView!!.setAdListener(AppVisibilityListener(this))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * For each admob entry matching the screen name, posts an InterstitialRunnable carrying that
     * entry's loading value; if the caller is already on the UI thread, runOnUiThread runs it
     * immediately, and several matching entries post several runnables.
     */
    fun showInterstitialAd(activity: Activity, screen_name: String?) {
        if (adsData == null) return
        for (i in adsData!!.indices) {
            if (adsData!![i].screenName == screen_name) {
                if (adsData!![i].interstitialType != "no_ads") {
                    if (adsData!![i].interstitialType == "admob") {
                        val loading: Int = adsData!![i].loading
                        try {
                            activity.runOnUiThread(
                                InterstitialRunnable(this, loading, activity, 2)
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }
}
