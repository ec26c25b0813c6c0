package com.melrofen.bithd.multisig.model;

import com.melrofen.ethereum.ECKeyEther;
import com.melrofen.ethereum.Transaction;
import com.melrofen.util.Utils;
import com.google.gson.annotations.SerializedName;

import org.spongycastle.util.encoders.Hex;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * An Ethereum multisig transaction the server prepared (creating the multisig contract or
 * proposing a transfer from it): its chain, receiver, amount and gas, the proposal's sequence
 * number, proposer and memo, and the unsigned transaction to be signed.
 */
public class EthereumMultisigTx implements Serializable {
    @SerializedName("account_id")
    private int accountId;
    @SerializedName("chain_id")
    private long chainId;
    @SerializedName("coin_code")
    private String coinCode;
    private String to;
    private BigInteger amount;
    @SerializedName("gas_price")
    private BigInteger gasPrice;
    @SerializedName("gas_limit")
    private BigInteger gasLimit;
    private long seq;
    private String proposer;
    private String memo;
    /** The unsigned transaction, RLP in hex. */
    @SerializedName("unsigned_tx")
    private String unsignedTx;

    /** The multisig account the transaction belongs to. */
    public int getAccountId() {
        return accountId;
    }

    public long getChainId() {
        return chainId;
    }

    public String getCoinCode() {
        return coinCode;
    }

    public void setCoinCode(String coinCode) {
        this.coinCode = coinCode;
    }

    public String getTo() {
        return to;
    }

    public long getAmount() {
        return amount == null ? 0L : amount.longValue();
    }

    /** The amount in whole coins of the given decimals, as text. */
    public String getFormattedAmount(int decimals) {
        return new BigDecimal(amount == null ? BigInteger.ZERO : amount, decimals).stripTrailingZeros().toPlainString();
    }

    public BigInteger getGasPrice() {
        return gasPrice;
    }

    public BigInteger getGasLimit() {
        return gasLimit;
    }

    public long getSeq() {
        return seq;
    }

    public String getProposer() {
        return proposer;
    }

    public String getMemo() {
        return memo;
    }

    public String getUnsignedTx() {
        return unsignedTx;
    }

    /**
     * The signed transaction, hex, from a 65-byte signature (r, s, then the recovery byte).
     */
    public String withSignature(byte[] signature) {
        Transaction tx = new Transaction(Utils.isEmpty(unsignedTx) ? new byte[0] : Hex.decode(unsignedTx.startsWith("0x") ? unsignedTx.substring(2) : unsignedTx));
        tx.setSignature(ECKeyEther.ECDSASignature.fromBytes(signature));
        return Hex.toHexString(tx.getEncoded());
    }
}
