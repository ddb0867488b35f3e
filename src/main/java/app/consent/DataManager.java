/*
 * Typed read and write helpers over the app-private preferences file named after the package;
 * reads fall back to 0, false or "" for absent keys. The constants are key names and a content
 * endpoint for callers. Static helpers choose a cache directory, check for an active network, and
 * unpack a zip archive into the folder that holds it, deleting the archive on success. Each store
 * call makes a new editor and applies it asynchronously.
 */
package app.consent;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class DataManager {
    public static final String PREF_NOTIFICATION_ENABLED = "pref_notification_enabled";
    public static final String PREF_NOTIFICATION_REQUESTED = "notification_requested";
    public static final String API_ENDPOINT = "https://content.example/BS/ALD/12/";
    public static final String CATEGORYDATA = "CategoryData12";
    public static final String APPLIVEDATA = "AppLiveData12";
    public static final String ADSDATA = "AdsData12";
    public static final String CATEGORYVERSION = "CategoryVersion12";
    public static final String ENVERSION = "EnVersion12";
    public static final String ADSVERSION = "AdsVersion12";
    public static final String POSITION = "position";
    public static final String LOCALVERSION = "LocalVersion12";
    private SharedPreferences sharedPref;
    /**
     * Replaced on every store call and not reused between them.
     */
    private SharedPreferences.Editor editor;
    private Context context;

    public DataManager(Context context){
        this.context = context;
        sharedPref = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * Prefers the external cache directory and falls back to internal cache when
     * getExternalCacheDir returns null.
     */
    public static String getInternalPath(Context context) {
        File direct = context.getExternalCacheDir();
        String direcString;
        if(direct!= null) {
            direcString = direct.getPath();
        }else {
            direcString = context.getCacheDir().getPath();
        }
        return direcString;
    }

    /**
     * True whenever some network is active; this does not prove the internet can be reached.
     */
    public static boolean isOnline(Activity activity) {
        ConnectivityManager cm = (ConnectivityManager)
                activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * Reads path/zipname and writes each entry under path itself with a lowercased name. Example:
     * "maps.zip" in /cache holding "Data/A.txt" yields /cache/data/a.txt, after which the archive
     * is deleted and the listener is told. Any exception returns false without calling the
     * listener; files already written stay and the archive is kept.
     */
    public static boolean unpackZip(String path, String zipname, DownloadListener listener)
    {
        boolean result = false;
        String downloadPath = path + File.separator + zipname;
        File file=new File(downloadPath);
        // replace drops every ".zip" in the name, so "a.zip.zip" gives folder "a".
        File destination= new File(path,zipname.replace(".zip",""));
        if(!destination.exists()){
            destination.mkdirs();
        }
        // The archive and each entry's file are closed on an error too.
        try (ZipInputStream zis = new ZipInputStream(new BufferedInputStream(new FileInputStream(path + File.separator + zipname))))
        {
            String filename;
            ZipEntry ze;
            byte[] buffer = new byte[5120];
            int count;
            File baseDir = new File(path + File.separator);

            while ((ze = zis.getNextEntry()) != null) {
                // Names are lowercased, so two entries differing only in case go to the same file,
                // and the later one overwrites the earlier.
                filename = ze.getName().toLowerCase();
                File outFile = new File(path + File.separator + filename.toLowerCase());
                // Entries that resolve outside path, such as "../x", are skipped rather than
                // ending the unpack.
                if (!isInsideDirectory(baseDir, outFile)) {
                    zis.closeEntry();
                    continue;
                }
                if (ze.isDirectory()) {
                    File fmd = outFile;
                    fmd.mkdirs();
                    continue;
                }

                // Archives need not hold an entry for each folder, so the parent is made here.
                outFile.getParentFile().mkdirs();
                try (FileOutputStream fout = new FileOutputStream(outFile)) {
                    // Copies the current entry in 5120-byte chunks until the entry ends.
                    while ((count = zis.read(buffer)) != -1) {
                        fout.write(buffer, 0, count);
                    }
                }
                zis.closeEntry();
            }

            result = true;
            // Closed before the delete so the archive is no longer open when removed; the later
            // close by try-with-resources then has no effect.
            zis.close();
            if(file.exists()){
                file.delete();
            }
            if(listener!=null){
                listener.onDownloadComplete(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return result;
    }

    /**
     * Canonical paths resolve ".." and symlinks. The separator suffix stops a sibling like /cache2
     * from counting as inside /cache.
     */
    private static boolean isInsideDirectory(File base, File target) throws IOException {
        String basePath = base.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return targetPath.equals(basePath) || targetPath.startsWith(prefix);
    }


    public int readPrefInt( String key) {
        return sharedPref.getInt(key, 0);
    }

    /**
     * A missing key reads as false.
     */
    public boolean readPrefBoolean( String key) {
        return sharedPref.getBoolean(key, false);
    }

    public String readPrefString( String key) {
        return sharedPref.getString(key, "");
    }

    public void storePrefString( String key, String value) {
        editor = sharedPref.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public void storePrefInt( String key, int value) {
        editor = sharedPref.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public void storePrefBoolean( String key, boolean value) {
        editor = sharedPref.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * Keeps the first occurrence of each element by equals, in the original order, and leaves the
     * input list unchanged. Each contains call scans the result, so the cost is quadratic.
     */
    public <T> ArrayList<T> removeDuplicates(ArrayList<T> list)
    {
        // Store unique items in result.
        ArrayList<T> result = new ArrayList<>();

        for (T str : list) {
            if (!result.contains(str)) {
                result.add(str);
            }
        }
        return result;
    }
}
