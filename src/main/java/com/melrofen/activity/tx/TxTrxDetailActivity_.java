/*
 * Presents the details of one transaction. The hash, account id, coin code, unit decimal and index
 * arrive as intent extras, and loading starts without any user action. onCreate copies the extras
 * before the parent's onCreate and sets the layout last, which fires onViewChanged to bind 23
 * views, set three click handlers, call initViews and then startLoading. loadTx runs off the main
 * thread. Its results reach the screen through showTx, showTransactionInfo and stopRefreshing,
 * each of which ends up running on the main thread. IntentBuilder writes the extras under the same
 * keys that readIntentExtras reads.
 */
package com.melrofen.activity.tx;

import androidx.core.app.ActivityCompat;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrofen.R;
import com.melrofen.model.TxEt;
import com.melrofen.trx.protos.Protocol$TransactionInfo;
import com.walletconnect.TxTrxDetailActivity;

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

public final class TxTrxDetailActivity_ extends TxTrxDetailActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Receives the registration made in init_. Every setContentView overload notifies it, which
     * calls onViewChanged.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans keyed by class for getBean and putBean. Putting the same class again replaces the
     * earlier bean.
     */
    public final Map<Class<?>, Object> initializerBeans = new HashMap<>();

    /**
     * Start from here: chain the extra setters, then call start or startForResult.
     */
    public static IntentBuilder intentBuilder(Context context) {
        return new IntentBuilder(context);
    }

    @Override
    public void loadTx() {
        // loadTx runs on a background thread. A Throwable goes to the default uncaught-exception
        // handler because no caller is waiting for it.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            public void execute() {
                try {
                    TxTrxDetailActivity_.super.loadTx();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void showTx(final TxEt transaction) {
        // On the main thread showTx runs inline, before this method returns. From any other thread it
        // is queued and runs later, so the caller must not rely on it having finished.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showTx(transaction);

        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    TxTrxDetailActivity_.super.showTx(transaction);
                }
            }, 0L);
        }
    }

    @Override
    public void showTransactionInfo(final Protocol$TransactionInfo info) {
        // Same main-thread check as showTx: inline on the main thread, queued otherwise.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showTransactionInfo(info);

        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    TxTrxDetailActivity_.super.showTransactionInfo(info);
                }
            }, 0L);
        }
    }

    /**
     * Runs inside the notifier swap in onCreate, so the listener registers on
     * onViewChangedNotifier_. The extras are read before the parent's onCreate can use them.
     */
    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    /**
     * Each field is assigned only when its key exists, so a missing key leaves that field with its
     * prior value. For example, an intent with txHash and txIndex but no unitDecimal updates the
     * first two and leaves unitDecimal as it was.
     */
    public final void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("txHash")) {
                // The key strings must match IntentBuilder's. A mismatched key leaves the field
                // unchanged and raises no error.
                txHash = extras_.getString("txHash");
            }
            if (extras_.containsKey("multisigAccountId")) {
                // Bundle.getInt yields 0 for a value stored under another type. multisigAccountId and unitDecimal then read
                // as 0.
                multisigAccountId = extras_.getInt("multisigAccountId");
            }
            if (extras_.containsKey("coinCode")) {
                coinCode = extras_.getString("coinCode");
            }
            if (extras_.containsKey("unitDecimal")) {
                unitDecimal = extras_.getInt("unitDecimal");
            }
            if (extras_.containsKey("txIndex")) {
                // txIndex travels as a Serializable Integer, so txIndex can be null and is distinct from
                // 0. The builder takes an Integer for the same reason.
                txIndex = ((Integer) extras_.getSerializable("txIndex"));
            }
        }
    }

    @Override
    public<T> T getBean(Class<T> clazz) {
        // Returns null for a class that was never put.
        return ((T) initializerBeans.get(clazz));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches the current content view. Returns null before setContentView or when the id is
        // absent.
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes onViewChangedNotifier_ current during init_ and the parent's onCreate, then
        // restores the previous notifier. Registrations outside this span therefore do not attach
        // to this activity.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set last, so binding, initViews and startLoading happen after the parent's onCreate,
        // with the extras already in fields.
        setContentView(R.layout.activity_tx_trx_detail);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null if the layout lacks that id. The click handlers below are set
        // only on non-null views.
        titleText = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        hashText = ((TextView) hasViews.internalFindViewById(R.id.tv_hash));
        dateText = ((TextView) hasViews.internalFindViewById(R.id.tv_date));
        valueText = ((TextView) hasViews.internalFindViewById(R.id.itv_value));
        netFeeTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_net_fee_title));
        netFeeText = ((TextView) hasViews.internalFindViewById(R.id.tv_net_fee));
        energyFeeTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_energy_fee_title));
        energyFeeText = ((TextView) hasViews.internalFindViewById(R.id.tv_energy_fee));
        statusText = ((TextView) hasViews.internalFindViewById(R.id.tv_tx_status));
        errorText = ((TextView) hasViews.internalFindViewById(R.id.tv_error_info));
        memoText = ((TextView) hasViews.internalFindViewById(R.id.tv_memo));
        feeDesText = ((TextView) hasViews.internalFindViewById(R.id.tv_fee_des));
        feeQuestionIcon = ((ImageView) hasViews.internalFindViewById(R.id.iv_fee_question));
        inputsLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_inputs));
        outputsLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_output));
        resourceTitleRow = ((LinearLayout) hasViews.internalFindViewById(R.id.v_resource_title));
        resourceValueRow = ((LinearLayout) hasViews.internalFindViewById(R.id.v_resource_value));
        memoRow = ((LinearLayout) hasViews.internalFindViewById(R.id.v_memo));
        feeDesRow = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_fee_des));
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.tb));
        scrollView = ((ScrollView) hasViews.internalFindViewById(R.id.scroll_view));
        refresher = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refresher));
        coinDetailButton = ((FrameLayout) hasViews.internalFindViewById(R.id.fl_coin_detail));
        // The share button is held only in this local variable and is not stored in a field.
        View view = hasViews.internalFindViewById(R.id.ibtn_share);
        if (feeDesRow!= null) {
            feeDesRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TxTrxDetailActivity_.this.onFeeDesClick();
                }
            });
        }
        if (coinDetailButton!= null) {
            coinDetailButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TxTrxDetailActivity_.this.onCoinDetailClick();
                }
            });
        }
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TxTrxDetailActivity_.this.onShareClick();
                }
            });
        }
        // initViews and then startLoading run only after every field above is bound and the listeners are set.
        initViews();
        startLoading();
    }

    @Override
    public<T> void putBean(Class<T> clazz, T bean) {
        initializerBeans.put(clazz, bean);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The parent sets the content first, so onViewChanged finds the new views. Each call also
        // reruns initViews and startLoading, so calling any overload again starts another load.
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
    public void setIntent(Intent newIntent) {
        // Values from the new intent replace field values key by key. No views are rebound and no
        // load is started here.
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public void stopRefreshing() {
        // Same main-thread check as showTx.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.stopRefreshing();

        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    TxTrxDetailActivity_.super.stopRefreshing();
                }
            }, 0L);
        }
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<TxTrxDetailActivity_.IntentBuilder>
    {

        /**
         * Optional launch sources. startForResult prefers the support fragment, then this
         * fragment, then the context.
         */
        public Fragment fragment;
        public androidx.fragment.app.Fragment supportFragmentFragment;

        public IntentBuilder(Context context) {
            super(context, TxTrxDetailActivity_.class);
        }

        public TxTrxDetailActivity_.IntentBuilder coinCode(String coinCode) {
            return super.extra("coinCode", coinCode);
        }

        /**
         * Written as an int, to match the getInt read in readIntentExtras.
         */
        public TxTrxDetailActivity_.IntentBuilder multisigAccountId(int multisigAccountId) {
            return super.extra("multisigAccountId", multisigAccountId);
        }

        public TxTrxDetailActivity_.IntentBuilder txHash(String txHash) {
            return super.extra("txHash", txHash);
        }

        /**
         * Takes an Integer, so null can be passed. The key is still present, so readIntentExtras
         * sets txIndex to null.
         */
        public TxTrxDetailActivity_.IntentBuilder txIndex(Integer txIndex) {
            return super.extra("txIndex", txIndex);
        }

        public TxTrxDetailActivity_.IntentBuilder unitDecimal(int unitDecimal) {
            return super.extra("unitDecimal", unitDecimal);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Only the support-fragment path omits lastOptions.
            if (supportFragmentFragment!= null) {
                supportFragmentFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context),intent, requestCode,lastOptions);
                    } else {
                        // This path has no request code, so the caller gets no result for
                        // requestCode.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
