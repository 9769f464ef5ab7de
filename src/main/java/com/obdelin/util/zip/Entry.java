/*
 * Wraps a ZipEntry and exposes its name, sizes, comment, CRC, time and method as boxed numbers or
 * strings.
 */
package com.obdelin.util.zip;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.zip.ZipEntry;

public class Entry {
	private final ZipEntry entry;

	public Entry(final ZipEntry entry) {
		this.entry = entry;
	}

	public String getName() {
		return entry.getName();
	}
	
	public Long getSizeFormatted() {
		// ZipEntry reports -1 when the size is unknown, and that value is passed through
		// unchanged.
		return new Long(entry.getSize());
	}
	public Long getCompressedSizeFormatted() {
		return new Long(entry.getCompressedSize());
	}
	public String getComment() {
		return entry.getComment();
	}
	public Long getCrc() {
		return new Long(entry.getCrc());
	}
	public String getTimeFormatted() {
		SimpleDateFormat formatter = new SimpleDateFormat();
		// Uses the default pattern and locale of the JVM.
		return formatter.format(new Date(entry.getTime()));
	}

	public String getMethod() {
		// Gives the numeric method code as text, for example "8" for DEFLATED or "0" for STORED.
		return new Integer(entry.getMethod()).toString();
	}
}
