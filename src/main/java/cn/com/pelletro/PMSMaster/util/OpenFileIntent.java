/*
 * Builds ACTION_VIEW intents for a local file path or uri, each pairing the data with a fixed MIME
 * type so the system can offer the apps that display that type. isIntentAvailable lets a caller
 * check for a handler before starting one.
 */
package cn.com.pelletro.PMSMaster.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.File;

/**
 * ACTION_VIEW intents that open a local file in another app by its MIME type.
 */
public class OpenFileIntent {

    /**
     * Shared builder for every public getter. setDataAndType sets both at once, because setting
     * the data or the type on its own clears the other. FLAG_ACTIVITY_NEW_TASK lets a non-Activity
     * context start the intent, and CATEGORY_DEFAULT matches activities that an implicit start can
     * reach.
     */
    private static Intent view(Uri uri, String mimeType) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(uri, mimeType);
        return intent;
    }

    private static Intent view(String path, String mimeType) {
        return view(Uri.fromFile(new File(path)), mimeType);
    }

    public static Intent getApkFileIntent(File file) {
        return view(Uri.fromFile(file), "application/vnd.android.package-archive");
    }

    public static Intent getHtmlFileIntent(String path) {
        return view(path, "text/html");
    }

    public static Intent getImageFileIntent(String path) {
        return view(path, "image/*");
    }

    public static Intent getAudioFileIntent(String path) {
        return view(path, "audio/*");
    }

    public static Intent getVideoFileIntent(String path) {
        return view(path, "video/*");
    }

    /**
     * isFilePath true: path is a file path; false: it is already a Uri string.
     */
    public static Intent getTextFileIntent(String path, boolean isFilePath) {
        Uri uri = isFilePath ? Uri.fromFile(new File(path)) : Uri.parse(path);
        return view(uri, "text/plain");
    }

    public static Intent getPdfFileIntent(String path) {
        return view(path, "application/pdf");
    }

    public static Intent getWordFileIntent(String path) {
        return view(path, "application/msword");
    }

    public static Intent getExcelFileIntent(String path) {
        return view(path, "application/vnd.ms-excel");
    }

    public static Intent getPPTFileIntent(String path) {
        return view(path, "application/vnd.ms-powerpoint");
    }

    /**
     * True when some installed app can handle the intent.
     */
    public static boolean isIntentAvailable(Context context, Intent intent) {
        // MATCH_DEFAULT_ONLY keeps only activities that declare CATEGORY_DEFAULT, the same set an
        // implicit startActivity picks from.
        return !context.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }
}
