/*
 * Persists one object per path with Java serialization; read is meant for what save wrote.
 */
package cn.com.pelletro.PMSMaster.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Writes a Serializable object to a file and reads it back. Failures are swallowed: save does
 * nothing and read gives null.
 */
public class SerializeUtil {

    public static void save(Object object, String path) {
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(path));
            out.writeObject(object);
        } catch (Exception e) {
            // A failed write may leave a partial file; deleting it makes a later read return null
            // at the isFile check instead of parsing it.
            new File(path).delete();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (Exception ignored) {
            }
        }
    }

    public static Object read(String path) {
        // Missing paths and directories give null without opening a stream.
        if (!new File(path).isFile()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(path));
            // Any failure, such as a corrupt stream or an unknown class, also yields null.
            return in.readObject();
        } catch (Exception e) {
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception ignored) {
            }
        }
    }

    public static void deleteFile(String path) {
        new File(path).delete();
    }
}
