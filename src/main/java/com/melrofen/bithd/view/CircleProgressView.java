/*
 * Draws a countdown ring: a track circle with an arc that grows by one segment per tick until
 * progress reaches maxProgress. The timer is driven by drawing. Each onDraw cancels any pending
 * tick and, while progress is below the maximum, posts tickRunnable one second later. That
 * runnable increments progress, and postInvalidate brings the next onDraw. stop() sets a flag that
 * makes the runnable do nothing, and reset() clears it and redraws. With newStyle on, the
 * remaining seconds are also drawn in the centre.
 */
package com.melrofen.bithd.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressView extends View {
    public int maxProgress = 30;
    public int progress = 0;
    public int trackColor = Color.parseColor("#DCDCDC");
    public int progressColor = Color.parseColor("#2F416A");
    public int strokeWidthDp = 2;
    /**
     * Pixel width used by the paint, recomputed in the constructor as strokeWidthDp times display
     * density; for example, 2 dp at density 3 gives 6 px.
     */
    public float strokeWidth = 2.0f;
    public CompletionListener listener;
    public boolean stopped = false;

    public boolean newStyle = false;

    public Paint progressPaint = new Paint();
    public Paint textPaint = new Paint();

    /**
     * Once stop() has set the flag, the runnable returns without advancing. Otherwise it advances
     * progress, whose invalidate leads to another onDraw and the next posted tick.
     */
    public Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            if (isStopped()) {
                return;
            }

            tick();
        }
    };

    public CircleProgressView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        this.strokeWidth = strokeWidthDp * getContext().getResources().getDisplayMetrics().density;

    }

    private void tick() {
        incrementProgress();
    }

    public void setListener(CompletionListener listener) {
        this.listener = listener;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public final void incrementProgress() {
        this.setProgress(this.progress + 1);
    }

    /**
     * Clearing the flag lets ticks advance again, and the invalidate schedules the onDraw that
     * posts the first tick.
     */
    public void reset() {
        this.stopped = false;
        this.progress = 0;
        this.postInvalidate();
    }

    public void stop() {
        // No invalidate is issued here, so the last drawn ring stays on screen until something
        // else redraws the view.
        this.progress = 0;
        this.stopped = true;
        this.removeCallbacks(tickRunnable);
    }

    public final void setProgress(int progress) {
        this.progress = progress;
        this.postInvalidate();
    }

    private boolean isStopped() {
        return this.stopped;
    }

    public final int spToPx(int sp) {
        // Rounds half away from zero: 12 sp at scaledDensity 2.625 gives 31.5 + 0.5 = 32.
        return (int) ((sp * getContext().getResources().getDisplayMetrics().scaledDensity) + (sp >= 0 ? 0.5f : -0.5f));
    }

    public void setNewStyle(boolean newStyle) {
        this.newStyle = newStyle;

        if (newStyle) {
            trackColor = Color.parseColor("#EAEAEA");
            progressColor = Color.parseColor("#5887E3");
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Cancelling first means redraws from other causes cannot queue a second tick, so progress
        // advances at most once per posted delay.
        this.removeCallbacks(tickRunnable);

        this.progressPaint.setAntiAlias(true);
        this.progressPaint.setStrokeWidth(strokeWidth);
        this.progressPaint.setStyle(Paint.Style.STROKE);

        // Draw circle
        this.progressPaint.setColor(trackColor);

        int viewHeight = getMeasuredHeight();
        int viewWidth = getMeasuredWidth();

        int viewCenterX = viewWidth / 2;
        int viewCenterY = viewHeight / 2;

        // Uses the smaller half-dimension less half the stroke so the stroke stays inside the
        // view; a 100x80 view with a 6 px stroke gives 40 - 3 = 37.
        float radius = (viewHeight > viewWidth ? viewCenterX : viewCenterY) - (strokeWidth / 2);
        float circleCenterX = viewCenterX;
        float circleCenterY = viewCenterY;

        canvas.drawCircle(circleCenterX, circleCenterY, radius, progressPaint);

        // Draw wedge
        float segmentSizeDegrees = 360f / maxProgress;
        float startDegrees = -90;
        // This is the sweep passed to drawArc, measured clockwise from the top: with max 30 each
        // unit is 12°, so progress 5 sweeps 60°.
        float endDegrees = progress * segmentSizeDegrees;

        this.progressPaint.setColor(progressColor);

        RectF arcBounds = new RectF(
                circleCenterX - radius,
                circleCenterY - radius,
                circleCenterX + radius,
                circleCenterY + radius
        );

        canvas.drawArc(arcBounds, startDegrees, endDegrees, false, progressPaint);

        // Draw text
        if (progress < maxProgress) {
            if (newStyle) {
                textPaint.setAntiAlias(true);
                textPaint.setStrokeCap(Paint.Cap.ROUND);
                textPaint.setStyle(Paint.Style.FILL);
                textPaint.setColor(0xff5887e3);
                textPaint.setTextSize(spToPx(12));

                // Remaining count, for example 30 - 5 gives "25s".
                String text = (maxProgress - progress) + "s";

                Rect textBounds = measureTextBounds(text, textPaint);
                int textWidth = textBounds.width();
                int textHeight = textBounds.height();

                // Shifts left by half the text width and drops the baseline by half its height to
                // centre the glyphs.
                canvas.drawText(text, viewCenterX - textWidth / 2, viewCenterY + textHeight / 2, textPaint);
            }
            // Queue the next tick
            this.postDelayed(tickRunnable, 1000);
        } else {
            // No tick is posted on this branch, so the countdown halts; a later redraw in this
            // state calls the listener again.
            if (this.listener != null) {
                this.listener.onProgressComplete();
            }
        }
    }

    public final Rect measureTextBounds(String text, Paint paint) {
        // Measure text width and height
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);

        return bounds;
    }

    public interface CompletionListener {

        void onProgressComplete();
    }
}
