/*
 * Represents one multi-send transaction from the feed for display, with fields that mirror FeedTx.
 * The amount it shows comes only from value_str. getTitle joins a localized label, that amount
 * formatted with the precision cached by getUnitDecimal, and the display name. The display name
 * falls back to CoinHelper's simple code for the raw coin code.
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

public class FeedTxMultSend extends FeedInfo<Tx> {
    private Boolean accelerated;

    private String address;
    private long value;
    @SerializedName("value_str")
    private String value_et; //代币转账精度大于long的情况，先按字符串解析
    private int confirmation;
    private String txHash;
    private Date txAt;
    private String txMemo;
    private Date doubleSpendAt;
    private Date removedAt;
    private int txVsize;
    private boolean locked;
    private int txSize;

    private Integer unitDecimal;

    private int multisigAccountId = -1;

    private String nonce;

    @SerializedName("need_accelerate")
    private Boolean canAccelerate;

    @SerializedName("tx_index")
    private Integer txIndex;

    /**
     * coinCode（消费币种） 是可能为null的
     */
    private String coinCode;
    private String displayName;

    private String multisigAccountTitle;


    @Override
    public Tx toModel() {
        return null;
    }

    /**
     * Returns the wrapper as read, so a record without accelerated gives null rather than false,
     * unlike getCanAccelerate.
     */
    public Boolean getAccelerated() {
        return accelerated;
    }

    public String getAddress() {
        return address;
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
        return coinCode == null ? Coin.BTC.getCode() : coinCode;
    }

    public int getConfirmation() {
        return confirmation;
    }

    public String getDisplayName() {
        if (!Utils.isEmpty(displayName)) return displayName;
        // Passes coinCode itself, not getCoinCodeOrBtc, so a null code reaches
        // CoinHelper.getSimpleCode unchanged.
        return CoinHelper.getSimpleCode(coinCode);
    }

    public Date getDoubleSpendAt() {
        return doubleSpendAt;
    }

    public boolean isLocked() {
        return locked;
    }

    public String getNonce() {
        return nonce;
    }

    public Date getRemovedAt() {
        return removedAt;
    }

    public String getTxHash() {
        return txHash;
    }

    public String getTxMemo() {
        return txMemo;
    }

    public String getTitle() {
        // The long value is not used, so a record with value 500 and no value_str shows an amount
        // of zero.
        return MelrofenApplication_.getInstance().getString(R.string.mult_send_title) + " " + BitcoinUnit.format(getValueBigInteger(), getUnitDecimal()) + " " + getDisplayName();
    }

    public int getUnitDecimal() {
        // Caches AddressFormatter.getTokenDecimals() on the first call. Unlike FeedTx, the coin code is never consulted.
        if (null == unitDecimal) {
            unitDecimal = AddressFormatter.getTokenDecimals();
        }
        return unitDecimal;
    }

    public long getValue() {
        return value;
    }

    public BigInteger getValueBigInteger() {
        // A null or blank string yields zero, and a non-numeric one throws NumberFormatException.
        if (value_et == null || value_et.trim().length() == 0) {
            return new BigInteger("0");
        }
        return new BigInteger(value_et);
    }

}
