package com.miravio.birthdaystickerapp;

import stickers.StickerPackJson;

import java.util.List;

/**
 * getType() supplies the List<StickerPackJson> type given to gson.fromJson in ActivityHome.
 */
class CategoryListTypeToken extends D4.a_2<List<StickerPackJson>> {
    public CategoryListTypeToken() {}
}
