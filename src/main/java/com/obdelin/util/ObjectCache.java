package com.obdelin.util;

import java.io.File;
import java.util.Hashtable;

/**
 * <p>
 * provide basic caching functionality
 * <p>
 */
public class ObjectCache {

	// static caching of objects/data

	private static final Hashtable FILENAME_OBJECT_CACHE = new Hashtable();

	private static final Hashtable FILENAME_LASTMODIFIED_CACHE = new Hashtable();

	/**
	 * Gets the cached last modified timestamp of file.
	 * 
	 * @return long, last modified, or 0 if not cached
	 */
	public static long lastModified(String pathname) {
		if (!FILENAME_LASTMODIFIED_CACHE.containsKey(pathname))
			return 0;
		return ((Long) FILENAME_LASTMODIFIED_CACHE.get(pathname)).longValue();
	}

	/**
	 * Caches object for file.
	 * 
	 * @param file,
	 *            abstract filename
	 * @param o,
	 *            object which is linked with file
	 */
	public static void cacheObject(File file, Object o) {
		FILENAME_OBJECT_CACHE.put(file.getAbsolutePath(), o);
		FILENAME_LASTMODIFIED_CACHE.put(file.getAbsolutePath(), new Long(file
				.lastModified()));
	}

	/**
	 * Retrieves cached object.
	 * 
	 * @param file
	 *            abstract File
	 * @return Object, cached Object for the file
	 */
	public static Object getObject(File file) {
		return FILENAME_OBJECT_CACHE.get(file.getAbsolutePath());
	}

}
