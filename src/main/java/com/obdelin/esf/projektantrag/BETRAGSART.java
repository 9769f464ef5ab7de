package com.obdelin.esf.projektantrag;

/**
	Aufzaehlung der Betragsarten
	*/
	public enum BETRAGSART {	
		GESAMT, PROJEKTBEZOGEN, ZUWENDUNGSFAEHIG
	}
