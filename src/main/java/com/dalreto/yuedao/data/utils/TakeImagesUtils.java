/*
 * Two entry points start PictureSelector with the same setup: single pick, camera tile,
 * compression on. They differ only in the media filter. Both hand over the shared GlideEngine, so
 * the picker's thumbnails and previews load through Glide. Both return at once, and the choice
 * reaches the listener only after the picker screen closes.
 */
package com.dalreto.yuedao.data.utils;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

/**
 * 选择图片（相册或拍照）
 * <p>
 * Opens PictureSelector's gallery, with a camera tile, for one item; the pick returns at once.
 * The result list holds that one item and goes to the listener, or onCancel when the user backs
 * out.
 */
public class TakeImagesUtils {

    /**
     * One picture, compressed (the compressed file is in LocalMedia.getCompressPath).
     */
    public static void takeImage(OnResultCallbackListener<LocalMedia> listener, Activity activity) {
        // isSingleDirectReturn takes effect together with SINGLE mode: tapping an item ends the
        // picker with no confirm step.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .isCamera(true)
                .isCompress(true)
                .forResult(listener);
    }

    /**
     * One picture or one video; a picture is compressed. The caller tells them apart by
     * LocalMedia.getMimeType.
     */
    public static void takeImageOrVideo(OnResultCallbackListener<LocalMedia> listener, Activity activity) {
        // ofAll lists pictures and videos together in the same gallery, with the same single-pick
        // settings as takeImage.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofAll())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .isCamera(true)
                .isCompress(true)
                .forResult(listener);
    }
}
