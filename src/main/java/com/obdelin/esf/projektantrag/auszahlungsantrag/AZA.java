/*
 * A deprecated final data container that a table, a status display and a list handler can all use.
 * Its own getters return fixed values (null, false or 0) and its setters ignore their argument, so
 * nothing set on it can be read back. The members that do compute something build on those fixed
 * values: the negated flags, the status period and value, which both go through getDeckblatt, and
 * valid. list is the only member that reaches other objects, through the Antrag chain.
 */
package com.obdelin.esf.projektantrag.auszahlungsantrag;

import com.obdelin.esf.projektantrag.common.Ausgabe;
import com.obdelin.esf.projektantrag.common.AuszugAusgabenliste;
import com.obdelin.esf.projektantrag.common.DataContainer;
import com.obdelin.esf.projektantrag.common.Deckblatt;
import com.obdelin.esf.projektantrag.common.ListHandler;
import com.obdelin.esf.projektantrag.common.Sachbericht;
import com.obdelin.esf.projektantrag.common.Umlage;
import com.obdelin.esf.projektantrag.common.Zeitraum;
import com.obdelin.esf.projektantrag.vnutil.AccountingItem;
import com.obdelin.esf.projektantrag.vnutil.StatusInfo;
import com.obdelin.ui.vn.TableListString;

import java.util.ArrayList;
import java.util.Date;

@Deprecated
public final class AZA extends DataContainer
implements TableListString, StatusInfo, ListHandler
{

  /** @see TableListString */
  public String[] createRowStringOrNull(int nr) { return null; }
 
  /**
   * Both overloads return false for any input, including the dirty flag.
   */
  protected boolean belongsToAZA(Ausgabe ausgabe, int type, boolean dirty) { return false; }
  public boolean belongsToAZA(Umlage umlage, boolean dirty)                { return false; }
  
  /** @category ESF */
  private boolean belongsToAZA4(Ausgabe ausgabe, boolean dirty)
  { return false;}

  public Anlage          getZA1()                  { return null;}
  public Zeitraum        getZeitraum()             { return null;}
  public Sachbericht     getZA2()                  { return null;}
  public Deckblatt       getDeckblatt()            { return null;}
  public void commitAusgaben(Date stichtag)        {}
  public AuszugAusgabenliste getAuszugAusgabenliste() { return null;}
  public double getAngeforderterBetragEsf() { return 0; }
  public boolean getAuflagenEingehalten()       { return false; }
 
  /**
   * Negates getAuflagenEingehalten; because that returns false, this returns true.
   */
  public boolean getNotAuflagenEingehalten()       { return !getAuflagenEingehalten();}
  public boolean getPlanmaessigerVerlaufProjekt() { return false; }

  /**
   * Same pattern: getPlanmaessigerVerlaufProjekt returns false, so this returns true.
   */
  public boolean getNotPlanmaessigerVerlaufProjekt()        { return !getPlanmaessigerVerlaufProjekt();}
  /**
   * The argument is discarded, so a later getPlanmaessigerVerlaufProjekt still returns false.
   */
  public void setPlanmaessigerVerlaufProjekt(boolean newPlanmaessigerVerlaufProjekt) {}
  public Date getStichtagAbrechnungProjektfinanzierung() { return null; }
  public void setStichtagAbrechnungProjektfinanzierung(Date newStichtagAbrechnungProjektfinanzierung) {}
  public void  setAngeforderterBetragEsf(double newAngeforderterBetragEsf) {}
  public void  setAuflagenEingehalten(boolean newAuflagenEingehalten) {}
  
   public double getAusgabenProjektbezogenGesamt() { return 0; }
   public double getEinnahmenProjektbezogenGesamt() { return 0; }
   public void setDeckblatt(Deckblatt newDeckblatt) {}
   public void setAuszugAusgabenliste(AuszugAusgabenliste newAuszugAusgabenliste) {}
   public void setZA1(Anlage newZA1) {}
   public void setZA2(Sachbericht newZA2) {}
   public void setZeitraum(Zeitraum newZeitraum) {}

/**
 * Returns whatever view getVN1().retrieveView() yields on the Antrag's Evn object; the list's
 * contents and element types come from that call.
 */
public ArrayList list() {
	return getAntrag().getEvn().getVN1().retrieveView();
}

public double statusInfoGetDoubleValue()    { return getDeckblatt().getAngefalleneAusgabenZuwFaehig();}
/**
 * Builds a fresh period on each call, from the Deckblatt date to
 * getStichtagAbrechnungProjektfinanzierung, which returns null, so the bis side is null.
 */
public Zeitraum statusInfoGetZeitraum()     
{
  Zeitraum time = new Zeitraum();
  time.setVon(getDeckblatt().getDatum());
  time.setBis(getStichtagAbrechnungProjektfinanzierung());
  return time;
}

/**
 * @category ESF
 */
public boolean checkAZAdate(Date currentDate, boolean comments)
{
   return false;
}


 /**
  * Casts to Ausgabe, so any other AccountingItem type throws ClassCastException. The first operand
  * tests whether getEingetragenAm is exactly epoch 0. The && is only reached when it is, and
  * belongsToAZA4 then returns false, so the result is false in both cases.
  */
 public boolean valid(AccountingItem object, boolean comments) {
         Ausgabe ausgabe = (Ausgabe) object;
         return
         0L == ausgabe.getEingetragenAm().getTime()
         && belongsToAZA4(ausgabe, false)
  ;

  }

}
