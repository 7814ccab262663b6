package com.lorvotor.controls.charts;

/**
 * Maps an animation's linear progress, 0 to 1, to eased progress.
 */
public interface EasingFunctionHandler
{
	double invoke(double time);
}
