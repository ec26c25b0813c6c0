package com.melrofen.api.result;

import java.io.Serializable;

/**
 * A success flag the server sends as a number: any value other than 0 is success.
 */
public class BooleanIntResult implements Serializable {
    private int result;

    public boolean isSuccess() {
        return result != 0;
    }
}
