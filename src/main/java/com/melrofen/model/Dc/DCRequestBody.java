package com.melrofen.model.Dc;

import java.io.Serializable;

public class DCRequestBody implements Serializable {
    public static class DCCreateAd implements Serializable {
        private String type;
        private String coinCode;
        private String amount;
        private int dayRate;
        private Integer days;
        private String keyHash;
        private Boolean autoRenew;
        private String usingAmount;
        private DCCreateAdPledge[] pledgeInputs;

        public DCCreateAd(String type, String coinCode, String amount, int dayRate, Integer days, String keyHash, Boolean autoRenew, String usingAmount, DCCreateAdPledge[] pledgeInputs) {
            this.type = type;
            this.coinCode = coinCode;
            this.amount = amount;
            this.dayRate = dayRate;
            this.days = days;
            this.keyHash = keyHash;
            this.autoRenew = autoRenew;
            this.usingAmount = usingAmount;
            this.pledgeInputs = pledgeInputs;
        }

        public DCCreateAd() {
        }

        public static class DCCreateAdPledge implements Serializable {
            private String pledgeCoinCode;
            private int pledgeRate;

            public DCCreateAdPledge(String pledgeCoinCode, int pledgeRate) {
                this.pledgeCoinCode = pledgeCoinCode;
                this.pledgeRate = pledgeRate;
            }

            public DCCreateAdPledge() {
            }
        }
    }
}
