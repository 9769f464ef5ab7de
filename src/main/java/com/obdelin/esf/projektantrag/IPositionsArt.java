package com.obdelin.esf.projektantrag;

public interface IPositionsArt {
  
	abstract String display();
   
    /**
     * bestimmt den Number, der für diese Klasse zu verwenden ist z.B. BUCHUNGSDATEN.ACCOUNTTYPE
     */
	abstract int getAccountTypeNr();

    abstract int compare(IPositionsArt aOther);

    /**
     * bestimmt die Nomenklatur, d.h. die Verteilung auf die beiden
     * Summenfelder in HAUSHALTSSTELLE.
     */
	abstract int[] getNomenklatur();
  }
