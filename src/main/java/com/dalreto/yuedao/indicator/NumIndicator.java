/*
 * Draws the banner's page counter in place of dots. The constructor fixes the size, onMeasure
 * enforces it, and onDraw paints a translucent rounded label with the count centred on it. The
 * page total and current page come from the inherited config, and the inherited mPaint is reused
 * for both the label and the text.
 */
package com.dalreto.yuedao.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.youth.banner.indicator.BaseIndicator;
import com.youth.banner.util.BannerUtils;

/**
 * Banner indicator that shows the page as "n/total" on a rounded dark label, for example "2/5".
 * Nothing is drawn while the banner has one page or none.
 */
public class NumIndicator extends BaseIndicator {

    /**
     * Label size in pixels, converted once from 40 x 20 dp.
     */
    private final int width;
    private final int height;
    private final int radius;
    private final RectF background = new RectF();

    public NumIndicator(Context context) {
        this(context, null);
    }

    public NumIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        width = BannerUtils.dp2px(40);
        height = BannerUtils.dp2px(20);
        // The radius is half the height, so both short ends are full semicircles, a pill shape.
        radius = BannerUtils.dp2px(10);
        mPaint.setTextSize(BannerUtils.dp2px(12));
        // CENTER alignment makes drawText's x the middle of the text, so width / 2 below centres
        // it horizontally.
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces whatever super measured, so the label is always 40 x 20 dp whatever the layout
        // params say.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = config.getIndicatorSize();
        if (count <= 1) {
            return;
        }
        // Alpha 0x70 is about 44% black. Because the same paint is switched to white for the text,
        // the colour has to be set again on every draw.
        mPaint.setColor(0x70000000);
        background.set(0, 0, width, height);
        canvas.drawRoundRect(background, radius, radius, mPaint);
        mPaint.setColor(0xFFFFFFFF);
        // getCurrentPosition is zero-based, hence the +1: position 1 of 5 shows "2/5".
        String text = (config.getCurrentPosition() + 1) + "/" + count;
        // Puts the middle of the text's ascent-descent box on the label's middle line.
        float baseline = height / 2f - (mPaint.descent() + mPaint.ascent()) / 2f;
        // Example: height 20, ascent -11, descent 3 gives a baseline of 10 + 4 = 14, so the text
        // spans 3 to 17, centred on 10.
        canvas.drawText(text, width / 2f, baseline, mPaint);
    }
}
