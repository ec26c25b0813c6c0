package com.melrofen.model;

import java.io.Serializable;
import java.util.List;

public class Butxos implements Serializable {
    private List<Butxo> utxos;
    private long fee;
    private int total;
    private List<Butxo> list;

    public List<Butxo> getUtxos() {
        return utxos;
    }

    public long getFee() {
        return fee;
    }

    public int getTotal() {
        return total;
    }

    public List<Butxo> getList() {
        return list;
    }
}
