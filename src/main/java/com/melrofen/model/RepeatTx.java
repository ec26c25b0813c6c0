package com.melrofen.model;

import java.io.Serializable;
import java.math.BigInteger;

public class RepeatTx implements Serializable {
    private String sendAddressString;
    private String effectiveCoinCode;
    private BigInteger sendAmountValue;
    private long time;

    public RepeatTx(String sendAddressString, String effectiveCoinCode, BigInteger sendAmountValue, long time) {
        this.sendAddressString = sendAddressString;
        this.effectiveCoinCode = effectiveCoinCode;
        this.sendAmountValue = sendAmountValue;
        this.time = time;
    }

    public RepeatTx() {
    }
}
