/*
 * Backs the personal-details form for foreign users: it takes the country code and name from the
 * launching intent, binds the name, birth date, email, address, postal code, city and country
 * fields, and sends confirm clicks to onConfirmClick. Extras are read before super.onCreate, so
 * countryCode and countryName are ready for base-class setup; the later setContentView binds views
 * and then calls initViews. submitInfo is moved to a background thread and showResult back to the
 * main thread, so the base class can submit off the UI thread and report the outcome safely on it.
 */
package com.melrofen.activity.idverification;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.melrofen.R;
import androidx.core.app.ActivityCompat;
import com.walletconnect.KycInfoBaseActivity;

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

public final class KycForeignUserInfoAuthenticationActivity_
  extends KycInfoBaseActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{

  public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  public final Map<Class<?>, Object> BEANS_ = new HashMap<Class<?> , Object>();

  public static KycForeignUserInfoAuthenticationActivity_.IntentBuilder intent(Context context) {
    return new KycForeignUserInfoAuthenticationActivity_.IntentBuilder(context);
  }

  @Override
  public <T> T getBean(Class<T> clazz) {
    return ((T) BEANS_.get(clazz));
  }

  @Override
  public <T> void putBean(Class<T> clazz, T bean) {
    BEANS_.put(clazz, bean);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return ((T) findViewById(id));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // init_ must run while this notifier is current so the registration lands on it; the previous
    // notifier is restored once the superclass finishes.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(R.layout.activity_kyc_foreign_user_info_authentication);
  }

  public final void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    loadExtras_();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // These fields are null until this runs, so base-class code touching them before the layout is
    // set would see nulls.
    toolbar = hasViews.internalFindViewById(R.id.tb);
    etFirstName = hasViews.internalFindViewById(R.id.et_first_name);
    etMiddleName = hasViews.internalFindViewById(R.id.et_middle_name);
    etLastName = hasViews.internalFindViewById(R.id.et_last_name);
    etDateOfBirth = hasViews.internalFindViewById(R.id.et_date_of_birth);
    etEmail = hasViews.internalFindViewById(R.id.et_email);
    etAddress = hasViews.internalFindViewById(R.id.et_address);
    etPostalCode = hasViews.internalFindViewById(R.id.et_postal_code);
    etCity = hasViews.internalFindViewById(R.id.et_city);
    tvCountry = hasViews.internalFindViewById(R.id.tv_country);
    btnConfirm = hasViews.internalFindViewById(R.id.btn_confirm);
    // The confirm handler is attached only when the button exists in the inflated layout.
    if (btnConfirm!= null) {
      btnConfirm.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          KycForeignUserInfoAuthenticationActivity_.this.onConfirmClick();
        }

      }
      );
    }
    // Runs last, after every field is bound and the confirm handler is set.
    initViews();
  }

  @Override
  public void setIntent(Intent newIntent) {
    // Keeps countryCode and countryName in step with an intent replaced after creation.
    super.setIntent(newIntent);
    loadExtras_();
  }

  public final void loadExtras_() {
    // With no extras bundle, or with a key missing, the matching field keeps its current value; a
    // key present with a null value sets the field to null.
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey("countryCode")) {
        countryCode = extras_.getString("countryCode");
      }
      if (extras_.containsKey("countryName")) {
        countryName = extras_.getString("countryName");
      }
    }
  }

  @Override
  public void showResult(boolean isSuccess, String message) {
    // On the main thread the base method runs at once; from any other thread it is posted to the
    // UI thread with zero delay, so the call returns before the result is shown.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showResult(isSuccess, message);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          KycForeignUserInfoAuthenticationActivity_.super.showResult(isSuccess, message);
        }

      }
      , 0L);
    }
  }

  @Override
  public void submitInfo() {
    // Every call queues the base submitInfo on a background executor and returns at once; results
    // must come back through showResult, which hops to the main thread.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          KycForeignUserInfoAuthenticationActivity_.super.submitInfo();
        } catch (Throwable e) {
          // Errors from the background submit go to the thread's default uncaught-exception
          // handler rather than back to the caller, who has already returned.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    }
    );
  }

  public static class IntentBuilder
      extends ActivityIntentBuilder<KycForeignUserInfoAuthenticationActivity_.IntentBuilder>
  {

    public Fragment fragment_;
    public androidx.fragment.app.Fragment fragmentSupport_;

    public IntentBuilder(Context context) {
      super(context, KycForeignUserInfoAuthenticationActivity_.class);
    }

    /**
     * A non-Activity context starts the screen without a request code, so no result reaches it;
     * fragments and activities do receive one.
     */
    @Override
    public PostActivityStarter startForResult(int requestCode) {
      if (fragmentSupport_!= null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else {
        if (fragment_ != null) {
          fragment_.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
          } else {
            context.startActivity(intent, lastOptions);
          }
        }
      }
      return new PostActivityStarter(context);
    }

    /**
     * Sets the "countryCode" extra read by loadExtras_, for example
     * setCountryCode("DE").setCountryName("Germany") fills both fields.
     */
    public KycForeignUserInfoAuthenticationActivity_.IntentBuilder setCountryCode(String countryCode) {
      return super.extra("countryCode", countryCode);
    }

    public KycForeignUserInfoAuthenticationActivity_.IntentBuilder setCountryName(String countryName) {
      return super.extra("countryName", countryName);
    }

  }

}
