package com.obdelin.esf.projektantrag.ui;

import java.io.IOException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * Liest das Inhaltselement aus einem ESF-Projektantrag aus.
 */
public class SAXAntragReader extends DefaultHandler {
	/**
	 * Verwende den folgenden Parser. Muss zu finden sein.
	 */
	private static final String PARSER_NAME = "org.apache.xerces.parsers.SAXParser";

	/**
	 * Wird auf <code>true</code> gesetzt, wenn das <code>&lt;esf&gt;</code>
	 * Inhaltselement gefunden wurde.
	 */
	private boolean esfFound = false;

	/**
	 * Wird auf <code>true</code> gesetzt, wenn das
	 * <code>&lt;antrag&gt;</code> Inhaltselement gefunden wurde.
	 */
	private boolean antragFound = false;
		
	private boolean versionFound = false;	
	private boolean modeFound = false;
	private boolean iterationsFound = false;
	private boolean saltFound = false;
	private boolean ivparameterFound = false;
	
	private final StringBuffer version = new StringBuffer(30);
	/**
	 * Der Puffer nimmt den Inhalt des Inhaltselements auf.
	 */
	private final StringBuffer antrag = new StringBuffer(1024*8);
	
	private final StringBuffer mode = new StringBuffer(100);
	private final StringBuffer iterations = new StringBuffer(100);
	private final StringBuffer salt = new StringBuffer(500);
	private final StringBuffer ivparameter = new StringBuffer(500);
	
	
	/**
	 * @param uri Zu parsender Antrag
	 * @throws SAXException Fehler bei der XML-Parsing basierten Datenanalyse
	 */
	public SAXAntragReader(String uri) throws SAXException, IOException {
		// Erzeuge einen XML-Reader
		XMLReader parser = null;
		
		parser = XMLReaderFactory.createXMLReader(PARSER_NAME);
		// Initialisiere sich selbst für die Verarbeitung
		parser.setContentHandler(this);
		parser.setErrorHandler(this);
		// Keine Validierung wird durchgeführt
		parser.setFeature("http://xml.org/sax/features/validation", false);
		parser.setFeature("http://xml.org/sax/features/namespaces", false);
		parser.setFeature(
			"http://apache.org/xml/features/validation/schema", false);
		parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		// Externe Entitäten werden nicht aufgelöst
		parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
		parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		parser.setFeature("http://apache.org/xml/features/continue-after-fatal-error", true);
		
		/* Parse ab sofort die Daten und stelle sie über die Methoden
		 * zur Verfügung.
		 */
		parser.parse(uri);
	}


	public int getMode() {
		if(mode.length() > 0) {
			return Integer.valueOf(mode.toString());
		}
		return -1;
	}

	public int getIterations() {
		if(iterations.length() > 0) {
			return Integer.valueOf(iterations.toString());
		}
		return -1;
	}

	public String getSalt() {
		return salt.toString();
	}

	public String getIVParameter() {
		return ivparameter.toString();
	}

	/**
	 * Gibt den Antrag zurück. 
	 */
	public String getAntrag() {
		return this.antrag.toString();
	}
	
	/**
	 * Gibt die Version des Datenaustauschformats zurück.
	 */
	public String returnVersion() {
		return this.version.toString();
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.xml.sax.helpers.DefaultHandler#startElement(java.lang.String,
	 * java.lang.String, java.lang.String, org.xml.sax.Attributes)
	 */
	@Override
	public void startElement(String uri, String localName, String name, Attributes attributes) {
		if("esf".equals(name)) {
			this.esfFound = true;
		}
		if(this.esfFound && "antrag".equals(name)) {
			this.antragFound = true;
		}
		if(this.esfFound && "version".equals(name)) {
			this.versionFound = true;
		}
		
		if(this.esfFound && "mode".equals(name)) {
			this.modeFound = true;
		}
		
		if(this.esfFound && "iterations".equals(name)) {
			this.iterationsFound = true;
		}
		
		if(this.esfFound && "salt".equals(name)) {
			this.saltFound = true;
		}

		if(this.esfFound && "ivparameter".equals(name)) {
			this.ivparameterFound = true;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.xml.sax.helpers.DefaultHandler#endElement(java.lang.String,
	 * java.lang.String, java.lang.String)
	 */
	@Override
	public void endElement(String uri, String localName, String name) {
		if("antrag".equals(name)){
			this.antragFound = false;
		}
		if("version".equals(name)){
			this.versionFound = false;
		}
		if("mode".equals(name)) {
			this.modeFound = false;
		}
		
		if("iterations".equals(name)) {
			this.iterationsFound = false;
		}
		
		if("salt".equals(name)) {
			this.saltFound = false;
		}

		if("ivparameter".equals(name)) {
			this.ivparameterFound = false;
		}
		
	}

	/* (non-Javadoc)
	 * @see org.xml.sax.helpers.DefaultHandler#characters(char[], int, int)
	 */
	@Override
	public void characters(char[] ch, int start, int length) {
		if(this.antragFound) {
			this.antrag.append(new String(ch, start, length));
		}
		if(this.versionFound){
			this.version.append(new String(ch, start, length));
		}

		if(this.modeFound) {
			this.mode.append(new String(ch, start, length));
		}
		
		if(this.iterationsFound) {
			this.iterations.append(new String(ch, start, length));
		}
		
		if(this.saltFound) {
			this.salt.append(new String(ch, start, length));
		}

		if(this.ivparameterFound) {
			this.ivparameter.append(new String(ch, start, length));
		}
	}

	
}
