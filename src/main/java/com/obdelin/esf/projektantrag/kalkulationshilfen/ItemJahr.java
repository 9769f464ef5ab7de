package com.obdelin.esf.projektantrag.kalkulationshilfen;

import com.obdelin.esf.projektantrag.DoubleRefObject;

public class ItemJahr extends DoubleRefObject {
	/**
	 * the year, -1 if not set
	 */
	private int jahr = -1;
	/**
	 * 12 months of the year...
	 */
	private ItemMonat[] monat;

	/**
	 * position for matrix operations
	 */
	private int posM, posT;
	
	public ItemJahr() {
		//  default constructor
	}

	public ItemJahr(int j) {
		monat = new ItemMonat[12];
		jahr = j;
		for(int m=0; m < 12; m++) {
			monat[m] = new ItemMonat(jahr, m+1);
		}

		addParentReference(monat);
	}

	public boolean matrixMonat(int mon) {
		if(mon >= 0 && mon < 12) {
			posM = mon;
			return true;
		}

		return false;
	}

	/**
	 * setzt die Pointer vor das erste Element
	 *
	 * @return immer true
	 */
	public boolean matrixJahrBegin() {
		this.matrixTagBegin();
		this.matrixMonatBegin();
		return true;
	}

	public boolean matrixMonatBegin() {
		this.posM = -1;
		return true;
	}

	public boolean matrixTagBegin() {
		this.posT = -1;
		return true;
	}

	/**
	 * method to go to next month
	 *
	 * @return false if there is no next month
	 */
	public boolean matrixMonatNext() {
		posM++;
		if(posM >= 12)
			return false;
		else
			return true;
	}

	public boolean matrixTagNext() {
		posT++;
		if(posT >= 31)
			return false;
		else
			return true;
	}

	public ItemTag currentTag() throws IllegalAccessException {
		if( posM < 0 || posM >= 12 || posT < 0 || posT >= 31) {
			throw new IllegalAccessException();
		}
			return monat[posM].getTag()[posT];
	}

	public ItemMonat currentMonat() throws IllegalAccessException {
		if( posM < 0 || posM >= 12) {
			throw new IllegalAccessException();
		}

		return monat[posM];
	}

	public int getSummeTag() {
		int s = 0;
		for(int i = 0; i < 12; i++) {
			s += monat[i].getSummeTage();
		}

		return s;
	}

	public int getSummeStunde() {
		int s = 0;
		for(int i = 0; i < 12; i++) {
			s += monat[i].getSummeStunden();
		}

		return s;
	}

 	public void changeTagesWert(int tag, java.lang.String t, int h) throws IllegalAccessException {
 		/**
 		 * set one day's value (the position pointer is to the month)
 		 */
		if( posM < 0 || posM >= 12) {
			throw new IllegalAccessException();
		}

    	final ItemTag itag = monat[posM].getTag()[tag];

		if(itag != null) {
		    itag.setWertT(t);
			itag.setWertH(h);
		} else {
			throw new IllegalAccessException();
		}
	}

	/**
	 * @return int
	 */
	public int getJahr() {
		return jahr;
	}


	public boolean isSchaltjahr() {
		// → Ein Jahr ist ein Schaltjahr, wenn es durch 4 teilbar ist, und entweder nicht durch 100, oder durch 400.
		return (((jahr & 0x03) == 0) && ((jahr % 100 != 0) || (jahr % 400 == 0)));
  	}

	public void setJahr(int j) {
		jahr = j;
	}

	public ItemMonat[] getMonat() {
		return monat;
	}

	public void setMonat(ItemMonat[] monate) {
		this.monat = monate;
		addParentReference(monate);
	}
}
