package com.melrofen.model.systemconfigure;

import java.io.Serializable;

public class MinerFeePackageUtils implements Serializable {
    public static String getInstance() {
        // UNRESOLVED
        return null;
    }
}
