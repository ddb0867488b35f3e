/*
 * Gson type token that carries ArrayList<AdScreenConfig>, so fromJson can build the generic list.
 */
package com.miravio.birthdaystickerapp;

import stickers.AdScreenConfig;

import java.util.ArrayList;

class StickerPackListTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<AdScreenConfig>> {
    public StickerPackListTypeToken() {}
}
