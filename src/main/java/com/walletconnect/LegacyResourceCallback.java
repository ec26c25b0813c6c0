/*
 * Last step of the legacy TRX branch: when the resource check passes, it submits the original
 * signed transaction, hex-encoded, to the server for the order and reports success. A failed check
 * or a request error goes to SendTxTask's callback.
 */
package com.walletconnect;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.PieProductSerivce;

/**
 * 旧版资源回调：提交已签名交易
 */
class LegacyResourceCallback implements HexUtils.TronBroadcastListener {
    private final LegacyBalanceCallback outer;

    public LegacyResourceCallback(LegacyBalanceCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onFailure() {
        // Six hops reach SendTxTask; this message carries no numeric suffix.
        outer.outer.outer.outer.outer.outer.callback.onError(AppContext.context.getString(R.string.send_tx_trx_resource_or_balance_insufficient_suspended));
    }

    @Override
    public void success() {
        try {
            // 将已签名交易提交到服务器
            AccountNetMessageCallback outerRef = outer.outer.outer.outer.outer;
            // onSuccess runs only after this call returns without a RetrofitError.
            ApiClient2.getService(PieProductSerivce.class).sendSignedTx(
                    outerRef.outer.coinCode,
                    outerRef.outer.orderId,
                    outerRef.outer.address,
                    CoinUtils.toHexString(outerRef.transaction.toByteArray())
            );
            outer.outer.outer.outer.outer.outer.callback.onSuccess();
        } catch (RetrofitError e) {
            // Checks run in this order: the suspended code first, then broadcast-type errors,
            // which go to onNetworkError so the caller gets the exception, then the parsed
            // message.
            if (ApiErrorParser.getErrorCode(e) != null && ApiErrorParser.getErrorCode(e) == TrxAccelerateHelper.ERROR_CODE_SUSPENDED) {
                outer.outer.outer.outer.outer.outer.callback.onSuspended();
            } else if (TxBroadcastHelper.isBroadcastError(e)) {
                outer.outer.outer.outer.outer.outer.callback.onNetworkError(e);
            } else {
                outer.outer.outer.outer.outer.outer.callback.onError(ApiErrorParser.getErrorMessage(e));
            }
        }
    }
}
