/*
 * Reads four debug switches once, when the class is first loaded, and keeps them in public static
 * flags that other code checks, such as the logging wrapper.
 */
package cn.com.pelletro.PMSMaster.app.debuginfo;

public class DebugDefine {
    public static boolean beDebug;
    public static boolean noCrypto;
    public static boolean showLog;
    public static boolean testNet;

    static {
        beDebug = getV("isDebug");
        noCrypto = getV("noCrypto");
        showLog = getV("showLog");
        testNet = getV("testNet");
    }

    private static boolean getV(String name) {
        return DebugSwitch.getSwitchValue(name);
    }
}
