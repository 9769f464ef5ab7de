/*
 * Extends the shared Projektantragkalkulation base class. It narrows every getter and setter to
 * this package's subtypes and copies totals from the calculation helpers into the Antrag's
 * Finanzierungsplan. The constructors build the four calculation objects, the Erlaeuterung list
 * and the jahresUebersicht map, and register each with addParentReference. Each uebertrage method
 * fetches the Antrag, picks either the gross plan (EinnahmenAusgabenGesamt) or the eligible plan
 * (EinnahmenAusgabenZwFaehig), and overwrites fields of Personalausgaben, Zubehoer,
 * TeilnehmerLeistungen or Verwaltungskosten. The reset method sets those same fields back to zero.
 * An Antrag must be set before any transfer, reset or clean4Store call, because these dereference
 * getAntrag() without a null check.
 */
package de.renberel.esf.projektantrag.kalkulationshilfen;

import com.obdelin.esf.projektantrag.common.DataContainer;
import com.obdelin.esf.projektantrag.finanzierung.Zubehoer;
import com.obdelin.esf.projektantrag.kalkulationshilfen.Erlaeuterung;

import de.renberel.esf.projektantrag.Antrag;
import de.renberel.esf.projektantrag.finanzierung.Personalausgaben;
import de.renberel.esf.projektantrag.finanzierung.TeilnehmerLeistungen;
import de.renberel.esf.projektantrag.finanzierung.Verwaltungskosten;
import de.renberel.esf.projektantrag.kalkulationshilfen.personalkalkulation.Personalausgabenkalkulation;
import de.renberel.esf.projektantrag.kalkulationshilfen.teilnehmerkalkulation.Teilnehmerkalkulation;
import de.renberel.esf.projektantrag.kalkulationshilfen.verwaltungskalkulation.Verwaltungskostenkalkulation;
import de.renberel.esf.projektantrag.kalkulationshilfen.zubehoerkalkulation.Zubehoerkalkulation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Klasse zum Abspeichern der Daten, die durch die Kalkulationshilfen erfasst
 * werden.
 *
 */
public class Projektantragkalkulation
        extends com.obdelin.esf.projektantrag.kalkulationshilfen.Projektantragkalkulation {

    /**
     * everything is initialized with the default constructor
     */
    public Projektantragkalkulation() {
        // Each child is passed to addParentReference as soon as it is assigned, so all six
        // containers and the MetaData are registered the same way; a new child field should follow
        // the same pattern.
        personalausgabenkalkulation = new Personalausgabenkalkulation();
        this.addParentReference(personalausgabenkalkulation);
        zubehoerkalkulation = new Zubehoerkalkulation();
        this.addParentReference(zubehoerkalkulation);
        verwaltungskostenkalkulation = new Verwaltungskostenkalkulation();
        this.addParentReference(verwaltungskostenkalkulation);
        teilnehmerkalkulation = new Teilnehmerkalkulation();
        this.addParentReference(teilnehmerkalkulation);
        erlaeuterung = new ArrayList<>();
        this.addParentReference(erlaeuterung);
        jahresUebersicht = new HashMap<>();
        this.addParentReference(jahresUebersicht);

        // Only this constructor creates a fresh MetaData; the copying constructor either shares
        // the original's instance or leaves metaData unset when the original is null.
        metaData = new MetaData();
        this.addParentReference(metaData);
    }

    /**
     * used for cloning
     * 
     * @param original
     */
    public Projektantragkalkulation(Projektantragkalkulation original) {
        // cloning primary elements

        if (null != original) {
            // Each calculation is deep-copied through its own copy constructor and stored through
            // the typed setter, which throws IllegalArgumentException unless the copy is this
            // package's subtype.
            setPersonalausgabenkalkulation(new Personalausgabenkalkulation(original.getPersonalausgabenkalkulation()));
            setZubehoerkalkulation(new Zubehoerkalkulation(original.getZubehoerkalkulation()));
            setVerwaltungskostenkalkulation(new Verwaltungskostenkalkulation(original.getVerwaltungskostenkalkulation()));
            setTeilnehmerkalkulation(new Teilnehmerkalkulation(original.getTeilnehmerkalkulation()));
            // The anonymous Creator builds every copied element with the Erlaeuterung copy
            // constructor, casting the incoming Object, so the list must contain only Erlaeuterung
            // instances.
            setErlaeuterung(DataContainer.clone(original.getErlaeuterung(), new DataContainer.Creator() {

                @Override
                public Object clone(Object original) {
                    return new Erlaeuterung((Erlaeuterung) original);
                }
            }));
            // MetaData is not copied: the clone keeps the same reference as the original, so
            // changes made through either object show up in both.
            setMetaData(original.getMetaData());

        } else {
            // A null original produces the same empty children as the default constructor, except
            // that no MetaData is created here.
            personalausgabenkalkulation = new Personalausgabenkalkulation();
            this.addParentReference(personalausgabenkalkulation);
            zubehoerkalkulation = new Zubehoerkalkulation();
            this.addParentReference(zubehoerkalkulation);
            verwaltungskostenkalkulation = new Verwaltungskostenkalkulation();
            this.addParentReference(verwaltungskostenkalkulation);
            teilnehmerkalkulation = new Teilnehmerkalkulation();
            this.addParentReference(teilnehmerkalkulation);
            erlaeuterung = new ArrayList<>();
            this.addParentReference(erlaeuterung);
        }
        // Both branches end here, so jahresUebersicht always starts as a new empty map and is
        // never carried over from the original.
        jahresUebersicht = new HashMap<>();
        this.addParentReference(jahresUebersicht);
    }

    /**
     * The cast holds because setAntrag stores only this package's Antrag, and resetAntrag stores
     * null, which casts to null.
     */
    @Override
    public Antrag getAntrag() {
        return (Antrag) super.getAntrag();
    }

    /**
     * setzt den Antrag. <br>
     * 
     * Der Antrag muss vom Typ de.renberel.esf.projektantrag.Antrag sein.
     * 
     * @param aAntrag
     *            Antrag vom type de.renberel.esf.projektantrag.Antrag.
     */
    @Override
    public <T extends com.obdelin.esf.projektantrag.Antrag> void setAntrag(T aAntrag) {

        // A null argument also fails this instanceof test, so setAntrag cannot be used to clear
        // the Antrag; resetAntrag exists for that.
        if (!(aAntrag instanceof Antrag)) {

            throw new IllegalArgumentException(
                    "Falscher Antragstyp. [expected=" + Antrag.class.getName() + ", actual="
                            + aAntrag.getClass().getName()
                            + "]");
        }

        // Only after the type check does the value go to the base class, which keeps the actual
        // reference that getAntrag reads.
        super.setAntrag((Antrag) aAntrag);
    }

    /**
     * festgelegt um null als Antrag zu setzen.
     */
    public void resetAntrag() {
        // This calls the base setter directly to skip the type check above, which would reject
        // null.
        super.setAntrag(null);
    }

    /**
     * The returned object is always the narrowed subtype, because the overriding setter below
     * refuses any other kind.
     */
    @Override
    public Personalausgabenkalkulation getPersonalausgabenkalkulation() {
        return (Personalausgabenkalkulation) super.getPersonalausgabenkalkulation();
    }

    @Override
    public <T extends com.obdelin.esf.projektantrag.kalkulationshilfen.personalkalkulation.Personalausgabenkalkulation> void setPersonalausgabenkalkulation(
            T aPersonalausgabenkalkulation) {

        // This follows the same guard as setAntrag: anything that is not the package's own
        // Personalausgabenkalkulation, including a sibling subtype of the base type, is refused
        // before the base setter runs.
        if (!(aPersonalausgabenkalkulation instanceof Personalausgabenkalkulation)) {

            throw new IllegalArgumentException(
                    "Falscher Personalausgabenkalkulationtyp. [expected="
                            + Personalausgabenkalkulation.class.getName() + ", actual="
                            + aPersonalausgabenkalkulation.getClass().getName()
                            + "]");
        }
        super.setPersonalausgabenkalkulation((Personalausgabenkalkulation) aPersonalausgabenkalkulation);
    }

    @Override
    public MetaData getMetaData() {
        // This reads the inherited metaData field directly instead of going through the base
        // getter; the cast assumes the field was filled by this class or through setMetaData.
        return (MetaData) metaData;
    }

    @Override
    public <T extends com.obdelin.esf.projektantrag.kalkulationshilfen.MetaData> void setMetaData(
            T _metaData) {

        // The copying constructor relies on this check when it passes the original's MetaData
        // through.
        if (!(_metaData instanceof MetaData)) {

            throw new IllegalArgumentException(
                    "Falscher MetaDatatyp. [expected=" + MetaData.class.getName() + ", actual="
                            + _metaData.getClass().getName()
                            + "]");
        }
        super.setMetaData((MetaData) _metaData);
    }

    @Override
    public Zubehoerkalkulation getZubehoerkalkulation() {
        return (Zubehoerkalkulation) super.getZubehoerkalkulation();
    }


    @Override
    public <T extends com.obdelin.esf.projektantrag.kalkulationshilfen.zubehoerkalkulation.Zubehoerkalkulation> void setZubehoerkalkulation(
            T aZubehoerkalkulation) {

        // This is the same type guard as the other setters, so getZubehoerkalkulation can cast
        // without a further check.
        if (!(aZubehoerkalkulation instanceof Zubehoerkalkulation)) {
            throw new IllegalArgumentException(
                    "Falscher Zubehoerkalkulationtyp. [expected=" + Zubehoerkalkulation.class.getName()
                            + ", actual="
                            + aZubehoerkalkulation.getClass().getName() + "]");
        }
        super.setZubehoerkalkulation((Zubehoerkalkulation) aZubehoerkalkulation);
    }

    @Override
    public Teilnehmerkalkulation getTeilnehmerkalkulation() {
        return (Teilnehmerkalkulation) super.getTeilnehmerkalkulation();
    }


    @Override
    public <T extends com.obdelin.esf.projektantrag.kalkulationshilfen.teilnehmerkalkulation.Teilnehmerkalkulation> void setTeilnehmerkalkulation(
            T aTeilnehmerkalkulation) {

        // The guard keeps the Teilnehmerkalkulation getter cast valid; the transfer methods below
        // call it many times.
        if (!(aTeilnehmerkalkulation instanceof Teilnehmerkalkulation)) {

            throw new IllegalArgumentException(
                    "Falscher Teilnehmerkalkulation-Typ. [expected="
                            + Teilnehmerkalkulation.class.getName() + ", actual="
                            + aTeilnehmerkalkulation.getClass().getName()
                            + "]");
        }

        super.setTeilnehmerkalkulation((Teilnehmerkalkulation) aTeilnehmerkalkulation);
    }

    @Override
    public Verwaltungskostenkalkulation getVerwaltungskostenkalkulation() {
        return (Verwaltungskostenkalkulation) super.getVerwaltungskostenkalkulation();
    }

    @Override
    public <T extends com.obdelin.esf.projektantrag.kalkulationshilfen.verwaltungskalkulation.Verwaltungskostenkalkulation> void setVerwaltungskostenkalkulation(
            T aVerwaltungskostenkalkulation) {

        // The guard keeps the Verwaltungskostenkalkulation getter cast valid, which both
        // Verwaltungskosten transfers depend on.
        if (!(aVerwaltungskostenkalkulation instanceof Verwaltungskostenkalkulation)) {

            throw new IllegalArgumentException(
                    "Falscher Verwaltungskostenkalkulation-Typ. [expected="
                            + Verwaltungskostenkalkulation.class.getName() + ", actual="
                            + aVerwaltungskostenkalkulation.getClass().getName()
                            + "]");
        }

        super.setVerwaltungskostenkalkulation((Verwaltungskostenkalkulation) aVerwaltungskostenkalkulation);
    }

    /**
     * Übernimmt die Werte der Teilnehmerkalkulation in den Finanzplan.
     */
    @Override
    public void uebertrageTeilnehmerLeistungen() {

        // Every field of the gross plan's TeilnehmerLeistungen is overwritten with the helper's
        // Gesamt total, so manual entries in those fields are replaced.
        TeilnehmerLeistungen tl = this.getAntrag().getFinanzierungsplan().getEinnahmenAusgabenGesamt()
                .getAusgaben().getTeilnehmerLeistungen();

        tl.setFahrtkostenTaeglichEinzel(getTeilnehmerkalkulation().getFahrtkostenTagEinzelGesamt());
        tl.setFahrtkostenTaeglichPauschal(getTeilnehmerkalkulation().getFahrtkostenTagPauschalGesamt());
        tl.setKinderbetreuung(getTeilnehmerkalkulation().getKinderbetreuungskostenGesamt());
        // SvAbgaben is filled from the participants' SV contributions (getSvBeitraegeTN), which
        // are kept apart from the SV shares that are added to Unterhaltsgeld below.
        tl.setSvAbgaben(getTeilnehmerkalkulation().getSvBeitraegeTN());
        // Unterhaltsgeld and its SV share are summed into one field, for example 1000.0 plus 200.0
        // gives UhgEinzel = 1200.0; the pauschal line below works the same way.
        tl.setUhgEinzel(getTeilnehmerkalkulation().getUnterhaltsgeldEinzelGesamt()
                + getTeilnehmerkalkulation().getSvEinzelGesamt());
        tl.setUhgPauschal(getTeilnehmerkalkulation().getUnterhaltsgeldPauschalGesamt()
                + getTeilnehmerkalkulation().getSvPauschalGesamt());
        tl.setAuswaertigeKosten(getTeilnehmerkalkulation().getAuswaertigeKostenGesamt());
    }

    @Override
    public void uebertrageTeilnehmerLeistungenZwFaehig() {

        // This writes the same seven TeilnehmerLeistungen fields as the gross transfer, but into
        // the eligible plan and mostly from the ZwFaehig getters.
        TeilnehmerLeistungen tl = this.getAntrag().getFinanzierungsplan().getEinnahmenAusgabenZwFaehig()
                .getAusgaben().getTeilnehmerLeistungen();

        tl.setFahrtkostenTaeglichEinzel(getTeilnehmerkalkulation().getFahrtkostenTagEinzelZwFaehig());
        tl.setFahrtkostenTaeglichPauschal(getTeilnehmerkalkulation().getFahrtkostenTagPauschalZwFaehig());
        tl.setKinderbetreuung(getTeilnehmerkalkulation().getKinderbetreuungskostenZwFaehig());
        // This is the same getSvBeitraegeTN value as in the gross transfer, so both plans receive
        // identical SvAbgaben.
        tl.setSvAbgaben(getTeilnehmerkalkulation().getSvBeitraegeTN());
        // Only the Unterhaltsgeld part uses a ZwFaehig getter; the SV part comes from
        // getSvEinzelGesamt, as in the gross transfer. The pauschal line below is built the same
        // way.
        tl.setUhgEinzel(getTeilnehmerkalkulation().getUnterhaltsgeldEinzelZwFaehig()
                + getTeilnehmerkalkulation().getSvEinzelGesamt());
        tl.setUhgPauschal(getTeilnehmerkalkulation().getUnterhaltsgeldPauschalZwFaehig()
                + getTeilnehmerkalkulation().getSvPauschalGesamt());
        tl.setAuswaertigeKosten(getTeilnehmerkalkulation().getAuswaertigeKostenZwFaehig());
    }

    /**
     * Überträgt die Werte der Verwaltungskostenkalkulation in die
     * Verwaltungskosten des Antrags.
     */
    @Override
    public void uebertrageVerwaltungskosten() {

        // All values come from the Personalkalkulation and Sachkostenkalkulation held inside the
        // Verwaltungskostenkalkulation, not from the top-level Personalausgabenkalkulation.
        final Verwaltungskosten vk = this.getAntrag().getFinanzierungsplan().getEinnahmenAusgabenGesamt()
                .getAusgaben().getVerwaltungskosten();

        vk.setKostenEinzel(getVerwaltungskostenkalkulation().getPersonalkalkulation().getPersonalAusgabenEGesamt());
        vk.setKostenPauschal(
                getVerwaltungskostenkalkulation().getPersonalkalkulation().getPersonalkostenpauschalePGesamt());
        // Einzel travel costs combine three totals, for example Reisekosten 300.0 plus
        // Übernachtung 150.0 plus Tagegeld 50.0 gives 500.0.
        vk.setReisekostenEinzel(getVerwaltungskostenkalkulation().getPersonalkalkulation()
                .getReisekostenEinzelGesamt()
                + getVerwaltungskostenkalkulation().getPersonalkalkulation()
                        .getUebernachtungskostenGesamt()
                + getVerwaltungskostenkalkulation().getPersonalkalkulation().getTagegeldGesamt());
        vk.setReisekostenPauschal(
                getVerwaltungskostenkalkulation().getPersonalkalkulation().getReisekostenPauschalGesamt());

        // The Sachkostenkalkulation flag decides which of the two Sach fields gets the total. The
        // other field is set to 0.0, so a value left from the other mode does not remain. For
        // example, true with a total of 800.0 gives SachEinzel 800.0 and SachPauschal 0.0.
        if (getVerwaltungskostenkalkulation().getSachkostenkalkulation().getEinzelkalkulation()) {
            vk.setSachEinzel(
                    getVerwaltungskostenkalkulation().getSachkostenkalkulation().getVerwaltungsSachkostenGesamt());
            vk.setSachPauschal(0.0);

        } else {
            vk.setSachEinzel(0.0);
            vk.setSachPauschal(
                    getVerwaltungskostenkalkulation().getSachkostenkalkulation().getVerwaltungsSachkostenGesamt());
        }
    }

    @Override
    public void uebertrageVerwaltungskostenZwFaehig() {

        // This mirrors uebertrageVerwaltungskosten for the eligible plan, using the ZwFaehig
        // getters throughout.
        final Verwaltungskosten vk = this.getAntrag().getFinanzierungsplan().getEinnahmenAusgabenZwFaehig()
                .getAusgaben().getVerwaltungskosten();

        vk.setKostenEinzel(getVerwaltungskostenkalkulation().getPersonalkalkulation().getPersonalAusgabenEZwFaehig());
        vk.setKostenPauschal(
                getVerwaltungskostenkalkulation().getPersonalkalkulation().getPersonalkostenpauschalePZwFaehig());
        // The three travel totals are summed just as in the gross transfer, for example 300.0 plus
        // 150.0 plus 50.0 gives 500.0.
        vk.setReisekostenEinzel(getVerwaltungskostenkalkulation().getPersonalkalkulation()
                .getReisekostenEinzelGesamtZwFaehig()
                + getVerwaltungskostenkalkulation().getPersonalkalkulation()
                        .getUebernachtungskostenGesamtZwFaehig()
                + getVerwaltungskostenkalkulation().getPersonalkalkulation().getTagegeldGesamtZwFaehig());
        vk.setReisekostenPauschal(
                getVerwaltungskostenkalkulation().getPersonalkalkulation().getReisekostenPauschalGesamtZwFaehig());

        // This uses the same flag as the gross transfer, so both plans always book Sachkosten on
        // the same side, here from getVerwaltungsSachkostenZw.
        if (getVerwaltungskostenkalkulation().getSachkostenkalkulation().getEinzelkalkulation()) {
            vk.setSachEinzel(getVerwaltungskostenkalkulation().getSachkostenkalkulation().getVerwaltungsSachkostenZw());
            vk.setSachPauschal(0.0);

        } else {
            vk.setSachEinzel(0.0);
            vk.setSachPauschal(
                    getVerwaltungskostenkalkulation().getSachkostenkalkulation().getVerwaltungsSachkostenZw());
        }
    }

    /**
     * Überträgt die Zahlen aus der Personalkalkulation in das Budget des Antrags.
     */
    @Override
    public void uebertragePersonalausgaben() {

        // All four fields of the gross Personalausgaben are overwritten; the two Reisekosten
        // fields are fed from the helper's Dienstausgaben totals.
        Personalausgaben personalausgaben = this.getAntrag().getFinanzierungsplan().getEinnahmenAusgabenGesamt()
                .getAusgaben().getPersonalausgaben();
        personalausgaben.setKostenEinzel(this.getPersonalausgabenkalkulation().getPersonalAusgabenEGesamt());
        personalausgaben.setKostenPauschal(this.getPersonalausgabenkalkulation().getPersonalkostenpauschalePGesamt());
        personalausgaben.setReisekostenEinzel(this.getPersonalausgabenkalkulation().getDienstausgabenEinzelGesamt());
        personalausgaben
                .setReisekostenPauschal(this.getPersonalausgabenkalkulation().getDienstausgabenPauschalGesamt());
    }

    /**
     * This writes only the two Kosten fields and leaves ReisekostenEinzel and ReisekostenPauschal
     * with whatever they already hold.
     */
    public void uebertragePersonalausgaben4Restkostenpauschale() {

        Personalausgaben personalausgaben = this.getAntrag().getFinanzierungsplan().getEinnahmenAusgabenGesamt()
                .getAusgaben().getPersonalausgaben();

        personalausgaben.setKostenEinzel(this.getPersonalausgabenkalkulation().getPersonalAusgabenEGesamt());
        personalausgaben.setKostenPauschal(this.getPersonalausgabenkalkulation().getPersonalkostenpauschalePGesamt());
    }

    @Override
    public void uebertragePersonalausgabenZwFaehig() {

        // This mirrors uebertragePersonalausgaben for the eligible plan, with every value taken
        // from a ZwFaehig getter.
        Personalausgaben personalausgaben = this.getAntrag().getFinanzierungsplan().getEinnahmenAusgabenZwFaehig()
                .getAusgaben().getPersonalausgaben();
        personalausgaben.setKostenEinzel(this.getPersonalausgabenkalkulation().getPersonalAusgabenEZwFaehig());
        personalausgaben.setKostenPauschal(this.getPersonalausgabenkalkulation().getPersonalkostenpauschalePZwFaehig());
        personalausgaben
                .setReisekostenEinzel(this.getPersonalausgabenkalkulation().getDienstausgabenEinzelGesamtZwFaehig());
        personalausgaben.setReisekostenPauschal(
                this.getPersonalausgabenkalkulation().getDienstausgabenPauschalGesamtZwFaehig());
    }

    /**
     * This is the eligible-plan variant of the partial transfer above: only the Kosten fields
     * change, and the Reisekosten fields are left as they are.
     */
    public void uebertragePersonalausgaben4RestkostenpauschaleZwFaehig() {

        Personalausgaben personalausgaben = this.getAntrag().getFinanzierungsplan().getEinnahmenAusgabenZwFaehig()
                .getAusgaben().getPersonalausgaben();

        personalausgaben.setKostenEinzel(this.getPersonalausgabenkalkulation().getPersonalAusgabenEZwFaehig());
        personalausgaben.setKostenPauschal(this.getPersonalausgabenkalkulation().getPersonalkostenpauschalePZwFaehig());
    }

    /**
     * Überträgt die Zahlen aus Zubehörkalkulation in das Budget des Antrags.
     */
    @Override
    public void uebertrageZubehoer() {

        // Ten Zubehoer fields are overwritten. Some target names differ from the source totals:
        // Fremdleistungen takes the external course total and MieteSchulungsraeume takes the room
        // rent total.
        Zubehoer zubehoer = this.getAntrag().getFinanzierungsplan().getEinnahmenAusgabenGesamt().getAusgaben()
                .getZubehoer();
        zubehoer.setAusgabenLizenzen(getZubehoerkalkulation().getLizenzGesamt());
        zubehoer.setAusgabenSonstiges(getZubehoerkalkulation().getSonstigesGesamt());

        zubehoer.setAusgabenTeilnehmergewinnung(getZubehoerkalkulation().getTeilnehmergewinnungGesamt());
        zubehoer.setAusgabenVersicherung(getZubehoerkalkulation().getVersicherungGesamt());

        zubehoer.setAusstattungMiete(getZubehoerkalkulation().getMieteLeasingGesamt());
        zubehoer.setAustattungAbschreibung(getZubehoerkalkulation().getAbschreibungGesamt());

        zubehoer.setFremdleistungen(getZubehoerkalkulation().getLehrgangExternGesamt());
        zubehoer.setMieteSchulungsraeume(getZubehoerkalkulation().getRaummieteGesamt());

        zubehoer.setVerbrauchsmaterial(getZubehoerkalkulation().getVerbrauchsmaterialGesamt());
        // The EfreBestandteile total is copied as well, so this field is also driven by the
        // Zubehoerkalkulation.
        zubehoer.setEfreBestandteile(getZubehoerkalkulation().getEfreBestandteileFZR1420Gesamt());
    }

    @Override
    public void uebertrageZubehoerZwFaehig() {

        // This fills the same ten Zubehoer fields of the eligible plan from the matching ZwFaehig
        // totals; only the order of the two Ausstattung setters differs from the gross transfer.
        Zubehoer zubehoer = this.getAntrag().getFinanzierungsplan().getEinnahmenAusgabenZwFaehig().getAusgaben()
                .getZubehoer();
        zubehoer.setAusgabenLizenzen(getZubehoerkalkulation().getLizenzGesamtZwFaehig());
        zubehoer.setAusgabenSonstiges(getZubehoerkalkulation().getSonstigesGesamtZwFaehig());

        zubehoer.setAusgabenTeilnehmergewinnung(getZubehoerkalkulation().getTeilnehmergewinnungGesamtZwFaehig());
        zubehoer.setAusgabenVersicherung(getZubehoerkalkulation().getVersicherungGesamtZwFaehig());

        zubehoer.setAustattungAbschreibung(getZubehoerkalkulation().getAbschreibungGesamtZwFaehig());
        zubehoer.setAusstattungMiete(getZubehoerkalkulation().getMieteLeasingGesamtZwFaehig());

        zubehoer.setFremdleistungen(getZubehoerkalkulation().getLehrgangExternGesamtZwFaehig());
        zubehoer.setMieteSchulungsraeume(getZubehoerkalkulation().getRaummieteGesamtZwFaehig());

        zubehoer.setVerbrauchsmaterial(getZubehoerkalkulation().getVerbrauchsmaterialGesamtZwFaehig());
        zubehoer.setEfreBestandteile(getZubehoerkalkulation().getEfreBestandteileFZR1420GesamtZwFaehig());
    }

    @Override
    public void clean4Store() {
        // The base class cleans up first; then the Antrag's filtered VN3 object is destroyed and
        // its reference cleared.
        super.clean4Store();

        // getVN3Filtered must return an object here, because destroy is called on it without a
        // check.
        getAntrag().getEvn().getVN3Filtered().destroy();

        getAntrag().getEvn().setVN3Filtered(null);
    }

    /**
     * Setzt alle aus den Kalkulationshilfen übernommenen Werte im Finanzplan
     * auf 0 zurück.
     */
    public void reset() {

        // Only the Finanzierungsplan fields are zeroed. The calculation helpers keep their values,
        // so a later uebertrage call writes them back.
        Personalausgaben personalausgaben = this.getAntrag().getFinanzierungsplan().getEinnahmenAusgabenGesamt()
                .getAusgaben().getPersonalausgaben();
        personalausgaben.setKostenEinzel(0.0);
        personalausgaben.setKostenPauschal(0.);
        personalausgaben.setReisekostenEinzel(0.0);
        personalausgaben.setReisekostenPauschal(0.0);

        // Each block zeroes, in both plans, exactly the fields the matching transfer methods
        // write.
        personalausgaben = this.getAntrag().getFinanzierungsplan().getEinnahmenAusgabenZwFaehig().getAusgaben()
                .getPersonalausgaben();
        personalausgaben.setKostenEinzel(0.);
        personalausgaben.setKostenPauschal(0.0);
        personalausgaben.setReisekostenEinzel(0.);
        personalausgaben.setReisekostenPauschal(0.);

        Zubehoer zubehoer = this.getAntrag().getFinanzierungsplan().getEinnahmenAusgabenGesamt().getAusgaben()
                .getZubehoer();
        zubehoer.setAusgabenLizenzen(0.);
        zubehoer.setAusgabenSonstiges(0.);

        zubehoer.setAusgabenTeilnehmergewinnung(0.);
        zubehoer.setAusgabenVersicherung(0.);

        zubehoer.setAusstattungMiete(0.);
        zubehoer.setAustattungAbschreibung(0.);

        zubehoer.setFremdleistungen(0.);
        zubehoer.setMieteSchulungsraeume(0.);

        zubehoer.setVerbrauchsmaterial(0.);
        zubehoer.setEfreBestandteile(0.);

        zubehoer = this.getAntrag().getFinanzierungsplan().getEinnahmenAusgabenZwFaehig().getAusgaben()
                .getZubehoer();
        zubehoer.setAusgabenLizenzen(0.);
        zubehoer.setAusgabenSonstiges(0.);

        zubehoer.setAusgabenTeilnehmergewinnung(0.);
        zubehoer.setAusgabenVersicherung(0.);

        zubehoer.setAustattungAbschreibung(0.);
        zubehoer.setAusstattungMiete(0.);

        zubehoer.setFremdleistungen(0.);
        zubehoer.setMieteSchulungsraeume(0.);

        zubehoer.setVerbrauchsmaterial(0.);
        zubehoer.setEfreBestandteile(0.);

        // All seven TeilnehmerLeistungen fields are cleared, including SvAbgaben, which both
        // transfers fill from the same getter.
        TeilnehmerLeistungen tl = this.getAntrag().getFinanzierungsplan().getEinnahmenAusgabenGesamt().getAusgaben()
                .getTeilnehmerLeistungen();
        tl.setFahrtkostenTaeglichEinzel(0.);
        tl.setFahrtkostenTaeglichPauschal(0.);
        tl.setKinderbetreuung(0.);
        tl.setSvAbgaben(0.);
        tl.setUhgEinzel(0.);
        tl.setUhgPauschal(0.);
        tl.setAuswaertigeKosten(0.);

        tl = this.getAntrag().getFinanzierungsplan().getEinnahmenAusgabenZwFaehig().getAusgaben()
                .getTeilnehmerLeistungen();
        tl.setFahrtkostenTaeglichEinzel(0.);
        tl.setFahrtkostenTaeglichPauschal(0.);
        tl.setKinderbetreuung(0.);
        tl.setSvAbgaben(0.);
        tl.setUhgEinzel(0.);
        tl.setUhgPauschal(0.);
        tl.setAuswaertigeKosten(0.);

        // Both Sach fields are zeroed regardless of which one the Einzelkalkulation flag had
        // selected.
        final Verwaltungskosten vk = this.getAntrag().getFinanzierungsplan().getEinnahmenAusgabenGesamt()
                .getAusgaben().getVerwaltungskosten();
        vk.setKostenEinzel(0.);
        vk.setKostenPauschal(0.);
        vk.setReisekostenEinzel(0.);
        vk.setReisekostenPauschal(0.);
        vk.setSachEinzel(0.);
        vk.setSachPauschal(0.);

        final Verwaltungskosten vkZw = this.getAntrag().getFinanzierungsplan().getEinnahmenAusgabenZwFaehig()
                .getAusgaben().getVerwaltungskosten();
        vkZw.setKostenEinzel(0.);
        vkZw.setKostenPauschal(0.);
        vkZw.setReisekostenEinzel(0.);
        vkZw.setReisekostenPauschal(0.);
        vkZw.setSachEinzel(0.);
        vkZw.setSachPauschal(0.0);

        // Besides the figures, the Antrag's own Sachkosten-Einzelkalkulation flag is set to false.
        // The Sachkostenkalkulation flag that the Verwaltungskosten transfers read is not changed
        // here.
        this.getAntrag().setVerwaltungskostenSachkostenEinzelkalkulation(false);
    }

}
