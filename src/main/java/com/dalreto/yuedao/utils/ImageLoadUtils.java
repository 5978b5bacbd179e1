/*
 * Wraps Glide to load a URL or a drawable resource into an ImageView, and each overload builds its
 * own RequestOptions. Requests start from the application context, so Glide ties them to the
 * application lifecycle rather than to the calling screen. The overloads differ in cropping,
 * placeholder and error drawables, rounded corners, disk caching and whether a cross-fade runs.
 * Three of them reject a null ImageView before Glide is called.
 */
package com.dalreto.yuedao.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

public class ImageLoadUtils {


    public static void display(Context context, ImageView imageView, String url) {
        // Passes a fixed 500 by 600 size to the overload that takes a width and height.
        display(context, imageView, url, 500, 600);
    }

    public static void display(Context context, ImageView imageView, String url, int width, int height) {
    }

    /**
     * A null imageView throws IllegalArgumentException before Glide is touched. The result goes to
     * a view target, which shows the placeholder, the error drawable and the cross-fade.
     */
    public static void display(Context context, ImageView imageView, String url, int width, int height
            , int loadingResId, int errorResId) {


        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }
        RequestOptions options = new RequestOptions();
        // HIGH priority moves this request ahead of normal ones in Glide's queue. The loading
        // drawable shows until the image arrives, and the error drawable shows if the load fails.
        options.priority(Priority.HIGH).centerCrop().placeholder(loadingResId).error(errorResId);
        Glide.with(context.getApplicationContext())
                .load(url)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(new DrawableImageViewTarget(imageView) {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // An exception thrown while setting the finished drawable is caught and
                        // dropped, so a failure in the view does not escape the load callback.
                        try {
                            super.onResourceReady(resource, transition);
                        } catch (Exception e) {
                        }
                    }
                });
    }


    public static void display(Context context, ImageView imageView, String url, int width, int height, int round) {
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }
        RequestOptions options = new RequestOptions();
        // DiskCacheStrategy.ALL keeps both the source image and the transformed image on disk.
        // RoundedCorners takes its radius in pixels, so a round of 20 clips the corners at 20 px.
        options.diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop()
                .transform(new RoundedCorners(round)).dontAnimate();
        Glide.with(context.getApplicationContext())
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(options)
                .into(imageView);
    }

    /**
     * Decodes to a Bitmap with empty options, so no crop, placeholder or transition is applied.
     */
    public static void displayHigh(Context context, ImageView imageView, String url) {
        if (imageView == null) {
            throw new IllegalArgumentException("argument error");
        }
        RequestOptions options = new RequestOptions();
        Glide.with(context.getApplicationContext())
                .asBitmap()
                .load(url)
                .apply(options)
                .into(imageView);
    }

    public static void display(Context context, ImageView imageView, int resId) {
        RequestOptions options = new RequestOptions();
        // This overload has no null check, so a null ImageView is passed on to Glide.
        Glide.with(context.getApplicationContext()).load(resId).transition(DrawableTransitionOptions.withCrossFade()).apply(options).into(imageView);
    }


    /**
     * One resource serves as both the placeholder and the error image, so a failed load looks the
     * same as one still loading.
     */
    public static void display(Context context, ImageView imageView, String uri, int resId) {
        RequestOptions options = new RequestOptions();
        options.centerCrop()
                .placeholder(resId)
                .error(resId);
        Glide.with(context.getApplicationContext())
                .load(uri)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(options)
                .into(imageView);
    }


}
