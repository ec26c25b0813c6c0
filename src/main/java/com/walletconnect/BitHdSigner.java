package com.walletconnect;

import com.google.protobuf.Message;
import com.ixronex.trezor.lib.protobuf.TrezorMessage;
import com.melrofen.R;
import com.melrofen.api.service.TxService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.lib.client.presenter.impl.CommandPresenter;
import com.melrofen.lib.client.requests.CommandRequest;

/**
 * Has the hardware wallet sign a UTXO transaction (single or multisig) the server prepared; the
 * signed transaction goes to the success callback with the unsigned transaction's id. The device's
 * message set (TrezorMessage) holds no Bitcoin-family signing request, so once the session is open
 * the request is reported as failed (message and failure callback) rather than sent.
 */
public class BitHdSigner extends ActivityResultDispatcher implements BaseView {
    public interface SignSuccessCallback {
        void onSignSuccess(long unsignedTxId, String signedTx);
    }

    public interface SignFailureCallback {
        void onSignFailure(long unsignedTxId);
    }

    private final SignSuccessCallback successCallback;
    private SignFailureCallback failureCallback;
    private final Coin coin;
    /** A multisig account's transaction, signed with the key of bip44Account. */
    private final boolean multisig;
    private final int bip44Account;
    private long unsignedTxId;

    public BitHdSigner(BaseDialogActivity activity, SignSuccessCallback callback, Coin coin) {
        this(activity, callback, false, 0, coin);
    }

    /** confirmOnDevice: the wallet's own sends; the flag changes nothing while no request can be sent. */
    public BitHdSigner(BaseDialogActivity activity, SignSuccessCallback callback, Coin coin, boolean confirmOnDevice) {
        this(activity, callback, false, 0, coin);
    }

    public BitHdSigner(BaseDialogActivity activity, SignSuccessCallback callback, boolean multisig, int bip44Account, Coin coin) {
        super(activity);
        this.successCallback = callback;
        this.multisig = multisig;
        this.bip44Account = bip44Account;
        this.coin = coin;
        init();
    }

    @Override
    public CommandHandler createCommandHandler() {
        return new CommandHandler(this, commandPresenter);
    }

    public void setFailureCallback(SignFailureCallback failureCallback) {
        this.failureCallback = failureCallback;
    }

    public void sign(TxService.TxSigningInfo info) {
        unsignedTxId = info.unsignedTxId;
        commandPresenter.openSession(new CommandPresenter.CommandCallback() {
            @Override
            public void onResult(CommandRequest.Session session, CommandPresenter.CommandResult result) {
                if (result == CommandPresenter.CommandResult.SUCCESS) {
                    // No request of the device protocol carries a Bitcoin-family transaction.
                    commandPresenter.closeSession();
                }
                reportFailure(getString(R.string.bithd_sendtx_error_signfailure));
            }
        });
    }

    public void reportFailure(final String message) {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                hideProgress();
                if (activity != null) {
                    ToastUtils.showToast(activity, message);
                }
                if (failureCallback != null) {
                    failureCallback.onSignFailure(unsignedTxId);
                }
            }
        });
    }

    @Override
    public void onMessage(Message message) {
    }

    @Override
    public void onFailure(TrezorMessage.Failure failure) {
        reportFailure(commandHandler.getFailureMessage(failure));
    }
}
