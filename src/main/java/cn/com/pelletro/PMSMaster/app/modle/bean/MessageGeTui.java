package cn.com.pelletro.PMSMaster.app.modle.bean;

import java.io.Serializable;

/**
 * A push message. type says what it is about and so which screen opens: TYPE_EMAIL (a mail),
 * TYPE_APPROVAL (an approval request) or TYPE_NEWS (a news item); payload.businessID is the id
 * of that mail, request or news item.
 */
public class MessageGeTui implements Serializable {
    public static final String TYPE_EMAIL = "email";
    public static final String TYPE_APPROVAL = "approval";
    public static final String TYPE_NEWS = "news";

    private String type;
    private PayloadBean payload;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public PayloadBean getPayload() {
        return payload;
    }

    public void setPayload(PayloadBean payload) {
        this.payload = payload;
    }

    /**
     * The id of the item the message is about.
     */
    public static class PayloadBean implements Serializable {
        private String businessID;

        public String getBusinessID() {
            return businessID;
        }

        public void setBusinessID(String businessID) {
            this.businessID = businessID;
        }
    }
}
