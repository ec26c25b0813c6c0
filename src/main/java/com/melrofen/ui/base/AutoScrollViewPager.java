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

/**
 * Pages hold the data with one padding copy at each end. Positions 1..dataSize are real items, 0
 * mirrors the last item and dataSize + 1 mirrors the first.
 */
public class AutoScrollViewPager extends ViewPager {

    public interface CardViewClickListener {
    }

    public interface ViewPagerListener {
        void onPageChanged(int i);
    }

    public static class AutoScrollHandler extends Handler {

        /**
         * A weak reference keeps a queued message from holding the pager alive. If it has been
         * collected, the message is dropped and the loop ends.
         */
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
                    // The auto-scroll factor applies only around this programmatic step. The swipe
                    // factor is set back before the next message so manual swipes keep it.
                    autoScrollViewPager.scroller.setScrollDurationFactor(autoScrollViewPager.autoScrollDurationFactor);
                    autoScrollViewPager.scrollToNext();
                    autoScrollViewPager.scroller.setScrollDurationFactor(autoScrollViewPager.swipeScrollDurationFactor);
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
            // Both fields are private to ViewPager and found by name. sInterpolator is static, so
            // it is read with a null receiver.
            Field declaredField = ViewPager.class.getDeclaredField("mScroller");
            declaredField.setAccessible(true);
            Field declaredField2 = ViewPager.class.getDeclaredField("sInterpolator");
            declaredField2.setAccessible(true);
            this.scroller = new DurationScroller(getContext(), (Interpolator) declaredField2.get((Object) null));
            declaredField.set(this, this.scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopAutoScroll() {
        this.scrollHandler.removeMessages(0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        int c = MotionEventCompat.getActionMasked(motionEvent);
        // ACTION_DOWN pauses auto scroll; ACTION_UP resumes it only if a touch paused it and
        // autoScroll is still set.
        if (this.stopScrollWhenTouch) {
            if (c == 0 && this.autoScroll) {
                this.touchPaused = true;
                stopAutoScroll();
            } else if (motionEvent.getAction() == 1 && this.touchPaused && this.autoScroll) {
                startAutoScroll();
            }
        }
        // Modes 1 and 2 act only when dragging outward from the first real page (position 1) or
        // the last one (count - 2).
        int i = this.slideBorderMode;
        if (i == 2 || i == 1) {
            this.touchX = motionEvent.getX();
            if (motionEvent.getAction() == 0) {
                this.touchDownX = this.touchX;
            }
            PagerAdapter adapter = getAdapter();
            int count = adapter == null ? 0 : adapter.getCount();
            int i2 = this.currentPosition;
            if ((i2 != 1 || this.touchDownX > this.touchX) && (i2 != count - 2 || this.touchDownX < this.touchX)) {
                return super.dispatchTouchEvent(motionEvent);
            }
            if (this.slideBorderMode == 2) {
                getParent().requestDisallowInterceptTouchEvent(false);
            } else {
                // Mode 1 jumps to the mirrored end: with 3 items count is 5, so position 1 goes to
                // 5 - 1 - 1 = 3 and position 3 goes to 1.
                int i3 = count - i2;
                if (count > 1) {
                    setCurrentItem(i3 - 1, this.borderAnimation);
                }
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            return super.dispatchTouchEvent(motionEvent);
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    public void startAutoScroll() {
        this.autoScroll = true;
        // Example: interval 1500, duration 600, auto factor 2, swipe factor 1 gives 1500 + 600 / 2
        // * 1 = 1800 ms. The result is truncated to a long.
        sendScrollMessage((long) (((double) this.interval) + (((double) this.scroller.getDuration()) / this.autoScrollDurationFactor * this.swipeScrollDurationFactor)));
    }

    public void startAutoScrollDelayed(int i) {
        this.autoScroll = true;
        sendScrollMessage(i);
    }

    public int getDirection() {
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
        // Position 0 is the padding copy of the last item, so the first real item is at 1.
        this.currentPosition = 1;
        // Must run after the constructor has set scroller to null, or that assignment would
        // discard the new scroller.
        initScroller();
    }

    public void scrollToNext() {
        PagerAdapter adapter = getAdapter();
        if (adapter != null && adapter.getCount() > 1) {
            int i = this.dataSize;
            // A single item never auto-scrolls, and neither does a pager with autoScroll off.
            if (i > 1 && this.autoScroll) {
                // With dataSize 3, positions step 1→2→3→4→1. Position 4 mirrors the first item,
                // and going from it to 1 uses borderAnimation.
                int i2 = (this.currentPosition % (i + 1)) + 1;
                this.currentPosition = i2;
                if (i2 == 1) {
                    setCurrentItem(i2, this.borderAnimation);
                } else {
                    setCurrentItem(i2, true);
                }
            }
        }
    }

    public final void sendScrollMessage(long j) {
        // Only one scroll message is ever queued; rescheduling replaces the pending one.
        this.scrollHandler.removeMessages(0);
        this.scrollHandler.sendEmptyMessageDelayed(0, j);
    }

    public void setAutoScroll(boolean z) {
        this.autoScroll = z;
    }

    public void setAutoScrollDurationFactor(double d) {
        this.autoScrollDurationFactor = d;
    }

    public void setBorderAnimation(boolean z) {
        this.borderAnimation = z;
    }

    public void setCardViewClickedListener(CardViewClickListener cardViewClickListener) {
    }

    public void setCycle(boolean z) {
    }

    public void setData(final List<?> list) {
        // list must not be null, because its size is read before any check. The image loader must
        // be set before this call.
        this.currentPosition = 1;
        this.dataSize = list.size();
        setDataList(list);
        setAdapter(new PagerAdapter() {
            @Override
            public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
                viewGroup.removeView((View) obj);
            }

            @Override
            public int getCount() {
                return AutoScrollViewPager.this.views.size();
            }

            @Override
            public Object instantiateItem(ViewGroup viewGroup, int i) {
                viewGroup.addView(AutoScrollViewPager.this.views.get(i));
                return AutoScrollViewPager.this.views.get(i);
            }

            @Override
            public boolean isViewFromObject(View view, Object obj) {
                return view == obj;
            }
        });
        setCurrentItem(this.currentPosition);
        addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Jumps from the padding pages at either end to the real pages they mirror.
            @Override
            public void onPageScrollStateChanged(int i) {
                AutoScrollViewPager autoScrollViewPager;
                int i2;
                if (i != 0) {
                    if (i == 1) {
                        if (AutoScrollViewPager.this.currentPosition == AutoScrollViewPager.this.dataSize + 1) {
                            autoScrollViewPager = AutoScrollViewPager.this;
                            i2 = 1;
                        } else if (AutoScrollViewPager.this.currentPosition == 0) {
                            autoScrollViewPager = AutoScrollViewPager.this;
                            i2 = AutoScrollViewPager.this.dataSize;
                        } else {
                            return;
                        }
                        autoScrollViewPager.setCurrentItem(i2, false);
                        return;
                    }
                    return;
                }
                if (AutoScrollViewPager.this.currentPosition == 0) {
                    autoScrollViewPager = AutoScrollViewPager.this;
                    i2 = AutoScrollViewPager.this.dataSize;
                } else if (AutoScrollViewPager.this.currentPosition == AutoScrollViewPager.this.dataSize + 1) {
                    autoScrollViewPager = AutoScrollViewPager.this;
                    i2 = 1;
                } else {
                    return;
                }
                autoScrollViewPager.setCurrentItem(i2, false);
            }

            @Override
            public void onPageScrolled(int i, float f, int i2) {
            }

            @Override
            public void onPageSelected(int i) {
                // Reports the adapter position including padding, so listeners may briefly see 0
                // or dataSize + 1.
                AutoScrollViewPager.this.currentPosition = i;
                if (AutoScrollViewPager.this.viewPagerListener != null) {
                    AutoScrollViewPager.this.viewPagerListener.onPageChanged(AutoScrollViewPager.this.currentPosition);
                }
            }
        });
    }

    public void setDirection(int i) {
        this.direction = i;
    }

    public void setInterval(long j) {
        this.interval = j;
    }

    public void setSlideBorderMode(int i) {
        this.slideBorderMode = i;
    }

    public void setStopScrollWhenTouch(boolean z) {
        this.stopScrollWhenTouch = z;
    }

    public void setSwipeScrollDurationFactor(double d) {
        this.swipeScrollDurationFactor = d;
    }

    public void setViewPagerListener(ViewPagerListener viewPagerListener2) {
        this.viewPagerListener = viewPagerListener2;
    }

    public Handler scrollHandler;
    public Context context;
    public int currentPosition;
    public ViewPagerListener viewPagerListener;
    public ViewLoaderInterface imageLoader;
    public long interval;
    public int direction;
    public boolean stopScrollWhenTouch;
    public int slideBorderMode;
    public boolean borderAnimation;
    public double autoScrollDurationFactor;
    public double swipeScrollDurationFactor;
    public boolean autoScroll;
    public boolean touchPaused;
    public float touchX;
    public float touchDownX;
    public List<View> views;
    public int dataSize;
    public DurationScroller scroller;

    public AutoScrollViewPager(Context context2, AttributeSet attributeSet) {
        super(context2, attributeSet);
        // Defaults: 1500 ms between steps, border mode 0 (no border handling), touch pauses
        // scrolling.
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
        this.context = context2;
        initHandler();
    }

    // Builds the pages with the last item prepended and the first item appended for seamless looping.
    private void setDataList(List<?> list) {
        if (list != null && list.size() > 0) {
            this.views.clear();
            int i = 0;
            // Builds dataSize + 2 pages: [A,B,C] gives C,A,B,C,A.
            while (i <= this.dataSize + 1) {
                View imageView = null;
                ViewLoaderInterface viewLoaderInterface = this.imageLoader;
                if (viewLoaderInterface != null) {
                    imageView = viewLoaderInterface.createImageView(this.context);
                }
                Object obj = i == 0 ? list.get(this.dataSize - 1) : i == this.dataSize + 1 ? list.get(0) : list.get(i - 1);
                this.views.add(imageView);
                ViewLoaderInterface viewLoaderInterface2 = this.imageLoader;
                if (viewLoaderInterface2 != null) {
                    viewLoaderInterface2.displayImage(this.context, obj, imageView);
                } else {
                    Log.e("AutoScrollViewPager", "Please set images loader.");
                }
                i++;
            }
        }
    }
}
