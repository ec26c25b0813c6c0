package com.walletconnect;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

import com.melrofen.bitcoin.utils.UnitUtil;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

/**
 * Coin amounts given in smallest units, as the screens show them: the decimal text (UnitUtil), and
 * a spannable form whose fraction digits are drawn smaller than the whole part.
 */
public class CoinFormatUtil {
    private static final float FRACTION_SIZE = 0.8f;

    public static String format(BigInteger amount, int precision) {
        return UnitUtil.format(amount, precision);
    }

    public static String formatBalance(BigInteger balance, int precision) {
        return UnitUtil.format(balance, precision);
    }

    public static CharSequence amountSpannable(BigInteger amount, int precision) {
        return smallFraction(UnitUtil.format(amount, precision));
    }

    /** At most maxDecimals fraction digits, the rest cut off. */
    public static CharSequence amountSpannable(BigInteger amount, int precision, int maxDecimals) {
        return smallFraction(UnitUtil.format(amount, precision, maxDecimals));
    }

    /** A fiat value: always two fraction digits, rounded half up. */
    public static CharSequence fiatAmountSpannable(BigInteger amount, int decimals) {
        BigDecimal value = new BigDecimal(amount == null ? BigInteger.ZERO : amount).movePointLeft(decimals)
                .setScale(2, RoundingMode.HALF_UP);
        return smallFraction(value.toPlainString());
    }

    /** A decimal amount (already in whole units), two fraction digits at full size, then the symbol. */
    public static CharSequence spanUnitDefault(BigDecimal amount, String symbol) {
        return android.text.TextUtils.concat(AmountDisplayFormatter.decimalSpannable(amount, 2), " ", symbol == null ? "" : symbol);
    }

    /** A rate text such as "4.5%": the part from the '%' on is drawn smaller. */
    public static CharSequence rateSpannable(String text) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        int percent = spannable.toString().indexOf('%');
        if (percent >= 0) {
            spannable.setSpan(new RelativeSizeSpan(FRACTION_SIZE), percent, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    private static CharSequence smallFraction(String text) {
        SpannableString spannable = new SpannableString(text);
        int dot = text.indexOf('.');
        if (dot >= 0) {
            spannable.setSpan(new RelativeSizeSpan(FRACTION_SIZE), dot, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
