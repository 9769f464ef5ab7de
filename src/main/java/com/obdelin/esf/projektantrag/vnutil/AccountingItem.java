package com.obdelin.esf.projektantrag.vnutil;

import java.util.Date;

public interface AccountingItem {
	public static enum AmountType{
		GESAMT,
		PROJEKTBEZOGEN,
		ZUWENDUNGSFAEHIG
	}
	
	public static interface Selection{
		public boolean select(AccountingItem item);
	}
	
	public Date returnRelevantDateForDisplay();
	public Date returnRelevantDateForCalculation();
	public Date returnVerbindlichDate();
	public boolean isVerbindlich();
	public double returnAmount(AmountType typ);
	public Enum returnAccountType();
	public void makeVerbindlich(Date d);

	/**
	 * gibt die in der Datenbank verwendete laufende Nummer zurück
	 * falls das Objekt nach einem Datenbankabgleich erzeugt wurde
	 * ist sichergestellt, das die laufende Nummer nicht 0 zurückgibt
	 * @return int
	 */
	public int getLaufendeNummer();

}
