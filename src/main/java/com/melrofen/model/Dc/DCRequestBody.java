package com.melrofen.model.Dc;

import java.io.Serializable;

public class DCRequestBody implements Serializable {
    public static class DCCreateAd implements Serializable {
        private String value;
        private String coinCode;
        private String text;
        private int intValue;
        private Integer durationDays;
        private String keyHash;
        private Boolean autoRenew;
        private String usingAmount;
        private DCCreateAdPledge[] pledgeInputs;

        public DCCreateAd(String value, String coinCode, String text, int intValue, Integer durationDays, String keyHash, Boolean autoRenew, String usingAmount, DCCreateAdPledge[] pledgeInputs) {
            this.value = value;
            this.coinCode = coinCode;
            this.text = text;
            this.intValue = intValue;
            this.durationDays = durationDays;
            this.keyHash = keyHash;
            this.autoRenew = autoRenew;
            this.usingAmount = usingAmount;
            this.pledgeInputs = pledgeInputs;
        }

        public DCCreateAd() {
        }

        public static class DCCreateAdPledge implements Serializable {
            private String coinCode;
            private int intValue;

            public DCCreateAdPledge(String coinCode, int intValue) {
                this.coinCode = coinCode;
                this.intValue = intValue;
            }

            public DCCreateAdPledge() {
            }
        }
    }
}
