/*
 * Keeps the cost items of an accessory calculation in fourteen separate lists and derives
 * per-category and combined totals from them. Each list is created or copied in a constructor and
 * passed to addParentReference, and every list getter and setter repeats that call before handing
 * out or after storing a list. Most ...Gesamt methods walk one list through its getter and fold
 * one amount per item into a running value with calculator.sum, while the ...ZwFaehig variants
 * fold a second per-item amount; a few methods then combine these category totals. The add,
 * indexed get, remove and uiGet...List methods hand list editing and UI list models over to
 * ESFUtil.
 */
package com.obdelin.esf.projektantrag.kalkulationshilfen.zubehoerkalkulation;

import com.obdelin.esf.projektantrag.DoubleRefObject;
import com.obdelin.esf.projektantrag.ESFUtil;
import com.obdelin.esf.projektantrag.common.DataContainer;
import com.obdelin.esf.projektantrag.kalkulationshilfen.Kostenposten;
import com.obdelin.util.container.ListModel;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Neither addParentReference nor the calculator field used by every total is declared in this
 * class, so both come from DoubleRefObject or one of its supertypes.
 */
public class Zubehoerkalkulation extends DoubleRefObject
{
    /**
     * Read as Kostenposten, but the copy constructor and the participant, hour and
     * Eigenbeteiligung totals cast each entry to LehrgangExtern, so only LehrgangExtern entries
     * may be stored here.
     */
    protected ArrayList<? extends Kostenposten> lehrgang;
    protected ArrayList<Kostenposten> verbrauchsmaterial;
    /**
     * The only list whose element type is MieteLeasingGegenstand;
     * getAnrechenbarNutzungsdauerProjektGesamt and getLeasingGesamtZwFaehig read members only that
     * type has.
     */
    protected ArrayList<MieteLeasingGegenstand> leasing;
    /**
     * Declared with Kostenposten elements, yet the copy constructor and getMieteGesamt cast each
     * entry to MieteLeasingGegenstand, and addMiete only accepts that type.
     */
    protected ArrayList<Kostenposten> miete;
    /**
     * Elements are copied through cloneAbschreibung, so the runtime type of copied entries depends
     * on that method rather than on this declaration.
     */
    protected ArrayList<? extends Abschreibung> abschreibung;
    protected ArrayList<Kostenposten> lizenz;
    protected ArrayList<Kostenposten> versicherung;
    protected ArrayList<Kostenposten> teilnehmergewinnung;
    /**
     * This list and the other three room lists below are declared with Kostenposten elements, but
     * they are copied and read back by index as Raummiete, so entries must be Raummiete.
     */
    protected ArrayList<Kostenposten> unterweisungTheorieMiete;
    protected ArrayList<Kostenposten> sonstiges;
    protected ArrayList<Kostenposten> unterweisungPraxisMiete;
    protected ArrayList<Kostenposten> sonstigeRaummieten;
    protected ArrayList<Kostenposten> verkehrsflaechenmiete;
    protected ArrayList<Kostenposten> efreBestandteile;

    /**
     * Every list is created and then registered at once, so no getter, total or add method ever
     * finds a null field on a new object; a new category must be added here, in the null branch of
     * the copy constructor and in the copying branch.
     */
    public Zubehoerkalkulation()
    {
        this.lehrgang = new ArrayList<>();
        addParentReference(this.lehrgang);

        this.verbrauchsmaterial = new ArrayList<>();
        addParentReference(this.verbrauchsmaterial);

        this.miete = new ArrayList<>();
        addParentReference(this.miete);

        this.leasing = new ArrayList<>();
        addParentReference(this.leasing);

        this.abschreibung = new ArrayList<>();
        addParentReference(this.abschreibung);

        this.lizenz = new ArrayList<>();
        addParentReference(this.lizenz);

        this.versicherung = new ArrayList<>();
        addParentReference(this.versicherung);

        this.teilnehmergewinnung = new ArrayList<>();
        addParentReference(this.teilnehmergewinnung);

        this.unterweisungTheorieMiete = new ArrayList<>();
        addParentReference(this.unterweisungTheorieMiete);

        this.sonstiges = new ArrayList<>();
        addParentReference(this.sonstiges);

        this.unterweisungPraxisMiete = new ArrayList<>();
        addParentReference(this.unterweisungPraxisMiete);

        this.sonstigeRaummieten = new ArrayList<>();
        addParentReference(this.sonstigeRaummieten);

        this.verkehrsflaechenmiete = new ArrayList<>();
        addParentReference(this.verkehrsflaechenmiete);

        this.efreBestandteile = new ArrayList<>();
        addParentReference(this.efreBestandteile);
    }

    /**
     * Builds a copy in which each list is passed through DataContainer.clone with a Creator that
     * makes a new element from each original element through a copy constructor; the setters then
     * store and register the resulting lists.
     */
    public Zubehoerkalkulation(final Zubehoerkalkulation original)
    {
        if (null != original) {
            // The cast to LehrgangExtern throws ClassCastException if the original holds any other
            // Kostenposten in this list.
            this.setLehrgang(DataContainer.clone(original.getLehrgang(), new DataContainer.Creator()
            {
                @Override
                public Object clone(Object original)
                {
                    return new LehrgangExtern((LehrgangExtern) original);
                }
            }));

            this.setVerbrauchsmaterial(DataContainer.clone(original.getVerbrauchsmaterial(), new DataContainer.Creator()
            {
                @Override
                public Object clone(Object original)
                {
                    return new Kostenposten((Kostenposten) original);
                }
            }));

            // Copied as MieteLeasingGegenstand even though the field is declared with Kostenposten
            // elements, matching the cast in getMieteGesamt.
            this.setMiete(DataContainer.clone(original.getMiete(), new DataContainer.Creator()
            {
                @Override
                public Object clone(Object original)
                {
                    return new MieteLeasingGegenstand((MieteLeasingGegenstand) original);
                }
            }));

            // Leasing and Miete entries share the MieteLeasingGegenstand copy constructor.
            this.setLeasing(DataContainer.clone(original.getLeasing(), new DataContainer.Creator()
            {
                @Override
                public Object clone(Object original)
                {
                    return new MieteLeasingGegenstand((MieteLeasingGegenstand) original);
                }
            }));

            // Goes through Zubehoerkalkulation.this.cloneAbschreibung, so the call dispatches to
            // any subclass override and a subclass can copy its own Abschreibung type; such an
            // override runs before the subclass's own constructor body has run.
            this.setAbschreibung(DataContainer.clone(original.getAbschreibung(), new DataContainer.Creator()
            {
                @Override
                public Object clone(Object original)
                {
                    return Zubehoerkalkulation.this.cloneAbschreibung(original);
                }
            }));

            this.setLizenz(DataContainer.clone(original.getLizenz(), new DataContainer.Creator()
            {
                @Override
                public Object clone(Object original)
                {
                    return new Kostenposten((Kostenposten) original);
                }
            }));

            this.setVersicherung(DataContainer.clone(original.getVersicherung(), new DataContainer.Creator()
            {
                @Override
                public Object clone(Object original)
                {
                    return new Kostenposten((Kostenposten) original);
                }
            }));

            this.setTeilnehmergewinnung(DataContainer.clone(original.getTeilnehmergewinnung(), new DataContainer.Creator()
            {
                @Override
                public Object clone(Object original)
                {
                    return new Kostenposten((Kostenposten) original);
                }
            }));

            // This and the three following room lists are copied as Raummiete, so each entry of
            // the original must be a Raummiete.
            this.setUnterweisungTheorieMiete(DataContainer.clone(original.getUnterweisungTheorieMiete(), new DataContainer.Creator()
            {
                @Override
                public Object clone(Object original)
                {
                    return new Raummiete((Raummiete) original);
                }
            }));

            this.setSonstiges(DataContainer.clone(original.getSonstiges(), new DataContainer.Creator()
            {
                @Override
                public Object clone(Object original)
                {
                    return new Kostenposten((Kostenposten) original);
                }
            }));

            this.setUnterweisungPraxisMiete(DataContainer.clone(original.getUnterweisungPraxisMiete(), new DataContainer.Creator()
            {
                @Override
                public Object clone(Object original)
                {
                    return new Raummiete((Raummiete) original);
                }
            }));

            this.setSonstigeRaummieten(DataContainer.clone(original.getSonstigeRaummieten(), new DataContainer.Creator()
            {
                @Override
                public Object clone(Object original)
                {
                    return new Raummiete((Raummiete) original);
                }
            }));

            this.setVerkehrsflaechenmiete(DataContainer.clone(original.getVerkehrsflaechenmiete(), new DataContainer.Creator()
            {
                @Override
                public Object clone(Object original)
                {
                    return new Raummiete((Raummiete) original);
                }
            }));

            // All other plain Kostenposten lists (Verbrauchsmaterial, Lizenz, Versicherung,
            // Teilnehmergewinnung, Sonstiges and this one) are copied with the Kostenposten copy
            // constructor.
            this.setEfreBestandteile(DataContainer.clone(original.getEfreBestandteile(), new DataContainer.Creator()
            {
                @Override
                public Object clone(Object original)
                {
                    return new Kostenposten((Kostenposten) original);
                }
            }));
        } else {
            // A null original yields the same empty, registered lists as the default constructor,
            // so the copy constructor can take a missing source without throwing.
            this.lehrgang = new ArrayList<>();
            addParentReference(this.lehrgang);

            this.verbrauchsmaterial = new ArrayList<>();
            addParentReference(this.verbrauchsmaterial);

            this.miete = new ArrayList<>();
            addParentReference(this.miete);

            this.leasing = new ArrayList<>();
            addParentReference(this.leasing);

            this.abschreibung = new ArrayList<>();
            addParentReference(this.abschreibung);

            this.lizenz = new ArrayList<>();
            addParentReference(this.lizenz);

            this.versicherung = new ArrayList<>();
            addParentReference(this.versicherung);

            this.teilnehmergewinnung = new ArrayList<>();
            addParentReference(this.teilnehmergewinnung);

            this.unterweisungTheorieMiete = new ArrayList<>();
            addParentReference(this.unterweisungTheorieMiete);

            this.sonstiges = new ArrayList<>();
            addParentReference(this.sonstiges);

            this.unterweisungPraxisMiete = new ArrayList<>();
            addParentReference(this.unterweisungPraxisMiete);

            this.sonstigeRaummieten = new ArrayList<>();
            addParentReference(this.sonstigeRaummieten);

            this.verkehrsflaechenmiete = new ArrayList<>();
            addParentReference(this.verkehrsflaechenmiete);

            this.efreBestandteile = new ArrayList<>();
            addParentReference(this.efreBestandteile);
        }
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller change this object; the
     * registration is repeated on each access, and every total and add method reads through these
     * getters.
     */
    public ArrayList<? extends Kostenposten> getLehrgang()
    {
        addParentReference(this.lehrgang);
        return this.lehrgang;
    }

    /**
     * The raw parameter type lets any list in without a compile-time element check; a mismatched
     * element only shows up as ClassCastException in a later cast, and a null list makes every
     * method that iterates it throw NullPointerException.
     */
    public void setLehrgang(ArrayList aLehrgang)
    {
        // The caller's list object itself is stored, so the caller and this object share it
        // afterwards.
        this.lehrgang = aLehrgang;
        addParentReference(this.lehrgang);
    }

    public ArrayList<Kostenposten> getVerbrauchsmaterial()
    {
        addParentReference(this.verbrauchsmaterial);
        return this.verbrauchsmaterial;
    }

    public void setVerbrauchsmaterial(ArrayList aVerbrauchsmaterial)
    {
        this.verbrauchsmaterial = aVerbrauchsmaterial;
        addParentReference(this.verbrauchsmaterial);
    }

    public ArrayList<Kostenposten> getMiete()
    {
        addParentReference(this.miete);
        return this.miete;
    }

    /**
     * Leasing's setter comes before its getter, unlike the other pairs; the behaviour is the same
     * store-then-register step.
     */
    public void setLeasing(ArrayList aLeasing)
    {
        this.leasing = aLeasing;
        addParentReference(this.leasing);
    }

    public ArrayList<MieteLeasingGegenstand> getLeasing()
    {
        addParentReference(this.leasing);
        return this.leasing;
    }

    public void setMiete(ArrayList aMiete)
    {
        this.miete = aMiete;
        addParentReference(this.miete);
    }

    public ArrayList<? extends Abschreibung> getAbschreibung()
    {
        addParentReference(this.abschreibung);
        return this.abschreibung;
    }

    /**
     * The type bound keeps the stored list's elements Abschreibung or a subtype, unlike the
     * raw-typed setters.
     */
    public <T extends Abschreibung> void setAbschreibung(ArrayList<T> aAbschreibung)
    {
        this.abschreibung = aAbschreibung;
        addParentReference(this.abschreibung);
    }

    public ArrayList<Kostenposten> getLizenz()
    {
        addParentReference(this.lizenz);
        return this.lizenz;
    }

    public void setLizenz(ArrayList aLizenz)
    {
        this.lizenz = aLizenz;
        addParentReference(this.lizenz);
    }

    public ArrayList<Kostenposten> getVersicherung()
    {
        addParentReference(this.versicherung);
        return this.versicherung;
    }

    public void setVersicherung(ArrayList aVersicherung)
    {
        this.versicherung = aVersicherung;
        addParentReference(this.versicherung);
    }

    public ArrayList<Kostenposten> getTeilnehmergewinnung()
    {
        addParentReference(this.teilnehmergewinnung);
        return this.teilnehmergewinnung;
    }

    public void setTeilnehmergewinnung(ArrayList aTeilnehmergewinnung)
    {
        this.teilnehmergewinnung = aTeilnehmergewinnung;
        addParentReference(this.teilnehmergewinnung);
    }

    public ArrayList<Kostenposten> getUnterweisungTheorieMiete()
    {
        addParentReference(this.unterweisungTheorieMiete);
        return this.unterweisungTheorieMiete;
    }

    public void setUnterweisungTheorieMiete(ArrayList aUnterweisungTheorieMiete)
    {
        this.unterweisungTheorieMiete = aUnterweisungTheorieMiete;
        addParentReference(this.unterweisungTheorieMiete);
    }

    public ArrayList<Kostenposten> getSonstiges()
    {
        addParentReference(this.sonstiges);
        return this.sonstiges;
    }

    public void setSonstiges(ArrayList aSonstiges)
    {
        this.sonstiges = aSonstiges;
        addParentReference(this.sonstiges);
    }

    public ArrayList<Kostenposten> getUnterweisungPraxisMiete()
    {
        addParentReference(this.unterweisungPraxisMiete);
        return this.unterweisungPraxisMiete;
    }

    public void setUnterweisungPraxisMiete(ArrayList aUnterweisungPraxisMiete)
    {
        this.unterweisungPraxisMiete = aUnterweisungPraxisMiete;
        addParentReference(this.unterweisungPraxisMiete);
    }

    public ArrayList<Kostenposten> getSonstigeRaummieten()
    {
        addParentReference(this.sonstigeRaummieten);
        return this.sonstigeRaummieten;
    }

    public void setSonstigeRaummieten(ArrayList aSonstigeRaummieten)
    {
        this.sonstigeRaummieten = aSonstigeRaummieten;
        addParentReference(this.sonstigeRaummieten);
    }

    public ArrayList<Kostenposten> getVerkehrsflaechenmiete()
    {
        addParentReference(this.verkehrsflaechenmiete);
        return this.verkehrsflaechenmiete;
    }

    public void setVerkehrsflaechenmiete(ArrayList aVerkehrsflaechenmiete)
    {
        this.verkehrsflaechenmiete = aVerkehrsflaechenmiete;
        addParentReference(this.verkehrsflaechenmiete);
    }

    public ArrayList<Kostenposten> getEfreBestandteile()
    {
        addParentReference(this.efreBestandteile);
        return this.efreBestandteile;
    }

    public void setEfreBestandteile(ArrayList aEfreBestandteile)
    {
        this.efreBestandteile = aEfreBestandteile;
        addParentReference(this.efreBestandteile);
    }

    /**
     * Starts at 0.0 and folds each Abschreibungsbetrag in list order; with an empty list the loop
     * does not run and 0.0 is returned.
     */
    public double getAbschreibungGesamt()
    {
        double ret = 0.0;
        for (Abschreibung dieAbschreibung : getAbschreibung()) {
            ret = calculator.sum(false, ret, dieAbschreibung.getAbschreibungsbetrag());
        }
        return ret;
    }

    /**
     * Same walk as getAbschreibungGesamt but over the getZwFaehig value of each entry.
     */
    public double getAbschreibungGesamtZwFaehig()
    {
        double ret = 0.0;
        for (Abschreibung dieAbschreibung : getAbschreibung()) {
            ret = calculator.sum(false, ret, dieAbschreibung.getZwFaehig());
        }
        return ret;
    }

    /**
     * Only the Leasing list is read; Miete entries do not contribute even though they share the
     * MieteLeasingGegenstand type.
     */
    public double getAnrechenbarNutzungsdauerProjektGesamt()
    {
        double ret = 0.0;
        Iterator iter = getLeasing().iterator();
        while (iter.hasNext()) {
            ret = calculator.sum(false, ret, ((MieteLeasingGegenstand) iter.next()).getAnrechenbarNutzungsdauerProjekt());
        }
        return ret;
    }

    /**
     * The two totals are first added with plain double addition and the single sum is then passed
     * to calculator.sum with the false flag.
     */
    public double getMieteLeasingGesamt()
    {
        return calculator.sum(false, getMieteGesamt() + getLeasingGesamt());
    }

    /**
     * Each Miete entry is cast to MieteLeasingGegenstand before getKosten is read, so a plain
     * Kostenposten in the list throws ClassCastException here.
     */
    public double getMieteGesamt()
    {
        double ret = 0.0;
        Iterator iter = getMiete().iterator();
        while (iter.hasNext()) {
            ret = calculator.sum(false, ret, ((MieteLeasingGegenstand) iter.next()).getKosten());
        }
        return ret;
    }

    /**
     * Same fold as getMieteGesamt over the Leasing list, whose declared type makes the cast always
     * succeed.
     */
    public double getLeasingGesamt()
    {
        double ret = 0.0;
        Iterator iter = getLeasing().iterator();
        while (iter.hasNext()) {
            ret = calculator.sum(false, ret, ((MieteLeasingGegenstand) iter.next()).getKosten());
        }
        return ret;
    }

    /**
     * Combines the two ZwFaehig totals with plain double addition and no final calculator.sum
     * call, unlike getMieteLeasingGesamt.
     */
    public double getMieteLeasingGesamtZwFaehig()
    {
        return getMieteGesamtZwFaehig() + getLeasingGesamtZwFaehig();
    }

    /**
     * Reads getZwFaehig through the Kostenposten type, so no cast is needed here.
     */
    public double getMieteGesamtZwFaehig()
    {
        double ret = 0.0;
        Iterator<Kostenposten> iter = getMiete().iterator();
        while (iter.hasNext()) {
            ret = calculator.sum(false, ret, iter.next().getZwFaehig());
        }
        return ret;
    }

    /**
     * Folds getZwKosten of each Leasing entry, not getZwFaehig as the Miete counterpart does.
     */
    public double getLeasingGesamtZwFaehig()
    {
        double ret = 0.0;
        Iterator<MieteLeasingGegenstand> iter = getLeasing().iterator();
        while (iter.hasNext()) {
            ret = calculator.sum(false, ret, iter.next().getZwKosten());
        }
        return ret;
    }

    /**
     * Only entries whose getTyp() returns 1 contribute; for entries with typ 1, 2 and 1 holding
     * 10, 5 and 4 units, only 10 and 4 are passed to calculator.sum and the 5 is skipped.
     */
    public double getAnzahlTeilnehmerGesamt()
    {
        double ret = 0.0;
        Iterator iter = getLehrgang().iterator();
        while (iter.hasNext()) {
            LehrgangExtern lx = (LehrgangExtern) iter.next();
            if (lx.getTyp() == 1) {
                ret = calculator.sum(false, ret, lx.getAnzahlEinheiten());
            }
        }
        return ret;
    }

    /**
     * Uses the same typ 1 filter as getAnzahlTeilnehmerGesamt, summing getStundenanzahl of the
     * matching entries.
     */
    public double getStundenGesamt()
    {
        double ret = 0.0;
        Iterator iter = getLehrgang().iterator();
        while (iter.hasNext()) {
            LehrgangExtern lx = (LehrgangExtern) iter.next();
            if (lx.getTyp() == 1) {
                ret = calculator.sum(false, ret, lx.getStundenanzahl());
            }
        }
        return ret;
    }

    /**
     * No typ filter here: every Lehrgang entry's costs count, so an entry skipped by the
     * participant and hour totals is still included in this one.
     */
    public double getLehrgangExternGesamt()
    {
        double ret = 0.0;
        Iterator<? extends Kostenposten> iter = getLehrgang().iterator();
        while (iter.hasNext()) {
            ret = calculator.sum(false, ret, iter.next().getKosten());
        }
        return ret;
    }

    /**
     * Also unfiltered, folding getZwFaehig of every Lehrgang entry.
     */
    public double getLehrgangExternGesamtZwFaehig()
    {
        double ret = 0.0;
        Iterator<? extends Kostenposten> iter = getLehrgang().iterator();
        while (iter.hasNext()) {
            ret = calculator.sum(false, ret, iter.next().getZwFaehig());
        }
        return ret;
    }

    /**
     * Casts every entry to LehrgangExtern with no typ check, so all entries add their
     * Eigenbeteiligung.
     */
    public double getEigenbeteiligungGesamt()
    {
        double ret = 0.0;
        Iterator<? extends Kostenposten> iter = getLehrgang().iterator();
        while (iter.hasNext()) {
            ret = calculator.sum(false, ret, ((LehrgangExtern) iter.next()).getEigenbeteiligung());
        }
        return ret;
    }

    /**
     * Folds getKosten of each Verbrauchsmaterial item; this total is not part of
     * getKostenDiensteGesamt.
     */
    public double getVerbrauchsmaterialGesamt()
    {
        double ret = 0.00;
        Iterator<Kostenposten> iter = getVerbrauchsmaterial().iterator();
        while (iter.hasNext()) {
            ret = calculator.sum(false, ret, iter.next().getKosten());
        }
        return ret;
    }

    /**
     * Verbrauchsmaterial counterpart over getZwFaehig; an empty list gives 0.0.
     */
    public double getVerbrauchsmaterialGesamtZwFaehig()
    {
        double ret = 0.00;
        Iterator<Kostenposten> iter = getVerbrauchsmaterial().iterator();
        while (iter.hasNext()) {
            ret = calculator.sum(false, ret, iter.next().getZwFaehig());
        }
        return ret;
    }

    /**
     * The Lizenz, Teilnehmergewinnung, Versicherung and Sonstiges totals share this fold and are
     * the four inputs of getKostenDiensteGesamt.
     */
    public double getLizenzGesamt()
    {
        double ret = 0.0;
        Iterator<Kostenposten> iter = getLizenz().iterator();
        while (iter.hasNext()) {
            ret = calculator.sum(false, ret, iter.next().getKosten());
        }
        return ret;
    }

    /**
     * ZwFaehig counterpart for Lizenz, used by getKostenDiensteGesamtZwFaehig.
     */
    public double getLizenzGesamtZwFaehig()
    {
        double ret = 0.0;
        Iterator<Kostenposten> iter = getLizenz().iterator();
        while (iter.hasNext()) {
            ret = calculator.sum(false, ret, iter.next().getZwFaehig());
        }
        return ret;
    }

    /**
     * Same getKosten fold over the Teilnehmergewinnung list.
     */
    public double getTeilnehmergewinnungGesamt()
    {
        double ret = 0.0;
        Iterator<Kostenposten> iter = getTeilnehmergewinnung().iterator();
        while (iter.hasNext()) {
            ret = calculator.sum(false, ret, iter.next().getKosten());
        }
        return ret;
    }

    /**
     * ZwFaehig counterpart for Teilnehmergewinnung, the second input of
     * getKostenDiensteGesamtZwFaehig.
     */
    public double getTeilnehmergewinnungGesamtZwFaehig()
    {
        double ret = 0.0;
        Iterator<Kostenposten> iter = getTeilnehmergewinnung().iterator();
        while (iter.hasNext()) {
            ret = calculator.sum(false, ret, iter.next().getZwFaehig());
        }
        return ret;
    }

    /**
     * Same getKosten fold over the Versicherung list.
     */
    public double getVersicherungGesamt()
    {
        double ret = 0.0;
        Iterator<Kostenposten> iter = getVersicherung().iterator();
        while (iter.hasNext()) {
            ret = calculator.sum(false, ret, iter.next().getKosten());
        }
        return ret;
    }

    /**
     * ZwFaehig counterpart for Versicherung, the third input of getKostenDiensteGesamtZwFaehig.
     */
    public double getVersicherungGesamtZwFaehig()
    {
        double ret = 0.0;
        Iterator<Kostenposten> iter = getVersicherung().iterator();
        while (iter.hasNext()) {
            ret = calculator.sum(false, ret, iter.next().getZwFaehig());
        }
        return ret;
    }

    /**
     * Same getKosten fold over the Sonstiges list, the last input of getKostenDiensteGesamt.
     */
    public double getSonstigesGesamt()
    {
        double ret = 0.0;
        Iterator<Kostenposten> iter = getSonstiges().iterator();
        while (iter.hasNext()) {
            ret = calculator.sum(false, ret, iter.next().getKosten());
        }
        return ret;
    }

    /**
     * ZwFaehig counterpart for Sonstiges, the fourth input of getKostenDiensteGesamtZwFaehig.
     */
    public double getSonstigesGesamtZwFaehig()
    {
        double ret = 0.0;
        Iterator<Kostenposten> iter = getSonstiges().iterator();
        while (iter.hasNext()) {
            ret = calculator.sum(false, ret, iter.next().getZwFaehig());
        }
        return ret;
    }

    /**
     * Passes the four category totals to one calculator.sum call with the true flag, unlike the
     * per-item folds, which use false; Verbrauchsmaterial, Lehrgang, rent, leasing and
     * Abschreibung are not part of this total.
     */
    public double getKostenDiensteGesamt()
    {
        return calculator.sum(true, getLizenzGesamt(), getTeilnehmergewinnungGesamt(), getVersicherungGesamt(), getSonstigesGesamt());
    }

    /**
     * Uses the same four categories in the same order as getKostenDiensteGesamt, each replaced by
     * its ZwFaehig total.
     */
    public double getKostenDiensteGesamtZwFaehig()
    {
        return calculator.sum(true, getLizenzGesamtZwFaehig(), getTeilnehmergewinnungGesamtZwFaehig(),
                getVersicherungGesamtZwFaehig(), getSonstigesGesamtZwFaehig());
    }

    /**
     * Folds getKosten over the four room lists in the order Sonstige Raummieten, Praxis, Theorie,
     * Verkehrsflaeche into one running value; the Miete list is not included.
     */
    public double getRaummieteGesamt()
    {
        double ret = 0.0;
        for (Kostenposten kopo : getSonstigeRaummieten()) {
            ret = calculator.sum(false, ret, kopo.getKosten());
        }
        for (Kostenposten kopo : getUnterweisungPraxisMiete()) {
            ret = calculator.sum(false, ret, kopo.getKosten());
        }
        for (Kostenposten kopo : getUnterweisungTheorieMiete()) {
            ret = calculator.sum(false, ret, kopo.getKosten());
        }
        for (Kostenposten kopo : getVerkehrsflaechenmiete()) {
            ret = calculator.sum(false, ret, kopo.getKosten());
        }
        return ret;
    }

    /**
     * Same four room lists in the same order, folding getZwFaehig instead of getKosten.
     */
    public double getRaummieteGesamtZwFaehig()
    {
        double ret = 0.0;
        for (Kostenposten kopo : getSonstigeRaummieten()) {
            ret = calculator.sum(false, ret, kopo.getZwFaehig());
        }
        for (Kostenposten kopo : getUnterweisungPraxisMiete()) {
            ret = calculator.sum(false, ret, kopo.getZwFaehig());
        }
        for (Kostenposten kopo : getUnterweisungTheorieMiete()) {
            ret = calculator.sum(false, ret, kopo.getZwFaehig());
        }
        for (Kostenposten kopo : getVerkehrsflaechenmiete()) {
            ret = calculator.sum(false, ret, kopo.getZwFaehig());
        }
        return ret;
    }

    /**
     * Folds getKosten of each EFRE item with calculator.sum, starting from 0.0.
     */
    public double getEfreBestandteileGesamt()
    {
        double ret = 0.0;
        for (Kostenposten kopo : getEfreBestandteile()) {
            ret = calculator.sum(false, ret, kopo.getKosten());
        }
        return ret;
    }

    /**
     * Accumulates with plain double addition rather than calculator.sum, unlike the other ZwFaehig
     * totals.
     */
    public double getEfreBestandteileGesamtZwFaehig()
    {
        double ret = 0.0;
        Iterator<Kostenposten> iter = getEfreBestandteile().iterator();
        while (iter.hasNext()) {
            ret += iter.next().getZwFaehig();
        }
        return ret;
    }

    /**
     * The type bound only lets LehrgangExtern entries in, which keeps the casts in the Lehrgang
     * totals and the copy constructor valid; the list, the entry and this object go to
     * ESFUtil.add, whose int result is returned unchanged.
     */
    public <T extends LehrgangExtern> int addLehrgang(T entry)
    {
        return ESFUtil.add(getLehrgang(), entry, this);
    }

    /**
     * The UI list model is built by ESFUtil from the live list together with the guiLehrgang
     * setting.
     */
    public ListModel uiGetLehrgangList()
    {
        return ESFUtil.get(getLehrgang(), ESFUtil.guiLehrgang);
    }

    /**
     * The cast throws ClassCastException if the entry at that index is not a LehrgangExtern.
     */
    public LehrgangExtern getLehrgang(int index)
    {
        return (LehrgangExtern) ESFUtil.get(getLehrgang(), index);
    }

    /**
     * Removal by index is left entirely to ESFUtil.remove; no total is cached here, so later
     * totals read the changed list directly.
     */
    public void removeLehrgang(int index)
    {
        ESFUtil.remove(getLehrgang(), index);
    }

    /**
     * Accepts any Kostenposten, matching the Kostenposten copy used for this list in the copy
     * constructor.
     */
    public int addVerbrauchsmaterial(Kostenposten entry)
    {
        return ESFUtil.add(getVerbrauchsmaterial(), entry, this);
    }

    /**
     * Verbrauchsmaterial, Lizenz, Versicherung, Teilnehmergewinnung, Sonstiges and EFRE lists all
     * use ESFUtil.guiKostenPosten for their UI model.
     */
    public ListModel uiGetVerbrauchsmaterialList()
    {
        return ESFUtil.get(getVerbrauchsmaterial(), ESFUtil.guiKostenPosten);
    }

    public Kostenposten getVerbrauchsmaterial(int index)
    {
        return (Kostenposten) ESFUtil.get(getVerbrauchsmaterial(), index);
    }

    public void removeVerbrauchsmaterial(int index)
    {
        ESFUtil.remove(getVerbrauchsmaterial(), index);
    }

    /**
     * Taking only MieteLeasingGegenstand keeps the casts in getMieteGesamt and the copy
     * constructor valid, even though the field is declared with Kostenposten elements.
     */
    public int addMiete(MieteLeasingGegenstand entry)
    {
        return ESFUtil.add(getMiete(), entry, this);
    }

    /**
     * Miete and Leasing share ESFUtil.guiMieteLeasingGegenstand for their UI model.
     */
    public ListModel uiGetMieteList()
    {
        return ESFUtil.get(getMiete(), ESFUtil.guiMieteLeasingGegenstand);
    }

    /**
     * The cast holds as long as entries only enter through addMiete or a list of that type.
     */
    public MieteLeasingGegenstand getMiete(int index)
    {
        return (MieteLeasingGegenstand) ESFUtil.get(getMiete(), index);
    }

    public void removeMiete(int index)
    {
        ESFUtil.remove(getMiete(), index);
    }

    /**
     * Leasing entries are typed by the field itself, so this add and the Leasing totals need no
     * extra cast.
     */
    public int addLeasing(MieteLeasingGegenstand entry)
    {
        return ESFUtil.add(getLeasing(), entry, this);
    }

    public ListModel uiGetLeasingList()
    {
        return ESFUtil.get(getLeasing(), ESFUtil.guiMieteLeasingGegenstand);
    }

    public MieteLeasingGegenstand getLeasing(int index)
    {
        return (MieteLeasingGegenstand) ESFUtil.get(getLeasing(), index);
    }

    public void removeLeasing(int index)
    {
        ESFUtil.remove(getLeasing(), index);
    }

    /**
     * The bound admits Abschreibung and its subtypes, passed on to ESFUtil.add together with this
     * object.
     */
    public <T extends Abschreibung> int addAbschreibung(T entry)
    {
        return ESFUtil.add(getAbschreibung(), entry, this);
    }

    /**
     * Default copier for Abschreibung entries, used by the copy constructor; it always returns a
     * plain Abschreibung, so a subclass storing Abschreibung subtypes must override it to keep
     * them during copying.
     */
    public Object cloneAbschreibung(Object original)
    {
        return new Abschreibung((Abschreibung) original);
    }

    /**
     * The UI model for Abschreibung entries uses ESFUtil.guiAbschreibung.
     */
    public ListModel uiGetAbschreibungList()
    {
        return ESFUtil.get(getAbschreibung(), ESFUtil.guiAbschreibung);
    }

    /**
     * Casts the entry at that index back to Abschreibung, the bound shared by the field and
     * setAbschreibung.
     */
    public Abschreibung getAbschreibung(int index)
    {
        return (Abschreibung) ESFUtil.get(getAbschreibung(), index);
    }

    public void removeAbschreibung(int index)
    {
        ESFUtil.remove(getAbschreibung(), index);
    }

    /**
     * Like the other Kostenposten categories, entries of any Kostenposten type are accepted.
     */
    public int addLizenz(Kostenposten entry)
    {
        return ESFUtil.add(getLizenz(), entry, this);
    }

    public ListModel uiGetLizenzList()
    {
        return ESFUtil.get(getLizenz(), ESFUtil.guiKostenPosten);
    }

    public Kostenposten getLizenz(int index)
    {
        return (Kostenposten) ESFUtil.get(getLizenz(), index);
    }

    public void removeLizenz(int index)
    {
        ESFUtil.remove(getLizenz(), index);
    }

    public int addVersicherung(Kostenposten entry)
    {
        return ESFUtil.add(getVersicherung(), entry, this);
    }

    public ListModel uiGetVersicherungList()
    {
        return ESFUtil.get(getVersicherung(), ESFUtil.guiKostenPosten);
    }

    public Kostenposten getVersicherung(int index)
    {
        return (Kostenposten) ESFUtil.get(getVersicherung(), index);
    }

    public void removeVersicherung(int index)
    {
        ESFUtil.remove(getVersicherung(), index);
    }

    /**
     * Named with a capital G, unlike getTeilnehmergewinnung, though both work on the same list.
     */
    public int addTeilnehmerGewinnung(Kostenposten entry)
    {
        return ESFUtil.add(getTeilnehmergewinnung(), entry, this);
    }

    public ListModel uiGetTeilnehmerGewinnungList()
    {
        return ESFUtil.get(getTeilnehmergewinnung(), ESFUtil.guiKostenPosten);
    }

    public Kostenposten getTeilnehmergewinnung(int index)
    {
        return (Kostenposten) ESFUtil.get(getTeilnehmergewinnung(), index);
    }

    public void removeTeilnehmerGewinnung(int index)
    {
        ESFUtil.remove(getTeilnehmergewinnung(), index);
    }

    public int addSonstiges(Kostenposten entry)
    {
        return ESFUtil.add(getSonstiges(), entry, this);
    }

    public ListModel uiGetSonstigesList()
    {
        return ESFUtil.get(getSonstiges(), ESFUtil.guiKostenPosten);
    }

    public Kostenposten getSonstiges(int index)
    {
        return (Kostenposten) ESFUtil.get(getSonstiges(), index);
    }

    public void removeSonstiges(int index)
    {
        ESFUtil.remove(getSonstiges(), index);
    }

    /**
     * Room list adds accept only Raummiete, keeping the Raummiete casts in the indexed getters and
     * the copy constructor valid.
     */
    public int addUnterweisungTheorieMiete(Raummiete entry)
    {
        return ESFUtil.add(getUnterweisungTheorieMiete(), entry, this);
    }

    /**
     * All four room lists share ESFUtil.guiRaummiete for their UI model.
     */
    public ListModel uiGetUnterweisungTheorieMieteList()
    {
        return ESFUtil.get(getUnterweisungTheorieMiete(), ESFUtil.guiRaummiete);
    }

    public Raummiete getUnterweisungTheorieMiete(int index)
    {
        // The cast throws ClassCastException if the entry at that index is not a Raummiete, for
        // example after setUnterweisungTheorieMiete stored a list of plain Kostenposten.
        return (Raummiete) ESFUtil.get(getUnterweisungTheorieMiete(), index);
    }

    public void removeUnterweisungTheorieMiete(int index)
    {
        ESFUtil.remove(getUnterweisungTheorieMiete(), index);
    }

    public int addUnterweisungPraxisMiete(Raummiete entry)
    {
        return ESFUtil.add(getUnterweisungPraxisMiete(), entry, this);
    }

    public ListModel uiGetUnterweisungPraxisMieteList()
    {
        return ESFUtil.get(getUnterweisungPraxisMiete(), ESFUtil.guiRaummiete);
    }

    public Raummiete getUnterweisungPraxisMiete(int index)
    {
        return (Raummiete) ESFUtil.get(getUnterweisungPraxisMiete(), index);
    }

    public void removeUnterweisungPraxisMiete(int index)
    {
        ESFUtil.remove(getUnterweisungPraxisMiete(), index);
    }

    public int addSonstigeRaummieten(Raummiete entry)
    {
        return ESFUtil.add(getSonstigeRaummieten(), entry, this);
    }

    public ListModel uiGetSonstigeRaummietenList()
    {
        return ESFUtil.get(getSonstigeRaummieten(), ESFUtil.guiRaummiete);
    }

    public Raummiete getSonstigeRaummieten(int index)
    {
        return (Raummiete) ESFUtil.get(getSonstigeRaummieten(), index);
    }

    public void removeSonstigeRaummieten(int index)
    {
        ESFUtil.remove(getSonstigeRaummieten(), index);
    }

    /**
     * Verkehrsflaeche entries count toward getRaummieteGesamt like the other three room lists.
     */
    public int addVerkehrsflaechenmiete(Raummiete entry)
    {
        return ESFUtil.add(getVerkehrsflaechenmiete(), entry, this);
    }

    public ListModel uiGetVerkehrsflaechenmieteList()
    {
        return ESFUtil.get(getVerkehrsflaechenmiete(), ESFUtil.guiRaummiete);
    }

    public Raummiete getVerkehrsflaechenmiete(int index)
    {
        return (Raummiete) ESFUtil.get(getVerkehrsflaechenmiete(), index);
    }

    public void removeVerkehrsflaechenmiete(int index)
    {
        ESFUtil.remove(getVerkehrsflaechenmiete(), index);
    }

    /**
     * Accepts any Kostenposten; the singular name differs from the list getter
     * getEfreBestandteile.
     */
    public int addEfreBestandteil(Kostenposten entry)
    {
        return ESFUtil.add(getEfreBestandteile(), entry, this);
    }

    public ListModel uiGetEfreBestandteileList()
    {
        return ESFUtil.get(getEfreBestandteile(), ESFUtil.guiKostenPosten);
    }

    /**
     * Reads one EFRE entry by index and casts it to Kostenposten.
     */
    public Kostenposten getEfreBestandteil(int index)
    {
        return (Kostenposten) ESFUtil.get(getEfreBestandteile(), index);
    }

    /**
     * After removal the EFRE totals simply fold over the shorter list; an empty list gives 0.0.
     */
    public void removeEfreBestandteil(int index)
    {
        ESFUtil.remove(getEfreBestandteile(), index);
    }
}
