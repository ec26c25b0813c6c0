package com.melrofen.activity.tx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.joanzapata.iconify.widget.IconTextView;
import com.melrofen.R;
import com.melrofen.model.TxEt;
import com.walletconnect.ETHTxDetailActivity;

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
 * Binder of ETHTxDetailActivity (written after the other binders of this package, which the
 * annotation processor would generate): views, clicks, extras and the thread hops of its methods.
 */
public final class TxEthDetailActivity_ extends ETHTxDetailActivity implements BeanHolder, HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    public static TxEthIntentBuilder createIntentBuilder(Context context) {
        return new TxEthIntentBuilder(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras_();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_tx_eth_detail);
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
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readExtras_();
    }

    /** An extra overwrites its field only when its key is present. */
    public final void readExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("txHash")) {
                txHash = extras_.getString("txHash");
            }
            if (extras_.containsKey("decimals")) {
                decimals = extras_.getInt("decimals");
            }
            if (extras_.containsKey("coinCode")) {
                coinCode = extras_.getString("coinCode");
            }
            if (extras_.containsKey("tx")) {
                tx = (TxEt) extras_.getSerializable("tx");
            }
            if (extras_.containsKey("page")) {
                page = (Integer) extras_.getSerializable("page");
            }
            if (extras_.containsKey("pageSize")) {
                pageSize = (Integer) extras_.getSerializable("pageSize");
            }
            if (extras_.containsKey("multiSendAmount")) {
                multiSendAmount = (BigInteger) extras_.getSerializable("multiSendAmount");
            }
            if (extras_.containsKey("childIndex")) {
                childIndex = extras_.getInt("childIndex");
            }
            if (extras_.containsKey("isMultiSend")) {
                isMultiSend = extras_.getBoolean("isMultiSend");
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        refreshLayout = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.refreshLayout));
        scrollView = ((ScrollView) hasViews.internalFindViewById(R.id.scroll_view));
        coinIcon = ((IconTextView) hasViews.internalFindViewById(R.id.coinIcon));
        fromContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.fromContainer));
        toContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.toContainer));
        memoContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.memoContainer));
        bottomBar = ((LinearLayout) hasViews.internalFindViewById(R.id.bottomBar));
        titleText = ((TextView) hasViews.internalFindViewById(R.id.titleText));
        hashText = ((TextView) hasViews.internalFindViewById(R.id.hashText));
        confirmationsText = ((TextView) hasViews.internalFindViewById(R.id.confirmationsText));
        amountText = ((TextView) hasViews.internalFindViewById(R.id.amountText));
        timeText = ((TextView) hasViews.internalFindViewById(R.id.timeText));
        fiatText = ((TextView) hasViews.internalFindViewById(R.id.fiatText));
        gasUsedText = ((TextView) hasViews.internalFindViewById(R.id.gasUsedText));
        gasLimitText = ((TextView) hasViews.internalFindViewById(R.id.gasLimitText));
        gasPriceText = ((TextView) hasViews.internalFindViewById(R.id.gasPriceText));
        memoText = ((TextView) hasViews.internalFindViewById(R.id.memoText));
        inputDataText = ((TextView) hasViews.internalFindViewById(R.id.inputDataText));
        blockHashText = ((TextView) hasViews.internalFindViewById(R.id.blockHashText));
        statusText = ((TextView) hasViews.internalFindViewById(R.id.statusText));
        parentTxText = ((TextView) hasViews.internalFindViewById(R.id.parentTxText));
        omniFeeText = ((TextView) hasViews.internalFindViewById(R.id.omniFeeText));
        moreInfoView = ((TextView) hasViews.internalFindViewById(R.id.moreInfoView));
        hexButton = ((Button) hasViews.internalFindViewById(R.id.hexButton));
        stringButton = ((Button) hasViews.internalFindViewById(R.id.stringButton));
        childTxButton = ((Button) hasViews.internalFindViewById(R.id.childTxButton));
        expandButton = ((ImageButton) hasViews.internalFindViewById(R.id.expandButton));
        feeRow = ((LinearLayout) hasViews.internalFindViewById(R.id.feeRow));
        gasUsedRow = ((LinearLayout) hasViews.internalFindViewById(R.id.gasUsedRow));
        gasLimitRow = ((LinearLayout) hasViews.internalFindViewById(R.id.gasLimitRow));
        gasPriceRow = ((LinearLayout) hasViews.internalFindViewById(R.id.gasPriceRow));
        inputDataRow = ((LinearLayout) hasViews.internalFindViewById(R.id.inputDataRow));
        blockHashRow = ((LinearLayout) hasViews.internalFindViewById(R.id.blockHashRow));
        parentTxRow = ((LinearLayout) hasViews.internalFindViewById(R.id.parentTxRow));
        parentTxClickRow = ((LinearLayout) hasViews.internalFindViewById(R.id.parentTxClickRow));
        statusIcon = ((ImageView) hasViews.internalFindViewById(R.id.statusIcon));
        qrImage = ((ImageView) hasViews.internalFindViewById(R.id.qrImage));
        pendingIcon = ((ImageView) hasViews.internalFindViewById(R.id.pendingIcon));
        parentTxArrow = ((ImageView) hasViews.internalFindViewById(R.id.parentTxArrow));
        amountFrame = ((FrameLayout) hasViews.internalFindViewById(R.id.amountFrame));
        pendingFrame = ((FrameLayout) hasViews.internalFindViewById(R.id.pendingFrame));
        {
            View view = hasViews.internalFindViewById(R.id.hexButton);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TxEthDetailActivity_.this.onHexClick();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.stringButton);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TxEthDetailActivity_.this.onStringClick();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.amountFrame);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TxEthDetailActivity_.this.onResendClick();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.pendingFrame);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TxEthDetailActivity_.this.onAccelerateClick();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.expandButton);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TxEthDetailActivity_.this.onShowAmountClick();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.omniFeeText);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TxEthDetailActivity_.this.minerFeeHintClick();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.parentTxClickRow);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TxEthDetailActivity_.this.onParentTxClick();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.moreInfoView);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TxEthDetailActivity_.this.shareScreenshot();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.pendingIcon);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TxEthDetailActivity_.this.onUnconfirmedClick();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.childTxButton);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TxEthDetailActivity_.this.onChildTxListClick();
                    }
                });
            }
        }
        setupRefreshLayout();
        initDetailViews();
    }

    @Override
    public void stopRefreshing() {
        // REUSE: runs at once on the main thread, else posted to it.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            TxEthDetailActivity_.super.stopRefreshing();
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TxEthDetailActivity_.super.stopRefreshing();
            }
        }, 0L);
    }

    @Override
    public void updateConfirmations(final long confirmations) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TxEthDetailActivity_.super.updateConfirmations(confirmations);
            }
        }, 0L);
    }

    @Override
    public void refreshDetails() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TxEthDetailActivity_.super.refreshDetails();
            }
        }, 0L);
    }

    @Override
    public void loadTxDetail() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    TxEthDetailActivity_.super.loadTxDetail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    TxEthDetailActivity_.super.onRefresh();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class TxEthIntentBuilder extends ActivityIntentBuilder<TxEthIntentBuilder> {
        public android.app.Fragment fragment_;
        public androidx.fragment.app.Fragment supportFragment_;

        public TxEthIntentBuilder(Context context) {
            super(context, TxEthDetailActivity_.class);
        }

        public TxEthIntentBuilder txHash(String txHash) {
            return super.extra("txHash", txHash);
        }

        public TxEthIntentBuilder decimals(int decimals) {
            return super.extra("decimals", decimals);
        }

        public TxEthIntentBuilder coinCode(String coinCode) {
            return super.extra("coinCode", coinCode);
        }

        public TxEthIntentBuilder tx(TxEt tx) {
            return super.extra("tx", tx);
        }

        public TxEthIntentBuilder page(Integer page) {
            return super.extra("page", page);
        }

        public TxEthIntentBuilder pageSize(Integer pageSize) {
            return super.extra("pageSize", pageSize);
        }

        public TxEthIntentBuilder multiSendAmount(BigInteger multiSendAmount) {
            return super.extra("multiSendAmount", multiSendAmount);
        }

        public TxEthIntentBuilder childIndex(int childIndex) {
            return super.extra("childIndex", childIndex);
        }

        public TxEthIntentBuilder isMultiSend(boolean isMultiSend) {
            return super.extra("isMultiSend", isMultiSend);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment_ != null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }
    }
}
