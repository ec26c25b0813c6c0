package com.walletconnect;

import com.google.protobuf.Message;
import com.ixronex.trezor.lib.protobuf.TrezorMessage;
import com.ixronex.trezor.lib.protobuf.TrezorType;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.crypto.ECKey;
import com.melrofen.lib.hdpath.HdKeyPath;

/**
 * Reads addresses from the device. The address reaches the callback, then onSuccess hears the
 * request it answered; a refused request goes to onFailure(failure, request).
 */
public class BaseCommandHandler extends CommandHandler {
    public interface CommandCallback extends BaseView {
        void onSessionOpened();

        void onAddress(String address);

        void onError(String error);

        void onCompleted();
    }

    public final CommandCallback commandCallback;
    /**
     * The public key on its way is turned into a Tron address.
     */
    private boolean tronRequested;

    public BaseCommandHandler(CommandCallback callback) {
        super(callback);
        this.commandCallback = callback;
    }

    public void requestAddress(HdKeyPath path, boolean showDisplay, String coinName, TrezorType.InputScriptType scriptType) {
        TrezorMessage.GetAddress.Builder request = TrezorMessage.GetAddress.newBuilder()
                .addAllAddressN(path.toList())
                .setShowDisplay(showDisplay)
                .setScriptType(scriptType == null ? TrezorType.InputScriptType.SPENDADDRESS : scriptType);
        if (coinName != null) {
            request.setCoinName(coinName);
        }
        sendMessage(request.build(), false);
    }

    public void requestEthAddress(HdKeyPath path, boolean showDisplay) {
        sendMessage(TrezorMessage.EthereumGetAddress.newBuilder().addAllAddressN(path.toList()).setShowDisplay(showDisplay).build(), false);
    }

    /**
     * The device has no Tron address message: the address is made here from the public key at
     * the path.
     */
    public void requestTronAddress(HdKeyPath path, boolean showDisplay) {
        tronRequested = true;
        sendMessage(TrezorMessage.GetPublicKey.newBuilder().addAllAddressN(path.toList()).setShowDisplay(showDisplay).build(), false);
    }

    @Override
    public void onResponse(Message incoming, Message outgoing) {
        super.onResponse(incoming, outgoing);
        String address = null;
        switch (getMessageType(incoming)) {
            case MessageType_Address:
                address = ((TrezorMessage.Address) incoming).getAddress();
                break;
            case MessageType_EthereumAddress:
                address = "0x" + HexCodec.encode(((TrezorMessage.EthereumAddress) incoming).getAddress().toByteArray());
                break;
            case MessageType_PublicKey:
                if (tronRequested) {
                    tronRequested = false;
                    address = ECKey.fromPublicOnly(((TrezorMessage.PublicKey) incoming).getNode().getPublicKey().toByteArray())
                            .toCoinAddress(Coin.TRX);
                }
                break;
            default:
                break;
        }
        if (address != null && commandCallback != null) {
            commandCallback.onAddress(address);
        }
        // PIN, passphrase and button requests come before the answer.
        if (!(incoming instanceof TrezorMessage.PinMatrixRequest || incoming instanceof TrezorMessage.PassphraseRequest
                || incoming instanceof TrezorMessage.ButtonRequest)) {
            onSuccess(outgoing);
        }
    }

    @Override
    public void onRequestFailure(TrezorMessage.Failure failure, Message request) {
        tronRequested = false;
        onFailure(failure, request);
    }

    public void onFailure(TrezorMessage.Failure failure, Message request) {
        onFailure(failure);
    }

    public void onSuccess(Message request) {
    }
}
