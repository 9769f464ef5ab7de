/*
 * Hands an error report to the desktop's native mail client through JDIC: the constructor fills in
 * recipient, subject and a body made of the user's reproduction steps and the formatter's details,
 * then opens the mail at once.
 */
package com.obdelin.exception;

import java.util.ArrayList;

import org.apache.log4j.Logger;
import org.jdesktop.jdic.desktop.Desktop;
import org.jdesktop.jdic.desktop.Message;

/**
 * Diese Klasse verschickt den übergebenen Fehler-Report per e-mail über den
 * nativen Mail-Client.
 * 
 */
public class ErrorMailer {
    
    private static final Logger logger = Logger.getLogger(ErrorMailer.class) ;
    private static final String MAIL_ADRESS = "support@mail.example" ;
    private final static String nl = System.getProperty("line.separator") ;
    
    public ErrorMailer(String userMessage, ErrorFormatter fmt) {
        Message msg = new Message() ;
        
        ArrayList<String> addrs = new ArrayList<String>() ;
        addrs.add(MAIL_ADRESS) ;
        msg.setToAddrs(addrs) ;
        
        msg.setBody(
            "Ein Kunde hat einen Fehler in Prano entdeckt und möchte diesen melden.\n\n" +
            "Schritte zum Reproduzieren:\n\n" +
            userMessage + "\n\n" + "\n\n" +
            fmt.getDetails().replaceAll("\n", "\r\n")
        ) ;
        msg.setSubject("Prano Fehler (an IT weiterleiten)") ;
        
        try {
            Desktop.mail(msg) ;
        }
        catch(Exception ex) {
            // A failure to open the mail client is only logged, so the caller gets no sign that
            // nothing was sent.
            logger.error("Error", ex) ;
        }
    }
    
}
