package com.walletconnect;

import android.os.Handler;
import android.os.Looper;

import com.melrofen.api.RetrofitError;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bithd.api.service.BithdMultisigService;
import com.melrofen.bithd.multisig.model.MultisigAccount;
import com.melrofen.bithd.multisig.model.MultisigUser;

/**
 * Creates the multisig account drafted in MultisigWallet on the server, with the creator's own
 * address of the coin (first address). The request runs off the main thread; the callback runs
 * on it.
 */
public class MultisigCreateFlow {
    public interface MultisigCreateCallback {
        void onFailure();

        void onCreated(MultisigAccount account);
    }

    public final MultisigCreateCallback callback;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public MultisigCreateFlow(MultisigCreateCallback callback) {
        this.callback = callback;
    }

    public void start() {
        final MultisigWallet wallet = MultisigWallet.getInstance();
        new Thread(new Runnable() {
            @Override
            public void run() {
                MultisigAccount created = null;
                try {
                    Coin coin = wallet.getCoin();
                    StringBuilder members = new StringBuilder();
                    for (MultisigUser member : wallet.getMembers()) {
                        if (members.length() > 0) {
                            members.append(',');
                        }
                        members.append(member.userId);
                    }
                    String address = WalletManager.getInstance().getReceiveAddress(coin, 0);
                    created = ApiClient2.getService(BithdMultisigService.class).createMultisig(wallet.getName(),
                            coin.getCode(), wallet.getAvatarPath(), wallet.getThreshold(), members.toString(), address,
                            wallet.getEosAccountName());
                } catch (RetrofitError e) {
                    e.printStackTrace();
                    ToastUtils.show(AppContext.context, ApiErrorParser.getErrorMessage(e));
                }
                final MultisigAccount result = created;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            callback.onFailure();
                        } else {
                            callback.onCreated(result);
                        }
                    }
                });
            }
        }).start();
    }
}
