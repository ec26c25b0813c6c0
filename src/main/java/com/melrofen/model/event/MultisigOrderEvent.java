package com.melrofen.model.event;

import com.melrofen.model.MultisigOrder;
import java.io.Serializable;

public class MultisigOrderEvent implements Serializable {
    public static class Status implements Serializable {
    }
}
