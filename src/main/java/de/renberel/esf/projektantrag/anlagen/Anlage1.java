/*
 * Computes the per-year and per-funding-source cost tables of an application appendix from the
 * parent Antrag's Finanzierungsplan and keeps the results in one map of Ausgaben objects. Year
 * entries are keyed by the grant year the Antrag returns for an index (or "n/a"), and the three
 * co-funding sources use the keys "kofi1" to "kofi3" in the same map; every entry is created
 * lazily on first access. A1a and A1b differences subtract the sums of years 1 onward from plan
 * totals, and the A1b getters also write their remainder into the year-0 entry, so reading them
 * changes state. A1c values compare plan totals against the three sources. The percentGiven
 * methods fill entries by scaling plan totals by a percentage, and many sums switch to a reduced
 * formula when the plan's isSweepingRestkosten flag is set.
 */
package de.renberel.esf.projektantrag.anlagen;

import com.obdelin.esf.projektantrag.finanzierung.Zubehoer;

import de.renberel.esf.projektantrag.Antrag;
import de.renberel.esf.projektantrag.finanzierung.Ausgaben;
import de.renberel.esf.projektantrag.finanzierung.Finanzierungsplan;
import de.renberel.esf.projektantrag.finanzierung.Personalausgaben;
import de.renberel.esf.projektantrag.finanzierung.TeilnehmerLeistungen;
import de.renberel.esf.projektantrag.finanzierung.Verwaltungskosten;

import java.util.HashMap;

import org.apache.log4j.Logger;

/**
 * The superclass is named by its fully qualified name because it shares the simple name Anlage1
 * with this class. Many inherited sums and differences are overridden here to return 0.0 or a
 * shorter formula while isSweepingRestkosten is true, and to defer to super otherwise.
 */
public class Anlage1 extends com.obdelin.esf.projektantrag.anlagen.Anlage1
{
  /**
   * Used only by getAusgabenFromYearAndCategory, to warn when a category string matches none of
   * its branches.
   */
  private static Logger logger = Logger.getLogger(Anlage1.class);
  /**
   * Category keys matched by getAusgabenFromYearAndCategory. The A1a and A1b differences pass them
   * to choose which field of each yearly Ausgaben is summed. Matching uses equals, so a literal
   * string with the same text reaches the same branch.
   */
  private static final String PERSONALAUSGABEN_KOSTEN_EINZEL = "PERSONALAUSGABEN_KOSTEN_EINZEL";
  private static final String PERSONALAUSGABEN_KOSTEN_PAUSCHAL = "PERSONALAUSGABEN_KOSTEN_PAUSCHAL";
  private static final String PERSONALAUSGABEN_REISEKOSTEN_EINZEL = "PERSONALAUSGABEN_REISEKOSTEN_EINZEL";
  private static final String PERSONALAUSGABEN_REISEKOSTEN_PAUSCHAL = "PERSONALAUSGABEN_REISEKOSTEN_PAUSCHAL";
  private static final String VERWALTUNGSKOSTEN_KOSTEN_EINZEL = "VERWALTUNGSKOSTEN_KOSTEN_EINZEL";
  private static final String VERWALTUNGSKOSTEN_KOSTEN_PAUSCHAL = "VERWALTUNGSKOSTEN_KOSTEN_PAUSCHAL";
  private static final String VERWALTUNGSKOSTEN_REISEKOSTEN_EINZEL = "VERWALTUNGSKOSTEN_REISEKOSTEN_EINZEL";
  private static final String VERWALTUNGSKOSTEN_REISEKOSTEN_PAUSCHAL = "VERWALTUNGSKOSTEN_REISEKOSTEN_PAUSCHAL";
  private static final String VERWALTUNGSKOSTEN_SACH_EINZEL = "VERWALTUNGSKOSTEN_SACH_EINZEL";
  private static final String VERWALTUNGSKOSTEN_SACH_PAUSCHAL = "VERWALTUNGSKOSTEN_SACH_PAUSCHAL";
  private static final String TEILNEHMERLEISTUNGEN_AUSWAERTIGE_KOSTEN = "TEILNEHMERLEISTUNGEN_AUSWAERTIGE_KOSTEN";
  private static final String TEILNEHMERLEISTUNGEN_UHG_EINZEL = "TEILNEHMERLEISTUNGEN_UHG_EINZEL";
  private static final String TEILNEHMERLEISTUNGEN_UHG_PAUSCHAL = "TEILNEHMERLEISTUNGEN_UHG_PAUSCHAL";
  private static final String TEILNEHMERLEISTUNGEN_FAHRTKOSTENTAEGLICH_EINZEL = "TEILNEHMERLEISTUNGEN_FAHRTKOSTENTAEGLICH_EINZEL";
  private static final String TEILNEHMERLEISTUNGEN_FAHRTKOSTENTAEGLICH_PAUSCHAL = "TEILNEHMERLEISTUNGEN_FAHRTKOSTENTAEGLICH_PAUSCHAL";

  /**
   * Handed to each co-funding source entry every time getAusgabenQuelle2, 3 or 4 fetches it. It
   * stays null until addAnlage1StrategyFactory is called, and in that case null is what gets
   * handed on.
   */
  private Anlage1StrategyFactory anlage1StrategyFactory = null;


  public Anlage1()
  {
    // Starts with an empty map, so each year or source entry is first created by getAusgaben(int)
    // or getAusgabenQuelle when it is requested.
    setAusgaben(new HashMap<Object, Ausgaben>());
  }

  /**
   * A1a difference for one column: the plan total minus what years 1 onward already hold in that
   * category, as summed by getAusgabenFromYearAndCategory. Year 0 is not part of the sum. Example:
   * plan value 1000, countOfYears 3, and years 1 and 2 holding 300 and 200 give 500. A negative
   * result means the years together exceed the plan.
   */
  public double getDifferenz_A1a_F100()
  {
    double res = ((Antrag)parent()).getFinanzierungsplan().getPersonalausgaben_S4_100() - getAusgabenFromYearAndCategory(1,PERSONALAUSGABEN_KOSTEN_EINZEL);
    return res;
  }

  /**
   * F101 is paired with plan field S4_102. The A1a columns F100 to F105 read the even-numbered
   * plan fields 100 to 110, while the matching A1b and A1c columns read the odd-numbered fields
   * 101 to 111.
   */
  public double getDifferenz_A1a_F101()
  {
    double res = ((Antrag)parent()).getFinanzierungsplan().getPersonalausgaben_S4_102() - getAusgabenFromYearAndCategory(1,PERSONALAUSGABEN_KOSTEN_PAUSCHAL);
    return res;
  }

  public double getDifferenz_A1a_F102()
  {
    double res = ((Antrag)parent()).getFinanzierungsplan().getVerwaltung_S4_104() - getAusgabenFromYearAndCategory(1,VERWALTUNGSKOSTEN_KOSTEN_EINZEL);
    return res;
  }

  public double getDifferenz_A1a_F103()
  {
    double res = ((Antrag)parent()).getFinanzierungsplan().getVerwaltung_S4_106() - getAusgabenFromYearAndCategory(1,VERWALTUNGSKOSTEN_KOSTEN_PAUSCHAL);
    return res;
  }

  /**
   * F104 and F105 compare the Sach fields of Verwaltungskosten rather than the Kosten fields used
   * by F102 and F103.
   */
  public double getDifferenz_A1a_F104()
  {
    double res = ((Antrag)parent()).getFinanzierungsplan().getVerwaltung_S4_108() - getAusgabenFromYearAndCategory(1,VERWALTUNGSKOSTEN_SACH_EINZEL);
    return res;
  }

  public double getDifferenz_A1a_F105()
  {
    double res = ((Antrag)parent()).getFinanzierungsplan().getVerwaltung_S4_110() - getAusgabenFromYearAndCategory(1,VERWALTUNGSKOSTEN_SACH_PAUSCHAL);
    return res;
  }


  /**
   * A1b difference: the odd-numbered plan total from getSumme_A1c_106 minus the sum of years 1
   * onward, computed by calculator.subtract with false as its first argument. The result is then
   * written into the year-0 entry, so each call of this getter overwrites that field. Because year
   * 0 is excluded from the subtracted sum, the stored value does not feed back into the next call.
   */
  public double getDifferenz_A1b_F106()
  {
    double res = calculator.subtract(false, getSumme_A1c_106(), getAusgabenFromYearAndCategory(1,PERSONALAUSGABEN_KOSTEN_EINZEL));
    // Targets the entry for grant year 0, or the shared "n/a" entry if that year is null, and
    // creates it if it is absent.
    getAusgaben(0).getPersonalausgaben().setKostenEinzel(res);
    return res;
  }

  public double getDifferenz_A1b_F107()
  {
    double res = calculator.subtract(false, getSumme_A1c_107(), getAusgabenFromYearAndCategory(1,PERSONALAUSGABEN_KOSTEN_PAUSCHAL));
    getAusgaben(0).getPersonalausgaben().setKostenPauschal(res);
    return res;
  }

  /**
   * Administrative cost columns follow the same compute-then-store pattern, writing into the
   * year-0 Verwaltungskosten.
   */
  public double getDifferenz_A1b_F108()
  {
    double res = calculator.subtract(false, getSumme_A1c_108(), getAusgabenFromYearAndCategory(1,VERWALTUNGSKOSTEN_KOSTEN_EINZEL));
    getAusgaben(0).getVerwaltungskosten().setKostenEinzel(res);
    return res;
  }

  public double getDifferenz_A1b_F109()
  {
    double res = calculator.subtract(false, getSumme_A1c_109(), getAusgabenFromYearAndCategory(1,VERWALTUNGSKOSTEN_KOSTEN_PAUSCHAL));
    getAusgaben(0).getVerwaltungskosten().setKostenPauschal(res);
    return res;
  }

  /**
   * The Sach columns store their remainder through setSachEinzel and setSachPauschal of the year-0
   * Verwaltungskosten.
   */
  public double getDifferenz_A1b_F110()
  {
    double res = calculator.subtract(false, getSumme_A1c_110(), getAusgabenFromYearAndCategory(1,VERWALTUNGSKOSTEN_SACH_EINZEL));
    getAusgaben(0).getVerwaltungskosten().setSachEinzel(res);
    return res;
  }

  public double getDifferenz_A1b_F111()
  {
    double res = calculator.subtract(false, getSumme_A1c_111(), getAusgabenFromYearAndCategory(1,VERWALTUNGSKOSTEN_SACH_PAUSCHAL));
    getAusgaben(0).getVerwaltungskosten().setSachPauschal(res);
    return res;
  }

  /**
   * Direct reads of plan fields. Columns 100 to 105 return the even-numbered fields that the A1a
   * differences also use.
   */
  public double getSumme_A1c_100()
  {
    return ((Antrag)parent()).getFinanzierungsplan().getPersonalausgaben_S4_100();
  }

  public double getSumme_A1c_101()
  {
    return ((Antrag)parent()).getFinanzierungsplan().getPersonalausgaben_S4_102();
  }

  public double getSumme_A1c_102()
  {
    return ((Antrag)parent()).getFinanzierungsplan().getVerwaltung_S4_104();
  }

  public double getSumme_A1c_103()
  {
    return ((Antrag)parent()).getFinanzierungsplan().getVerwaltung_S4_106();
  }

  public double getSumme_A1c_104()
  {
    return ((Antrag)parent()).getFinanzierungsplan().getVerwaltung_S4_108();
  }

  public double getSumme_A1c_105()
  {
    return ((Antrag)parent()).getFinanzierungsplan().getVerwaltung_S4_110();
  }

  /**
   * Columns 106 to 111 return the odd-numbered plan fields used by the A1b and A1c differences.
   * 106 and 107 are also the base of getSumme_A1c_9.
   */
  public double getSumme_A1c_106()
  {
    return ((Antrag)parent()).getFinanzierungsplan().getPersonalausgaben_S4_101();
  }

  public double getSumme_A1c_107()
  {
    return ((Antrag)parent()).getFinanzierungsplan().getPersonalausgaben_S4_103();
  }

  public double getSumme_A1c_108()
  {
    return ((Antrag)parent()).getFinanzierungsplan().getVerwaltung_S4_105();
  }

  public double getSumme_A1c_109()
  {
    return ((Antrag)parent()).getFinanzierungsplan().getVerwaltung_S4_107();
  }

  public double getSumme_A1c_110()
  {
    return ((Antrag)parent()).getFinanzierungsplan().getVerwaltung_S4_109();
  }

  public double getSumme_A1c_111()
  {
    return ((Antrag)parent()).getFinanzierungsplan().getVerwaltung_S4_111();
  }

  /**
   * A1c difference: the column's plan total minus what the three co-funding sources (keys kofi1,
   * kofi2, kofi3) hold in the same field. Fetching a source creates it if it is absent and
   * attaches the strategy factory. Example: a total of 900 with sources holding 400, 300 and 100
   * gives 100.
   */
  public double getDifferenz_A1c_F100()
  {
    return getSumme_A1c_106() - (getAusgabenQuelle2().getPersonalausgaben().getKostenEinzel()
                                 + getAusgabenQuelle3().getPersonalausgaben().getKostenEinzel()
                                 + getAusgabenQuelle4().getPersonalausgaben().getKostenEinzel());

  }

  public double getDifferenz_A1c_F101()
  {
    return getSumme_A1c_107() - (getAusgabenQuelle2().getPersonalausgaben().getKostenPauschal()
                                 + getAusgabenQuelle3().getPersonalausgaben().getKostenPauschal()
                                 + getAusgabenQuelle4().getPersonalausgaben().getKostenPauschal());

  }

  public double getDifferenz_A1c_F102()
  {
    return getSumme_A1c_108() - (getAusgabenQuelle2().getVerwaltungskosten().getKostenEinzel()
                                 + getAusgabenQuelle3().getVerwaltungskosten().getKostenEinzel()
                                 + getAusgabenQuelle4().getVerwaltungskosten().getKostenEinzel());

  }

  public double getDifferenz_A1c_F103()
  {
    return getSumme_A1c_109() - (getAusgabenQuelle2().getVerwaltungskosten().getKostenPauschal()
                                 + getAusgabenQuelle3().getVerwaltungskosten().getKostenPauschal()
                                 + getAusgabenQuelle4().getVerwaltungskosten().getKostenPauschal());

  }

  /**
   * F104 and F105 use the Sach fields of each source, matching the A1b columns F110 and F111.
   */
  public double getDifferenz_A1c_F104()
  {
    return getSumme_A1c_110() - (getAusgabenQuelle2().getVerwaltungskosten().getSachEinzel()
                                 + getAusgabenQuelle3().getVerwaltungskosten().getSachEinzel()
                                 + getAusgabenQuelle4().getVerwaltungskosten().getSachEinzel());

  }

  public double getDifferenz_A1c_F105()
  {
    return getSumme_A1c_111() - (getAusgabenQuelle2().getVerwaltungskosten().getSachPauschal()
                                 + getAusgabenQuelle3().getVerwaltungskosten().getSachPauschal()
                                 + getAusgabenQuelle4().getVerwaltungskosten().getSachPauschal());

  }

  /**
   * Personnel total for A1c. With isSweepingRestkosten set, the travel columns 114 and 115 are
   * left out and only the cost columns 106 and 107 count; otherwise all four are added. Example:
   * 106=500, 107=200, 114=50 and 115=30 give 700 with the flag set and 780 without it.
   */
  @Override
  public double getSumme_A1c_9()
  {
    if (((Antrag)parent).getFinanzierungsplan().isSweepingRestkosten())
      return getSumme_A1c_106() + getSumme_A1c_107();
    else
      return getSumme_A1c_106() + getSumme_A1c_107() + getSumme_A1c_114() + getSumme_A1c_115();
  }

  /**
   * Administrative total: 0.0 under isSweepingRestkosten. Otherwise it adds the cost, travel and
   * Sach columns and the inherited getSumme_VerwaltungskostenpauschaleZwFaehig.
   */
  @Override
  public double getSumme_A1c_31()
  {
    if (((Antrag)parent).getFinanzierungsplan().isSweepingRestkosten())
      return 0.0;
    else
      return getSumme_A1c_108() + getSumme_A1c_109() + getSumme_A1c_116() + getSumme_A1c_117() + getSumme_A1c_110()+ getSumme_A1c_111() +getSumme_VerwaltungskostenpauschaleZwFaehig();
  }

  /**
   * Sum of the three blocks. Under isSweepingRestkosten, both getSumme_A1c_23 (overridden below)
   * and getSumme_A1c_31 return 0.0, so the result equals getSumme_A1c_9.
   */
  @Override
  public double getSumme_A1c_43()
  {
    return getSumme_A1c_9() + getSumme_A1c_23() + getSumme_A1c_31();
  }

  /**
   * F113 to F121 extend the A1a scheme to travel and participant columns. F113 compares plan field
   * S4_112 with the TEILNEHMERLEISTUNGEN_AUSWAERTIGE_KOSTEN sum of years 1 onward.
   */
  public double getDifferenz_A1a_F113()
  {
    double res = ((Antrag)parent()).getFinanzierungsplan().getTeilnehmer_S4_112() - getAusgabenFromYearAndCategory(1,TEILNEHMERLEISTUNGEN_AUSWAERTIGE_KOSTEN);
    return res;
  }

  public double getDifferenz_A1a_F114()
  {
    double res = ((Antrag)parent()).getFinanzierungsplan().getPersonalausgaben_S4_114() - getAusgabenFromYearAndCategory(1,PERSONALAUSGABEN_REISEKOSTEN_EINZEL);
    return res;
  }

  public double getDifferenz_A1a_F115()
  {
    double res = ((Antrag)parent()).getFinanzierungsplan().getPersonalausgaben_S4_116() - getAusgabenFromYearAndCategory(1,PERSONALAUSGABEN_REISEKOSTEN_PAUSCHAL);
    return res;
  }

  public double getDifferenz_A1a_F116()
  {
    double res = ((Antrag)parent()).getFinanzierungsplan().getVerwaltung_S4_118() - getAusgabenFromYearAndCategory(1,VERWALTUNGSKOSTEN_REISEKOSTEN_EINZEL);
    return res;
  }

  public double getDifferenz_A1a_F117()
  {
    double res = ((Antrag)parent()).getFinanzierungsplan().getVerwaltung_S4_120() - getAusgabenFromYearAndCategory(1,VERWALTUNGSKOSTEN_REISEKOSTEN_PAUSCHAL);
    return res;
  }

  /**
   * F118 and F119 read the consecutive plan fields 122 and 123. F120 and F121 go back to steps of
   * two, reading 124 and 126.
   */
  public double getDifferenz_A1a_F118()
  {
    double res = ((Antrag)parent()).getFinanzierungsplan().getTeilnehmer_S4_122() - getAusgabenFromYearAndCategory(1,TEILNEHMERLEISTUNGEN_UHG_EINZEL);
    return res;
  }

  public double getDifferenz_A1a_F119()
  {
    double res = ((Antrag)parent()).getFinanzierungsplan().getTeilnehmer_S4_123() - getAusgabenFromYearAndCategory(1,TEILNEHMERLEISTUNGEN_UHG_PAUSCHAL);
    return res;
  }

  public double getDifferenz_A1a_F120()
  {
    double res = ((Antrag)parent()).getFinanzierungsplan().getTeilnehmer_S4_124() - getAusgabenFromYearAndCategory(1,TEILNEHMERLEISTUNGEN_FAHRTKOSTENTAEGLICH_EINZEL);
    return res;
  }

  public double getDifferenz_A1a_F121()
  {
    double res = ((Antrag)parent()).getFinanzierungsplan().getTeilnehmer_S4_126() - getAusgabenFromYearAndCategory(1,TEILNEHMERLEISTUNGEN_FAHRTKOSTENTAEGLICH_PAUSCHAL);
    return res;
  }

  /**
   * Same compute-then-store pattern as F106: the A1c sum minus years 1 onward, with the remainder
   * written into the year-0 participant field for auswaertige Kosten.
   */
  public double getDifferenz_A1b_F113()
  {
    double res = calculator.subtract(false, getSumme_A1c_113(), getAusgabenFromYearAndCategory(1,TEILNEHMERLEISTUNGEN_AUSWAERTIGE_KOSTEN));
    getAusgaben(0).getTeilnehmerLeistungen().setAuswaertigeKosten(res);
    return res;
  }

  /**
   * Personnel travel columns store into the year-0 Personalausgaben, and administrative travel
   * columns F116 and F117 store into Verwaltungskosten.
   */
  public double getDifferenz_A1b_F114()
  {
    double res = calculator.subtract(false, getSumme_A1c_114(), getAusgabenFromYearAndCategory(1,PERSONALAUSGABEN_REISEKOSTEN_EINZEL));
    getAusgaben(0).getPersonalausgaben().setReisekostenEinzel(res);
    return res;
  }

  public double getDifferenz_A1b_F115()
  {
    double res = calculator.subtract(false, getSumme_A1c_115(), getAusgabenFromYearAndCategory(1,PERSONALAUSGABEN_REISEKOSTEN_PAUSCHAL));
    getAusgaben(0).getPersonalausgaben().setReisekostenPauschal(res);
    return res;
  }

  public double getDifferenz_A1b_F116()
  {
    double res = calculator.subtract(false, getSumme_A1c_116(), getAusgabenFromYearAndCategory(1,VERWALTUNGSKOSTEN_REISEKOSTEN_EINZEL));
    getAusgaben(0).getVerwaltungskosten().setReisekostenEinzel(res);
    return res;
  }

  public double getDifferenz_A1b_F117()
  {
    double res = calculator.subtract(false, getSumme_A1c_117(), getAusgabenFromYearAndCategory(1,VERWALTUNGSKOSTEN_REISEKOSTEN_PAUSCHAL));
    getAusgaben(0).getVerwaltungskosten().setReisekostenPauschal(res);
    return res;
  }

  /**
   * F118 and F119 take their totals from plan fields 128 and 129 through getSumme_A1c_118 and
   * getSumme_A1c_119.
   */
  public double getDifferenz_A1b_F118()
  {
    double res = calculator.subtract(false, getSumme_A1c_118(), getAusgabenFromYearAndCategory(1,TEILNEHMERLEISTUNGEN_UHG_EINZEL));
    getAusgaben(0).getTeilnehmerLeistungen().setUhgEinzel(res);
    return res;
  }

  public double getDifferenz_A1b_F119()
  {
    double res = calculator.subtract(false, getSumme_A1c_119(), getAusgabenFromYearAndCategory(1,TEILNEHMERLEISTUNGEN_UHG_PAUSCHAL));
    getAusgaben(0).getTeilnehmerLeistungen().setUhgPauschal(res);
    return res;
  }

  public double getDifferenz_A1b_F120()
  {
    double res = calculator.subtract(false, getSumme_A1c_120(), getAusgabenFromYearAndCategory(1,TEILNEHMERLEISTUNGEN_FAHRTKOSTENTAEGLICH_EINZEL));
    getAusgaben(0).getTeilnehmerLeistungen().setFahrtkostenTaeglichEinzel(res);
    return res;
  }

  public double getDifferenz_A1b_F121()
  {
    double res = calculator.subtract(false, getSumme_A1c_121(), getAusgabenFromYearAndCategory(1,TEILNEHMERLEISTUNGEN_FAHRTKOSTENTAEGLICH_PAUSCHAL));
    getAusgaben(0).getTeilnehmerLeistungen().setFahrtkostenTaeglichPauschal(res);
    return res;
  }

  /**
   * A1c differences for travel and participant columns follow the F100 scheme: the column total
   * minus the same field summed over the three co-funding sources.
   */
  public double getDifferenz_A1c_F113()
  {
    return getSumme_A1c_113() - (getAusgabenQuelle2().getTeilnehmerLeistungen().getAuswaertigeKosten()
                                 + getAusgabenQuelle3().getTeilnehmerLeistungen().getAuswaertigeKosten()
                                 + getAusgabenQuelle4().getTeilnehmerLeistungen().getAuswaertigeKosten());

  }

  public double getDifferenz_A1c_F114()
  {
    return getSumme_A1c_114() - (getAusgabenQuelle2().getPersonalausgaben().getReisekostenEinzel()
                                 + getAusgabenQuelle3().getPersonalausgaben().getReisekostenEinzel()
                                 + getAusgabenQuelle4().getPersonalausgaben().getReisekostenEinzel());

  }

  public double getDifferenz_A1c_F115()
  {
    return getSumme_A1c_115() - (getAusgabenQuelle2().getPersonalausgaben().getReisekostenPauschal()
                                 + getAusgabenQuelle3().getPersonalausgaben().getReisekostenPauschal()
                                 + getAusgabenQuelle4().getPersonalausgaben().getReisekostenPauschal());

  }

  public double getDifferenz_A1c_F116()
  {
    return getSumme_A1c_116() - (getAusgabenQuelle2().getVerwaltungskosten().getReisekostenEinzel()
                                 + getAusgabenQuelle3().getVerwaltungskosten().getReisekostenEinzel()
                                 + getAusgabenQuelle4().getVerwaltungskosten().getReisekostenEinzel());

  }

  public double getDifferenz_A1c_F117()
  {
    return getSumme_A1c_117() - (getAusgabenQuelle2().getVerwaltungskosten().getReisekostenPauschal()
                                 + getAusgabenQuelle3().getVerwaltungskosten().getReisekostenPauschal()
                                 + getAusgabenQuelle4().getVerwaltungskosten().getReisekostenPauschal());

  }

  public double getDifferenz_A1c_F118()
  {
    return getSumme_A1c_118() - (getAusgabenQuelle2().getTeilnehmerLeistungen().getUhgEinzel()
                                 + getAusgabenQuelle3().getTeilnehmerLeistungen().getUhgEinzel()
                                 + getAusgabenQuelle4().getTeilnehmerLeistungen().getUhgEinzel());

  }

  public double getDifferenz_A1c_F119()
  {
    return getSumme_A1c_119() - (getAusgabenQuelle2().getTeilnehmerLeistungen().getUhgPauschal()
                                 + getAusgabenQuelle3().getTeilnehmerLeistungen().getUhgPauschal()
                                 + getAusgabenQuelle4().getTeilnehmerLeistungen().getUhgPauschal());

  }

  public double getDifferenz_A1c_F120()
  {
    return getSumme_A1c_120() - (getAusgabenQuelle2().getTeilnehmerLeistungen().getFahrtkostenTaeglichEinzel()
                                 + getAusgabenQuelle3().getTeilnehmerLeistungen().getFahrtkostenTaeglichEinzel()
                                 + getAusgabenQuelle4().getTeilnehmerLeistungen().getFahrtkostenTaeglichEinzel());

  }

  public double getDifferenz_A1c_F121()
  {
    return getSumme_A1c_121() - (getAusgabenQuelle2().getTeilnehmerLeistungen().getFahrtkostenTaeglichPauschal()
                                 + getAusgabenQuelle3().getTeilnehmerLeistungen().getFahrtkostenTaeglichPauschal()
                                 + getAusgabenQuelle4().getTeilnehmerLeistungen().getFahrtkostenTaeglichPauschal());

  }

  /**
   * Returns plan field S4_112, the value getDifferenz_A1a_F113 subtracts from. getSumme_A1c_113
   * below returns S4_113, which the A1b and A1c F113 columns use.
   */
  public double getSumme_A1c_112()
  {
    return ((Antrag)parent()).getFinanzierungsplan().getTeilnehmer_S4_112();
  }

  public double getSumme_A1c_113()
  {
    return ((Antrag)parent()).getFinanzierungsplan().getTeilnehmer_S4_113();
  }

  /**
   * Personnel travel sum: plan fields 115 plus 117, equal to getSumme_A1c_114 + getSumme_A1c_115.
   */
  @Override
  public double getSumme_A1c_4()
  {
    return ((Antrag)parent()).getFinanzierungsplan().getPersonalausgaben_S4_115() + ((Antrag)parent()).getFinanzierungsplan().getPersonalausgaben_S4_117();
  }

  public double getSumme_A1c_114()
  {
    return ((Antrag)parent()).getFinanzierungsplan().getPersonalausgaben_S4_115();
  }

  public double getSumme_A1c_115()
  {
    return ((Antrag)parent()).getFinanzierungsplan().getPersonalausgaben_S4_117();
  }

  /**
   * Administrative travel sum: plan fields 119 plus 121, equal to getSumme_A1c_116 +
   * getSumme_A1c_117.
   */
  @Override
  public double getSumme_A1c_25()
  {
    return ((Antrag)parent()).getFinanzierungsplan().getVerwaltung_S4_119() + ((Antrag)parent()).getFinanzierungsplan().getVerwaltung_S4_121();
  }

  public double getSumme_A1c_116()
  {
    return ((Antrag)parent()).getFinanzierungsplan().getVerwaltung_S4_119();
  }

  public double getSumme_A1c_117()
  {
    return ((Antrag)parent()).getFinanzierungsplan().getVerwaltung_S4_121();
  }

  /**
   * Sums plan fields 122 and 123, the fields read by the A1a columns F118 and F119.
   * getSumme_A1c_122 below sums 128 and 129 instead.
   */
  @Override
  public double getSumme_A1c_55()
  {
    return ((Antrag)parent()).getFinanzierungsplan().getTeilnehmer_S4_122() + ((Antrag)parent()).getFinanzierungsplan().getTeilnehmer_S4_123();
  }

  /**
   * Equals getSumme_A1c_118 + getSumme_A1c_119 and is one term of getSumme_A1c_64.
   */
  public double getSumme_A1c_122()
  {
    return ((Antrag)parent()).getFinanzierungsplan().getTeilnehmer_S4_128() + ((Antrag)parent()).getFinanzierungsplan().getTeilnehmer_S4_129();
  }

  public double getSumme_A1c_118()
  {
    return ((Antrag)parent()).getFinanzierungsplan().getTeilnehmer_S4_128();
  }

  public double getSumme_A1c_119()
  {
    return ((Antrag)parent()).getFinanzierungsplan().getTeilnehmer_S4_129();
  }

  /**
   * Equals getSumme_A1c_120 + getSumme_A1c_121, i.e. plan fields 125 and 127.
   */
  @Override
  public double getSumme_A1c_57()
  {
    return ((Antrag)parent()).getFinanzierungsplan().getTeilnehmer_S4_125() + ((Antrag)parent()).getFinanzierungsplan().getTeilnehmer_S4_127();
  }

  public double getSumme_A1c_120()
  {
    return ((Antrag)parent()).getFinanzierungsplan().getTeilnehmer_S4_125();
  }

  public double getSumme_A1c_121()
  {
    return ((Antrag)parent()).getFinanzierungsplan().getTeilnehmer_S4_127();
  }

  /**
   * Casts the inherited map to HashMap<Object, Ausgaben>. A map of another class would make the
   * cast throw ClassCastException; the constructor installs a HashMap.
   */
  @SuppressWarnings("unchecked")
  @Override
  public HashMap<Object, Ausgaben> getAusgaben()
  {

    return (HashMap<Object, Ausgaben>)super.getAusgaben();
  }

  /**
   * Returns the entry for the grant year at index, keyed by the year object from the parent
   * Antrag. A null year maps to the key "n/a", so all indices without a year share one entry. A
   * missing entry is created, linked and stored, so the result is never null and repeated calls
   * return the same object.
   */
  @Override
  public Ausgaben getAusgaben(int index)
  {
    Object key = ((Antrag)parent()).getZuwendungsJahr(index);

    if (key == null) key = "n/a";

    Ausgaben ausg = getAusgaben().get(key);
    if (ausg == null) {
      ausg = new Ausgaben();
      // Links the new entry back to this object before storing it; source entries get the same
      // treatment.
      addParentReference(ausg);
      ((HashMap)ausgaben).put(key, ausg);
    }
    return ausg;
  }

  /**
   * Same lazy lookup as getAusgaben(int) but with a fixed string key, so source entries sit in the
   * same map as year entries.
   */
  private Ausgaben getAusgabenQuelle(String index)
  {
    if (index == null) index = "n/a";
    Ausgaben ausg = (Ausgaben)getAusgaben().get(index);
    if (ausg == null) {
      ausg = new Ausgaben();
      addParentReference(ausg);
      getAusgaben().put(index,ausg);
    }
    return ausg;
  }

  /**
   * Source 2 is stored under "kofi1", source 3 under "kofi2" and source 4 under "kofi3". The
   * factory is re-attached on every fetch, so a factory set later reaches the entry the next time
   * it is fetched.
   */
  @Override
  public Ausgaben getAusgabenQuelle2()
  {
    Ausgaben ausgaben = getAusgabenQuelle("kofi1");
    ausgaben.addAnlage1StrategyFactory(anlage1StrategyFactory);
    return ausgaben;
  }

  @Override
  public Ausgaben getAusgabenQuelle3()
  {
    Ausgaben ausgaben = getAusgabenQuelle("kofi2");
    ausgaben.addAnlage1StrategyFactory(anlage1StrategyFactory);
    return ausgaben;
  }

  @Override
  public Ausgaben getAusgabenQuelle4()
  {
    Ausgaben ausgaben = getAusgabenQuelle("kofi3");
    ausgaben.addAnlage1StrategyFactory(anlage1StrategyFactory);
    return ausgaben;
  }
   /**
    * Any exception raised while fetching or summing source 2 is caught and its stack trace
    * printed, and 0.0 is returned. getGesamtKostenQuelle3 and getGesamtKostenQuelle4 let
    * exceptions propagate.
    */
   @Override
  public double getGesamtKostenQuelle2()
  {
     double ret = 0.0;
     try{
         ret = getAusgabenQuelle2().getGesamtAusgaben();
     return ret;
     }catch (Exception e){e.printStackTrace();}
    return ret;
  }

  @Override
  public double getGesamtKostenQuelle3()
  {
    return getAusgabenQuelle3().getGesamtAusgaben();
  }

  @Override
  public double getGesamtKostenQuelle4()
  {
    return getAusgabenQuelle4().getGesamtAusgaben();
  }

  /**
   * Sums one category over the years from index up to countOfYears - 1 of the parent Antrag. If
   * index is at or above countOfYears, the loop does not run and 0 is returned. A null category
   * throws NullPointerException as soon as the loop runs. An unrecognised category logs one
   * warning per year iterated and adds nothing.
   */
  @Override
  protected double getAusgabenFromYearAndCategory(int index,String category)
  {
    double result = 0;
    int i;
    Ausgaben ausg;
    Antrag antrag =  ((Antrag)parent);
    int countOfYears = antrag.getCountOfYears();
                              
    // A1a and A1b pass index 1, so year 0, which the A1b getters overwrite with their remainder,
    // is excluded.
    for (i=index;i<countOfYears;i++) {
        // The year entry is fetched, and created if absent, before the category is checked, so
        // even categories that add nothing create year entries.
        ausg = getAusgaben(i);
      // Categories that reach continue contribute 0 to the result.
      if (category.equals("PERSONALAUSGABEN_BEZUEGE"))
      {
        continue;
      }
      else if (category.equals("PERSONALAUSGABEN_SOZIALABGABEN"))
      {
        continue;
      }
      else if (category.equals(PERSONALAUSGABEN_KOSTEN_EINZEL))
      {
        result += ausg.getPersonalausgaben().getKostenEinzel();
      }
      else if (category.equals(PERSONALAUSGABEN_KOSTEN_PAUSCHAL))
      {
        result += ausg.getPersonalausgaben().getKostenPauschal();
      }
      else if (category.equals(PERSONALAUSGABEN_REISEKOSTEN_EINZEL))
      {
        result += ausg.getPersonalausgaben().getReisekostenEinzel();
      }
      else if (category.equals(PERSONALAUSGABEN_REISEKOSTEN_PAUSCHAL))
      {
        result += ausg.getPersonalausgaben().getReisekostenPauschal();
      }
      else if (category.equals("ZUBEHOER_FREMDLEISTUNGEN"))
      {
        result += ausg.getZubehoer().getFremdleistungen();
      }
      else if (category.equals("ZUBEHOER_VERBRAUCHSMATERIAL"))
      {
        result += ausg.getZubehoer().getVerbrauchsmaterial();
      }
      else if (category.equals("ZUBEHOER_AUSSTATTUNGMIETE"))
      {
        result += ausg.getZubehoer().getAusstattungMiete();
      }
      else if (category.equals("ZUBEHOER_AUSTATTUNGABSCHREIBUNG"))
      {
        result += ausg.getZubehoer().getAustattungAbschreibung();
      }
      else if (category.equals("ZUBEHOER_AUSGABENLIZENZEN"))
      {
        result += ausg.getZubehoer().getAusgabenLizenzen();
      }
      else if (category.equals("ZUBEHOER_AUSGABENTEILNEHMERGEWINNUNG"))
      {
        result += ausg.getZubehoer().getAusgabenTeilnehmergewinnung();
      }
      else if (category.equals("ZUBEHOER_AUSGABENVERSICHERUNG"))
      {
        result += ausg.getZubehoer().getAusgabenVersicherung();
      }
      else if (category.equals("ZUBEHOER_AUSGABENSONSTIGES"))
      {
        result += ausg.getZubehoer().getAusgabenSonstiges();
      }
      else if (category.equals("ZUBEHOER_MIETESCHULUNGSRAEUME"))
      {
        result += ausg.getZubehoer().getMieteSchulungsraeume();
      }
      else if (category.equals("ZUBEHOER_EFREBESTANDTEILE"))
      {
        result += ausg.getZubehoer().getEfreBestandteile();
      }
      else if (category.equals("VERWALTUNGSKOSTEN_PERSONAL"))
      {
          continue;
      }
      else if (category.equals(VERWALTUNGSKOSTEN_KOSTEN_EINZEL))
      {
        result += ausg.getVerwaltungskosten().getKostenEinzel();
      }
      else if (category.equals(VERWALTUNGSKOSTEN_KOSTEN_PAUSCHAL))
      {
        result += ausg.getVerwaltungskosten().getKostenPauschal();
      }
      else if (category.equals(VERWALTUNGSKOSTEN_REISEKOSTEN_EINZEL))
      {
        result += ausg.getVerwaltungskosten().getReisekostenEinzel();
      }
      else if (category.equals(VERWALTUNGSKOSTEN_REISEKOSTEN_PAUSCHAL))
      {
        result += ausg.getVerwaltungskosten().getReisekostenPauschal();
      }
      else if (category.equals("VERWALTUNGSKOSTEN_SACHKOSTEN"))
      {
          continue;
      }
      else if (category.equals(VERWALTUNGSKOSTEN_SACH_EINZEL))
      {
        result += ausg.getVerwaltungskosten().getSachEinzel();
      }
      else if (category.equals(VERWALTUNGSKOSTEN_SACH_PAUSCHAL))
      {
        result += ausg.getVerwaltungskosten().getSachPauschal();
      }
      else if (category.equals(TEILNEHMERLEISTUNGEN_UHG_EINZEL))
      {
        result += ausg.getTeilnehmerLeistungen().getUhgEinzel();
      }
      else if (category.equals(TEILNEHMERLEISTUNGEN_UHG_PAUSCHAL))
      {
        result += ausg.getTeilnehmerLeistungen().getUhgPauschal();
      }
      else if (category.equals("TEILNEHMERLEISTUNGEN_SVABGABEN"))
      {
        result += ausg.getTeilnehmerLeistungen().getSvAbgaben();
      }
      else if (category.equals(TEILNEHMERLEISTUNGEN_FAHRTKOSTENTAEGLICH_EINZEL))
      {
        result += ausg.getTeilnehmerLeistungen().getFahrtkostenTaeglichEinzel();
      }
      else if (category.equals(TEILNEHMERLEISTUNGEN_FAHRTKOSTENTAEGLICH_PAUSCHAL))
      {
        result += ausg.getTeilnehmerLeistungen().getFahrtkostenTaeglichPauschal();
      }
      else if (category.equals("TEILNEHMERLEISTUNGEN_FAHRTKOSTENLEHRGANG"))
      {
          continue;
      }
      else if (category.equals(TEILNEHMERLEISTUNGEN_AUSWAERTIGE_KOSTEN))
      {
        result += ausg.getTeilnehmerLeistungen().getAuswaertigeKosten();
      }
      else if (category.equals("TEILNEHMERLEISTUNGEN_KINDERBETREUUNG"))
      {
        result += ausg.getTeilnehmerLeistungen().getKinderbetreuung();
      }
      else if (category.equals("PERSONALAUSGABEN_ANLAGEGESAMTKOSTEN"))
      {
          // Under isSweepingRestkosten, the Restkostenpauschale variant of each year's total is
          // summed; otherwise the ordinary total is used.
          if (antrag.getFinanzierungsplan().isSweepingRestkosten())
            result += ausg.getPersonalausgaben().getAnlageGesamtKostenRestkostenpauschale();
          else
            result += ausg.getPersonalausgaben().getAnlageGesamtKosten();
      }
      else if (category.equals("TEILNEHMERLEISTUNGEN_ANLAGETEILNEHMERKOSTEN"))
      {
          if (antrag.getFinanzierungsplan().isSweepingRestkosten())
            result += ausg.getTeilnehmerLeistungen().getAnlageTeilnehmerKostenRestkostenpauschale();
          else
            result += ausg.getTeilnehmerLeistungen().getAnlageTeilnehmerKosten();
      }
      else if (category.equals("VERWALTUNGSKOSTEN_ANLAGEVERWALTUNGSKOSTEN"))
      {
          // isSweepingRestkosten is checked first, so when both flags are set the
          // Restkostenpauschale variant is used instead of the Verwaltungskostenpauschale.
          if (antrag.getFinanzierungsplan().isSweepingRestkosten())
              result += ausg.getVerwaltungskosten().getAnlageVerwaltungsKostenRestkostenpauschale();
          else if (antrag.getFinanzierungsplan().isSweepingAdministrativeCosts())
          {
              result += ausg.getVerwaltungskostenpauschale();
          }
          else
              result += ausg.getVerwaltungskosten().getAnlageVerwaltungsKosten();
      }
      else if (category.equals("ZUBEHOER_ANLAGEGESAMTKOSTEN"))
      {
          if (antrag.getFinanzierungsplan().isSweepingRestkosten())
            result += ausg.getZubehoer().getAnlageGesamtKostenRestkostenpauschale();
          else
            result += ausg.getZubehoer().getAnlageGesamtKosten();
      }
      else if (category.equals("GESAMTAUSGABEN"))
      {
          // Under isSweepingRestkosten, only each year's two personnel cost fields count toward
          // GESAMTAUSGABEN; otherwise the entry's full total is added.
          if (antrag.getFinanzierungsplan().isSweepingRestkosten())
          {
            result += ausg.getPersonalausgaben().getKostenEinzel();
            result += ausg.getPersonalausgaben().getKostenPauschal();
          }
          else
            result += ausg.getGesamtAusgaben();
      }
      else if (category.equals("GESAMTSUMME"))
      {
          result += ausg.getGesamtSumme();
      }
      else if (category.equals("USTEUER"))
      {
        result += ausg.getUSteuer();
      }
      else if (category.equals("PROJEKTAUSGABEN"))
      {
        result += ausg.getProjektausgaben();
      }
      else if (category.equals("PERCENTGIVEN"))
      {
        result += ausg.getPercentGiven();
      }
      else if (category.equals("VERWALTUNGSKOSTEN_VERWALTUNGSKOSTNPAUSCHALE"))
      {
        result += ausg.getVerwaltungskostenpauschale();
      }
      else
        logger.warn(category + " wurde nicht gefunden in den Ausgaben der Anlage1.");

    }
    return result;
  }

  /**
   * Walks the grant years from index 1 upward until the parent returns a null year. Each year gets
   * the A1a split (value 1) or the A1b split (value 2); any other value walks the years without
   * changing anything. The loop stops on getZuwendungsJahr, not on countOfYears, and year 0 is
   * never filled here.
   */
  @Override
  public void percentGivenAction(int value)
  {
    int index = 1;

    while (((Antrag)parent()).getZuwendungsJahr(index) != null) {

      switch (value) {
        case 1:
          getPercentGiven_A1a(index);
          break;
        case 2:
          getPercentGiven_A1b(index);
          break;
          default:
          break;
      }
      index++;
    }
  }

  /**
   * Fills the year entry at index by scaling each plan total by that year's own percentGiven:
   * field = plan value × percentGiven / 100. Example: S4_100 = 2000 with percentGiven 25 gives
   * kostenEinzel 500. The A1a side reads the even-numbered plan fields and the project totals
   * getEfreGesamt, getUSteuerProjekt and getRestkostenpauschaleGesamt. Every field it sets is
   * overwritten.
   */
  @Override
  public void getPercentGiven_A1a(int index)
  {
    Finanzierungsplan fplan = ((Antrag)parent()).getFinanzierungsplan();
    Ausgaben ausg = getAusgaben(index);
    Personalausgaben ppers = ausg.getPersonalausgaben();
    Zubehoer zub = ausg.getZubehoer();
    Verwaltungskosten verw = ausg.getVerwaltungskosten();
    TeilnehmerLeistungen tlnr = ausg.getTeilnehmerLeistungen();

    ppers.setKostenEinzel(getPercent(fplan.getPersonalausgaben_S4_100(),index));
    ppers.setKostenPauschal(getPercent(fplan.getPersonalausgaben_S4_102(),index));
    ppers.setReisekostenEinzel(getPercent(fplan.getPersonalausgaben_S4_114(),index));
    ppers.setReisekostenPauschal(getPercent(fplan.getPersonalausgaben_S4_116(),index));

    zub.setFremdleistungen(getPercent(fplan.getFremdleistung_S4_10(),index));
    zub.setVerbrauchsmaterial(getPercent(fplan.getFremdleistung_S4_12(),index));
    zub.setAusstattungMiete(getPercent(fplan.getFremdleistung_S4_14(),index));
    zub.setAustattungAbschreibung(getPercent(fplan.getFremdleistung_S4_16(),index));
    zub.setAusgabenLizenzen(getPercent(fplan.getFremdleistung_S4_18(),index));
    zub.setAusgabenTeilnehmergewinnung(getPercent(fplan.getFremdleistung_S4_20(),index));
    zub.setAusgabenVersicherung(getPercent(fplan.getFremdleistung_S4_22(),index));
    zub.setAusgabenSonstiges(getPercent(fplan.getFremdleistung_S4_24(),index));
    zub.setMieteSchulungsraeume(getPercent(fplan.getFremdleistung_S4_26(),index));
    zub.setEfreBestandteile(getPercent(fplan.getEfreGesamt(), index));

    verw.setKostenEinzel(getPercent(fplan.getVerwaltung_S4_104(),index));
    verw.setKostenPauschal(getPercent(fplan.getVerwaltung_S4_106(),index));
    verw.setReisekostenEinzel(getPercent(fplan.getVerwaltung_S4_118(),index));
    verw.setReisekostenPauschal(getPercent(fplan.getVerwaltung_S4_120(),index));
    verw.setSachEinzel(getPercent(fplan.getVerwaltung_S4_108(),index));
    verw.setSachPauschal(getPercent(fplan.getVerwaltung_S4_110(),index));

    ausg.setUSteuer(getPercent(fplan.getUSteuerProjekt(),index));

    tlnr.setUhgEinzel(getPercent(fplan.getTeilnehmer_S4_122(),index));
    tlnr.setUhgPauschal(getPercent(fplan.getTeilnehmer_S4_123(),index));
    // SvAbgaben comes from getTeilnehmer_S4_53_54 in both the A1a and the A1b split.
    tlnr.setSvAbgaben(getPercent(fplan.getTeilnehmer_S4_53_54(),index));
    tlnr.setFahrtkostenTaeglichEinzel(getPercent(fplan.getTeilnehmer_S4_124(),index));
    tlnr.setFahrtkostenTaeglichPauschal(getPercent(fplan.getTeilnehmer_S4_126(),index));
    tlnr.setAuswaertigeKosten(getPercent(fplan.getTeilnehmer_S4_112(),index));
    tlnr.setKinderbetreuung(getPercent(fplan.getTeilnehmer_S4_59(),index));

    ausg.setRestkostenpauschale(getPercent(fplan.getRestkostenpauschaleGesamt(),index));
  }

  /**
   * Same scaling as getPercentGiven_A1a, but from the odd-numbered plan fields and the ZwFaehig
   * totals. Running A1b after A1a for the same year replaces the A1a values in every field both
   * methods set.
   */
  @Override
  public void getPercentGiven_A1b(int index)
  {
    Ausgaben ausg = getAusgaben(index);
    Finanzierungsplan fplan = ((Antrag)parent()).getFinanzierungsplan();
    Personalausgaben ppers = ausg.getPersonalausgaben();
    Zubehoer zub = ausg.getZubehoer();
    Verwaltungskosten verw = ausg.getVerwaltungskosten();
    TeilnehmerLeistungen tlnr = ausg.getTeilnehmerLeistungen();

    ppers.setKostenEinzel(getPercent(fplan.getPersonalausgaben_S4_101(),index));
    ppers.setKostenPauschal(getPercent(fplan.getPersonalausgaben_S4_103(),index));
    ppers.setReisekostenEinzel(getPercent(fplan.getPersonalausgaben_S4_115(),index));
    ppers.setReisekostenPauschal(getPercent(fplan.getPersonalausgaben_S4_117(),index));

    zub.setFremdleistungen(getPercent(fplan.getFremdleistung_S4_11(),index));
    zub.setVerbrauchsmaterial(getPercent(fplan.getFremdleistung_S4_13(),index));
    zub.setAusstattungMiete(getPercent(fplan.getFremdleistung_S4_15(),index));
    zub.setAustattungAbschreibung(getPercent(fplan.getFremdleistung_S4_17(),index));
    zub.setAusgabenLizenzen(getPercent(fplan.getFremdleistung_S4_19(),index));
    zub.setAusgabenTeilnehmergewinnung(getPercent(fplan.getFremdleistung_S4_21(),index));
    zub.setAusgabenVersicherung(getPercent(fplan.getFremdleistung_S4_23(),index));
    zub.setAusgabenSonstiges(getPercent(fplan.getFremdleistung_S4_25(),index));
    zub.setMieteSchulungsraeume(getPercent(fplan.getFremdleistung_S4_27(),index));
    zub.setEfreBestandteile(getPercent(fplan.getEfreZwFaehig(), index));

    verw.setKostenEinzel(getPercent(fplan.getVerwaltung_S4_105(),index));
    verw.setKostenPauschal(getPercent(fplan.getVerwaltung_S4_107(),index));
    verw.setReisekostenEinzel(getPercent(fplan.getVerwaltung_S4_119(),index));
    verw.setReisekostenPauschal(getPercent(fplan.getVerwaltung_S4_121(),index));
    verw.setSachEinzel(getPercent(fplan.getVerwaltung_S4_109(),index));
    verw.setSachPauschal(getPercent(fplan.getVerwaltung_S4_111(),index));

    ausg.setUSteuer(getPercent(fplan.getUmsatzSteuerZwFaehig(),index));

    tlnr.setUhgEinzel(getPercent(fplan.getTeilnehmer_S4_128(),index));
    tlnr.setUhgPauschal(getPercent(fplan.getTeilnehmer_S4_129(),index));
    tlnr.setSvAbgaben(getPercent(fplan.getTeilnehmer_S4_53_54(),index));
    tlnr.setFahrtkostenTaeglichEinzel(getPercent(fplan.getTeilnehmer_S4_125(),index));
    tlnr.setFahrtkostenTaeglichPauschal(getPercent(fplan.getTeilnehmer_S4_127(),index));
    tlnr.setAuswaertigeKosten(getPercent(fplan.getTeilnehmer_S4_113(),index));
    tlnr.setKinderbetreuung(getPercent(fplan.getTeilnehmer_S4_60(),index));

    ausg.setRestkostenpauschale(getPercent(fplan.getRestkostenpauschaleZwFaehig(),index));
  }

  /**
   * Fills a co-funding source entry: index 1, 2 and 3 select sources 2, 3 and 4 (keys kofi1 to
   * kofi3), and any other index selects the year-0 entry. getPercent_A1c returns 0 for indices
   * outside 1 to 3, so the default case writes 0 into every field it sets on the year-0 entry.
   */
  @Override
  public void getPercentGiven_A1c(int index)
  {
    Ausgaben ausg;
    switch (index)
    {
      case 1 : ausg = getAusgabenQuelle2(); break;
      case 2 : ausg = getAusgabenQuelle3(); break;
      case 3 : ausg = getAusgabenQuelle4(); break;
      default: ausg = getAusgaben(0);
    }


    Finanzierungsplan fplan = ((Antrag)parent()).getFinanzierungsplan();
    Personalausgaben ppers = ausg.getPersonalausgaben();
    Zubehoer zub = ausg.getZubehoer();
    Verwaltungskosten verw = ausg.getVerwaltungskosten();
    TeilnehmerLeistungen tlnr = ausg.getTeilnehmerLeistungen();


    ppers.setKostenEinzel(getPercent_A1c(fplan.getPersonalausgaben_S4_101(),index));
    ppers.setKostenPauschal(getPercent_A1c(fplan.getPersonalausgaben_S4_103(),index));
    ppers.setReisekostenEinzel(getPercent_A1c(fplan.getPersonalausgaben_S4_115(),index));
    ppers.setReisekostenPauschal(getPercent_A1c(fplan.getPersonalausgaben_S4_117(),index));

    zub.setFremdleistungen(getPercent_A1c(fplan.getFremdleistung_S4_11(),index));
    zub.setVerbrauchsmaterial(getPercent_A1c(fplan.getFremdleistung_S4_13(),index));
    zub.setAusstattungMiete(getPercent_A1c(fplan.getFremdleistung_S4_15(),index));
    zub.setAustattungAbschreibung(getPercent_A1c(fplan.getFremdleistung_S4_17(),index));
    zub.setAusgabenLizenzen(getPercent_A1c(fplan.getFremdleistung_S4_19(),index));
    zub.setAusgabenTeilnehmergewinnung(getPercent_A1c(fplan.getFremdleistung_S4_21(),index));
    zub.setAusgabenVersicherung(getPercent_A1c(fplan.getFremdleistung_S4_23(),index));
    zub.setAusgabenSonstiges(getPercent_A1c(fplan.getFremdleistung_S4_25(),index));
    zub.setMieteSchulungsraeume(getPercent_A1c(fplan.getFremdleistung_S4_27(),index));
    zub.setEfreBestandteile(getPercent_A1c(fplan.getEfreZwFaehig(), index));

    verw.setKostenEinzel(getPercent_A1c(fplan.getVerwaltung_S4_105(),index));
    verw.setKostenPauschal(getPercent_A1c(fplan.getVerwaltung_S4_107(),index));
    verw.setReisekostenEinzel(getPercent_A1c(fplan.getVerwaltung_S4_119(),index));
    verw.setReisekostenPauschal(getPercent_A1c(fplan.getVerwaltung_S4_121(),index));
    verw.setSachEinzel(getPercent_A1c(fplan.getVerwaltung_S4_109(),index));
    verw.setSachPauschal(getPercent_A1c(fplan.getVerwaltung_S4_111(),index));
    // The Verwaltungskostenpauschale is written only when isSweepingAdministrativeCosts is true;
    // otherwise the entry keeps its earlier value.
    if (fplan.isSweepingAdministrativeCosts())
    {
        ausg.setVerwaltungskostenpauschale(getPercent_A1c(fplan.getVerwaltungskostenpauschaleZwFaehig(), index));
    }
    ausg.setUSteuer(getPercent_A1c(fplan.getUmsatzSteuerZwFaehig(),index));

    tlnr.setUhgEinzel(getPercent_A1c(fplan.getTeilnehmer_S4_128(),index));
    tlnr.setUhgPauschal(getPercent_A1c(fplan.getTeilnehmer_S4_129(),index));
    tlnr.setSvAbgaben(getPercent_A1c(fplan.getTeilnehmer_S4_53_54(),index));
    tlnr.setFahrtkostenTaeglichEinzel(getPercent_A1c(fplan.getTeilnehmer_S4_125(),index));
    tlnr.setFahrtkostenTaeglichPauschal(getPercent_A1c(fplan.getTeilnehmer_S4_127(),index));
    tlnr.setAuswaertigeKosten(getPercent_A1c(fplan.getTeilnehmer_S4_113(),index));
    tlnr.setKinderbetreuung(getPercent_A1c(fplan.getTeilnehmer_S4_60(),index));


    // The Restkostenpauschale is written only under isSweepingRestkosten; otherwise the earlier
    // value stays.
    if (fplan.isSweepingRestkosten())
    {
        ausg.setRestkostenpauschale(getPercent_A1c(fplan.getRestkostenpauschaleZwFaehig(), index));
    }
  }

  /**
   * Affects later fetches of the source entries: getAusgabenQuelle2, 3 and 4 pass this factory to
   * their entry each time they are called.
   */
  public void addAnlage1StrategyFactory(Anlage1StrategyFactory anlage1StrategyFactory) {
    this.anlage1StrategyFactory = anlage1StrategyFactory;
  }

  /**
   * Scales value by the percentGiven of year index: value × percentGiven / 100. Example: 1200 at
   * 50 gives 600. The year entry is created if absent, in which case its percentGiven is whatever
   * a new Ausgaben starts with.
   */
  private double getPercent(double value,int index)
  {
    value *= getAusgaben(index).getPercentGiven();
    return value / 100.0;
  }

  /**
   * For indices 1, 2 and 3, applies the per-source percentages getPercentGiven_2_1c, _3_1c and
   * _4_1c through calculator.percentage; any other index yields 0.
   */
  private double getPercent_A1c(double value,int index)
  {
    if (index == 1)
      return calculator.percentage(false, value, getPercentGiven_2_1c());
    else if (index == 2)
      return calculator.percentage(false, value, getPercentGiven_3_1c());
    else if (index == 3)
      return calculator.percentage(false, value, getPercentGiven_4_1c());
    else
        return 0;
  }

  /**
   * Participant total: 0.0 under isSweepingRestkosten. Otherwise it adds getSumme_A1c_122 (plan
   * 128+129), getSumme_A1c_57, getSumme_A1c_113 and the inherited getSumme_A1c_56 and
   * getSumme_A1c_59.
   */
  @Override
  public double getSumme_A1c_64()
  {
    if (((Antrag)parent).getFinanzierungsplan().isSweepingRestkosten())
      return 0.0;
    else
      return getSumme_A1c_122() + getSumme_A1c_56() + getSumme_A1c_57() + getSumme_A1c_113()  + getSumme_A1c_59();
  }

  /**
   * These deprecated overrides return 0 regardless of the plan or the stored entries.
   */
  @Override
  @Deprecated
  public double getDifferenz_A1a_F3()
  {
    return 0;
  }

  @Override
  @Deprecated
  public double getDifferenz_A1a_F14()
  {
    return 0.0;
  }

  @Override
  @Deprecated
  public double getDifferenz_A1a_F18()
  {
    return 0.0;
  }

  @Override
  @Deprecated
  public double getDifferenz_A1a_F20()
  {
    return 0.0;
  }

  @Override
  @Deprecated
  public double getDifferenz_A1b_F3()
  {
    return 0.0;
  }

  @Override
  @Deprecated
  public double getDifferenz_A1b_F14()
  {
    return 0.0;
   }

  @Override
  @Deprecated
  public double getDifferenz_A1b_F18()
  {
    return 0.0;
  }

  @Override
  @Deprecated
  public double getDifferenz_A1b_F20()
  {
    return 0.0;
  }

  @Override
  @Deprecated
  public double getDifferenz_A1c_F3()
  {
      return 0.0;
  }

  @Override
  @Deprecated
  public double getDifferenz_A1c_F14()
  {
      return 0.0;
  }

  @Override
  @Deprecated
  public double getDifferenz_A1c_F18()
  {
      return 0.0;
  }

  @Override
  @Deprecated
  public double getDifferenz_A1c_F20()
  {
      return 0.0;
  }


   /**
    * Under isSweepingRestkosten, the A1a total is getDifferenz_A1a_6 plus its Restkostenpauschale,
    * added first and passed as one value to calculator.sum with true. Otherwise the inherited
    * formula is used.
    */
   @Override
  public double getDifferenz_A1a_14()
  {
    if (((Antrag)parent).getFinanzierungsplan().isSweepingRestkosten())
    {
      double summe1 = getDifferenz_A1a_6();
      double restkosten = getDifferenz_A1a_Restkostenpauschale();
      return calculator.sum(true, summe1 + restkosten);
    }
    else
      return super.getDifferenz_A1a_14();
  }

  /**
   * Under isSweepingRestkosten, these inherited A1c values (27, 19, Summe 23 and 60) return 0.0;
   * otherwise super is used.
   */
  @Override
  public double getDifferenz_A1c_27()
  {
    if (((Antrag)parent).getFinanzierungsplan().isSweepingRestkosten())
      return 0.0;
    else
      return super.getDifferenz_A1c_27();
  }

  @Override
  public double getDifferenz_A1c_19()
  {
    if (((Antrag)parent).getFinanzierungsplan().isSweepingRestkosten())
      return 0.0;
    else
      return super.getDifferenz_A1c_19();
  }

  /**
   * This 0.0 under the flag is what reduces getSumme_A1c_43 to getSumme_A1c_9.
   */
  @Override
  public double getSumme_A1c_23()
  {
    if (((Antrag)parent).getFinanzierungsplan().isSweepingRestkosten())
      return 0.0;
    else
      return super.getSumme_A1c_23();
  }

  /**
   * Restkostenpauschale variant of the total for the year entry at index; the entry is created if
   * absent.
   */
  public double getGesamtKostenRestkostenpauschale(int index)
  {
    return getAusgaben(index).getGesamtAusgabenRestkostenpauschale();
  }


  /**
   * 0.0 unless isSweepingRestkosten is set. Otherwise the plan's getSweepingRestkostenValue is
   * applied as a percentage to getDifferenz_A1a_6, and the result is cut by calculator.truncate.
   */
  public double getDifferenz_A1a_Restkostenpauschale()
  {
    if (!((Antrag)parent).getFinanzierungsplan().isSweepingRestkosten())
      return 0.0;
    else
      return calculator.truncate(calculator.percentage(false, getDifferenz_A1a_6(), ((Antrag)parent).getFinanzierungsplan().getSweepingRestkostenValue()));
  }

  /**
   * A1b counterpart, based on getDifferenz_A1b_6.
   */
  public double getDifferenz_A1b_Restkostenpauschale()
  {
    if (!((Antrag)parent).getFinanzierungsplan().isSweepingRestkosten())
      return 0.0;
    else
      return calculator.truncate(calculator.percentage(false, getDifferenz_A1b_6(), ((Antrag)parent).getFinanzierungsplan().getSweepingRestkostenValue()));
  }

  /**
   * Remaining Restkostenpauschale for A1c: getSumme_A1c_Restkostenpauschale minus what the three
   * sources hold; 0.0 when the flag is not set.
   */
  public double getDifferenz_A1c_Restkostenpauschale()
  {
    if (!((Antrag)parent).getFinanzierungsplan().isSweepingRestkosten())
      return 0.0;
    else
        return getSumme_A1c_Restkostenpauschale() -
                   (getAusgabenQuelle2().getRestkostenpauschale()
                 + getAusgabenQuelle3().getRestkostenpauschale()
                 + getAusgabenQuelle4().getRestkostenpauschale());
  }

   /**
    * A1b counterpart of getDifferenz_A1a_14, built from getDifferenz_A1b_6 and the A1b
    * Restkostenpauschale.
    */
   @Override
  public double getDifferenz_A1b_14()
  {
    if (((Antrag)parent).getFinanzierungsplan().isSweepingRestkosten())
    {
      double summe1 = getDifferenz_A1b_6();
      double restkosten = getDifferenz_A1b_Restkostenpauschale();
      return calculator.sum(true, summe1 + restkosten);
    }
    else
      return super.getDifferenz_A1b_14();
  }

   /**
    * Under isSweepingRestkosten: getSumme_A1c_43, which then equals getSumme_A1c_9, minus the
    * three sources' Restkostenpauschale totals, computed by calculator.subtract with true.
    */
   @Override
  public double getDifferenz_A1c_39()
   {
      if (((Antrag)parent).getFinanzierungsplan().isSweepingRestkosten())
      {
          return calculator.subtract(true, getSumme_A1c_43(),
                getAusgabenQuelle2().getGesamtAusgabenRestkostenpauschale()
                      + getAusgabenQuelle3().getGesamtAusgabenRestkostenpauschale()
                      + getAusgabenQuelle4().getGesamtAusgabenRestkostenpauschale()
          );
      }
      else
          return super.getDifferenz_A1c_39();
  }

   /**
    * Restkostenpauschale for the A1c column: getSweepingRestkostenValue percent of getSumme_A1c_9,
    * truncated; 0.0 without the flag. getDifferenz_A1c_Restkostenpauschale subtracts the sources
    * from this amount.
    */
   public double getSumme_A1c_Restkostenpauschale()
   {
    if (!((Antrag)parent).getFinanzierungsplan().isSweepingRestkosten())
      return 0.0;
    else
      return calculator.truncate(calculator.percentage(false, getSumme_A1c_9(), ((Antrag)parent).getFinanzierungsplan().getSweepingRestkostenValue()));
   }

   /**
    * Under the flag, the remaining A1c amount is the personnel difference getDifferenz_A1c_5 plus
    * the remaining Restkostenpauschale. getPercentCalculated_1c uses it together with
    * getSumme_A1c_69.
    */
   @Override
  public double getDifferenz_A1c_65()
   {
      if (((Antrag)parent).getFinanzierungsplan().isSweepingRestkosten())
      {
          return calculator.sum(true, getDifferenz_A1c_5() , getDifferenz_A1c_Restkostenpauschale());
      }
      else
          return super.getDifferenz_A1c_65();
  }

   /**
    * Under the flag, the A1c total is getSumme_A1c_9 plus its Restkostenpauschale, the counterpart
    * of getDifferenz_A1c_65.
    */
   @Override
  public double getSumme_A1c_69()
  {
      if (((Antrag)parent).getFinanzierungsplan().isSweepingRestkosten())
      {
          return calculator.sum(true, getSumme_A1c_9() , getSumme_A1c_Restkostenpauschale());
      }
      else
          return super.getSumme_A1c_69();
  }

   /**
    * Under the flag: personnel total getSumme_A1c_9 minus the three sources' personnel
    * Restkostenpauschale totals.
    */
   @Override
   public double getDifferenz_A1c_5()
   {
      if (((Antrag)parent).getFinanzierungsplan().isSweepingRestkosten())
          return getSumme_A1c_9() -
                         (getAusgabenQuelle2().getPersonalausgaben().getAnlageGesamtKostenRestkostenpauschale()
                        + getAusgabenQuelle3().getPersonalausgaben().getAnlageGesamtKostenRestkostenpauschale()
                        + getAusgabenQuelle4().getPersonalausgaben().getAnlageGesamtKostenRestkostenpauschale());
      else
          return super.getDifferenz_A1c_5();
   }

   @Override
  public double getDifferenz_A1c_60()
  {
      if (((Antrag)parent).getFinanzierungsplan().isSweepingRestkosten())
          return 0.0;
      else
          return super.getDifferenz_A1c_60();
  }

   /**
    * Percentage for a year entry, taken from its Restkostenpauschale total under the flag and from
    * its plain total otherwise; the entry is created if absent.
    */
   @Override
  public double getPercentCalculated_(int index)
  {
      if (((Antrag)parent).getFinanzierungsplan().isSweepingRestkosten())
          return getPercentTo100(getAusgaben(index).getGesamtSummeRestkostenpauschale());
      else
          return getPercentTo100(getAusgaben(index).getGesamtSumme());
  }

   /**
    * Assigns the inherited _percent_base_value from getSumme_A1c_69 before getPercentTo100 runs on
    * getDifferenz_A1c_65. The field keeps that value after the method returns.
    */
   @Override
  public double getPercentCalculated_1c()
   {
        _percent_base_value = getSumme_A1c_69();
        double result = getPercentTo100(getDifferenz_A1c_65());
        return result;
   }

   /**
    * Uses the same choice of total as getPercentCalculated_, applied to the kofi1 source entry.
    * The 3c and 4c methods repeat it for kofi2 and kofi3.
    */
   @Override
  public double getPercentCalculated_2c()
   {
       double result = 0;
       Ausgaben ausg = getAusgabenQuelle2();
       if (((Antrag)parent).getFinanzierungsplan().isSweepingRestkosten())
           result = getPercentTo100(ausg.getGesamtSummeRestkostenpauschale());
       else
           result = getPercentTo100(ausg.getGesamtSumme());
       return result;
   }

   @Override
  public double getPercentCalculated_3c()
   {
       double result = 0;
       Ausgaben ausg = getAusgabenQuelle3();
       if (((Antrag)parent).getFinanzierungsplan().isSweepingRestkosten())
           result = getPercentTo100(ausg.getGesamtSummeRestkostenpauschale());
       else
           result = getPercentTo100(ausg.getGesamtSumme());
       return result;
   }

   @Override
  public double getPercentCalculated_4c()
   {
       double result = 0;
       Ausgaben ausg = getAusgabenQuelle4();
       if (((Antrag)parent).getFinanzierungsplan().isSweepingRestkosten())
           result = getPercentTo100(ausg.getGesamtSummeRestkostenpauschale());
       else
           result = getPercentTo100(ausg.getGesamtSumme());
       return result;
   }
}
