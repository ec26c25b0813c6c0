package com.melrofen.model.passphraseretrieval;

public enum PassphraseRetrievalFeeType {
    Open;

    private String value;

    public String getValue() {
        return value;
    }
}
