/*
 * Singleton cache of compiled XSL stylesheets, keyed by classpath resource name. getTemplate
 * returns the cached Templates object, or loads the file through the class loader and compiles it
 * with include resolution delegated to XSLIncludeURIResolver before storing it.
 */
package com.obdelin.xmlMapping;

import com.obdelin.util.IOUtils;

import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.transform.Templates;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamSource;

import org.apache.log4j.Logger;

public class TemplateCache {

	/**
	 * Static and shared by all callers through the single instance; entries are never removed.
	 */
	private static final Map<String, Templates> CACHE = new ConcurrentHashMap<String, Templates>();

	private static Logger logger = Logger.getLogger(TemplateCache.class);

  private static final TemplateCache SINGLETON = new TemplateCache();
	
  /**
   * C'tor.
   */
  private TemplateCache() {
    super();
  }
  
	public Templates getTemplate(String xslFile) throws TransformerException {
		
		Templates template = CACHE.get(xslFile);
		if (null == template) {
			InputStream xslfos = null;
      		try {
				xslfos = getClass().getClassLoader().getResourceAsStream(xslFile);
				TransformerFactory factory = TransformerFactory.newInstance();
      	// Wraps the factory's own resolver, so includes are searched under the fixed path prefixes
      	// first and fall back to default resolution.
      	factory.setURIResolver(new XSLIncludeURIResolver(factory.getURIResolver()));
				template = factory.newTemplates(new StreamSource(xslfos));
				CACHE.put(xslFile, template);
			} catch (TransformerConfigurationException e) {
				logger.error(e,e);
				// Configuration errors are logged and rethrown; nothing is cached, so the next
				// call tries again.
				throw new TransformerException(e.getMessage(),e);
			} finally {
				IOUtils.safeClose(xslfos);
			}
		}
		
		return template;
	}

	public static final TemplateCache getInstance() {
    
    return SINGLETON;
	}

}
