/*
 * Gson type token that carries List<StickerPackJson>, so fromJson can build the generic list.
 */
package com.miravio.birthdaystickerapp;

import stickers.StickerPackJson;

import java.util.List;

class StickerCategoryListTypeToken extends com.google.gson.reflect.TypeToken<List<StickerPackJson>> {
    public StickerCategoryListTypeToken() {}
}
