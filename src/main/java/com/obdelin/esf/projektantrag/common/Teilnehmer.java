/*
 * Holds one participant's number, entry and exit dates, measure-specific text and owned Person,
 * and gives the GUI a short list label and a lazily assigned ID. Both constructors run init, which
 * sets both dates to time 0. getDatumEintritt treats time 0 as "not entered yet" and derives the
 * date from the application's project runtime. All dates pass through the DataContainer dummy-date
 * helpers with a blank marker text.
 */
package com.obdelin.esf.projektantrag.common;

import com.obdelin.esf.projektantrag.Antrag;
import com.obdelin.esf.projektantrag.Projekt;
import com.obdelin.esf.projektantrag.endverwendungsnachweis.EVN;
import com.obdelin.esf.projektantrag.validate.logger.IDFactory;
import com.obdelin.esf.projektantrag.vnutil.VNUtil;

import java.util.Date;

public class Teilnehmer extends DataContainer implements DataContainer.GUIItem {

    private double teilnehmerNummer = 0.0;
    /**
     * Both constructors replace these current-time values through init, so a new participant
     * starts at time 0.
     */
    private Date datumEintritt = new Date(System.currentTimeMillis());
    private Date datumAustritt = new Date(System.currentTimeMillis());
    private String angabenMassnahmespezifisch = "";
    private Person person = null;

    /**
     * 2 Zeitpunkte können auch leer bleiben.
     */
    public static final String DUMMY_DATE_TEXT = " ";

    /**
     * Standardkonstruktor
     */
    public Teilnehmer() {
        setPerson(new Person());
        init();
    }

    /**
     * Copykonstruktor
     */
    protected Teilnehmer(Teilnehmer original) {
        init();
        teilnehmerNummer = original.getTeilnehmerNummer();
        // Reading through the getter can first fill the original's unset entry date from its
        // runtime, so the copy gets that derived date; a null result stays null.
        datumEintritt = original.getDatumEintritt() == null ? null : new Date(original.getDatumEintritt().getTime());
        datumAustritt = original.getDatumAustritt() == null ? null : new Date(original.getDatumAustritt().getTime());
        // Copies the text into a new String instance.
        angabenMassnahmespezifisch = new String(original.getAngabenMassnahmespezifisch());
        // copy object values instead of copy its reference
        setPerson(new Person(original.getPerson()));
    }

    /**
     * Setzt Ein- und Austrittsdatum auf den Anfangswert (Zeitpunkt 0).
     */
    protected void init() {
        setDatumAustritt(new Date(0L));
        setDatumEintritt(new Date(0L));
    }

    /**
     * Anzeige für Teilnehmerliste.
     * Anzeige besteht aus "Name, vorname.charAt(0))"
     */
    @Override
    public String returnDisplayString() {
        // Example: name "Schmidt" and first name "Eva" give "Schmidt, E". An empty first name
        // leaves only the surname. The result is then cut with a limit of 20.
        String display = person.getName();
        String vorname = person.getVorname();
        if (0 < vorname.length()) {
            display += ", " + vorname.charAt(0);
        }
        display = VNUtil.cutString(display, 20);
        return display;
    }

    @Override
    public int returnUniqueID() {
        // -1 means no ID has been assigned yet; the new class-wide ID is stored, so later calls
        // return the same value.
        int id = getID();
        if (id == -1) {
            id = IDFactory.createNewUniqueID(this.getClass());
        }
        setID(id);
        return id;
    }

    /**
     * @return teilnehmerNummer
     */
    public double getTeilnehmerNummer() {
        return teilnehmerNummer;
    }

    /**
     * teilnehmerNummer
     */
    public void setTeilnehmerNummer(double newTeilnehmerNummer) {
        teilnehmerNummer = newTeilnehmerNummer;
    }

    /**
     * datumEintritt
     *
     * @return
     */
    public Date getDatumEintritt() {
        // Time 0 is the "not yet entered" marker set by init.
        if (0 == datumEintritt.getTime()) {
            // Initialisiere, falls noch kein Eintrittsdatum eingegeben wurde!
            Antrag antrag = getAntrag();
            // Without an Antrag the field stays at 0, so a later call tries the lookup again.
            if (null == antrag) return null;

            Projekt projekt = antrag.getProjekt();
            Date d = null;
            if (null != projekt) {
                d = projekt.getProjektlaufzeitBeginn();
            }
            // Die Projektlaufzeit aus dem EVN hat Vorrang.
            EVN evn = antrag.getEvn();
            // The EVN runtime start replaces the project start only when it is set; otherwise the
            // project start is used.
            if (null != evn) {
                Zeitraum zeit = evn.getProjectLaufzeit();
                if (null != zeit && null != zeit.getVon())
                    d = zeit.getVon();
            }
            // Caching the result means later calls skip the lookup unless the stored value again
            // has time 0.
            datumEintritt = super.getDummyDate(d, DUMMY_DATE_TEXT);
        }
        return datumEintritt;
    }

    /**
     * setter.
     *
     * @param newDatumEintritt
     */
    public void setDatumEintritt(Date newDatumEintritt) {
        datumEintritt = super.getSetDummyDate(newDatumEintritt, DUMMY_DATE_TEXT);
    }

    /**
     * datumAustritt
     *
     * @return
     */
    public Date getDatumAustritt() {
        return super.getDummyDate(datumAustritt, DUMMY_DATE_TEXT);
    }

    /**
     * datumAustritt
     */
    public void setDatumAustritt(Date newDatumAustritt) {
        datumAustritt = super.getSetDummyDate(newDatumAustritt, DUMMY_DATE_TEXT);
    }

    /**
     * @return angabenMassnahmespezifisch
     */
    public String getAngabenMassnahmespezifisch() {
        return angabenMassnahmespezifisch;
    }

    /**
     * angabenMassnahmespezifisch
     */
    public void setAngabenMassnahmespezifisch(String newAngabenMassnahmespezifisch) {
        // A null argument is ignored, so the field keeps its previous text and never becomes null.
        if (newAngabenMassnahmespezifisch != null) {
            angabenMassnahmespezifisch = newAngabenMassnahmespezifisch;
        }
    }

    /**
     * person
     */
    public Person getPerson() {
        return person;
    }

    /**
     * person
     */
    public void setPerson(Person newPerson) {
        // A null argument is ignored. Otherwise the old person goes to destroy and the new one
        // gets its parent reference set to this participant.
        if (newPerson != null) {
            destroy(person);
            person = newPerson;
            addParentReference(person);
        }
    }

}
