/*
 * Stores strings on disk under the app cache directory, one file per key, through a single shared
 * instance. get creates that instance once; put writes a whole value and getAsString reads it
 * back. clear deletes every entry. All public access is synchronized, so reads and writes from
 * different threads do not interleave.
 */
package cn.com.pelletro.PMSMaster.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * A small string cache: one file per key under the app's cache directory ("ACache").
 */
public class ACache {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static ACache instance;

    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    public static synchronized ACache get(Context context) {
        if (instance == null) {
            // The application context is used so the shared instance does not keep an activity
            // alive.
            instance = new ACache(new File(context.getApplicationContext().getCacheDir(), "ACache"));
        }
        return instance;
    }

    private File fileOf(String key) {
        // File names are key hash codes, so two different keys with equal hashCode share one file
        // and overwrite each other.
        return new File(dir, String.valueOf(key.hashCode()));
    }

    public synchronized void put(String key, String value) {
        dir.mkdirs();
        OutputStream out = null;
        try {
            out = new FileOutputStream(fileOf(key));
            out.write(value.getBytes(UTF8));
        } catch (IOException e) {
            // A failed write deletes the partial file, so a later read returns null instead of
            // truncated text.
            fileOf(key).delete();
        } finally {
            close(out);
        }
    }

    /**
     * The cached text, or null when nothing is stored under the key.
     */
    public synchronized String getAsString(String key) {
        File file = fileOf(key);
        if (!file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // The buffer is sized from the file length and filled in a loop, because read may
            // return fewer bytes than asked. If the stream ends early, only the bytes read so far
            // are decoded.
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
            return new String(data, 0, off, UTF8);
        } catch (IOException e) {
            return null;
        } finally {
            close(in);
        }
    }

    public synchronized void clear() {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
