/*
 * Rounds a double to a fixed number of decimal places, 0 through 4, with BigDecimal half-up
 * rounding, and converts the result back to double; the methods differ only in the scale they
 * pass.
 */
package com.solvavex.yyzs.util;

import java.math.BigDecimal;

/**
 * BigDecimal.valueOf takes the double's shortest decimal form, so 2.675 rounds half up to 2.68.
 */
public class DoubleSave {

	/**
	 * 保留零位小数点
	 */
	public static double doubleSaveZero(double doubleData) {
		BigDecimal b = BigDecimal.valueOf(doubleData);
		return b.setScale(0, BigDecimal.ROUND_HALF_UP).doubleValue();
	}
	/**
	 * 保留一位小数点
	 */
	public static double doubleSaveOne(double doubleData) {
		BigDecimal b = BigDecimal.valueOf(doubleData);
		return b.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
	}
	/**
	 * 保留两位小数点
	 */
	public static double doubleSaveTwo(double doubleData) {
		BigDecimal b = BigDecimal.valueOf(doubleData);
		// Half-up rounds ties away from zero: 0.125 gives 0.13 and -0.125 gives -0.13. DZCUtil and
		// MJMZTool use this for money values.
		return b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	/**
	 * 保留三位小数点
	 */
	public static double doubleSaveThree(double doubleData) {
		BigDecimal b = BigDecimal.valueOf(doubleData);
		return b.setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
	}
	/**
	 * 保留四位小数点
	 */
	public static double doubleSaveFour(double doubleData) {
		BigDecimal b = BigDecimal.valueOf(doubleData);
		return b.setScale(4, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

}
