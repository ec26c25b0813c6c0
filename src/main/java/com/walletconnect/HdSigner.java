package com.walletconnect;

import com.google.protobuf.Message;
import com.ixronex.trezor.lib.protobuf.TrezorMessage;
import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.lib.client.presenter.impl.CommandPresenter;
import com.melrofen.lib.client.requests.CommandRequest;

/**
 * Has the hardware wallet sign a TRX transaction's raw data (or its hash) with the key of the
 * wallet's TRX address; the outcome goes to the callback. The device's message set
 * (TrezorMessage) holds no TRON signing request, only the empty TronSignature answer, so once the
 * session is open the request is reported as failed rather than sent.
 */
public class HdSigner extends ActivityResultDispatcher implements BaseView {
    public interface HdSignCallback {
        /** The signature, as hex. */
        void onSigned(String signature);

        void onCancel();

        void onError(String message);
    }

    private HdSignCallback callback;

    public HdSigner(BaseDialogActivity activity, HdSignCallback callback) {
        super(activity);
        this.callback = callback;
        init();
    }

    @Override
    public CommandHandler createCommandHandler() {
        return new CommandHandler(this, commandPresenter);
    }

    public void setCallback(HdSignCallback callback) {
        this.callback = callback;
    }

    /**
     * Signs data for the address; confirmOnDevice asks for the device's button as well.
     */
    public void sign(String address, byte[] data, final Coin coin, boolean confirmOnDevice) {
        commandPresenter.openSession(new CommandPresenter.CommandCallback() {
            @Override
            public void onResult(CommandRequest.Session session, CommandPresenter.CommandResult result) {
                if (result == CommandPresenter.CommandResult.SUCCESS) {
                    // No request of the device protocol carries a TRON transaction.
                    commandPresenter.closeSession();
                }
                reportError(getString(R.string.bithd_signmsg_failed));
            }
        });
    }

    /**
     * Signs data with the key at the TRX address index.
     */
    public void sign(int addressIndex, byte[] data, Coin coin) {
        sign(AddressProvider.getInstance().getAddress(), data, coin, false);
    }

    public void reportError(final String message) {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                hideProgress();
                if (callback != null) {
                    callback.onError(message);
                }
            }
        });
    }

    @Override
    public void onMessage(Message message) {
    }

    @Override
    public void onFailure(TrezorMessage.Failure failure) {
        String message = commandHandler.getFailureMessage(failure);
        if (failure.getCode() == com.ixronex.trezor.lib.protobuf.TrezorType.FailureType.Failure_ActionCancelled) {
            if (callback != null) {
                callback.onCancel();
            }
            return;
        }
        reportError(message);
    }
}
