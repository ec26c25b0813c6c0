package com.walletconnect;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.markets.MarketDexData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Wraps DeFiMarketsFragment to bind its views and click handler and to run its methods on the
 * right thread. It also reads the "chain" argument into category.
 */
public final class DeFiMarketsFragmentFactory
  extends DeFiMarketsFragment
  implements BeanHolder, HasViews, OnViewChangedListener
{
  public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  public View contentView_;
  public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

  public static Builder newBuilder() {
    return new Builder();
  }

  @Override
  public void finishRefreshing() {
    // A UI method runs inline on the main thread and is posted there from any other thread. The
    // getActivity() check drops the call once the fragment is detached.
    if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
      if (getActivity() != null) { super.finishRefreshing(); }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        public void run() {
          if (getActivity() != null) {
            DeFiMarketsFragmentFactory.super.finishRefreshing();
          }
        }
      }, 0L);
    }
  }

  @Override
  public void refreshData() {
    if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
      if (getActivity() != null) { super.refreshData(); }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        public void run() {
          if (getActivity() != null) {
            DeFiMarketsFragmentFactory.super.refreshData();
          }
        }
      }, 0L);
    }
  }

  @Override
  public void fetchMarkets(final boolean refresh) {
    // The base fetch runs on a background thread. Any throwable goes to the default
    // uncaught-exception handler instead of being lost inside the executor.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      public void execute() {
        try {
          if (getActivity() != null) {
            DeFiMarketsFragmentFactory.super.fetchMarkets(refresh);
          }

        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void showMarkets(final boolean success, final ArrayList<MarketDexData> markets) {
    if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
      if (getActivity() != null) { super.showMarkets(success, markets); }
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        public void run() {
          if (getActivity() != null) {
            DeFiMarketsFragmentFactory.super.showMarkets(success, markets);
          }
        }
      }, 0L);
    }
  }

  /**
   * Called from onCreate while onViewChangedNotifier_ is the current notifier, so registering this
   * listener attaches it to this fragment's own notifier.
   */
  public final void init_(Bundle savedInstanceState) {
    new AppPreferences_(getActivity());
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    readChainArgument();
  }

  public final void readChainArgument() {
    Bundle args = getArguments();
    // Without a "chain" argument, category keeps its existing value.
    if ((args != null)&&(args.containsKey("chain"))) { this.category = args.getString("chain"); }
  }

  @Override
  public <T> T getBean(Class<T> key) {
    return (T) beans_.get(key);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (contentView_ == null)?null:contentView_.findViewById(id);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The fragment's notifier is current only while init_ and super.onCreate run. The previous one
    // is restored afterwards so later registrations elsewhere are unaffected.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // A view returned by the base class wins. fragment_defi_markets is inflated only when it
    // returns null.
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.fragment_defi_markets, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    // The view fields are cleared so the destroyed hierarchy is not kept alive. onViewChanged
    // assigns them again after the next onViewCreated.
    super.onDestroyView();
    contentView_ = null;
    riseIcon = null;
    fallIcon = null;
    refreshLayout = null;
    recyclerView = null;
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // The lookups return null while contentView_ is unset. initViews runs last, once every field
    // and the sort click listener are assigned.
    riseIcon = ((ImageView) hasViews.internalFindViewById(R.id.iv_rise));
    fallIcon = ((ImageView) hasViews.internalFindViewById(R.id.iv_fall));
    refreshLayout = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher));
    recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.rv));
    View view_ll_rise_and_fall = hasViews.internalFindViewById(R.id.ll_rise_and_fall);
    if (view_ll_rise_and_fall != null) {
      view_ll_rise_and_fall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              onSortClicked();
            }
          });
    }
    initViews();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Views are bound only after the base class has finished its own onViewCreated.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public <T> void putBean(Class<T> key, T value) {
    beans_.put(key, value);
  }

  public static class Builder extends FragmentBuilder<DeFiMarketsFragmentFactory.Builder, DeFiMarketsFragment> {


    @Override
    public DeFiMarketsFragment build() {
      DeFiMarketsFragmentFactory fragment_ = new DeFiMarketsFragmentFactory();
      // Call withChain before build, or readChainArgument finds no "chain" key.
      fragment_.setArguments(args);
      return fragment_;
    }

    public DeFiMarketsFragmentFactory.Builder withChain(String chain) {
      args.putString("chain", chain);
      return this;
    }

  }

}
