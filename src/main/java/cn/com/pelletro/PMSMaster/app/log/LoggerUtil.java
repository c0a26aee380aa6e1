/*
 * Static wrapper that forwards each call to the Logger library only while DebugDefine.showLog is
 * true; when it is false, every call does nothing.
 */
package cn.com.pelletro.PMSMaster.app.log;

import cn.com.pelletro.PMSMaster.app.debuginfo.DebugDefine;

import com.orhanobut.logger.Logger;

public class LoggerUtil {
    public static void init(String tag) {
        // The flag is read on each call, not cached here, so reassigning the non-final showLog at
        // runtime takes effect on the next call; with it false, Logger is never given the tag.
        if (DebugDefine.showLog) {
            Logger.init(tag);
        }
    }

    public static void i(String msg) {
        if (DebugDefine.showLog) {
            Logger.i(msg);
        }
    }

    public static void e(String msg) {
        if (DebugDefine.showLog) {
            Logger.e(msg);
        }
    }

    public static void e_exception(Exception exception, String tag) {
        if (DebugDefine.showLog) {
            Logger.e(exception, tag);
        }
    }

    public static void json(String json) {
        if (DebugDefine.showLog) {
            Logger.json(json);
        }
    }

    /**
     * Logs at info level under the given tag.
     */
    public static void i_tag(String tag, String msg) {
        if (DebugDefine.showLog) {
            Logger.t(tag).i(msg);
        }
    }

    public static void d(Object object) {
        if (DebugDefine.showLog) {
            Logger.d(object);
        }
    }
    /**
     * The private constructor keeps the class a holder of static methods only.
     */
    private LoggerUtil() {
        /* cannot be instantiated */
    }
}
