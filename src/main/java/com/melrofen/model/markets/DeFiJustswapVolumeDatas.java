package com.melrofen.model.markets;

import java.io.Serializable;

public class DeFiJustswapVolumeDatas implements Serializable {
    private String chartData;

    public String getChartData() {
        return chartData;
    }
}
