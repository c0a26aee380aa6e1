/*
 * Lazily created singleton using the holder idiom: HelperHolder is initialised on the first
 * getInstance call, and class initialisation yields one instance without locking. isLoggedIn asks
 * the SDK whether an earlier login is kept, and the two calling flags are public mutable fields.
 */
package cn.com.pelletro.PMSMaster.app.ui.chat.weight;

import com.hyphenate.chat.EMClient;

public class DemoHelper {

    public static DemoHelper getInstance() {
        return DemoHelper.HelperHolder.helper;
    }

    private DemoHelper() {
    }



    public boolean isLoggedIn() {
        return EMClient.getInstance().isLoggedInBefore();
    }

    public boolean isVoiceCalling;
    public boolean isVideoCalling;


    private static class HelperHolder {
        private static final DemoHelper helper = new DemoHelper();
    }
}
