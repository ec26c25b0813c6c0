/*
 * Turns one accelerate order into a priced result for AccelerateTxCallback and is started on its
 * own thread by TrxAccelerateHelper.startAccelerateFee. It fetches signing info for the pay coin,
 * checks it, and derives the payment amount with computeTxAmount. For a TRX-chain coin it hands
 * off to signTrxTransaction, and TxSigningCallback then broadcasts and reports the fee. For other
 * chains it reports at once with the expiry time. A RetrofitError raised anywhere in run is sorted
 * by server code into onNotFound, onSuspended or onError.
 */
package com.walletconnect;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.PieProductSerivce;
import com.melrofen.api.service.TxService;
import com.melrofen.model.accelerate.AccelerateInfo;

import java.math.BigInteger;

/**
 * 加速费用任务：获取交易签名信息并计算费用
 * 流程：
 * 1. 获取交易签名信息
 * 2. 计算支付金额
 * 3. 如果是 TRX 链，进行签名并获取交易费用
 * 4. 如果是普通链，直接返回费用信息
 */
class AccelerateFeeTask implements Runnable {
    /**
     * Pay coin of the order; its code selects the chain path, and its address is the recipient
     * when the TRX transaction is built and broadcast.
     */
    final AccelerateInfo.PayCoin coin;
    private final long orderId;
    /**
     * Holds replaceBy. It is sent with the signing-info request and later passed to TronBroadcaster.
     */
    final String address;
    /**
     * Also read by TxSigningCallback and BroadcastResultCallback, which report the TRX outcome
     * after run has returned.
     */
    final TrxAccelerateHelper.AccelerateTxCallback callback;

    public AccelerateFeeTask(AccelerateInfo.PayCoin payCoin, long orderId, String replaceBy, TrxAccelerateHelper.AccelerateTxCallback cb) {
        this.coin = payCoin;
        this.orderId = orderId;
        this.address = replaceBy;
        this.callback = cb;
    }

    @Override
    public void run() {
        try {
            String coinCode = coin.getCode();
            // 获取交易签名信息
            TxService.TxSigningInfo txSigningInfo = ApiClient2.getService(PieProductSerivce.class).getTxSigningInfo(coinCode, orderId, address, true);
            // Signing info must be valid for the pay coin's own code; otherwise the flow stops
            // with suffix (101) before any key is derived.
            if (!txSigningInfo.isValidFor(coinCode)) {
                callback.onError(AppContext.context.getString(R.string.platform_address_validation_error) + " (101)");
                return;
            }
            // 获取转账金额
            BigInteger externalAmount = TrxAccelerateHelper.computeTxAmount(txSigningInfo, coinCode);
            // computeTxAmount returns null for an unknown coin, for a key it cannot derive, or on
            // TRX for a key-info address that differs from the derived one; a zero amount, such as
            // a TRX fee of 0, also stops here with (102).
            if (externalAmount == null || externalAmount.signum() <= 0) {
                callback.onError(AppContext.context.getString(R.string.trx_batch_delegate_constructing_transaction_error) + " (102)");
                return;
            }
            // 判断链类型并选择处理流程
            if (CoinHelper.isTrxChain(coinCode)) {
                // TRX 链：需要先签名再获取费用
                TxSigningCallback txSigningCallback = new TxSigningCallback(this, txSigningInfo, coinCode, externalAmount);
                // The outcome arrives later through TxSigningCallback; the amount passed on is the
                // fee that computeTxAmount returned for TRX.
                TrxAccelerateHelper.signTrxTransaction(coin, txSigningInfo, txSigningCallback);
            } else {
                // 普通链：直接返回费用信息
                BigInteger expireSecond = BigInteger.valueOf(txSigningInfo.getExpireTime());
                callback.onReady(txSigningInfo, externalAmount, expireSecond);
            }
        } catch (RetrofitError e) {
            e.printStackTrace();
            // The error code is checked for null first, so a missing code falls through to the
            // generic parsed message.
            if (ApiErrorParser.getErrorCode(e) != null && ApiErrorParser.getErrorCode(e) == TrxAccelerateHelper.ERROR_CODE_NOT_FOUND) {
                callback.onNotFound();
            } else if (ApiErrorParser.getErrorCode(e) != null && ApiErrorParser.getErrorCode(e) == TrxAccelerateHelper.ERROR_CODE_SUSPENDED) {
                callback.onSuspended();
            } else {
                callback.onError(ApiErrorParser.getErrorMessage(e));
            }
        }
    }
}
