package com.melrofen.model.markets;

import java.io.Serializable;

public class DeFiPancakePairDayDatas implements Serializable {
    private String chartData;

    public String getChartData() {
        return chartData;
    }
}
