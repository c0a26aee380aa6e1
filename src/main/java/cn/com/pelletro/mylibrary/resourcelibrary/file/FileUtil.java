package cn.com.pelletro.mylibrary.resourcelibrary.file;

import android.text.TextUtils;

import java.io.File;

public class FileUtil {

    /**
     * True when the path names an existing file (not a directory).
     */
    public static boolean isFileExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }
}
