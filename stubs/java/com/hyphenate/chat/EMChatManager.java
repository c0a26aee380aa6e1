/*
 * Plain stand-in for the Easemob chat SDK's EMChatManager (com.hyphenate.chat). The Easemob chat
 * service is not rebuilt; this stand-in keeps each one-to-one conversation on the device as a JSON
 * array in the stand-in's SharedPreferences, under a key made of both user names, so either side
 * logged in on this device sees it. Nothing is sent anywhere.
 */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class EMChatManager {
    private final EMClient client;

    EMChatManager(EMClient client) {
        this.client = client;
    }

    /**
     * Stores the message in the conversation between its sender and its receiver.
     */
    public void sendMessage(EMMessage message, EMCallBack callBack) {
        if (message.getFrom() == null || !message.getFrom().equals(client.getCurrentUser())) {
            callBack.onError(201, "not logged in");
            return;
        }
        String key = key(message.getFrom(), message.getTo());
        try {
            JSONArray array = new JSONArray(client.prefs().getString(key, "[]"));
            array.put(new JSONObject()
                    .put("from", message.getFrom())
                    .put("to", message.getTo())
                    .put("text", message.getText())
                    .put("time", message.getMsgTime()));
            client.prefs().edit().putString(key, array.toString()).apply();
        } catch (JSONException e) {
            callBack.onError(1, e.getMessage());
            return;
        }
        callBack.onSuccess();
    }

    /**
     * The messages between the current user and username, oldest first; empty when nobody is
     * logged in.
     */
    public List<EMMessage> getAllMessages(String username) {
        List<EMMessage> messages = new ArrayList<>();
        String me = client.getCurrentUser();
        if (me == null) {
            return messages;
        }
        try {
            JSONArray array = new JSONArray(client.prefs().getString(key(me, username), "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                messages.add(new EMMessage(o.getString("from"), o.getString("to"), o.getString("text"),
                        o.getLong("time")));
            }
        } catch (JSONException e) {
            // an unreadable conversation shows as empty
        }
        return messages;
    }

    private static String key(String a, String b) {
        return a.compareTo(b) < 0 ? "conversation:" + a + "|" + b : "conversation:" + b + "|" + a;
    }
}
