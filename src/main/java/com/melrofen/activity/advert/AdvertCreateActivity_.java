/*
 * Extends AdvertCreateActivity with the wiring it needs at runtime. A CreateIntentBuilder puts an
 * Ad and a Coin into the launching intent under the "ad" and "coin" extras, and readExtras copies
 * them back into editAd and coin. onCreate registers the activity on its own
 * OnViewChangedNotifier, reads the extras, runs the parent's onCreate and then sets the layout.
 * Setting the layout triggers onViewChanged, which binds the view fields, attaches click listeners
 * and calls afterViews. createAd, updateAd, deleteAd and the load methods are moved onto a
 * BackgroundExecutor thread, while view updates and error or result handling run on the main
 * thread.
 */
package com.melrofen.activity.advert;

import com.walletconnect.AdvertCreateActivity;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.AdPost;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.Ad;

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
 * Subclass of AdvertCreateActivity that reads launch extras, binds views and click listeners, and moves each
 * overridden method onto a background thread or the main thread.
 */
public final class AdvertCreateActivity_ extends AdvertCreateActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Notifier owned by this activity. init_ registers the activity on it, and every
     * setContentView variant fires it, so onViewChanged runs after each content change.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Store behind getBean and putBean, keyed by class, so each class maps to at most one object.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    /**
     * Builder whose only receiver is the given Context; startForResult treats it as an Activity
     * when it is one.
     */
    public static CreateIntentBuilder intent(Context context) {
        return new CreateIntentBuilder(context);
    }

    /**
     * Keeps the support fragment, so startForResult delivers the result to that fragment instead
     * of its host activity.
     */
    public static CreateIntentBuilder intent(Fragment supportFragment) {
        return new CreateIntentBuilder(supportFragment);
    }

    @Override
    public void updateAd(final AdPost adPost, final Ad ad) {
        // The parent's updateAd runs on a BackgroundExecutor thread, and this call returns at once.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    AdvertCreateActivity_.super.updateAd(adPost, ad);
                } catch (Throwable e) {
                    // Any Throwable from the parent, including runtime exceptions, goes to the
                    // process-wide default handler instead of dying silently with the worker task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void finishWithResult(final boolean refresh) {
        // UiThreadExecutor.runTask always posts to the main looper, even when called on the main
        // thread. The caller returns before the parent's finishWithResult runs.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AdvertCreateActivity_.super.finishWithResult(refresh);
            }
        }, 0L);
    }

    @Override
    public void loadMarketExchanges() {
        // Returns before the parent's loadMarketExchanges has run, so loaded data is not available
        // when this call returns.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    AdvertCreateActivity_.super.loadMarketExchanges();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void showDeleteError(final String msg) {
        // On the main thread the parent runs inline and the error shows before this returns; from
        // any other thread it is posted and runs later.
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            super.showDeleteError(msg);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    AdvertCreateActivity_.super.showDeleteError(msg);
                }
            }, 0L);
        }
    }

    @Override
    public void onMarketLoaded() {
        // Can be called from a loader thread, because the parent's onMarketLoaded is then moved to
        // the main thread.
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            super.onMarketLoaded();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    AdvertCreateActivity_.super.onMarketLoaded();
                }
            }, 0L);
        }
    }

    @Override
    public void retryAfterPriceUpdate(final Ad ad, final AdPost post, final boolean shouldDeleteAfterSubmit) {
        // Like finishWithResult, this is always posted rather than run inline.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AdvertCreateActivity_.super.retryAfterPriceUpdate(ad, post, shouldDeleteAfterSubmit);
            }
        }, 0L);
    }

    @Override
    public void handleSubmitError(final RetrofitError ex, final Ad ad, final AdPost post, final boolean shouldDeleteAfterSubmit) {
        // Uses the same main-thread check as showDeleteError. All four arguments are final, so the
        // posted Runnable sees the values passed in.
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            super.handleSubmitError(ex, ad, post, shouldDeleteAfterSubmit);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    AdvertCreateActivity_.super.handleSubmitError(ex, ad, post, shouldDeleteAfterSubmit);
                }
            }, 0L);
        }
    }

    /**
     * Must run before super.onCreate and while onViewChangedNotifier_ is the current static
     * notifier, so the registration lands on this activity's own notifier.
     */
    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The system service for INPUT_METHOD_SERVICE is an InputMethodManager, so this cast
        // holds.
        inputMethodManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        readExtras();
    }

    // Copies the optional "ad" and "coin" extras of the launching intent into the activity.
    public final void readExtras() {
        // getExtras returns null when the intent carries no extras; editAd and coin then keep
        // their current values.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("ad")) {
                // A value of another type under "ad" throws ClassCastException here, and a null
                // value under the key sets editAd to null.
                this.editAd = ((Ad) extras_.getSerializable("ad"));
            }
            if (extras_.containsKey("coin")) {
                this.coin = ((Coin) extras_.getSerializable("coin"));
            }
        }
    }

    @Override
    public void loadCurrencies() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    AdvertCreateActivity_.super.loadCurrencies();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void loadCoinBalances() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    AdvertCreateActivity_.super.loadCoinBalances();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void loadOrderVolLimit() {
        // Returns before the parent's loadOrderVolLimit has run.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    AdvertCreateActivity_.super.loadOrderVolLimit();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void deleteAd() {
        // The parent's deleteAd runs off the main thread. onDeleteSuccess and showDeleteError can
        // be called from that thread because each moves itself to the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    AdvertCreateActivity_.super.deleteAd();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void refreshViews() {
        // Runs inline on the main thread and is posted from any other thread, so background tasks
        // can call it directly.
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            super.refreshViews();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    AdvertCreateActivity_.super.refreshViews();
                }
            }, 0L);
        }
    }

    @Override
    public void updateBalanceText() {
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            super.updateBalanceText();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    AdvertCreateActivity_.super.updateBalanceText();
                }
            }, 0L);
        }
    }

    @Override
    public void renderPaymentMethods() {
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            super.renderPaymentMethods();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    AdvertCreateActivity_.super.renderPaymentMethods();
                }
            }, 0L);
        }
    }

    @Override
    public void onDeleteSuccess() {
        if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
            super.onDeleteSuccess();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    AdvertCreateActivity_.super.onDeleteSuccess();
                }
            }, 0L);
        }
    }

    @Override
    public <T> T getBean(Class<T> key) {
        // Unchecked cast. It returns null for a class that was never put, and it is only as
        // correct as the matching putBean.
        return (T) beans_.get(key);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when the current content view has no view with this id, which is why
        // onViewChanged checks each view before attaching a listener.
        return findViewById(id);
    }

    @Override
    public void createAd(final AdPost adPost, final Ad ad) {
        // As with updateAd, the parent's createAd runs on a background thread and this call
        // returns at once.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    AdvertCreateActivity_.super.createAd(adPost, ad);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier the static current one and keeps the previous one, so
        // registerOnViewChangedListener in init_ targets onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras and inputMethodManager are set before super.onCreate runs, so the parent's onCreate can already
        // read editAd, coin and inputMethodManager.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier keeps later registrations by other objects off this
        // activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the notifier is restored. Its notifyViewChanged binds every view
        // field and then calls afterViews.
        setContentView(R.layout.activity_ad_create);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        // Replaces any bean already stored under the same class.
        beans_.put(key, value);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires only after the view tree is in place, so onViewChanged finds the new layout's
        // views. Calling any setContentView again rebinds every field, reattaches the listeners
        // and runs afterViews again.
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
    public void setIntent(Intent newIntent) {
        // readExtras runs on the new intent, and keys missing from it leave the old values. For
        // example, a new intent carrying only "coin" keeps the earlier editAd.
        super.setIntent(newIntent);
        readExtras();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are assigned even when the lookup returns null, so a layout without one of these
        // ids leaves that field null.
        toolbar = hasViews.internalFindViewById(R.id.tb);

        titleText = hasViews.internalFindViewById(R.id.tv_title);
        buyTab = hasViews.internalFindViewById(R.id.tv_buy);
        sellTab = hasViews.internalFindViewById(R.id.tv_sell);
        coinNameText = hasViews.internalFindViewById(R.id.tv_coin);
        currencyTitleText = hasViews.internalFindViewById(R.id.tv_currency_title);
        currencyValueText = hasViews.internalFindViewById(R.id.tv_currency);
        paymentHintText = hasViews.internalFindViewById(R.id.tv_pay_way_empty);
        autoReplyView = hasViews.internalFindViewById(R.id.tv_auto_reply);
        editModeText = hasViews.internalFindViewById(R.id.tv_delete);

        balanceText = hasViews.internalFindViewById(R.id.tv_pie_bank_balance);
        contentLayout = hasViews.internalFindViewById(R.id.rl_choose_coin);
        paymentContainer = hasViews.internalFindViewById(R.id.ll_pay_way);
        sellContainer = hasViews.internalFindViewById(R.id.ll_pie_bank_balance);
        priceView = hasViews.internalFindViewById(R.id.v_ad_price);
        coinIcon = hasViews.internalFindViewById(R.id.itv_coin_iconfont);
        amountEdit = hasViews.internalFindViewById(R.id.et_vol_min);
        maxAmountEdit = hasViews.internalFindViewById(R.id.et_vol_max);
        descriptionEdit = hasViews.internalFindViewById(R.id.et_ads_info);
        autoSwitch = hasViews.internalFindViewById(R.id.sb_activate);
        // These five views are kept only as locals for their listeners and are not stored as
        // fields.
        View view = hasViews.internalFindViewById(R.id.tv_save);
        View viewCurrency = hasViews.internalFindViewById(R.id.ll_currency);
        View viewAutoReply = hasViews.internalFindViewById(R.id.ll_auto_reply);
        View viewPaymentWay = hasViews.internalFindViewById(R.id.ll_payment_way);
        View viewAdsInfo = hasViews.internalFindViewById(R.id.ll_ads_info);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tv_save view is wired to onRefreshClick.
                    AdvertCreateActivity_.this.onRefreshClick();
                }
            });
        }

        if (buyTab != null) {
            buyTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdvertCreateActivity_.this.onBuyClick();
                }
            });
        }
        if (sellTab != null) {
            sellTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdvertCreateActivity_.this.onSellClick();
                }
            });
        }
        if (contentLayout != null) {
            contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The coin row and the currency row both call onSelectClick with the clicked view, which
                    // is the only way onSelectClick can tell them apart.
                    AdvertCreateActivity_.this.onSelectClick(view);
                }
            });
        }

        if (viewCurrency != null) {
            viewCurrency.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdvertCreateActivity_.this.onSelectClick(view);
                }
            });
        }
        if (viewAutoReply != null) {
            viewAutoReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdvertCreateActivity_.this.openAutoReply();
                }
            });
        }
        if (viewPaymentWay != null) {
            viewPaymentWay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdvertCreateActivity_.this.openPaymentWays();
                }
            });
        }

        if (viewAdsInfo != null) {
            viewAdsInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdvertCreateActivity_.this.focusDescription();
                }
            });
        }
        // tv_delete, held in editModeText, triggers onDeleteClick.
        if (editModeText != null) {
            editModeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdvertCreateActivity_.this.onDeleteClick();
                }
            });
        }
        // afterViews runs only after every field above is assigned and every listener is attached.
        afterViews();
    }

    /**
     * Builds the launching intent for AdvertCreateActivity_; the extras added here are the ones
     * readExtras later reads.
     */
    public static class CreateIntentBuilder extends ActivityIntentBuilder<CreateIntentBuilder> {

        public android.app.Fragment fragment;
        public Fragment supportFragment;

        public CreateIntentBuilder(Context context) {
            super(context, AdvertCreateActivity_.class);
        }

        public CreateIntentBuilder(Fragment fragment) {
            // Takes its context from fragment.getActivity(), so the fragment must be attached to
            // an activity when the builder is made.
            super(fragment.getActivity(), AdvertCreateActivity_.class);
            supportFragment = fragment;
        }

        public CreateIntentBuilder withAd(Ad ad) {
            // The key "ad" must match the one readExtras looks up, or the ad is silently ignored.
            return super.extra("ad", ad);
        }

        public CreateIntentBuilder withCoin(Coin coin) {
            return super.extra("coin", coin);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The receiver is chosen in order: support fragment, then platform fragment, then an
            // Activity context. For example, a builder made by intent(fragment) always takes the
            // first branch.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // With a non-Activity context the screen starts without a result, so
                        // requestCode is not used.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }
    }

}
