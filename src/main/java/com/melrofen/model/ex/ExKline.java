package com.melrofen.model.ex;

import android.content.Context;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ExKline implements Serializable {
    public BigDecimal amount;
    public double close;
    public double highest;
    public double lowest;
    public double open;
    public String market;
    public double volume;
    /** Seconds since the epoch. */
    public long time;

    /** The chart periods, in the order the period picker lists them; each with its short label. */
    public enum Time {
        FEN1("1m"),
        FEN3("3m"),
        FEN5("5m"),
        FEN10("10m"),
        FEN15("15m"),
        FEN30("30m"),
        SHI1("1H"),
        SHI2("2H"),
        SHI4("4H"),
        SHI6("6H"),
        SHI12("12H"),
        TIAN1("1D"),
        TIAN3("3D"),
        ZHOU1("1W"),
        YUE1("1M");

        public final String titleStrId;

        Time(String title) {
            this.titleStrId = title;
        }

        /** The labels of all periods, in picker order. */
        public static List<String> getTitleList(Context context) {
            List<String> titles = new ArrayList<>();
            for (Time time : values()) {
                titles.add(time.titleStrId);
            }
            return titles;
        }
    }
}
