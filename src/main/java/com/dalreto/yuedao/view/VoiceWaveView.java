/*
 * Keeps percent heights in bodyList and draws them in onDraw, either as rounded bars or as a line
 * through their tops mirrored below the middle. A self-reposting Runnable on the view's handler
 * increments frame and redraws, and heightOf turns the frame into per-line heights according to
 * waveMode. The running flag decides whether heightOf animates, and both stop and detaching remove
 * the pending step.
 */
package com.dalreto.yuedao.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.dalreto.yuedao.entity.LineType;
import com.dalreto.yuedao.entity.WaveMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 语音声波
 * <p>
 * Draws one line per body value, side by side and centred, each as tall as its value in percent
 * of the view height. While started, the wave moves one step every {@code duration} ms; stop
 * puts it back to the plain body shape.
 */
public class VoiceWaveView extends View {

    /**
     * The order of addition is the left-to-right order; values over 100 are drawn as 100.
     */
    private final List<Integer> bodyList = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private long duration = 200;
    private float lineWidth = 20f;
    private float lineSpace = 10f;
    private LineType lineType = LineType.BAR_CHART;
    /**
     * UP_DOWN: every line grows and shrinks in turn. LEFT_RIGHT: the body shape travels sideways.
     * The talent detail screen keeps the default.
     */
    private WaveMode waveMode = WaveMode.UP_DOWN;
    private boolean running;
    /**
     * Animation step, counted up while running and reset by stop.
     */
    private int frame;

    /**
     * Each run schedules the next, so one start keeps the animation going until its callbacks are
     * removed. Everything runs on the UI thread, so frame needs no locking.
     */
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            frame++;
            invalidate();
            postDelayed(this, duration);
        }
    };

    public VoiceWaveView(Context context) {
        this(context, null);
    }

    public VoiceWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFF5B8C);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    /**
     * Time between two animation steps, in ms.
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Width of one line in px.
     */
    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        invalidate();
    }

    /**
     * Gap between two lines in px.
     */
    public void setLineSpace(float lineSpace) {
        this.lineSpace = lineSpace;
        invalidate();
    }

    public void setLineType(LineType lineType) {
        this.lineType = lineType;
        invalidate();
    }

    /**
     * Appends one line; its height is this many percent of the view height.
     */
    public void addBody(int body) {
        bodyList.add(body);
        invalidate();
    }

    /**
     * Starts the animation; a second start while running changes nothing.
     */
    public void start() {
        if (running) {
            return;
        }
        running = true;
        // The first step comes one duration after start, so the wave first shows the stopped
        // shape.
        postDelayed(ticker, duration);
    }

    public void stop() {
        running = false;
        removeCallbacks(ticker);
        frame = 0;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Without this, the ticker would keep reposting itself after the view has left the window.
        removeCallbacks(ticker);
        running = false;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = bodyList.size();
        if (count == 0) {
            return;
        }
        float total = count * lineWidth + (count - 1) * lineSpace;
        float startX = (getWidth() - total) / 2f + lineWidth / 2f;
        float centerY = getHeight() / 2f;
        path.reset();
        for (int i = 0; i < count; i++) {
            float half = getHeight() * Math.min(100, heightOf(i, count)) / 100f / 2f;
            float x = startX + i * (lineWidth + lineSpace);
            if (lineType == LineType.BAR_CHART) {
                // The style is set on every draw because the same paint also strokes the line
                // graph.
                paint.setStyle(Paint.Style.FILL);
                canvas.drawRoundRect(x - lineWidth / 2f, centerY - half, x + lineWidth / 2f,
                        centerY + half, lineWidth / 2f, lineWidth / 2f, paint);
            } else if (i == 0) {
                path.moveTo(x, centerY - half);
            } else {
                path.lineTo(x, centerY - half);
            }
        }
        if (lineType == LineType.LINE_GRAPH) {
            // The upper line joins the tops; its mirror joins the bottoms.
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(lineWidth / 2f);
            canvas.drawPath(path, paint);
            canvas.save();
            canvas.scale(1f, -1f, 0f, centerY);
            canvas.drawPath(path, paint);
            canvas.restore();
        }
    }

    /**
     * Height of line i in percent at the current step. Stopped, it is the body value itself.
     */
    private float heightOf(int i, int count) {
        if (!running) {
            return bodyList.get(i);
        }
        switch (waveMode) {
            case LEFT_RIGHT:
                return bodyList.get((i + frame) % count);
            case UP_DOWN:
            default:
                // Each line swings between 40 % and 100 % of its value, a quarter turn behind
                // its left neighbour, so the swing runs across the wave.
                double phase = (frame + i) * Math.PI / 4;
                return (float) (bodyList.get(i) * (0.4 + 0.6 * Math.abs(Math.sin(phase))));
        }
    }
}
