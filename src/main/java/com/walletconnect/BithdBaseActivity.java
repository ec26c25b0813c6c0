package com.walletconnect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.protobuf.ByteString;
import com.google.protobuf.Message;
import com.ixronex.trezor.lib.protobuf.TrezorMessage;
import com.ixronex.trezor.lib.protobuf.TrezorType;
import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bithd.connection.BithdPinCodeActivity_;
import com.melrofen.bithd.view.CircleProgressView;
import com.melrofen.lib.client.presenter.BithdCoin;
import com.melrofen.lib.client.presenter.impl.CommandPresenter;
import com.melrofen.lib.client.requests.CommandRequest;
import com.melrofen.lib.hdpath.Bip44Address;

import java.nio.charset.Charset;

/**
 * Base of the screens that drive the hardware wallet for one request (e.g. signing a message): it
 * opens the device session when the screen starts (onConfirmed, or onVerifyCancelled when the
 * device can't be reached), sends the requests, answers the device's PIN request through the PIN
 * screen, and hands the device's replies to the hooks below. A result goes back with setResult.
 */
public class BithdBaseActivity extends BaseDialogActivity implements BaseView {
    public static final int REQUEST_CONFIRM = 1;
    public static final int REQUEST_PIN = 2;
    /** How long a progress waits for the device before it counts as failed (one minute). */
    public static final long PROGRESS_TIMEOUT_MILLIS = 60 * 1000L;

    public CommandHandler commandHandler;
    /** The request the device asked the PIN for. */
    public Message pinRequest;
    public Runnable progressTimeout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        commandHandler = new CommandHandler(this) {
            @Override
            public void onPublicKey(TrezorMessage.PublicKey key) {
                onPublicKeyReceived(key);
            }

            @Override
            public void onRequestFailure(TrezorMessage.Failure failure, Message request) {
                if (failure.getCode() == TrezorType.FailureType.Failure_PinInvalid) {
                    onPasscodeError();
                } else {
                    onFailure(failure);
                }
            }
        };
        commandHandler.openSession(new CommandPresenter.CommandCallback() {
            @Override
            public void onResult(CommandRequest.Session session, final CommandPresenter.CommandResult result) {
                postToUi(new Runnable() {
                    @Override
                    public void run() {
                        if (result == CommandPresenter.CommandResult.SUCCESS) {
                            onConfirmed(REQUEST_CONFIRM);
                        } else {
                            onVerifyCancelled(REQUEST_CONFIRM);
                        }
                    }
                });
            }
        });
    }

    // ---- hooks the screens override ----

    public void onConfirmed(int reqCode) {
    }

    /** The device session could not be opened: the screen ends cancelled. */
    public void onVerifyCancelled(int reqCode) {
        finishWithResult(RESULT_CANCELED);
    }

    /** The user left the screen before the device answered. */
    public void onCancel() {
        hideProgress();
        commandHandler.closeSession();
    }

    public void showSigningProgress() {
    }

    public void onSignFailure(TrezorMessage.Failure msg) {
        hideProgress();
        showFailure(msg);
    }

    public void onMessageSignature(TrezorMessage.MessageSignature message) {
    }

    public void onEthereumSignature(TrezorMessage.EthereumMessageSignature ethereumMessageSignature) {
    }

    public void onPublicKeyReceived(TrezorMessage.PublicKey pub) {
    }

    public void onPasscodeError() {
        hideProgress();
        finishWithError(RESULT_CANCELED, getString(R.string.bithd_passcode_error));
    }

    @Override
    public void onFailure(TrezorMessage.Failure failure) {
        onSignFailure(failure);
    }

    @Override
    public void onMessage(Message message) {
        switch (CommandHandler.getMessageType(message)) {
            case MessageType_MessageSignature:
                onMessageSignature((TrezorMessage.MessageSignature) message);
                break;
            case MessageType_EthereumMessageSignature:
                onEthereumSignature((TrezorMessage.EthereumMessageSignature) message);
                break;
            case MessageType_PinMatrixRequest:
                pinRequest = message;
                BithdPinCodeActivity_.builderForContext(this).startForResult(REQUEST_PIN);
                break;
            default:
                break;
        }
    }

    // ---- requests ----

    /** Signs the message with the key at address: Ethereum's message signature for that family, else Bitcoin's. */
    public void signMessage(Coin coin, Bip44Address address, String message) {
        showSigningProgress();
        ByteString bytes = ByteString.copyFrom(message == null ? new byte[0] : message.getBytes(Charset.forName("UTF-8")));
        if (CoinHelper.isEthFamily(coin.code)) {
            commandHandler.sendMessage(TrezorMessage.EthereumSignMessage.newBuilder()
                    .addAllAddressN(address.toList()).setMessage(bytes).build(), false);
        } else {
            commandHandler.sendMessage(TrezorMessage.SignMessage.newBuilder()
                    .addAllAddressN(address.toList()).setMessage(bytes)
                    .setCoinName(BithdCoin.Bitcoin.name()).build(), false);
        }
    }

    public void requestPublicKey(Bip44Address address) {
        commandHandler.requestPublicKey(address);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PIN || pinRequest == null) {
            return;
        }
        Message request = pinRequest;
        pinRequest = null;
        if (resultCode == Activity.RESULT_OK && data != null && data.getStringExtra(ActivityResultDispatcher.EXTRA_PIN) != null) {
            commandHandler.sendPin(data.getStringExtra(ActivityResultDispatcher.EXTRA_PIN), request);
        } else {
            commandHandler.cancelPin(request);
            onCancel();
            finishWithResult(RESULT_CANCELED);
        }
    }

    @Override
    public void onBackPressed() {
        onCancel();
        super.onBackPressed();
    }

    // ---- progress and results ----

    /** Shows the wait dialog; when the device hasn't answered in time the listener is told. */
    public void showProgress(int messageRes, final CircleProgressView.CompletionListener listener) {
        showWaitDialogRes(messageRes);
        if (progressTimeout != null) {
            MainHandler.getHandler().removeCallbacks(progressTimeout);
        }
        progressTimeout = new Runnable() {
            @Override
            public void run() {
                progressTimeout = null;
                if (listener != null) {
                    listener.onProgressComplete();
                }
            }
        };
        MainHandler.getHandler().postDelayed(progressTimeout, PROGRESS_TIMEOUT_MILLIS);
    }

    public void hideProgress() {
        if (progressTimeout != null) {
            MainHandler.getHandler().removeCallbacks(progressTimeout);
            progressTimeout = null;
        }
        dismissProgressDialog();
    }

    /** The device's message (else a general signing failure) as a toast; the screen ends cancelled. */
    public void showFailure(TrezorMessage.Failure failure) {
        String message = failure == null ? "" : commandHandler.getFailureMessage(failure);
        if (message.length() == 0) {
            message = getString(R.string.bithd_sendtx_error_signfailure);
        }
        ToastUtils.show(this, message);
        finishWithError(RESULT_CANCELED, message);
    }

    public void showAddressMismatch() {
        hideProgress();
        String message = getString(R.string.bithd_sign_address_mismatch);
        ToastUtils.show(this, message);
        finishWithError(RESULT_CANCELED, message);
    }

    public void postToUi(Runnable runnable) {
        runOnUiThread(runnable);
    }

    /** Ends the screen with resultCode and the message in the "error" extra. */
    public void finishWithError(int resultCode, String message) {
        Intent data = new Intent();
        data.putExtra("error", message);
        setResult(resultCode, data);
        commandHandler.closeSession();
        finish();
    }

    public void finishWithResult(int resultCode) {
        setResult(resultCode);
        commandHandler.closeSession();
        finish();
    }
}
