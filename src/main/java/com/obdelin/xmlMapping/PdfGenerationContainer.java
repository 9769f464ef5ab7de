/*
 * Plain holder that pairs the content object for PDF generation with an image directory path, both
 * set through setters.
 */
package com.obdelin.xmlMapping;

public class PdfGenerationContainer {

	private Object content;
	private String imageDir;
	
	public void setContent(Object object) {
		this.content = object;

	}

	public Object getContent() {
		return content;

	}

	public void setImageDir(String string) {
		this.imageDir = string;

	}

	public String getImageDir() {
		return imageDir;

	}

}
