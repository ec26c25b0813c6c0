package com.melrofen.model.rosetta;

import java.io.Serializable;
import java.util.Map;

public class RosettaPreprocess implements Serializable {
    private Map<String, Object> options;

    public Map<String, Object> getOptions() {
        return options;
    }
}
