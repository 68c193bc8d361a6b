/*
 * Sums the bytes of every file under a directory tree and empties the app's internal and external
 * cache directories, recursing into subdirectories; the cache directories themselves are kept.
 */
package com.alrivel_util;

import android.content.Context;

import java.io.File;

/** Measures and clears the app's cache folders. */
public class DataCleanManager {
	public static long getFolderSize(File file) {
		long size = 0;
		File[] files = file.listFiles();
		if (files != null) {
			for (File f : files) {
				size += f.isDirectory() ? getFolderSize(f) : f.length();
			}
		}
		return size;
	}

	public static void cleanInternalCache(Context context) {
		deleteContents(context.getCacheDir());
	}

	public static void cleanExternalCache(Context context) {
		File dir = context.getExternalCacheDir();
		if (dir != null) {
			deleteContents(dir);
		}
	}

	private static void deleteContents(File dir) {
		File[] files = dir.listFiles();
		if (files != null) {
			for (File f : files) {
				// Children go first because File.delete fails on a non-empty directory.
				deleteContents(f);
				f.delete();
			}
		}
	}
}
