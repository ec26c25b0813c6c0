package com.melrofen.bithd.multisig.model;

import com.melrofen.api.service.TxService;
import com.melrofen.model.Tx;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A transaction of a multisig account as the multisig API gives it: who proposed it, what it
 * sends, who has signed, its unsigned form and its state on chain. Field names follow the
 * server's (snake case where the screens read them so).
 */
public class MultisigAccountTx implements Serializable {
    /**
     * Status codes: 0 new, 1 waiting for signatures, 2 refused, 3 sent, 4 signed and ready,
     * 5 confirmed, 6 raw Ethereum transaction pending, 99 cancelled (as the detail screen reads
     * them).
     */
    public int txStatus;
    public int multisigAccountId;
    public String multisigAccountTitle;
    public String creatorName;
    public Date createAt;
    public String txHash;
    public String txMemo;
    public long txFee;
    public long txSize;
    public int confirmation;
    public boolean isSigned;
    /**
     * Whether the current user has signed (the server says so in the list it returns for
     * that user).
     */
    public boolean signedByMe;
    public String from_address;
    public String to_address;
    public String contractAddress;
    public String tokenId;
    public long value;
    public int bip44AccountPath;
    public int bip44Idx;
    public TxService.TxSigningInfo unsigned_tx;
    public List<MultisigUserSignature> signers = new ArrayList<>();
    public List<Tx.In> inputs = new ArrayList<>();
    public List<Tx.Out> outputs = new ArrayList<>();

    private String coinCode;
    private String amount;
    private int decimals;
    private String symbol;
    private int txType;

    public String getCoinCode() {
        return coinCode;
    }

    /**
     * The amount in the coin's smallest unit; zero when the server gave none.
     */
    public BigInteger getAmount() {
        return amount == null || amount.isEmpty() ? BigInteger.ZERO : new BigInteger(amount);
    }

    public int getDecimals() {
        return decimals;
    }

    public String getSymbol() {
        return symbol;
    }

    /**
     * 2 for a raw (Gnosis) Ethereum transaction.
     */
    public int getTxType() {
        return txType;
    }

    public boolean hasFee() {
        return txFee > 0;
    }

    public boolean isSignedByMe() {
        return signedByMe;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public void setContractAddress(String contractAddress) {
        this.contractAddress = contractAddress;
    }

    /**
     * One member's part in the transaction: who, and whether that member has signed.
     */
    public static class MultisigUserSignature implements Serializable {
        public int userId;
        public String name;
        public String avatar;
        public boolean signed;
    }
}
