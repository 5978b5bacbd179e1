/*
 * Overlay viewer for a list of image uris. show copies the uris, attaches a fresh pager adapter
 * and makes the view visible. The adapter builds one ImageView per page and asks the Loader for
 * its picture, and the page listener keeps the counter text in step. The Loader must be set before
 * show, because pages start loading as soon as the adapter is attached.
 */
package com.dalreto.yuedao.data.ui.imagewatcher;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片查看器
 * <p>
 * Full-screen overlay placed over a screen's content. It stays hidden until show, then pages
 * through the pictures on black with "n/total" at the top; a tap on a picture hides it again.
 * The pictures are fetched through the Loader set beforehand.
 */
public class ImageWatcher extends FrameLayout {

    private final ViewPager pager;
    private final TextView index;
    /**
     * Own copy of the uris on screen, read by the adapter and by the counter.
     */
    private final List<Uri> urls = new ArrayList<>();
    /**
     * Null until setLoader is called; instantiateItem calls it without a check.
     */
    private Loader loader;

    public ImageWatcher(Context context) {
        this(context, null);
    }

    public ImageWatcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        // Takes every touch while shown, so nothing under the overlay reacts.
        setClickable(true);

        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        index = new TextView(context);
        index.setTextColor(Color.WHITE);
        index.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        LayoutParams indexParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // 40 dp converted to pixels for this screen's density.
        indexParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                getResources().getDisplayMetrics());
        addView(index, indexParams);

        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // Starts hidden; only show makes it visible, and a tap on a page hides it.
        setVisibility(GONE);
    }

    public void setLoader(Loader loader) {
        this.loader = loader;
    }

    /**
     * Shows the pictures, opened on urlList[initPos].
     */
    public void show(List<Uri> urlList, int initPos) {
        // Copied rather than kept, so the caller changing its list afterwards does not alter the
        // pages.
        urls.clear();
        urls.addAll(urlList);
        // A new adapter makes the pager drop the pages built for an earlier list.
        pager.setAdapter(new ImagePagerAdapter());
        pager.setCurrentItem(initPos, false);
        // Set directly because the page listener is not notified when the pager is already at
        // initPos, as with 0 on a new adapter.
        showIndex(initPos);
        setVisibility(VISIBLE);
    }

    private void showIndex(int position) {
        // 1-based: position 0 of 4 shows "1/4".
        index.setText((position + 1) + "/" + urls.size());
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key is its own ImageView, as returned by instantiateItem.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Tapping any page hides the whole overlay; the pages stay until the next show.
            imageView.setOnClickListener(v -> setVisibility(GONE));
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // Runs for the current page and its neighbours, since ViewPager builds off-screen
            // pages too; each page gets its own callback, which updates only that page's view.
            loader.load(container.getContext(), urls.get(position), new LoadCallback() {
                @Override
                public void onResourceReady(Drawable resource) {
                    imageView.setImageDrawable(resource);
                }

                @Override
                public void onLoadStarted(Drawable placeholder) {
                    imageView.setImageDrawable(placeholder);
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    imageView.setImageDrawable(errorDrawable);
                }
            });
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Fetches one picture and reports it through the callback.
     */
    public interface Loader {
        void load(Context context, Uri uri, LoadCallback lc);
    }

    public interface LoadCallback {
        void onResourceReady(Drawable resource);

        void onLoadStarted(Drawable placeholder);

        void onLoadFailed(Drawable errorDrawable);
    }
}
