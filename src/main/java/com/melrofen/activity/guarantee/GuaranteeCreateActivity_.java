/*
 * Drives the screen for creating a guarantee order by subclassing GuaranteeCreateActivity and
 * routing its work onto the right threads. Slow steps such as loading balances and rates,
 * building, signing and broadcasting a transaction, and creating the order run as background
 * tasks. Results such as balances, rates, dialogs and errors are queued onto the main thread. In
 * onCreate, preferences and intent extras are loaded before the superclass runs. Setting the
 * layout then binds view fields and click handlers and calls initViews, so superclass code using
 * those fields must run after setContentView.
 */
package com.melrofen.activity.guarantee;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.Butxos;
import com.melrofen.model.CoinAssetsBalance;
import androidx.core.app.ActivityCompat;
import com.walletconnect.AppPreferences_;

import java.math.BigInteger;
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
 * Wraps each overridden method in a call to the matching superclass method. It also serves as the
 * view lookup (HasViews) and the bean store (BeanHolder) for the view-binding and bean code.
 */
public final class GuaranteeCreateActivity_ extends GuaranteeCreateActivity
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Collects listeners registered during init_ and is fired from each setContentView variant,
     * which triggers onViewChanged once the layout exists.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Starting point for building an intent that launches this subclass, not the base activity, so
     * the threading wrappers and view binding apply.
     */
    public static GuaranteeCreateActivityIntentBuilder intent(Context context) {
        return new GuaranteeCreateActivityIntentBuilder(context);
    }

    /**
     * Uses the fragment's host activity as the context and keeps the fragment so startForResult
     * can deliver the result to it.
     */
    public static GuaranteeCreateActivityIntentBuilder intent(Fragment supportFragment) {
        return new GuaranteeCreateActivityIntentBuilder(supportFragment);
    }

    /**
     * Runs the superclass broadcast on a background executor; the caller returns at once, so any
     * result must come back through a UI-thread method such as onCreateResult.
     */
    @Override
    public void broadcastSignedTx(final Butxos unsignedList) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    GuaranteeCreateActivity_.super.broadcastSignedTx(unsignedList);
                } catch (Throwable e) {
                    // Any exception from the background work goes to the thread's default
                    // uncaught-exception handler rather than being swallowed or returned to the
                    // caller.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Queued onto the main thread because the superclass presumably touches views; it is safe to
     * call from the background tasks above.
     */
    @Override
    public void updateAssets(final CoinAssetsBalance assets) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                GuaranteeCreateActivity_.super.updateAssets(assets);
            }
        }, 0L);
    }

    /**
     * Must run before super.onCreate so that prefs and assetsBalance are set when the superclass's
     * onCreate uses them.
     */
    public final void init_(Bundle savedInstanceState) {
        prefs = new AppPreferences_(this);
        // Registers this activity on whichever notifier is current, which onCreate has just
        // swapped to onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    /**
     * Reads the "mAssetBalance" extra written by the builder's assetBalance method into the
     * assetsBalance field.
     */
    public final void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras, or no matching key, assetsBalance keeps its prior value instead of being
        // reset to null.
        if (extras_!= null) {
            if (extras_.containsKey("mAssetBalance")) {
                assetsBalance = ((CoinAssetsBalance) extras_.getSerializable("mAssetBalance"));
            }
        }
    }

    /**
     * Order creation runs off the main thread; errors are routed like those in broadcastSignedTx.
     */
    @Override
    public void createGuaranteeOrder() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    GuaranteeCreateActivity_.super.createGuaranteeOrder();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Receives the computed fee from background work and shows the dialog on the main thread.
     */
    @Override
    public void showConfirmDialog(final BigInteger fee) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                GuaranteeCreateActivity_.super.showConfirmDialog(fee);
            }
        }, 0L);
    }

    /**
     * Signing runs in the background, so the superclass code must not touch views directly.
     */
    @Override
    public void signGuaranteeTx() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    GuaranteeCreateActivity_.super.signGuaranteeTx();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Lets background work report the create outcome and its id back on the main thread.
     */
    @Override
    public void onCreateResult(final boolean success, final long id) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                GuaranteeCreateActivity_.super.onCreateResult(success, id);
            }
        }, 0L);
    }

    @Override
    public void enableSubmitButton() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                GuaranteeCreateActivity_.super.enableSubmitButton();
            }
        }, 0L);
    }

    /**
     * Builds the transaction for the given other-side address in the background.
     */
    @Override
    public void prepareOmniTx(final String otherAddress) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    GuaranteeCreateActivity_.super.prepareOmniTx(otherAddress);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Fetches the rate in the background; the value is expected to return through updateRate.
     */
    @Override
    public void loadRate() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    GuaranteeCreateActivity_.super.loadRate();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Fetches the wallet balance in the background; the value is expected to return through
     * updateBalance.
     */
    @Override
    public void loadWalletBalance() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    GuaranteeCreateActivity_.super.loadWalletBalance();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Switches the coin tab on the main thread so it can be called from any thread.
     */
    @Override
    public void selectCoinTab(final Coin coin) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                GuaranteeCreateActivity_.super.selectCoinTab(coin);
            }
        }, 0L);
    }

    /**
     * API failures raised in background tasks are shown on the main thread.
     */
    @Override
    public void handleApiError(final RetrofitError error) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                GuaranteeCreateActivity_.super.handleApiError(error);
            }
        }, 0L);
    }

    /**
     * Maps a class to its single bean instance; putBean with the same class overwrites the earlier
     * entry.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> clazz) {
        // Returns null when no bean was stored for the class; the cast is unchecked and relies on
        // putBean's typed signature.
        return (T) beans_.get(clazz);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookup used by onViewChanged; it returns null when the id is not in the current layout,
        // which is why the listener wiring checks each view for null.
        return findViewById(id);
    }

    /**
     * Posts the balance to the main thread for display.
     */
    @Override
    public void updateBalance(final BigInteger balance) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                GuaranteeCreateActivity_.super.updateBalance(balance);
            }
        }, 0L);
    }

    /**
     * Posts the USD rate to the main thread for display.
     */
    @Override
    public void updateRate(final double rateUsd) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                GuaranteeCreateActivity_.super.updateRate(rateUsd);
            }
        }, 0L);
    }

    /**
     * Shows the invalid-address feedback on the main thread.
     */
    @Override
    public void showAddressValidationFail() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                GuaranteeCreateActivity_.super.showAddressValidationFail();
            }
        }, 0L);
    }

    /**
     * Swaps in this activity's notifier, runs init_ and the superclass onCreate, then restores the
     * previous notifier.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ registers this activity on the swapped-in notifier, so the registration lands on
        // onViewChangedNotifier_.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier keeps listeners created later, outside this activity,
        // from being registered on this one.
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // The layout is set after super.onCreate, so view fields are still null while the
        // superclass's onCreate runs; onViewChanged fills them here.
        setContentView(R.layout.activity_guarantee_create);
    }

    /**
     * Each setContentView variant notifies after inflating, so views are rebound whenever the
     * content is replaced.
     */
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
     * Assigns each view field from the layout, attaches click handlers, and finally calls
     * initViews, when every field is assigned.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = hasViews.internalFindViewById(R.id.tb);
        coinIcon = hasViews.internalFindViewById(R.id.iv_icon);
        rateIcon = hasViews.internalFindViewById(R.id.iv_rate_question);
        TextView titleText = hasViews.internalFindViewById(R.id.tv_title);
        ruleTipText = hasViews.internalFindViewById(R.id.tv_rules);
        coinNameText = hasViews.internalFindViewById(R.id.tv_coin_code);
        rateText = hasViews.internalFindViewById(R.id.tv_rate);
        balanceText = hasViews.internalFindViewById(R.id.tv_balance);
        uidText = hasViews.internalFindViewById(R.id.tv_myself_uid);
        btcTab = hasViews.internalFindViewById(R.id.tv_btc_fee);
        usdtTab = hasViews.internalFindViewById(R.id.tv_usdt_fee);
        createTipsText = hasViews.internalFindViewById(R.id.tv_tips);
        amountEdit = hasViews.internalFindViewById(R.id.et_quantity);
        uidEdit = hasViews.internalFindViewById(R.id.et_uid);
        payTypeLayout = hasViews.internalFindViewById(R.id.v_rate);
        btcTipLayout = hasViews.internalFindViewById(R.id.v_tx_fee_option);
        agreeCheckBox = hasViews.internalFindViewById(R.id.cb_rule_select);
        pieWalletButton = hasViews.internalFindViewById(R.id.btn_pie_wallet);
        pieBankButton = hasViews.internalFindViewById(R.id.btn_pie_bank);
        submitButton = hasViews.internalFindViewById(R.id.btn_confirm);
        // These views only need click handlers, so they are kept in locals rather than fields.
        View view_v_other_side_uid = hasViews.internalFindViewById(R.id.v_other_side_uid);
        View view_v_coin = hasViews.internalFindViewById(R.id.v_coin);
        View view_v_tx_fee_info = hasViews.internalFindViewById(R.id.v_tx_fee_info);
        View view_tv_history = hasViews.internalFindViewById(R.id.tv_history);
        // Handlers are attached only to views found in the layout; a missing id leaves that action
        // unwired instead of throwing.
        if (pieWalletButton != null) {
            pieWalletButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GuaranteeCreateActivity_.this.onPieWalletClick();
                }
            });
        }
        if (pieBankButton != null) {
            pieBankButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GuaranteeCreateActivity_.this.onPieBankClick();
                }
            });
        }
        if (uidText != null) {
            uidText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GuaranteeCreateActivity_.this.onCopyUidClick();
                }
            });
        }
        if (view_v_other_side_uid != null) {
            view_v_other_side_uid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GuaranteeCreateActivity_.this.onUidRemindClick();
                }
            });
        }
        if (payTypeLayout != null) {
            payTypeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GuaranteeCreateActivity_.this.onRateRemindClick();
                }
            });
        }
        if (view_v_coin != null) {
            view_v_coin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GuaranteeCreateActivity_.this.onSelectCoinClick();
                }
            });
        }
        if (submitButton != null) {
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GuaranteeCreateActivity_.this.onSubmitClick();
                }
            });
        }
        if (view_v_tx_fee_info != null) {
            view_v_tx_fee_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GuaranteeCreateActivity_.this.onFeeRemindClick();
                }
            });
        }
        if (btcTab != null) {
            btcTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GuaranteeCreateActivity_.this.onBtcTabClick();
                }
            });
        }
        if (usdtTab != null) {
            usdtTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GuaranteeCreateActivity_.this.onUsdtTabClick();
                }
            });
        }
        if (view_tv_history != null) {
            view_tv_history.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GuaranteeCreateActivity_.this.onEscrowListClick();
                }
            });
        }
        // Runs after all views and handlers are set, so initViews can rely on the fields being
        // assigned where the layout has them.
        initViews();
    }

    /**
     * Reloads extras so an intent replaced after creation updates assetsBalance; a new intent
     * without the key leaves the old value.
     */
    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        loadExtras();
    }

    /**
     * Stores the bean for later lookup through getBean.
     */
    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    /**
     * Builds the launch intent and chooses how to start it, so a result goes back to the right
     * caller.
     */
    public static class GuaranteeCreateActivityIntentBuilder extends ActivityIntentBuilder<GuaranteeCreateActivityIntentBuilder> {
        public Fragment supportFragment;
        public android.app.Fragment fragmentInstance;

        public GuaranteeCreateActivityIntentBuilder(Context context) {
            super(context, GuaranteeCreateActivity_.class);
        }

        /**
         * Calls fragment.getActivity() at once, so the fragment must be attached to an activity
         * when the builder is made.
         */
        public GuaranteeCreateActivityIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), GuaranteeCreateActivity_.class);
            supportFragment = fragment;
        }

        /**
         * Stores the balance under the same key that loadExtras reads; CoinAssetsBalance must be
         * Serializable for getSerializable to return it.
         */
        public GuaranteeCreateActivityIntentBuilder assetBalance(CoinAssetsBalance assetBalance) {
            return super.extra("mAssetBalance", assetBalance);
        }

        /**
         * Picks the launcher in fixed order: the support fragment, then a platform fragment, then
         * an activity context, and last a plain context.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A support fragment gets the result in its own onActivityResult rather than in the
            // host activity's.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragmentInstance != null) {
                    fragmentInstance.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an activity cannot receive results, so the
                        // activity starts with no request code and nothing is returned.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned after starting so the caller can chain follow-up actions on the same
            // context.
            return new PostActivityStarter(context);
        }
    }

}
