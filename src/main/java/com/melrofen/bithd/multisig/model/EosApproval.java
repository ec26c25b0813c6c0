package com.melrofen.bithd.multisig.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One open proposal of the proposer. The app names its transfer proposals "transfer" followed by
 * a number written with the digits EOS names allow (1-5).
 */
public class EosApproval implements Serializable {
    public static final String TRANSFER = "transfer";

    @SerializedName("proposal_name")
    private String proposalName;

    /**
     * 0 for "transfer", the number after it for "transfer12" and the like, -1 for other names.
     */
    public int getPermissionId() {
        if (proposalName == null || !proposalName.startsWith(TRANSFER)) {
            return -1;
        }
        String suffix = proposalName.substring(TRANSFER.length());
        if (suffix.isEmpty()) {
            return 0;
        }
        try {
            return Integer.parseInt(suffix);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
