package com.melrofen.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One Bytom unspent output as the server lists it (also an output the server asks a transaction
 * to make: address, asset and amount).
 */
public class Butxo implements Serializable {
    private String address;
    /** Hex of the 32-byte id of the entry that made this output, and the output's position there. */
    @SerializedName("source_id")
    private String sourceId;
    @SerializedName("source_pos")
    private long sourcePosition;
    /** Hex of the 32-byte asset id. */
    @SerializedName("asset_id")
    private String assetId;
    /** In the asset's smallest unit. */
    private long amount;
    /** Hex of the output's control program. */
    @SerializedName("control_program")
    private String controlProgram;
    /** Where the address's key sits in the wallet (HDSeed.Path value and address index), as in TxService.KeyInfo. */
    private int path;
    private int addressIndex;

    public String getAddress() {
        return address;
    }

    public String getSourceId() {
        return sourceId;
    }

    public long getSourcePosition() {
        return sourcePosition;
    }

    public String getAssetId() {
        return assetId;
    }

    public long getAmount() {
        return amount;
    }

    public String getControlProgram() {
        return controlProgram;
    }

    public int getPath() {
        return path;
    }

    public int getAddressIndex() {
        return addressIndex;
    }
}
