package com.melrofen.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * The content frame of a SwipeRightActivity: a drag to the right across a third of its width
 * runs the drag task (the activity closes itself there).
 */
public class SwipeRightTouchView extends FrameLayout {
    public Runnable dragTask;
    public float downX;
    public float downY;
    public boolean dragging;
    public final int touchSlop;

    public SwipeRightTouchView(Context context) {
        this(context, null);
    }

    public SwipeRightTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDragTask(Runnable dragTask) {
        this.dragTask = dragTask;
    }

    /**
     * Takes the touch stream over from the children once it moves mostly to the right.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                float dy = Math.abs(event.getY() - downY);
                if (dx > touchSlop && dx > dy) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                boolean swiped = event.getX() - downX > getWidth() / 3f;
                dragging = false;
                if (swiped && dragTask != null) {
                    dragTask.run();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return true;
        }
    }
}
