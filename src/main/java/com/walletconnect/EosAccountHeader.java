package com.walletconnect;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.activity.eos.EosResDetailActivity;
import com.melrofen.api.service.PriceService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.Currency;
import com.melrofen.model.ExTool;
import com.melrofen.model.eos.AccountInfo;
import com.melrofen.ui.base.CustomCircleProgressBar;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Head of the EOS account page: the balance and its worth in the chosen currency, how much of
 * its CPU, NET and RAM the account uses (a tap opens that resource's detail), and the tools.
 */
@EViewGroup(R.layout.view_eos_account_detail_header)
public class EosAccountHeader extends LinearLayout {
    @ViewById(R.id.pb_cpu)
    public CustomCircleProgressBar cpuProgress;
    @ViewById(R.id.pb_net)
    public CustomCircleProgressBar netProgress;
    @ViewById(R.id.pb_ram)
    public CustomCircleProgressBar ramProgress;
    @ViewById(R.id.tv_coin_code)
    public TextView coinCodeText;
    @ViewById(R.id.tv_balance)
    public TextView balanceText;
    @ViewById(R.id.tv_amount)
    public TextView amountText;
    @ViewById(R.id.tv_exchange)
    public TextView exchangeText;
    @ViewById(R.id.iv_icon)
    public ImageView iconImage;
    @ViewById(R.id.iv_bg)
    public ImageView bgImage;
    @ViewById(R.id.iv_exchange)
    public ImageView exchangeImage;
    @ViewById(R.id.ll_exchange)
    public LinearLayout exchangeLayout;
    @ViewById(R.id.v_tools)
    public FrameLayout toolsContainer;

    public ExToolsView toolsView;

    public EosAccountHeader(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /** The account's balance (in 1/10^4 of the coin), its worth at the price, and its resources. */
    public void bind(Coin coin, AccountInfo info, BigInteger balance, PriceService.PriceResult price) {
        BigDecimal amount = new BigDecimal(balance == null ? BigInteger.ZERO : balance, 4);
        coinCodeText.setText(coin.getSimpleCoincode());
        iconImage.setImageResource(coin.getCoinIcon());
        balanceText.setText(amount.toPlainString());
        if (price != null) {
            amountText.setText(Currency.currentCurrency().faSymbol() + " "
                    + amount.multiply(BigDecimal.valueOf(price.getPrice())).setScale(price.getScale(), RoundingMode.HALF_UP).toPlainString());
        }
        if (info != null) {
            showUsage(cpuProgress, info.getLimit(EosResDetailActivity.ResType.CPU.name()));
            showUsage(netProgress, info.getLimit(EosResDetailActivity.ResType.NET.name()));
            showUsage(ramProgress, info.getLimit(EosResDetailActivity.ResType.RAM.name()));
        }
    }

    /** Percent used, 0 when the limit is unknown. */
    public static void showUsage(CustomCircleProgressBar bar, AccountInfo.Limit limit) {
        if (bar == null) {
            return;
        }
        bar.setMaxProgress(100);
        bar.setProgress(limit == null || limit.getMax() <= 0 ? 0 : (int) Math.min(100, limit.getUsed() * 100 / limit.getMax()));
    }

    @UiThread
    public void bindTools(List<ExTool> tools, ExToolsView.OnToolClickListener onToolClickListener) {
        if (toolsView == null) {
            toolsView = new ExToolsView(getContext());
            toolsContainer.addView(toolsView);
        }
        toolsView.setTools(tools, onToolClickListener);
    }

    public void openResource(EosResDetailActivity.ResType type) {
        if (getContext() instanceof BaseDialogActivity) {
            ((BaseDialogActivity) getContext()).openResDetail(type, null);
        }
    }

    @Click(R.id.pb_cpu)
    public void onCpuClick() {
        openResource(EosResDetailActivity.ResType.CPU);
    }

    @Click(R.id.pb_net)
    public void onNetClick() {
        openResource(EosResDetailActivity.ResType.NET);
    }

    @Click(R.id.pb_ram)
    public void onRamClick() {
        openResource(EosResDetailActivity.ResType.RAM);
    }

    /** Trades the coin on the exchange. */
    @Click(R.id.ll_exchange)
    public void onExchangeClick() {
        if (getContext() instanceof BaseActivity) {
            TradeNavigator.openExchange((BaseActivity) getContext());
        }
    }
}
