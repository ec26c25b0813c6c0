/*
 * Adds view binding, a click listener, intent-extra reading and thread switching to the transform
 * screen. onCreate makes this instance's notifier current while init_ registers for view changes
 * and reads the balance extra. It then sets the layout, which triggers onViewChanged to bind the
 * icons and text views, wire the transform button and call initViews. transform runs its base
 * logic on a background executor, while onTransformed always reaches the base on the main thread.
 * TransformIntentBuilder stores the balance under the key readIntentExtras reads back.
 */
package com.melrofen.activity.piebank;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.model.CoinAssetsBalance;
import com.walletconnect.PieBankTransformActivity;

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

public final class PieBankTransformActivity_
  extends PieBankTransformActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{

  /**
   * Fired by the setContentView overrides so that binding happens once a layout exists.
   */
  public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  public final Map<Class<?> , Object> beanMap_ = new HashMap<Class<?> , Object> ();

  @Override
  public <T> T getBean(Class<T> clazz) {
    // Unchecked cast that returns null when no bean was stored for the class.
    return ((T) beanMap_.get(clazz));
  }

  @Override
  public <T> void putBean(Class<T> clazz, T bean) {
    beanMap_.put(clazz, bean);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Only with this notifier current does the registration in init_ attach to this instance; the
    // previous notifier is restored after the base onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    // Runs before setContentView, so every bound view field is still null in the base onCreate.
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(R.layout.activity_pie_bank_transform);
  }

  public final void init_(Bundle savedInstanceState) {
    // Must run inside the notifier swap in onCreate.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    readIntentExtras();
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

  @Override
  public void onViewChanged(HasViews hasViews) {
    toolbar = (Toolbar) hasViews.internalFindViewById(R.id.tb);
    fromIcon = ((ImageView) hasViews.internalFindViewById(R.id.iv_from));
    toIcon = ((ImageView) hasViews.internalFindViewById(R.id.iv_to));
    fromText = ((TextView) hasViews.internalFindViewById(R.id.tv_from));
    toText = ((TextView) hasViews.internalFindViewById(R.id.tv_to));
    amountText = ((TextView) hasViews.internalFindViewById(R.id.tv_amount));
    descriptionText = ((TextView) hasViews.internalFindViewById(R.id.tv_des));
    // Kept local because it is used only to attach the click listener below.
    View tv_transfrom = hasViews.internalFindViewById(R.id.tv_transfrom);
    {
      View.OnClickListener listener;
      listener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          onTransformClick();
        }
      }
      ;
      // A layout without this view simply leaves it without a listener instead of throwing.
      if (tv_transfrom!= null) {
        tv_transfrom.setOnClickListener(listener);
      }
    }
    // Called last so initViews sees every bound field.
    initViews();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // Re-reads the extras so that balance follows an intent set after creation.
    readIntentExtras();
  }

  public final void readIntentExtras() {
    Bundle extras_ = getIntent().getExtras();
    // A missing bundle, or a missing key, leaves balance at its existing value.
    if (extras_ == null) {
      return ;
    }
    if (extras_.containsKey("coinAssetsBalance")) {
      // Read as a Serializable; a value of another type under this key throws ClassCastException.
      balance = ((CoinAssetsBalance) extras_.getSerializable("coinAssetsBalance"));
    }
  }

  @Override
  public void transform(final String a) {
    // The base transform runs on an executor thread and this call returns at once; any Throwable
    // is passed to the default uncaught exception handler.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

      @Override
      public void execute() {
        try {
          PieBankTransformActivity_.super.transform(a);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void onTransformed() {
    // On the main thread the base runs directly; otherwise it is posted with zero delay and this
    // call returns before it runs.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.onTransformed();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {

        @Override
        public void run() {
          PieBankTransformActivity_.super.onTransformed();
        }
      }
      , 0);
    }
  }

  /**
   * Builder entry point; set the balance with setBalance before starting.
   */
  public static PieBankTransformActivity_ .TransformIntentBuilder intent(Context context) {
    return new PieBankTransformActivity_ .TransformIntentBuilder(context);
  }

  public static class TransformIntentBuilder
      extends ActivityIntentBuilder<PieBankTransformActivity_.TransformIntentBuilder>
  {

    public Fragment fragment_;
    public androidx.fragment.app.Fragment fragmentSupport_;

    public TransformIntentBuilder(Context context) {
      super(context, PieBankTransformActivity_.class);
    }

    public PieBankTransformActivity_.TransformIntentBuilder setBalance(CoinAssetsBalance coinAssetsBalance) {
      // This key must match the one readIntentExtras checks, or balance is never set.
      return super.extra("coinAssetsBalance", coinAssetsBalance);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // A support fragment takes precedence, then a platform fragment, then the context; only an
      // Activity context can deliver the result for requestCode.
      if (fragmentSupport_ == null) {
        if (fragment_ == null) {
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
          } else {
            context.startActivity(intent, lastOptions);
          }
        } else {
          fragment_.startActivityForResult(intent, requestCode, lastOptions);
        }
      } else {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      }
      return new PostActivityStarter(context);
    }

  }

}
