package com.melrofen.model.eos;

import java.io.Serializable;

/**
 * One CPU rental offer: an amount of CPU staked to the renter's account for some days, at a fiat
 * price. Field names follow the other EOS models (the server isn't here to check them).
 */
public class CpuRentalInfo implements Serializable {
    private int id;
    /** CPU staked, as "<number> <symbol>". */
    private String cpuAmount;
    /** Days the CPU stays staked. */
    private int validity;
    /** Fiat price of the offer. */
    private String price;

    public int getId() {
        return id;
    }

    public String getCpuAmount() {
        return cpuAmount;
    }

    public int getValidity() {
        return validity;
    }

    public String getPrice() {
        return price;
    }

    /** How a rental is paid; value() is the server's pay_way. */
    public enum PayWay {
        Alipay("alipay"), Wechat("wechat");

        private final String value;

        PayWay(String value) {
            this.value = value;
        }

        public String value() {
            return value;
        }
    }
}
