/*
 * Narrows the base UmlageListe to this package's Umlage type. The getters cast the inherited
 * results, and addUmlagenProjekt rejects entries of any other Umlage class with
 * IllegalArgumentException. setListOfUmlagenProjekt passes its list through without such a check.
 */
package de.renberel.esf.projektantrag.common;

import java.util.ArrayList;

/** Umlagenliste (VN2). */
public class UmlageListe extends com.obdelin.esf.projektantrag.common.UmlageListe {
	
	/**
	 * @see com.obdelin.esf.projektantrag.common.UmlageListe#retrieveView()
	 */
	@Override
	public ArrayList<Umlage> retrieveView() {
		// The unchecked cast relies on the view holding only this package's Umlage instances.
		return (ArrayList<Umlage>) super.retrieveView();
	}

	@Override
	public ArrayList<Umlage> getListOfUmlagenProjekt() {
		return (ArrayList<Umlage>) super.getListOfUmlagenProjekt();
	}

	@Override
	public Umlage getUmlagenProjekt(final int index) {
		return (Umlage) super.getUmlagenProjekt(index); 
	}

	@Override
	public <T extends com.obdelin.esf.projektantrag.common.Umlage> void setListOfUmlagenProjekt(ArrayList<T> umlagen) {
		super.setListOfUmlagenProjekt(umlagen);
	}
	
	@Override
	public <T extends com.obdelin.esf.projektantrag.common.Umlage> int addUmlagenProjekt(final T newInstance)
	{
		// A base-class Umlage is rejected here, so the list handed to the base holds only this
		// package's type.
		if (!(newInstance instanceof Umlage))
			throw new IllegalArgumentException("Falscher Umlage-Typ. [expected=" + Umlage.class.getName() + ", actual=" + newInstance.getClass().getName() + "]");
		return super.addUmlagenProjekt((Umlage)newInstance);
	}
	
}
