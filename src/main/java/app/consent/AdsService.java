package app.consent;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

import stickers.AdScreenConfig;
import stickers.AdsConfig;
import stickers.StickerPackJson;

/**
 * The remote config service: app live data (ad ids, refresh timers, data versions), the per-screen
 * ads data and the category (pack) list.
 */
public interface AdsService {
    @GET("AppLiveData.json")
    Call<AdsConfig> getAppLiveData();

    @GET("AdsData.json")
    Call<List<AdScreenConfig>> getAdsData();

    @GET("Category.json")
    Call<List<StickerPackJson>> getCategory();

    /**
     * Callbacks come on the main looper (Retrofit picks it by itself only on Dalvik): they touch views.
     * The base URL is DataManager.API_ENDPOINT; the system property "app.api.baseUrl" points a run elsewhere.
     */
    static AdsService create() {
        return new Retrofit.Builder().baseUrl(System.getProperty("app.api.baseUrl", DataManager.API_ENDPOINT))
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create()).build().create(AdsService.class);
    }
}
