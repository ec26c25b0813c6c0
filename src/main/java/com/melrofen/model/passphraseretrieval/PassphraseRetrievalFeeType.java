package com.melrofen.model.passphraseretrieval;

public enum PassphraseRetrievalFeeType {
    Open;

    public String getValue() {
        return name();
    }
}
