/*
 * Glide does all of PictureSelector's picture loading here, and each method sends one Glide
 * request, tied to the given Context, into an ImageView or a custom target. There is one shared
 * instance, made on the first createGlideEngine call, and it keeps no state between requests, so
 * TakeImagesUtils and TakeVideoUtils can pass the same object every time. The preview path decodes
 * to a Bitmap first, because the picture's size picks which of two views shows it. The folder and
 * grid paths set a small fixed decode size and a placeholder, so list cells stay light.
 */
package com.dalreto.yuedao.data.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.dalreto.yuedao.R;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * PictureSelector 的图片加载引擎（Glide）
 */
public class GlideEngine implements ImageEngine {

    /**
     * Static, so every call after the first returns this same object.
     */
    private static GlideEngine instance;

    /**
     * Private, so createGlideEngine is the only way to get an engine.
     */
    private GlideEngine() {
    }

    /**
     * The one shared engine.
     */
    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }

    /**
     * Plain picture, as it is.
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        // No override or placeholder is set, so Glide sizes the decode from the ImageView's own
        // laid-out size.
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Preview picture. A long picture (MediaUtils.isLongImg) goes to the zoomable long-image
     * view, any other to imageView; the callback brackets the load with its loading state.
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView,
                          SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // asBitmap hands setResource a decoded Bitmap, whose width and height decide which view
        // shows it. The target wraps imageView, so the placeholder and error drawables land there.
        Glide.with(context).asBitmap().load(url).into(new ImageViewTarget<Bitmap>(imageView) {
            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                super.onLoadStarted(placeholder);
                // Runs after super, so the target's placeholder is already set when the callback
                // shows its loading state.
                callback.onShowLoading();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                // A failure only closes the loading state and changes neither view's visibility,
                // so whatever was showing stays.
                callback.onHideLoading();
            }

            @Override
            protected void setResource(@Nullable Bitmap resource) {
                // Runs before the null check, so the loading state closes even when no bitmap
                // arrives.
                callback.onHideLoading();
                if (resource == null) {
                    return;
                }
                boolean longImage = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                // Exactly one of the two views is visible afterwards: a long picture hides
                // imageView, and any other picture hides longImageView.
                longImageView.setVisibility(longImage ? View.VISIBLE : View.GONE);
                imageView.setVisibility(longImage ? View.GONE : View.VISIBLE);
                if (longImage) {
                    // Starts at the top, filling the width; double tap zooms in around the centre.
                    longImageView.setQuickScaleEnabled(true);
                    longImageView.setZoomEnabled(true);
                    // The double-tap zoom animation lasts 100 ms.
                    longImageView.setDoubleTapZoomDuration(100);
                    longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                    longImageView.setDoubleTapZoomStyle(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER);
                    // ImageViewState takes scale, centre point and orientation, in that order.
                    longImageView.setImage(ImageSource.cachedBitmap(resource),
                            new ImageViewState(0, new PointF(0, 0), 0));
                } else {
                    imageView.setImageBitmap(resource);
                }
            }
        });
    }

    /**
     * Album cover: 180 px, centre-cropped, rounded corners.
     */
    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // The decode is fixed at 180 x 180 px, whatever the view's size. CenterCrop runs before
        // RoundedCorners(8) so the corners are cut from the square crop. In the other order the
        // rounded corners would be cropped away.
        Glide.with(context)
                .load(url)
                .override(180, 180)
                .transform(new CenterCrop(), new RoundedCorners(8))
                .placeholder(R.drawable.ic_placeholder)
                .into(imageView);
    }

    /**
     * Grid cell of the picker: 200 px, centre-cropped.
     */
    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // Same pattern as the folder cover but without rounding. A 4000 x 3000 photo, for example,
        // is decoded and cropped to 200 x 200 instead of full size.
        Glide.with(context)
                .load(url)
                .override(200, 200)
                .centerCrop()
                .placeholder(R.drawable.ic_placeholder)
                .into(imageView);
    }
}
