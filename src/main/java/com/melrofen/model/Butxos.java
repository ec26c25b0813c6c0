package com.melrofen.model;

import java.io.Serializable;
import java.util.List;

public class Butxos implements Serializable {
    private List<Butxo> utxos;
    private long fee;
    private int total;
    private List<Butxo> list;
    /** Where the change goes; empty means back to the first spent output's address. */
    private String changeAddress;
    /** Outputs the server fixes (change included); when set, the transaction makes the recipients and these, nothing else. */
    private List<Butxo> outputs;
    /** What the inputs hold in all, as the server reports it. */
    private long inputAmount;

    public Butxos() {
    }

    public Butxos(List<Butxo> utxos, long fee, String changeAddress) {
        this.utxos = utxos;
        this.fee = fee;
        this.changeAddress = changeAddress;
    }

    public Butxos(List<Butxo> inputs, long inputAmount, List<Butxo> outputs) {
        this.utxos = inputs;
        this.inputAmount = inputAmount;
        this.outputs = outputs;
    }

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

    public String getChangeAddress() {
        return changeAddress;
    }

    public List<Butxo> getOutputs() {
        return outputs;
    }
}
