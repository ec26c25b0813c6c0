/*
 * ViewPager that advances through its pages on a timer and loops without a visible seam. setData
 * turns N items into N+2 pages: index 0 repeats the last item and index N+1 repeats the first,
 * with the real items at indices 1..N. A page-change listener tracks currentPosition and jumps
 * from either padding page to the real page it mirrors, without animation. Auto-scrolling is a
 * chain of "what == 0" messages on AutoScrollHandler: each one advances one page and schedules the
 * next. A touch pauses the chain and lifting the finger restarts it. imageLoader must be set
 * before setData, since building the pages goes through it.
 */
package com.melrofen.ui.base;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import androidx.viewpager.widget.ViewPager;

import androidx.core.view.MotionEventCompat;
import androidx.viewpager.widget.PagerAdapter;
import com.walletconnect.DurationScroller;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class AutoScrollViewPager extends ViewPager {

    public interface CardViewClickListener {
    }

    public interface ViewPagerListener {
        void onPageChanged(int i);
    }

    /**
     * Holds the pager only weakly, so queued messages do not keep a discarded pager alive. Once
     * the pager is gone, a message does nothing and the chain ends.
     */
    public static class AutoScrollHandler extends Handler {

        public final WeakReference<AutoScrollViewPager> pagerRef;

        public AutoScrollHandler(AutoScrollViewPager autoScrollViewPager) {
            this.pagerRef = new WeakReference<>(autoScrollViewPager);
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.what == 0) {
                AutoScrollViewPager autoScrollViewPager = this.pagerRef.get();
                if (autoScrollViewPager != null) {
                    // The auto factor is in force only for the programmatic scroll; the swipe
                    // factor is restored right after so user swipes use their own speed.
                    autoScrollViewPager.scroller.setScrollDurationFactor(autoScrollViewPager.autoScrollDurationFactor);
                    autoScrollViewPager.scrollToNext();
                    autoScrollViewPager.scroller.setScrollDurationFactor(autoScrollViewPager.swipeScrollDurationFactor);
                    // Schedules the next step after the pause plus the scroll just started. For
                    // example, an interval of 1500 and a duration of 250 give 1750 ms.
                    autoScrollViewPager.sendScrollMessage(autoScrollViewPager.interval + autoScrollViewPager.scroller.getDuration());
                }
            }
        }
    }

    public AutoScrollViewPager setImageLoader(ViewLoaderInterface viewLoaderInterface) {
        this.imageLoader = viewLoaderInterface;
        return this;
    }

    // Replaces ViewPager's private scroller so the scroll duration can be scaled.
    public final void initScroller() {
        try {
            // Both fields are private to ViewPager. If either lookup or the set fails, the
            // exception is only printed and scroller stays null.
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);
            // sInterpolator is static, so it is read with a null target. The new scroller keeps
            // ViewPager's own easing curve.
            this.scroller = new DurationScroller(getContext(), (Interpolator) interpolatorField.get((Object) null));
            scrollerField.set(this, this.scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopAutoScroll() {
        this.autoScroll = false;
        // Clearing the flag also makes scrollToNext a no-op if a message is already being handled.
        this.scrollHandler.removeMessages(0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        int action = MotionEventCompat.getActionMasked(motionEvent);
        // Only a DOWN while auto-scroll is on sets touchPaused. An UP restarts the timer only in
        // that case, which also sets autoScroll back to true.
        if (this.stopScrollWhenTouch) {
            if (action == MotionEvent.ACTION_DOWN && this.autoScroll) {
                this.touchPaused = true;
                this.scrollHandler.removeMessages(0);
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP && this.touchPaused && this.autoScroll) {
                startAutoScroll();
            }
        }
        // In modes 1 and 2, a drag is treated as leaving the ends when it starts on the first real
        // page (index 1) and moves right or stays put, or starts on the last real page (count - 2)
        // and moves left or stays put. Other drags pass through unchanged.
        int mode = this.slideBorderMode;
        if (mode == 2 || mode == 1) {
            this.touchX = motionEvent.getX();
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                this.touchDownX = this.touchX;
            }
            PagerAdapter adapter = getAdapter();
            int count = adapter == null ? 0 : adapter.getCount();
            int position = this.currentPosition;
            if ((position != 1 || this.touchDownX > this.touchX) && (position != count - 2 || this.touchDownX < this.touchX)) {
                return super.dispatchTouchEvent(motionEvent);
            }
            if (this.slideBorderMode == 2) {
                // Mode 2 lets the parent intercept, so a drag at the ends can move the parent
                // instead of this pager.
                getParent().requestDisallowInterceptTouchEvent(false);
            } else {
                // Mode 1 jumps to the opposite end, to index count - position - 1. With 3 items
                // count is 5: index 1 goes to 3 and index 3 goes to 1. The parent is then kept
                // from intercepting.
                int fromEnd = count - position;
                if (count > 1) {
                    setCurrentItem(fromEnd - 1, this.borderAnimation);
                }
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            return super.dispatchTouchEvent(motionEvent);
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    public void startAutoScroll() {
        this.autoScroll = true;
        // The delay is interval + duration / autoScrollDurationFactor * swipeScrollDurationFactor.
        // With interval 1500, duration 250, auto factor 2 and swipe factor 1, that is 1500 + 125 =
        // 1625 ms.
        sendScrollMessage((long) (((double) this.interval) + (((double) this.scroller.getDuration()) / this.autoScrollDurationFactor * this.swipeScrollDurationFactor)));
    }

    public void startAutoScrollDelayed(int delay) {
        this.autoScroll = true;
        // The delay is used as given, with no scroll duration added.
        sendScrollMessage(delay);
    }

    public int getDirection() {
        // Any nonzero direction reports as 1.
        return this.direction == 0 ? 0 : 1;
    }

    public long getInterval() {
        return this.interval;
    }

    public boolean getIsAutoScroll() {
        return this.autoScroll;
    }

    public int getSlideBorderMode() {
        return this.slideBorderMode;
    }

    public final void initHandler() {
        this.scrollHandler = new AutoScrollHandler(this);
        // Index 1 is the first real page. The scroller has to be swapped in here, in the
        // constructor, because the auto-scroll paths read it.
        this.currentPosition = 1;
        initScroller();
    }

    public void scrollToNext() {
        PagerAdapter adapter = getAdapter();
        if (adapter != null && adapter.getCount() > 1) {
            int size = this.dataSize;
            if (size > 1 && this.autoScroll) {
                // Advances modulo size + 1 within the padded range. With 3 items: 1→2, 2→3, 3→4
                // (the copy of the first), 4→1 and 0→1. Only a wrap back to 1 uses
                // borderAnimation.
                int next = (this.currentPosition % (size + 1)) + 1;
                this.currentPosition = next;
                if (next == 1) {
                    setCurrentItem(next, this.borderAnimation);
                } else {
                    setCurrentItem(next, true);
                }
            }
        }
    }

    public final void sendScrollMessage(long delay) {
        // Removing first keeps at most one scroll message queued, so repeated starts never stack
        // timers.
        this.scrollHandler.removeMessages(0);
        this.scrollHandler.sendEmptyMessageDelayed(0, delay);
    }

    public void setAutoScroll(boolean autoScroll) {
        this.autoScroll = autoScroll;
    }

    public void setAutoScrollDurationFactor(double factor) {
        this.autoScrollDurationFactor = factor;
    }

    public void setBorderAnimation(boolean borderAnimation) {
        this.borderAnimation = borderAnimation;
    }

    public void setCardViewClickedListener(CardViewClickListener cardViewClickListener) {
    }

    public void setCycle(boolean cycle) {
    }

    public void setData(final List<?> list) {
        // list.size() is read before setDataList's null check, so a null list throws here. An
        // empty list sets dataSize to 0 and leaves views as they were.
        this.currentPosition = 1;
        this.dataSize = list.size();
        setDataList(list);
        // The adapter serves the views list directly. After a non-empty list it reports dataSize +
        // 2 pages.
        setAdapter(new PagerAdapter() {
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getCount() {
                return AutoScrollViewPager.this.views.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(AutoScrollViewPager.this.views.get(position));
                return AutoScrollViewPager.this.views.get(position);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        setCurrentItem(this.currentPosition);
        addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Jumps from the padding pages at either end to the real pages they mirror.
            @Override
            public void onPageScrollStateChanged(int state) {
                AutoScrollViewPager autoScrollViewPager;
                int target;
                if (state != ViewPager.SCROLL_STATE_IDLE) {
                    if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                        // When a drag starts on a padding page, the pager first jumps to the
                        // mirrored real page, so the drag continues from real content.
                        if (AutoScrollViewPager.this.currentPosition == AutoScrollViewPager.this.dataSize + 1) {
                            autoScrollViewPager = AutoScrollViewPager.this;
                            target = 1;
                        } else if (AutoScrollViewPager.this.currentPosition == 0) {
                            autoScrollViewPager = AutoScrollViewPager.this;
                            target = AutoScrollViewPager.this.dataSize;
                        } else {
                            return;
                        }
                        autoScrollViewPager.setCurrentItem(target, false);
                        return;
                    }
                    return;
                }
                // When a scroll settles on a padding page, the pager snaps to its mirror. With 3
                // items, index 0 becomes 3 and index 4 becomes 1.
                if (AutoScrollViewPager.this.currentPosition == 0) {
                    autoScrollViewPager = AutoScrollViewPager.this;
                    target = AutoScrollViewPager.this.dataSize;
                } else if (AutoScrollViewPager.this.currentPosition == AutoScrollViewPager.this.dataSize + 1) {
                    autoScrollViewPager = AutoScrollViewPager.this;
                    target = 1;
                } else {
                    return;
                }
                autoScrollViewPager.setCurrentItem(target, false);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Holds the raw pager index, padding included, so the listener can receive 0 or
                // dataSize + 1 before the snap.
                AutoScrollViewPager.this.currentPosition = position;
                if (AutoScrollViewPager.this.viewPagerListener != null) {
                    AutoScrollViewPager.this.viewPagerListener.onPageChanged(AutoScrollViewPager.this.currentPosition);
                }
            }
        });
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setSlideBorderMode(int slideBorderMode) {
        this.slideBorderMode = slideBorderMode;
    }

    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        this.stopScrollWhenTouch = stopScrollWhenTouch;
    }

    public void setSwipeScrollDurationFactor(double factor) {
        this.swipeScrollDurationFactor = factor;
    }

    public void setViewPagerListener(ViewPagerListener viewPagerListener) {
        this.viewPagerListener = viewPagerListener;
    }

    /**
     * Carries only message 0, the auto-scroll tick.
     */
    public Handler scrollHandler;
    public Context context;
    /**
     * Index into the padded page list; the real items sit at 1..dataSize.
     */
    public int currentPosition;
    public ViewPagerListener viewPagerListener;
    public ViewLoaderInterface imageLoader;
    /**
     * Pause between automatic steps, in milliseconds.
     */
    public long interval;
    public int direction;
    public boolean stopScrollWhenTouch;
    /**
     * 0 leaves the ends alone, 1 jumps to the other end, and 2 hands the drag to the parent.
     */
    public int slideBorderMode;
    public boolean borderAnimation;
    public double autoScrollDurationFactor;
    public double swipeScrollDurationFactor;
    public boolean autoScroll;
    public boolean touchPaused;
    public float touchX;
    public float touchDownX;
    /**
     * Pages in padded order, one per index from 0 to dataSize + 1.
     */
    public List<View> views;
    /**
     * Number of real items, without the two padding pages.
     */
    public int dataSize;
    public DurationScroller scroller;

    public AutoScrollViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.interval = 1500;
        this.direction = 1;
        this.stopScrollWhenTouch = true;
        this.slideBorderMode = 0;
        this.borderAnimation = true;
        this.autoScrollDurationFactor = 1.0d;
        this.swipeScrollDurationFactor = 1.0d;
        this.autoScroll = false;
        this.touchPaused = false;
        this.touchX = 0.0f;
        this.touchDownX = 0.0f;
        this.views = new ArrayList<>();
        this.dataSize = 0;
        this.scroller = null;
        this.context = context;
        // Runs last, so the handler, the starting position and the scroller replacement exist
        // before any start call.
        initHandler();
    }

    // Builds the pages with the last item prepended and the first item appended for seamless looping.
    private void setDataList(List<?> list) {
        if (list != null && list.size() > 0) {
            this.views.clear();
            int i = 0;
            // Loops dataSize + 2 times. With 3 items: i = 0 shows list[2], i = 1..3 show
            // list[0..2], and i = 4 shows list[0].
            while (i <= this.dataSize + 1) {
                View imageView = null;
                ViewLoaderInterface viewLoaderInterface = this.imageLoader;
                if (viewLoaderInterface != null) {
                    imageView = viewLoaderInterface.createImageView(this.context);
                }
                Object item = i == 0 ? list.get(this.dataSize - 1) : i == this.dataSize + 1 ? list.get(0) : list.get(i - 1);
                // The view is added even when it is null, so each index still matches its item.
                this.views.add(imageView);
                ViewLoaderInterface viewLoaderInterface2 = this.imageLoader;
                if (viewLoaderInterface2 != null) {
                    viewLoaderInterface2.displayImage(this.context, item, imageView);
                } else {
                    Log.e("AutoScrollViewPager", "Please set images loader.");
                }
                i++;
            }
        }
    }
}
