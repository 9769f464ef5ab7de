/*
 * Builds the financing-plan figures for the interim and final use-of-funds reports from FPlanItem
 * entries held in the inherited mapKosten, keyed by PositionFinanzplan. setOriginal fills those
 * entries from the application's Finanzierungsplan, and the two migrate methods then derive
 * flat-rate entries from them, so both must run before the sums are read. Each getSumme_ method
 * picks a static position group by whether the residual-cost or the administrative flat rate is
 * on, and summe adds one of three amount fields over that group. retrievePositionen filters the
 * filled entries into PositionKosten for one of three report kinds.
 */
package de.renberel.esf.projektantrag.vnutil;

import com.obdelin.esf.projektantrag.BETRAGSART;
import com.obdelin.esf.projektantrag.PositionKosten;
import com.obdelin.esf.projektantrag.common.FPlanItem;
import com.obdelin.esf.projektantrag.finanzierung.Geldmittel;
import com.obdelin.esf.projektantrag.finanzierung.Zubehoer;
import com.obdelin.esf.projektantrag.zwischenverwendungsnachweis.PositionFinanzplan;

import de.renberel.esf.projektantrag.Antrag;
import de.renberel.esf.projektantrag.finanzierung.Ausgaben;
import de.renberel.esf.projektantrag.finanzierung.Finanzierungsplan;
import de.renberel.esf.projektantrag.finanzierung.Personalausgaben;
import de.renberel.esf.projektantrag.finanzierung.TeilnehmerLeistungen;
import de.renberel.esf.projektantrag.finanzierung.Verwaltungskosten;

import java.util.Collection;
import java.util.HashSet;
import java.util.TreeSet;

import org.apache.log4j.Logger;

/**
 * Hilfsklasse zum Rendern des Finanzierungsplanes im Zwischen- und Endverwendungsnachweis.
 */
public class FinanzierungsplanAbrechnung extends com.obdelin.esf.projektantrag.vnutil.FinanzierungsplanAbrechnung {
	
	/**
	 * The groups are static, filled once by the static initializer and shared by every instance.
	 * The getSumme_ methods and retrievePositionen read them directly without copying, so changing
	 * a group changes every report. Personal holds four positions, Ausstattung ten, Verwaltung six
	 * and Teilnehmer seven.
	 */
	private static Collection<PositionFinanzplan> COLL_PERSONAL = new HashSet<PositionFinanzplan>();
	private static Collection<PositionFinanzplan> COLL_AUSSTATTUNG = new HashSet<PositionFinanzplan>();
	private static Collection<PositionFinanzplan> COLL_VERWALTUNG = new HashSet<PositionFinanzplan>();
	private static Collection<PositionFinanzplan> COLL_TEILN = new HashSet<PositionFinanzplan>();

	// Positionengruppen, die in Zeile 41-43 zusammengefasst werden
	private static Collection<PositionFinanzplan> COLL_1_BIS_3 = new HashSet<PositionFinanzplan>();

	/**
	 * Same as COLL_1_BIS_3 but with the single VERW_PAUSCHAL entry in place of the six individual
	 * Verwaltung positions: four plus ten plus one gives fifteen members. Rows 41 to 43 use it
	 * while the administrative flat rate is on.
	 */
	private static Collection<PositionFinanzplan> COLL_1_BIS_3_VERW_PAUSCHALE = new HashSet<PositionFinanzplan>();

	/**
	 * Base for migrateVerwaltungsPauschale: Personal, Ausstattung without FREMD and EFRE, plus the
	 * seven Teilnehmer positions, nineteen in all. It holds neither the Verwaltung positions nor
	 * VERW_PAUSCHAL, so the flat rate never feeds into its own base.
	 */
	private static Collection<PositionFinanzplan> COLL_VERW_PAUSCHALE = new HashSet<PositionFinanzplan>();

	/**
	 * Only the two Bezüge positions of Personal. This is the base for migrateRestkostenPauschale,
	 * and while the residual-cost flat rate is on, retrievePositionen looks at these keys and no
	 * others.
	 */
	private static Collection<PositionFinanzplan> COLL_RK_PAUSCHALE = new HashSet<PositionFinanzplan>();
	
	/**
	 * Picks which of COLL_VN1, COLL_VN2 or COLL_VN3 retrievePositionen filters by.
	 */
	public enum VN_ART {
		VN1,VN2,VN3
	};

	/**
	 * Filter sets per report kind. A position may sit in more than one of them: VERW_SACH_E and
	 * the Ausstattung positions other than FREMD and VERBRAUCH are in both COLL_VN1 and COLL_VN2.
	 */
	private static Collection<PositionFinanzplan> COLL_VN1 = new HashSet<PositionFinanzplan>();
	private static Collection<PositionFinanzplan> COLL_VN2 = new HashSet<PositionFinanzplan>();
	private static Collection<PositionFinanzplan> COLL_VN3 = new HashSet<PositionFinanzplan>();
	
	private static Logger logger = Logger.getLogger(FinanzierungsplanAbrechnung.class);

	static {
		// Zusammengefasstes Personal
		COLL_PERSONAL.add(PositionFinanzplan.PERS_BEZUEGE_E);
		COLL_PERSONAL.add(PositionFinanzplan.PERS_BEZUEGE_P);
		COLL_PERSONAL.add(PositionFinanzplan.PERS_REISE_E);
		COLL_PERSONAL.add(PositionFinanzplan.PERS_REISE_P);

		// Zusammengefasste Ausstattung
		COLL_AUSSTATTUNG.add(PositionFinanzplan.FREMD);
		COLL_AUSSTATTUNG.add(PositionFinanzplan.VERBRAUCH);
		COLL_AUSSTATTUNG.add(PositionFinanzplan.MIETELEASING);
		COLL_AUSSTATTUNG.add(PositionFinanzplan.ABSCHREIBUNG);
		COLL_AUSSTATTUNG.add(PositionFinanzplan.LIZENZEN);
		COLL_AUSSTATTUNG.add(PositionFinanzplan.WERBUNG);
		COLL_AUSSTATTUNG.add(PositionFinanzplan.VERSICHERUNG);
		COLL_AUSSTATTUNG.add(PositionFinanzplan.GEBUEHR);
		COLL_AUSSTATTUNG.add(PositionFinanzplan.MIETE);
		COLL_AUSSTATTUNG.add(PositionFinanzplan.EFRE);

		// Zusammengefasste Verwaltung
		COLL_VERWALTUNG.add(PositionFinanzplan.VERW_REISE_E);
		COLL_VERWALTUNG.add(PositionFinanzplan.VERW_REISE_P);
		COLL_VERWALTUNG.add(PositionFinanzplan.VERW_BEZUEGE_E);
		COLL_VERWALTUNG.add(PositionFinanzplan.VERW_BEZUEGE_P);
		COLL_VERWALTUNG.add(PositionFinanzplan.VERW_SACH_E);
		COLL_VERWALTUNG.add(PositionFinanzplan.VERW_SACH_P);

		// The union groups are built only after their parts are filled above, because addAll
		// copies the members present at that moment; moving these lines upward would leave them
		// short. The three parts do not overlap, so COLL_1_BIS_3 ends with twenty members.
		COLL_1_BIS_3.addAll(COLL_PERSONAL);
		COLL_1_BIS_3.addAll(COLL_AUSSTATTUNG);
		COLL_1_BIS_3.addAll(COLL_VERWALTUNG);

		COLL_1_BIS_3_VERW_PAUSCHALE.addAll(COLL_PERSONAL);
		COLL_1_BIS_3_VERW_PAUSCHALE.addAll(COLL_AUSSTATTUNG);
		COLL_1_BIS_3_VERW_PAUSCHALE.add(PositionFinanzplan.VERW_PAUSCHAL);

		// Zusammengefasste Teilnehmer
		COLL_TEILN.add(PositionFinanzplan.TEILN_AUFW_E);
		COLL_TEILN.add(PositionFinanzplan.TEILN_AUFW_P);
		COLL_TEILN.add(PositionFinanzplan.TEILN_FAHRT_AUSW);
		COLL_TEILN.add(PositionFinanzplan.TEILN_FAHRT_TGL_E);
		COLL_TEILN.add(PositionFinanzplan.TEILN_FAHRT_TGL_P);
		COLL_TEILN.add(PositionFinanzplan.TEILN_KINDER);
		COLL_TEILN.add(PositionFinanzplan.TEILN_SOZIAL);

		// alle Posten, auf die eine prozentuale Verwaltungskostenpauschale
		// angewandt wird
		COLL_VERW_PAUSCHALE.addAll(COLL_PERSONAL);
		COLL_VERW_PAUSCHALE.addAll(COLL_AUSSTATTUNG);
		// The removals must follow the addAll of the Ausstattung group, otherwise FREMD and EFRE
		// would come back. Adding the Teilnehmer group afterwards is unaffected because it holds
		// neither.
		COLL_VERW_PAUSCHALE.remove(PositionFinanzplan.FREMD);
		COLL_VERW_PAUSCHALE.remove(PositionFinanzplan.EFRE);
		COLL_VERW_PAUSCHALE.addAll(COLL_TEILN);
		
		// alle Posten, die unter die Restkostenpauschale fallen
		COLL_RK_PAUSCHALE.add(PositionFinanzplan.PERS_BEZUEGE_E);
		COLL_RK_PAUSCHALE.add(PositionFinanzplan.PERS_BEZUEGE_P);
			
		// -----------
		
		COLL_VN1.add(PositionFinanzplan.PERS_BEZUEGE_E);
		// COLL_VN1 collects every _E position of the groups above, whose getZuwendung setOriginal
		// takes from the Einzel getters. It also holds all Ausstattung positions and the three
		// Teilnehmer positions without suffix, twenty members in all.
		COLL_VN1.add(PositionFinanzplan.PERS_REISE_E);
		COLL_VN1.addAll(COLL_AUSSTATTUNG);
		
		COLL_VN1.add(PositionFinanzplan.VERW_BEZUEGE_E);
		COLL_VN1.add(PositionFinanzplan.VERW_REISE_E);
		COLL_VN1.add(PositionFinanzplan.VERW_SACH_E);
		
		COLL_VN1.add(PositionFinanzplan.TEILN_AUFW_E);
		COLL_VN1.add(PositionFinanzplan.TEILN_FAHRT_AUSW);
		COLL_VN1.add(PositionFinanzplan.TEILN_FAHRT_TGL_E);
		COLL_VN1.add(PositionFinanzplan.TEILN_KINDER);
		COLL_VN1.add(PositionFinanzplan.TEILN_SOZIAL);
		
		// -----------
		
		COLL_VN2.addAll(COLL_AUSSTATTUNG);
		// After the add and the two removals COLL_VN2 holds MIETELEASING, ABSCHREIBUNG, LIZENZEN,
		// WERBUNG, VERSICHERUNG, GEBUEHR, MIETE, EFRE and VERW_SACH_E, nine members.
		COLL_VN2.add(PositionFinanzplan.VERW_SACH_E);
		COLL_VN2.remove(PositionFinanzplan.FREMD);
		COLL_VN2.remove(PositionFinanzplan.VERBRAUCH);
		
		// -----------
		
		COLL_VN3.add(PositionFinanzplan.PERS_BEZUEGE_P);
		// COLL_VN3 holds exactly the seven _P positions, whose getZuwendung setOriginal takes from
		// the Pauschal getters.
		COLL_VN3.add(PositionFinanzplan.PERS_REISE_P);
		COLL_VN3.add(PositionFinanzplan.VERW_BEZUEGE_P);
		COLL_VN3.add(PositionFinanzplan.VERW_REISE_P);
		COLL_VN3.add(PositionFinanzplan.VERW_SACH_P);
		COLL_VN3.add(PositionFinanzplan.TEILN_AUFW_P);
		COLL_VN3.add(PositionFinanzplan.TEILN_FAHRT_TGL_P);
	}

	/**
	 * Reads the flag from the application on every call, so toggling it on the Finanzierungsplan
	 * changes all sums at once without recomputation. getAntrag() must yield this package's
	 * Antrag, or the cast throws ClassCastException.
	 */
	private boolean isRestkostenpauschale() {
		return ((Antrag) getAntrag()).getFinanzierungsplan().isSweepingRestkosten();
	}

	/**
	 * Same live lookup for the administrative flat rate. Every method that checks both flags tests
	 * the residual-cost flag first, so that flag wins when both are on.
	 */
	private boolean isVerwaltungskostenpauschale() {
		return ((Antrag) getAntrag()).getFinanzierungsplan().isSweepingAdministrativeCosts();
	}
	
	/**
	 * Accessors 101 to 120 each map a fixed number to one PositionFinanzplan. The getter never
	 * returns null: a missing or null entry is replaced by a new FPlanItem. Merely reading a
	 * position therefore adds a key to mapKosten, which then makes retrievePositionen's empty-map
	 * test fail.
	 */
	public FPlanItem getItem_101() {
		FPlanItem item = mapKosten.get(PositionFinanzplan.PERS_BEZUEGE_E);
		if (item == null)
			mapKosten.put(PositionFinanzplan.PERS_BEZUEGE_E, new FPlanItem());
		return mapKosten.get(PositionFinanzplan.PERS_BEZUEGE_E);
	}

	public FPlanItem getItem_102() {
		FPlanItem item = mapKosten.get(PositionFinanzplan.PERS_BEZUEGE_P);
		if (item == null)
			mapKosten.put(PositionFinanzplan.PERS_BEZUEGE_P, new FPlanItem());
		return mapKosten.get(PositionFinanzplan.PERS_BEZUEGE_P);
	}

	public FPlanItem getItem_103() {
		FPlanItem item = mapKosten.get(PositionFinanzplan.VERW_BEZUEGE_E);
		if (item == null)
			mapKosten.put(PositionFinanzplan.VERW_BEZUEGE_E, new FPlanItem());
		return mapKosten.get(PositionFinanzplan.VERW_BEZUEGE_E);
	}

	public FPlanItem getItem_104() {
		FPlanItem item = mapKosten.get(PositionFinanzplan.VERW_BEZUEGE_P);
		if (item == null)
			mapKosten.put(PositionFinanzplan.VERW_BEZUEGE_P, new FPlanItem());
		return mapKosten.get(PositionFinanzplan.VERW_BEZUEGE_P);
	}

	public FPlanItem getItem_105() {
		FPlanItem item = mapKosten.get(PositionFinanzplan.VERW_SACH_E);
		if (item == null)
			mapKosten.put(PositionFinanzplan.VERW_SACH_E, new FPlanItem());
		return mapKosten.get(PositionFinanzplan.VERW_SACH_E);
	}

	public FPlanItem getItem_106() {
		FPlanItem item = mapKosten.get(PositionFinanzplan.VERW_SACH_P);
		if (item == null)
			mapKosten.put(PositionFinanzplan.VERW_SACH_P, new FPlanItem());
		return mapKosten.get(PositionFinanzplan.VERW_SACH_P);
	}

	public FPlanItem getItem_107() {
		FPlanItem item = mapKosten.get(PositionFinanzplan.PERS_REISE_E);
		if (item == null)
			mapKosten.put(PositionFinanzplan.PERS_REISE_E, new FPlanItem());
		return mapKosten.get(PositionFinanzplan.PERS_REISE_E);
	}

	public FPlanItem getItem_108() {
		FPlanItem item = mapKosten.get(PositionFinanzplan.PERS_REISE_P);
		if (item == null)
			mapKosten.put(PositionFinanzplan.PERS_REISE_P, new FPlanItem());
		return mapKosten.get(PositionFinanzplan.PERS_REISE_P);
	}

	public FPlanItem getItem_109() {
		FPlanItem item = mapKosten.get(PositionFinanzplan.VERW_REISE_E);
		if (item == null)
			mapKosten.put(PositionFinanzplan.VERW_REISE_E, new FPlanItem());
		return mapKosten.get(PositionFinanzplan.VERW_REISE_E);
	}

	public FPlanItem getItem_110() {
		FPlanItem item = mapKosten.get(PositionFinanzplan.VERW_REISE_P);
		if (item == null)
			mapKosten.put(PositionFinanzplan.VERW_REISE_P, new FPlanItem());
		return mapKosten.get(PositionFinanzplan.VERW_REISE_P);
	}

	public FPlanItem getItem_111() {
		FPlanItem item = mapKosten.get(PositionFinanzplan.TEILN_AUFW_E);
		if (item == null)
			mapKosten.put(PositionFinanzplan.TEILN_AUFW_E, new FPlanItem());
		return mapKosten.get(PositionFinanzplan.TEILN_AUFW_E);
	}

	public FPlanItem getItem_112() {
		FPlanItem item = mapKosten.get(PositionFinanzplan.TEILN_AUFW_P);
		if (item == null)
			mapKosten.put(PositionFinanzplan.TEILN_AUFW_P, new FPlanItem());
		return mapKosten.get(PositionFinanzplan.TEILN_AUFW_P);
	}

	public FPlanItem getItem_113() {
		FPlanItem item = mapKosten.get(PositionFinanzplan.TEILN_FAHRT_TGL_E);
		if (item == null)
			mapKosten.put(PositionFinanzplan.TEILN_FAHRT_TGL_E, new FPlanItem());
		return mapKosten.get(PositionFinanzplan.TEILN_FAHRT_TGL_E);
	}

	public FPlanItem getItem_114() {
		FPlanItem item = mapKosten.get(PositionFinanzplan.TEILN_FAHRT_TGL_P);
		if (item == null)
			mapKosten.put(PositionFinanzplan.TEILN_FAHRT_TGL_P, new FPlanItem());
		return mapKosten.get(PositionFinanzplan.TEILN_FAHRT_TGL_P);
	}

	public FPlanItem getItem_115() {
		FPlanItem item = mapKosten.get(PositionFinanzplan.MIETELEASING);
		if (item == null)
			mapKosten.put(PositionFinanzplan.MIETELEASING, new FPlanItem());
		return mapKosten.get(PositionFinanzplan.MIETELEASING);
	}

	public FPlanItem getItem_116() {
		FPlanItem item = mapKosten.get(PositionFinanzplan.ABSCHREIBUNG);
		if (item == null)
			mapKosten.put(PositionFinanzplan.ABSCHREIBUNG, new FPlanItem());
		return mapKosten.get(PositionFinanzplan.ABSCHREIBUNG);
	}

	public FPlanItem getItem_117() {
		FPlanItem item = mapKosten.get(PositionFinanzplan.LIZENZEN);
		if (item == null)
			mapKosten.put(PositionFinanzplan.LIZENZEN, new FPlanItem());
		return mapKosten.get(PositionFinanzplan.LIZENZEN);
	}

	public FPlanItem getItem_118() {
		FPlanItem item = mapKosten.get(PositionFinanzplan.WERBUNG);
		if (item == null)
			mapKosten.put(PositionFinanzplan.WERBUNG, new FPlanItem());
		return mapKosten.get(PositionFinanzplan.WERBUNG);
	}

	public FPlanItem getItem_119() {
		FPlanItem item = mapKosten.get(PositionFinanzplan.VERSICHERUNG);
		if (item == null)
			mapKosten.put(PositionFinanzplan.VERSICHERUNG, new FPlanItem());
		return mapKosten.get(PositionFinanzplan.VERSICHERUNG);
	}

	public FPlanItem getItem_120() {
		FPlanItem item = mapKosten.get(PositionFinanzplan.GEBUEHR);
		if (item == null)
			mapKosten.put(PositionFinanzplan.GEBUEHR, new FPlanItem());
		return mapKosten.get(PositionFinanzplan.GEBUEHR);
	}

	// /////////////// SETTER /////////////////////
	public void setItem_101(FPlanItem item) {
		// Stores the caller's object itself, null included. summe skips a null entry, and the
		// matching getter replaces it on its next call.
		mapKosten.put(PositionFinanzplan.PERS_BEZUEGE_E, item);
	}

	public void setItem_102(FPlanItem item) {
		mapKosten.put(PositionFinanzplan.PERS_BEZUEGE_P, item);
	}

	public void setItem_103(FPlanItem item) {
		mapKosten.put(PositionFinanzplan.VERW_BEZUEGE_E, item);
	}

	public void setItem_104(FPlanItem item) {
		mapKosten.put(PositionFinanzplan.VERW_BEZUEGE_P, item);
	}

	public void setItem_105(FPlanItem item) {
		mapKosten.put(PositionFinanzplan.VERW_SACH_E, item);
	}

	public void setItem_106(FPlanItem item) {
		mapKosten.put(PositionFinanzplan.VERW_SACH_P, item);
	}

	public void setItem_107(FPlanItem item) {
		mapKosten.put(PositionFinanzplan.PERS_REISE_E, item);
	}

	public void setItem_108(FPlanItem item) {
		mapKosten.put(PositionFinanzplan.PERS_REISE_P, item);
	}

	public void setItem_109(FPlanItem item) {
		mapKosten.put(PositionFinanzplan.VERW_REISE_E, item);
	}

	public void setItem_110(FPlanItem item) {
		mapKosten.put(PositionFinanzplan.VERW_REISE_P, item);
	}

	public void setItem_111(FPlanItem item) {
		mapKosten.put(PositionFinanzplan.TEILN_AUFW_E, item);
	}

	public void setItem_112(FPlanItem item) {
		mapKosten.put(PositionFinanzplan.TEILN_AUFW_P, item);
	}

	public void setItem_113(FPlanItem item) {
		mapKosten.put(PositionFinanzplan.TEILN_FAHRT_TGL_E, item);
	}

	public void setItem_114(FPlanItem item) {
		mapKosten.put(PositionFinanzplan.TEILN_FAHRT_TGL_P, item);
	}

	public void setItem_115(FPlanItem item) {
		mapKosten.put(PositionFinanzplan.MIETELEASING, item);
	}

	public void setItem_116(FPlanItem item) {
		mapKosten.put(PositionFinanzplan.ABSCHREIBUNG, item);
	}

	public void setItem_117(FPlanItem item) {
		mapKosten.put(PositionFinanzplan.LIZENZEN, item);
	}

	public void setItem_118(FPlanItem item) {
		mapKosten.put(PositionFinanzplan.WERBUNG, item);
	}

	public void setItem_119(FPlanItem item) {
		mapKosten.put(PositionFinanzplan.VERSICHERUNG, item);
	}

	public void setItem_120(FPlanItem item) {
		mapKosten.put(PositionFinanzplan.GEBUEHR, item);
	}

  @Override
  public double getSumme_11() {
  	// Suffixes 1, 2 and 3 pick the field that summe adds: getProjectCosts, getZuwCosts and
  	// getZuwendung. With the residual-cost flat rate only the two Bezüge positions count, so
  	// PERS_REISE_E and PERS_REISE_P drop out of row 1. For example, Bezüge 6000 and 4000 plus
  	// travel 500 give 10000 instead of 10500.
  	if(isRestkostenpauschale()) {
  		return summe(COLL_RK_PAUSCHALE, BETRAGSART.PROJEKTBEZOGEN);
  	}
    return summe(COLL_PERSONAL, BETRAGSART.PROJEKTBEZOGEN);
  }

  @Override
  public double getSumme_12() {
  	if(isRestkostenpauschale()) {
  		return summe(COLL_RK_PAUSCHALE, BETRAGSART.ZUWENDUNGSFAEHIG);
  	}
    return summe(COLL_PERSONAL, BETRAGSART.ZUWENDUNGSFAEHIG);
  }

  @Override
  public double getSumme_13() {
  	if(isRestkostenpauschale()) {
  		return summe(COLL_RK_PAUSCHALE, BETRAGSART.GESAMT);
  	}
    return summe(COLL_PERSONAL, BETRAGSART.GESAMT);
  }

  @Override
  public double getSumme_31() {
  	// Under the residual-cost flat rate the administration row is 0. Under the administrative flat
  	// rate it shows the single VERW_PAUSCHAL entry, as filled by setOriginal or
  	// migrateVerwaltungsPauschale; if neither has run, it holds whatever a fresh FPlanItem holds.
  	// Otherwise the six individual Verwaltung positions are summed.
  	if(isRestkostenpauschale()) {
			return 0;
  	}
  	if(isVerwaltungskostenpauschale()) {
  		return getItem_VerwPauschale().getProjectCosts();
  	}
    return summe(COLL_VERWALTUNG, BETRAGSART.PROJEKTBEZOGEN);
  }

  @Override
  public double getSumme_32() {
  	if(isRestkostenpauschale()) {
			return 0;
  	}
  	if(isVerwaltungskostenpauschale()) {
  		return getItem_VerwPauschale().getZuwCosts();
  	}
    return summe(COLL_VERWALTUNG, BETRAGSART.ZUWENDUNGSFAEHIG);
  }

  @Override
  public double getSumme_33() {
  	if(isRestkostenpauschale()) {
			return 0;
  	}
  	if(isVerwaltungskostenpauschale()) {
  		return getItem_VerwPauschale().getZuwendung();
  	}
    return summe(COLL_VERWALTUNG, BETRAGSART.GESAMT);
  }

  @Override
  public double getSumme_41() {
  	// Row 4 totals rows 1 to 3 through its own group rather than by adding getSumme_1x and
  	// getSumme_3x. Example: Personal 8000, Ausstattung 2000, individual Verwaltung 1200 and
  	// VERW_PAUSCHAL 900 give 11200 without a flat rate and 10900 with the administrative one. The
  	// individual Verwaltung entries stay in mapKosten but are not in COLL_1_BIS_3_VERW_PAUSCHALE.
  	if(isRestkostenpauschale()) {
  		return summe(COLL_RK_PAUSCHALE, BETRAGSART.PROJEKTBEZOGEN);
  	}
  	if(isVerwaltungskostenpauschale()) {
  		return summe(COLL_1_BIS_3_VERW_PAUSCHALE, BETRAGSART.PROJEKTBEZOGEN);
  	}
    return summe(COLL_1_BIS_3, BETRAGSART.PROJEKTBEZOGEN);
  }

  @Override
  public double getSumme_42() {
  	if(isRestkostenpauschale()) {
  		return summe(COLL_RK_PAUSCHALE, BETRAGSART.ZUWENDUNGSFAEHIG);
  	}
  	if(isVerwaltungskostenpauschale()) {
  		return summe(COLL_1_BIS_3_VERW_PAUSCHALE, BETRAGSART.ZUWENDUNGSFAEHIG);
  	}
    return summe(COLL_1_BIS_3, BETRAGSART.ZUWENDUNGSFAEHIG);
  }

  @Override
  public double getSumme_43() {
  	if(isRestkostenpauschale()) {
  		return summe(COLL_RK_PAUSCHALE, BETRAGSART.GESAMT);
  	}
  	if(isVerwaltungskostenpauschale()) {
  		return summe(COLL_1_BIS_3_VERW_PAUSCHALE, BETRAGSART.GESAMT);
  	}
    return summe(COLL_1_BIS_3, BETRAGSART.GESAMT);
  }

  @Override
  @Deprecated
  public double getSumme_51() {
    // Ignores both flat-rate flags and always adds getUsteuerProjekt() to the full twenty-position
    // group. Under a flat rate it therefore no longer matches getSumme_41 plus the same term.
    return calculator.sum(true, summe(COLL_1_BIS_3, BETRAGSART.PROJEKTBEZOGEN),
        getUsteuerProjekt());
  }

  @Override
  @Deprecated
  public double getSumme_52() {
    // Column 2 pairs the eligible sum with getGst_41(), which this class forces to 0 under the
    // residual-cost flat rate.
    return calculator.sum(true, summe(COLL_1_BIS_3, BETRAGSART.ZUWENDUNGSFAEHIG),
        getGst_41());
  }

  @Override
  @Deprecated
  public double getSumme_53() {
    return calculator.sum(true, summe(COLL_1_BIS_3, BETRAGSART.GESAMT), getGst_42());
  }

  @Override
  public double getSumme_61() {
  	// The seven Teilnehmer positions are left out entirely under the residual-cost flat rate, as
  	// are rows 2 and 3.
  	if(isRestkostenpauschale()) {
			return 0;
  	}
    return summe(COLL_TEILN, BETRAGSART.PROJEKTBEZOGEN);
  }

  @Override
  public double getSumme_62() {
  	if(isRestkostenpauschale()) {
			return 0;
  	}
    return summe(COLL_TEILN, BETRAGSART.ZUWENDUNGSFAEHIG);
  }

  @Override
  public double getSumme_63() {
  	if(isRestkostenpauschale()) {
			return 0;
  	}
    return summe(COLL_TEILN, BETRAGSART.GESAMT);
  }

  @Override
  public double getSumme_71() {
  	// Grand total. Under the residual-cost flat rate it is row 1 plus the RK_PAUSCHALE item's
  	// project costs, e.g. Bezüge 10000 and a stored rate of 1500 give 11500. That item is filled
  	// only by migrateRestkostenPauschale or setItem_RestkostenPauschale. This branch does not pass
  	// through calculator.round, unlike the two below.
  	if(isRestkostenpauschale()) {
  		return calculator.sum(true, getSumme_11(), getItem_RestkostenPauschale()
  	                  .getProjectCosts());
  	}
  	// Otherwise getUsteuerProjekt(), rows 1 to 3 through the group matching the administrative
  	// flag, and the Teilnehmer group are summed and passed through calculator.round.
  	double projKost = getUsteuerProjekt();
  	if(isVerwaltungskostenpauschale()) {
  		return calculator.round(
          calculator.sum(false, projKost,
              summe(COLL_1_BIS_3_VERW_PAUSCHALE, BETRAGSART.PROJEKTBEZOGEN),
              summe(COLL_TEILN, BETRAGSART.PROJEKTBEZOGEN)));  		
  	}
    return calculator.round(
        calculator.sum(false, projKost,
            summe(COLL_1_BIS_3, BETRAGSART.PROJEKTBEZOGEN),
            summe(COLL_TEILN, BETRAGSART.PROJEKTBEZOGEN)));
  }

  @Override
  public double getSumme_72() {
  	// Column 2 mirrors getSumme_71 with eligible amounts, using getGst_41() where getSumme_71 uses
  	// getUsteuerProjekt().
  	if(isRestkostenpauschale()) {
  		return calculator.sum(true, getSumme_12(), getItem_RestkostenPauschale()
  	                  .getZuwCosts());
  	}
  	double zuwfKost = getGst_41();
  	if(isVerwaltungskostenpauschale()) {
  		return calculator.round(
          calculator.sum(false, zuwfKost,
              summe(COLL_1_BIS_3_VERW_PAUSCHALE, BETRAGSART.ZUWENDUNGSFAEHIG),
              summe(COLL_TEILN, BETRAGSART.ZUWENDUNGSFAEHIG)));  		
  	}
    return calculator.round(
        calculator.sum(false, zuwfKost,
            summe(COLL_1_BIS_3, BETRAGSART.ZUWENDUNGSFAEHIG),
            summe(COLL_TEILN, BETRAGSART.ZUWENDUNGSFAEHIG)));
  }

  @Override
  public double getSumme_73() {
  	if(isRestkostenpauschale()) {
  		return calculator.sum(true, getSumme_13(), getItem_RestkostenPauschale()
  	                  .getZuwendung());
  	}
  	// Column 3 uses getGst_42() and the getZuwendung field in the same pattern.
  	double zuwendung = getGst_42();
  	if(isVerwaltungskostenpauschale()) {
  		return calculator.round(
          calculator.sum(false, zuwendung,
              summe(COLL_1_BIS_3_VERW_PAUSCHALE, BETRAGSART.GESAMT),
              summe(COLL_TEILN, BETRAGSART.GESAMT)));  		
  	}
    return calculator.round(
        calculator.sum(false, zuwendung,
            summe(COLL_1_BIS_3, BETRAGSART.GESAMT),
            summe(COLL_TEILN, BETRAGSART.GESAMT)));
  }

  @Override
	protected double summe(Collection<PositionFinanzplan> pos, BETRAGSART art) {
		// Adds one field per entry, chosen by art: ZUWENDUNGSFAEHIG takes getZuwCosts,
		// PROJEKTBEZOGEN getProjectCosts and GESAMT getZuwendung. Absent or null entries are
		// skipped rather than created, so an empty group, an unfilled map or an art matching none
		// of the three yields 0. Example: COLL_RK_PAUSCHALE with PERS_BEZUEGE_E project costs 6000
		// and PERS_BEZUEGE_P absent gives 6000. HashSet order is unspecified, so the order of
		// additions may vary.
		double summe = 0;
		for (PositionFinanzplan p : pos) {
			FPlanItem item = mapKosten.get(p);
			if (item != null) {
				if (art == BETRAGSART.ZUWENDUNGSFAEHIG) {
					summe = calculator.sum(false, summe, item.getZuwCosts());
				} else if (art == BETRAGSART.PROJEKTBEZOGEN) {
					summe = calculator.sum(false, summe, item.getProjectCosts());
				} else if (art == BETRAGSART.GESAMT) {
					summe = calculator.sum(false, summe, item.getZuwendung());
				}
			}
		}
		return summe;
	}

	@Override
	public FPlanItem getItem_VerwPauschale() {
		// Like the numbered getters, this creates an empty entry on first access, so getSumme_31
		// to 33 never meet null even before migration.
		FPlanItem verwPauschale = mapKosten
				.get(PositionFinanzplan.VERW_PAUSCHAL);
		if (verwPauschale == null) {
			mapKosten.put(PositionFinanzplan.VERW_PAUSCHAL, new FPlanItem());
		}
		return mapKosten.get(PositionFinanzplan.VERW_PAUSCHAL);
	}

	public void migrateVerwaltungsPauschale() {
		// The percentage is read before the flag is checked but is only used when the flag is on.
		// Base example: Personal 8000, Ausstattung 2500 including FREMD 500 and EFRE 300, and
		// Teilnehmer 1000 give 8000 + 1700 + 1000 = 10700. Each field gets calculator.percentage
		// of its own base sum, overwriting what setOriginal copied into VERW_PAUSCHAL.
		double percentage = getAntrag().getFinanzierungsplan().getSweepingAdministrativeCostsValue();
		FPlanItem verwPauschale = getItem_VerwPauschale();

		if (getAntrag().getFinanzierungsplan()
				.isSweepingAdministrativeCosts()) {
			verwPauschale.setProjectCosts(calculator.percentage(true,
					summe(COLL_VERW_PAUSCHALE,
							BETRAGSART.PROJEKTBEZOGEN), percentage));
			verwPauschale.setZuwCosts(calculator.percentage(true,
					summe(COLL_VERW_PAUSCHALE,
							BETRAGSART.ZUWENDUNGSFAEHIG), percentage));
			verwPauschale.setZuwendung(calculator.percentage(true,
					summe(COLL_VERW_PAUSCHALE,
							BETRAGSART.GESAMT), percentage));
		} else {
			// With the flag off, all three fields become 0, and the administration rows use the
			// individual Verwaltung positions anyway. Because the base excludes VERW_PAUSCHAL,
			// calling this twice on unchanged data gives the same result.
			verwPauschale.setProjectCosts(0);
			verwPauschale.setZuwCosts(0);
			verwPauschale.setZuwendung(0);
		}
	}
	
	public void migrateRestkostenPauschale() {
		// Casts to this package's Finanzierungsplan for the residual-cost getters. The base is
		// only the two Bezüge positions, e.g. 6000 and 4000 give 10000 per field before
		// calculator.percentage is applied. getSumme_71 to 73 add the result to row 1 while the
		// flag is on. RK_PAUSCHALE is outside its own base, so repeated calls agree.
		Finanzierungsplan fpl = (Finanzierungsplan) getAntrag().getFinanzierungsplan();
		FPlanItem rkPauschale = getItem_RestkostenPauschale();
		double percentage = fpl.getSweepingRestkostenValue();

		if (fpl.isSweepingRestkosten()) {
			rkPauschale.setProjectCosts(calculator.percentage(true,
					summe(COLL_RK_PAUSCHALE,
							BETRAGSART.PROJEKTBEZOGEN), percentage));
			rkPauschale.setZuwCosts(calculator.percentage(true,
					summe(COLL_RK_PAUSCHALE,
							BETRAGSART.ZUWENDUNGSFAEHIG), percentage));
			rkPauschale.setZuwendung(calculator.percentage(true,
					summe(COLL_RK_PAUSCHALE,
							BETRAGSART.GESAMT), percentage));
		} else {
			// With the flag off the item is zeroed. It is not read then anyway, because every use
			// of it sits behind isRestkostenpauschale().
			rkPauschale.setProjectCosts(0);
			rkPauschale.setZuwCosts(0);
			rkPauschale.setZuwendung(0);
		}
	}

	@Override
	public void setOriginal() {
		// Leere Einträge für alle Positionen anlegen
		PositionFinanzplan[] pos = PositionFinanzplan.values();
		for (int i = 0; i < pos.length; i++) {
			mapKosten.put(pos[i], new FPlanItem());
		}
		
		// The cast throws ClassCastException unless getAntrag() yields this package's Antrag. A
		// null zuwendung or sub-object throws NullPointerException before alreadyCopied is set.
		Finanzierungsplan original = ((Antrag) getAntrag()).getFinanzierungsplan();
		Ausgaben zuwendung = original.getZuwendung();
		
		Personalausgaben personalAusg = zuwendung.getPersonalausgaben();
		Zubehoer zub = zuwendung.getZubehoer();
		Verwaltungskosten verw = zuwendung.getVerwaltungskosten();
		TeilnehmerLeistungen teiln = zuwendung.getTeilnehmerLeistungen();

		// For each cost position, project costs and eligible costs come from numbered plan
		// getters, and getZuwendung comes from the matching Ausgaben sub-object. _E positions use
		// the Einzel getters and _P positions the Pauschal ones.
		mapKosten.get(PositionFinanzplan.PERS_BEZUEGE_E)
		.setProjectCosts(original.getPersonalausgaben_S4_100());
		mapKosten.get(PositionFinanzplan.PERS_BEZUEGE_E)
				.setZuwCosts(original.getPersonalausgaben_S4_101());
		mapKosten.get(PositionFinanzplan.PERS_BEZUEGE_E)
				.setZuwendung(personalAusg.getKostenEinzel());

		mapKosten.get(PositionFinanzplan.PERS_BEZUEGE_P)
				.setProjectCosts(original.getPersonalausgaben_S4_102());
		mapKosten.get(PositionFinanzplan.PERS_BEZUEGE_P)
				.setZuwCosts(original.getPersonalausgaben_S4_103());
		mapKosten.get(PositionFinanzplan.PERS_BEZUEGE_P)
				.setZuwendung(personalAusg.getKostenPauschal());

		mapKosten.get(PositionFinanzplan.PERS_REISE_E)
				.setProjectCosts(original.getPersonalausgaben_S4_114());
		mapKosten.get(PositionFinanzplan.PERS_REISE_E)
				.setZuwCosts(original.getPersonalausgaben_S4_115());
		mapKosten.get(PositionFinanzplan.PERS_REISE_E)
				.setZuwendung(personalAusg.getReisekostenEinzel());

		mapKosten.get(PositionFinanzplan.PERS_REISE_P)
				.setProjectCosts(original.getPersonalausgaben_S4_116());
		mapKosten.get(PositionFinanzplan.PERS_REISE_P)
				.setZuwCosts(original.getPersonalausgaben_S4_117());
		mapKosten.get(PositionFinanzplan.PERS_REISE_P)
				.setZuwendung(personalAusg.getReisekostenPauschal());

		mapKosten.get(PositionFinanzplan.FREMD)
				.setProjectCosts(original.getFremdleistung_S4_10());
		mapKosten.get(PositionFinanzplan.FREMD)
				.setZuwCosts(original.getFremdleistung_S4_11());
		mapKosten.get(PositionFinanzplan.FREMD)
				.setZuwendung(zub.getFremdleistungen());

		mapKosten.get(PositionFinanzplan.VERBRAUCH)
				.setProjectCosts(original.getFremdleistung_S4_12());
		mapKosten.get(PositionFinanzplan.VERBRAUCH)
				.setZuwCosts(original.getFremdleistung_S4_13());
		mapKosten.get(PositionFinanzplan.VERBRAUCH)
				.setZuwendung(zub.getVerbrauchsmaterial());

		mapKosten.get(PositionFinanzplan.MIETELEASING)
				.setProjectCosts(original.getFremdleistung_S4_14());
		mapKosten.get(PositionFinanzplan.MIETELEASING)
				.setZuwCosts(original.getFremdleistung_S4_15());
		mapKosten.get(PositionFinanzplan.MIETELEASING)
				.setZuwendung(zub.getAusstattungMiete());

		mapKosten.get(PositionFinanzplan.ABSCHREIBUNG)
				.setProjectCosts(original.getFremdleistung_S4_16());
		mapKosten.get(PositionFinanzplan.ABSCHREIBUNG)
				.setZuwCosts(original.getFremdleistung_S4_17());
		mapKosten.get(PositionFinanzplan.ABSCHREIBUNG)
				.setZuwendung(zub.getAustattungAbschreibung());

		mapKosten.get(PositionFinanzplan.LIZENZEN)
				.setProjectCosts(original.getFremdleistung_S4_18());
		mapKosten.get(PositionFinanzplan.LIZENZEN)
				.setZuwCosts(original.getFremdleistung_S4_19());
		mapKosten.get(PositionFinanzplan.LIZENZEN)
				.setZuwendung(zub.getAusgabenLizenzen());

		mapKosten.get(PositionFinanzplan.WERBUNG)
				.setProjectCosts(original.getFremdleistung_S4_20());
		mapKosten.get(PositionFinanzplan.WERBUNG)
				.setZuwCosts(original.getFremdleistung_S4_21());
		mapKosten.get(PositionFinanzplan.WERBUNG)
				.setZuwendung(zub.getAusgabenTeilnehmergewinnung());

		mapKosten.get(PositionFinanzplan.VERSICHERUNG)
				.setProjectCosts(original.getFremdleistung_S4_22());
		mapKosten.get(PositionFinanzplan.VERSICHERUNG)
				.setZuwCosts(original.getFremdleistung_S4_23());
		mapKosten.get(PositionFinanzplan.VERSICHERUNG)
				.setZuwendung(zub.getAusgabenVersicherung());

		mapKosten.get(PositionFinanzplan.GEBUEHR)
				.setProjectCosts(original.getFremdleistung_S4_24());
		mapKosten.get(PositionFinanzplan.GEBUEHR)
				.setZuwCosts(original.getFremdleistung_S4_25());
		mapKosten.get(PositionFinanzplan.GEBUEHR)
				.setZuwendung(zub.getAusgabenSonstiges());

		mapKosten.get(PositionFinanzplan.MIETE)
				.setProjectCosts(original.getFremdleistung_S4_26());
		mapKosten.get(PositionFinanzplan.MIETE)
				.setZuwCosts(original.getFremdleistung_S4_27());
		mapKosten.get(PositionFinanzplan.MIETE)
				.setZuwendung(zub.getMieteSchulungsraeume());

		// EFRE takes its three values from dedicated EFRE getters instead of numbered ones.
		mapKosten.get(PositionFinanzplan.EFRE).setProjectCosts(
				original.getEfreGesamt());
		mapKosten.get(PositionFinanzplan.EFRE).setZuwCosts(
				original.getEfreZwFaehig());
		mapKosten.get(PositionFinanzplan.EFRE).setZuwendung(
				zub.getEfreBestandteile());

		mapKosten.get(PositionFinanzplan.VERW_BEZUEGE_E)
				.setProjectCosts(original.getVerwaltung_S4_104());
		mapKosten.get(PositionFinanzplan.VERW_BEZUEGE_E)
				.setZuwCosts(original.getVerwaltung_S4_105());
		mapKosten.get(PositionFinanzplan.VERW_BEZUEGE_E)
				.setZuwendung(verw.getKostenEinzel());

		mapKosten.get(PositionFinanzplan.VERW_BEZUEGE_P)
				.setProjectCosts(original.getVerwaltung_S4_106());
		mapKosten.get(PositionFinanzplan.VERW_BEZUEGE_P)
				.setZuwCosts(original.getVerwaltung_S4_107());
		mapKosten.get(PositionFinanzplan.VERW_BEZUEGE_P)
				.setZuwendung(verw.getKostenPauschal());

		mapKosten.get(PositionFinanzplan.VERW_REISE_E)
				.setProjectCosts(original.getVerwaltung_S4_118());
		mapKosten.get(PositionFinanzplan.VERW_REISE_E)
				.setZuwCosts(original.getVerwaltung_S4_119());
		mapKosten.get(PositionFinanzplan.VERW_REISE_E)
				.setZuwendung(verw.getReisekostenEinzel());

		mapKosten.get(PositionFinanzplan.VERW_REISE_P)
				.setProjectCosts(original.getVerwaltung_S4_120());
		mapKosten.get(PositionFinanzplan.VERW_REISE_P)
				.setZuwCosts(original.getVerwaltung_S4_121());
		mapKosten.get(PositionFinanzplan.VERW_REISE_P)
				.setZuwendung(verw.getReisekostenPauschal());

		mapKosten.get(PositionFinanzplan.VERW_SACH_E)
				.setProjectCosts(original.getVerwaltung_S4_108());
		mapKosten.get(PositionFinanzplan.VERW_SACH_E)
				.setZuwCosts(original.getVerwaltung_S4_109());
		mapKosten.get(PositionFinanzplan.VERW_SACH_E)
				.setZuwendung(verw.getSachEinzel());

		mapKosten.get(PositionFinanzplan.VERW_SACH_P)
				.setProjectCosts(original.getVerwaltung_S4_110());
		mapKosten.get(PositionFinanzplan.VERW_SACH_P)
				.setZuwCosts(original.getVerwaltung_S4_111());
		mapKosten.get(PositionFinanzplan.VERW_SACH_P)
				.setZuwendung(verw.getSachPauschal());

		// VERW_PAUSCHAL receives only project and eligible costs. Its getZuwendung keeps what the
		// fresh FPlanItem holds until migrateVerwaltungsPauschale overwrites it, and getSumme_33
		// reads exactly that field.
		mapKosten.get(PositionFinanzplan.VERW_PAUSCHAL)
				.setProjectCosts(original.getVerwaltungskostenpauschaleGesamt());
		mapKosten.get(PositionFinanzplan.VERW_PAUSCHAL)
				.setZuwCosts(original.getVerwaltungskostenpauschaleZwFaehig());

		mapKosten.get(PositionFinanzplan.TEILN_AUFW_E)
				.setProjectCosts(original.getTeilnehmer_S4_122());
		mapKosten.get(PositionFinanzplan.TEILN_AUFW_E)
				.setZuwCosts(original.getTeilnehmer_S4_128());
		mapKosten.get(PositionFinanzplan.TEILN_AUFW_E)
				.setZuwendung(teiln.getUhgEinzel());

		mapKosten.get(PositionFinanzplan.TEILN_AUFW_P)
				.setProjectCosts(original.getTeilnehmer_S4_123());
		mapKosten.get(PositionFinanzplan.TEILN_AUFW_P)
				.setZuwCosts(original.getTeilnehmer_S4_129());
		mapKosten.get(PositionFinanzplan.TEILN_AUFW_P)
				.setZuwendung(teiln.getUhgPauschal());

		// TEILN_SOZIAL takes its project costs and eligible costs from the same getter, so both
		// fields hold equal values.
		mapKosten.get(PositionFinanzplan.TEILN_SOZIAL)
				.setProjectCosts(original.getTeilnehmer_S4_53_54());
		mapKosten.get(PositionFinanzplan.TEILN_SOZIAL)
				.setZuwCosts(original.getTeilnehmer_S4_53_54());
		mapKosten.get(PositionFinanzplan.TEILN_SOZIAL)
				.setZuwendung(teiln.getSvAbgaben());

		mapKosten.get(PositionFinanzplan.TEILN_FAHRT_TGL_E)
				.setProjectCosts(original.getTeilnehmer_S4_124());
		mapKosten.get(PositionFinanzplan.TEILN_FAHRT_TGL_E)
				.setZuwCosts(original.getTeilnehmer_S4_125());
		mapKosten.get(PositionFinanzplan.TEILN_FAHRT_TGL_E)
				.setZuwendung(teiln.getFahrtkostenTaeglichEinzel());

		mapKosten.get(PositionFinanzplan.TEILN_FAHRT_TGL_P)
				.setProjectCosts(original.getTeilnehmer_S4_126());
		mapKosten.get(PositionFinanzplan.TEILN_FAHRT_TGL_P)
				.setZuwCosts(original.getTeilnehmer_S4_127());
		mapKosten.get(PositionFinanzplan.TEILN_FAHRT_TGL_P)
				.setZuwendung(teiln.getFahrtkostenTaeglichPauschal());

		mapKosten.get(PositionFinanzplan.TEILN_FAHRT_AUSW)
				.setProjectCosts(original.getTeilnehmer_S4_112());
		mapKosten.get(PositionFinanzplan.TEILN_FAHRT_AUSW)
				.setZuwCosts(original.getTeilnehmer_S4_113());
		mapKosten.get(PositionFinanzplan.TEILN_FAHRT_AUSW)
				.setZuwendung(teiln.getAuswaertigeKosten());

		mapKosten.get(PositionFinanzplan.TEILN_KINDER)
				.setProjectCosts(original.getTeilnehmer_S4_59());
		mapKosten.get(PositionFinanzplan.TEILN_KINDER)
				.setZuwCosts(original.getTeilnehmer_S4_60());
		mapKosten.get(PositionFinanzplan.TEILN_KINDER)
				.setZuwendung(teiln.getKinderbetreuung());
		
		// Income items 1 to 11 take project costs from the overall income block and eligible costs
		// from the eligible income block, in the same order.
		Geldmittel einnahmengesamt = original
				.getEinnahmenAusgabenGesamt().getEinnahmen();
		getEinnahmeItem_1().setProjectCosts(
				einnahmengesamt.getErloeseAusProjekt());
		getEinnahmeItem_2().setProjectCosts(
				einnahmengesamt.getEigenmittelAntragsteller());
		getEinnahmeItem_3().setProjectCosts(
				einnahmengesamt.getTeilnehmerbeitraege());
		getEinnahmeItem_4().setProjectCosts(
				einnahmengesamt.getDrittleistungen());
		getEinnahmeItem_5().setProjectCosts(
				einnahmengesamt.getSonstigePrivateMittel());
		getEinnahmeItem_6().setProjectCosts(
				einnahmengesamt.getBA());
		getEinnahmeItem_7().setProjectCosts(
				einnahmengesamt.getAndereBundesmittel());
		getEinnahmeItem_8().setProjectCosts(
				einnahmengesamt.getLandesmittel());
		getEinnahmeItem_9().setProjectCosts(
				einnahmengesamt.getKommunaleMittel());
		getEinnahmeItem_10().setProjectCosts(
				einnahmengesamt.getAndereEUMittel());
		getEinnahmeItem_11().setProjectCosts(
				einnahmengesamt.getSonstige());
		
		Geldmittel einnahmenZwFaehig = original
				.getEinnahmenAusgabenZwFaehig().getEinnahmen();
		getEinnahmeItem_1().setZuwCosts(
				einnahmenZwFaehig.getErloeseAusProjekt());
		getEinnahmeItem_2().setZuwCosts(
				einnahmenZwFaehig.getEigenmittelAntragsteller());
		getEinnahmeItem_3().setZuwCosts(
				einnahmenZwFaehig.getTeilnehmerbeitraege());
		getEinnahmeItem_4().setZuwCosts(
				einnahmenZwFaehig.getDrittleistungen());
		getEinnahmeItem_5().setZuwCosts(
				einnahmenZwFaehig.getSonstigePrivateMittel());
		getEinnahmeItem_6().setZuwCosts(
				einnahmenZwFaehig.getBA());
		getEinnahmeItem_7().setZuwCosts(
				einnahmenZwFaehig.getAndereBundesmittel());
		getEinnahmeItem_8().setZuwCosts(
				einnahmenZwFaehig.getLandesmittel());
		getEinnahmeItem_9().setZuwCosts(
				einnahmenZwFaehig.getKommunaleMittel());
		getEinnahmeItem_10().setZuwCosts(
				einnahmenZwFaehig.getAndereEUMittel());
		getEinnahmeItem_11().setZuwCosts(
				einnahmenZwFaehig.getSonstige());

		// Set only after every copy above has succeeded.
		alreadyCopied = true;
	}

	public PositionKosten[] retrievePositionen(VN_ART vnArt) {
		// Returns null, not an empty array, when mapKosten is null or empty, so callers must
		// handle both. The loops pair each key with every PositionKosten whose getFPlanPos lists
		// it.
		if(mapKosten == null || mapKosten.isEmpty()) {
			return null;
		}
		
		TreeSet<PositionKosten> pokos = new TreeSet<PositionKosten>();
		
		for(PositionFinanzplan key : mapKosten.keySet()) {
			
			// Under the residual-cost flat rate only the two Bezüge keys pass, and they must still
			// be in the requested set. VN1 can yield only PERS_BEZUEGE_E and VN3 only
			// PERS_BEZUEGE_P; VN2 holds neither, so it always gives an empty array.
			if(isRestkostenpauschale()) {
				if(!COLL_RK_PAUSCHALE.contains(key)) {
					continue;
				}
			}
			
			FPlanItem item = mapKosten.get(key);
			// Only entries with positive project costs count, so zero and negative amounts are
			// dropped.
			if(item.getProjectCosts() > 0) {
				for(PositionKosten p : PositionKosten.values()) {
					for(PositionFinanzplan pfpl : p.getFPlanPos()) {
						if(pfpl == key) {
							boolean checkVnArt = false;
							// A null vnArt makes this switch throw NullPointerException. Example:
							// for VN2, MIETE with project costs 300 is kept and PERS_BEZUEGE_E
							// with 5000 is dropped, because only MIETE is in COLL_VN2.
							switch(vnArt) {
							case VN1:
								if(COLL_VN1.contains(key)) {
									checkVnArt = true;
								}
								break;
							case VN2:
								if(COLL_VN2.contains(key)) {
									checkVnArt = true;
								}
								break;
							case VN3:
								if(COLL_VN3.contains(key)) {
									checkVnArt = true;
								}
								break;
							}
							if(checkVnArt) {
								// The TreeSet drops duplicates when several keys map to the same
								// PositionKosten, and keeps the result in PositionKosten's natural
								// order.
								pokos.add(p);
							}
						}
					}
				}
			}
			
		}
		
		// AUSSTATTUNG and DIENSTE never appear in the result, whatever their positions hold.
		pokos.remove(PositionKosten.AUSSTATTUNG);
		pokos.remove(PositionKosten.DIENSTE);
				
		return pokos.toArray(new PositionKosten[pokos.size()]);
	}
	
	public FPlanItem getItem_RestkostenPauschale() {
		// Creates the entry on first access like the other getters, so the residual-cost branches
		// of getSumme_71 to 73 never meet null.
		FPlanItem rkPauschale = mapKosten.get(PositionFinanzplan.RK_PAUSCHALE);
		if (rkPauschale == null)
			mapKosten.put(PositionFinanzplan.RK_PAUSCHALE, new FPlanItem());
		return mapKosten.get(PositionFinanzplan.RK_PAUSCHALE);
	}
	
  public void setItem_RestkostenPauschale(FPlanItem item) {
		// Stores the given object as-is; the getter replaces a null on its next call.
		mapKosten.put(PositionFinanzplan.RK_PAUSCHALE, item);
  }
  
  @Override
  public double getSumme_21() {
  	// Row 2 is 0 under the residual-cost flat rate and otherwise delegates to the superclass;
  	// columns 2 and 3 below follow the same rule.
  	if(isRestkostenpauschale()) {
  		return 0;
  	}
  	return super.getSumme_21();
  }
  
  @Override
  public double getSumme_22() {
  	if(isRestkostenpauschale()) {
  		return 0;
  	}
  	return super.getSumme_22();
  }
  
  @Override
  public double getSumme_23() {
  	if(isRestkostenpauschale()) {
  		return 0;
  	}
  	return super.getSumme_23();
  }
  
  @Override
  public double getPercentage1() {
    // Compares row 4 column 3 plus getGst_42() against row 4 column 2 plus getGst_41(). Under the
    // residual-cost flat rate both getGst terms are 0, so only the two Bezüge sums remain.
    double fraction = calculator.sum(false, getSumme_43(), getGst_42());
    double whole = calculator.sum(false, getSumme_42(), getGst_41());
    return calculator.inPercent(true, whole, fraction);
  }

  @Override
  public double getPercentage2() {
    // Teilnehmer row, column 3 against column 2. Under the residual-cost flat rate both inputs are
    // 0.
    double fraction = getSumme_63();
    double whole = getSumme_62();
    return calculator.inPercent(true, whole, fraction);
  }
  
  @Override
	public double getGst_41() {
  	// Forcing these terms to 0 under the residual-cost flat rate also removes them from
  	// getPercentage1 and from getSumme_52 and getSumme_53.
  	if(isRestkostenpauschale()) {
  		return 0;
  	}
		return super.getGst_41();
	}

  @Override
	public double getGst_42() {
  	if(isRestkostenpauschale()) {
  		return 0;
  	}
		return super.getGst_42();
	}
  
}
