package cn.com.pelletro.mylibrary.resourcelibrary.core.sys;

/**
 * Facts about the app and the device.
 */
public interface SysInfo {

    String getAppVersionName();

    /**
     * The app's version code, as text.
     */
    String getClientVersion();

    /**
     * A stable id of this device; never null.
     */
    String getIMEI();
}
