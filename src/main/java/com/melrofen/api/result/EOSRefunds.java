package com.melrofen.api.result;

import java.io.Serializable;
import java.util.List;

/**
 * The rows of an account's refunds table: stake released and waiting out the refund delay.
 */
public class EOSRefunds implements Serializable {
    private List<Refund> rows;

    public List<Refund> getRows() {
        return rows;
    }

    public static class Refund implements Serializable {
        private String owner;
        private String requestTime;
        private String netAmount;
        private String cpuAmount;

        public String getOwner() {
            return owner;
        }

        public String getRequestTime() {
            return requestTime;
        }

        public String getNetAmount() {
            return netAmount;
        }

        public String getCpuAmount() {
            return cpuAmount;
        }
    }
}
