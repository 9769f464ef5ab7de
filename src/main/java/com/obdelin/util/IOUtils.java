/*
 * Null-tolerant close and flush helpers that log an IOException as a warning instead of throwing
 * it, so cleanup in finally blocks cannot mask an earlier exception.
 */
package com.obdelin.util;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

import org.apache.log4j.Logger;

/**
 * Closes and flushes streams without throwing.
 */
public class IOUtils {

	private static Logger logger = Logger.getLogger(IOUtils.class);

	public static void safeClose(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
				logger.warn("Could not close stream", e);
			}
		}
	}

	public static void safeFlush(Flushable flushable) {
		if (flushable != null) {
			try {
				flushable.flush();
			} catch (IOException e) {
				logger.warn("Could not flush stream", e);
			}
		}
	}
}
