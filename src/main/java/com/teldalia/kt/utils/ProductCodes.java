package com.teldalia.kt.utils;

import org.apache.commons.lang3.StringUtils;

/**
 * 产品编号
 */
public class ProductCodes {
	public static final String H0 = "H0";

	// 是否不是H0系列的手表
	public static boolean isNotH0Code(String productId) {
		return !StringUtils.startsWithIgnoreCase(productId, H0);
	}
}
