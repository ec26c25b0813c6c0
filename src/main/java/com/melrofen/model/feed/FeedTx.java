/*
 * Represents one wallet transaction from the feed and converts it to a Tx made of its hash, value
 * and confirmations. Amounts arrive in two forms: a long value, and for token amounts too large
 * for a long, a value_str string parsed into a BigInteger. getTxDescription uses CoinHelper to
 * pick one form by chain, formats it with the cached precision from getUnitDecimal, and appends
 * the code from getDisplayCodeSuffix. A null coin code means BTC throughout, through
 * getCoinCodeOrBtc.
 */
package com.melrofen.model.feed;

import com.google.gson.annotations.SerializedName;

import com.melrofen.MelrofenApplication_;
import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.BitcoinUnit;
import com.melrofen.model.Tx;
import com.melrofen.util.Utils;
import com.walletconnect.AddressFormatter;
import com.walletconnect.CoinHelper;

import java.math.BigInteger;
import java.util.Date;

/**
 * Tx feed info.
 */
public class FeedTx extends FeedInfo<Tx> {
    private boolean accelerated;

    private String address;
    private long value;
    @SerializedName("value_str")
    private String value_et; //代币转账精度大于long的情况，先按字符串解析
    private int confirmation;
    private String txHash;
    private Date txAt;
    private String txMemo;
    private String txNote;
    private Date doubleSpendAt;
    private Date removedAt;
    private int txVsize;
    private String status;
    private boolean confirmed;
    private int txSize;

    private Integer unitDecimal;

    private boolean locked;

    private int multisigAccountId = -1;

    private String nonce;
    private String operationStatus;
    private Tx.Type txType;

    @SerializedName("tx_index")
    private Integer txIndex;

    @SerializedName("need_accelerate")
    private Boolean canAccelerate;

    /**
     * coinCode（消费币种） 是可能为null的
     */
    private String coinCode;

    /**
     * 特殊（有构造、兼容）coinCode 的显示
     */
    private String displayCode;


    private String multisigAccountTitle;


    public int getUnitDecimal() {
        // Resolved once and then cached. A null coin code uses BTC precision, and an unresolved
        // coin uses AddressFormatter.getTokenDecimals().
        if (null == unitDecimal) {
            Coin coin = CoinHelper.getMainCoin(getCoinCodeOrBtc());
            unitDecimal = coin != null ? coin.getPrecision() : AddressFormatter.getTokenDecimals();
        }
        return unitDecimal;
    }

    public long getValue() {
        return value;
    }

    public BigInteger getValueBigInteger() {
        // A null, empty or blank string yields zero, so a coin that sends only the long value
        // reads as 0 here.
        if (value_et == null || value_et.trim().length() == 0) {
            return new BigInteger("0");
        }
        // A non-numeric string makes the BigInteger constructor throw NumberFormatException.
        return new BigInteger(value_et);
    }

    public boolean isCpfpTx() {
        return txType != null && txType == Tx.Type.CPFPTx;
    }

    public boolean isMinerFee() {
        return txType != null && txType == Tx.Type.MinerFee;
    }

    @Override
    public Tx toModel() {
        return new Tx(getTxHash(), getValue(), getConfirmation());
    }

    public boolean isAccelerated() {
        return accelerated;
    }

    public String getAddress() {
        return address;
    }

    public BigInteger getValueAmount() {
        // Prefers the string amount when present and falls back to the long, so
        // "1000000000000000000000" is returned exactly, while a record with only value 500 gives
        // 500.
        if (!Utils.isEmpty(value_et)) {
            return new BigInteger(value_et);
        }
        return BigInteger.valueOf(value);
    }

    public Boolean getCanAccelerate() {
        // A missing need_accelerate flag reads as false.
        return canAccelerate == null ? Boolean.FALSE : canAccelerate;
    }

    public Coin getCoin() {
        return Coin.fromValue(coinCode);
    }

    /**
     * coinCode（消费币种） 是可能为null的
     */
    public String getCoinCodeOrBtc() {
        // Only null falls back to BTC here; an empty code is returned unchanged.
        return coinCode == null ? Coin.BTC.getCode() : coinCode;
    }

    public int getConfirmation() {
        return confirmation;
    }

    public String getDisplayCodeSuffix() {
        if (Utils.isEmpty(displayCode)) {
            if (Utils.isEmpty(getCoinCodeOrBtc())) return "";
            // Reached only when coinCode is non-null or is replaced by the BTC code, because
            // getCoinCodeOrBtc never returns null.
            return " " + CoinHelper.getSimpleCode(getCoinCodeOrBtc());
        }
        return " " + displayCode;
    }

    public Date getDoubleSpendAt() {
        return doubleSpendAt;
    }

    public boolean isLocked() {
        return locked;
    }

    public int getMultisigAccountId() {
        return multisigAccountId;
    }

    public String getMultisigAccountTitle() {
        return multisigAccountTitle == null ? "" : multisigAccountTitle;
    }

    public String getNonce() {
        return nonce;
    }

    public boolean isOperationOk() {
        // An absent status counts as OK, and the comparison ignores case, so "ok" and "Ok" both
        // pass.
        return Utils.isEmpty(operationStatus) || operationStatus.toUpperCase().equals("OK");
    }

    public Date getRemovedAt() {
        return removedAt;
    }

    public String getStatus() {
        return status;
    }

    public String getTxHash() {
        return txHash;
    }

    public Integer getTxIndex() {
        return txIndex;
    }

    public String getTxMemo() {
        return txMemo;
    }

    public String getTxNote() {
        return txNote;
    }

    public String getTxDescription() {
        // Treats the entry as received if either amount form is positive. A token transfer with
        // value 0 and value_str "250" is therefore a receive, while zero or negative in both forms
        // means a send.
        boolean isReceive = getValue() > 0 || getValueBigInteger().compareTo(BigInteger.ZERO) > 0;
        int res = isReceive ? R.string.notification_bar_tx_txt : R.string.feed_tx_send_txt;
        String valueString;
        // For these chains the amount is formatted from value_str through getValueBigInteger.
        // Every other coin formats the long value, and its value_str is ignored.
        if (CoinHelper.isEthChain(getCoinCodeOrBtc()) || CoinHelper.isVaporToken(getCoinCodeOrBtc())
                || CoinHelper.isTrxChain(getCoinCodeOrBtc())
                || CoinHelper.isQtumToken(getCoinCodeOrBtc())
                || CoinHelper.isOasis(getCoinCodeOrBtc())) {
            valueString = MelrofenApplication_.getInstance().getString(res, BitcoinUnit.format(getValueBigInteger(), getUnitDecimal()));
        } else {
            valueString = MelrofenApplication_.getInstance().getString(res, BitcoinUnit.format(BigInteger.valueOf(getValue()), getUnitDecimal()));
        }
        // getDisplayCodeSuffix already begins with a space, so one space separates the amount and
        // the code.
        valueString = valueString + getDisplayCodeSuffix();
        return valueString;
    }
}
