/*
 * Public-field holder for one video's id, title, duration, file path and size.
 */
package cn.com.pelletro.PMSMaster.app.ui.chat.domain;

/**
 * Video view bean*/
public class VideoEntity {
    public int ID;
    public String title;
    public int duration;
    public String filePath;
    public int size;
}
