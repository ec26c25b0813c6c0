package com.melrofen.model.MyInvitation;

import java.io.Serializable;
import java.util.Date;

/**
 * One reward paid for an invited user: the invitee's uid, the amount and coin, and when.
 */
public class MyInvitationTxList implements Serializable {
    private long uid;
    private String amount;
    private String coinCode;
    private Date date;

    public long getUid() {
        return uid;
    }

    public String getAmount() {
        return amount;
    }

    public String getCoinCode() {
        return coinCode;
    }

    public Date getDate() {
        return date;
    }
}
