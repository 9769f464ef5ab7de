/*
 * Models a project application's personnel cost calculation as two lists of per-person entries: a
 * total list and a ZwFaehig list. It extends a same-named base class, which holds the travel,
 * Tagegeld and Uebernachtungskosten lists. Nearly every figure is a loop that folds one per-person
 * or per-trip field into a running total through the inherited calculator, once for each list.
 * uebertrageWerte fills the ZwFaehig list with copies built from the total list. The inherited
 * PersonalausgabenProjektbezogen getters return adapter lists whose add forwards into the
 * per-person lists. The ui methods wrap the lists as list models for Thinlet selection widgets.
 */
package de.renberel.esf.projektantrag.kalkulationshilfen.personalkalkulation;

import com.obdelin.esf.projektantrag.DoubleRefObject;
import com.obdelin.esf.projektantrag.ESFUtil;
import com.obdelin.esf.projektantrag.common.DataContainer;
import com.obdelin.esf.projektantrag.kalkulationshilfen.Kostenposten;
import com.obdelin.util.StringUtils;
import com.obdelin.util.container.ListModel;

import de.renberel.esf.thinlet.ThinletUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Personalausgabenkalkulation extends com.obdelin.esf.projektantrag.kalkulationshilfen.personalkalkulation.Personalausgabenkalkulation {

  /**
   * Per-person entries of the total calculation. The getter registers this object as parent on
   * every call, so code inside the class reads the list through the getter rather than the field.
   */
  private ArrayList<PersonalProjektbezogen> personalProjektbezogenGesamt = new ArrayList<>();

  /**
   * Per-person entries of the ZwFaehig calculation. uebertrageWerte replaces this whole list, so
   * any reference taken earlier goes stale after that call.
   */
  private ArrayList<PersonalProjektbezogen> personalProjektbezogenZwFaehig = new ArrayList<>();


  /**
   * Fixed yearly value returned by getArbeitszeitDurchschnittJahr; no other calculation in this
   * class reads it.
   */
  public final static double ARBEITSZEITJAHR = 1720d;

  public Personalausgabenkalkulation() {}


  /**
   * Copy constructor that copies each list element by element through DataContainer.clone and a
   * creator per element type. A null source instead gives empty base lists.
   */
  public Personalausgabenkalkulation(Personalausgabenkalkulation origPAKalkulation) {

    if(origPAKalkulation == null) {
      // init resets only the five base-class lists; the two per-person lists keep their empty
      // field initializers.
      init();
      return;
    }

    // On the source, getPersonalausgabenGesamt is the override below and returns an empty adapter
    // list. The personnel data therefore reaches the copy through the two PersonalProjektbezogen
    // lists copied at the end.
    this.setPersonalausgabenGesamt(DataContainer.clone(origPAKalkulation.getPersonalausgabenGesamt(), new DataContainer.Creator() {
      @Override
      public Object clone(Object original) {
        return clonePersonalausgabenProjektbezogen(original);
      }
    }));

    this.setReisekosten(DataContainer.clone(origPAKalkulation.getReisekosten(), new DataContainer.Creator() {
      @Override
      public Object clone(Object original) {
        return new Reisekosten((Reisekosten)original);
      }
    }));

    this.setTagegeld(DataContainer.clone(origPAKalkulation.getTagegeld(), new DataContainer.Creator() {
      @Override
      public Object clone(Object original) {
        return new Kostenposten((Kostenposten)original);
      }
    }));

    this.setPersonalausgabenZwFaehig(DataContainer.clone(origPAKalkulation.getPersonalausgabenZwFaehig(), new DataContainer.Creator() {
      @Override
      public Object clone(Object original) {
        return clonePersonalausgabenProjektbezogen(original);
      }
    }));

    this.setUebernachtungskosten(DataContainer.clone(origPAKalkulation.getUebernachtungskosten(), new DataContainer.Creator() {
      @Override
      public Object clone(Object original) {
        return new Kostenposten((Kostenposten)original);
      }
    }));

    // Each person becomes a new PersonalProjektbezogen built by its copy constructor, so the copy
    // gets its own element objects rather than the source's.
    this.setPersonalProjektbezogenGesamt(DataContainer.clone(origPAKalkulation.getPersonalProjektbezogenGesamt(), new DataContainer.Creator() {

      @Override
      public Object clone(Object original) {
        return new PersonalProjektbezogen((PersonalProjektbezogen) original);
      }
    }));

    this.setPersonalProjektbezogenZwFaehig(DataContainer.clone(origPAKalkulation.getPersonalProjektbezogenZwFaehig(), new DataContainer.Creator() {

      @Override
      public Object clone(Object original) {
        return new PersonalProjektbezogen((PersonalProjektbezogen) original);
      }
    }));

  }

  /**
   * Returns a fresh, always empty list, not stored data. Its add converts the argument to a
   * PersonalProjektbezogen and appends it to the total per-person list, so base-class code that
   * fills this list feeds personalProjektbezogenGesamt.
   */
  @Override
  public ArrayList<PersonalausgabenProjektbezogen> getPersonalausgabenGesamt() {
    return new ArrayList<PersonalausgabenProjektbezogen>(){
      @Override
      public boolean add(PersonalausgabenProjektbezogen personalausgabenProjektbezogen) {
        addPersonalProjektbezogenGesamt(new PersonalProjektbezogen(personalausgabenProjektbezogen));
        return false;
      }
    };
  }

  @Override
  public double getBezuegePersonalausgabenGesamt() {
    double ret = 0d;

    List<PersonalProjektbezogen> personalProjektbezogenList = getPersonalProjektbezogenGesamt();

    if(null != personalProjektbezogenList) {
      for(PersonalProjektbezogen pp : personalProjektbezogenList) {
        ret = calculator.sum(false, ret, pp.getBezuege());
      }
    }

    return ret;
  }

  @Override
  public double getBezuegePersonalausgabenZwFaehig() {
    double ret = 0d;

    List<PersonalProjektbezogen> personalProjektbezogenList = getPersonalProjektbezogenZwFaehig();

    if(null != personalProjektbezogenList) {
      for(PersonalProjektbezogen pp : personalProjektbezogenList) {
        ret = calculator.sum(false, ret, pp.getBezuege());
      }
    }

    return ret;
  }


  @Override
  public double getSozialabgabenPersonalausgabenGesamt() {
    double ret = 0d;

    List<PersonalProjektbezogen> personalProjektbezogenList = getPersonalProjektbezogenGesamt();

    if(null != personalProjektbezogenList) {
      for(PersonalProjektbezogen pp : personalProjektbezogenList) {
        ret = calculator.sum(false, ret, pp.getSozialabgaben());
      }
    }

    return ret;
  }

  @Override
  public double getSozialabgabenPersonalausgabenZwFaehig() {
    double ret = 0d;

    List<PersonalProjektbezogen> personalProjektbezogenList = getPersonalProjektbezogenZwFaehig();

    if(null != personalProjektbezogenList) {
      for(PersonalProjektbezogen pp : personalProjektbezogenList) {
        ret = calculator.sum(false, ret, pp.getSozialabgaben());
      }
    }

    return ret;
  }

  @Override
  public double getBetreuungszeit() {
    double ret = 0d;

    List<PersonalProjektbezogen> personalProjektbezogenList = getPersonalProjektbezogenGesamt();

    if(null != personalProjektbezogenList) {
      for(PersonalProjektbezogen pp : personalProjektbezogenList) {
        ret = calculator.sum(false, ret, pp.getBetreuungsstunden());
      }
    }

    return ret;
  }


  @Override
  public double getBetreuungszeitZwFaehig() {
    double ret = 0d;

    List<PersonalProjektbezogen> personalProjektbezogenList = getPersonalProjektbezogenZwFaehig();

    if(null != personalProjektbezogenList) {
      for(PersonalProjektbezogen pp : personalProjektbezogenList) {
        ret = calculator.sum(false, ret, pp.getBetreuungsstunden());
      }
    }

    return ret;
  }


  @Override
  public double getAufbereitungszeit() {
    double ret = 0d;

    List<PersonalProjektbezogen> personalProjektbezogenList = getPersonalProjektbezogenGesamt();

    if(null != personalProjektbezogenList) {
      for(PersonalProjektbezogen pp : personalProjektbezogenList) {
        ret = calculator.sum(false, ret, pp.getAufbereitungszeit());
      }
    }

    return ret;
  }

  @Override
  public double getAufbereitungszeitZwFaehig() {
    double ret = 0d;

    List<PersonalProjektbezogen> personalProjektbezogenList = getPersonalProjektbezogenZwFaehig();

    if(null != personalProjektbezogenList) {
      for(PersonalProjektbezogen pp : personalProjektbezogenList) {
        ret = calculator.sum(false, ret, pp.getAufbereitungszeit());
      }
    }

    return ret;
  }

  @Override
  public ArrayList<PersonalausgabenProjektbezogen> getPersonalausgabenZwFaehig() {
    return new ArrayList<PersonalausgabenProjektbezogen>(){
      @Override
      public boolean add(PersonalausgabenProjektbezogen personalausgabenProjektbezogen) {
        addPersonalProjektbezogenZwFaehig(new PersonalProjektbezogen(personalausgabenProjektbezogen));
        return false;
      }
    };
  }


  /**
   * Narrows the inherited add. Only instances of this package's PersonalausgabenProjektbezogen get
   * through; a plain base-package instance throws IllegalArgumentException, with both class names
   * in the message.
   */
  @Override
  public <T extends com.obdelin.esf.projektantrag.kalkulationshilfen.personalkalkulation.PersonalausgabenProjektbezogen> int addPersonalAusgabenGesamt(
      T entry) {

    if(!(entry instanceof PersonalausgabenProjektbezogen)) {
      throw new IllegalArgumentException("Falscher PersonalausgabenProjektbezogentyp. [expected=" + PersonalausgabenProjektbezogen.class.getName() + ", actual=" + entry.getClass().getName() + "]");
    }

    return super.addPersonalAusgabenGesamt((PersonalausgabenProjektbezogen)entry);
  }


  @Override
  public <T extends com.obdelin.esf.projektantrag.kalkulationshilfen.personalkalkulation.PersonalausgabenProjektbezogen> int addPersonalAusgabenZwFaehig(
      T entry) {
    if(!(entry instanceof PersonalausgabenProjektbezogen)) {
      throw new IllegalArgumentException("Falscher PersonalausgabenProjektbezogentyp. [expected=" + PersonalausgabenProjektbezogen.class.getName() + ", actual=" + entry.getClass().getName() + "]");
    }
    return super.addPersonalAusgabenZwFaehig((PersonalausgabenProjektbezogen)entry);
  }


  @Override
  public PersonalausgabenProjektbezogen getPersonalausgabenGesamt(int index) {
    // The cast relies on the add overrides above, which only let this package's subtype into the
    // base list.
    return (PersonalausgabenProjektbezogen) super.getPersonalausgabenGesamt(index);
  }


  @Override
  public PersonalausgabenProjektbezogen getPersonalausgabenZwFaehig(int index) {
    return (PersonalausgabenProjektbezogen) super.getPersonalausgabenZwFaehig(index);
  }


  @Override
  public Object clonePersonalausgabenProjektbezogen(Object original) {
    return new PersonalausgabenProjektbezogen((PersonalausgabenProjektbezogen)original);
  }


  @Override
  public <T extends com.obdelin.esf.projektantrag.kalkulationshilfen.personalkalkulation.Reisekosten> int addReisekosten(
      T entry) {

    if(!(entry instanceof Reisekosten)) {
      throw new IllegalArgumentException("Falscher Reisekosten-Typ. [expected=" + Reisekosten.class.getName() + ", actual=" + entry.getClass().getName() + "]");
    }

    return super.addReisekosten((Reisekosten)entry);
  }


  @Override
  public ArrayList<Reisekosten> getReisekosten() {
    return (ArrayList<Reisekosten>) super.getReisekosten();
  }


  @Override
  public Reisekosten getReisekosten(int index) {
    return (Reisekosten) super.getReisekosten(index);
  }



  /**
   * Gives the base-class lists empty instances so later getters and sums start with no entries.
   */
  private void init() {
    this.setPersonalausgabenGesamt(new ArrayList<>());
    this.setReisekosten(new ArrayList<>());
    this.setTagegeld(new ArrayList<Kostenposten>());
    this.setPersonalausgabenZwFaehig(new ArrayList<>());
    this.setUebernachtungskosten(new ArrayList<Kostenposten>());
  }


  @Override
  public void uebertrageWerte() {
    Iterator<PersonalProjektbezogen> iter = getPersonalProjektbezogenGesamt().iterator();

    personalProjektbezogenZwFaehig = new ArrayList<PersonalProjektbezogen>();
    // The parent reference is registered on the new list before it is filled, matching what the
    // getters do on every read.
    this.addParentReference(personalProjektbezogenZwFaehig);

    while(iter.hasNext()) {
      PersonalProjektbezogen pp = iter.next();
      this.personalProjektbezogenZwFaehig.add(new PersonalProjektbezogen(pp));
    }
  }


  /**
   * Sums getPersonalAusgabenE over the ZwFaehig entries; a null list gives 0.
   */
  public double getPersonalAusgabenEZwFaehig() {

    double ret = 0d;

    List<PersonalProjektbezogen> personalProjektbezogenList = getPersonalProjektbezogenZwFaehig();

    if(null != personalProjektbezogenList) {
      for(PersonalProjektbezogen pp : personalProjektbezogenList) {
        ret = calculator.sum(false, ret, pp.getPersonalAusgabenE());
      }
    }

    return ret;
  }


  public double getPersonalAusgabenEGesamt() {
    double ret = 0d;

    List<PersonalProjektbezogen> personalProjektbezogenList = getPersonalProjektbezogenGesamt();

    if(null != personalProjektbezogenList) {
      for(PersonalProjektbezogen pp : personalProjektbezogenList) {
        ret = calculator.sum(false, ret, pp.getPersonalAusgabenE());
      }
    }

    return ret;
  }


  public double getPersonalkostenpauschalePZwFaehig() {
    double ret = 0d;

    List<PersonalProjektbezogen> personalProjektbezogenList = getPersonalProjektbezogenZwFaehig();

    if(null != personalProjektbezogenList) {
      for(PersonalProjektbezogen pp : personalProjektbezogenList) {
        ret = calculator.sum(false, ret, pp.getPersonalkostenpauschaleP());
      }
    }

    return ret;
  }


  public double getPersonalkostenpauschalePGesamt() {
    double ret = 0d;

    List<PersonalProjektbezogen> personalProjektbezogenList = getPersonalProjektbezogenGesamt();

    if(null != personalProjektbezogenList) {
      for(PersonalProjektbezogen pp : personalProjektbezogenList) {
        ret = calculator.sum(false, ret, pp.getPersonalkostenpauschaleP());
      }
    }

    return ret;
  }


  public double getArbeitszeitDurchschnittJahr() {
    return ARBEITSZEITJAHR;
  }

  @Override
  public double getArbeitszeitGesamt() {
    return getArbeitszeit(getPersonalProjektbezogenGesamt());
  }


  /**
   * Sums getArbeitszeitCalculated, then the int cast drops the fraction, for example 1234.9
   * becomes 1234.0.
   */
  public double getArbeitszeitK31Gesamt() {
    return (int) getArbeitszeitCalculated(getPersonalProjektbezogenGesamt());
  }


  @Override
  public double getArbeitszeitZwFaehig() {
    return getArbeitszeit(getPersonalProjektbezogenZwFaehig());
  }

  /**
   * ZwFaehig counterpart of getArbeitszeitK31Gesamt, truncated the same way.
   */
  public double getArbeitszeitK31ZwFaehig() {
    return (int) getArbeitszeitCalculated(getPersonalProjektbezogenZwFaehig());
  }


  /**
   * Adds up getStelleMonate of every entry in the total list.
   */
  public double getStelleMonateGesamt() {
    return getStelleMonate(getPersonalProjektbezogenGesamt());
  }


  public double getStelleMonateZwFaehig() {
    return getStelleMonate(getPersonalProjektbezogenZwFaehig());
  }


  /**
   * Share in percent of type-1 hours in all ZwFaehig hours. With 50 of 200 hours in type 1, it
   * gives 50 / 200 * 100 = 25.
   */
  public double getArbeitszeitTaetigkeitArt1ZwFaehig() {
    return calculator.multiply(true, calculator.divide(false, getArbeitszeit(getPersonalProjektbezogenZwFaehig(), 1), getArbeitszeitZwFaehig()), 100d);
  }


  public double getArbeitszeitTaetigkeitArt2ZwFaehig() {
    return calculator.multiply(true, calculator.divide(false, getArbeitszeit(getPersonalProjektbezogenZwFaehig(), 2), getArbeitszeitZwFaehig()), 100d);
  }


  public double getArbeitszeitTaetigkeitArt3ZwFaehig() {
    return calculator.multiply(true, calculator.divide(false, getArbeitszeit(getPersonalProjektbezogenZwFaehig(), 3), getArbeitszeitZwFaehig()), 100d);
  }


  /**
   * Adds the percentages of types 1 to 3 only. Entries of any other type count in the denominator
   * but in no numerator. With 50 hours of type 1, 100 of type 2 and 50 of type 4, it gives 25 + 50
   * + 0 = 75.
   */
  public double getArbeitszeitTaetigkeitArtAllZwFaehig() {
    return calculator.sum(false,
        calculator.multiply(false, calculator.divide(false, getArbeitszeit(getPersonalProjektbezogenZwFaehig(), 1), getArbeitszeitZwFaehig()), 100d),
        calculator.multiply(false, calculator.divide(false, getArbeitszeit(getPersonalProjektbezogenZwFaehig(), 2), getArbeitszeitZwFaehig()), 100d),
        calculator.multiply(false, calculator.divide(false, getArbeitszeit(getPersonalProjektbezogenZwFaehig(), 3), getArbeitszeitZwFaehig()), 100d));
  }


  /**
   * Like getArbeitszeitTaetigkeitArt1ZwFaehig, but both numerator and denominator use
   * getArbeitszeitCalculated, without the int truncation of getArbeitszeitK31ZwFaehig.
   */
  public double getArbeitszeitTaetigkeitArt1K31ZwFaehig() {
    return calculator
        .multiply(true, calculator.divide(false, getArbeitszeitCalculated(getPersonalProjektbezogenZwFaehig(), 1), getArbeitszeitCalculated(getPersonalProjektbezogenZwFaehig())), 100d);
  }


  public double getArbeitszeitTaetigkeitArt2K31ZwFaehig() {
    return calculator
        .multiply(true, calculator.divide(false, getArbeitszeitCalculated(getPersonalProjektbezogenZwFaehig(), 2), getArbeitszeitCalculated(getPersonalProjektbezogenZwFaehig())), 100d);
  }


  public double getArbeitszeitTaetigkeitArt3K31ZwFaehig() {
    return calculator
        .multiply(true, calculator.divide(false, getArbeitszeitCalculated(getPersonalProjektbezogenZwFaehig(), 3), getArbeitszeitCalculated(getPersonalProjektbezogenZwFaehig())), 100d);
  }


  public double getArbeitszeitTaetigkeitArtAllK31ZwFaehig() {
    // The calculated total is computed once and shared by all three shares, instead of being
    // summed again for each one as in getArbeitszeitTaetigkeitArtAllZwFaehig.
    double sumZwFaehig = getArbeitszeitCalculated(getPersonalProjektbezogenZwFaehig());
    return calculator.sum(false,
        calculator.multiply(false, calculator.divide(false, getArbeitszeitCalculated(getPersonalProjektbezogenZwFaehig(), 1), sumZwFaehig), 100d),
        calculator.multiply(false, calculator.divide(false, getArbeitszeitCalculated(getPersonalProjektbezogenZwFaehig(), 2), sumZwFaehig), 100d),
        calculator.multiply(false, calculator.divide(false, getArbeitszeitCalculated(getPersonalProjektbezogenZwFaehig(), 3), sumZwFaehig), 100d));
  }


  /**
   * Returns the same truncated value as getArbeitszeitK31ZwFaehig.
   */
  public double getArbeitszeitK33ZwFaehig() {
    return getArbeitszeitK31ZwFaehig();
  }


  public ArrayList<PersonalProjektbezogen> getPersonalProjektbezogenGesamt() {
    // Registers this object as parent of the list on every call before handing out the live list.
    // Changes made through the returned list change the calculation.
    this.addParentReference(personalProjektbezogenGesamt);
    return personalProjektbezogenGesamt;
  }


  /**
   * Stores the given list as is, without registering a parent reference. The next getter call does
   * that.
   */
  public void setPersonalProjektbezogenGesamt(ArrayList<PersonalProjektbezogen> personalProjektbezogen) {
    this.personalProjektbezogenGesamt = personalProjektbezogen;
  }


  public PersonalProjektbezogen getPersonalProjektbezogenGesamt(int index) {
    return (PersonalProjektbezogen) ESFUtil.get(getPersonalProjektbezogenGesamt(), index);
  }


  /**
   * A null entry is ignored and gives -1. Otherwise ESFUtil.add appends to the total list, with
   * this object passed along, and its result is returned.
   */
  public int addPersonalProjektbezogenGesamt(PersonalProjektbezogen personalProjektbezogen) {
    if(null != personalProjektbezogen) {
      return ESFUtil.add(getPersonalProjektbezogenGesamt(), personalProjektbezogen, this);
    }
    return -1;
  }

  public void removePersonalProjektbezogenGesamt(int index) {
    ESFUtil.remove(getPersonalProjektbezogenGesamt(), index);
  }


  /**
   * Label for a person in a list widget: the name passed to StringUtils.cutString with 20, or "no
   * item" for a null entry.
   */
  public static final ESFUtil.GUIItem guiPersonal = new ESFUtil.GUIItem() {

    @Override
    public String getDisplayString(DoubleRefObject object) {
      PersonalProjektbezogen item = (PersonalProjektbezogen) object;
      return (null == item) ? "no item" : StringUtils.cutString(item.getName(), 20);
    }
  };

  @Override
  public ListModel uiGetPersonalAusgabenGesamtList() {
    List<PersonalProjektbezogen> personalProjektbezogen = getPersonalProjektbezogenGesamt();

    if((null == personalProjektbezogen) || personalProjektbezogen.isEmpty()) {
      return null;
    }

    return ESFUtil.get((ArrayList) personalProjektbezogen, guiPersonal);
  }

  @Override
  public ListModel uiGetPersonalAusgabenZwFaehigList() {
    List<PersonalProjektbezogen> personalProjektbezogen = getPersonalProjektbezogenZwFaehig();

    if((null == personalProjektbezogen) || personalProjektbezogen.isEmpty()) {
      return null;
    }

    return ESFUtil.get((ArrayList) personalProjektbezogen, guiPersonal);
  }



  /**
   * Label for a Kalkulation entry: its Einsatzinhalt passed to StringUtils.cutString with 20, or
   * "no item" for null.
   */
  public static final ESFUtil.GUIItem guiPersonalKalkultation = new ESFUtil.GUIItem() {

    @Override
    public String getDisplayString(DoubleRefObject object) {
      KalkulationProjektbezogen item = (KalkulationProjektbezogen) object;
      return (null == item) ? "no item" : StringUtils.cutString(item.getEinsatzinhalt(), 20);
    }
  };


  /**
   * Builds the Kalkulation list model of the person selected in the given component. A null
   * component, an empty person list, an index past the end, a null person or an empty Kalkulation
   * list each give null.
   */
  public ListModel uiGetPersonalAusgabenKalkulationGesamtList(Object personalausgabenGesamtListComponent) {

    if(null == personalausgabenGesamtListComponent) {
      return null;
    }

    List<PersonalProjektbezogen> personalProjektbezogenList = getPersonalProjektbezogenGesamt();

    if((null == personalProjektbezogenList) || personalProjektbezogenList.isEmpty()) {
      return null;
    }

    // -1 is the default passed in for the component's selected index and stands for no selection
    // here.
    int selectedIndex = ThinletUtils.getSelectedIndex(personalausgabenGesamtListComponent, -1);

    if (selectedIndex >= personalProjektbezogenList.size()) {
      return null;
    }

    // With no selection, the first person is used. For three persons and nothing selected, the
    // model lists person 0's Kalkulation entries.
    PersonalProjektbezogen personalProjektbezogen = personalProjektbezogenList.get((-1 == selectedIndex) ? 0 : selectedIndex);

    if(null == personalProjektbezogen) {
      return null;
    }

    ArrayList<KalkulationProjektbezogen> kalkulationProjektbezogenList = personalProjektbezogen.getKalkulationProjektbezogen();

    if((null == kalkulationProjektbezogenList) || kalkulationProjektbezogenList.isEmpty()) {
      return null;
    }

    return ESFUtil.get(kalkulationProjektbezogenList, guiPersonalKalkultation);
  }


  /**
   * Same steps as uiGetPersonalAusgabenKalkulationGesamtList, but the selected index is resolved
   * against the ZwFaehig list.
   */
  public ListModel uiGetPersonalAusgabenKalkulationZwFaehigList(Object personalausgabenGesamtListComponent) {

    if(null == personalausgabenGesamtListComponent) {
      return null;
    }

    List<PersonalProjektbezogen> personalProjektbezogenList = getPersonalProjektbezogenZwFaehig();

    if((null == personalProjektbezogenList) || personalProjektbezogenList.isEmpty()) {
      return null;
    }

    int selectedIndex = ThinletUtils.getSelectedIndex(personalausgabenGesamtListComponent, -1);

    if (selectedIndex >= personalProjektbezogenList.size()) {
      return null;
    }

    PersonalProjektbezogen personalProjektbezogen = personalProjektbezogenList.get((-1 == selectedIndex) ? 0 : selectedIndex);

    if(null == personalProjektbezogen) {
      return null;
    }

    ArrayList<KalkulationProjektbezogen> kalkulationProjektbezogenList = personalProjektbezogen.getKalkulationProjektbezogen();

    if((null == kalkulationProjektbezogenList) || kalkulationProjektbezogenList.isEmpty()) {
      return null;
    }

    return ESFUtil.get(kalkulationProjektbezogenList, guiPersonalKalkultation);
  }








  public ArrayList<PersonalProjektbezogen> getPersonalProjektbezogenZwFaehig() {
    // Same as getPersonalProjektbezogenGesamt: the parent reference is registered on every read.
    this.addParentReference(personalProjektbezogenZwFaehig);
    return personalProjektbezogenZwFaehig;
  }


  public void setPersonalProjektbezogenZwFaehig(ArrayList<PersonalProjektbezogen> personalProjektbezogenZwFaehig) {
    this.personalProjektbezogenZwFaehig = personalProjektbezogenZwFaehig;
  }


  public PersonalProjektbezogen getPersonalProjektbezogenZwFaehig(int index) {
    return (PersonalProjektbezogen) ESFUtil.get(getPersonalProjektbezogenZwFaehig(), index);
  }


  /**
   * A null entry is ignored and gives -1. Otherwise the entry goes to the ZwFaehig list through
   * ESFUtil.add, with this object passed along.
   */
  public int addPersonalProjektbezogenZwFaehig(PersonalProjektbezogen personalProjektbezogenZwFaehig) {
    if(null != personalProjektbezogenZwFaehig) {
      return ESFUtil.add(getPersonalProjektbezogenZwFaehig(), personalProjektbezogenZwFaehig, this);
    }
    return -1;
  }

  public void removePersonalProjektbezogenZwFaehig(int index) {
    ESFUtil.remove(getPersonalProjektbezogenZwFaehig(), index);
  }




  /**
   * Sums getArbeitszeit over all entries. Unlike the public sums, there is no null check here, so
   * the list must not be null.
   */
  private double getArbeitszeit(ArrayList<? extends PersonalProjektbezogen> personalProjektbezogen) {
    double ret = 0d;

    for(PersonalProjektbezogen p : personalProjektbezogen) {
      ret = calculator.sum(false, ret, p.getArbeitszeit());
    }

    return ret;
  }


  /**
   * Sums getArbeitszeitCalculated; as with getArbeitszeit, the list must not be null.
   */
  private double getArbeitszeitCalculated(ArrayList<? extends PersonalProjektbezogen> personalProjektbezogen) {
    double ret = 0d;

    for(PersonalProjektbezogen p : personalProjektbezogen) {
      ret = calculator.sum(false, ret, p.getArbeitszeitCalculated());
    }

    return ret;
  }


  /**
   * Sums getArbeitszeit only over entries whose getTaetigkeitArt equals taetigkeitArt; a type with
   * no entries gives 0.
   */
  private double getArbeitszeit(ArrayList<? extends PersonalProjektbezogen> personalProjektbezogen, int taetigkeitArt) {
    double ret = 0d;

    for(PersonalProjektbezogen p : personalProjektbezogen) {
      if(p.getTaetigkeitArt() == taetigkeitArt) {
        ret = calculator.sum(false, ret, p.getArbeitszeit());
      }
    }

    return ret;
  }

  private double getArbeitszeitCalculated(ArrayList<? extends PersonalProjektbezogen> personalProjektbezogen, int taetigkeitArt) {
    double ret = 0d;

    for(PersonalProjektbezogen p : personalProjektbezogen) {
      if(p.getTaetigkeitArt() == taetigkeitArt) {
        ret = calculator.sum(false, ret, p.getArbeitszeitCalculated());
      }
    }

    return ret;
  }

  /**
   * Sums getStelleMonate over all entries; the list must not be null.
   */
  private double getStelleMonate(ArrayList<? extends PersonalProjektbezogen> personalProjektbezogen) {
    double ret = 0d;

    for(PersonalProjektbezogen p : personalProjektbezogen) {
      ret = calculator.sum(false, ret, p.getStelleMonate());
    }

    return ret;
  }




  /**
   * Adds getKosten of the travel entries for which isEinzel is true; other entries are skipped.
   */
  public double getReisekostenEinzelGesamt() {
    double ret = 0d;

    for(Reisekosten rk : getReisekosten()) {
      if(rk.isEinzel()) {
        ret = calculator.sum(false, ret, rk.getKosten());
      }
    }

    return ret;
  }


  /**
   * Same filter as getReisekostenEinzelGesamt, but adds the getZwFaehig amounts instead of
   * getKosten.
   */
  public double getReisekostenEinzelGesamtZwFaehig() {
    double ret = 0d;

    for(Reisekosten rk : getReisekosten()) {
      if(rk.isEinzel()) {
        ret = calculator.sum(false, ret, rk.getZwFaehig());
      }
    }

    return ret;
  }


  /**
   * Adds getKosten of the travel entries for which isPauschal is true.
   */
  public double getReisekostenPauschalGesamt() {
    double ret = 0d;

    for(Reisekosten rk : getReisekosten()) {
      if(rk.isPauschal()) {
        ret = calculator.sum(false, ret, rk.getKosten());
      }
    }

    return ret;
  }


  public double getReisekostenPauschalGesamtZwFaehig() {
    double ret = 0d;

    for(Reisekosten rk : getReisekosten()) {
      if(rk.isPauschal()) {
        ret = calculator.sum(false, ret, rk.getZwFaehig());
      }
    }

    return ret;
  }


  /**
   * Einzel total: Einzel travel costs plus the inherited Uebernachtungskosten and Tagegeld totals.
   */
  public double getDienstausgabenEinzelGesamt() {
    return calculator.sum(true, getReisekostenEinzelGesamt(), getUebernachtungskostenGesamt(), getTagegeldGesamt());
  }


  /**
   * Pauschal total, made up of the Pauschal travel costs alone; Uebernachtungskosten and Tagegeld
   * are only counted in the Einzel total.
   */
  public double getDienstausgabenPauschalGesamt() {
    return calculator.sum(true, getReisekostenPauschalGesamt());
  }


  /**
   * ZwFaehig counterpart of getDienstausgabenEinzelGesamt, built from the three ZwFaehig sums.
   */
  public double getDienstausgabenEinzelGesamtZwFaehig() {
    return calculator.sum(true, getReisekostenEinzelGesamtZwFaehig(), getUebernachtungskostenGesamtZwFaehig(), getTagegeldGesamtZwFaehig());
  }


  public double getDienstausgabenPauschalGesamtZwFaehig() {
    return calculator.sum(true, getReisekostenPauschalGesamtZwFaehig());
  }


  /**
   * Always returns 0; travel totals come from the Einzel and Pauschal methods above.
   */
  @Override
  @Deprecated
  public double getReisekostenGesamt() {
    return 0;
  }


  @Override
  @Deprecated
  public double getReisekostenGesamtZwFaehig() {
    return 0;
  }

}
