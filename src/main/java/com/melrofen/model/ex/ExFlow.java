package com.melrofen.model.ex;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A page of the exchange balance history of one coin: each change with the balance after it. */
public class ExFlow implements Serializable {
    private List<Record> records;

    public List<Record> getRecords() {
        return records == null ? new ArrayList<Record>() : records;
    }

    public static class Record implements Serializable {
        @SerializedName("coin_code")
        private String coinCode;
        private String type;
        private String amount;
        private String balance;
        @SerializedName("created_at")
        private String createdAt;

        public String getCoinCode() {
            return coinCode;
        }

        public String getType() {
            return type;
        }

        public String getAmount() {
            return amount;
        }

        public String getBalance() {
            return balance;
        }

        public String getCreatedAt() {
            return createdAt;
        }
    }
}
