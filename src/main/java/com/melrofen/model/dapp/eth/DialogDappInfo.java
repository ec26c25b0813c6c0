/*
 * Carries, as one serializable value, what the app gathers about a pending dapp request: the
 * Ethereum transaction data, miner fee, coin and display details, an optional Tron transaction and
 * request, and permit details. The constructor sets everything except the contract-transaction
 * flag and the other coin code, which stay null until their setters are called. Every other field
 * is only read back through getters.
 */
package com.melrofen.model.dapp.eth;

import com.google.gson.annotations.SerializedName;

import com.melrofen.model.CoinTxMinerFee;
import com.melrofen.model.dapp.tron.TronDAppRequest;
import com.melrofen.trx.protos.Protocol$Transaction;

import java.io.Serializable;

public class DialogDappInfo implements Serializable {
    @SerializedName("transactionDataObject")
    public TransactionDataObject transactionDataObject;

    @SerializedName("mTxFee")
    private CoinTxMinerFee mTxFee;

    /**
     * The Boolean flags here are wrapper types and may be null; callers that unbox them need a
     * null check.
     */
    @SerializedName("isWc")
    private Boolean isWc;

    @SerializedName("isCustomRpc")
    private Boolean isCustomRpc;

    @SerializedName("isContractTransaction")
    private Boolean isContractTransaction;

    @SerializedName("isContractAddress")
    private Boolean isContractAddress;

    @SerializedName("otherCoinCode")
    private String otherCoinCode;

    @SerializedName("displayName")
    private String displayName;

    @SerializedName("unitDecimal")
    private int unitDecimal;

    @SerializedName("coinCode")
    private String coinCode;

    @SerializedName("feeCoinPrice")
    private double feeCoinPrice;

    @SerializedName("dappImg")
    private String dappImg;

    @SerializedName("address")
    private String address;

    /**
     * The constructor always overwrites this default with its argument, so a null argument leaves
     * it null.
     */
    @SerializedName("isDangerSign")
    private Boolean isDangerSign = false;

    @SerializedName("tronDAppRequest")
    private TronDAppRequest tronDAppRequest;

    /**
     * trxTransaction and the fields below carry no SerializedName name, unlike the fields above.
     */
    private Protocol$Transaction trxTransaction;

    /**
     * The permit strings are stored and returned unchanged; this class neither parses nor
     * validates them.
     */
    private String toAddress;
    private String permitSpender;
    private String permitAmount;
    private String permitExpiration;
    private String permitMessage;

    /**
     * Parameter order differs from field order: txfee feeds the field serialized as "mTxFee", and
     * transactionDataObject is assigned after dappImg. References are stored as given, so the
     * passed objects are shared with the caller.
     */
    public DialogDappInfo(
            TransactionDataObject transactionDataObject,
            CoinTxMinerFee txfee, Boolean isWc,
            Boolean isCustomRpc, Boolean isContractAddress,
            String displayName, int unitDecimal,
            String coinCode, double feeCoinPrice,
            String dappImg, String address,
            Protocol$Transaction trxTransaction,
            TronDAppRequest tronDAppRequest, Boolean isDangerSign,
            String toAddress, String permitSpender, String permitAmount,
            String permitExpiration, String permitMessage){

        this.mTxFee = txfee;
        this.isWc = isWc;
        this.isCustomRpc = isCustomRpc;
        this.isContractAddress = isContractAddress;
        this.displayName = displayName;
        this.unitDecimal = unitDecimal;
        this.coinCode = coinCode;
        this.feeCoinPrice = feeCoinPrice;
        this.dappImg = dappImg;
        this.transactionDataObject = transactionDataObject;
        this.address = address;
        this.trxTransaction = trxTransaction;
        this.isDangerSign = isDangerSign;
        this.tronDAppRequest = tronDAppRequest;
        this.toAddress = toAddress;
        this.permitSpender = permitSpender;
        this.permitAmount = permitAmount;
        this.permitExpiration = permitExpiration;
        this.permitMessage = permitMessage;
    }

    public String getAddress() {
        return address;
    }

    public String getCoinCode() {
        return coinCode;
    }

    public String getDappImg() {
        return dappImg;
    }

    public String getDisplayName() {
        return displayName;
    }

    public double getFeeCoinPrice() {
        return feeCoinPrice;
    }
    public Boolean getIsContractAddress() {
        return isContractAddress;
    }

    /**
     * Null until setIsContractTransaction is called, since the constructor has no parameter for
     * it.
     */
    public Boolean getIsContractTransaction() {
        return isContractTransaction;
    }

    public Boolean getIsCustomRpc() {
        return isCustomRpc;
    }

    public Boolean getIsDangerSign() {
        return isDangerSign;
    }

    public String getOtherCoinCode() {
        return otherCoinCode;
    }

    public String getPermitAmount() {
        return permitAmount;
    }

    public String getPermitExpiration() {
        return permitExpiration;
    }

    public String getPermitMessage() {
        return permitMessage;
    }

    public String getPermitSpender() {
        return permitSpender;
    }

    public String getToAddress() {
        return toAddress;
    }

    public TransactionDataObject getTransactionDataObject() {
        return transactionDataObject;
    }

    public TronDAppRequest getTronDAppRequest() {
        return tronDAppRequest;
    }

    public Protocol$Transaction getTrxTransaction() {
        return trxTransaction;
    }

    public int getUnitDecimal() {
        return unitDecimal;
    }

    public CoinTxMinerFee getTxFee() {
        return mTxFee;
    }
    /**
     * These two setters are the only way to change an instance after construction, and they cover
     * the two fields the constructor leaves out.
     */
    public void setIsContractTransaction(Boolean isContractTransaction) {
        this.isContractTransaction = isContractTransaction;
    }

    public void setOtherCoinCode(String otherCoinCode) {
        this.otherCoinCode = otherCoinCode;
    }
}
