/*
 * Stand-in for PictureSelector 1.x's LocalMedia (com.yalantis.ucrop.entity) in the form this
 * project modified it, which no registry serves: a picked file with its path, its compressed
 * copy's path, and the name, size, upload attachid and picture bookkeeping the project adds.
 */
package com.yalantis.ucrop.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private String path;
    private String compressPath;
    private String fileName;
    private String fileSize;
    private String attachid;
    private int picPosition;
    private boolean picSelect;

    public LocalMedia() {
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /** Size as text, e.g. "12.3KB". */
    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getAttachid() {
        return attachid;
    }

    public void setAttachid(String attachid) {
        this.attachid = attachid;
    }

    /** Index of this picture in the screen's picture list. */
    public int getPicPosition() {
        return picPosition;
    }

    public void setPicPosition(int picPosition) {
        this.picPosition = picPosition;
    }

    /** True when this file came from the picture picker. */
    public boolean isPicSelect() {
        return picSelect;
    }

    public void setPicSelect(boolean picSelect) {
        this.picSelect = picSelect;
    }
}
