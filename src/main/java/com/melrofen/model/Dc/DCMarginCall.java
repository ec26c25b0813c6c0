package com.melrofen.model.Dc;

import java.io.Serializable;

public class DCMarginCall implements Serializable {
    public String a() {
        // UNRESOLVED
        return null;
    }

    public String b() {
        // UNRESOLVED
        return null;
    }

    public String c() {
        // UNRESOLVED
        return null;
    }
}
