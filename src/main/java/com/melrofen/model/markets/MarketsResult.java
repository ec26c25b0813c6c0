package com.melrofen.model.markets;

import java.io.Serializable;
import java.util.List;

public class MarketsResult implements Serializable {
    /** The tickers of the response (field name a guess in the style of the other results). */
    private List<Markets> data;

    public List<Markets> getData() {
        return data;
    }
}
