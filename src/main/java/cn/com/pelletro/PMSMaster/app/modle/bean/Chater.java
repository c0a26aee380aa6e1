package cn.com.pelletro.PMSMaster.app.modle.bean;

/**
 * A chat account (user name and password) made by the server.
 */
public class Chater {
    private String username;
    private String pwd;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
