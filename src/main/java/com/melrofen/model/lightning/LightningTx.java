package com.melrofen.model.lightning;

import com.melrofen.R;

import java.io.Serializable;

public class LightningTx implements Serializable {
    private LightningTx.Status status;
    /** The payment's id and its keys, as the server answers a payment. */
    private long id;
    private String txKey;
    private String txPoKey;

    public LightningTx.Status getStatus() {
        return status;
    }

    public long getId() {
        return id;
    }

    public String getTxKey() {
        return txKey;
    }

    public String getTxPoKey() {
        return txPoKey;
    }

    /** nameRes 0: no status text is shown. */
    public enum Status {
        Pending(0, R.color.gray),
        Used(R.string.lightning_invoive_paid, R.color.green),
        TimeOut(R.string.lightning_transfer_expire, R.color.gray);

        private final int nameRes;
        private final int textColor;

        Status(int nameRes, int textColor) {
            this.nameRes = nameRes;
            this.textColor = textColor;
        }

        public int getNameRes() {
            return nameRes;
        }

        public int getTextColor() {
            return textColor;
        }
    }
}
