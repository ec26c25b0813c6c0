/*
 * Holds one account-creation order read from the feed, with Gson filling the fields and the id
 * taken from the create_account_id key, and converts it to an ExchangeCreateAccountOrder through
 * toModel. Coin lookups resolve the stored code with CoinHelper.getMainCoin. The getters replace a
 * missing amount with zero and a missing status with Failure.
 */
package com.melrofen.model.feed;

import com.google.gson.annotations.SerializedName;

import com.melrofen.MelrofenApplication_;
import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.model.exchange.ExchangeCreateAccountOrder;
import com.walletconnect.CoinHelper;

import java.math.BigInteger;
import java.util.Date;

public class FeedOtherCoinCreateAccountOrder extends FeedInfo<ExchangeCreateAccountOrder> {
    @SerializedName("create_account_id")
    private int id;

    private String coinCode;
    private BigInteger needAmount;
    private ExchangeCreateAccountOrder.AccountStatus accountStatus;
    private String accountName;
    private String txHash;
    private Date createAt;


    @Override
    public ExchangeCreateAccountOrder toModel() {
        // Passes the status through getAccountStatus, so a null status reaches the model as
        // Failure.
        return new ExchangeCreateAccountOrder(id, getAccountStatus(), needAmount, createAt);
    }

    public String getCoinIcon(){
        Coin coin = CoinHelper.getMainCoin(coinCode);
        // A code with no main coin gives an empty icon string instead of null.
        if(coin == null){
            return "";
        }else{
            return coin.getIconfont();
        }
    }
    public Coin getCoin() {
        Coin coin = CoinHelper.getMainCoin(coinCode);
        if(coin == null){
            return null;
        }else{
            return coin;
        }
    }

    public String getCoinCode() {
        return coinCode;
    }

    public int getId() {
        return id;
    }

    public BigInteger getNeedAmount() {
        return needAmount == null ? BigInteger.ZERO : needAmount;
    }

    public ExchangeCreateAccountOrder.AccountStatus getAccountStatus() {
        return accountStatus == null ? ExchangeCreateAccountOrder.AccountStatus.Failure : accountStatus;
    }
    public String getCreateAccountTitle() {
        return MelrofenApplication_.getInstance().getString(R.string.eos_create_account);
    }
}
