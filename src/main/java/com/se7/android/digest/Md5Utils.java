/*
 * Hashes the string's bytes, in the platform default charset, with MD5 and returns 32 lowercase
 * hex digits. It returns null if MD5 is unavailable.
 */
package com.se7.android.digest;

import java.security.NoSuchAlgorithmException;

/**
 * md5摘要工具
 *
 */
public final class Md5Utils {

	/**
	 * 使用md5算法计算摘要
	 */
	public static String md5(String plainText) {
		String mString = null;
		try {
			java.security.MessageDigest md = java.security.MessageDigest.getInstance("MD5");
			md.update(plainText.getBytes());
			byte b[] = md.digest();
			int i;
			StringBuffer buf = new StringBuffer("");
			for (int offset = 0; offset < b.length; offset++) {
				i = b[offset];
				// Bytes are signed, so -1 becomes 255 (ff). Values below 16 get a leading zero, so
				// 10 gives 0a.
				if (i < 0)
					i += 256;
				if (i < 16)
					buf.append("0");
				buf.append(Integer.toHexString(i));
			}
			mString = buf.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return mString;
	}

}
