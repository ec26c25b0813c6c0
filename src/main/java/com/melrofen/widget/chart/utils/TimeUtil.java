package com.melrofen.widget.chart.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * Date formatting helpers keyed by the SimpleDateFormat patterns in Time.
 */
public class TimeUtil {

    public enum Time {
        //类型
        MM("MM"),// 两位月份
        YYYYMM("yyyyMM"),// 年 月
        YYYY_MM("yyyy-MM"),// 年 月
        YYYYDIANMM("yyyy.MM"),// 年 月
        YYYY("yyyy"),// 年
        YYYY_MM_DD("yyyy-MM-dd"),// 年 月 日
        YYYYDIANMMDIANDD("yyyy.MM.dd"),// 年 月 日
        YYYY_MM_DD_CN("yyyy年MM月dd日"),// 年 月 日
        MM_DD_CN("MM月dd日"),// 月 日
        MM_DD("MM-dd"),  // 月 日
        M_D_CN("M月d日"),// 月 日
        YYYY_M_CN("yyyy年M月"),// 年 月
        YYYY_MM_DD$HHMM("yyyy-MM-dd HH:mm"),// 年 月 日 时 分
        YYYY_MM_DD$HHMMSS("yyyy-MM-dd HH:mm:ss"),// 年 月 日 时 分 秒
        HHMMSS("HH:mm:ss"),// 时分秒
        MM_DD$HH_MM("MM-dd HH:mm"),// 月 日 时 分
        YY__MM__DD("yyyy/MM/dd"),// 年 月 日
        HHMM("HH:mm"),// 时 分
        YYYYMMDD("yyyyMMdd"), // 年月日
        M("M"),//一位月份
        HH("HH"),
        MINUTE("m"),
        D("d"),
        NULL(null);
        private String value;

        Time(String value) {
            this.value = value;
        }
    }

    /**
     * Formats epoch milliseconds with the default locale and time zone. A new formatter is built
     * per call, so no SimpleDateFormat instance is shared between threads. The cast relies on
     * getDateInstance returning a SimpleDateFormat.
     */
    public static String formatTime(long time, Time type) {
        DateFormat mDateFormat = DateFormat.getDateInstance();
        ((SimpleDateFormat) mDateFormat).applyPattern(type.value);
        return mDateFormat.format(time);
    }
}
