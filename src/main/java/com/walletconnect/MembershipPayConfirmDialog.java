package com.walletconnect;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.melrofen.R;
import com.melrofen.model.membership.MembershipInfo;

import java.math.BigInteger;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Confirms paying for a membership plan (type: 0 monthly, else annual) with payCoin: the amount,
 * the miner fee (feeAmount) paid in the parent chain coin (isParentFee) or, where the coin allows
 * it, in the coin itself, and the paying address. OK needs the rules ticked.
 */
@EFragment(R.layout.dialog_membership_payment)
public class MembershipPayConfirmDialog extends BaseBottomDialog {

    public interface Listener {
        void onError(String message);

        /** coinCode is the paying coin; useDefaultTx is true when the fee is paid in the parent coin. */
        void onConfirm(String coinCode, boolean useDefaultTx);

        void onFeeHelp();
    }

    @FragmentArg
    public MembershipInfo.PayCoin payCoin;
    @FragmentArg
    public boolean isParentFee;
    @FragmentArg
    public BigInteger amount;
    @FragmentArg
    public BigInteger feeAmount;
    @FragmentArg
    public int type;

    @ViewById(R.id.tv_amount)
    public TextView tvAmount;
    @ViewById(R.id.tv_miner_fee)
    public TextView tvMinerFee;
    @ViewById(R.id.tv_parent_coin_fee)
    public TextView tvParentCoinFee;
    @ViewById(R.id.tv_coin_fee)
    public TextView tvCoinFee;
    @ViewById(R.id.tv_from)
    public TextView tvFrom;
    @ViewById(R.id.tv_ok)
    public TextView tvOk;
    @ViewById(R.id.tv_trx_res_tip)
    public TextView tvTrxResTip;
    @ViewById(R.id.tv_service_name)
    public TextView tvServiceName;
    @ViewById(R.id.tv_fee_tips)
    public TextView tvFeeTips;
    @ViewById(R.id.tv_fee_name)
    public TextView tvFeeName;
    @ViewById(R.id.tv_rule)
    public TextView tvRule;
    @ViewById(R.id.cb_rule)
    public CheckBox cbRule;
    @ViewById(R.id.v_tx_fee_option)
    public LinearLayout vTxFeeOption;
    @ViewById(R.id.v_container)
    public LinearLayout vContainer;
    @ViewById(R.id.v_from)
    public LinearLayout vFrom;
    @ViewById(R.id.v_miner_fee)
    public LinearLayout vMinerFee;
    @ViewById(R.id.v_rule)
    public LinearLayout vRule;

    public Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void show(FragmentManager manager) {
        show(manager, getClass().getSimpleName());
    }

    @AfterViews
    public void initViews() {
        updateView();
    }

    @UiThread
    public void updateView() {
        if (payCoin == null) {
            return;
        }
        String coinCode = payCoin.getCoinCode();
        String feeCode = isParentFee ? CoinHelper.getTokenChainCode(coinCode) : coinCode;
        tvServiceName.setText(type == 0 ? R.string.membership_monthly_payment : R.string.membership_annual_payment);
        tvAmount.setText(CoinHelper.formatAmount(amount == null ? BigInteger.ZERO : amount, payCoin.getUnitDecimal())
                + " " + payCoin.getDisplayCode());
        vMinerFee.setVisibility(feeAmount == null ? View.GONE : View.VISIBLE);
        if (feeAmount != null) {
            tvMinerFee.setText(CoinHelper.formatAmount(feeAmount, isParentFee ? CoinHelper.getDecimals(feeCode) : payCoin.getUnitDecimal())
                    + " " + CoinHelper.getSimpleCode(feeCode));
        }
        // The fee may be paid in the coin itself only where the coin allows it.
        vTxFeeOption.setVisibility(payCoin.isSupportCoinFee() ? View.VISIBLE : View.GONE);
        tvParentCoinFee.setSelected(isParentFee);
        tvCoinFee.setSelected(!isParentFee);
        String from = CoinAddressChecker.getStoredAddress(coinCode);
        vFrom.setVisibility(from == null ? View.GONE : View.VISIBLE);
        tvFrom.setText(from);
        tvTrxResTip.setVisibility(CoinHelper.isTrxChain(coinCode) && isParentFee ? View.VISIBLE : View.GONE);
    }

    @Click(R.id.tv_parent_coin_fee)
    public void onParentCoinFeeClick() {
        isParentFee = true;
        updateView();
    }

    @Click(R.id.tv_coin_fee)
    public void onCoinFeeClick() {
        isParentFee = false;
        updateView();
    }

    @Click(R.id.tv_ok)
    public void onOkClick() {
        if (listener == null) {
            return;
        }
        if (!cbRule.isChecked()) {
            listener.onError(getString(R.string.membership_rules_no_agree_alert));
            return;
        }
        dismiss();
        listener.onConfirm(payCoin.getCoinCode(), isParentFee);
    }

    @Click(R.id.iv_close)
    public void onCloseClick() {
        dismiss();
    }

    @Click(R.id.iv_fee_question)
    public void onFeeQuestionClick() {
        if (listener != null) {
            listener.onFeeHelp();
        }
    }
}
