package a3;

import app.ads.ResponseHandler;
import app.consent.DownloadListener;

/**
 * h_2(details, pack, 2, false): the DownloadListener the details screen gives the pack downloader.
 * t is the pack (StickerPackJson), u the details activity; ResponseHandler does the work.
 */
public final class h_2 implements DownloadListener {
    public final Object t;
    public final Object u;
    public final int kind;

    // Takes u before t; the boolean only tells this overload apart.
    public h_2(Object u, Object t, int kind, boolean unused) {
        this.u = u;
        this.t = t;
        this.kind = kind;
    }

    @Override
    public void onDownloadComplete(boolean success) {
        new ResponseHandler(this, kind).onDownloadComplete(success);
    }
}
