package com.melrofen.model;

import java.io.Serializable;
import java.util.List;

public class Butxos implements Serializable {
    private String utxos;
    private String fee;
    private int total;
    private List<Butxo> list;

    public String getUtxos() {
        return utxos;
    }

    public String getFee() {
        return fee;
    }

    public int getTotal() {
        return total;
    }

    public List<Butxo> getList() {
        return list;
    }
}
