/*
 * Extends EosSendTxActivity so that its slow methods run on a background executor and its
 * view-updating methods run on the main thread. It also binds layout views and click handlers and
 * reads the coinDetail extra from the launching intent. onCreate first installs this activity's
 * own OnViewChangedNotifier so that init_ registers the activity on it. The parent onCreate then
 * runs, and setContentView fires that notifier, which calls onViewChanged to bind fields and then
 * call initViews and initData. IntentBuilder_ builds the launch intent under the same "coinDetail"
 * key that readCoinDetailExtra reads back.
 */
package com.melrofen.activity.send;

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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.PriceService;
import com.melrofen.model.coin.CoinDetail;
import com.walletconnect.AppPreferences_;
import com.walletconnect.EosSendTxActivity;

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

public final class EosSendTxActivity_
    extends EosSendTxActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Owned by this activity: any listener registered while it is the current notifier, as this
     * activity is in init_, is called on every setContentView overload below.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Keyed by class, so one bean per class: a second putBean for the same class replaces the
     * first.
     */
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void transfer(final String accountName, final long mtTimestamp) {
        // This returns at once and the parent runs off the main thread. Any Throwable from the
        // parent goes to the default uncaught exception handler rather than to the caller. checkAccount and
        // loadBalance behave the same way.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    EosSendTxActivity_.super.transfer(accountName, mtTimestamp);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void checkAccount(final String accountName, final long amount) {
        // The call returns before the account check starts, so a main-thread caller is never
        // blocked by it; the arguments are captured as finals for the worker.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    EosSendTxActivity_.super.checkAccount(accountName, amount);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void confirmTransfer(final boolean requireMemo, final long amount, final String account, final String symbol) {
        // Parameters are copied into the posted Runnable, so the parent sees the values as they
        // were at call time even though it runs later.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                EosSendTxActivity_.super.confirmTransfer(requireMemo, amount, account, symbol);
            }

        }, 0);

    }

    @Override
    public void showProgress(final boolean showProgress) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                EosSendTxActivity_.super.showProgress(showProgress);
            }

        }, 0);

    }

    @Override
    public void showPrice(final PriceService.PriceResult priceResult) {
        // On the main thread the parent runs synchronously. From any other thread the call is
        // posted and returns before it runs. confirmTransfer, showProgress, showError, onTransferred, showAmountMoney and onAccountChosen always post, even from the
        // main thread, so they never run before the current call returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showPrice(priceResult);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    EosSendTxActivity_.super.showPrice(priceResult);
                }

            }, 0);
        }

    }

    @Override
    public void showBalance(final String balance, final long tokenId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showBalance(balance, tokenId);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    EosSendTxActivity_.super.showBalance(balance, tokenId);
                }

            }, 0);
        }

    }

    @Override
    public void fillAmount(final String amount, final long tokenId) {
        // Unlike the always-posted methods, a main-thread call here fills the amount before
        // fillAmount returns, so main-thread code after it already sees the new value.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.fillAmount(amount, tokenId);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {


                public void run() {
                    EosSendTxActivity_.super.fillAmount(amount, tokenId);
                }

            }, 0);
        }

    }

    @Override
    public void showError(final RetrofitError error) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                EosSendTxActivity_.super.showError(error);
            }

        }, 0);

    }

    @Override
    public void onTransferred() {
        // Because it is posted, the parent's handling runs only after the current main-thread work
        // ends, never inside the caller's stack.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                EosSendTxActivity_.super.onTransferred();
            }

        }, 0);

    }

    @Override
    public void loadBalance() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    EosSendTxActivity_.super.loadBalance();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void showAmountMoney(final BigInteger amount, final String rate) {
        // The BigInteger and rate string reach the parent unchanged; only the thread they are
        // handled on changes.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                EosSendTxActivity_.super.showAmountMoney(amount, rate);
            }

        }, 0);

    }

    @Override
    public<T >T getBean(Class<T> beanClass) {
        // The cast is unchecked, so the result is null when no bean of that class was put, and a
        // stored value of another type fails with ClassCastException only where the caller assigns
        // it.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T > void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public<T extends android.view.View > T internalFindViewById(int id) {
        // Also used by onViewChanged through HasViews; a wrong target type throws
        // ClassCastException at the caller's assignment, and an id missing from the current layout
        // gives null.
        return ((T) findViewById(id));
    }

    /**
     * Runs before super.onCreate, so prefs and coinDetail are already set when the parent's
     * onCreate runs. registerOnViewChangedListener attaches this activity to whichever notifier is
     * current, which onCreate has just made onViewChangedNotifier_.
     */
    public final void init_(Bundle savedInstanceState) {
        prefs = new AppPreferences_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        InputMethodManager systemService = ((InputMethodManager) getSystemService("input_method"));
        readCoinDetailExtra();
    }

    /**
     * With no extras or no "coinDetail" key, coinDetail keeps its previous value. A key present
     * with a null value sets it to null, and a value of another Serializable type throws
     * ClassCastException.
     */
    public final void readCoinDetailExtra() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("coinDetail")) {
                coinDetail = ((CoinDetail) extras_.getSerializable("coinDetail"));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The parent's handling runs first and for every request code, before this class
        // dispatches the scan and account cases.
        super.onActivityResult(requestCode, resultCode, data);
        Bundle extras;
        switch (requestCode) {
            case  REQUEST_SCAN:
                // A missing result intent or missing extras becomes an empty Bundle, so onScanResult
                // receives a null "result" string instead of the call failing. Request codes other
                // than 5 and 121 are ignored.
                if (data!= null && data.getExtras()!= null) {
                    extras = data.getExtras();
                } else {
                    extras = new Bundle();
                }
                // A cancelled scan also reaches onScanResult, with the scanner's resultCode, so
                // the parent decides what a non-OK code means.
                onScanResult(resultCode, extras.getString("result"));
                break;
            case  REQUEST_ACCOUNT:
                // onAccountChosen is posted to the UI thread, so the parent handling runs after
                // onActivityResult has returned.
                this.onAccountChosen(resultCode);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it displaced, which is restored two steps later so
        // that registrations made outside this onCreate do not land on this activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the parent's onCreate, and the override below fires onViewChangedNotifier_,
        // so fields such as confirmButton are bound only from this point on.
        setContentView(R.layout.activity_eos_send_tx);
    }

    /**
     * A lookup returns null if the layout lacks the id, and listeners are attached only to views
     * that were found. initViews and initData run last, after every field is bound.
     */
    public void onViewChanged(HasViews hasViews) {
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        accountNameText = ((TextView) hasViews.internalFindViewById(R.id.tv_account_name));
        coinCodeText = ((TextView) hasViews.internalFindViewById(R.id.tv_coin_code));
        availableText = ((TextView) hasViews.internalFindViewById(R.id.tv_available));
        amountMoneyText = ((TextView) hasViews.internalFindViewById(R.id.tv_amount_money));
        addressEdit = ((EditText) hasViews.internalFindViewById(R.id.et_address));
        memoEdit = ((EditText) hasViews.internalFindViewById(R.id.et_memo));
        quantityEdit = ((EditText) hasViews.internalFindViewById(R.id.et_quantity));
        amountLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.v_amount));
        addressLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.v_address));
        addressClearButton = ((ImageButton) hasViews.internalFindViewById(R.id.ibtn_address_clear));
        confirmButton = ((Button) hasViews.internalFindViewById(R.id.btn_confirm));
        View view_tv_address_book = hasViews.internalFindViewById(R.id.tv_address_book);
        View view_tv_scan = hasViews.internalFindViewById(R.id.tv_scan);
        View view_tv_all = hasViews.internalFindViewById(R.id.tv_all);
        View view_v_eos_account = hasViews.internalFindViewById(R.id.v_eos_account);
        // Each listener only forwards to a parent handler; a view missing from the layout is
        // skipped without error, leaving that action unreachable.
        if (confirmButton!= null) {
            confirmButton.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    EosSendTxActivity_.this.onConfirmClick();
                }

            });
        }
        if (view_v_eos_account!= null) {
            view_v_eos_account.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    EosSendTxActivity_.this.onEosAccountClick();
                }

            });
        }
        if (view_tv_address_book!= null) {
            view_tv_address_book.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    EosSendTxActivity_.this.onAddressBookClick();
                }

            });
        }
        if (view_tv_scan!= null) {
            view_tv_scan.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    EosSendTxActivity_.this.onScanClick();
                }

            });
        }
        if (view_tv_all!= null) {
            view_tv_all.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    EosSendTxActivity_.this.onAllClick();
                }

            });
        }
        if (coinCodeText!= null) {
            coinCodeText.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    EosSendTxActivity_.this.onCoinCodeClick();
                }

            });
        }
        initViews();
        initData();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every call notifies again, so a second setContentView rebinds all view fields and runs
        // initViews and initData once more.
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
        super.setIntent(newIntent);
        // Rereads the extra so coinDetail follows the new intent; an intent without the key keeps
        // the old coinDetail.
        readCoinDetailExtra();
    }

    @Override
    public void onAccountChosen(final int resultCode) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                EosSendTxActivity_.super.onAccountChosen(resultCode);
            }

        }, 0);

    }

    /**
     * For a plain Context; startForResult then uses the Activity path if the context is an
     * Activity, or else a plain start with no result.
     */
    public static EosSendTxActivity_ .IntentBuilder_ builderFromContext(Context context) {
        return new EosSendTxActivity_ .IntentBuilder_(context);
    }

    public static EosSendTxActivity_ .IntentBuilder_ builderFromFragment(Fragment fragment) {
        return new EosSendTxActivity_ .IntentBuilder_(fragment);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<EosSendTxActivity_ .IntentBuilder_>
    {

        public Fragment supportFragment;
        public android.app.Fragment nativeFragment;

        public IntentBuilder_(Context context) {
            super(context, EosSendTxActivity_ .class);
        }

        /**
         * Stores the value under "coinDetail", the same key readCoinDetailExtra reads back when
         * the activity starts or gets a new intent.
         */
        public EosSendTxActivity_ .IntentBuilder_ coinDetail(CoinDetail coinDetail) {
            return super.extra("coinDetail", coinDetail);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Tried in order: support fragment, framework fragment, Activity context, then any
            // other Context. On that last path requestCode is dropped, so no result comes back to
            // the caller.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (nativeFragment!= null) {
                    nativeFragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned on every path, including the one where no result is expected.
            return new PostActivityStarter(context);
        }

        /**
         * The fragment's activity becomes the context, and because supportFragment is set,
         * startForResult sends the result to the fragment's onActivityResult rather than the
         * activity's. A fragment that is not attached has a null activity.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), EosSendTxActivity_ .class);
            supportFragment = fragment;
        }

    }

}
