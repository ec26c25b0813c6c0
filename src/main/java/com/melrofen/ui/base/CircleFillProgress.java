package com.melrofen.ui.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A small round progress mark: a ring that fills clockwise from the top as the progress
 * (0-100) grows. setProgress animates to the value and then tells the listener; setProgressValue
 * jumps to it.
 */
public class CircleFillProgress extends View {

    public interface AnimationListener {
        void onAnimationEnd();
    }

    private static final int MAX = 100;
    private static final long DURATION_MS = 300;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float progress;
    private ValueAnimator animator;
    private AnimationListener aniListener;

    public CircleFillProgress(Context context) {
        this(context, null);
    }

    public CircleFillProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 2 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.parseColor("#DCDCDC"));
        fillPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStrokeWidth(stroke);
        fillPaint.setColor(Color.parseColor("#2F416A"));
    }

    public void setAniListener(AnimationListener listener) {
        this.aniListener = listener;
    }

    /** Sets the progress at once, without animation or listener call. */
    public void setProgressValue(int value) {
        if (animator != null) {
            animator.cancel();
        }
        progress = clamp(value);
        invalidate();
    }

    /** Animates from the current progress to value; the listener hears when it is reached. */
    public void setProgress(int value) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(progress, clamp(value));
        animator.setDuration(DURATION_MS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && aniListener != null) {
                    aniListener.onAnimationEnd();
                }
            }
        });
        animator.start();
    }

    private static float clamp(int value) {
        return Math.max(0, Math.min(MAX, value));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = trackPaint.getStrokeWidth() / 2;
        bounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        canvas.drawArc(bounds, 0, 360, false, trackPaint);
        canvas.drawArc(bounds, -90, 360 * progress / MAX, false, fillPaint);
    }
}
