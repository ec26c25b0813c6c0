package com.walletconnect;

import com.google.protobuf.Message;
import com.ixronex.trezor.lib.protobuf.TrezorMessage;
import com.ixronex.trezor.lib.protobuf.TrezorType;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.hd.HDSeed;
import com.melrofen.lib.client.presenter.impl.CommandPresenter;
import com.melrofen.lib.client.requests.CommandRequest;
import com.melrofen.lib.hdpath.HdKeyPath;

/**
 * Device requests of the multisig screens: shows a joined address on the device, or reads a public
 * key. Each request opens its own session; answers and errors reach the callbacks on the main thread.
 */
public class MultisigPresenter extends CommandHandler {
    public final TrezorCallbacks callbacks;

    public MultisigPresenter(TrezorCallbacks callbacks) {
        super(callbacks);
        this.callbacks = callbacks;
    }

    /**
     * Shows the receiving address at m/44'/coin'/account'/0/addressIndex on the device.
     */
    public void verifyMultisigAddress(Coin coin, int accountIndex, int addressIndex) {
        send(SessionSigningFlow.buildRequest(coin, accountIndex, HDSeed.Path.External.value(), addressIndex,
                TrezorType.InputScriptType.SPENDADDRESS));
    }

    public void requestPublicKey(int accountIndex, int change, int index) {
        // Multisig keys are Bitcoin keys, m/44'/0'/account'/change/index
        send(TrezorMessage.GetPublicKey.newBuilder()
                .addAllAddressN(HdKeyPath.forCoin(Coin.BTC).account(accountIndex).chain(change).address(index).toList())
                .build());
    }

    public void send(final Message request) {
        openSession(new CommandPresenter.CommandCallback() {
            @Override
            public void onResult(CommandRequest.Session session, CommandPresenter.CommandResult result) {
                if (result != CommandPresenter.CommandResult.SUCCESS) {
                    postError(String.valueOf(result));
                    return;
                }
                sendMessage(request, false);
            }
        });
    }

    @Override
    public void onResponse(Message incoming, Message outgoing) {
        super.onResponse(incoming, outgoing);
        switch (getMessageType(incoming)) {
            case MessageType_Address:
                final String address = ((TrezorMessage.Address) incoming).getAddress();
                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callbacks.onAddressReceived(address);
                        finish();
                    }
                });
                break;
            case MessageType_EthereumAddress:
                final String ethAddress = "0x" + HexCodec.encode(((TrezorMessage.EthereumAddress) incoming).getAddress().toByteArray());
                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callbacks.onAddressReceived(ethAddress);
                        finish();
                    }
                });
                break;
            case MessageType_PublicKey:
                final byte[] publicKey = ((TrezorMessage.PublicKey) incoming).getNode().getPublicKey().toByteArray();
                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callbacks.onPublicKeyReceived(publicKey);
                        finish();
                    }
                });
                break;
            case MessageType_PinMatrixRequest:
                // The device asks for its PIN: the handler opens the PIN screen, whose result
                // answers this request.
                if (callbacks instanceof ActivityResultDispatcher) {
                    final Message request = outgoing;
                    MainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ((ActivityResultDispatcher) callbacks).requestPin(request);
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestFailure(TrezorMessage.Failure failure, Message request) {
        super.onRequestFailure(failure, request);
        postError(getFailureMessage(failure));
    }

    public void postError(final String message) {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                callbacks.onError(message);
                finish();
            }
        });
    }

    public void finish() {
        closeSession();
        callbacks.onFinished();
    }
}
