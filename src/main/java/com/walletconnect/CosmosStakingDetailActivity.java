package com.walletconnect;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.crypto.ECKey;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.bitcoin.utils.UnitUtil;
import com.melrofen.cosmosnetwork.ChainConfigProvider;
import com.melrofen.cosmosnetwork.MsgGrpcGenerator;
import com.melrofen.cosmosnetwork.model.Account;
import com.melrofen.model.cosmos.Amount;
import com.melrofen.model.cosmos.CosmosRewardsResult;
import com.melrofen.model.cosmos.DelegatorAmount;
import com.melrofen.model.cosmos.Validator;
import com.melrofen.model.exception.CosmosChainIdException;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cosmos.tx.v1beta1.TxOuterClass.TxRaw;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * One ATOM validator: its details, and a form to delegate to it, undelegate from it, move the
 * delegation to another of the account's validators, or claim its rewards. Transactions are
 * built by CosmosTxBuilder, signed with the account's key and sent through the coin's node.
 */
@EActivity(R.layout.activity_cosmos_staking_detail)
public class CosmosStakingDetailActivity extends BaseDialogActivity {

    public enum ActionType {
        Delegate,
        Undelegate,
        Redelegate,
        ClaimRewards
    }

    public static final String DENOM = CosmosStakingActivity.DENOM;
    /** Gas limit and fee (uatom) of one staking transaction; no fee endpoint is known. */
    public static final String STAKING_GAS = "300000";
    public static final long STAKING_FEE = 7500L;

    @Extra("mValidator")
    public Validator validator;

    @ViewById(R.id.tb)
    public Toolbar toolbar;
    @ViewById(R.id.tv_title)
    public TextView titleText;
    @ViewById(R.id.tv_node_name)
    public TextView nameText;
    @ViewById(R.id.tv_node_address)
    public TextView addressText;
    @ViewById(R.id.tv_delegate_amount)
    public TextView votingPowerText;
    @ViewById(R.id.tv_node_des)
    public TextView infoText;
    @ViewById(R.id.tv_amount_type)
    public TextView amountLabel;
    @ViewById(R.id.tv_tx_fee)
    public TextView feeText;
    @ViewById(R.id.tv_remind)
    public TextView remindText;
    @ViewById(R.id.tv_annual_yield)
    public TextView rateText;
    @ViewById(R.id.tv_all)
    public TextView maxHintText;
    @ViewById(R.id.iv_icon)
    public ImageView iconImage;
    @ViewById(R.id.btn_delegate)
    public Button delegateButton;
    @ViewById(R.id.btn_undelegate)
    public Button undelegateButton;
    @ViewById(R.id.btn_confirm)
    public Button submitButton;
    @ViewById(R.id.et_amount)
    public EditText amountInput;
    @ViewById(R.id.refresher)
    public SwipeRefreshLayout refreshLayout;

    public final String coinCode = Coin.ATOM.getCode();
    public ActionType action = ActionType.Delegate;
    public BigInteger balance = BigInteger.ZERO;
    /** What the account has delegated to this validator. */
    public BigInteger delegated = BigInteger.ZERO;
    public BigInteger rewards = BigInteger.ZERO;
    /** The account's delegations to other validators: the targets a redelegation can go to. */
    public final List<DelegatorAmount> otherDelegations = new ArrayList<>();
    /** Operator address a redelegation moves to. */
    public String redelegateTarget;
    /** Message of the last staking transaction that failed with a node or chain-id error. */
    private volatile String txError;

    public String getValidatorAddress() {
        return validator == null ? null : validator.getOperatorAddress();
    }

    @AfterViews
    public void setupRefresh() {
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    fetchAccount();
                }
            });
        }
    }

    @AfterViews
    public void initUi() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
        }
        titleText.setText(Coin.ATOM.getSimpleCoincode());
        showValidator(validator);
        updateFee();
        updateForm();
        startRefresh();
        fetchAccount();
    }

    public static BigInteger toAmount(String amount) {
        return CosmosStakingActivity.toAmount(amount);
    }

    public String format(BigInteger amount) {
        return UnitUtil.format(amount, Coin.ATOM.getPrecision()) + " " + Coin.ATOM.getSimpleCoincode();
    }

    @UiThread
    public void showValidator(Validator validator) {
        if (validator == null) {
            return;
        }
        nameText.setText(validator.getName());
        addressText.setText(validator.getOperatorAddress());
        infoText.setText(validator.getDetail());
        rateText.setText(TextUtils.isEmpty(validator.getAnnualYield()) ? "--" : validator.getAnnualYield());
        if (!TextUtils.isEmpty(validator.getIconUrl())) {
            Glide.with(this).load(validator.getIconUrl()).into(iconImage);
        }
    }

    /** Shows the form of the current action: its label, what the whole amount is, and the hint. */
    public void updateForm() {
        delegateButton.setSelected(action == ActionType.Delegate);
        undelegateButton.setSelected(action != ActionType.Delegate);
        votingPowerText.setText(format(delegated));
        switch (action) {
            case Delegate:
                amountLabel.setText(R.string.coin_delegate);
                remindText.setText(format(balance));
                break;
            case Undelegate:
                amountLabel.setText(R.string.coin_undeleage);
                remindText.setText(format(delegated));
                break;
            case Redelegate:
                amountLabel.setText(getString(R.string.coin_delegate) + " \u2192 " + redelegateTarget);
                remindText.setText(format(delegated));
                break;
            case ClaimRewards:
                amountLabel.setText(R.string.coin_undeleage_rewards);
                remindText.setText(format(rewards));
                break;
        }
        // Claiming takes all rewards at once: there is no amount to type.
        amountInput.setEnabled(action != ActionType.ClaimRewards);
        maxHintText.setVisibility(action == ActionType.ClaimRewards ? View.GONE : View.VISIBLE);
    }

    @UiThread
    public void updateFee() {
        feeText.setText(format(BigInteger.valueOf(STAKING_FEE)));
    }

    @UiThread
    public void startRefresh() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
    }

    public void stopRefresh() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    /** Loads the balance, the delegations and the rewards of the account. */
    @Background
    public void fetchAccount() {
        String endpoint = NodeLatencyChecker.getInstance().getNodeUrl(coinCode);
        AccountApi api = ApiClient2.getService(AccountApi.class);
        try {
            Account.AccountBalance accountBalance = api.getBalance(coinCode, endpoint);
            onBalanceLoaded(accountBalance == null ? BigInteger.ZERO
                    : accountBalance.getAmount(CoinAddressChecker.getStoredAddress(coinCode), DENOM));
            onDelegationsLoaded(api.getDelegations(coinCode, endpoint));
            CosmosRewardsResult result = api.getRewards(coinCode, endpoint);
            List<Amount> amounts = new ArrayList<>();
            if (result != null && result.getRewards() != null) {
                for (CosmosRewardsResult.Reward reward : result.getRewards()) {
                    if (reward.getValidatorAddress() != null && reward.getValidatorAddress().equals(getValidatorAddress())) {
                        amounts.add(new Amount(DENOM, reward.getAmount()));
                    }
                }
            }
            onRewardsLoaded(amounts);
        } catch (RetrofitError e) {
            e.printStackTrace();
            showError(ApiErrorParser.getErrorMessage(e));
        }
    }

    @UiThread
    public void onBalanceLoaded(BigInteger balance) {
        this.balance = balance == null ? BigInteger.ZERO : balance;
        updateForm();
    }

    @UiThread
    public void onDelegationsLoaded(List<DelegatorAmount> delegators) {
        delegated = BigInteger.ZERO;
        otherDelegations.clear();
        if (delegators != null) {
            for (DelegatorAmount delegator : delegators) {
                if (delegator.getValidatorAddress() != null && delegator.getValidatorAddress().equals(getValidatorAddress())) {
                    delegated = delegated.add(toAmount(delegator.getAmount()));
                } else {
                    otherDelegations.add(delegator);
                }
            }
        }
        updateForm();
    }

    @UiThread
    public void onRewardsLoaded(List<Amount> rewards) {
        this.rewards = BigInteger.ZERO;
        if (rewards != null) {
            for (Amount amount : rewards) {
                this.rewards = this.rewards.add(toAmount(amount.getAmount()));
            }
        }
        stopRefresh();
        updateForm();
    }

    @UiThread
    public void showError(String message) {
        stopRefresh();
        dismissProgressDialog();
        submitButton.setEnabled(true);
        ToastUtils.showToast(this, TextUtils.isEmpty(message) ? getString(R.string.tx_send_failure) : message);
    }

    @Click(R.id.btn_delegate)
    public void onDelegateTabClick() {
        action = ActionType.Delegate;
        amountInput.setText("");
        updateForm();
    }

    @Click(R.id.btn_undelegate)
    public void onUndelegateTabClick() {
        action = ActionType.Undelegate;
        amountInput.setText("");
        updateForm();
    }

    /**
     * Chooses what the form does with this validator's delegation: undelegate it, claim its
     * rewards, or move it to one of the account's other validators.
     */
    @Click(R.id.tv_amount_type)
    public void onValidatorClick() {
        if (action == ActionType.Delegate) {
            return;
        }
        final List<String> labels = new ArrayList<>();
        labels.add(getString(R.string.coin_undeleage));
        labels.add(getString(R.string.coin_undeleage_rewards));
        for (DelegatorAmount other : otherDelegations) {
            labels.add(getString(R.string.coin_delegate) + " \u2192 "
                    + CosmosStakingActivity.name(other.getValidatorName(), other.getValidatorAddress()));
        }
        new AlertDialog.Builder(this)
                .setItems(labels.toArray(new String[0]), (dialog, which) -> {
                    if (which == 0) {
                        action = ActionType.Undelegate;
                    } else if (which == 1) {
                        action = ActionType.ClaimRewards;
                    } else {
                        action = ActionType.Redelegate;
                        redelegateTarget = otherDelegations.get(which - 2).getValidatorAddress();
                    }
                    amountInput.setText("");
                    updateForm();
                })
                .show();
    }

    @Click(R.id.tv_all)
    public void onMaxClick() {
        BigInteger max = action == ActionType.Delegate
                ? balance.subtract(BigInteger.valueOf(STAKING_FEE)).max(BigInteger.ZERO) : delegated;
        amountInput.setText(new BigDecimal(max).movePointLeft(Coin.ATOM.getPrecision()).stripTrailingZeros().toPlainString());
    }

    /** The typed amount in uatom; null when it isn't a positive number. */
    public BigInteger getInputAmount() {
        try {
            BigInteger amount = new BigDecimal(amountInput.getText().toString().trim())
                    .movePointRight(Coin.ATOM.getPrecision()).toBigInteger();
            return amount.signum() > 0 ? amount : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Click(R.id.btn_confirm)
    public void onSubmitClick() {
        if (getValidatorAddress() == null) {
            return;
        }
        if (action != ActionType.ClaimRewards) {
            BigInteger amount = getInputAmount();
            BigInteger available = action == ActionType.Delegate
                    ? balance.subtract(BigInteger.valueOf(STAKING_FEE)) : delegated;
            if (amount == null || amount.compareTo(available) > 0) {
                ToastUtils.showToast(this, R.string.tx_send_failure);
                return;
            }
        }
        submitButton.setEnabled(false);
        showDefaultWaitDialog();
        switch (action) {
            case Delegate:
                delegateTx();
                break;
            case Undelegate:
                undelegateTx();
                break;
            case Redelegate:
                redelegateTx();
                break;
            case ClaimRewards:
                claimRewardsTx();
                break;
        }
    }

    public CoinAmount inputCoinAmount() {
        return new CoinAmount(DENOM, getInputAmount().toString());
    }

    public AccountInfo feeInfo() {
        List<CoinAmount> fees = new ArrayList<>();
        fees.add(new CoinAmount(DENOM, String.valueOf(STAKING_FEE)));
        return new AccountInfo(fees, STAKING_GAS);
    }

    /** Builds the transaction for the current account state, signs and sends it. */
    public boolean sendStakingTx(ActionType type) {
        txError = null;
        try {
            String endpoint = NodeLatencyChecker.getInstance().getNodeUrl(coinCode);
            Account.AccountInfo info = ApiClient2.getService(AccountApi.class).getAccountInfo(coinCode, endpoint);
            ECKey key = HDSeed.getInstance().getPrivateKey(Coin.ATOM);
            if (info == null || key == null) {
                return false;
            }
            String delegator = info.getAddress();
            String chainId = ChainConfigProvider.getInstance().getChainId(coinCode);
            String pubKey = CoinUtils.toHexString(key.getPubKey());
            TxRaw unsigned;
            switch (type) {
                case Delegate:
                    unsigned = CosmosTxBuilder.buildDelegateTx(delegator, info.getAccountNumber(), info.getSequence(),
                            getValidatorAddress(), inputCoinAmount(), feeInfo(), "", pubKey, chainId);
                    break;
                case Undelegate:
                    unsigned = CosmosTxBuilder.buildUndelegateTx(delegator, info.getAccountNumber(), info.getSequence(),
                            getValidatorAddress(), inputCoinAmount(), feeInfo(), "", pubKey, chainId);
                    break;
                case Redelegate:
                    unsigned = CosmosTxBuilder.buildRedelegateTx(delegator, info.getAccountNumber(), info.getSequence(),
                            getValidatorAddress(), redelegateTarget, inputCoinAmount(), feeInfo(), "", pubKey, chainId);
                    break;
                default:
                    unsigned = CosmosTxBuilder.buildWithdrawRewardsTx(delegator, info.getAccountNumber(), info.getSequence(),
                            Collections.singletonList(getValidatorAddress()), feeInfo(), "", pubKey, chainId);
                    break;
            }
            return !TextUtils.isEmpty(MsgGrpcGenerator.signAndBroadcast(coinCode, key, unsigned));
        } catch (CosmosChainIdException e) {
            e.printStackTrace();
            txError = getString(R.string.cosmos_chainid_request_api_error);
            return false;
        } catch (RetrofitError e) {
            e.printStackTrace();
            txError = ApiErrorParser.getErrorMessage(e);
            return false;
        }
    }

    @Background
    public void delegateTx() {
        if (sendStakingTx(ActionType.Delegate)) {
            showTxSuccess(ActionType.Delegate);
        } else {
            onDelegateFailed();
        }
    }

    @Background
    public void undelegateTx() {
        if (sendStakingTx(ActionType.Undelegate)) {
            showTxSuccess(ActionType.Undelegate);
        } else {
            onUndelegateFailed();
        }
    }

    @Background
    public void redelegateTx() {
        if (sendStakingTx(ActionType.Redelegate)) {
            showTxSuccess(ActionType.Redelegate);
        } else {
            onUndelegateFailed();
        }
    }

    @Background
    public void claimRewardsTx() {
        if (sendStakingTx(ActionType.ClaimRewards)) {
            showTxSuccess(ActionType.ClaimRewards);
        } else {
            onUndelegateFailed();
        }
    }

    @UiThread
    public void showTxSuccess(ActionType type) {
        dismissProgressDialog();
        submitButton.setEnabled(true);
        amountInput.setText("");
        ToastUtils.showToast(this, R.string.tx_send_success);
        startRefresh();
        fetchAccount();
    }

    @UiThread
    public void onDelegateFailed() {
        dismissProgressDialog();
        submitButton.setEnabled(true);
        ToastUtils.showToast(this, TextUtils.isEmpty(txError) ? getString(R.string.tx_send_failure) : txError);
    }

    @UiThread
    public void onUndelegateFailed() {
        dismissProgressDialog();
        submitButton.setEnabled(true);
        ToastUtils.showToast(this, TextUtils.isEmpty(txError) ? getString(R.string.tx_send_failure) : txError);
    }
}
