// Stand-in for xUtils 2 com.lidroid.xutils.util.core.LruDiskCache: the bitmap disk cache, one file per uri in a
// directory, named by a DiskCacheFileNameGenerator (default: MD5 hex of the uri). Files older than the expiry
// count as absent.
package com.lidroid.xutils.util.core;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class LruDiskCache {

	public interface DiskCacheFileNameGenerator {
		String generate(String key);
	}

	public static final DiskCacheFileNameGenerator MD5_FILE_NAME_GENERATOR = new DiskCacheFileNameGenerator() {
		@Override
		public String generate(String key) {
			try {
				byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
				StringBuilder sb = new StringBuilder();
				for (byte b : digest) {
					sb.append(String.format("%02x", b & 0xff));
				}
				return sb.toString();
			} catch (NoSuchAlgorithmException e) {
				throw new IllegalStateException(e);
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
	};

	private final File directory;

	public LruDiskCache(File directory) {
		this.directory = directory;
	}

	/** The cached file for the uri, or null when absent or older than expiry milliseconds. */
	public synchronized File get(String uri, DiskCacheFileNameGenerator generator, long expiry) {
		File file = new File(directory, generator.generate(uri));
		if (!file.isFile()) {
			return null;
		}
		if (expiry > 0 && file.lastModified() + expiry < System.currentTimeMillis()) {
			file.delete();
			return null;
		}
		return file;
	}

	public synchronized File put(String uri, DiskCacheFileNameGenerator generator, byte[] data) throws IOException {
		if (!directory.isDirectory() && !directory.mkdirs()) {
			throw new IOException("cannot create " + directory);
		}
		File file = new File(directory, generator.generate(uri));
		File tmp = new File(directory, file.getName() + ".tmp");
		FileOutputStream out = new FileOutputStream(tmp);
		try {
			out.write(data);
		} finally {
			out.close();
		}
		if (!tmp.renameTo(file)) {
			tmp.delete();
			throw new IOException("cannot write " + file);
		}
		return file;
	}

	public synchronized void remove(String uri, DiskCacheFileNameGenerator generator) {
		new File(directory, generator.generate(uri)).delete();
	}

	public synchronized void clear() {
		File[] files = directory.listFiles();
		if (files != null) {
			for (File f : files) {
				f.delete();
			}
		}
	}
}
