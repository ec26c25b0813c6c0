package com.melrofen.model.event;

import com.melrofen.model.MultisigOrder;
import java.io.Serializable;

public class MultisigOrderEvent implements Serializable {
    public static String create(MultisigOrder arg0, Status arg1) {
        // UNRESOLVED
        return null;
    }

    public static String of(MultisigOrder arg0, Status arg1) {
        // UNRESOLVED
        return null;
    }

    public static class Status implements Serializable {
    }
}
