/*
 * Subclass of the base EVN that fills its sub-lists with concrete implementations, exposes them
 * under narrowed types, and adds flags and amounts. The casts in the getters rely on the subclass
 * instances that initEVN and the checked setters put in place; those setters throw
 * IllegalArgumentException for other types. VN3 and VN3Filtered are held in fields of this class,
 * and their setters detach the old list with destroy and attach the new one with
 * addParentReference. makeVerbindlich dates undated Pauschalen before delegating to the base.
 */
package de.renberel.esf.projektantrag.endverwendungsnachweis;

import com.obdelin.esf.projektantrag.common.Abrechnungsliste;
import com.obdelin.esf.projektantrag.common.AuszugAusgabenliste;
import com.obdelin.esf.projektantrag.common.Deckblatt;
import com.obdelin.esf.projektantrag.common.Sachbericht;
import com.obdelin.esf.projektantrag.common.VN4;
import com.obdelin.esf.projektantrag.endverwendungsnachweis.StatusListe;
import com.obdelin.esf.projektantrag.endverwendungsnachweis.VN3_2;

import de.renberel.esf.projektantrag.common.AusgabenListe;
import de.renberel.esf.projektantrag.common.Pauschale;
import de.renberel.esf.projektantrag.common.PauschalenListe;
import de.renberel.esf.projektantrag.common.UmlageListe;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;

public class EVN extends com.obdelin.esf.projektantrag.endverwendungsnachweis.EVN {

	/**
	 * Lower and upper bounds for date validation. initEVN sets them; they are null until then.
	 */
	public Date minValidDate;
	public Date maxValidDate;
	
	/**
	 * Liefert den Wortlaut des Strings „Antragsnummer lt. ZWB:“
	 */
	public static String getAntragsnummerZWBNaming() {
		// The constant ends in a space, so a value can be appended directly.
		return antragsnummerZWBNaming ;
	}
	
	/**
	 * Liefert den relevanten Wert für das Validate eines Datums zurück.
	 */
	public Date getMinValidDate() {
		return this.minValidDate;
	}

	/**
	 * Liefert den relevanten Wert für das Validate eines Datums zurück.
	 */
	public Date getMaxValidDate() {
		return this.maxValidDate;
	}
	
	/**
	 * Initialisiert diese Instanz.
	 */
	@Override
	protected void initEVN() {
		// The filtered variants get their own instances, separate from the unfiltered ones.
		this.setVN1(new AusgabenListe());
		this.setVN1Filtered(new AusgabenListe());
		
		this.setVN3(new PauschalenListe());
		this.setVN3Filtered(new PauschalenListe());
		this.setAuszugAusgabenliste(new AuszugAusgabenliste());

		this.setVN4(new VN4());
		this.setVN4Filtered(new VN4());
		
	    final Deckblatt deckBlatt = new Deckblatt();
	    // The Deckblatt is flagged for EVN use before it is attached.
	    deckBlatt.setToEvn(true);
	    this.setDeckblatt(deckBlatt);
	    
		this.setSachbericht(new Sachbericht());

		this.setVN3_2(new VN3_2());
		this.setVN6(new VN6());
		// Gesamt31 and Zuwendung31 are separate VN3_1 instances that differ only in the
		// zuwendungsfaehig flag: false for the total, true for the eligible part.
		this.setGesamt31(new VN3_1());
		this.getGesamt31().setZuwendungsfaehig(false);
		this.setZuwendung31(new VN3_1());
		this.getZuwendung31().setZuwendungsfaehig(true);

		// Gesamt5, Zuwendung5 and VN5 each get their own VN5 instance.
		this.setGesamt5(new VN5());
		this.setZuwendung5(new VN5());

		this.setStatusListe(new StatusListe());

		this.setVN2(new UmlageListe());
		this.setVN2Filtered(new UmlageListe());

		this.setVN5(new VN5());
		
		// Min- und Max-Wert für das Validate eines Datums
		GregorianCalendar cal = new GregorianCalendar();
		// One calendar is reused. The first getTime captures the lower bound before the second set
		// moves the calendar to the upper bound. Fields not passed to set, such as the time of
		// day, keep the values from when the calendar was created.
		cal.set(1900, 1, 1);
		this.minValidDate = cal.getTime();
		cal.set(2050, 1, 1);
		this.maxValidDate = cal.getTime();
	}

	@Override
	public VN6 getVN6() {
		// The cast relies on setVN6 having stored this package's VN6.
		return (VN6) super.getVN6();
	}

	@Override
	public <T extends com.obdelin.esf.projektantrag.endverwendungsnachweis.VN6> void setVN6(T vN6) {
		// Anything other than this package's VN6, including the base class, is rejected. The same
		// pattern guards setGesamt31, setZuwendung31, setVN5, setGesamt5 and setZuwendung5.
		if (!(vN6 instanceof VN6))
			throw new IllegalArgumentException("Falscher VN6-Typ. [expected=" + VN6.class.getName() + ", actual=" + vN6.getClass().getName() + "]");
		super.setVN6((VN6)vN6);
	}

	@Override
	public VN3_1 getGesamt31() {
		return (VN3_1) super.getGesamt31();
	}

	@Override
	public <T extends com.obdelin.esf.projektantrag.endverwendungsnachweis.VN3_1> void setGesamt31(T gesamt31) {
		if (!(gesamt31 instanceof VN3_1))
			throw new IllegalArgumentException("Falscher VN3_1-Typ. [expected=" + VN3_1.class.getName() + ", actual=" + gesamt31.getClass().getName() + "]");
		super.setGesamt31((VN3_1)gesamt31);
	}

	@Override
	public VN3_1 getZuwendung31() {
		return (VN3_1) super.getZuwendung31();
	}

	@Override
	public <T extends com.obdelin.esf.projektantrag.endverwendungsnachweis.VN3_1> void setZuwendung31(T zuwendung31) {
		if (!(zuwendung31 instanceof VN3_1))
			throw new IllegalArgumentException("Falscher VN3_1-Typ. [expected=" + VN3_1.class.getName() + ", actual=" + zuwendung31.getClass().getName() + "]");
		super.setZuwendung31((VN3_1)zuwendung31);
	}

	@Override
	public VN5 getVN5() {
		return (VN5) super.getVN5();
	}

	@Override
	public <T extends com.obdelin.esf.projektantrag.endverwendungsnachweis.VN5> void setVN5(T zuwendung5) {
		if (!(zuwendung5 instanceof VN5))
			throw new IllegalArgumentException("Falscher VN5-Typ. [expected=" + VN5.class.getName() + ", actual=" + zuwendung5.getClass().getName() + "]");
		super.setVN5((VN5)zuwendung5);
	}

	@Override
	public VN5 getGesamt5() {
		return (VN5) super.getGesamt5();
	}

	@Override
	public <T extends com.obdelin.esf.projektantrag.endverwendungsnachweis.VN5> void setGesamt5(T gesamt5) {
		if (!(gesamt5 instanceof VN5))
			throw new IllegalArgumentException("Falscher VN5-Typ. [expected=" + VN5.class.getName() + ", actual=" + gesamt5.getClass().getName() + "]");
		super.setGesamt5((VN5)gesamt5);
	}

	@Override
	public VN5 getZuwendung5() {
		return (VN5) super.getZuwendung5();
	}

	@Override
	public <T extends com.obdelin.esf.projektantrag.endverwendungsnachweis.VN5> void setZuwendung5(T zuwendung5) {
		if (!(zuwendung5 instanceof VN5))
			throw new IllegalArgumentException("Falscher VN5-Typ. [expected=" + VN5.class.getName() + ", actual=" + zuwendung5.getClass().getName() + "]");
		super.setZuwendung5((VN5)zuwendung5);
	}

	public PauschalenListe getVN3() {
		// The list is created lazily through setVN3, so the new list is also registered with
		// addParentReference.
		if (this.vN3 == null)
			setVN3(new PauschalenListe());
		return this.vN3;
	}

	public Abrechnungsliste getVN3Filtered() {
		// Here the field is assigned directly, so unlike getVN3 neither destroy nor
		// addParentReference runs for the new list.
		if (this.vN3Filtered == null)
			this.vN3Filtered = new PauschalenListe();
		return this.vN3Filtered;
	}

	public void setVN3(final PauschalenListe vN3) {
		// Null is ignored and the current list is kept. Otherwise the old list is passed to
		// destroy before the new one is stored and registered.
		if (vN3 == null)
			return;
		super.destroy(this.vN3);
		this.vN3 = vN3;
		super.addParentReference(this.vN3);
	}

	public void setVN3Filtered(final PauschalenListe vN3Filtered) {
		// Unlike setVN3, null is not filtered out here.
		super.destroy(this.vN3Filtered);
		this.vN3Filtered = vN3Filtered;
		super.addParentReference(this.vN3Filtered);
	}
	
	@Override
	public void makeVerbindlich(final Date date) {
		for (final Iterator<Pauschale> it = this.getVN3().getListOfPauschale().iterator(); it.hasNext();) {
	        final Pauschale pauschale = (Pauschale) it.next();
	        // Only Pauschalen with no entry date, or one at epoch zero, receive the given date;
	        // Pauschalen that already have a date keep it. This stamping happens before the base
	        // makeVerbindlich runs.
	        if (pauschale.getEingetragenAm() != null && pauschale.getEingetragenAm().getTime() != 0)
	        	continue;
	        pauschale.setEingetragenAm(date);
	    }
		super.makeVerbindlich(date);
	}
	
	public boolean getSaechsRKG() {
		return saechsRKG;
	}

	/**
	 * Each Not getter in this class returns the negation of its flag.
	 */
	public boolean getNotSaechsRKG() {
		return !saechsRKG;
	}

	public void setSaechsRKG(final boolean saechsRKG) {
		this.saechsRKG = saechsRKG;
	}

	public boolean getEntgeldFZ() {
		return this.entgeldFZ;
	}

	public boolean getNotEntgeldFZ() {
		return !this.entgeldFZ;
	}

	public void setEntgeldFZ(final boolean entgeldFZ) {
		this.entgeldFZ = entgeldFZ;
	}

	/**
	 * ElektronischeBelege0, 2 and 3 have no Not getter, unlike ElektronischeBelege1.
	 */
	public boolean getElektronischeBelege0() {
		return this.elektronischeBelege0;
	}

	public void setElektronischeBelege0(final boolean _elektronischeBelege0) {
		this.elektronischeBelege0 = _elektronischeBelege0;
	}

	public boolean getElektronischeBelege1() {
		return this.elektronischeBelege1;
	}

	public boolean getNotElektronischeBelege1() {
		return !this.elektronischeBelege1;
	}

	public void setElektronischeBelege1(final boolean _elektronischeBelege1) {
		this.elektronischeBelege1 = _elektronischeBelege1;
	}

	public boolean getElektronischeBelege2() {
		return this.elektronischeBelege2;
	}

	public void setElektronischeBelege2(final boolean _elektronischeBelege2) {
		this.elektronischeBelege2 = _elektronischeBelege2;
	}

	public boolean getElektronischeBelege3() {
		return this.elektronischeBelege3;
	}

	public void setElektronischeBelege3(final boolean _elektronischeBelege3) {
		this.elektronischeBelege3 = _elektronischeBelege3;
	}

	
	
	public boolean getNettoEinnahmen() {
		return this.nettoEinnahmen;
	}

	public boolean getNotNettoEinnahmen() {
		return !this.nettoEinnahmen;
	}
	
	public void setNettoEinnahmen(final boolean nettoEinnahmen) {
		this.nettoEinnahmen = nettoEinnahmen;
	}
	
	/**
	 * Liefert den Betrag der Nettoeinnahmen. 
	 * @return Nettoeinnahmenbetrag
	 */
	public double getNettoEinnahmenBetrag() {
		// The amount is stored exactly as set and rounded through calculator only when read.
		return calculator.round(this.nettoEinnahmenBetrag);
	}

	/**
	 * 
	 * Setzt den Betrag der Nettoeinnahmen.
	 * @param nettoEinnahmenBetrag
	 */
	public void setNettoEinnahmenBetrag(final double nettoEinnahmenBetrag) {
		this.nettoEinnahmenBetrag = nettoEinnahmenBetrag;
	}

	/**
	 * Liefert den Wert des Betriebskosten-Prüfkriteriums. 
	 */
	public boolean getBetriebsKosten() {
		return this.betriebsKosten;
	}

	public boolean getNotBetriebsKosten() {
		return !this.betriebsKosten;
	}
	
	/**
	 * 
	 * Setzt den Wert des Betriebskosten-Prüfkriteriums.
	 * @param betriebsKosten
	 */
	public void setBetriebsKosten(final boolean betriebsKosten) {
		this.betriebsKosten = betriebsKosten;
	}
	
	/**
	 * Liefert den Betrag der Betriebskosten.
	 * @return Betriebskostenbetrag
	 */
	public double getBetriebsKostenBetrag() {
		// Rounded on read, like the Nettoeinnahmen amount.
		return calculator.round(this.betriebsKostenBetrag);
	}

	/**
	 * 
	 * Setzt den Betrag der Betriebskosten.
	 * @param betriebsKostenBetrag
	 */
	public void setBetriebsKostenBetrag(final double betriebsKostenBetrag) {
		this.betriebsKostenBetrag = betriebsKostenBetrag;
	}	
	
	@Override
	public UmlageListe getVN2() {
		return (UmlageListe) super.getVN2();
	}
	
	public void setVN2(final UmlageListe vN2) {
		if (!(vN2 instanceof UmlageListe))
			throw new IllegalArgumentException("Falscher UmlageListe-Typ. [expected=" + UmlageListe.class.getName() + ", actual=" + vN2.getClass().getName() + "]");
		
		super.setVN2(vN2);
	}
	
	public <T extends UmlageListe> void setVN2Filtered(final T vN2Filtered) {
		if (!(vN2Filtered instanceof UmlageListe))
			throw new IllegalArgumentException("Falscher UmlageListe-Typ. [expected=" + UmlageListe.class.getName() + ", actual=" + vN2Filtered.getClass().getName() + "]");
		
		super.setVN2Filtered(vN2Filtered);
	}
	
	@Override
	public AusgabenListe getVN1() {
		return (AusgabenListe) super.getVN1();
	}
	
	public <T extends AusgabenListe> void setVN1(final T vN1) {
		if (!(vN1 instanceof AusgabenListe))
			throw new IllegalArgumentException("Falscher AusgabenListe-Typ. [expected=" + AusgabenListe.class.getName() + ", actual=" + vN1.getClass().getName() + "]");
		super.setVN1(vN1);
	}

	public <T extends AusgabenListe> void setVN1Filtered(final T vN1Filtered) {
		if (!(vN1Filtered instanceof AusgabenListe))
			throw new IllegalArgumentException("Falscher AusgabenListe-Typ. [expected=" + AusgabenListe.class.getName() + ", actual=" + vN1Filtered.getClass().getName() + "]");
		super.setVN1Filtered(vN1Filtered);
	}


	/**
	 * The VN3 lists are held here with their own getters and setters rather than through
	 * base-class accessors.
	 */
	private PauschalenListe vN3 = null;
	private PauschalenListe vN3Filtered = null;
	private static final String antragsnummerZWBNaming = "Antragsnummer lt. ZWB: ";

    /**
     * All flags default to false and both amounts to 0.
     */
    private boolean saechsRKG = false;
    private boolean entgeldFZ = false;
	private boolean elektronischeBelege0 = false;
    private boolean elektronischeBelege1 = false;
    private boolean elektronischeBelege2 = false;
    private boolean elektronischeBelege3 = false;

 	private boolean nettoEinnahmen = false;
	private double nettoEinnahmenBetrag = 0.;
 	private boolean betriebsKosten = false;
	private double betriebsKostenBetrag = 0.;
	
}
