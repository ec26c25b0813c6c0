package com.melrofen.model;

import com.melrofen.MelrofenApplication_;
import com.melrofen.R;
import com.melrofen.bitcoin.hd.HDSeed;
import com.ixronex.trezor.lib.protobuf.TrezorType;

/**
 * Bitcoin address kinds. getValue() is the number stored with a signing address and appended to
 * the coin code in account keys ("BTC" + value); Normal (legacy, 0) has no suffix meaning.
 */
public enum AddressType {
    Normal(0),
    P2SHP2WPKH(1),
    P2WPKH(2),
    Multisig(3),
    P2TR(4);

    private final int value;

    AddressType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The type for a stored value; an unknown value reads as Normal.
     */
    public static AddressType fromValue(int value) {
        for (AddressType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return Normal;
    }

    public boolean isSegwit() {
        return this == P2SHP2WPKH || this == P2WPKH || this == P2TR;
    }

    /**
     * Bech32 addresses (native segwit and taproot) go into QR codes in upper case.
     */
    public boolean isUppercase() {
        return this == P2WPKH || this == P2TR;
    }

    /**
     * The BIP-44 purpose of the type's accounts; Multisig keys sit under the legacy purpose.
     */
    public HDSeed.PurposePathLevel getPurposePathLevel() {
        switch (this) {
            case P2SHP2WPKH:
                return HDSeed.PurposePathLevel.P2SHP2WPKH;
            case P2WPKH:
                return HDSeed.PurposePathLevel.P2WPKH;
            case P2TR:
                return HDSeed.PurposePathLevel.P2TR;
            default:
                return HDSeed.PurposePathLevel.Normal;
        }
    }

    /**
     * The hardware wallet's script type for inputs of this type; P2TR signs as SPENDADDRESS.
     */
    public TrezorType.InputScriptType getInputScriptType() {
        switch (this) {
            case P2WPKH:
                return TrezorType.InputScriptType.SPENDWITNESS;
            case P2SHP2WPKH:
                return TrezorType.InputScriptType.SPENDP2SHWITNESS;
            case Multisig:
                return TrezorType.InputScriptType.SPENDMULTISIG;
            default:
                return TrezorType.InputScriptType.SPENDADDRESS;
        }
    }

    /**
     * During a segwit import the P2SH-wrapped key is asked first, then the native one; null ends
     * the chain.
     */
    public AddressType getImportNextAddressType() {
        return this == P2SHP2WPKH ? P2WPKH : null;
    }

    /**
     * The label put before address list entries; the legacy type has none.
     */
    public String addressTypeName() {
        switch (this) {
            case P2SHP2WPKH:
                return MelrofenApplication_.getInstance().getString(R.string.address_format_segwit);
            case P2WPKH:
                return MelrofenApplication_.getInstance().getString(R.string.address_format_segwit_native);
            default:
                return "";
        }
    }
}
