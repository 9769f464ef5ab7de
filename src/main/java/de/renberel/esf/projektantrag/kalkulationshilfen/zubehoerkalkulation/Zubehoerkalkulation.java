/*
 * Extends the base accessory calculation: the lehrgang and abschreibung lists are narrowed to this
 * package's LehrgangExtern and Abschreibung subtypes, and a separate efreBestandteileFZR1420 list
 * of Abschreibung entries is added, with totals and index access. Both constructors build every
 * list, either empty or as element-wise copies, and register each one through addParentReference.
 * The getters and add methods cast to or check for these subtypes, so the lists must hold only
 * them. The EFRE list shown in the UI is redirected to the FZR1420 list.
 */
package de.renberel.esf.projektantrag.kalkulationshilfen.zubehoerkalkulation;

import com.obdelin.esf.projektantrag.ESFUtil;
import com.obdelin.esf.projektantrag.common.DataContainer;
import com.obdelin.esf.projektantrag.kalkulationshilfen.Kostenposten;
import com.obdelin.esf.projektantrag.kalkulationshilfen.zubehoerkalkulation.MieteLeasingGegenstand;
import com.obdelin.esf.projektantrag.kalkulationshilfen.zubehoerkalkulation.Raummiete;
import com.obdelin.util.container.ListModel;

import java.util.ArrayList;

public class Zubehoerkalkulation extends com.obdelin.esf.projektantrag.kalkulationshilfen.zubehoerkalkulation.Zubehoerkalkulation
{
	/**
	 * Depreciation-style entries for the FZR1420 EFRE share; both constructors give it a non-null
	 * list, and it is registered with this object like the inherited lists.
	 */
	protected java.util.ArrayList<Abschreibung> efreBestandteileFZR1420;
	
	
	/**
	 * Creates an empty list for every inherited list field and for the FZR1420 list, and calls
	 * addParentReference on each one right away, so no list starts out null or unregistered.
	 */
	public Zubehoerkalkulation()
	{
		lehrgang = new ArrayList<LehrgangExtern>();
		addParentReference(lehrgang);
		
		verbrauchsmaterial = new ArrayList<Kostenposten>();
		addParentReference(verbrauchsmaterial);
		
		miete = new ArrayList<>();
		addParentReference(miete);
		
		leasing = new ArrayList<MieteLeasingGegenstand>();
		addParentReference(leasing);
		
		abschreibung = new ArrayList<Abschreibung>();
		addParentReference(abschreibung);
		
		lizenz = new ArrayList<Kostenposten>();
		addParentReference(lizenz);
		
		versicherung = new ArrayList<Kostenposten>();
		addParentReference(versicherung);
		
		teilnehmergewinnung = new ArrayList<Kostenposten>();
		addParentReference(teilnehmergewinnung);
		
		unterweisungTheorieMiete = new ArrayList<>();
		addParentReference(unterweisungTheorieMiete);

		sonstiges = new ArrayList<Kostenposten>();
		addParentReference(sonstiges);
		
		unterweisungPraxisMiete = new ArrayList<>();
		addParentReference(unterweisungPraxisMiete);
		
		sonstigeRaummieten = new ArrayList<>();
		addParentReference(sonstigeRaummieten);
		
		verkehrsflaechenmiete = new ArrayList<>();
		addParentReference(verkehrsflaechenmiete);
		
		efreBestandteile = new ArrayList<Kostenposten>();
		addParentReference(efreBestandteile);

		efreBestandteileFZR1420 = new ArrayList<Abschreibung>();
		addParentReference(efreBestandteileFZR1420);
	}
	
	
	/**
	 * Each list is deep-copied through DataContainer.clone, whose Creator copy-constructs every
	 * element; the setters then store and register the new list, so the copy shares no element
	 * objects with the original.
	 */
	public Zubehoerkalkulation(Zubehoerkalkulation original)
	{
		if (null != original)
		{
			// Goes through cloneLehrgangExtern so the copied elements are LehrgangExtern
			// instances, which the casts in getLehrgang rely on.
			setLehrgang(DataContainer.clone(original.getLehrgang(), new DataContainer.Creator()
			{
				@Override
				public Object clone(Object original)
				{
					return cloneLehrgangExtern(original);
				}
			}));

			setVerbrauchsmaterial(DataContainer.clone(original.getVerbrauchsmaterial(), new DataContainer.Creator()
			{
				@Override
				public Object clone(Object original)
				{
					return new Kostenposten((Kostenposten)original);
				}
			}));
			
			setMiete(DataContainer.clone(original.getMiete(), new DataContainer.Creator()
			{
				@Override
				public Object clone(Object original)
				{
					return new MieteLeasingGegenstand((MieteLeasingGegenstand)original);
				}
			}));
			
			setLeasing(DataContainer.clone(original.getLeasing(), new DataContainer.Creator()
			{
				@Override
				public Object clone(Object original)
				{
					return new MieteLeasingGegenstand((MieteLeasingGegenstand)original);
				}
			}));
			
			// Uses the overridable cloneAbschreibung so the copies are this package's Abschreibung
			// subtype.
			setAbschreibung(DataContainer.clone(original.getAbschreibung(), new DataContainer.Creator()
			{
				@Override
				public Object clone(Object original)
				{
					return cloneAbschreibung(original);
				}
			}));
			
			setLizenz(DataContainer.clone(original.getLizenz(), new DataContainer.Creator()
			{
				@Override
				public Object clone(Object original)
				{
					return new Kostenposten((Kostenposten)original);
				}
			}));
			
			setVersicherung(DataContainer.clone(original.getVersicherung(), new DataContainer.Creator()
			{
				@Override
				public Object clone(Object original)
				{
					return new Kostenposten((Kostenposten)original);
				}
			}));
			
			setTeilnehmergewinnung(DataContainer.clone(original.getTeilnehmergewinnung(), new DataContainer.Creator()
			{
				@Override
				public Object clone(Object original)
				{
					return new Kostenposten((Kostenposten)original);
				}
			}));
			
			setUnterweisungTheorieMiete(DataContainer.clone(original.getUnterweisungTheorieMiete(), new DataContainer.Creator()
			{
				@Override
				public Object clone(Object original)
				{
					return new Raummiete((Raummiete)original);
				}
			}));

			setSonstiges(DataContainer.clone(original.getSonstiges(), new DataContainer.Creator()
			{
				@Override
				public Object clone(Object original)
				{
					return new Kostenposten((Kostenposten)original);
				}
			}));
			
			setUnterweisungPraxisMiete(DataContainer.clone(original.getUnterweisungPraxisMiete(), new DataContainer.Creator()
			{
				@Override
				public Object clone(Object original)
				{
					return new Raummiete((Raummiete)original);
				}
			}));
			
			setSonstigeRaummieten(DataContainer.clone(original.getSonstigeRaummieten(), new DataContainer.Creator()
			{
				@Override
				public Object clone(Object original)
				{
					return new Raummiete((Raummiete)original);
				}
			}));
			
			setVerkehrsflaechenmiete(DataContainer.clone(original.getVerkehrsflaechenmiete(), new DataContainer.Creator()
			{
				@Override
				public Object clone(Object original)
				{
					return new Raummiete((Raummiete)original);
				}
			}));
			
			setEfreBestandteile(DataContainer.clone(original.getEfreBestandteile(), new DataContainer.Creator()
			{
				@Override
				public Object clone(Object original)
				{
					return new Kostenposten((Kostenposten)original);
				}
			}));

			setEfreBestandteileFZR1420(DataContainer.clone(original.getEfreBestandteileFZR1420(), new DataContainer.Creator()
			{
				@Override
				public Object clone(Object original)
				{
					return new Abschreibung((Abschreibung)original);
				}
			}));
		}
		else {
			// A null original gives the same result as the default constructor: empty, registered
			// lists.
			lehrgang = new ArrayList<LehrgangExtern>();
			addParentReference(lehrgang);

			verbrauchsmaterial = new ArrayList<Kostenposten>();
			addParentReference(verbrauchsmaterial);

			miete = new ArrayList<>();
			addParentReference(miete);

			leasing = new ArrayList<MieteLeasingGegenstand>();
			addParentReference(leasing);

			abschreibung = new ArrayList<Abschreibung>();
			addParentReference(abschreibung);

			lizenz = new ArrayList<Kostenposten>();
			addParentReference(lizenz);

			versicherung = new ArrayList<Kostenposten>();
			addParentReference(versicherung);

			teilnehmergewinnung = new ArrayList<Kostenposten>();
			addParentReference(teilnehmergewinnung);

			unterweisungTheorieMiete = new ArrayList<>();
			addParentReference(unterweisungTheorieMiete);

			sonstiges = new ArrayList<Kostenposten>();
			addParentReference(sonstiges);

			unterweisungPraxisMiete = new ArrayList<>();
			addParentReference(unterweisungPraxisMiete);

			sonstigeRaummieten = new ArrayList<>();
			addParentReference(sonstigeRaummieten);

			verkehrsflaechenmiete = new ArrayList<>();
			addParentReference(verkehrsflaechenmiete);

			efreBestandteile = new ArrayList<Kostenposten>();
			addParentReference(efreBestandteile);

			efreBestandteileFZR1420 = new ArrayList<Abschreibung>();
			addParentReference(efreBestandteileFZR1420);
		}
	}

	
	@Override
	public ArrayList<Abschreibung> getAbschreibung()
	{
		// Narrows the inherited return type; the cast holds because every path shown stores an
		// ArrayList in this field.
		return (ArrayList<Abschreibung>)super.getAbschreibung();
	}


	@Override
	public ArrayList<LehrgangExtern> getLehrgang() {
		return (ArrayList<LehrgangExtern>)super.getLehrgang();
	}

	@Override
	public Abschreibung getAbschreibung(int index)
	{
		return (Abschreibung)super.getAbschreibung(index);
	}

	
	@Override
	public LehrgangExtern getLehrgang(int index) {
		return (LehrgangExtern)super.getLehrgang(index);
	}

	
	@Override
	public <T extends com.obdelin.esf.projektantrag.kalkulationshilfen.zubehoerkalkulation.Abschreibung> int addAbschreibung(T entry)
	{
		// The inherited signature accepts any base Abschreibung; other subtypes are rejected here
		// so that the casts in getAbschreibung(int) cannot fail. A null entry fails instanceof and
		// then throws NullPointerException while the message is built.
		if (!(entry instanceof Abschreibung))
			throw new IllegalArgumentException("Falscher Abschreibung-Typ. [expected=" + Abschreibung.class.getName() +
												", actual=" + entry.getClass().getName() + "]");

		return super.addAbschreibung((Abschreibung)entry);
	}

	
	@Override
	public <T extends com.obdelin.esf.projektantrag.kalkulationshilfen.zubehoerkalkulation.LehrgangExtern> int addLehrgang(T entry) {
		// Same guard for lehrgang: only LehrgangExtern may enter, so getLehrgang(int) can cast
		// safely.
		if (!(entry instanceof LehrgangExtern))
			throw new IllegalArgumentException("Falscher LehrgangExtern-Typ. [expected=" + LehrgangExtern.class.getName() +
												", actual=" + entry.getClass().getName() + "]");

		return super.addLehrgang((LehrgangExtern)entry);
	}

	
	/**
	 * Copy hook used by the copy constructor; a non-local original throws ClassCastException.
	 */
	@Override
	public Object cloneAbschreibung(Object original)
	{
		return new Abschreibung((Abschreibung)original);
	}
	
	
	public Object cloneLehrgangExtern(Object original)
	{
		return new LehrgangExtern((LehrgangExtern)original);
	}
	
	
	/**
	 * Registers the list again on every call, so a list assigned straight to the field is still
	 * attached before callers use it.
	 */
	public ArrayList<Abschreibung> getEfreBestandteileFZR1420()
	{
		addParentReference(efreBestandteileFZR1420);
		return efreBestandteileFZR1420;
	}
	
	
	public void setEfreBestandteileFZR1420(ArrayList<Abschreibung> efreBestandteileFZR1420)
	{
		this.efreBestandteileFZR1420 = efreBestandteileFZR1420;
		addParentReference(this.efreBestandteileFZR1420);
	}
	
	
	/**
	 * Folds getAbschreibungsbetrag of every entry into a running total with calculator.sum; an
	 * empty list returns 0.
	 */
	public double getEfreBestandteileFZR1420Gesamt()
	{
		double ret = 0;
	
		for(Abschreibung abschreibung : getEfreBestandteileFZR1420())
		{
			ret = calculator.sum(false, ret, abschreibung.getAbschreibungsbetrag());
		}

		return ret;
	}
	
	
	/**
	 * Same fold as the total above, but over getZwFaehig; for example, entries of 100 and 50
	 * return what calculator.sum gives for 0, 100 and then 50.
	 */
	public double getEfreBestandteileFZR1420GesamtZwFaehig()
	{
		double ret = 0.0;

		for(Abschreibung abschreibung : getEfreBestandteileFZR1420())
		{
			ret = calculator.sum(false, ret, abschreibung.getZwFaehig());
		}

		return ret;
	}

	
	/**
	 * Returns the int that ESFUtil.add reports for the entry and passes this object as the owner.
	 */
	public int addEfreBestandteilFZR1420(Abschreibung entry)
	{
		return ESFUtil.add(getEfreBestandteileFZR1420(), entry, this);
	}
	
	
	public Abschreibung getEfreBestandteilFZR1420(int index)
	{
		return (Abschreibung)ESFUtil.get(getEfreBestandteileFZR1420(), index);
	}
	
	
	public void removeEfreBestandteilFZR1420(int index)
	{
		ESFUtil.remove(getEfreBestandteileFZR1420(), index);
	}
	
	
	/**
	 * Overrides the inherited EFRE list model so the UI shows the FZR1420 entries, rendered with
	 * ESFUtil.guiAbschreibung.
	 */
	@Override
	public ListModel uiGetEfreBestandteileList()
	{
		return ESFUtil.get(getEfreBestandteileFZR1420(), ESFUtil.guiAbschreibung);
	}
}
