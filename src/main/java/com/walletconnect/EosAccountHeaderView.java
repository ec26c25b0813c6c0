/*
 * Builds the EOS account header view in code. The constructor runs init_, which registers this
 * view with its own change notifier. create then calls onFinishInflate, which inflates the header
 * layout into the view once and fires the notifier. The notifier calls onViewChanged, which looks
 * up the progress bars, texts, images and containers into the inherited fields. It also sends
 * clicks on the CPU, NET and RAM bars and on the exchange row to the matching handlers. Tool
 * binding is moved onto the UI thread.
 */
package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.model.ExTool;
import com.melrofen.ui.base.CustomCircleProgressBar;

import java.util.List;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EosAccountHeaderView extends EosAccountHeader
        implements HasViews, OnViewChangedListener {

    /**
     * Guards inflation so the layout is added only once, even if onFinishInflate is reached more
     * than once.
     */
    public boolean initialized = false;
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public EosAccountHeaderView(Context context) {
        super(context);
        init_();
    }

    public static EosAccountHeader create(Context context) {
        EosAccountHeaderView instance = new EosAccountHeaderView(context);
        // A view built with new is not inflated from XML, so the framework does not call
        // onFinishInflate; calling it here triggers inflation and field binding before the view is
        // returned.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void bindTools(final List<ExTool> tools, final ExToolsView.OnToolClickListener onToolClickListener) {
        // Queues the parent's bindTools on the UI thread with an empty task id and no delay, so
        // callers on other threads can bind tools without touching views directly.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                EosAccountHeaderView.super.bindTools(tools, onToolClickListener);
            }
        }, 0L);
    }

    public final void init_() {
        // This view's notifier is swapped in for the duration of registration, so
        // registerOnViewChangedListener attaches the listener to it; the previous notifier is
        // restored afterwards so it is left as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        new AppPreferences_(getContext());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        if (!initialized) {
            initialized = true;
            LinearLayout.inflate(getContext(), R.layout.view_eos_account_detail_header, this);
            // Notifying right after inflation fills the view fields through onViewChanged before
            // super.onFinishInflate runs.
            viewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.cpuProgress = (CustomCircleProgressBar) hasViews.internalFindViewById(R.id.pb_cpu);
        this.netProgress = (CustomCircleProgressBar) hasViews.internalFindViewById(R.id.pb_net);
        this.ramProgress = (CustomCircleProgressBar) hasViews.internalFindViewById(R.id.pb_ram);
        this.coinCodeText = (TextView) hasViews.internalFindViewById(R.id.tv_coin_code);
        this.balanceText = (TextView) hasViews.internalFindViewById(R.id.tv_balance);
        this.amountText = (TextView) hasViews.internalFindViewById(R.id.tv_amount);
        this.exchangeText = (TextView) hasViews.internalFindViewById(R.id.tv_exchange);
        this.iconImage = (ImageView) hasViews.internalFindViewById(R.id.iv_icon);
        this.bgImage = (ImageView) hasViews.internalFindViewById(R.id.iv_bg);
        this.exchangeImage = (ImageView) hasViews.internalFindViewById(R.id.iv_exchange);
        this.exchangeLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_exchange);
        this.toolsContainer = (FrameLayout) hasViews.internalFindViewById(R.id.v_tools);
        // If the layout lacks an id, its field stays null and its listener is skipped instead of
        // throwing.
        if (cpuProgress != null) {
            cpuProgress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EosAccountHeaderView.this.onCpuClick();
                }
            });
        }
        if (netProgress != null) {
            netProgress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EosAccountHeaderView.this.onNetClick();
                }
            });
        }
        if (ramProgress != null) {
            ramProgress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EosAccountHeaderView.this.onRamClick();
                }
            });
        }
        if (exchangeLayout != null) {
            exchangeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EosAccountHeaderView.this.onExchangeClick();
                }
            });
        }
    }
}
