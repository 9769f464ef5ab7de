/*
 * Sums the cost positions of one Antrag for a proof-of-use summary. It reads three entry lists
 * from the Antrag's Evn (VN1 as Ausgaben, VN2 as Umlagen, VN3 as Pauschalen) and the planned
 * values of its Fplan. Every figure is computed on demand, either for a single PositionKosten or
 * for a group drawn from the static selector sets, once with BETRAGSART.PROJEKTBEZOGEN and once
 * with BETRAGSART.ZUWENDUNGSFAEHIG. Two Finanzierungsplan flags change the grouping:
 * Restkostenpauschale, which is checked first by every Summe total, and Pauschalisierung, which
 * replaces the administration group by a percentage from calcVerwKostPauschale. Apart from the
 * Antrag, the only state read is a set of USt amount fields, which must be stored before the _1_4
 * totals and USt comparisons are read.
 */
package de.renberel.esf.projektantrag.zwischenverwendungsnachweis;

import com.obdelin.esf.projektantrag.BETRAGSART;
import com.obdelin.esf.projektantrag.PositionKosten;

import de.renberel.esf.projektantrag.Antrag;
import de.renberel.esf.projektantrag.common.AusgabenListe;
import de.renberel.esf.projektantrag.common.PauschalenListe;
import de.renberel.esf.projektantrag.common.UmlageListe;
import de.renberel.esf.projektantrag.vnutil.FinanzierungsplanAbrechnung;

import java.util.HashSet;

import org.apache.log4j.Logger;

public class ZN3_1 extends com.obdelin.esf.projektantrag.zwischenverwendungsnachweis.ZN3_1 {

    /**
     * Pauschalen USt amount added into the PROJEKTBEZOGEN _1_4 totals and into
     * getKostenProjektGesamtUst. It starts at 0.0 and changes only through
     * setPauschalenProjektGesamtUst, so totals read before that call leave the Pauschalen tax out.
     */
    protected double pauschalenProjektGesamtUst = 0.0;
    /**
     * ZUWENDUNGSFAEHIG counterpart of the field above. It is read by
     * getPauschalenProjektZuwSumme1_4, getKostenProjektZuwSumme1_4, getKostenProjektZuwFaehigUst
     * and getPlanausschoepfungGesamtzeitraumUst, and stays 0.0 until
     * setPauschalenProjektZuwFaehigUst stores a value.
     */
    protected double pauschalenProjektZuwFaehigUst = 0.0;

    /**
     * Chooses the source from which calcVerwKostPauschale takes its base. AUSGABE, UMLAGE and
     * PAUSCHALE each use a single list, GESAMTKOSTEN combines all three through getGesamtKosten,
     * and PLAN skips the base entirely and returns the planned flat-rate item.
     */
    enum LISTE {AUSGABE, GESAMTKOSTEN, PLAN, UMLAGE, PAUSCHALE}

    /**
     * Positions summed by the Summe1 methods when Restkostenpauschale is off. The set is also part
     * of every combined _1_3 and _1_4 set, and of the base of the administration flat rate.
     */
    private final static HashSet<PositionKosten> SELECTOR_PERSONAL = new HashSet<PositionKosten>();
    /**
     * Positions of the Summe3 totals. They are summed as entered only when Pauschalisierung is
     * off; in that mode the whole group is replaced by the computed flat rate and its entries are
     * never added.
     */
    private final static HashSet<PositionKosten> SELECTOR_VERWALTUNG = new HashSet<PositionKosten>();
    /**
     * Positions of the Summe4 totals. They are included in the _1_4 totals and in the flat-rate
     * base, but never in the _1_3 totals.
     */
    private final static HashSet<PositionKosten> SELECTOR_TEILN = new HashSet<PositionKosten>();
    /**
     * Positions of the Summe2 totals. Those methods add EFRE and FREMD by hand, giving 8 + 2 = 10
     * positions in all.
     */
    private final static HashSet<PositionKosten> SELECTOR_AUSSTATTUNG = new HashSet<PositionKosten>();
    /**
     * Group used in Restkostenpauschale mode. It is a two-element subset of SELECTOR_PERSONAL
     * without the two travel positions, so group 1 shrinks from 4 to 2 positions when that flag is
     * set.
     */
    private final static HashSet<PositionKosten> SELECTOR_RESTKOSTENPAUSCHALE = new HashSet<PositionKosten>();
    private static Logger logger = Logger.getLogger(ZN3_1.class);

    static {

    	// The sets are filled once at class load and only read afterwards. Each method that needs
    	// a combination copies them into a fresh local HashSet with addAll. That keeps a later
    	// indexes.addAll(SELECTOR_VERWALTUNG) from growing these shared sets for every following
    	// call.
    	SELECTOR_PERSONAL.add(PositionKosten.PERS_BEZUEGE_E);
        SELECTOR_PERSONAL.add(PositionKosten.PERS_BEZUEGE_P);
        SELECTOR_PERSONAL.add(PositionKosten.PERS_REISE_E);
        SELECTOR_PERSONAL.add(PositionKosten.PERS_REISE_P);

        SELECTOR_VERWALTUNG.add(PositionKosten.VERW_BEZUEGE_E);
        SELECTOR_VERWALTUNG.add(PositionKosten.VERW_BEZUEGE_P);
        SELECTOR_VERWALTUNG.add(PositionKosten.VERW_REISE_E);
        SELECTOR_VERWALTUNG.add(PositionKosten.VERW_REISE_P);
        SELECTOR_VERWALTUNG.add(PositionKosten.VERW_SACH_E);
        SELECTOR_VERWALTUNG.add(PositionKosten.VERW_SACH_P);

        SELECTOR_TEILN.add(PositionKosten.TEILN_SOZIAL);
        SELECTOR_TEILN.add(PositionKosten.TEILN_FAHRT_AUSW);
        SELECTOR_TEILN.add(PositionKosten.KINDER);
        SELECTOR_TEILN.add(PositionKosten.TEILN_AUFW_E);
        SELECTOR_TEILN.add(PositionKosten.TEILN_AUFW_P);
        SELECTOR_TEILN.add(PositionKosten.TEILN_FAHRT_TGL_E);
        SELECTOR_TEILN.add(PositionKosten.TEILN_FAHRT_TGL_P);

        SELECTOR_AUSSTATTUNG.add(PositionKosten.VERBRAUCH);
        SELECTOR_AUSSTATTUNG.add(PositionKosten.MIETELEASING);
        SELECTOR_AUSSTATTUNG.add(PositionKosten.ABSCHREIBUNG);
        SELECTOR_AUSSTATTUNG.add(PositionKosten.LIZENZEN);
        SELECTOR_AUSSTATTUNG.add(PositionKosten.WERBUNG);
        SELECTOR_AUSSTATTUNG.add(PositionKosten.VERSICHERUNG);
        SELECTOR_AUSSTATTUNG.add(PositionKosten.GEBUEHR);
        SELECTOR_AUSSTATTUNG.add(PositionKosten.MIETE);

        // The same two positions are the base of every _restkostenpauschale percentage further
        // down, where PERS_BEZUEGE_E and PERS_BEZUEGE_P are summed one by one rather than through
        // this set.
        SELECTOR_RESTKOSTENPAUSCHALE.add(PositionKosten.PERS_BEZUEGE_E);
        SELECTOR_RESTKOSTENPAUSCHALE.add(PositionKosten.PERS_BEZUEGE_P);
    }

    /**
     * Passed as the third argument of every list getSumme call in this class, so every list sum is
     * taken against the ZVN held by the current Antrag. Like the other helpers, it casts
     * getAntrag() to Antrag, which throws ClassCastException for any other type.
     */
    private ZVN getZVN() {
        return ((Antrag) getAntrag()).getZvn();
    }

    /**
     * Ausgaben list (VN1 of the Antrag's Evn). It is read for the NurAusgaben figures and as the
     * first of the three parts in getGesamtKosten.
     */
    private AusgabenListe getAusgabenliste() {
        return ((Antrag) getAntrag()).getEvn().getVN1();
    }

    /**
     * Umlagen list (VN2 of the Evn). It is read for the Umlagen figures and as the second part of
     * getGesamtKosten.
     */
    private UmlageListe getUmlagenliste() {
        return ((Antrag) getAntrag()).getEvn().getVN2();
    }

    /**
     * Pauschalen list (VN3 of the Evn). It is read for the Pauschalen figures and as the third
     * part of getGesamtKosten.
     */
    private PauschalenListe getPauschalenliste() {
        return ((Antrag) getAntrag()).getEvn().getVN3();
    }

    /**
     * Each per-position getter sums one PositionKosten from one list for one BETRAGSART. The
     * letter suffix picks the position in the same way in every family: _q is PERS_BEZUEGE_E for
     * NurAusgaben, Umlagen, Pauschalen and Kosten alike, and the planned _q4 and the comparison
     * _q5 follow the same letter.
     */
    public double getNurAusgabenProjektZuw_q() {
        return getAusgabenliste().getSumme(PositionKosten.PERS_BEZUEGE_E, BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
    }

    /**
     * _r is the PERS_BEZUEGE_P position. Together with _q it forms SELECTOR_RESTKOSTENPAUSCHALE,
     * so in that mode these two rows are the whole of group 1.
     */
    public double getNurAusgabenProjektZuw_r() {
        return getAusgabenliste().getSumme(PositionKosten.PERS_BEZUEGE_P, BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
    }

    /**
     * Rows _s, _t, _u, _v, _x and _xx are the six SELECTOR_VERWALTUNG positions. Unlike the
     * planned _s4 to _xx4 rows, these actual sums are not set to zero when Pauschalisierung is on.
     */
    public double getNurAusgabenProjektZuw_s() {
        return getAusgabenliste().getSumme(PositionKosten.VERW_BEZUEGE_E, BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
    }

    public double getNurAusgabenProjektZuw_t() {
        return getAusgabenliste().getSumme(PositionKosten.VERW_BEZUEGE_P, BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
    }

    public double getNurAusgabenProjektZuw_u() {
        return getAusgabenliste().getSumme(PositionKosten.VERW_SACH_E, BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
    }

    public double getNurAusgabenProjektZuw_v() {
        return getAusgabenliste().getSumme(PositionKosten.VERW_SACH_P, BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
    }

    /**
     * _w and _ww are the two travel positions of SELECTOR_PERSONAL. They count in group 1
     * normally, but not under Restkostenpauschale.
     */
    public double getNurAusgabenProjektZuw_w() {
        return getAusgabenliste().getSumme(PositionKosten.PERS_REISE_E, BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
    }

    public double getNurAusgabenProjektZuw_ww() {
        return getAusgabenliste().getSumme(PositionKosten.PERS_REISE_P, BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
    }

    /**
     * _x and _xx are the administration travel positions. They belong to SELECTOR_VERWALTUNG, not
     * to SELECTOR_PERSONAL like _w and _ww.
     */
    public double getNurAusgabenProjektZuw_x() {
    	return getAusgabenliste().getSumme(PositionKosten.VERW_REISE_E, BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
    }

    public double getNurAusgabenProjektZuw_xx() {
    	return getAusgabenliste().getSumme(PositionKosten.VERW_REISE_P, BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
    }

    /**
     * _y, _yy, _z and _zz are four of the seven SELECTOR_TEILN positions. The other three
     * (TEILN_SOZIAL, TEILN_FAHRT_AUSW, KINDER) have single-row getters only in the Pauschalen
     * family, as _m, _o and _p.
     */
    public double getNurAusgabenProjektZuw_y() {
    	return getAusgabenliste().getSumme(PositionKosten.TEILN_AUFW_E, BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
    }

    public double getNurAusgabenProjektZuw_yy() {
    	return getAusgabenliste().getSumme(PositionKosten.TEILN_AUFW_P, BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
    }

    public double getNurAusgabenProjektZuw_z() {
    	return getAusgabenliste().getSumme(PositionKosten.TEILN_FAHRT_TGL_E, BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
    }

    public double getNurAusgabenProjektZuw_zz() {
    	return getAusgabenliste().getSumme(PositionKosten.TEILN_FAHRT_TGL_P, BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
    }

    /**
     * Umlagen list with PROJEKTBEZOGEN. The rows are the same letters as the NurAusgaben getters
     * above, which use ZUWENDUNGSFAEHIG instead.
     */
    public double getUmlagenProjektGesamt_q() {
        return getUmlagenliste().getSumme(PositionKosten.PERS_BEZUEGE_E, BETRAGSART.PROJEKTBEZOGEN, getZVN());
    }

    public double getUmlagenProjektGesamt_r() {
        return getUmlagenliste().getSumme(PositionKosten.PERS_BEZUEGE_P, BETRAGSART.PROJEKTBEZOGEN, getZVN());
    }

    public double getUmlagenProjektGesamt_s() {
        return getUmlagenliste().getSumme(PositionKosten.VERW_BEZUEGE_E, BETRAGSART.PROJEKTBEZOGEN, getZVN());
    }

    public double getUmlagenProjektGesamt_t() {
        return getUmlagenliste().getSumme(PositionKosten.VERW_BEZUEGE_P, BETRAGSART.PROJEKTBEZOGEN, getZVN());
    }

    public double getUmlagenProjektGesamt_u() {
        return getUmlagenliste().getSumme(PositionKosten.VERW_SACH_E, BETRAGSART.PROJEKTBEZOGEN, getZVN());
    }

    /**
     * Like every row here, the value goes into no total by itself. The Summe methods sum their
     * sets directly from the lists and do not call these getters.
     */
    public double getUmlagenProjektGesamt_v() {
      return getUmlagenliste().getSumme(PositionKosten.VERW_SACH_P, BETRAGSART.PROJEKTBEZOGEN, getZVN());
    }

    public double getUmlagenProjektGesamt_w() {
        return getUmlagenliste().getSumme(PositionKosten.PERS_REISE_E, BETRAGSART.PROJEKTBEZOGEN, getZVN());
    }

    public double getUmlagenProjektGesamt_ww() {
        return getUmlagenliste().getSumme(PositionKosten.PERS_REISE_P, BETRAGSART.PROJEKTBEZOGEN, getZVN());
    }

    public double getUmlagenProjektGesamt_x() {
        return getUmlagenliste().getSumme(PositionKosten.VERW_REISE_E, BETRAGSART.PROJEKTBEZOGEN, getZVN());
    }

    public double getUmlagenProjektGesamt_xx() {
        return getUmlagenliste().getSumme(PositionKosten.VERW_REISE_P, BETRAGSART.PROJEKTBEZOGEN, getZVN());
    }

    public double getUmlagenProjektGesamt_y() {
        return getUmlagenliste().getSumme(PositionKosten.TEILN_AUFW_E, BETRAGSART.PROJEKTBEZOGEN, getZVN());
    }

    public double getUmlagenProjektGesamt_yy() {
        return getUmlagenliste().getSumme(PositionKosten.TEILN_AUFW_P, BETRAGSART.PROJEKTBEZOGEN, getZVN());
    }

    public double getUmlagenProjektGesamt_z() {
        return getUmlagenliste().getSumme(PositionKosten.TEILN_FAHRT_TGL_E, BETRAGSART.PROJEKTBEZOGEN, getZVN());
    }

    public double getUmlagenProjektGesamt_zz() {
        return getUmlagenliste().getSumme(PositionKosten.TEILN_FAHRT_TGL_P, BETRAGSART.PROJEKTBEZOGEN, getZVN());
    }

    /**
     * The Pauschalen family exposes rows that the other lists do not offer one by one in this
     * class. _d (FREMD), _e (VERBRAUCH), _h (MIETE) and _Efre (EFRE) all belong to the Summe2 set.
     */
    public double getPauschalenProjektZuw_d() {
      return getPauschalenliste().getSumme(PositionKosten.FREMD, BETRAGSART.ZUWENDUNGSFAEHIG,
          getZVN());
    }

    /**
     * VERBRAUCH is in SELECTOR_AUSSTATTUNG, so this row is part of the Pauschalen Summe2 total and
     * of the flat-rate base.
     */
    public double getPauschalenProjektZuw_e() {
    	return getPauschalenliste().getSumme(PositionKosten.VERBRAUCH, BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
    }

    /**
     * PositionKosten.AUSSTATTUNG is in none of the selector sets. This amount is therefore shown
     * only on its own and never enters a group or total computed in this class.
     */
    @Deprecated
	public double getPauschalenProjektZuw_f() {
    	return getPauschalenliste().getSumme(PositionKosten.AUSSTATTUNG, BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
    }

    /**
     * DIENSTE, like AUSSTATTUNG, is in no selector set, so it does not reach any Summe total or
     * the flat-rate base here.
     */
    @Deprecated
	public double getPauschalenProjektZuw_g() {
    	return getPauschalenliste().getSumme(PositionKosten.DIENSTE, BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
    }

    /**
     * MIETE is one of the eight SELECTOR_AUSSTATTUNG positions, so it also counts in the Summe2
     * totals.
     */
    public double getPauschalenProjektZuw_h() {
    	return getPauschalenliste().getSumme(PositionKosten.MIETE, BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
    }

    /**
     * EFRE is added by hand to the Summe2, _1_3 and _1_4 sets instead of coming from a selector.
     * As a result it counts in those totals but not in the flat-rate base of
     * calcVerwKostPauschale.
     */
    public double getPauschalenProjektZuw_Efre() {
		return getPauschalenliste().getSumme(PositionKosten.EFRE, BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
	}

	/**
	 * _m, _o and _p are the SELECTOR_TEILN positions whose names have no _E or _P ending. They
	 * count in group 4 and in the _1_4 totals.
	 */
	public double getPauschalenProjektZuw_m() {
      return getPauschalenliste().getSumme(PositionKosten.TEILN_SOZIAL, BETRAGSART.ZUWENDUNGSFAEHIG,
          getZVN());
    }

    public double getPauschalenProjektZuw_o() {
        return getPauschalenliste().getSumme(PositionKosten.TEILN_FAHRT_AUSW,
                                             BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
    }

    public double getPauschalenProjektZuw_p() {
      return getPauschalenliste().getSumme(PositionKosten.KINDER, BETRAGSART.ZUWENDUNGSFAEHIG,
          getZVN());
    }

    /**
     * From here the Pauschalen family repeats rows _q to _zz with ZUWENDUNGSFAEHIG, matching
     * letter by letter the NurAusgaben and Umlagen rows.
     */
    public double getPauschalenProjektZuw_q() {
        return getPauschalenliste().getSumme(PositionKosten.PERS_BEZUEGE_E,
                                             BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
    }

    public double getPauschalenProjektZuw_r() {
        return getPauschalenliste().getSumme(PositionKosten.PERS_BEZUEGE_P,
                                             BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
    }

    public double getPauschalenProjektZuw_s() {
        return getPauschalenliste().getSumme(PositionKosten.VERW_BEZUEGE_E,
                                             BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
    }

    public double getPauschalenProjektZuw_t() {
        return getPauschalenliste().getSumme(PositionKosten.VERW_BEZUEGE_P,
                                             BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
    }

    public double getPauschalenProjektZuw_u() {
        return getPauschalenliste().getSumme(PositionKosten.VERW_SACH_E,
                                             BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
    }

    public double getPauschalenProjektZuw_v() {
      return getPauschalenliste().getSumme(PositionKosten.VERW_SACH_P,
          BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
    }

    public double getPauschalenProjektZuw_w() {
      return getPauschalenliste().getSumme(PositionKosten.PERS_REISE_E, BETRAGSART.ZUWENDUNGSFAEHIG,
          getZVN());
    }

    public double getPauschalenProjektZuw_ww() {
        return getPauschalenliste().getSumme(PositionKosten.PERS_REISE_P,
                                             BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
    }

    public double getPauschalenProjektZuw_x() {
      return getPauschalenliste().getSumme(PositionKosten.VERW_REISE_E, BETRAGSART.ZUWENDUNGSFAEHIG,
          getZVN());
    }

    public double getPauschalenProjektZuw_xx() {
        return getPauschalenliste().getSumme(PositionKosten.VERW_REISE_P,
                                             BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
    }

    public double getPauschalenProjektZuw_y() {
      return getPauschalenliste().getSumme(PositionKosten.TEILN_AUFW_E, BETRAGSART.ZUWENDUNGSFAEHIG,
          getZVN());
    }

    public double getPauschalenProjektZuw_yy() {
        return getPauschalenliste().getSumme(PositionKosten.TEILN_AUFW_P,
                                             BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
    }

    public double getPauschalenProjektZuw_z() {
        return getPauschalenliste().getSumme(PositionKosten.TEILN_FAHRT_TGL_E,
                                             BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
    }

    public double getPauschalenProjektZuw_zz() {
        return getPauschalenliste().getSumme(PositionKosten.TEILN_FAHRT_TGL_P,
                                             BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
    }

    /**
     * The Kosten family combines all three lists. getGesamtKosten sums the position in Ausgaben,
     * Umlagen and Pauschalen and passes the three results to calculator.sum, so this row draws on
     * getNurAusgabenProjektGesamt_q, getUmlagenProjektGesamt_q and getPauschalenProjektGesamt_q.
     */
    public double getKostenProjektGesamt_q() {
    	return getGesamtKosten(PositionKosten.PERS_BEZUEGE_E, BETRAGSART.PROJEKTBEZOGEN);
    }

    public double getKostenProjektGesamt_r() {
    	return getGesamtKosten(PositionKosten.PERS_BEZUEGE_P, BETRAGSART.PROJEKTBEZOGEN);
    }

    public double getKostenProjektGesamt_s() {
    	return getGesamtKosten(PositionKosten.VERW_BEZUEGE_E, BETRAGSART.PROJEKTBEZOGEN);
    }

    public double getKostenProjektGesamt_t() {
    	return getGesamtKosten(PositionKosten.VERW_BEZUEGE_P, BETRAGSART.PROJEKTBEZOGEN);
    }

    public double getKostenProjektGesamt_u() {
    	return getGesamtKosten(PositionKosten.VERW_SACH_E, BETRAGSART.PROJEKTBEZOGEN);
    }

    public double getKostenProjektGesamt_v() {
    	return getGesamtKosten(PositionKosten.VERW_SACH_P, BETRAGSART.PROJEKTBEZOGEN);
    }

    /**
     * The Kosten rows take a single position, so they use the one-position getGesamtKosten
     * overload and not the set version used by the totals.
     */
    public double getKostenProjektGesamt_w() {
      return getGesamtKosten(PositionKosten.PERS_REISE_E, BETRAGSART.PROJEKTBEZOGEN);
    }

    public double getKostenProjektGesamt_ww() {
        return getGesamtKosten(PositionKosten.PERS_REISE_P, BETRAGSART.PROJEKTBEZOGEN);
    }

    public double getKostenProjektGesamt_x() {
        return getGesamtKosten(PositionKosten.VERW_REISE_E, BETRAGSART.PROJEKTBEZOGEN);
    }

    public double getKostenProjektGesamt_xx() {
        return getGesamtKosten(PositionKosten.VERW_REISE_P, BETRAGSART.PROJEKTBEZOGEN);
    }

    public double getKostenProjektGesamt_y() {
    	return getGesamtKosten(PositionKosten.TEILN_AUFW_E, BETRAGSART.PROJEKTBEZOGEN);
    }

    public double getKostenProjektGesamt_yy() {
    	return getGesamtKosten(PositionKosten.TEILN_AUFW_P, BETRAGSART.PROJEKTBEZOGEN);
    }

    public double getKostenProjektGesamt_z() {
    	return getGesamtKosten(PositionKosten.TEILN_FAHRT_TGL_E, BETRAGSART.PROJEKTBEZOGEN);
    }

    public double getKostenProjektGesamt_zz() {
     return getGesamtKosten(PositionKosten.TEILN_FAHRT_TGL_P, BETRAGSART.PROJEKTBEZOGEN);
    }

    /**
     * PROJEKTBEZOGEN counterparts of the ZUWENDUNGSFAEHIG NurAusgaben rows at the top, with the
     * same position for each letter.
     */
    public double getNurAusgabenProjektGesamt_q() {
    	return getAusgabenliste().getSumme(PositionKosten.PERS_BEZUEGE_E, BETRAGSART.PROJEKTBEZOGEN, getZVN());
    }

    public double getNurAusgabenProjektGesamt_r() {
    	return getAusgabenliste().getSumme(PositionKosten.PERS_BEZUEGE_P, BETRAGSART.PROJEKTBEZOGEN, getZVN());
    }

    public double getNurAusgabenProjektGesamt_s() {
    	return getAusgabenliste().getSumme(PositionKosten.VERW_BEZUEGE_E, BETRAGSART.PROJEKTBEZOGEN, getZVN());
    }

    public double getNurAusgabenProjektGesamt_t() {
    	return getAusgabenliste().getSumme(PositionKosten.VERW_BEZUEGE_P, BETRAGSART.PROJEKTBEZOGEN, getZVN());
    }

    public double getNurAusgabenProjektGesamt_u() {
    	return getAusgabenliste().getSumme(PositionKosten.VERW_SACH_E, BETRAGSART.PROJEKTBEZOGEN, getZVN());
    }

    public double getNurAusgabenProjektGesamt_v() {
    	return getAusgabenliste().getSumme(PositionKosten.VERW_SACH_P, BETRAGSART.PROJEKTBEZOGEN, getZVN());
    }

    public double getNurAusgabenProjektGesamt_w() {
    	return getAusgabenliste().getSumme(PositionKosten.PERS_REISE_E, BETRAGSART.PROJEKTBEZOGEN, getZVN());
    }

    public double getNurAusgabenProjektGesamt_ww() {
    	return getAusgabenliste().getSumme(PositionKosten.PERS_REISE_P, BETRAGSART.PROJEKTBEZOGEN, getZVN());
    }

    public double getNurAusgabenProjektGesamt_x() {
    	return getAusgabenliste().getSumme(PositionKosten.VERW_REISE_E, BETRAGSART.PROJEKTBEZOGEN, getZVN());
    }

    public double getNurAusgabenProjektGesamt_xx() {
    	return getAusgabenliste().getSumme(PositionKosten.VERW_REISE_P, BETRAGSART.PROJEKTBEZOGEN, getZVN());
    }

    public double getNurAusgabenProjektGesamt_y() {
    	return getAusgabenliste().getSumme(PositionKosten.TEILN_AUFW_E, BETRAGSART.PROJEKTBEZOGEN, getZVN());
    }

    public double getNurAusgabenProjektGesamt_yy() {
    	return getAusgabenliste().getSumme(PositionKosten.TEILN_AUFW_P, BETRAGSART.PROJEKTBEZOGEN, getZVN());
    }

    public double getNurAusgabenProjektGesamt_z() {
    	return getAusgabenliste().getSumme(PositionKosten.TEILN_FAHRT_TGL_E, BETRAGSART.PROJEKTBEZOGEN, getZVN());
    }

    public double getNurAusgabenProjektGesamt_zz() {
    	return getAusgabenliste().getSumme(PositionKosten.TEILN_FAHRT_TGL_P, BETRAGSART.PROJEKTBEZOGEN, getZVN());
    }

    /**
     * ZUWENDUNGSFAEHIG counterparts of the getUmlagenProjektGesamt rows, again from the Umlagen
     * list and with the same letter mapping.
     */
    public double getUmlagenProjektZuw_q() {
    	return getUmlagenliste().getSumme(PositionKosten.PERS_BEZUEGE_E, BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
    }

    public double getUmlagenProjektZuw_r() {
    	return getUmlagenliste().getSumme(PositionKosten.PERS_BEZUEGE_P, BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
    }

    public double getUmlagenProjektZuw_s() {
    	return getUmlagenliste().getSumme(PositionKosten.VERW_BEZUEGE_E, BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
    }

    public double getUmlagenProjektZuw_t() {
    	return getUmlagenliste().getSumme(PositionKosten.VERW_BEZUEGE_P, BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
    }

    public double getUmlagenProjektZuw_u() {
    	return getUmlagenliste().getSumme(PositionKosten.VERW_SACH_E, BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
    }

    public double getUmlagenProjektZuw_v() {
    	return getUmlagenliste().getSumme(PositionKosten.VERW_SACH_P, BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
    }

    public double getUmlagenProjektZuw_w() {
      return getUmlagenliste().getSumme(PositionKosten.PERS_REISE_E, BETRAGSART.ZUWENDUNGSFAEHIG,
          getZVN());
    }

    public double getUmlagenProjektZuw_ww() {
    	return getUmlagenliste().getSumme(PositionKosten.PERS_REISE_P, BETRAGSART.ZUWENDUNGSFAEHIG,
                                          getZVN());
    }

    public double getUmlagenProjektZuw_x() {
    	return getUmlagenliste().getSumme(PositionKosten.VERW_REISE_E, BETRAGSART.ZUWENDUNGSFAEHIG,
                                    getZVN());
    }

    public double getUmlagenProjektZuw_xx() {
    	return getUmlagenliste().getSumme(PositionKosten.VERW_REISE_P, BETRAGSART.ZUWENDUNGSFAEHIG,
                                    getZVN());
    }

    public double getUmlagenProjektZuw_y() {
    	return getUmlagenliste().getSumme(PositionKosten.TEILN_AUFW_E, BETRAGSART.ZUWENDUNGSFAEHIG,
                                          getZVN());
    }

    public double getUmlagenProjektZuw_yy() {
    	return getUmlagenliste().getSumme(PositionKosten.TEILN_AUFW_P, BETRAGSART.ZUWENDUNGSFAEHIG,
                                          getZVN());
    }

    public double getUmlagenProjektZuw_z() {
    	return getUmlagenliste().getSumme(PositionKosten.TEILN_FAHRT_TGL_E,
                                          BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
    }

    public double getUmlagenProjektZuw_zz() {
    	return getUmlagenliste().getSumme(PositionKosten.TEILN_FAHRT_TGL_P,
                                          BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
    }

    /**
     * PROJEKTBEZOGEN Pauschalen rows, paired letter by letter with the ZUWENDUNGSFAEHIG
     * getPauschalenProjektZuw rows, including the extra _d, _e, _h and _Efre rows.
     */
    public double getPauschalenProjektGesamt_d() {
    	return getPauschalenliste().getSumme(PositionKosten.FREMD, BETRAGSART.PROJEKTBEZOGEN, getZVN());
    }

    public double getPauschalenProjektGesamt_e() {
    	return getPauschalenliste().getSumme(PositionKosten.VERBRAUCH, BETRAGSART.PROJEKTBEZOGEN, getZVN());
    }

    /**
     * As in the ZUWENDUNGSFAEHIG variant, AUSSTATTUNG lies outside all selector sets, so this
     * value stays a stand-alone row.
     */
    @Deprecated
	public double getPauschalenProjektGesamt_f() {
    	return getPauschalenliste().getSumme(PositionKosten.AUSSTATTUNG, BETRAGSART.PROJEKTBEZOGEN, getZVN());
    }

    @Deprecated
	public double getPauschalenProjektGesamt_g() {
    	return getPauschalenliste().getSumme(PositionKosten.DIENSTE, BETRAGSART.PROJEKTBEZOGEN, getZVN());
    }

    public double getPauschalenProjektGesamt_h() {
    	return getPauschalenliste().getSumme(PositionKosten.MIETE, BETRAGSART.PROJEKTBEZOGEN, getZVN());
    }

	public double getPauschalenProjektGesamt_Efre() {
		return getPauschalenliste().getSumme(PositionKosten.EFRE, BETRAGSART.PROJEKTBEZOGEN, getZVN());
	}

	/**
	 * The participant rows _m, _o and _p are summed with PROJEKTBEZOGEN here. They feed the same
	 * group 4 as getPauschalenProjektGesamtSumme4 computes through SELECTOR_TEILN.
	 */
	public double getPauschalenProjektGesamt_m() {
        return getPauschalenliste().getSumme(PositionKosten.TEILN_SOZIAL,
                BETRAGSART.PROJEKTBEZOGEN, getZVN());
    }

    public double getPauschalenProjektGesamt_o() {
        return getPauschalenliste().getSumme(PositionKosten.TEILN_FAHRT_AUSW,
                BETRAGSART.PROJEKTBEZOGEN, getZVN());
    }

    public double getPauschalenProjektGesamt_p() {
        return getPauschalenliste().getSumme(PositionKosten.KINDER,
                BETRAGSART.PROJEKTBEZOGEN, getZVN());
    }

    public double getPauschalenProjektGesamt_q() {
        return getPauschalenliste().getSumme(PositionKosten.PERS_BEZUEGE_E,
                BETRAGSART.PROJEKTBEZOGEN, getZVN());
    }

    public double getPauschalenProjektGesamt_r() {
        return getPauschalenliste().getSumme(PositionKosten.PERS_BEZUEGE_P,
                BETRAGSART.PROJEKTBEZOGEN, getZVN());
    }

    public double getPauschalenProjektGesamt_s() {
        return getPauschalenliste().getSumme(PositionKosten.VERW_BEZUEGE_E,
                BETRAGSART.PROJEKTBEZOGEN, getZVN());
    }

    public double getPauschalenProjektGesamt_t() {
        return getPauschalenliste().getSumme(PositionKosten.VERW_BEZUEGE_P,
                BETRAGSART.PROJEKTBEZOGEN, getZVN());
    }

    public double getPauschalenProjektGesamt_u() {
        return getPauschalenliste().getSumme(PositionKosten.VERW_SACH_E,
                BETRAGSART.PROJEKTBEZOGEN, getZVN());
    }

    public double getPauschalenProjektGesamt_v() {
        return getPauschalenliste().getSumme(PositionKosten.VERW_SACH_P,
                BETRAGSART.PROJEKTBEZOGEN, getZVN());
    }

    public double getPauschalenProjektGesamt_w() {
        return getPauschalenliste().getSumme(PositionKosten.PERS_REISE_E,
                BETRAGSART.PROJEKTBEZOGEN, getZVN());
    }

    public double getPauschalenProjektGesamt_ww() {
        return getPauschalenliste().getSumme(PositionKosten.PERS_REISE_P,
                BETRAGSART.PROJEKTBEZOGEN, getZVN());
    }

    public double getPauschalenProjektGesamt_x() {
        return getPauschalenliste().getSumme(PositionKosten.VERW_REISE_E,
                BETRAGSART.PROJEKTBEZOGEN, getZVN());
    }

    public double getPauschalenProjektGesamt_xx() {
        return getPauschalenliste().getSumme(PositionKosten.VERW_REISE_P,
                BETRAGSART.PROJEKTBEZOGEN, getZVN());
    }

    public double getPauschalenProjektGesamt_y() {
        return getPauschalenliste().getSumme(PositionKosten.TEILN_AUFW_E,
                BETRAGSART.PROJEKTBEZOGEN, getZVN());
    }

    public double getPauschalenProjektGesamt_yy() {
        return getPauschalenliste().getSumme(PositionKosten.TEILN_AUFW_P,
                BETRAGSART.PROJEKTBEZOGEN, getZVN());
    }

    public double getPauschalenProjektGesamt_z() {
        return getPauschalenliste().getSumme(PositionKosten.TEILN_FAHRT_TGL_E,
                BETRAGSART.PROJEKTBEZOGEN, getZVN());
    }

    public double getPauschalenProjektGesamt_zz() {
        return getPauschalenliste().getSumme(PositionKosten.TEILN_FAHRT_TGL_P,
                BETRAGSART.PROJEKTBEZOGEN, getZVN());
    }

    /**
     * ZUWENDUNGSFAEHIG Kosten rows. getPlanIstVgl uses the same getGesamtKosten(position,
     * ZUWENDUNGSFAEHIG) value as the actual side, so _q5 compares the plan against exactly what
     * this method returns.
     */
    public double getKostenProjektZuw_q() {
    	return getGesamtKosten(PositionKosten.PERS_BEZUEGE_E, BETRAGSART.ZUWENDUNGSFAEHIG);
    }

    public double getKostenProjektZuw_r() {
    	return getGesamtKosten(PositionKosten.PERS_BEZUEGE_P, BETRAGSART.ZUWENDUNGSFAEHIG);
    }

    public double getKostenProjektZuw_s() {
    	return getGesamtKosten(PositionKosten.VERW_BEZUEGE_E, BETRAGSART.ZUWENDUNGSFAEHIG);
    }

    public double getKostenProjektZuw_t() {
    	return getGesamtKosten(PositionKosten.VERW_BEZUEGE_P, BETRAGSART.ZUWENDUNGSFAEHIG);
    }

    public double getKostenProjektZuw_u() {
    	return getGesamtKosten(PositionKosten.VERW_SACH_E, BETRAGSART.ZUWENDUNGSFAEHIG);
    }

    public double getKostenProjektZuw_v() {
    	return getGesamtKosten(PositionKosten.VERW_SACH_P, BETRAGSART.ZUWENDUNGSFAEHIG);
    }

    public double getKostenProjektZuw_w() {
    	return getGesamtKosten(PositionKosten.PERS_REISE_E, BETRAGSART.ZUWENDUNGSFAEHIG);
    }

    public double getKostenProjektZuw_ww() {
    	return getGesamtKosten(PositionKosten.PERS_REISE_P, BETRAGSART.ZUWENDUNGSFAEHIG);
    }

    public double getKostenProjektZuw_x() {
    	return getGesamtKosten(PositionKosten.VERW_REISE_E, BETRAGSART.ZUWENDUNGSFAEHIG);
    }

    public double getKostenProjektZuw_xx() {
    	return getGesamtKosten(PositionKosten.VERW_REISE_P, BETRAGSART.ZUWENDUNGSFAEHIG);
    }

    public double getKostenProjektZuw_y() {
    	return getGesamtKosten(PositionKosten.TEILN_AUFW_E, BETRAGSART.ZUWENDUNGSFAEHIG);
    }

    public double getKostenProjektZuw_yy() {
    	return getGesamtKosten(PositionKosten.TEILN_AUFW_P, BETRAGSART.ZUWENDUNGSFAEHIG);
    }

    public double getKostenProjektZuw_z() {
    	return getGesamtKosten(PositionKosten.TEILN_FAHRT_TGL_E, BETRAGSART.ZUWENDUNGSFAEHIG);
    }

    public double getKostenProjektZuw_zz() {
    	return getGesamtKosten(PositionKosten.TEILN_FAHRT_TGL_P, BETRAGSART.ZUWENDUNGSFAEHIG);
    }

    /**
     * Planned ZUWENDUNGSFAEHIG cost for one position, read from the Antrag's
     * FinanzierungsplanAbrechnung. The personal, travel and participant rows are returned as
     * planned in every mode; only administration rows are zeroed.
     */
    public double getGeplanteKostenGesamtzeitraumZuwFaehige_q4() {
      return ((Antrag) getAntrag()).getFplan().geplanteKostenZuwfaehig(
          PositionKosten.PERS_BEZUEGE_E);
    }

    public double getGeplanteKostenGesamtzeitraumZuwFaehige_r4() {
    	return ((Antrag) getAntrag()).getFplan().geplanteKostenZuwfaehig(PositionKosten.PERS_BEZUEGE_P);
    }

    /**
     * Administration rows return 0.0 in Pauschalisierung mode. In that mode group 3 is represented
     * by the flat-rate item that calcVerwKostPauschale(PLAN) reads, and the planned totals never
     * add these row values, so the rows match the totals.
     */
    public double getGeplanteKostenGesamtzeitraumZuwFaehige_s4() {
		if (isPauschalisierung()) {
			return 0.0;
		}
    	return ((Antrag) getAntrag()).getFplan().geplanteKostenZuwfaehig(PositionKosten.VERW_BEZUEGE_E);
    }

    public double getGeplanteKostenGesamtzeitraumZuwFaehige_t4() {
		if (isPauschalisierung()) {
			return 0.0;
		}
    	return ((Antrag) getAntrag()).getFplan().geplanteKostenZuwfaehig(PositionKosten.VERW_BEZUEGE_P);
    }

    /**
     * The administration material rows _u4 and _v4 follow the same zero rule as _s4 and _t4.
     */
    public double getGeplanteKostenGesamtzeitraumZuwFaehige_u4() {
		if (isPauschalisierung()) {
			return 0.0;
		}
    	return ((Antrag) getAntrag()).getFplan().geplanteKostenZuwfaehig(PositionKosten.VERW_SACH_E);
    }

    public double getGeplanteKostenGesamtzeitraumZuwFaehige_v4() {
		if (isPauschalisierung()) {
			return 0.0;
		}
    	return ((Antrag) getAntrag()).getFplan().geplanteKostenZuwfaehig(PositionKosten.VERW_SACH_P);
    }

    public double getGeplanteKostenGesamtzeitraumZuwFaehige_w4() {
      return ((Antrag) getAntrag()).getFplan()
          .geplanteKostenZuwfaehig(PositionKosten.PERS_REISE_E);
    }

    public double getGeplanteKostenGesamtzeitraumZuwFaehige_ww4() {
    	return ((Antrag) getAntrag()).getFplan()
                                     .geplanteKostenZuwfaehig(PositionKosten.PERS_REISE_P);
    }

    /**
     * The administration travel rows _x4 and _xx4 are zeroed in Pauschalisierung mode, while the
     * personal travel rows _w4 and _ww4 above are not, because only SELECTOR_VERWALTUNG is
     * replaced by the flat rate.
     */
    public double getGeplanteKostenGesamtzeitraumZuwFaehige_x4() {
		if (isPauschalisierung()) {
			return 0.0;
		}
    	return ((Antrag) getAntrag()).getFplan()
                                     .geplanteKostenZuwfaehig(PositionKosten.VERW_REISE_E);
    }

    public double getGeplanteKostenGesamtzeitraumZuwFaehige_xx4() {
      if (isPauschalisierung()) {
        return 0.0;
      }
      return ((Antrag) getAntrag()).getFplan()
          .geplanteKostenZuwfaehig(PositionKosten.VERW_REISE_P);
    }

    /**
     * Participant rows are never zeroed. SELECTOR_TEILN belongs to the flat-rate base, not to the
     * costs it replaces.
     */
    public double getGeplanteKostenGesamtzeitraumZuwFaehige_y4() {
      return ((Antrag) getAntrag()).getFplan()
          .geplanteKostenZuwfaehig(PositionKosten.TEILN_AUFW_E);
    }

    public double getGeplanteKostenGesamtzeitraumZuwFaehige_yy4() {
      return ((Antrag) getAntrag()).getFplan()
          .geplanteKostenZuwfaehig(PositionKosten.TEILN_AUFW_P);
    }

    public double getGeplanteKostenGesamtzeitraumZuwFaehige_z4() {
      return ((Antrag) getAntrag()).getFplan()
          .geplanteKostenZuwfaehig(PositionKosten.TEILN_FAHRT_TGL_E);
    }

    public double getGeplanteKostenGesamtzeitraumZuwFaehige_zz4() {
    	return ((Antrag) getAntrag()).getFplan()
                                     .geplanteKostenZuwfaehig(PositionKosten.TEILN_FAHRT_TGL_P);
    }

    /**
     * Each _5 getter hands one position to getPlanIstVgl, which passes the planned and the actual
     * ZUWENDUNGSFAEHIG cost to calculator.inPercent. Unlike the _4 rows, the administration rows
     * here are not zeroed in Pauschalisierung mode, so the plan side comes straight from the
     * Fplan.
     */
    public double getPlanausschoepfungGesamtzeitraum_q5() {
    	return getPlanIstVgl(PositionKosten.PERS_BEZUEGE_E);
    }

    public double getPlanausschoepfungGesamtzeitraum_r5() {
    	return getPlanIstVgl(PositionKosten.PERS_BEZUEGE_P);
    }

    public double getPlanausschoepfungGesamtzeitraum_s5() {
    	return getPlanIstVgl(PositionKosten.VERW_BEZUEGE_E);
    }

    public double getPlanausschoepfungGesamtzeitraum_t5() {
    	return getPlanIstVgl(PositionKosten.VERW_BEZUEGE_P);
    }

    public double getPlanausschoepfungGesamtzeitraum_u5() {
    	return getPlanIstVgl(PositionKosten.VERW_SACH_E);
    }

    public double getPlanausschoepfungGesamtzeitraum_v5() {
    	return getPlanIstVgl(PositionKosten.VERW_SACH_P);
    }

    public double getPlanausschoepfungGesamtzeitraum_w5() {
    	return getPlanIstVgl(PositionKosten.PERS_REISE_E);
    }

    public double getPlanausschoepfungGesamtzeitraum_ww5() {
    	return getPlanIstVgl(PositionKosten.PERS_REISE_P);
    }

    public double getPlanausschoepfungGesamtzeitraum_x5() {
    	return getPlanIstVgl(PositionKosten.VERW_REISE_E);
    }

    public double getPlanausschoepfungGesamtzeitraum_xx5() {
    	return getPlanIstVgl(PositionKosten.VERW_REISE_P);
    }

    public double getPlanausschoepfungGesamtzeitraum_y5() {
      return getPlanIstVgl(PositionKosten.TEILN_AUFW_E);
    }

    public double getPlanausschoepfungGesamtzeitraum_yy5() {
      return getPlanIstVgl(PositionKosten.TEILN_AUFW_P);
    }

    public double getPlanausschoepfungGesamtzeitraum_z5() {
    	return getPlanIstVgl(PositionKosten.TEILN_FAHRT_TGL_E);
    }

    public double getPlanausschoepfungGesamtzeitraum_zz5() {
    	return getPlanIstVgl(PositionKosten.TEILN_FAHRT_TGL_P);
    }

    /**
     * Group 1 of the Ausgaben list. The Restkostenpauschale check comes first, so with that flag
     * set only the two PERS_BEZUEGE positions count and the travel positions drop out.
     */
    @Override
    public double getNurAusgabenProjektGesamtSumme1() {
        if (isRestkostenpauschale()) {
          return getAusgabenliste().getSumme(ZN3_1.SELECTOR_RESTKOSTENPAUSCHALE,
              BETRAGSART.PROJEKTBEZOGEN, getZVN());
        }
		return getAusgabenliste().getSumme(ZN3_1.SELECTOR_PERSONAL, BETRAGSART.PROJEKTBEZOGEN, getZVN());
    }

    /**
     * Same choice between SELECTOR_RESTKOSTENPAUSCHALE and SELECTOR_PERSONAL, made on the
     * Pauschalen list.
     */
    public double getPauschalenProjektGesamtSumme1() {
        if (isRestkostenpauschale()) {
          return getPauschalenliste().getSumme(ZN3_1.SELECTOR_RESTKOSTENPAUSCHALE,
              BETRAGSART.PROJEKTBEZOGEN, getZVN());
        }
		return getPauschalenliste().getSumme(ZN3_1.SELECTOR_PERSONAL, BETRAGSART.PROJEKTBEZOGEN, getZVN());
    }

    /**
     * Group 2 of the Pauschalen list. It is 0.0 under Restkostenpauschale; otherwise it sums the 8
     * SELECTOR_AUSSTATTUNG positions plus EFRE and FREMD, 10 in all.
     */
    public double getPauschalenProjektGesamtSumme2() {
        if (isRestkostenpauschale()) {
            return 0.0;
        }
        HashSet<PositionKosten> indexes = new HashSet<PositionKosten>();
        indexes.addAll(ZN3_1.SELECTOR_AUSSTATTUNG);
        indexes.add(PositionKosten.EFRE);
        indexes.add(PositionKosten.FREMD);
        return getPauschalenliste().getSumme(indexes, BETRAGSART.PROJEKTBEZOGEN, getZVN());
    }

    /**
     * Group 3 of the Pauschalen list. It is 0.0 under Restkostenpauschale. In Pauschalisierung
     * mode it is the flat rate on the Pauschalen base, and the entered administration positions
     * are not summed at all.
     */
    public double getPauschalenProjektGesamtSumme3() {
        if (isRestkostenpauschale()) {
            return 0.0;
        }
		if (this.isPauschalisierung()) {
			return calcVerwKostPauschale(ZN3_1.LISTE.PAUSCHALE, BETRAGSART.PROJEKTBEZOGEN);
		}
		return getPauschalenliste().getSumme(ZN3_1.SELECTOR_VERWALTUNG, BETRAGSART.PROJEKTBEZOGEN, getZVN());
    }

    /**
     * Group 4 participant costs from the Pauschalen list, 0.0 under Restkostenpauschale.
     */
    public double getPauschalenProjektGesamtSumme4() {
        if (isRestkostenpauschale()) {
            return 0.0;
        }
		return getPauschalenliste().getSumme(ZN3_1.SELECTOR_TEILN, BETRAGSART.PROJEKTBEZOGEN, getZVN());
    }

	/**
	 * Flag for the administration flat rate, read from the Antrag's Finanzierungsplan on every
	 * call. Since every Summe total checks isRestkostenpauschale first, this flag has no effect on
	 * those totals when both flags are set.
	 */
	private boolean isPauschalisierung() {
		return ((Antrag) getAntrag()).getFinanzierungsplan().isSweepingAdministrativeCosts();
	}

    /**
     * Flag for the Restkostenpauschale mode. When set, Summe1 and Summe1_3 keep only
     * SELECTOR_RESTKOSTENPAUSCHALE, Summe2 to Summe4 return 0.0, and Summe1_4 adds the percentage
     * from the matching _restkostenpauschale method.
     */
    private boolean isRestkostenpauschale() {
        return ((Antrag) getAntrag()).getFinanzierungsplan().isSweepingRestkosten();
    }

	/**
	 * Rate for the administration flat rate, passed unchanged to calculator.percentage in
	 * calcVerwKostPauschale for every list and both amount kinds.
	 */
	private double getProzentsatz() {
		return ((Antrag) getAntrag()).getFinanzierungsplan().getSweepingAdministrativeCostsValue();
	}

    /**
     * Rate for the Restkostenpauschale, read only by the _restkostenpauschale methods at the end
     * of the class.
     */
    private double getProzentsatzRestkostenpauschale() {
        return ((Antrag) getAntrag()).getFinanzierungsplan().getSweepingRestkostenValue();
    }

    /**
     * Methode berechnet die Verwaltungskostenpauschale für diverse Kriterien
     *
     * @param listen Liste bzw. Fall der verwendet werden soll
     * @param art Betragsart
     */
	private double calcVerwKostPauschale(ZN3_1.LISTE listen, BETRAGSART art) {
		// Base of the flat rate: SELECTOR_PERSONAL, SELECTOR_AUSSTATTUNG and SELECTOR_TEILN, 4 + 8
		// + 7 = 19 positions. SELECTOR_VERWALTUNG, EFRE and FREMD are left out, so the rate is
		// never taken on the administration costs it replaces.
		HashSet<PositionKosten> indexes = new HashSet<PositionKosten>();
		indexes.addAll(ZN3_1.SELECTOR_PERSONAL);
		indexes.addAll(ZN3_1.SELECTOR_AUSSTATTUNG);
		indexes.addAll(ZN3_1.SELECTOR_TEILN);
		// Stays 0.0 when listen is null, since every == comparison below then fails. The method
		// then returns the percentage of zero.
		double summe = 0.0;

		// The PLAN case returns the planned flat-rate item as it stands: no percentage, no use of
		// the base built above, and no use of art. Callers therefore pass null for art in this
		// case.
		if (listen == ZN3_1.LISTE.PLAN) {
			FinanzierungsplanAbrechnung fpl = ((Antrag) getAntrag())
					.getFplan();
			return fpl.getItem_VerwPauschale().getZuwCosts();

		} else if (listen == ZN3_1.LISTE.GESAMTKOSTEN) {
			// GESAMTKOSTEN sums the 19-position base over all three lists at once through
			// getGesamtKosten. The AUSGABE, UMLAGE and PAUSCHALE cases below use a single list,
			// all with the caller's BETRAGSART.
			summe = getGesamtKosten(indexes, art);
		} else if (listen == ZN3_1.LISTE.AUSGABE) {
			summe = getAusgabenliste().getSumme(indexes, art,
                                                getZVN());
		} else if (listen == ZN3_1.LISTE.UMLAGE) {
			summe = getUmlagenliste().getSumme(indexes, art,
                                               getZVN());
		} else if (listen == ZN3_1.LISTE.PAUSCHALE) {
			summe = getPauschalenliste().getSumme(indexes, art,
                                                  getZVN());
		}
		// Applies getProzentsatz() to the base and passes the result through calculator.truncate.
		// The _restkostenpauschale methods use the same percentage-then-truncate pattern with
		// their own rate.
		return calculator.truncate(calculator.percentage(false,
                                                         summe, 
                                                         getProzentsatz()));
	}

    /**
     * Groups 1 to 3 of the Ausgaben list. The local set starts with 4 + 8 + 2 = 14 positions
     * (group 1, group 2, EFRE and FREMD). In Pauschalisierung mode the Ausgaben flat rate is
     * added; otherwise the 6 administration positions are added to reach 20.
     */
    @Override
    public double getNurAusgabenProjektGesamtSumme1_3() {
        if (isRestkostenpauschale()) {
          return getAusgabenliste().getSumme(ZN3_1.SELECTOR_RESTKOSTENPAUSCHALE,
              BETRAGSART.PROJEKTBEZOGEN, getZVN());
        }
        HashSet<PositionKosten> indexes = new HashSet<PositionKosten>();
        indexes.addAll(ZN3_1.SELECTOR_PERSONAL);
        indexes.addAll(ZN3_1.SELECTOR_AUSSTATTUNG);
        indexes.add(PositionKosten.EFRE);
        indexes.add(PositionKosten.FREMD);

        // Both parts of the flat-rate branch come from the Ausgaben list, so the rate added here
        // equals getVerwaltungsKostenPauschaleGesamtAusgaben whenever Restkostenpauschale is off.
        if (isPauschalisierung()) {
            double summe = getAusgabenliste().getSumme(indexes,
                    BETRAGSART.PROJEKTBEZOGEN, getZVN());
            double pauschale = calcVerwKostPauschale(ZN3_1.LISTE.AUSGABE,
                    BETRAGSART.PROJEKTBEZOGEN);
            return calculator.sum(true, summe, pauschale);
        }

        indexes.addAll(ZN3_1.SELECTOR_VERWALTUNG);
        return getAusgabenliste().getSumme(indexes, BETRAGSART.PROJEKTBEZOGEN,
                                           getZVN());
    }

    /**
     * Groups 1 to 4 of the Ausgaben list plus USt. Under Restkostenpauschale it returns Summe1_3
     * (then the PERS_BEZUEGE sum) plus getNurAusgabenProjektGesamt_restkostenpauschale, and no USt
     * is added in that branch.
     */
    @Override
    public double getNurAusgabenProjektGesamtSumme1_4() {
        if (isRestkostenpauschale()) {
          return calculator.sum(true, getNurAusgabenProjektGesamtSumme1_3(),
              getNurAusgabenProjektGesamt_restkostenpauschale());
        }
        // 4 + 8 + 7 + 2 = 21 positions before the mode check. The non-flat branch adds the 6
        // administration positions for 27.
        HashSet<PositionKosten> indexes = new HashSet<PositionKosten>();
        indexes.addAll(ZN3_1.SELECTOR_PERSONAL);
        indexes.addAll(ZN3_1.SELECTOR_AUSSTATTUNG);
        indexes.addAll(ZN3_1.SELECTOR_TEILN);
        indexes.add(PositionKosten.EFRE);
        indexes.add(PositionKosten.FREMD);

        if (isPauschalisierung()) {
          double summe = getAusgabenliste().getSumme(indexes,
              BETRAGSART.PROJEKTBEZOGEN, getZVN());
          double pauschale = calcVerwKostPauschale(ZN3_1.LISTE.AUSGABE,
              BETRAGSART.PROJEKTBEZOGEN);
          // This branch adds the field ausgabenProjektGesamtUst as stored, while the branch below
          // adds whatever getAusgabenProjektGesamtUst() returns.
          return calculator.sum(true, summe, pauschale, this.ausgabenProjektGesamtUst);
        }

        indexes.addAll(ZN3_1.SELECTOR_VERWALTUNG);
        return calculator
            .sum(true, getAusgabenliste().getSumme(indexes,
                BETRAGSART.PROJEKTBEZOGEN, getZVN()),
                getAusgabenProjektGesamtUst());
    }

    /**
     * Group 1 of the Umlagen list, with the same Restkostenpauschale narrowing as the Ausgaben
     * version.
     */
    @Override
    public double getUmlagenProjektGesamtSumme1() {
        if (isRestkostenpauschale()) {
          return getUmlagenliste().getSumme(ZN3_1.SELECTOR_RESTKOSTENPAUSCHALE,
              BETRAGSART.PROJEKTBEZOGEN, getZVN());
        }
		return getUmlagenliste().getSumme(ZN3_1.SELECTOR_PERSONAL, BETRAGSART.PROJEKTBEZOGEN, getZVN());
    }

    /**
     * Umlagen counterpart of getNurAusgabenProjektGesamtSumme1_3: the same 14- or 20-position set,
     * with the flat rate computed on the Umlagen base through LISTE.UMLAGE.
     */
    @Override
    public double getUmlagenProjektGesamtSumme1_3() {
        if (isRestkostenpauschale()) {
          return getUmlagenliste().getSumme(ZN3_1.SELECTOR_RESTKOSTENPAUSCHALE,
              BETRAGSART.PROJEKTBEZOGEN, getZVN());
        }
        HashSet<PositionKosten> indexes = new HashSet<PositionKosten>();
        indexes.addAll(ZN3_1.SELECTOR_PERSONAL);
        indexes.addAll(ZN3_1.SELECTOR_AUSSTATTUNG);
        indexes.add(PositionKosten.EFRE);
        indexes.add(PositionKosten.FREMD);

        if (isPauschalisierung()) {
            double summe = getUmlagenliste().getSumme(indexes,
                    BETRAGSART.PROJEKTBEZOGEN, getZVN());
            double pauschale = calcVerwKostPauschale(ZN3_1.LISTE.UMLAGE,
                    BETRAGSART.PROJEKTBEZOGEN);
            return calculator.sum(true, summe, pauschale);
        }

        indexes.addAll(ZN3_1.SELECTOR_VERWALTUNG);
        return getUmlagenliste().getSumme(indexes, BETRAGSART.PROJEKTBEZOGEN,
                                          getZVN());
    }

    /**
     * Umlagen groups 1 to 4 plus the stored umlagenProjektGesamtUst in both non-Restkosten
     * branches. The flat-rate branch passes pauschale before summe to calculator.sum.
     */
    @Override
    public double getUmlagenProjektGesamtSumme1_4() {
        if (isRestkostenpauschale()) {
          return calculator.sum(true, getUmlagenProjektGesamtSumme1_3(),
              getUmlagenProjektGesamt_restkostenpauschale());
        }
        HashSet<PositionKosten> indexes = new HashSet<PositionKosten>();
        indexes.addAll(ZN3_1.SELECTOR_PERSONAL);
        indexes.addAll(ZN3_1.SELECTOR_AUSSTATTUNG);
        indexes.addAll(ZN3_1.SELECTOR_TEILN);
        indexes.add(PositionKosten.EFRE);
        indexes.add(PositionKosten.FREMD);

        if (isPauschalisierung()) {
          double summe = getUmlagenliste().getSumme(indexes,
              BETRAGSART.PROJEKTBEZOGEN, getZVN());
          double pauschale = calcVerwKostPauschale(ZN3_1.LISTE.UMLAGE,
              BETRAGSART.PROJEKTBEZOGEN);
          return calculator.sum(true, pauschale, summe, this.umlagenProjektGesamtUst);
        }

        indexes.addAll(ZN3_1.SELECTOR_VERWALTUNG);
        return calculator.sum(true, getUmlagenliste().getSumme(indexes,
            BETRAGSART.PROJEKTBEZOGEN, getZVN()), this.umlagenProjektGesamtUst);
    }

    /**
     * Pauschalen counterpart of the _1_3 totals. In Pauschalisierung mode both the entered group 1
     * and group 2 amounts and the flat rate come from the Pauschalen list.
     */
    public double getPauschalenProjektGesamtSumme1_3() {
        if (isRestkostenpauschale()) {
          return getPauschalenliste().getSumme(ZN3_1.SELECTOR_RESTKOSTENPAUSCHALE,
              BETRAGSART.PROJEKTBEZOGEN, getZVN());
        }
        HashSet<PositionKosten> indexes = new HashSet<PositionKosten>();
        indexes.addAll(ZN3_1.SELECTOR_PERSONAL);
        indexes.addAll(ZN3_1.SELECTOR_AUSSTATTUNG);
        indexes.add(PositionKosten.EFRE);
        indexes.add(PositionKosten.FREMD);

        if (isPauschalisierung()) {
            double summe = getPauschalenliste().getSumme(indexes,
                    BETRAGSART.PROJEKTBEZOGEN, getZVN());
            double pauschale = calcVerwKostPauschale(ZN3_1.LISTE.PAUSCHALE,
                    BETRAGSART.PROJEKTBEZOGEN);
            return calculator.sum(true, summe, pauschale);
        }

        indexes.addAll(ZN3_1.SELECTOR_VERWALTUNG);
        return getPauschalenliste().getSumme(indexes,
                                             BETRAGSART.PROJEKTBEZOGEN, getZVN());
    }

    /**
     * Pauschalen groups 1 to 4 plus the Pauschalen USt stored by setPauschalenProjektGesamtUst.
     * The flat-rate branch reads the field directly; the other branch uses
     * getPauschalenProjektGesamtUst, which returns that same field.
     */
    public double getPauschalenProjektGesamtSumme1_4() {
        if (isRestkostenpauschale()) {
          return calculator.sum(true, getPauschalenProjektGesamtSumme1_3(),
              getPauschalenProjektGesamt_restkostenpauschale());
        }
        HashSet<PositionKosten> indexes = new HashSet<PositionKosten>();
        indexes.addAll(ZN3_1.SELECTOR_PERSONAL);
        indexes.addAll(ZN3_1.SELECTOR_AUSSTATTUNG);
        indexes.addAll(ZN3_1.SELECTOR_TEILN);
        indexes.add(PositionKosten.EFRE);
        indexes.add(PositionKosten.FREMD);

        if (isPauschalisierung()) {
          double summe = getPauschalenliste().getSumme(indexes,
              BETRAGSART.PROJEKTBEZOGEN, getZVN());
          double pauschale = calcVerwKostPauschale(ZN3_1.LISTE.PAUSCHALE,
              BETRAGSART.PROJEKTBEZOGEN);

          return calculator.sum(true, summe, pauschale, pauschalenProjektGesamtUst);
        }

        indexes.addAll(ZN3_1.SELECTOR_VERWALTUNG);
        return calculator.sum(true, getPauschalenliste().getSumme(indexes,
            BETRAGSART.PROJEKTBEZOGEN, getZVN()), getPauschalenProjektGesamtUst());
    }

    /**
     * Group 1 across all three lists through getGesamtKosten, narrowed to
     * SELECTOR_RESTKOSTENPAUSCHALE under Restkostenpauschale.
     */
    @Override
    public double getKostenProjektGesamtSumme1() {
        if (isRestkostenpauschale()) {
          return getGesamtKosten(ZN3_1.SELECTOR_RESTKOSTENPAUSCHALE, BETRAGSART.PROJEKTBEZOGEN);
        }
		return getGesamtKosten(ZN3_1.SELECTOR_PERSONAL, BETRAGSART.PROJEKTBEZOGEN);
    }

    /**
     * Groups 1 to 3 across all three lists. The Restkostenpauschale branch and the non-flat branch
     * pass their result through calculator.round. The flat-rate branch returns calculator.sum of
     * the 14-position amount and the GESAMTKOSTEN flat rate.
     */
    @Override
    public double getKostenProjektGesamtSumme1_3() {
        if (isRestkostenpauschale()) {
          return calculator.round(
              getGesamtKosten(ZN3_1.SELECTOR_RESTKOSTENPAUSCHALE, BETRAGSART.PROJEKTBEZOGEN));
        }
        HashSet<PositionKosten> indexes = new HashSet<PositionKosten>();
        indexes.addAll(ZN3_1.SELECTOR_PERSONAL);
        indexes.addAll(ZN3_1.SELECTOR_AUSSTATTUNG);
        indexes.add(PositionKosten.EFRE);
        indexes.add(PositionKosten.FREMD);

        if (isPauschalisierung()) {
            double pauschale = calcVerwKostPauschale(ZN3_1.LISTE.GESAMTKOSTEN,
                    BETRAGSART.PROJEKTBEZOGEN);
            return calculator.sum(true,
                    getGesamtKosten(indexes, BETRAGSART.PROJEKTBEZOGEN),
                    pauschale);
        }

        indexes.addAll(ZN3_1.SELECTOR_VERWALTUNG);
        return calculator.round(getGesamtKosten(indexes, BETRAGSART.PROJEKTBEZOGEN));
    }

    /**
     * Grand total across all lists plus the three PROJEKTBEZOGEN USt fields (Ausgaben, Umlagen,
     * Pauschalen), the same fields getKostenProjektGesamtUst combines. Under Restkostenpauschale
     * no USt is added.
     */
    @Override
    public double getKostenProjektGesamtSumme1_4() {
        if (isRestkostenpauschale()) {
          return calculator.sum(true, getKostenProjektGesamtSumme1_3(),
              getKostenProjektGesamt_restkostenpauschale());
        }
        HashSet<PositionKosten> indexes = new HashSet<PositionKosten>();
        indexes.addAll(ZN3_1.SELECTOR_PERSONAL);
        indexes.addAll(ZN3_1.SELECTOR_AUSSTATTUNG);
        indexes.addAll(ZN3_1.SELECTOR_TEILN);
        indexes.add(PositionKosten.EFRE);
        indexes.add(PositionKosten.FREMD);

        if (isPauschalisierung()) {
          double pauschale = calcVerwKostPauschale(ZN3_1.LISTE.GESAMTKOSTEN,
              BETRAGSART.PROJEKTBEZOGEN);
          return calculator.sum(true, getGesamtKosten(indexes, BETRAGSART.PROJEKTBEZOGEN), pauschale,
              this.ausgabenProjektGesamtUst, this.umlagenProjektGesamtUst, this.pauschalenProjektGesamtUst);
        }

        indexes.addAll(ZN3_1.SELECTOR_VERWALTUNG);
        return calculator.sum(true, getGesamtKosten(indexes, BETRAGSART.PROJEKTBEZOGEN),
            this.ausgabenProjektGesamtUst, this.umlagenProjektGesamtUst, this.pauschalenProjektGesamtUst);
    }

    /**
     * Group 3 of the Ausgaben list. It is 0.0 under Restkostenpauschale, the Ausgaben flat rate
     * under Pauschalisierung, and otherwise the six SELECTOR_VERWALTUNG positions.
     */
    @Override
    public double getNurAusgabenProjektGesamtSumme3() {
        if (isRestkostenpauschale()) {
            return 0.0;
        }
		if (isPauschalisierung()) {
			return calcVerwKostPauschale(ZN3_1.LISTE.AUSGABE, BETRAGSART.PROJEKTBEZOGEN);
		}
		return getAusgabenliste().getSumme(ZN3_1.SELECTOR_VERWALTUNG,
                                           BETRAGSART.PROJEKTBEZOGEN, getZVN());
    }

    /**
     * Same three-way choice as the Ausgaben group 3, made on the Umlagen list.
     */
    @Override
    public double getUmlagenProjektGesamtSumme3() {
        if (isRestkostenpauschale()) {
            return 0.0;
        }
		if (isPauschalisierung()) {
			return calcVerwKostPauschale(ZN3_1.LISTE.UMLAGE, BETRAGSART.PROJEKTBEZOGEN);
		}
		return getUmlagenliste().getSumme(ZN3_1.SELECTOR_VERWALTUNG,
                                          BETRAGSART.PROJEKTBEZOGEN, getZVN());
    }

    /**
     * Same three-way choice across all three lists. The flat-rate case uses LISTE.GESAMTKOSTEN, so
     * the rate and its truncation are applied once to the combined base.
     */
    @Override
    public double getKostenProjektGesamtSumme3() {
        if (isRestkostenpauschale()) {
            return 0.0;
        }
		if (isPauschalisierung()) {
			return calcVerwKostPauschale(ZN3_1.LISTE.GESAMTKOSTEN, BETRAGSART.PROJEKTBEZOGEN);
		}
		return getGesamtKosten(ZN3_1.SELECTOR_VERWALTUNG, BETRAGSART.PROJEKTBEZOGEN);
    }

    /**
     * Group 4 across all lists, 0.0 under Restkostenpauschale.
     */
    @Override
    public double getKostenProjektGesamtSumme4() {
        if (isRestkostenpauschale()) {
            return 0.0;
        }
		return getGesamtKosten(ZN3_1.SELECTOR_TEILN, BETRAGSART.PROJEKTBEZOGEN);
    }
    
    /**
     * Planned counterpart of the ZUWENDUNGSFAEHIG _1_3 totals. It takes the same 14 positions from
     * the plan, plus either the planned flat-rate item or the 6 planned administration positions.
     * getPlanausschoepfungGesamtzeitraumZwSumme sets it against getKostenProjektZuwSumme1_3.
     */
    @Override
    public double getGeplanteKostenGesamtzeitraumZuwFaehigeZwSumme() {
        if (isRestkostenpauschale()) {
            return ((Antrag) getAntrag()).getFplan()
                    .geplanteKostenZuwfaehig(ZN3_1.SELECTOR_RESTKOSTENPAUSCHALE);
        }
        HashSet<PositionKosten> indexes = new HashSet<PositionKosten>();
        indexes.addAll(ZN3_1.SELECTOR_PERSONAL);
        indexes.addAll(ZN3_1.SELECTOR_AUSSTATTUNG);
        indexes.add(PositionKosten.EFRE);
        indexes.add(PositionKosten.FREMD);

        if (isPauschalisierung()) {
            // LISTE.PLAN ignores art, so null is passed. The value returned is the plan's
            // flat-rate item, not a percentage of the planned base.
            double pauschale = calcVerwKostPauschale(ZN3_1.LISTE.PLAN, null);
            return calculator.sum(true, ((Antrag) getAntrag()).getFplan()
                    .geplanteKostenZuwfaehig(indexes), pauschale);
        }

        indexes.addAll(ZN3_1.SELECTOR_VERWALTUNG);
        return ((Antrag) getAntrag()).getFplan()
                .geplanteKostenZuwfaehig(indexes);
    }
    
    /**
     * Methode gibt die geplanten Verwaltungskosten zurück
     *
     * @return geplante Verwaltungskostenpauschale
     */
    @Override
    public double getGeplanteVerwaltungsKostenPauschaleGesamtZeitraum() {
        // Returns 0.0 unless Pauschalisierung is set and Restkostenpauschale is not, so with both
        // flags set no planned flat rate is reported.
        if (!isPauschalisierung() || isRestkostenpauschale()) {
            return 0.0;
        }
        return calcVerwKostPauschale(ZN3_1.LISTE.PLAN, null);
    }

    /**
     * Planned group 1, narrowed to the two PERS_BEZUEGE positions under Restkostenpauschale.
     */
    @Override
    public double getGeplanteKostenGesamtzeitraumZuwFaehigeSumme1() {
        if (isRestkostenpauschale()) {
          return ((Antrag) getAntrag()).getFplan().geplanteKostenZuwfaehig(
              ZN3_1.SELECTOR_RESTKOSTENPAUSCHALE);
        }
		return ((Antrag) getAntrag()).getFplan().geplanteKostenZuwfaehig(ZN3_1.SELECTOR_PERSONAL);
    }

    /**
     * Planned group 2: SELECTOR_AUSSTATTUNG plus EFRE and FREMD, or 0.0 under Restkostenpauschale.
     */
    @Override
    public double getGeplanteKostenGesamtzeitraumZuwFaehigeSumme2() {
        if (isRestkostenpauschale()) {
            return 0.0;
        }
        HashSet<PositionKosten> indexes = new HashSet<PositionKosten>();
        indexes.addAll(ZN3_1.SELECTOR_AUSSTATTUNG);
        indexes.add(PositionKosten.EFRE);
        indexes.add(PositionKosten.FREMD);
        return getAntrag().getFplan().geplanteKostenZuwfaehig(indexes);
    }

    /**
     * Planned group 3: the plan's flat-rate item in Pauschalisierung mode, otherwise the six
     * planned administration positions.
     */
    @Override
    public double getGeplanteKostenGesamtzeitraumZuwFaehigeSumme3() {
        if (isRestkostenpauschale()) {
            return 0.0;
        }
		if (this.isPauschalisierung()) {
            return calcVerwKostPauschale(ZN3_1.LISTE.PLAN, null);
        }
		return ((Antrag) getAntrag()).getFplan().geplanteKostenZuwfaehig(ZN3_1.SELECTOR_VERWALTUNG);
    }

    /**
     * Planned grand total: groups 1 to 4 from the plan plus getGst_41(), with the flat-rate item
     * in place of group 3 in Pauschalisierung mode. Under Restkostenpauschale it is the planned
     * PERS_BEZUEGE positions plus the plan's Restkostenpauschale item, without getGst_41().
     */
    @Override
    public double getGeplanteKostenGesamtzeitraumZuwFaehigeSumme() {
        // Returned when an exception is caught, since only the last branch assigns ret and the
        // earlier branches return directly. A failure therefore yields 0.0.
        double ret = 0.0;
        try {
            FinanzierungsplanAbrechnung fpl = ((Antrag) getAntrag())
                    .getFplan();
            if (isRestkostenpauschale()) {
                return calculator.sum(true, fpl
                        .geplanteKostenZuwfaehig(ZN3_1.SELECTOR_RESTKOSTENPAUSCHALE), fpl
                        .getItem_RestkostenPauschale().getZuwCosts());
            }

            HashSet<PositionKosten> indexes = new HashSet<PositionKosten>();
            indexes.addAll(ZN3_1.SELECTOR_PERSONAL);
            indexes.addAll(ZN3_1.SELECTOR_AUSSTATTUNG);
            indexes.addAll(ZN3_1.SELECTOR_TEILN);
            indexes.add(PositionKosten.EFRE);
            indexes.add(PositionKosten.FREMD);

            if (isPauschalisierung()){
                double pauschale = calcVerwKostPauschale(ZN3_1.LISTE.PLAN, null);
                return calculator.sum(true, fpl.geplanteKostenZuwfaehig(indexes), fpl.getGst_41(), pauschale);
            }

            indexes.addAll(ZN3_1.SELECTOR_VERWALTUNG);
            ret = calculator.sum(true, fpl
                .geplanteKostenZuwfaehig(indexes), ((Antrag) getAntrag())
                .getFplan().getGst_41());
        } catch (Exception e) {
            // Any exception from the plan lookups, including a failed cast of getAntrag(), is
            // printed and swallowed, so callers receive 0.0 instead of an error.
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Group 1 ZUWENDUNGSFAEHIG across all lists, narrowed to the PERS_BEZUEGE positions under
     * Restkostenpauschale.
     */
    @Override
    public double getKostenProjektZuwSumme1() {
        if (isRestkostenpauschale()) {
          return getGesamtKosten(ZN3_1.SELECTOR_RESTKOSTENPAUSCHALE, BETRAGSART.ZUWENDUNGSFAEHIG);
        }
		return getGesamtKosten(ZN3_1.SELECTOR_PERSONAL, BETRAGSART.ZUWENDUNGSFAEHIG);
    }

    /**
     * ZUWENDUNGSFAEHIG version of getKostenProjektGesamtSumme1_3 with the same branches, but none
     * of them passes through calculator.round.
     */
    @Override
    public double getKostenProjektZuwSumme1_3() {
        if (isRestkostenpauschale()){
            return getGesamtKosten(ZN3_1.SELECTOR_RESTKOSTENPAUSCHALE, BETRAGSART.ZUWENDUNGSFAEHIG);
        }
        HashSet<PositionKosten> indexes = new HashSet<PositionKosten>();
        indexes.addAll(ZN3_1.SELECTOR_PERSONAL);
        indexes.addAll(ZN3_1.SELECTOR_AUSSTATTUNG);
        indexes.add(PositionKosten.EFRE);
        indexes.add(PositionKosten.FREMD);

        if (isPauschalisierung()) {
          double pauschale = calcVerwKostPauschale(ZN3_1.LISTE.GESAMTKOSTEN,
              BETRAGSART.ZUWENDUNGSFAEHIG);
          return calculator.sum(true, getGesamtKosten(indexes, BETRAGSART.ZUWENDUNGSFAEHIG), pauschale);
        }

        indexes.addAll(ZN3_1.SELECTOR_VERWALTUNG);
        return getGesamtKosten(indexes, BETRAGSART.ZUWENDUNGSFAEHIG);
    }

    /**
     * ZUWENDUNGSFAEHIG grand total across all lists plus the three ZUWENDUNGSFAEHIG USt fields.
     * Under Restkostenpauschale it is Summe1_3 plus getKostenProjektZuw_restkostenpauschale, with
     * no USt.
     */
    @Override
    public double getKostenProjektZuwSumme1_4(){
        if (isRestkostenpauschale()){
            return calculator.sum(true, getKostenProjektZuwSumme1_3(), getKostenProjektZuw_restkostenpauschale());
        }
        HashSet<PositionKosten> indexes = new HashSet<PositionKosten>();
        indexes.addAll(ZN3_1.SELECTOR_PERSONAL);
        indexes.addAll(ZN3_1.SELECTOR_AUSSTATTUNG);
        indexes.addAll(ZN3_1.SELECTOR_TEILN);
        indexes.add(PositionKosten.EFRE);
        indexes.add(PositionKosten.FREMD);

        if (isPauschalisierung()){
            double pauschale = calcVerwKostPauschale(ZN3_1.LISTE.GESAMTKOSTEN,
                    BETRAGSART.ZUWENDUNGSFAEHIG);
            return calculator.sum(true, getGesamtKosten(indexes, BETRAGSART.ZUWENDUNGSFAEHIG),
                    pauschale, this.ausgabenProjektZuwFaehigUst, this.umlagenProjektZuwFaehigUst, this.pauschalenProjektZuwFaehigUst);
        }

        indexes.addAll(ZN3_1.SELECTOR_VERWALTUNG);
        return calculator.sum(true, getGesamtKosten(indexes, BETRAGSART.ZUWENDUNGSFAEHIG), this.ausgabenProjektZuwFaehigUst, this.umlagenProjektZuwFaehigUst,
                this.pauschalenProjektZuwFaehigUst);
    }

    /**
     * Group 3 ZUWENDUNGSFAEHIG across all lists; the flat rate uses ZUWENDUNGSFAEHIG amounts in
     * its base.
     */
    @Override
    public double getKostenProjektZuwSumme3() {
        if (isRestkostenpauschale()) {
            return 0.0;
        }
		if (isPauschalisierung()) {
			return calcVerwKostPauschale(ZN3_1.LISTE.GESAMTKOSTEN, BETRAGSART.ZUWENDUNGSFAEHIG);
		}
		return getGesamtKosten(ZN3_1.SELECTOR_VERWALTUNG, BETRAGSART.ZUWENDUNGSFAEHIG);
    }

    /**
     * Ausgaben group 1 ZUWENDUNGSFAEHIG, narrowed under Restkostenpauschale like the
     * PROJEKTBEZOGEN version.
     */
    @Override
    public double getNurAusgabenProjektZuwSumme1() {
        if (isRestkostenpauschale()) {
            return getAusgabenliste().getSumme(ZN3_1.SELECTOR_RESTKOSTENPAUSCHALE,
                    BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
        }
        return getAusgabenliste().getSumme(ZN3_1.SELECTOR_PERSONAL, BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
    }

    /**
     * Ausgaben groups 1 to 3 ZUWENDUNGSFAEHIG. The flat rate comes from LISTE.AUSGABE with
     * ZUWENDUNGSFAEHIG amounts as its base.
     */
    @Override
    public double getNurAusgabenProjektZuwSumme1_3() {
    	if (isRestkostenpauschale()) {
            return getAusgabenliste().getSumme(ZN3_1.SELECTOR_RESTKOSTENPAUSCHALE,
                                               BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
        }
        HashSet<PositionKosten> indexes = new HashSet<PositionKosten>();
        indexes.addAll(ZN3_1.SELECTOR_PERSONAL);
        indexes.addAll(ZN3_1.SELECTOR_AUSSTATTUNG);
        indexes.add(PositionKosten.EFRE);
        indexes.add(PositionKosten.FREMD);

        if (isPauschalisierung()) {
            double summe = getAusgabenliste().getSumme(indexes,
                    BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
            double pauschale = calcVerwKostPauschale(ZN3_1.LISTE.AUSGABE,
                    BETRAGSART.ZUWENDUNGSFAEHIG);
            return calculator.sum(true, summe, pauschale);
        }

        indexes.addAll(ZN3_1.SELECTOR_VERWALTUNG);
        return getAusgabenliste().getSumme(indexes,
                                           BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
    }

    /**
     * Ausgaben groups 1 to 4 ZUWENDUNGSFAEHIG. Both non-Restkosten branches add the field
     * ausgabenProjektZuwFaehigUst, which must be stored beforehand.
     */
    @Override
    public double getNurAusgabenProjektZuwSumme1_4() {
    	if (isRestkostenpauschale()) {
    	    return calculator.sum(true, getNurAusgabenProjektZuwSumme1_3(),
                    getNurAusgabenProjektZuw_restkostenpauschale());
        }
        HashSet<PositionKosten> indexes = new HashSet<PositionKosten>();
        indexes.addAll(ZN3_1.SELECTOR_PERSONAL);
        indexes.addAll(ZN3_1.SELECTOR_AUSSTATTUNG);
        indexes.addAll(ZN3_1.SELECTOR_TEILN);
        indexes.add(PositionKosten.EFRE);
        indexes.add(PositionKosten.FREMD);

        if (isPauschalisierung()) {
            double summe = getAusgabenliste().getSumme(indexes,
                    BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
            double pauschale = calcVerwKostPauschale(ZN3_1.LISTE.AUSGABE,
                    BETRAGSART.ZUWENDUNGSFAEHIG);
            return calculator.sum(true, summe, pauschale, this.ausgabenProjektZuwFaehigUst);
        }

        indexes.addAll(ZN3_1.SELECTOR_VERWALTUNG);
        return calculator.sum(true ,getAusgabenliste().getSumme(indexes,
                                           BETRAGSART.ZUWENDUNGSFAEHIG, getZVN()), this.ausgabenProjektZuwFaehigUst);
    }

    /**
     * Ausgaben group 3 ZUWENDUNGSFAEHIG: 0.0, the flat rate, or the administration positions, in
     * that order of precedence.
     */
    @Override
    public double getNurAusgabenProjektZuwSumme3() {
        if (isRestkostenpauschale()) {
            return 0.0;
        }
		if (isPauschalisierung()) {
			return calcVerwKostPauschale(ZN3_1.LISTE.AUSGABE, BETRAGSART.ZUWENDUNGSFAEHIG);
		}
		return getAusgabenliste().getSumme(ZN3_1.SELECTOR_VERWALTUNG,
                                           BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
    }

    /**
     * Umlagen group 1 ZUWENDUNGSFAEHIG.
     */
    @Override
    public double getUmlagenProjektZuwSumme1() {
        if (isRestkostenpauschale()) {
          return getUmlagenliste().getSumme(ZN3_1.SELECTOR_RESTKOSTENPAUSCHALE,
              BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
        }
		return getUmlagenliste().getSumme(ZN3_1.SELECTOR_PERSONAL, BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
    }

    /**
     * Umlagen groups 1 to 3 ZUWENDUNGSFAEHIG, with the flat rate from the Umlagen base.
     */
    @Override
    public double getUmlagenProjektZuwSumme1_3() {
    	if (isRestkostenpauschale()) {
            return getUmlagenliste().getSumme(ZN3_1.SELECTOR_RESTKOSTENPAUSCHALE,
                                              BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
        }
        HashSet<PositionKosten> indexes = new HashSet<PositionKosten>();
        indexes.addAll(ZN3_1.SELECTOR_PERSONAL);
        indexes.addAll(ZN3_1.SELECTOR_AUSSTATTUNG);
        indexes.add(PositionKosten.EFRE);
        indexes.add(PositionKosten.FREMD);

        if (isPauschalisierung()) {
            double summe = getUmlagenliste().getSumme(indexes,
                    BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
            double pauschale = calcVerwKostPauschale(ZN3_1.LISTE.UMLAGE,
                    BETRAGSART.ZUWENDUNGSFAEHIG);
            return calculator.sum(true, summe, pauschale);
        }

        indexes.addAll(ZN3_1.SELECTOR_VERWALTUNG);
        return getUmlagenliste().getSumme(indexes,
                                          BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
    }

    /**
     * Umlagen groups 1 to 4 ZUWENDUNGSFAEHIG plus umlagenProjektZuwFaehigUst; under
     * Restkostenpauschale it is Summe1_3 plus the Umlagen percentage.
     */
    @Override
    public double getUmlagenProjektZuwSumme1_4() {
    	if (isRestkostenpauschale()) {
            return calculator.sum(true, getUmlagenProjektZuwSumme1_3(),
                    getUmlagenProjektZuw_restkostenpauschale());
        }
        HashSet<PositionKosten> indexes = new HashSet<PositionKosten>();
        indexes.addAll(ZN3_1.SELECTOR_PERSONAL);
        indexes.addAll(ZN3_1.SELECTOR_AUSSTATTUNG);
        indexes.addAll(ZN3_1.SELECTOR_TEILN);
        indexes.add(PositionKosten.EFRE);
        indexes.add(PositionKosten.FREMD);

        if (isPauschalisierung()) {
            double summe = getUmlagenliste().getSumme(indexes,
                    BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
            double pauschale = calcVerwKostPauschale(ZN3_1.LISTE.UMLAGE,
                    BETRAGSART.ZUWENDUNGSFAEHIG);
            return calculator.sum(true, summe, pauschale, this.umlagenProjektZuwFaehigUst);
        }

        indexes.addAll(ZN3_1.SELECTOR_VERWALTUNG);
        return calculator.sum(true ,getUmlagenliste().getSumme(indexes,
                                          BETRAGSART.ZUWENDUNGSFAEHIG, getZVN()), this.umlagenProjektZuwFaehigUst);
    }

    /**
     * Umlagen group 3 ZUWENDUNGSFAEHIG with the same precedence as the other group 3 totals.
     */
    @Override
    public double getUmlagenProjektZuwSumme3() {
        if (this.isRestkostenpauschale()) {
            return 0.0;
        }
		if (isPauschalisierung()) {
			return calcVerwKostPauschale(ZN3_1.LISTE.UMLAGE, BETRAGSART.ZUWENDUNGSFAEHIG);
		}
		return getUmlagenliste().getSumme(ZN3_1.SELECTOR_VERWALTUNG, BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
    }

    /**
     * Methode gibt die Verwaltungskostenpauschale der Ausgaben zurück
     *
     * @return Verwaltungskostenpauschale
     */
    @Override
    public double getVerwaltungsKostenPauschaleGesamtAusgaben() {
		// Checks only isPauschalisierung, so with both flags set it still returns the Ausgaben
		// flat rate, while the Summe3 totals return 0.0 in that state.
		if (!isPauschalisierung()) {
            return 0.0;
        }
        return calcVerwKostPauschale(ZN3_1.LISTE.AUSGABE, BETRAGSART.PROJEKTBEZOGEN);
    }

    /**
     * Methode gibt die Verwaltungskostenpauschale der Gesamtkosten zurück
     *
     * @return Verwaltungskostenpauschale
     */
    @Override
    public double getVerwaltungsKostenPauschaleGesamtKosten() {
		// Flat rate on the combined base of all three lists, PROJEKTBEZOGEN, with the same
		// single-flag check.
		if (!isPauschalisierung()) {
            return 0.0;
        }
        return calcVerwKostPauschale(ZN3_1.LISTE.GESAMTKOSTEN, BETRAGSART.PROJEKTBEZOGEN);
    }

    /**
     * Methode gibt die Verwaltungskostenpauschale der Umlagen zurück
     *
     * @return Verwaltungskostenpauschale
     */
    @Override
    public double getVerwaltungsKostenPauschaleGesamtUmlagen() {
		// Flat rate on the Umlagen base, PROJEKTBEZOGEN.
		if (!isPauschalisierung()) {
            return 0.0;
        }
		return calcVerwKostPauschale(ZN3_1.LISTE.UMLAGE, BETRAGSART.PROJEKTBEZOGEN);
    }

    /**
     * Methode gibt die Verwaltungskostenpauschale der Pauschalen zurück
     *
     * @return Verwaltungskostenpauschale
     */
    public double getVerwaltungsKostenPauschaleGesamtPauschalen() {
        // Flat rate on the Pauschalen base, PROJEKTBEZOGEN.
        if (!isPauschalisierung()) {
            return 0.0;
        }
        return calcVerwKostPauschale(ZN3_1.LISTE.PAUSCHALE, BETRAGSART.PROJEKTBEZOGEN);
    }

    /**
     * Methode gibt die Verwaltungskostenpauschale der Ausgaben zurück
     *
     * @return Verwaltungskostenpauschale
     */
    @Override
    public double getVerwaltungsKostenPauschaleZwFaehigAusgaben() {
		// ZUWENDUNGSFAEHIG flat rates take ZUWENDUNGSFAEHIG amounts as their base, but use the
		// same getProzentsatz() rate as the PROJEKTBEZOGEN ones.
		if (!isPauschalisierung()) {
            return 0.0;
        }
        return calcVerwKostPauschale(ZN3_1.LISTE.AUSGABE, BETRAGSART.ZUWENDUNGSFAEHIG);
    }

    /**
     * Methode gibt die Verwaltungskostenpauschale der Gesamtkosten zurück
     *
     * @return Verwaltungskostenpauschale
     */
    @Override
    public double getVerwaltungsKostenPauschaleZwFaehigKosten() {
		if (!isPauschalisierung()) {
            return 0.0;
        }
        return calcVerwKostPauschale(ZN3_1.LISTE.GESAMTKOSTEN, BETRAGSART.ZUWENDUNGSFAEHIG);
    }

    /**
     * Methode gibt die Verwaltungskostenpauschale der Umlagen zurück
     *
     * @return Verwaltungskostenpauschale
     */
    @Override
    public double getVerwaltungsKostenPauschaleZwFaehigUmlagen() {
		if (!isPauschalisierung()) {
            return 0.0;
        }
		return calcVerwKostPauschale(ZN3_1.LISTE.UMLAGE, BETRAGSART.ZUWENDUNGSFAEHIG);
    }

    /**
     * Methode gibt die Verwaltungskostenpauschale der Pauschalen zurück
     *
     * @return Verwaltungskostenpauschale
     */
    public double getVerwaltungsKostenPauschaleZwFaehigPauschalen() {
        if (!isPauschalisierung()) {
            return 0.0;
        }
        return calcVerwKostPauschale(ZN3_1.LISTE.PAUSCHALE, BETRAGSART.ZUWENDUNGSFAEHIG);
    }

    /*
     * Teilnehmerkosten
     */
    @Override
    public double getGeplanteKostenGesamtzeitraumZuwFaehigeSumme4() {
        // Planned group 4 from SELECTOR_TEILN, 0.0 under Restkostenpauschale.
        if (isRestkostenpauschale()) {
            return 0.0;
        }
		return ((Antrag) getAntrag()).getFplan().geplanteKostenZuwfaehig(ZN3_1.SELECTOR_TEILN);
    }


    @Override
    protected boolean includeFremdleistungenInPauschale() {
        // Overrides the inherited method to return false. The base built in calcVerwKostPauschale
        // likewise never contains FREMD.
        return false;
    }

	public double getPauschalenProjektGesamtUst() {
		return pauschalenProjektGesamtUst;
	}

	public double getPauschalenProjektZuwFaehigUst() {
		return pauschalenProjektZuwFaehigUst;
	}

	/**
	 * Stores the Pauschalen USt read by the PROJEKTBEZOGEN _1_4 totals and by
	 * getKostenProjektGesamtUst. The value is kept as given, without checks.
	 */
	public void setPauschalenProjektGesamtUst(double betrag) {
		this.pauschalenProjektGesamtUst = betrag;
	}

	/**
	 * Stores the ZUWENDUNGSFAEHIG Pauschalen USt, which is also part of the paid side of
	 * getPlanausschoepfungGesamtzeitraumUst.
	 */
	public void setPauschalenProjektZuwFaehigUst(double betrag) {
		this.pauschalenProjektZuwFaehigUst = betrag;
	}

    /**
     * Pauschalen group 1 ZUWENDUNGSFAEHIG, narrowed under Restkostenpauschale.
     */
    public double getPauschalenProjektZuwSumme1() {
        if (isRestkostenpauschale()) {
            return getPauschalenliste().getSumme(ZN3_1.SELECTOR_RESTKOSTENPAUSCHALE, BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
        }
        return getPauschalenliste().getSumme(ZN3_1.SELECTOR_PERSONAL, BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
    }

    public double getPauschalenProjektZuwSumme2() {
        if (isRestkostenpauschale()) {
            return 0.0;
        }
        // Built in a different order from the PROJEKTBEZOGEN version, but a HashSet ignores order,
        // so both cover the same 10 positions.
        HashSet<PositionKosten> indexes = new HashSet<PositionKosten>();
        indexes.add(PositionKosten.FREMD);
        indexes.addAll(ZN3_1.SELECTOR_AUSSTATTUNG);
        indexes.add(PositionKosten.EFRE);

        return getPauschalenliste().getSumme(indexes, BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
    }

    /**
     * Pauschalen group 3 ZUWENDUNGSFAEHIG: 0.0, the Pauschalen flat rate, or the administration
     * positions.
     */
    public double getPauschalenProjektZuwSumme3() {
        if (isRestkostenpauschale()) {
            return 0.0;
        }
        if (isPauschalisierung()) {
            return calcVerwKostPauschale(ZN3_1.LISTE.PAUSCHALE, BETRAGSART.ZUWENDUNGSFAEHIG);
        }
        return getPauschalenliste().getSumme(ZN3_1.SELECTOR_VERWALTUNG, BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
    }

    /**
     * Pauschalen groups 1 to 3 ZUWENDUNGSFAEHIG, with the same 14- or 20-position set as the other
     * _1_3 totals.
     */
    public double getPauschalenProjektZuwSumme1_3() {
        if (isRestkostenpauschale()) {
            return getPauschalenliste().getSumme(ZN3_1.SELECTOR_RESTKOSTENPAUSCHALE, BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
        }
        HashSet<PositionKosten> indexes = new HashSet<PositionKosten>();
        indexes.addAll(ZN3_1.SELECTOR_PERSONAL);
        indexes.addAll(ZN3_1.SELECTOR_AUSSTATTUNG);
        indexes.add(PositionKosten.EFRE);
        indexes.add(PositionKosten.FREMD);

        if (isPauschalisierung()) {
            double summe = getPauschalenliste().getSumme(indexes, BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
            double pauschale = calcVerwKostPauschale(ZN3_1.LISTE.PAUSCHALE,
                    BETRAGSART.ZUWENDUNGSFAEHIG);
            return calculator.sum(true, summe, pauschale);
        }

        indexes.addAll(ZN3_1.SELECTOR_VERWALTUNG);
        return getPauschalenliste().getSumme(indexes,
                BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
    }

    /**
     * Pauschalen group 4 ZUWENDUNGSFAEHIG, 0.0 under Restkostenpauschale.
     */
    public double getPauschalenProjektZuwSumme4() {
        if (isRestkostenpauschale()) {
            return 0.0;
        }
        return getPauschalenliste().getSumme(ZN3_1.SELECTOR_TEILN, BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
    }

    /**
     * Pauschalen groups 1 to 4 ZUWENDUNGSFAEHIG plus pauschalenProjektZuwFaehigUst, or Summe1_3
     * plus the Pauschalen percentage under Restkostenpauschale.
     */
    public double getPauschalenProjektZuwSumme1_4(){
        if (isRestkostenpauschale()){
            return calculator.sum(true, getPauschalenProjektZuwSumme1_3(), getPauschalenProjektZuw_restkostenpauschale());
        }
        HashSet<PositionKosten> indexes = new HashSet<PositionKosten>();
        indexes.addAll(ZN3_1.SELECTOR_PERSONAL);
        indexes.addAll(ZN3_1.SELECTOR_AUSSTATTUNG);
        indexes.addAll(ZN3_1.SELECTOR_TEILN);
        indexes.add(PositionKosten.EFRE);
        indexes.add(PositionKosten.FREMD);

        if (isPauschalisierung()){
            double summe = getPauschalenliste().getSumme(indexes, BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
            double pauschale = calcVerwKostPauschale(ZN3_1.LISTE.PAUSCHALE,
                    BETRAGSART.ZUWENDUNGSFAEHIG);
            return calculator.sum(true, summe, pauschale, this.pauschalenProjektZuwFaehigUst);
        }

        indexes.addAll(ZN3_1.SELECTOR_VERWALTUNG);
        return calculator.sum(true, getPauschalenliste().getSumme(indexes,
                BETRAGSART.ZUWENDUNGSFAEHIG, getZVN()), this.pauschalenProjektZuwFaehigUst);
    }
    
    @Override
    protected double getGesamtKosten(HashSet<PositionKosten> pokos,
                                     BETRAGSART art) {
        // All three list calls use the same set and BETRAGSART. A position entered in several
        // lists therefore counts once for each list, and the three sums go to calculator.sum.
        double sumAusg = getAusgabenliste().getSumme(pokos, art, getZVN());
        double sumUml = getUmlagenliste().getSumme(pokos, art, getZVN());
        double sumPausch = getPauschalenliste().getSumme(pokos, art, getZVN());

        return calculator.sum(false, sumAusg, sumUml, sumPausch);
    }

    @Override
    protected double getGesamtKosten(PositionKosten poko, BETRAGSART art) {
        // Single-position variant, used by every Kosten row getter, by getPlanIstVgl and by the
        // cross-list _restkostenpauschale methods.
        double sumAusg = getAusgabenliste().getSumme(poko, art, getZVN());
        double sumUml = getUmlagenliste().getSumme(poko, art, getZVN());
        double sumPausch = getPauschalenliste().getSumme(poko, art, getZVN());

        return calculator.sum(false, sumAusg, sumUml, sumPausch);
    }

    @Override
    public double getKostenProjektGesamtUst() {
      // Combines the three stored PROJEKTBEZOGEN USt fields, the same ones
      // getKostenProjektGesamtSumme1_4 adds.
      return calculator.sum(true, this.ausgabenProjektGesamtUst, this.umlagenProjektGesamtUst,
          this.pauschalenProjektGesamtUst);
    }

    @Override
    public double getKostenProjektZuwFaehigUst() {
      // ZUWENDUNGSFAEHIG counterpart, combining the same fields that getKostenProjektZuwSumme1_4
      // adds.
      return calculator.sum(true, this.ausgabenProjektZuwFaehigUst, this.umlagenProjektZuwFaehigUst,
          this.pauschalenProjektZuwFaehigUst);
    }

    @Override
    protected double getPlanIstVgl(PositionKosten poko) {
    	FinanzierungsplanAbrechnung fpl = ((Antrag) getAntrag()).getFplan();
        // Passes the planned value first and the actual ZUWENDUNGSFAEHIG costs second, both for
        // the one position. Every plan comparison in this class uses the same plan-then-actual
        // order.
        return calculator.inPercent(true, fpl
            .geplanteKostenZuwfaehig(poko), getGesamtKosten(poko,
            BETRAGSART.ZUWENDUNGSFAEHIG));
    }

	/*
	 *
	 * Teilnehmenden-Kosten
	 */
	@Override
	public double getNurAusgabenProjektZuwSumme4() {
		// Ausgaben group 4 ZUWENDUNGSFAEHIG. The int literal 0 is widened to 0.0 on return.
		if (isRestkostenpauschale()) {
			return 0;
		}
		return getAusgabenliste().getSumme(ZN3_1.SELECTOR_TEILN,
				BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
	}

	@Override
	public double getKostenProjektZuwSumme4() {
		// Group 4 ZUWENDUNGSFAEHIG across all lists, 0 under Restkostenpauschale.
		if (isRestkostenpauschale()) {
			return 0;
		}
		return getGesamtKosten(ZN3_1.SELECTOR_TEILN, BETRAGSART.ZUWENDUNGSFAEHIG);
	}

	@Override
	public double getNurAusgabenProjektGesamtSumme4() {
		// Ausgaben group 4 PROJEKTBEZOGEN, 0 under Restkostenpauschale.
		if (isRestkostenpauschale()) {
			return 0;
		}
		return getAusgabenliste().getSumme(ZN3_1.SELECTOR_TEILN,
				BETRAGSART.PROJEKTBEZOGEN, getZVN());
	}

    /**
     * Methode gibt Plan/Ist-Vergleich von Zusammenfassung Zuwendungsfähig
     * zurück
     */
    @Override
    public double getPlanausschoepfungGesamtzeitraumZwSumme() {

        // Compares planned and actual groups 1 to 3, both ZUWENDUNGSFAEHIG and both built by the
        // same mode rules. The two sides therefore cover matching positions: two PERS_BEZUEGE
        // positions under Restkostenpauschale, or 14 positions plus either the flat rate or
        // administration.
        return calculator.inPercent(true, getGeplanteKostenGesamtzeitraumZuwFaehigeZwSumme(), getKostenProjektZuwSumme1_3());
    }

    /**
     * Methode gibt Plan/Ist-Vergleich von USt zurück
     */
    @Override
    public double getPlanausschoepfungGesamtzeitraumUst() {

        // Sum of the three stored ZUWENDUNGSFAEHIG USt fields. Any field not set beforehand
        // contributes nothing to this actual side.
        double gezahlt = calculator.sum(false, this.ausgabenProjektZuwFaehigUst, this.umlagenProjektZuwFaehigUst, this.pauschalenProjektZuwFaehigUst);
        FinanzierungsplanAbrechnung fpl = ((Antrag) getAntrag()).getFplan();

        // getGst_41() from the plan is the planned side of this comparison, the same value the
        // planned grand total adds.
        return calculator.inPercent(true, fpl.getGst_41(), gezahlt);
    }
    
    // Leasinggebühren
    public double getKostenProjektGesamt_ff() {
    	// The _ff and _fff rows (MIETELEASING, ABSCHREIBUNG) and the later _gg to _ggggg rows are
    	// all SELECTOR_AUSSTATTUNG positions, so each is also part of every group 2 total and of
    	// the flat-rate base.
    	return getGesamtKosten(PositionKosten.MIETELEASING, BETRAGSART.PROJEKTBEZOGEN);
    }
    
    // Anteilige Abschreibung
	public double getKostenProjektGesamt_fff() {
		return getGesamtKosten(PositionKosten.ABSCHREIBUNG, BETRAGSART.PROJEKTBEZOGEN);
	}
	
	// Leasinggebühren
	public double getNurAusgabenProjektGesamt_ff() {
		// Ausgaben-only PROJEKTBEZOGEN amount for MIETELEASING; getKostenProjektGesamt_ff adds the
		// other two lists.
		return getAusgabenliste().getSumme(PositionKosten.MIETELEASING, BETRAGSART.PROJEKTBEZOGEN, getZVN());
	}

	// Anteilige Abschreibung
    public double getNurAusgabenProjektGesamt_fff() {
    	return getAusgabenliste().getSumme(PositionKosten.ABSCHREIBUNG, BETRAGSART.PROJEKTBEZOGEN, getZVN());
    }
    

    public double getPauschalenProjektGesamt_ff() {
    	return getPauschalenliste().getSumme(PositionKosten.MIETELEASING, BETRAGSART.PROJEKTBEZOGEN, getZVN());
    }

    public double getPauschalenProjektGesamt_fff() {
    	return getPauschalenliste().getSumme(PositionKosten.ABSCHREIBUNG, BETRAGSART.PROJEKTBEZOGEN, getZVN());
    }

    public double getUmlagenProjektGesamt_ff() {
    	return getUmlagenliste().getSumme(PositionKosten.MIETELEASING, BETRAGSART.PROJEKTBEZOGEN, getZVN());
    }

    public double getUmlagenProjektGesamt_fff() {
    	return getUmlagenliste().getSumme(PositionKosten.ABSCHREIBUNG, BETRAGSART.PROJEKTBEZOGEN, getZVN());
    }

  // Leasinggebühren zuwendungsfähig
  public double getNurAusgabenProjektZuw_ff() {
      // ZUWENDUNGSFAEHIG Ausgaben amount for MIETELEASING.
      return getAusgabenliste().getSumme(PositionKosten.MIETELEASING,
              BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
  }

  // Anteilige Abschreibung zuwendungsfähig
  public double getNurAusgabenProjektZuw_fff() {
      return getAusgabenliste().getSumme(PositionKosten.ABSCHREIBUNG,
              BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
  }
  
  public double getPauschalenProjektZuw_ff() {
    	return getPauschalenliste().getSumme(PositionKosten.MIETELEASING, BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
    }

    public double getPauschalenProjektZuw_fff() {
    	return getPauschalenliste().getSumme(PositionKosten.ABSCHREIBUNG, BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
    }

    public double getUmlagenProjektZuw_ff() {
    	return getUmlagenliste().getSumme(PositionKosten.MIETELEASING, BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
    }

    public double getUmlagenProjektZuw_fff() {
    	return getUmlagenliste().getSumme(PositionKosten.ABSCHREIBUNG, BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
    }
  
  
    public double getKostenProjektZuw_ff() {
    	// Cross-list ZUWENDUNGSFAEHIG amount, the same value
    	// getPlanausschoepfungGesamtzeitraum_ff5 uses as its actual side.
    	return getGesamtKosten(PositionKosten.MIETELEASING, BETRAGSART.ZUWENDUNGSFAEHIG);
    }
    
    public double getKostenProjektZuw_fff() {
    	return getGesamtKosten(PositionKosten.ABSCHREIBUNG, BETRAGSART.ZUWENDUNGSFAEHIG);
    }

    // Plan Leasinggebühren zuwendungsfähig
    public double getGeplanteKostenGesamtzeitraumZuwFaehige_ff4() {
        // Planned rows for these group 2 positions are never zeroed in any mode, because the flat
        // rate replaces only administration positions.
        return getAntrag().getFplan().geplanteKostenZuwfaehig(PositionKosten.MIETELEASING);
    }

    // Plan Anteilige Abschreibung zuwendungsfähig
    public double getGeplanteKostenGesamtzeitraumZuwFaehige_fff4() {
        return getAntrag().getFplan().geplanteKostenZuwfaehig(PositionKosten.ABSCHREIBUNG);
    }

    // Plan/Ist-Vergleich Leasinggebühren
    public double getPlanausschoepfungGesamtzeitraum_ff5() {
      // Plan and actual for MIETELEASING, both ZUWENDUNGSFAEHIG.
      return getPlanIstVgl(PositionKosten.MIETELEASING);
    }

    // Plan/Ist-Vergleich Anteilige Abschreibung
    public double getPlanausschoepfungGesamtzeitraum_fff5() {
      return getPlanIstVgl(PositionKosten.ABSCHREIBUNG);
    }
    
    // Sonstige2 Lizensierungen
    public double getKostenProjektGesamt_gg() {
    	// Cross-list PROJEKTBEZOGEN rows for the remaining SELECTOR_AUSSTATTUNG positions: _gg
    	// LIZENZEN, _ggg WERBUNG, _gggg VERSICHERUNG and _ggggg GEBUEHR.
    	return getGesamtKosten(PositionKosten.LIZENZEN, BETRAGSART.PROJEKTBEZOGEN);
    }

    // Sonstigen Werbekosten
    public double getKostenProjektGesamt_ggg() {
    	return getGesamtKosten(PositionKosten.WERBUNG, BETRAGSART.PROJEKTBEZOGEN);
    }

    // Sonstigen Versicherungskosten
    public double getKostenProjektGesamt_gggg() {
    	return getGesamtKosten(PositionKosten.VERSICHERUNG, BETRAGSART.PROJEKTBEZOGEN);
    }

    // Sonstigen Gebühren
    public double getKostenProjektGesamt_ggggg() {
    	return getGesamtKosten(PositionKosten.GEBUEHR, BETRAGSART.PROJEKTBEZOGEN);
    }

    // Sonstige2 Lizensierungen
    public double getNurAusgabenProjektGesamt_gg() {
    	// Ausgaben-only rows with the same letter mapping as the Kosten rows above.
    	return getAusgabenliste().getSumme(PositionKosten.LIZENZEN, BETRAGSART.PROJEKTBEZOGEN, getZVN());
    }
    
    // Sonstigen Werbekosten
    public double getNurAusgabenProjektGesamt_ggg() {
    	return getAusgabenliste().getSumme(PositionKosten.WERBUNG, BETRAGSART.PROJEKTBEZOGEN, getZVN());
    }
    
    // Sonstigen Versicherungskosten
    public double getNurAusgabenProjektGesamt_gggg() {
    	return getAusgabenliste().getSumme(PositionKosten.VERSICHERUNG, BETRAGSART.PROJEKTBEZOGEN, getZVN());
    }

    /**
     * GEBUEHR from the Ausgaben list, PROJEKTBEZOGEN.
     */
    public double getNurAusgabenProjektGesamt_ggggg() {
    	return getAusgabenliste().getSumme(PositionKosten.GEBUEHR, BETRAGSART.PROJEKTBEZOGEN, getZVN());
    }
    
    /**
     * Pauschalen rows for the same four positions, PROJEKTBEZOGEN.
     */
    public double getPauschalenProjektGesamt_gg() {
    	return getPauschalenliste().getSumme(PositionKosten.LIZENZEN, BETRAGSART.PROJEKTBEZOGEN, getZVN());
    }

    public double getPauschalenProjektGesamt_ggg() {
    	return getPauschalenliste().getSumme(PositionKosten.WERBUNG, BETRAGSART.PROJEKTBEZOGEN, getZVN());
    }

    public double getPauschalenProjektGesamt_gggg() {
    	return getPauschalenliste().getSumme(PositionKosten.VERSICHERUNG, BETRAGSART.PROJEKTBEZOGEN, getZVN());
    }

    public double getPauschalenProjektGesamt_ggggg() {
    	return getPauschalenliste().getSumme(PositionKosten.GEBUEHR, BETRAGSART.PROJEKTBEZOGEN, getZVN());
    }

    /**
     * Umlagen rows for the same four positions, PROJEKTBEZOGEN.
     */
    public double getUmlagenProjektGesamt_gg() {
    	return getUmlagenliste().getSumme(PositionKosten.LIZENZEN, BETRAGSART.PROJEKTBEZOGEN, getZVN());
    }

    public double getUmlagenProjektGesamt_ggg() {
    	return getUmlagenliste().getSumme(PositionKosten.WERBUNG, BETRAGSART.PROJEKTBEZOGEN, getZVN());
    }

    public double getUmlagenProjektGesamt_gggg() {
    	return getUmlagenliste().getSumme(PositionKosten.VERSICHERUNG, BETRAGSART.PROJEKTBEZOGEN, getZVN());
    }

    public double getUmlagenProjektGesamt_ggggg() {
    	return getUmlagenliste().getSumme(PositionKosten.GEBUEHR, BETRAGSART.PROJEKTBEZOGEN, getZVN());
    }

    /**
     * ZUWENDUNGSFAEHIG Ausgaben rows for the four positions.
     */
    public double getNurAusgabenProjektZuw_gg() {
    	return getAusgabenliste().getSumme(PositionKosten.LIZENZEN, BETRAGSART.ZUWENDUNGSFAEHIG,
                                           getZVN());
    }
    
    public double getNurAusgabenProjektZuw_ggg() {
    	return getAusgabenliste().getSumme(PositionKosten.WERBUNG, BETRAGSART.ZUWENDUNGSFAEHIG,
                                           getZVN());
    }
    
    public double getNurAusgabenProjektZuw_gggg() {
    	return getAusgabenliste().getSumme(PositionKosten.VERSICHERUNG,
                                           BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
    }
    
    public double getNurAusgabenProjektZuw_ggggg() {
    	return getAusgabenliste().getSumme(PositionKosten.GEBUEHR, BETRAGSART.ZUWENDUNGSFAEHIG,
                                           getZVN());
    }

    /**
     * ZUWENDUNGSFAEHIG Pauschalen rows.
     */
    public double getPauschalenProjektZuw_gg() {
    	return getPauschalenliste().getSumme(PositionKosten.LIZENZEN, BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
    }

    public double getPauschalenProjektZuw_ggg() {
    	return getPauschalenliste().getSumme(PositionKosten.WERBUNG, BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
    }

    public double getPauschalenProjektZuw_gggg() {
    	return getPauschalenliste().getSumme(PositionKosten.VERSICHERUNG, BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
    }

    public double getPauschalenProjektZuw_ggggg() {
    	return getPauschalenliste().getSumme(PositionKosten.GEBUEHR, BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
    }

    /**
     * ZUWENDUNGSFAEHIG Umlagen rows.
     */
    public double getUmlagenProjektZuw_gg() {
    	return getUmlagenliste().getSumme(PositionKosten.LIZENZEN, BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
    }

    public double getUmlagenProjektZuw_ggg() {
    	return getUmlagenliste().getSumme(PositionKosten.WERBUNG, BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
    }

    public double getUmlagenProjektZuw_gggg() {
    	return getUmlagenliste().getSumme(PositionKosten.VERSICHERUNG, BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
    }

    public double getUmlagenProjektZuw_ggggg() {
    	return getUmlagenliste().getSumme(PositionKosten.GEBUEHR, BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
    }

  // Sonstige Literatur, Lizensierungen
  public double getKostenProjektZuw_gg() {
		// Cross-list ZUWENDUNGSFAEHIG value, which is also the actual side of the matching _gg5
		// comparison.
		return getGesamtKosten(PositionKosten.LIZENZEN, BETRAGSART.ZUWENDUNGSFAEHIG);
	}

  // Sonstigen Werbekosten
  public double getKostenProjektZuw_ggg() {
		return getGesamtKosten(PositionKosten.WERBUNG, BETRAGSART.ZUWENDUNGSFAEHIG);
	}

  // Sonstigen Versicherungskosten
  public double getKostenProjektZuw_gggg() {
		return getGesamtKosten(PositionKosten.VERSICHERUNG, BETRAGSART.ZUWENDUNGSFAEHIG);
	}

  // Sonstigen Gebühren
  public double getKostenProjektZuw_ggggg() {
		return getGesamtKosten(PositionKosten.GEBUEHR, BETRAGSART.ZUWENDUNGSFAEHIG);
	}
	
  // Plan Sonstige Literatur, Lizensierungen
  public double getGeplanteKostenGesamtzeitraumZuwFaehige_gg4() {
		// Planned ZUWENDUNGSFAEHIG value for LIZENZEN, the plan side of
		// getPlanausschoepfungGesamtzeitraum_gg5.
		return getAntrag().getFplan().geplanteKostenZuwfaehig(PositionKosten.LIZENZEN);
	}
	
	// Plan Sonstigen Werbekosten
  public double getGeplanteKostenGesamtzeitraumZuwFaehige_ggg4() {
		return getAntrag().getFplan().geplanteKostenZuwfaehig(PositionKosten.WERBUNG);
	}

	// Plan Sonstigen Versicherungskosten
  public double getGeplanteKostenGesamtzeitraumZuwFaehige_gggg4() {
		return getAntrag().getFplan().geplanteKostenZuwfaehig(PositionKosten.VERSICHERUNG);
	}

	// Plan Sonstigen Gebühren
  public double getGeplanteKostenGesamtzeitraumZuwFaehige_ggggg4() {
	return getAntrag().getFplan().geplanteKostenZuwfaehig(PositionKosten.GEBUEHR);
	}
	
  // Plan/Ist-Vergleich Sonstige Literatur, Lizensierungen
  public double getPlanausschoepfungGesamtzeitraum_gg5() {
		// Plan-versus-actual for LIZENZEN through getPlanIstVgl.
		return getPlanIstVgl(PositionKosten.LIZENZEN);
	}

	// Plan/Ist-Vergleich Sonstigen Werbekosten
  public double getPlanausschoepfungGesamtzeitraum_ggg5() {
		return getPlanIstVgl(PositionKosten.WERBUNG);

	}

	// Plan/Ist-Vergleich Sonstigen Versicherungskosten
  public double getPlanausschoepfungGesamtzeitraum_gggg5() {
		return getPlanIstVgl(PositionKosten.VERSICHERUNG);
	}

	// Plan/Ist-Vergleich Sonstigen Gebühren
  public double getPlanausschoepfungGesamtzeitraum_ggggg5() {
		return getPlanIstVgl(PositionKosten.GEBUEHR);
	}

	@Override
    public double getNurAusgabenProjektGesamtSumme2() {
        // Ausgaben group 2 PROJEKTBEZOGEN: 10 positions, or 0.0 under Restkostenpauschale.
        if (isRestkostenpauschale()) {
            return 0.0;
        }
        HashSet<PositionKosten> indexes = new HashSet<PositionKosten>();
        indexes.addAll(ZN3_1.SELECTOR_AUSSTATTUNG);
        indexes.add(PositionKosten.EFRE);
        indexes.add(PositionKosten.FREMD);
        return getAusgabenliste().getSumme(indexes, BETRAGSART.PROJEKTBEZOGEN,
                                           getZVN());
    }

	@Override
    public double getUmlagenProjektGesamtSumme2() {
      // Umlagen group 2 PROJEKTBEZOGEN with the same 10 positions.
      if (isRestkostenpauschale()) {
        return 0.0;
      }
      HashSet<PositionKosten> indexes = new HashSet<PositionKosten>();
      indexes.addAll(ZN3_1.SELECTOR_AUSSTATTUNG);
      indexes.add(PositionKosten.EFRE);
      indexes.add(PositionKosten.FREMD);
      return getUmlagenliste().getSumme(indexes, BETRAGSART.PROJEKTBEZOGEN,
          getZVN());
    }

	@Override
    public double getKostenProjektGesamtSumme2() {
      // Group 2 across all three lists, PROJEKTBEZOGEN.
      if (isRestkostenpauschale()) {
        return 0.0;
      }
      HashSet<PositionKosten> indexes = new HashSet<PositionKosten>();
      indexes.addAll(ZN3_1.SELECTOR_AUSSTATTUNG);
      indexes.add(PositionKosten.EFRE);
      indexes.add(PositionKosten.FREMD);
      return getGesamtKosten(indexes, BETRAGSART.PROJEKTBEZOGEN);
    }

	@Override
    public double getNurAusgabenProjektZuwSumme2() {
        // Ausgaben group 2 ZUWENDUNGSFAEHIG. The insertion order differs from the other Summe2
        // methods, but the set holds the same 10 positions.
        if (isRestkostenpauschale()) {
            return 0.0;
        }
        HashSet<PositionKosten> indexes = new HashSet<PositionKosten>();
        indexes.add(PositionKosten.FREMD);
        indexes.addAll(ZN3_1.SELECTOR_AUSSTATTUNG);
        indexes.add(PositionKosten.EFRE);

        return getAusgabenliste().getSumme(indexes, BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
    }

	@Override
    public double getUmlagenProjektZuwSumme2() {
      // Umlagen group 2 ZUWENDUNGSFAEHIG.
      if (isRestkostenpauschale()) {
        return 0.0;
      }
      HashSet<PositionKosten> indexes = new HashSet<PositionKosten>();
      indexes.addAll(ZN3_1.SELECTOR_AUSSTATTUNG);
      indexes.add(PositionKosten.EFRE);
      indexes.add(PositionKosten.FREMD);
      return getUmlagenliste().getSumme(indexes, BETRAGSART.ZUWENDUNGSFAEHIG,
          getZVN());
    }

	@Override
    public double getKostenProjektZuwSumme2() {
      // Group 2 across all lists, ZUWENDUNGSFAEHIG.
      if (isRestkostenpauschale()) {
        return 0.0;
      }
      HashSet<PositionKosten> indexes = new HashSet<PositionKosten>();
      indexes.addAll(ZN3_1.SELECTOR_AUSSTATTUNG);
      indexes.add(PositionKosten.EFRE);
      indexes.add(PositionKosten.FREMD);
      return getGesamtKosten(indexes, BETRAGSART.ZUWENDUNGSFAEHIG);
    }

    public double getNurAusgabenProjektGesamt_restkostenpauschale() {
        // Restkostenpauschale on the Ausgaben list: getProzentsatzRestkostenpauschale() applied to
        // PERS_BEZUEGE_E plus PERS_BEZUEGE_P, then truncated. These are the same two positions
        // Summe1_3 reports in this mode, so Summe1_4 is that amount plus its own percentage.
        if (isRestkostenpauschale()) {
            return calculator.truncate(
                    calculator.percentage(false,
                            calculator.sum(
                                    false,
                                    getAusgabenliste().getSumme(PositionKosten.PERS_BEZUEGE_E,BETRAGSART.PROJEKTBEZOGEN,getZVN()),
                                    getAusgabenliste().getSumme(PositionKosten.PERS_BEZUEGE_P,BETRAGSART.PROJEKTBEZOGEN, getZVN())),
                            this.getProzentsatzRestkostenpauschale()));
        }
        // With the flag off, 0.0 is returned, so adding this value never changes a total outside
        // Restkostenpauschale mode.
        return 0.0;
    }

    public double getUmlagenProjektGesamt_restkostenpauschale() {
        // Umlagen variant with the same base positions and rate.
        if (isRestkostenpauschale()) {
            return calculator.truncate(
                    calculator.percentage(false,
                            calculator.sum(
                                    false,
                                    getUmlagenliste().getSumme(PositionKosten.PERS_BEZUEGE_E,BETRAGSART.PROJEKTBEZOGEN,getZVN()),
                                    getUmlagenliste().getSumme(PositionKosten.PERS_BEZUEGE_P,BETRAGSART.PROJEKTBEZOGEN, getZVN())),
                            this.getProzentsatzRestkostenpauschale()));
        }
        return 0.0;
    }

    public double getPauschalenProjektGesamt_restkostenpauschale() {
        // Pauschalen variant with the same base positions and rate.
        if (isRestkostenpauschale()) {
            return calculator.truncate(
                    calculator.percentage(false,
                            calculator.sum(
                                    false,
                                    getPauschalenliste().getSumme(PositionKosten.PERS_BEZUEGE_E,BETRAGSART.PROJEKTBEZOGEN,getZVN()),
                                    getPauschalenliste().getSumme(PositionKosten.PERS_BEZUEGE_P,BETRAGSART.PROJEKTBEZOGEN, getZVN())),
                            this.getProzentsatzRestkostenpauschale()));
        }
        return 0.0;
    }

    public double getKostenProjektGesamt_restkostenpauschale() {
        // Across all lists: each position first goes through getGesamtKosten, so the base holds
        // the Ausgaben, Umlagen and Pauschalen amounts of both positions before the rate is
        // applied once.
        if (isRestkostenpauschale()) {
            return calculator.truncate(
                    calculator.percentage(false,
                            calculator.sum(
                                    false,
                                    getGesamtKosten(PositionKosten.PERS_BEZUEGE_E,BETRAGSART.PROJEKTBEZOGEN),
                                    getGesamtKosten(PositionKosten.PERS_BEZUEGE_P,BETRAGSART.PROJEKTBEZOGEN)),
                            this.getProzentsatzRestkostenpauschale()));
        }
        return 0.0;
    }

    public double getNurAusgabenProjektZuw_restkostenpauschale() {
        // ZUWENDUNGSFAEHIG Ausgaben variant, added by getNurAusgabenProjektZuwSumme1_4 in this
        // mode.
        if (isRestkostenpauschale()) {
            return calculator.truncate(
                    calculator.percentage(false,
                            calculator.sum(
                                    false,
                                    getAusgabenliste().getSumme(PositionKosten.PERS_BEZUEGE_E,BETRAGSART.ZUWENDUNGSFAEHIG,getZVN()),
                                    getAusgabenliste().getSumme(PositionKosten.PERS_BEZUEGE_P,BETRAGSART.ZUWENDUNGSFAEHIG, getZVN())),
                            this.getProzentsatzRestkostenpauschale()));
        }
        return 0.0;
    }

    public double getUmlagenProjektZuw_restkostenpauschale() {
        // ZUWENDUNGSFAEHIG Umlagen variant, added by getUmlagenProjektZuwSumme1_4.
        if (isRestkostenpauschale()) {
            return calculator.truncate(
                    calculator.percentage(false,
                            calculator.sum(
                                    false,
                                    getUmlagenliste().getSumme(PositionKosten.PERS_BEZUEGE_E,BETRAGSART.ZUWENDUNGSFAEHIG,getZVN()),
                                    getUmlagenliste().getSumme(PositionKosten.PERS_BEZUEGE_P,BETRAGSART.ZUWENDUNGSFAEHIG, getZVN())),
                            this.getProzentsatzRestkostenpauschale()));
        }
        return 0.0;
    }

    public double getPauschalenProjektZuw_restkostenpauschale() {
        // ZUWENDUNGSFAEHIG Pauschalen variant, added by getPauschalenProjektZuwSumme1_4.
        if (isRestkostenpauschale()) {
            return calculator.truncate(
                    calculator.percentage(false,
                            calculator.sum(
                                    false,
                                    getPauschalenliste().getSumme(PositionKosten.PERS_BEZUEGE_E,BETRAGSART.ZUWENDUNGSFAEHIG,getZVN()),
                                    getPauschalenliste().getSumme(PositionKosten.PERS_BEZUEGE_P,BETRAGSART.ZUWENDUNGSFAEHIG, getZVN())),
                            this.getProzentsatzRestkostenpauschale()));
        }
        return 0.0;
    }

    public double getKostenProjektZuw_restkostenpauschale() {
        // ZUWENDUNGSFAEHIG cross-list variant. It is added by getKostenProjektZuwSumme1_4 and is
        // the actual side of the Restkostenpauschale plan comparison.
        if (isRestkostenpauschale()) {
            return calculator.truncate(
                    calculator.percentage(false,
                            calculator.sum(
                                    false,
                                    getGesamtKosten(PositionKosten.PERS_BEZUEGE_E,BETRAGSART.ZUWENDUNGSFAEHIG),
                                    getGesamtKosten(PositionKosten.PERS_BEZUEGE_P,BETRAGSART.ZUWENDUNGSFAEHIG)),
                            this.getProzentsatzRestkostenpauschale()));
        }
        return 0.0;
    }

    public double getGeplanteKostenGesamtzeitraumZuwFaehige_restkostenpauschale() {
        if (isRestkostenpauschale()) {
            // The plan's Restkostenpauschale item as it stands, not a percentage of planned costs.
            // The planned grand total adds the same item.
            return ((Antrag) getAntrag()).getFplan().getItem_RestkostenPauschale().getZuwCosts();
        }
        return 0.0;
    }

    public double getPlanausschoepfungGesamtzeitraum_restkostenpauschale() {
        if (isRestkostenpauschale()) {
            // Plan-versus-actual for the Restkostenpauschale: the planned item first, the computed
            // ZUWENDUNGSFAEHIG percentage second. Returns 0.0 when the mode is off.
            return calculator.inPercent(true,
                    this.getGeplanteKostenGesamtzeitraumZuwFaehige_restkostenpauschale(),
                    this.getKostenProjektZuw_restkostenpauschale());
        }
        return 0.0;
    }

    @Override
    public double getUmlagenProjektGesamtSumme4() {
        // Puts the Restkostenpauschale zero rule in front of the inherited Umlagen group 4 sum,
        // matching the other Summe4 totals of this class.
        if (isRestkostenpauschale()) {
            return 0.0;
        }
        return super.getUmlagenProjektGesamtSumme4();
    }

    @Override
    public double getUmlagenProjektZuwSumme4() {
        // Same zero rule for the inherited ZUWENDUNGSFAEHIG Umlagen group 4 sum.
        if (isRestkostenpauschale()) {
            return 0.0;
        }
        return super.getUmlagenProjektZuwSumme4();
    }

    @Override
    public double getPlanausschoepfungGesamtzeitraumSumme2() {
        // The inherited plan comparison for group 2 is replaced by 0.0 under Restkostenpauschale,
        // where both planned and actual group 2 are already 0.0.
        if (isRestkostenpauschale()) {
            return 0.0;
        }
        return super.getPlanausschoepfungGesamtzeitraumSumme2();
    }

    @Override
    public double getPlanausschoepfungGesamtzeitraumSumme3() {
        // Same rule for the inherited group 3 comparison, since group 3 is 0.0 on both sides in
        // that mode.
        if (isRestkostenpauschale()) {
            return 0.0;
        }
        return super.getPlanausschoepfungGesamtzeitraumSumme3();
    }

}
