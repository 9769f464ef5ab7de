/*
 * Computes the cost figures of a project's use-of-funds report by cost position and by groups of
 * positions. Planned eligible amounts come from the financing plan returned by getFplan(). Booked
 * amounts come from two lists on the antrag's evn: the expense list (getVN1) and the allocation
 * list (getVN2). Each booked figure exists in a project-related (PROJEKTBEZOGEN) and an eligible
 * (ZUWENDUNGSFAEHIG) variant, and the plan-versus-actual percentages compare the plan figures with
 * the eligible ones. When the plan's administrative flat rate is on, the three VERW positions read
 * as zero and calcVerwKostPauschale supplies a percentage in their place. The four VAT fields come
 * only from setters and only enter the totals, so callers must set them before reading any total
 * that adds them.
 */
package com.obdelin.esf.projektantrag.zwischenverwendungsnachweis;

import com.obdelin.esf.projektantrag.BETRAGSART;
import com.obdelin.esf.projektantrag.PositionKosten;
import com.obdelin.esf.projektantrag.common.AusgabenListe;
import com.obdelin.esf.projektantrag.common.DataContainer;
import com.obdelin.esf.projektantrag.common.UmlageListe;
import com.obdelin.esf.projektantrag.finanzierung.Finanzierungsplan;
import com.obdelin.esf.projektantrag.vnutil.FinanzierungsplanAbrechnung;

import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;

/**
 * Extends DataContainer, which provides getAntrag() and the calculator used by every sum and
 * percentage here. No getter caches its result: each reads the plan, the lists and the flat-rate
 * flag again through getAntrag() when it is called. Changes to those objects therefore show up in
 * the next read without any refresh step.
 */
public class ZN3_1 extends DataContainer {

  //Ausgabenliste
  protected double ausgabenProjektGesamtUst = 0.0;
  //Ausgabenliste
  protected double ausgabenProjektZuwFaehigUst = 0.0;
  //Umlagenliste
  protected double umlagenProjektGesamtUst = 0.0;
  //Umlagenliste
  protected double umlagenProjektZuwFaehigUst = 0.0;
  /**
   * Names the source of the base that calcVerwKostPauschale sums before applying the rate. PLAN
   * reads the financing plan and ignores the BETRAGSART argument. GESAMTKOSTEN adds the expense
   * and allocation lists, and AUSGABE and UMLAGE each read a single list.
   */
  enum LISTE {
    AUSGABE,
    GESAMTKOSTEN,
    PLAN,
    UMLAGE;
  }
  
  /**
   * The four selector sets are filled once in the static block and are only read afterwards. Every
   * method that needs a wider set copies them into a new HashSet with addAll before adding more
   * positions, so the shared static sets are never changed by the shown code.
   */
  private static final HashSet<PositionKosten> SELECTOR_AUSSTATTUNG = new HashSet<PositionKosten>();
  private static final HashSet<PositionKosten> SELECTOR_PERSONAL = new HashSet<PositionKosten>();
  /**
   * Protected rather than private, so subclasses and classes in the same package can reach the
   * participant group directly.
   */
  protected static final HashSet<PositionKosten> SELECTOR_TEILN = new HashSet<PositionKosten>();
  private static final HashSet<PositionKosten> SELECTOR_VERWALTUNG = new HashSet<PositionKosten>();
  /**
   * Cut-off date for the FREMD rule in includeFremdleistungenInPauschale. It starts as null and is
   * filled on the first call. Because it is static, every instance shares the one value once it is
   * set.
   */
  private static Date stichtagFremdleistungenInVerwKostPauschale;
  
  static {
    // Personal group, three positions. It is the group behind Summe1 and the first part of every
    // wider set built below.
    SELECTOR_PERSONAL.add(PositionKosten.PERSONAL);
    SELECTOR_PERSONAL.add(PositionKosten.SOZIAL);
    SELECTOR_PERSONAL.add(PositionKosten.REISE);
    
    // Equipment group, four positions. Summe2 extends it with EFRE and FREMD, so that group totals
    // six positions.
    SELECTOR_AUSSTATTUNG.add(PositionKosten.VERBRAUCH);
    SELECTOR_AUSSTATTUNG.add(PositionKosten.AUSSTATTUNG);
    SELECTOR_AUSSTATTUNG.add(PositionKosten.DIENSTE);
    SELECTOR_AUSSTATTUNG.add(PositionKosten.MIETE);
    
    // Participant group, five positions, behind Summe4. It is part of the 1_4 totals and of the
    // flat-rate base, but not of the 1_3 totals.
    SELECTOR_TEILN.add(PositionKosten.TEILN_AUFW);
    SELECTOR_TEILN.add(PositionKosten.TEILN_SOZIAL);
    SELECTOR_TEILN.add(PositionKosten.TEILN_FAHRT_TGL);
    SELECTOR_TEILN.add(PositionKosten.TEILN_FAHRT_AUSW);
    SELECTOR_TEILN.add(PositionKosten.KINDER);
    
    // Administrative group, three positions. Each total adds it only when the flat rate is off,
    // because the flat rate takes its place.
    SELECTOR_VERWALTUNG.add(PositionKosten.VERW_PERSONAL);
    SELECTOR_VERWALTUNG.add(PositionKosten.VERW_REISE);
    SELECTOR_VERWALTUNG.add(PositionKosten.VERW_SACH);
  }

  /**
   * Berechnet die Verwaltungskostenpauschale auf Basis der gewaehlten Liste.
   * 
   * @param listen Quelle der Betraege (Plan, Gesamtkosten, Ausgaben oder Umlagen)
   * @param art Betragsart, beim Plan nicht verwendet
   * @return Pauschale als Prozentsatz der Summe
   */
  private double calcVerwKostPauschale(LISTE listen, BETRAGSART art) {
    // The flat-rate base is the personal, equipment and participant groups, 3 + 4 + 5 = 12
    // positions, built in a fresh set so the static selectors stay untouched. EFRE and the
    // administrative group are never part of this base.
    HashSet<PositionKosten> indexes = new HashSet<PositionKosten>();
    indexes.addAll(SELECTOR_PERSONAL);
    indexes.addAll(SELECTOR_AUSSTATTUNG);
    indexes.addAll(SELECTOR_TEILN);
    // FREMD joins the base only when the grant decision predates the cut-off. In that case the
    // base grows from 12 to 13 positions and the flat rate rises with the FREMD amount.
    if (includeFremdleistungenInPauschale()) {
      indexes.add(PositionKosten.FREMD);
    }
    // The base stays 0.0 unless one of the branches below matches, which is the case if listen is
    // null.
    double summe = 0.0;
    // The plan branch never uses art, which is why every PLAN caller passes null for it. The
    // plan's getGst_41 amount is added to the base, so the plan flat rate also grows with that
    // amount, while the list branches add no such extra.
    if (listen == LISTE.PLAN) {
      FinanzierungsplanAbrechnung fpl = getAntrag().getFplan();
      summe =
        calculator.sum(false, fpl.geplanteKostenZuwfaehig(indexes), fpl.getGst_41());
    }
    else if (listen == LISTE.GESAMTKOSTEN) {
      // Combined base: the sum of the expense list and the allocation list for the same positions
      // and the same art, computed by getGesamtKosten.
      summe = getGesamtKosten(indexes, art);
    }
    else if (listen == LISTE.AUSGABE) {
      // Base from the expense list alone. This keeps a flat rate for the expense side consistent
      // with the expense-only totals that add it.
      summe = getAusgabenliste().getSumme(indexes, art, getZVN());
    }
    else if (listen == LISTE.UMLAGE) {
      // Base from the allocation list alone, the counterpart of the AUSGABE branch.
      summe = getUmlagenliste().getSumme(indexes, art, getZVN());
    }
    // The rate is read from the financing plan on each call and applied to the base by
    // calculator.percentage. The same base therefore gives a different flat rate as soon as the
    // plan's rate changes.
    return calculator.percentage(false, summe, getProzentsatz());
  }

  /**
   * Expense side of the booked costs, the evn's getVN1. All NurAusgaben getters and one half of
   * getGesamtKosten read from here.
   */
  private AusgabenListe getAusgabenliste() {
    return getAntrag().getEvn().getVN1();
  }

  public double getAusgabenProjektGesamtUst() {
    return ausgabenProjektGesamtUst;
  }

  public double getAusgabenProjektZuwFaehigUst() {
    return ausgabenProjektZuwFaehigUst;
  }

  /**
   * Planned eligible amount of one position, taken straight from the financing plan. Unlike i4 to
   * k4, it does not depend on the flat-rate flag.
   */
  public double getGeplanteKostenGesamtzeitraumZuwFaehige_a4() {
    return getAntrag().getFplan().geplanteKostenZuwfaehig(PositionKosten.PERSONAL);
  }

  public double getGeplanteKostenGesamtzeitraumZuwFaehige_b4() {
    return getAntrag().getFplan().geplanteKostenZuwfaehig(PositionKosten.SOZIAL);
  }

  public double getGeplanteKostenGesamtzeitraumZuwFaehige_c4() {
    return getAntrag().getFplan().geplanteKostenZuwfaehig(PositionKosten.REISE);
  }

  public double getGeplanteKostenGesamtzeitraumZuwFaehige_d4() {
    return getAntrag().getFplan().geplanteKostenZuwfaehig(PositionKosten.FREMD);
  }

  public double getGeplanteKostenGesamtzeitraumZuwFaehige_e4() {
    return getAntrag().getFplan().geplanteKostenZuwfaehig(PositionKosten.VERBRAUCH);
  }

  /**
   * EFRE belongs to none of the four selector sets. Every group total that should include it adds
   * it explicitly, while the flat-rate base never does.
   */
  public double getGeplanteKostenGesamtzeitraumZuwFaehige_Efre() {
    return getAntrag().getFplan().geplanteKostenZuwfaehig(PositionKosten.EFRE);
  }

  public double getGeplanteKostenGesamtzeitraumZuwFaehige_f4() {
    return getAntrag().getFplan().geplanteKostenZuwfaehig(PositionKosten.AUSSTATTUNG);
  }

  public double getGeplanteKostenGesamtzeitraumZuwFaehige_g4() {
    return getAntrag().getFplan().geplanteKostenZuwfaehig(PositionKosten.DIENSTE);
  }

  public double getGeplanteKostenGesamtzeitraumZuwFaehige_h4() {
    return getAntrag().getFplan().geplanteKostenZuwfaehig(PositionKosten.MIETE);
  }

  /**
   * Returns 0.0 under the flat rate so that the administrative positions do not appear next to the
   * flat rate that replaces them. j4 and k4 follow the same rule.
   */
  public double getGeplanteKostenGesamtzeitraumZuwFaehige_i4() {
    if (isPauschalisierung()) {
      return 0.0;
    }
    return getAntrag().getFplan().geplanteKostenZuwfaehig(PositionKosten.VERW_PERSONAL);
  }

  public double getGeplanteKostenGesamtzeitraumZuwFaehige_j4() {
    if (isPauschalisierung()) {
      return 0.0;
    }
    return getAntrag().getFplan().geplanteKostenZuwfaehig(PositionKosten.VERW_REISE);
  }

  public double getGeplanteKostenGesamtzeitraumZuwFaehige_k4() {
    if (isPauschalisierung()) {
      return 0.0;
    }
    return getAntrag().getFplan().geplanteKostenZuwfaehig(PositionKosten.VERW_SACH);
  }

  public double getGeplanteKostenGesamtzeitraumZuwFaehige_l4() {
    return getAntrag().getFplan().geplanteKostenZuwfaehig(PositionKosten.TEILN_AUFW);
  }

  public double getGeplanteKostenGesamtzeitraumZuwFaehige_m4() {
    return getAntrag().getFplan().geplanteKostenZuwfaehig(PositionKosten.TEILN_SOZIAL);
  }

  public double getGeplanteKostenGesamtzeitraumZuwFaehige_n4() {
    return getAntrag().getFplan().geplanteKostenZuwfaehig(PositionKosten.TEILN_FAHRT_TGL);
  }

  public double getGeplanteKostenGesamtzeitraumZuwFaehige_o4() {
    return getAntrag().getFplan().geplanteKostenZuwfaehig(PositionKosten.TEILN_FAHRT_AUSW);
  }

  public double getGeplanteKostenGesamtzeitraumZuwFaehige_p4() {
    return getAntrag().getFplan().geplanteKostenZuwfaehig(PositionKosten.KINDER);
  }

  /**
   * Plan total over all three groups plus EFRE and FREMD, 14 positions, with getGst_41 added.
   * Under the flat rate the pauschale is added to that. Otherwise the three administrative
   * positions join the set, giving 17 positions, and the same getGst_41 is added.
   */
  public double getGeplanteKostenGesamtzeitraumZuwFaehigeSumme() {
    FinanzierungsplanAbrechnung fpl = getAntrag().getFplan();
    HashSet<PositionKosten> indexes = new HashSet<PositionKosten>();
    indexes.addAll(SELECTOR_PERSONAL);
    indexes.addAll(SELECTOR_AUSSTATTUNG);
    indexes.addAll(SELECTOR_TEILN);
    indexes.add(PositionKosten.EFRE);
    indexes.add(PositionKosten.FREMD);
    // calcVerwKostPauschale builds its own base. That base includes the participant group but not
    // EFRE, and it adds FREMD only before the cut-off, so it is not simply a percentage of the 14
    // positions summed here.
    if (isPauschalisierung()) {
      double pauschale = calcVerwKostPauschale(LISTE.PLAN, null);
      return calculator.sum(true, fpl.geplanteKostenZuwfaehig(indexes),
        fpl.getGst_41(), pauschale);
    }
    else {
      // Reached only without the flat rate. The administrative positions are added to the same set
      // so that one geplanteKostenZuwfaehig call covers all 17 positions.
      indexes.addAll(SELECTOR_VERWALTUNG);
    }
    return calculator.sum(true, fpl.geplanteKostenZuwfaehig(indexes), getAntrag()
      .getFplan().getGst_41());
  }

  /**
   * Plan figure for the personal group. getPlanausschoepfungGesamtzeitraumSumme1 compares it with
   * getKostenProjektZuwSumme1.
   */
  public double getGeplanteKostenGesamtzeitraumZuwFaehigeSumme1() {
    return getAntrag().getFplan().geplanteKostenZuwfaehig(SELECTOR_PERSONAL);
  }

  /**
   * Equipment group plus EFRE and FREMD, 4 + 2 = 6 positions, built in a fresh set.
   */
  public double getGeplanteKostenGesamtzeitraumZuwFaehigeSumme2() {
    HashSet<PositionKosten> indexes = new HashSet<PositionKosten>();
    indexes.addAll(SELECTOR_AUSSTATTUNG);
    indexes.add(PositionKosten.EFRE);
    indexes.add(PositionKosten.FREMD);
    return getAntrag().getFplan().geplanteKostenZuwfaehig(indexes);
  }

  /**
   * Administrative part of the plan. Under the flat rate it is the computed pauschale; otherwise
   * it is the planned amounts of the three VERW positions.
   */
  public double getGeplanteKostenGesamtzeitraumZuwFaehigeSumme3() {
    if (isPauschalisierung()) {
      return calcVerwKostPauschale(LISTE.PLAN, null);
    }
    else {
      return getAntrag().getFplan().geplanteKostenZuwfaehig(SELECTOR_VERWALTUNG);
    }
  }

  /**
   * Participant group from the plan with getGst_41 added, so that amount is part of this group
   * figure.
   */
  public double getGeplanteKostenGesamtzeitraumZuwFaehigeSumme4() {
    return calculator.sum(true, getAntrag().getFplan().geplanteKostenZuwfaehig(
      SELECTOR_TEILN), getAntrag().getFplan().getGst_41());
  }

  public double getGeplanteKostenGesamtzeitraumZuwFaehigeUst() {
    return getAntrag().getFplan().getGst_41();
  }

  /**
   * Plan subtotal of groups 1 to 3 without participants and without getGst_41: 3 + 4 + 2 = 9
   * positions. Under the flat rate the pauschale is added; otherwise the three administrative
   * positions are added, giving 12.
   */
  public double getGeplanteKostenGesamtzeitraumZuwFaehigeZwSumme() {
    HashSet<PositionKosten> indexes = new HashSet<PositionKosten>();
    indexes.addAll(SELECTOR_PERSONAL);
    indexes.addAll(SELECTOR_AUSSTATTUNG);
    indexes.add(PositionKosten.EFRE);
    indexes.add(PositionKosten.FREMD);
    if (isPauschalisierung()) {
      double pauschale = calcVerwKostPauschale(LISTE.PLAN, null);
      return calculator.sum(true, getAntrag().getFplan().geplanteKostenZuwfaehig(
        indexes), pauschale);
    }
    else {
      indexes.addAll(SELECTOR_VERWALTUNG);
    }
    return getAntrag().getFplan().geplanteKostenZuwfaehig(indexes);
  }
  
  /**
   * Returns 0 when the flat rate is off. Summe3 instead falls back to the planned administrative
   * positions in that case.
   */
  public double getGeplanteVerwaltungsKostenPauschaleGesamtZeitraum() {
    if (!isPauschalisierung()) {
      return 0;
    }
    return calcVerwKostPauschale(LISTE.PLAN, null);
  }

  /**
   * Combined booked amount for a set of positions. Both lists are asked with the same set, the
   * same art and the same getZVN() value, and the two results are added with the calculator's flag
   * false.
   */
  protected double getGesamtKosten(HashSet<PositionKosten> pokos, BETRAGSART art) {
    double sumAusg = getAusgabenliste().getSumme(pokos, art, getZVN());
    double sumUml = getUmlagenliste().getSumme(pokos, art, getZVN());
    return calculator.sum(false, sumAusg, sumUml);
  }

  /**
   * Single-position overload that reads both lists the same way as the set version.
   */
  protected double getGesamtKosten(PositionKosten poko, BETRAGSART art) {
    double sumAusg = getAusgabenliste().getSumme(poko, art, getZVN());
    double sumUml = getUmlagenliste().getSumme(poko, art, getZVN());
    return calculator.sum(false, sumAusg, sumUml);
  }

  /**
   * Gesamtkosten nach Bereichen
   * Gesamtkosten gemaess Zwischenverwendungsnachweis
   */
  public double getKostenProjektGesamt_a() {
    // Each letter a to p adds one position across both lists with PROJEKTBEZOGEN amounts, in the
    // same letter order as the plan getters a4 to p4.
    return getGesamtKosten(PositionKosten.PERSONAL, BETRAGSART.PROJEKTBEZOGEN);
  }

  public double getKostenProjektGesamt_b() {
    return getGesamtKosten(PositionKosten.SOZIAL, BETRAGSART.PROJEKTBEZOGEN);
  }

  public double getKostenProjektGesamt_c() {
    return getGesamtKosten(PositionKosten.REISE, BETRAGSART.PROJEKTBEZOGEN);
  }

  public double getKostenProjektGesamt_d() {
    return getGesamtKosten(PositionKosten.FREMD, BETRAGSART.PROJEKTBEZOGEN);
  }

  public double getKostenProjektGesamt_e() {
    return getGesamtKosten(PositionKosten.VERBRAUCH, BETRAGSART.PROJEKTBEZOGEN);
  }

  public double getKostenProjektGesamt_Efre() {
    return getGesamtKosten(PositionKosten.EFRE, BETRAGSART.PROJEKTBEZOGEN);
  }

  public double getKostenProjektGesamt_f() {
    return getGesamtKosten(PositionKosten.AUSSTATTUNG, BETRAGSART.PROJEKTBEZOGEN);
  }

  public double getKostenProjektGesamt_g() {
    return getGesamtKosten(PositionKosten.DIENSTE, BETRAGSART.PROJEKTBEZOGEN);
  }

  public double getKostenProjektGesamt_h() {
    return getGesamtKosten(PositionKosten.MIETE, BETRAGSART.PROJEKTBEZOGEN);
  }

  /**
   * Zero under the flat rate, as for i4 in the plan. j and k below do the same, so the row sum
   * never counts booked administrative costs twice.
   */
  public double getKostenProjektGesamt_i() {
    if (isPauschalisierung()) {
      return 0.0;
    }
    return getGesamtKosten(PositionKosten.VERW_PERSONAL, BETRAGSART.PROJEKTBEZOGEN);
  }

  public double getKostenProjektGesamt_j() {
    if (isPauschalisierung()) {
      return 0.0;
    }
    return getGesamtKosten(PositionKosten.VERW_REISE, BETRAGSART.PROJEKTBEZOGEN);
  }

  public double getKostenProjektGesamt_k() {
    if (isPauschalisierung()) {
      return 0.0;
    }
    return getGesamtKosten(PositionKosten.VERW_SACH, BETRAGSART.PROJEKTBEZOGEN);
  }

  public double getKostenProjektGesamt_l() {
    return getGesamtKosten(PositionKosten.TEILN_AUFW, BETRAGSART.PROJEKTBEZOGEN);
  }

  public double getKostenProjektGesamt_m() {
    return getGesamtKosten(PositionKosten.TEILN_SOZIAL, BETRAGSART.PROJEKTBEZOGEN);
  }

  public double getKostenProjektGesamt_n() {
    return getGesamtKosten(PositionKosten.TEILN_FAHRT_TGL, BETRAGSART.PROJEKTBEZOGEN);
  }

  public double getKostenProjektGesamt_o() {
    return getGesamtKosten(PositionKosten.TEILN_FAHRT_AUSW, BETRAGSART.PROJEKTBEZOGEN);
  }

  public double getKostenProjektGesamt_p() {
    return getGesamtKosten(PositionKosten.KINDER, BETRAGSART.PROJEKTBEZOGEN);
  }

  /**
   * Same value as getKostenProjektGesamtSumme1_4, which it only forwards to.
   */
  public double getKostenProjektGesamtSumme() {
    return getKostenProjektGesamtSumme1_4();
  }

  public double getKostenProjektGesamtSumme1() {
    return getGesamtKosten(SELECTOR_PERSONAL, BETRAGSART.PROJEKTBEZOGEN);
  }

  /**
   * Groups 1 to 3 plus EFRE and FREMD for both lists. The flat-rate branch adds the pauschale with
   * the calculator's sum. The other branch adds the administrative group and passes the combined
   * amount through calculator.round.
   */
  public double getKostenProjektGesamtSumme1_3() {
    HashSet<PositionKosten> indexes = new HashSet<PositionKosten>();
    indexes.addAll(SELECTOR_PERSONAL);
    indexes.addAll(SELECTOR_AUSSTATTUNG);
    indexes.add(PositionKosten.FREMD);
    indexes.add(PositionKosten.EFRE);
    if (isPauschalisierung()) {
      double pauschale =
        calcVerwKostPauschale(LISTE.GESAMTKOSTEN, BETRAGSART.PROJEKTBEZOGEN);
      return calculator.sum(true, getGesamtKosten(indexes,
        BETRAGSART.PROJEKTBEZOGEN), pauschale);
    }
    else {
      indexes.addAll(SELECTOR_VERWALTUNG);
    }
    return calculator
      .round(getGesamtKosten(indexes, BETRAGSART.PROJEKTBEZOGEN));
  }

  /**
   * Full project-related total: 14 positions from both lists, plus the flat rate or the three
   * administrative positions, plus both project-related VAT fields. Both VAT fields must be set
   * first, otherwise they count as 0.0.
   */
  public double getKostenProjektGesamtSumme1_4() {
    HashSet<PositionKosten> indexes = new HashSet<PositionKosten>();
    indexes.addAll(SELECTOR_PERSONAL);
    indexes.addAll(SELECTOR_AUSSTATTUNG);
    indexes.addAll(SELECTOR_TEILN);
    indexes.add(PositionKosten.EFRE);
    indexes.add(PositionKosten.FREMD);
    if (isPauschalisierung()) {
      double pauschale =
        calcVerwKostPauschale(LISTE.GESAMTKOSTEN, BETRAGSART.PROJEKTBEZOGEN);
      return calculator.sum(true, getGesamtKosten(indexes,
        BETRAGSART.PROJEKTBEZOGEN), pauschale, ausgabenProjektGesamtUst,
        umlagenProjektGesamtUst);
    }
    else {
      indexes.addAll(SELECTOR_VERWALTUNG);
    }
    return calculator.sum(true, getGesamtKosten(indexes,
      BETRAGSART.PROJEKTBEZOGEN), ausgabenProjektGesamtUst,
      umlagenProjektGesamtUst);
  }

  /**
   * Six positions, equipment plus EFRE and FREMD, summed over both lists.
   */
  public double getKostenProjektGesamtSumme2() {
    HashSet<PositionKosten> indexes = new HashSet<PositionKosten>();
    indexes.addAll(SELECTOR_AUSSTATTUNG);
    indexes.add(PositionKosten.EFRE);
    indexes.add(PositionKosten.FREMD);
    return getGesamtKosten(indexes, BETRAGSART.PROJEKTBEZOGEN);
  }

  /**
   * Administrative part of the booked costs: the flat rate on the combined lists under the flat
   * rate, otherwise the three VERW positions.
   */
  public double getKostenProjektGesamtSumme3() {
    if (isPauschalisierung()) {
      return calcVerwKostPauschale(LISTE.GESAMTKOSTEN, BETRAGSART.PROJEKTBEZOGEN);
    }
    else {
      return getGesamtKosten(SELECTOR_VERWALTUNG, BETRAGSART.PROJEKTBEZOGEN);
    }
  }

  public double getKostenProjektGesamtSumme4() {
    return getGesamtKosten(SELECTOR_TEILN, BETRAGSART.PROJEKTBEZOGEN);
  }

  /**
   * Sum of the two project-related VAT fields, expense side and allocation side.
   */
  public double getKostenProjektGesamtUst() {
    return calculator.sum(true, ausgabenProjektGesamtUst, umlagenProjektGesamtUst);
  }

  /**
   * Zuwendungsfaehige Kosten nach Bereichen
   */
  public double getKostenProjektZuw_a() {
    // The Zuw getters mirror the Gesamt getters above, but with ZUWENDUNGSFAEHIG amounts from both
    // lists. These are the values the plan-versus-actual percentages compare against.
    return getGesamtKosten(PositionKosten.PERSONAL, BETRAGSART.ZUWENDUNGSFAEHIG);
  }

  public double getKostenProjektZuw_b() {
    return getGesamtKosten(PositionKosten.SOZIAL, BETRAGSART.ZUWENDUNGSFAEHIG);
  }

  public double getKostenProjektZuw_c() {
    return getGesamtKosten(PositionKosten.REISE, BETRAGSART.ZUWENDUNGSFAEHIG);
  }

  public double getKostenProjektZuw_d() {
    return getGesamtKosten(PositionKosten.FREMD, BETRAGSART.ZUWENDUNGSFAEHIG);
  }

  public double getKostenProjektZuw_e() {
    return getGesamtKosten(PositionKosten.VERBRAUCH, BETRAGSART.ZUWENDUNGSFAEHIG);
  }

  public double getKostenProjektZuw_Efre() {
    return getGesamtKosten(PositionKosten.EFRE, BETRAGSART.ZUWENDUNGSFAEHIG);
  }

  public double getKostenProjektZuw_f() {
    return getGesamtKosten(PositionKosten.AUSSTATTUNG, BETRAGSART.ZUWENDUNGSFAEHIG);
  }

  public double getKostenProjektZuw_g() {
    return getGesamtKosten(PositionKosten.DIENSTE, BETRAGSART.ZUWENDUNGSFAEHIG);
  }

  public double getKostenProjektZuw_h() {
    return getGesamtKosten(PositionKosten.MIETE, BETRAGSART.ZUWENDUNGSFAEHIG);
  }

  /**
   * Zero under the flat rate, as for the Gesamt variant. j and k follow.
   */
  public double getKostenProjektZuw_i() {
    if (isPauschalisierung()) {
      return 0.0;
    }
    return getGesamtKosten(PositionKosten.VERW_PERSONAL,
      BETRAGSART.ZUWENDUNGSFAEHIG);
  }

  public double getKostenProjektZuw_j() {
    if (isPauschalisierung()) {
      return 0.0;
    }
    return getGesamtKosten(PositionKosten.VERW_REISE,
      BETRAGSART.ZUWENDUNGSFAEHIG);
  }

  public double getKostenProjektZuw_k() {
    if (isPauschalisierung()) {
      return 0.0;
    }
    return getGesamtKosten(PositionKosten.VERW_SACH, BETRAGSART.ZUWENDUNGSFAEHIG);
  }

  public double getKostenProjektZuw_l() {
    return getGesamtKosten(PositionKosten.TEILN_AUFW,
      BETRAGSART.ZUWENDUNGSFAEHIG);
  }

  public double getKostenProjektZuw_m() {
    return getGesamtKosten(PositionKosten.TEILN_SOZIAL,
      BETRAGSART.ZUWENDUNGSFAEHIG);
  }

  public double getKostenProjektZuw_n() {
    return getGesamtKosten(PositionKosten.TEILN_FAHRT_TGL,
      BETRAGSART.ZUWENDUNGSFAEHIG);
  }

  public double getKostenProjektZuw_o() {
    return getGesamtKosten(PositionKosten.TEILN_FAHRT_AUSW,
      BETRAGSART.ZUWENDUNGSFAEHIG);
  }

  public double getKostenProjektZuw_p() {
    return getGesamtKosten(PositionKosten.KINDER, BETRAGSART.ZUWENDUNGSFAEHIG);
  }

  /**
   * Sum of both eligible VAT fields. getPlanausschoepfungGesamtzeitraumUst builds the same sum
   * with the flag false instead.
   */
  public double getKostenProjektZuwFaehigUst() {
    return calculator.sum(true, ausgabenProjektZuwFaehigUst, umlagenProjektZuwFaehigUst);
  }

  /**
   * Forwards to getKostenProjektZuwSumme1_4.
   */
  public double getKostenProjektZuwSumme() {
    return getKostenProjektZuwSumme1_4();
  }

  public double getKostenProjektZuwSumme1() {
    return getGesamtKosten(SELECTOR_PERSONAL, BETRAGSART.ZUWENDUNGSFAEHIG);
  }

  /**
   * Eligible counterpart of getKostenProjektGesamtSumme1_3. Its branch without the flat rate
   * returns the combined sum without a calculator.round call.
   */
  public double getKostenProjektZuwSumme1_3() {
    HashSet<PositionKosten> indexes = new HashSet<PositionKosten>();
    indexes.addAll(SELECTOR_PERSONAL);
    indexes.addAll(SELECTOR_AUSSTATTUNG);
    indexes.add(PositionKosten.EFRE);
    indexes.add(PositionKosten.FREMD);
    if (isPauschalisierung()) {
      double pauschale = calcVerwKostPauschale(LISTE.GESAMTKOSTEN, BETRAGSART.ZUWENDUNGSFAEHIG);
      return calculator.sum(true, getGesamtKosten(indexes, BETRAGSART.ZUWENDUNGSFAEHIG), pauschale);
    }
    else {
      indexes.addAll(SELECTOR_VERWALTUNG);
    }
    return getGesamtKosten(indexes, BETRAGSART.ZUWENDUNGSFAEHIG);
  }

  /**
   * Eligible full total: 14 positions, the flat rate or the administrative group, and both
   * eligible VAT fields. getPlanausschoepfungGesamtzeitraumSumme compares this value with the plan
   * total.
   */
  public double getKostenProjektZuwSumme1_4() {
    HashSet<PositionKosten> indexes = new HashSet<PositionKosten>();
    indexes.addAll(SELECTOR_PERSONAL);
    indexes.addAll(SELECTOR_AUSSTATTUNG);
    indexes.addAll(SELECTOR_TEILN);
    indexes.add(PositionKosten.EFRE);
    indexes.add(PositionKosten.FREMD);
    if (isPauschalisierung()) {
      double pauschale = calcVerwKostPauschale(LISTE.GESAMTKOSTEN, BETRAGSART.ZUWENDUNGSFAEHIG);
      return calculator.sum(true, getGesamtKosten(indexes, BETRAGSART.ZUWENDUNGSFAEHIG), pauschale, ausgabenProjektZuwFaehigUst, umlagenProjektZuwFaehigUst);
    }
    else {
      indexes.addAll(SELECTOR_VERWALTUNG);
    }
    return calculator.sum(true, getGesamtKosten(indexes, BETRAGSART.ZUWENDUNGSFAEHIG), ausgabenProjektZuwFaehigUst, umlagenProjektZuwFaehigUst);
  }

  /**
   * Eligible amounts of the same six positions as getKostenProjektGesamtSumme2.
   */
  public double getKostenProjektZuwSumme2() {
    HashSet<PositionKosten> indexes = new HashSet<PositionKosten>();
    indexes.addAll(SELECTOR_AUSSTATTUNG);
    indexes.add(PositionKosten.EFRE);
    indexes.add(PositionKosten.FREMD);
    return getGesamtKosten(indexes, BETRAGSART.ZUWENDUNGSFAEHIG);
  }

  /**
   * Eligible administrative part, with the flat-rate base taken from both lists with
   * ZUWENDUNGSFAEHIG amounts.
   */
  public double getKostenProjektZuwSumme3() {
    if (isPauschalisierung()) {
      return calcVerwKostPauschale(LISTE.GESAMTKOSTEN, BETRAGSART.ZUWENDUNGSFAEHIG);
    }
    else {
      return getGesamtKosten(SELECTOR_VERWALTUNG, BETRAGSART.ZUWENDUNGSFAEHIG);
    }
  }

  public double getKostenProjektZuwSumme4() {
    return getGesamtKosten(SELECTOR_TEILN, BETRAGSART.ZUWENDUNGSFAEHIG);
  }

  /**
   * Einzelposten Ausgabenlisten
   */
  public double getNurAusgabenProjektGesamt_a() {
    // The NurAusgaben getters read the expense list only. Adding the matching NurAusgaben and
    // Umlagen getter gives the inputs that getGesamtKosten adds for the combined figure.
    return getAusgabenliste().getSumme(PositionKosten.PERSONAL,
      BETRAGSART.PROJEKTBEZOGEN, getZVN());
  }

  public double getNurAusgabenProjektGesamt_b() {
    return getAusgabenliste().getSumme(PositionKosten.SOZIAL,
      BETRAGSART.PROJEKTBEZOGEN, getZVN());
  }

  public double getNurAusgabenProjektGesamt_c() {
    return getAusgabenliste().getSumme(PositionKosten.REISE,
      BETRAGSART.PROJEKTBEZOGEN, getZVN());
  }

  public double getNurAusgabenProjektGesamt_d() {
    return getAusgabenliste().getSumme(PositionKosten.FREMD,
      BETRAGSART.PROJEKTBEZOGEN, getZVN());
  }

  public double getNurAusgabenProjektGesamt_e() {
    return getAusgabenliste().getSumme(PositionKosten.VERBRAUCH,
      BETRAGSART.PROJEKTBEZOGEN, getZVN());
  }

  public double getNurAusgabenProjektGesamt_Efre() {
    return getAusgabenliste().getSumme(PositionKosten.EFRE,
      BETRAGSART.PROJEKTBEZOGEN, getZVN());
  }

  public double getNurAusgabenProjektGesamt_f() {
    return getAusgabenliste().getSumme(PositionKosten.AUSSTATTUNG,
      BETRAGSART.PROJEKTBEZOGEN, getZVN());
  }

  public double getNurAusgabenProjektGesamt_g() {
    return getAusgabenliste().getSumme(PositionKosten.DIENSTE,
      BETRAGSART.PROJEKTBEZOGEN, getZVN());
  }

  public double getNurAusgabenProjektGesamt_h() {
    return getAusgabenliste().getSumme(PositionKosten.MIETE,
      BETRAGSART.PROJEKTBEZOGEN, getZVN());
  }

  /**
   * Zero under the flat rate. j and k follow the same rule.
   */
  public double getNurAusgabenProjektGesamt_i() {
    if (isPauschalisierung()) {
      return 0.0;
    }
    return getAusgabenliste().getSumme(PositionKosten.VERW_PERSONAL,
      BETRAGSART.PROJEKTBEZOGEN, getZVN());
  }

  public double getNurAusgabenProjektGesamt_j() {
    if (isPauschalisierung()) {
      return 0.0;
    }
    return getAusgabenliste().getSumme(PositionKosten.VERW_REISE,
      BETRAGSART.PROJEKTBEZOGEN, getZVN());
  }

  public double getNurAusgabenProjektGesamt_k() {
    if (isPauschalisierung()) {
      return 0.0;
    }
    return getAusgabenliste().getSumme(PositionKosten.VERW_SACH,
      BETRAGSART.PROJEKTBEZOGEN, getZVN());
  }

  public double getNurAusgabenProjektGesamt_l() {
    return getAusgabenliste().getSumme(PositionKosten.TEILN_AUFW,
      BETRAGSART.PROJEKTBEZOGEN, getZVN());
  }

  public double getNurAusgabenProjektGesamt_m() {
    return getAusgabenliste().getSumme(PositionKosten.TEILN_SOZIAL,
      BETRAGSART.PROJEKTBEZOGEN, getZVN());
  }

  public double getNurAusgabenProjektGesamt_n() {
    return getAusgabenliste().getSumme(PositionKosten.TEILN_FAHRT_TGL,
      BETRAGSART.PROJEKTBEZOGEN, getZVN());
  }

  public double getNurAusgabenProjektGesamt_o() {
    return getAusgabenliste().getSumme(PositionKosten.TEILN_FAHRT_AUSW,
      BETRAGSART.PROJEKTBEZOGEN, getZVN());
  }

  public double getNurAusgabenProjektGesamt_p() {
    return getAusgabenliste().getSumme(PositionKosten.KINDER,
      BETRAGSART.PROJEKTBEZOGEN, getZVN());
  }

  public double getNurAusgabenProjektGesamtSumme1() {
    return getAusgabenliste().getSumme(SELECTOR_PERSONAL,
      BETRAGSART.PROJEKTBEZOGEN, getZVN());
  }

  /**
   * Expense-only version of groups 1 to 3: 3 + 4 + 2 = 9 positions.
   */
  public double getNurAusgabenProjektGesamtSumme1_3() {
    HashSet<PositionKosten> indexes = new HashSet<PositionKosten>();
    indexes.addAll(SELECTOR_PERSONAL);
    indexes.addAll(SELECTOR_AUSSTATTUNG);
    indexes.add(PositionKosten.EFRE);
    indexes.add(PositionKosten.FREMD);
    if (isPauschalisierung()) {
      // Under the flat rate both the positions and the pauschale come from the expense list
      // (LISTE.AUSGABE), so no allocation amounts enter this figure.
      double summe = getAusgabenliste().getSumme(indexes, BETRAGSART.PROJEKTBEZOGEN, getZVN());
      double pauschale =
        calcVerwKostPauschale(LISTE.AUSGABE, BETRAGSART.PROJEKTBEZOGEN);
      return calculator.sum(true, summe, pauschale);
    }
    // Reached only without the flat rate, because the branch above returns. The administrative
    // group is added to the same set for one list query.
    indexes.addAll(SELECTOR_VERWALTUNG);
    return getAusgabenliste().getSumme(indexes, BETRAGSART.PROJEKTBEZOGEN,
      getZVN());
  }

  /**
   * Expense-only full total: 14 positions, the flat rate or the administrative group, and only the
   * expense-side VAT field. The allocation VAT belongs to getUmlagenProjektGesamtSumme1_4 instead.
   */
  public double getNurAusgabenProjektGesamtSumme1_4() {
    HashSet<PositionKosten> indexes = new HashSet<PositionKosten>();
    indexes.addAll(SELECTOR_PERSONAL);
    indexes.addAll(SELECTOR_AUSSTATTUNG);
    indexes.addAll(SELECTOR_TEILN);
    indexes.add(PositionKosten.EFRE);
    indexes.add(PositionKosten.FREMD);
    if (isPauschalisierung()) {
      double summe =
        getAusgabenliste().getSumme(indexes, BETRAGSART.PROJEKTBEZOGEN,
          getZVN());
      double pauschale =
        calcVerwKostPauschale(LISTE.AUSGABE, BETRAGSART.PROJEKTBEZOGEN);
      return calculator.sum(true, summe, pauschale, ausgabenProjektGesamtUst);
    }
    indexes.addAll(SELECTOR_VERWALTUNG);
    // getAusgabenProjektGesamtUst returns the same field that the flat-rate branch reads directly.
    return calculator.sum(true, getAusgabenliste().getSumme(indexes,
      BETRAGSART.PROJEKTBEZOGEN, getZVN()), getAusgabenProjektGesamtUst());
  }

  public double getNurAusgabenProjektGesamtSumme2() {
    HashSet<PositionKosten> indexes = new HashSet<PositionKosten>();
    indexes.addAll(SELECTOR_AUSSTATTUNG);
    indexes.add(PositionKosten.EFRE);
    indexes.add(PositionKosten.FREMD);
    return getAusgabenliste().getSumme(indexes, BETRAGSART.PROJEKTBEZOGEN,
      getZVN());
  }

  /**
   * Expense-only administrative part: the flat rate on the expense list, or the three VERW
   * positions booked there.
   */
  public double getNurAusgabenProjektGesamtSumme3() {
    if (isPauschalisierung()) {
      return calcVerwKostPauschale(LISTE.AUSGABE, BETRAGSART.PROJEKTBEZOGEN);
    }
    else {
      return getAusgabenliste().getSumme(SELECTOR_VERWALTUNG,
        BETRAGSART.PROJEKTBEZOGEN, getZVN());
    }
  }

  public double getNurAusgabenProjektGesamtSumme4() {
    return getAusgabenliste().getSumme(SELECTOR_TEILN,
      BETRAGSART.PROJEKTBEZOGEN, getZVN());
  }

  /**
   * Eligible amounts from the expense list only, one position per letter.
   */
  public double getNurAusgabenProjektZuw_a() {
    return getAusgabenliste().getSumme(PositionKosten.PERSONAL,
      BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
  }

  public double getNurAusgabenProjektZuw_b() {
    return getAusgabenliste().getSumme(PositionKosten.SOZIAL,
      BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
  }

  public double getNurAusgabenProjektZuw_c() {
    return getAusgabenliste().getSumme(PositionKosten.REISE,
      BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
  }

  public double getNurAusgabenProjektZuw_d() {
    return getAusgabenliste().getSumme(PositionKosten.FREMD,
      BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
  }

  public double getNurAusgabenProjektZuw_e() {
    return getAusgabenliste().getSumme(PositionKosten.VERBRAUCH,
      BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
  }

  public double getNurAusgabenProjektZuw_Efre() {
    return getAusgabenliste().getSumme(PositionKosten.EFRE,
      BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
  }

  public double getNurAusgabenProjektZuw_f() {
    return getAusgabenliste().getSumme(PositionKosten.AUSSTATTUNG,
      BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
  }

  public double getNurAusgabenProjektZuw_g() {
    return getAusgabenliste().getSumme(PositionKosten.DIENSTE,
      BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
  }

  public double getNurAusgabenProjektZuw_h() {
    return getAusgabenliste().getSumme(PositionKosten.MIETE,
      BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
  }

  /**
   * Zero under the flat rate. j and k follow.
   */
  public double getNurAusgabenProjektZuw_i() {
    if (isPauschalisierung()) {
      return 0.0;
    }
    return getAusgabenliste().getSumme(PositionKosten.VERW_PERSONAL,
      BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
  }

  public double getNurAusgabenProjektZuw_j() {
    if (isPauschalisierung()) {
      return 0.0;
    }
    return getAusgabenliste().getSumme(PositionKosten.VERW_REISE,
      BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
  }

  public double getNurAusgabenProjektZuw_k() {
    if (isPauschalisierung()) {
      return 0.0;
    }
    return getAusgabenliste().getSumme(PositionKosten.VERW_SACH,
      BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
  }

  public double getNurAusgabenProjektZuw_l() {
    return getAusgabenliste().getSumme(PositionKosten.TEILN_AUFW,
      BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
  }

  public double getNurAusgabenProjektZuw_m() {
    return getAusgabenliste().getSumme(PositionKosten.TEILN_SOZIAL,
      BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
  }

  public double getNurAusgabenProjektZuw_n() {
    return getAusgabenliste().getSumme(PositionKosten.TEILN_FAHRT_TGL,
      BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
  }

  public double getNurAusgabenProjektZuw_o() {
    return getAusgabenliste().getSumme(PositionKosten.TEILN_FAHRT_AUSW,
      BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
  }

  public double getNurAusgabenProjektZuw_p() {
    return getAusgabenliste().getSumme(PositionKosten.KINDER,
      BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
  }

  public double getNurAusgabenProjektZuwSumme1() {
    return getAusgabenliste().getSumme(SELECTOR_PERSONAL,
      BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
  }

  /**
   * Eligible expense-only total of groups 1 to 3. It has the same structure as the project-related
   * version, with ZUWENDUNGSFAEHIG in every call.
   */
  public double getNurAusgabenProjektZuwSumme1_3() {
    HashSet<PositionKosten> indexes = new HashSet<PositionKosten>();
    indexes.addAll(SELECTOR_PERSONAL);
    indexes.addAll(SELECTOR_AUSSTATTUNG);
    indexes.add(PositionKosten.EFRE);
    indexes.add(PositionKosten.FREMD);
    if (isPauschalisierung()) {
      double summe = getAusgabenliste().getSumme(indexes, BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
      double pauschale =
        calcVerwKostPauschale(LISTE.AUSGABE, BETRAGSART.ZUWENDUNGSFAEHIG);
      return calculator.sum(true, summe, pauschale);
    }
    indexes.addAll(SELECTOR_VERWALTUNG);
    return getAusgabenliste().getSumme(indexes, BETRAGSART.ZUWENDUNGSFAEHIG,
      getZVN());
  }

  /**
   * Eligible expense-only full total. It adds only ausgabenProjektZuwFaehigUst, not the
   * allocation-side VAT.
   */
  public double getNurAusgabenProjektZuwSumme1_4() {
    HashSet<PositionKosten> indexes = new HashSet<PositionKosten>();
    indexes.addAll(SELECTOR_PERSONAL);
    indexes.addAll(SELECTOR_AUSSTATTUNG);
    indexes.addAll(SELECTOR_TEILN);
    indexes.add(PositionKosten.EFRE);
    indexes.add(PositionKosten.FREMD);
    if (isPauschalisierung()) {
      double summe =
        getAusgabenliste().getSumme(indexes, BETRAGSART.ZUWENDUNGSFAEHIG,
          getZVN());
      double pauschale =
        calcVerwKostPauschale(LISTE.AUSGABE, BETRAGSART.ZUWENDUNGSFAEHIG);
      return calculator
        .sum(true, summe, pauschale, ausgabenProjektZuwFaehigUst);
    }
    indexes.addAll(SELECTOR_VERWALTUNG);
    return calculator.sum(true, getAusgabenliste().getSumme(indexes,
      BETRAGSART.ZUWENDUNGSFAEHIG, getZVN()), ausgabenProjektZuwFaehigUst);
  }

  /**
   * FREMD is added before the equipment group here, but in a set the order makes no difference, so
   * the result covers the same six positions as the other Summe2 getters.
   */
  public double getNurAusgabenProjektZuwSumme2() {
    HashSet<PositionKosten> indexes = new HashSet<PositionKosten>();
    indexes.add(PositionKosten.FREMD);
    indexes.addAll(SELECTOR_AUSSTATTUNG);
    indexes.add(PositionKosten.EFRE);
    return getAusgabenliste().getSumme(indexes, BETRAGSART.ZUWENDUNGSFAEHIG,
      getZVN());
  }

  /**
   * Eligible administrative part from the expense list, either as the flat rate or as the three
   * VERW positions.
   */
  public double getNurAusgabenProjektZuwSumme3() {
    if (isPauschalisierung()) {
      return calcVerwKostPauschale(LISTE.AUSGABE, BETRAGSART.ZUWENDUNGSFAEHIG);
    }
    else {
      return getAusgabenliste().getSumme(SELECTOR_VERWALTUNG,
        BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
    }
  }

  /**
   * Eligible participant group from the expense list, five positions.
   */
  public double getNurAusgabenProjektZuwSumme4() {
    return getAusgabenliste().getSumme(SELECTOR_TEILN,
      BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
  }

  /**
   * Prozent des Plan-Ist-Vergleichs pro Kategorie
   */
  public double getPlanausschoepfungGesamtzeitraum_a5() {
    // Each letter compares the planned eligible amount of one position with the eligible amount
    // booked on both lists, through getPlanIstVgl.
    return getPlanIstVgl(PositionKosten.PERSONAL);
  }

  public double getPlanausschoepfungGesamtzeitraum_b5() {
    return getPlanIstVgl(PositionKosten.SOZIAL);
  }

  public double getPlanausschoepfungGesamtzeitraum_c5() {
    return getPlanIstVgl(PositionKosten.REISE);
  }

  public double getPlanausschoepfungGesamtzeitraum_d5() {
    return getPlanIstVgl(PositionKosten.FREMD);
  }

  public double getPlanausschoepfungGesamtzeitraum_e5() {
    return getPlanIstVgl(PositionKosten.VERBRAUCH);
  }

  public double getPlanausschoepfungGesamtzeitraum_Efre() {
    return getPlanIstVgl(PositionKosten.EFRE);
  }

  public double getPlanausschoepfungGesamtzeitraum_f5() {
    return getPlanIstVgl(PositionKosten.AUSSTATTUNG);
  }

  public double getPlanausschoepfungGesamtzeitraum_g5() {
    return getPlanIstVgl(PositionKosten.DIENSTE);
  }

  public double getPlanausschoepfungGesamtzeitraum_h5() {
    return getPlanIstVgl(PositionKosten.MIETE);
  }

  /**
   * Zero under the flat rate, matching the zeroed plan and booked rows. j5 and k5 do the same.
   */
  public double getPlanausschoepfungGesamtzeitraum_i5() {
    if (isPauschalisierung()) {
      return 0.0;
    }
    return getPlanIstVgl(PositionKosten.VERW_PERSONAL);
  }

  public double getPlanausschoepfungGesamtzeitraum_j5() {
    if (isPauschalisierung()) {
      return 0.0;
    }
    return getPlanIstVgl(PositionKosten.VERW_REISE);
  }

  public double getPlanausschoepfungGesamtzeitraum_k5() {
    if (isPauschalisierung()) {
      return 0.0;
    }
    return getPlanIstVgl(PositionKosten.VERW_SACH);
  }

  public double getPlanausschoepfungGesamtzeitraum_l5() {
    return getPlanIstVgl(PositionKosten.TEILN_AUFW);
  }

  public double getPlanausschoepfungGesamtzeitraum_m5() {
    return getPlanIstVgl(PositionKosten.TEILN_SOZIAL);
  }

  public double getPlanausschoepfungGesamtzeitraum_n5() {
    return getPlanIstVgl(PositionKosten.TEILN_FAHRT_TGL);
  }

  public double getPlanausschoepfungGesamtzeitraum_o5() {
    return getPlanIstVgl(PositionKosten.TEILN_FAHRT_AUSW);
  }

  public double getPlanausschoepfungGesamtzeitraum_p5() {
    return getPlanIstVgl(PositionKosten.KINDER);
  }

  /**
   * Compares the plan total with the eligible booked total. Both sides swap the administrative
   * positions for the flat rate in the same way. The plan side carries getGst_41, and the booked
   * side carries the two eligible VAT fields.
   */
  public double getPlanausschoepfungGesamtzeitraumSumme() {
    return calculator.inPercent(true,
      getGeplanteKostenGesamtzeitraumZuwFaehigeSumme(),
      getKostenProjektZuwSumme1_4());
  }

  /**
   * Plan versus booked for the personal group. The plan value is passed first and the booked value
   * second, the same order as in every inPercent call in this class.
   */
  public double getPlanausschoepfungGesamtzeitraumSumme1() {
    return calculator.inPercent(true,
      getGeplanteKostenGesamtzeitraumZuwFaehigeSumme1(),
      getKostenProjektZuwSumme1());
  }

  /**
   * Plan versus booked for the six positions of group 2.
   */
  public double getPlanausschoepfungGesamtzeitraumSumme2() {
    return calculator.inPercent(true,
      getGeplanteKostenGesamtzeitraumZuwFaehigeSumme2(),
      getKostenProjektZuwSumme2());
  }

  /**
   * Plan versus booked for the administrative part. Under the flat rate both values are
   * pauschalen: one on the plan base and one on the combined eligible lists.
   */
  public double getPlanausschoepfungGesamtzeitraumSumme3() {
    return calculator.inPercent(true,
      getGeplanteKostenGesamtzeitraumZuwFaehigeSumme3(),
      getKostenProjektZuwSumme3());
  }

  /**
   * The plan side of the participant comparison includes getGst_41 through Summe4, while the
   * booked side holds only the five participant positions.
   */
  public double getPlanausschoepfungGesamtzeitraumSumme4() {
    return calculator.inPercent(true,
      getGeplanteKostenGesamtzeitraumZuwFaehigeSumme4(),
      getKostenProjektZuwSumme4());
  }

  /**
   * Planned getGst_41 against the VAT actually set on this object. Both eligible VAT fields count,
   * so the result depends on both setters having been called.
   */
  public double getPlanausschoepfungGesamtzeitraumUst() {
    double gezahlt = calculator.sum(false, ausgabenProjektZuwFaehigUst,
      umlagenProjektZuwFaehigUst);
    return calculator.inPercent(true, getAntrag().getFplan().getGst_41(),
      gezahlt);
  }

  /**
   * Subtotal comparison without participants: plan ZwSumme against the eligible booked groups 1 to
   * 3.
   */
  public double getPlanausschoepfungGesamtzeitraumZwSumme() {
    return calculator.inPercent(true,
      getGeplanteKostenGesamtzeitraumZuwFaehigeZwSumme(),
      getKostenProjektZuwSumme1_3());
  }
  
  /**
   * Planned flat rate against the eligible booked flat rate. When the flat rate is off, both
   * getters return 0 and calculator.inPercent receives two zeros.
   */
  public double getPlanausschoepfungVerwaltungsKostenPauschaleGesamtZeitraum() {
    return calculator.inPercent(true,
      getGeplanteVerwaltungsKostenPauschaleGesamtZeitraum(),
      getVerwaltungsKostenPauschaleZwFaehigKosten());
  }

  /**
   * Shared by every per-position percentage getter. The planned eligible amount comes from the
   * plan, and the booked amount is the eligible sum over both lists for the same position.
   */
  protected double getPlanIstVgl(PositionKosten poko) {
    return calculator.inPercent(true, getAntrag().getFplan()
      .geplanteKostenZuwfaehig(poko), getGesamtKosten(poko,
      BETRAGSART.ZUWENDUNGSFAEHIG));
  }

  /**
   * Flat-rate percentage from the financing plan returned by getFinanzierungsplan(), which is a
   * different object from the getFplan() plan that supplies the planned amounts.
   */
  private double getProzentsatz() {
    return getAntrag().getFinanzierungsplan().getSweepingAdministrativeCostsValue();
  }
  
  /**
   * Allocation side of the booked costs, the evn's getVN2. It is the second half of
   * getGesamtKosten.
   */
  private UmlageListe getUmlagenliste() {
    return getAntrag().getEvn().getVN2();
  }

  /**
   * The Umlagen getters mirror the NurAusgaben getters, reading the allocation list with
   * PROJEKTBEZOGEN amounts.
   */
  public double getUmlagenProjektGesamt_a() {
    return getUmlagenliste().getSumme(PositionKosten.PERSONAL,
      BETRAGSART.PROJEKTBEZOGEN, getZVN());
  }

  public double getUmlagenProjektGesamt_b() {
    return getUmlagenliste().getSumme(PositionKosten.SOZIAL,
      BETRAGSART.PROJEKTBEZOGEN, getZVN());
  }

  public double getUmlagenProjektGesamt_c() {
    return getUmlagenliste().getSumme(PositionKosten.REISE,
      BETRAGSART.PROJEKTBEZOGEN, getZVN());
  }

  public double getUmlagenProjektGesamt_d() {
    return getUmlagenliste().getSumme(PositionKosten.FREMD,
      BETRAGSART.PROJEKTBEZOGEN, getZVN());
  }

  public double getUmlagenProjektGesamt_e() {
    return getUmlagenliste().getSumme(PositionKosten.VERBRAUCH,
      BETRAGSART.PROJEKTBEZOGEN, getZVN());
  }

  public double getUmlagenProjektGesamt_Efre() {
    return getUmlagenliste().getSumme(PositionKosten.EFRE,
      BETRAGSART.PROJEKTBEZOGEN, getZVN());
  }

  public double getUmlagenProjektGesamt_f() {
    return getUmlagenliste().getSumme(PositionKosten.AUSSTATTUNG,
      BETRAGSART.PROJEKTBEZOGEN, getZVN());
  }

  public double getUmlagenProjektGesamt_g() {
    return getUmlagenliste().getSumme(PositionKosten.DIENSTE,
      BETRAGSART.PROJEKTBEZOGEN, getZVN());
  }

  public double getUmlagenProjektGesamt_h() {
    return getUmlagenliste().getSumme(PositionKosten.MIETE,
      BETRAGSART.PROJEKTBEZOGEN, getZVN());
  }

  /**
   * Zero under the flat rate. j and k follow.
   */
  public double getUmlagenProjektGesamt_i() {
    if (isPauschalisierung()) {
      return 0.0;
    }
    return getUmlagenliste().getSumme(PositionKosten.VERW_PERSONAL,
      BETRAGSART.PROJEKTBEZOGEN, getZVN());
  }

  public double getUmlagenProjektGesamt_j() {
    if (isPauschalisierung()) {
      return 0.0;
    }
    return getUmlagenliste().getSumme(PositionKosten.VERW_REISE,
      BETRAGSART.PROJEKTBEZOGEN, getZVN());
  }

  public double getUmlagenProjektGesamt_k() {
    if (isPauschalisierung()) {
      return 0.0;
    }
    return getUmlagenliste().getSumme(PositionKosten.VERW_SACH,
      BETRAGSART.PROJEKTBEZOGEN, getZVN());
  }

  public double getUmlagenProjektGesamt_l() {
    return getUmlagenliste().getSumme(PositionKosten.TEILN_AUFW,
      BETRAGSART.PROJEKTBEZOGEN, getZVN());
  }

  public double getUmlagenProjektGesamt_m() {
    return getUmlagenliste().getSumme(PositionKosten.TEILN_SOZIAL,
      BETRAGSART.PROJEKTBEZOGEN, getZVN());
  }

  public double getUmlagenProjektGesamt_n() {
    return getUmlagenliste().getSumme(PositionKosten.TEILN_FAHRT_TGL,
      BETRAGSART.PROJEKTBEZOGEN, getZVN());
  }

  public double getUmlagenProjektGesamt_o() {
    return getUmlagenliste().getSumme(PositionKosten.TEILN_FAHRT_AUSW,
      BETRAGSART.PROJEKTBEZOGEN, getZVN());
  }

  public double getUmlagenProjektGesamt_p() {
    return getUmlagenliste().getSumme(PositionKosten.KINDER,
      BETRAGSART.PROJEKTBEZOGEN, getZVN());
  }

  public double getUmlagenProjektGesamtSumme1() {
    return getUmlagenliste().getSumme(SELECTOR_PERSONAL,
      BETRAGSART.PROJEKTBEZOGEN, getZVN());
  }

  /**
   * Allocation-only total of groups 1 to 3. Under the flat rate the pauschale is also computed on
   * the allocation list alone.
   */
  public double getUmlagenProjektGesamtSumme1_3() {
    HashSet<PositionKosten> indexes = new HashSet<PositionKosten>();
    indexes.addAll(SELECTOR_PERSONAL);
    indexes.addAll(SELECTOR_AUSSTATTUNG);
    indexes.add(PositionKosten.EFRE);
    indexes.add(PositionKosten.FREMD);
    if (isPauschalisierung()) {
      double summe = getUmlagenliste().getSumme(indexes, BETRAGSART.PROJEKTBEZOGEN, getZVN());
      double pauschale =
        calcVerwKostPauschale(LISTE.UMLAGE, BETRAGSART.PROJEKTBEZOGEN);
      return calculator.sum(true, summe, pauschale);
    }
    indexes.addAll(SELECTOR_VERWALTUNG);
    return getUmlagenliste().getSumme(indexes, BETRAGSART.PROJEKTBEZOGEN,
      getZVN());
  }

  /**
   * Allocation-only full total. It adds only umlagenProjektGesamtUst, so it and
   * getNurAusgabenProjektGesamtSumme1_4 each carry one side of the VAT.
   */
  public double getUmlagenProjektGesamtSumme1_4() {
    HashSet<PositionKosten> indexes = new HashSet<PositionKosten>();
    indexes.addAll(SELECTOR_PERSONAL);
    indexes.addAll(SELECTOR_AUSSTATTUNG);
    indexes.addAll(SELECTOR_TEILN);
    indexes.add(PositionKosten.EFRE);
    indexes.add(PositionKosten.FREMD);
    if (isPauschalisierung()) {
      double summe =
        getUmlagenliste().getSumme(indexes, BETRAGSART.PROJEKTBEZOGEN,
          getZVN());
      double pauschale =
        calcVerwKostPauschale(LISTE.UMLAGE, BETRAGSART.PROJEKTBEZOGEN);
      return calculator
        .sum(true, pauschale, summe, umlagenProjektGesamtUst);
    }
    indexes.addAll(SELECTOR_VERWALTUNG);
    return calculator.sum(true, getUmlagenliste().getSumme(indexes,
      BETRAGSART.PROJEKTBEZOGEN, getZVN()), umlagenProjektGesamtUst);
  }

  public double getUmlagenProjektGesamtSumme2() {
    HashSet<PositionKosten> indexes = new HashSet<PositionKosten>();
    indexes.addAll(SELECTOR_AUSSTATTUNG);
    indexes.add(PositionKosten.EFRE);
    indexes.add(PositionKosten.FREMD);
    return getUmlagenliste().getSumme(indexes, BETRAGSART.PROJEKTBEZOGEN,
      getZVN());
  }

  /**
   * Allocation-side administrative part, either as the flat rate on that list or as the three VERW
   * positions.
   */
  public double getUmlagenProjektGesamtSumme3() {
    if (isPauschalisierung()) {
      return calcVerwKostPauschale(LISTE.UMLAGE, BETRAGSART.PROJEKTBEZOGEN);
    }
    else {
      return getUmlagenliste().getSumme(SELECTOR_VERWALTUNG,
        BETRAGSART.PROJEKTBEZOGEN, getZVN());
    }
  }

  public double getUmlagenProjektGesamtSumme4() {
    return getUmlagenliste().getSumme(SELECTOR_TEILN,
      BETRAGSART.PROJEKTBEZOGEN, getZVN());
  }

  public double getUmlagenProjektGesamtUst() {
    return umlagenProjektGesamtUst;
  }

  /**
   * Eligible amounts from the allocation list only, one position per letter.
   */
  public double getUmlagenProjektZuw_a() {
    return getUmlagenliste().getSumme(PositionKosten.PERSONAL,
      BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
  }

  public double getUmlagenProjektZuw_b() {
    return getUmlagenliste().getSumme(PositionKosten.SOZIAL,
      BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
  }

  public double getUmlagenProjektZuw_c() {
    return getUmlagenliste().getSumme(PositionKosten.REISE,
      BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
  }

  public double getUmlagenProjektZuw_d() {
    return getUmlagenliste().getSumme(PositionKosten.FREMD,
      BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
  }

  public double getUmlagenProjektZuw_e() {
    return getUmlagenliste().getSumme(PositionKosten.VERBRAUCH,
      BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
  }

  public double getUmlagenProjektZuw_Efre() {
    return getUmlagenliste().getSumme(PositionKosten.EFRE,
      BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
  }

  public double getUmlagenProjektZuw_f() {
    return getUmlagenliste().getSumme(PositionKosten.AUSSTATTUNG,
      BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
  }

  public double getUmlagenProjektZuw_g() {
    return getUmlagenliste().getSumme(PositionKosten.DIENSTE,
      BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
  }

  public double getUmlagenProjektZuw_h() {
    return getUmlagenliste().getSumme(PositionKosten.MIETE,
      BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
  }

  /**
   * Zero under the flat rate. j and k follow.
   */
  public double getUmlagenProjektZuw_i() {
    if (isPauschalisierung()) {
      return 0.0;
    }
    return getUmlagenliste().getSumme(PositionKosten.VERW_PERSONAL,
      BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
  }

  public double getUmlagenProjektZuw_j() {
    if (isPauschalisierung()) {
      return 0.0;
    }
    return getUmlagenliste().getSumme(PositionKosten.VERW_REISE,
      BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
  }

  public double getUmlagenProjektZuw_k() {
    if (isPauschalisierung()) {
      return 0.0;
    }
    return getUmlagenliste().getSumme(PositionKosten.VERW_SACH,
      BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
  }

  public double getUmlagenProjektZuw_l() {
    return getUmlagenliste().getSumme(PositionKosten.TEILN_AUFW,
      BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
  }

  public double getUmlagenProjektZuw_m() {
    return getUmlagenliste().getSumme(PositionKosten.TEILN_SOZIAL,
      BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
  }

  public double getUmlagenProjektZuw_n() {
    return getUmlagenliste().getSumme(PositionKosten.TEILN_FAHRT_TGL,
      BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
  }

  public double getUmlagenProjektZuw_o() {
    return getUmlagenliste().getSumme(PositionKosten.TEILN_FAHRT_AUSW,
      BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
  }

  public double getUmlagenProjektZuw_p() {
    return getUmlagenliste().getSumme(PositionKosten.KINDER,
      BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
  }

  public double getUmlagenProjektZuwFaehigUst() {
    return umlagenProjektZuwFaehigUst;
  }

  public double getUmlagenProjektZuwSumme1() {
    return getUmlagenliste().getSumme(SELECTOR_PERSONAL,
      BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
  }

  /**
   * Eligible allocation-only total of groups 1 to 3, built the same way as the project-related
   * version.
   */
  public double getUmlagenProjektZuwSumme1_3() {
    HashSet<PositionKosten> indexes = new HashSet<PositionKosten>();
    indexes.addAll(SELECTOR_PERSONAL);
    indexes.addAll(SELECTOR_AUSSTATTUNG);
    indexes.add(PositionKosten.EFRE);
    indexes.add(PositionKosten.FREMD);
    if (isPauschalisierung()) {
      double summe = getUmlagenliste().getSumme(indexes, BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
      double pauschale =
        calcVerwKostPauschale(LISTE.UMLAGE, BETRAGSART.ZUWENDUNGSFAEHIG);
      return calculator.sum(true, summe, pauschale);
    }
    indexes.addAll(SELECTOR_VERWALTUNG);
    return getUmlagenliste().getSumme(indexes, BETRAGSART.ZUWENDUNGSFAEHIG,
      getZVN());
  }

  /**
   * Eligible allocation-only full total, adding only umlagenProjektZuwFaehigUst as VAT.
   */
  public double getUmlagenProjektZuwSumme1_4() {
    HashSet<PositionKosten> indexes = new HashSet<PositionKosten>();
    indexes.addAll(SELECTOR_PERSONAL);
    indexes.addAll(SELECTOR_AUSSTATTUNG);
    indexes.addAll(SELECTOR_TEILN);
    indexes.add(PositionKosten.EFRE);
    indexes.add(PositionKosten.FREMD);
    if (isPauschalisierung()) {
      double summe =
        getUmlagenliste().getSumme(indexes, BETRAGSART.ZUWENDUNGSFAEHIG,
          getZVN());
      double pauschale =
        calcVerwKostPauschale(LISTE.UMLAGE, BETRAGSART.ZUWENDUNGSFAEHIG);
      return calculator.sum(true, summe, pauschale, umlagenProjektZuwFaehigUst);
    }
    indexes.addAll(SELECTOR_VERWALTUNG);
    return calculator.sum(true, getUmlagenliste().getSumme(indexes,
      BETRAGSART.ZUWENDUNGSFAEHIG, getZVN()), umlagenProjektZuwFaehigUst);
  }

  public double getUmlagenProjektZuwSumme2() {
    HashSet<PositionKosten> indexes = new HashSet<PositionKosten>();
    indexes.addAll(SELECTOR_AUSSTATTUNG);
    indexes.add(PositionKosten.EFRE);
    indexes.add(PositionKosten.FREMD);
    return getUmlagenliste().getSumme(indexes, BETRAGSART.ZUWENDUNGSFAEHIG,
      getZVN());
  }

  public double getUmlagenProjektZuwSumme3() {
    if (isPauschalisierung()) {
      return calcVerwKostPauschale(LISTE.UMLAGE, BETRAGSART.ZUWENDUNGSFAEHIG);
    }
    else {
      return getUmlagenliste().getSumme(SELECTOR_VERWALTUNG,
        BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
    }
  }

  public double getUmlagenProjektZuwSumme4() {
    return getUmlagenliste().getSumme(SELECTOR_TEILN,
      BETRAGSART.ZUWENDUNGSFAEHIG, getZVN());
  }

  /**
   * The six flat-rate getters cover every combination of source (expense list, both lists,
   * allocation list) and amount type. Each returns 0 when the flat rate is off instead of falling
   * back to the VERW positions.
   */
  public double getVerwaltungsKostenPauschaleGesamtAusgaben() {
    if (!isPauschalisierung()) {
      return 0;
    }
    return calcVerwKostPauschale(LISTE.AUSGABE, BETRAGSART.PROJEKTBEZOGEN);
  }

  public double getVerwaltungsKostenPauschaleGesamtKosten() {
    if (!isPauschalisierung()) {
      return 0;
    }
    return calcVerwKostPauschale(LISTE.GESAMTKOSTEN, BETRAGSART.PROJEKTBEZOGEN);
  }

  public double getVerwaltungsKostenPauschaleGesamtUmlagen() {
    if (!isPauschalisierung()) {
      return 0;
    }
    return calcVerwKostPauschale(LISTE.UMLAGE, BETRAGSART.PROJEKTBEZOGEN);
  }

  public double getVerwaltungsKostenPauschaleZwFaehigAusgaben() {
    if (!isPauschalisierung()) {
      return 0;
    }
    return calcVerwKostPauschale(LISTE.AUSGABE, BETRAGSART.ZUWENDUNGSFAEHIG);
  }
  
  public double getVerwaltungsKostenPauschaleZwFaehigKosten() {
    if (!isPauschalisierung()) {
      return 0;
    }
    return calcVerwKostPauschale(LISTE.GESAMTKOSTEN, BETRAGSART.ZUWENDUNGSFAEHIG);
  }

  public double getVerwaltungsKostenPauschaleZwFaehigUmlagen() {
    if (!isPauschalisierung()) {
      return 0;
    }
    return calcVerwKostPauschale(LISTE.UMLAGE, BETRAGSART.ZUWENDUNGSFAEHIG);
  }

  /**
   * Its value is passed as the third argument to every getSumme call on both lists, so all booked
   * figures here depend on the antrag's getZvn() result.
   */
  private ZVN getZVN() {
    return getAntrag().getZvn();
  }

  
//-------------------------------------------------------- protected methods
  protected boolean includeFremdleistungenInPauschale() {
    // Lazy one-time setup of the shared cut-off. The Calendar comes from getInstance, so the
    // fields set below are interpreted in the default time zone.
    if (ZN3_1.stichtagFremdleistungenInVerwKostPauschale == null) {
      Calendar cal = Calendar.getInstance();
      cal.set(2009, Calendar.NOVEMBER, 25, 0, 0, 0);
      ZN3_1.stichtagFremdleistungenInVerwKostPauschale = cal.getTime();
    }
    
    // Without a financing plan or without a decision date, the answer is false and FREMD stays out
    // of the flat-rate base.
    Finanzierungsplan finanzplan = getAntrag().getFinanzierungsplan();
    if (finanzplan == null) return false;
    
    Date datumZuwBescheid = finanzplan.getDatumZuwendungsbescheid();
    if (datumZuwBescheid == null) return false;
    
    // Strictly before: a decision date equal to the cut-off instant gives false, and only earlier
    // dates include FREMD.
    if (datumZuwBescheid.before(stichtagFremdleistungenInVerwKostPauschale)) {
      return true;
    }
    else {
      return false;
    }
  }
  
  /**
   * The flag is read from the financing plan on every call. Changing it on the plan switches every
   * zeroed row and every flat-rate branch in this class at once.
   */
  private boolean isPauschalisierung() {
    return getAntrag().getFinanzierungsplan().isSweepingAdministrativeCosts();
  }

  /**
   * Stores the project-related expense VAT. It must be set before the Gesamt totals are read,
   * since they add this field as it is at that moment.
   */
  public void setAusgabenProjektGesamtUst(double betrag) {
    ausgabenProjektGesamtUst = betrag;
  }

  /**
   * Stores the eligible expense VAT used by the eligible totals and by the VAT plan comparison.
   */
  public void setAusgabenProjektZuwFaehigUst(double betrag) {
    ausgabenProjektZuwFaehigUst = betrag;
  }

  /**
   * Stores the project-related allocation VAT added in the combined and allocation-only 1_4
   * totals.
   */
  public void setUmlagenProjektGesamtUst(double betrag) {
    umlagenProjektGesamtUst = betrag;
  }

  /**
   * Stores the eligible allocation VAT. Like the other three setters, it overwrites the previous
   * value rather than adding to it.
   */
  public void setUmlagenProjektZuwFaehigUst(double betrag) {
    umlagenProjektZuwFaehigUst = betrag;
  }

}
