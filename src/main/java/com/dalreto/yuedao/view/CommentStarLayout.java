/*
 * Builds five ImageViews, each holding its own star ShapeDrawable, and colours them from the level
 * field. The constructor and setLevel both end in refreshStars, the only place colours change.
 * Taps only call the listener and never setLevel, so the stored level and the stars stay as the
 * caller last set them.
 */
package com.dalreto.yuedao.view;

import android.content.Context;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A row of five stars for a 1 to 5 score. The first {@code level} stars are lit. It shows a score
 * as it is (review lists) and, once a listener is set, reports the star that was tapped (the
 * review screen); the tapped level is shown only when the caller stores it back with setLevel.
 */
public class CommentStarLayout extends LinearLayout {

    private static final int STAR_COUNT = 5;
    private static final int COLOR_LIT = 0xFFFFB400;
    private static final int COLOR_DIM = 0xFFDDDDDD;

    /**
     * Starts at the full score, so an untouched review sends 5.
     */
    private int level = STAR_COUNT;
    private OnLister onLister;

    public CommentStarLayout(Context context) {
        this(context, null);
    }

    public CommentStarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int size = dp(18);
        int gap = dp(4);
        // Every star gets its own drawable because refreshStars colours each star's paint
        // separately; one shared drawable would colour all five alike.
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView star = new ImageView(context);
            star.setImageDrawable(createStar(size));
            // Square stars as tall as the row, or 18dp when the row wraps them.
            star.setAdjustViewBounds(true);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            // Only the gaps between stars get a margin, so the row ends flush with the last star.
            if (i < STAR_COUNT - 1) {
                params.rightMargin = gap;
            }
            addView(star, params);
        }
        // The new drawables must be coloured from level once here, before the first draw.
        refreshStars();
    }

    /**
     * Lights the first level stars; 0 or less lights none, 5 or more lights all.
     */
    public void setLevel(int level) {
        this.level = level;
        refreshStars();
    }

    public int getLevel() {
        return level;
    }

    /**
     * Makes the stars tappable: star n (1 to 5) reports n.
     */
    public void setOnLister(OnLister onLister) {
        this.onLister = onLister;
        for (int i = 0; i < getChildCount(); i++) {
            final int value = i + 1;
            // this.onLister is read at tap time, so whichever listener was set last is the one
            // called.
            getChildAt(i).setOnClickListener(v -> this.onLister.result(value));
        }
    }

    private void refreshStars() {
        for (int i = 0; i < getChildCount(); i++) {
            ShapeDrawable star = (ShapeDrawable) ((ImageView) getChildAt(i)).getDrawable();
            // With level 3, stars 0 to 2 take COLOR_LIT, and stars 3 and 4 take COLOR_DIM.
            star.getPaint().setColor(i < level ? COLOR_LIT : COLOR_DIM);
            // Changing the paint colour doesn't redraw by itself; invalidateSelf asks for the star
            // to be drawn again.
            star.invalidateSelf();
        }
    }

    /**
     * A five-pointed star drawn in a 100 x 100 box, scaled to the view.
     */
    private ShapeDrawable createStar(int size) {
        Path path = new Path();
        for (int i = 0; i < 10; i++) {
            // Points alternate between the outer radius 50 and the inner radius 20, starting
            // at the top.
            double radius = i % 2 == 0 ? 50 : 20;
            // Each step is 36 degrees, and subtracting a quarter turn puts point 0 at the top: x =
            // 50, y = 52 - 50 = 2.
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float x = (float) (50 + radius * Math.cos(angle));
            float y = (float) (52 + radius * Math.sin(angle));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        // PathShape scales the 100 x 100 box to whatever bounds the drawable gets. The intrinsic
        // size is what a wrap_content row measures.
        ShapeDrawable drawable = new ShapeDrawable(new PathShape(path, 100, 100));
        drawable.setIntrinsicWidth(size);
        drawable.setIntrinsicHeight(size);
        return drawable;
    }

    private int dp(float value) {
        // Converts dp to px with the screen density; the int cast truncates, so 18 dp at density
        // 1.5 gives 27 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /**
     * Tap on a star; the argument is its score, 1 to 5.
     */
    public interface OnLister {
        void result(int level);
    }
}
