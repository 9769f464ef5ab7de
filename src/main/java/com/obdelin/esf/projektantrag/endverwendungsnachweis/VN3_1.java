/*
 * Builds the totals of a cost statement table. For each row it sums VN1 expense entries and VN2
 * allocation entries that share a type code, then compares that actual with the planned eligible
 * amount from the settlement plan through calculator.inPercent. Rows roll up into section totals
 * and grand totals. Every getter recomputes from the current lists on each call, and only the
 * static cutoff date is cached. The zwflag switch chooses eligible or project-wide amounts for
 * every sum. The plan's flat-rate mode replaces type 8, 9 and 10 rows with a percentage of a base
 * set of other types.
 */
package com.obdelin.esf.projektantrag.endverwendungsnachweis;

import com.obdelin.esf.projektantrag.common.Ausgabe;
import com.obdelin.esf.projektantrag.common.DataContainer;
import com.obdelin.esf.projektantrag.common.Umlage;
import com.obdelin.esf.projektantrag.finanzierung.Finanzierungsplan;
import com.obdelin.esf.projektantrag.ui.AbstractUserInterface;
import com.obdelin.esf.projektantrag.vnutil.FinanzierungsplanAbrechnung;
import com.obdelin.ui.UiBeanModification;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;

public class VN3_1 extends DataContainer
{

	/**
	 * Holds the values for the tax (USt) fields.
	 */
	protected double
		ausgabenSumme_UST_1 = 0
		, umlagenSumme_UST_2 = 0;

	
	/**
	 * Cached initialization date
	 */
	private static Date stichtagFremdleistungenInVerwKostPauschale;
	
	/**
	 * @return true, if Fremdleistungen (VN 2.1) bei der Berechnung der Verwaltungskostenpauschale
	 * einbezogen werden, false, wenn nicht.
	 */
	protected boolean includeFremdleistungen_2_1_in_Pauschale(){
		// The cutoff is static, so it is built once on the first call and shared by all instances.
		// Later calls only compare against it.
		if (stichtagFremdleistungenInVerwKostPauschale == null){
			// Stichtag setzen
			Calendar cal = Calendar.getInstance();
			// Calendar.set here writes year, month, day and time fields but not milliseconds. The
			// stored cutoff is compared with strict before(), so a decision dated at the cutoff
			// itself does not qualify.
			cal.set(2009,10,25,0,0,0);
			stichtagFremdleistungenInVerwKostPauschale = cal.getTime();
		}
		// The date and the flat-rate settings come from getFinanzierungsplan(), while the item
		// amounts used elsewhere come from getFplan(). These are two separate plan objects on the
		// application.
		Finanzierungsplan finanzplan = this.getAntrag().getFinanzierungsplan();
		Date zuwBeschDatum = finanzplan.getDatumZuwendungsbescheid();
		// A missing decision date yields false, which keeps type 3 out of every flat-rate base and
		// counts it directly instead.
		if (zuwBeschDatum!=null && zuwBeschDatum.before(stichtagFremdleistungenInVerwKostPauschale)){
			return true;
		} else return false;
	}
	
	
	

	// interne Zuweisung von zuwendungsfähig: true oder false
	private boolean zwflag = true;	
	/**
	 * This flag is read by all four summing helpers on each loop pass. It must be set before any
	 * getter is read, because no result is stored. It starts as true, so eligible amounts are the
	 * default.
	 */
	public void setZuwendungsfaehig(boolean zuwendungsfaehig){ zwflag = zuwendungsfaehig; }	
	public boolean isZuwendungsFaehig() { return zwflag; }	
	
	
	/**
	 * Returns the project costs of the umlage selected by the "type" property
	 * of the invoked bean.
	 */
	public double getUmlagen(){
		// The requested column index comes from the "type" property of the UI bean that triggered
		// the call, not from a parameter.
		Object label = UiBeanModification.getInvokedBean();
		Object ltype = AbstractUserInterface.getInstance().getProperty(label, "type");
		// A non-numeric property makes parseInt throw NumberFormatException, and a null property
		// fails at toString().
		int type = Integer.parseInt(ltype.toString());
		// This reads the VN2 view list, not getListOfUmlagenProjekt(), and uses the type as a list
		// position. A value outside 0..size-1 throws IndexOutOfBoundsException.
		ArrayList umlagen = getAntrag().getEvn().getVN2().retrieveView();
		Umlage umlage = (Umlage) umlagen.get(type);
		// The project cost is returned whatever zwflag says, unlike the summing helpers below.
		return umlage.getUmlageKostenProjekt();
	}
	
	
	/**
	 * Returns the sum of all umlage values of all children,
	 * which umlage type is contained in the set given as parameter. 
	 */
	protected double getSummeUmlage_2( HashSet types ){
		// An empty list returns 0. The set is raw, so it must hold Integer values: the type from
		// getKostenTyp() is boxed before contains(), and a set of Long would never match.
		ArrayList umlagenProjekt = getAntrag().getEvn().getVN2().getListOfUmlagenProjekt();
		Iterator it = umlagenProjekt.iterator();
		double sum = 0;
		while(it.hasNext()){
			Umlage uml = (Umlage) it.next();			
	        // The else belongs to the inner if, so entries of other types are skipped entirely.
	        // Matching entries add either their eligible amount or their project cost, depending
	        // on zwflag.
	        if (types.contains( uml.getKostenTyp() )) 
	        	if (isZuwendungsFaehig())	  { sum = calculator.sum( false, sum, uml.getUmlageZuwFaehig() ); }
	        	else                               		  { sum = calculator.sum( false, sum, uml.getUmlageKostenProjekt() ); }
		}
		return sum;	
	}
	

	/**
	 * Returns the sum of all umlage values of all children,
	 * which umlage type is equal to the given type.
	 */
	protected double getSummeUmlage_2( int type ){
		// Works like the set variant but matches one type with ==. For example, entries of types
		// 2, 5 and 2 with eligible amounts 10, 20 and 30 give 40 for type 2 while zwflag is true.
		ArrayList umlagenProjekt = getAntrag().getEvn().getVN2().getListOfUmlagenProjekt();
		Iterator it = umlagenProjekt.iterator();
		double sum = 0;
		while(it.hasNext()){
			Umlage uml = (Umlage) it.next();			
	        // As above, a non-matching entry adds nothing. The zwflag branch only picks which of
	        // the entry's two amounts is added.
	        if (uml.getKostenTyp() == type) 
	        	if (isZuwendungsFaehig())	{ sum = calculator.sum( false, sum, uml.getUmlageZuwFaehig() ); }
	        	else                               		{ sum = calculator.sum( false, sum, uml.getUmlageKostenProjekt() ); }
		}
		return sum;		
	}


	/**
	 * Returns the sum of all ausgabe children, which ausgabentyp is the given type.
	 */
	protected double getSummeAusgabe_1( int type ){
		// Sums VN1 expense entries of one type. It uses the eligible amount when zwflag is true
		// and the total project-related amount otherwise. An empty list yields 0.
		ArrayList ausgaben = getAntrag().getEvn().getVN1().getListOfAusgabe();
		Iterator it = ausgaben.iterator();
		double sum = 0;
		while(it.hasNext()){
			Ausgabe ausg = (Ausgabe) it.next();
	        // The type is read with getPostentyp(), not getKostenTyp() as for allocations. The two
	        // lists share the same type codes only in the sense that the same numbers are passed
	        // to both helpers.
	        if (ausg.getPostentyp() == type) 
	        	if (isZuwendungsFaehig())		{ sum = calculator.sum( false, sum, ausg.getAusgabenZuwFaehig() ); }
	        	else 							{ sum = calculator.sum( false, sum, ausg.getAusgabenProjektbezogenGesamt() ); }
		}
		return sum;		
	}
	
	
	
	/**
	 * Returns the sum of all ausgabe children, which ausgabentyp matches one of the given types.
	 */
	protected double getSummeAusgabe_1( HashSet types ){
		// This is the set-based variant used by the section and grand totals. Each entry is
		// counted at most once, even if several requested codes would describe it.
		ArrayList ausgaben = getAntrag().getEvn().getVN1().getListOfAusgabe();
		Iterator it = ausgaben.iterator();
		double sum = 0;
		while(it.hasNext()){
			Ausgabe ausg = (Ausgabe) it.next();
	        // The boxed value of getPostentyp() must equal an Integer in the set. Otherwise the
	        // entry is silently left out.
	        if (types.contains( ausg.getPostentyp() )) 
	        	if (isZuwendungsFaehig())		{ sum = calculator.sum( false, sum, ausg.getAusgabenZuwFaehig() ); }
	        	else 							{ sum = calculator.sum( false, sum, ausg.getAusgabenProjektbezogenGesamt() ); }
		}
		return sum;		
	}
	
	
	/**
	 * Row letters map to type codes a=0 through p=15, with Efre=16. Column 1 is expenses, 2 is
	 * allocations and 3 is their sum. Column 4 is the planned plan item and column 5 is
	 * calculator.inPercent of planned versus actual. Plan items line up with types, except that
	 * row f uses items 5 and 6, row g items 7 to 10, and rows h onward are shifted to items 11 to
	 * 19.
	 */
	public double getAusgaben_a1() { return getSummeAusgabe_1(0); }	
	public double getUmlagen_a2() { return getSummeUmlage_2(0); }
	public double getSumme_a3() { return getSummeAusgabe_1(0) + getSummeUmlage_2(0); }
	/**
	 * The planned amount is read from plan item 0 and is not affected by zwflag.
	 */
	public double getAusgaben_Zuwend_a4(){ return this.getAntrag().getFplan().getItem_0().getZuwCosts(); }
	public double getAusgaben_Abweichung_a5() { 
		// The planned amount goes first and the actual amount second. Each call re-runs both list
		// loops.
		return calculator.inPercent(true, 
			                        this.getAntrag().getFplan().getItem_0().getZuwCosts(), 
			                        getSummeAusgabe_1(0) + getSummeUmlage_2(0) ); 
	}
		
	
	public double getAusgaben_b1() { return getSummeAusgabe_1(1); }	
	public double getUmlagen_b2() { return getSummeUmlage_2(1); }
	public double getSumme_b3() { return getSummeAusgabe_1(1) + getSummeUmlage_2(1); }
	public double getAusgaben_Zuwend_b4(){ return this.getAntrag().getFplan().getItem_1().getZuwCosts(); }
	public double getAusgaben_Abweichung_b5() { 
		return calculator.inPercent(true, 
			                        this.getAntrag().getFplan().getItem_1().getZuwCosts(), 
			                        getSummeAusgabe_1(1) + getSummeUmlage_2(1) ); 
	}
		

	public double getAusgaben_c1() { return getSummeAusgabe_1(2); }	
	public double getUmlagen_c2() { return getSummeUmlage_2(2); }
	public double getSumme_c3() { return getSummeAusgabe_1(2) + getSummeUmlage_2(2); }
	public double getAusgaben_Zuwend_c4(){ return this.getAntrag().getFplan().getItem_2().getZuwCosts(); }
	public double getAusgaben_Abweichung_c5() { 
		return calculator.inPercent(true, 
			                        this.getAntrag().getFplan().getItem_2().getZuwCosts(), 
			                        getSummeAusgabe_1(2) + getSummeUmlage_2(2) ); 
	}
		

	public double getAusgaben_d1() { return getSummeAusgabe_1(3); }	
	public double getUmlagen_d2() { return getSummeUmlage_2(3); }
	public double getSumme_d3() { return getSummeAusgabe_1(3) + getSummeUmlage_2(3); }
	public double getAusgaben_Zuwend_d4(){ return this.getAntrag().getFplan().getItem_3().getZuwCosts(); }
	public double getAusgaben_Abweichung_d5() { 
		return calculator.inPercent(true, 
			                        this.getAntrag().getFplan().getItem_3().getZuwCosts(), 
			                        getSummeAusgabe_1(3) + getSummeUmlage_2(3) ); 
	}
		

	public double getAusgaben_e1() { return getSummeAusgabe_1(4); }	
	public double getUmlagen_e2() { return getSummeUmlage_2(4); }
	public double getSumme_e3() { return getSummeAusgabe_1(4) + getSummeUmlage_2(4); }
	public double getAusgaben_Zuwend_e4(){ return this.getAntrag().getFplan().getItem_4().getZuwCosts(); }
	public double getAusgaben_Abweichung_e5() { 
		return calculator.inPercent(true, 
			                        this.getAntrag().getFplan().getItem_4().getZuwCosts(), 
			                        getSummeAusgabe_1(4) + getSummeUmlage_2(4) ); 
	}


	public double getAusgaben_f1() { return getSummeAusgabe_1(5); }	
	public double getUmlagen_f2() { return getSummeUmlage_2(5); }
	public double getSumme_f3() { return getSummeAusgabe_1(5) + getSummeUmlage_2(5); }
	/**
	 * Row f (type 5) is planned across two plan items. For example, items 5 and 6 of 300 and 200
	 * give a planned 500.
	 */
	public double getAusgaben_Zuwend_f4(){ 
		return this.getAntrag().getFplan().getItem_5().getZuwCosts()
			 + this.getAntrag().getFplan().getItem_6().getZuwCosts(); 
	}
	public double getAusgaben_Abweichung_f5(){
		FinanzierungsplanAbrechnung fplan = this.getAntrag().getFplan();
		return calculator.inPercent(true,
									fplan.getItem_5().getZuwCosts()
									+ fplan.getItem_6().getZuwCosts(),
									 getSummeAusgabe_1(5) 
									+ getSummeUmlage_2(5) );					
	}
	

	public double getAusgaben_g1() { return getSummeAusgabe_1(6); }
	public double getUmlagen_g2() { return getSummeUmlage_2(6); }
	public double getSumme_g3() { return getSummeAusgabe_1(6) + getSummeUmlage_2(6); }
	/**
	 * Row g (type 6) is planned as the sum of four plan items, 7 to 10. The same sum is rebuilt
	 * below as the deviation basis.
	 */
	public double getAusgaben_Zuwend_g4(){ 
		FinanzierungsplanAbrechnung fplan = this.getAntrag().getFplan();
		return fplan.getItem_7().getZuwCosts()
		     + fplan.getItem_8().getZuwCosts()
			 + fplan.getItem_9().getZuwCosts()
			 + fplan.getItem_10().getZuwCosts(); 
	}	
	public double getAusgaben_Abweichung_g5() { 
		FinanzierungsplanAbrechnung fplan = this.getAntrag().getFplan();
		double basis = fplan.getItem_7().getZuwCosts()
					 + fplan.getItem_8().getZuwCosts()
		 			 + fplan.getItem_9().getZuwCosts()
		 			 + fplan.getItem_10().getZuwCosts();
		return calculator.inPercent(true, 
			                        basis, 
			                        getSummeAusgabe_1(6) + getSummeUmlage_2(6) ); 
	}
		
	
	public double getAusgaben_h1() { return getSummeAusgabe_1(7); }
	/**
	 * The Efre row uses type code 16 and its own plan item. It sits outside the a to p letter run.
	 */
	public double getAusgaben_Efre(){ return getSummeAusgabe_1(16); }                           
	public double getUmlagen_h2() { return getSummeUmlage_2(7); }
	public double getUmlagen_Efre() { return getSummeUmlage_2(16); }
	public double getSumme_h3() { return getSummeAusgabe_1(7) + getSummeUmlage_2(7); }
	public double getSumme_Efre() { return getSummeAusgabe_1(16) + getSummeUmlage_2(16); }	
	public double getAusgaben_Zuwend_h4(){ return this.getAntrag().getFplan().getItem_11().getZuwCosts(); }
	public double getAusgaben_Zuwend_Efre() { return this.getAntrag().getFplan().getItem_Efre().getZuwCosts(); }
	public double getAusgaben_Abweichung_h5() { 
		return calculator.inPercent(true, 
			                        this.getAntrag().getFplan().getItem_11().getZuwCosts(), 
			                        getSummeAusgabe_1(7) + getSummeUmlage_2(7) ); 
	}
	public double getAusgaben_Abweichung_Efre() {
		return calculator.inPercent(true, 
			                        this.getAntrag().getFplan().getItem_Efre().getZuwCosts(), 
			                        getSummeAusgabe_1(16) + getSummeUmlage_2(16) ); 
	}
		
	
		
	/**
	 * In flat-rate mode rows i, j and k (types 8, 9, 10) report 0 in columns 1, 2, 3 and 5. Their
	 * planned column 4 still reads the plan item.
	 */
	public double getAusgaben_i1() { if (isPauschalisierung()) { return 0; } else { return getSummeAusgabe_1(8); } }	
	public double getUmlagen_i2() { if (isPauschalisierung()) { return 0; } else { return getSummeUmlage_2(8); } }
	/**
	 * This variant ignores flat-rate mode. It lets callers see the raw type 8 allocations even
	 * when the table shows 0.
	 */
	public double getUmlagen_i2_ohne_ruecksicht_auf_pauschalisierung() { return getSummeUmlage_2(8); }
	
	public double getSumme_i3() { if (isPauschalisierung()) { return 0; } else { return getSummeAusgabe_1(8) + getSummeUmlage_2(8); } }
	public double getAusgaben_Zuwend_i4(){ return this.getAntrag().getFplan().getItem_12().getZuwCosts(); }
	public double getAusgaben_Abweichung_i5() {
		if (isPauschalisierung()) { return 0; }
		else { 
			return calculator.inPercent(true, 
				                        this.getAntrag().getFplan().getItem_12().getZuwCosts(), 
				                        getSummeAusgabe_1(8) + getSummeUmlage_2(8) ); 
		}
	}	
		

	public double getAusgaben_j1() { if (isPauschalisierung()) { return 0; } else { return getSummeAusgabe_1(9); } }	
	
	/**
	 * The flag is read fresh from the financing plan on every call. Switching it changes every
	 * dependent total at the next read.
	 */
	protected boolean isPauschalisierung()
	{
		return getAntrag().getFinanzierungsplan().isSweepingAdministrativeCosts();
	}
	
	public double getUmlagen_j2() { if (isPauschalisierung()) { return 0; } else { return getSummeUmlage_2(9); } }
	public double getUmlagen_j2_ohne_ruecksicht_auf_pauschalisierung() { return getSummeUmlage_2(9); }
	
	public double getSumme_j3() { if (isPauschalisierung()) { return 0; } else { return getSummeAusgabe_1(9) + getSummeUmlage_2(9); } }
	public double getAusgaben_Zuwend_j4(){ return this.getAntrag().getFplan().getItem_13().getZuwCosts(); }
	public double getAusgaben_Abweichung_j5() {
		if (isPauschalisierung()) { return 0; }
		else { 
			return calculator.inPercent(true, 
					                    this.getAntrag().getFplan().getItem_13().getZuwCosts(), 
					                    getSummeAusgabe_1(9) + getSummeUmlage_2(9) ); 
		}
	}

	
	public double getAusgaben_k1() { if (isPauschalisierung()) { return 0; } else { return getSummeAusgabe_1(10); } }	
	public double getUmlagen_k2() { if (isPauschalisierung()) { return 0; } else { return getSummeUmlage_2(10); } }
	public double getUmlagen_k2_ohne_ruecksicht_auf_pauschalisierung() { return getSummeUmlage_2(10); }
	public double getSumme_k3() { if (isPauschalisierung()) { return 0; } else { return getSummeAusgabe_1(10) + getSummeUmlage_2(10); } }	
	public double getAusgaben_Zuwend_k4(){ return this.getAntrag().getFplan().getItem_14().getZuwCosts(); }
	public double getAusgaben_Abweichung_k5() { 
		if (isPauschalisierung()) { return 0; }
		else { 
			return calculator.inPercent(true, 
				                        this.getAntrag().getFplan().getItem_14().getZuwCosts(), 
				                        getSummeAusgabe_1(10) + getSummeUmlage_2(10) ); 
		}
	}
		

	public double getAusgaben_l1() { return getSummeAusgabe_1(11); }	
	public double getUmlagen_l2() { return getSummeUmlage_2(11); }
	public double getSumme_l3() { return getSummeAusgabe_1(11) + getSummeUmlage_2(11); }
	public double getAusgaben_Zuwend_l4(){ return this.getAntrag().getFplan().getItem_15().getZuwCosts(); }
	public double getAusgaben_Abweichung_l5() { 
		return calculator.inPercent(true, 
			                        this.getAntrag().getFplan().getItem_15().getZuwCosts(), 
			                        getSummeAusgabe_1(11) + getSummeUmlage_2(11) ); 
	}
		

	public double getAusgaben_m1() { return getSummeAusgabe_1(12); }	
	public double getUmlagen_m2() { return getSummeUmlage_2(12); }
	public double getSumme_m3() { return getSummeAusgabe_1(12) + getSummeUmlage_2(12); }
	public double getAusgaben_Zuwend_m4(){ return this.getAntrag().getFplan().getItem_16().getZuwCosts(); }
	public double getAusgaben_Abweichung_m5() { 
		return calculator.inPercent(true, 
			                        this.getAntrag().getFplan().getItem_16().getZuwCosts(), 
			                        getSummeAusgabe_1(12) + getSummeUmlage_2(12) ); 
	}	

	
	public double getAusgaben_n1() { return getSummeAusgabe_1(13); }	
	public double getUmlagen_n2() { return getSummeUmlage_2(13); }
	public double getSumme_n3() { return getSummeAusgabe_1(13) + getSummeUmlage_2(13); }
	public double getAusgaben_Zuwend_n4(){ return this.getAntrag().getFplan().getItem_17().getZuwCosts(); }
	public double getAusgaben_Abweichung_n5() { 
		return calculator.inPercent(true, 
			                        this.getAntrag().getFplan().getItem_17().getZuwCosts(), 
			                        getSummeAusgabe_1(13) + getSummeUmlage_2(13) ); 
	}
		

	public double getAusgaben_o1() { return getSummeAusgabe_1(14); }	
	public double getUmlagen_o2() { return getSummeUmlage_2(14); }
	public double getSumme_o3() { return getSummeAusgabe_1(14) + getSummeUmlage_2(14); }
	public double getAusgaben_Zuwend_o4(){ return this.getAntrag().getFplan().getItem_18().getZuwCosts(); }
	public double getAusgaben_Abweichung_o5() { 
		return calculator.inPercent(true, 
			                        this.getAntrag().getFplan().getItem_18().getZuwCosts(), 
			                        getSummeAusgabe_1(14) + getSummeUmlage_2(14) ); 
	}
		

	public double getAusgaben_p1() { return getSummeAusgabe_1(15); }	
	public double getUmlagen_p2() { return getSummeUmlage_2(15); }
	public double getSumme_p3() { return getSummeAusgabe_1(15) + getSummeUmlage_2(15); }
	public double getAusgaben_Zuwend_p4(){ return this.getAntrag().getFplan().getItem_19().getZuwCosts(); }
	public double getAusgaben_Abweichung_p5() { 
		return calculator.inPercent(true, 
			                        this.getAntrag().getFplan().getItem_19().getZuwCosts(), 
			                        getSummeAusgabe_1(15) + getSummeUmlage_2(15) ); 
	}
		

	/**
	 * Section 1 covers types 0, 1 and 2. A fresh set is built on each call, and the capacity and
	 * load factor only size the table.
	 */
	public double getAusgabenSumme_11(){ 
		HashSet<Integer> types = new HashSet<Integer>(3,1.0f);
		types.add(0);
		types.add(1);
		types.add(2);
		return this.getSummeAusgabe_1(types);
	}
	
	public double getUmlagenSumme_12(){
		HashSet<Integer> types = new HashSet<Integer>(3,1.0f);
		types.add(0);
		types.add(1);
		types.add(2);
	    return this.getSummeUmlage_2(types);
	}
	
	public double getSummeSumme_13(){
		HashSet<Integer> types = new HashSet<Integer>(3,1.0f);
		types.add(0);
		types.add(1);
		types.add(2);
		return this.getSummeUmlage_2(types)+this.getSummeAusgabe_1(types);
	}
	
	public double getAusgaben_ZuwendSumme_14(){
		FinanzierungsplanAbrechnung fplan = this.getAntrag().getFplan();
		return fplan.getItem_0().getZuwCosts()
			 + fplan.getItem_1().getZuwCosts()
			 + fplan.getItem_2().getZuwCosts();
	}
		
	public double getAusgaben_AbweichungSumme_15(){
		FinanzierungsplanAbrechnung fplan = this.getAntrag().getFplan();
		HashSet<Integer> types = new HashSet<Integer>(3,1.0f);
		types.add(0);
		types.add(1);
		types.add(2);
		return calculator.inPercent(true,
				                  fplan.getItem_0().getZuwCosts()
				                + fplan.getItem_1().getZuwCosts()
				                + fplan.getItem_2().getZuwCosts(),
				                getSummeAusgabe_1(types) + getSummeUmlage_2(types));
	}
	

	/**
	 * Section 2 covers types 3 to 7 plus 16. Unlike the flat-rate bases, type 3 is always included
	 * here.
	 */
	public double getAusgabenSumme_21(){ 
		HashSet<Integer> types = new HashSet<Integer>(6,1.0f);
		types.add(3);
		types.add(4);
		types.add(5);
		types.add(6);
		types.add(7);		
		types.add(16);  // Efre
		return this.getSummeAusgabe_1(types);		
	}
	
	public double getUmlagenSumme_22(){ 
		HashSet<Integer> types = new HashSet<Integer>(6,1.0f);
		types.add(3);
		types.add(4);
		types.add(5);
		types.add(6);
		types.add(7);		
		types.add(16); // Efre
		return this.getSummeUmlage_2(types);		
	}
	
	public double getSummeSumme_23(){ 
		HashSet<Integer> types = new HashSet<Integer>(6,1.0f);
		types.add(3);
		types.add(4);
		types.add(5);
		types.add(6);
		types.add(7);		
		types.add(16); // Efre
		return this.getSummeUmlage_2(types) + this.getSummeAusgabe_1(types);
	}
	
	/**
	 * The planned side of section 2 adds plan items 3 to 11 and the Efre item. This matches how
	 * rows d to h and Efre map to items.
	 */
	public double getAusgaben_ZuwendSumme_24(){
		FinanzierungsplanAbrechnung fplan = this.getAntrag().getFplan();
		return fplan.getItem_3().getZuwCosts()
			 + fplan.getItem_4().getZuwCosts()
			 + fplan.getItem_5().getZuwCosts()
			 + fplan.getItem_6().getZuwCosts()
			 + fplan.getItem_7().getZuwCosts()
		     + fplan.getItem_8().getZuwCosts()
			 + fplan.getItem_9().getZuwCosts()
			 + fplan.getItem_10().getZuwCosts()
			 + fplan.getItem_11().getZuwCosts()
			 + fplan.getItem_Efre().getZuwCosts();
	}
	
	/**
	 * The actual side uses the same six type codes as getAusgabenSumme_21 and getUmlagenSumme_22.
	 */
	public double getAusgaben_AbweichungSumme_25(){
		HashSet<Integer> types = new HashSet<Integer>();
		types.add(3);
		types.add(4);
		types.add(5);
		types.add(6);
		types.add(7);
		types.add(16); //Efre
		FinanzierungsplanAbrechnung fplan = this.getAntrag().getFplan();
		double all = fplan.getItem_3().getZuwCosts()
		 + fplan.getItem_4().getZuwCosts()
		 + fplan.getItem_5().getZuwCosts()
		 + fplan.getItem_6().getZuwCosts()
		 + fplan.getItem_7().getZuwCosts()
	     + fplan.getItem_8().getZuwCosts()
		 + fplan.getItem_9().getZuwCosts()
		 + fplan.getItem_10().getZuwCosts()
		 + fplan.getItem_11().getZuwCosts()
		 + fplan.getItem_Efre().getZuwCosts();
		return calculator.inPercent(true, all, getSummeAusgabe_1(types) + getSummeUmlage_2(types)); 
	}
	

		
	/**
	 * In flat-rate mode, section 3 expenses become the percentage of the base types 0, 1, 2, 4 to
	 * 7 and 11 to 15, with type 3 only when the cutoff rule allows it. Otherwise it is the plain
	 * sum of types 8, 9 and 10.
	 */
	public double getAusgabenSumme_31(){
		if (this.isPauschalisierung()){
			HashSet<Integer> types = new HashSet<Integer>(13,1.0f);
			types.add(0);
			types.add(1);
			types.add(2);
			// Type 3 joins the base only when the decision date is before the cutoff. Otherwise
			// type 3 is left out of the flat rate.
			if (this.includeFremdleistungen_2_1_in_Pauschale()) { types.add(3); }
			types.add(4);
			types.add(5);
			types.add(6);
			types.add(7);
			types.add(11);
			types.add(12);
			types.add(13);
			types.add(14);
			types.add(15);
			double all = this.getSummeAusgabe_1(types);
			// The division by 100.0d keeps the rate in floating point. For example, a rate of 15
			// and a base of 2000 give 0.15 × 2000 = 300.
			double prozentsatz = (double)this.getAntrag().getFinanzierungsplan().getSweepingAdministrativeCostsValue();
		    return (prozentsatz/100.0d)*all;
		} else {
			HashSet<Integer> types = new HashSet<Integer>(3,1.0f);
			types.add(8);
			types.add(9);
			types.add(10);
			return getSummeAusgabe_1(types);
		}
	}
	
	
	/**
	 * Uses the same base and rate as getAusgabenSumme_31 but over VN2 allocations. It also shares
	 * the non-flat-rate fallback to types 8, 9 and 10.
	 */
	public double getUmlagenSumme_32(){
		if (this.isPauschalisierung()){
			HashSet<Integer> types = new HashSet<Integer>();
			types.add(0);
			types.add(1);
			types.add(2);
			if (this.includeFremdleistungen_2_1_in_Pauschale()) { types.add(3); }
			types.add(4);
			types.add(5);
			types.add(6);
			types.add(7);
			types.add(11);
			types.add(12);
			types.add(13);
			types.add(14);
			types.add(15);
			double prozente = (double)this.getAntrag().getFinanzierungsplan().getSweepingAdministrativeCostsValue();
		    return (prozente/100.0d)*getSummeUmlage_2(types);			
		} else {
			HashSet<Integer> types = new HashSet<Integer>(3,1.0f);
			types.add(8);
			types.add(9);
			types.add(10);
			return getSummeUmlage_2(types);
		}
	}

	
	/**
	 * The flat rate is applied to the combined expense and allocation base. For example, 1000 +
	 * 500 at 10 gives 150. The non-flat-rate branch adds the actual types 8, 9 and 10.
	 */
	public double getSummeSumme_33(){
		if (this.isPauschalisierung()){
			HashSet<Integer> types = new HashSet<Integer>(12,1.0f);
			types.add(0);
			types.add(1);
			types.add(2);
			if (this.includeFremdleistungen_2_1_in_Pauschale()) { types.add(3); }
			types.add(4);
			types.add(5);
			types.add(6);
			types.add(7);
			types.add(11);
			types.add(12);
			types.add(13);
			types.add(14);
			types.add(15);
			double all = getSummeUmlage_2(types)+this.getSummeAusgabe_1(types);
		    double prozentsatz = (double)this.getAntrag().getFinanzierungsplan().getSweepingAdministrativeCostsValue();
		    return (prozentsatz/100.0d)*all;		
		} else {
			HashSet<Integer> types = new HashSet<Integer>(3,1.0f);
			types.add(8);
			types.add(9);
			types.add(10);
			return getSummeAusgabe_1(types) + getSummeUmlage_2(types);	
		}
	}
		

	/**
	 * The planned section 3 adds plan items 12 to 14 and the planned flat rate. That planned flat
	 * rate is 0 when flat-rate mode is off.
	 */
	public double getAusgaben_ZuwendSumme_34(){
		FinanzierungsplanAbrechnung fplan = this.getAntrag().getFplan();
		return fplan.getItem_12().getZuwCosts()
			 + fplan.getItem_13().getZuwCosts()
			 + fplan.getItem_14().getZuwCosts()
			 + getGeplanteVerwaltungsKostenPauschaleGesamtZeitraum();			 
	}
	
	public double getAusgaben_AbweichungSumme_35(){
		FinanzierungsplanAbrechnung fplan = this.getAntrag().getFplan();
		double ausgabenZuwendungsfaehig = fplan.getItem_12().getZuwCosts()
										+ fplan.getItem_13().getZuwCosts()
										+ fplan.getItem_14().getZuwCosts()
										+ getGeplanteVerwaltungsKostenPauschaleGesamtZeitraum();
		// In flat-rate mode the actual value is only the computed flat rate over costs. The
		// planned side still contains items 12 to 14.
		if (this.isPauschalisierung()) { return calculator.inPercent(true, ausgabenZuwendungsfaehig, getVerwaltungsKostenPauschaleZwFaehigKosten()); }
		else {			
			HashSet<Integer> types = new HashSet<Integer>(3,1.0f);
			types.add(8);
			types.add(9);
			types.add(10);
		    double basis = getSummeAusgabe_1(types) + getSummeUmlage_2(types);
		    return calculator.inPercent(true, ausgabenZuwendungsfaehig, basis);			
		}
	}
	
		
	/**
	 * Section 4 covers types 11 to 15, with no dependence on flat-rate mode. Its planned side uses
	 * plan items 15 to 19.
	 */
	public double getAusgabenSumme_41(){
		HashSet<Integer> types = new HashSet<Integer>();
		types.add(11);
		types.add(12);
		types.add(13);
		types.add(14);
		types.add(15);
		return this.getSummeAusgabe_1(types);
	}

	public double getUmlagenSumme_42(){
		HashSet<Integer> types = new HashSet<Integer>();
		types.add(11);
		types.add(12);
		types.add(13);
		types.add(14);
		types.add(15);
		return this.getSummeUmlage_2(types);
	}

	
	public double getSummeSumme_43(){
		HashSet<Integer> types = new HashSet<Integer>();
		types.add(11);
		types.add(12);
		types.add(13);
		types.add(14);
		types.add(15);
		return this.getSummeAusgabe_1(types) + this.getSummeUmlage_2(types);
	}
	
	public double getAusgaben_ZuwendSumme_44(){
		FinanzierungsplanAbrechnung fplan = this.getAntrag().getFplan();
		return fplan.getItem_15().getZuwCosts()
			 + fplan.getItem_16().getZuwCosts()
			 + fplan.getItem_17().getZuwCosts()
			 + fplan.getItem_18().getZuwCosts()
			 + fplan.getItem_19().getZuwCosts();
	}
	
	public double getAusgaben_AbweichungSumme_45(){
		FinanzierungsplanAbrechnung fplan = this.getAntrag().getFplan();
		double all = fplan.getItem_15().getZuwCosts()
		 		   + fplan.getItem_16().getZuwCosts()
		 		   + fplan.getItem_17().getZuwCosts()
		 		   + fplan.getItem_18().getZuwCosts()
		 		   + fplan.getItem_19().getZuwCosts();
		HashSet<Integer> types = new HashSet<Integer>(5,1.0f);
		types.add(11);
		types.add(12);
		types.add(13);
		types.add(14);
		types.add(15);
		return calculator.inPercent(true, all, getSummeAusgabe_1(types) + getSummeUmlage_2(types));
	}	
	



	/**
	 * The direct sum starts from types 0, 1, 2 and 4 to 7. Types 11 to 15 never enter this direct
	 * sum, in either branch.
	 */
	public double getAusgabenSumme1_3_1(){
		HashSet<Integer> types = new HashSet<Integer>();
		types.add(0);
		types.add(1);
		types.add(2);
		types.add(4);
		types.add(5);
		types.add(6);
		types.add(7);
		// The copy is taken before types 3 and 16 are added below. Adding them earlier would put
		// 16, and type 3 regardless of the cutoff rule, into the flat-rate base.
		if (this.isPauschalisierung()){
			HashSet<Integer> typesPauschal = new HashSet<Integer>(13,1.0f);
			typesPauschal.addAll(types);
			typesPauschal.add(11);
			typesPauschal.add(12);
			typesPauschal.add(13);
			typesPauschal.add(14);
			typesPauschal.add(15);
			if (this.includeFremdleistungen_2_1_in_Pauschale()) { typesPauschal.add(3); }
			double prozentsatz = (double)this.getAntrag().getFinanzierungsplan().getSweepingAdministrativeCostsValue();
		    double pauschale = (prozentsatz/100.0d)*getSummeAusgabe_1(typesPauschal);
		    // After the percentage is computed, types 3 and 16 are counted directly. With base
		    // 1000, rate 10 and direct sum 1200, the result is 1200 + 100 = 1300.
		    types.add(3);
			types.add(16);
		    return getSummeAusgabe_1(types) + pauschale;
		} else {
			// Without a flat rate, types 3, 8, 9, 10 and 16 are summed as actual amounts on top of
			// the shared starting set.
			types.add(3);
			types.add(8);
			types.add(9);
			types.add(10);
			types.add(16);
			return getSummeAusgabe_1(types);
		}
	}
	
	

	/**
	 * Mirrors getAusgabenSumme1_3_1 for VN2 allocations, with the same copy-before-add order for
	 * types 3 and 16.
	 */
	public double getUmlagenSumme1_3_2(){
		HashSet<Integer> types = new HashSet<Integer>();
		types.add(0);
		types.add(1);
		types.add(2);
		types.add(4);
		types.add(5);
		types.add(6);
		types.add(7);
		if (this.isPauschalisierung()){
			HashSet<Integer> typesPauschal = new HashSet<Integer>();
			typesPauschal.addAll(types);
			if (this.includeFremdleistungen_2_1_in_Pauschale()) { typesPauschal.add(3); }
			typesPauschal.add(11);
			typesPauschal.add(12);
			typesPauschal.add(13);
			typesPauschal.add(14);
			typesPauschal.add(15);			
			double prozente = (double)this.getAntrag().getFinanzierungsplan().getSweepingAdministrativeCostsValue();
		    double pauschale = (prozente/100.0d)*getSummeUmlage_2(typesPauschal);
		    types.add(3);
			types.add(16);
		    return getSummeUmlage_2(types) + pauschale;
		} else {
		    types.add(3);
			types.add(8);
			types.add(9);
			types.add(10);
			types.add(16);
			return getSummeUmlage_2(types);
		}
	}
	
	

	
	/**
	 * Combines expenses and allocations in both the flat-rate base and the direct sum. The
	 * ordering rule around the copy still applies.
	 */
	public double getSummeSumme1_3_3(){
		HashSet<Integer> types = new HashSet<Integer>();
		types.add(0);
		types.add(1);
		types.add(2);
		types.add(4);
		types.add(5);
		types.add(6);
		types.add(7);
		if (this.isPauschalisierung()){
			HashSet<Integer> typesPauschal = new HashSet<Integer>();
			typesPauschal.addAll(types);
			if (this.includeFremdleistungen_2_1_in_Pauschale()) { typesPauschal.add(3); }
			typesPauschal.add(11);
			typesPauschal.add(12);
			typesPauschal.add(13);
			typesPauschal.add(14);
			typesPauschal.add(15);			
			double all = getSummeUmlage_2(typesPauschal)+getSummeAusgabe_1(typesPauschal);
			double prozentsatz = (double)this.getAntrag().getFinanzierungsplan().getSweepingAdministrativeCostsValue();
		    double pauschale = (prozentsatz/100.0d)*all;
		    types.add(3);
			types.add(16);
		    return getSummeUmlage_2(types) + getSummeAusgabe_1(types) + pauschale;
		} else {
		    types.add(3);
			types.add(8);
			types.add(9);
			types.add(10);
			types.add(16);
			return getSummeUmlage_2(types) + getSummeAusgabe_1(types);
		}
	}
	


	
	/**
	 * The planned side adds plan items 0 to 14, the Efre item and the planned flat rate. The flat
	 * rate is included only in flat-rate mode.
	 */
	public double getAusgaben_ZuwendSumme3_1_4(){
		FinanzierungsplanAbrechnung fplan = this.getAntrag().getFplan();
		return fplan.getItem_0().getZuwCosts()
			 + fplan.getItem_1().getZuwCosts()
			 + fplan.getItem_2().getZuwCosts()
			 + fplan.getItem_3().getZuwCosts()
			 + fplan.getItem_4().getZuwCosts()
			 + fplan.getItem_5().getZuwCosts()
			 + fplan.getItem_6().getZuwCosts()
			 + fplan.getItem_7().getZuwCosts()
			 + fplan.getItem_8().getZuwCosts()
			 + fplan.getItem_9().getZuwCosts()
			 + fplan.getItem_10().getZuwCosts()
			 + fplan.getItem_11().getZuwCosts()
			 + fplan.getItem_Efre().getZuwCosts()
			 + fplan.getItem_12().getZuwCosts()
			 + fplan.getItem_13().getZuwCosts()
			 + fplan.getItem_14().getZuwCosts()
			 + getGeplanteVerwaltungsKostenPauschaleGesamtZeitraum();
	}	
	
	
	/**
	 * The planned basis repeats the item list from getAusgaben_ZuwendSumme3_1_5. Both must be kept
	 * in step if items change.
	 */
	public double getAusgaben_AbweichungSumme3_1_5(){
		FinanzierungsplanAbrechnung fplan = this.getAntrag().getFplan();
		double basis = fplan.getItem_0().getZuwCosts()
					 + fplan.getItem_1().getZuwCosts()
					 + fplan.getItem_2().getZuwCosts()
					 + fplan.getItem_3().getZuwCosts()
					 + fplan.getItem_4().getZuwCosts()
					 + fplan.getItem_5().getZuwCosts()
					 + fplan.getItem_6().getZuwCosts()
					 + fplan.getItem_7().getZuwCosts()
					 + fplan.getItem_8().getZuwCosts()
					 + fplan.getItem_9().getZuwCosts()
					 + fplan.getItem_10().getZuwCosts()
					 + fplan.getItem_11().getZuwCosts()
					 + fplan.getItem_Efre().getZuwCosts()
					 + fplan.getItem_12().getZuwCosts()
					 + fplan.getItem_13().getZuwCosts()
					 + fplan.getItem_14().getZuwCosts()
					 + getGeplanteVerwaltungsKostenPauschaleGesamtZeitraum();
		double anteil;
		HashSet<Integer> types = new HashSet<Integer>();
		types.add(0);
		types.add(1);
		types.add(2);
		types.add(3);
		types.add(4);
		types.add(5);
		types.add(6);
		types.add(7);
		// Here type 3 is already in the copied set. It is removed from the base only when the
		// cutoff rule excludes it, while the direct sum always keeps it.
		if (this.isPauschalisierung()){
			HashSet<Integer> typesPauschal = new HashSet<Integer>(12,1.0f);
			typesPauschal.addAll(types);
			if (!this.includeFremdleistungen_2_1_in_Pauschale()) { typesPauschal.remove(3); }
			typesPauschal.add(11);
			typesPauschal.add(12);
			typesPauschal.add(13);
			typesPauschal.add(14);
			typesPauschal.add(15);
			double all = getSummeUmlage_2(typesPauschal)+getSummeAusgabe_1(typesPauschal);
			double prozentsatz = (double)this.getAntrag().getFinanzierungsplan().getSweepingAdministrativeCostsValue();
		    double pauschale = (prozentsatz/100.0d)*all;
		    // Type 16 is added after the copy, so Efre is counted directly and never inflates the
		    // flat rate.
		    types.add(16);
			anteil = getSummeAusgabe_1(types) + getSummeUmlage_2(types) + pauschale;			
		} else {
		    types.add(8);
			types.add(9);
			types.add(10);
			types.add(16);
			anteil = getSummeAusgabe_1(types) + getSummeUmlage_2(types);
		}
		return calculator.inPercent(true, basis, anteil);
	}
	
	
	
	/**
	 * Both tax parts are whatever was last set through the setters, or 0 if they were never set.
	 * Nothing in this class computes them.
	 */
	public double getSummeSumme_UST_3(){ 
	   return ausgabenSumme_UST_1 + umlagenSumme_UST_2;
	}
	
	/**
	 * The planned tax comes from getGst_41() of the settlement plan, not from a numbered item.
	 */
	public double getAusgaben_ZuwendSumme_UST_4(){ 
		return this.getAntrag().getFplan().getGst_41();
	}
	
	public double getAusgaben_AbweichungSumme_UST_5(){
		return calculator.inPercent(true, 
				                    this.getAntrag().getFplan().getGst_41(),
				                    ausgabenSumme_UST_1 + umlagenSumme_UST_2);
	}
	
	/**
	 * The base holds types 0, 1, 2, 4 to 7 and 11 to 15, plus type 3 when the cutoff rule allows.
	 * The capacity argument only sizes the set.
	 */
	public double getAusgabenSummeGesamt_1(){
		HashSet<Integer> types = new HashSet<Integer>(17,1.0f);
		types.add(0);
		types.add(1);
		types.add(2);
		if (this.includeFremdleistungen_2_1_in_Pauschale()) { types.add(3); }
		types.add(4);
		types.add(5);
		types.add(6);
		types.add(7);
		types.add(11);
		types.add(12);
		types.add(13);
		types.add(14);
		types.add(15);
		double result;
		if (this.isPauschalisierung()){
			result = this.getSummeAusgabe_1(types);
			double prozentsatz = (double)this.getAntrag().getFinanzierungsplan().getSweepingAdministrativeCostsValue();
		    // Adding the rate to the base itself scales it by (1 + rate/100). For example, 1000 at
		    // rate 15 becomes 1150.
		    result += (prozentsatz/100.0d)*result;
		    result += this.getSummeAusgabe_1(16);
		    // When type 3 was kept out of the base, it is added here at its plain value. This way
		    // type 3 is counted exactly once in either case.
		    if (!this.includeFremdleistungen_2_1_in_Pauschale()) { result += this.getSummeAusgabe_1(3); }
		} else {
			// Without a flat rate, type 3 must still be counted once. When the cutoff rule already
			// added it, the set ignores the duplicate.
			if (!this.includeFremdleistungen_2_1_in_Pauschale()) { types.add(3); }
			types.add(8);
			types.add(9);
			types.add(10);
			types.add(16);
			result = this.getSummeAusgabe_1(types);
		}	
		// The tax part is added last in both branches, so it is never part of the flat-rate base.
		result += ausgabenSumme_UST_1;
		return result;
	}
	
	/**
	 * Same structure as getAusgabenSummeGesamt_1, but over VN2 allocations, with the allocation
	 * tax added last.
	 */
	public double getUmlagenSummeGesamt_2(){	
		HashSet<Integer> types = new HashSet<Integer>();
		types.add(0);
		types.add(1);
		types.add(2);
		if (this.includeFremdleistungen_2_1_in_Pauschale()) { types.add(3); }
		types.add(4);
		types.add(5);
		types.add(6);
		types.add(7);
		types.add(11);
		types.add(12);
		types.add(13);
		types.add(14);
		types.add(15);
		double result;
		if (this.isPauschalisierung()){
			result = this.getSummeUmlage_2(types);
			double prozentsatz = (double)this.getAntrag().getFinanzierungsplan().getSweepingAdministrativeCostsValue();
		    result += (prozentsatz/100.0d)*result;
		    result += this.getSummeUmlage_2(16);
		    if (!this.includeFremdleistungen_2_1_in_Pauschale()) { result += this.getSummeUmlage_2(3); }
		} else {
			if (!this.includeFremdleistungen_2_1_in_Pauschale()) { types.add(3); }
			types.add(8);
			types.add(9);
			types.add(10);
			types.add(16);
			result = this.getSummeUmlage_2(types);
		}
		result += umlagenSumme_UST_2;
		return result;	
	}
	
	
	/**
	 * @return the sum of table 2 excluding the pauschale and the USt
	 */
	public double getUmlagenSummeGesamt_OhnePauschaleUndUSt(){
		// Sums allocations of every type 0 to 16 whatever the flat-rate mode. No percentage and no
		// tax field are added.
		HashSet<Integer> types = new HashSet<Integer>();
		types.add(0);
		types.add(1);
		types.add(2);
		types.add(3);
		types.add(4);
		types.add(5);
		types.add(6);
		types.add(7);
		types.add(8);
		types.add(9);
		types.add(10);
		types.add(11);
		types.add(12);
		types.add(13);
		types.add(14);
		types.add(15);
		types.add(16);
		
		
		return this.getSummeUmlage_2(types);
	}
	
	
	/**
	 * @return the sum of ausgaben (VN1) and umlagen (VN2) plus USt 
	 */
	public double getSummeSummeGesamt_3(){
		// Same structure as the expense and allocation grand totals, applied to their combined
		// sums. Both tax parts are added at the end.
		HashSet<Integer> types = new HashSet<Integer>(12,1.0f);
		types.add(0);
		types.add(1);
		types.add(2);
		if (this.includeFremdleistungen_2_1_in_Pauschale()) { types.add(3); }
		types.add(4);
		types.add(5);
		types.add(6);
		types.add(7);
		types.add(11);
		types.add(12);
		types.add(13);
		types.add(14);
		types.add(15);
		double result;
		if (this.isPauschalisierung()){
			result = getSummeUmlage_2(types) + getSummeAusgabe_1(types);
			double prozentsatz = (double)this.getAntrag().getFinanzierungsplan().getSweepingAdministrativeCostsValue();
		    result += (prozentsatz/100.0d)*result;
		    result += this.getSummeAusgabe_1(16) + this.getSummeUmlage_2(16);
		    // Type 3 of both lists is added directly when it was kept out of the base. Type 16 is
		    // always added after scaling.
		    if (!this.includeFremdleistungen_2_1_in_Pauschale()) { result += this.getSummeAusgabe_1(3) + this.getSummeUmlage_2(3); }
		} else {
			if (!this.includeFremdleistungen_2_1_in_Pauschale()) { types.add(3); }
			types.add(8);
			types.add(9);
			types.add(10);
			types.add(16);
			result = getSummeUmlage_2(types) + getSummeAusgabe_1(types);	
		}
		result += ausgabenSumme_UST_1 + umlagenSumme_UST_2;
		
		return result;
		
		
	}
		

	/**
	 * The planned grand total is sections 4, 1, 2 and 3 (including the planned flat rate) plus the
	 * planned tax.
	 */
	public double getAusgaben_ZuwendSummeGesamt_4(){
		FinanzierungsplanAbrechnung fplan = this.getAntrag().getFplan();
		return fplan.getItem_15().getZuwCosts()
			 + fplan.getItem_16().getZuwCosts()
			 + fplan.getItem_17().getZuwCosts()
			 + fplan.getItem_18().getZuwCosts()
			 + fplan.getItem_19().getZuwCosts()
		     + fplan.getItem_0().getZuwCosts()
			 + fplan.getItem_1().getZuwCosts()
			 + fplan.getItem_2().getZuwCosts()
			 + fplan.getItem_3().getZuwCosts()
			 + fplan.getItem_4().getZuwCosts()
			 + fplan.getItem_5().getZuwCosts()
			 + fplan.getItem_6().getZuwCosts()
			 + fplan.getItem_7().getZuwCosts()
			 + fplan.getItem_8().getZuwCosts()
			 + fplan.getItem_9().getZuwCosts()
			 + fplan.getItem_10().getZuwCosts()
			 + fplan.getItem_11().getZuwCosts()
			 + fplan.getItem_Efre().getZuwCosts()
			 + fplan.getItem_12().getZuwCosts()
			 + fplan.getItem_13().getZuwCosts()
			 + fplan.getItem_14().getZuwCosts()
			 + getGeplanteVerwaltungsKostenPauschaleGesamtZeitraum() 
			 + fplan.getGst_41();
	}
	
	
	/**
	 * Both sides are fully recomputed here, so this one call re-runs every list loop that the two
	 * totals need.
	 */
	public double getAusgaben_AbweichungSummeGesamt_5(){				
		return calculator.inPercent(true, 
			                        getAusgaben_ZuwendSummeGesamt_4(),
				                    getSummeSummeGesamt_3());
	}
	
	
	/**
	 * These setters are the only way the tax parts change. Set them before reading any total that
	 * includes tax, since totals are not stored.
	 */
	public double getAusgabenSumme_UST_1() { return ausgabenSumme_UST_1;	}
	public void setAusgabenSumme_UST_1(double ausgabenSumme_UST_1) { this.ausgabenSumme_UST_1 = ausgabenSumme_UST_1; }
	
	public double getUmlagenSumme_UST_2() { return umlagenSumme_UST_2; }
	public void setUmlagenSumme_UST_2(double umlagenSumme_UST_2) { this.umlagenSumme_UST_2 = umlagenSumme_UST_2; }
	

	/**
	 * Returns the amount of verwaltungskosten-pauschale based on the
	 * ausgaben (VN1) only. Fremdleistungen are included only if
	 * includeFremdleistungen_2_1_in_Pauschale() is true.
	 */
	public double getVerwaltungsKostenPauschaleZwFaehigAusgaben() {
		// Uses the same base set and rate as getAusgabenSumme_31, but returns 0 when flat-rate
		// mode is off instead of the actual types 8, 9 and 10.
		if (this.isPauschalisierung()) {
			HashSet<Integer> types = new HashSet<Integer>(13, 1.0f);
			types.add(0);
			types.add(1);
			types.add(2);
			if (this.includeFremdleistungen_2_1_in_Pauschale()) { types.add(3); }
			types.add(4);
			types.add(5);
			types.add(6);
			types.add(7);

			types.add(11);
			types.add(12);
			types.add(13);
			types.add(14);
			types.add(15);
			double all = getSummeAusgabe_1(types);
			double prozentsatz = (double) this.getAntrag()
					.getFinanzierungsplan().getSweepingAdministrativeCostsValue();
			return (prozentsatz / 100.0d) * all;
		} else {
			return 0d;
		}
	}
	
	
	
	
	
	/**
	 * Returns the amount of verwaltungskosten-pauschale based on the umlagen (VN2)
	 * only. Fremdleistungen are included only if
	 * includeFremdleistungen_2_1_in_Pauschale() is true.
	 */
	public double getVerwaltungsKostenPauschaleZwFaehigUmlagen() {
		// The base and rate are the same as getUmlagenSumme_32. Outside flat-rate mode it yields
		// 0.
		if (this.isPauschalisierung()) {
			HashSet<Integer> types = new HashSet<Integer>();
			types.add(0);
			types.add(1);
			types.add(2);
			if (this.includeFremdleistungen_2_1_in_Pauschale()) { types.add(3); }
			types.add(4);
			types.add(5);
			types.add(6);
			types.add(7);
			types.add(11);
			types.add(12);
			types.add(13);
			types.add(14);
			types.add(15);
			double prozente = (double) this.getAntrag()
					.getFinanzierungsplan().getSweepingAdministrativeCostsValue();			
			return (prozente / 100.0d) * getSummeUmlage_2(types);
		} else {
			return 0d;
		}
	}	
	


	
	/**
	 * Returns the amount of verwaltungskosten-pauschale based on the costs
	 * (ausgaben + umlagen)
	 * 
	 * @return 0, if no pauschalisierung applies, otherwise the amount of
	 *         verwaltungskosten-pauschale based on the costs.
	 */
	public double getVerwaltungsKostenPauschaleZwFaehigKosten() {
		// Applies the rate to the combined expense and allocation base. This is the actual
		// flat-rate value that getAusgaben_AbweichungSumme_35 and the plan-usage figure compare
		// with plan.
		if (this.isPauschalisierung()) {
			HashSet<Integer> types = new HashSet<Integer>(12, 1.0f);
			types.add(0);
			types.add(1);
			types.add(2);
			if (this.includeFremdleistungen_2_1_in_Pauschale()) { types.add(3); }
			types.add(4);
			types.add(5);
			types.add(6);
			types.add(7);
			types.add(11);
			types.add(12);
			types.add(13);
			types.add(14);
			types.add(15);
			double all = getSummeUmlage_2(types)
					+ getSummeAusgabe_1(types);
			double prozentsatz = (double) this.getAntrag()
					.getFinanzierungsplan()
					.getSweepingAdministrativeCostsValue();
			return (prozentsatz / 100.0d) * all;
		} else {
			return 0d;
		}
	}
	
	

	
	
	/**
	 * Returns the geplante Verwaltungskosten-Pauschale based on the
	 * zuwendungsfaehige costs of the financing plan.
	 */
	public double getGeplanteVerwaltungsKostenPauschaleGesamtZeitraum(){
		// The planned flat rate applies the same rate to plan items. Items 0 to 2, 4 to 11 and 15
		// to 19 are always in the base, while items 12 to 14 and the Efre item are always left
		// out.
		if (this.isPauschalisierung()) {
			FinanzierungsplanAbrechnung fplan = this.getAntrag().getFplan();
			double tmp = fplan.getItem_0().getZuwCosts()
					+ fplan.getItem_1().getZuwCosts()
					+ fplan.getItem_2().getZuwCosts()
					+ fplan.getItem_4().getZuwCosts()
					+ fplan.getItem_5().getZuwCosts()
					+ fplan.getItem_6().getZuwCosts()
					+ fplan.getItem_7().getZuwCosts()
					+ fplan.getItem_8().getZuwCosts()
					+ fplan.getItem_9().getZuwCosts()
					+ fplan.getItem_10().getZuwCosts()
					+ fplan.getItem_11().getZuwCosts()
					+ fplan.getItem_15().getZuwCosts()
					+ fplan.getItem_16().getZuwCosts()
					+ fplan.getItem_17().getZuwCosts()
					+ fplan.getItem_18().getZuwCosts()
					+ fplan.getItem_19().getZuwCosts();
			// Plan item 3 follows the same cutoff rule as type 3 in the actual base, so the
			// planned and actual flat rates stay comparable.
			if (this.includeFremdleistungen_2_1_in_Pauschale()) { tmp += fplan.getItem_3().getZuwCosts(); }
			double all = tmp;			
			double pauschale = (double) this.getAntrag()
					.getFinanzierungsplan()
					.getSweepingAdministrativeCostsValue();
			return (pauschale / 100.0d) * all;
		} else
			return 0d;		
	}
	
	/**
	 * Calculates the verwaltungskosten-pauschale-planausschoepfung.
	 */
	public double getPlanausschoepfungVerwaltungsKostenPauschaleGesamtZeitraum(){
		// Outside flat-rate mode both inputs are 0, so the result depends on how
		// calculator.inPercent treats a zero basis.
		return calculator.inPercent(true, 
    			                    this.getGeplanteVerwaltungsKostenPauschaleGesamtZeitraum(),
    			                    this.getVerwaltungsKostenPauschaleZwFaehigKosten());
	}
	

					
}
