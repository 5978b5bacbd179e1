/*
 * Opens PictureSelector straight in camera video mode, with no gallery list in between. No
 * selection mode or compression is set, so PictureSelector's defaults apply, and pictures still
 * load through the shared GlideEngine.
 */
package com.dalreto.yuedao.data.utils;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

/**
 * 拍摄视频
 */
public class TakeVideoUtils {

    /**
     * Records one video with the camera through PictureSelector. The recorded video comes back as
     * a one-item list to the listener, or onCancel when the user backs out.
     */
    public static void takeVideoFromCamera(OnResultCallbackListener<LocalMedia> listener, Activity activity) {
        // Unlike openGallery in TakeImagesUtils, openCamera shows no list, and the result comes
        // back once the camera screen returns.
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofVideo())
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(listener);
    }
}
