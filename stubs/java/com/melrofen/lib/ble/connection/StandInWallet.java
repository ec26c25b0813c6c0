/*
 * Stand-in for the wallet inside the BITHD device (a device, not rebuilt here): it answers the
 * wallet message frames that com.walletconnect.CommandHandler sends, with keys derived from the
 * seed it holds by the app's own HD key classes.
 */
package com.melrofen.lib.ble.connection;

import com.google.protobuf.ByteString;
import com.google.protobuf.Message;
import com.ixronex.trezor.lib.protobuf.TrezorMessage;
import com.ixronex.trezor.lib.protobuf.TrezorType;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.hd.DeterministicKey;
import com.melrofen.ethereum.ECKeyEther;
import com.melrofen.ethereum.Transaction;
import com.walletconnect.CommandHandler;

import java.math.BigInteger;
import java.util.List;

public class StandInWallet {
    /**
     * The seed of the BIP-32 test vector 1.
     */
    public static final byte[] SEED = org.spongycastle.util.encoders.Hex.decode("000102030405060708090a0b0c0d0e0f");

    private final DeterministicKey master;
    private boolean wiped;
    private String label = "";
    /**
     * The settings operation waiting for its button press.
     */
    private Message pending;

    public StandInWallet(byte[] seed) {
        master = DeterministicKey.fromSeed(seed);
    }

    public DeterministicKey key(List<Integer> path) {
        DeterministicKey key = master;
        for (int index : path) {
            key = key.derive(index);
        }
        return key;
    }

    /**
     * The reply frame to a request frame.
     */
    public byte[] answer(byte[] frame) {
        Message request = CommandHandler.decode(frame);
        Message reply;
        try {
            reply = request == null ? failure(TrezorType.FailureType.Failure_UnexpectedMessage, "unreadable frame") : reply(request);
        } catch (RuntimeException e) {
            reply = failure(TrezorType.FailureType.Failure_DataError, e.getMessage());
        }
        return CommandHandler.encode(reply);
    }

    private Message reply(Message request) {
        if (request instanceof TrezorMessage.Initialize) {
            return TrezorMessage.Features.newBuilder().setInitialized(!wiped).build();
        }
        if (request instanceof TrezorMessage.ApplySettings || request instanceof TrezorMessage.WipeDevice) {
            pending = request;
            return TrezorMessage.ButtonRequest.getDefaultInstance();
        }
        if (request instanceof TrezorMessage.ButtonAck) {
            // The button is pressed at once.
            Message operation = pending;
            pending = null;
            if (operation instanceof TrezorMessage.ApplySettings) {
                label = ((TrezorMessage.ApplySettings) operation).getLabel();
            } else if (operation instanceof TrezorMessage.WipeDevice) {
                wiped = true;
                label = "";
            } else {
                return failure(TrezorType.FailureType.Failure_UnexpectedMessage, "no button request");
            }
            return TrezorMessage.Success.getDefaultInstance();
        }
        if (wiped) {
            return failure(TrezorType.FailureType.Failure_NotInitialized, "wiped");
        }
        if (request instanceof TrezorMessage.GetPublicKey) {
            DeterministicKey key = key(((TrezorMessage.GetPublicKey) request).getAddressNList());
            return TrezorMessage.PublicKey.newBuilder().setXpub(key.toXpub()).setNode(TrezorType.HDNodeType.newBuilder()
                    .setDepth(key.getDepth()).setFingerprint(key.getFingerprint()).setChildNum(key.getChildNumber())
                    .setChainCode(ByteString.copyFrom(key.getChainCode()))
                    .setPublicKey(ByteString.copyFrom(key.getPubKey())).build()).build();
        }
        if (request instanceof TrezorMessage.GetAddress) {
            TrezorMessage.GetAddress get = (TrezorMessage.GetAddress) request;
            DeterministicKey key = key(get.getAddressNList());
            String address;
            switch (get.getScriptType()) {
                case SPENDWITNESS:
                    address = key.toP2wpkhAddress(Coin.BTC);
                    break;
                case SPENDP2SHWITNESS:
                    address = key.toP2shP2wpkhAddress(Coin.BTC);
                    break;
                default:
                    address = key.toAddress(Coin.BTC);
                    break;
            }
            return TrezorMessage.Address.newBuilder().setAddress(address).build();
        }
        if (request instanceof TrezorMessage.EthereumGetAddress) {
            ECKeyEther key = ether(((TrezorMessage.EthereumGetAddress) request).getAddressNList());
            return TrezorMessage.EthereumAddress.newBuilder().setAddress(ByteString.copyFrom(key.getAddress())).build();
        }
        if (request instanceof TrezorMessage.EthereumSignTx) {
            TrezorMessage.EthereumSignTx sign = (TrezorMessage.EthereumSignTx) request;
            if (sign.getDataInitialChunk().size() != sign.getDataLength()) {
                return failure(TrezorType.FailureType.Failure_DataError, "data is not in the first chunk");
            }
            Transaction tx = new Transaction(sign.getNonce().toByteArray(), sign.getGasPrice().toByteArray(),
                    sign.getGasLimit().toByteArray(), sign.getValue().toByteArray(), sign.getTo().toByteArray(),
                    sign.getDataInitialChunk().toByteArray(), sign.getChainId() & 0xffffffffL);
            ECKeyEther.ECDSASignature signature = ether(sign.getAddressNList()).signHash(tx.getSignHash());
            long v = sign.getChainId() > 0 ? (signature.v - 27) + 2L * sign.getChainId() + 35 : signature.v;
            return TrezorMessage.EthereumTxRequest.newBuilder().setSignatureV((int) v)
                    .setSignatureR(ByteString.copyFrom(unsigned(signature.r)))
                    .setSignatureS(ByteString.copyFrom(unsigned(signature.s))).build();
        }
        if (request instanceof TrezorMessage.EthereumSignMessage) {
            TrezorMessage.EthereumSignMessage sign = (TrezorMessage.EthereumSignMessage) request;
            ECKeyEther key = ether(sign.getAddressNList());
            byte[] message = sign.getMessage().toByteArray();
            byte[] prefix = ("\u0019Ethereum Signed Message:\n" + message.length).getBytes();
            byte[] hash = org.web3j.crypto.Hash.sha3(concat(prefix, message));
            return TrezorMessage.EthereumMessageSignature.newBuilder().setAddress(ByteString.copyFrom(key.getAddress()))
                    .setSignature(ByteString.copyFrom(key.signHash(hash).toByteArray())).build();
        }
        return failure(TrezorType.FailureType.Failure_UnexpectedMessage, request.getDescriptorForType().getName());
    }

    public String getLabel() {
        return label;
    }

    private ECKeyEther ether(List<Integer> path) {
        return ECKeyEther.fromPrivate(key(path).getPrivKeyBytes());
    }

    private static byte[] unsigned(BigInteger value) {
        byte[] bytes = value.toByteArray();
        return bytes.length > 32 ? java.util.Arrays.copyOfRange(bytes, bytes.length - 32, bytes.length) : bytes;
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] out = java.util.Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    private static TrezorMessage.Failure failure(TrezorType.FailureType code, String message) {
        return TrezorMessage.Failure.newBuilder().setCode(code).setMessage(message == null ? "" : message).build();
    }
}
