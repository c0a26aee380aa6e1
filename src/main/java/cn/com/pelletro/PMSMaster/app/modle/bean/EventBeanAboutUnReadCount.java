package cn.com.pelletro.PMSMaster.app.modle.bean;

/**
 * EventBus event with an unread count; name tells which list the count belongs to.
 */
public class EventBeanAboutUnReadCount {
    private String name;
    private int count;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
