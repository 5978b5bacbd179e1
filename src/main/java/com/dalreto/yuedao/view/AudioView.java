/*
 * setWaveData turns a byte buffer into 32 bar levels and onDraw draws them, and the levels array
 * is the only state the two share.
 */
package com.dalreto.yuedao.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Audio level view of the voice clip screen: bars mirrored around the middle line. It draws
 * whatever bytes it is given, the live recording bytes while recording and the visualizer's FFT
 * bytes while the clip plays.
 */
public class AudioView extends View {

    private static final int BAR_COUNT = 32;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Level of each bar, 0 to 1. All zero until data arrives, which draws a flat line.
     */
    private final float[] levels = new float[BAR_COUNT];

    public AudioView(Context context) {
        this(context, null);
    }

    public AudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFF5B8C);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Splits the bytes into BAR_COUNT equal runs; each bar shows the mean magnitude of its run
     * (a byte's magnitude is |b| / 128). Callable from any thread: the redraw is posted.
     */
    public void setWaveData(byte[] data) {
        // Bytes past BAR_COUNT * run are ignored: 1030 bytes give run 32 and leave the last 6
        // unused. Fewer than 32 bytes give run 0, and every bar is cleared.
        int run = data.length / BAR_COUNT;
        for (int i = 0; i < BAR_COUNT; i++) {
            if (run == 0) {
                levels[i] = 0;
                continue;
            }
            long sum = 0;
            for (int j = i * run; j < (i + 1) * run; j++) {
                sum += Math.abs(data[j]);
            }
            // Example: a run whose bytes all equal -64 averages 64, giving 64 / 128 = 0.5. A run
            // of -128 gives exactly 1, and min caps any excess.
            levels[i] = Math.min(1f, sum / (float) run / 128f);
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float slot = getWidth() / (float) BAR_COUNT;
        float barWidth = slot * 0.6f;
        float centerY = getHeight() / 2f;
        // Each bar reaches at least 1 px or 2 % of the height above and below the middle, so
        // silence still shows a thin line.
        float minHalf = Math.max(1f, getHeight() * 0.02f);
        for (int i = 0; i < BAR_COUNT; i++) {
            float half = Math.max(minHalf, levels[i] * centerY);
            // With a 320 px width, slot is 10 and the bar 6, so bar i starts at i * 10 + 2,
            // centred in its slot.
            float left = i * slot + (slot - barWidth) / 2f;
            canvas.drawRect(left, centerY - half, left + barWidth, centerY + half, paint);
        }
    }
}
