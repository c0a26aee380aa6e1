/*
 * Static MD5 helper returning the digest as a lowercase hex string of two characters per byte, or
 * null if MD5 is unavailable.
 */
package cn.com.pelletro.mylibrary.resourcelibrary.core.coding;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Md5加密工具类
 */
public class MD5Util {

    public static final int MD5LENGTH = 64;
    public MD5Util() {
    }

    /**
     * MD5编码 32位小写
     */
    public static String md5Encoding(byte[] text) {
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

    /**
     * Each byte becomes two characters, high nibble first: 0x0F gives "0f" and 0xC8 gives "c8", so
     * leading zeros are kept and the result is always twice the buffer length.
     */
    private static String toHex(byte[] buffer) {
        StringBuilder sb = new StringBuilder(128);
        for (int i = 0; i < buffer.length; ++i) {
            int halfbyte = (buffer[i] >> 4) & 0x0F;
            int two_halfs = 0;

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


}
