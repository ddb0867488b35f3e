/*
 * Answers the messenger app's reads by matching each Uri against four path patterns. Each query
 * builds an in-memory MatrixCursor from StickerPackRegistry at call time, so answers always show
 * the registry as it stands, with no database behind them. A file request turns an identifier and
 * file name into the file Uri kept on the pack or sticker, then opens that file read-only. Every
 * insert, delete or update is refused.
 */
package com.miravio.birthdaystickerapp.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import app.consent.StickerPackRegistry;

import stickers.Sticker;
import stickers.StickerPack;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Collections;
import java.util.List;

/**
 * Serves the registered packs to the messenger app as its sticker contract reads them:
 * metadata of all packs or one pack, a pack's sticker list, and the sticker and tray files.
 */
public class StickerContentProvider extends ContentProvider {
    /**
     * This must equal the authority the provider is declared under, or every Uri fails to match.
     * WhitelistChecker also sends this same string as its authority parameter.
     */
    public static final String AUTHORITY = "com.miravio.birthdaystickerapp.stickercontentprovider";

    private static final String METADATA = "metadata";
    private static final String STICKERS = "stickers";
    private static final String STICKERS_ASSET = "stickers_asset";

    private static final int METADATA_CODE = 1;
    private static final int METADATA_CODE_FOR_SINGLE_PACK = 2;
    private static final int STICKERS_CODE = 3;
    private static final int STICKERS_ASSET_CODE = 4;

    /**
     * packCursor adds each row's values in this exact order, so a new column needs its value at
     * the same position there.
     */
    private static final String[] PACK_COLUMNS = {
            "sticker_pack_identifier", "sticker_pack_name", "sticker_pack_publisher", "sticker_pack_icon",
            "android_play_store_link", "ios_app_download_link", "sticker_pack_publisher_email",
            "sticker_pack_publisher_website", "sticker_pack_privacy_policy", "sticker_pack_license_agreement",
            "image_data_version", "whatsapp_will_not_cache_stickers", "animated_sticker_pack"};
    private static final String[] STICKER_COLUMNS = {"sticker_file_name", "sticker_emoji"};

    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(AUTHORITY, METADATA, METADATA_CODE);
        MATCHER.addURI(AUTHORITY, METADATA + "/*", METADATA_CODE_FOR_SINGLE_PACK);
        MATCHER.addURI(AUTHORITY, STICKERS + "/*", STICKERS_CODE);
        MATCHER.addURI(AUTHORITY, STICKERS_ASSET + "/*/*", STICKERS_ASSET_CODE);
    }

    @Override
    public boolean onCreate() {
        // No setup is needed, because every call reads the registry directly.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Any unmatched Uri throws. This includes stickers_asset Uris, which are served only
        // through openAssetFile.
        switch (MATCHER.match(uri)) {
            case METADATA_CODE:
                return packCursor(uri, StickerPackRegistry.getAllStickerPacks());
            case METADATA_CODE_FOR_SINGLE_PACK: {
                // An unknown identifier gives an empty cursor, not an error.
                StickerPack pack = StickerPackRegistry.getStickerPackById(uri.getLastPathSegment());
                return packCursor(uri, pack == null ? Collections.<StickerPack>emptyList() : Collections.singletonList(pack));
            }
            case STICKERS_CODE: {
                MatrixCursor cursor = new MatrixCursor(STICKER_COLUMNS);
                StickerPack pack = StickerPackRegistry.getStickerPackById(uri.getLastPathSegment());
                if (pack != null) {
                    for (Sticker sticker : pack.getStickers()) {
                        // All of a sticker's emojis go into one column, joined by commas; two
                        // emojis become one string with a comma between them.
                        cursor.addRow(new Object[]{sticker.getImageFileName(), TextUtils.join(",", sticker.getEmojis())});
                    }
                }
                // Registering the Uri lets a later notifyChange on it tell the reader's cursor to
                // reload.
                cursor.setNotificationUri(getContext().getContentResolver(), uri);
                return cursor;
            }
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    private Cursor packCursor(Uri uri, List<StickerPack> packs) {
        MatrixCursor cursor = new MatrixCursor(PACK_COLUMNS);
        for (StickerPack pack : packs) {
            // The image data version is always "1", caching is never turned off (0), and the
            // animated flag is stored as 1 or 0.
            cursor.addRow(new Object[]{
                    pack.identifier, pack.name, pack.publisher, pack.trayImageFile,
                    pack.androidPlayStoreLink, pack.iosAppStoreLink, pack.publisherEmail,
                    pack.publisherWebsite, pack.privacyPolicyWebsite, pack.licenseAgreementWebsite,
                    "1", 0, pack.animatedStickerPack ? 1 : 0});
        }
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    /**
     * stickers_asset/<identifier>/<file>: the tray under the pack's tray file name, a sticker under
     * its image file name.
     */
    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        if (MATCHER.match(uri) != STICKERS_ASSET_CODE) {
            throw new FileNotFoundException("Unknown URI: " + uri);
        }
        List<String> segments = uri.getPathSegments();
        // The segments are stickers_asset, identifier and file. The match check above guarantees
        // exactly three of them, so indexes 1 and 2 always exist.
        StickerPack pack = StickerPackRegistry.getStickerPackById(segments.get(1));
        String fileName = segments.get(2);
        Uri fileUri = null;
        if (pack != null) {
            // The tray name is checked first, so a sticker whose file name equals the tray's gets
            // the tray file instead.
            if (fileName.equals(pack.trayImageFile)) {
                fileUri = pack.getTrayImageUri();
            } else {
                for (Sticker sticker : pack.getStickers()) {
                    if (fileName.equals(sticker.getImageFileName())) {
                        fileUri = sticker.getUri();
                        break;
                    }
                }
            }
        }
        // A Uri with no path is refused in the same way as an unknown pack or file name.
        if (fileUri == null || fileUri.getPath() == null) {
            throw new FileNotFoundException("No file " + fileName + " in pack " + segments.get(1));
        }
        // The file opens read-only whatever mode was asked for. UNKNOWN_LENGTH from offset 0 hands
        // over the whole file.
        ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(new File(fileUri.getPath()), ParcelFileDescriptor.MODE_READ_ONLY);
        return new AssetFileDescriptor(descriptor, 0, AssetFileDescriptor.UNKNOWN_LENGTH);
    }

    @Override
    public String getType(Uri uri) {
        switch (MATCHER.match(uri)) {
            case METADATA_CODE:
                return "vnd.android.cursor.dir/vnd." + AUTHORITY + "." + METADATA;
            case METADATA_CODE_FOR_SINGLE_PACK:
                return "vnd.android.cursor.item/vnd." + AUTHORITY + "." + METADATA;
            case STICKERS_CODE:
                return "vnd.android.cursor.dir/vnd." + AUTHORITY + "." + STICKERS;
            case STICKERS_ASSET_CODE:
                // Every asset is reported as WebP, the format StickerImageUtils writes.
                return "image/webp";
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    /**
     * The provider holds no data of its own, so there is nothing to change here; its content is
     * whatever StickerPackRegistry holds.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Read-only provider");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Read-only provider");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Read-only provider");
    }
}
