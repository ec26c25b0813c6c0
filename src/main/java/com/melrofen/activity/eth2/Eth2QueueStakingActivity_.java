/*
 * Sets up the queue-staking screen. In init_ it fetches the InputMethodManager and reads the
 * "financialPlanId" int extra, then binds the screen's views and wires five click handlers before
 * calling initViews. The wrappers here split work across threads: stake, loadInfo, loadNotice and
 * onRefresh each queue the base method on a background executor, while setSubmitting,
 * finishRefresh, showError and showInfo post the base method to the main thread. Background work
 * can therefore report back by calling the UI wrappers directly. The onCreate order, the notifier
 * swap and the intent builder follow the same pattern as the queue-order screen.
 */
package com.melrofen.activity.eth2;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.model.eth2.Eth2StakingInfo;
import com.walletconnect.Eth2QueueStakingActivity;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Semaphore;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Same setup as the queue-order screen. It also adds wrappers that move stake, loadInfo, loadNotice and onRefresh onto a
 * background executor, and setSubmitting, finishRefresh, showError and showInfo onto the UI thread.
 */
public final class Eth2QueueStakingActivity_ extends Eth2QueueStakingActivity implements BeanHolder, HasViews, OnViewChangedListener {
   /**
    * Becomes the current notifier during onCreate, so the registration made in init_ lands here
    * and setContentView can later fire onViewChanged.
    */
   public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
   /**
    * Holds at most one bean per class key; getBean gives null for a class never put.
    */
   public final Map<Class<?>, Object> beans_ = new HashMap<>();

   /**
    * Only a Context constructor is offered, so both fragment fields start null and startForResult
    * launches from the context unless they are assigned directly.
    */
   public static Eth2QueueStakingActivity_.QueueStakingIntentBuilder intentFor(Context context) {
      return new Eth2QueueStakingActivity_.QueueStakingIntentBuilder(context);
   }

   @Override
   public void stake(final BigInteger value, final String text) {
      // Returns at once and super.stake runs later on a background thread, so callers can't rely on
      // its effects once this returns.
      BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
         @Override
         public void execute() {
            try {
               Eth2QueueStakingActivity_.super.stake(value, text);
            } catch (Throwable e) {
               // A Throwable from super.stake is passed to the default uncaught exception handler
               // on the worker thread, so the failure is reported instead of being lost inside the
               // executor.
               Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            }

         }
      });
   }

   @Override
   public void setSubmitting(final boolean submitting) {
      // View work must run on the main thread. This posts super.setSubmitting there with no delay, so
      // background tasks can call it directly.
      UiThreadExecutor.runTask("", new Runnable() {
         @Override
         public void run() {
            Eth2QueueStakingActivity_.super.setSubmitting(submitting);
         }
      }, 0L);
   }

   @Override
   public void loadInfo(final Semaphore semaphore) {
      // The same semaphore instance is handed to super.loadInfo on the background thread. The caller's
      // thread does not wait here.
      BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
         @Override
         public void execute() {
            try {
               // Any exception is sent to the default uncaught handler like in stake. If
               // super.loadInfo throws before it releases the semaphore, a thread waiting on that
               // semaphore may never be released.
               Eth2QueueStakingActivity_.super.loadInfo(semaphore);
            } catch (Throwable e) {
               Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            }

         }
      });
   }

   @Override
   public void loadNotice(final Semaphore semaphore) {
      // Same handoff as loadInfo. Ordering between the loadInfo and loadNotice tasks is not fixed by this code.
      BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
         @Override
         public void execute() {
            try {
               Eth2QueueStakingActivity_.super.loadNotice(semaphore);
            } catch (Throwable e) {
               Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            }

         }
      });
   }

   @Override
   public void finishRefresh() {
      // Posted with zero delay to the main thread, so finishRefresh can be called from the
      // background tasks below.
      UiThreadExecutor.runTask("", new Runnable() {
         @Override
         public void run() {
            Eth2QueueStakingActivity_.super.finishRefresh();
         }
      }, 0L);
   }

   @Override
   public void showError(final RetrofitError error) {
      // The error object is captured and handed to super.showError later on the main thread, after
      // this call has already returned.
      UiThreadExecutor.runTask("", new Runnable() {
         @Override
         public void run() {
            Eth2QueueStakingActivity_.super.showError(error);
         }
      }, 0L);
   }

   @Override
   public void showInfo(final Eth2StakingInfo stakingInfo) {
      // Like showError, the caller continues at once and the info is shown only when the main
      // thread runs the posted task.
      UiThreadExecutor.runTask("", new Runnable() {
         @Override
         public void run() {
            Eth2QueueStakingActivity_.super.showInfo(stakingInfo);
         }
      }, 0L);
   }

   public final void init_(Bundle savedInstanceState) {
      OnViewChangedNotifier.registerOnViewChangedListener(this);
      // Fetched before super.onCreate so inputMethodManager is set when the base class starts. "input_method" is
      // the value of Context.INPUT_METHOD_SERVICE.
      this.inputMethodManager = (InputMethodManager)this.getSystemService("input_method");
      // Reads the extra before super.onCreate so financialPlanId is already set when the base
      // class starts.
      this.readFinancialPlanExtra();
   }

   /**
    * A missing bundle or key leaves financialPlanId unchanged, and no default is applied here.
    */
   public final void readFinancialPlanExtra() {
      Bundle extras_ = this.getIntent().getExtras();
      if (extras_ != null) {
         if (extras_.containsKey("financialPlanId")) {
            // getInt reads the value as an int, matching the type that setFinancialPlanId puts in.
            this.financialPlanId = extras_.getInt("financialPlanId");
         }
      }

   }

   @Override
   public <T> T getBean(Class<T> beanClass) {
      return (T)this.beans_.get(beanClass);
   }

   @Override
   public <T extends View> T internalFindViewById(int id) {
      return (T)this.findViewById(id);
   }

   @Override
   public void onRefresh() {
      // The refresh is queued off the main thread. It is expected to end with a call to
      // finishRefresh, which posts back to the UI thread.
      BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
         @Override
         public void execute() {
            try {
               Eth2QueueStakingActivity_.super.onRefresh();
            } catch (Throwable e) {
               // Failures take the same route to the default uncaught handler as in stake.
               Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            }

         }
      });
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
      this.init_(savedInstanceState);
      super.onCreate(savedInstanceState);
      // Puts back the caller's notifier once registration is done, before the layout is set.
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
      // Triggers onViewChanged, which binds fields, wires clicks and then calls initViews.
      this.setContentView(R.layout.activity_eth2_quequ_staking);
   }

   @Override
   public void onViewChanged(HasViews hasViews) {
      this.toolbar = (Toolbar)hasViews.internalFindViewById(R.id.tb);
      this.refresher = (SwipeRefreshLayout)hasViews.internalFindViewById(R.id.refresher);
      // These two views are only looked up here and are not stored in fields.
      TextView tvTitle = (TextView)hasViews.internalFindViewById(R.id.tv_title);
      TextView tvSymbol = (TextView)hasViews.internalFindViewById(R.id.tv_symbol);
      this.allView = (TextView)hasViews.internalFindViewById(R.id.tv_all);
      this.availableView = (TextView)hasViews.internalFindViewById(R.id.tv_avl);
      this.remindView = (TextView)hasViews.internalFindViewById(R.id.tv_remind);
      this.ruleView = (TextView)hasViews.internalFindViewById(R.id.tv_rule);
      this.depositView = (TextView)hasViews.internalFindViewById(R.id.tv_deposit);
      this.quantityInput = (EditText)hasViews.internalFindViewById(R.id.et_quantity);
      this.clearView = (ImageView)hasViews.internalFindViewById(R.id.iv_clear);
      this.ruleCheck = (CheckBox)hasViews.internalFindViewById(R.id.cb_rule);
      this.okButton = (Button)hasViews.internalFindViewById(R.id.btn_ok);
      // The history icon is needed only for its click handler, so it is kept in a local variable
      // instead of a field.
      View ivHistory = hasViews.internalFindViewById(R.id.iv_history);
      // Each listener is attached only when its view exists, so a layout missing an id leaves that
      // click unwired instead of failing with a null pointer.
      if (this.okButton != null) {
         this.okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               Eth2QueueStakingActivity_.this.onOkClick();
            }
         });
      }

      if (this.allView != null) {
         this.allView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               Eth2QueueStakingActivity_.this.onAllClick();
            }
         });
      }

      if (this.clearView != null) {
         this.clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               Eth2QueueStakingActivity_.this.onClearClick();
            }
         });
      }

      if (this.depositView != null) {
         this.depositView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               Eth2QueueStakingActivity_.this.onDepositClick();
            }
         });
      }

      if (ivHistory != null) {
         ivHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               Eth2QueueStakingActivity_.this.onHistoryClick();
            }
         });
      }

      // Runs last so initViews sees every bound field and every click handler already attached.
      this.initViews();
   }

   @Override
   public <T> void putBean(Class<T> beanClass, T bean) {
      this.beans_.put(beanClass, bean);
   }

   @Override
   public void setContentView(int layoutResID) {
      super.setContentView(layoutResID);
      // Fires onViewChanged only after the base call has inflated the layout, since the lookups
      // depend on it.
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
      // Keeps financialPlanId in step with a replacement intent.
      this.readFinancialPlanExtra();
   }

   public static class QueueStakingIntentBuilder extends ActivityIntentBuilder<Eth2QueueStakingActivity_.QueueStakingIntentBuilder> {
      /**
       * Platform fragment; when set, startForResult launches through it with the options.
       */
      public Fragment fragmentSupport_;
      /**
       * Support fragment, checked first by startForResult; its call passes no launch options.
       */
      public androidx.fragment.app.Fragment fragment_;

      public QueueStakingIntentBuilder(Context context) {
         super(context, Eth2QueueStakingActivity_.class);
      }

      public Eth2QueueStakingActivity_.QueueStakingIntentBuilder setFinancialPlanId(int financialPlanId) {
         // Same key that readFinancialPlanExtra reads, so the id reaches financialPlanId.
         return super.extra("financialPlanId", financialPlanId);
      }

      @Override
      public PostActivityStarter startForResult(int requestCode) {
         // Tries launchers in a fixed order: the support fragment, then the platform fragment,
         // then an Activity context, then any other context.
         if (this.fragment_ != null) {
            this.fragment_.startActivityForResult(this.intent, requestCode);
         } else if (this.fragmentSupport_ != null) {
            this.fragmentSupport_.startActivityForResult(this.intent, requestCode, this.lastOptions);
         } else if (this.context instanceof Activity) {
            ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
         } else {
            // A context that is not an Activity cannot receive a result, so requestCode is ignored
            // and the screen is only started.
            this.context.startActivity(this.intent, this.lastOptions);
         }

         return new PostActivityStarter(this.context);
      }
   }
}
