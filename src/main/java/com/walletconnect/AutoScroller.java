/*
 * Drives edge auto-scrolling for a view. onTouch turns the pointer's depth inside the view's edge
 * zones into a signed velocity for each axis and stores it in the shared ScrollState.
 * startScrolling arms ScrollRunnable, which then calls the subclass's scrollBy on each animation
 * frame with that velocity times the elapsed time, shaped by a ramp-up and ramp-down curve.
 * stopScrolling ends this through a ramp-down, or by just clearing the flag while still inside the
 * activation delay. Subclasses supply canScrollHorizontal, canScrollVertical and scrollBy.
 */
package com.walletconnect;

import android.content.res.Resources;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

public abstract class AutoScroller implements View.OnTouchListener {
    public static final int EDGE_INSIDE_EXTEND = 1;
    public static final float RELATIVE_UNSPECIFIED = 0;
    public static final float NO_MAX = Float.MAX_VALUE;
    public static final float NO_MIN = 0;
    public static final int TAP_TIMEOUT = ViewConfiguration.getTapTimeout();
    private static final int HORIZONTAL = 0;
    private static final int VERTICAL = 1;
    public final ScrollState scrollState = new ScrollState();
    public final View view;
    public final Interpolator interpolator = new AccelerateInterpolator();
    /**
     * Per-axis settings are indexed 0 for horizontal and 1 for vertical. relativeEdges is the
     * depth of the edge zone as a fraction of the view's size on that axis.
     */
    public float[] relativeEdges = new float[]{RELATIVE_UNSPECIFIED,
            RELATIVE_UNSPECIFIED};
    public float[] maxEdges = new float[]{NO_MAX, NO_MAX};
    /**
     * Setters divide by 1000, so relativeVelocity is a fraction of the view's size per
     * millisecond, and minVelocity and maxVelocity are pixels per millisecond.
     */
    public float[] relativeVelocity = new float[]{RELATIVE_UNSPECIFIED,
            RELATIVE_UNSPECIFIED};
    public float[] minVelocity = new float[]{NO_MIN, NO_MIN};
    public float[] maxVelocity = new float[]{NO_MAX, NO_MAX};
    public boolean enabled;
    public boolean started;
    /**
     * scrolling stays true from startScrolling until stopScrolling or the runnable clears it.
     * inDelay stays true until the runnable's first run calls ScrollState.start.
     */
    public boolean scrolling;
    public boolean inDelay;
    /**
     * Set by onTouch's first case, so the runnable sends one synthetic event per gesture.
     */
    public boolean cancelPending;
    public int activationDelay;
    public int edgeType;
    public boolean consumeEvents;
    public Runnable scrollRunnable;

    public AutoScroller(View target) {
        view = target;
        final float density = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel. Density 2 gives 3150 px/s,
        // which setMaxVelocity stores as 3.15 px/ms; the minimum works out to 630 px/s, or 0.63
        // px/ms.
        final float maxVelocity = (int) ((1575.0f * density) + 0.5f);
        setMaxVelocity(maxVelocity, maxVelocity);
        final float minVelocity = (int) ((315.0f * density) + 0.5f);
        setMinVelocity(minVelocity, minVelocity);
        setEdgeType(EDGE_INSIDE_EXTEND);
        setMaxEdges(NO_MAX, NO_MAX);
        setRelativeEdges(0.2f, 0.2f);
        setRelativeVelocity(1f, 1f);
        setActivationDelay(TAP_TIMEOUT);
        setRampUpDuration(500);
        setRampDownDuration(500);
    }

    public static float clamp(float value, float min, float max) {
        if (value > max) {
            return max;
        }
        if (value < min) {
            return min;
        }
        return value;
    }

    public static int clampInt(int value, int min, int max) {
        if (value > max) {
            return max;
        }
        if (value < min) {
            return min;
        }
        return value;
    }

    public abstract boolean canScrollHorizontal(int direction);

    public abstract boolean canScrollVertical(int direction);

    public void cancelTouch() {
        long eventTime = SystemClock.uptimeMillis();
        // Builds an event at the current uptime with action code 3 at (0, 0), passes it straight
        // to the view's own onTouchEvent, then recycles it because obtain takes it from a pool.
        MotionEvent cancel = MotionEvent.obtain(eventTime, eventTime, 3, RELATIVE_UNSPECIFIED, RELATIVE_UNSPECIFIED, 0);
        this.view.onTouchEvent(cancel);
        cancel.recycle();
    }

    /**
     * Returns px/ms on one axis: the eased edge value times relativeVelocity times otherSize, with
     * its magnitude clamped to [min, max]. Example: coordinate 950 in size 1000 gives an edge
     * value of 0.5625, so the raw speed is 0.5625 px/ms, raised to the 0.63 minimum at density 2.
     * A zero edge value returns 0 with no minimum applied.
     */
    public final float computeDelta(int direction, float coordinate, float size, float otherSize) {
        float scrollValue = computeScrollValue(this.relativeEdges[direction],
                size, this.maxEdges[direction], coordinate);
        if (scrollValue == 0) {
            return RELATIVE_UNSPECIFIED;
        }
        float scrollingVelocity = this.relativeVelocity[direction] * otherSize;
        float minVelocity = this.minVelocity[direction];
        float maxVelocity = this.maxVelocity[direction];
        if (scrollValue > 0) {
            return clamp(scrollingVelocity * scrollValue, minVelocity, maxVelocity);
        }
        // Clamps the magnitude and then restores the sign, so the minimum speed also holds when
        // scrolling toward the near edge.
        return -clamp((-scrollingVelocity) * scrollValue, minVelocity, maxVelocity);
    }

    /**
     * Gives how deep coordinate lies inside a zone of edgeSize measured from 0. The value is 1 at
     * the boundary and falls linearly to 0 at edgeSize; for example, 50 in a 200 zone gives 0.75.
     * An edgeSize of 0 disables the zone.
     */
    public final float computeEdgeValue(float coordinate, float edgeSize) {
        if (edgeSize == 0) {
            return RELATIVE_UNSPECIFIED;
        }
        switch (this.edgeType) {
            case 0:
            case 1:
                if (coordinate < edgeSize) {
                    if (coordinate >= 0) {
                        return 1.0f - (coordinate / edgeSize);
                    }
                    // A pointer already past the boundary keeps full strength only while scrolling
                    // with type 1; in every other case it gives 0.
                    if (this.scrolling && this.edgeType == EDGE_INSIDE_EXTEND) {
                        return 1.0f;
                    }
                }
                break;
            case 2:
                // Type 2 reacts only outside the view and grows with distance, uncapped here: -100
                // with an edgeSize of 200 gives 0.5.
                if (coordinate < RELATIVE_UNSPECIFIED) {
                    return coordinate / (-edgeSize);
                }
                break;
        }
        return RELATIVE_UNSPECIFIED;
    }

    public final float computeScrollValue(float relativeEdge, float size, float maxEdge, float coordinate) {
        // The zone depth is relativeEdge times size, capped by maxEdge; for example, 0.2 × 1000 =
        // 200 px.
        float edge = clamp(relativeEdge * size, RELATIVE_UNSPECIFIED, maxEdge);
        // size - coordinate measures depth into the far edge and coordinate measures depth into
        // the near edge. Subtracting them makes the far edge positive and the near edge negative,
        // and overlapping zones partly cancel.
        float edgeValue = computeEdgeValue(size - coordinate, edge) - computeEdgeValue(coordinate, edge);
        if (edgeValue < 0) {
            // The default AccelerateInterpolator squares the magnitude while the sign is kept, so
            // 0.75 becomes 0.5625. The final clamp limits the result to [-1, 1], which also bounds
            // type-2 values.
            edgeValue = -this.interpolator.getInterpolation(-edgeValue);
        } else if (edgeValue > 0) {
            edgeValue = this.interpolator.getInterpolation(edgeValue);
        } else {
            return RELATIVE_UNSPECIFIED;
        }
        return clamp(edgeValue, -1.0f, 1.0f);
    }

    /**
     * During the delay ScrollState has not been started, so clearing scrolling is enough for the
     * pending runnable to do nothing.
     */
    public final void stopScrolling() {
        if (this.inDelay) {
            this.scrolling = false;
        } else {
            this.scrollState.beginStop();
        }
    }

    public abstract void scrollBy(int deltaX, int deltaY);

    public AutoScroller setActivationDelay(int delayMillis) {
        this.activationDelay = delayMillis;
        return this;
    }

    public AutoScroller setEdgeType(int type) {
        this.edgeType = type;
        return this;
    }

    public AutoScroller setEnabled(boolean enabled) {
        if (this.enabled && !enabled) {
            stopScrolling();
        }
        this.enabled = enabled;
        return this;
    }

    public AutoScroller setMaxEdges(float maxEdgeHorizontal, float maxEdgeVertical) {
        this.maxEdges[HORIZONTAL] = maxEdgeHorizontal;
        this.maxEdges[VERTICAL] = maxEdgeVertical;
        return this;
    }

    /**
     * Converts pixels per second to pixels per millisecond, matching the elapsed milliseconds used
     * in updateScroll.
     */
    public AutoScroller setMaxVelocity(float maxHorizontal, float maxVertical) {
        this.maxVelocity[HORIZONTAL] = maxHorizontal / 1000.0f;
        this.maxVelocity[VERTICAL] = maxVertical / 1000.0f;
        return this;
    }

    public AutoScroller setMinVelocity(float minHorizontal, float minVertical) {
        this.minVelocity[HORIZONTAL] = minHorizontal / 1000.0f;
        this.minVelocity[VERTICAL] = minVertical / 1000.0f;
        return this;
    }

    public AutoScroller setRampDownDuration(int durationMillis) {
        this.scrollState.setRampDownDuration(durationMillis);
        return this;
    }

    public AutoScroller setRampUpDuration(int durationMillis) {
        this.scrollState.setRampUpDuration(durationMillis);
        return this;
    }

    public AutoScroller setRelativeEdges(float horizontal, float vertical) {
        this.relativeEdges[HORIZONTAL] = horizontal;
        this.relativeEdges[VERTICAL] = vertical;
        return this;
    }

    public AutoScroller setRelativeVelocity(float horizontal, float vertical) {
        this.relativeVelocity[HORIZONTAL] = horizontal / 1000.0f;
        this.relativeVelocity[VERTICAL] = vertical / 1000.0f;
        return this;
    }

    /**
     * Direction is the sign of the velocity. A zero velocity gives NaN, which casts to 0 and so
     * counts as no direction.
     */
    public boolean canScroll() {
        int directionY = this.scrollState.getDirectionY();
        int directionX = this.scrollState.getDirectionX();
        return directionY != 0 && canScrollVertical(directionY)
                || directionX != 0 && canScrollHorizontal(directionX);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (!this.enabled) {
            return false;
        }
        switch (motionEvent.getActionMasked()) {
            case 0:
                this.cancelPending = true;
                this.started = false;
                // a press also updates the scroll velocity
            case 2:
                // Both size and otherSize come from the view's own dimension on the same axis, so
                // speed scales with the view.
                float deltaX = computeDelta(0, motionEvent.getX(), (float) view.getWidth(), (float) this.view.getWidth());
                float deltaY = computeDelta(1, motionEvent.getY(), (float) view.getHeight(), (float) this.view.getHeight());
                this.scrollState.setVelocity(deltaX, deltaY);
                // Starts only when not already scrolling and the subclass can move that way. Later
                // events just update the velocity that is read each frame.
                if (!this.scrolling && canScroll()) {
                    startScrolling();
                }
                break;
            case 1:
            case 3:
                stopScrolling();
                break;
        }
        // Events are claimed only when consumeEvents is set and scrolling is active.
        return this.consumeEvents && this.scrolling;
    }

    /**
     * Only the first start after onTouch's first case waits activationDelay, which is the tap
     * timeout by default. A restart within the same gesture, or a delay of 0 or less, runs the
     * runnable immediately.
     */
    public final void startScrolling() {
        if (this.scrollRunnable == null) {
            this.scrollRunnable = new ScrollRunnable();
        }
        this.scrolling = true;
        this.inDelay = true;
        if (this.started || this.activationDelay <= 0) {
            this.scrollRunnable.run();
        } else {
            ViewUtils.postOnAnimationDelayed(this.view, this.scrollRunnable, (long) this.activationDelay);
        }
        this.started = true;
    }

    public static class ScrollState {
        public int deltaX = 0;
        public int deltaY = 0;
        public int rampDownDuration;
        public float rampDownScale;
        public long startTime = Long.MIN_VALUE;
        public int rampUpDuration;
        public long stopTime = -1;
        public int stopRampDuration;
        public long lastUpdateTime = 0;
        public float velocityX;
        public float velocityY;

        /**
         * Each frame's delta is velocity × elapsed ms × parabola(ramp), truncated to int; for
         * example, 2 px/ms over 16 ms at full ramp gives 32 px. lastUpdateTime is 0 only before
         * start().
         */
        public void updateScroll() {
            if (this.lastUpdateTime == 0) {
                throw new RuntimeException("Cannot compute scroll delta before calling start()");
            }
            long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
            float computeRamp = computeParabola(computeRamp(currentAnimationTimeMillis));
            long elapsed = currentAnimationTimeMillis - this.lastUpdateTime;
            this.lastUpdateTime = currentAnimationTimeMillis;
            float scale = ((float) elapsed) * computeRamp;
            this.deltaX = (int) (this.velocityX * scale);
            this.deltaY = (int) (scale * this.velocityY);
        }

        public int getDeltaX() {
            return this.deltaX;
        }

        public int getDeltaY() {
            return this.deltaY;
        }

        public int getDirectionX() {
            return (int) (this.velocityX / Math.abs(this.velocityX));
        }

        public final float computeRamp(long animationTime) {
            if (animationTime < this.startTime) {
                return RELATIVE_UNSPECIFIED;
            }
            if (this.stopTime < 0 || animationTime < this.stopTime) {
                // While not stopping, the ramp rises linearly from 0 to 0.5 over rampUpDuration,
                // and the parabola maps 0.5 to full speed.
                return AutoScroller.clamp(((float) (animationTime - this.startTime)) / ((float) this.rampUpDuration), RELATIVE_UNSPECIFIED, 1.0f) * 0.5f;
            }
            // After beginStop the ramp continues from 1 - rampDownScale up to 1. The parabola is
            // symmetric, so speed stays continuous: stopping at ramp 0.25 (speed 0.75) resumes at
            // ramp 0.75 (also speed 0.75) and then falls to 0.
            return (1.0f - this.rampDownScale) + (this.rampDownScale * AutoScroller.clamp(((float) (animationTime - this.stopTime)) / ((float) this.stopRampDuration), RELATIVE_UNSPECIFIED, 1.0f));
        }

        public int getDirectionY() {
            return (int) (this.velocityY / Math.abs(this.velocityY));
        }

        public final float computeParabola(float ramp) {
            return -4.0f * ramp * ramp + 4.0f * ramp;
        }

        /**
         * Stays false until beginStop has set stopTime and the whole ramp-down has passed.
         */
        public boolean isFinished() {
            return this.stopTime > 0 && AnimationUtils.currentAnimationTimeMillis() > this.stopTime + ((long) this.stopRampDuration);
        }

        public void beginStop() {
            long now = AnimationUtils.currentAnimationTimeMillis();
            // The ramp-down lasts no longer than the scroll has run, up to rampDownDuration, so a
            // brief scroll also stops quickly.
            this.stopRampDuration = AutoScroller.clampInt((int) (now - this.startTime), 0, this.rampDownDuration);
            this.rampDownScale = computeRamp(now);
            this.stopTime = now;
        }

        public void setRampDownDuration(int duration) {
            this.rampDownDuration = duration;
        }

        public void setRampUpDuration(int duration) {
            this.rampUpDuration = duration;
        }

        public void setVelocity(float velocityX, float velocityY) {
            this.velocityX = velocityX;
            this.velocityY = velocityY;
        }

        public void start() {
            long now = AnimationUtils.currentAnimationTimeMillis();
            this.startTime = now;
            this.stopTime = -1;
            this.lastUpdateTime = now;
            // 0.5 corresponds to a ramp-down starting from full speed; beginStop overwrites it
            // with the actual ramp.
            this.rampDownScale = RELATIVE_UNSPECIFIED + 0.5f;
            this.deltaX = 0;
            this.deltaY = 0;
        }
    }

    /**
     * Runs once per animation frame and reposts itself; clearing scrolling ends the chain at its
     * next run.
     */
    public class ScrollRunnable implements Runnable {
        @Override
        public void run() {
            if (AutoScroller.this.scrolling) {
                if (AutoScroller.this.inDelay) {
                    AutoScroller.this.inDelay = false;
                    AutoScroller.this.scrollState.start();
                }
                ScrollState scrollState = AutoScroller.this.scrollState;
                // Stops once the ramp-down has finished or the subclass reports it can no longer
                // move.
                if (scrollState.isFinished() || !AutoScroller.this.canScroll()) {
                    AutoScroller.this.scrolling = false;
                    return;
                }
                // Sent here rather than in onTouch, so it goes out only on a frame that really
                // scrolls, never during the activation delay.
                if (AutoScroller.this.cancelPending) {
                    AutoScroller.this.cancelPending = false;
                    AutoScroller.this.cancelTouch();
                }
                scrollState.updateScroll();
                AutoScroller.this.scrollBy(scrollState.getDeltaX(), scrollState.getDeltaY());
                ViewUtils.postOnAnimation(AutoScroller.this.view, this);
            }
        }
    }
}
