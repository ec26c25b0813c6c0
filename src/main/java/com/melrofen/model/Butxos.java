package com.melrofen.model;

import java.io.Serializable;
import java.util.List;

public class Butxos implements Serializable {
    private String utxos;
    private String fee;
    private String total;
    private List<Object> list;

    public String getUtxos() {
        return utxos;
    }

    public String getFee() {
        return fee;
    }

    public String getTotal() {
        return total;
    }

    public List<Object> getList() {
        return list;
    }
}
