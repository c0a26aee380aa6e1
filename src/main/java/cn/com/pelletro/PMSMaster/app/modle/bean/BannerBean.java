package cn.com.pelletro.PMSMaster.app.modle.bean;

/**
 * A banner of the application page: title, image and the page it links to.
 */
public class BannerBean {
    private String picname;
    private String picurl;
    private String linkurl;

    public String getPicname() {
        return picname;
    }

    public void setPicname(String picname) {
        this.picname = picname;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public String getLinkurl() {
        return linkurl;
    }

    public void setLinkurl(String linkurl) {
        this.linkurl = linkurl;
    }
}
