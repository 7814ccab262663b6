package com.priritix.charts;

/**
 * A chart type with its axis mode, the class name of its view or series and its handler class.
 */
final class ChartInfo {
    private final ChartType mType;
    private final ChartAxisMode mAxisMode;
    private final String mClassName;
    private final Class<?> mHandler;

    ChartInfo(ChartType type, ChartAxisMode axisMode, String className, Class<?> handler) {
        mType = type;
        mAxisMode = axisMode;
        mClassName = className;
        mHandler = handler;
    }

    public ChartType getType() {
        return mType;
    }

    public ChartAxisMode getAxisMode() {
        return mAxisMode;
    }

    public String getClassName() {
        return mClassName;
    }

    public Class<?> getHandler() {
        return mHandler;
    }
}
