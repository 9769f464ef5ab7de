package com.obdelin.esf.portal;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Klasse mit statischen Methoden und Konstanten fuer die Pruefung von Passwoertern 
 *
 */

public final class PasswordRules {
	
	public static final int MIN_LENGTH_PASSWORD = 8;
	
	public static final int MAX_LENGTH_PASSWORD = 30;
	
	/*
	 * Es sind mindestens 2 Ziffern und 2 Buchstaben vorhanden,
	 */
	public static final int MIN_COUNT_DIGITS = 2;
	
	/*
	 * Es sind Buchstaben (mindestens 2 Gross- und 2-Kleinbuchstaben) in beliebiger Reihenfolge vorhanden
	 */
	public static final int MIN_COUNT_LETTERS_UPPER = 2;
	public static final int MIN_COUNT_LETTERS_LOWER = 2;
	

    /**
     * Validiert die uebergebene Zeichenkette gemaess den Portal-Passwort-Richtlinien.
     * Wenn die Zeichenkette gueltig ist, ist die zurueckgegebene Liste leer.
     * Andernfalls wird eine Liste mit moeglichen Gruenden zurueckgegeben, warum die
     * Zeichenkette nicht gueltig ist.
     * @param passwd Die zu validierende Zeichenkette.
     * @return Liste mit den Gruenden, warum die Zeichenkette nicht gueltig ist.
     */
    public static ArrayList<String> validate (String passwd) {
    	passwd = passwd.trim();
        ArrayList<String> errorMsg = new ArrayList<String>();
        
        /*
         * Das Passwort muss mindestens 8 Zeichen lang sein
         * Das Passwort darf hoechstens 30 Zeichen lang sein
         */
        if ( passwd.length() < MIN_LENGTH_PASSWORD ) {
            errorMsg.add("Das Passwort muss mindestens " + MIN_LENGTH_PASSWORD + " Zeichen lang sein");
        }
        if ( passwd.length() > MAX_LENGTH_PASSWORD ) {
            errorMsg.add("Das Passwort darf h\u00f6chstens " + MAX_LENGTH_PASSWORD + " Zeichen lang sein");
        }
        
        /*
         * Es sind mindestens 2 Ziffern und 2 Buchstaben vorhanden,
         */

        int counter = 0;
        for ( int i = 0; i < passwd.length() && counter < MIN_COUNT_DIGITS; i++ ) {
            if ( Character.isDigit( passwd.charAt( i ) ) ) {
            	counter++;
            }
        }
        if ( counter < MIN_COUNT_DIGITS ) {
            errorMsg.add("Das Passwort muss mindestens " + MIN_COUNT_DIGITS + " Ziffern enthalten.");
        }
        
        counter = 0;
        for ( int i = 0; i < passwd.length(); i++ ) {
        	char c = passwd.charAt(i); 
        	/*
        	 *  Ueberpruefen auf den Wertebereich
        	 */
            if (( c >= 'A' && c <= 'Z' )) {
                counter++;
            }
        }
        if ( counter < MIN_COUNT_LETTERS_UPPER ) {
            errorMsg.add("Das Passwort muss mindestens " + MIN_COUNT_LETTERS_UPPER + " Gro\u00dfbuchstaben enthalten.");
        }

        counter = 0;
        for ( int i = 0; i < passwd.length(); i++ ) {
        	char c = passwd.charAt(i); 
        	/*
        	 *  Ueberpruefen auf den Wertebereich
        	 */
            if (( c >= 'a' && c <= 'z' )) {
                counter++;
            }
        }
        if ( counter < MIN_COUNT_LETTERS_LOWER ) {
            errorMsg.add("Das Passwort muss mindestens " + MIN_COUNT_LETTERS_LOWER + " Kleinbuchstaben enthalten.");
        }
        

        if( hasInvalidChars(passwd) )
        	errorMsg.add("Es d\u00fcrfen keine Umlaute und Sonderzeichen im Passwort enthalten sein.");
        
        return errorMsg;
        
    }
    
	private static boolean hasInvalidChars(String string) {
		String numbersAndLettersOnlyRE = "[\\w]+";
		Pattern pattern = Pattern.compile(numbersAndLettersOnlyRE);
		Matcher matcher = pattern.matcher(string); // get a matcher object
		/*
		 * Enthaelt String etwas anderes als \w
		 */
		if(!matcher.matches())
			return true;
		return false;
	} 

}
