package com.walletconnect;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.bitcoin.utils.UnitUtil;
import com.melrofen.model.ExTool;
import com.melrofen.model.User;
import com.melrofen.model.coin.CoinDetail;
import com.melrofen.util.Utils;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Header of a coin's flow screens: the coin, its balance and fiat value, the exchange entry, the
 * contract address (tap copies it), the exchange tools and, for some chains, a resources or user
 * row.
 */
@EViewGroup(R.layout.view_coin_flow_header)
public class BalanceView extends FrameLayout {

    /** Told what the header wants shown or opened. */
    public interface BalanceViewListener {
        default void onMessage(String message) {
        }

        default void onFeatureClick(String coinCode) {
        }
    }

    @ViewById(R.id.tv_coin_code)
    public TextView coinCodeText;
    @ViewById(R.id.tv_balance)
    public TextView balanceText;
    @ViewById(R.id.tv_amount)
    public TextView amountText;
    @ViewById(R.id.tv_exchange)
    public TextView exchangeText;
    @ViewById(R.id.tv_total_rewards)
    public TextView totalRewardsText;
    @ViewById(R.id.tv_pending_rewards)
    public TextView pendingRewardsText;
    @ViewById(R.id.tv_contract_address)
    public TextView contractAddressText;
    @ViewById(R.id.iv_icon)
    public ImageView iconView;
    @ViewById(R.id.iv_exchange)
    public ImageView exchangeIcon;
    @ViewById(R.id.ll_exchange)
    public View exchangeLayout;
    @ViewById(R.id.v_rewards)
    public View rewardsView;
    @ViewById(R.id.v_tools)
    public ViewGroup toolsContainer;
    @ViewById(R.id.v_container)
    public ViewGroup containerView;

    public CoinDetail coinDetail;
    public BalanceViewListener listener;
    public BigInteger balance;
    public double price;
    public ExToolsView toolsView;

    public BalanceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(CoinDetail coinDetail, BalanceViewListener listener) {
        this.coinDetail = coinDetail;
        this.listener = listener;
        coinCodeText.setText(coinDetail.getSymbol());
        String contract = coinDetail.getContractAddress();
        contractAddressText.setVisibility(Utils.isEmpty(contract) ? View.GONE : View.VISIBLE);
        contractAddressText.setText(Utils.isEmpty(contract) ? "" : AddressFormatter.format(contract));
        exchangeLayout.setVisibility(InstantCoinUtils.isInstantTradeCoin(coinDetail.getCode()) ? View.VISIBLE : View.GONE);
        rewardsView.setVisibility(View.GONE);
        containerView.setVisibility(View.GONE);
    }

    public void hideBalance() {
        balanceText.setVisibility(View.GONE);
        amountText.setVisibility(View.GONE);
    }

    @UiThread
    public void setBalance(BigInteger balance) {
        showBalance(balance, price);
    }

    @UiThread
    public void setPrice(double price) {
        showBalance(balance, price);
    }

    /** The balance in the coin's unit and, with a price above zero, its fiat value. */
    @UiThread
    public void showBalance(BigInteger balance, double price) {
        this.balance = balance;
        this.price = price;
        if (balance == null || coinDetail == null) {
            return;
        }
        balanceText.setText(Utils.formatAmount(UnitUtil.format(balance, coinDetail.getDecimal())));
        if (price > 0) {
            BigDecimal value = new BigDecimal(balance).movePointLeft(coinDetail.getDecimal())
                    .multiply(BigDecimal.valueOf(price)).setScale(2, RoundingMode.HALF_UP);
            amountText.setText(Utils.formatFiat(value));
            amountText.setVisibility(View.VISIBLE);
        } else {
            amountText.setVisibility(View.GONE);
        }
    }

    @UiThread
    public void setTools(List<ExTool> tools, ExToolsView.OnToolClickListener onToolClickListener) {
        if (toolsView == null) {
            toolsView = ExToolsView_.create(getContext());
            toolsContainer.addView(toolsView);
        }
        toolsView.setTools(tools, onToolClickListener);
        toolsContainer.setVisibility(tools == null || tools.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** Shows the resources row of account chains (EOS, TRX); the row's own content is not known. */
    @UiThread
    public void showResources() {
        containerView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the user's row for coins whose balance is held by the app; which of the user's figures
     * it shows is not known, so it shows the user's balance of the coin.
     */
    @UiThread
    public void showUser(User user) {
        if (user == null || coinDetail == null) {
            return;
        }
        rewardsView.setVisibility(View.VISIBLE);
        totalRewardsText.setText(Utils.formatAmount(UnitUtil.format(user.getBalance(), coinDetail.getDecimal())));
        pendingRewardsText.setVisibility(View.GONE);
    }

    @Click(R.id.ll_exchange)
    public void onExchangeClick() {
        if (listener != null && coinDetail != null) {
            listener.onFeatureClick(coinDetail.getCode());
        }
    }

    @Click(R.id.tv_contract_address)
    public void onContractAddressClick() {
        if (coinDetail == null || Utils.isEmpty(coinDetail.getContractAddress())) {
            return;
        }
        ClipboardHelper.copy(coinDetail.getContractAddress());
        if (listener != null) {
            listener.onMessage(getContext().getString(R.string.me_address_copied));
        }
    }
}
