/*
 * Holds one notice and its attached files as Serializable data. FileBean also implements
 * Serializable, so a notice can be serialized together with its file list. The setters store
 * values without any checks.
 */
package cn.com.pelletro.PMSMaster.app.modle.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A notice: content is the headline, desc the body; isread 0 while unread.
 */
public class NoticeBean implements Serializable {
    private String id;
    private String typename;
    private String content;
    private String desc;
    /**
     * The time is kept as the raw string, not parsed.
     */
    private String updatetime;
    /**
     * An int that is never set reads as 0, which counts as unread.
     */
    private int isread;
    /**
     * Null until set; the list is stored as passed, so the caller's list is shared.
     */
    private List<FileBean> file;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public int getIsread() {
        return isread;
    }

    public void setIsread(int isread) {
        this.isread = isread;
    }

    public List<FileBean> getFile() {
        return file;
    }

    public void setFile(List<FileBean> file) {
        this.file = file;
    }

    /**
     * A file of the notice; filesize is in KB, filelink a full URL.
     */
    public static class FileBean implements Serializable {
        private String filename;
        /**
         * Held as a string, so any arithmetic on the size must parse it first.
         */
        private String filesize;
        private String filelink;

        public String getFilename() {
            return filename;
        }

        public void setFilename(String filename) {
            this.filename = filename;
        }

        public String getFilesize() {
            return filesize;
        }

        public void setFilesize(String filesize) {
            this.filesize = filesize;
        }

        public String getFilelink() {
            return filelink;
        }

        public void setFilelink(String filelink) {
            this.filelink = filelink;
        }
    }
}
