/*
 * Defines int identifiers in two ranges: four-digit values from 1001 to 5000 whose names carry VN
 * or ZVN, and small values from 1 to 64 without that marker. Every value in the interface is
 * distinct. Because each is a constant expression, it is a valid switch case label and is inlined
 * into the classes that use it, so those classes must be recompiled when a value changes. No fixed
 * offset links the two ranges, as the comments below show, so callers cannot compute one ID from
 * the other.
 */
package com.obdelin.esf.projektantrag.vnutil;

public interface ListHandlerIDs {
	
	/**
	 * The ZVN counterparts in the 1000 block are not a constant step away: CHRON_EINNAHMEN goes
	 * from 1001 to 1201 (plus 200), but CHRON_PAUSCHALEN goes from 1110 to 1210 (plus 100).
	 */
	public final static int ID_VN_CHRON_EINNAHMEN						= 1001;
	public final static int ID_VN_CHRON_AUSGABEN						= 1002;
	public final static int ID_VN_TEILNEHMERLISTE						= 1003;
	public final static int ID_VN_VN6									= 1004;
	public final static int ID_VN_TNVERWALTUNG							= 1005;
	public final static int ID_VN_TNDOZENTPERSON						= 1006;
	public final static int ID_VN_TNDOZENT								= 1007;
	public final static int ID_VN_UMLAGELISTE							= 1008;
	public final static int ID_VN_TNVERWALTUNG_STD						= 1009;
	
	public final static int ID_VN_BELEG_EVN			 					= 1102;
	public final static int ID_VN_BELEG_ZVN			 					= 1103;
	public final static int ID_VN_CHRON_PAUSCHALEN						= 1110;
	
	public final static int ID_ZVN_CHRON_EINNAHMEN						= 1201;
	public final static int ID_ZVN_CHRON_AUSGABEN						= 1202;
	
	public final static int ID_ZVN_UMLAGELISTE						 	= 1208;
	public final static int ID_ZVN_CHRON_PAUSCHALEN						= 1210;
	
	
	/**
	 * Stands apart at 5000 and has no small counterpart.
	 */
	public final static int ID_VN_STATUS								= 5000;
	public final static int ID_VN_PERSONALAUSGABENGESAMT				= 2001;
	public final static int ID_VN_PERSONALAUSGABENZWFAEHIG				= 2002;
	public final static int ID_VN_REISEKOSTEN							= 2003;
	/**
	 * Here the order flips against the small IDs. ID_VN_UEBERNACHTUNGSGELD is 2004 and
	 * ID_VN_TAGEGELD is 2005, while ID_TAGEGELD is 4 and ID_UEBERNACHTUNGSGELD is 5, so
	 * subtracting 2000 lands each of these two on the other's small ID.
	 */
	public final static int ID_VN_UEBERNACHTUNGSGELD					= 2004;
	public final static int ID_VN_TAGEGELD								= 2005;
	public final static int ID_VN_PERSONALAUSGABENKALKULATIONGESAMT		= 2006;
	public final static int ID_VN_PERSONALAUSGABENKALKULATIONZWFAEHIG	= 2007;
	
	public final static int ID_VN_VERWALTUNG_PERSONALAUSGABENGESAMT				= 2013;
	public final static int ID_VN_VERWALTUNG_PERSONALAUSGABENZWFAEHIG			= 2014;
	public final static int ID_VN_VERWALTUNG_REISEKOSTEN						= 2015;
	public final static int ID_VN_VERWALTUNG_UEBERNACHTUNGSGELD					= 2016;
	public final static int ID_VN_VERWALTUNG_TAGEGELD							= 2017;
	public final static int ID_VN_VERWALTUNG_PERSONALAUSGABENKALKULATIONGESAMT	= 2018;
	public final static int ID_VN_VERWALTUNG_PERSONALAUSGABENKALKULATIONZWFAEHIG = 2019;

	public final static int ID_VN_LEHRGANG								= 2050;
	public final static int ID_VN_VERBRAUCHSMATERIAL					= 2051;
	public final static int ID_VN_MIETE									= 2052;
	/**
	 * Declared out of numeric order; 2049 sits just below ID_VN_LEHRGANG's 2050.
	 */
	public final static int ID_VN_LEASING                               = 2049;
	
	public final static int ID_VN_ABSCHREIBUNG							= 2053;
	public final static int ID_VN_LIZENZ								= 2054;
	
	/**
	 * ID_VN_TEILNEHMERGEWINNUNG (2055) and ID_VN_VERSICHERUNG (2056) are swapped relative to
	 * ID_TEILNEHMERGEWINNUNG (56) and ID_VERSICHERUNG (55).
	 */
	public final static int ID_VN_TEILNEHMERGEWINNUNG					= 2055;
	public final static int ID_VN_VERSICHERUNG							= 2056;
	public final static int ID_VN_SONSTIGES								= 2057;
	public final static int ID_VN_UNTERWEISUNG_THEORIE					= 2058;
	public final static int ID_VN_UNTERWEISUNG_PRAXIS					= 2059;
	public final static int ID_VN_SONSTIGE_RAUMMIETEN					= 2060;
	public final static int ID_VN_VERKEHRSFLAECHENMIETE					= 2061;
	
	/**
	 * These four continue the list with 2062 to 2065, whereas their small counterparts are 21 to
	 * 24. Subtracting 2000 from 2062 and 2063 gives 62 and 63, which belong to ID_LEHRMASSNAHME
	 * and ID_ERLAEUTERUNG.
	 */
	public final static int ID_VN_UNTERHALTSGELD						= 2062;
	public final static int ID_VN_FAHRTKOSTEN_TAG						= 2063;
	public final static int ID_VN_AUSWAERTIG_KOSTEN						= 2064;
	public final static int ID_VN_KINDERBETREUUNGSKOSTEN				= 2065;
	/**
	 * Likewise, 2066 corresponds to ID_EFRE_BESTANDTEILE at 64, not 66.
	 */
	public final static int ID_VN_EFRE_BESTANDTEILE						= 2066;
	
	

	public final static int ID_PERSONALAUSGABENGESAMT						= 1; // ID für Personalausgaben gesamt
	public final static int ID_PERSONALAUSGABENZWFAEHIG						= 2; // ID für PA-ZVN-fähig
	public final static int ID_REISEKOSTEN									= 3;
	public final static int ID_TAGEGELD										= 4;
	public final static int ID_UEBERNACHTUNGSGELD							= 5;
	public final static int ID_PERSONALAUSGABENKALKULATIONGESAMT			= 6; // ID für PA Kalkulation gesamt
	public final static int ID_PERSONALAUSGABENKALKULATIONZWFAEHIG			= 7; // ID für PA Kalkulation ZVN-fähig
	
	/**
	 * These are IDs 1 to 7 shifted by 12, except TAGEGELD (4 becomes 17) and UEBERNACHTUNGSGELD (5
	 * becomes 16).
	 */
	public final static int ID_VERWALTUNG_PERSONALAUSGABENGESAMT			= 13; // ID für Personalausgaben gesamt
	public final static int ID_VERWALTUNG_PERSONALAUSGABENZWFAEHIG			= 14; // ID für PA-ZVN-fähig
	public final static int ID_VERWALTUNG_REISEKOSTEN						= 15;
	public final static int ID_VERWALTUNG_UEBERNACHTUNGSGELD				= 16;
	public final static int ID_VERWALTUNG_TAGEGELD							= 17;
	public final static int ID_VERWALTUNG_PERSONALAUSGABENKALKULATIONGESAMT	= 18; // ID für PA Kalkulation gesamt
	public final static int ID_VERWALTUNG_PERSONALAUSGABENKALKULATIONZWFAEHIG = 19; // ID für PA Kalkulation ZVN-fähig

	
	public final static int ID_UNTERHALTSGELD							= 21;
	public final static int ID_FAHRTKOSTEN_TAG							= 22;
	public final static int ID_AUSWAERTIG_KOSTEN						= 23;
	public final static int ID_KINDERBETREUUNGSKOSTEN					= 24;
	
	public final static int ID_LEHRGANG									= 50;
	public final static int ID_VERBRAUCHSMATERIAL						= 51;
	public final static int ID_MIETE									= 52;
	public final static int ID_LEASING                                  = 49;
	
	public final static int ID_ABSCHREIBUNG								= 53;
	public final static int ID_LIZENZ									= 54;
	
	public final static int ID_TEILNEHMERGEWINNUNG						= 56;
	public final static int ID_VERSICHERUNG								= 55;
	public final static int ID_SONSTIGES								= 57;
	public final static int ID_UNTERWEISUNG_THEORIE						= 58;
	public final static int ID_UNTERWEISUNG_PRAXIS						= 59;
	public final static int ID_SONSTIGE_RAUMMIETEN						= 60;
	public final static int ID_VERKEHRSFLAECHENMIETE					= 61;
	public final static int ID_EFRE_BESTANDTEILE						= 64;
	
	public final static int ID_LEHRMASSNAHME							= 62;
	public final static int ID_ERLAEUTERUNG								= 63;
	
}
