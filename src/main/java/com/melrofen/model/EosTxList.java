package com.melrofen.model;

import java.io.Serializable;
import java.util.List;

public class EosTxList implements Serializable {
    public List<EosActionTrace> actions;
    public long lastIrreversibleBlock;
}
