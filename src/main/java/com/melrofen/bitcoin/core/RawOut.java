package com.melrofen.bitcoin.core;

import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.hd.HDSeed;
import com.walletconnect.CoinUtils;
import com.walletconnect.Message;
import com.walletconnect.Script;
import com.walletconnect.Transaction;
import com.walletconnect.VarInt;

import java.io.IOException;
import java.io.OutputStream;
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
    /** The address kind the output was received on; segwit kinds sign with BIP-143 hashes. */
    public HDSeed.PurposePathLevel purposePathLevel = HDSeed.PurposePathLevel.Normal;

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
        this.purposePathLevel = HDSeed.PurposePathLevel.Normal;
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

    /**
     * The script a segwit signature hash commits to (BIP-143): for a P2WPKH output the P2PKH
     * script of its key hash, else the output script itself.
     */
    public byte[] getKeyNode() {
        if (Script.isP2wpkh(scriptBytes)) {
            byte[] hash = new byte[20];
            System.arraycopy(scriptBytes, 2, hash, 0, 20);
            return Script.createP2pkhScript(hash);
        }
        return scriptBytes;
    }
}
