package cn.com.pelletro.mylibrary.resourcelibrary.core.sys;

import android.content.Context;

import cn.com.pelletro.mylibrary.resourcelibrary.core.threading.DefaultThreadingService;
import cn.com.pelletro.mylibrary.resourcelibrary.core.threading.IThreadingService;

/**
 * App-wide holder of the device/app info and the threading service. init(Context) must run
 * once at start (the Application does it) before getCurrent() is used.
 */
public class CoyoteSystem {

    private static CoyoteSystem current;

    private final SysInfo sysInfo;
    private final DefaultThreadingService threadingService = new DefaultThreadingService();

    private CoyoteSystem(Context context) {
        sysInfo = new SysInfoImp(context);
    }

    public static void init(Context context) {
        current = new CoyoteSystem(context);
    }

    public static CoyoteSystem getCurrent() {
        return current;
    }

    public SysInfo getSysInfo() {
        return sysInfo;
    }

    /**
     * The service registered for the given interface; only IThreadingService is known, anything
     * else gives null.
     */
    public <T> T getService(Class<T> type) {
        if (type == IThreadingService.class) {
            return type.cast(threadingService);
        }
        return null;
    }
}
