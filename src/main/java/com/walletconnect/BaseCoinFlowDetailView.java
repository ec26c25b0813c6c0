package com.walletconnect;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrofen.R;
import com.melrofen.activity.tx.TxDetailActivity_;
import com.melrofen.activity.tx.TxEthDetailActivity_;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.utils.UnitUtil;
import com.melrofen.model.Tx;
import com.melrofen.model.coin.CoinDetail;
import com.melrofen.util.Utils;

import org.androidannotations.annotations.EViewGroup;

import java.math.BigInteger;

/**
 * A transaction row of a coin's detail page: time, signed amount, counterparty and markers (failure, miner fee,
 * CPFP). A tap opens the transaction's detail (an EVM chain's in the ETH detail).
 */
@EViewGroup(R.layout.list_item_coin_flow_detail)
public class BaseCoinFlowDetailView extends FrameLayout implements View.OnClickListener {
    public AppPreferences_ preferences;

    public TextView dateView, valueView, addressView, moneyDescView, addressDescView, acceleratorView, warningView,
            chainLabelView, cpfpView;
    public ImageView confirmationIcon, addressDetailIcon, avatarIcon;
    public LinearLayout warningLayout, minerFeeLayout, addressLayout;

    public Tx tx;
    public CoinDetail coinDetail;

    public BaseCoinFlowDetailView(Context context) {
        super(context);
        setOnClickListener(this);
    }

    public void bind(Tx tx, CoinDetail coinDetail) {
        this.tx = tx;
        this.coinDetail = coinDetail;
        String code = CoinHelper.getSimpleCode(coinDetail.getCoinCode());
        boolean send = tx.isSend();

        dateView.setText(tx.getLocalTime());
        BigInteger amount = tx.getAmountBig() != null ? tx.getAmountBig() : BigInteger.valueOf(tx.getValue());
        valueView.setText((send ? "-" : "+") + UnitUtil.format(amount.abs(), coinDetail.getDecimal()));
        moneyDescView.setText(getResources().getString(send ? R.string.tx_out_desc_money : R.string.tx_in_desc_money) + " " + code);
        addressDescView.setText(send ? R.string.tx_out_desc_address : R.string.tx_in_desc_address);
        avatarIcon.setImageResource(send ? R.drawable.icon_transfer : R.drawable.icon_receipt);

        String address = send ? counterparty(tx) : tx.getFromAddress();
        addressLayout.setVisibility(Utils.isEmpty(address) ? GONE : VISIBLE);
        addressView.setText(Utils.isEmpty(address) ? null : AddressFormatter.format(address));

        confirmationIcon.setVisibility(tx.isConfirmed() ? GONE : VISIBLE);
        warningLayout.setVisibility(Utils.isEmpty(tx.getErrorMessage()) ? GONE : VISIBLE);
        warningView.setText(tx.getErrorMessage());
        minerFeeLayout.setVisibility(tx.getType() == Tx.Type.MinerFee ? VISIBLE : GONE);
        cpfpView.setVisibility(tx.getType() == Tx.Type.CPFPTx ? VISIBLE : GONE);
        // Nothing in a listed transaction marks it as speedable, so the shortcut stays hidden; the detail
        // screen offers the fee bump.
        acceleratorView.setVisibility(GONE);
        chainLabelView.setVisibility(GONE);
        addressDetailIcon.setVisibility(GONE);
    }

    /** The first output of a sent transaction that isn't the wallet's own (change). */
    public static String counterparty(Tx tx) {
        if (tx.getOutputs() != null) {
            for (Tx.Out out : tx.getOutputs()) {
                if (!out.isMine() && !Utils.isEmpty(out.getAddress())) {
                    return out.getAddress();
                }
            }
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        if (tx == null || coinDetail == null) {
            return;
        }
        String code = coinDetail.getCoinCode();
        // An EVM chain's record or its token's opens the ETH detail, as a Trade records row does.
        Coin coin = Coin.fromValue(code);
        if (coin.isToEthereumTx() || coin.isToEthereumTokenTx()) {
            TxEthDetailActivity_.createIntentBuilder(getContext()).txHash(tx.getTxHash()).coinCode(code).start();
            return;
        }
        TxDetailActivity_.createIntentBuilder(getContext()).setTxHash(tx.getTxHash()).setCoinCode(code).start();
    }

    public void onAcceleratorClick() {
        onClick(this);
    }

    /** Shows why the transaction failed. */
    public void onWarningClick() {
        if (tx == null || Utils.isEmpty(tx.getErrorMessage()) || !(getContext() instanceof BaseDialogActivity)) {
            return;
        }
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.setMessageText(tx.getErrorMessage());
        builder.setPositiveText(getResources().getString(R.string.ok));
        builder.build().show(((BaseDialogActivity) getContext()).getSupportFragmentManager());
    }

    /** Explains that the row is the fee paid in the chain's coin for a token transfer. */
    public void onMinerFeeClick() {
        if (coinDetail == null || !(getContext() instanceof BaseDialogActivity)) {
            return;
        }
        String code = coinDetail.getCoinCode();
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.setMessageText(getResources().getString(R.string.send_miner_fee_tx_des, CoinHelper.getSimpleCode(code), CoinHelper.getTokenChainSimpleCode(code)));
        builder.setPositiveText(getResources().getString(R.string.ok));
        builder.build().show(((BaseDialogActivity) getContext()).getSupportFragmentManager());
    }
}
