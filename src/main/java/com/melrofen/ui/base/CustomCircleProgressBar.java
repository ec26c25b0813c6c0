/*
 * Draws a circular progress ring: a full track circle, then a clockwise arc whose sweep is
 * progress / maxProgress of 360 degrees, starting at the angle chosen by direction, with optional
 * percentage text and a caption centred in the hole. The constructor reads all styling from theme
 * attributes, and onDraw recomputes the radius from the current view size on every pass. Progress
 * changes go through animateProgress or animateProgressWithDuration, whose ValueAnimator stores
 * each frame's value in progress and calls postInvalidate so onDraw picks it up. The other setters
 * only assign fields, so their effect appears on the next redraw.
 */
package com.melrofen.ui.base;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.melrofen.R;
import com.melrofen.util.Utils;
import com.walletconnect.StyleableIds;
import com.walletconnect.BrowserUtils;
import androidx.core.content.ContextCompat;

public class CustomCircleProgressBar extends View {
    public int outsideColor;
    public int highProgressColor;
    /**
     * Ring radius in pixels; the attribute or setOutsideRadius value feeds onMeasure's fallback
     * size, but onDraw overwrites it from the view size on each draw, so later measurements see
     * that derived value instead.
     */
    public float outsideRadius;
    public int insideColor;
    public int holeTextColor;
    public float holeTextSize;
    public int progressTextColor;
    public float progressTextSize;
    public String holeText;
    public String progressText;
    public float progressWidth;
    public int maxProgress;
    public Rect textBounds;
    /**
     * Raw progress in the same units as maxProgress, not a percentage; the arc sweep, the 80
     * colour threshold and the text all read this value.
     */
    public float progress;
    public ValueAnimator animator;
    public boolean showProgressText;
    /**
     * Integer code resolved through DirectionEnum to the arc's start angle; codes 0 to 3 map to
     * left, top, right and bottom.
     */
    public int direction;
    public boolean animated;
    /**
     * Shared by the track circle and both text draws, so each use sets the colour, size and stroke
     * width it needs before drawing.
     */
    public Paint paint;
    public Paint progressPaint;

    public CustomCircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCircleProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Attributes are read by their index in the styleable array
        TypedArray mTypedArray = context.getTheme().obtainStyledAttributes(attrs, StyleableIds.attrsMain,
                defStyle, 0);
        // Each default applies when the attribute is absent: colours come from app colour
        // resources and sizes are dp values converted to pixels.
        outsideColor = mTypedArray.getColor(10,
                ContextCompat.getColor(getContext(), R.color.colorPrimary));
        highProgressColor = mTypedArray.getColor(16,
                ContextCompat.getColor(getContext(), R.color.colorPrimary));
        outsideRadius = mTypedArray.getDimension(11, BrowserUtils.dpToPx(60.0F));
        insideColor = mTypedArray.getColor(7,
                ContextCompat.getColor(getContext(), R.color.inside_color));
        progressTextColor = mTypedArray.getColor(13,
                ContextCompat.getColor(getContext(), R.color.colorPrimary));
        progressTextSize = mTypedArray.getDimension(14, BrowserUtils.dpToPx(11.0F));

        holeText = mTypedArray.getString(4);
        holeTextColor = mTypedArray.getColor(5,
                ContextCompat.getColor(getContext(), R.color.black));
        holeTextSize = mTypedArray.getDimension(6, BrowserUtils.dpToPx(13.0F));
        
        progressWidth = mTypedArray.getDimension(15, BrowserUtils.dpToPx(10.0F));

        // With the default maxProgress of 100, an unconfigured ring shows a half arc and the text
        // "50%".
        progress = mTypedArray.getFloat(12, 50);

        maxProgress = mTypedArray.getInt(9, 100);

        // Code 3 is BOTTOM, which starts the arc at 90 degrees, the six o'clock position in Canvas
        // angles.
        direction = mTypedArray.getInt(0, 3);
        animated = mTypedArray.getBoolean(8, true);
        showProgressText = mTypedArray.getBoolean(1, true);
        // recycle hands the TypedArray back to the system, so every attribute must be read before
        // this line.
        mTypedArray.recycle();
        paint = new Paint();
        progressPaint = new Paint();

    }

    /**
     * Static helper the animator listeners call to store each frame's value; it writes the field
     * directly and returns the value it stored.
     */
    public static float setProgressFromAnimation(CustomCircleProgressBar customCircleProgressBar, float ss) {
        customCircleProgressBar.progress = ss;
        return ss;
    }

    /**
     * Truncates rather than rounds: progress 37.6 of 100 gives 37.6 / 100 * 100 = 37.6, cast to
     * 37, shown as "37%".
     */
    private String getProgressText() {
        return (int) (progress / maxProgress * 100) + "%";
    }

    public int getInsideColor() {
        return insideColor;
    }

    public synchronized int getMaxProgress() {
        return maxProgress;
    }

    public int getOutsideColor() {
        return outsideColor;
    }

    public float getOutsideRadius() {
        return outsideRadius;
    }

    public synchronized float getProgress() {
        return progress;
    }

    public int getProgressTextColor() {
        return progressTextColor;
    }

    public float getProgressTextSize() {
        return progressTextSize;
    }

    public float getProgressWidth() {
        return progressWidth;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Half the shorter side minus the stroke width keeps the centred stroke inside the view; a
        // 200 by 160 view with a 10 px stroke gives 160 / 2 - 10 = 70.
        outsideRadius = Math.min(getWidth(), getHeight()) / 2 - progressWidth;

        paint.setColor(insideColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(progressWidth);
        paint.setAntiAlias(true);

        // The track is drawn as a full circle first, so the progress arc drawn afterwards paints
        // over it.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, outsideRadius, paint);
        // Switching to FILL here is what makes the later text draws with this paint come out
        // filled.
        paint.setStyle(Paint.Style.FILL);

        progressPaint.setStrokeWidth(progressWidth);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setAntiAlias(true);
        // From 80 on the arc switches to the high progress color
        if (progress >= 80) {
            // The threshold compares raw progress, so with maxProgress 200 the colour changes at
            // 40 percent.
            progressPaint.setColor(highProgressColor);
        } else {
            progressPaint.setColor(outsideColor);
        }

        // Bounding square of the same circle the track uses, so drawArc lays the arc exactly over
        // the track.
        RectF oval = new RectF(getWidth() / 2 - outsideRadius, getHeight() / 2 - outsideRadius,
                getWidth() / 2 + outsideRadius, getHeight() / 2 + outsideRadius);


        // Sweep example: 45 of 100 gives 45 / 100 * 360 = 162 degrees clockwise from the start
        // angle; useCenter false draws only the stroked arc, not a wedge.
        canvas.drawArc(oval, DirectionEnum.getDegree(direction), progress / maxProgress * 360, false, progressPaint);

        if (showProgressText) {
            textBounds = new Rect();
            // The percentage text follows the arc's colour switch at 80 and otherwise uses
            // progressTextColor.
            if (progress >= 80) {
                paint.setColor(highProgressColor);
            } else {
                paint.setColor(progressTextColor);
            }
            paint.setTextSize(progressTextSize);
            paint.setStrokeWidth(0f);
            progressText = getProgressText();
            paint.getTextBounds(progressText, 0, progressText.length(), textBounds);
            Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
            // Baseline that centres the font's line box vertically: for height 160, top -30 and
            // bottom 8, h = 160 - 8 - 30 = 122 and baseline = 61 + 30 = 91.
            int h = (getMeasuredHeight() - fontMetrics.bottom) + fontMetrics.top;
            int baseline = h / 2 - fontMetrics.top;
            // Centred horizontally from the measured text bounds; the y moves half the text size
            // plus 5 px below the centred baseline, leaving the upper half for the hole caption.
            canvas.drawText(progressText, getMeasuredWidth() / 2 - textBounds.width() / 2,
                    baseline + paint.getTextSize() / 2f + 5, paint);
        }

        // The caption is skipped when Utils.isNullOrEmpty(holeText) is true; otherwise it sits
        // half its text size plus 5 px above the centred baseline, mirroring the percentage text.
        if (!Utils.isNullOrEmpty(holeText)) {
            Rect holeBound = new Rect();
            paint.setColor(holeTextColor);
            paint.setTextSize(holeTextSize);
            paint.setStrokeWidth(0f);
            paint.getTextBounds(holeText, 0, holeText.length(), holeBound);
            Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
            int h = (getMeasuredHeight() - fontMetrics.bottom) + fontMetrics.top;
            int baseline = h / 2 - fontMetrics.top;
            canvas.drawText(holeText, getMeasuredWidth() / 2 - holeBound.width() / 2,
                    baseline - (paint.getTextSize() / 2f + 5), paint);
        }


    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width;
        int height;

        // The spec size is kept only in EXACTLY mode; AT_MOST and UNSPECIFIED fall back to
        // outsideRadius * 2 + progressWidth, which is 130 dp with the 60 dp and 10 dp defaults.
        width = MeasureSpec.getSize(widthMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        boolean widthSpecified = false;
        if (widthMode == MeasureSpec.EXACTLY) {
            width = MeasureSpec.getSize(widthMeasureSpec);
            widthSpecified = true;
        }
        if (!widthSpecified) {
            width = (int) (outsideRadius * 2 + progressWidth);
        }
        height = MeasureSpec.getSize(heightMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        boolean heightSpecified = false;
        // Height follows the same rule as width, so a view without exact sizes is measured square.
        if (heightMode == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
            heightSpecified = true;
        }
        if (!heightSpecified) {
            height = (int) (outsideRadius * 2 + progressWidth);
        }
        setMeasuredDimension(width, height);
    }

    public void setHoleText(String hole_text) {
        this.holeText = hole_text;
    }

    public void setHoleTextColor(int hole_text_color) {
        this.holeTextColor = hole_text_color;
    }

    public void setHoleTextSize(float hole_text_size) {
        this.holeTextSize = hole_text_size;
    }

    public void setInsideColor(int inside_color) {
        this.insideColor = inside_color;
    }

    public synchronized void setMaxProgress(int maxProgress) {
        // Negative values are rejected; the new maximum shows only on the next redraw.
        if (maxProgress < 0) {
            throw new IllegalArgumentException("maxProgress should not be less than 0");
        }
        this.maxProgress = maxProgress;
    }

    public void setOutsideColor(int outside_color) {
        this.outsideColor = outside_color;
    }

    public void setOutsideRadius(float radius) {
        this.outsideRadius = radius;
    }

    /**
     * Rejects negative values, then animateProgress either animates from 0 or jumps straight to
     * the value, depending on animated.
     */
    public synchronized void setProgress(int progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress should not be less than 0");
        }
        animateProgress(progress);
    }

    /**
     * Unlike setProgress, this always animates regardless of the animated flag, with no start
     * delay and the caller's duration in milliseconds.
     */
    public synchronized void setProgressWithDuration(int progress, long duration) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress should not be less than 0");
        }
        animateProgressWithDuration(progress, duration);
    }

    public void setProgressTextColor(int text_color) {
        this.progressTextColor = text_color;
    }

    public void setProgressTextSize(float text_size) {
        this.progressTextSize = text_size;
    }

    public void setProgressWidth(float progress_width) {

        this.progressWidth = progress_width;
    }

    public final void animateProgress(float progress) {

        // Each animated call starts again from 0 rather than from the current value, waits 500 ms
        // and then runs linearly for 1000 ms to the target.
        if (animated) {


            animator = ObjectAnimator.ofFloat(0.0f, progress);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    setProgressFromAnimation(CustomCircleProgressBar.this, (float) animation.getAnimatedValue());
                    // postInvalidate may be called from any thread; it schedules onDraw to read
                    // the value just stored.
                    postInvalidate();
                }
            });
            animator.setStartDelay(500);
            animator.setDuration(1000);
            animator.setInterpolator(new LinearInterpolator());
            animator.start();
        } else {
            // Cancelling first stops a running animation from overwriting the value set directly
            // below.
            if (animator != null) {
                animator.cancel();
            }
            this.progress = progress;
            postInvalidate();
        }

    }

    public final void animateProgressWithDuration(float progress, long duration) {
        // Cancelling the previous animator keeps its updates from interleaving with this one's.
        if (animator != null) {
            animator.cancel();
        }
        animator = ObjectAnimator.ofFloat(0.0f, progress);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setProgressFromAnimation(CustomCircleProgressBar.this, (float) animation.getAnimatedValue());
                postInvalidate();
            }
        });
        animator.setStartDelay(0);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    /**
     * Start angles are in Canvas degrees, measured clockwise from three o'clock.
     */
    public enum DirectionEnum {
        LEFT(0, 180), TOP(1, 270), RIGHT(2, 0), BOTTOM(3, 90);
        private final int direction;
        private final float degree;


        DirectionEnum(int direction, float degree) {
            this.direction = direction;
            this.degree = degree;
        }

        public static float getDegree(int direction) {
            DirectionEnum directionEnum = getDirection(direction);
            return directionEnum == null ? 0 : directionEnum.getDegree();
        }

        /**
         * Linear search over the four constants; any code outside 0 to 3 returns RIGHT, so
         * getDegree gives 0 for unknown codes.
         */
        public static DirectionEnum getDirection(int direction) {
            DirectionEnum directionEnums[] = values();
            for (DirectionEnum directionEnum : directionEnums) {
                if (directionEnum.equalsDescription(direction)) {
                    return directionEnum;
                }
            }
            return RIGHT;
        }

        public boolean equalsDescription(int otherDirection) {
            return direction == otherDirection;
        }

        public float getDegree() {
            return degree;
        }

        public int getDirection() {
            return direction;
        }
    }
}
