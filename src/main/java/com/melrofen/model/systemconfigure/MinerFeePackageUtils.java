package com.melrofen.model.systemconfigure;

import java.io.Serializable;

public class MinerFeePackageUtils implements Serializable {
    private static MinerFeePackageUtils instance;

    public static synchronized MinerFeePackageUtils getInstance() {
        if (instance == null) {
            instance = new MinerFeePackageUtils();
        }
        return instance;
    }
}
