package com.melrofen.model.markets;

import com.google.gson.annotations.SerializedName;
import com.walletconnect.ChartPoint;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The Graph answer to ThegraphQuery.pairDayDatasQuery: {"data": {"pairDayDatas": [...]}}, newest first. */
public class DeFiPancakePairDayDatas implements Serializable {
    @SerializedName("data")
    private Data data;

    /** Chart points oldest first; the price of token0 is reserve1 / reserve0 of that day. */
    public ArrayList<ChartPoint> getChartData() {
        ArrayList<ChartPoint> points = new ArrayList<>();
        if (data == null || data.pairDayDatas == null) return points;
        for (int i = data.pairDayDatas.size() - 1; i >= 0; i--) {
            DayData day = data.pairDayDatas.get(i);
            double reserve0 = DeFiTokenDayDatas.parse(day.reserve0);
            double price = reserve0 == 0 ? 0 : DeFiTokenDayDatas.parse(day.reserve1) / reserve0;
            points.add(new ChartPoint(price, day.dailyVolumeUSD, String.valueOf(price), DeFiTokenDayDatas.dayText(day.date)));
        }
        return points;
    }

    static class Data implements Serializable {
        @SerializedName("pairDayDatas")
        List<DayData> pairDayDatas;
    }

    static class DayData implements Serializable {
        @SerializedName("date")
        long date;
        @SerializedName("dailyVolumeUSD")
        String dailyVolumeUSD;
        @SerializedName("reserve0")
        String reserve0;
        @SerializedName("reserve1")
        String reserve1;
    }
}
