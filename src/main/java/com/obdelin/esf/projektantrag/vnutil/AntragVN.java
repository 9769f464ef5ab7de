/*
 * Abstract data container for an application record that owns activity records for teaching staff
 * and for administration, a participant list, a financing plan with settlement, a ZVN, an EVN, a
 * calculation helper and a map of plausibility logs. Owned parts are swapped in through setters
 * that ignore null, hand the old part to destroy and register the new one through
 * addParentReference, so parent links follow the current objects. Several methods act on the
 * teaching or administration record the user interface has currently selected, read from the
 * AbstractUserInterface singleton's document map. Hour totals go through the inherited calculator,
 * and ZVN defaults are initialized once, on first access to either report.
 */
package com.obdelin.esf.projektantrag.vnutil;

import com.obdelin.esf.projektantrag.ESFUtil;
import com.obdelin.esf.projektantrag.common.DataContainer;
import com.obdelin.esf.projektantrag.common.Stundenabrechnung;
import com.obdelin.esf.projektantrag.common.TaetigkeitsnachweisDozenten;
import com.obdelin.esf.projektantrag.common.TaetigkeitsnachweisVerwaltung;
import com.obdelin.esf.projektantrag.common.TaetigkeitsnachweisVerwaltungElement;
import com.obdelin.esf.projektantrag.common.Teilnehmerliste;
import com.obdelin.esf.projektantrag.common.VNDataBuffer;
import com.obdelin.esf.projektantrag.endverwendungsnachweis.EVN;
import com.obdelin.esf.projektantrag.endverwendungsnachweis.StatusElement;
import com.obdelin.esf.projektantrag.kalkulationshilfen.Projektantragkalkulation;
import com.obdelin.esf.projektantrag.ui.AbstractUserInterface;
import com.obdelin.esf.projektantrag.validate.logger.LogObject;
import com.obdelin.esf.projektantrag.zwischenverwendungsnachweis.ZVN;
import com.obdelin.util.container.ListModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

public abstract class AntragVN extends DataContainer {

    /**
     * Plain flag with a getter and setter only; nothing in this class reads it to block changes.
     */
    private boolean readOnly = false;
    /**
     * Bounded wildcard lists let subclasses store their own record subtypes; the generic setters
     * accept any matching ArrayList.
     */
    protected ArrayList<? extends TaetigkeitsnachweisDozenten> listOfTaetigkeitsnachweisDozentenPersonal = null; //assoc,rollen
    private Teilnehmerliste teilnehmerliste = null; //assoc, rollen
    protected TaetigkeitsnachweisVerwaltung taetigkeitsnachweisVerwaltung = null;//assoc,rollen
    protected ArrayList<? extends TaetigkeitsnachweisVerwaltung> listOfTaetigkeitsnachweisVerwaltung = null; //assoc,rollen
    private FinanzierungsplanAbrechnung fplan = null; //compos,rollen, "Finanzierungsplan des Projektantrages + evtl. Auszahlungen"
    private Date verbindlich = null;
    private ZVN zvn = null; //compos, rollen
    private EVN evn = null; //compos, rollen
    @Deprecated
    private VNDataBuffer vnDataBuffer; //compos, zw.Ablage von " werten"
    /**
     * Created on demand by getVNKHilfen if still null, so callers should read it through that
     * getter rather than the field.
     */
    protected Projektantragkalkulation vCalculation = null; // Compos,Rolle,"Hilfsklasse f. Berechnung von Stunden etc."
    private boolean defaultValuesHaveAlreadyBeenInitialized = false;
    /**
     * Raw map from a string key to a LogObject, filled by addPlausiLog; a repeated key replaces
     * the earlier log.
     */
    private java.util.HashMap plausiLoggingMap;

    public AntragVN() {
        // Each owned part is created fresh through its setter, so every one is registered as a
        // child right away; the verbindlich date starts out null.
        initAntragVN();
    }

    protected void initAntragVN() {
        setListOfTaetigkeitsnachweisDozentenPersonal(new ArrayList<TaetigkeitsnachweisDozenten>());
        setTeilnehmerliste(new Teilnehmerliste());
        setTaetigkeitsnachweisVerwaltung(new TaetigkeitsnachweisVerwaltung());
        setListOfTaetigkeitsnachweisVerwaltung(new ArrayList<TaetigkeitsnachweisVerwaltung>());
        setFplan(new FinanzierungsplanAbrechnung());
        setZvn(new ZVN());
        setEvn(new EVN());
        setVerbindlich(null);
        setPlausiLoggingMap(new HashMap());
    }

    /**
     * Only the calculation helper is set here, as a new Projektantragkalkulation built from the
     * original's helper (getVNKHilfen creates one on the original if it has none). initAntragVN is
     * not run, so the lists, reports and log map keep their declared null defaults.
     */
    public AntragVN(AntragVN original)
    {
    	setVNKHilfen( new Projektantragkalkulation(original.getVNKHilfen()));
    }
    /**
     * @return the readOnly
     */
    public boolean getReadOnly() {
        return readOnly;
    }

    public ArrayList<? extends TaetigkeitsnachweisDozenten> getListOfTaetigkeitsnachweisDozentenPersonal() {
        return listOfTaetigkeitsnachweisDozentenPersonal;
    }

    public ArrayList<? extends TaetigkeitsnachweisVerwaltung> getListOfTaetigkeitsnachweisVerwaltung() {
        return listOfTaetigkeitsnachweisVerwaltung;
    }

    /**
     * Returns null instead of throwing when the list is missing or the index is past the end, e.g.
     * with 3 entries index 3 gives null.
     */
    public TaetigkeitsnachweisDozenten getTaetigkeitsnachweisDozentenPersonal(int index) {
        if (listOfTaetigkeitsnachweisDozentenPersonal != null
                && listOfTaetigkeitsnachweisDozentenPersonal.size() > index) {
            return listOfTaetigkeitsnachweisDozentenPersonal.get(index);
        }
        return null;
    }

    public TaetigkeitsnachweisVerwaltung getTaetigkeitsnachweisVerwaltung(int index) {
        if (listOfTaetigkeitsnachweisVerwaltung != null
                && listOfTaetigkeitsnachweisVerwaltung.size() > index) {
            return listOfTaetigkeitsnachweisVerwaltung.get(index);
        }
        return null;
    }

    public ListModel displayTupelTaetigkeitsnachweisDozentenPersonal() {
        // Hands the list to the inherited displayTupel to build a ListModel for display.
        return super.displayTupel(getListOfTaetigkeitsnachweisDozentenPersonal());
    }

    public ListModel displayTupelTaetigkeitsnachweisVerwaltung() {
        return super.displayTupel(getListOfTaetigkeitsnachweisVerwaltung());
    }

    /**
     * @return the Teilnehmerliste
     */
    public Teilnehmerliste getTeilnehmerliste() {
        return teilnehmerliste;
    }

    /**
     * @return the taetigkeitsnachweisVerwaltung
     */
    public TaetigkeitsnachweisVerwaltung getTaetigkeitsnachweisVerwaltung() {
        return taetigkeitsnachweisVerwaltung;
    }

    /**
     * @param newReadOnly the readOnly to set
     */
    public void setReadOnly(boolean newReadOnly) {
        readOnly = newReadOnly;
    }

    /**
     * A null argument leaves the current list in place. Otherwise the old list goes to destroy
     * before the field is replaced, and the new list is registered with addParentReference so its
     * entries point back to this container.
     */
    public <T extends TaetigkeitsnachweisDozenten> void setListOfTaetigkeitsnachweisDozentenPersonal(ArrayList<T> nachweise) {
        if (nachweise==null)
        {
            return;
        }
        destroy(listOfTaetigkeitsnachweisDozentenPersonal);
        listOfTaetigkeitsnachweisDozentenPersonal = nachweise;
        addParentReference(listOfTaetigkeitsnachweisDozentenPersonal);
    }

    public <T extends TaetigkeitsnachweisVerwaltung> void setListOfTaetigkeitsnachweisVerwaltung(ArrayList<T> nachweise) {
        if (nachweise == null) {
            return;
        }
        destroy(listOfTaetigkeitsnachweisVerwaltung);
        listOfTaetigkeitsnachweisVerwaltung = nachweise;
        addParentReference(listOfTaetigkeitsnachweisVerwaltung);
    }

    /**
     * Adding and removing go through ESFUtil with the live list, so the change is made on the list
     * held in the field; the int result comes straight from ESFUtil.add.
     */
    public int addTaetigkeitsnachweisDozentenPersonal(TaetigkeitsnachweisDozenten newInstance) {
        return ESFUtil.add(getListOfTaetigkeitsnachweisDozentenPersonal(),
                newInstance,
                this);
    }

    public <T extends TaetigkeitsnachweisVerwaltung> int addTaetigkeitsnachweisVerwaltung(T newInstance) {
        return ESFUtil.add(getListOfTaetigkeitsnachweisVerwaltung(),
                newInstance,
                this);
    }

    public void removeTaetigkeitsnachweisDozentenPersonal(int index) {
        ESFUtil.remove(getListOfTaetigkeitsnachweisDozentenPersonal(),
                index);
    }

    public void removeTaetigkeitsnachweisVerwaltung(int index) {
        ESFUtil.remove(getListOfTaetigkeitsnachweisVerwaltung(),
                index);
    }

    /**
     * Same replace pattern as the list setters: null is ignored, the old part is destroyed and the
     * new one is registered.
     */
    public void setTeilnehmerliste(Teilnehmerliste liste) {
        if (liste == null)
        {
            return;
        }
        destroy(teilnehmerliste);
        teilnehmerliste = liste;
        addParentReference(teilnehmerliste);
    }

    /**
     * This single administration record is the older container that
     * convertTaetigkeitsnachweisVerwaltung empties into the list of records.
     */
    public <T extends TaetigkeitsnachweisVerwaltung> void setTaetigkeitsnachweisVerwaltung(T nachweis) {
        if (nachweis == null) {
            return;
        }
        destroy(taetigkeitsnachweisVerwaltung);
        taetigkeitsnachweisVerwaltung = nachweis;
        addParentReference(taetigkeitsnachweisVerwaltung);
    }

    public <T extends FinanzierungsplanAbrechnung> void setFplan(T newFplan) {
        if (newFplan == null) {
            return;
        }
        destroy(fplan);
        fplan = newFplan;
        addParentReference(fplan);
    }

    public <T extends ZVN> void setZvn(T newZvn) {
        if (newZvn == null) {
            return;
        }
        destroy(this.zvn);
        this.zvn = newZvn;
        this.addParentReference(this.zvn);
    }

    public <T extends EVN> void setEvn(T newEvn) {
        if (newEvn == null) {
            return;
        }
        destroy(this.evn);
        this.evn = newEvn;
        this.addParentReference(this.evn);
    }

    /**
     * Methode um die veraltete Tätigkeitsnachweisverwaltungsklasse als
     * Container-Klasse zu entfernen.
     */
    @Deprecated
    public void convertTaetigkeitsnachweisVerwaltung() {
        /* wenn wir noch alte Daten Konvertieren müssen (= ZVNElemente) dann mache:
         * - erstelle neue Verwaltungskonteiner
         * - setze persona,arbeitgeber, funktion
         * - erstelle neuen VerwaltungElement- Container
         * - setze Qualifikation und Einsatzbereich, sowie alle anderen Infos und als dritte Arbeitsschritt die Stunden.
         */
        if (this.getTaetigkeitsnachweisVerwaltung().getListOfElement().size() > 0) {
            // Each flat element becomes its own record: person, employer, function and
            // qualification move to a new container, while area of use, period and hours move to
            // one new element inside it.
            Iterator it = this.getTaetigkeitsnachweisVerwaltung().getListOfElement().iterator();
            while (it.hasNext()) {
                TaetigkeitsnachweisVerwaltungElement oldElem = (TaetigkeitsnachweisVerwaltungElement) it.next();
                TaetigkeitsnachweisVerwaltung newElemPerson = new TaetigkeitsnachweisVerwaltung();
                TaetigkeitsnachweisVerwaltungElement newElemStd = new TaetigkeitsnachweisVerwaltungElement();
                newElemPerson.setPerson(oldElem.getPerson());
                newElemPerson.setArbeitgeber(oldElem.getArbeitgeber());
                newElemPerson.setFunktion(oldElem.getFunktion());
                newElemPerson.setQualifikation(oldElem.getQualifikation());
                newElemStd.setEinsatzbereich(oldElem.getEinsatzbereich());
                // When von or bis is missing, the single zeitpunkt date fills that end, so an old
                // entry with only zeitpunkt becomes a one-day period.
                if (oldElem.getVon() != null) {
                    newElemStd.setVon(oldElem.getVon());
                } else {
                    newElemStd.setVon(oldElem.getZeitpunkt());
                }
                if (oldElem.getBis() != null) {
                    newElemStd.setBis(oldElem.getBis());
                } else {
                    newElemStd.setBis(oldElem.getZeitpunkt());
                }
                newElemStd.setStunden(oldElem.getStunden());

                newElemPerson.addElement(newElemStd);
                // New records are added through addTaetigkeitsnachweisVerwaltung, so they are
                // registered with this container like any other record.
                this.addTaetigkeitsnachweisVerwaltung(newElemPerson);
            }
            // The old elements are cleared only after the loop, so the iterator is never used on a
            // changed list; a second call then finds nothing to convert and adds no duplicates.
            this.getTaetigkeitsnachweisVerwaltung().getListOfElement().clear();
        }

        /*
         * Konvertiere alle bereits neuen Verwaltungselemente:
         * - prüfe von/bis
         * - wenn leer dann setze zeitpunkt ein (das alte nicht mehr benutzte feld)
         */

        if (this.getListOfTaetigkeitsnachweisVerwaltung().size() > 0) {
            // This pass also covers records just made above. Only elements where both von and bis
            // are null get zeitpunkt copied into them; an element with just one end set is left as
            // it is.
            Iterator<? extends TaetigkeitsnachweisVerwaltung> verw = this.getListOfTaetigkeitsnachweisVerwaltung().iterator();
            while (verw.hasNext()) {
                TaetigkeitsnachweisVerwaltung taetigkeitVerwaltung = verw.next();
                if (taetigkeitVerwaltung.getListOfElement().size() > 0) {
                    Iterator<? extends TaetigkeitsnachweisVerwaltungElement> elem = taetigkeitVerwaltung.getListOfElement().iterator();
                    while (elem.hasNext()) {
                        TaetigkeitsnachweisVerwaltungElement taetVerwElem = elem.next();
                        Date von = taetVerwElem.getVon();
                        Date bis = taetVerwElem.getBis();
                        Date zpkt = taetVerwElem.getZeitpunkt();
                        if (von == null && bis == null) {
                            taetVerwElem.setVon(zpkt);
                            taetVerwElem.setBis(zpkt);
                        }
                    }
                }
            }
        }
    }

    /**
     * @return the plausiLoggingMap
     */
    public java.util.HashMap getPlausiLoggingMap() {
        return plausiLoggingMap;
    }

    /**
     * @param map
     */
    public void setPlausiLoggingMap(java.util.HashMap map) {
        // No null guard here, unlike the other setters; addPlausiLog and removePlausiLog need the
        // map to be set first.
        this.plausiLoggingMap = map;
        this.addParentReference(this.plausiLoggingMap);
    }

    public void addPlausiLog(String key, LogObject log) {
        // The log is registered as a child before it is stored, so it points back to this
        // container.
        this.addParentReference(log);
        this.plausiLoggingMap.put(key, log);
    }

    public void removePlausiLog(String key) {
        this.plausiLoggingMap.remove(key);
    }

    /**
     * Reads the same initialized flag that initDefaultValues checks; setting it to false makes the
     * next getZvn, getEvn or addNewZvn run the ZVN default initialization again, and true skips
     * it.
     */
    public boolean getDefaultValuesHaveAlreadyBeenInitialized() {
        return initialized;
    }

    public void setDefaultValuesHaveAlreadyBeenInitialized(boolean value) {
        this.initialized = value;
    }

    public Projektantragkalkulation getVNKHilfen() {
        // The helper is created through setVNKHilfen, so it is also registered as a child.
        if (null == vCalculation) {
            setVNKHilfen(new Projektantragkalkulation());
        }
        return vCalculation;
    }

    /**
     * Unlike the other setters, the previous helper is not passed to destroy before being
     * replaced.
     */
    public <T extends Projektantragkalkulation> void setVNKHilfen(T pkalk) {
        if (pkalk == null) {
            return;
        }
        vCalculation = pkalk;
        addParentReference(pkalk);
    }

    public VNDataBuffer getVNDataBuffer() {
        // Created and registered on first access only; later calls return the same buffer.
        if (null == vnDataBuffer) {
            vnDataBuffer = new VNDataBuffer();
            addParentReference(vnDataBuffer);
        }
        return vnDataBuffer;
    }


    /**
     * Both report getters trigger the one-time ZVN default initialization, even when only the EVN
     * is requested.
     */
    public EVN getEvn() {
        initDefaultValues();
        return this.evn;
    }

    public ZVN getZvn() {
        initDefaultValues();
        return this.zvn;
    }
    protected boolean initialized;

    private void initDefaultValues() {
        // The flag is set before the ZVN initialization runs, so a call back into getZvn or getEvn
        // from there does not start it again.
        if (!initialized) {
            initialized = true;

            this.zvn.initDefaultValues();
        }
    }

    /**
     * Last selections seen, compared by identity to notice when the user switches to another
     * person.
     */
    private TaetigkeitsnachweisDozenten theOldCurrentDozent = null;
    private TaetigkeitsnachweisVerwaltung theOldCurrentVerwaltung = null;

    protected TaetigkeitsnachweisDozenten getCurrentDozentOrNull() {
        // Without a UI instance there is no selection, so every current-record method falls back
        // to null, 0 or 0.0.
        AbstractUserInterface ui = AbstractUserInterface.getInstance();
        if (null == ui) {
            return null;
        }
        java.util.HashMap documentMap = ui.getDocumentMap();
        TaetigkeitsnachweisDozenten dozent = (TaetigkeitsnachweisDozenten) documentMap.get("tndozentperson");
        // When the selected teaching record has changed, the dependent "tndozent" entry is dropped
        // from the document map so a sub-selection from the previous person is not reused.
        if (this.theOldCurrentDozent != dozent) {
            documentMap.remove("tndozent");
            this.theOldCurrentDozent = dozent;
        }
        return dozent;
    }

    protected TaetigkeitsnachweisVerwaltung getCurrentVerwaltungOrNull() {
        AbstractUserInterface ui = AbstractUserInterface.getInstance();
        if (null == ui) {
            return null;
        }
        java.util.HashMap documentMap = ui.getDocumentMap();
        TaetigkeitsnachweisVerwaltung verwaltung = (TaetigkeitsnachweisVerwaltung) documentMap.get("tnverwaltung");
        // Same pattern for administration: a new "tnverwaltung" selection removes the dependent
        // "tnverwaltung_std" entry.
        if (this.theOldCurrentVerwaltung != verwaltung) {
            documentMap.remove("tnverwaltung_std");
            this.theOldCurrentVerwaltung = verwaltung;
        }
        return verwaltung;
    }

    public int addStundenabrechnungForCurrentDozent(Stundenabrechnung newInstance) {
        TaetigkeitsnachweisDozenten dozent = this.getCurrentDozentOrNull();
        // Returns 0 without adding anything when no teaching record is selected; otherwise the
        // result of the record's own add method.
        return null == dozent ? 0 : dozent.addStundenabrechnung(newInstance);
    }

    public <T extends TaetigkeitsnachweisVerwaltungElement> int addTaetigkeitsnachweisVerwaltungElementForCurrentVerwaltung(T newInstance) {
        TaetigkeitsnachweisVerwaltung verwaltung = this.getCurrentVerwaltungOrNull();
        return null == verwaltung ? 0 : verwaltung.addElement(newInstance);
    }

    public void removeStundenabrechnungFromCurrentDozent(int index) {
        TaetigkeitsnachweisDozenten dozent = this.getCurrentDozentOrNull();
        if (null != dozent) {
            dozent.removeStundenabrechnung(index);
        }
    }

    public void removeTaetigkeitsnachweisVerwaltungElementFromCurrentVerwaltung(int index) {
        TaetigkeitsnachweisVerwaltung verwaltung = this.getCurrentVerwaltungOrNull();
        if (null != verwaltung) {
            verwaltung.removeElement(index);
        }
    }

    public Stundenabrechnung getStundenabrechnungFromCurrentDozentOrNull(int index) {
        TaetigkeitsnachweisDozenten dozent = this.getCurrentDozentOrNull();
        return null == dozent ? null : dozent.getStundenabrechnung(index);
    }

    public TaetigkeitsnachweisVerwaltungElement getTaetigkeitsnachweisVerwaltungElementFromCurrentVerwaltungOrNull(int index) {
        TaetigkeitsnachweisVerwaltung verwaltung = this.getCurrentVerwaltungOrNull();
        return null == verwaltung ? null : verwaltung.getElement(index);
    }

    public int sizeStundenFromCurrentDozent() {
        TaetigkeitsnachweisDozenten dozent = this.getCurrentDozentOrNull();
        // 0 for no selection, so callers cannot tell an empty hours list from no selection at all.
        return null == dozent ? 0 : dozent.getListOfStundenabrechnung().size();
    }

    public int sizeTaetigkeitsnachweisVerwaltungElementFromCurrentVerwaltung() {
        TaetigkeitsnachweisVerwaltung verwaltung = this.getCurrentVerwaltungOrNull();
        return null == verwaltung ? 0 : verwaltung.getListOfElement().size();
    }

    public double getVerwaltunghours()
    { //die Stunden der aktuell gewählten Verwaltungsperson werden hier summiert.
    	// Sums the hours of every element of the selected administration record through
    	// calculator.sum and rounds once at the end; e.g. elements with 1.5 and 2.25 hours add up
    	// to 3.75 before rounding. With no selection the result is 0.0.
    	TaetigkeitsnachweisVerwaltung verwaltung = this.getCurrentVerwaltungOrNull();

    	if (verwaltung == null)
    	{
    		return 0.0; //TODO Exception quatschen!
    	}
    	ArrayList<? extends TaetigkeitsnachweisVerwaltungElement> eintraege = verwaltung.getListOfElement();
    	double hours = 0.0;
    	
    	for (TaetigkeitsnachweisVerwaltungElement taetigkeitsnachweisVerwaltungElement : eintraege) {
    		hours = calculator.sum(false, hours, taetigkeitsnachweisVerwaltungElement.getStunden());
		}
    	return calculator.round(hours);
    }
    
    /**
     * Picks which of the four hour fields of a Stundenabrechnung getDozentenStunden adds up.
     */
    enum WELCHE_STUNDEN	
    {durchfuehrung,vorbereitung,nachbereitung,sonstige};
    
    private double getDozentenStunden(WELCHE_STUNDEN welche)
    { //die Stunden der gewählten Art des aktuell gewählten Dozenten werden hier summiert.
    	// Each entry contributes only the hour field chosen by welche, summed as in
    	// getVerwaltunghours and rounded once; e.g. vorbereitung over entries with 2 and 3
    	// preparation hours gives 5 before rounding.
    	TaetigkeitsnachweisDozenten dozent = this.getCurrentDozentOrNull();

    	if (dozent == null)
    	{
    		return 0.0; //TODO Exception quatschen!
    	}
    	ArrayList<Stundenabrechnung> eintraege =  dozent.getListOfStundenabrechnung();
    	double hours = 0.0;
    	
    	for (Stundenabrechnung stundenabrechnung : eintraege) {
    		double dieseStunden = 0.0;
    		if (welche == WELCHE_STUNDEN.durchfuehrung)
    		{
    			dieseStunden = stundenabrechnung.getStundenProjektDurchfuehrung();
    		}
    		else if (welche == WELCHE_STUNDEN.vorbereitung)
    		{
    			dieseStunden = stundenabrechnung.getStundenProjektVorbereitung();
    		}
    		else if (welche == WELCHE_STUNDEN.nachbereitung)
    		{
    			dieseStunden = stundenabrechnung.getStundenProjektNachbereitung();
    		}
    		else if (welche == WELCHE_STUNDEN.sonstige)
    		{
    			dieseStunden = stundenabrechnung.getStundenProjektSonstige();
    		}
    		hours = calculator.sum(false, hours, dieseStunden);
		}
    	return calculator.round(hours);
    }

    public double getExecutionhours() {
        // The four public hour getters differ only in the WELCHE_STUNDEN value they pass.
        return getDozentenStunden(WELCHE_STUNDEN.durchfuehrung);
    }

    public double getPreparehours() {
        return getDozentenStunden(WELCHE_STUNDEN.vorbereitung);
    }

    public double getPostparehours() {
        return getDozentenStunden(WELCHE_STUNDEN.nachbereitung);
    }
    public double getMischours()  {
        return getDozentenStunden(WELCHE_STUNDEN.sonstige);
    }

    //alte werte in Statuselement speichern...
    public void addNewZvn() {
        // Defaults are made sure of first, so the current ZVN cover sheet exists before its Ort is
        // read and carried over to the replacement.
        this.initDefaultValues();
        String ort = this.zvn.getDeckblatt().getOrt();
        // The ZVN is replaced here directly instead of through setZvn: the old one is destroyed,
        // the new one registered and given its defaults before the Ort is restored.
        this.zvn.destroy();
        this.zvn = new ZVN();
        this.addParentReference(this.zvn);
        this.zvn.initDefaultValues();
        this.zvn.getDeckblatt().setOrt(ort);
        StatusElement newZVNStatusElement = new StatusElement();
        // Type 2 marks an interim-report entry; period and total are read from the newly created
        // ZVN after its defaults are set, and the entry is added to the EVN status list with a
        // pending submission date.
        newZVNStatusElement.setStatusTyp(2);//zwischenbericht
        newZVNStatusElement.setZeitraum(this.zvn.getZeitraum());
        newZVNStatusElement.setBetrag(this.zvn.getAuszugAusgabenliste().getBetragGesamtSumme());
        newZVNStatusElement.setEinreichungsDatumPending();
        this.evn.getStatusListe().addStatusElement(newZVNStatusElement);
    }
    //alte werte in Statuselement speichern...

    public void addNewEvn() {
        // Records a type 1 status entry with the EVN's own period and amount and a pending
        // submission date; the EVN itself is kept, not replaced.
        StatusElement evnStatusElem = new StatusElement();
        evnStatusElem.setStatusTyp(1);
        evnStatusElem.setZeitraum(this.evn.statusInfoGetZeitraum());
        evnStatusElem.setBetrag(this.evn.statusInfoGetDoubleValue());
        evnStatusElem.setEinreichungsDatumPending();
        this.evn.getStatusListe().addStatusElement(evnStatusElem);
    }



    public FinanzierungsplanAbrechnung getFplan() {
        // setOriginal is called on each read for as long as getAlreadyCopied returns false.
        if (fplan.getAlreadyCopied() == false) {
            fplan.setOriginal();
        }
        return fplan;
    }
    
    public void setVerbindlich(Date newVerbindlich)
    {
        verbindlich = newVerbindlich;
    }

    public Date getVerbindlich()
    {
        return verbindlich;
    }


    /**
     * Returns the same field as getVerbindlich.
     */
    public Date getVerbindlichDate()
    {
        return verbindlich;
    }


    @Deprecated
    public void setVerbindlichDate(Date newVerbindlich)
    {
    }
    
    public String getAntragsnummer()
    {
    	// Both lookups go through the inherited getAntrag, so they reflect the linked application,
    	// not data held in this container.
    	return getAntrag().getAntragsnummer();
    }
    
    public Date getDatumZuwendungsbescheid()
    {
    	return getAntrag().getFinanzierungsplan().getDatumZuwendungsbescheid();
    }

}
