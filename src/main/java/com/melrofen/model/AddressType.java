package com.melrofen.model;

public enum AddressType {
    Multisig,
    P2SHP2WPKH,
    P2TR,
    P2WPKH,
    Normal;

    private String value;
    private boolean segwit;
    private boolean uppercase;
    private String inputScriptType;
    private String purposePathLevel;
    private AddressType importNextAddressType;

    public String getValue() {
        return value;
    }

    public boolean isSegwit() {
        return segwit;
    }

    public boolean isUppercase() {
        return uppercase;
    }

    public String getInputScriptType() {
        return inputScriptType;
    }

    public String getPurposePathLevel() {
        return purposePathLevel;
    }

    public AddressType getImportNextAddressType() {
        return importNextAddressType;
    }
}
