package cn.com.pelletro.PMSMaster.util;

import java.util.regex.Pattern;

public class Validator {

    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");

    /**
     * A Chinese mobile number: 11 digits starting with 1.
     */
    public static boolean isMobile(String text) {
        return text != null && MOBILE.matcher(text).matches();
    }

    /**
     * True when the text holds at least one Chinese character.
     */
    public static boolean isChinese(String text) {
        return text != null && CHINESE.matcher(text).find();
    }
}
