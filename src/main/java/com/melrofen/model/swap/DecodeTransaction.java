package com.melrofen.model.swap;

import com.melrofen.ethereum.Transaction;
import com.walletconnect.CoinUtils;

import java.io.Serializable;
import java.math.BigInteger;

/**
 * The editable parts of an encoded (legacy, RLP) Ethereum transaction: call data and gas values.
 * gasPriceCap stays null for legacy transactions.
 */
public class DecodeTransaction implements Serializable {
    private byte[] nonce;
    private String to;
    private BigInteger value;
    private long chainId;
    private String data;
    private BigInteger gasLimit;
    private BigInteger gasPrice;
    private BigInteger gasPriceCap;

    /** Reads a hex-encoded transaction; null when it is empty or can't be decoded. */
    public static DecodeTransaction parse(String txHex) {
        Transaction tx = decode(txHex);
        if (tx == null) {
            return null;
        }
        DecodeTransaction decoded = new DecodeTransaction();
        decoded.nonce = tx.getNonce();
        decoded.to = "0x" + CoinUtils.toHexString(tx.getReceiveAddress() == null ? new byte[0] : tx.getReceiveAddress());
        decoded.value = new BigInteger(1, tx.getValue() == null ? new byte[0] : tx.getValue());
        decoded.chainId = tx.getChainId();
        decoded.data = "0x" + CoinUtils.toHexString(tx.getData() == null ? new byte[0] : tx.getData());
        decoded.gasLimit = new BigInteger(1, tx.getGasLimit());
        decoded.gasPrice = new BigInteger(1, tx.getGasPrice());
        return decoded;
    }

    /** The encoded transaction with its data and gas values replaced. */
    public static Transaction toTransaction(String txHex, String data, BigInteger gasLimit, BigInteger gasPrice, BigInteger gasPriceCap) {
        DecodeTransaction decoded = parse(txHex);
        if (decoded == null) {
            return null;
        }
        decoded.setData(data);
        return decoded.toTransaction(gasPrice, gasPriceCap, gasLimit);
    }

    /** This transaction with the given gas values; the price cap has no field in a legacy one. */
    public Transaction toTransaction(BigInteger gasPrice, BigInteger gasPriceCap, BigInteger gasLimit) {
        return new Transaction(nonce, gasLimit.toByteArray(), gasPrice.toByteArray(), value.toByteArray(),
                hexBytes(to), hexBytes(data), chainId);
    }

    private static byte[] hexBytes(String hex) {
        if (hex == null) {
            return new byte[0];
        }
        return CoinUtils.hexToBytes(hex.startsWith("0x") ? hex.substring(2) : hex);
    }

    private static Transaction decode(String txHex) {
        if (txHex == null || txHex.isEmpty()) {
            return null;
        }
        String hex = txHex.startsWith("0x") ? txHex.substring(2) : txHex;
        try {
            Transaction tx = new Transaction(CoinUtils.hexToBytes(hex));
            tx.parse();
            return tx;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The code of the coin whose chain the transaction runs on (the swap runs on ETH's chain). */
    public String getCoinCode() {
        return com.melrofen.bitcoin.alt.Coin.ETH.getCode();
    }

    public boolean hasGasPriceCap() {
        return gasPriceCap != null;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setValue(BigInteger value) {
        this.value = value;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public BigInteger getGasLimit() {
        return gasLimit;
    }

    public void setGasLimit(BigInteger gasLimit) {
        this.gasLimit = gasLimit;
    }

    public BigInteger getGasPrice() {
        return gasPrice;
    }

    public void setGasPrice(BigInteger gasPrice) {
        this.gasPrice = gasPrice;
    }

    public BigInteger getGasPriceCap() {
        return gasPriceCap;
    }

    public void setGasPriceCap(BigInteger gasPriceCap) {
        this.gasPriceCap = gasPriceCap;
    }
}
