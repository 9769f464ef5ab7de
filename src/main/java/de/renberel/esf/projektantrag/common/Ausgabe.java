/*
 * Specializes the inherited expense entry. It renders a 13-column table row, looks up the
 * financing-plan amount for its cost position, creates new entries numbered from the application's
 * ID counter, and builds a cancellation entry with negated amounts. Both rows and Storno entries
 * are read from the getters, so they reflect the entry's state at the time of the call.
 */
package de.renberel.esf.projektantrag.common;

import com.obdelin.esf.projektantrag.common.Cancelable;
import com.obdelin.esf.projektantrag.vnutil.VNUtil;

import de.renberel.esf.projektantrag.Antrag;

import java.util.Date;

public class Ausgabe
    extends com.obdelin.esf.projektantrag.common.Ausgabe {
	
	@Override
	public String getRelevanzVOB(){
		if(relevanzVOB == null){
			return null;
		}
		return relevanzVOB;
	}
	@Override
    public String getRelevanzprintable() {
		// The printable form substitutes a fixed placeholder text when no VOB relevance is
		// recorded.
		if (relevanzVOB == null) {
			return "keine Angabe";
		}
		return relevanzVOB;

	}
	@Override
	public String[] createRowString() {
		String row[] = new String[13];
		row[0]= Integer.toString(getLaufendeNummer());
		row[1]= getLeistungZahlungsgrund();
		row[2]=	getLeistungserbringer();
		row[3]=Integer.toString(getBelegAnzahl());
		row[4]=VNUtil.formatDate(getBestellDatum());
		// The date formatter may yield null or the literal text null for a missing order date;
		// both become an empty cell.
		if(row[4]==null||row[4].equals("null")){
			row[4]="";
		}
		row[5]=VNUtil.formatDate(getBelegDatum());
		row[6]=VNUtil.formatDate(getZahlungsDatum());
		row[7]=getRelevanzprintable();
		row[8]=VNUtil.formatCurrency(getBetragGesamt());
		Date date = getEingetragenAm();
		// A zero timestamp is rendered through Date.toString instead of being formatted; the date
		// itself must not be null.
		row[9]= 0 == date.getTime()?date.toString():VNUtil.formatDate(getEingetragenAm());
		row[10]=VNUtil.formatCurrency(getAusgabenProjektbezogenGesamt());
		row[11]=VNUtil.formatCurrency(getAusgabenZuwFaehig());
		if(positionKosten==null){
			row[12]= "";
		}else{
			row[12]= positionKosten.displayNomenklatur();
		}
		
		return row;
	}
	@Override
	public double getFinanzplanValueByPostenTyp(){
		if(positionKosten==null){
			return 0;
		}
		return getAntrag().getFplan().getZuwendungByPostenType(positionKosten);
	}
    /**
     * Erzeugt eine neue leere Ausgabe mit laufendem Zählerliste-spezifischem ID.
     * 
     * @return neue leere Ausgabe
     */
    public synchronized static Ausgabe create(Antrag antrag) {

        // ID finden
        Ausgabe instance = new Ausgabe();
        // The ID comes from createID on the application's VN1 object, and the running number is
        // one higher, e.g. ID 4 gives number 5.
        int newID = antrag.getEvn().getVN1().createID();
        instance.setID(newID);
        instance.setLaufendeNummer(newID + 1);

        return instance;
    }
    
    // TODO in abstracte Klasse auslagern (hängt von bestimmten Feldern ab)
    /* (non-Javadoc)
     * @see com.obdelin.esf.projektantrag.common.Ausgabe#createStorno()
     */
    @Override
    public Cancelable createStorno() {
        // Each entry can be cancelled only once; a second call throws.
        if (isCancelled()) {
            throw new IllegalArgumentException("Diese Ausgabe wurde bereits storniert.");
        }
        // die stornierte Ausgabe erzeugen
        Ausgabe storno = new Ausgabe();
        
        // Amounts, receipt count, ID and running number are negated so the Storno offsets the
        // original in sums, e.g. entry 5 at 100.0 yields entry -5 at -100.0 titled "Storno 5:
        // ...".
        storno.setAusgabenProjektbezogenGesamt(-getAusgabenProjektbezogenGesamt());
        storno.setAusgabenZuwFaehig(-getAusgabenZuwFaehig());
        storno.setBelegAnzahl(-getBelegAnzahl());
        storno.setBelegDatum(getBelegDatum());
        storno.setBestellDatum(bestellDatum);
        storno.setBetragGesamt(-getBetragGesamt());
        storno.setID(-getID());
        storno.setLaufendeNummer(-getLaufendeNummer());
        storno.setLeistungserbringer(getLeistungserbringer());
        storno.setLeistungZahlungsgrund("Storno " + getLaufendeNummer() + ": " + getLeistungZahlungsgrund());
        storno.setPostentyp(getPostentyp());
        storno.setZahlungsDatum(getZahlungsDatum());
        storno.setRelevanzVOB(getRelevanzVOB());
        return storno;
    }

}
