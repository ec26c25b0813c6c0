package com.melrofen.model.Dc;

import java.io.Serializable;

public class DCRequestBody implements Serializable {
    public static class DCCreateAd implements Serializable {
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
