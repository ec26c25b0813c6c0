package com.walletconnect;

import java.lang.reflect.Array;

public final class ArrayUtils {

    /**
     * Sizes up to 4 grow to 8; larger sizes double, e.g. 5→10 and 8→16. Above Integer.MAX_VALUE /
     * 2 the doubled size is negative, and allocation throws.
     */
    public static int growSize(int currentSize) {
        return currentSize <= 4 ? 8 : currentSize * 2;
    }

    /**
     * Appends an element to the end of the array, growing the array if there is no more room.
     *
     * @param array       The array to which to append the element. Must NOT be null.
     * @param currentSize The number of elements in the array. Must not exceed the length of array.
     * @param element     The element to append.
     * @return the array, which may be a new array with the given element appended.
     */
    public static int[] appendInt(int[] array, int currentSize, int element) {

        // Only the first currentSize elements are copied. Callers must keep the returned array,
        // because it may be a new one.
        if (currentSize + 1 > array.length) {
            int[] newArray = new int[growSize(currentSize)];
            System.arraycopy(array, 0, newArray, 0, currentSize);
            array = newArray;
        }
        array[currentSize] = element;
        return array;
    }

    /**
     * Appends an element to the end of the array, growing the array if there is no more room.
     *
     * @param array       The array to which to append the element. Must NOT be null.
     * @param currentSize The number of elements in the array. Must not exceed the length of array.
     * @param element     The element to append.
     * @return the array, which may be a new array with the given element appended.
     */
    @SuppressWarnings("unchecked")
    public static <T> T[] appendElement(T[] array, int currentSize, T element) {
        final T[] newArray;
        if (currentSize + 1 > array.length) {
            // Uses the runtime component type, so a String[] grows as a String[] and not as an
            // Object[].
            newArray = (T[]) Array.newInstance(array.getClass().getComponentType(),
                    growSize(currentSize));
            System.arraycopy(array, 0, newArray, 0, currentSize);
            array = newArray;
        }
        array[currentSize] = element;
        return array;
    }
}
