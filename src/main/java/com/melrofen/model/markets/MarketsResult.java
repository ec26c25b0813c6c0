package com.melrofen.model.markets;

import java.io.Serializable;
import java.util.List;

public class MarketsResult implements Serializable {
    /** The tickers of the response. */
    private List<Markets> data;

    public List<Markets> getData() {
        return data;
    }
}
