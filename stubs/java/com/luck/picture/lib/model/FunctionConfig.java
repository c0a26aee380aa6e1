/*
 * Stand-in for PictureSelector 1.x's FunctionConfig (com.luck.picture.lib.model), which no
 * registry serves: the picker options the project sets. The stand-in picker (PictureConfig) uses
 * the maximum count and the compress flag; the rest are kept but change nothing.
 */
package com.luck.picture.lib.model;

import com.yalantis.ucrop.entity.LocalMedia;

import java.util.List;

public class FunctionConfig {
    int type;
    boolean compress;
    boolean enablePixelCompress;
    boolean enableQualityCompress;
    int maxSelectNum = 9;
    int selectMode;
    boolean showCamera;
    boolean enablePreview;
    boolean enableCrop;
    boolean previewVideo;
    List<LocalMedia> selectMedia;
    boolean checkNumMode;
    int compressQuality;
    int imageSpanCount;
    int compressFlag;
    int compressW;
    int compressH;

    public FunctionConfig() {
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCompress(boolean compress) {
        this.compress = compress;
    }

    public void setEnablePixelCompress(boolean enablePixelCompress) {
        this.enablePixelCompress = enablePixelCompress;
    }

    public void setEnableQualityCompress(boolean enableQualityCompress) {
        this.enableQualityCompress = enableQualityCompress;
    }

    public void setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
    }

    public void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public void setEnablePreview(boolean enablePreview) {
        this.enablePreview = enablePreview;
    }

    public void setEnableCrop(boolean enableCrop) {
        this.enableCrop = enableCrop;
    }

    public void setPreviewVideo(boolean previewVideo) {
        this.previewVideo = previewVideo;
    }

    public void setSelectMedia(List<LocalMedia> selectMedia) {
        this.selectMedia = selectMedia;
    }

    public void setCheckNumMode(boolean checkNumMode) {
        this.checkNumMode = checkNumMode;
    }

    public void setCompressQuality(int compressQuality) {
        this.compressQuality = compressQuality;
    }

    public void setImageSpanCount(int imageSpanCount) {
        this.imageSpanCount = imageSpanCount;
    }

    public void setCompressFlag(int compressFlag) {
        this.compressFlag = compressFlag;
    }

    public void setCompressW(int compressW) {
        this.compressW = compressW;
    }

    public void setCompressH(int compressH) {
        this.compressH = compressH;
    }
}
