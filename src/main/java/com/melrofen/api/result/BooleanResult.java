package com.melrofen.api.result;

import java.io.Serializable;

/**
 * The {"result": true|false} answer of the calls that only report success.
 */
public class BooleanResult implements Serializable {
    private boolean result;

    public BooleanResult(boolean result) {
        this.result = result;
    }

    public boolean getResult() {
        return result;
    }

    public boolean isSuccess() {
        return result;
    }
}
