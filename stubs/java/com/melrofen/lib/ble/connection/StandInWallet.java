/*
 * Stand-in for the wallet inside the BITHD device (a device, not rebuilt here): it answers the
 * wallet message frames that com.walletconnect.CommandHandler sends, with keys derived from the
 * seed it holds by the app's own HD key classes. It makes a new BIP-39 seed (ResetDevice: one
 * button press for each word shown, then one for each word confirmed), takes one typed back
 * (RecoveryDevice: a WordRequest for each word, typed, or picked on its matrix when set to
 * (setMatrixWords); a dry run checks the words against its seed),
 * signs Bitcoin messages and Bitcoin transactions (SignTx: each input and output asked for by
 * TxRequest, each input signed over its own signature hash, legacy or BIP-143 by its script type)
 * and encrypts and decrypts messages to a key (ECIES: AES-256-CBC and
 * HMAC-SHA512 keyed by the ECDH secret with a one-time key, the nonce). A device made without a
 * seed starts not set up. A PIN set on it (setPin) is asked for (PinMatrixRequest, its matrix
 * showing the digits 1 to 9 in order) before the first request that is not Initialize or
 * WipeDevice, and the device stays unlocked from then on. It reports firmware version 1.0.0.
 */
package com.melrofen.lib.ble.connection;

import com.google.protobuf.ByteString;
import com.google.protobuf.Message;
import com.ixronex.trezor.lib.protobuf.TrezorMessage;
import com.ixronex.trezor.lib.protobuf.TrezorType;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.core.RawOut;
import com.melrofen.bitcoin.crypto.ECKey;
import com.melrofen.bitcoin.hd.DeterministicKey;
import com.melrofen.ethereum.ECKeyEther;
import com.melrofen.ethereum.Transaction;
import com.walletconnect.CoinInfo;
import com.walletconnect.CoinUtils;
import com.walletconnect.CommandHandler;
import com.walletconnect.Script;
import com.walletconnect.TransactionInput;
import com.walletconnect.VarInt;

import org.spongycastle.util.encoders.Base64;
import org.web3j.crypto.MnemonicUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class StandInWallet {
    /**
     * The seed of the BIP-32 test vector 1.
     */
    public static final byte[] SEED = org.spongycastle.util.encoders.Hex.decode("000102030405060708090a0b0c0d0e0f");

    private DeterministicKey master;
    private boolean wiped;
    /** The words of the seed being made or typed back, and how many a recovery takes. */
    private List<String> words = new ArrayList<>();
    private int wordCount;
    /**
     * Set: each recovery word is picked on the device's matrix as positions 1 to 9 (getMatrix):
     * among 9 groups of the words still offered (Matrix9) until 6 at most are left, then one of
     * those (Matrix6, at positions 1, 3, 4, 6, 7 and 9). The words still offered for the word.
     */
    private boolean matrixWords;
    private List<String> choices = MnemonicUtils.getWords();
    private int presses;
    private String label = "";
    /** The PIN the device is locked with (null: none), whether it was entered, and the request that asked for it. */
    private String pin;
    private boolean unlocked;
    private Message pinFor;
    /**
     * The settings operation waiting for its button press.
     */
    private Message pending;
    /**
     * The Bitcoin transaction being signed: its SignTx and coin, the inputs and outputs given so
     * far, the signature of each input signed, and the input asked for again to be signed (-1
     * while the inputs and outputs are asked for).
     */
    private TrezorMessage.SignTx signing;
    private Coin signingCoin;
    private List<TrezorType.TxInputType> txInputs;
    private List<TrezorType.TxOutputType> txOutputs;
    private byte[][] txSignatures;
    private int signingAt;

    public StandInWallet(byte[] seed) {
        master = seed == null ? null : DeterministicKey.fromSeed(seed);
        wiped = seed == null;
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
        if (request instanceof TrezorMessage.PinMatrixAck && pinFor != null) {
            Message asked = pinFor;
            pinFor = null;
            unlocked = pin.equals(((TrezorMessage.PinMatrixAck) request).getPin());
            return unlocked ? reply(asked) : failure(TrezorType.FailureType.Failure_PinInvalid, "Invalid PIN");
        }
        if (request instanceof TrezorMessage.Cancel && pinFor != null) {
            pinFor = null;
            return failure(TrezorType.FailureType.Failure_PinCancelled, "PIN cancelled");
        }
        if (pin != null && !unlocked && !wiped && !(request instanceof TrezorMessage.Initialize || request instanceof TrezorMessage.WipeDevice)) {
            pinFor = request;
            return TrezorMessage.PinMatrixRequest.newBuilder().setType(TrezorType.PinMatrixRequestType.PinMatrixRequestType_Current).build();
        }
        if (request instanceof TrezorMessage.Initialize) {
            return TrezorMessage.Features.newBuilder().setInitialized(!wiped)
                    .setMajorVersion(1).setMinorVersion(0).setPatchVersion(0).build();
        }
        if (request instanceof TrezorMessage.ApplySettings || request instanceof TrezorMessage.WipeDevice) {
            pending = request;
            return TrezorMessage.ButtonRequest.getDefaultInstance();
        }
        if (request instanceof TrezorMessage.ResetDevice) {
            TrezorMessage.ResetDevice reset = (TrezorMessage.ResetDevice) request;
            if (!wiped) {
                return failure(TrezorType.FailureType.Failure_UnexpectedMessage, "Device is already initialized. Use Wipe first.");
            }
            byte[] entropy = new byte[reset.getStrength() / 8];
            new SecureRandom().nextBytes(entropy);
            words = new ArrayList<>(Arrays.asList(MnemonicUtils.generateMnemonic(entropy).split(" ")));
            presses = 0;
            label = reset.getLabel();
            pending = request;
            return TrezorMessage.ButtonRequest.getDefaultInstance();
        }
        if (request instanceof TrezorMessage.RecoveryDevice) {
            TrezorMessage.RecoveryDevice recovery = (TrezorMessage.RecoveryDevice) request;
            if (recovery.getDryRun() == wiped) {
                return failure(TrezorType.FailureType.Failure_UnexpectedMessage, wiped ? "Device is not initialized" : "Device is already initialized. Use Wipe first.");
            }
            words = new ArrayList<>();
            wordCount = recovery.getWordCount();
            if (!recovery.getDryRun()) {
                label = recovery.getLabel();
            }
            pending = request;
            choices = MnemonicUtils.getWords();
            return wordRequest();
        }
        if (request instanceof TrezorMessage.WordAck && pending instanceof TrezorMessage.RecoveryDevice) {
            return word(((TrezorMessage.WordAck) request).getWord());
        }
        if (request instanceof TrezorMessage.ButtonAck && pending instanceof TrezorMessage.ResetDevice) {
            // The words are shown one a press, then confirmed one a press.
            if (++presses < 2 * words.size()) {
                return TrezorMessage.ButtonRequest.getDefaultInstance();
            }
            pending = null;
            master = DeterministicKey.fromSeed(MnemonicUtils.generateSeed(String.join(" ", words), ""));
            wiped = false;
            return TrezorMessage.Success.newBuilder().setMessage("Device reset").build();
        }
        if (request instanceof TrezorMessage.ButtonAck) {
            // The button is pressed at once.
            Message operation = pending;
            pending = null;
            if (operation instanceof TrezorMessage.ApplySettings) {
                label = ((TrezorMessage.ApplySettings) operation).getLabel();
            } else if (operation instanceof TrezorMessage.WipeDevice) {
                wiped = true;
                master = null;
                label = "";
                pin = null;
            } else {
                return failure(TrezorType.FailureType.Failure_UnexpectedMessage, "no button request");
            }
            return TrezorMessage.Success.getDefaultInstance();
        }
        if (wiped) {
            return failure(TrezorType.FailureType.Failure_NotInitialized, "wiped");
        }
        if (request instanceof TrezorMessage.GetPublicKey) {
            List<Integer> path = ((TrezorMessage.GetPublicKey) request).getAddressNList();
            DeterministicKey key = key(path);
            // The node carries its parent's fingerprint, as in the key's serialization.
            int parentFingerprint = path.isEmpty() ? 0 : key(path.subList(0, path.size() - 1)).getFingerprint();
            return TrezorMessage.PublicKey.newBuilder().setXpub(key.toXpub()).setNode(TrezorType.HDNodeType.newBuilder()
                    .setDepth(key.getDepth()).setFingerprint(parentFingerprint).setChildNum(key.getChildNumber())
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
        if (request instanceof TrezorMessage.SignMessage) {
            TrezorMessage.SignMessage sign = (TrezorMessage.SignMessage) request;
            DeterministicKey key = key(sign.getAddressNList());
            String signature = key.signMessage(sign.getMessage().toStringUtf8());
            return TrezorMessage.MessageSignature.newBuilder().setAddress(key.toAddress(Coin.BTC))
                    .setSignature(ByteString.copyFrom(Base64.decode(signature))).build();
        }
        if (request instanceof TrezorMessage.EncryptMessage) {
            TrezorMessage.EncryptMessage encrypt = (TrezorMessage.EncryptMessage) request;
            ECKey once = new ECKey();
            byte[][] keys = cipherKeys(once.getPrivKey(), encrypt.getPubkey().toByteArray());
            byte[] message = cipher(Cipher.ENCRYPT_MODE, keys, encrypt.getMessage().toByteArray());
            return TrezorMessage.EncryptedMessage.newBuilder().setNonce(ByteString.copyFrom(once.getPubKey()))
                    .setMessage(ByteString.copyFrom(message)).setHmac(ByteString.copyFrom(hmac(keys[2], message))).build();
        }
        if (request instanceof TrezorMessage.DecryptMessage) {
            TrezorMessage.DecryptMessage decrypt = (TrezorMessage.DecryptMessage) request;
            DeterministicKey key = key(decrypt.getAddressNList());
            byte[][] keys = cipherKeys(key.getPrivKey(), decrypt.getNonce().toByteArray());
            byte[] message = decrypt.getMessage().toByteArray();
            if (!Arrays.equals(hmac(keys[2], message), decrypt.getHmac().toByteArray())) {
                return failure(TrezorType.FailureType.Failure_DataError, "Message is corrupted");
            }
            return TrezorMessage.DecryptedMessage.newBuilder().setMessage(ByteString.copyFrom(cipher(Cipher.DECRYPT_MODE, keys, message)))
                    .setAddress(key.toAddress(Coin.BTC)).build();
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
            Transaction tx = new Transaction(sign.getNonce().toByteArray(), sign.getGasLimit().toByteArray(),
                    sign.getGasPrice().toByteArray(), sign.getValue().toByteArray(), sign.getTo().toByteArray(),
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
        if (request instanceof TrezorMessage.SignTx) {
            signing = (TrezorMessage.SignTx) request;
            signingCoin = null;
            for (Coin coin : Coin.values()) {
                if (signingCoin == null && CoinInfo.fromCoin(coin).name().equals(signing.getCoinName())) {
                    signingCoin = coin;
                }
            }
            txInputs = new ArrayList<>();
            txOutputs = new ArrayList<>();
            txSignatures = new byte[signing.getInputsCount()][];
            signingAt = -1;
            return txRequest(TrezorType.RequestType.TXINPUT, 0, null);
        }
        if (request instanceof TrezorMessage.TxAck && signing != null) {
            return txAck(((TrezorMessage.TxAck) request).getTx());
        }
        return failure(TrezorType.FailureType.Failure_UnexpectedMessage, request.getDescriptorForType().getName());
    }

    /**
     * The inputs are asked for one by one, then the outputs; then each input to sign is asked for
     * again and signed, its signature going with the next request, the last one with the signed
     * transaction and TXFINISHED.
     */
    private Message txAck(TrezorType.TransactionType tx) {
        if (signingAt < 0 && tx.getInputsCount() == 1 && txInputs.size() < signing.getInputsCount()) {
            txInputs.add(tx.getInputs(0));
            return txInputs.size() < signing.getInputsCount() ? txRequest(TrezorType.RequestType.TXINPUT, txInputs.size(), null)
                    : txRequest(TrezorType.RequestType.TXOUTPUT, 0, null);
        }
        if (signingAt < 0 && tx.getOutputsCount() == 1 && txInputs.size() == signing.getInputsCount()) {
            txOutputs.add(tx.getOutputs(0));
            return txOutputs.size() < signing.getOutputsCount() ? txRequest(TrezorType.RequestType.TXOUTPUT, txOutputs.size(), null)
                    : askToSign(-1, null);
        }
        if (signingAt >= 0 && tx.getInputsCount() == 1 && tx.getInputs(0).equals(txInputs.get(signingAt))) {
            int signed = signingAt;
            txSignatures[signed] = signInput(signed);
            return askToSign(signed, TrezorType.TxRequestSerializedType.newBuilder().setSignatureIndex(signed)
                    .setSignature(ByteString.copyFrom(txSignatures[signed])));
        }
        signing = null;
        return failure(TrezorType.FailureType.Failure_DataError, "Transaction has changed during signing");
    }

    /** Asks for the next input to sign after index after; TXFINISHED with the signed transaction when none is left. */
    private Message askToSign(int after, TrezorType.TxRequestSerializedType.Builder serialized) {
        for (int i = after + 1; i < txInputs.size(); i++) {
            if (txInputs.get(i).getScriptType() != TrezorType.InputScriptType.EXTERNAL) {
                signingAt = i;
                return txRequest(TrezorType.RequestType.TXINPUT, i, serialized);
            }
        }
        serialized = serialized == null ? TrezorType.TxRequestSerializedType.newBuilder() : serialized;
        serialized.setSerializedTx(ByteString.copyFrom(signedTx()));
        signing = null;
        return txRequest(TrezorType.RequestType.TXFINISHED, 0, serialized);
    }

    private static Message txRequest(TrezorType.RequestType type, int index, TrezorType.TxRequestSerializedType.Builder serialized) {
        TrezorMessage.TxRequest.Builder request = TrezorMessage.TxRequest.newBuilder().setRequestType(type)
                .setDetails(TrezorType.TxRequestDetailsType.newBuilder().setRequestIndex(index));
        if (serialized != null) {
            request.setSerialized(serialized);
        }
        return request.build();
    }

    /**
     * The transaction as given, each input spending the amount it names from the P2PKH script of
     * its key (none for an external input); hashes as shown are turned to wire order.
     */
    private com.walletconnect.Transaction givenTx() {
        com.walletconnect.Transaction tx = new com.walletconnect.Transaction();
        tx.setCoin(signingCoin);
        tx.setVersion(signing.getVersion() & 0xffffffffL);
        tx.lockTime = signing.getLockTime() & 0xffffffffL;
        for (TrezorType.TxInputType in : txInputs) {
            RawOut spent = new RawOut(tx, in.getAmount(), in.getScriptType() == TrezorType.InputScriptType.EXTERNAL ? new byte[0]
                    : Script.createP2pkhScript(CoinUtils.hash160(key(in.getAddressNList()).getPubKey())));
            spent.setIndex(in.getPrevIndex());
            TransactionInput input = tx.addInputFromOutput(spent);
            input.prevHash = CoinUtils.reverseBytes(in.getPrevHash().toByteArray());
            input.setSequence(in.getSequence() & 0xffffffffL);
        }
        for (TrezorType.TxOutputType out : txOutputs) {
            tx.addOutputBytes(out.getAmount(), out.getAddress());
        }
        return tx;
    }

    /**
     * DER signature of an input by the key at its address_n, over its signature hash on the coin
     * (SIGHASH_ALL, the coin's own fork id where it has one): of the spent P2PKH script for
     * SPENDADDRESS, BIP-143 with the spent amount for the segwit types.
     */
    private byte[] signInput(int index) {
        TrezorType.TxInputType in = txInputs.get(index);
        DeterministicKey key = key(in.getAddressNList());
        byte[] hash;
        switch (in.getScriptType()) {
            case SPENDADDRESS:
                hash = givenTx().computeCoinSigHash(index, in.getAmount(), signingCoin);
                break;
            case SPENDWITNESS:
            case SPENDP2SHWITNESS:
                hash = givenTx().computeSigHashForCoin(index, Script.createP2pkhScript(CoinUtils.hash160(key.getPubKey())), in.getAmount(), signingCoin);
                break;
            default:
                throw new IllegalArgumentException("Unsupported script type " + in.getScriptType());
        }
        return key.sign(hash).encodeToDER();
    }

    /** The signed transaction: the signed inputs' scriptSigs and, with segwit inputs, the witnesses. */
    private byte[] signedTx() {
        com.walletconnect.Transaction tx = givenTx();
        boolean segwit = false;
        for (TrezorType.TxInputType in : txInputs) {
            segwit |= in.getScriptType() == TrezorType.InputScriptType.SPENDWITNESS || in.getScriptType() == TrezorType.InputScriptType.SPENDP2SHWITNESS;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayOutputStream witnesses = new ByteArrayOutputStream();
        try {
            CoinUtils.writeUint32LE(tx.getVersion(), out);
            if (segwit) {
                out.write(new byte[]{0, 1});
            }
            out.write(new VarInt(txInputs.size()).encode());
            for (int i = 0; i < txInputs.size(); i++) {
                TransactionInput input = tx.getInputs().get(i);
                TrezorType.InputScriptType type = txInputs.get(i).getScriptType();
                byte[] pubKey = txSignatures[i] == null ? null : key(txInputs.get(i).getAddressNList()).getPubKey();
                byte[] signature = txSignatures[i] == null ? null : Arrays.copyOf(txSignatures[i], txSignatures[i].length + 1);
                if (signature != null) {
                    signature[signature.length - 1] = 1;
                }
                if (pubKey != null && type == TrezorType.InputScriptType.SPENDADDRESS) {
                    input.setScriptSig(concat(Script.push(signature), Script.push(pubKey)));
                } else if (pubKey != null && type == TrezorType.InputScriptType.SPENDP2SHWITNESS) {
                    input.setScriptSig(Script.push(concat(new byte[]{0, 20}, CoinUtils.hash160(pubKey))));
                }
                input.writeTo(out);
                if (pubKey != null && type != TrezorType.InputScriptType.SPENDADDRESS) {
                    witnesses.write(2);
                    witnesses.write(new VarInt(signature.length).encode());
                    witnesses.write(signature);
                    witnesses.write(new VarInt(pubKey.length).encode());
                    witnesses.write(pubKey);
                } else {
                    witnesses.write(0);
                }
            }
            out.write(new VarInt(tx.getOutputs().size()).encode());
            for (RawOut output : tx.getOutputs()) {
                output.writeTo(out);
            }
            if (segwit) {
                out.write(witnesses.toByteArray());
            }
            CoinUtils.writeUint32LE(tx.getLockTime(), out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    public String getLabel() {
        return label;
    }

    /** Locks the device with a PIN of digits 1 to 9. */
    public void setPin(String pin) {
        this.pin = pin;
        unlocked = false;
    }

    public boolean isWiped() {
        return wiped;
    }

    /** A recovery (or its dry run) waits for its words. */
    public boolean isRecovering() {
        return pending instanceof TrezorMessage.RecoveryDevice;
    }

    /**
     * One typed word of a recovery ("\b" takes the last one back); after the last, the seed is
     * taken (or, on a dry run, checked against the one held).
     */
    private Message word(String word) {
        if (matrixWords && !"\b".equals(word)) {
            List<String> picked = word.matches("[1-9]") ? getMatrix().get(word.charAt(0) - '1') : new ArrayList<String>();
            if (picked.isEmpty() || choices.size() > 6) {
                choices = picked.isEmpty() ? choices : picked;
                return wordRequest();
            }
            word = picked.get(0);
            choices = MnemonicUtils.getWords();
        }
        if ("\b".equals(word) && choices.size() < MnemonicUtils.getWords().size()) {
            // a word being picked starts again
            choices = MnemonicUtils.getWords();
        } else if ("\b".equals(word)) {
            if (!words.isEmpty()) {
                words.remove(words.size() - 1);
            }
        } else {
            words.add(word.trim().toLowerCase());
        }
        if (words.size() < wordCount) {
            return wordRequest();
        }
        boolean dryRun = ((TrezorMessage.RecoveryDevice) pending).getDryRun();
        pending = null;
        String phrase = String.join(" ", words);
        if (!MnemonicUtils.validateMnemonic(phrase)) {
            return failure(TrezorType.FailureType.Failure_DataError, "Invalid seed, are words in correct order?");
        }
        DeterministicKey recovered = DeterministicKey.fromSeed(MnemonicUtils.generateSeed(phrase, ""));
        if (dryRun) {
            return recovered.toXpub().equals(master.toXpub())
                    ? TrezorMessage.Success.newBuilder().setMessage("The seed is valid and matches the one in the device").build()
                    : failure(TrezorType.FailureType.Failure_DataError, "The seed is valid but does not match the one in the device");
        }
        master = recovered;
        wiped = false;
        return TrezorMessage.Success.newBuilder().setMessage("Device recovered").build();
    }

    private Message wordRequest() {
        TrezorType.WordRequestType type = !matrixWords ? TrezorType.WordRequestType.WordRequestType_Plain
                : choices.size() > 6 ? TrezorType.WordRequestType.WordRequestType_Matrix9 : TrezorType.WordRequestType.WordRequestType_Matrix6;
        return TrezorMessage.WordRequest.newBuilder().setType(type).build();
    }

    /** What the device's matrix shows at positions 1 to 9: a group of the words offered, or one word, or nothing. */
    public List<List<String>> getMatrix() {
        int[] six = {0, -1, 1, 2, -1, 3, 4, -1, 5};
        List<List<String>> shown = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            if (choices.size() > 6) {
                shown.add(choices.subList(i * choices.size() / 9, (i + 1) * choices.size() / 9));
            } else {
                shown.add(six[i] >= 0 && six[i] < choices.size() ? choices.subList(six[i], six[i] + 1) : new ArrayList<String>());
            }
        }
        return shown;
    }

    public void setMatrixWords(boolean matrixWords) {
        this.matrixWords = matrixWords;
    }

    /**
     * AES key, IV and HMAC key from the ECDH secret of a private key and the other side's public key.
     */
    private static byte[][] cipherKeys(BigInteger priv, byte[] pub) {
        byte[] secret = ECKey.CURVE.getCurve().decodePoint(pub).multiply(priv).normalize().getAffineXCoord().getEncoded();
        byte[] keys = org.web3j.crypto.Hash.sha256(secret);
        byte[] more = org.web3j.crypto.Hash.sha256(keys);
        return new byte[][]{keys, Arrays.copyOf(more, 16), Arrays.copyOfRange(more, 16, 32)};
    }

    private static byte[] cipher(int mode, byte[][] keys, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(keys[0], "AES"), new IvParameterSpec(keys[1]));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e.getMessage());
        }
    }

    private static byte[] hmac(byte[] key, byte[] data) {
        return org.web3j.crypto.Hash.hmacSha512(key, data);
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
