package com.melrofen.model.importkey;

import java.io.Serializable;

public class OmniBalance implements Serializable {
    public String getBalance(Coin arg0) {
        // UNRESOLVED
        return null;
    }

    public static class Coin implements Serializable {
    }
}
