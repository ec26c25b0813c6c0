/*
 * Wraps BalanceView so that its view fields are bound after inflation and its display updates run
 * on the Android main thread. The constructor registers this view with its own notifier.
 * onFinishInflate inflates the header layout into the view once, then fires that notifier, which
 * calls onViewChanged to look up child views by id and attach click handlers. Each overridden
 * display method wraps the superclass call in a Runnable handed to UiThreadExecutor with zero
 * delay, so callers on any thread reach the superclass only on the main thread.
 */
package com.melrofen.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.model.ExTool;
import com.melrofen.model.User;
import com.walletconnect.AppPreferences_;
import com.walletconnect.BalanceView;
import com.walletconnect.ExToolsView;

import java.math.BigInteger;
import java.util.List;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CoinFlowHeaderView_
        extends BalanceView
        implements HasViews, OnViewChangedListener {

    /**
     * Stops the layout from being inflated twice if onFinishInflate is called again. It is set
     * before inflating, so a repeated call skips that step.
     */
    public boolean inflated = false;
    /**
     * Per-instance notifier whose only listener is this view. It is fired once, after inflation.
     */
    public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public CoinFlowHeaderView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    @Override
    public void showResources() {
        // Even with zero delay the work goes through the executor, so the superclass method runs
        // on the main thread instead of inside the caller. The arguments are captured as final
        // locals.
        UiThreadExecutor.runTask("", new Runnable() {
                    @Override
                    public void run() {
                        CoinFlowHeaderView_.super.showResources();
                    }
                },
                0L);
    }

    @Override
    public void showBalance(final BigInteger balance, final double price) {
        UiThreadExecutor.runTask("", new Runnable() {
                    @Override
                    public void run() {
                        CoinFlowHeaderView_.super.showBalance(balance, price);
                    }
                },
                0L);
    }

    @Override
    public void setTools(final List<ExTool> tools, final ExToolsView.OnToolClickListener onToolClickListener) {
        UiThreadExecutor.runTask("", new Runnable() {
                    @Override
                    public void run() {
                        CoinFlowHeaderView_.super.setTools(tools, onToolClickListener);
                    }
                },
                0L);
    }

    @Override
    public void showUser(final User user) {
        UiThreadExecutor.runTask("", new Runnable() {
                    @Override
                    public void run() {
                        CoinFlowHeaderView_.super.showUser(user);
                    }
                },
                0L);
    }

    /**
     * Unchecked cast to whatever type the caller assigns. A layout view of a different class fails
     * with ClassCastException at the assignment in onViewChanged, not here.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public final void initialize() {
        // Makes this view's notifier the current one so the registration below lands on it.
        // Whatever notifier was active before is put back afterwards and left unchanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        new AppPreferences_(getContext());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // Adds the header layout's children with this view itself as their parent.
            inflate(getContext(), R.layout.view_coin_flow_header, this);
            // Binds the fields only after the children exist. Before this call every bound field
            // is still unset.
            notifier.notifyViewChanged(this);
        }
        // Runs after binding, so superclass code reached from here already sees the looked-up
        // child views.
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id missing from the layout leaves its field null.
        coinCodeText = hasViews.internalFindViewById(R.id.tv_coin_code);
        balanceText = hasViews.internalFindViewById(R.id.tv_balance);
        amountText = hasViews.internalFindViewById(R.id.tv_amount);
        exchangeText = hasViews.internalFindViewById(R.id.tv_exchange);
        totalRewardsText = hasViews.internalFindViewById(R.id.tv_total_rewards);
        pendingRewardsText = hasViews.internalFindViewById(R.id.tv_pending_rewards);
        contractAddressText = hasViews.internalFindViewById(R.id.tv_contract_address);
        iconView = hasViews.internalFindViewById(R.id.iv_icon);
        exchangeIcon = hasViews.internalFindViewById(R.id.iv_exchange);
        exchangeLayout = hasViews.internalFindViewById(R.id.ll_exchange);
        rewardsView = hasViews.internalFindViewById(R.id.v_rewards);
        toolsContainer = hasViews.internalFindViewById(R.id.v_tools);
        containerView = hasViews.internalFindViewById(R.id.v_container);
        // Click handlers are attached only to views that were found. A missing exchange row or
        // contract-address text simply has no handler.
        View viewLlExchange = exchangeLayout;
        if (viewLlExchange != null) {
            viewLlExchange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CoinFlowHeaderView_.this.onExchangeClick();
                }
            });
        }
        View viewTvContractAddress = contractAddressText;
        if (viewTvContractAddress != null) {
            viewTvContractAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CoinFlowHeaderView_.this.onContractAddressClick();
                }
            });
        }
    }

    @Override
    public void setBalance(final BigInteger balance) {
        // Same main-thread hand-off as the other display methods. A caller that reads state right
        // after setBalance may still see it before the update has run.
        UiThreadExecutor.runTask("", new Runnable() {
                    @Override
                    public void run() {
                        CoinFlowHeaderView_.super.setBalance(balance);
                    }
                },
                0L);
    }

    @Override
    public void setPrice(final double price) {
        UiThreadExecutor.runTask("", new Runnable() {
                    @Override
                    public void run() {
                        CoinFlowHeaderView_.super.setPrice(price);
                    }
                },
                0L);
    }
}
