package com.melrofen.model.rosetta;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A Rosetta node's network status: the current block. */
public class RosettaNetworkStatus implements Serializable {
    @SerializedName("current_block_identifier")
    private BlockIdentifier currentBlockIdentifier;

    /** The current block's height; 0 when the answer has none. */
    public long getBlockHeight() {
        return currentBlockIdentifier == null ? 0 : currentBlockIdentifier.index;
    }

    public static class BlockIdentifier implements Serializable {
        private long index;
        private String hash;
    }
}
