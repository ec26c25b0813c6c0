package com.melrofen.model.accelerate;

import java.io.Serializable;
import java.math.BigInteger;

public class AccelerateInfo implements Serializable {
    public static class PayCoin implements Serializable {
        private BigInteger amount;
        private String name;
        private String address;
        private String code;
        private int precision;

        public BigInteger getAmount() {
            return amount;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getCode() {
            return code;
        }

        public int getPrecision() {
            return precision;
        }
    }
}
