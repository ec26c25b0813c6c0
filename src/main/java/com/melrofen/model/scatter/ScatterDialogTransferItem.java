package com.melrofen.model.scatter;

import java.io.Serializable;

/**
 * One row of the Scatter confirmation dialog: a name (an action header or an argument name) and,
 * for arguments, its value.
 */
public class ScatterDialogTransferItem implements Serializable {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
