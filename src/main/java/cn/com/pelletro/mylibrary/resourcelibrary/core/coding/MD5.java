/*
 * Computes an MD5 digest and returns it as lowercase hex, 32 characters for the 16 digest bytes.
 * encode returns null when no MD5 MessageDigest is available, and check compares against encode's
 * result.
 */
package cn.com.pelletro.mylibrary.resourcelibrary.core.coding;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class MD5 {

    private MD5() {
    }

    public static String encode(byte[] text) {
        String md5 = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(text);
            md5 = toHex(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return md5;
    }

    private static String toHex(byte[] buffer) {
        StringBuilder sb = new StringBuilder(128);
        for (int i = 0; i < buffer.length; ++i) {
            // Masking with 0x0F strips sign extension: byte 0xA3 (-93) shifts to 0xFFFFFFFA,
            // masked to 10, giving 'a'.
            int halfbyte = (buffer[i] >> 4) & 0x0F;
            int two_halfs = 0;

            // The loop body runs twice, first for the high nibble, then for the low one, so 0xA3
            // yields "a3".
            do {
                if (0 <= halfbyte && halfbyte <= 9) {
                    sb.append((char) ('0' + halfbyte));
                } else {
                    sb.append((char) ('a' + (halfbyte - 10)));
                }
                halfbyte = buffer[i] & 0x0F;
            } while (two_halfs++ < 1);

        }

        return sb.toString();
    }

    /**
     * Returns false for a null or empty expected value. The comparison is case-sensitive, so
     * uppercase hex never matches.
     */
    public boolean check(byte[] text, String md5) {
        if (TextUtils.isEmpty(md5)) {
            return false;
        }
        return md5.equals(encode(text));
    }
}
