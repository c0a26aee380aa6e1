package cn.com.pelletro.mylibrary.resourcelibrary.core.coding;

/**
 * A pluggable text codec: bytes to bytes, and bytes to and from UTF-8 text.
 */
public abstract class AbstractCoding {

    public static final String UTF8_CHARSET = "UTF-8";

    public abstract byte[] encode(byte[] text);

    public abstract byte[] decode(byte[] text);

    public abstract String encodeBytesToUTF8(byte[] text);

    public abstract byte[] decodeUTF8ToBytes(String text);
}
