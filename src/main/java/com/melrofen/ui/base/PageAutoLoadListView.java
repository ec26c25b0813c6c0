/*
 * A ListView that asks a listener for the next page as the user scrolls near the end, showing a
 * spinner in a footer while loading. It installs itself as its own scroll listener and forwards
 * events to the listener given to setOnScrollListener. A downward scroll runs maybeLoad, which
 * posts triggerLoad when few rows remain. The loading and pending flags block a second request
 * until setLoading(false), which hides the spinner and checks again.
 */
package com.melrofen.ui.base;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.melrofen.R;
import com.rey.material.widget.ProgressView;
import com.walletconnect.MainHandler;

public class PageAutoLoadListView
  extends ListView
  implements AbsListView.OnScrollListener
{
  public AbsListView.OnScrollListener scrollListener;
  public AutoLoadListener autoLoadListener;
  public int lastFirstVisibleItem;
  public boolean noMore;
  public boolean loading;
  /**
   * Set when a load is posted and cleared two main-thread posts later. It covers the gap before
   * the loading flag written by setLoading becomes true.
   */
  private boolean loadPending;
  public View footerView;
  public ProgressView footerProgress;
  /**
   * Created in init without a Looper argument, so it runs tasks on the thread that constructed the
   * view. It schedules and cancels hideFooterTask.
   */
  public Handler handler;
  public int autoLoadThreshold = 4;
  public Runnable hideFooterTask = new Runnable()
  {
    @Override
    public void run()
    {
      footerProgress.stop();
    }
  };
  
  public PageAutoLoadListView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }
  
  public final void init() {
    // Registering through super keeps this object as the real scroll listener, because the
    // overridden setOnScrollListener only stores the caller's listener for forwarding.
    super.setOnScrollListener(this);
    handler = new Handler();
    footerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_page_auto_load_footer, null);
    footerProgress = ((ProgressView)footerView.findViewById(R.id.pb_loading_footer));
    // The footer spinner stays hidden until the first load.
    footerProgress.setVisibility(View.GONE);
    addFooterView(footerView, null, false);
  }
  
  /**
   * Returns true only when the spinner's background is an Animatable that is running. A missing
   * spinner or background, or a background that is not animatable, counts as not animating.
   */
  public final boolean isFooterAnimating() {
    if (footerProgress == null) {
      return false;
    }
    if (footerProgress.getBackground() == null) {
      return false;
    }
    if (!(footerProgress.getBackground() instanceof Animatable)) {
      return false;
    }
    return ((Animatable)footerProgress.getBackground()).isRunning();
  }
  
  public int getAutoLoadThreshold() {
    return autoLoadThreshold;
  }
  
  public boolean isLoading() {
    return loading;
  }
  
  public boolean isNoMore() {
    return noMore;
  }
  
  public final void triggerLoad() {
    // A pending hide from an earlier setLoading(false) is cancelled so that it cannot stop the
    // spinner this load starts.
    handler.removeCallbacks(hideFooterTask);
    if (autoLoadListener != null) {
      setLoading(true);
      if (!isFooterAnimating()) {
        // The first load only makes the spinner visible, and later loads start
        // it.
        if (footerProgress.getVisibility() != View.VISIBLE) {
          footerProgress.setVisibility(View.VISIBLE);
        } else {
          footerProgress.start();
        }
      }
      autoLoadListener.onLoadMore();
    }
  }
  
  public void maybeLoad() {
    if (getAdapter() == null) {
      return;
    }
    // A load is due when the visible rows reach within the threshold of the end. With 20 items and
    // threshold 4, rows 12 to 16 give 12 + 5 = 17 >= 16, so a load starts, while rows 10 to 14
    // give 15 and do not. An empty adapter never loads.
    if ((getFirstVisiblePosition() + getChildCount() >= getAdapter().getCount() - getAutoLoadThreshold()) && (!isNoMore()) && (!isLoading()) && (!loadPending) && (getAdapter().getCount() > 0)) {
      loadPending = true;
      MainHandler.post(new Runnable()
      {
        @Override
        public void run() {
          Log.i("PageAutoLoad", "MaybeLoad true");
          triggerLoad();
          // Cleared after the loading flag posted by triggerLoad has been written.
          MainHandler.post(new Runnable()
          {
            @Override
            public void run() {
              loadPending = false;
            }
          });
        }
      });
    } else {
      Log.i("PageAutoLoad", "MaybeLoad false");
    }
  }
  
  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    // Only a rise in the first visible position, that is scrolling toward the end, can start a
    // load. The value is recorded after forwarding, for the next comparison.
    if (lastFirstVisibleItem < firstVisibleItem) {
      maybeLoad();
    }
    if (scrollListener != null) {
      scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }
    lastFirstVisibleItem = firstVisibleItem;
  }
  
  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
    if (scrollListener != null) {
      scrollListener.onScrollStateChanged(view, scrollState);
    }
  }
  
  public void setAutoLoadListener(AutoLoadListener autoLoadListener) {
    this.autoLoadListener = autoLoadListener;
  }
  
  public void setAutoLoadThreshold(int autoLoadThreshold) {
    this.autoLoadThreshold = autoLoadThreshold;
  }
  
  public void setLoading(final boolean loading) {
    handler.removeCallbacks(hideFooterTask);
    MainHandler.post(new Runnable()
    {
      @Override
      public void run() {
        // The flag is written inside the runnable passed to MainHandler.post, not during this call. Clearing
        // it stops the spinner after 100 ms and checks again for another page.
        PageAutoLoadListView.this.loading = loading;
        if (!loading) {
          handler.postDelayed(hideFooterTask, 100L);
          PageAutoLoadListView.this.maybeLoad();
        }
      }
    });
  }
  
  public void setNoMore(boolean noMore) {
    this.noMore = noMore;
    if (!noMore) {
      maybeLoad();
    }
  }
  
  @Override
  public void setOnScrollListener(AbsListView.OnScrollListener l) {
    scrollListener = l;
  }
  
  public static abstract interface AutoLoadListener
  {
    public abstract void onLoadMore();
  }
}
