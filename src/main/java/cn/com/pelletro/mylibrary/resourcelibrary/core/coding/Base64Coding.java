/*
 * Base64 codec built on Android's Base64 with the URL_SAFE flag, which uses '-' and '_' in place
 * of '+' and '/'. Only that flag is passed, so output keeps padding and line breaks.
 */
package cn.com.pelletro.mylibrary.resourcelibrary.core.coding;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class Base64Coding extends AbstractCoding {

	@Override
	public byte[] encode(byte[] text) {
		// The encoded text is turned back into bytes through the inherited UTF8_CHARSET, and null
		// is returned if that charset is refused.
		String enc = Base64.encodeToString(text, Base64.URL_SAFE);
		try {
			return enc != null ? enc.getBytes(UTF8_CHARSET) : null;
		} catch (UnsupportedEncodingException e) {
			return null;
		}
	}

	@Override
	public byte[] decode(byte[] text) {
		// Null input yields null here, whereas decodeUTF8ToBytes passes its input straight to
		// Base64.decode.
		return text == null ? null : Base64.decode(text, Base64.URL_SAFE);
	}

	@Override
	public String encodeBytesToUTF8(byte[] text) {
		return Base64.encodeToString(text, Base64.URL_SAFE);
	}

	@Override
	public byte[] decodeUTF8ToBytes(String text) {
		return Base64.decode(text, Base64.URL_SAFE);
	}
}
