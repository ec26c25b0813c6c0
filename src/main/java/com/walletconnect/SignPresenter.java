package com.walletconnect;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.protobuf.Message;
import com.ixronex.trezor.lib.protobuf.TrezorMessage;
import com.melrofen.api.RetrofitError;
import com.melrofen.api.service.UserService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.lib.client.presenter.impl.CommandPresenter;
import com.melrofen.lib.client.requests.CommandRequest;
import com.melrofen.lib.hdpath.HdKeyPath;
import com.melrofen.model.User;

/**
 * Brings a coin of a hardware-wallet account to the server: the device gives the coin's account
 * public key (m/44'/coin type'/0'). An address check logs the coin in with it and tells the
 * verified user; a sign hands the key on for the caller to verify (onSigned). The listener hears
 * off the main thread.
 */
public class SignPresenter extends ActivityResultDispatcher implements BaseView {

    public interface SignListener {
        void onCancelled();

        void onDismissRequested();

        void onAddressVerified(User user, String signedAddress);

        void onSigned(String signature);

        void onDisconnect();
    }

    public final SignListener listener;
    public String coinCode;
    /** True while the running request is an address check, false for a sign. */
    public boolean addressCheck;

    public SignPresenter(BaseDialogActivity activity, SignListener listener) {
        super(activity);
        this.listener = listener;
        init();
    }

    public SignPresenter(Fragment fragment, SignListener listener) {
        super(fragment);
        this.listener = listener;
        init();
    }

    @Override
    public CommandHandler createCommandHandler() {
        return new CommandHandler(this) {
            @Override
            public void onPublicKey(TrezorMessage.PublicKey key) {
                onAccountKey(key.getXpub());
            }
        };
    }

    public void requestAddressCheck(String coinCode) {
        addressCheck = true;
        requestAccountKey(coinCode);
    }

    public void requestSign(String coinCode) {
        addressCheck = false;
        requestAccountKey(coinCode);
    }

    public final void requestAccountKey(final String code) {
        this.coinCode = code;
        commandPresenter.openSession(new CommandPresenter.CommandCallback() {
            @Override
            public void onResult(CommandRequest.Session session, CommandPresenter.CommandResult result) {
                if (result == CommandPresenter.CommandResult.SUCCESS) {
                    commandHandler.requestPublicKey(HdKeyPath.forCoin(Coin.fromValue(code)).account(0));
                } else {
                    listener.onDisconnect();
                }
            }
        });
    }

    public final void onAccountKey(final String xpub) {
        if (!addressCheck) {
            listener.onSigned(xpub);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Coin coin = Coin.fromValue(coinCode);
                    User user = ApiClient2.getService(UserService.class).login(coin.getCoinPathCode().toLowerCase(), xpub, null, null, null);
                    listener.onAddressVerified(user, coinCode);
                } catch (RetrofitError e) {
                    e.printStackTrace();
                    commandPresenter.closeSession();
                    listener.onCancelled();
                }
            }
        }).start();
    }

    /**
     * A result the host routes here (AccountLoginFlow: request codes 2456 and 2457): the answer
     * to the device's PIN request that is waiting.
     */
    public void dispatchResult(int requestCode, int resultCode, Intent data) {
        onActivityResult(REQUEST_PIN, resultCode, data);
    }

    /** Ends the device session; callback hears when it is closed. */
    public void sign(CommandPresenter.CommandCallback callback) {
        commandPresenter.closeSession(callback);
    }

    @Override
    public void onMessage(Message message) {
    }

    @Override
    public void onFailure(TrezorMessage.Failure failure) {
        commandPresenter.closeSession();
        listener.onDismissRequested();
        listener.onCancelled();
    }
}
