package com.melrofen.model.markets;

import com.google.gson.annotations.SerializedName;
import com.walletconnect.ChartPoint;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Justswap daily data of a pair: {"data": [{"time": s, "price": "..", "volume": ".."}]}. */
public class DeFiJustswapVolumeDatas implements Serializable {
    @SerializedName("data")
    private List<DayData> data;

    public ArrayList<ChartPoint> getChartData() {
        ArrayList<ChartPoint> points = new ArrayList<>();
        if (data == null) return points;
        for (DayData day : data) {
            points.add(new ChartPoint(DeFiTokenDayDatas.parse(day.price), day.volume, day.price, DeFiTokenDayDatas.dayText(day.time)));
        }
        return points;
    }

    static class DayData implements Serializable {
        @SerializedName("time")
        long time;
        @SerializedName("price")
        String price;
        @SerializedName("volume")
        String volume;
    }
}
