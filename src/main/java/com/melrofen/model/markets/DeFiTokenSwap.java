package com.melrofen.model.markets;

import com.google.gson.annotations.SerializedName;
import com.melrofen.R;

import java.io.Serializable;
import java.math.BigDecimal;

/** One swap of a DEX pair, as The Graph (swaps query) or Justswap lists it. */
public class DeFiTokenSwap implements Serializable {
    @SerializedName("transaction")
    private Transaction transaction;
    @SerializedName("timestamp")
    private long timestamp;
    @SerializedName("amount0In")
    private String amount0In;
    @SerializedName("amount0Out")
    private String amount0Out;
    @SerializedName("amount1In")
    private String amount1In;
    @SerializedName("amount1Out")
    private String amount1Out;
    @SerializedName("amountUSD")
    private String amountUSD;
    private SwapType swapType;

    public String getTxHash() {
        return transaction == null ? null : transaction.id;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getAmountUSD() {
        return amountUSD;
    }

    /** Amount of the listed token (token0) that moved in this swap. */
    public String getTokenAmount() {
        return isPositive(amount0In) ? amount0In : amount0Out;
    }

    /** Token0 paid into the pair is a sell of the token; token0 taken out is a buy. */
    public SwapType getSwapType() {
        if (swapType == null) {
            swapType = isPositive(amount0In) ? SwapType.Sell : SwapType.Buy;
        }
        return swapType;
    }

    public void setSwapType(SwapType swapType) {
        this.swapType = swapType;
    }

    private static boolean isPositive(String amount) {
        try {
            return amount != null && new BigDecimal(amount).signum() > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static class Transaction implements Serializable {
        @SerializedName("id")
        String id;
    }

    public enum SwapType {
        Buy(R.string.defi_markets_detail_swap_buy),
        Sell(R.string.defi_markets_detail_swap_sell);

        private final int type;

        SwapType(int type) {
            this.type = type;
        }

        /** String resource naming this type. */
        public int getType() {
            return type;
        }
    }
}
