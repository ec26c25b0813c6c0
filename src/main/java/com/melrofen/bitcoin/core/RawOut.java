package com.melrofen.bitcoin.core;

import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.hd.DeterministicKey;
import com.walletconnect.CoinUtils;
import com.walletconnect.Message;
import com.walletconnect.Script;
import com.walletconnect.Transaction;
import com.walletconnect.VarInt;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * One output of a Bitcoin-family transaction (value and locking script), or an unspent output
 * (UTXO) the wallet can spend: then txHash and index name where it stands.
 */
public class RawOut extends Message {
    public Transaction transaction;
    public long value;
    public byte[] scriptBytes;
    public int index;
    public byte[] txHash;
    /** For an unspent output: the key that spends it, or the keys of a multisig one. */
    public DeterministicKey signingKey;
    public ArrayList<DeterministicKey> multiSigKeys;

    public RawOut() {
    }

    public RawOut(Transaction transaction, long value, byte[] scriptBytes) {
        this.transaction = transaction;
        this.coin = transaction.coin;
        this.value = value;
        this.scriptBytes = scriptBytes;
        this.length = 8 + VarInt.sizeOf(scriptBytes.length) + scriptBytes.length;
    }

    /** An output paying value to address on the transaction's coin. */
    public RawOut(Transaction transaction, long value, String address) {
        this(transaction, value, Script.createOutputScript(address, transaction.coin == null ? Coin.BTC : transaction.coin));
    }

    /** The output read from payload at offset. */
    public RawOut(Transaction transaction, byte[] payload, int offset) {
        super(payload, offset, Integer.MIN_VALUE, transaction.coin, false);
        this.transaction = transaction;
    }

    @Override
    public void parse() {
        value = CoinUtils.readUint64LE(payload, cursor);
        cursor += 8;
        scriptBytes = readBytes((int) readVarInt());
        length = cursor - offset;
    }

    @Override
    public void serialize(OutputStream stream) throws IOException {
        CoinUtils.writeUint64LE(value, stream);
        stream.write(new VarInt(scriptBytes.length).encode());
        stream.write(scriptBytes);
    }

    /** Orders the outputs by value, largest first, so coin selection spends the fewest. */
    public static void sort(List<RawOut> outs) {
        java.util.Collections.sort(outs, new java.util.Comparator<RawOut>() {
            @Override
            public int compare(RawOut a, RawOut b) {
                return Long.compare(b.value, a.value);
            }
        });
    }

    public static long sumValues(List<RawOut> outs) {
        long sum = 0;
        for (RawOut out : outs) {
            sum += out.getValue();
        }
        return sum;
    }

    public long getValue() {
        return value;
    }

    /** Amount given as a decimal string of base units. */
    public void setValue(String value) {
        this.value = Long.parseLong(value);
    }

    /**
     * An Omni Layer class C output: OP_RETURN pushing 20 bytes, "omni", version (2), type (2),
     * property id (4) and amount (8, big-endian).
     */
    public static boolean isOmniScript(byte[] script) {
        return script != null && script.length == 22 && (script[0] & 0xff) == Script.OP_RETURN && script[1] == 20
                && script[2] == 'o' && script[3] == 'm' && script[4] == 'n' && script[5] == 'i';
    }

    /** The amount an Omni output sends, or 0 for another script. */
    public long getOmniAmount() {
        if (!isOmniScript(scriptBytes)) {
            return 0;
        }
        long amount = 0;
        for (int i = 14; i < 22; i++) {
            amount = amount << 8 | (scriptBytes[i] & 0xff);
        }
        return amount;
    }

    public String getScriptHex() {
        return CoinUtils.toHexString(scriptBytes);
    }

    /** A Litecoin P2SH output's address in its "M" form (other outputs: their usual address). */
    public String getP2shAddress() {
        if (Script.isP2sh(scriptBytes)) {
            return CoinUtils.encodeLitecoinMultisigAddress(java.util.Arrays.copyOfRange(scriptBytes, 2, 22));
        }
        return getAddress();
    }

    public byte[] getScriptBytes() {
        return scriptBytes;
    }

    public void setScript(byte[] scriptBytes) {
        this.scriptBytes = scriptBytes;
    }

    /** The address the output pays, on the transaction's coin (Bitcoin when it has none). */
    public String getAddress() {
        return getAddress(coin == null ? Coin.BTC : coin);
    }

    public String getAddress(Coin coin) {
        return Script.toAddress(scriptBytes, coin);
    }

    public Transaction getTransaction() {
        return transaction;
    }

    public void setTransaction(Transaction transaction) {
        this.transaction = transaction;
        this.coin = transaction.coin;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /** The output number as the block explorer gives it. */
    public void setOutSn(String outSn) {
        this.index = Integer.parseInt(outSn);
    }

    /** Hash of the transaction that holds the output. */
    public byte[] getTxHash() {
        return transaction != null ? transaction.getTxHash() : txHash;
    }

    public void setTxHash(byte[] txHash) {
        this.txHash = txHash;
    }
}
