/*
 * Narrows the inherited expense list to this package's Ausgabe type by casting what the superclass
 * accessors return, and refuses to add any other Ausgabe subtype.
 */
package de.renberel.esf.projektantrag.common;

import java.util.ArrayList;

public class AusgabenListe
	extends com.obdelin.esf.projektantrag.common.AusgabenListe {

    @Override
	public ArrayList<Ausgabe> retrieveView() {
		return (ArrayList<Ausgabe>) super.retrieveView();
	}

	@SuppressWarnings("unchecked")
    @Override    
	public ArrayList<Ausgabe> getListOfAusgabe() {
		return (ArrayList<Ausgabe>)super.getListOfAusgabe();
	}

	@Override
	public void setListOfAusgabe(ArrayList newListOfAusgabe) {
		super.setListOfAusgabe(newListOfAusgabe);
	}

	@Override
	public Ausgabe getAusgabe(int index) {
		return (Ausgabe) super.getAusgabe(index);
	}
	
	@Override
	public<T extends com.obdelin.esf.projektantrag.common.Ausgabe> int addAusgabe(T newInstance) {
	           // Only this package's Ausgabe is accepted; any other subtype raises
	           // IllegalArgumentException naming the expected and actual classes, which keeps the
	           // casts in the getters valid.
	           if(!(newInstance instanceof Ausgabe)){
	                throw new IllegalArgumentException("Falscher Ausgabe-Typ. [expected="+Ausgabe.class.getName()+", actual="+newInstance.getClass().getName()+"]");
	            }
	           return super.addAusgabe((Ausgabe) newInstance);
	}

}
