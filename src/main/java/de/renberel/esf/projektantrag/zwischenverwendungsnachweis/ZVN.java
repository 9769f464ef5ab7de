/*
 * Extends the base ZVN class. It attaches its sub-documents and list extracts to lists read from
 * the Antrag's getEvn() parts: expenses from VN1, Umlagen from VN2 and Pauschalen from VN3.
 * Several getters and setters are narrowed to the local subtypes, and the setters check the type
 * at runtime. Two installment amounts and their dates are stored, and their sum is reported as the
 * requested ESF amount. belongsToZVN decides which accounting items enter the extract, and both
 * row rendering and makeVerbindlich use it to filter the Pauschalen.
 */
package de.renberel.esf.projektantrag.zwischenverwendungsnachweis;

import com.obdelin.esf.projektantrag.common.AuszugAusgabenliste;
import com.obdelin.esf.projektantrag.common.AuszugEinnahmenliste;
import com.obdelin.esf.projektantrag.common.Deckblatt;
import com.obdelin.esf.projektantrag.common.EinnahmeChronologisch;
import com.obdelin.esf.projektantrag.common.ListHandler;
import com.obdelin.esf.projektantrag.common.Sachbericht;
import com.obdelin.esf.projektantrag.vnutil.AccountingItem;
import com.obdelin.ui.vn.TableListString;

import de.renberel.esf.projektantrag.Antrag;
import de.renberel.esf.projektantrag.common.Ausgabe;
import de.renberel.esf.projektantrag.common.AuszugPauschalenliste;
import de.renberel.esf.projektantrag.common.AuszugUmlagenliste;
import de.renberel.esf.projektantrag.common.Pauschale;
import de.renberel.esf.projektantrag.common.Umlage;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class ZVN extends com.obdelin.esf.projektantrag.zwischenverwendungsnachweis.ZVN
{
	@Override
	protected void init()
	{
		// Registers the local ZN3_1 and ZN5 subtypes, because the overridden setters below throw
		// IllegalArgumentException for any other type.
		setZN3_1(new ZN3_1());
		setZN5(new ZN5());
		setZA2(new Sachbericht());
		setAuszugAusgabenliste(new AuszugAusgabenliste());
		// The handler runs list() on each call, so it re-reads VN1's expense list from the current
		// Antrag each time rather than holding a copy; getAntrag() must return the local Antrag
		// type or the cast throws ClassCastException.
		super.getAuszugAusgabenliste().listHandler(new MyListHandler() {
			@Override
			public java.util.ArrayList list() {
				return ( (Antrag) getAntrag()).getEvn().getVN1().getListOfAusgabe();
			}
		});

		setAuszugEinnahmenliste(new AuszugEinnahmenliste());
		getAuszugEinnahmenliste().listHandler(myGetListHandler4Einnahmen());

		setAuszugUmlagenliste(new AuszugUmlagenliste());
		getAuszugUmlagenliste().listHandler(myGetListHandler4Umlagen());
		
		// The Pauschalen extract is stored in this class's own field, and its setter already
		// attaches a Pauschalen handler.
		setAuszugPauschalenliste(new AuszugPauschalenliste());
		getAuszugPauschalenliste().listHandler(myGetListHandler4Pauschalen());
		
		setDeckblatt(new Deckblatt());
	}

	
	@Override
	public ZN5 getZN5()
	{
		return (ZN5)super.getZN5();
	}
	
	
	@Override
	public <T extends com.obdelin.esf.projektantrag.zwischenverwendungsnachweis.ZN5> void setZN5(T zn5)
	{
		// A null argument also fails this instanceof check, so only a non-null local ZN5 reaches
		// the superclass.
		if (!(zn5 instanceof ZN5))
			throw new IllegalArgumentException("Falscher VN5-Typ. [expected=" + ZN5.class.getName() + ", actual=" + zn5.getClass().getName() + "]");
		
		super.setZN5((ZN5)zn5);
	}


	@Override
	public AuszugUmlagenliste getAuszugUmlagenliste()
	{
		return (AuszugUmlagenliste)super.getAuszugUmlagenliste();
	}


	@Override
	public <T extends com.obdelin.esf.projektantrag.common.AuszugUmlagenliste> void setAuszugUmlagenliste(T aAuszugUmlagenliste)
	{
		// Same guard as setZN5: only the local AuszugUmlagenliste subtype is accepted.
		if (!(aAuszugUmlagenliste instanceof AuszugUmlagenliste))
			throw new IllegalArgumentException("Falscher AuszugUmlagenliste. [expected=" + AuszugUmlagenliste.class.getName() +
												", actual=" + aAuszugUmlagenliste.getClass().getName() + "]");
		
		super.setAuszugUmlagenliste((AuszugUmlagenliste)aAuszugUmlagenliste);
	}
	
	
	@Override
	public ListHandler myGetListHandler4Umlagen()
	{
		return new MyListHandler()
		{
			@Override
			public ArrayList list()
			{
				// Umlagen come from VN2's project list, unlike expenses from VN1 and Pauschalen
				// from VN3.
				return ( (Antrag) getAntrag()).getEvn().getVN2().getListOfUmlagenProjekt();
			}
		};
	}

	
	@Override
	public double getAngeforderterBetragEsf()
	{
		// Adds the raw fields, not the rounded getters, so the sum can differ slightly from adding
		// the rounded values getBetragRate1 and getBetragRate2 return.
		return betragRate1 + betragRate2;
	}


	/**
	 * Discards the value so the requested amount always stays derived from the two installments.
	 */
	@Override
	public void setAngeforderterBetragEsf(double newAngeforderterBetragEsf)
	{
		// ignorieren!!!
	}

	
	public double getBetragRate1()
	{
		// Rounds on read only; the setter stores the unrounded value.
		return calculator.round(betragRate1);
	}


	public void setBetragRate1(double newBetragRate1)
	{
		this.betragRate1 = newBetragRate1;
	}


	public double getBetragRate2()
	{
		return calculator.round(betragRate2);
	}


	public void setBetragRate2(double newBetragRate2)
	{
		this.betragRate2 = newBetragRate2;
	}


	public Date getDatumRate1()
	{
		return datumRate1;
	}


	public void setDatumRate1(Date datumRate1)
	{
		this.datumRate1 = datumRate1;
	}


	public Date getDatumRate2()
	{
		return datumRate2;
	}


	public void setDatumRate2(Date datumRate2)
	{
		this.datumRate2 = datumRate2;
	}
	

	@Override
	public double getUmlagenSummeAnlage2()
	{
		// Sums the Anlage 2 total of the local Umlagen extract using the GESAMT amount type.
		return getAuszugUmlagenliste().summeAnlage2(AccountingItem.AmountType.GESAMT);
	}

	@Override
	public ZN3_1 getZN3_1()
	{
		return (ZN3_1)super.getZN3_1();
	}

	@Override
	public <T extends com.obdelin.esf.projektantrag.zwischenverwendungsnachweis.ZN3_1> void setZN3_1(T zn31)
	{
		if( !(zn31 instanceof ZN3_1) )
			throw new IllegalArgumentException("Falscher ZN3_1-Typ. [expected=" + ZN3_1.class.getName() + ", actual=" + zn31.getClass().getName() + "]");

		super.setZN3_1((ZN3_1)zn31);
	}
	
	public TableListString myGetTableViewHandlerForPauschalen()
	{
		return new TableListString()
		{
			@Override
			public String[] createRowStringOrNull(int line)
			{
				return createRowStringOrNullForPauschalen(line);
			}
		};
	}


	
	public String[] createRowStringOrNullForPauschalen(int line)
	{
		if(0 == line) lineWithinOriginal = 0;
		
		ArrayList<Pauschale> list = ( (Antrag) getAntrag()).getEvn().getVN3().retrieveView();
		
		while(lineWithinOriginal < list.size())
		{
			Pauschale pauschale = list.get(lineWithinOriginal++);
			
			if(pauschale != null)
			{
				if(belongsToZVN(pauschale, false))
				{
					return pauschale.createRowString(); 
				}
			}
		}
		
		// Ende ist erreicht!
		return null;
	}

	
	/**
	 * Installment amounts start at 0.0 and dates at null until set.
	 */
	private double betragRate1 = 0.0;
	private double betragRate2 = 0.0;
	
	private Date datumRate1;
	
	private Date datumRate2;
	
	
	private AuszugPauschalenliste auszugPauschalenliste;

	public AuszugPauschalenliste getAuszugPauschalenliste()
	{
		return auszugPauschalenliste;
	}
	
	/**
	 * A null argument keeps the current extract and only refreshes its list handler. Otherwise the
	 * old extract is destroyed before the new one is stored and linked to this parent.
	 */
	public void setAuszugPauschalenliste(AuszugPauschalenliste newAuszugPauschalenliste)
	{
		if (null != newAuszugPauschalenliste)
		{
			destroy(auszugPauschalenliste);
			auszugPauschalenliste = newAuszugPauschalenliste;
			addParentReference(auszugPauschalenliste);
		}
		
		auszugPauschalenliste.listHandler(myGetListHandler4Pauschalen());
	}
	
	
	public ListHandler myGetListHandler4Pauschalen()
	{
		// A new handler is created on each call; it reads VN3's Pauschale list when list() runs.
		return new MyListHandler()
		{
			@Override
			public java.util.ArrayList list()
			{
				return ( (Antrag) getAntrag()).getEvn().getVN3().getListOfPauschale();
			}
		};
	}
	
	
	@Override
	public boolean belongsToZVN(AccountingItem item, boolean alleBisStichtag)
	{
		// Eine Ausgabe gehört in den ZVN-Auszug, wenn ihr relevantes Datum vor oder am Stichtag liegt und,
		// sofern ein Tätigungsdatum existiert, das verbindliche Datum mit dem Tätigungsdatum übereinstimmt.
		
		if (item == null) return false;
		
		// If no reporting date is set, the current time is used as the cutoff.
		Date stichtag = getStichtagAbrechnungProjektfinanzierung();
		
		if (stichtag == null)
			stichtag = new Date();

		// Calculation mode uses the calculation date, and an item is included unless that date is
		// strictly after the cutoff, so the same instant counts.
		if (alleBisStichtag)
		{
			Date itemDate = item.returnRelevantDateForCalculation();
			return ((itemDate.after(stichtag)) ? false : true); // Vor und am Stichtag!
		}
		else
		{
			// Display mode uses the display date. If the cutoff is the last day of a year, any
			// Umlage, Ausgabe or Pauschale not later than the cutoff is included and the
			// binding-date checks below are skipped.
			Date itemDate = item.returnRelevantDateForDisplay();

			// Ist der Stichtag der letzte Tag eines Jahres, gehören alle Umlagen, Ausgaben und Pauschalen
			// vor und am Stichtag dazu.
			
			if (isDateLastDayOfYear(stichtag) && (item instanceof Umlage || item instanceof Ausgabe || item instanceof Pauschale))
				return ((stichtag.before(itemDate)) ? false : true); // Vor und am Stichtag!

			boolean vorStichtag = (stichtag.before(itemDate) ? false : true); // Vor und am Stichtag!

			Date verbindlichDateItem = item.returnVerbindlichDate();
			boolean belongs = false;
			
			// Without a commit date, an item counts only while it is still open: its binding date
			// is null or at most 12*3600000 = 43,200,000 ms after the epoch.
			if (getCommitDate() == null)
			{
				// Noch kein Tätigungsdatum: alles, was noch nicht verbindlich ist und vor/am Stichtag liegt.
				
				boolean nochOffen = (verbindlichDateItem == null || verbindlichDateItem.getTime() <= 12*3600000);
				belongs = nochOffen && vorStichtag;
			}
			else
			{
				// With a commit date, an income only needs to be not later than the cutoff. Any
				// other item needs a binding date, and a null binding date leaves belongs false.
				if (item instanceof EinnahmeChronologisch)
				{
					// Einnahmen: nur vor/am Stichtag
					belongs = vorStichtag;
				}
				else if (verbindlichDateItem != null)
				{
					// Only year, month and day are compared in the default calendar and time zone.
					// A binding date at a different hour on the commit day matches, but the next
					// day does not.
					Calendar cal = Calendar.getInstance();
					cal.setTime(getCommitDate());
		
					int commitYear = cal.get(Calendar.YEAR);
					int commitMonth = cal.get(Calendar.MONTH);
					int commitDay = cal.get(Calendar.DAY_OF_MONTH);
		
					cal.setTime(verbindlichDateItem);
		
					int verbindlichItemYear = cal.get(Calendar.YEAR);
					int verbindlichItemMonth = cal.get(Calendar.MONTH);
					int verbindlichItemDay = cal.get(Calendar.DAY_OF_MONTH);
	
					// Tätigungsdatum muss exakt mit dem verbindlichen Datum der Ausgabe bzw. Umlage [auch Tag!] übereinstimmen!
					
					belongs = vorStichtag &&
								verbindlichItemDay == commitDay && verbindlichItemMonth == commitMonth && verbindlichItemYear == commitYear;
				}
			}
	
			return belongs;
		}
	}
	
	
	private boolean saechsRKG;
	
	/**
	 * Each getNot variant returns the negated flag, so a caller can bind to the false case
	 * directly.
	 */
	public boolean getSaechsRKG() { return saechsRKG; }
	public boolean getNotSaechsRKG() { return !saechsRKG; }
	public void setSaechsRKG(boolean saechsRKG) { this.saechsRKG = saechsRKG; }
	
	
	private boolean entgeldFZ;

	public boolean getEntgeldFZ() { return entgeldFZ; }
	public boolean getNotEntgeldFZ() { return !entgeldFZ; }
	public void setEntgeldFZ(boolean entgeldFZ) { this.entgeldFZ = entgeldFZ; }

	
	private boolean elektronischeBelege0;
	private boolean elektronischeBelege1;
	private boolean elektronischeBelege2;
	private boolean elektronischeBelege3;

	public boolean getElektronischeBelege0() { return elektronischeBelege0; }
	
	public void setElektronischeBelege0(boolean _elektronischeBelege0) { elektronischeBelege0 = _elektronischeBelege0; }
	
	public boolean getElektronischeBelege1() { return elektronischeBelege1; }
	public boolean getNotElektronischeBelege1() { return !elektronischeBelege1; }
	
	public void setElektronischeBelege1(boolean _elektronischeBelege1) { elektronischeBelege1 = _elektronischeBelege1; }

	public boolean getElektronischeBelege2() { return elektronischeBelege2; }
	
	public void setElektronischeBelege2(boolean _elektronischeBelege2) { elektronischeBelege2 = _elektronischeBelege2; }
	
	public boolean getElektronischeBelege3() { return elektronischeBelege3; }
	
	public void setElektronischeBelege3(boolean _elektronischeBelege3) { elektronischeBelege3 = _elektronischeBelege3; }

	
	private boolean nettoEinnahmen;
	private double nettoEinnahmenBetrag;
	private boolean betriebsKosten;
	private double betriebsKostenBetrag;

	public boolean getNettoEinnahmen() { return nettoEinnahmen; }
	public boolean getNotNettoEinnahmen() { return !nettoEinnahmen; }
	public void setNettoEinnahmen(boolean nettoEinnahmen) { this.nettoEinnahmen = nettoEinnahmen; }
	
	public boolean getBetriebsKosten() { return betriebsKosten; }
	public boolean getNotBetriebsKosten() { return !betriebsKosten; }
	public void setBetriebsKosten(boolean betriebsKosten) { this.betriebsKosten = betriebsKosten; }
	
	/**
	 * Both amount getters round on read, like the installment getters, while their setters store
	 * raw values.
	 */
	public double getNettoEinnahmenBetrag() { return calculator.round(nettoEinnahmenBetrag); }
	public void setNettoEinnahmenBetrag(double nettoEinnahmenBetrag) { this.nettoEinnahmenBetrag = nettoEinnahmenBetrag; }

	public double getBetriebsKostenBetrag() { return calculator.round(betriebsKostenBetrag); }
	public void setBetriebsKostenBetrag(double betriebsKostenBetrag) { this.betriebsKostenBetrag = betriebsKostenBetrag; }
	
   @Override
   public void makeVerbindlich(final Date date)
   {
      // Marks as binding each Pauschale of this class's extract that passes belongsToZVN in
      // display mode, then delegates to the superclass. The extract must be set, as init does.
      ArrayList<Pauschale> ausgaben = auszugPauschalenliste.getListOfPauschale();

      for(AccountingItem item : ausgaben)
      {
         if (belongsToZVN(item, false))
         {
            item.makeVerbindlich(date);
         }
      }

		super.makeVerbindlich(date);
   }
   
   
   
}
