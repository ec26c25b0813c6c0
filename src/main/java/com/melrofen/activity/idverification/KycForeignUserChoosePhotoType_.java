/*
 * Drives the screen where a foreign user picks a document type to photograph: it reads an optional
 * isKycX flag from the launching intent, inflates the layout, and wires the passport, ID-card and
 * driving-licence rows to openPassport, openIdCard and openDrivingLicence. onCreate registers this
 * activity with its own notifier and loads extras before the superclass runs, so kycX is set
 * before any base-class setup. The later setContentView then calls onViewChanged, which binds
 * views, attaches click handlers and finally calls initViews.
 */
package com.melrofen.activity.idverification;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.melrofen.R;
import androidx.core.app.ActivityCompat;
import com.walletconnect.KycChoosePhotoBaseActivity;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class KycForeignUserChoosePhotoType_
  extends KycChoosePhotoBaseActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{

  public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  public final Map<Class<?>, Object> BEANS_ = new HashMap<Class<?> , Object>();

  /**
   * Launch with intent(context).setKycX(true) and a start call; the flag travels as the "isKycX"
   * extra.
   */
  public static KycForeignUserChoosePhotoType_.IntentBuilder intent(Context context) {
    return new KycForeignUserChoosePhotoType_.IntentBuilder(context);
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
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // Extras are loaded here, before super.onCreate, so the base class already sees the kycX value
    // carried by the intent.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Inflation triggers onViewChanged; without it no click handlers are attached.
    setContentView(R.layout.activity_kyc_foreign_user_choose_photo_type);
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
    // If the layout lacks one of these ids, internalFindViewById returns null and that row simply
    // gets no click handler.
    toolbar = hasViews.internalFindViewById(R.id.tb);
    View view_ll_passport = hasViews.internalFindViewById(R.id.ll_passport);
    View view_ll_id_card = hasViews.internalFindViewById(R.id.ll_id_card);
    View view_ll_driving_licence = hasViews.internalFindViewById(R.id.ll_driving_licence);
    if (view_ll_passport!= null) {
      view_ll_passport.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          KycForeignUserChoosePhotoType_.this.openPassport();
        }

      }
      );
    }
    if (view_ll_id_card!= null) {
      view_ll_id_card.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          KycForeignUserChoosePhotoType_.this.openIdCard();
        }

      }
      );
    }
    if (view_ll_driving_licence!= null) {
      view_ll_driving_licence.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          KycForeignUserChoosePhotoType_.this.openDrivingLicence();
        }

      }
      );
    }
    // Called after all handlers are set, so initViews can rely on the bound toolbar and wired
    // rows.
    initViews();
  }

  @Override
  public void setIntent(Intent newIntent) {
    // Replacing the intent reloads extras, so kycX follows the new intent rather than keeping the
    // value read in onCreate.
    super.setIntent(newIntent);
    loadExtras_();
  }

  public final void loadExtras_() {
    // getExtras is null when the intent carries no extras; then, and when "isKycX" is absent, kycX
    // keeps its current value instead of being reset to false.
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey("isKycX")) {
        kycX = extras_.getBoolean("isKycX");
      }
    }
  }

  public static class IntentBuilder
      extends ActivityIntentBuilder<KycForeignUserChoosePhotoType_.IntentBuilder>
  {

    public Fragment fragment_;
    public androidx.fragment.app.Fragment fragmentSupport_;

    public IntentBuilder(Context context) {
      super(context, KycForeignUserChoosePhotoType_.class);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Support fragment wins over platform fragment, which wins over the context; a plain Context
      // gets startActivity with no request code, since it cannot receive a result.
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
     * Stores the boolean under "isKycX", the key loadExtras_ reads, so a call with true yields
     * kycX == true in the started activity.
     */
    public KycForeignUserChoosePhotoType_.IntentBuilder setKycX(boolean kycX) {
      return super.extra("isKycX", kycX);
    }

  }

}
