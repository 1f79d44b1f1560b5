package com.bralazo.caseapp;

/**
 * Each int[] lists attribute ids in ascending order and is passed to obtainStyledAttributes.
 */
public final class R$styleable {
	/**
	 * Each index constant is a position in the array that follows it. For example,
	 * CircleProgressBar_maxValue = 1 selects 2130969371.
	 */
	public static final int CircleProgressBar_currentValue = 0;
	public static final int CircleProgressBar_maxValue = 1;
	public static final int CircleProgressBar_progressBackColor = 2;
	public static final int CircleProgressBar_progressColor = 3;
	public static final int CircleProgressBar_strokeWidth = 4;
	public static final int[] CircleProgressBar = {2130968942, 2130969371, 2130969496, 2130969499, 2130969612};
	/**
	 * Indexing restarts at 0 for each array, so indexes must never be mixed between arrays.
	 */
	public static final int TaiJiView_radius = 0;
	public static final int TaiJiView_rotateAngle = 1;
	public static final int TaiJiView_yangColor = 2;
	public static final int TaiJiView_yinColor = 3;
	public static final int[] TaiJiView = {2130969511, 2130969528, 2130969833, 2130969837};

	private R$styleable() {
	}
}
