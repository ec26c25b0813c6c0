/*
 * Converts integer amounts, stored as whole units of a given number of decimal places, to and from
 * decimal values with BigDecimal. Rounding is HALF_UP unless a mode is passed in.
 */
package com.walletconnect;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * 金额处理相关的工具类
 *
 * @see BigDecimal
 */
public class AmountFormatter {

    /**
     * 格式化金额：按精度缩小，精度大于2时去掉末尾的0
     */
    public static String formatDecimal(BigInteger value, int decimal) {
        // The quotient keeps exactly decimal places: value 1234500 with decimal 6 gives 1.234500,
        // which is stripped to "1.2345"; value 1500 with decimal 2 stays "15.00".
        BigDecimal decimalNum = new BigDecimal(value).divide(BigDecimal.TEN.pow(decimal), decimal, BigDecimal.ROUND_HALF_UP);
        if (decimal > 2) {
            return decimalNum.stripTrailingZeros().toPlainString();
        } else {
            return decimalNum.toPlainString();
        }
    }

    /**
     * 算术乘法
     *
     * @param _a 乘数
     * @param _b 被乘数
     * @return 积
     */
    public static BigInteger multiplyScaled(BigInteger _a, BigInteger _b, int aDecimal, int bDecimal) {
        BigDecimal a = new BigDecimal(_a);
        BigDecimal b = new BigDecimal(_b);
        BigDecimal r = a.multiply(b);

        // The product carries aDecimal + bDecimal places and is rescaled to b's units: a=250
        // (2.50, aDecimal 2) and b=300 (3.00, bDecimal 2) give 75000, then 7.50, then 750.
        BigDecimal result = r.divide(BigDecimal.TEN.pow(aDecimal + bDecimal), bDecimal, BigDecimal.ROUND_HALF_UP).multiply(BigDecimal.TEN.pow(bDecimal));
        return result.toBigInteger();
    }

    /**
     * 算术除法
     *
     * @param _a 被除数
     * @param _b 除数
     * @return 商
     */
    public static BigInteger divideScaled(BigInteger _a, BigInteger _b, int decimal) {
        BigDecimal a = new BigDecimal(_a);
        BigDecimal b = new BigDecimal(_b);
        // The quotient is rounded to decimal places and scaled back up: a=10, b=3, decimal 2 gives
        // 3.33, then 333.
        BigDecimal r = a.divide(b, decimal, BigDecimal.ROUND_HALF_UP);

        BigDecimal result = r.multiply(BigDecimal.TEN.pow(decimal));
        return result.toBigInteger();
    }

    /**
     * 相乘后除以10的(aDecimal + bDecimal)次方，保留bDecimal位小数（四舍五入）
     */
    public static BigDecimal divideToDecimal(BigInteger _a, BigInteger _b, int aDecimal, int bDecimal) {
        return divideToDecimalWithScale(_a, _b, aDecimal, BigDecimal.ROUND_HALF_UP, bDecimal);
    }

    /**
     * 相乘后除以10的(aDecimal + bDecimal)次方，保留bDecimal位小数
     *
     * @param roundingMode 舍入模式
     */
    public static BigDecimal divideToDecimalWithScale(BigInteger _a, BigInteger _b, int aDecimal, int roundingMode, int bDecimal) {
        BigDecimal a = new BigDecimal(_a);
        BigDecimal b = new BigDecimal(_b);
        BigDecimal r = a.multiply(b);

        // Same scaling as multiplyScaled, but the result is returned as a BigDecimal with bDecimal
        // places and is not scaled back up to an integer.
        BigDecimal result = r.divide(BigDecimal.TEN.pow(aDecimal + bDecimal), bDecimal, roundingMode);
        return result;
    }


}
