package app.consent;

import java.io.File;

public final class FileSizeUtils {
    private FileSizeUtils() {
    }

    /**
     * The size in bytes of a file, or of all files under a folder, counted recursively. A missing
     * file counts 0.
     */
    public static long getFileFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFileFolderSize(child);
            }
        }
        return size;
    }
}
