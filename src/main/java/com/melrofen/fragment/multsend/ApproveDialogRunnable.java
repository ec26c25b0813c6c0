/*
 * Builds and shows the token authorization dialog for a prepared approve transaction, then wires
 * the dialog to an ApproveAuthorizeCallback. It converts raw integer amounts into decimal display
 * values and reads the transaction's call data to choose between an increase-allowance call and a
 * plain approve. It then computes the amount handed to the callback for each case.
 * BatchTxCallbacks.onApproveSigned posts it with runOnUiThread, passing the signed allowance as
 * amount and the required amount as requiredAmount.
 */
package com.melrofen.fragment.multsend;

import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.ethereum.Transaction;
import com.melrofen.ui.base.dialog.DialogBatchAuthorized;
import com.melrofen.util.customrpc.RPCBatchTxUtil;
import com.walletconnect.CoinUtils;
import com.walletconnect.ContractCallData;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

public class ApproveDialogRunnable implements Runnable {
    public final BatchTxCallbacks callbacks;
    /**
     * Raw cost in the smallest native unit, shown as the cost text; it comes from
     * onApproveSigned's allowance argument.
     */
    public final BigInteger amount;
    public final Transaction transaction;
    public final BigInteger requiredAmount;
    
    public ApproveDialogRunnable(BatchTxCallbacks callbacks, BigInteger amount,
                                  Transaction transaction, BigInteger requiredAmount) {
        this.callbacks = callbacks;
        this.amount = amount;
        this.transaction = transaction;
        this.requiredAmount = requiredAmount;
    }
    
    @Override
    public void run() {
        this.callbacks.fragment.hideProgress();
        
        String nativeSymbol = this.callbacks.fragment.getNativeSymbol();
        // Dividing by a power of ten always terminates, so this divide without a scale cannot
        // throw. With a precision of 6, a raw 1500000 would show as 1.5 followed by the symbol.
        String amountText = new BigDecimal(this.amount.toString())
            .divide(BigDecimal.TEN.pow(Coin.ETH.getPrecision()))
            .stripTrailingZeros().toPlainString() + " " + nativeSymbol;
        
        // 计算授权额度
        BigDecimal allowance = BigDecimal.ZERO;
        // A null or non-positive allowance leaves the displayed allowance at zero; a positive one
        // is scaled to the token precision and truncated.
        if (MultSendFragment.getAllowance(this.callbacks.fragment) != null &&
            MultSendFragment.getAllowance(this.callbacks.fragment).signum() > 0) {
            allowance = new BigDecimal(
                MultSendFragment.getAllowance(this.callbacks.fragment).toString())
                .divide(
                    BigDecimal.TEN.pow(MultSendFragment.getPrecision(this.callbacks.fragment)),
                    MultSendFragment.getPrecision(this.callbacks.fragment),
                    RoundingMode.DOWN);
        }
        
        // 解析交易数据
        String hexData = CoinUtils.toHexString(this.transaction.getData());
        Boolean isIncrease = ContractCallData.isIncreaseAllowanceData(hexData);
        BigInteger approvedAmount;
        RPCBatchTxUtil.TxType txType;
        
        // For an increase call, the callback amount is the fragment balance minus the amount
        // encoded in the call data; otherwise it is requiredAmount.
        if (isIncrease) {
            approvedAmount = this.callbacks.fragment.getBalance()
                .subtract(ContractCallData.getIncreaseAllowanceAmount(hexData));
            txType = RPCBatchTxUtil.TxType.Increase;
        } else {
            approvedAmount = this.requiredAmount;
            txType = RPCBatchTxUtil.TxType.Approve;
        }
        
        BigDecimal balance = new BigDecimal(this.callbacks.fragment.getBalance())
            .divide(
                BigDecimal.TEN.pow(MultSendFragment.getPrecision(this.callbacks.fragment)),
                MultSendFragment.getPrecision(this.callbacks.fragment),
                RoundingMode.DOWN);
        
        DialogBatchAuthorized.Builder builder = DialogBatchAuthorized.builder();
        builder.coinCode(MultSendFragment.getCoinCode(this.callbacks.fragment));
        builder.allowance(allowance);
        // The dialog's required amount is the fragment balance scaled to token precision, not
        // requiredAmount.
        builder.requiredAmount(balance);
        builder.precision(MultSendFragment.getPrecision(this.callbacks.fragment));
        builder.tokenSymbol(MultSendFragment.getTokenSymbol(this.callbacks.fragment));
        builder.costText(amountText);
        
        DialogBatchAuthorized dialog = builder.build();
        dialog.setCallback(new ApproveAuthorizeCallback(this, txType, isIncrease, approvedAmount));
        dialog.show(this.callbacks.fragment.getFragmentManager(), "authorized");
    }
}
