/*
 * Holds one Cosmos-family transaction feed entry parsed by Gson. Its message type and the sign of
 * its value drive the icon, the description template, the action title and the action message. A
 * null or unlisted message type yields -1 resource ids and empty text. toModel reduces the entry
 * to a Tx of hash and value.
 */
package com.melrofen.model.feed;

import com.google.gson.annotations.SerializedName;

import android.content.Context;

import com.melrofen.R;
import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.cosmosnetwork.BaseConstant;
import com.melrofen.model.Tx;
import com.melrofen.util.Utils;
import com.walletconnect.AppContext;
import com.walletconnect.CoinHelper;

public class FeedCosmosTx extends FeedInfo<Tx>{
    private String address;
    private BaseConstant.CosmosMsgType msgType;
    private String txHash;
    private String coinCode;
    private int result;
    /**
     * Signed amount. For TRANSFER, only a value above zero counts as incoming; zero is treated as
     * outgoing.
     */
    private long value;
    private int unitDecimal;
    @SerializedName("tx_memo")
    private String memo;
    private int confirmation;
    private String displayCode;

    /**
     * Prefers the display code sent with the feed. When that is empty per Utils.isEmpty, it
     * derives a short code from coinCode through CoinHelper.
     */
    public String getDisplayCode() {
        if (!Utils.isEmpty(displayCode)){
            return displayCode;
        }
        return CoinHelper.getSimpleCode(getCoinCode());
    }
    public BaseConstant.CosmosMsgType getMsgType() {
        return msgType;
    }

    public String getTxHash() {
        return txHash;
    }

    public long getValue() {
        return value;
    }

    public int getConfirmation() {
        return confirmation;
    }

    public int getUnitDecimal() {
        return unitDecimal;
    }

    public String getMemo() {
        return memo;
    }

    public String getAddress() {
        return address;
    }

    public String getCoinCode() {
        return coinCode;
    }

    @Override
    public Tx toModel() {
        return new Tx(this.getTxHash(), getValue());
    }
    /**
     * -1 means no icon, for a null or unlisted message type, so callers must check for it before
     * using the value as a drawable id.
     */
    public int getIconResId() {
        if (getMsgType() == null){
            return -1;
        }
        switch (getMsgType()){
            case TRANSFER:
                if (getValue() > 0){
                    return R.drawable.icon_home_receive_b;
                }else {
                    return R.drawable.icon_home_sendout_g;
                }
            case DELEGATE:
            case REDELEGATE:
                return R.drawable.icon_cosmos_delegate;
            case UNDELEGATE:
            case WITHDRAWDELEGATEREWARD:
            case WITHDRAWDELEGATEREWARDALL:
                return R.drawable.icon_cosmos_undelegate;
            default:
                return -1;
        }
    }

    /**
     * Delegations count as outgoing and undelegations or reward withdrawals as incoming. TRANSFER
     * follows the value's sign, and -1 again means no template.
     */
    public int getDescriptionResId(){
        if (getMsgType() == null){
            return -1;
        }
        switch (getMsgType()){
            case TRANSFER:
                if (getValue() > 0){
                    return R.string.tx_in_desc_address;
                }else {
                   return R.string.tx_out_desc_address;
                }
            case DELEGATE:
            case REDELEGATE:
                return R.string.tx_out_desc_address;
            case UNDELEGATE:
            case WITHDRAWDELEGATEREWARD:
            case WITHDRAWDELEGATEREWARDALL:
                return R.string.tx_in_desc_address;
            default:
                return -1;
        }
    }

    /**
     * Every listed case sets res before the switch ends, and the default returns early, so
     * getString only runs with a resource chosen here.
     */
    public String getActionTitle(){
        if (getMsgType() == null){
            return "";
        }
        Context context;
        int res;
        switch (getMsgType()){
            case TRANSFER:
                if (getValue() > 0){
                    context = AppContext.context;
                    res = R.string.tx_in_desc_money;
                }else {
                    context = AppContext.context;
                    res = R.string.tx_out_desc_money;
                }
                break;
            case DELEGATE:
            case REDELEGATE:
                context = AppContext.context;
                res = R.string.coin_delegate;
                break;
            case UNDELEGATE:
                context = AppContext.context;
                res = R.string.coin_undeleage;
                break;
            case WITHDRAWDELEGATEREWARD:
            case WITHDRAWDELEGATEREWARDALL:
                context = AppContext.context;
                res = R.string.coin_undeleage_rewards;
                break;
            default:
                return "";
        }
        return context.getString(res);
    }

    /**
     * An empty title, from a null or unlisted type, yields an empty message. Only
     * WITHDRAWDELEGATEREWARD gets its own fixed text; WITHDRAWDELEGATEREWARDALL uses the generic
     * template with its title.
     */
    public String getActionMessage(){
        String message = "";
        if (Utils.isEmpty(getActionTitle())){
            return message;
        }
        if (getMsgType() == BaseConstant.CosmosMsgType.WITHDRAWDELEGATEREWARD){
            message = AppContext.context.getString(R.string.coin_undeleage_rewards_msg);
        }else {
            message = AppContext.context.getString(R.string.coin_action_msg, getActionTitle());
        }
        // The amount is appended only when it is nonzero and coinCode is non-empty. For example,
        // -1500 becomes the string "1500" before Coin formats it. This uses the raw coinCode, not
        // getDisplayCode.
        if (getValue() != 0 && !Utils.isEmpty(coinCode)){
            Coin coin = Coin.fromValue(coinCode);
            String number = String.valueOf(Math.abs(getValue()));
            message = message + " " + coin.getTxValue(number) + " " + coin.getSimpleCoincode();
        }
        return message;
    }

    /**
     * A result of zero or below counts as success, so result 1 gives false.
     */
    public boolean isSuccess(){
        return result <= 0;
    }
}
