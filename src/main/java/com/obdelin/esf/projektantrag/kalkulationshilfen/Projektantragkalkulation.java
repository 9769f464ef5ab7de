/*
 * Holds one application's four cost calculations (personnel, equipment, administration,
 * participants), its explanation entries, a per-year day overview, a legend and metadata, and
 * copies calculated totals into the application's financing plan. Each uebertrage method reads
 * totals from one calculation and overwrites the matching fields in either the overall (Gesamt) or
 * the eligible (ZwFaehig) income/expense section reached through antrag. Because of that,
 * setAntrag must run before any transfer, before cleanMonateUndTage and before clean4Store. The
 * year overview is a map keyed by calendar year: moveJahresUebersicht reshapes it when the project
 * period changes, and cleanMonateUndTage blanks the days before the start and after the end.
 */
package com.obdelin.esf.projektantrag.kalkulationshilfen;

import com.obdelin.esf.projektantrag.Antrag;
import com.obdelin.esf.projektantrag.DoubleRefObject;
import com.obdelin.esf.projektantrag.ESFUtil;
import com.obdelin.esf.projektantrag.Projekt;
import com.obdelin.esf.projektantrag.common.DataContainer;
import com.obdelin.esf.projektantrag.finanzierung.Personalausgaben;
import com.obdelin.esf.projektantrag.finanzierung.TeilnehmerLeistungen;
import com.obdelin.esf.projektantrag.finanzierung.Verwaltungskosten;
import com.obdelin.esf.projektantrag.finanzierung.Zubehoer;
import com.obdelin.esf.projektantrag.kalkulationshilfen.personalkalkulation.Personalausgabenkalkulation;
import com.obdelin.esf.projektantrag.kalkulationshilfen.teilnehmerkalkulation.Teilnehmerkalkulation;
import com.obdelin.esf.projektantrag.kalkulationshilfen.verwaltungskalkulation.Verwaltungskostenkalkulation;
import com.obdelin.esf.projektantrag.kalkulationshilfen.zubehoerkalkulation.Zubehoerkalkulation;
import com.obdelin.util.container.ListModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class Projektantragkalkulation extends DoubleRefObject {
    protected Personalausgabenkalkulation personalausgabenkalkulation;
    protected Zubehoerkalkulation zubehoerkalkulation;
    protected Verwaltungskostenkalkulation verwaltungskostenkalkulation;
    protected Teilnehmerkalkulation teilnehmerkalkulation;
    /**
     * Raw list whose entries are treated as Erlaeuterung; the copy constructor and
     * getErlaeuterung(int) both cast each element to that type.
     */
    protected ArrayList erlaeuterung;
    private Antrag antrag;
    /**
     * Maps a calendar year to its ItemJahr; moveJahresUebersicht and cleanMonateUndTage look
     * entries up by year and treat a missing key as "no data for that year".
     */
    protected HashMap<Integer, ItemJahr> jahresUebersicht;
    /**
     * Neither constructor creates this, so it stays null until setLegende is called.
     */
    private ItemLegende[] legende = null;
    protected MetaData metaData;

    /**
     * Creates empty calculations, an empty explanation list, an empty year map and new metadata;
     * antrag and legende remain null until their setters are called.
     */
    public Projektantragkalkulation() {
        personalausgabenkalkulation = new Personalausgabenkalkulation();
        addParentReference(personalausgabenkalkulation);
        zubehoerkalkulation = new Zubehoerkalkulation();
        addParentReference(zubehoerkalkulation);
        verwaltungskostenkalkulation = new Verwaltungskostenkalkulation();
        addParentReference(verwaltungskostenkalkulation);
        teilnehmerkalkulation = new Teilnehmerkalkulation();
        addParentReference(teilnehmerkalkulation);
        erlaeuterung = new ArrayList();
        addParentReference(erlaeuterung);
        jahresUebersicht = new HashMap<Integer, ItemJahr>();
        addParentReference(jahresUebersicht);
        metaData = new MetaData();
        addParentReference(metaData);
    }

    /**
     * Deep-copies the four calculations through their own copy constructors and copies each
     * explanation entry, but hands over the original's MetaData object itself rather than a copy;
     * antrag and legende are not taken over. With a null original, fresh empty calculations and
     * list are built and metaData stays null.
     */
    public Projektantragkalkulation(Projektantragkalkulation original) {
        if (null != original) {
            setPersonalausgabenkalkulation(new Personalausgabenkalkulation(original.getPersonalausgabenkalkulation()));
            setZubehoerkalkulation(new Zubehoerkalkulation(original.getZubehoerkalkulation()));
            setVerwaltungskostenkalkulation(
                    new Verwaltungskostenkalkulation(original.getVerwaltungskostenkalkulation()));
            setTeilnehmerkalkulation(new Teilnehmerkalkulation(original.getTeilnehmerkalkulation()));
            // DataContainer.clone calls this Creator once per element, so every copied entry is a
            // new Erlaeuterung built from the old one.
            setErlaeuterung(DataContainer.clone(original.getErlaeuterung(), new DataContainer.Creator() {

                public Object clone(Object original) {
                    return new Erlaeuterung((Erlaeuterung) original);
                }
            }));
            setMetaData(original.getMetaData());
        }
        else {
            personalausgabenkalkulation = new Personalausgabenkalkulation();
            addParentReference(personalausgabenkalkulation);
            zubehoerkalkulation = new Zubehoerkalkulation();
            addParentReference(zubehoerkalkulation);
            verwaltungskostenkalkulation = new Verwaltungskostenkalkulation();
            addParentReference(verwaltungskostenkalkulation);
            teilnehmerkalkulation = new Teilnehmerkalkulation();
            addParentReference(teilnehmerkalkulation);
            erlaeuterung = new ArrayList();
            addParentReference(erlaeuterung);
        }
        // Runs in both branches, so a copy always starts with an empty year overview instead of
        // the original's data.
        jahresUebersicht = new HashMap<Integer, ItemJahr>();
        addParentReference(jahresUebersicht);
    }

    public Personalausgabenkalkulation getPersonalausgabenkalkulation() {
        return personalausgabenkalkulation;
    }

    public <T extends Personalausgabenkalkulation> void setPersonalausgabenkalkulation(T aPersonalausgabenkalkulation) {
        personalausgabenkalkulation = aPersonalausgabenkalkulation;
        addParentReference(personalausgabenkalkulation);
    }

    public Zubehoerkalkulation getZubehoerkalkulation() {
        return zubehoerkalkulation;
    }

    public <T extends Zubehoerkalkulation> void setZubehoerkalkulation(T aZubehoerkalkulation) {
        zubehoerkalkulation = aZubehoerkalkulation;
        addParentReference(zubehoerkalkulation);
    }

    public Verwaltungskostenkalkulation getVerwaltungskostenkalkulation() {
        return verwaltungskostenkalkulation;
    }

    public <T extends Verwaltungskostenkalkulation> void setVerwaltungskostenkalkulation(T aVerwaltungskostenkalkulation) {
        verwaltungskostenkalkulation = aVerwaltungskostenkalkulation;
        addParentReference(verwaltungskostenkalkulation);
    }

    public Teilnehmerkalkulation getTeilnehmerkalkulation() {
        return teilnehmerkalkulation;
    }

    public <T extends Teilnehmerkalkulation> void setTeilnehmerkalkulation(T aTeilnehmerkalkulation) {
        teilnehmerkalkulation = aTeilnehmerkalkulation;
        addParentReference(teilnehmerkalkulation);
    }

    /**
     * addParentReference is called on every read, so callers that go through this getter,
     * including the index-based Erlaeuterung methods below, register the list each time.
     */
    public ArrayList getErlaeuterung() {
        addParentReference(erlaeuterung);
        return erlaeuterung;
    }

    public void setErlaeuterung(ArrayList aErlaeuterung) {
        erlaeuterung = aErlaeuterung;
        addParentReference(erlaeuterung);
    }

    public Antrag getAntrag() {
        return this.antrag;
    }

    public <T extends Antrag> void setAntrag(T aAntrag) {
        this.antrag = aAntrag;
        addParentReference(antrag);
    }

    public HashMap<Integer, ItemJahr> getJahresUebersicht() {
        return jahresUebersicht;
    }

    public void setJahresUebersicht(HashMap<Integer, ItemJahr> aJahresuebersicht) {
        this.jahresUebersicht = aJahresuebersicht;
        addParentReference(jahresUebersicht);
    }

    /**
     * Returns null when no entry exists for that year.
     */
    public ItemJahr getJahresUebersicht(int jahr) {
        return getJahresUebersicht().get(new Integer(jahr));
    }

    /**
     * Replaces any entry already stored under that year.
     */
    public void setJahresUebersicht(int jahr, ItemJahr aJahresuebersicht) {
        jahresUebersicht.put(new Integer(jahr), aJahresuebersicht);
        addParentReference(aJahresuebersicht);
    }

    public void removeJahresUebersicht(int jahr) {
        jahresUebersicht.remove(new Integer(jahr));
    }

    /**
     * Swaps in a new empty map without calling addParentReference; the old map object itself is
     * left untouched.
     */
    public void removeJahresUebersicht() {
        this.jahresUebersicht = new HashMap<Integer, ItemJahr>();
    }

    /**
     * Keeps entries inside the new range, drops those outside it and adds blank years in front of
     * oldFirst and behind oldLast. Example: old 2020–2022, new 2019–2024 adds 2019, 2023 and 2024
     * and keeps 2020–2022 unchanged; new 2021–2022 removes 2020 and adds nothing.
     */
    public void moveJahresUebersicht(int oldFirst, int oldLast, int newFirst, int newLast) {
        Collection<ItemJahr> values = getJahresUebersicht().values();
        // Years are collected first and removed in a second loop, because removing from the map
        // while iterating its values view would throw ConcurrentModificationException.
        List<Integer> yearsToRemove = new ArrayList<Integer>();
        for (Object object : values) {
            ItemJahr itemJahr = (ItemJahr) object;
            // A null value is skipped, so its key stays in the map whatever the new range.
            if (itemJahr == null) {
                continue;
            }
            // The decision uses the year stored inside the ItemJahr, not the map key it is filed
            // under.
            if (itemJahr.getJahr() < newFirst || itemJahr.getJahr() > newLast) {
                yearsToRemove.add(itemJahr.getJahr());
            }
        }
        for (Integer year : yearsToRemove) {
            removeJahresUebersicht(year.intValue());
        }
        // Runs only when the range grew at the front (newFirst < oldFirst); otherwise the loop
        // body never executes.
        for (int i = newFirst; i < oldFirst; i++) {
            setJahresUebersicht(i, new ItemJahr(i));
        }
        // Runs only when the range grew at the end (newLast > oldLast).
        for (int i = oldLast + 1; i <= newLast; i++) {
            setJahresUebersicht(i, new ItemJahr(i));
        }
    }

    // Clears all days outside the project's total duration in the first and last year
    public void cleanMonateUndTage() {
        // Throws NullPointerException if antrag or its project is not set.
        Projekt projekt = getAntrag().getProjekt();
        // The dates' day, month and year fields are read in the JVM's default time zone, so a
        // different zone can shift a date near midnight to a neighbouring day.
        GregorianCalendar cal = new GregorianCalendar(Locale.GERMANY);
        Date gesamtlaufzeitBeginn = projekt.getGesamtlaufzeitBeginn();
        Date gesamtlaufzeitEnde = projekt.getGesamtlaufzeitEnde();
        // Without both boundary dates the whole overview is replaced by an empty map instead of
        // being trimmed.
        if (null == gesamtlaufzeitBeginn || null == gesamtlaufzeitEnde) {
            setJahresUebersicht(new HashMap<Integer, ItemJahr>());
            return;
        }
        cal.setTime(gesamtlaufzeitBeginn);
        int dayBegin = cal.get(GregorianCalendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based (January = 0), which matches the index into getMonat();
        // DAY_OF_MONTH is one-based, hence the -1 and the plain dayEnd offsets below.
        int monthBegin = cal.get(GregorianCalendar.MONTH);
        int yearBegin = cal.get(GregorianCalendar.YEAR);
        cal.setTime(gesamtlaufzeitEnde);
        int dayEnd = cal.get(GregorianCalendar.DAY_OF_MONTH);
        int monthEnd = cal.get(GregorianCalendar.MONTH);
        int yearEnd = cal.get(GregorianCalendar.YEAR);
        // If no entry exists for the start year, nothing is cleared at the start. Example: a start
        // on 15 March gives monthBegin 2 and dayBegin 15, so months 0 and 1 are cleared completely
        // and slots 0–13 (days 1–14) of March; day 15 is kept.
        ItemJahr itemJahrBegin = getJahresUebersicht(yearBegin);
        if (null != itemJahrBegin) {
            for (int i = 0; i <= monthBegin; i++) {
                if (i == monthBegin) {
                    for (int j = 0; j < dayBegin - 1; j++) {
                        ItemTag itemTag = itemJahrBegin.getMonat()[i].getTag()[j];
                        itemTag.setWertT("");
                        itemTag.setWertH(0);
                    }
                }
                else {
                    // All 31 slots are cleared in every month, whatever its real length, so each
                    // month's getTag() array must hold at least 31 entries.
                    for (int j = 0; j < 31; j++) {
                        ItemTag itemTag = itemJahrBegin.getMonat()[i].getTag()[j];
                        itemTag.setWertT("");
                        itemTag.setWertH(0);
                    }
                }
            }
        }
        // If start and end fall in the same year, this is the same ItemJahr as above and both
        // trims apply to it. Example: an end on 10 October gives monthEnd 9 and dayEnd 10, so
        // October slots 10–30 (days 11–31) and all of November and December are cleared.
        ItemJahr itemJahrEnd = getJahresUebersicht(yearEnd);
        if (null != itemJahrEnd) {
            for (int i = monthEnd; i < 12; i++) {
                if (i == monthEnd) {
                    for (int j = dayEnd; j < 31; j++) {
                        ItemTag itemTag = itemJahrEnd.getMonat()[i].getTag()[j];
                        itemTag.setWertT("");
                        itemTag.setWertH(0);
                    }
                }
                else {
                    for (int j = 0; j < 31; j++) {
                        ItemTag itemTag = itemJahrEnd.getMonat()[i].getTag()[j];
                        itemTag.setWertT("");
                        itemTag.setWertH(0);
                    }
                }
            }
        }
    }

    /**
     * Writes the personnel totals into the overall section; travel costs come from the
     * service-expense total.
     */
    public void uebertragePersonalausgaben() {
        Personalausgaben personalausgaben = antrag
                .getFinanzierungsplan()
                .getEinnahmenAusgabenGesamt()
                .getAusgaben()
                .getPersonalausgaben();
        personalausgaben.setBezuege(personalausgabenkalkulation.getBezuegePersonalausgabenGesamt());
        personalausgaben.setReisekosten(personalausgabenkalkulation.getDienstausgabenGesamt());
        personalausgaben.setSozialabgaben(personalausgabenkalkulation.getSozialabgabenPersonalausgabenGesamt());
    }

    /**
     * Same mapping as uebertragePersonalausgaben, but fills the eligible section from the eligible
     * totals.
     */
    public void uebertragePersonalausgabenZwFaehig() {
        Personalausgaben personalausgaben = antrag
                .getFinanzierungsplan()
                .getEinnahmenAusgabenZwFaehig()
                .getAusgaben()
                .getPersonalausgaben();
        personalausgaben.setBezuege(personalausgabenkalkulation.getBezuegePersonalausgabenZwFaehig());
        personalausgaben.setReisekosten(personalausgabenkalkulation.getDienstausgabenGesamtZwFaehig());
        personalausgaben.setSozialabgaben(personalausgabenkalkulation.getSozialabgabenPersonalausgabenZwFaehig());
    }

    /**
     * Copies ten equipment totals one to one into the overall section; external courses map to
     * Fremdleistungen and room rent maps to MieteSchulungsraeume.
     */
    public void uebertrageZubehoer() {
        Zubehoer zubehoer = antrag
                .getFinanzierungsplan()
                .getEinnahmenAusgabenGesamt()
                .getAusgaben()
                .getZubehoer();
        zubehoer.setAusgabenLizenzen(zubehoerkalkulation.getLizenzGesamt());
        zubehoer.setAusgabenSonstiges(zubehoerkalkulation.getSonstigesGesamt());
        zubehoer.setAusgabenTeilnehmergewinnung(zubehoerkalkulation.getTeilnehmergewinnungGesamt());
        zubehoer.setAusgabenVersicherung(zubehoerkalkulation.getVersicherungGesamt());
        zubehoer.setAusstattungMiete(zubehoerkalkulation.getMieteLeasingGesamt());
        zubehoer.setAustattungAbschreibung(zubehoerkalkulation.getAbschreibungGesamt());
        zubehoer.setFremdleistungen(zubehoerkalkulation.getLehrgangExternGesamt());
        zubehoer.setMieteSchulungsraeume(zubehoerkalkulation.getRaummieteGesamt());
        zubehoer.setVerbrauchsmaterial(zubehoerkalkulation.getVerbrauchsmaterialGesamt());
        zubehoer.setEfreBestandteile(zubehoerkalkulation.getEfreBestandteileGesamt());
    }

    /**
     * Eligible counterpart of uebertrageZubehoer, setting the same ten target fields from the
     * ZwFaehig totals; only the order of the calls differs.
     */
    public void uebertrageZubehoerZwFaehig() {
        Zubehoer zubehoer = antrag
                .getFinanzierungsplan()
                .getEinnahmenAusgabenZwFaehig()
                .getAusgaben()
                .getZubehoer();
        zubehoer.setAusgabenLizenzen(zubehoerkalkulation.getLizenzGesamtZwFaehig());
        zubehoer.setAusgabenSonstiges(zubehoerkalkulation.getSonstigesGesamtZwFaehig());
        zubehoer.setAusgabenTeilnehmergewinnung(zubehoerkalkulation.getTeilnehmergewinnungGesamtZwFaehig());
        zubehoer.setAusgabenVersicherung(zubehoerkalkulation.getVersicherungGesamtZwFaehig());
        zubehoer.setAustattungAbschreibung(zubehoerkalkulation.getAbschreibungGesamtZwFaehig());
        zubehoer.setAusstattungMiete(zubehoerkalkulation.getMieteLeasingGesamtZwFaehig());
        zubehoer.setFremdleistungen(zubehoerkalkulation.getLehrgangExternGesamtZwFaehig());
        zubehoer.setMieteSchulungsraeume(zubehoerkalkulation.getRaummieteGesamtZwFaehig());
        zubehoer.setVerbrauchsmaterial(zubehoerkalkulation.getVerbrauchsmaterialGesamtZwFaehig());
        zubehoer.setEfreBestandteile(zubehoerkalkulation.getEfreBestandteileGesamtZwFaehig());
    }

    /**
     * Copies five participant totals into the overall section: travel costs for courses and for
     * daily trips, childcare, social insurance and maintenance allowance.
     */
    public void uebertrageTeilnehmerLeistungen() {
        TeilnehmerLeistungen tl = antrag
                .getFinanzierungsplan()
                .getEinnahmenAusgabenGesamt()
                .getAusgaben()
                .getTeilnehmerLeistungen();
        tl.setFahrtkostenLehrgang(teilnehmerkalkulation.getFahrtkostenAuswertigGesamt());
        tl.setFahrtkostenTaeglich(teilnehmerkalkulation.getFahrtkostenTagGesamt());
        tl.setKinderbetreuung(teilnehmerkalkulation.getKinderbetreuungskostenGesamt());
        tl.setSvAbgaben(teilnehmerkalkulation.getSvBeitraegeTN());
        tl.setUhg(teilnehmerkalkulation.getUnterhaltsgeldGesamt());
    }

    /**
     * The social-insurance and maintenance-allowance values come from the same getters used for
     * the overall section, so both sections receive identical figures for those two fields.
     */
    public void uebertrageTeilnehmerLeistungenZwFaehig() {
        TeilnehmerLeistungen tl = antrag
                .getFinanzierungsplan()
                .getEinnahmenAusgabenZwFaehig()
                .getAusgaben()
                .getTeilnehmerLeistungen();
        tl.setFahrtkostenLehrgang(teilnehmerkalkulation.getFahrtkostenAuswertigZwFaehig());
        tl.setFahrtkostenTaeglich(teilnehmerkalkulation.getFahrtkostenTagZwFaehig());
        tl.setKinderbetreuung(teilnehmerkalkulation.getKinderbetreuungskostenZwFaehig());
        tl.setSvAbgaben(teilnehmerkalkulation.getSvBeitraegeTN());
        tl.setUhg(teilnehmerkalkulation.getUnterhaltsgeldGesamt());
    }

    public void uebertrageVerwaltungskosten() {
        Verwaltungskosten vk = antrag
                .getFinanzierungsplan()
                .getEinnahmenAusgabenGesamt()
                .getAusgaben()
                .getVerwaltungskosten();
        // Personnel is the sum of salaries and social contributions from the administration's
        // personnel calculation, for example 40000 + 8000 = 48000.
        vk.setPersonal(verwaltungskostenkalkulation.getPersonalkalkulation().getBezuegePersonalausgabenGesamt()
                + verwaltungskostenkalkulation.getPersonalkalkulation().getSozialabgabenPersonalausgabenGesamt());
        // Travel costs combine travel, overnight and per-diem totals, for example 300 + 200 + 50 =
        // 550.
        vk.setReisekosten(verwaltungskostenkalkulation.getPersonalkalkulation().getReisekostenGesamt()
                + verwaltungskostenkalkulation.getPersonalkalkulation().getUebernachtungskostenGesamt()
                + verwaltungskostenkalkulation.getPersonalkalkulation().getTagegeldGesamt());
        vk.setSachkosten(verwaltungskostenkalkulation.getSachkostenkalkulation().getVerwaltungsSachkostenGesamt());
    }

    public void uebertrageVerwaltungskostenZwFaehig() {
        Verwaltungskosten vk = antrag
                .getFinanzierungsplan()
                .getEinnahmenAusgabenZwFaehig()
                .getAusgaben()
                .getVerwaltungskosten();
        // Same sums as uebertrageVerwaltungskosten, built from the eligible figures; material
        // costs come from getVerwaltungsSachkostenZw.
        vk.setPersonal(verwaltungskostenkalkulation.getPersonalkalkulation().getBezuegePersonalausgabenZwFaehig()
                + verwaltungskostenkalkulation.getPersonalkalkulation().getSozialabgabenPersonalausgabenZwFaehig());
        vk.setReisekosten(verwaltungskostenkalkulation.getPersonalkalkulation().getReisekostenGesamtZwFaehig()
                + verwaltungskostenkalkulation.getPersonalkalkulation().getUebernachtungskostenGesamtZwFaehig()
                + verwaltungskostenkalkulation.getPersonalkalkulation().getTagegeldGesamtZwFaehig());
        vk.setSachkosten(verwaltungskostenkalkulation.getSachkostenkalkulation().getVerwaltungsSachkostenZw());
    }

    public void uebertrageVerwaltungskostenSachkostenEinzelkalkulation() {
        // Hands the administration material-cost calculation's Einzelkalkulation value directly to
        // the application instead of copying it.
        antrag.setVerwaltungskostenSachkostenEinzelkalkulation(getVerwaltungskostenkalkulation().getSachkostenkalkulation().getEinzelkalkulation());
    }

    public int addErlaeuterung(Erlaeuterung entry) {
        // Goes through getErlaeuterung(), so the list is registered via addParentReference before
        // ESFUtil.add receives it together with this object.
        return ESFUtil.add(getErlaeuterung(), entry, this);
    }

    public Erlaeuterung getErlaeuterung(int index) {
        return (Erlaeuterung) ESFUtil.get(getErlaeuterung(), index);
    }

    public void removeErlaeuterung(int index) {
        ESFUtil.remove(getErlaeuterung(), index);
    }

    public ListModel uiGetErlaeuterungList() {
        // Builds the list model for the user interface from the explanation list, using ESFUtil's
        // guiErlaeuterung setting.
        return ESFUtil.get(getErlaeuterung(), ESFUtil.guiErlaeuterung);
    }

    public ItemLegende[] getLegende() {
        return legende;
    }

    public void setLegende(ItemLegende[] legende) {
        // The array is stored as passed, so later changes to it by the caller show up here.
        this.legende = legende;
        addParentReference(legende);
    }

    /**
     * Returns whatever clone() yields and passes on CloneNotSupportedException unchanged.
     */
    public Object doCloning() throws CloneNotSupportedException {
        return clone();
    }

    public MetaData getMetaData() {
        return metaData;
    }

    /**
     * Unlike the other setters, this only assigns the field and does not call addParentReference.
     */
    public <T extends MetaData> void setMetaData(T _metaData) {
        this.metaData = _metaData;
    }

    /**
     * Each filtered view (VN1, VN2, VN4) of the application's Evn is destroyed while the reference
     * is still held, and only then set to null. A view that is already null makes the destroy call
     * throw NullPointerException.
     */
    public void clean4Store() {
        getAntrag().getEvn().getVN1Filtered().destroy();
        getAntrag().getEvn().setVN1Filtered(null);
        getAntrag().getEvn().getVN2Filtered().destroy();
        getAntrag().getEvn().setVN2Filtered(null);
        getAntrag().getEvn().getVN4Filtered().destroy();
        getAntrag().getEvn().setVN4Filtered(null);
    }
}
