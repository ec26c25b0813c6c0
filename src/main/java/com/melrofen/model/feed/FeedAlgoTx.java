/*
 * Carries one transaction feed entry parsed by Gson: hash, coin code, signed amount, decimals,
 * address, block, confirmations, a memo from tx_memo, and extra data. getDescription turns the
 * amount's sign and coin into a localized sent or received line, and toModel reduces the entry to
 * a Tx of hash and value.
 */
package com.melrofen.model.feed;

import com.google.gson.annotations.SerializedName;

import com.melrofen.MelrofenApplication_;
import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.utils.UnitUtil;
import com.melrofen.model.Tx;
import com.melrofen.model.algorand.TxExtra;
import com.walletconnect.CoinHelper;

import java.math.BigInteger;

public class FeedAlgoTx extends FeedInfo<Tx>{
    private String txHash;
    private String coinCode;
    private BigInteger value;
    private int unitDecimal;
    private String address;
    private String blockNum;
    private int confirmation;
    @SerializedName("tx_memo")
    private String memo;
    private TxExtra extra;
    private String tokenIdentifier;

    public String getTxHash() {
        return txHash;
    }

    /**
     * Zero counts as sent unless CoinHelper.isCkbChain accepts the coin code, in which case it counts as
     * received. The amount is shown without its sign, so the sign only picks the template.
     */
    public String getDescription(){
        // For example, a value of -5 is not positive, so the sent template is used, filled with
        // the absolute amount 5.
        boolean positive = getValue() != null && getValue().signum()>0;
        // Value must be non-null from here on: the CKB check and both formatting paths call
        // methods on it.
        if (CoinHelper.isCkbChain(getCoinCode()) && getValue().signum() == 0){
            positive = true;
        }
        int res;
        if (positive){
            res = R.string.notification_bar_tx_txt;
        }else {
            res = R.string.feed_tx_send_txt;
        }
        // Coins accepted by CoinHelper.isAltToken are formatted with the feed's own unitDecimal instead of Coin's
        // formatting.
        if (CoinHelper.isAltToken(getCoinCode())) {
            return MelrofenApplication_.getInstance().getString(res, UnitUtil.format(getValue().abs(), getUnitDecimal(), getUnitDecimal()) + " " + CoinHelper.getAltTokenSymbol(getCoinCode()));
        }
        // For every other coin, Coin.fromValue maps the code, and Coin formats the absolute raw
        // amount string and supplies the short symbol.
        Coin coin = Coin.fromValue(this.getCoinCode());
        return MelrofenApplication_.getInstance().getString(res, coin.getTxValue(getValue().abs().toString()) + " " + coin.getSimpleCoincode());
    }

    public BigInteger getValue() {
        return value;
    }

    public int getUnitDecimal() {
        return unitDecimal;
    }

    public TxExtra getExtra() {
        return extra;
    }

    public String getMemo() {
        return memo;
    }

    public int getConfirmation() {
        return confirmation;
    }

    public String getCoinCode() {
        return coinCode;
    }

    public String getAddress() {
        return address;
    }

    @Override
    public Tx toModel() {
        // Keeps only the hash and the signed value. Coin, memo and confirmations are not carried
        // into the model.
        return new Tx(this.getTxHash(), getValue());
    }
}
