/*
 * Stand-in for the Getui push SDK's PushManager (com.igexin.sdk). The Getui push service is not
 * rebuilt; this plain stand-in only lets the project's code compile and run. It remembers the
 * application context and the service classes the app registers, so that a message can later be
 * handed to the registered GTIntentService.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private Context context;
    private Class<? extends Service> pushServiceClass;
    private Class<? extends GTIntentService> intentServiceClass;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<? extends Service> userServiceClass) {
        this.context = context.getApplicationContext();
        this.pushServiceClass = userServiceClass;
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> userIntentService) {
        if (this.context == null) {
            this.context = context.getApplicationContext();
        }
        this.intentServiceClass = userIntentService;
    }

    /** Nothing is sent anywhere; answers whether push was initialized. */
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return this.context != null;
    }

    public Class<? extends Service> getPushServiceClass() {
        return pushServiceClass;
    }

    public Class<? extends GTIntentService> getIntentServiceClass() {
        return intentServiceClass;
    }
}
