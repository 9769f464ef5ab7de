/*
 * Fixed strings for the ESF application: display names of measure types in an older set and a 2014
 * set, a template resource path, an ID-list separator and tag literals named for response
 * elements.
 */
package com.obdelin.esf;

/**
 * This Constants class stores definitions and static values that
 * are used in various places throughout the application.
 */
public class Constants {
	public static final String ANTRAG_MASSNAHMEART_1 = "Qualifizierung";

	public static final String ANTRAG_MASSNAHMEART_2 = "Projektkoordinatoren";

	public static final String ANTRAG_MASSNAHMEART_3 = "Studien und Konzepte";

	public static final String ANTRAG_MASSNAHMEART_4 = "ESF-Richtlinie vom 16. Februar 2007 für den Förderzeitraum 2000-2006";

	/**
	 * Entries 10 to 16 make up PROJEKT_FOERDER_TYPEN below; entries 1 to 4 and the 2014 entries
	 * are not part of it.
	 */
	public static final String ANTRAG_MASSNAHMEART_10 = "ESF-Richtlinie Berufliche Bildung und Fachkräfteentwicklung";
	public static final String ANTRAG_MASSNAHMEART_11 = "ESF-Richtlinie SMS/SMUL";
	public static final String ANTRAG_MASSNAHMEART_12 = "ESF-Richtlinie Beschäftigungsförderung";
	public static final String ANTRAG_MASSNAHMEART_13 = "ESF-Richtlinie SMK";
	public static final String ANTRAG_MASSNAHMEART_14 = "ESF-Richtlinie Qualifizierung Gefangener";
	public static final String ANTRAG_MASSNAHMEART_15 = "ESF-Richtlinie Hochschule und Forschung";
	public static final String ANTRAG_MASSNAHMEART_16 = "ESF-Richtlinie Unternehmensgründungen aus der Wissenschaft";

	// RICHTLINIE 2014
	public static final String ANTRAG_MASSNAHMEART_20 = "ESF-Richtlinie Berufliche Bildung 2014";
	/**
	 * Same text as ANTRAG_MASSNAHMEART_16, so comparing by text alone can't tell the two apart;
	 * ANTRAG_MASSNAHMEART_25 and ANTRAG_MASSNAHMEART_13 likewise share a text.
	 */
	public static final String ANTRAG_MASSNAHMEART_21 = "ESF-Richtlinie Unternehmensgründungen aus der Wissenschaft";
	public static final String ANTRAG_MASSNAHMEART_22 = "ESF-Richtlinie SMS";
	public static final String ANTRAG_MASSNAHMEART_23 = "ESF-Richtlinie SMI";
	public static final String ANTRAG_MASSNAHMEART_24 = "ESF-Richtlinie SMWK";
	public static final String ANTRAG_MASSNAHMEART_25 = "ESF-Richtlinie SMK";
	public static final String ANTRAG_MASSNAHMEART_26 = "ESF-Richtlinie SMJus";
	public static final String ANTRAG_MASSNAHMEART_27 = "ESF-Richtlinie Technologieförderung 2014 - 2020";

	/**
	 * Seven entries in the order 10 through 16: index 0 gives ANTRAG_MASSNAHMEART_10 and index 6
	 * gives ANTRAG_MASSNAHMEART_16.
	 */
	public static final String[] PROJEKT_FOERDER_TYPEN = {
			ANTRAG_MASSNAHMEART_10,
			ANTRAG_MASSNAHMEART_11,
			ANTRAG_MASSNAHMEART_12,
			ANTRAG_MASSNAHMEART_13,
			ANTRAG_MASSNAHMEART_14,
			ANTRAG_MASSNAHMEART_15,
			ANTRAG_MASSNAHMEART_16
			};

	/**
	 * Path from the classpath root, leading slash included, to the application template XML.
	 */
	public static final String ANTRAG_XML_FILE_TEMPLATE = "/com/obdelin/esf/projektantrag/config/antragTemplate.xml";

	/**
	 * One space character serves as the separator between entries of an ID list.
	 */
	public static final String TRENNER_ID_LISTE = " ";

	/**
	 * Each START_ tag pairs with the END_ tag of the same element, the end tag being the start tag
	 * with a slash after the opening angle bracket.
	 */
	public static final String START_RESPONSE_TAG_ERROR = "<error>";
	public static final String END_RESPONSE_TAG_ERROR = "</error>";

	public static final String START_RESPONSE_TAG_ERRORCODE = "<errorCode>";
	public static final String END_RESPONSE_TAG_ERRORCODE = "</errorCode>";

	public static final String START_RESPONSE_TAG_IDLIST = "<idList>";
	public static final String END_RESPONSE_TAG_IDLIST = "</idList>";

	public static final String START_RESPONSE_TAG_CONSULTOFFICES = "<consultOffices>";
	public static final String END_RESPONSE_TAG_CONSULTOFFICES = "</consultOffices>";
}
