package com.melrofen.model.ex;

import java.io.Serializable;
import java.util.List;

public class ExSocketResult implements Serializable {
    private List<ExKline> klines;

    public List<ExKline> getKlines() {
        return klines;
    }

    public static class Depth implements Serializable {
    }

    public static class Deal implements Serializable {
    }

    public static class MarketToday implements Serializable {
    }
}
