package com.melrofen.api.result;

import com.melrofen.model.InstantOrder;

import java.io.Serializable;
import java.math.BigInteger;

/**
 * The JSON body of an API failure: a numeric error code, a text for the user and, for some
 * codes, extra data such as the resource an EOS account lacks.
 */
public class ApiError implements Serializable {
    private int code;
    private String message;
    private String data;
    private ResInfo resInfo;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean hasMessage() {
        return message != null && !message.isEmpty();
    }

    public String getData() {
        return data;
    }

    public ResInfo getResInfo() {
        return resInfo;
    }

    public static class ResInfo implements Serializable {
        private InstantOrder.ResType resType;
        private BigInteger amount;
        private String cost;
        private String coinCode;

        public InstantOrder.ResType getResType() {
            return resType;
        }

        public BigInteger getAmount() {
            return amount;
        }

        public String getCost() {
            return cost;
        }

        public String getCoinCode() {
            return coinCode;
        }
    }
}
