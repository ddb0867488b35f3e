package app.ads;

import java.util.List;

import stickers.StickerPackJson;

// Captures the generic list type for JSON serialization.
class CategoryDataToken extends com.google.gson.reflect.TypeToken<List<StickerPackJson>> {
    /**
     * Created only so getType() can be called; it holds no state.
     */
    public CategoryDataToken() {}
}
