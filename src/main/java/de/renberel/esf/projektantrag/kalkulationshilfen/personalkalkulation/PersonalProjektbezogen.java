/*
 * Models one project-related staff entry: salary inputs, flags for own staff and position funding,
 * optional part-time data, and a list of KalkulationProjektbezogen child rows holding months and
 * hours. The two flags pick one of three staff kinds via getPersonalArt, and their setters zero
 * inputs that don't fit the chosen kind, both here and in each child row, so call order matters.
 * Part-time getters scale stored part-time amounts up to the company's weekly hours, and
 * getStundensatzPauschale derives an hourly flat rate from them. Summing getters total values over
 * the child rows, and getPersonalkostenpauschaleP multiplies the summed hours by that rate.
 */
package de.renberel.esf.projektantrag.kalkulationshilfen.personalkalkulation;

import com.obdelin.esf.projektantrag.ESFUtil;
import com.obdelin.esf.projektantrag.common.DataContainer;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * The calculator used for every derived amount below and addParentReference are inherited, not
 * declared in this class.
 */
public class PersonalProjektbezogen extends Betreuer
{
    /**
     * Default Konstruktor
     */
    public PersonalProjektbezogen()
    {
        super();  
        // The child list is cleared before the flag setters run; setStellenfoerderung(true) then
        // creates an empty list through the lazy getter. A new entry therefore starts as kind 1
        // (own staff with position funding), and honorarsatz is 0.
        this.kalkulationProjektbezogen = null;
        setEigenpersonal(true);
        setStellenfoerderung(true);
    }

    /**
     * Builds a copy of original through the base copy constructor and the setters below; with a
     * null original the block is skipped, so both flags stay false, which getPersonalArt reads as
     * kind 3.
     */
    public PersonalProjektbezogen(final PersonalProjektbezogen original) 
    {
        super(original);
        if (null != original) {            
            // The flags are set before any amounts, so their zeroing runs on this new object's
            // still-empty values rather than on the copied ones.
            setEigenpersonal(original.getEigenpersonal());
            setStellenfoerderung(original.getStellenfoerderung());
            setStellenanteil(original.getStellenanteil());
            // The original's getter returns a Teilzeit-scaled figure when the original is
            // part-time, so the copy stores that scaled value in its plain field; the raw
            // part-time fields are copied separately below.
            setBruttobezugLetztesJahr(original.getBruttobezugLetztesJahr());
            setBruttobezugDurchschnittMonat(original.getBruttobezugDurchschnittMonat());
            setZusatzleistungJahr(original.getZusatzleistungJahr());
            setSozialabgabenFestbetrag(original.getSozialabgabenFestbetrag());
            setSozialabgabenAnteil(original.getSozialabgabenAnteil());
            setStundensatzPauschaleAbrechnung(original.getStundensatzPauschaleAbrechnung());
            setHonorarsatz(original.getHonorarsatz());
            // Child rows are passed through DataContainer.clone with a Creator that builds a new
            // KalkulationProjektbezogen through its copy constructor from the object it is handed.
            setKalkulationProjektbezogen(
                DataContainer.clone(original.getKalkulationProjektbezogen(),
                new DataContainer.Creator(){public Object clone(Object original){return new KalkulationProjektbezogen((KalkulationProjektbezogen) original);}}));
            // The flags are applied again now that child rows and amounts are in place, so their
            // rules act on the copied data: an Eigenpersonal original zeroes the honorarsatz just
            // copied, and Stellenfoerderung zeroes the hours of every cloned child row.
            setEigenpersonal(original.getEigenpersonal());
            setStellenfoerderung(original.getStellenfoerderung());
            setTaetigkeitArt(original.getTaetigkeitArt());
            setWerkstudent(original.getWerkstudent());
            // Teilzeit is set before the part-time amounts because setTeilzeit(false) zeroes them;
            // the original's part-time getters already return 0 when it is not part-time, so those
            // fields end at 0 in that case.
            setTeilzeit(original.getTeilzeit());
            setArbeitszeitTeilzeit(original.getArbeitszeitTeilzeit());
            setBruttobezugLetztesJahrTeilzeit(original.getBruttobezugLetztesJahrTeilzeit());
            setBruttobezugDurchschnittMonatTeilzeit(original.getBruttobezugDurchschnittMonatTeilzeit());
            setZusatzleistungJahrTeilzeit(original.getZusatzleistungJahrTeilzeit());
            // Copied as stored; its getter does not depend on the Teilzeit flag.
            setStundenWocheUnternehmen(original.getStundenWocheUnternehmen());
        }                            
    }  
    
    /**
     * Builds an entry from a PersonalausgabenProjektbezogen record: one child row plus this
     * entry's salary inputs and flags, all taken from that record.
     */
    public PersonalProjektbezogen(final PersonalausgabenProjektbezogen personalausgabenProjektbezogen)
    {
        // The source's person, or null, goes to the base constructor; with a null source nothing
        // else is set here, so both flags remain false.
        super(null != personalausgabenProjektbezogen ? personalausgabenProjektbezogen.getPerson() : null);                
        if (null != personalausgabenProjektbezogen) {         
            // The child list starts with one row built from the same source, so the flag setters
            // called below reach that row.
            addKalkulationProjektbezogen(new KalkulationProjektbezogen(personalausgabenProjektbezogen));
            setStellenanteil(personalausgabenProjektbezogen.getStelleAnteil());
            setBruttobezugLetztesJahr(personalausgabenProjektbezogen.getBruttobezugLetztesJahr());
            setBruttobezugDurchschnittMonat(personalausgabenProjektbezogen.getBruttobezugDurchschnittMonat());
            setZusatzleistungJahr(personalausgabenProjektbezogen.getZusatzleistungJahr());
            setSozialabgabenFestbetrag(personalausgabenProjektbezogen.getSozialabgabenFestbetrag());
            setSozialabgabenAnteil(personalausgabenProjektbezogen.getSozialabgabenAnteil());
            setHonorarsatz(personalausgabenProjektbezogen.getHonorarsatz());
            // setPersonalArt runs with the values already stored, so its flag setters zero the
            // inputs that don't fit that kind, and cases 1 and 3 also call setTeilzeit(false).
            setPersonalArt(personalausgabenProjektbezogen.getPersonalArt());
            // These two calls reapply the flags from the source's own getters after
            // setPersonalArt, so the final flags follow getE and getStellenfoerderung, and each
            // call repeats its zeroing rules on the stored values and the child row.
            setEigenpersonal(personalausgabenProjektbezogen.getE());
            setStellenfoerderung(personalausgabenProjektbezogen.getStellenfoerderung());
            setTaetigkeitArt(personalausgabenProjektbezogen.getTaetigkeitArt());
        }
    }
     
    /**
     * @return the eigenpersonal
     */
    public boolean getEigenpersonal() {
        return eigenpersonal;
    }

    /**
     * @param eigenpersonal the eigenpersonal to set
     */
    public void setEigenpersonal(boolean eigenpersonal) {
        // True zeroes honorarsatz; false zeroes the monthly salary, social share, yearly extras,
        // job share and every child row's stelleMonate, but leaves bruttobezugLetztesJahr,
        // sozialabgabenFestbetrag and the stellenfoerderung flag as they are. Fields are written
        // directly, not through their setters.
        if (eigenpersonal) {
                this.honorarsatz = 0.0D;
        } else {
                this.bruttobezugDurchschnittMonat = 0.0D;
                this.bruttobezugDurchschnittMonatTeilzeit = 0.0D;
                this.sozialabgabenAnteil = 0.0D;
                this.zusatzleistungJahr = 0.0D;
                this.zusatzleistungJahrTeilzeit = 0.0D;
                this.stellenanteil = 0.0D;
                List<KalkulationProjektbezogen> kalkulationProjektbezogenList = getKalkulationProjektbezogen();
                if (null != kalkulationProjektbezogenList) {
                    for (KalkulationProjektbezogen kalkulationProjektbezogen : kalkulationProjektbezogenList) {
                            kalkulationProjektbezogen.setStelleMonate(0.0D);
                    } 
                }
        } 
        this.eigenpersonal = eigenpersonal;
    }

    /**
     * @return the stellenfoerderung
     */
    public boolean getStellenfoerderung() {
        return stellenfoerderung;
    }

    /**
     * @param stellenfoerderung the stellenfoerderung to set
     */
    public void setStellenfoerderung(boolean stellenfoerderung) {
        // True zeroes honorarsatz and every child row's Betreuungsstunden, Aufbereitungszeit and
        // Arbeitszeit, and writes eigenpersonal = true directly, so a funded entry always counts
        // as own staff in getPersonalArt.
        if (stellenfoerderung) {
            this.honorarsatz = 0.0D;
            List<KalkulationProjektbezogen> kalkulationProjektbezogenList = getKalkulationProjektbezogen();
            if (null != kalkulationProjektbezogenList) {
                for (KalkulationProjektbezogen kalkulationProjektbezogen : kalkulationProjektbezogenList) {
                        kalkulationProjektbezogen.setBetreuungsstunden(0.0D);
                        kalkulationProjektbezogen.setAufbereitungszeit(0.0D);
                        kalkulationProjektbezogen.setArbeitszeit(0.0D);
                } 
            } 
            this.eigenpersonal = true;
        } else {
            // False drops job-share data instead: each child row's stelleMonate and this
            // stellenanteil are zeroed, while the hours stay.
            List<KalkulationProjektbezogen> kalkulationProjektbezogenList = getKalkulationProjektbezogen();
            if (null != kalkulationProjektbezogenList) {
                for (KalkulationProjektbezogen kalkulationProjektbezogen : kalkulationProjektbezogenList) {
                        kalkulationProjektbezogen.setStelleMonate(0.0D);
                } 
            }
            this.stellenanteil = 0.0D;
        }
        this.stellenfoerderung = stellenfoerderung;
    }

    /**
     * Getter für Art des Personals (Eigenpersonal, Stellenfoerderung).
     * @return Art des Personals als Zahl
     * (1) = Eigenpersonal Stellenförderung
     * (2) = Eigenpersonal Personalkostenpauschale
     * (3) = Serviceleistung externer Dritter
     */
    public int getPersonalArt()
    {
        // Example: eigenpersonal true and stellenfoerderung false give 2. The pair eigenpersonal
        // false with stellenfoerderung true matches no branch and falls through to 1; it can arise
        // when setEigenpersonal(false) follows setStellenfoerderung(true), since the former leaves
        // the funding flag set.
        if(this.getEigenpersonal() && this.getStellenfoerderung()) {
                return 1;
        } else if(this.getEigenpersonal() && !this.getStellenfoerderung()) {
                return 2;
        } else if(!this.getEigenpersonal() && !this.getStellenfoerderung()) {
                return 3;
        }
        return 1;
    }

    /**
     * Setter für die Art des Personals (Eigenpersonal/Stellenfoerderung)
     * @param personalArt Art des Personals als Zahl (siehe getPersonalArt())
     */
    public void setPersonalArt(int personalArt)
    {
        // Case 1 sets eigenpersonal before stellenfoerderung; case 3 clears eigenpersonal first,
        // zeroing salary inputs, then stellenfoerderung, zeroing stelleMonate and stellenanteil.
        // Cases 1 and 3 also end part-time via setTeilzeit(false), while case 2 keeps the Teilzeit
        // data. Any other number changes nothing.
        switch (personalArt) {
            case 1:
                setEigenpersonal(true);
                setStellenfoerderung(true);
                setTeilzeit(false);
                break;
            case 2:
                setEigenpersonal(true);
                setStellenfoerderung(false);
                break;
            case 3:
                setEigenpersonal(false);
                setStellenfoerderung(false);
                setTeilzeit(false);
                break;
        } 
    }

    /**
     * @return the stellenanteil
     */
    public double getStellenanteil() {
        return this.stellenanteil;
    }

    /**
     * @param stellenanteil the stellenanteil to set
     */
    public void setStellenanteil(double stellenanteil) {
        this.stellenanteil = stellenanteil;
    }

    /**
     * @return the bruttobezugLetztesJahr
     */
    public double getBruttobezugLetztesJahr() 
    {
        double ret = 0.0D;
        // For part-time staff the stored annual gross becomes a full-time equivalent: amount
        // divided by the part-time weekly hours, times the company's weekly hours. Example: 30000
        // at 20 hours with a 40-hour week gives 30000 / 20 = 1500, then 1500 × 40 = 60000.
        // Otherwise the plain field is returned as stored.
        if (getTeilzeit()) {
                double tmp = calculator.divide(false, getBruttobezugLetztesJahrTeilzeit(), getArbeitszeitTeilzeit());
                ret = calculator.multiply(true, tmp, getStundenWocheUnternehmen());           
        } else {
            ret = this.bruttobezugLetztesJahr;
        }
        return ret;
    }

    /**
     * @return the bruttobezugLetztesJahrTeilzeit (0 wenn nicht Teilzeit)
     */
    public double getBruttobezugLetztesJahrTeilzeit() {
        // The stored value is reported only while Teilzeit is on, so a value set through the
        // setter while the flag is off stays hidden.
        return getTeilzeit() ? this.bruttobezugLetztesJahrTeilzeit : 0.0D;        
    }

    /**
     * @param aBruttobezugLetztesJahr the bruttobezugLetztesJahr to set
     */
    public void setBruttobezugLetztesJahr(double aBruttobezugLetztesJahr) {
        // While Teilzeit is on, getBruttobezugLetztesJahr ignores this field and derives its
        // result from the part-time field, so a value set here shows only once Teilzeit is off.
        this.bruttobezugLetztesJahr = aBruttobezugLetztesJahr;
    }

    /**
     * @param aBruttobezugLetztesJahrTeilzeit the bruttobezugLetztesJahrTeilzeit to set
     */
    public void setBruttobezugLetztesJahrTeilzeit(double aBruttobezugLetztesJahrTeilzeit) {
        this.bruttobezugLetztesJahrTeilzeit = aBruttobezugLetztesJahrTeilzeit;
    }        
    
    /**
     * @return the bruttobezugDurchschnittMonat
     */
    public double getBruttobezugDurchschnittMonat() 
    {
        double ret = 0.0D;
        // Same scaling as for the annual gross, applied to the monthly average: 2500 per month at
        // 25 hours with a 40-hour week gives 2500 / 25 × 40 = 4000.
        if (getTeilzeit()) {
                double tmp = calculator.divide(false, getBruttobezugDurchschnittMonatTeilzeit(), getArbeitszeitTeilzeit());
                ret = calculator.multiply(true, tmp, getStundenWocheUnternehmen());           
        } else {
            ret = this.bruttobezugDurchschnittMonat;
        }
        return ret;
    }
    
    /**
     * @return the bruttobezugDurchschnittMonatTeilzeit (0 wenn nicht Teilzeit)
     */
    public double getBruttobezugDurchschnittMonatTeilzeit() {
        return getTeilzeit() ? this.bruttobezugDurchschnittMonatTeilzeit : 0.0D;
    }

    /**
     * @param bruttobezugDurchschnittMonat the bruttobezugDurchschnittMonat to set
     */
    public void setBruttobezugDurchschnittMonat(double bruttobezugDurchschnittMonat) {
        this.bruttobezugDurchschnittMonat = bruttobezugDurchschnittMonat;
    }

    /**
     * @param bruttobezugDurchschnittMonatTeilzeit the bruttobezugDurchschnittMonatTeilzeit to set
     */
    public void setBruttobezugDurchschnittMonatTeilzeit(double bruttobezugDurchschnittMonatTeilzeit) {
        this.bruttobezugDurchschnittMonatTeilzeit = bruttobezugDurchschnittMonatTeilzeit;
    }
    
    /**
     * @return the zusatzleistungJahr
     */
    public double getZusatzleistungJahr() 
    {
        double ret = 0.0D;
        // Yearly extras follow the same part-time scaling, so both parts of the getJahresbrutto
        // estimate are full-time equivalents when Teilzeit is on.
        if (getTeilzeit()) {
            double tmp = calculator.divide(false, getZusatzleistungJahrTeilzeit(), getArbeitszeitTeilzeit());
            ret = calculator.multiply(true, tmp, getStundenWocheUnternehmen());           
        } else {
            ret = this.zusatzleistungJahr;
        }        
        return ret;
    }
    
    /**
     * @return the zusatzleistungJahrTeilzeit (0 wenn nicht Teilzeit)
     */
    public double getZusatzleistungJahrTeilzeit() {
        return getTeilzeit() ? this.zusatzleistungJahrTeilzeit : 0.0D;
    }

    /**
     * @param zusatzleistungJahr the zusatzleistungJahr to set
     */
    public void setZusatzleistungJahr(double zusatzleistungJahr) {
        this.zusatzleistungJahr = zusatzleistungJahr;
    }

    /**
     * @param zusatzleistungJahrTeilzeit the zusatzleistungJahrTeilzeit to set
     */
    public void setZusatzleistungJahrTeilzeit(double zusatzleistungJahrTeilzeit) {
        this.zusatzleistungJahrTeilzeit = zusatzleistungJahrTeilzeit;
    }

    /**
     * @return the sozialabgabenFestbetrag
     */
    public double getSozialabgabenFestbetrag() {
        // getStundensatzPauschale multiplies this by 12 and, when it is above 0, uses it instead
        // of sozialabgabenAnteil.
        return sozialabgabenFestbetrag;
    }

    /**
     * @param sozialabgabenFestbetrag the sozialabgabenFestbetrag to set
     */
    public void setSozialabgabenFestbetrag(double sozialabgabenFestbetrag) {
        this.sozialabgabenFestbetrag = sozialabgabenFestbetrag;
    }

    /**
     * @return the sozialabgabenAnteil
     */
    public double getSozialabgabenAnteil() {
        // getStundensatzPauschale divides this by 100, so 20 adds 20 percent to the gross.
        return sozialabgabenAnteil;
    }

    /**
     * @param sozialabgabenAnteil the sozialabgabenAnteil to set
     */
    public void setSozialabgabenAnteil(double sozialabgabenAnteil) {
        this.sozialabgabenAnteil = sozialabgabenAnteil;
    }

    /**
     * @return the honorarsatz
     */
    public double getHonorarsatz() {
        return honorarsatz;
    }

    /**
     * @param honorarsatz the honorarsatz to set
     */
    public void setHonorarsatz(double honorarsatz) {
        // A value set here is zeroed by a later setEigenpersonal(true) or
        // setStellenfoerderung(true); the false calls leave it alone.
        this.honorarsatz = honorarsatz;
    }

    /**
     * @return the arbeitszeitTeilzeit
     */
    public double getArbeitszeitTeilzeit() 
    {
        // Divisor in the part-time scaling above; reported as 0 while not part-time.
        return getTeilzeit() ? this.arbeitszeitTeilzeit : 0.0D;
    }

    /**
     * @param arbeitszeitTeilzeit the arbeitszeitTeilzeit to set
     */
    public void setArbeitszeitTeilzeit(double arbeitszeitTeilzeit) {
        this.arbeitszeitTeilzeit = arbeitszeitTeilzeit;
    }

    /**
     * @return the stundenWocheUnternehmen
     */
    public double getStundenWocheUnternehmen() {
        // Multiplier in the part-time scaling; neither masked by the Teilzeit flag nor cleared by
        // setTeilzeit(false).
        return stundenWocheUnternehmen;
    }

    /**
     * @param stundenWocheUnternehmen the stundenWocheUnternehmen to set
     */
    public void setStundenWocheUnternehmen(double stundenWocheUnternehmen) {
        this.stundenWocheUnternehmen = stundenWocheUnternehmen;
    }

    //------------------------------------------
    // KalkulationProjektbezogen KalkulationProjektbezogen 
    //
    //------------------------------------------    
    /**
     * Getter für KalkulationProjektbezogen Child Objekte (wenn benötigt auto initializiert).
     *
     * @return KalkulationProjektbezogen Child Objekte
     */
    public java.util.ArrayList<KalkulationProjektbezogen> getKalkulationProjektbezogen()
    {
        // Creates the list on first access, so callers never receive null and every loop below
        // sees at least an empty list. addParentReference is called on each access, not only on
        // creation, so a list installed through the setter is passed to it when next read here.
        if(null == this.kalkulationProjektbezogen) {
            this.kalkulationProjektbezogen = new java.util.ArrayList<>();
        } 
        addParentReference(this.kalkulationProjektbezogen);
        return this.kalkulationProjektbezogen;
    }

    /**
     * Setter für KalkulationProjektbezogen Child Objekte.
     *
     * @param aKalkulationProjektbezogen KalkulationProjektbezogen Child Objekte
     */
    public void setKalkulationProjektbezogen(java.util.ArrayList<KalkulationProjektbezogen> aKalkulationProjektbezogen)
    {
        // Stores the given list as it is, null included; a null is replaced by an empty list on
        // the next get.
        this.kalkulationProjektbezogen = aKalkulationProjektbezogen;
    }

    /**
     * Getter für KalkulationProjektbezogen Objekt aus Liste.
     *
     * @param index Index in der Liste
     * @return KalkulationProjektbezogen Kind-Objekt
     */
    public KalkulationProjektbezogen getKalkulationProjektbezogen(int index)
    {
        // Goes through the lazy getter, then ESFUtil.get, and casts the result to
        // KalkulationProjektbezogen.
        return (KalkulationProjektbezogen) ESFUtil.get(getKalkulationProjektbezogen(), index);
    }

    /**
     * Hinzufügen ein KalkulationProjektbezogen Objekt in Liste.
     *
     * @param kalkulationProjektbezogen hinzuzufügendes Objekt
     * @return Ergebnis von ESFUtil.add, -1 wenn das Objekt null ist
     */
    public int addKalkulationProjektbezogen(KalkulationProjektbezogen kalkulationProjektbezogen)
    {
        // A null row is rejected with -1 and the list is left unchanged; otherwise ESFUtil.add
        // receives the list, the row and this entry, and its return value is passed on.
        if (null != kalkulationProjektbezogen) {
            return ESFUtil.add(getKalkulationProjektbezogen(), kalkulationProjektbezogen, this);
        }    
        return -1;
    }

    /**
     * Löschen ein KalkulationProjektbezogen Objekt aus Liste.
     *
     * @param index index
     */
    public void removeKalkulationProjektbezogen(final int index)
    {
        // Goes through the lazy getter, so the list exists before ESFUtil.remove sees it.
        ESFUtil.remove(getKalkulationProjektbezogen(), index);
    }

    /**
     * Calculate stundensatz pauschale
     * @return the stundensatzPauschale
     */
    public double getStundensatzPauschale() 
    {
        // A positive stundensatzPauschaleAbrechnung overrides the calculation and is returned
        // without rounding; 0 or a negative value falls through to the computed rate.
        if (this.stundensatzPauschaleAbrechnung > 0) {
            return this.stundensatzPauschaleAbrechnung;
        }
        double ret = 0.0D;
        // Only kind 2 (own staff without position funding) gets a computed rate; kinds 1 and 3
        // return the rounded 0.
        if(getPersonalArt() == 2) {
            // Eigenpersonal Personalkostenpauschale
            if(getBruttobezugLetztesJahr() > 0) {
                if(getSozialabgabenFestbetrag() > 0) {
                    // Example: 51600 gross and a fixed 860 per month give (51600 + 12 × 860) /
                    // 1720 = 61920 / 1720 = 36.
                    ret = calculator.divide(false, calculator.sum(false, getBruttobezugLetztesJahr(), calculator.multiply(false, 12, getSozialabgabenFestbetrag())), 1720.0D);
                } else {
                    // Example: 51600 gross and 20 percent give 51600 × (1 + 20 / 100) / 1720 =
                    // 61920 / 1720 = 36.
                    ret = calculator.divide(false, calculator.multiply(false, getBruttobezugLetztesJahr(), calculator.sum(false, 1.0D, calculator.divide(false, getSozialabgabenAnteil(), 100.0D))), 1720.0D);
                } 
            } else if(getSozialabgabenFestbetrag() > 0) {
                // Estimate branch: 4000 per month and 3600 extras give 4000 × 12 + 3600 = 51600
                // before the social part is added.
                ret = calculator.divide(false, calculator.sum(false, getJahresbrutto(), calculator.multiply(false, getSozialabgabenFestbetrag(), 12.0D)), 1720.0D);
            } else {
                ret = calculator.divide(false, calculator.multiply(false, getJahresbrutto(), calculator.sum(false, 1.0D, calculator.divide(false, getSozialabgabenAnteil(), 100.0D))), 1720.0D);
            } 
        } 
        // calculator.round applies only to the computed rate; the override above bypasses it.
        return calculator.round(ret);
    }
      
    /**
     * @return the stundensatzPauschaleAbrechnung
     */
    public double getStundensatzPauschaleAbrechnung() {
        return stundensatzPauschaleAbrechnung;
    }

    /**
     * @param stundensatzPauschaleAbrechnung the stundensatzPauschaleAbrechnung to set
     */
    public void setStundensatzPauschaleAbrechnung(double stundensatzPauschaleAbrechnung) {
        this.stundensatzPauschaleAbrechnung = stundensatzPauschaleAbrechnung;
    }
      
    /**
     * @return die Summe der Betreuungsstunden
     */
    public double getBetreuungsstunden() 
    {
        // Adds up each child row's Betreuungsstunden; an empty list gives 0.
        double ret = 0.0D;
        List<KalkulationProjektbezogen> kalkulationProjektbezogenList = getKalkulationProjektbezogen();
        if (null != kalkulationProjektbezogenList) {
            for (KalkulationProjektbezogen kalk : kalkulationProjektbezogenList) {
                ret = calculator.sum(false, ret, kalk.getBetreuungsstunden());
            }
        }
        return ret;
    }
    
    /**
     * @return den Betrag Aufbereitungszeit (ggf. mehrfachberechnet weil mehrere KalkulationProjektbezogen)
     */
    public double getAufbereitungszeit() 
    {
        double ret = 0.0D;
        List<KalkulationProjektbezogen> kalkulationProjektbezogenList = getKalkulationProjektbezogen();
        if (null != kalkulationProjektbezogenList) {
            for (KalkulationProjektbezogen kalk : kalkulationProjektbezogenList) {
                ret = calculator.sum(false, ret, kalk.getAufbereitungszeit());
            }
        }
        return ret;
    }
    
    /**
     * @return den Betrag Arbeitszeit (ggf. mehrfachberechnet weil mehrere KalkulationProjektbezogen)
     */
    public double getArbeitszeit() 
    {
        double ret = 0.0D;
        List<KalkulationProjektbezogen> kalkulationProjektbezogenList = getKalkulationProjektbezogen();
        if (null != kalkulationProjektbezogenList) {
            for (KalkulationProjektbezogen kalk : kalkulationProjektbezogenList) {
                ret = calculator.sum(false, ret, kalk.getArbeitszeit());
            }
        }
        return ret;
    }
    
    /**
     * @return den Betrag berechnete Arbeitszeit (ggf. mehrfachberechnet weil mehrere KalkulationProjektbezogen)
     */
    public double getArbeitszeitCalculated() 
    {
        // Same loop as getArbeitszeit but over each row's getArbeitszeitCalculated;
        // getPersonalkostenpauschaleP uses getArbeitszeit, not this total.
        double ret = 0.0D;
        List<KalkulationProjektbezogen> kalkulationProjektbezogenList = getKalkulationProjektbezogen();
        if (null != kalkulationProjektbezogenList) {
            for (KalkulationProjektbezogen kalk : kalkulationProjektbezogenList) {
                ret = calculator.sum(false, ret, kalk.getArbeitszeitCalculated());
            }
        }
        return ret;
    }
    
    /**
     * @return den Betrag Bezüge (ggf. mehrfachberechnet weil mehrere KalkulationProjektbezogen)
     */
    public double getBezuege() 
    {
        // Bezüge, like Sozialabgaben below, come only from the child rows, not from this entry's
        // salary fields.
        double ret = 0.0D;
            List<KalkulationProjektbezogen> kalkulationProjektbezogenList = getKalkulationProjektbezogen();
            if (null != kalkulationProjektbezogenList) {
                for (KalkulationProjektbezogen kalk : kalkulationProjektbezogenList) {
                    ret = calculator.sum(false, ret, kalk.getBezuege());
                }
            }
        return ret;
    }
    
    /**
     * @return den Betrag Sozialabgaben (ggf. mehrfachberechnet weil mehrere KalkulationProjektbezogen)
     */
    public double getSozialabgaben() 
    {
        double ret = 0.0D;
        List<KalkulationProjektbezogen> kalkulationProjektbezogenList = getKalkulationProjektbezogen();        
        if (null != kalkulationProjektbezogenList) {
            for (KalkulationProjektbezogen kalk : kalkulationProjektbezogenList) {
                ret = calculator.sum(false, ret, kalk.getSozialabgaben());
            }
        }
        return ret;
    }
    
    /**
     * @return den Betrag E (Summe aus Bezügen und Sozialabgaben)
     */
    public double getPersonalAusgabenE() 
    {
        // This final sum passes true to calculator.sum, whereas the per-row sums above pass false.
        return calculator.sum(true, getBezuege(), getSozialabgaben());
    }

    /**
     * Personalkostenpauschale (nur bei Eigenpersonal ohne Stellenförderung).
     * @return gesamte Personalkostenpauschale
     */
    public double getPersonalkostenpauschaleP()
    {
        // Applies only to kind 2. Example: a rate of 36 and 100 + 20 + 30 hours give 36 × 150 =
        // 5400. The rate may be the stundensatzPauschaleAbrechnung override instead of the
        // computed value.
        if (getEigenpersonal() && !getStellenfoerderung()) {
            return calculator.multiply(true, getStundensatzPauschale(), calculator.sum(false, getBetreuungsstunden(), getAufbereitungszeit(), getArbeitszeit()));
        }
        return 0.0D;
    }
    
    /**
     * Kurzform für getEigenpersonal().
     * @return true bei Eigenpersonal
     */
    public boolean getE() 
    {
        return getEigenpersonal();
    }

    /**
     * Jahresbrutto .
     * @return Jahresbrutto
     */
    public double getJahresbruttoAllgemein()
    {
        // Prefers the Teilzeit-aware annual gross when above 0; a 0 or negative value falls back
        // to monthly × 12 + extras, e.g. 3000 × 12 + 1500 = 37500.
        if(getBruttobezugLetztesJahr() > 0) {
            return getBruttobezugLetztesJahr();
        }
        return calculator.sum(false, calculator.multiply(false, getBruttobezugDurchschnittMonat(), 12.0D), getZusatzleistungJahr());
    }

    /**
     * Hilfsmethode fuer den Standard Jahresbrutto Schaetzwert.
     * @return Standard Jahresbrutto Schaetzwert
     */
    private double getJahresbrutto()
    {
        // Always the estimate, ignoring bruttobezugLetztesJahr; getStundensatzPauschale calls it
        // only after finding that value not above 0.
        return calculator.sum(false, calculator.multiply(false, getBruttobezugDurchschnittMonat(), 12.0D), getZusatzleistungJahr());
    }


    /**
     * @return the taetigkeitArt
     */
    public int getTaetigkeitArt() {
        return taetigkeitArt;
    }

    /**
     * @param taetigkeitArt the taetigkeitArt to set
     */
    public void setTaetigkeitArt(int taetigkeitArt) {
        // Stored without any range check; nothing in this class interprets the number.
        this.taetigkeitArt = taetigkeitArt;
    }
    
    /**
     * Stelle Monate
     * @return the stelleMonate
     */
    public double getStelleMonate() 
    {
        // Adds up the rows' stelleMonate, which setEigenpersonal(false) and
        // setStellenfoerderung(false) zero in every row.
        double ret = 0.0D;   
        List<KalkulationProjektbezogen> kalkulationProjektbezogenList = getKalkulationProjektbezogen();
            if (null != kalkulationProjektbezogenList) {
                for (KalkulationProjektbezogen kalk : kalkulationProjektbezogenList) {
                ret = calculator.sum(false, ret, kalk.getStelleMonate());
            }
        }
        return ret;
    }

    /**
     * Flag for Werkstudent
     * @return the Werkstudent
     */
    public boolean getWerkstudent() {
        return werkstudent;
    }

    /**
     * Flag for Werkstudent
     * @param werkstudent
     */
    public void setWerkstudent(boolean werkstudent) {
        this.werkstudent = werkstudent;
    }

    /**
     * Flag for Teilzeit
     * @return the Teilzeit
     */
    public boolean getTeilzeit() {
        return teilzeit;
    }

    /**
     * Flag for Teilzeit
     * @return the Teilzeit negated
     */
    public boolean getNotTeilzeit() {
        // Inverse of getTeilzeit, reading the field directly.
        return !teilzeit;
    }    
    
    /**
     * Flag for Teilzeit
     * @param teilzeit teilzeit
     */
    public void setTeilzeit(boolean teilzeit) {
        // Turning part-time off zeroes the four part-time inputs through their setters before the
        // flag changes; turning it on keeps whatever they held, and stundenWocheUnternehmen is
        // never touched here.
        if (!teilzeit) {
            setBruttobezugDurchschnittMonatTeilzeit(0);
            setBruttobezugLetztesJahrTeilzeit(0);
            setZusatzleistungJahrTeilzeit(0);
            setArbeitszeitTeilzeit(0);
        }    
        this.teilzeit = teilzeit;
    }

    /**
     * Werkstudent.
     */
    private boolean werkstudent = false;
    
    /**
     * Teilzeit.
     */
    private boolean teilzeit = false;

    /**
     * Eigenpersonal.
     */
    private boolean eigenpersonal;

    /**
     * Stellenfoerderung.
     */
    private boolean stellenfoerderung;

    /**
     * Taetigkeitart.
     */
    private int taetigkeitArt;

    //------------------------------------------------------------
    // Einzelfelder fuer Eigenpersonal/Stellenfoerderung
    //------------------------------------------------------------
    /**
     * Stellenanteil.
     */
    private double stellenanteil;

    /**
     * Bruttobezug letztes Jahr.
     */
    private double bruttobezugLetztesJahr;
    
    /**
     * Bruttobezug letztes Jahr bei Teilzeit.
     */
    private double bruttobezugLetztesJahrTeilzeit;

    /**
     * Durchschnittlicher Bruttobezug pro Monat.
     */
    private double bruttobezugDurchschnittMonat;
    
    /**
     * Durchschnittlicher Bruttobezug pro Monat bei Teilzeit.
     */
    private double bruttobezugDurchschnittMonatTeilzeit;

    /**
     * Zusatzleistung im Jahr.
     */
    private double zusatzleistungJahr;
    
    /**
     * Zusatzleistung im Jahr bei Teilzeit.
     */
    private double zusatzleistungJahrTeilzeit;

    /**
     * Sozialabgaben Festbetrag.
     */
    private double sozialabgabenFestbetrag;

    /**
     * Sozialabgaben Anteil.
     */
    private double sozialabgabenAnteil;

    /**
     * Stundensatz Pauschale fuer Abrechnung (hat Vorrang vor dem berechneten Wert, falls gesetzt).
     */
    private double stundensatzPauschaleAbrechnung;

    //------------------------------------------------------------
    // Einzelfelder fuer Serviceleistung externer Dritter
    //------------------------------------------------------------
    /**
     * Honorarsatz.
     */
    private double honorarsatz;

    //------------------------------------------------------------
    // Einzelfelder fuer Teilzeit
    //------------------------------------------------------------
    /**
     * Arbeitszeit bei Teilzeit.
     */
    private double arbeitszeitTeilzeit;
    
    /**
     * Stundenwoche des Unternehmens.
     */
    private double stundenWocheUnternehmen;

    //------------------------------------------------------------
    // Child Objekte
    //------------------------------------------------------------

    /**
     * KalkulationProjektbezogen.
     */
    private java.util.ArrayList<KalkulationProjektbezogen> kalkulationProjektbezogen;

    /**
     * Logger.
     */
    private static Logger logger = Logger.getLogger(PersonalProjektbezogen.class);
}
