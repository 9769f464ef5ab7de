/*
 * Specialises the base VN6 so its list of PersonalausgabenAbgleich entries is typed to this
 * package's subclass. The getters cast to that subclass, addAusgabe rejects other subtypes, and
 * each entry can be rendered as a nine-column string row for the data mask. createRowStringOrNull
 * hands off to myCreateRowString, which reads the entry through getAusgabe. The copy constructor
 * passes a new ArrayList that holds the same entry objects as the original, not copies of them.
 */
package de.renberel.esf.projektantrag.endverwendungsnachweis;

import com.obdelin.esf.projektantrag.vnutil.VNUtil;

import java.util.ArrayList;

public class VN6 extends com.obdelin.esf.projektantrag.endverwendungsnachweis.VN6
/*
 * VN6 mit autocast-Getters: Sammelliste passend zum bundesland-spezifischen Antrag.
 */
{
	public VN6()
	{
		super();
	}
	
	public VN6( final VN6 original )
	/*
	 * Kopie-Constructor
	 */
	{
		super();
		
		setTarifregel( original.getTarifregel() );
		setUeberwiegend (original.getUeberwiegend() );
		setBenennungTarifregel(original.getBenennungTarifregel() );
		setListOfAusgabe(new ArrayList<PersonalausgabenAbgleich>( original.getListOfAusgabe() ));
	}


    @Override
    public ArrayList<PersonalausgabenAbgleich> getListOfAusgabe() {
        // Only the ArrayList part of this cast is checked at runtime; the element type is checked
        // one entry at a time by getAusgabe's cast.
        return (ArrayList<PersonalausgabenAbgleich>)super.getListOfAusgabe();
    }


    @Override
    public PersonalausgabenAbgleich getAusgabe( final int index )
    {
        return (PersonalausgabenAbgleich)super.getAusgabe( index );
    }


    @Override
    public <T extends com.obdelin.esf.projektantrag.endverwendungsnachweis.PersonalausgabenAbgleich>
    int addAusgabe( final T entry )
    {
        // Typ kontrollieren!
        if( !(entry instanceof PersonalausgabenAbgleich) )
        {
            // A null entry also fails the instanceof test, and getClass() then throws
            // NullPointerException while the message is built.
            throw new IllegalArgumentException( "Falscher PersonalausgabenAbgleichtyp. "
                + "[expected=" + PersonalausgabenAbgleich.class.getName()
                + ", actual="  + entry.getClass().getName() + "]");
        }

        return super.addAusgabe( (PersonalausgabenAbgleich)entry );
    }


    /** Diese Funktion muss in jeder Realisation geführt werden, die Liste wird anwendungsspezifisch gefüllt */
    @Override
    public String[] createRowStringOrNull( final int line )
    {
        return myCreateRowString( line );
    }
    
    
    private String[] myCreateRowString( int line )
    /*
     * Liefert die Daten der Zeile "line" als String-Array für die 
     * Datenmaske.
     * ACHTUNG! Null(ohne führende Nullen)-basiert!!!!
     * Liefert null, wenn der Index größer oder gleich der Listengröße ist.
     */
    {
        if( line >= getListOfAusgabe().size() ) return null;
        PersonalausgabenAbgleich ec = getAusgabe( line );
        
        String[] row = new String[9];
        
        // The shown number is the entry's ID plus one, so ID 0 shows as "1"; it comes from getID,
        // not from line.
        row[0] = "" + (ec.getID()+1);
        row[1] = ec.returnDisplayString();
        row[2] = ec.getTarif();
        // Columns 3 to 8 each pass a numeric getter through VNUtil.formatCurrency, while columns 0
        // to 2 are plain text.
        row[3] = VNUtil.formatCurrency( ec.getBruttoGehaltDurchschnittlich() );
        row[4] = VNUtil.formatCurrency( ec.getVglMtl() );
        row[5] = VNUtil.formatCurrency( ec.getBruttoGehaltZuwFaehig() );
        row[6] = VNUtil.formatCurrency( ec.getJaehrlicheZusatzleistung() );
        row[7] = VNUtil.formatCurrency( ec.getVglJahr() );
        row[8] = VNUtil.formatCurrency( ec.getJaehrlicheZusatzleistungZuwFaehig() );
        return row;
    }
}
