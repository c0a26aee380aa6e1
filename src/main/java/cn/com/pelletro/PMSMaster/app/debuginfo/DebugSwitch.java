package cn.com.pelletro.PMSMaster.app.debuginfo;

/**
 * The debug switches read by DebugDefine: "isDebug" and "showLog" are on, "noCrypto" and
 * "testNet" (and any other name) are off.
 */
public class DebugSwitch {

    public static boolean getSwitchValue(String name) {
        return "isDebug".equals(name) || "showLog".equals(name);
    }
}
