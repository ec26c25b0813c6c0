package com.walletconnect;

import android.util.Base64;

import com.google.protobuf.ByteString;
import com.google.protobuf.Message;
import com.ixronex.trezor.lib.protobuf.TrezorMessage;
import com.ixronex.trezor.lib.protobuf.TrezorType;
import com.melrofen.api.result.UnsignedTx;
import com.melrofen.api.service.TxService;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.core.RawOut;
import com.melrofen.ethereum.ECKeyEther;
import com.melrofen.ethereum.Transaction;
import com.melrofen.lib.client.presenter.BithdCoin;
import com.melrofen.lib.hdpath.HdKeyPath;

import java.math.BigInteger;

/**
 * Has the device sign Ethereum and Bitcoin-family transactions and messages with the key of the
 * wallet's path.
 */
public class BitHdSignPresenter extends CommandHandler {
    public final BitHdSignView signView;
    private Transaction pendingTx;
    /** The Bitcoin-family transaction the device is signing, its coin, and the signatures it gave by input. */
    private TxService.TxSigningInfo pendingInfo;
    private Coin pendingCoin;
    private String[] inputSignatures;
    private boolean quietSigning;

    public BitHdSignPresenter(BitHdSignView view) {
        super(view);
        this.signView = view;
    }

    /**
     * Signs with the first receiving key of the coin's account, m/44'/coin'/0'/0/0; the
     * device shows the amounts (tokenDecimals is for the token amount there).
     */
    public void signEthTransaction(Transaction tx, int tokenDecimals, Coin coin, boolean showOnDevice) {
        pendingTx = tx;
        byte[] data = tx.getData() == null ? new byte[0] : tx.getData();
        TrezorMessage.EthereumSignTx.Builder request = TrezorMessage.EthereumSignTx.newBuilder()
                .addAllAddressN(HdKeyPath.forCoin(coin).account(0).chain(0).address(0).toList())
                .setNonce(bytes(tx.getNonce()))
                .setGasPrice(bytes(tx.getGasPrice()))
                .setGasLimit(bytes(tx.getGasLimit()))
                .setTo(bytes(tx.getReceiveAddress()))
                .setValue(bytes(tx.getValue()))
                .setDataInitialChunk(ByteString.copyFrom(data))
                .setDataLength(data.length);
        if (tx.getChainId() > 0) {
            request.setChainId((int) tx.getChainId());
        }
        sendMessage(request.build(), !showOnDevice);
    }

    /**
     * Has the device sign the transaction the server built: Ethereum-style ones with
     * EthereumSignTx, those of UTXO coins with SignTx; other chains are reported as a failure.
     */
    public void signTransaction(TxService.TxSigningInfo info, Coin coin, boolean showOnDevice) {
        if (coin != null && coin.isEthereumOrForkChain() && info.unsignedTx != null) {
            signEthTransaction(info.unsignedTx.getTransaction(coin), coin.getPrecision(), coin, showOnDevice);
        } else if (coin != null && coin.isValidAddressCoinType() && info.unsignedTx != null) {
            signBitcoinTransaction(info, coin, showOnDevice);
        } else {
            signView.onError(getFailureMessage(TrezorMessage.Failure.newBuilder()
                    .setCode(TrezorType.FailureType.Failure_UnexpectedMessage).build()));
        }
    }

    /**
     * Starts SignTx for the server's unsigned transaction; the device then asks for each input and
     * output (answerTxRequest) and hands back one signature an input it signs.
     */
    public void signBitcoinTransaction(TxService.TxSigningInfo info, Coin coin, boolean showOnDevice) {
        pendingInfo = info;
        pendingCoin = coin;
        quietSigning = !showOnDevice;
        com.walletconnect.Transaction tx = info.unsignedTx.getTxBuilder(coin);
        inputSignatures = new String[tx.getInputs().size()];
        sendMessage(TrezorMessage.SignTx.newBuilder().setInputsCount(tx.getInputs().size()).setOutputsCount(tx.getOutputs().size())
                .setCoinName(CoinInfo.fromCoin(coin).name()).setVersion((int) tx.getVersion()).setLockTime((int) tx.getLockTime()).build(), quietSigning);
    }

    /**
     * Keeps the signature a request carries and answers it: an input with its key path
     * m/purpose'/coin'/0'/chain/index, script type and spent amount (inputs not signed here go as
     * EXTERNAL), or an output. When the device is done the signatures go on as the software signer
     * gives them: hex DER, comma separated, in input order.
     */
    private void answerTxRequest(TrezorMessage.TxRequest request) {
        UnsignedTx unsignedTx = pendingInfo.unsignedTx;
        if (request.getSerialized().hasSignature()) {
            inputSignatures[request.getSerialized().getSignatureIndex()] = CoinUtils.toHexString(request.getSerialized().getSignature().toByteArray());
        }
        int index = request.getDetails().getRequestIndex();
        com.walletconnect.Transaction tx = unsignedTx.getTxBuilder(pendingCoin);
        TrezorType.TransactionType.Builder ack = TrezorType.TransactionType.newBuilder();
        switch (request.getRequestType()) {
            case TXINPUT:
                UnsignedTx.SigningAddress from = unsignedTx.getSigningAddresses().get(index);
                TransactionInput input = tx.getInputs().get(index);
                boolean external = pendingInfo.noSignIndexs != null && pendingInfo.noSignIndexs.contains(index)
                        || unsignedTx.getNoSignIndexes() != null && unsignedTx.getNoSignIndexes().contains(index);
                ack.addInputs(TrezorType.TxInputType.newBuilder()
                        .addAllAddressN(HdKeyPath.purpose(from.getPurposePathLevel().getValue()).coinType(pendingCoin.getSplitCoin().getPathNumber())
                                .account(0).chain(from.getHdPath().value()).address(from.getIndex()).toList())
                        .setPrevHash(ByteString.copyFrom(CoinUtils.reverseBytes(input.getPrevHash()))).setPrevIndex((int) input.getPrevIndex())
                        .setSequence((int) input.getSequence()).setAmount(unsignedTx.prevOutValues == null ? 0 : unsignedTx.prevOutValues[index])
                        .setScriptType(external ? TrezorType.InputScriptType.EXTERNAL : from.getInputScriptType()));
                break;
            case TXOUTPUT:
                RawOut output = tx.getOutputs().get(index);
                ack.addOutputs(TrezorType.TxOutputType.newBuilder().setAddress(output.getAddress(pendingCoin)).setAmount(output.getValue()));
                break;
            case TXFINISHED:
                StringBuilder signatures = new StringBuilder();
                for (String signature : inputSignatures) {
                    if (signature != null) {
                        signatures.append(signatures.length() > 0 ? "," : "").append(signature);
                    }
                }
                pendingInfo = null;
                signView.onSignResult(signatures.toString());
                return;
            default:
                onRequestFailure(TrezorMessage.Failure.newBuilder().setCode(TrezorType.FailureType.Failure_UnexpectedMessage)
                        .setMessage(request.getRequestType().name()).build(), request);
                return;
        }
        sendMessage(TrezorMessage.TxAck.newBuilder().setTx(ack).build(), quietSigning);
    }

    /** Signs the transaction of a coin found while detecting nextCoin (a fork coin's claim). */
    public void signTransactionWithCoins(TxService.TxSigningInfo info, Coin coin, Coin nextCoin) {
        signTransaction(info, coin, true);
    }

    /**
     * Signs with m/44'/pathNumber'/0'/chain/addressIndex: Ethereum's message signature on path 60,
     * else the Bitcoin one.
     */
    public void signMessage(byte[] message, boolean isChangeAddress, int addressIndex, int pathNumber) {
        HdKeyPath path = HdKeyPath.BIP44.coinType(pathNumber).account(0).chain(isChangeAddress ? 1 : 0).address(addressIndex);
        if (pathNumber == Coin.ETH.getPathNumber()) {
            sendMessage(TrezorMessage.EthereumSignMessage.newBuilder().addAllAddressN(path.toList())
                    .setMessage(ByteString.copyFrom(message)).build(), false);
        } else {
            sendMessage(TrezorMessage.SignMessage.newBuilder().addAllAddressN(path.toList())
                    .setMessage(ByteString.copyFrom(message)).setCoinName(BithdCoin.Bitcoin.name()).build(), false);
        }
    }

    private static ByteString bytes(byte[] value) {
        return value == null ? ByteString.EMPTY : ByteString.copyFrom(value);
    }

    @Override
    public void onResponse(Message incoming, Message outgoing) {
        super.onResponse(incoming, outgoing);
        switch (getMessageType(incoming)) {
            case MessageType_EthereumTxRequest:
                TrezorMessage.EthereumTxRequest answer = (TrezorMessage.EthereumTxRequest) incoming;
                if (pendingTx == null || !answer.hasSignatureR()) {
                    signView.onError(getFailureMessage(TrezorMessage.Failure.newBuilder()
                            .setCode(TrezorType.FailureType.Failure_DataError).build()));
                    return;
                }
                // Under EIP-155 the device gives v = 35 + 2 * chain id + recovery id.
                long v = answer.getSignatureV() & 0xffffffffL;
                if (v > 28) {
                    v = 27 + ((v - 35) & 1);
                }
                pendingTx.setSignature(new ECKeyEther.ECDSASignature(new BigInteger(1, answer.getSignatureR().toByteArray()),
                        new BigInteger(1, answer.getSignatureS().toByteArray()), (byte) v));
                Transaction signed = pendingTx;
                pendingTx = null;
                signView.onSigned(signed.getEncoded());
                break;
            case MessageType_TxRequest:
                if (pendingInfo != null) {
                    answerTxRequest((TrezorMessage.TxRequest) incoming);
                }
                break;
            case MessageType_PinMatrixRequest:
                signView.requestPin(outgoing);
                break;
            case MessageType_EthereumMessageSignature:
                signView.onSignResult("0x" + HexCodec.encode(((TrezorMessage.EthereumMessageSignature) incoming).getSignature().toByteArray()));
                break;
            case MessageType_MessageSignature:
                signView.onSignResult(Base64.encodeToString(((TrezorMessage.MessageSignature) incoming).getSignature().toByteArray(), Base64.NO_WRAP));
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestFailure(TrezorMessage.Failure failure, Message request) {
        pendingTx = null;
        pendingInfo = null;
        signView.onFailure(failure);
        // Turned down on the device: the signing screen closes rather than showing an error.
        if (failure.getCode() == TrezorType.FailureType.Failure_ActionCancelled) {
            signView.onClose();
        } else {
            signView.onError(getFailureMessage(failure));
        }
    }
}
