/*
 * Models an Ethereum dapp request as Gson reads it and answers questions about it. Hex quantities
 * such as gas, gas price and value become decimal or ETH strings through hexToDecimalString and
 * convertWeiHexToEth, which both require a 0x prefix. The call data is classified by its
 * lowercased four-byte selector prefix. The approve, allowance and transfer checks also require
 * ContractCallData to parse the arguments, so a correct prefix with arguments it cannot parse
 * still yields false.
 */
package com.melrofen.model.dapp.eth;

import com.google.gson.annotations.SerializedName;

import android.util.Pair;

import com.melrofen.bitcoin.utils.UnitUtil;
import com.melrofen.model.BitcoinUnit;
import com.melrofen.util.Utils;
import com.walletconnect.ContractCallData;

import java.io.Serializable;
import java.math.BigInteger;

public class TransactionDataObject implements Serializable {

    @SerializedName("from")
    private String from;
    @SerializedName("to")
    private String to;
    @SerializedName("gas_price")
    private String gasPrice;
    @SerializedName("gas")
    private String gas;
    @SerializedName("data")
    private String data;
    @SerializedName("signMessage")
    private String signMessage;
    @SerializedName("signature")
    private String signature;
    @SerializedName("value")
    private String value;
    @SerializedName("raw")
    private String raw;
    @SerializedName("isContractAddress")
    private Boolean isContractAddress;
    @SerializedName("spender")
    private String spender;
    @SerializedName("approveValue")
    private String approveValue;
    @SerializedName("message")
    private String message;
    /**
     * A second key for the gas price; getGasPriceDecimal reads it only when gas_price is null or
     * "0".
     */
    @SerializedName("gasPrice")
    private String otherGasPrice;
    @SerializedName("dataString")
    private String dataString;
    @SerializedName("verifyingContract")
    private String verifyingContract;
    @SerializedName("nonce")
    private String nonce;

    /**
     * Sets seven fields; the rest stay null unless Gson fills them. The value parameter comes
     * before data, although the fields are assigned in another order.
     */
    public TransactionDataObject(String from, String to, String gasPrice, String gas, String value, String data, String raw) {
        this.from = from;
        this.to = to;
        this.gasPrice = gasPrice;
        this.gas = gas;
        this.data = data;
        this.value = value;
        this.raw = raw;
    }

    public String getApproveValue() {
        return approveValue;
    }

    public String getData() {
        return data;
    }

    public String getDataString() {
        return dataString;
    }

    public String getFrom() {
        return from;
    }

    /**
     * Returns "" for null or "0", otherwise the decimal string: "0x5208" gives "21000", while a
     * value without 0x, such as "21000", gives null.
     */
    public String getGasDecimal() {
        if(this.gas == null || this.gas.equals("0")){
            return "";
        }
        else{
            return hexToDecimalString(this.gas);
        }
    }

    /**
     * Example: gas_price null and gasPrice "0x3b9aca00" give "1000000000". Only the exact string
     * "0" counts as empty, so "0x0" is still converted and gives "0".
     */
    public String getGasPriceDecimal() {
        if (this.gasPrice == null || this.gasPrice.equals("0")){
            if (this.otherGasPrice == null || this.otherGasPrice.equals("0")) {
                return "";
            }

            return hexToDecimalString(this.otherGasPrice);
        }
        else {
            return hexToDecimalString(this.gasPrice);
        }
    }

    public String getMessage() {
        return message;
    }

    /** The nonce the dapp asked for; null lets the server choose it. */
    public String getNonce() {
        return nonce;
    }

    public String getRaw() {
        return raw;
    }

    public String getSignMessage() {
        return signMessage;
    }

    public String getSignature() {
        return signature;
    }

    public String getSpender() {
        return spender;
    }

    public String getTo() {
        return to;
    }

    public String getValueInEth() {
        // convertWeiHexToEth runs twice; a null value, or one without 0x, falls back to "0".
        if (convertWeiHexToEth(value) != null){
            return convertWeiHexToEth(value);
        }else {
            return "0";
        }
    }

    /** The token a typed-data permit is for: the domain's verifying contract. */
    public String getTokenAddress() {
        return verifyingContract;
    }

    /** The contract a typed-data permit lets spend: its spender. */
    public String getContractAddress() {
        return spender;
    }

    public String getVerifyingContract() {
        return verifyingContract;
    }

    public boolean isApproveTransaction() {
        // The selector is compared case-insensitively. The result is also false when ContractCallData.parseApprove returns
        // null for the data.
        if (Utils.isEmpty(data)){
            return false;
        }

        String code = data.toLowerCase();
        if (!code.startsWith("0x095ea7b3")){
            // 这里只实现 ERC-20 的 approve
            return false;
        }

        // 接下来对 data 字段进行解析

        Object result = ContractCallData.parseApprove(data);

        if (result == null){
            return false;
        }
        return true;
    }

    /** setApprovalForAll(address operator, bool approved): an approval of every NFT of a collection. */
    public boolean isApproveAll() {
        return !Utils.isEmpty(data) && data.toLowerCase().startsWith("0xa22cb465");
    }

    public boolean isContractAddress() {
        // A missing flag counts as false.
        return isContractAddress != null && isContractAddress;
    }

    public void setGas(String gas) {
        this.gas = gas;
    }

    public boolean isIncreaseAllowance() {
        if (Utils.isEmpty(data)){
            return false;
        }

        String code = data.toLowerCase();
        if (!code.startsWith("0x39509351")){
            // increaseAllowance(address spender,uint256 addedValue)
            return false;
        }

        // Reuses parseApprove because increaseAllowance shares approve's (address, uint256)
        // argument layout.
        Object result = ContractCallData.parseApprove(data);

        if (result == null){
            return false;
        }
        return true;
    }

    /**
     * The token amount of a transfer(address,uint256) call, in the token's smallest unit; null when
     * the data is no transfer.
     */
    public String getAmount() {
        // isTransfer already parses the data once; it is parsed again here to read the Pair's
        // second element, returned in decimal, so an amount of 0x64 gives "100".
        if (!isTransfer()) {
            return null;
        }
        Pair<String, BigInteger> transfer = ContractCallData.parseAddressAmount(data);
        return transfer == null ? null : transfer.second.toString();
    }

    public boolean isTransfer() {
        if (Utils.isEmpty(data)){
            return false;
        }

        String code = data.toLowerCase();
        if (!code.startsWith("0xa9059cbb")){
            // transfer(address dst,uint256 rawAmount)
            return false;
        }

        // This check uses ContractCallData.parseAddressAmount, unlike the approve and allowance checks.
        Object result = ContractCallData.parseAddressAmount(data);

        if (result == null){
            return false;
        }
        return true;
    }
    /**
     * Requires a 0x prefix after lowercasing and trimming, and returns null otherwise. The digits
     * are read as a hex wei count and formatted by UnitUtil with the ETH unit. A bare "0x" leaves
     * no digits, and BigInteger throws NumberFormatException.
     */
    public final String convertWeiHexToEth(String hex) {
        if (hex == null){
            return null;
        }
        String ori = hex.toLowerCase().trim();

        if (!ori.startsWith("0x")){
            return null;
        }else {
            ori = ori.substring(2);
            return UnitUtil.format(new BigInteger(ori, 16), BitcoinUnit.ETH);
        }
    }

    /**
     * Same prefix rule as convertWeiHexToEth, but returns the base-10 form instead; for example, "
     * 0X1F " gives "31".
     */
    public final String hexToDecimalString (String hex) {
        String ori = null;
        if (hex == null){
            return null;
        }
        ori = hex.toLowerCase().trim();

        if (!ori.startsWith("0x")){
            return null;
        }else {
            ori = ori.substring(2);
            return new BigInteger(ori, 16).toString();
        }
    }

    /**
     * Replacing data changes what every classification method and getAmount report afterwards.
     */
    public void setData(String data) {
        this.data = data;
    }
}
