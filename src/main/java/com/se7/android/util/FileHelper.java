/*
 * Reads and writes text and JPEG files on external storage, catching every exception and closing
 * streams through close.
 */
package com.se7.android.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * Files on external storage. Paths are relative to its root. Nothing here throws.
 */
public class FileHelper {

	/**
	 * @return the file's text, "" when it is absent or unreadable
	 */
	public static String readDataFromSD(String fileName) {
		FileInputStream in = null;
		try {
			in = new FileInputStream(new File(Environment.getExternalStorageDirectory(), fileName));
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			// The bytes are gathered first and decoded once, so a UTF-8 character split across two
			// 4096-byte reads stays whole.
			return out.toString("UTF-8");
		} catch (Exception e) {
			// A missing file and a read error both give "", so callers cannot tell either apart
			// from an empty file.
			return "";
		} finally {
			close(in);
		}
	}

	/**
	 * Writes text to fileName, making dirName first.
	 * 
	 * @return the file, which does not exist when writing failed
	 */
	public static File writeFile(String dirName, String fileName, String text) {
		File root = Environment.getExternalStorageDirectory();
		File file = new File(root, fileName);
		FileOutputStream out = null;
		try {
			// The result of mkdirs is not checked; if it fails, the open below fails too.
			new File(root, dirName).mkdirs();
			// Creates the file, or truncates it if it exists.
			out = new FileOutputStream(file);
			out.write(text.getBytes("UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			close(out);
		}
		// Returned even after an exception.
		return file;
	}

	/**
	 * Overwrites the file with the bitmap as JPEG.
	 */
	public static void CreateNewFile(File file, Bitmap bitmap) {
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			// Quality 100.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			close(out);
		}
	}

	private static void close(java.io.Closeable c) {
		if (c != null) {
			try {
				// Errors on close are ignored.
				c.close();
			} catch (Exception e) {
			}
		}
	}
}
