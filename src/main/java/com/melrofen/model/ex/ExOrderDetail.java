package com.melrofen.model.ex;

import java.io.Serializable;
import java.util.List;

public class ExOrderDetail implements Serializable {
    private List<ExRecord> records;

    public List<ExRecord> getRecords() {
        return records;
    }

    public static class ExRecord implements Serializable {
    }
}
