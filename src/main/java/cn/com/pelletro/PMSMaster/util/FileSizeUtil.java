package cn.com.pelletro.PMSMaster.util;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Size of a file, or of a directory with everything in it, in the unit asked for.
 */
public class FileSizeUtil {

    public static final int SIZETYPE_B = 1;
    public static final int SIZETYPE_KB = 2;
    public static final int SIZETYPE_MB = 3;
    public static final int SIZETYPE_GB = 4;

    /**
     * sizeType: 1 B, 2 KB, 3 MB, 4 GB; the result is rounded to 2 decimals (0 for a missing path).
     */
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        long bytes = filePath == null ? 0 : sizeOf(new File(filePath));
        double value;
        switch (sizeType) {
            case SIZETYPE_KB:
                value = bytes / 1024d;
                break;
            case SIZETYPE_MB:
                value = bytes / (1024d * 1024d);
                break;
            case SIZETYPE_GB:
                value = bytes / (1024d * 1024d * 1024d);
                break;
            default:
                value = bytes;
                break;
        }
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    private static long sizeOf(File file) {
        if (file.isDirectory()) {
            long total = 0;
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    total += sizeOf(child);
                }
            }
            return total;
        }
        return file.length();
    }
}
