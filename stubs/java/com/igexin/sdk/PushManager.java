/*
 * Stand-in for the Getui push SDK's PushManager (com.igexin.sdk). The Getui push service is not
 * rebuilt; this plain stand-in only lets the project's code compile and run. It remembers the
 * application context and the service classes the app registers, hands this device's client id to
 * the registered GTIntentService on registration, and hands it a message when one arrives for this
 * device (deliver), as the push service does.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;

import com.igexin.sdk.message.GTTransmitMessage;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private Context context;
    private Class<? extends Service> pushServiceClass;
    private Class<? extends GTIntentService> intentServiceClass;
    private final String clientId = UUID.randomUUID().toString().replace("-", "");
    private int messages;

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
        service().onReceiveClientId(this.context, clientId);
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

    /** The client id this device is known by to the push network. */
    public String getClientId() {
        return clientId;
    }

    /**
     * A pass-through message for this device arrives from the push network: the registered
     * GTIntentService receives it with the message's UTF-8 bytes as payload.
     */
    public void deliver(String message) {
        GTTransmitMessage msg = new GTTransmitMessage();
        msg.setTaskId("task" + messages);
        msg.setMessageId("msg" + messages++);
        msg.setPkgName(context.getPackageName());
        msg.setClientId(clientId);
        msg.setPayload(message.getBytes(StandardCharsets.UTF_8));
        service().onReceiveMessageData(context, msg);
    }

    private GTIntentService service() {
        try {
            return intentServiceClass.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
