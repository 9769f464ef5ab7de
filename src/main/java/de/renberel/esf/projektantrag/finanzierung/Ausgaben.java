/*
 * Extends the base Ausgaben with this variant's totals. init builds the four cost components, and
 * checked setters with casting getters keep each one at this package's subtype; all sums go
 * through the inherited calculator. getAll picks one of three formulas from the Finanzierungsplan
 * flags, testing the Restkosten flag before the administrative-cost flag. The Verwaltungskosten
 * and Restkosten flat rates come from an Anlage1StrategyFactory once one is added, and the stored
 * value is passed to it. Without a factory they are a truncated percentage of a base sum, or 0.0
 * when the plan's flag is off.
 */
package de.renberel.esf.projektantrag.finanzierung;

import de.renberel.esf.projektantrag.Antrag;
import de.renberel.esf.projektantrag.anlagen.Anlage1StrategyFactory;

public class Ausgaben extends com.obdelin.esf.projektantrag.finanzierung.Ausgaben

{
	@Override
	protected void init()
	{
		// The components are stored through the setters, so the fields hold this package's
		// subclasses, which the casting getters below rely on.
		setVerwaltungskosten( new Verwaltungskosten() 		);
		setZubehoer( new Zubehoer() 		);
		setPersonalausgaben( new Personalausgaben() 		);
		setTeilnehmerLeistungen( new TeilnehmerLeistungen() 		);
		setFoerderquelle( "" );		// Null unerwünscht
	}
	
	@Override
	public double getGesamtAusgaben()
	{
		// Rounds the internal sum, which leaves out USteuer and TeilnehmerLeistungen.
		return calculator.round(getProjektausgabenInternal());
	}

	
	@Override
	public double getProjektausgabenInternal()
	{
		// Reads the verwaltungskosten field directly, so the actual administrative costs are
		// summed here even when the plan uses a flat rate, unlike getAll.
		final double verwKosten = verwaltungskosten.getAll();
		
		return calculator.sum( false,
				getPersonalausgaben().getAll(),
				zubehoer.getAll(),
				verwKosten );
	}
	
	@Override
	public double getProjektausgaben()
	{		
		// Project expenses are Personal, Zubehoer and Verwaltungskosten plus USteuer, without
		// TeilnehmerLeistungen, and pass true as the calculator's first argument.
		return calculator.sum( true , getProjektausgabenInternal(), getUSteuer() );			
	}
	@Override
	public double getGesamtSumme()
	{
		return calculator.round(getAll());
	}
	
	@Override
	public double getAll()
	{
		// This branch wins when both flags are set. It sums only the personnel single and flat
		// costs plus the plan's Restkostenpauschale, and leaves out Zubehoer, USteuer and
		// TeilnehmerLeistungen; the rate comes from the Finanzierungsplan, not from
		// getRestkostenpauschale below.
		if (((Antrag) getAntrag()).getFinanzierungsplan().isSweepingRestkosten())
		{
			return calculator.sum(false,
					getPersonalausgaben().getKostenEinzel(),
					getPersonalausgaben().getKostenPauschal(),
					((Antrag) getAntrag()).getFinanzierungsplan().getRestkostenpauschale());
		}
		else if ( getAntrag().getFinanzierungsplan().isSweepingAdministrativeCosts() )
	    {
	    	return calculator.sum( false,
									getPersonalausgaben().getAll(),
									getZubehoer().getAll(),
									getVerwaltungskostenpauschale(),
									getUSteuer(),
			    					getTeilnehmerLeistungen().getAll() );
	    }
		else
	    {
	    	return calculator.sum( false,
									getPersonalausgaben().getAll(),
									getZubehoer().getAll(),
									getVerwaltungskosten().getAll(),
									getUSteuer(),
			    					getTeilnehmerLeistungen().getAll() );
	    }
	}
	
	// Typsichere Ueberschreibungen
	// ============================
	@Override
	public Personalausgaben getPersonalausgaben()
	{
		// The cast assumes the field holds this package's type, as init and the checked setter
		// store it.
		return (Personalausgaben)personalausgaben;
	}
	
	public <T extends Personalausgaben> 
	void setPersonalausgaben(final T aPersonalausgaben)
	{
		// For a non-null argument the generic bound already ensures the type; a null argument
		// fails the test and getClass() then throws NullPointerException.
		if (! (aPersonalausgaben instanceof Personalausgaben) )
		{
			throw new IllegalArgumentException("Falscher Personalausgaben-Typ. "
					+ "[expected=" + Personalausgaben.class.getName()
					+ ", actual="  + aPersonalausgaben.getClass().getName() + "]");
		}
		super.setPersonalausgaben( aPersonalausgaben );
	}
	
	
	
	@Override
	public TeilnehmerLeistungen getTeilnehmerLeistungen()
	{
		return (TeilnehmerLeistungen)teilnehmerLeistungen;
	}
	
	public <T extends TeilnehmerLeistungen> 
	void setTeilnehmerLeistungen(final T aTeilnehmerLeistungen)
	{
		if (! (aTeilnehmerLeistungen instanceof TeilnehmerLeistungen) )
		{
			throw new IllegalArgumentException("Falscher TeilnehmerLeistungen-Typ. "
					+ "[expected=" + TeilnehmerLeistungen.class.getName()
					+ ", actual="  + aTeilnehmerLeistungen.getClass().getName() + "]");
		}
		super.setTeilnehmerLeistungen( aTeilnehmerLeistungen );
	}
	
	@Override
	public Verwaltungskosten getVerwaltungskosten()
	{
		return (Verwaltungskosten)verwaltungskosten;
	}
	
	public <T extends Verwaltungskosten> 
	void setVerwaltungskosten(final T aVerwaltungskosten)
	{
		if (! (aVerwaltungskosten instanceof Verwaltungskosten) )
		{
			throw new IllegalArgumentException("Falscher Verwaltungskosten-Typ. "
					+ "[expected=" + Verwaltungskosten.class.getName()
					+ ", actual="  + aVerwaltungskosten.getClass().getName() + "]");
		}
		super.setVerwaltungskosten( aVerwaltungskosten );
	}
	
	@Override
	public Zubehoer getZubehoer()
	{
		return (Zubehoer)zubehoer;
	}
	
	public <T extends Zubehoer> 
	void setZubehoer(final T aZubehoer)
	{
		if (! (aZubehoer instanceof Zubehoer) )
		{
			throw new IllegalArgumentException("Falscher Zubehoer-Typ. "
					+ "[expected=" + Zubehoer.class.getName()
					+ ", actual="  + aZubehoer.getClass().getName() + "]");
		}
		super.setZubehoer( aZubehoer );
	}
	
	
	// Werte aus der EsfClient-Bundeslandspezifik...
	private double verwaltungskostenpauschale = 0.0;
	/**
	 * Stays null until addAnlage1StrategyFactory is called; while it is null, both flat-rate
	 * getters compute locally and ignore the values stored by their setters.
	 */
	private Anlage1StrategyFactory anlage1StrategyFactory = null;
	
	@Override
	public double getVerwaltungskostenpauschale()
	// Wert wird aus der Bundeslandspez.-Driver-Factory gezogen, wenn der anlage1StrategyFactory != null
	{
		// With a factory, its result is returned as is, without checking the plan's flag, and the
		// stored verwaltungskostenpauschale is passed in as an argument.
		if( null != anlage1StrategyFactory )
		{
			return anlage1StrategyFactory.getVerwaltungskostenpauschale(
					(Antrag) this.getAntrag(), this, verwaltungskostenpauschale );
		}
		
		Finanzierungsplan fp = ((Antrag)getAntrag()).getFinanzierungsplan();
		if ( !fp.isSweepingAdministrativeCosts() )
		{
			return 0.0;
		}
		else
		{
			// The Zubehoer part is not its total but a base value that depends on vorStichtag();
			// Personalausgaben and TeilnehmerLeistungen enter in full.
			double zubehoerwerte = zubehoer.ausgangsWertVerwaltungsKostenPauschalisierung( vorStichtag() );
			double ausgangswert = calculator.sum( false,
												  personalausgaben.getAll(),
												  zubehoerwerte,
												  teilnehmerLeistungen.getAll() );
			// The share goes through calculator.truncate, whereas the totals above go through
			// round.
			return calculator.truncate( calculator.percentage(  false,
																ausgangswert,
																fp.getSweepingAdministrativeCostsValue() ));
		}
	}
	
	public void setVerwaltungskostenpauschale( double verwaltungskostenpauschale )
	// im Falle Factory kann die Pauschale auch von aussen gesetzt werden!
	// Ggfs.ist dann noch ein Recalculate notwendig!
	{
		this.verwaltungskostenpauschale = verwaltungskostenpauschale;
	}

	public void addAnlage1StrategyFactory( Anlage1StrategyFactory anlage1StrategyFactory)
	/*
	 * Es wird ein bundeslandspezischer Anlage1-Factory-Treiber erwartet
	 * Mit diesem können Abrechnungsgrößen wie die Restkosten und die Verwaltungskostenpauschde bundeslandspezisch
	 * ermittelt werden. andernfalls stehen die Beträge auf Null
	 */
	{
		this.anlage1StrategyFactory = anlage1StrategyFactory;
	}
	
	
	
	
	
	private double restkostenpauschale = 0.0;
	
	public double getRestkostenpauschale()
	// Wert wird aus der Bundeslandspez.-Driver-Factory gezogen, wenn der anlage1StrategyFactory != null
	{
		
		// Same pattern as the administrative rate: a factory result takes precedence, and the
		// stored restkostenpauschale is handed to it.
		if( null != anlage1StrategyFactory )
		{
			return anlage1StrategyFactory.getRestkostenpauschale(
					(Antrag) this.getAntrag(), this, restkostenpauschale );
		}		
		Finanzierungsplan fp = (Finanzierungsplan) getAntrag().getFinanzierungsplan();
		if ( !fp.isSweepingRestkosten() )
		{
			return 0.0;
		}
		else
		{
			// The base is only the personnel single and flat costs, the same sum that
			// getGesamtAusgabenRestkostenpauschale returns.
			double ausgangswert = calculator.sum( false,
		    											  getPersonalausgaben().getKostenEinzel(),
		    											  getPersonalausgaben().getKostenPauschal() );
			return calculator.truncate( calculator.percentage(  false, 
																ausgangswert, 
																fp.getSweepingRestkostenValue() ));
		}
	}
	
	public void setRestkostenpauschale( double restkostenpauschale)
	{
		this.restkostenpauschale= restkostenpauschale;
	}

	public double getGesamtAusgabenRestkostenpauschale()
    {
		return calculator.sum( false,
				getPersonalausgaben().getKostenEinzel(),
				getPersonalausgaben().getKostenPauschal() );
    }
	
	public double getGesamtSummeRestkostenpauschale()
	{
		// Adds this class's Restkostenpauschale, which comes from the factory or the local
		// calculation, whereas getAll reads the plan's getRestkostenpauschale; the sum is then
		// rounded.
		return calculator.round(calculator.sum(false,
				getGesamtAusgabenRestkostenpauschale(),
				getRestkostenpauschale()) );
	}
}
