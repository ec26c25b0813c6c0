package com.melrofen.model.tokenapproval;

import java.io.Serializable;
import java.util.ArrayList;

public class DebankTokenAuthorized implements Serializable {
    private ArrayList<TokenApproval> approvals;

    public ArrayList<TokenApproval> getApprovals() {
        return approvals;
    }
}
