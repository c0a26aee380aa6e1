/*
 * Stand-in for this project's addition to android-wheel (kankan.wheel.widget), which no registry
 * serves: styling shared by every WheelView created after the call.
 */
package kankan.wheel.widget;

public class WheelViewConstantUtils {
    static int sItemBackgroundColor;
    static boolean sDrawCenterLines = true;
    static int sItemHeight;

    /**
     * @param color          background colour of each item row
     * @param drawCenterLines whether lines mark the centre (current) row
     * @param itemHeightPx   height of one item row in pixels
     */
    public static void setChildView(int color, boolean drawCenterLines, int itemHeightPx) {
        sItemBackgroundColor = color;
        sDrawCenterLines = drawCenterLines;
        sItemHeight = itemHeightPx;
    }
}
