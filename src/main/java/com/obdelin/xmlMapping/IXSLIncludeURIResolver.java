/*
 * Looks up named resources as URL or stream for XSL include resolution.
 */
package com.obdelin.xmlMapping;

import java.io.InputStream;
import java.net.URL;

public interface IXSLIncludeURIResolver {

	URL getResource( String pName);

	InputStream getResourceAsStream( String pName);
	
}
