/*
 * Holds one pledge flow entry from the feed, with Gson mapping the snake_case keys named in the
 * annotations onto the fields. toModel builds a UserPledgeFlow from the id, the status, the fiat
 * amount and the fiat fee. The BTC amount and fee in smallest units remain available through their
 * getters. getTitle resolves a localized title from the resource that the flow type supplies.
 */
package com.melrofen.model.feed;

import com.google.gson.annotations.SerializedName;

import com.melrofen.MelrofenApplication_;
import com.melrofen.model.Currency;
import com.melrofen.model.InstantOrder;
import com.melrofen.model.pledge.UserPledge;
import com.melrofen.model.pledge.UserPledgeFlow;

public class FeedPledgeOrder extends FeedInfo<UserPledgeFlow>{
    @SerializedName("user_pledge_flow_id")
    private int id;

    @SerializedName("pledge_flow_status")
    private UserPledgeFlow.Status status;

    @SerializedName("user_pledge")
    private UserPledge userPledge;

    @SerializedName("pledge_flow_type")
    private UserPledgeFlow.Type type;

    @SerializedName("amount_btc")
    private long amountbtc;

    @SerializedName("amount_fiat")
    private double amountfiat;

    @SerializedName("fee_bit")
    private long feebit;

    @SerializedName("fee_fiat")
    private double feeFiat;

    @SerializedName("instant_order_sell_status")
    private InstantOrder.SellStatus sellStatus;

    private Currency currency;
    private long vol;

    private String userAvatar;
    private String userName;
    private int userId;


    @Override
    public UserPledgeFlow toModel() {
        // The status is passed as read, so a record without pledge_flow_status produces a model
        // with a null status, unlike the feed types that substitute a default.
        return new UserPledgeFlow(getId(), getStatus(), amountfiat, feeFiat);
    }

    public long getAmountBtc() {
        return amountbtc;
    }

    public double getAmountFiat() {
        return amountfiat;
    }

    public long getFeeBit() {
        return feebit;
    }

    public int getId() {
        return id;
    }

    public UserPledgeFlow.Status getStatus() {
        return status;
    }

    public String getTitle() {
        return MelrofenApplication_.getInstance().getString(type.titleRes());
    }

    public UserPledgeFlow.Type getType() {
        return type;
    }

    public UserPledge getUserPledge() {
        return userPledge;
    }
}
