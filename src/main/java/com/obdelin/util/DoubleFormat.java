package com.obdelin.util;

public class DoubleFormat {
	StringBuffer sBuf;
	int stellen = 1;
	public final static double ln10 = Math.log(10.0);
	public int vorKomma = 3;
	public int nachKomma = 2;
	public boolean debug = false;
	/**
	 * Konstruktor
	 */
	public DoubleFormat() {
		sBuf = new StringBuffer();
	}
	/**
	 * Konstruktor.
	 * Der Parameter d wird nicht verwendet.
	 *  @param  d, Zahl
	 */
	public DoubleFormat(double d) {
		sBuf = new StringBuffer();
	}
	/**
	 * Konstruktor
	 * @param vk, Anzahl der Vorkommastellen
	 * @param nk, Anzahl der Nachkomastellen
	 */
	public DoubleFormat(int vk, int nk) {
		setStellen(vk, nk);
		sBuf = new StringBuffer();
	}

	public void copy(DoubleFormat copyFrom) {
		debug=copyFrom.debug;
		setStellen(copyFrom.vorKomma, copyFrom.nachKomma);
		stellen=copyFrom.stellen;
	}
	
	/**
	 * Setzt das debug-Flag
	 * @param b, boolean, true/false
	 */
	public void setDebug(boolean b) {
		debug = b;
	}
	/**
	 * Entrundet d auf vorKomma und nachKkomma in einem StringBuffer
	 * @param d, double, Zahl
	 * @return StringBuffer
	 */
	public StringBuffer setSBuf(double d) {
		StringBuffer sBuf = new StringBuffer();
		int nkstellen = nachKomma;
		boolean negative = false;
		double pow10NachKomma = Math.pow(10.0, (double) nachKomma);
		// Auf gewünschte Anzahl entrunden
		d = (Math.round(d * pow10NachKomma)) / pow10NachKomma;
		if (d < 0) {
			negative = true;
			d = Math.abs(d);
		}
		if (d > 1) {stellen = 1 + (int) (Math.log(d) / ln10);}
		long wholeNum = (long) d;
		double frac = d - wholeNum;
		for (int i = 0; i < vorKomma - stellen; i++) {
			sBuf.append("");
		}
		if (negative)
			sBuf.append('-');
		else
			sBuf.append("");
		sBuf.append(wholeNum);
		if (nkstellen > 0) {
			sBuf.append('.');
			wholeNum = (long) (frac * pow10NachKomma + .5);
			while (--nkstellen >= 0) {
				int temp =
					(int) (wholeNum / (long) (Math.pow(10, nkstellen)) + .5);
				wholeNum -= (long) temp * (long) (Math.pow(10, nkstellen));
				sBuf.append(temp);
			}
		}
		return sBuf;
	}
	
	/**
	 * Setzt die Anzahl der Nachkommastellen
	 * @param nk int, Stellen
	 */
	public void setNachKomma(int nk) {
		if (nk < 0) {
			nk = 0;
		}
		nachKomma = nk;
	}
	/**
	 * Erhoeht Anzahl der Nachkommastellen um eins
	 */
	public void incNachKomma() {
		nachKomma++;
	}
	/**
	 * Verringert Anzahl der Nachkommastellen um eins
	 */
	public void decNachKomma() {
		nachKomma--;
		if (nachKomma < 0)
			nachKomma = 0;
	}

	/** 
	 * Setzt die Anzahl der Vorkommastellen
	 * @param vk int, Stellen
	 */
	public void setVorKomma(int vk) {
		if (vk < 0) {
			vk = 0;
		}
		vorKomma = vk;
	}
	
	/**
	 * Erhoeht Anzahl der Vorkommastellen um eins
	 */
	public void incVorKomma() {
		vorKomma++;
	}
	/**
	 * Verringert Anzahl der Vorkommastellen um eins
	 */
	public void decVorKomma() {
		vorKomma--;
		if (vorKomma < 0)
			vorKomma = 0;
	}
	
	/**
	 * Setzt die Anzahl der Vor- und Nachkommastellen
	 * @param vk int, Anzahl der Vorkommastellen
	 * @param nk int, Anzahl der Nachkommastellen
	 */
	public void setStellen(int vk, int nk) {
		setVorKomma(vk);
		setNachKomma(nk);
	}
	@Override
	public String toString() {
		return sBuf.toString();
	}
	/**
	 * Entrundet die double Zahl auf die uebergebene Vor- und Nachkommastellen
	 * @param d, double, Zahl
	 * @param vk, int, Anzahl der Vorkommastellen
	 * @param nk, int, Anzahl der Nachkommastellen
	 * @return String, des Ergebnis
	 */
	public String toString(double d, int vk, int nk) {
		setStellen(vk, nk);
		sBuf = setSBuf(d);
		return toString();
	}
	/**
	 * Entrundet die uebergebene double Zahl auf die zuvor bestimmten Vor- und Nachkommastellen
	 * @param d, double, Zahl
	 * @return String, des Ergebnis
	 */
	public String toString(double d) {
		sBuf = setSBuf(d);
		return toString();
	}
}
