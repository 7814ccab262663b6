package com.priritix.charts;

/**
 * The directions in which a chart can be zoomed.
 */
public enum ZoomDirection {
    None, Both, Horizontal, Vertical
}
