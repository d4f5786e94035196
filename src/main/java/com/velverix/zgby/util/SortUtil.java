/*
 * Helpers for chart value ranges: an array maximum floored at zero, and the index of the first
 * threshold that can hold a value.
 */
package com.velverix.zgby.util;

/**
 * 图表取值范围工具
 */
public class SortUtil {

    /**
     * 数组最大值，空数组为 0
     */
    public static int getMax(int[] arr) {
        // Starting at 0 means an all-negative array also returns 0.
        int max = 0;
        for (int value : arr) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    /**
     * scope（升序）中第一个不小于 value 的下标，都小于时取最后一个
     */
    public static int getScope(int value, int[] scope) {
        for (int i = 0; i < scope.length; i++) {
            if (scope[i] >= value) {
                return i;
            }
        }
        // Example: for scope {10, 50, 100}, value 60 gives 2 and value 120 also gives 2. An empty
        // scope returns -1.
        return scope.length - 1;
    }
}
