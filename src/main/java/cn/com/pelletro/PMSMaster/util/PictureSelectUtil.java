package cn.com.pelletro.PMSMaster.util;

import com.luck.picture.lib.model.FunctionConfig;
import com.yalantis.ucrop.entity.LocalMedia;

import java.util.List;

/**
 * Fills the picture picker's options: images only, several at once with the camera cell,
 * up to six, compressed in the given mode, no crop; the pictures already chosen are handed in
 * as the picker's selection.
 */
public class PictureSelectUtil {

    public static void initOption(FunctionConfig config, List<LocalMedia> selectList, int compressFlag) {
        config.setType(1);
        config.setCompress(true);
        config.setEnablePixelCompress(true);
        config.setEnableQualityCompress(true);
        config.setMaxSelectNum(6);
        config.setSelectMode(1);
        config.setShowCamera(true);
        config.setEnablePreview(true);
        config.setEnableCrop(false);
        config.setPreviewVideo(false);
        config.setSelectMedia(selectList);
        config.setCheckNumMode(false);
        config.setCompressQuality(100);
        config.setImageSpanCount(4);
        config.setCompressFlag(compressFlag);
        config.setCompressW(0);
        config.setCompressH(0);
    }
}
