/*
 * URIResolver for XSL includes that first looks for the href under a set of fixed resource path
 * prefixes and otherwise falls back to a wrapped default resolver. Resource lookups go to an
 * optional static external resolver if one is set, otherwise to this class's own getResource
 * methods. Existence results are cached per full path in a static map shared by all instances.
 */
package com.obdelin.xmlMapping;

import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.URIResolver;
import javax.xml.transform.stream.StreamSource;

public class XSLIncludeURIResolver implements URIResolver {

  private static final Set<String> XLS_INCLUDE_PATHS = new HashSet<String>(Arrays.asList(new String[] {
      "/com/obdelin/esf/printing/", // common path
      "/WEB-INF/xmlmapping/stylesheetdesign/", // specific path
  }));

  private static final Map<String, Boolean> RESOURCE_LOOKUP_MAP = new ConcurrentHashMap<String, Boolean>();

  /**
   * Static, so setting it affects every instance; existence results cached before it was set are
   * not recomputed.
   */
  private static IXSLIncludeURIResolver fExternalXSLIncludeURIResolver;

  private final URIResolver fDefaultResolver;

  /**
   * C'tor.
   */
  public XSLIncludeURIResolver(URIResolver pDefaultResolver) {
    super();

    fDefaultResolver = pDefaultResolver;
  }

  /**
   * static getter for extenal resolver.
   * 
   * @return IXSLIncludeURIResolver
   */
  public static IXSLIncludeURIResolver getExternalXSLIncludeURIResolver() {

    return fExternalXSLIncludeURIResolver;
  }

  /**
   * External resolver for ClassLoader which can resolve some more files then {@link Class#getResource(String)} or
   * {@link Class#getResourceAsStream(String)}.
   * 
   * @param pExternalXSLIncludeURIResolver external resolver
   */
  public static void setExternalXSLIncludeURIResolver(IXSLIncludeURIResolver pExternalXSLIncludeURIResolver) {

    XSLIncludeURIResolver.fExternalXSLIncludeURIResolver = pExternalXSLIncludeURIResolver;
  }

  /**
   * @see URIResolver#resolve(String, String)
   */
  @Override
  public Source resolve(String pHref, String pBase) throws TransformerException {

    // Each prefix is joined directly with the href; for example, prefix
    // "/com/obdelin/esf/printing/" and href "header.xsl" give
    // "/com/obdelin/esf/printing/header.xsl". pBase plays no part in this lookup.
    for (String path : XLS_INCLUDE_PATHS) {
      Source source = resolve(path, pHref, pBase);
      if (null != source) return source;
    }

    // With no wrapped resolver, returning null leaves resolution to the XSLT processor's default
    // behaviour.
    return (null != fDefaultResolver ? fDefaultResolver.resolve(pHref, pBase) : null);
  }

  /**
   * resolve file against classpath.
   */
  private Source resolve(String pPath, String pHref, String pBase) throws TransformerException {

    if (!hasResource(pPath + pHref)) return null;

    return new StreamSource(getResourceAsStream(pPath + pHref));
  }

  /**
   * has classpath a resource with given file name.
   * 
   * @param pFile file name
   * @return true or false
   */
  private boolean hasResource(String pFile) {
    // Records false as well as true, so a path that was missing is not looked up again.
    RESOURCE_LOOKUP_MAP.computeIfAbsent(pFile, file -> {
      URL resource = getResource(pFile);
      return null != resource;
    });
    
    return Boolean.TRUE.equals(RESOURCE_LOOKUP_MAP.get(pFile));
  }

  private URL getResource(String pName) {

    // Names starting with a slash are resolved by Class.getResource from the classpath root.
    return (null != fExternalXSLIncludeURIResolver ? fExternalXSLIncludeURIResolver.getResource(pName) : getClass()
        .getResource(pName));
  }

  private InputStream getResourceAsStream(String pName) {

    return (null != fExternalXSLIncludeURIResolver ? fExternalXSLIncludeURIResolver.getResourceAsStream(pName)
        : getClass().getResourceAsStream(pName));
  }
}
