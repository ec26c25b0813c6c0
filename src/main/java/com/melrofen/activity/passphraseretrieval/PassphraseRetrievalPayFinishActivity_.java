package com.melrofen.activity.passphraseretrieval;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.walletconnect.PassphraseRetrievalPayFinishActivity;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Payment-finished screen: copies a bill id and two flags from extras, binds twelve views, wires
 * tv_pending to onPendingClicked and btn_next to onNextClicked, then calls initViews.
 */
public final class PassphraseRetrievalPayFinishActivity_ extends PassphraseRetrievalPayFinishActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{

  public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  public final Map<Class<?>, Object> beans_ = new HashMap();

  public final void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    injectExtras_();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The swap makes init_ register with this activity's notifier. The previous one is restored
    // after super.onCreate so that other screens are unaffected.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout triggers onViewChanged. Views are bound and initViews runs only after this, and
    // again on any later setContentView.
    setContentView(R.layout.activity_multisig_open_finish);
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T
      extends View> T internalFindViewById(int id) {
    return ((T)(findViewById(id)));
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  /**
   * No extras means no change. Each field is written only when its key is present, so a new intent
   * lacking a key keeps the old value.
   */
  public final void injectExtras_() {
    Bundle extras_ = this.getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey("passwordCrackedBillId")) {
        // The cast requires a Long. A key mapped to null leaves passwordCrackedBillId null, so passwordCrackedBillId can be null even when
        // the key exists.
        passwordCrackedBillId = ((Long) extras_.getSerializable("passwordCrackedBillId"));
      }
      if (extras_.containsKey("isShowOpenNext")) {
        // getBoolean yields false when the key holds a non-boolean value.
        isShowOpenNext = extras_.getBoolean("isShowOpenNext");
      }
      if (extras_.containsKey("isFromRecord")) {
        isFromRecord = extras_.getBoolean("isFromRecord");
      }
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // Only the extra fields are refreshed. Views are not rebound and initViews is not called again.
    injectExtras_();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
    refresher = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher));
    statusIcon = ((ImageView) hasViews.internalFindViewById(R.id.iv_status));
    serviceNameView = ((TextView) hasViews.internalFindViewById(R.id.tv_service_name));
    statusView = ((TextView) hasViews.internalFindViewById(R.id.tv_status));
    payAtView = ((TextView) hasViews.internalFindViewById(R.id.tv_pay_at));
    payAmountView = ((TextView) hasViews.internalFindViewById(R.id.tv_pay_amount));
    failureView = ((TextView) hasViews.internalFindViewById(R.id.tv_failure));
    pendingView = ((TextView) hasViews.internalFindViewById(R.id.tv_pending));
    // nextLayout is kept as a plain View, so any view type under v_next is accepted without a cast.
    nextLayout = hasViews.internalFindViewById(R.id.v_next);
    nextFrame = ((FrameLayout) hasViews.internalFindViewById(R.id.fl_next));
    nextButton = ((Button) hasViews.internalFindViewById(R.id.btn_next));
    // Listeners are attached only to views present in the layout. A missing tv_pending or btn_next
    // leaves onPendingClicked or onNextClicked unreachable by click.
    if (pendingView!= null) {
      pendingView.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          PassphraseRetrievalPayFinishActivity_.this.onPendingClicked();
        }

    }
    );
    }
    if (nextButton!= null) {
      nextButton.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          PassphraseRetrievalPayFinishActivity_.this.onNextClicked();
        }

    }
    );
    }
    // Called after all twelve view fields are assigned.
    initViews();
  }

  public static PassphraseRetrievalPayFinishActivity_ .PayFinishActivityIntentBuilder_ intentBuilder(Context context) {
    return new PassphraseRetrievalPayFinishActivity_ .PayFinishActivityIntentBuilder_(context);
  }

  public static PassphraseRetrievalPayFinishActivity_ .PayFinishActivityIntentBuilder_ intentBuilder(Fragment supportFragment) {
    return new PassphraseRetrievalPayFinishActivity_ .PayFinishActivityIntentBuilder_(supportFragment);
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T>
      T getBean(Class<T> beanClass) {
    return ((T) beans_.get(beanClass));
  }

  /**
   * putBean overwrites an earlier bean of the same class. The map has no locking, so use it from
   * one thread.
   */
  @Override
  public <T>
      void putBean(Class<T> beanClass, T bean) {
    beans_.put(beanClass, bean);
  }

  /**
   * On the main thread showOrder runs inline. Otherwise it is posted with no delay and the caller returns
   * before it runs. stopRefreshing follows the same rule.
   */
  @Override
  public void showOrder() {
    if ((Thread.currentThread() == getMainLooper().getThread())) {
      PassphraseRetrievalPayFinishActivity_.super.showOrder();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {

        @Override
        public void run() {
          PassphraseRetrievalPayFinishActivity_.super.showOrder();
        }

      }
      , 0);
    }
  }

  /**
   * The body of onRefresh runs on a background task, so it must not touch views directly. A throwable is
   * handed to the default uncaught exception handler.
   */
  @Override
  public void onRefresh() {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      @Override
      public void execute() {
        try {
          PassphraseRetrievalPayFinishActivity_.super.onRefresh();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    }
    );
  }

  @Override
  public void stopRefreshing() {
    if ((Thread.currentThread() == getMainLooper().getThread())) {
      PassphraseRetrievalPayFinishActivity_.super.stopRefreshing();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {

        @Override
        public void run() {
          PassphraseRetrievalPayFinishActivity_.super.stopRefreshing();
        }

      }
      , 0);
    }
  }

  public static class PayFinishActivityIntentBuilder_
      extends ActivityIntentBuilder<PassphraseRetrievalPayFinishActivity_ .PayFinishActivityIntentBuilder_> {

    public android.app.Fragment fragment_;
    public Fragment supportFragment_;

    public PayFinishActivityIntentBuilder_(Context context) {
      super(context, PassphraseRetrievalPayFinishActivity_.class);
    }

    /**
     * The context comes from the fragment's activity here, so the fragment should be attached when
     * the builder is made.
     */
    public PayFinishActivityIntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), PassphraseRetrievalPayFinishActivity_.class);
      supportFragment_ = fragment;
    }

    public PassphraseRetrievalPayFinishActivity_ .PayFinishActivityIntentBuilder_ extraIsFromRecord(boolean isFromRecord) {
      return super.extra("isFromRecord", isFromRecord);
    }

    public PassphraseRetrievalPayFinishActivity_ .PayFinishActivityIntentBuilder_ extraIsShowOpenNext(boolean isShowOpenNext) {
      return super.extra("isShowOpenNext", isShowOpenNext);
    }

    /**
     * The key must match injectExtras_. Passing null stores null, which later sets passwordCrackedBillId to null.
     */
    public PassphraseRetrievalPayFinishActivity_ .PayFinishActivityIntentBuilder_ extraPasswordCrackedBillId(Long passwordCrackedBillId) {
      return super.extra("passwordCrackedBillId", passwordCrackedBillId);
    }

    /**
     * Support fragment first, then platform fragment, then the context. The support fragment call
     * omits lastOptions, and a non-Activity context starts with no result, so requestCode is lost.
     */
    @Override
    public PostActivityStarter startForResult(int requestCode) {
      if (supportFragment_!= null) {
        supportFragment_.startActivityForResult(intent, requestCode);
      } else {
        if (fragment_ == null) {
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
          } else {
            context.startActivity(intent, lastOptions);
          }
        } else {
          fragment_.startActivityForResult(intent, requestCode, lastOptions);
        }
      }
      return new PostActivityStarter(context);
    }

  }

}
