/*
 * Encrypts and decrypts text messages on the device through the CommandHandler message flow.
 * Encryption takes two steps: encryptMessage stores the text and index and asks for the public key
 * at the chosen address, then onPublicKey sends EncryptMessage with that key. Decryption is one
 * step, since decryptMessage sends DecryptMessage with the hex-decoded parts. onResponse passes an
 * EncryptedMessage back as hex strings and a DecryptedMessage as UTF-8 text. Cancels and failures
 * are routed by the type of request: encryption goes to onOperationFailure, decryption to
 * onDeviceFailure, and the rest to the base class.
 */
package com.walletconnect;

import com.melrofen.lib.hdpath.Bip44Chain;
import com.melrofen.lib.hdpath.HdKeyPath;
import com.google.protobuf.ByteString;
import com.google.protobuf.Message;
import com.ixronex.trezor.lib.protobuf.TrezorMessage;

import java.nio.charset.Charset;

public class TrezorCipherSession extends CommandHandler {
    public String message;
    public int addressIndex;
    /**
     * Addresses come from the BIP44 path with coin type 0, account 0 and chain 99, so index 5 is
     * that chain's sixth address.
     */
    public Bip44Chain addressPath = HdKeyPath.BIP44.coinType(0).account(0).chain(99);
    public TrezorCallback listener;

    public TrezorCipherSession(TrezorCallback listener) {
        super(listener);
        this.listener = listener;
    }

    public void encryptMessage(String message, int addressIndex) {
        // Kept for onPublicKey, which arrives later and builds the request from them; a second
        // call before the key arrives overwrites both.
        this.message = message;
        this.addressIndex = addressIndex;

        // Only the key request goes out here; the actual encryption request is sent from
        // onPublicKey.
        requestPublicKey(addressPath.address(addressIndex));
    }

    public void decryptMessage(String ciphertext, String nonce, String hmac, int addressIndex) {
        // The address path is rebuilt from addressIndex, and each hex string is decoded to raw
        // bytes.
        TrezorMessage.DecryptMessage decryptMessage = TrezorMessage.DecryptMessage.newBuilder()
                .addAllAddressN(addressPath.address(addressIndex).toList())
                .setMessage(ByteString.copyFrom(HexCodec.decode(ciphertext)))
                .setNonce(ByteString.copyFrom(HexCodec.decode(nonce)))
                .setHmac(ByteString.copyFrom(HexCodec.decode(hmac)))
                .build();

        sendMessage(decryptMessage, false);
    }

    @Override
    public void onPublicKey(TrezorMessage.PublicKey key) {
        // The stored text is sent as UTF-8 bytes together with the public key of the returned
        // node.
        final TrezorMessage.EncryptMessage encryptMessage = TrezorMessage.EncryptMessage.newBuilder()
                .setMessage(ByteString.copyFrom(this.message, Charset.forName("UTF-8")))
                .setPubkey(key.getNode().getPublicKey())
                .setDisplayOnly(false)
                .build();

        sendMessage(encryptMessage, false);
    }

    @Override
    public void onFailure(TrezorMessage.Failure failure) {
        // The listener hears of the failure before the base class handles it.
        listener.onOperationFailure(failure);
        super.onFailure(failure);
    }

    @Override
    public void onResponse(Message incoming, Message outgoing) {
        // Base handling runs first, then the result is routed by the type of the incoming message.
        super.onResponse(incoming, outgoing);

        TrezorMessage.MessageType type = getMessageType(incoming);
        switch (type) {
            case MessageType_EncryptedMessage:
                final TrezorMessage.EncryptedMessage encryptedMessage = (TrezorMessage.EncryptedMessage) incoming;
                // The parts are encoded with HexCodec, the codec decryptMessage decodes with, so
                // they can be passed back unchanged. The index reported is the one stored at
                // encryption time.
                listener.onSignatureResult(HexCodec.encode(encryptedMessage.getMessage().toByteArray()),
                        HexCodec.encode(encryptedMessage.getNonce().toByteArray()),
                        HexCodec.encode(encryptedMessage.getHmac().toByteArray()),
                        addressIndex);
                break;
            case MessageType_DecryptedMessage:
                final TrezorMessage.DecryptedMessage decryptedMessage = (TrezorMessage.DecryptedMessage) incoming;
                // Decrypted bytes are read as UTF-8, the charset onPublicKey used to encode the
                // text.
                listener.onMessage(decryptedMessage.getMessage().toStringUtf8());
                break;
            default:
                break;
        }
    }

    @Override
    public void onCancel(TrezorMessage.Cancel cancel, Message request) {
        // Routing uses the type of the request that was cancelled, not the cancel message.
        TrezorMessage.MessageType type = getMessageType(request);
        switch (type) {
            case MessageType_EncryptMessage:
                // An encryption cancel is reported with a null failure, so the listener must
                // accept null.
                listener.onOperationFailure(null);
                break;
            case MessageType_DecryptMessage:
                listener.onDeviceFailure(null);
                break;
            default:
                // Cancels of other requests keep the base behaviour.
                super.onCancel(cancel, request);
                break;
        }
    }

    @Override
    public void onRequestFailure(TrezorMessage.Failure failure, Message request) {
        // As with cancels, the request type picks which listener method hears of the failure.
        TrezorMessage.MessageType type = getMessageType(request);
        switch (type) {
            case MessageType_EncryptMessage:
                listener.onOperationFailure(failure);
                break;
            case MessageType_DecryptMessage:
                listener.onDeviceFailure(failure);
                break;
            default:
                // Failures of other requests keep the base behaviour.
                super.onRequestFailure(failure, request);
                break;
        }
    }
}
