package com.melrofen.model.accelerate;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.Date;

import com.melrofen.model.Tx;

/**
 * A bought transaction acceleration: the accelerated transaction (txHash on coinCode), the fee
 * paid for it in feeCoinCode's smallest units (precision decimals), a coupon taken off, and the
 * order's status text.
 */
public class AccelerateOrder implements Serializable {
    private long id;
    /** The acceleration product the order was bought from; with id it names the purchase. */
    private int productId;
    private String txHash;
    private String coinCode;
    private BigInteger fee;
    private String feeCoinCode;
    private int precision;
    private BigInteger couponAmount;
    private String status;
    /** The accelerated transaction as the server lists it, and when the order was placed. */
    private Tx tx;
    private Date time;

    public long getId() {
        return id;
    }

    public int getProductId() {
        return productId;
    }

    public String getTxHash() {
        return txHash;
    }

    public String getCoinCode() {
        return coinCode;
    }

    public BigInteger getFee() {
        return fee;
    }

    public String getFeeCoinCode() {
        return feeCoinCode;
    }

    public int getPrecision() {
        return precision;
    }

    public BigInteger getCouponAmount() {
        return couponAmount;
    }

    public String getStatus() {
        return status;
    }

    public Tx getTx() {
        return tx;
    }

    public Date getTime() {
        return time;
    }
}
