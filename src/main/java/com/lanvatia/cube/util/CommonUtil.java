/*
 * Static text helpers: a release-build check, mixed-language word counting and punctuation
 * stripping.
 */
package com.lanvatia.cube.util;

import com.lanvatia.core.SDKControl;

import java.io.UnsupportedEncodingException;

public class CommonUtil {

	public static boolean isRelease() {
		return SDKControl.sdkVersion == Version.release;
	}

	public static long getWordCount(String content) {
		content = content.replaceAll("[，。；’‘“”？！：、]*", "");
		content = content.replaceAll("[,.;\'\"?!:]*", "");
		if (content.matches(".*[\\u4e00-\\u9fa5].*")) {
			try {
				return content.getBytes("UTF-16BE").length / 2;
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return content.trim().split("\\W+").length;
	}

	/**
	 * 获得纯中文，标点停顿符被过滤掉的语句
	 */
	public static String getPureChinese(String content) {
		content = content.replaceAll("[，。；’‘“”？！：、\\s\\\\,.;\'/\"?!:()\\[\\]{}]*", "");
		return content;
	}


}
