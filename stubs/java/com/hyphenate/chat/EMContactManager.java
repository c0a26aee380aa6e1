/*
 * Plain stand-in for the Easemob chat SDK's EMContactManager (com.hyphenate.chat). The Easemob chat
 * service is not rebuilt; this stand-in keeps the current user's friends on the device: a friend
 * added here is at once in the list (no request is sent to anyone).
 */
package com.hyphenate.chat;

import android.text.TextUtils;

import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EMContactManager {
    private final EMClient client;

    EMContactManager(EMClient client) {
        this.client = client;
    }

    public void addContact(String username, String reason) throws HyphenateException {
        String me = client.getCurrentUser();
        if (me == null) {
            throw new HyphenateException(201, "not logged in");
        }
        if (TextUtils.isEmpty(username) || username.equals(me)) {
            throw new HyphenateException(101, "invalid user name");
        }
        Set<String> friends = new HashSet<>(client.prefs().getStringSet("contacts:" + me, new HashSet<String>()));
        friends.add(username);
        client.prefs().edit().putStringSet("contacts:" + me, friends).apply();
    }

    public List<String> getAllContactsFromServer() throws HyphenateException {
        String me = client.getCurrentUser();
        if (me == null) {
            throw new HyphenateException(201, "not logged in");
        }
        return new ArrayList<>(client.prefs().getStringSet("contacts:" + me, new HashSet<String>()));
    }
}
