package com.melrofen.model.discover;

import com.melrofen.R;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;

public class DcInstruc implements Serializable {
    private String coinCode;
    private String address;
    private String memo;
    private String data;
    private String buttonTitle;
    private String message;
    /** Amount to send in whole coins, e.g. "0.5". */
    private String amount;

    public String getCoinCode() {
        return coinCode;
    }

    public String getAddress() {
        return address;
    }

    public String getMemo() {
        return memo;
    }

    public String getData() {
        return data;
    }

    public String getButtonTitle() {
        return buttonTitle;
    }

    public String getMessage() {
        return message;
    }

    /** The amount in smallest units: the decimal amount times unit (e.g. 10^decimals); zero when absent. */
    public BigInteger getAmount(BigInteger unit) {
        if (amount == null || amount.isEmpty()) {
            return BigInteger.ZERO;
        }
        return new BigDecimal(amount).multiply(new BigDecimal(unit)).toBigInteger();
    }

    public enum Type {
        SendTx(R.string.discover_instruc_send_tx),
        SignMsg(R.string.discover_instruc_sign_msg),
        InviteCode(R.string.discover_instruc_invite_code);

        private final int name;

        Type(int name) {
            this.name = name;
        }

        /** Title of the project's action button. */
        public int getName() {
            return name;
        }
    }
}
