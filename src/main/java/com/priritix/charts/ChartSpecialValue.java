package com.priritix.charts;

/**
 * An axis limit given as text: a number, or no value when the text is empty or not a number.
 */
final class ChartSpecialValue {
    private Double mValue;

    /**
     * Parses the text; anything that is not a number clears the value.
     */
    public void setStrValue(String value) {
        try {
            mValue = Double.valueOf(value.trim());
        } catch (Exception e) {
            mValue = null;
        }
    }

    /**
     * The limit, or null when none is set.
     */
    public Double getValue() {
        return mValue;
    }
}
