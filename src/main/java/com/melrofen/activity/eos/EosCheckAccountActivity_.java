/*
 * Extends the account-check screen. A nested intent builder, created from a Context or a support
 * fragment, puts a create-way enum, a referral flag, a coupon id and a coin code into extras, and
 * readExtras copies them into inherited fields. onCreate makes this activity's notifier current,
 * fetches the input method service and reads extras before the base onCreate, then sets the
 * layout. Setting the layout calls onViewChanged, which finds the title, name input, OK button and
 * length label, hooks the OK click and runs init. runInBackground and showOnUiThread move the base
 * bodies onto a worker thread and the UI thread.
 */
package com.melrofen.activity.eos;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.melrofen.R;
import com.walletconnect.EosCheckAccountActivity;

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

public final class EosCheckAccountActivity_  extends EosCheckAccountActivity implements BeanHolder, HasViews, OnViewChangedListener
{
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static class EosCheckAccountIntentBuilder 
        extends ActivityIntentBuilder<EosCheckAccountIntentBuilder>
    {

        public android.app.Fragment fragment_;
        public androidx.fragment.app.Fragment fragmentSupport_;

        public EosCheckAccountIntentBuilder(Context context) {
            super(context, EosCheckAccountActivity_.class);
        }

        /**
         * Uses the fragment's host activity as the context and keeps the fragment, so
         * startForResult returns the result to the fragment. getActivity() is non-null only while
         * the fragment is attached, so build from an attached fragment.
         */
        public EosCheckAccountIntentBuilder(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), EosCheckAccountActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Tries the support fragment first, then the framework fragment, then an Activity context;
         * with a plain Context, no result can come back.
         */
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
         * The enum goes in as a Serializable extra, and readExtras casts it back to CreateWay.
         */
        public EosCheckAccountIntentBuilder withCreateWay(EosCreateAccountDetailActivity.CreateWay createWay) {
            return super.extra("createWay", createWay);
        }

        public EosCheckAccountIntentBuilder withReferral(boolean referral) {
            return super.extra("referral", referral);
        }

        /**
         * Stored as an int and read back with getInt, so the writer and the reader must keep the
         * same type.
         */
        public EosCheckAccountIntentBuilder withCouponId(int couponId) {
            return super.extra("couponId", couponId);
        }

        public EosCheckAccountIntentBuilder withCoinCode(String coinCode) {
            return super.extra("coinCode", coinCode);
        }

    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Fetched before the base onCreate, so the inherited field is already set when the base
        // onCreate and init run.
        inputMethodManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        readExtras();
    }

    @Override
    public<T >T getBean(Class<T> beanName) {
        return ((T) beans.get(beanName));
    }

    @Override
    public<T extends View >T internalFindViewById(int id) {
        return findViewById(id);
    }

    public final void readExtras() {
        // Keys are read only when present, so a missing key keeps the field's earlier value. For
        // example, an intent without "createWay" leaves createWay unchanged. A null bundle changes
        // nothing.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("createWay")) {
                // The cast throws ClassCastException if a different Serializable was stored under
                // this key; a stored null passes through as null.
                this.createWay = ((EosCreateAccountDetailActivity.CreateWay) extras_.getSerializable("createWay"));
            }
            if (extras_.containsKey("referral")) {
                this.referral = extras_.getBoolean("referral");
            }
            if (extras_.containsKey("couponId")) {
                this.couponId = extras_.getInt("couponId");
            }
            if (extras_.containsKey("coinCode")) {
                this.coinCode = extras_.getString("coinCode");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier current for init_ and the base onCreate, then restores
        // the previous one, so registrations made in that window attach here.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Last step: this fires onViewChanged, so init runs after the extras and the input method
        // manager are in place.
        setContentView(R.layout.activity_eos_check_account);
    }

    public final Map<Class<?> , Object> beans = new HashMap<Class<?> , Object>();

    public<T >void putBean(Class<T> beanName, T bean) {
        beans.put(beanName, bean);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the base call has installed the views, so lookups in onViewChanged
        // find the new hierarchy.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A replacement intent updates the extra-backed fields; keys it lacks keep their old
        // values.
        super.setIntent(newIntent);
        readExtras();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Lookups return null for ids missing from the layout, so the click listener is attached
        // only when okButton is non-null.
        toolbar = hasViews.internalFindViewById(R.id.tb);
        titleText = hasViews.internalFindViewById(R.id.tv_title);
        nameInput = hasViews.internalFindViewById(R.id.et_name);
        okButton = hasViews.internalFindViewById(R.id.btn_ok);
        accountLengthText = hasViews.internalFindViewById(R.id.tv_account_length);
        if (okButton!= null) {
            okButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EosCheckAccountActivity_.this.onOkClick();
                }

            }
            );
        }
        // Called after all five view fields are assigned and the OK click handler is hooked up.
        init();
    }

    @Override
    public void runInBackground() {
        // Returns immediately; the base body runs on a background executor, so a caller on the UI
        // thread is not blocked.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {

                    try {
                        EosCheckAccountActivity_.super.runInBackground();
                    } catch (Throwable e) {
                        // A throw on the worker thread goes to the default uncaught-exception
                        // handler instead of vanishing with the task.
                        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                    }
                    
                }
            }
        );
    }

    @Override
    public void showOnUiThread() {
        // Posts the base body to the UI thread, so it may be called from the worker running
        // runInBackground.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {

                    EosCheckAccountActivity_.super.showOnUiThread();
                }
            }

        , 0);
    }

    public static EosCheckAccountIntentBuilder buildIntent(Context context) {
        return new EosCheckAccountIntentBuilder(context);
    }

    /**
     * Pairs with the fragment constructor, so the result is delivered to that fragment's
     * onActivityResult.
     */
    public static EosCheckAccountIntentBuilder buildIntentFromFragment(androidx.fragment.app.Fragment fragment) {
        return new EosCheckAccountIntentBuilder(fragment);
    }

}
