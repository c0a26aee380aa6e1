/*
 * Plain stand-in for the Easemob chat SDK's EMCallManager (com.hyphenate.chat). The Easemob chat
 * service is not rebuilt; this stand-in only lets the project's code run: no incoming call is
 * ever broadcast.
 */
package com.hyphenate.chat;

public class EMCallManager {

    public String getIncomingCallBroadcastAction() {
        return "com.hyphenate.action.incomingcall";
    }
}
