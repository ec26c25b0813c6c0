package com.walletconnect;

import com.melrofen.api.service.TxService;
import com.melrofen.bitcoin.alt.Coin;

/** The software-wallet path of paying an exchange order: sign the transaction with the seed and send it. */
public class SignAndSendTask implements Runnable {
    public final ExchangeCoinActivity activity;
    public final Coin coin;
    public final TxService.TxSigningInfo signingInfo;
    public final boolean isTicker;
    public final long orderId;

    public SignAndSendTask(ExchangeCoinActivity activity, Coin coin, TxService.TxSigningInfo signingInfo, boolean isTicker, long orderId) {
        this.activity = activity;
        this.coin = coin;
        this.signingInfo = signingInfo;
        this.isTicker = isTicker;
        this.orderId = orderId;
    }

    @Override
    public void run() {
        activity.signWithCoin(coin, signingInfo, isTicker, orderId);
    }
}
