package cn.com.pelletro.PMSMaster.app.customviews.wheel;

/**
 * Integer parsing that never throws.
 */
public class MyInterger {

    /**
     * The number in s (surrounding spaces ignored), or 0 when s is null or not a number.
     */
    public static int parseInt(String s) {
        if (s == null) {
            return 0;
        }
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
