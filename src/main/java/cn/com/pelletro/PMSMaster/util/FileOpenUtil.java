/*
 * Opens a file under external storage in another app chosen by the file's extension. openFile
 * builds the absolute path and tests it against the suffix lists in string-array resources, one
 * group at a time. It asks OpenFileIntent for the intent of the first matching group and starts it
 * on the given context. A name that matches no group and a type with no handler both end in the
 * same short toast. The private helpers instead check OpenFileIntent.isIntentAvailable before
 * starting and show a Toast when it fails.
 */
package cn.com.pelletro.PMSMaster.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.Toast;

import cn.com.pelletro.PMSMaster.R;
import cn.com.pelletro.mylibrary.resourcelibrary.toast.ToastUtil;

import java.io.File;

public class FileOpenUtil {

    /**
     * fileName is relative to the root of external storage. The first check matches on the full
     * path and the rest on the bare name; both end with the same suffix, so the result is the
     * same. Branches are tried in order and the first match wins. When no app can handle the
     * matching intent, the user is told to install one.
     */
    public static void openFile(Context context,String fileName) {
        // The storage root is joined with a slash, so a fileName of Download/a.pdf becomes
        // <root>/Download/a.pdf.
        String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + fileName;

        // Only ActivityNotFoundException is caught; any other failure from the resources or from
        // startActivity reaches the caller.
        try {
            // Set handler for various MIME types
            if (checkEndsWithInStringArray(filePath, context.getResources().
                    getStringArray(R.array.fileEndingImage))) {
                Intent intent = OpenFileIntent.getImageFileIntent(filePath);
                context.startActivity(intent);
            } else if (checkEndsWithInStringArray(fileName, context.getResources().
                    getStringArray(R.array.fileEndingWebText))) {
                Intent intent = OpenFileIntent.getHtmlFileIntent(filePath);
                context.startActivity(intent);
            } else if (checkEndsWithInStringArray(fileName, context.getResources().
                    getStringArray(R.array.fileEndingPackage))) {
                // The package intent is built from a File; every other branch passes the path
                // string.
                Intent intent = OpenFileIntent.getApkFileIntent(new File(filePath));
                context.startActivity(intent);
            } else if (checkEndsWithInStringArray(fileName, context.getResources().
                    getStringArray(R.array.fileEndingAudio))) {
                Intent intent = OpenFileIntent.getAudioFileIntent(filePath);
                context.startActivity(intent);
            } else if (checkEndsWithInStringArray(fileName, context.getResources().
                    getStringArray(R.array.fileEndingVideo))) {
                Intent intent = OpenFileIntent.getVideoFileIntent(filePath);
                context.startActivity(intent);
            } else if (checkEndsWithInStringArray(fileName, context.getResources().
                    getStringArray(R.array.fileEndingText))) {
                Intent intent = OpenFileIntent.getTextFileIntent(filePath, true);
                context.startActivity(intent);
            } else if (checkEndsWithInStringArray(fileName, context.getResources().
                    getStringArray(R.array.fileEndingPdf))) {
                Intent intent = OpenFileIntent.getPdfFileIntent(filePath);
                context.startActivity(intent);
            } else if (checkEndsWithInStringArray(fileName, context.getResources().
                    getStringArray(R.array.fileEndingWord))) {
                Intent intent = OpenFileIntent.getWordFileIntent(filePath);
                context.startActivity(intent);
            } else if (checkEndsWithInStringArray(fileName, context.getResources().
                    getStringArray(R.array.fileEndingExcel))) {
                Intent intent = OpenFileIntent.getExcelFileIntent(filePath);
                context.startActivity(intent);
            } else if (checkEndsWithInStringArray(fileName, context.getResources().
                    getStringArray(R.array.fileEndingPPT))) {
                Intent intent = OpenFileIntent.getPPTFileIntent(filePath);
                context.startActivity(intent);
            } else {
                ToastUtil.showShort("无法打开，请安装相应的软件！");
            }
        } catch (ActivityNotFoundException e) {
            // A known extension with no app installed for it gets the same advice.
            ToastUtil.showShort("无法打开，请安装相应的软件！");
        }
    }

    private static boolean checkEndsWithInStringArray(String checkItsEnd,
                                                      String[] fileEndings) {
        // Returns at the first matching entry, so the order of entries within one array does not
        // change the result.
        for (String aEnd : fileEndings) {
            // Matches a suffix as written or fully upper-cased. With an entry .pdf, both a.pdf and
            // a.PDF match but a.Pdf does not. An empty array gives false.
            if (checkItsEnd.endsWith(aEnd) || checkItsEnd.endsWith(aEnd.toUpperCase())) return true;
        }
        return false;
    }


    /**
     * 打开word
     *
     * @param filePath
     */
    private static void getWord(Context context, String filePath) {
        // Checks for a handler before starting instead of catching ActivityNotFoundException. It
        // reports through Toast on the given context rather than through ToastUtil.
        Intent intent = OpenFileIntent.getWordFileIntent(filePath);
        if (OpenFileIntent.isIntentAvailable(context, intent)) {
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "没有可打开的应用", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same availability check and message as getWord.
     */
    private static void getTxt(Context context, String filePath) {
        Intent intent = OpenFileIntent.getWordFileIntent(filePath);
        if (OpenFileIntent.isIntentAvailable(context, intent)) {
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "没有可打开的应用", Toast.LENGTH_SHORT).show();
        }
    }

    private static void getPdf(Context context, String filePath) {
        Intent intent = OpenFileIntent.getWordFileIntent(filePath);
        if (OpenFileIntent.isIntentAvailable(context, intent)) {
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "没有可打开的应用", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Follows the same check-then-start steps as the helpers above.
     */
    private static void getXls(Context context, String filePath) {
        Intent intent = OpenFileIntent.getWordFileIntent(filePath);
        if (OpenFileIntent.isIntentAvailable(context, intent)) {
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "没有可打开的应用", Toast.LENGTH_SHORT).show();
        }
    }
}
