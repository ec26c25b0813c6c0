package com.melrofen.model.importkey;

import java.io.Serializable;

public class OmniBalance implements Serializable {
    public static class Coin implements Serializable {
    }
}
