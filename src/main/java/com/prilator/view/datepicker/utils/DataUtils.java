/*
 * Splits a flat String array into consecutive rows of equal length.
 */
package com.prilator.view.datepicker.utils;

import java.lang.reflect.Array;

public final class DataUtils {
    /**
     * oldArrays needs at least size*arraySize elements, or arraycopy throws; with size 2 and
     * arraySize 3, row 1 receives elements 3 to 5.
     */
    public static String[][] arraysConvert(String[] oldArrays, int size, int arraySize) {
        String[][] newArrays = (String[][]) Array.newInstance(String.class, new int[]{size, arraySize});
        for (int i = 0; i < size; i++) {
            newArrays[i] = new String[arraySize];
            System.arraycopy(oldArrays, i * arraySize, newArrays[i], 0, arraySize);
        }
        return newArrays;
    }
}
