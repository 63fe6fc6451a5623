/*
 * Renders a string as "\U" followed by two hex digits per UTF-16 byte, using the byte-order mark
 * to choose the reading direction.
 */
package com.lanvatia.cube.util;

import java.nio.charset.Charset;

/**
 * Unicode编码工具类
 */
public class UnicodeUtil {

	/**
	 * 获取Unicode串
	 * @param str 目标串
	 */
	public static String getUnicode(String str) {
		if (str == null || "".equals(str)) {
			return null;
		}
		// Java's "Unicode" charset prepends a byte-order mark; "中" encodes as FE FF 4E 2D, giving
		// "\U4e2d".
		byte[] bts = str.getBytes(Charset.forName("Unicode"));
		StringBuilder sb = new StringBuilder("\\U");
		if (bts.length < 2) {
			return sb.toString();
		}
		if (bts[0] == -1 && bts[1] == -2) {
			// 小端序，从末尾向前逆序读取字节
			byte high = 0, low = 0;
			for (int i = bts.length - 1; i > 1; i--) {
				// Rebuilds the unsigned upper nibble: the mask keeps three bits and negative bytes
				// add 8, so 0xAB (-85) gives a, then b.
				high = (byte) ((byte) ((bts[i] & 0x70) >> 4) + (byte) ((bts[i] >= 0 ? 0 : 8)));
				low = (byte) (bts[i] & 0xf);
				sb.append(Integer.toHexString(high));
				sb.append(Integer.toHexString(low));
			}
		} else if (bts[0] == -2 && bts[1] == -1) {
			for (int i = 2; i < bts.length; i++) {
				byte high = (byte) ((byte) ((bts[i] & 0x70) >> 4) + (byte) ((bts[i] >= 0 ? 0 : 8)));
				byte low = (byte) (bts[i] & 0xf);
				sb.append(Integer.toHexString(high));
				sb.append(Integer.toHexString(low));
			}
		}
		return sb.toString();
	}
}
