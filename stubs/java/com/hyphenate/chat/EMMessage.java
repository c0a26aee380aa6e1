/*
 * Plain stand-in for the Easemob chat SDK's EMMessage (com.hyphenate.chat), text messages only.
 * The Easemob chat service is not rebuilt; this stand-in only lets the project's code run.
 */
package com.hyphenate.chat;

public class EMMessage {
    private final String from;
    private final String to;
    private final String text;
    private final long msgTime;

    EMMessage(String from, String to, String text, long msgTime) {
        this.from = from;
        this.to = to;
        this.text = text;
        this.msgTime = msgTime;
    }

    /**
     * A text message from the current user to toChatUsername.
     */
    public static EMMessage createTxtSendMessage(String content, String toChatUsername) {
        return new EMMessage(EMClient.getInstance().getCurrentUser(), toChatUsername, content,
                System.currentTimeMillis());
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getText() {
        return text;
    }

    public long getMsgTime() {
        return msgTime;
    }
}
