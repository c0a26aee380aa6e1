/*
 * Stand-in for PictureSelector 1.x's PictureConfig (com.luck.picture.lib.model), which no registry
 * serves. It shows no picker screen: openPhoto takes the newest image files (jpg, jpeg, png, gif)
 * found in the device's Pictures and DCIM directories (with their sub-directories) and at the top
 * of external storage, up to the configured maximum, and hands them to the callback; when there
 * are none the callback is not called, as when a user backs out of the picker.
 * externalPicturePreview opens the image in an outside viewer.
 */
package com.luck.picture.lib.model;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PictureConfig {
    private static final PictureConfig INSTANCE = new PictureConfig();
    private static FunctionConfig sConfig = new FunctionConfig();

    public interface OnSelectResultCallback {
        void onSelectSuccess(List<LocalMedia> resultList);
    }

    public static void init(FunctionConfig config) {
        sConfig = config;
    }

    public static PictureConfig getPictureConfig() {
        return INSTANCE;
    }

    public void openPhoto(Activity activity, OnSelectResultCallback callback) {
        Map<String, File> found = new LinkedHashMap<>();
        collectImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), true, found);
        collectImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), true, found);
        collectImages(Environment.getExternalStorageDirectory(), false, found);
        List<File> images = new ArrayList<>(found.values());
        Collections.sort(images, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        List<LocalMedia> result = new ArrayList<>();
        for (File image : images) {
            if (result.size() >= sConfig.maxSelectNum) {
                break;
            }
            LocalMedia media = new LocalMedia();
            media.setPath(image.getAbsolutePath());
            if (sConfig.compress) {
                // No compression is done: the "compressed copy" is the file itself.
                media.setCompressPath(image.getAbsolutePath());
            }
            result.add(media);
        }
        if (!result.isEmpty()) {
            callback.onSelectSuccess(result);
        }
    }

    private static void collectImages(File dir, boolean recurse, Map<String, File> found) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                if (recurse) {
                    collectImages(file, true, found);
                }
            } else {
                String name = file.getName().toLowerCase();
                if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") || name.endsWith(".gif")) {
                    found.put(file.getAbsolutePath(), file);
                }
            }
        }
    }

    public void externalPicturePreview(Activity activity, int position, List<LocalMedia> medias) {
        if (medias == null || position < 0 || position >= medias.size()) {
            return;
        }
        String path = medias.get(position).getPath();
        if (path == null) {
            return;
        }
        Uri uri = path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (RuntimeException e) {
            // No viewer installed, or the platform refuses a file:// address for another app.
        }
    }
}
