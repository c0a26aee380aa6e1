/*
 * Holds one questionnaire as Serializable string fields, which are set and read with no checks.
 */
package cn.com.pelletro.PMSMaster.app.modle.bean;

import java.io.Serializable;

/**
 * A questionnaire. status "0" 未参与 / "1" 已参与; ending "0" still open / "1" ended;
 * url is the page that shows it.
 */
public class QuestionBean implements Serializable {
    private String id;
    private String title;
    /**
     * The end time is kept as an unparsed string.
     */
    private String end_time;
    /**
     * Holds the strings "0" and "1", not numbers; an unset value is null and matches neither.
     */
    private String status;
    private String ending;
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getEnding() {
        return ending;
    }

    public void setEnding(String ending) {
        this.ending = ending;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
