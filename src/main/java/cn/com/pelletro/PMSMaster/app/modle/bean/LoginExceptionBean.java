package cn.com.pelletro.PMSMaster.app.modle.bean;

/**
 * EventBus event posted when the server says the session is gone (state 1).
 */
public class LoginExceptionBean {
    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
