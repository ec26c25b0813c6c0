package com.walletconnect;

import android.os.Handler;
import android.os.Looper;

import com.melrofen.api.RetrofitError;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bithd.api.service.BithdMultisigService;
import com.melrofen.bithd.multisig.model.MultisigAccount;
import com.melrofen.util.Utils;

/**
 * Joins a multisig account with the wallet's own address of its coin at the account's path
 * index. The request runs off the main thread; the callback runs on it.
 */
public class MultisigJoinFlow {
    public interface JoinCallback {
        void onFailure();

        void onJoined(MultisigAccount multisigAccount);
    }

    public final Coin coin;
    public final JoinCallback callback;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public MultisigJoinFlow(Coin coin, JoinCallback callback) {
        this.coin = coin;
        this.callback = callback;
    }

    public void join(final MultisigAccount account) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                MultisigAccount joined = null;
                try {
                    String address = WalletManager.getInstance().getReceiveAddress(coin, account.getPathIndex());
                    if (!Utils.isEmpty(address)) {
                        joined = ApiClient2.getService(BithdMultisigService.class).joinMultisig(account.getId(), address);
                    }
                } catch (RetrofitError e) {
                    e.printStackTrace();
                    ToastUtils.show(AppContext.context, ApiErrorParser.getErrorMessage(e));
                }
                final MultisigAccount result = joined;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            callback.onFailure();
                        } else {
                            callback.onJoined(result);
                        }
                    }
                });
            }
        }).start();
    }
}
