/*
 * Keeps a static registry of PDF page-sequence strategies, filled by the static initializer. Each
 * strategy names an XSL-FO template and decides through apply whether it fits a given container.
 */
package com.obdelin.xmlMapping;

import com.obdelin.esf.projektantrag.kalkulationshilfen.Projektantragkalkulation;
import com.obdelin.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public abstract class PDFPageSequenceStrategy {

	private static Logger logger = Logger.getLogger(PDFPageSequenceStrategy.class);
    
	private static final int MAX_PAGES = 10;
	
	private PDFPageSequenceStrategy() { super(); }

    private static final Map<String, PDFPageSequenceStrategy> STRATEGIES = new HashMap<String, PDFPageSequenceStrategy>();

    static {
		// Registered under the key "chronologische Ausgaben (VN 1)_vnl". It fits only
		// Projektantragkalkulation content whose filtered VN1 display list has more than 1100
		// entries, so 1101 entries match and 1100 do not.
		com.obdelin.xmlMapping.PDFPageSequenceStrategy.add("chronologische Ausgaben (VN 1)",
				"vnl",new PDFPageSequenceStrategy() {
			@Override
			public String getXslFOTemplate() { return "com/obdelin/esf/printing/ausgabenlisteProjekttraeger_prano.xsl"; }

			@Override
			public boolean apply(com.obdelin.esf.projektantrag.xmlMapping.PdfGenerationContainer container) {
				
				if(container.getContent() instanceof Projektantragkalkulation) {
					Projektantragkalkulation projektAntrag = (Projektantragkalkulation)container.getContent();
					return projektAntrag.getAntrag().getEvn().getVN1Filtered().retrieveDisplayList().size() > 1100;
				}
				
				return false;
			}
		});
	}
	
	/**
	 * The key joins both names with '_'. Adding the same pair again replaces the earlier strategy,
	 * and a null strategy or a name that StringUtils.isEmpty rejects is dropped without notice.
	 */
	public static final void add(String tabname, String screen, PDFPageSequenceStrategy strategy) {
    if (null == strategy || StringUtils.isEmpty(tabname) || StringUtils.isEmpty(screen)) return;
    STRATEGIES.put( tabname + '_' + screen, strategy );
	}
	
	public static final PDFPageSequenceStrategy lookup(com.obdelin.esf.projektantrag.xmlMapping.PdfGenerationContainer container, String tabname, String screen) {
  return null;
	}

	/**
	 * Returns defaultXslFile whenever StringUtils.isEmpty judges the subclass's own template
	 * empty.
	 */
	public String getXslFOTemplate(String defaultXslFile) {
		String xslFile = getXslFOTemplate();
		return StringUtils.isEmpty(xslFile)?defaultXslFile:xslFile;
	}

	public abstract String getXslFOTemplate();
  
	public abstract boolean apply(com.obdelin.esf.projektantrag.xmlMapping.PdfGenerationContainer container);

	
}
