/*
 * Last step of the rebuild branch: when the resource check passes, it sends the transaction signed
 * by TransactionBuilder, hex-encoded, to the server with the order id and replacement address,
 * then reports success. A failed check reports the insufficient resource or balance message, and
 * request errors are sorted by code.
 */
package com.walletconnect;

import com.melrofen.R;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.PieProductSerivce;

/**
 * 资源检查回调：提交已签名交易
 */
class ResourceSuspendCallback implements HexUtils.TronBroadcastListener {
    private final NetMessageBalanceCallback outer;

    public ResourceSuspendCallback(NetMessageBalanceCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onFailure() {
        // Seven hops reach SendTxTask; the message has no numeric suffix.
        outer.outer.outer.outer.outer.outer.outer.callback.onError(AppContext.context.getString(R.string.send_tx_trx_resource_or_balance_insufficient_suspended));
    }

    @Override
    public void success() {
        try {
            // 将已签名交易提交到服务器
            ApiClient2.getService(PieProductSerivce.class).sendSignedTx(
                    outer.outer.outer.outer.outer.outer.outer.coinCode,
                    outer.outer.outer.outer.outer.outer.outer.orderId,
                    outer.outer.outer.outer.outer.outer.outer.address,
                    CoinUtils.toHexString(outer.transaction.toByteArray())
            );
            outer.outer.outer.outer.outer.outer.outer.callback.onSuccess();
        } catch (RetrofitError e) {
            e.printStackTrace();
            // Suspended is checked first, then broadcast errors, which keep the exception for
            // onNetworkError.
            if (ApiErrorParser.getErrorCode(e) != null && ApiErrorParser.getErrorCode(e) == TrxAccelerateHelper.ERROR_CODE_SUSPENDED) {
                outer.outer.outer.outer.outer.outer.outer.callback.onSuspended();
            } else if (TxBroadcastHelper.isBroadcastError(e)) {
                outer.outer.outer.outer.outer.outer.outer.callback.onNetworkError(e);
            } else {
                outer.outer.outer.outer.outer.outer.outer.callback.onError(ApiErrorParser.getErrorMessage(e));
            }
        }
    }
}
