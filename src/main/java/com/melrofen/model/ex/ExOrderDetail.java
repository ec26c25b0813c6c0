package com.melrofen.model.ex;

import java.io.Serializable;

public class ExOrderDetail implements Serializable {
    private String records;

    public String getRecords() {
        return records;
    }

    public static class ExRecord implements Serializable {
    }
}
