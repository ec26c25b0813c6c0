/*
 * Extends RegisterPhoneFragment with AndroidAnnotations wiring. onCreate installs its own
 * OnViewChangedNotifier around init_, which creates AppPreferences_ and fetches the input-method
 * and telephony services, and then restores the previous notifier. onCreateView keeps the root
 * view, and onViewCreated notifies listeners so onViewChanged binds views by id, hooks up the two
 * buttons and fills the phone number. Overrides move work to the right thread: showLoading and
 * handleRegisterResult run on the main thread, navigateNext runs there after a delay, and register
 * runs on a background executor. onDestroyView clears every bound view reference.
 */
package com.walletconnect;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.melrofen.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegisterPhoneFragment_
  extends RegisterPhoneFragment
  implements BeanHolder, HasViews, OnViewChangedListener
{
  /**
   * Collects this fragment as a listener during init_ and is fired from onViewCreated.
   */
  public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  public View contentView_;
  /**
   * Backs getBean and putBean; asking for a key that was never put returns null.
   */
  public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

  public static RegisterPhoneFragmentBuilder_ builder() {
    return new RegisterPhoneFragmentBuilder_();
  }

  /**
   * Must run while onViewChangedNotifier_ is the installed notifier, because
   * registerOnViewChangedListener adds this fragment to whichever notifier is current.
   * getActivity() must be non-null here.
   */
  public final void init_(Bundle savedInstanceState) {
    appPreferences = new AppPreferences_(getActivity());
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
  }

  @Override
  public <T> T getBean(Class<T> key) {
    return (T) beans_.get(key);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Returns null before onCreateView and after onDestroyView, since contentView_ is only set
    // between them.
    return (contentView_ == null)?null:contentView_.findViewById(id);
  }

  @Override
  public void showLoading() {
    // On the main thread the call goes straight through; otherwise it is posted with no delay.
    if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
      super.showLoading();
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        public void run() {
          RegisterPhoneFragment_.super.showLoading();
        }
      }, 0L);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Swapping the notifier scopes listener registration to this fragment. The previous one is
    // restored after super.onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    // Falls back to inflating fragment_register_phone when the superclass supplies no view.
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.fragment_register_phone, container, false);
    }
    return contentView_;
  } 

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Dropping these references lets the old view tree be released while the fragment lives on,
    // and internalFindViewById then returns null.
    contentView_ = null;
    phoneEdit = null;
    codeEdit = null;
    passwordEdit = null;
    sendCodeButton = null;
    nextButton = null;
    countdownText = null;
    contentView = null;
    loadingView = null;
    successView = null;
    sendingView = null;
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Any id absent from the layout leaves its field null, and the null checks below then skip
    // listener setup for those buttons.
    phoneEdit = hasViews.internalFindViewById(R.id.et_phone);
    codeEdit = hasViews.internalFindViewById(R.id.et_code);
    passwordEdit = hasViews.internalFindViewById(R.id.et_password);
    sendCodeButton = hasViews.internalFindViewById(R.id.btn_get_code);
    nextButton = hasViews.internalFindViewById(R.id.btn_ok);
    countdownText = hasViews.internalFindViewById(R.id.tv_get_code_count_down);
    contentView = hasViews.internalFindViewById(R.id.ll_input);
    loadingView = hasViews.internalFindViewById(R.id.pb);
    successView = hasViews.internalFindViewById(R.id.tv_success);
    sendingView = hasViews.internalFindViewById(R.id.pb_get_code);
    {
      View view = sendCodeButton;
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                RegisterPhoneFragment_.this.sendCode();
              }
            });
      }
    }
    {
      View view = nextButton;
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                RegisterPhoneFragment_.this.submit();
              }
            });
      }
    }
    // Called last so all the view fields above are already assigned.
    fillPhoneNumber();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public <T> void putBean(Class<T> key, T value) {
    beans_.put(key, value);
  }

  @Override
  public void handleRegisterResult(final boolean success) {
    if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
      super.handleRegisterResult(success);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        public void run() {
          RegisterPhoneFragment_.super.handleRegisterResult(success);
        }
      }, 0L);
    }
  }

  @Override
  public void navigateNext() {
    // Always posted, even from the main thread, with a 300 ms delay.
    UiThreadExecutor.runTask("", new Runnable() {
      public void run() {
        RegisterPhoneFragment_.super.navigateNext();
      }
    }, 300L);
  }

  @Override
  public void register() {
    // Runs off the main thread. Any Throwable is passed to the default uncaught-exception handler
    // instead of staying inside the executor.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      public void execute() {
        try {
          RegisterPhoneFragment_.super.register();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  /**
   * Obtained through builder(). build attaches the collected arguments before returning the new
   * fragment.
   */
  public static class RegisterPhoneFragmentBuilder_ extends FragmentBuilder<RegisterPhoneFragment_.RegisterPhoneFragmentBuilder_, RegisterPhoneFragment> {

    @Override
    public RegisterPhoneFragment build() {
      RegisterPhoneFragment_ fragment_ = new RegisterPhoneFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }
  }
}
