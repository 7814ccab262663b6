package com.priritix.charts;

import android.util.Log;

/**
 * Writes the chart control's messages to the Android log.
 */
final class ChartLogHelper {
    static final String TAG = "DVCharts";

    private ChartLogHelper() {
    }

    public static void logDebug(String message) {
        Log.d(TAG, message);
    }

    public static void logError(String message, Exception e) {
        Log.e(TAG, message, e);
    }
}
