package app.ads;

import java.util.List;

import stickers.AdScreenConfig;

// Captures the generic list type for JSON serialization.
class AdsDataToken extends com.google.gson.reflect.TypeToken<List<AdScreenConfig>> {
    /**
     * Created only so getType() can be called; it holds no state.
     */
    public AdsDataToken() {}
}
