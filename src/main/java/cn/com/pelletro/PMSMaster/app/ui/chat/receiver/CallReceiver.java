package cn.com.pelletro.PMSMaster.app.ui.chat.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * Hears the chat SDK's incoming-call broadcast. The app has no call screen, so the user is only
 * told who called.
 */
public class CallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Toast.makeText(context, "来电：" + intent.getStringExtra("from"), Toast.LENGTH_SHORT).show();
    }
}
