/*
 * Wires an address-and-phone form activity onto its base class. A context builder puts an Eth2Gift
 * into the intent, and readIntentExtras copies it into gift, both during onCreate and after any
 * setIntent. Setting the layout triggers onViewChanged, which fills the text, edit, icon and
 * layout fields, attaches the submit, address and clear handlers, and then calls setupViews.
 * submitGift runs on a background thread, while showError and onSubmitSuccess are posted to the
 * main thread. So the base submission runs off the UI thread, and those two base methods run on it
 * whatever thread calls them.
 */
package com.melrofen.activity.eth2;

import com.walletconnect.Eth2GiftActivity;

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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.melrofen.R;
import com.melrofen.model.eth2.Eth2Gift;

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
 * Activity subclass of Eth2GiftActivity that takes an Eth2Gift from the launch intent and binds the form views.
 * It routes showError and onSubmitSuccess to the main thread and submitGift to a background thread.
 */
public final class Eth2GiftActivity_ extends Eth2GiftActivity implements BeanHolder, HasViews, OnViewChangedListener {
    /**
     * Notifier owned by this activity. Every setContentView overload fires it, and it is the
     * current notifier while initActivity registers this activity.
     */
    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    /**
     * Backing store for getBean and putBean, keyed by class; a repeated putBean for a class
     * overwrites the earlier bean.
     */
    public final Map<Class<?>, Object> beans = new HashMap();

    /**
     * Has only a context constructor. fragment and supportFragment stay null unless assigned
     * directly, so startForResult normally takes the context branch.
     */
    public static class Eth2GiftIntentBuilder extends ActivityIntentBuilder<Eth2GiftIntentBuilder> {
        public Fragment fragment;
        public androidx.fragment.app.Fragment supportFragment;

        public Eth2GiftIntentBuilder(Context context) {
            super(context, Eth2GiftActivity_.class);
        }

        /**
         * Stores the gift under "eth2Gift", the key readIntentExtras reads back with
         * getSerializable. A null gift still creates the key, which leaves gift null after
         * reading.
         */
        public Eth2GiftIntentBuilder gift(Eth2Gift eth2Gift) {
            return super.extra("eth2Gift", eth2Gift);
        }

        /**
         * Support fragment first (without lastOptions), then platform fragment, then context. An
         * Activity context starts for a result through ActivityCompat with code i, and any other
         * context uses startActivity, so no result returns and i is ignored.
         */
        @Override
        public PostActivityStarter startForResult(int i) {
            androidx.fragment.app.Fragment fragment = this.supportFragment;
            if (fragment != null) {
                fragment.startActivityForResult(this.intent, i);
            } else {
                Fragment fragment2 = this.fragment;
                if (fragment2 != null) {
                    fragment2.startActivityForResult(this.intent, i, this.lastOptions);
                } else {
                    Context context = this.context;
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult((Activity) context, this.intent, i, this.lastOptions);
                    } else {
                        context.startActivity(this.intent, this.lastOptions);
                    }
                }
            }
            return new PostActivityStarter(this.context);
        }
    }

    /**
     * Entry point for callers with a context; chain gift, then start.
     */
    public static Eth2GiftIntentBuilder intentBuilder(Context context) {
        return new Eth2GiftIntentBuilder(context);
    }

    /**
     * Registers this activity on the current notifier and fetches the input method service by its
     * string name. It then loads gift from the launch intent. The bundle is not used.
     */
    public final void initActivity(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.inputMethodManager = (InputMethodManager) getSystemService("input_method");
        readIntentExtras();
    }

    /**
     * gift is unchanged when there are no extras or no "eth2Gift" key, so an intent without a gift
     * keeps the old one. The cast requires the stored value to be an Eth2Gift or null.
     */
    public final void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras == null || !extras.containsKey("eth2Gift")) {
            return;
        }
        this.gift = (Eth2Gift) extras.getSerializable("eth2Gift");
    }

    /**
     * Returns null for a class that was never put.
     */
    @Override
    public <T> T getBean(Class<T> beanClass) {
        return (T) this.beans.get(beanClass);
    }

    /**
     * Returns null when the current content has no view with id i; the cast is unchecked.
     */
    @Override
    public <T extends View> T internalFindViewById(int i) {
        return (T) findViewById(i);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The notifier swap brackets initActivity's registration, and initActivity runs before
        // super.onCreate so inputMethodManager and gift are already set. setContentView comes last to trigger
        // onViewChanged.
        OnViewChangedNotifier replaceNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        initActivity(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(replaceNotifier);
        setContentView(R.layout.activity_eth2_gift);
    }

    /**
     * Fields stay null for ids the layout lacks. recipientView is looked up by tv_introduce and
     * messageView by tv_remind, so these field names do not match their ids.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        this.toolbar = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        TextView textView = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        this.recipientView = (TextView) hasViews.internalFindViewById(R.id.tv_introduce);
        this.messageView = (TextView) hasViews.internalFindViewById(R.id.tv_remind);
        this.addressView = (TextView) hasViews.internalFindViewById(R.id.tv_address);
        this.phoneClearIcon = (ImageView) hasViews.internalFindViewById(R.id.iv_phone_clear);
        this.addressClearIcon = (ImageView) hasViews.internalFindViewById(R.id.iv_address_clear);
        this.phoneEdit = (EditText) hasViews.internalFindViewById(R.id.et_phone);
        this.addressEdit = (EditText) hasViews.internalFindViewById(R.id.et_address);
        this.submitButton = (Button) hasViews.internalFindViewById(R.id.btn_confirm);
        this.addressLayout = (LinearLayout) hasViews.internalFindViewById(R.id.v_detail_address);
        this.phoneLayout = (LinearLayout) hasViews.internalFindViewById(R.id.v_phone);
        // Each handler is attached only if its view exists. The address text view calls
        // onSelectAddressClick, and the two clear icons call clearPhone and clearAddress.
        Button button = this.submitButton;
        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Eth2GiftActivity_.this.onSubmitClick();
                }
            });
        }
        TextView textView2 = this.addressView;
        if (textView2 != null) {
            textView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Eth2GiftActivity_.this.onSelectAddressClick();
                }
            });
        }
        ImageView imageView = this.phoneClearIcon;
        if (imageView != null) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Eth2GiftActivity_.this.clearPhone();
                }
            });
        }
        ImageView imageView2 = this.addressClearIcon;
        if (imageView2 != null) {
            imageView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Eth2GiftActivity_.this.clearAddress();
                }
            });
        }
        // setupViews runs once all fields and listeners are in place.
        setupViews();
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        this.beans.put(beanClass, bean);
    }

    /**
     * Every overload notifies, so setting content again rebinds fields, re-attaches listeners and
     * calls setupViews again.
     */
    @Override
    public void setContentView(int i) {
        super.setContentView(i);
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    /**
     * Re-reads the extras so a replacement intent's gift replaces the field gift.
     */
    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        readIntentExtras();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    /**
     * Posts the base showError to the main thread with no delay; errorMessage is captured at call
     * time, and this returns before the base method runs.
     */
    @Override
    public void showError(final String errorMessage) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                Eth2GiftActivity_.super.showError(errorMessage);
            }
        }, 0L);
    }

    /**
     * Hands the base submitGift to the background executor and returns at once. address and phone
     * are the values passed in, not values read later from the edit fields.
     */
    @Override
    public void submitGift(final String address, final String phone) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    Eth2GiftActivity_.super.submitGift(address, phone);
                } catch (Throwable e) {
                    // A Throwable from the base submission is passed to the default uncaught
                    // handler with the worker thread, instead of being dropped inside the task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Posts the base onSubmitSuccess to the main thread, so a caller on the submitGift worker does
     * not touch views directly.
     */
    @Override
    public void onSubmitSuccess() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                Eth2GiftActivity_.super.onSubmitSuccess();
            }
        }, 0L);
    }
}
