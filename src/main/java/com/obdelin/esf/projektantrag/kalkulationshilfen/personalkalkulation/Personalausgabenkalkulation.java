/*
 * Holds a personnel cost calculation: staff cost entries in a total list and an eligible list,
 * travel costs, daily allowances, accommodation costs and an average monthly working time in
 * hours. Every list getter and setter registers its list through addParentReference before the
 * list is used, and the add methods also pass this container to ESFUtil.add. Totals fold the
 * entries of one list through the inherited calculator, starting from zero. The copy constructor
 * deep-copies each list through DataContainer.clone with one Creator per element type, and
 * uebertrageWerte rebuilds the eligible staff list from the total list.
 */
package com.obdelin.esf.projektantrag.kalkulationshilfen.personalkalkulation;

import com.obdelin.esf.projektantrag.ESFUtil;
import com.obdelin.esf.projektantrag.common.DataContainer;
import com.obdelin.esf.projektantrag.kalkulationshilfen.Kostenposten;
import com.obdelin.esf.projektantrag.kalkulationshilfen.Projektantragkalkulation;
import com.obdelin.util.container.ListModel;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class Personalausgabenkalkulation extends DataContainer
{
	private static Logger logger = Logger.getLogger(Personalausgabenkalkulation.class);

	/**
	 * Hours per month; read only through getArbeitszeitDurchschnittMonat, which may ignore it, and
	 * used by getArbeitszeit for entries with Stellenfoerderung.
	 */
	private double arbeitszeitDurchschnittMonat;

	protected ArrayList<? extends PersonalausgabenProjektbezogen> personalausgabenGesamt;
	protected ArrayList<? extends Reisekosten> reisekosten;
	private ArrayList<Kostenposten> tagegeld;
	protected ArrayList<? extends PersonalausgabenProjektbezogen> personalausgabenZwFaehig;
	private ArrayList<Kostenposten> uebernachtungskosten;



	public Personalausgabenkalkulation()
	{
		super();
		// Ensures all five lists exist and are registered, so the sum and UI methods can iterate
		// without null checks.
		init();
		
	}

	public Personalausgabenkalkulation(Personalausgabenkalkulation origPAKalkulation) {
		// A null original yields the same empty state as the default constructor.
		if (origPAKalkulation == null) {
			init();
			return;
		}
		// Read through the getter, so if the original's parent is a Verwaltungskostenkalkulation,
		// the copy receives the project calculation's value rather than the original's own field.
		this.setArbeitszeitDurchschnittMonat(origPAKalkulation.getArbeitszeitDurchschnittMonat());

		// Each element is copied through clonePersonalausgabenProjektbezogen, as is the eligible
		// list below, so both staff lists get new entry objects rather than shared ones.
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
		
		// Daily allowances and accommodation costs share the Kostenposten copy constructor.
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
	}
	
	/**
	 * Each new list goes through its setter, so it is registered with this container as a parent.
	 */
	private void init() {
		setPersonalausgabenGesamt(new ArrayList<PersonalausgabenProjektbezogen>());
		setReisekosten(new ArrayList<Reisekosten>());
		setTagegeld(new ArrayList<Kostenposten>());
		setPersonalausgabenZwFaehig(new ArrayList<PersonalausgabenProjektbezogen>());
		setUebernachtungskosten(new ArrayList<Kostenposten>());
	}
	
	/**
	 * 
	 * @return in Stunden
	 */
	public double getArbeitszeitDurchschnittMonat()
	{
		// Sonderfall Verwaltungskostenkalkulation: Wert der Projektantragkalkulation verwenden
		if (parent().getClass().toString().endsWith("Verwaltungskostenkalkulation")) {
			// The parent is recognised by the end of its class name string, not by type; then the
			// grandparent is cast to Projektantragkalkulation and its personnel calculation's
			// value is returned, so the local field is ignored in this case.
			return ((Projektantragkalkulation) parent().parent()).getPersonalausgabenkalkulation().getArbeitszeitDurchschnittMonat();
		}
		else
			return arbeitszeitDurchschnittMonat;
	}

	/**
	 * @param aArbeitszeitDurchschnittMonat in Stunden
	 */
	public void setArbeitszeitDurchschnittMonat(double aArbeitszeitDurchschnittMonat)
	{
		this.arbeitszeitDurchschnittMonat = aArbeitszeitDurchschnittMonat;
	}

	/**
	 * The list is re-registered on every read, so entries added directly to the returned list also
	 * receive the parent reference when the getter is next called.
	 */
	public ArrayList<? extends PersonalausgabenProjektbezogen> getPersonalausgabenGesamt()
	{
		//create the reference to this Object
		addParentReference(this.personalausgabenGesamt);
		return this.personalausgabenGesamt;
	}

	/**
	 * Generic so a list of a PersonalausgabenProjektbezogen subtype can be stored in the wildcard
	 * field.
	 */
	public <T extends PersonalausgabenProjektbezogen> void setPersonalausgabenGesamt(ArrayList<T> aPersonalausgabenGesamt)
	{
		this.personalausgabenGesamt = aPersonalausgabenGesamt;
		addParentReference(this.personalausgabenGesamt);
	}

	public ArrayList<? extends Reisekosten> getReisekosten()
	{
		//create the reference to this Object
		addParentReference(this.reisekosten);
		return this.reisekosten;
	}

	public <T extends Reisekosten> void setReisekosten(ArrayList<T> aReisekosten)
	{
		this.reisekosten = aReisekosten;
		addParentReference(this.reisekosten);
	}

	public ArrayList<Kostenposten> getTagegeld()
	{
		//create the reference to this Object
		addParentReference(this.tagegeld);

		return this.tagegeld;
	}

	public void setTagegeld(ArrayList<Kostenposten> aTagegeld)
	{
		this.tagegeld = aTagegeld;
		//create the reference to this Object
		addParentReference(this.tagegeld);
	}

	public ArrayList<? extends PersonalausgabenProjektbezogen> getPersonalausgabenZwFaehig() {
		//create the reference to this Object
		addParentReference(this.personalausgabenZwFaehig);

		return this.personalausgabenZwFaehig;
	}

	public <T extends PersonalausgabenProjektbezogen> void setPersonalausgabenZwFaehig(ArrayList<T> aPersonalausgabenZwFaehig) {
		this.personalausgabenZwFaehig = aPersonalausgabenZwFaehig;
		//create the reference to this Object
		addParentReference(this.personalausgabenZwFaehig);
	}

	public ArrayList<Kostenposten> getUebernachtungskosten() {
		//create the reference to this Object
		addParentReference(this.uebernachtungskosten);

		return this.uebernachtungskosten;
	}

	public void setUebernachtungskosten(ArrayList<Kostenposten> aUebernachtungskosten) {
		this.uebernachtungskosten = aUebernachtungskosten;
		//create the reference to this Object
		addParentReference(this.uebernachtungskosten);
	}

	/**
	 * Folds getBezuege of each eligible entry into a running total; an empty list gives 0. The
	 * following sum methods use the same pattern on other lists and values.
	 */
	public double getBezuegePersonalausgabenZwFaehig()
	{
		double ret = 0;
		for (PersonalausgabenProjektbezogen papb : getPersonalausgabenZwFaehig()) {
			ret = calculator.sum(false, ret, papb.getBezuege());
		}
		return ret;
	}

	public double getBezuegePersonalausgabenGesamt()
	{
		double ret = 0;
		for (PersonalausgabenProjektbezogen papb : getPersonalausgabenGesamt()) {
				ret = calculator.sum(false, ret, papb.getBezuege());
		}
		return ret;
	}

	public double getSozialabgabenPersonalausgabenZwFaehig()
	{
		double ret = 0;
		for (PersonalausgabenProjektbezogen papb : getPersonalausgabenZwFaehig()) {
				ret = calculator.sum(false, ret, papb.getSozialabgaben());
		}
		return ret;
	}

	public double getSozialabgabenPersonalausgabenGesamt()
	{
		double ret = 0;
		for (PersonalausgabenProjektbezogen papb : getPersonalausgabenGesamt()) {
				ret = calculator.sum(false, ret, papb.getSozialabgaben());
		}
		return ret;
	}


	/**
	 * Still called by getDienstausgabenGesamt below.
	 */
	@Deprecated
	public double getReisekostenGesamt()
	{
		double ret = 0;
		for (Reisekosten rk : getReisekosten()) {
				ret = calculator.sum(false, ret, rk.getKosten());
		}
		return ret;
	}

	@Deprecated
	public double getReisekostenGesamtZwFaehig()
	{
		double ret = 0;
		for (Reisekosten rk : getReisekosten()) {
				ret = calculator.sum(false, ret, rk.getZwFaehig());
		}
		return ret;
	}

	public double getTagegeldGesamt()
	{
		double ret = 0;
		for (Kostenposten kopo : getTagegeld()) {
				ret = calculator.sum(false, ret, kopo.getKosten());
		}
		return ret;
	}

	public double getTagegeldGesamtZwFaehig()
	{
		double ret = 0;
		for (Kostenposten kopo : getTagegeld()) {
				ret = calculator.sum(false, ret, kopo.getZwFaehig());
		}
		return ret;
	}

	public double getUebernachtungskostenGesamt()
	{
		double ret = 0;
		for (Kostenposten kopo : getUebernachtungskosten()) {
				ret = calculator.sum(false, ret, kopo.getKosten());
		}
		return ret;
	}
	
	public double getUebernachtungskostenGesamtZwFaehig()
	{
		double ret = 0;
		for (Kostenposten kopo : getUebernachtungskosten()) {
				ret = calculator.sum(false, ret, kopo.getZwFaehig());
		}
		return ret;
	}
	
	@Deprecated
	public double getDienstausgabenGesamt()
	{
		// Combines the three travel-related totals in one calculator call, passing true where the
		// per-list sums pass false.
		return calculator.sum(true, getReisekostenGesamt(),
				getUebernachtungskostenGesamt(),
				getTagegeldGesamt());
	}

	@Deprecated
	public double getDienstausgabenGesamtZwFaehig()
	{
		return calculator.sum(true, getReisekostenGesamtZwFaehig(),
				getUebernachtungskostenGesamtZwFaehig(),
				getTagegeldGesamtZwFaehig());
	}

	/**
	 * Sums getBetreuungsstunden over the total staff list; the next three methods do the same for
	 * preparation time and for the eligible list.
	 */
	public double getBetreuungszeit()
	{
		double ret = 0;

		for (PersonalausgabenProjektbezogen pp : getPersonalausgabenGesamt())
			ret = calculator.sum(false, ret, pp.getBetreuungsstunden());

		return ret;
	}

	public double getAufbereitungszeit()
	{
		double ret = 0;

		for (PersonalausgabenProjektbezogen pp : getPersonalausgabenGesamt())
			ret = calculator.sum(false, ret, pp.getAufbereitungszeit());

		return ret;
	}
	
	public double getBetreuungszeitZwFaehig()
	{
		double ret = 0;

		for (PersonalausgabenProjektbezogen pp : getPersonalausgabenZwFaehig())
			ret = calculator.sum(false, ret, pp.getBetreuungsstunden());

		return ret;
	}

	public double getAufbereitungszeitZwFaehig()
	{
		double ret = 0;

		for (PersonalausgabenProjektbezogen pp : getPersonalausgabenZwFaehig())
			ret = calculator.sum(false, ret, pp.getAufbereitungszeit());

		return ret;
	}
	
	public double getArbeitszeitGesamt()
	{
		return getArbeitszeit(getPersonalausgabenGesamt());
		
	}
	
	public double getArbeitszeitZwFaehig()
	{
		return getArbeitszeit(getPersonalausgabenZwFaehig());
	}

	/**
	 * An entry with Stellenfoerderung contributes average monthly hours times getStelleMonate,
	 * passed with getStelleAnteil to calculator.percentage; for example 160 h and 12 months give
	 * 1920 h before the share is applied. Other entries contribute getArbeitszeit directly.
	 */
	private double getArbeitszeit(ArrayList<? extends PersonalausgabenProjektbezogen> personalAusgaben) {
		double ret = 0;
		for (PersonalausgabenProjektbezogen p : personalAusgaben) {
			double az = 0.0;
			if (p.getStellenfoerderung()) {
				// Calls getArbeitszeitDurchschnittMonat once per entry, so the
				// Verwaltungskostenkalkulation special case applies here too.
				az = calculator.percentage(false, calculator.multiply(false, getArbeitszeitDurchschnittMonat(), p.getStelleMonate()), p.getStelleAnteil());
			}
			else {
				az = p.getArbeitszeit(); 
			}
			ret = calculator.sum(false, ret, az);
		}
		return ret;
	}


	public void uebertrageWerte() // Von Kalkulation in Beantragung übertragen
	{
		// The iterator is taken from the total list before the eligible list is replaced, and the
		// two lists are separate.
		Iterator<? extends PersonalausgabenProjektbezogen> iter = getPersonalausgabenGesamt().iterator();
		// Anything the eligible list held before is discarded, including manual edits; the field
		// is assigned directly, bypassing the setter, so registration is done explicitly on the
		// next line.
		personalausgabenZwFaehig = new ArrayList<PersonalausgabenProjektbezogen>();
		addParentReference(personalausgabenZwFaehig);

		while (iter.hasNext()) {
			// Each copy is made with the PersonalausgabenProjektbezogen copy constructor, so later
			// edits to the eligible entries do not change the total entries. The raw cast is
			// needed because a wildcard-typed list does not accept add.
			PersonalausgabenProjektbezogen pp = iter.next();
			((ArrayList) personalausgabenZwFaehig).add(new PersonalausgabenProjektbezogen(pp));
		}
	}
	
	//Methoden, die die Liste aktualisieren
	public void removePersonalAusgabenGesamt(int index) {
		// The getter is used so the list is registered before ESFUtil changes it; the other remove
		// methods follow the same pattern.
		ESFUtil.remove(getPersonalausgabenGesamt(), index);
	}

	public void removePersonalAusgabenZwFaehig(int index) {
		ESFUtil.remove(getPersonalausgabenZwFaehig(), index);
	}

	public void removeReisekosten(int index) {
		ESFUtil.remove(getReisekosten(), index);
	}

	public void removeTagegeld(int index) {
		ESFUtil.remove(getTagegeld(), index);
	}

	public void removeUebernachtungskosten(int index) {
		ESFUtil.remove(getUebernachtungskosten(), index);
	}

	public <T extends PersonalausgabenProjektbezogen> int addPersonalAusgabenGesamt(T entry) {
		// Passes this container along with the entry and returns the int that ESFUtil.add yields.
		return ESFUtil.add(getPersonalausgabenGesamt(), entry, this);
	}

	public <T extends PersonalausgabenProjektbezogen> int addPersonalAusgabenZwFaehig(T entry) {
		return ESFUtil.add(getPersonalausgabenZwFaehig(), entry, this);
	}

	public <T extends Reisekosten> int addReisekosten(T entry) {
		return ESFUtil.add(getReisekosten(), entry, this);
	}

	public int addTagegeld(Kostenposten entry) {
		return ESFUtil.add(getTagegeld(), entry, this);
	}

	public int addUebernachtungskosten(Kostenposten entry) {
		return ESFUtil.add(getUebernachtungskosten(), entry, this);
	}
	
	// Getter-Methoden für einzelne Elemente
	public PersonalausgabenProjektbezogen getPersonalausgabenGesamt(int index) {
		// ESFUtil.get returns a wider type, so each indexed getter casts to the element type of
		// its list.
		return (PersonalausgabenProjektbezogen) ESFUtil.get(getPersonalausgabenGesamt(), index);
	}

	public PersonalausgabenProjektbezogen getPersonalausgabenZwFaehig(int index) {
		return (PersonalausgabenProjektbezogen) ESFUtil.get(getPersonalausgabenZwFaehig(), index);
	}
	
	public Reisekosten getReisekosten(int index) {
		return (Reisekosten) ESFUtil.get(getReisekosten(), index);
	}

	public Kostenposten getTagegeld(int index) {
		return (Kostenposten) ESFUtil.get(getTagegeld(), index);
	}

	public Kostenposten getUebernachtungskosten(int index) {
		return (Kostenposten) ESFUtil.get(getUebernachtungskosten(), index);
	}
	
	// UI-Methoden
	public ListModel uiGetPersonalAusgabenGesamtList() {
		// Builds a ListModel for display; the ESFUtil constant chosen per list selects how entries
		// are presented, and the two Kostenposten lists share guiKostenPostenZweck.
		return ESFUtil.get(getPersonalausgabenGesamt(), ESFUtil.guiPersonalAusgaben);
	}
	public ListModel uiGetPersonalAusgabenZwFaehigList() {
		return ESFUtil.get(getPersonalausgabenZwFaehig(), ESFUtil.guiPersonalAusgaben);
	}
	public ListModel uiGetReisekostenList() {
		return ESFUtil.get(getReisekosten(), ESFUtil.guiReisekostenVonNachStrecke);
	}
	public ListModel uiGetTagegeldList() {
		return ESFUtil.get(getTagegeld(), ESFUtil.guiKostenPostenZweck);
	}
	public ListModel uiGetUebernachtungskostenList() {
		return ESFUtil.get(getUebernachtungskosten(), ESFUtil.guiKostenPostenZweck);
	}

	/**
	 * Public and used by the copy constructor for both staff lists; it casts its argument, so a
	 * non-PersonalausgabenProjektbezogen element throws ClassCastException.
	 */
	public Object clonePersonalausgabenProjektbezogen(Object original) {
		return new PersonalausgabenProjektbezogen((PersonalausgabenProjektbezogen)original);
	}
}
