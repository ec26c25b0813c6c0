/*
 * Sends a hardware wallet's multisig requests (fetch a public key, or check a multisig address)
 * through a MultisigPresenter and hands each result to the callback the caller supplied. A request
 * method stores its callback, shows a wait dialog and then asks the presenter. The presenter
 * answers through the TrezorCallbacks methods below. The presenter field is assigned only in
 * createCommandHandler, so that method must have run before either request is made.
 */
package com.walletconnect;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.google.protobuf.Message;
import com.ixronex.trezor.lib.protobuf.TrezorMessage;

public class BitHdMultisigHandler extends ActivityResultDispatcher implements TrezorCallbacks {

    /**
     * Only one callback of each kind is held, so a second request made before the first answers
     * replaces it, and the first caller is never called back.
     */
    public PublicKeyCallback publicKeyCallback;
    public AddressCallback addressCallback;
    public MultisigPresenter presenter;

    public interface PublicKeyCallback {
        void onPublicKey(byte[] publicKey);
    }

    public interface AddressCallback {
        void onAddress(String address);
    }

    public BitHdMultisigHandler(BaseDialogActivity activity) {
        super(activity);
        init();
    }

    @Override
    public CommandHandler createCommandHandler() {
        presenter = new MultisigPresenter(this);
        return presenter;
    }

    public void verifyMultisigAddress(String address, Coin coin, int accountIndex, int listIndex, AddressCallback callback) {
        // The callback is stored before the presenter is asked, so a result that arrives during
        // the presenter call still finds it.
        addressCallback = callback;
        activity.showWaitDialogText(address + "\n" + activity.getString(R.string.bithd_multisig_verify_address_join_address_progress_alert));
        presenter.verifyMultisigAddress(coin, accountIndex, listIndex);
    }

    public void requestPublicKey(int accountIndex, int change, int index, PublicKeyCallback callback) {
        publicKeyCallback = callback;

        activity.showWaitDialogRes(R.string.please_wait);
        presenter.requestPublicKey(accountIndex, change, index);
    }

    @Override
    public void onPublicKeyReceived(byte[] publicKey) {
        // A null check covers results that come in when no request has set a callback.
        if (publicKeyCallback != null) {
            publicKeyCallback.onPublicKey(publicKey);
        }
    }

    @Override
    public void onAddressReceived(String address) {
        if (addressCallback != null) {
            addressCallback.onAddress(address);
        }
    }

    @Override
    public void onFailure(TrezorMessage.Failure failure) {

    }

    @Override
    public void onError(String errorMessage) {
        // The wait dialog is closed first so that the error dialog is not hidden behind it.
        activity.dismissProgressDialog();
        ConfirmDialogBuilder.DialogBuilder builder = ConfirmDialogBuilder.builder();
        builder.message(errorMessage);
        builder.confirmText(activity.getResources().getString(R.string.ok));
        builder.build().show(activity.getSupportFragmentManager());
    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onMessage(Message message) {

    }
}
