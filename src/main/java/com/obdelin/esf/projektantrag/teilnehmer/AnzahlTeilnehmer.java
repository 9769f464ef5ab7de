package com.obdelin.esf.projektantrag.teilnehmer;

import com.obdelin.esf.projektantrag.DoubleRefObject;

public class AnzahlTeilnehmer extends DoubleRefObject {
	private int gesamt;
	private int weiblich;
	
	/**
	 * @return Returns the gesamt.
	 */
	public int getGesamt() {
		return gesamt;
	}
	/**
	 * @param aGesamt The gesamt to set.
	 */
	public void setGesamt(int aGesamt) {
		gesamt = aGesamt;
	}
	/**
	 * @return Returns the weiblich.
	 */
	public int getWeiblich() {
		return weiblich;
	}
	/**
	 * @param aWeiblich The weiblich to set.
	 */
	public void setWeiblich(int aWeiblich) {
		weiblich = aWeiblich;
	}

	public int getMaennlich() {
		return getGesamt() - getWeiblich();
	}
}
