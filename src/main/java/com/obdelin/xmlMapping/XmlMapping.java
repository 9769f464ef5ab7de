/*
 * Turns objects into XML and XML back into objects through a Castor mapping, loaded either from a
 * file path (cached by modification time) or from a reader. The XML can then be rendered to PDF:
 * an XSL-FO stylesheet is applied, and FOP renders the result. writePdfMerged renders with several
 * stylesheets and joins the pages with iText. writePdfForLargePages renders twice: a first pass
 * only counts pages, and the second pass hands that count to the stylesheet. Every Castor marshal
 * and unmarshal runs under one static lock shared by all instances.
 */
package com.obdelin.xmlMapping;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.pdf.PdfCopy;
import com.lowagie.text.pdf.PdfImportedPage;
import com.lowagie.text.pdf.PdfReader;
import com.obdelin.util.IOUtils;
import com.obdelin.util.ObjectCache;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.io.Writer;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXResult;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.avalon.framework.logger.Log4JLogger;
import org.apache.fop.apps.Driver;
import org.apache.fop.apps.FOPException;
import org.apache.fop.messaging.MessageHandler;
import org.apache.log4j.Logger;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.Serializer;
import org.exolab.castor.mapping.Mapping;
import org.exolab.castor.mapping.MappingException;
import org.exolab.castor.util.LocalConfiguration;
import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;
import org.xml.sax.InputSource;

public class XmlMapping {

	private static Logger logger = Logger.getLogger(XmlMapping.class);
    
	private static Logger fopLogger = Logger.getLogger(MessageHandler.class);

	private static final int INDENT = 5;

	private static final int LINE_WIDTH = 2000;

	/** Encoding of the produced XML. */
	private static final String ENCODING = "ISO-8859-1";
	
	/**
	 * Passed to the serializer so that whitespace in text content is kept in the written XML.
	 */
	private static final boolean preserveSpace = true;
	
	/**
	 * Loaded once per instance and then only read by the marshalling and unmarshalling methods.
	 */
	private final Mapping mapping;
	
	/**
	 * Static, so calls from different instances are serialized as well, not just calls on the same
	 * mapping.
	 */
	private static final Object castorLock = new Object();

	/**
	 * @param systemId
	 * @throws MappingException
	 * @throws IOException
	 */
	public XmlMapping(String systemId) throws IOException, MappingException {
		super();

		File file = new File(systemId);

		// The mapping is reloaded and recached when the cache's recorded time for systemId is
		// older than the file's modification time. Otherwise the cached Mapping is reused, and a
		// null cache entry is raised as a MappingException.
		if (ObjectCache.lastModified(systemId) < file.lastModified()) {
			mapping = new Mapping();
			mapping.loadMapping(new InputSource(systemId));
			ObjectCache.cacheObject(file, mapping);
		} else {
			mapping = (Mapping)ObjectCache.getObject(file);
			if (mapping == null) {
				fopLogger.error("Mapping in cache was null! systemId = " + systemId);
				throw new MappingException("Mapping in cache was null!");
			}
		}
	}

	/**
	 * @param mappingReader
	 * @throws MappingException
	 * @throws IOException
	 */
	public XmlMapping(Reader mappingReader) throws IOException, MappingException {
		// This constructor bypasses the cache, so each instance parses the reader's mapping anew.
		super();
		mapping = new Mapping();
		mapping.loadMapping(new InputSource(mappingReader));
	}

	private static void writePdf(PdfGenerationContainer pdfCont, InputStream xmlStream, InputStream xslFoStream,
							     OutputStream out,
								 boolean isPrano) throws TransformerException {
			
		// The FO produced by the stylesheet never reaches a buffer. SAX events go straight into
		// the FOP driver's content handler, which writes the PDF to out.
		Source src = new StreamSource(xmlStream);

		// Setup FOP.
		Driver driver = new Driver();
		
		// logger as Avalon adapter for log4j
		org.apache.avalon.framework.logger.Logger logAdaptor = new Log4JLogger(fopLogger);
		driver.setLogger(logAdaptor);
		MessageHandler.setScreenLogger(logAdaptor);
		
		// Setup output.
		driver.setRenderer(1);
		driver.setOutputStream(out);

		TransformerFactory factory = TransformerFactory.newInstance();
    // Wraps the factory's default resolver, so stylesheet includes and imports are resolved
    // through XSLIncludeURIResolver.
    factory.setURIResolver(new XSLIncludeURIResolver(factory.getURIResolver()));
		Transformer transformer = factory.newTransformer(new StreamSource(xslFoStream));

		// Result processing.
		Result res = new SAXResult(driver.getContentHandler());

		// The stylesheet receives isPrano as an integer, 1 for true and 0 for false, not as a
		// boolean.
		int ispr = 0;
		if(isPrano) ispr=1;
		transformer.setParameter("isPrano", ispr);

		transformer.transform(src, res);

	}

	public void writePdf(PdfGenerationContainer pdfCont, InputStream xslFoStream, OutputStream out,
						boolean isPrano) throws MarshalException, ValidationException, IOException, MappingException, TransformerException {

		ByteArrayInputStream in = null;

		// The container is marshalled fully into memory before rendering. The byte stream is
		// closed even when the transform fails.
		try {

			in = new ByteArrayInputStream(getXmlData(pdfCont));
		    writePdf(pdfCont, in, xslFoStream, out, isPrano);

		} finally {
			IOUtils.safeClose(in);
		}
	}

	/**
	 * Returns the formatted XML of the container as ISO-8859-1 bytes, which is the same encoding
	 * the XML declaration names.
	 */
	public byte[] getXmlData(PdfGenerationContainer pdfCont) throws MarshalException, ValidationException, IOException, MappingException {

	    ByteArrayOutputStream outputStream = null;
		OutputStreamWriter writer = null;
		
		try {
			
			outputStream = new ByteArrayOutputStream();
			writer = new OutputStreamWriter(outputStream, ENCODING);
			writeXml(pdfCont, writer, true);

			return outputStream.toByteArray();
		}
		finally {

			IOUtils.safeClose(writer);
			IOUtils.safeClose(outputStream);
		}
		
	}

	public void writePdfMerged(PdfGenerationContainer pdfCont, InputStream[] xslFoStreams, OutputStream out,
								boolean isPrano)
	                           								throws DocumentException, IOException,
	                                            						  TransformerException, MarshalException, ValidationException,
	                                            						  MappingException {
	    
	    // The target document must be opened before pages are added and closed at the end; closing
	    // is what completes the PDF written to out.
	    Document document = new Document();
	    
	    PdfCopy pdfCopy = new PdfCopy(document, out);
	    
	    document.open();
	    
	    // Write XML data into memory.
	    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
	    OutputStreamWriter writer = new OutputStreamWriter(outputStream, ENCODING);
	    // The container is marshalled once, and the same bytes feed a fresh ByteArrayInputStream
	    // for every stylesheet.
	    writeXml(pdfCont, writer,true);
	    byte[] bytes = outputStream.toByteArray();
	    
	    // Create many PDFs.
	    for (InputStream xslFoStream: xslFoStreams) {
	    
	        // Create PDF in temp file.
	        File pdfFile = java.io.File.createTempFile("esfm", ".pdf");
	        FileOutputStream outTmp = new FileOutputStream(pdfFile);
	        // Each stylesheet renders into its own temporary file, so PdfReader can then read it
	        // as a complete PDF.
	        writePdf(pdfCont, new ByteArrayInputStream(bytes), xslFoStream, outTmp, isPrano);
	        outTmp.close();
	    
	        // Append last added PDF into main PDF document.
	        PdfReader pdfReader = new PdfReader(pdfFile.getPath());
	        // PdfReader numbers pages from 1, hence j + 1. A 3-page part imports pages 1, 2 and 3,
	        // appended after the pages of earlier stylesheets in array order.
	        for (int j = 0; j < pdfReader.getNumberOfPages(); j++) {
	            PdfImportedPage page = pdfCopy.getImportedPage(pdfReader, j + 1);
	            
	            pdfCopy.addPage(page);
	        }
	    
	        // Remove temp file.
	        pdfFile.delete();
	    }
	    
	    document.close();
	}
	
	/**
	 * A new Unmarshaller is built per call. Only the unmarshal step is locked, and elements
	 * unknown to the mapping raise an exception.
	 */
	public Object readXml(Reader reader)
			throws MappingException, 
				   MarshalException, 
				   ValidationException {
			    
		InputSource xmlSource = new InputSource(reader);
		
		Unmarshaller unmar = new Unmarshaller(mapping);
		unmar.setDebug(false);
		unmar.setWhitespacePreserve(true);
		Object ret = null;
		synchronized (castorLock) {
		  ret = unmar.unmarshal(xmlSource);
		}
		return ret;
	}
	
	/**
	 * Same as readXml, except that elements the mapping does not describe are skipped instead of
	 * failing the read.
	 */
	public Object readXmlIgnoreExtraElements(Reader reader)
			throws MarshalException,
			       ValidationException,
			       MappingException {
			    
		InputSource xmlSource = new InputSource(reader);
		
		Unmarshaller unmar = new Unmarshaller(mapping);
		unmar.setIgnoreExtraElements(true);
		unmar.setWhitespacePreserve(true);
	    Object ret = null;
    synchronized (castorLock) {
      ret = unmar.unmarshal(xmlSource);
    }
		return ret;

	}

	/**
	 * Schreibt das angegebene Objekt in einen Writer.
	 * Die Objekte muessen im Castor-Mapping dieser Instanz
	 * beschrieben sein.
	 * 
	 * @param object
	 * @param writer
	 * @throws IOException
	 * @throws MappingException
	 * @throws MarshalException
	 * @throws ValidationException
	 */
	public void writeXml(Object object, Writer writer, boolean formatted) throws IOException, MappingException, MarshalException, ValidationException {
					     
		// Create castor translation.

		OutputFormat format = new OutputFormat();
		// Formatted output is indented by 5 with lines up to 2000 characters. Unformatted output
		// drops line separators, comments, the document type and the XML declaration.
		format.setEncoding(ENCODING);
		format.setIndent(INDENT);
		format.setLineWidth(LINE_WIDTH);
		format.setPreserveSpace(preserveSpace);
		
		if(formatted) {
			format.setIndenting(true);
		} else {
			format.setIndenting(false);
			format.setLineSeparator("");
			format.setOmitComments(true);  
			format.setOmitDocumentType(true);
			format.setOmitXMLDeclaration(true);
		}

		// The serializer comes from Castor's local configuration and writes characters to the
		// caller's writer. The Marshaller feeds SAX events into it via asContentHandler.
		LocalConfiguration localConfig = new LocalConfiguration();

		Serializer serializer = localConfig.getSerializer();
		serializer.setOutputFormat(format);
		serializer.setOutputCharStream(writer);

		Marshaller marshaller = new Marshaller(serializer.asContentHandler());
	  marshaller.setMapping(mapping);

		// Locking here as well as in the read methods means marshalling and unmarshalling never
		// overlap across instances.
		synchronized (castorLock) {
			marshaller.marshal(object);
		}
	}
	
	/**
	 * Inner class that discards every byte. writePdfForLargePages resolves NullOutputStream to
	 * this class when it needs FOP's page count without any PDF output.
	 */
	public class NullOutputStream extends OutputStream {

	    /**
	     * @see java.io.OutputStream#write(int)
	     */
	    public void write(int b) throws IOException {
	      //
	    }

	  }

  /**
   * Works in five steps through two temporary files: marshal to XML, transform to FO with
   * pagecount 0, render the FO only to count pages, transform again with the real count, then
   * render to out. Checked Castor, IO and FOP errors are logged where noted and rethrown as
   * TransformerException.
   */
  public void writePdfForLargePages(PdfGenerationContainer pdfCont, String xslFile, OutputStream out,
              boolean isPrano) throws TransformerException {
	  
	  int pagecount = 0;
	  
	  BufferedReader reader = null;
	  BufferedWriter writer = null;
	  FileOutputStream fos = null;
	  FileInputStream fis = null;
	  InputStream xslfos = null;
	  
	  Driver driver =null ;
	  
    try {
      
      File xmlFile = null;
      File foFile = null;
      InputStream inStream = null;
      
      try {
        
        // create xmlFile
        try {
          // deleteOnExit is a fallback. The outer finally deletes both temporary files as soon as
          // rendering ends or fails.
          xmlFile = File.createTempFile("esfm_", ".xml");
          xmlFile.deleteOnExit();
          
          writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(xmlFile), "ISO-8859-1"));
          // Wraps Castor's checked exceptions as TransformerException; the writer is flushed and
          // closed in either case.
          writeXml(pdfCont, writer,true);
        } catch (MarshalException e) {
          throw new TransformerException( e.getMessage(), e );
        } catch (ValidationException e) {
          throw new TransformerException( e.getMessage(), e );
        } catch (MappingException e) {
          throw new TransformerException( e.getMessage(), e );
        } finally {
          IOUtils.safeFlush(writer);
          IOUtils.safeClose(writer);
        }
          
      
      /*
       *  create foFile for counting pages
       */
      try {

        // The FO file is written twice. The first pass is used only for counting, and the second
        // pass overwrites it with the final FO.
        foFile = File.createTempFile("esfm_fo_", ".xml");
        foFile.deleteOnExit();
        
        writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(foFile), "ISO-8859-1"));
        // The declaration is written by hand because the transformer is told to omit its own. Its
        // encoding matches the ISO-8859-1 writer.
        writer.write("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>\n");
        Result res = new StreamResult(writer);
        Source src;
    
        int ispr = 0;
        if(isPrano) ispr=1;
        
        // xslFile is a class-path resource name, not a file path. It is reopened for each pass
        // because a consumed stream cannot feed a second stylesheet.
        xslfos = getClass().getClassLoader().getResourceAsStream(xslFile);
        Source xslfosrc = new StreamSource(xslfos);

        TransformerFactory factory = TransformerFactory.newInstance();
        factory.setURIResolver(new XSLIncludeURIResolver(factory.getURIResolver()));
        Transformer transformer = factory.newTransformer( xslfosrc );
        
        try {
          reader = new BufferedReader(new InputStreamReader(new FileInputStream(xmlFile), "ISO-8859-1"));
          
          src = new StreamSource(reader);
          transformer.clearParameters();
          transformer.setParameter("isPrano", ispr);
          // The counting pass always passes pagecount 0, so the stylesheet's output for this pass
          // does not yet depend on the real total.
          transformer.setParameter("pagecount", 0);

          transformer.setOutputProperty( OutputKeys.OMIT_XML_DECLARATION, "yes");
          transformer.setOutputProperty( OutputKeys.INDENT, "yes");
          transformer.setOutputProperty( OutputKeys.ENCODING, "ISO-8859-1");
          
          transformer.transform(src, res);
          
        } finally {
          IOUtils.safeClose(reader);
        }
        
      } finally {
        IOUtils.safeClose(xslfos);
        IOUtils.safeClose(reader);
        IOUtils.safeFlush(writer);
        IOUtils.safeClose(writer);
      }

      // FOP renders the first-pass FO into the discarding stream. Only getPageCount of the results
      // is kept.
      try {
        inStream = new FileInputStream(foFile);
        
        driver = new Driver( );
        
        org.apache.avalon.framework.logger.Logger logAdaptor = new Log4JLogger(fopLogger); 
        driver.setLogger(logAdaptor);
        MessageHandler.setScreenLogger(logAdaptor);
        
        driver.setRenderer(1);
        driver.setInputSource(new InputSource(inStream));
        driver.setOutputStream(new NullOutputStream());
        
        driver.run();
        pagecount = driver.getResults().getPageCount();
        
      } finally {
        IOUtils.safeClose(inStream);
        // The driver is reset even when run fails, before a new driver is created for the final
        // pass.
        if(null != driver) driver.reset();
      }


      /*
       * create real pdf 
       */
      try {
        writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(foFile), "ISO-8859-1"));
        writer.write("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>\n");
        
        Result res = new StreamResult(writer);
        Source src;
        
        int ispr = 0;
        if(isPrano) ispr=1;
        
        xslfos = getClass().getClassLoader().getResourceAsStream(xslFile);
        Source xslfosrc = new StreamSource(xslfos);

        TransformerFactory factory = TransformerFactory.newInstance();
        factory.setURIResolver(new XSLIncludeURIResolver(factory.getURIResolver()));
        Transformer transformer = factory.newTransformer( xslfosrc );
        
        try {
          reader = new BufferedReader(new InputStreamReader(new FileInputStream(xmlFile), "ISO-8859-1"));
          
          src = new StreamSource(reader);

          transformer.clearParameters();
          transformer.setParameter("isPrano", ispr);
          // The count from the first run goes to the stylesheet. For example, 37 counted pages
          // give pagecount 37 in this pass.
          transformer.setParameter("pagecount", pagecount);

          transformer.setOutputProperty( OutputKeys.OMIT_XML_DECLARATION, "yes");
          transformer.setOutputProperty( OutputKeys.INDENT, "yes");
          transformer.setOutputProperty( OutputKeys.ENCODING, "ISO-8859-1");
          
          transformer.transform(src, res);
          
        } finally {
          IOUtils.safeClose(reader);
        }
        
      } finally {
        IOUtils.safeClose(xslfos);
        IOUtils.safeClose(reader);
        IOUtils.safeFlush(writer);
        IOUtils.safeClose(writer);
      }

      // The final FO file is rendered for real. Unlike writePdf, FOP reads the FO from the file
      // rather than from SAX events.
      inStream = new FileInputStream(foFile);
      
      driver = new Driver( );
      
      org.apache.avalon.framework.logger.Logger logAdaptor = new Log4JLogger(fopLogger); 
      driver.setLogger(logAdaptor);
      MessageHandler.setScreenLogger(logAdaptor);
      
      driver.setRenderer(1);
      driver.setInputSource(new InputSource(inStream));
      driver.setOutputStream(out);
      
      driver.run();
      
    } finally {
      // Temporary files are deleted whether rendering succeeded or not. The inner finally still
      // resets the driver if deletion throws.
      IOUtils.safeClose(inStream);
      
      try {
        if(null != foFile) foFile.delete();
        if (null != xmlFile) xmlFile.delete();        
      } finally {
        if (null != fos) fos.close();
        if (null != fis) fis.close();
        if (null != driver) driver.reset();
      }
    }
      
    } catch (UnsupportedEncodingException e) {
        logger.error(e,e);
        throw new TransformerException(e.getMessage(), e);
    } catch (IOException e) {
        logger.error(e,e);
        throw new TransformerException(e.getMessage(), e);
    } catch (FOPException e) {
      logger.error(e, e);
      throw new TransformerException(e.getMessage(), e);
    }
  }
}
