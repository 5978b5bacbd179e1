/*
 * A ViewPager whose touch hooks both return false, so it neither takes touches from its pages nor
 * moves with a drag, while setCurrentItem still switches pages.
 */
package com.dalreto.yuedao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager of the main tabs. Swipes are ignored, so pages change only through setCurrentItem (the
 * tab strip).
 */
public class NoScrollViewPager extends ViewPager {

    public NoScrollViewPager(Context context) {
        super(context);
    }

    /**
     * Layout inflation uses this AttributeSet constructor.
     */
    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Never intercepts, so touches reach the page's own views.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    /**
     * Never consumes a drag, so the pager doesn't move under the finger.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
