package com.melrofen.model.discover;

import java.io.Serializable;

public class DcProjectDetailItem implements Serializable {
    /** A DcProject for the head row, a DcProjectGroup for section titles, a DcTrend for news rows. */
    private Serializable data;
    private Type type;

    public void setData(DcProject data) {
        this.data = data;
    }

    public void setData(Serializable data) {
        this.data = data;
    }

    public Serializable getData() {
        return data;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    public enum Type {
        SplitLine,
        Head,
        Group,
        Introduction,
        Organization,
        CrowdFunding,
        Exchange,
        Wallet,
        Website,
        Dynamic;
    }
}
