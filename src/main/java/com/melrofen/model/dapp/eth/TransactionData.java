/*
 * Gson-mapped wrapper that pairs an id and a name with one TransactionDataObject payload; the id
 * and payload are writable through setters, while the name is only read.
 */
package com.melrofen.model.dapp.eth;

import com.google.gson.annotations.SerializedName;


import java.io.Serializable;

public class TransactionData implements Serializable {
    @SerializedName("id")
    private long id;

    @SerializedName("name")
    private String name;

    @SerializedName("object")
    private TransactionDataObject object;

    public long getId() {
        return id;
    }

    public TransactionDataObject getObject() {
        return object;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setObject(TransactionDataObject object) {
        this.object = object;
    }

    public String getName() {
        return name;
    }
}
