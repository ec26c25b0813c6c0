/*
 * Turns raw amounts (satoshi longs, BigIntegers scaled by a coin's decimals, BigDecimals or
 * ready-made strings) into display text; the unit conversion itself is left to UnitUtil. Every
 * span method runs the same steps: format the amount, pass it through Utils.formatAmountString,
 * find the first '.', bold everything up to showFractionDigits decimals, and shrink the remaining
 * digits with a RelativeSizeSpan (0.8 for BTC, 0.5 in spanCoin, 0.6 elsewhere). When no coin is
 * given, the coin is read from the current CoinThemes theme on each call, so the output follows
 * whatever theme is active at that moment.
 */
package com.walletconnect;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import com.melrofen.bitcoin.alt.Coin;
import com.melrofen.bitcoin.utils.UnitUtil;
import com.melrofen.model.BitcoinUnit;
import com.melrofen.util.Utils;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * 金额格式化, 换算逻辑在 {@link UnitUtil}.
 */
public class AmountDisplayFormatter {

    /** 始终按 BTC 单位显示. */
    public static String toBtcString(long amountSat) {
        // The unit is fixed to BTC whatever coin the current theme uses.
        return UnitUtil.format(amountSat, BitcoinUnit.BTC);
    }

    /**
     * 按指定币种的单位显示, 币种为空时取当前主题币种.
     */
    public static String toCoinString(Coin coin, BigInteger amount, Integer... cointype) {
        // A null coin falls back to the theme's coin; only that coin's unit decimals are used, and
        // cointype is handed to UnitUtil unchanged.
        Coin type = coin != null ? coin : CoinThemes.getTheme().getCoin();
        return UnitUtil.formatByDecimals(amount, type.getBitcoinUnit().decimals, cointype);
    }

    /** 按当前主题币种的单位显示. */
    public static String toCurrentUnitString(BigInteger amount, Integer... cointype) {
        // The theme is read on every call, so a theme switch changes the result for the same
        // amount.
        return UnitUtil.formatByDecimals(amount, CoinThemes.getTheme().getCoin().getBitcoinUnit().decimals, cointype);
    }

    /**
     * Shows two decimals at full size; any further digits are shrunk.
     */
    public static SpannableString btcSpannable(long amountSat) {
        return btcSpannableWithDecimals(amountSat, 2);
    }

    /** 按 BTC 显示, 加粗 + 小数点后 showFractionDigits 位之后的部分缩小. */
    public static SpannableString btcSpannableWithDecimals(long amountSat, int showFractionDigits) {
        String amountString = Utils.formatAmountString(toBtcString(amountSat));
        // Example: "12.345678" with showFractionDigits 2 gives pointIndex 2; 2 + 2 < 9, so end
        // becomes 5, "12.34" is bold and "5678" is shrunk. If there is no point, the point is the
        // first character, or there are no more decimals than requested, end stays at the full
        // length and the whole string is bold.
        int pointIndex = amountString.indexOf(".");
        int end = amountString.length();
        if (pointIndex > 0 && showFractionDigits + pointIndex < amountString.length())
            end = pointIndex + showFractionDigits + 1;
        SpannableString spannableString = new SpannableString(amountString);
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the bold range from picking up
        // the bold style.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The size span is added only when a tail remains, so no empty span is attached.
        if (end < amountString.length()) {
            // INCLUSIVE_EXCLUSIVE lets text inserted at the start of the tail take the reduced
            // size.
            spannableString.setSpan(new RelativeSizeSpan(0.8f), end, amountString.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /** 按指定币种 (为空时取当前主题币种) 显示, 加粗 + 后段小数缩小. */
    public static SpannableString spanCoin(Coin coinType, BigInteger amount, int showFractionDigits,
                                           Integer... cointype) {
        // Same cut as the BTC variant, but the tail is shrunk further, to half size.
        String amountString = Utils.formatAmountString(toCoinString(coinType, amount, cointype));
        int pointIndex = amountString.indexOf(".");
        int end = amountString.length();
        if (pointIndex > 0 && showFractionDigits + pointIndex < amountString.length())
            end = pointIndex + showFractionDigits + 1;
        SpannableString spannableString = new SpannableString(amountString);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (end < amountString.length()) {
            spannableString.setSpan(new RelativeSizeSpan(0.5f), end, amountString.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /** 加粗 + 后段小数缩小. */
    public static SpannableString spanString(String amountString, int showFractionDigits, Integer... cointype) {
        // The caller's string is used as already formatted; only formatAmountString is applied
        // before splitting at the point.
        amountString = Utils.formatAmountString(amountString);
        int pointIndex = amountString.indexOf(".");
        int end = amountString.length();
        if (pointIndex > 0 && showFractionDigits + pointIndex < amountString.length())
            end = pointIndex + showFractionDigits + 1;
        SpannableString spannableString = new SpannableString(amountString);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (end < amountString.length()) {
            spannableString.setSpan(new RelativeSizeSpan(0.6f), end, amountString.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * BigDecimal 去尾零后加粗 + 后段小数缩小.
     */
    public static SpannableString decimalSpannable(BigDecimal decimal, int showFractionDigits) {
        // stripTrailingZeros followed by toPlainString avoids exponent notation: 1.2300 becomes
        // "1.23", and 100 (stripped to 1E+2) is still printed as "100".
        String amountString = Utils.formatAmountString(decimal.stripTrailingZeros().toPlainString());
        int pointIndex = amountString.indexOf(".");
        int end = amountString.length();
        if (pointIndex > 0 && showFractionDigits + pointIndex < amountString.length())
            end = pointIndex + showFractionDigits + 1;
        SpannableString spannableString = new SpannableString(amountString);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (end < amountString.length()) {
            spannableString.setSpan(new RelativeSizeSpan(0.6f), end, amountString.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /** 按 decimalCount 精度显示. */
    public static SpannableString spanUnit(BigInteger amount, int decimalCount, int showFractionDigits,
                                           Integer... cointype) {
        // The decimals come from decimalCount, not from any coin or theme, so tokens with their
        // own precision can be shown.
        String amountString = Utils.formatAmountString(UnitUtil.formatByDecimals(amount, decimalCount, cointype));
        int pointIndex = amountString.indexOf(".");
        int end = amountString.length();
        if (pointIndex > 0 && showFractionDigits + pointIndex < amountString.length())
            end = pointIndex + showFractionDigits + 1;
        SpannableString spannableString = new SpannableString(amountString);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (end < amountString.length())
            spannableString.setSpan(new RelativeSizeSpan(0.6f), end, amountString.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Two decimals at full size, as in btcSpannable.
     */
    public static SpannableString spanUnitDefault(BigInteger amount, int decimalCount, Integer... cointype) {
        return spanUnit(amount, decimalCount, 2, cointype);
    }

    /** 同 spanUnit, 但经 UnitUtil.formatByDecimalsPlain 格式化. */
    public static SpannableString spanUnitFixed(BigInteger amount, int decimalCount, int showFractionDigits,
                                                Integer... cointype) {
        // Only the formatting call differs from spanUnit; the split and styling are the same.
        String amountString = Utils.formatAmountString(UnitUtil.formatByDecimalsPlain(amount, decimalCount, cointype));
        int pointIndex = amountString.indexOf(".");
        int end = amountString.length();
        if (pointIndex > 0 && showFractionDigits + pointIndex < amountString.length())
            end = pointIndex + showFractionDigits + 1;
        SpannableString spannableString = new SpannableString(amountString);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (end < amountString.length())
            spannableString.setSpan(new RelativeSizeSpan(0.6f), end, amountString.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Two decimals at full size over spanUnitFixed.
     */
    public static SpannableString spanUnitFixedDefault(BigInteger amount, int decimalCount, Integer... cointype) {
        return spanUnitFixed(amount, decimalCount, 2, cointype);
    }

}
