package com.melrofen.model.collectibles;

import java.io.Serializable;

public class NFTScanAction implements Serializable {
    public static String NFTScanApi;
    public static class NFTScanApi implements Serializable {
    }
}
