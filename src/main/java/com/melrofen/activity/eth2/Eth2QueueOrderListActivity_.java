/*
 * Sets up the queue-order list screen: it reads the "isQueueStaking" boolean extra into
 * selectFirstTab, binds the toolbar, tab layout and view pager, and provides an intent builder for
 * starting the screen. In onCreate it makes its own OnViewChangedNotifier current, then init_
 * registers this activity on it and reads the extra. After that the base onCreate runs, the
 * previous notifier is restored and the layout is set. Each setContentView overload fires the
 * notifier, so onViewChanged binds the views and calls initViews. setIntent reads the extra again
 * whenever the intent is replaced.
 */
package com.melrofen.activity.eth2;

import com.walletconnect.Eth2QueueOrderListActivity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.melrofen.R;
import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class Eth2QueueOrderListActivity_ extends Eth2QueueOrderListActivity implements BeanHolder, HasViews, OnViewChangedListener {
   /**
    * Receives the listener registration made in init_, because onCreate makes it the current
    * notifier first; every setContentView overload fires it.
    */
   public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
   /**
    * Backs getBean and putBean with one entry per class key, so a second putBean for the same
    * class replaces the first.
    */
   public final Map<Class<?>, Object> beans_ = new HashMap<>();

   /**
    * Chain setQueueStaking on the returned builder, then start or startForResult.
    */
   public static Eth2QueueOrderListActivity_.QueueOrderIntentBuilder intentFor(Context context) {
      return new Eth2QueueOrderListActivity_.QueueOrderIntentBuilder(context);
   }

   /**
    * Keeps the fragment so that startForResult sends the result back to it instead of to its host
    * activity.
    */
   public static Eth2QueueOrderListActivity_.QueueOrderIntentBuilder intentFor(Fragment supportFragment) {
      return new Eth2QueueOrderListActivity_.QueueOrderIntentBuilder(supportFragment);
   }

   /**
    * A missing bundle or key leaves selectFirstTab at its current value instead of resetting it.
    */
   public final void readQueueStakingExtra() {
      Bundle extras_ = this.getIntent().getExtras();
      if (extras_ != null) {
         if (extras_.containsKey("isQueueStaking")) {
            this.selectFirstTab = extras_.getBoolean("isQueueStaking");
         }
      }

   }

   @Override
   public <T> T getBean(Class<T> beanClass) {
      // Returns null for a class that was never put; the cast is unchecked and relies on putBean
      // pairing each value with its own class.
      return (T)this.beans_.get(beanClass);
   }

   @Override
   public <T extends View> T internalFindViewById(int id) {
      return (T)this.findViewById(id);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // Saves whichever notifier was current so it can be put back once the base onCreate has run.
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
      // Runs before super.onCreate, so selectFirstTab already holds the extra when the base class starts.
      this.init_(savedInstanceState);
      super.onCreate(savedInstanceState);
      // Restoring here stops later registrations elsewhere from landing on this activity's
      // notifier.
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
      // This is set last because it triggers onViewChanged, which binds the views and calls initViews.
      this.setContentView(R.layout.activity_eth2_order_list);
   }

   @Override
   public void onViewChanged(HasViews hasViews) {
      // A layout without one of these ids leaves the matching field null when initViews runs.
      this.toolbar = (Toolbar)hasViews.internalFindViewById(R.id.tb);
      this.tabLayout = (TabLayout)hasViews.internalFindViewById(R.id.tab_layout);
      this.viewPager = (ViewPager)hasViews.internalFindViewById(R.id.view_pager);
      this.initViews();
   }

   @Override
   public <T> void putBean(Class<T> beanClass, T bean) {
      this.beans_.put(beanClass, bean);
   }

   @Override
   public void setContentView(int layoutResID) {
      super.setContentView(layoutResID);
      // Notifies only after the base call has inflated the layout, so the lookups in onViewChanged
      // can find the views.
      this.viewChangedNotifier_.notifyViewChanged(this);
   }

   @Override
   public void setContentView(View view) {
      super.setContentView(view);
      this.viewChangedNotifier_.notifyViewChanged(this);
   }

   @Override
   public void setContentView(View view, ViewGroup.LayoutParams params) {
      super.setContentView(view, params);
      this.viewChangedNotifier_.notifyViewChanged(this);
   }

   @Override
   public void setIntent(Intent newIntent) {
      super.setIntent(newIntent);
      // Re-reads the extra so selectFirstTab follows the replacement intent.
      this.readQueueStakingExtra();
   }

   public final void init_(Bundle savedInstanceState) {
      // Registers on whichever notifier is current, and that is viewChangedNotifier_ only when
      // this is called from onCreate.
      OnViewChangedNotifier.registerOnViewChangedListener(this);
      this.readQueueStakingExtra();
   }

   public static class QueueOrderIntentBuilder extends ActivityIntentBuilder<Eth2QueueOrderListActivity_.QueueOrderIntentBuilder> {
      public Fragment fragment_;
      public android.app.Fragment fragmentSupport_;

      public QueueOrderIntentBuilder(Context context) {
         super(context, Eth2QueueOrderListActivity_.class);
      }

      public QueueOrderIntentBuilder(Fragment fragment) {
         // The fragment must be attached so that getActivity supplies the context the intent is
         // built with.
         super(fragment.getActivity(), Eth2QueueOrderListActivity_.class);
         this.fragment_ = fragment;
      }

      public Eth2QueueOrderListActivity_.QueueOrderIntentBuilder setQueueStaking(boolean queueStaking) {
         // Uses the same key that readQueueStakingExtra reads, so the flag ends up in
         // selectFirstTab.
         return super.extra("isQueueStaking", queueStaking);
      }

      @Override
      public PostActivityStarter startForResult(int requestCode) {
         // Tries launchers in a fixed order: the support fragment, then the platform fragment,
         // then an Activity context. For example, a builder made from a Context that is an
         // Activity takes the third branch.
         if (this.fragment_ != null) {
            this.fragment_.startActivityForResult(this.intent, requestCode);
         } else if (this.fragmentSupport_ != null) {
            this.fragmentSupport_.startActivityForResult(this.intent, requestCode, this.lastOptions);
         } else if (this.context instanceof Activity) {
            ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
         } else {
            // A plain Context cannot receive results, so requestCode is dropped here and the
            // activity is only started.
            this.context.startActivity(this.intent, this.lastOptions);
         }

         return new PostActivityStarter(this.context);
      }
   }
}
