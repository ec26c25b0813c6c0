/*
 * Wraps EosResDetailActivity and fills in its view fields, click handlers, intent extras and
 * threading around it. onCreate makes this instance's notifier current while init registers the
 * activity as a view listener and reads the extras. setContentView then fires onViewChanged, which
 * looks up each view by id, attaches click listeners that call the parent's handlers, and runs
 * initViews, initEvents and init. Each overridden work method either reruns the parent's body on
 * BackgroundExecutor or makes sure it runs on the main thread. IntentBuilder writes the same extra
 * keys that readIntentExtra reads back.
 */
package com.melrofen.activity.eos;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.BooleanResult;
import com.melrofen.api.result.EOSRefunds;
import com.melrofen.api.result.EOSResource;
import com.melrofen.api.service.CoinAssetsService;
import com.melrofen.api.service.EOSService;
import com.melrofen.model.CoinAssetsBalance;
import com.melrofen.model.InstantOrder;
import com.melrofen.model.eos.AccountInfo;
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
 * Implements BeanHolder so beans can be stored per class, HasViews so the notifier can look up
 * views through this activity, and OnViewChangedListener so it is called back once a content view
 * is set.
 */
public final class EosResDetailActivity_ extends EosResDetailActivity implements BeanHolder, HasViews, OnViewChangedListener {
    /**
     * Owned by this activity alone. onCreate makes it the current notifier so the registration in
     * init lands here, and every setContentView overload calls notifyViewChanged on it directly.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backs putBean and getBean. It holds one entry per Class key, and a second put for the same
     * class replaces the first.
     */
    public final Map<Class<?>, Object> onViewChangedNotifierListener_holder_ = new HashMap();

    /**
     * Builds the Intent that opens this activity. The extra keys it writes must stay equal to the
     * keys readIntentExtra looks for, or the values arrive but are never read.
     */
    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {
        /**
         * When non-null, startForResult launches through this platform fragment, passing the
         * request code and the last options, so the result comes back to that fragment.
         */
        public Fragment fragment_;
        /**
         * Checked before fragment_. When non-null it wins, and the launch goes through this
         * support fragment without lastOptions.
         */
        public androidx.fragment.app.Fragment supportFragment_;

        public IntentBuilder(Context context) {
            super(context, EosResDetailActivity_.class);
        }

        /**
         * Stored under the key "coinPathCode" and read back with getString.
         */
        public IntentBuilder coinPathCode(String coinPathCode) {
            return super.extra("coinPathCode", coinPathCode);
        }

        /**
         * The key is "needBuyAmt", not the method name. readIntentExtra uses the same short key
         * and casts the value back to BigInteger.
         */
        public IntentBuilder needBuyAmount(BigInteger needBuyAmount) {
            return super.extra("needBuyAmt", needBuyAmount);
        }

        /**
         * Read back with getSerializable and cast to ResType, so the value must survive
         * serialization into the Bundle.
         */
        public IntentBuilder resType(ResType resType) {
            return super.extra("resType", resType);
        }

        /**
         * Picks the launcher in a fixed order: support fragment, then platform fragment, then an
         * Activity context. For example, with both fragments null and an Activity context,
         * ActivityCompat starts the activity with request code i and lastOptions.
         */
        @Override
        public PostActivityStarter startForResult(int i) {
            androidx.fragment.app.Fragment fragment = this.supportFragment_;
            if (fragment != null) {
                fragment.startActivityForResult(this.intent, i);
            } else {
                android.app.Fragment fragment2 = this.fragment_;
                if (fragment2 != null) {
                    fragment2.startActivityForResult(this.intent, i, this.lastOptions);
                } else {
                    Context context = this.context;
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult((Activity) context, this.intent, i, this.lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive results, so the request
                        // code i is dropped here and no onActivityResult follows.
                        context.startActivity(this.intent, this.lastOptions);
                    }
                }
            }
            // Returned whichever branch ran, so callers can chain a transition call on the same
            // context.
            return new PostActivityStarter(this.context);
        }
    }

    /**
     * Entry point for callers. The builder has to be asked to start (for example through
     * startForResult) before anything is launched.
     */
    public static IntentBuilder createIntentBuilder(Context context) {
        return new IntentBuilder(context);
    }

    /**
     * Called from onCreate before super.onCreate, so the extras and inputMethodManager are already
     * set when the parent's onCreate runs.
     */
    public final void init(Bundle savedInstanceState) {
        new AppPreferences_(this);
        // Registers with whichever notifier is current. It is this instance's only because
        // onCreate swapped it in just before calling init.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // "input_method" is the InputMethodManager service name, so the cast matches what
        // getSystemService returns for it.
        this.inputMethodManager = (InputMethodManager) getSystemService("input_method");
        readIntentExtra();
    }

    /**
     * Copies up to three extras into parent fields. A field is overwritten only when its key is
     * present, so missing keys leave the current value, whether default or from an earlier intent.
     */
    public final void readIntentExtra() {
        Bundle extras = getIntent().getExtras();
        // With no extras at all, none of the three fields is touched.
        if (extras != null) {
            if (extras.containsKey("resType")) {
                // A value under "resType" of another type fails here with a ClassCastException.
                this.resType = (ResType) extras.getSerializable("resType");
            }
            if (extras.containsKey("needBuyAmt")) {
                // The key must match the one IntentBuilder.needBuyAmount writes, "needBuyAmt".
                this.needBuyAmount = (BigInteger) extras.getSerializable("needBuyAmt");
            }
            if (extras.containsKey("coinPathCode")) {
                this.coinPathCode = extras.getString("coinPathCode");
            }
        }
    }

    /**
     * Always posts to the UI thread, even when called on it, so the parent's buyRam runs after the
     * caller returns and never inside it.
     */
    @Override
    public void buyRam(final EOSService.RamPrice ramPrice, final Runnable runnable) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                EosResDetailActivity_.super.buyRam(ramPrice, runnable);
            }
        }, 0);
    }

    /**
     * Queues the parent's calculateStake on BackgroundExecutor and returns at once. The caller
     * gets no signal of when it finishes.
     */
    @Override
    public void calculateStake() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    EosResDetailActivity_.super.calculateStake();
                } catch (Throwable e) {
                    // Anything thrown inside the task is handed to the default uncaught-exception
                    // handler, so it is not lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void clearInputs() {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                EosResDetailActivity_.super.clearInputs();
            }
        }, 0);
    }

    /**
     * Looks up the bean stored for exactly this class and returns null if none was put. The cast
     * is unchecked, so it relies on putBean's typed signature.
     */
    @Override
    public <T> T getBean(Class<T> beanClass) {
        return (T) this.onViewChangedNotifierListener_holder_.get(beanClass);
    }

    /**
     * Runs the parent's handler at once when already on the main thread, and otherwise posts it
     * there without waiting.
     */
    @Override
    public void handleBooleanResult(final BooleanResult booleanResult) {
        // Compares the current thread with the main looper's thread. This choice decides whether
        // the call is synchronous or deferred.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            EosResDetailActivity_.super.handleBooleanResult(booleanResult);
        } else {
            // Posted with zero delay, so it runs on the next main-loop turn after the background
            // caller has moved on.
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    EosResDetailActivity_.super.handleBooleanResult(booleanResult);
                }
            }, 0);
        }
    }

    @Override
    public void handleInstantOrder(final InstantOrder instantOrder) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            EosResDetailActivity_.super.handleInstantOrder(instantOrder);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    EosResDetailActivity_.super.handleInstantOrder(instantOrder);
                }
            }, 0);
        }
    }

    /**
     * Same main-thread rule as handleBooleanResult, so the parent's withdraw handling can touch
     * views. The background side is submitWithdraw.
     */
    @Override
    public void handleWithdraw(final CoinAssetsService.WithdrawInfo info, final BigInteger amount) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            EosResDetailActivity_.super.handleWithdraw(info, amount);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    EosResDetailActivity_.super.handleWithdraw(info, amount);
                }
            }, 0);
        }
    }

    @Override
    public void hideProgress() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            EosResDetailActivity_.super.hideProgress();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    EosResDetailActivity_.super.hideProgress();
                }
            }, 0);
        }
    }

    /**
     * Queues the parent's loadAccount off the main thread, so it may block on network or disk. Any
     * UI update it needs has to go through one of the main-thread wrappers.
     */
    @Override
    public void loadAccount() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    EosResDetailActivity_.super.loadAccount();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Same background wrapper as loadAccount. Two quick calls each queue their own task.
     */
    @Override
    public void loadData() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    EosResDetailActivity_.super.loadData();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Runs on the main thread, directly or by posting, so the parent can update views when data is
     * ready.
     */
    @Override
    public void onDataReady() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            EosResDetailActivity_.super.onDataReady();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    EosResDetailActivity_.super.onDataReady();
                }
            }, 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The parent sees every result first, then this method routes only the three known request
        // codes and ignores any other code.
        super.onActivityResult(requestCode, resultCode, data);
        // Route the result to its handler by request code
        if (requestCode == REQUEST_SCAN) {
            // A result with no data or no extras gets an empty Bundle, so onScanResult receives a
            // null string instead of failing on null data.
            Bundle extras = (data == null || data.getExtras() == null) ? new Bundle() : data.getExtras();
            onScanResult(resultCode, extras.getString("result"));
        } else if (requestCode == REQUEST_ACCOUNT) {
            // Only the result code is passed on. Any Intent data for this request is not read
            // here.
            onSignResult(resultCode);
        } else if (requestCode == REQUEST_PAY) {
            // Same as the account case: only resultCode reaches onPayResult.
            onPayResult(resultCode);
        }
    }

    /**
     * The order is needed. The notifier is swapped in, init registers and reads extras, the
     * parent's onCreate runs, the old notifier is restored, and only then is the layout set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Saves whatever notifier was current so it can be put back. Without the restore, later
        // registrations elsewhere would land on this activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        // After this, static registrations no longer reach onViewChangedNotifier_, but this
        // activity is already registered on it.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout triggers notifyViewChanged, which calls onViewChanged below and
        // binds all views. Until this line the view fields are still unset.
        setContentView(R.layout.activity_eos_res_detail);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // internalFindViewById returns null for an id not in the current layout, so any of these
        // fields may end up null.
        this.toolbar = (Toolbar) hasViews.internalFindViewById(R.id.tb);
        this.tvTitle = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        this.tvPledge = (TextView) hasViews.internalFindViewById(R.id.tv_pledge);
        this.tvRedeemPending = (TextView) hasViews.internalFindViewById(R.id.tv_redeem_pending);
        this.tvUsed = (TextView) hasViews.internalFindViewById(R.id.tv_used);
        this.tvAvailable = (TextView) hasViews.internalFindViewById(R.id.tv_available);
        this.tvAvailableAmount = (TextView) hasViews.internalFindViewById(R.id.tv_available_amount);
        this.tvPledgeBtn = (TextView) hasViews.internalFindViewById(R.id.tv_pledge_btn);
        this.tvRedeemBtn = (TextView) hasViews.internalFindViewById(R.id.tv_redeem_btn);
        this.tvPledgeAmount = (TextView) hasViews.internalFindViewById(R.id.tv_pledge_amount);
        this.tvRemaind = (TextView) hasViews.internalFindViewById(R.id.tv_remaind);
        this.tvPledgeTitle = (TextView) hasViews.internalFindViewById(R.id.tv_pledge_title);
        this.tvRedeemTitle = (TextView) hasViews.internalFindViewById(R.id.tv_redeem_title);
        this.tvRamRate = (TextView) hasViews.internalFindViewById(R.id.tv_ram_rate);
        this.tvRamRateTitle = (TextView) hasViews.internalFindViewById(R.id.tv_ram_rate_title);
        this.tvRefundQuestion = (TextView) hasViews.internalFindViewById(R.id.tv_refund_question);
        TextView textView = (TextView) hasViews.internalFindViewById(R.id.tv_instant_buy_title);
        this.tvInstantBuyDes = (TextView) hasViews.internalFindViewById(R.id.tv_instant_buy_des);
        this.tvSos = (TextView) hasViews.internalFindViewById(R.id.tv_sos);
        this.tvBank = (TextView) hasViews.internalFindViewById(R.id.tv_bank);
        this.tvAlipay = (TextView) hasViews.internalFindViewById(R.id.tv_alipay);
        this.tvPieBank = (TextView) hasViews.internalFindViewById(R.id.tv_pie_bank);
        this.tvBalance = (TextView) hasViews.internalFindViewById(R.id.tv_balance);
        this.btnAllExchange = (TextView) hasViews.internalFindViewById(R.id.btn_all_exchange);
        this.tvCpuIcecream = (TextView) hasViews.internalFindViewById(R.id.tv_cpu_icecream);
        this.tvStakeOwn = (TextView) hasViews.internalFindViewById(R.id.tv_stake_own);
        this.tvStakeOther = (TextView) hasViews.internalFindViewById(R.id.tv_stake_other);
        this.tvTotalStakeTitle = (TextView) hasViews.internalFindViewById(R.id.tv_total_stake_title);
        this.tvUnstakePendingTitle = (TextView) hasViews.internalFindViewById(R.id.tv_unstake_pending_title);
        this.tvOwnStakeTitle = (TextView) hasViews.internalFindViewById(R.id.tv_own_stake_title);
        this.tvOthersStakeTitle = (TextView) hasViews.internalFindViewById(R.id.tv_others_stake_title);
        this.tvPowerUpFee = (TextView) hasViews.internalFindViewById(R.id.tv_power_up_fee);
        this.tvForOthers = (TextView) hasViews.internalFindViewById(R.id.tv_for_others);
        this.tvResTypeName = (TextView) hasViews.internalFindViewById(R.id.tv_res_type_name);
        this.tvPowerUpBalance = (TextView) hasViews.internalFindViewById(R.id.tv_power_up_balance);
        this.etPledge = (EditText) hasViews.internalFindViewById(R.id.et_pledge);
        this.etRedeem = (EditText) hasViews.internalFindViewById(R.id.et_redeem);
        this.etAccount = (EditText) hasViews.internalFindViewById(R.id.et_account);
        this.etInstantBuy = (EditText) hasViews.internalFindViewById(R.id.et_instant_buy);
        this.etPowerUp = (EditText) hasViews.internalFindViewById(R.id.et_power_up);
        this.vPledgeRedeem = (LinearLayout) hasViews.internalFindViewById(R.id.v_pledge_redeem);
        this.vPledgeRedeemValue = (LinearLayout) hasViews.internalFindViewById(R.id.v_pledge_redeem_value);
        this.vRefund = (LinearLayout) hasViews.internalFindViewById(R.id.v_refund);
        this.vPledgeLayout = (LinearLayout) hasViews.internalFindViewById(R.id.v_pledge);
        this.vRedeemLayout = (LinearLayout) hasViews.internalFindViewById(R.id.v_redeem);
        this.vAccount = (LinearLayout) hasViews.internalFindViewById(R.id.v_account);
        LinearLayout linearLayout = (LinearLayout) hasViews.internalFindViewById(R.id.v_instant_trade);
        this.llPieBankBalance = (LinearLayout) hasViews.internalFindViewById(R.id.ll_pie_bank_balance);
        this.vStakeInfo = (LinearLayout) hasViews.internalFindViewById(R.id.v_stake_info);
        this.vPowerUp = (LinearLayout) hasViews.internalFindViewById(R.id.v_power_up);
        this.vBottomBtn = (LinearLayout) hasViews.internalFindViewById(R.id.v_bottom_btn);
        this.vActionTab = (LinearLayout) hasViews.internalFindViewById(R.id.v_action_tab);
        this.vDelegateContent = (LinearLayout) hasViews.internalFindViewById(R.id.v_delegate_content);
        this.refresher = (SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher);
        this.ivAccount = (ImageView) hasViews.internalFindViewById(R.id.iv_account);
        this.btnPowerUp = (Button) hasViews.internalFindViewById(R.id.btn_power_up);
        this.btnDelegate = (Button) hasViews.internalFindViewById(R.id.btn_delegate);
        this.btnLend = (Button) hasViews.internalFindViewById(R.id.btn_lend);
        // These four views are not stored in fields. They are fetched only to attach their click
        // listeners.
        View scanView = hasViews.internalFindViewById(R.id.tv_scan);
        View addressView = hasViews.internalFindViewById(R.id.tv_address);
        View stakedListView = hasViews.internalFindViewById(R.id.tv_staked_list);
        View cpuRentalView = hasViews.internalFindViewById(R.id.tv_cpu_rental);
        // Each listener is attached only if its view was found, so a layout without an id skips
        // that handler instead of throwing.
        if (cpuRentalView != null) {
            cpuRentalView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Calls the parent's handler through super, the same pattern every click
                    // listener below uses.
                    EosResDetailActivity_.super.onCpuRentalClick();
                }
            });
        }
        TextView textView2 = this.tvCpuIcecream;
        if (textView2 != null) {
            textView2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    EosResDetailActivity_.super.onCpuIcecreamClick();
                }
            });
        }
        if (addressView != null) {
            addressView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    EosResDetailActivity_.super.onAddressClick();
                }
            });
        }
        if (scanView != null) {
            scanView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    EosResDetailActivity_.super.onScanClick();
                }
            });
        }
        TextView textView3 = this.tvPledgeBtn;
        if (textView3 != null) {
            textView3.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    EosResDetailActivity_.super.onPledgeBtnClick();
                }
            });
        }
        TextView textView4 = this.tvRedeemBtn;
        if (textView4 != null) {
            textView4.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    EosResDetailActivity_.super.onRedeemBtnClick();
                }
            });
        }
        TextView textView5 = this.tvBank;
        if (textView5 != null) {
            textView5.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    EosResDetailActivity_.super.onBankClick();
                }
            });
        }
        TextView textView6 = this.tvAlipay;
        if (textView6 != null) {
            textView6.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    EosResDetailActivity_.super.onAlipayClick();
                }
            });
        }
        TextView textView7 = this.tvPieBank;
        if (textView7 != null) {
            textView7.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    EosResDetailActivity_.super.onPieBankClick();
                }
            });
        }
        TextView textView8 = this.btnAllExchange;
        if (textView8 != null) {
            textView8.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    EosResDetailActivity_.super.onAllExchangeClick();
                }
            });
        }
        TextView textView9 = this.tvSos;
        if (textView9 != null) {
            textView9.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    EosResDetailActivity_.super.onSosClick();
                }
            });
        }
        LinearLayout linearLayout2 = this.vRefund;
        if (linearLayout2 != null) {
            linearLayout2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    EosResDetailActivity_.super.onRefundClick();
                }
            });
        }
        if (stakedListView != null) {
            stakedListView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    EosResDetailActivity_.super.onStakedListClick();
                }
            });
        }
        Button button = this.btnPowerUp;
        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    EosResDetailActivity_.super.onPowerUpClick();
                }
            });
        }
        Button button2 = this.btnDelegate;
        if (button2 != null) {
            button2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    EosResDetailActivity_.super.onDelegateClick();
                }
            });
        }
        Button button3 = this.btnLend;
        if (button3 != null) {
            button3.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    EosResDetailActivity_.super.onLendClick();
                }
            });
        }
        TextView textView10 = this.tvForOthers;
        if (textView10 != null) {
            textView10.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    EosResDetailActivity_.super.onForOthersClick();
                }
            });
        }
        // Runs only after every field above is assigned, so these hooks can read the views. A
        // later setContentView call runs them again.
        initViews();
        initEvents();
        init();
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        return findViewById(i);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        this.onViewChangedNotifierListener_holder_.put(beanClass, bean);
    }

    /**
     * Background wrapper: returns at once and runs the parent's refreshResource with the captured
     * amount, resource and status on BackgroundExecutor.
     */
    @Override
    public void refreshResource(final long amount, final EOSResource eOSResource, final StatusType statusType) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    EosResDetailActivity_.super.refreshResource(amount, eOSResource, statusType);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Same background pattern as refreshResource, without the EOSResource argument.
     */
    @Override
    public void refreshResourceStatus(final long amount, final StatusType statusType) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    EosResDetailActivity_.super.refreshResourceStatus(amount, statusType);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Queues the parent's refreshStake on BackgroundExecutor. Errors go to the default
     * uncaught-exception handler.
     */
    @Override
    public void refreshStake() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    EosResDetailActivity_.super.refreshStake();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Uses the main-thread rule: direct when already on the main thread, posted otherwise. Callers
     * on background threads return before the UI changes.
     */
    @Override
    public void refreshUi() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            EosResDetailActivity_.super.refreshUi();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    EosResDetailActivity_.super.refreshUi();
                }
            }, 0);
        }
    }

    /**
     * Background wrapper around the parent's reloadData, queued like loadData.
     */
    @Override
    public void reloadData() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    EosResDetailActivity_.super.reloadData();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * The parent's runAfterLoad and the runnable passed to it start from a BackgroundExecutor
     * task, not from the caller's thread.
     */
    @Override
    public void runAfterLoad(final Runnable runnable) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    EosResDetailActivity_.super.runAfterLoad(runnable);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Queues the parent's runOnUi on BackgroundExecutor and returns at once, like the other
     * background wrappers.
     */
    @Override
    public void runOnUi(final Runnable runnable) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    EosResDetailActivity_.super.runOnUi(runnable);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Each setContentView overload notifies after the parent swaps the content, so views and
     * listeners are bound again for the new layout.
     */
    @Override
    public void setContentView(int i) {
        super.setContentView(i);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * A replacement intent is read at once, but only keys present in it overwrite fields, so
     * absent keys keep the values from the earlier intent.
     */
    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        readIntentExtra();
    }

    /**
     * The vararg array is captured as is and handed to the parent on the main thread, directly or
     * by posting.
     */
    @Override
    public void setLoading(final boolean... zArr) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            EosResDetailActivity_.super.setLoading(zArr);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    EosResDetailActivity_.super.setLoading(zArr);
                }
            }, 0);
        }
    }

    /**
     * Runs the parent's setRamAmount with the captured byte count on BackgroundExecutor, off the
     * caller's thread.
     */
    @Override
    public void setRamAmount(final BigInteger bytes) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    EosResDetailActivity_.super.setRamAmount(bytes);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Main-thread wrapper. The account info, liquid balance and pending refunds reach the parent
     * together in one call.
     */
    @Override
    public void showAccountRefunds(final AccountInfo info, final BigInteger liquid, final EOSRefunds pending) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            EosResDetailActivity_.super.showAccountRefunds(info, liquid, pending);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    EosResDetailActivity_.super.showAccountRefunds(info, liquid, pending);
                }
            }, 0);
        }
    }

    /**
     * Shown on the main thread, directly or by posting, so this can be called from the background
     * loaders.
     */
    @Override
    public void showApiError(final RetrofitError retrofitError) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            EosResDetailActivity_.super.showApiError(retrofitError);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    EosResDetailActivity_.super.showApiError(retrofitError);
                }
            }, 0);
        }
    }

    /**
     * Same main-thread rule. If posted, the message appears after the calling task continues.
     */
    @Override
    public void showMessage(final String message) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            EosResDetailActivity_.super.showMessage(message);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    EosResDetailActivity_.super.showMessage(message);
                }
            }, 0);
        }
    }

    /**
     * Same main-thread wrapper as showApiError.
     */
    @Override
    public void showRequestError(final RetrofitError retrofitError) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            EosResDetailActivity_.super.showRequestError(retrofitError);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    EosResDetailActivity_.super.showRequestError(retrofitError);
                }
            }, 0);
        }
    }

    /**
     * Main-thread wrapper for the parent's showToast with the given message and duration.
     */
    @Override
    public void showToast(final String message, final long duration) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            EosResDetailActivity_.super.showToast(message, duration);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    EosResDetailActivity_.super.showToast(message, duration);
                }
            }, 0);
        }
    }

    /**
     * Submits on BackgroundExecutor with the captured info and amount. Its UI-side counterpart is
     * handleWithdraw.
     */
    @Override
    public void submitWithdraw(final CoinAssetsService.WithdrawInfo info, final BigInteger amount) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    EosResDetailActivity_.super.submitWithdraw(info, amount);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Applied on the main thread, directly or by posting, so the parent can write the balance into
     * views.
     */
    @Override
    public void updateBalance(final CoinAssetsBalance coinAssetsBalance) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            EosResDetailActivity_.super.updateBalance(coinAssetsBalance);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    EosResDetailActivity_.super.updateBalance(coinAssetsBalance);
                }
            }, 0);
        }
    }

    /**
     * Background wrapper. The parent's updateNeedAmount runs later with the captured value.
     */
    @Override
    public void updateNeedAmount(final BigInteger need) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    EosResDetailActivity_.super.updateNeedAmount(need);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Same background wrapper as refreshResource, calling the parent's updateResource instead.
     */
    @Override
    public void updateResource(final long amount, final EOSResource eOSResource, final StatusType statusType) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    EosResDetailActivity_.super.updateResource(amount, eOSResource, statusType);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Same background wrapper as refreshResourceStatus, calling the parent's updateResourceStatus.
     */
    @Override
    public void updateResourceStatus(final long amount, final StatusType statusType) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    EosResDetailActivity_.super.updateResourceStatus(amount, statusType);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Always posted to the UI thread, even from the main thread, so the status update runs after
     * the caller returns.
     */
    @Override
    public void updateStatus(final boolean success, final StatusType statusType) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                EosResDetailActivity_.super.updateStatus(success, statusType);
            }
        }, 0);
    }
}
