package com.miravio.birthdaystickerapp;

import stickers.AdScreenConfig;

import java.util.ArrayList;

/**
 * Fixes the type argument to ArrayList<AdScreenConfig>.
 */
class StickerPackListTypeToken extends D4.a_2<ArrayList<AdScreenConfig>> {
    public StickerPackListTypeToken() {}
}
