package com.walletconnect;

import com.google.protobuf.ByteString;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.result.BooleanResult;
import com.melrofen.model.exception.AddressInvalidPrivateKeyException;
import com.melrofen.trx.protos.Protocol$Transaction;
import com.melrofen.trx.utils.TrxTransactionUtils;

/**
 * Confirm action of the two-transaction Tron send: signs both with the wallet's key, sends the
 * first on its own and then the second through the screen, which reports the result.
 */
public class ConfirmTwoTxRunnable implements Runnable {
    public final SendSingleTxActivity activity;
    public final Protocol$Transaction firstTx;
    public final Protocol$Transaction secondTx;
    public final String fromAddress;
    public final ByteString firstData;
    public final ByteString secondData;

    public ConfirmTwoTxRunnable(SendSingleTxActivity activity, Protocol$Transaction firstTx, Protocol$Transaction secondTx,
                                String fromAddress, ByteString firstData, ByteString secondData) {
        this.activity = activity;
        this.firstTx = firstTx;
        this.secondTx = secondTx;
        this.fromAddress = fromAddress;
        this.firstData = firstData;
        this.secondData = secondData;
    }

    @Override
    public void run() {
        activity.showDefaultWaitDialog();
        activity.setSendEnabled(false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Protocol$Transaction first = TrxTransactionUtils.signWithDefaultKey(firstTx);
                    Protocol$Transaction second = TrxTransactionUtils.signWithDefaultKey(secondTx);
                    BooleanResult result = ApiClient2.getService(TronTxService.class).broadcast(activity.coinCode,
                            HexCodec.encode(first.toByteArray()), fromAddress, null, activity.getGasPackageId(),
                            activity.getMemo(), false, activity.getGasPackageId() != null);
                    if (result == null || !result.isSuccess()) {
                        activity.onBroadcastResult(false, activity.failedStatus, null);
                        return;
                    }
                    activity.broadcastTrxTx(second, fromAddress, null);
                } catch (AddressInvalidPrivateKeyException e) {
                    e.printStackTrace();
                    activity.showTxError(activity.getString(com.melrofen.R.string.tx_send_failure));
                } catch (RetrofitError e) {
                    e.printStackTrace();
                    activity.onBroadcastResult(false, e.getResponse() == null ? 0 : e.getResponse().code(), null);
                }
            }
        }).start();
    }
}
