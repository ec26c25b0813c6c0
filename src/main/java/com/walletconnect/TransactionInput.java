package com.walletconnect;

import com.melrofen.bitcoin.core.RawOut;
import com.melrofen.bitcoin.hd.DeterministicKey;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * One input of a Bitcoin-family transaction: the output it spends (outpoint), its script and its
 * sequence. scriptSig is what goes on the wire (getScriptPubKey reads it); scriptCode is the
 * script of the spent output, which signatures commit to.
 */
public class TransactionInput extends Message {
    public static final long NO_SEQUENCE = 0xFFFFFFFFL;

    public Transaction transaction;
    public byte[] prevHash;
    public long prevIndex;
    public byte[] scriptSig;
    public byte[] scriptCode;
    public long sequence;
    public int inputIndex;

    /** The key that signs a single-key input; its purpose level says legacy or segwit. */
    public DeterministicKey signingKey;
    /** Value of the spent output. */
    public long amount;
    /** Keys of a multisig input, whose redeem script the signature hash commits to. */
    public ArrayList<DeterministicKey> keys;
    /** The signature hash computed for this input. */
    public byte[] signature;

    /** A new, unsigned input spending prevOut. */
    public TransactionInput(Transaction transaction, RawOut prevOut) {
        this.transaction = transaction;
        this.coin = transaction.coin;
        this.prevHash = prevOut.getTxHash();
        this.prevIndex = prevOut.getIndex();
        this.scriptSig = new byte[0];
        this.scriptCode = prevOut.getScriptBytes();
        this.amount = prevOut.getValue();
        this.sequence = NO_SEQUENCE;
        this.length = 32 + 4 + 1 + 4;
    }

    /** The input read from payload at offset. */
    public TransactionInput(Transaction transaction, byte[] payload, int offset) {
        super(payload, offset, Integer.MIN_VALUE, transaction.coin, false);
        this.transaction = transaction;
    }

    @Override
    public void parse() {
        prevHash = readBytes(32);
        prevIndex = readVersion();
        scriptSig = readBytes((int) readVarInt());
        sequence = readVersion();
        length = cursor - offset;
    }

    @Override
    public void serialize(OutputStream stream) throws IOException {
        byte[] script = scriptSig == null ? new byte[0] : scriptSig;
        stream.write(prevHash);
        CoinUtils.writeUint32LE(prevIndex, stream);
        stream.write(new VarInt(script.length).encode());
        stream.write(script);
        CoinUtils.writeUint32LE(sequence, stream);
    }

    public OutPoint getOutPoint() {
        return new OutPoint(prevHash, prevIndex);
    }

    public byte[] getPrevHash() {
        return prevHash;
    }

    public long getPrevIndex() {
        return prevIndex;
    }

    /** The script this input carries on the wire (its scriptSig). */
    public byte[] getScriptPubKey() {
        return scriptSig;
    }

    public void setScriptSig(byte[] scriptSig) {
        this.scriptSig = scriptSig;
    }

    /** The script of the spent output. */
    public byte[] getScriptCode() {
        return scriptCode;
    }

    public void setScriptPubKey(byte[] scriptCode) {
        this.scriptCode = scriptCode;
    }

    public long getSequence() {
        return sequence;
    }

    public void setSequence(long sequence) {
        this.sequence = sequence;
    }

    public int getInputIndex() {
        return inputIndex;
    }

    public void setIndex(int index) {
        this.inputIndex = index;
    }

    public Transaction getTransaction() {
        return transaction;
    }

    public void bindTo(Transaction transaction) {
        this.transaction = transaction;
        this.coin = transaction.coin;
    }

    /** The output an input spends: the hash of its transaction and its index there. */
    public static class OutPoint {
        private final byte[] hash;
        private final long index;

        public OutPoint(byte[] hash, long index) {
            this.hash = hash;
            this.index = index;
        }

        public byte[] getHash() {
            return hash;
        }

        public long getIndex() {
            return index;
        }
    }
}
