/*
 * Produces the 32-character lowercase hex MD5 of a string; null or empty input, or a missing MD5
 * provider, yields an empty string.
 */
package com.alvilia.library.utils;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

	@NonNull
	public static String md5(String password) {
		if(TextUtils.isEmpty(password)){
			return "";
		}
		try {
			// 得到一个信息摘要器
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] result = digest.digest(password.getBytes());
			StringBuilder builder = new StringBuilder();
			// 把每一个byte 做一个与运算 0xff;
			for (byte b : result) {
				// 与运算
				int number = b & 0xff;
				String str = Integer.toHexString(number);
				// Pads one-digit values so that each byte gives two hex characters: byte 0x0a
				// becomes "a", written as "0a", and byte -1 masks to 255, giving "ff".
				if (str.length() == 1) {
					builder.append("0");
				}
				builder.append(str);
			}
			return builder.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return "";
	}
}
