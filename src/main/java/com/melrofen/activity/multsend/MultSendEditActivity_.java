/*
 * Subclass of MultSendEditActivity that fills the parent's fields from intent extras, binds the
 * views and clicks of the activity_mult_send_add layout, and moves two parent methods onto set
 * threads: fetchPrice onto a background thread and onPriceResult onto the UI thread. onCreate
 * makes this instance's notifier current, registers on it and reads the extras, runs the parent's
 * onCreate, and then sets the layout. Setting the layout reaches onViewChanged, which assigns the
 * view fields and ends with initViews. The nested builder writes extras under the keys
 * readIntentExtras reads and starts the activity from a context or a support fragment; results for
 * request code 5 go to onScanResult.
 */
package com.melrofen.activity.multsend;

import com.walletconnect.MultSendEditActivity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.melrofen.R;
import com.melrofen.api.service.PriceService;
import com.melrofen.model.MultSendAddress;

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
 * Implements HasViews so onViewChanged can look views up through internalFindViewById, and
 * BeanHolder through a per-instance class-keyed map.
 */
public final class MultSendEditActivity_ extends MultSendEditActivity implements BeanHolder, HasViews, OnViewChangedListener {
  /**
   * Only listeners registered while this was the current notifier, which happens in init_, receive
   * its calls; each setContentView overload fires it.
   */
  public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

  /**
   * Keyed by class, so it holds at most one bean per class; it is read and written only through
   * getBean and putBean.
   */
  public final Map<Class<?>, Object> beans_ = new HashMap<>();

  public static EditActivityIntentBuilder createIntentBuilder(Context context) {
    return new EditActivityIntentBuilder(context);
  }

  /**
   * The fragment's host activity becomes the builder's context, and startForResult launches
   * through the fragment so the result returns to it.
   */
  public static EditActivityIntentBuilder createIntentBuilder(Fragment supportFragment) {
    return new EditActivityIntentBuilder(supportFragment);
  }

  @Override
  public void onPriceResult(final PriceService.PriceResult result) {
    // On the main thread the parent's onPriceResult runs at once. From any other thread it is posted to the
    // UI thread with no delay.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.onPriceResult(result);
    } else {
      // The Runnable captures the final result reference and runs later on the main looper, so the
      // calling thread never waits for the parent's handling.
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          MultSendEditActivity_.super.onPriceResult(result);
        }
      }, 0L);
    }
  }

  @Override
  public void fetchPrice() {
    // Returns at once, and the parent's fetchPrice runs on a background thread. Anything it throws goes to
    // the default uncaught exception handler rather than to the caller.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override
      public void execute() {
        try {
          MultSendEditActivity_.super.fetchPrice();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Must come before init_: registerOnViewChangedListener adds this object to whichever notifier
    // is current, and swapping in viewChangedNotifier_ first makes that this instance's own
    // notifier.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    // Restores the notifier that was current before, so registrations made later elsewhere do not
    // land on this activity's notifier.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Done after super.onCreate so that init_ has already read the extras when onViewChanged binds
    // the views and calls initViews. The view fields stay null until this call.
    setContentView(R.layout.activity_mult_send_add);
  }

  public final void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // inputMethodManager is set before super.onCreate, so it is already set by the time the parent's onCreate runs.
    inputMethodManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
    // Extras are read before super.onCreate, so the parent's onCreate already sees coinSymbol,
    // address and the other fields.
    readIntentExtras();
  }

  @Override
  public void setContentView(int layoutResId) {
    super.setContentView(layoutResId);
    // Notifying after the layout is in place lets onViewChanged find its views; a second call
    // rebinds every field, sets new click listeners and runs initViews again.
    viewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    viewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    viewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // Only keys present in the new intent overwrite fields; a key it lacks leaves the earlier
    // value, so values are merged rather than reset.
    readIntentExtras();
  }

  public final void readIntentExtras() {
    Bundle extras_ = getIntent().getExtras();
    // With no extras at all, every field keeps its default or earlier value.
    if (extras_ != null) {
      // A key that is present but holds no string yields null, which then replaces the field's
      // value.
      if (extras_.containsKey("coinCode")) {
        coinSymbol = extras_.getString("coinCode");
      }
      if (extras_.containsKey("displayName")) {
        ownerName = extras_.getString("displayName");
      }
      if (extras_.containsKey("unitDecimal")) {
        decimalPlaces = extras_.getInt("unitDecimal");
      }
      if (extras_.containsKey("multSendAddress")) {
        // The stored Serializable is cast to MultSendAddress; a value of another type throws
        // ClassCastException here.
        address = ((MultSendAddress) extras_.getSerializable("multSendAddress"));
      }
      // The isRpc key feeds isEdit, matching the builder's isRpc setter.
      if (extras_.containsKey("isRpc")) {
        isEdit = extras_.getBoolean("isRpc");
      }
      if (extras_.containsKey("isDelegate")) {
        isDelegate = extras_.getBoolean("isDelegate");
      }
    }
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Unchecked cast: a view of the wrong type fails with ClassCastException where the result is
    // assigned, not inside this method.
    return (T) findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // An id absent from the current layout leaves its field null.
    toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
    amountAddText = ((TextView) hasViews.internalFindViewById(R.id.tv_amount_money));
    titleText = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
    fiatValueText = ((TextView) hasViews.internalFindViewById(R.id.tv_recipient_title));
    addressListText = ((TextView) hasViews.internalFindViewById(R.id.tv_amount_title));
    addressInput = ((EditText) hasViews.internalFindViewById(R.id.et_address));
    amountInput = ((EditText) hasViews.internalFindViewById(R.id.et_quantity));
    submitButton = ((Button) hasViews.internalFindViewById(R.id.btn_confirm));
    amountLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.v_amount));
    addressLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.v_address));
    View view_tv_address_book = hasViews.internalFindViewById(R.id.tv_address_book);
    View view_tv_scan = hasViews.internalFindViewById(R.id.tv_scan);
    // Click listeners go only on views that exist, so a layout without one of these ids skips that
    // handler instead of failing.
    if (submitButton != null) {
      submitButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          MultSendEditActivity_.this.onSubmitClick();
        }
      });
    }
    if (view_tv_address_book != null) {
      view_tv_address_book.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          MultSendEditActivity_.this.onAddressBookClick();
        }
      });
    }
    if (view_tv_scan != null) {
      view_tv_scan.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          MultSendEditActivity_.this.onScanClick();
        }
      });
    }
    // Runs last, so every view field is bound and every click handler set before initViews uses
    // them.
    initViews();
  }

  @Override
  public <T> T getBean(Class<T> clazz) {
    // Returns null when no bean of that class has been put.
    return (T) beans_.get(clazz);
  }

  @Override
  public <T> void putBean(Class<T> clazz, T bean) {
    // Replaces any earlier bean of the same class.
    beans_.put(clazz, bean);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    switch (requestCode) {
      // Only request code 5 is handled. onScanResult is called for every result code, including a cancelled
      // one.
      case 5:
      // A null intent, or one without extras, falls back to an empty Bundle so content is null;
      // for example, a cancelled scan with no intent calls onScanResult(RESULT_CANCELED, null).
      Bundle extras = (intent != null && intent.getExtras() != null) ? intent.getExtras() : (new Bundle());
      String content = extras.getString("result");
      onScanResult(resultCode, content);
    }
  }

  /**
   * Each setter stores one extra in the builder's intent under the key readIntentExtras expects
   * and returns the builder for chaining.
   */
  public static class EditActivityIntentBuilder extends ActivityIntentBuilder<EditActivityIntentBuilder> {
    public Fragment supportFragment;
    public android.app.Fragment fragment;

    public EditActivityIntentBuilder(Context context) {
      super(context, MultSendEditActivity_.class);
    }

    public EditActivityIntentBuilder(Fragment fragment) {
      super(fragment.getActivity(), MultSendEditActivity_.class);
      supportFragment = fragment;
    }

    /**
     * Read back into the activity's coinSymbol field.
     */
    public EditActivityIntentBuilder coinCode(String coinCode) {
      return super.extra("coinCode", coinCode);
    }

    /**
     * Read back into ownerName.
     */
    public EditActivityIntentBuilder displayName(String displayName) {
      return super.extra("displayName", displayName);
    }

    public EditActivityIntentBuilder isDelegate(boolean isDelegate) {
      return super.extra("isDelegate", isDelegate);
    }

    public EditActivityIntentBuilder isRpc(boolean isRpc) {
      // Written under isRpc and read back into the activity's isEdit field.
      return super.extra("isRpc", isRpc);
    }

    public EditActivityIntentBuilder multSendAddress(MultSendAddress multSendAddress) {
      return super.extra("multSendAddress", multSendAddress);
    }

    /**
     * Read back into decimalPlaces.
     */
    public EditActivityIntentBuilder unitDecimal(int unitDecimal) {
      return super.extra("unitDecimal", unitDecimal);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // The launcher is chosen in order: support fragment, then platform fragment, then the
      // context. The support-fragment path passes no lastOptions.
      if (supportFragment != null) {
        supportFragment.startActivityForResult(intent, requestCode);
      } else if (fragment != null) {
        fragment.startActivityForResult(intent, requestCode, lastOptions);
      } else {
        if (context instanceof Activity) {
          ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
        } else {
          // A context that is not an Activity cannot receive a result, so the activity is started
          // plainly and requestCode is dropped.
          context.startActivity(intent, lastOptions);
        }
      }
      return new PostActivityStarter(context);
    }
  }
}
