/*
 * Wraps BithdPinCodeActivity for PIN entry. Before the parent onCreate runs, init_ registers this
 * activity with its own view notifier, fetches the input method service and copies three extras.
 * The extra "pinMatrixRequestType" goes into pinType, "bithdNormalAccountToken" into pinSecret and
 * "bithdFirmwareVersion" into retryCount. Setting the layout afterwards fires onViewChanged, which
 * binds the views and routes taps on the forget text, confirm button and clear button to the
 * parent's handlers before calling initViews. PinCodeIntentBuilder writes the same three keys.
 */
package com.melrofen.bithd.connection;

import com.walletconnect.BithdPinCodeActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.melrofen.R;
import com.melrofen.bithd.view.CircleProgressView;
import com.ixronex.trezor.lib.protobuf.TrezorType;
import androidx.core.app.ActivityCompat;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Opens the PIN entry screen. View fields and click handlers for BithdPinCodeActivity are bound here,
 * and the PIN request type, token and count extras are read from the launching intent.
 */
public final class BithdPinCodeActivity_ extends BithdPinCodeActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * The setContentView overloads notify this notifier; its only listener registered here is this
     * activity, added in init_.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static PinCodeIntentBuilder builderForContext(Context context) {
        return new PinCodeIntentBuilder(context);
    }

    public static PinCodeIntentBuilder builderForFragment(Fragment fragment) {
        return new PinCodeIntentBuilder(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap scopes the registration in init_ to this instance, and the previous
        // notifier is restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Views are bound only from this call on, after the parent onCreate has finished; before
        // it, pinInput and the other view fields are unset.
        setContentView(R.layout.activity_bithd_pincode);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // It is fetched before super.onCreate, so inputMethodManager is already set when the
        // parent onCreate runs.
        inputMethodManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        loadExtras();
    }

    /**
     * Each extra is copied only if its key is present; absent keys, or a null bundle, leave the
     * matching field unchanged.
     */
    public final void loadExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("pinMatrixRequestType")) {
                // The cast relies on the value being a TrezorType.PinMatrixRequestType, which is
                // what setPinMatrixRequestType stores under this key.
                pinType = (TrezorType.PinMatrixRequestType) extras_.getSerializable("pinMatrixRequestType");
            }
            if (extras_.containsKey("bithdNormalAccountToken")) {
                pinSecret = extras_.getString("bithdNormalAccountToken");
            }
            if (extras_.containsKey("bithdFirmwareVersion")) {
                // retryCount is filled from the "bithdFirmwareVersion" key, the same key that
                // setFirmwareVersion writes, so the number passed to the builder arrives here.
                retryCount = extras_.getInt("bithdFirmwareVersion");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id missing from the layout gives a null field here, which is why each listener below
        // is attached only after a null check.
        pinInput = (EditText) hasViews.internalFindViewById(R.id.et_password);
        toolbar = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        promptText = (TextView) hasViews.internalFindViewById(R.id.info);
        warningText = (TextView) hasViews.internalFindViewById(R.id.tv_forget);
        progressView = (CircleProgressView) hasViews.internalFindViewById(R.id.cpv_progress);
        View _id_btn_sure = hasViews.internalFindViewById(R.id.btn_sure);
        View _id_btn_clear = hasViews.internalFindViewById(R.id.btn_clear);
        // The warning text view is itself made clickable; a tap calls onForgetPinClicked.
        if (warningText != null) {
            warningText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BithdPinCodeActivity_.this.onForgetPinClicked();
                }
            });
        }
        if (_id_btn_sure != null) {
            _id_btn_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BithdPinCodeActivity_.this.onConfirmClicked();
                }
            });
        }
        if (_id_btn_clear != null) {
            _id_btn_clear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BithdPinCodeActivity_.this.onClearClicked();
                }
            });
        }
        // initViews runs only once all five view fields and the three listeners are in place.
        initViews();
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
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    /**
     * Beans are keyed by class: storing another instance of the same type overwrites it, and an
     * unknown type reads back as null.
     */
    @Override
    public <T> void putBean(Class<T> beanType, T instance) {
        beans_.put(beanType, instance);
    }

    @Override
    public <T> T getBean(Class<T> beanType) {
        return (T) beans_.get(beanType);
    }

    public static class PinCodeIntentBuilder extends ActivityIntentBuilder<PinCodeIntentBuilder> {

        public android.app.Fragment fragment_;

        public Fragment supportFragment_;

        public PinCodeIntentBuilder(Context context) {
            super(context, BithdPinCodeActivity_.class);
        }

        public PinCodeIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), BithdPinCodeActivity_.class);
            supportFragment_ = fragment;
        }

        /**
         * The firmware value is written under "bithdFirmwareVersion", which loadExtras copies into
         * retryCount.
         */
        public PinCodeIntentBuilder setFirmwareVersion(int firmwareVersion) {
            return super.extra("bithdFirmwareVersion", firmwareVersion);
        }

        public PinCodeIntentBuilder setNormalAccountToken(String normalAccountToken) {
            return super.extra("bithdNormalAccountToken", normalAccountToken);
        }

        public PinCodeIntentBuilder setPinMatrixRequestType(TrezorType.PinMatrixRequestType pinMatrixRequestType) {
            return super.extra("pinMatrixRequestType", pinMatrixRequestType);
        }

    /**
     * The route is chosen in this order: support fragment, platform fragment, an Activity context,
     * then a plain context. Only the last one starts without a result, and it ignores requestCode.
     */
    @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment_ != null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }
    }

}
