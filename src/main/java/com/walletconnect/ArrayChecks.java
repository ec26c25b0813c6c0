package com.walletconnect;

import androidx.core.content.ContextCompat;

public class ArrayChecks {

    /**
     * Only array2 values are tested; array1 only has to match its length. Two empty arrays give
     * true.
     */
    public static boolean isAllZero(String[] array1, int[] array2)
    {
        if (array1.length != array2.length) {
            return false;
        }
        for(int num: array2){
            if (num!=0){
                return false;
            }
        }

        return true;
    }

    /**
     * An empty array gives true.
     */
    public static boolean allMatchDefault(String[] array3) {
        for (String color : array3) {
            if (ContextCompat.checkSelfPermission(AppContext.context, color) != 0) {
                return false;
            }
        }
        return true;
    }
}
