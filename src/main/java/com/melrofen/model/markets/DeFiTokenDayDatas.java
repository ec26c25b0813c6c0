package com.melrofen.model.markets;

import com.google.gson.annotations.SerializedName;
import com.walletconnect.ChartPoint;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/** The Graph answer to ThegraphQuery.tokenDayDatasQuery: {"data": {"tokenDayDatas": [...]}}, newest first. */
public class DeFiTokenDayDatas implements Serializable {
    @SerializedName("data")
    private Data data;

    /** Chart points oldest first: the day's USD price, its text and the day as title. */
    public ArrayList<ChartPoint> getChartData(MarketDexData.Exchange exchange) {
        // The subgraphs of all exchanges send the same day fields; exchange does not change the mapping.
        ArrayList<ChartPoint> points = new ArrayList<>();
        if (data == null || data.tokenDayDatas == null) return points;
        for (int i = data.tokenDayDatas.size() - 1; i >= 0; i--) {
            DayData day = data.tokenDayDatas.get(i);
            double price = parse(day.priceUSD);
            points.add(new ChartPoint(price, day.dailyVolumeUSD, "$" + day.priceUSD, dayText(day.date)));
        }
        return points;
    }

    static double parse(String value) {
        try {
            return value == null ? 0 : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String dayText(long seconds) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(seconds * 1000L));
    }

    static class Data implements Serializable {
        @SerializedName("tokenDayDatas")
        List<DayData> tokenDayDatas;
    }

    static class DayData implements Serializable {
        @SerializedName("date")
        long date;
        @SerializedName("priceUSD")
        String priceUSD;
        @SerializedName("dailyVolumeUSD")
        String dailyVolumeUSD;
    }
}
