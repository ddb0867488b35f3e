package app.ads;

import app.consent.DownloadListener;

/**
 * PackDownloadListener(details, pack, 2, false): the DownloadListener the details screen gives the
 * pack downloader. pack is the StickerPackJson, activity the details activity; ResponseHandler does
 * the work.
 */
public final class PackDownloadListener implements DownloadListener {
    public final Object pack;
    public final Object activity;
    public final int kind;

    // Takes the activity before the pack; the boolean only tells this overload apart.
    public PackDownloadListener(Object activity, Object pack, int kind, boolean unused) {
        this.activity = activity;
        this.pack = pack;
        this.kind = kind;
    }

    @Override
    public void onDownloadComplete(boolean success) {
        new ResponseHandler(this, kind).onDownloadComplete(success);
    }
}
