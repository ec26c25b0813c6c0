package com.walletconnect;

import com.melrofen.bitcoin.utils.UnitUtil;

import java.math.BigInteger;

/** Text of amounts shown in the trade screens. */
public class FormatUtils {

    /** A fee in base units as decimal text with the unit's short code, e.g. "0.0001 BTC". */
    public static String formatFee(BigInteger fee, String coinCode, int precision) {
        return UnitUtil.format(fee, precision) + " " + CoinHelper.getSimpleCode(coinCode);
    }
}
