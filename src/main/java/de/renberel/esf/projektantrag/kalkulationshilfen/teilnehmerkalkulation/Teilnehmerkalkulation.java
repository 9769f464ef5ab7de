/*
 * Gathers the participant-related cost lists and totals them. These are maintenance allowances,
 * daily and away-from-home travel costs, away-from-home costs, childcare costs and one employers'
 * liability contribution. Both constructors fill these slots with this package's subtypes, and the
 * overridden getters cast to those subtypes. The away-from-home cost list is held in a field here
 * and is re-registered with addParentReference on each access or replacement. The totals loop over
 * the lists and split entries into itemised or flat-rate parts.
 */
package de.renberel.esf.projektantrag.kalkulationshilfen.teilnehmerkalkulation;

import com.obdelin.esf.projektantrag.ESFUtil;
import com.obdelin.esf.projektantrag.common.DataContainer;
import com.obdelin.esf.projektantrag.kalkulationshilfen.teilnehmerkalkulation.Berufsgenossenschaftsbeitrag;
import com.obdelin.util.container.ListModel;

import java.util.ArrayList;

public class Teilnehmerkalkulation extends com.obdelin.esf.projektantrag.kalkulationshilfen.teilnehmerkalkulation.Teilnehmerkalkulation{

	/**
	 * Kept here rather than in the base class. Every getter and setter calls addParentReference
	 * again, so entries added directly to the returned list still get linked.
	 */
	ArrayList<TeilnehmerAuswaertigeKosten> auswaertigeKosten;
	/**
	 * The default constructor creates empty lists and a new contribution object, so every total
	 * starts at 0.
	 */
	public Teilnehmerkalkulation() {
		setUnterhaltsgeld(new ArrayList<Unterhaltsgeld>());
		setBerufsgenossenschaftsbeitrag(new Berufsgenossenschaftsbeitrag());
		setFahrtkostenTag(new ArrayList<TeilnehmerReisekosten>());
		setFahrtkostenAuswaertigeBestandteile(new ArrayList<TeilnehmerReisekosten>());
		auswaertigeKosten = new ArrayList<TeilnehmerAuswaertigeKosten>();
		addParentReference(auswaertigeKosten);
		setKinderbetreuungskosten(new ArrayList<Kinderbetreuungskosten>());	
	}
	
	/**
	 * Deep copy: DataContainer.clone gets a creator for each list that calls the matching copy
	 * constructor, so the copy shares no entries with the original. A null original gives the same
	 * empty state as the default constructor.
	 */
	public Teilnehmerkalkulation(Teilnehmerkalkulation original) {
		if (null != original) {
			setUnterhaltsgeld(DataContainer.clone(original.getUnterhaltsgeld(),
					new DataContainer.Creator() {
						public Object clone(Object original) {
							return cloneUnterhaltsgeld(original);
						}
					}));
			setBerufsgenossenschaftsbeitrag(new Berufsgenossenschaftsbeitrag(original.getBerufsgenossenschaftsbeitrag()));

			setFahrtkostenTag(DataContainer.clone(original.getFahrtkostenTag(),
					new DataContainer.Creator() {
						public Object clone(Object original) {
							return cloneTeilnehmerReisekosten(original);
						}
					}));
			setFahrtkostenAuswaertigeBestandteile(DataContainer.clone(
					original.getFahrtkostenAuswaertigeBestandteile(),
					new DataContainer.Creator() {
						public Object clone(Object original) {
							return cloneTeilnehmerReisekosten(original);
						}
					}));
			// The setter registers the cloned list as a child, just as the default path does
			// explicitly.
			setAuswaertigeKosten(DataContainer.clone(original.getAuswaertigeKosten(),
					new DataContainer.Creator() {
						public Object clone(Object original) {
							return cloneTeilnehmerAuswaertigeKosten(original);
						}
					}));
			setKinderbetreuungskosten(DataContainer.clone(
					original.getKinderbetreuungskosten(), new DataContainer.Creator() {
						public Object clone(Object original) {
							return new Kinderbetreuungskosten(
									(Kinderbetreuungskosten) original);
						}
					}));
		} else {
			setUnterhaltsgeld(new ArrayList<Unterhaltsgeld>());
			setBerufsgenossenschaftsbeitrag(new Berufsgenossenschaftsbeitrag());
			setFahrtkostenTag(new ArrayList<TeilnehmerReisekosten>());
			setFahrtkostenAuswaertigeBestandteile(new ArrayList<TeilnehmerReisekosten>());
			auswaertigeKosten = new ArrayList<TeilnehmerAuswaertigeKosten>();
			addParentReference(auswaertigeKosten);
			setKinderbetreuungskosten(new ArrayList<Kinderbetreuungskosten>());	
		}
	}

	@Override
	public ArrayList<Unterhaltsgeld> getUnterhaltsgeld() {
		return (ArrayList<Unterhaltsgeld>) super.getUnterhaltsgeld();
	}

	/**
	 * Narrows the parameter to this package's type before calling the base add, which returns the
	 * int result.
	 */
	public int addUnterhaltsgeld(Unterhaltsgeld entry) {
		if (!(entry instanceof Unterhaltsgeld)) {
			throw new IllegalArgumentException(
					"Falscher Unterhaltsgeld-Typ. [expected="
							+ Unterhaltsgeld.class.getName() + ", actual="
							+ entry.getClass().getName() + "]");
		}
		return super.addUnterhaltsgeld(entry);
	}

	@Override
	public Unterhaltsgeld getUnterhaltsgeld(int index) {
		return (Unterhaltsgeld) super.getUnterhaltsgeld(index);
	}

	/**
	 * Used by the clone creators above; each casts its argument, so a list entry of another type
	 * throws ClassCastException.
	 */
	public Object cloneUnterhaltsgeld(Object original) {
		return new Unterhaltsgeld((Unterhaltsgeld) original);
	}

	public Object cloneTeilnehmerReisekosten(Object original) {
		return new TeilnehmerReisekosten((TeilnehmerReisekosten) original);
	}
	public Object cloneTeilnehmerAuswaertigeKosten(Object original) {
		return new TeilnehmerAuswaertigeKosten((TeilnehmerAuswaertigeKosten) original);
	}

	
	@Override
	public ArrayList<TeilnehmerReisekosten> getFahrtkostenTag() {
		return (ArrayList<TeilnehmerReisekosten>) super.getFahrtkostenTag();
	}

	@Override
	public ArrayList<TeilnehmerReisekosten> getFahrtkostenAuswaertigeBestandteile() {
		return (ArrayList<TeilnehmerReisekosten>) super
				.getFahrtkostenAuswaertigeBestandteile();
	}

	public int addFahrtkostenTag(TeilnehmerReisekosten entry) {
		if (!(entry instanceof TeilnehmerReisekosten)) {
			throw new IllegalArgumentException(
					"Falscher TeilnehmerReisekosten-Typ. [expected="
							+ TeilnehmerReisekosten.class.getName()
							+ ", actual=" + entry.getClass().getName() + "]");
		}
		return super.addFahrtkostenTag(entry);
	}

	public int addFahrtkostenAuswaertigeBestandteile(TeilnehmerReisekosten entry) {
		if (!(entry instanceof TeilnehmerReisekosten)) {
			throw new IllegalArgumentException(
					"Falscher TeilnehmerReisekosten-Typ. [expected="
							+ TeilnehmerReisekosten.class.getName()
							+ ", actual=" + entry.getClass().getName() + "]");
		}
		return super.addFahrtkostenAuswaertigeBestandteile(entry);
	}

	@Override
	public TeilnehmerReisekosten getFahrtkostenTag(int index) {
		return (TeilnehmerReisekosten) super.getFahrtkostenTag(index);
	}

	@Override
	public TeilnehmerReisekosten getFahrtkostenAuswaertigeBestandteile(
			int index) {
		return (TeilnehmerReisekosten) super
				.getFahrtkostenAuswaertigeBestandteile(index);
	}

	/**
	 * Registers the parent reference on every call before returning the live list. Changes made to
	 * the returned list change this object.
	 */
	public ArrayList<TeilnehmerAuswaertigeKosten> getAuswaertigeKosten() {
		addParentReference(auswaertigeKosten);
		return auswaertigeKosten;
	}

	public int addAuswaertigeKosten(
			TeilnehmerAuswaertigeKosten entry) {
		// Access, add and remove all go through getAuswaertigeKosten, so each operation
		// re-registers the parent reference first.
		return ESFUtil.add(getAuswaertigeKosten(), entry, this);
	}

	public TeilnehmerAuswaertigeKosten getAuswaertigeKosten(
			int index) {
		return (TeilnehmerAuswaertigeKosten) ESFUtil.get(getAuswaertigeKosten(), index);
	}

	public void removeAuswaertigeKosten(int index) {
		ESFUtil.remove(getAuswaertigeKosten(), index);
	}

	public void setAuswaertigeKosten(
			ArrayList<TeilnehmerAuswaertigeKosten> aAuswaertigeKosten) {
		this.auswaertigeKosten =  aAuswaertigeKosten;
		addParentReference(this.auswaertigeKosten);
	}

	/**
	 * Builds a UI list model from the away-from-home entries through ESFUtil.
	 */
	public ListModel uiGetAuswaertigeKostenList() {
		return ESFUtil.get(getAuswaertigeKosten(),
				ESFUtil.guiTeilnehmerReisekosten);
	}

	public double getAuswaertigeKostenGesamt() {
		double ret = 0;
		// Each entry's getKosten first resets its unit count to participants × days, so this sum
		// always reflects the current counts. An empty list gives 0.
		for (TeilnehmerAuswaertigeKosten tr : getAuswaertigeKosten()) {
			ret = calculator.sum(false, ret, tr.getKosten());
		}
		return ret;
	}

	public double getAuswaertigeKostenZwFaehig() {
		double ret = 0;
		for (TeilnehmerAuswaertigeKosten tr : getAuswaertigeKosten()) {
			ret = calculator.sum(false, ret, tr.getZwFaehig());
		}
		return ret;
	}
	public int addKinderbetreuungskosten(Kinderbetreuungskosten entry) {
		if(!(entry instanceof Kinderbetreuungskosten))
			throw new IllegalArgumentException("Falscher Kinderbetreuungskosten-Typ. [expected=" + Kinderbetreuungskosten.class.getName() + ", actual=" + entry.getClass().getName() + "]");
		return super.addKinderbetreuungskosten(entry);
	}

	@Override
	public Kinderbetreuungskosten getKinderbetreuungskosten(int index) {
		return (Kinderbetreuungskosten)super.getKinderbetreuungskosten(index);
	}

	@Override
	public ArrayList<Kinderbetreuungskosten> getKinderbetreuungskosten() {
		return (ArrayList<Kinderbetreuungskosten>)super.getKinderbetreuungskosten();
	}

	public double getFahrtkostenTagEinzelGesamt() {
		double ret = 0;
		// Because isEinzel and isPauschal are opposites, the itemised and flat-rate totals always
		// add up to the sum over the whole daily list. For example, entries of 10 (car) and 4 (not
		// car) give 4 itemised and 10 flat-rate.
		for (TeilnehmerReisekosten tr : getFahrtkostenTag()) {
			if (tr.isEinzel())
				ret = calculator.sum(false, ret, tr.getKosten());
		}
		return ret;
	}

	public double getFahrtkostenTagEinzelZwFaehig() {
		double ret = 0;
		for (TeilnehmerReisekosten tr : getFahrtkostenTag()) {
			if (tr.isEinzel())
				ret = calculator.sum(false, ret, tr.getZwFaehig());
		}
		return ret;
	}

	public double getFahrtkostenTagPauschalGesamt() {
		double ret = 0;
		for (TeilnehmerReisekosten tr : getFahrtkostenTag()) {
			if (tr.isPauschal())
				ret = calculator.sum(false, ret, tr.getKosten());
		}
		return ret;
	}

	public double getFahrtkostenTagPauschalZwFaehig() {
		double ret = 0;
		for (TeilnehmerReisekosten tr : getFahrtkostenTag()) {
			if (tr.isPauschal())
				ret = calculator.sum(false, ret, tr.getZwFaehig());
		}
		return ret;
	}

	public double getUnterhaltsgeldEinzelGesamt() {
		double ret = 0;
		// Filters by the entry's own isEinzel, which may or may not be the opposite of
		// isPauschale; the two totals are not assumed to cover every entry.
		for (Unterhaltsgeld uhg : getUnterhaltsgeld()) {
			if (uhg.isEinzel())
				ret = calculator.sum(false, ret, uhg.getUnterhaltsgeldGesamt());
		}
		return ret;
	}

	public double getUnterhaltsgeldPauschalGesamt() {
		double ret = 0;
		for (Unterhaltsgeld uhg : getUnterhaltsgeld()) {
			if (uhg.isPauschale())
				ret = calculator.sum(false, ret, uhg.getUnterhaltsgeldGesamt());
		}
		return ret;
	}

	@Deprecated
	public double getSvEinzelGesamt() {
		double ret = 0;
		for (Unterhaltsgeld uhg : getUnterhaltsgeld()) {
			if (uhg.isEinzel())
				ret = calculator.sum(false, ret, uhg.getSvGesamt());
		}
		return ret;
	}

	@Deprecated
	public double getSvPauschalGesamt() {
		double ret = 0;
		for (Unterhaltsgeld uhg : getUnterhaltsgeld()) {
			if (uhg.isPauschale())
				ret = calculator.sum(false, ret, uhg.getSvGesamt());
		}
		return ret;
	}

	@Override
	@Deprecated
	public double getUnterhaltsgeldGesamt() {
		// Returns 0 whatever the entries hold. The amounts come from the split Einzel and Pauschal
		// totals instead.
		return 0;
	}

	public double getUnterhaltsgeldPauschalZwFaehig() {
		double ret = 0;
		for (Unterhaltsgeld uhg : getUnterhaltsgeld()) {
			if (uhg.isPauschale())
				ret = calculator.sum(false, ret, uhg.getUnterhaltsgeldZwFaehig());
		}
		return ret;
	}

	public double getUnterhaltsgeldEinzelZwFaehig() {
		double ret = 0;
		for (Unterhaltsgeld uhg : getUnterhaltsgeld()) {
			if (uhg.isEinzel())
				ret = calculator.sum(false, ret, uhg.getUnterhaltsgeldZwFaehig());
		}
		return ret;
	}

	@Override
	@Deprecated
	public double getFahrtkostenTagGesamt() {
		// Like the overall maintenance-allowance total, these daily travel totals always give 0;
		// the figures come from the Einzel and Pauschal methods.
		return 0;
	}
	
	@Override
	@Deprecated
	public double getFahrtkostenTagZwFaehig() {
		return 0;
	}
		
	@Override
	public double getSvBeitraegeTN() {
		// Participants' social-insurance contributions are taken entirely from the employers'
		// liability contribution object that the constructors create.
		return berufsgenossenschaftsbeitrag.getKosten();
	}
	
}
