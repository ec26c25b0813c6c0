package com.melrofen.model;

import com.melrofen.api.type.DateTypeAdapter;

import java.io.Serializable;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.List;

public class Tx implements Serializable {
    private String txHash;
    private String time;
    private boolean locked;
    private String ownerAddress;
    private int blockNumber;
    private long value;
    private ChainExtra chainExtra;
    private int size;
    private int virtualSize;
    private boolean pending;
    private boolean confirmed;
    private String errorMessage;
    private boolean orderConfirmed;
    private int confirmations;
    private boolean zeroValue;
    private String fromAddress;
    private BigInteger amountBig;
    private int precision;
    private String memo;
    private String note;
    private ZecInfo zecInfo;
    private List<Out> outputs;
    private Type type;
    private boolean send;
    private List<In> inputs;
    private BigInteger oasisFee;
    /** The miner fee the transaction pays, in the coin's smallest unit (satoshi for BTC). */
    private long fee;
    /** Whether the memo of this transaction may be shown and edited by the user (GXC). */
    private boolean canEditMemo;
    private ParentTx parentTx;
    private boolean membershipOrder;
    private BigInteger membershipFee;
    private String parentCoinCode;
    private TxEt txEt;
    /** A token transfer: its amount is in the token's precision, not the coin's unit. */
    private boolean tokenTx;

    public Tx(String txHash, long value) {
        this.txHash = txHash;
        this.value = value;
    }

    public Tx(String txHash, BigInteger value) {
        this.txHash = txHash;
        this.amountBig = value;
        this.value = value.longValue();
    }

    public Tx(String txHash, long value, int confirmation) {
        this.txHash = txHash;
        this.value = value;
        this.confirmations = confirmation;
    }

    public Tx() {
    }

    /** The server's id of this entry; the next page of a list starts after it (since_id). */
    private long id;

    public long getId() {
        return id;
    }

    public String getTxHash() {
        return txHash;
    }

    public String getHash() {
        return txHash;
    }

    public String getTime() {
        return time;
    }

    /** The server's time text (UTC) as the phone's zone shows it, "" without one. */
    public String getLocalTime() {
        return time == null || time.isEmpty() ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new DateTypeAdapter().parseDate(time));
    }

    public boolean isLocked() {
        return locked;
    }

    public void setOwnerAddress(String ownerAddress) {
        this.ownerAddress = ownerAddress;
    }

    public int getBlockNumber() {
        return blockNumber;
    }


    public long getValue() {
        return value;
    }

    public ChainExtra getChainExtra() {
        return chainExtra;
    }

    public int getSize() {
        return size;
    }

    public int getVirtualSize() {
        return virtualSize;
    }

    public boolean isPending() {
        return pending;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public boolean isOrderConfirmed() {
        return orderConfirmed;
    }

    public int getConfirmations() {
        return confirmations;
    }

    public boolean isZeroValue() {
        return zeroValue;
    }

    public String getFromAddress() {
        return fromAddress;
    }

    public BigInteger getAmountBig() {
        return amountBig;
    }

    public int getPrecision() {
        return precision;
    }

    public String getMemo() {
        return memo;
    }

    public String getNote() {
        return note;
    }

    public ZecInfo getZecInfo() {
        return zecInfo;
    }

    public List<Out> getOutputs() {
        return outputs;
    }

    public Type getType() {
        return type;
    }

    public boolean isSend() {
        return send;
    }

    public List<In> getInputs() {
        return inputs;
    }

    public BigInteger getOasisFee() {
        return oasisFee;
    }

    public long getFee() {
        return fee;
    }

    public boolean hasParentTx() {
        return parentTx != null;
    }

    public boolean isMembershipOrder() {
        return membershipOrder;
    }

    public BigInteger getMembershipFee() {
        return membershipFee;
    }

    public ParentTx getParentTx() {
        return parentTx;
    }

    public String getParentCoinCode() {
        return parentCoinCode;
    }

    public TxEt getTxEt() {
        return txEt;
    }

    public boolean isTokenTx() {
        return tokenTx;
    }

    public boolean canEditMemo() {
        return canEditMemo;
    }

    /** The server reports a failed transaction through its error message, whatever address asks. */
    public boolean isSuccessFor(String address) {
        return errorMessage == null || errorMessage.isEmpty();
    }

    /** Chain-specific details: Algorand rewards, GXC and Conflux fees, the memo's parties. */
    public static class ChainExtra implements Serializable {
        private long algoRewardValue;
        private long algoPendingReward;
        private BigInteger gxcFee;
        private BigInteger confluxFee;
        private String sender;
        private String receiver;
        /** GXChain memo: nonce (decimal) and cipher text (hex), decrypted with the memo key of the other party. */
        private String nonce;
        private String message;

        public long getAlgoRewardValue() {
            return algoRewardValue;
        }

        public long getAlgoPendingReward() {
            return algoPendingReward;
        }

        public BigInteger getGxcFee() {
            return gxcFee;
        }

        public BigInteger getConfluxFee() {
            return confluxFee;
        }

        public String getSender() {
            return sender;
        }

        public String getReceiver() {
            return receiver;
        }

        public String getNonce() {
            return nonce;
        }

        public String getMessage() {
            return message;
        }
    }

    /** Zcash shielded part: its type (1 = shielded input) and value. */
    public static class ZecInfo implements Serializable {
        private int shieldedType;
        private long shieldedValue;

        public int getShieldedType() {
            return shieldedType;
        }

        public long getShieldedValue() {
            return shieldedValue;
        }
    }

    /**
     * The chain transaction this one was carried by: its coin's short code, and whether it was
     * sent on Ethereum (opened on the EVM screen).
     */
    public static class ParentTx implements Serializable {
        private String simpleCoincode;
        private boolean toEthereumTx;

        public String getSimpleCoincode() {
            return simpleCoincode;
        }

        public boolean isToEthereumTx() {
            return toEthereumTx;
        }
    }

    public static class In implements Serializable {
        private String address;
        private long value;
        private String owner;
        private boolean mine;
        private BigInteger bigValue;
        private boolean change;
        private long amount;

        public String getAddress() {
            return address;
        }

        public long getValue() {
            return value;
        }

        public String getOwner() {
            return owner;
        }

        public boolean isMine() {
            return mine;
        }

        public BigInteger getBigValue() {
            return bigValue;
        }

        public boolean isChange() {
            return change;
        }

        public long getAmount() {
            return amount;
        }
    }

    /** An output carries the same fields as an input. */
    public static class Out extends In {
    }

    public enum Type {
        CPFPTx,
        MinerFee,
        OrderEscrow,
        OrderRelease,
        OrderInterfere,
        OrderFeeReturn;
    }
}
