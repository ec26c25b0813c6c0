package com.walletconnect;

import com.google.protobuf.ByteString;
import com.google.protobuf.Message;
import com.ixronex.trezor.lib.protobuf.TrezorMessage;
import com.melrofen.lib.client.presenter.BithdCoin;
import com.melrofen.lib.hdpath.HdKeyPath;

import java.util.List;

/**
 * Restores a seed onto the device (or checks the words against the seed it holds) and signs with
 * it: the device asks for each word as a position on its scrambled keypad (WordRequest), the
 * screen answers each with a WordAck. A verify is a dry run of the recovery; while it runs,
 * recovering is set.
 */
public class SeedRecoveryStarter extends CommandHandler {
    /** What a WordAck carries to take back the last position entered (the matrix protocol's backspace). */
    public static final String BACKSPACE = "\b";

    public final RegisterView registerView;
    /** True while a verify (dry-run recovery) runs, false for a recovery onto the device. */
    public boolean recovering = false;

    public SeedRecoveryStarter(RegisterView view) {
        super(view);
        this.registerView = view;
    }

    /**
     * A recovery onto the (wiped) device; on its success the subclass registers the wallet.
     * xpub is the account's key as the app knew it; the recovered key is checked by the server
     * when registering.
     */
    public void startRecovery(String label, String xpub, int wordCount, boolean pinProtection) {
        recovering = false;
        TrezorMessage.RecoveryDevice.Builder builder = TrezorMessage.RecoveryDevice.newBuilder()
                .setWordCount(wordCount)
                .setPinProtection(pinProtection);
        if (label != null) {
            builder.setLabel(label);
        }
        sendMessage(builder.build(), false);
    }

    /** The device was wiped just before: the recovery starts the same way. */
    public void recoverAfterWipe(String label, String xpub, int wordCount, boolean pinProtection) {
        startRecovery(label, xpub, wordCount, pinProtection);
    }

    /** Checks the words against the device's seed without changing it. */
    public void startVerify(int wordCount, boolean pinProtection) {
        recovering = true;
        sendMessage(TrezorMessage.RecoveryDevice.newBuilder()
                .setWordCount(wordCount)
                .setPinProtection(pinProtection)
                .setDryRun(true)
                .build(), false);
    }

    public void inputWord(String word) {
        sendMessage(TrezorMessage.WordAck.newBuilder().setWord(word).build(), false);
    }

    public void deleteWord() {
        inputWord(BACKSPACE);
    }

    public void onPinEntered(String pin, Message request) {
        sendPin(pin, request);
    }

    public void onPinCancelled(Message request) {
        cancelPin(request);
    }

    /**
     * Signs with the first BIP44 Bitcoin account's external key at addressIndex; a quiet request's
     * replies don't reach the view's onMessage.
     */
    public void signMessage(byte[] message, boolean quiet, int addressIndex) {
        List<Integer> path = HdKeyPath.BIP44.coinType(0).account(0).chain(0).address(addressIndex).toList();
        sendMessage(buildSignMessage(message, path, BithdCoin.Bitcoin.name()), quiet);
    }

    public void signMessageAtPath(byte[] message, List<Integer> path, String coinName) {
        sendMessage(buildSignMessage(message, path, coinName), false);
    }

    private static TrezorMessage.SignMessage buildSignMessage(byte[] message, List<Integer> path, String coinName) {
        return TrezorMessage.SignMessage.newBuilder()
                .addAllAddressN(path)
                .setMessage(ByteString.copyFrom(message))
                .setCoinName(coinName)
                .build();
    }

    /**
     * The device's replies that CommandHandler hands on to no hook of its own.
     */
    @Override
    public void onResponse(Message incoming, Message outgoing) {
        switch (getMessageType(incoming)) {
            case MessageType_Success:
                onSuccess((TrezorMessage.Success) incoming);
                break;
            case MessageType_MessageSignature:
                onMessageSignature((TrezorMessage.MessageSignature) incoming);
                break;
            case MessageType_WordRequest:
                registerView.onWordRequest(((TrezorMessage.WordRequest) incoming).getType());
                break;
            case MessageType_ButtonRequest:
                registerView.onButtonRequestDone();
                break;
            case MessageType_PinMatrixRequest:
                registerView.onPinMatrixRequested((TrezorMessage.PinMatrixRequest) incoming, outgoing);
                break;
            case MessageType_PassphraseRequest:
                registerView.onPassphraseRequested((TrezorMessage.PassphraseRequest) incoming, outgoing);
                break;
            default:
                break;
        }
    }

    /**
     * A refused key request is a wallet error, a refused signature a failed result; anything else
     * goes to onFailure.
     */
    @Override
    public void onRequestFailure(TrezorMessage.Failure failure, Message request) {
        if (request instanceof TrezorMessage.GetPublicKey) {
            onWalletError(failure);
        } else if (request instanceof TrezorMessage.SignMessage) {
            onFailureResult(failure);
        } else {
            onFailure(failure);
        }
    }

    public void onWalletError(TrezorMessage.Failure failure) {
        onFailure(failure);
    }

    public void onFailureResult(TrezorMessage.Failure failure) {
        onFailure(failure);
    }

    public void onSuccess(TrezorMessage.Success success) {
        registerView.onSuccess(success);
    }

    public void onMessageSignature(TrezorMessage.MessageSignature signature) {
        registerView.onMessageSigned(signature);
    }

    @Override
    public void onPublicKey(TrezorMessage.PublicKey publicKey) {
        registerView.onPublicKey(publicKey);
    }
}
