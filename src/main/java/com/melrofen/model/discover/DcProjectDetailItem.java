package com.melrofen.model.discover;

import java.io.Serializable;

public class DcProjectDetailItem implements Serializable {
    private DcProject data;
    private Type type;

    public void setData(DcProject data) {
        this.data = data;
    }

    public void setType(Type type) {
        this.type = type;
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
