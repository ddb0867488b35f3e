package app.consent;

/**
 * Told when a downloaded sticker pack archive has been unpacked.
 */
public interface DownloadListener {
    void onDownloadComplete(boolean success);
}
