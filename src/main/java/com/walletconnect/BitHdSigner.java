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
 * signed transaction goes to the success callback with the unsigned transaction's id. The device
 * signs through BitHdSignPresenter (SignTx); a multisig transaction, whose redeem script SignTx
 * does not carry, is reported as failed (message and failure callback) rather than sent.
 */
public class BitHdSigner extends ActivityResultDispatcher implements BitHdSignView {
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

    /** confirmOnDevice: the wallet's own sends; the device signs them as any other. */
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
        return new BitHdSignPresenter(this);
    }

    public void setFailureCallback(SignFailureCallback failureCallback) {
        this.failureCallback = failureCallback;
    }

    public void sign(final TxService.TxSigningInfo info) {
        unsignedTxId = info.unsignedTxId;
        commandPresenter.openSession(new CommandPresenter.CommandCallback() {
            @Override
            public void onResult(CommandRequest.Session session, CommandPresenter.CommandResult result) {
                if (result == CommandPresenter.CommandResult.SUCCESS && !multisig) {
                    ((BitHdSignPresenter) commandHandler).signTransaction(info, coin, true);
                    return;
                }
                if (result == CommandPresenter.CommandResult.SUCCESS) {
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
    public void onSignResult(String signatures) {
        commandPresenter.closeSession();
        hideProgress();
        successCallback.onSignSuccess(unsignedTxId, signatures);
    }

    @Override
    public void onSigned(byte[] signedTx) {
        onSignResult(CoinUtils.toHexString(signedTx));
    }

    @Override
    public void onError(String error) {
        commandPresenter.closeSession();
        reportFailure(error);
    }

    @Override
    public void onClose() {
        onError(getString(R.string.bithd_sendtx_error_signfailure));
    }

    @Override
    public void onMessage(Message message) {
    }

    @Override
    public void onFailure(TrezorMessage.Failure failure) {
    }
}
