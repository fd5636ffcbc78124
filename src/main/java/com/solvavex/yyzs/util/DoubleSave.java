package com.solvavex.yyzs.util;

import java.math.BigDecimal;

/**
 * new BigDecimal(double) takes the exact binary value, so 2.675, stored slightly below, rounds to
 * 2.67 even under HALF_UP.
 */
public class DoubleSave {

	/**
	 * 保留零位小数点
	 */
	public static double doubleSaveZero(double doubleData) {
		BigDecimal b = new BigDecimal(doubleData);
		return b.setScale(0, BigDecimal.ROUND_HALF_UP).doubleValue();
	}
	/**
	 * 保留一位小数点
	 */
	public static double doubleSaveOne(double doubleData) {
		BigDecimal b = new BigDecimal(doubleData);
		return b.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
	}
	/**
	 * 保留两位小数点
	 */
	public static double doubleSaveTwo(double doubleData) {
		BigDecimal b = new BigDecimal(doubleData);
		return b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	/**
	 * 保留三位小数点
	 */
	public static double doubleSaveThree(double doubleData) {
		BigDecimal b = new BigDecimal(doubleData);
		return b.setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
	}
	/**
	 * 保留四位小数点
	 */
	public static double doubleSaveFour(double doubleData) {
		BigDecimal b = new BigDecimal(doubleData);
		return b.setScale(4, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

}
