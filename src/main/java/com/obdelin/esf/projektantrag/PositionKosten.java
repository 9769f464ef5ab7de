/*
 * Defines the cost positions of a project budget as enum constants, each pairing an account type
 * number, a hierarchical nomenclature path, a German label and the finance-plan positions it
 * feeds. The constructor turns each path into a dotted display code once per constant. compare
 * orders positions by that path, so a heading sorts before its sub-entries.
 */
package com.obdelin.esf.projektantrag;

import com.obdelin.esf.projektantrag.zwischenverwendungsnachweis.PositionFinanzplan;

public enum PositionKosten implements IPositionsArt {


	/**
	 * The first argument is an account type number, not the ordinal, so declaration order and
	 * accountTypeNr differ: PERS_BEZUEGE_E (17) is declared between SOZIAL (1) and REISE (2).
	 */
	PERSONAL (0, new int[] { 1, 1 },    "Personalbezüge", 
			    new PositionFinanzplan[] {PositionFinanzplan.PERSONAL}),
	SOZIAL (1,    new int[] { 1, 2 }, "Sozialabgaben", 
				new PositionFinanzplan[] {PositionFinanzplan.SOZIAL}),
	
	/**
	 * A trailing 1045 marks the Einzelbeleg variant and 1050 the Pauschale variant; the
	 * constructor renders them as E and P, so this entry displays as 1.1.E.
	 */
	PERS_BEZUEGE_E (17, new int[] { 1, 1, 1045 }, "Bezüge Eigenpers. mit Stellenförd./Fremdpers.", 
				new PositionFinanzplan[] {PositionFinanzplan.PERS_BEZUEGE_E}),
	PERS_BEZUEGE_P (18, new int[] { 1, 1, 1050 }, "Personalkostenpauschale", 
				new PositionFinanzplan[] {PositionFinanzplan.PERS_BEZUEGE_P}),

	/**
	 * REISE has the same path {1, 2} as SOZIAL, so both display as 1.2 and compare returns 0
	 * between them.
	 */
	REISE (2,    new int[] { 1, 2 }, "Reise- und Dienstreiseausgaben für Personal", 
			new PositionFinanzplan[] {PositionFinanzplan.REISE}),
	PERS_REISE_E (23, new int[] { 1, 2, 1045 }, "Reiseausgaben für Personal (Einzelbeleg)", 
				new PositionFinanzplan[] {PositionFinanzplan.PERS_REISE_E}),
	PERS_REISE_P (24, new int[] { 1, 2, 1050 }, "Reiseausgaben für Personal (km-Pauschale)", 
				new PositionFinanzplan[] {PositionFinanzplan.PERS_REISE_P}),
	
	FREMD (3,    new int[] { 2, 1 }, "Fremdleistungen / Unteraufträge", 
			    new PositionFinanzplan[] {PositionFinanzplan.FREMD}),
	
	VERBRAUCH (4, new int[] { 2, 2 },  "Verbrauchsmaterial (projektbezogen) ", 
				new PositionFinanzplan[] {PositionFinanzplan.VERBRAUCH}),
	/**
	 * This heading entry has no finance-plan position of its own; it maps to the positions of its
	 * sub-entries MIETELEASING and ABSCHREIBUNG.
	 */
	AUSSTATTUNG (5,  new int[] { 2, 3 }, "Ausstattungsgegenstände", 
				new PositionFinanzplan[] {
				PositionFinanzplan.MIETELEASING,
				PositionFinanzplan.ABSCHREIBUNG} ),	
	MIETELEASING (31, new int[] { 2, 3, 1 }, "Miete/Leasing", 
				new PositionFinanzplan[] {PositionFinanzplan.MIETELEASING}),
	ABSCHREIBUNG (32, new int[] { 2, 3, 2 },"Abschreibungen ", 
				new PositionFinanzplan[] {PositionFinanzplan.ABSCHREIBUNG}),


	/**
	 * Like AUSSTATTUNG, this heading maps to the four finance-plan positions of its sub-entries
	 * 2.4.1 to 2.4.4.
	 */
	DIENSTE (6, new int[] { 2, 4 },"Dienste/Rechte, TN-Gewinnung, Versich., Gebühren", 
				new PositionFinanzplan[] {
				PositionFinanzplan.LIZENZEN,
				PositionFinanzplan.WERBUNG,
				PositionFinanzplan.VERSICHERUNG,
				PositionFinanzplan.GEBUEHR}),	
	LIZENZEN (33, new int[] { 2, 4, 1 }, "Lizenzen / Nutzungsrechte / Dienste", 
				new PositionFinanzplan[] {PositionFinanzplan.LIZENZEN}),
	WERBUNG (34, new int[] { 2, 4, 2 }, "Teilnehmergewinnung", 
				new PositionFinanzplan[] {PositionFinanzplan.WERBUNG}),
	VERSICHERUNG (35, new int[] { 2, 4, 3}, "Versicherung", 
				new PositionFinanzplan[] {PositionFinanzplan.VERSICHERUNG}),
	GEBUEHR (36, new int[] { 2, 4, 4}, "Finanzierungsausgaben / Gebühren ", 
				new PositionFinanzplan[] {PositionFinanzplan.GEBUEHR}),
	
	MIETE (7,    new int[] { 2, 5 }, "Ausgaben für Räume zur Durchf. des Vorhabens", 
				new PositionFinanzplan[] {PositionFinanzplan.MIETE}),
	EFRE (16,      new int[] { 2, 6 }, "Investive Förderung", 
				new PositionFinanzplan[] {PositionFinanzplan.EFRE}),


	
	VERW_PERSONAL (8, new int[] { 3, 1, 1 }, "Verwaltungspersonal", 
				new PositionFinanzplan[] {PositionFinanzplan.VERW_PERSONAL}),
	VERW_BEZUEGE_E (19, new int[] { 3, 1, 1045 }, "Bezüge Stellenförd./Fremdpers. für Verw.personal", 
				new PositionFinanzplan[] {PositionFinanzplan.VERW_BEZUEGE_E}),
	VERW_BEZUEGE_P (20, new int[] { 3, 1, 1050 }, "Personalkostenpauschale für Verw.personal", 
				new PositionFinanzplan[] {PositionFinanzplan.VERW_BEZUEGE_P}),
			
	VERW_REISE (9, new int[] { 3, 2 }, "Reisekosten Verw.personal", 
				new PositionFinanzplan[] {PositionFinanzplan.VERW_REISE}),
	VERW_REISE_E (25, new int[] { 3, 2, 1045 }, "Reisekosten Verwaltungspersonal (Einzelbeleg)", 
				new PositionFinanzplan[] {PositionFinanzplan.VERW_REISE_E}),
	VERW_REISE_P (26, new int[] { 3, 2, 1050 }, "Reisekosten Verwaltungspersonal (km-Pauschale)", 
				new PositionFinanzplan[] {PositionFinanzplan.VERW_REISE_P}),

	VERW_SACH_E (21, new int[] { 3, 3, 1045 }, "Sachausgaben für Verwaltung (Einzelkalk.)", 
				new PositionFinanzplan[] {PositionFinanzplan.VERW_SACH_E}),
	VERW_SACH_P (22, new int[] { 3, 3, 1050 }, "Sachausgaben für Verwaltung (Pausch./Std.)", 
				new PositionFinanzplan[] {PositionFinanzplan.VERW_SACH_P}),
			

	/**
	 * The path {3, 1, 3} places this entry under 3.1 next to VERW_PERSONAL (3.1.1), not under 3.3
	 * with VERW_SACH_E and VERW_SACH_P.
	 */
	VERW_SACH (10,   new int[] { 3, 1, 3 }, "Sachkosten Verwaltung", 
			new PositionFinanzplan[] {PositionFinanzplan.VERW_SACH}),

	

	
	TEILN_AUFW (11,     new int[] { 4, 1 }, "Aufwandsentschädigung/Personalausgaben", 
			new PositionFinanzplan[] {PositionFinanzplan.TEILN_AUFW}),
	TEILN_AUFW_E (27, new int[] { 4, 1, 1045 }, "Aufwandsentschäd./Personalausg. (Einzelbeleg)", 
				new PositionFinanzplan[] {PositionFinanzplan.TEILN_AUFW_E}),
	TEILN_AUFW_P (28, new int[] { 4, 1, 1050 }, "Aufwandsentschäd./Personalausg. (Pauschale)", 
				new PositionFinanzplan[] {PositionFinanzplan.TEILN_AUFW_P}),
	
	TEILN_SOZIAL (12,  new int[] { 4, 2 }, "Sozialabgaben", 
			new PositionFinanzplan[] {PositionFinanzplan.TEILN_SOZIAL}),
	
	TEILN_FAHRT_TGL (13,   new int[] { 4, 3 }, "Fahrtausgaben", 
			new PositionFinanzplan[] {PositionFinanzplan.TEILN_FAHRT_TGL}),
	
	TEILN_FAHRT_TGL_E (29,     new int[] { 4, 3, 1045 }, "Fahrtausgaben (Einzelbeleg)", 
				new PositionFinanzplan[] {PositionFinanzplan.TEILN_FAHRT_TGL_E}),
	TEILN_FAHRT_TGL_P (30,     new int[] { 4, 3, 1050 }, "Fahrtausgaben (km-Pauschale)", 
				new PositionFinanzplan[] {PositionFinanzplan.TEILN_FAHRT_TGL_P}),
	
	TEILN_FAHRT_AUSW (14,  new int[] { 4, 4 }, "Unterkunft/Verpflegung auswärtige Lehrgänge", 
			new PositionFinanzplan[] {PositionFinanzplan.TEILN_FAHRT_AUSW}),	
	KINDER (15, new int[] { 4, 5 }, "Ausgaben für Kinderbetreuung", 
				new PositionFinanzplan[] {PositionFinanzplan.TEILN_KINDER});
			
    
	
    /**
     * Starts at -1, but every constant's constructor overwrites it.
     */
    int accountTypeNr = -1; 
    int[] nomenklatur;
    String bezeichnung;
    /**
     * Must start as an empty string because the constructor builds it by appending.
     */
    String displayNomenklatur = "";
    PositionFinanzplan[] fplanPos;
    
    PositionKosten(int accountTypeNr, int[] nomenklatur, String bezeichnung, PositionFinanzplan[] fplanPos)
    {
        this.accountTypeNr = accountTypeNr;
        this.nomenklatur = nomenklatur;
        this.bezeichnung = bezeichnung;

        // Appends each path element, then a dot after every element except the last. Values up to
        // 1000 are written as digits, 1045 as E and 1050 as P. Any other value above 1000 adds
        // nothing but still gets its dot. Example: {3, 2, 1050} gives 3.2.P, and {2, 4, 3} gives
        // 2.4.3.
        for(int i = 0; i < nomenklatur.length; i++) {
            if (nomenklatur[i] > 1000) {
                switch (nomenklatur[i]) {
                    case 1045: // Einzelbeleg
                        displayNomenklatur += 'E';
                        break;
                    case 1050: // Pauschale
                        displayNomenklatur += 'P';
                        break;
                }           	
            } else {
            	displayNomenklatur += nomenklatur[i];
            }
        	
            if(i < nomenklatur.length - 1) {
                displayNomenklatur += ".";
            	
            }
           	
        }
        
        this.fplanPos = fplanPos;
    }
    
    /**
     * Heading entries AUSSTATTUNG and DIENSTE return several finance-plan positions; every other
     * constant returns exactly one.
     */
    public PositionFinanzplan[] getFPlanPos() {
    	return fplanPos;
    }
    
	public int getAccountTypeNr() {
		return this.accountTypeNr;
	}
    

    public int[] getNomenklatur()
    {
        return nomenklatur;
    }
    
    public String getBezeichnung()
    {
    	return bezeichnung;
    }

	
    /**
     * Joins the display code and the label with a space, e.g. 2.3.1 Miete/Leasing.
     */
    public String display() {
        return displayNomenklatur + " " + bezeichnung;
    }
    
    public String displayNomenklatur() {
    	return displayNomenklatur;
    }

    /**
     * Compares element by element up to the other path's length, skipping indexes past this path's
     * own length. A tie on the shared prefix is broken by length, with the shorter path first.
     * Example: {1, 1} against {1, 1, 1045} ties on 1 and 1, skips index 2, then returns -1 because
     * this path is shorter.
     */
    public int compare(IPositionsArt anotherPosition) {
        // Only PositionKosten values are accepted; any other IPositionsArt, or null, throws
        // IllegalArgumentException.
        if(!(anotherPosition instanceof PositionKosten))
            throw(new IllegalArgumentException());

        int[] anothersNomenklatur = anotherPosition.getNomenklatur();
        int i=0;
        
        for(i=0; i<anothersNomenklatur.length; i++) {
            if (i>= nomenklatur.length)
            	continue;
            else if (nomenklatur[i] < anothersNomenklatur[i])
                return -1;
            else if (nomenklatur[i] > anothersNomenklatur[i])
                return 1;
            else continue;
        }
        // bei gleichem Präfix wird die längere Nomenklatur dahinter einsortiert
        if (nomenklatur.length > anothersNomenklatur.length)
            return 1;
        if (nomenklatur.length < anothersNomenklatur.length)
            return -1;
        return 0;
    }
    
    
}
