/*
 * Builds an error report from an exception: a short message for the user and a long detail text.
 * The constructor sets the message first, because the general information block it then writes
 * includes that message. After that block come the stack trace, the whole error.log and the tail
 * of the second log, each under a dashed header. Both results are final and are read through the
 * getters.
 */
package com.obdelin.exception;

import com.obdelin.esf.projektantrag.Manager;

import de.renberel.esf.projektantrag.Antrag;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

/**
 * Diese Klasse generiert einen ausführlichen Fehler-Report inklusive logs und
 * so weiter.
 * 
 */
public class ErrorFormatter {
    
    private static final Logger logger = Logger.getLogger(ErrorMailer.class) ;
    /**
     * Limits the second log to its last 65536 bytes; error.log passes 0 and is copied whole.
     */
    private static final int PRANO_LOG_MAX_SIZE = 65536 ;
    
    private final String message ;
    private final String details ;
    
    /**
     * Three alternatives are tried left to right at each position: a bracketed error text, a plain
     * error text, or an HTML body; DOTALL lets each one span line breaks, and the lazy groups stop
     * at the first closing tag.
     */
    private static final Pattern errorPattern =
        Pattern.compile(
            "<error>\\[(.*?)\\]</error>" +
            "|" +
            "<error>(.*?)</error>" +
            "|" +
            "<body>(.*?)</body>",
            Pattern.CASE_INSENSITIVE | Pattern.MULTILINE | Pattern.DOTALL
        ) ;
        
    public ErrorFormatter(Exception exception) {
        message = extractErrorMessage(exception) ;
        
        StringWriter writer = new StringWriter() ;
        appendCommonInfo(writer) ;
        appendHeader(writer, "Exception:") ;
        exception.printStackTrace(new PrintWriter(writer)) ;
        writer.write("\n") ;
        appendErrorLog(writer) ;
        appendPranoLog(writer) ;
        
        details = writer.toString() ;
    }
    
    public String getMessage() {
        return message ;
    }
    
    public String getDetails() {
        return details ;
    }
    
    private String extractErrorMessage(Exception ex) {
        // Exact class match, so subclasses of ConnectException fall through to the generic
        // handling below.
        if(ex.getClass().equals(ConnectException.class)) {
            return "Die Verbindung zum Portal konnte nicht hergestellt werden." ;
        }
        else if(ex instanceof UnknownHostException) {
            return "Server '" + ex.getMessage() + "' nicht gefunden." ;
        }
        
        String input = ex.getLocalizedMessage() ;
        
        if((input != null) && !input.isEmpty()) {
            // Prefer the error text from a server response over the raw message
            Matcher m = errorPattern.matcher(input) ;
            if(m.find()) {
                if(m.group(1) != null) {
                    // E.g. '...<error>[Timeout]</error>' yields 'Timeout' without the brackets,
                    // since the bracketed alternative is tried first.
                    return m.group(1) ;
                }
                else if(m.group(2) != null) {
                    return m.group(2) ;
                }
                else if(m.group(3) != null) {
                    // Replaces each tag inside the body with a space, e.g. '<body><h1>Not
                    // Found</h1></body>' becomes 'Serverfehler:  Not Found '.
                    return
                        "Serverfehler: " +
                        m.group(3).replaceAll("\\<.*?>", " ") ;
                }
            }
            
            return input ;
        }
        
        // Only reached when the exception's own message is null or empty; the wrapped cause then
        // supplies the text.
        if(ex instanceof InvocationTargetException) {
            return ex.getCause().getLocalizedMessage() ;
        }
        
        return "Unbekannter Fehler." ;
    }
    
    private void appendErrorLog(StringWriter writer) {
        appendLog(writer, "error.log", 0) ;
    }
    
    private void appendPranoLog(StringWriter writer) {
        appendLog(writer, "prano.log", PRANO_LOG_MAX_SIZE) ;
    }
    
    /* Appends the log file; with maxSize > 0 only its last maxSize bytes. */
    private void appendLog(StringWriter writer, String logFile, int maxSize) {
        try {
            appendHeader(writer, logFile) ;
            
            File file = new File(logFile) ;
            long offset = 0 ;
            if(maxSize > 0) {
                long length = file.length() ;
                // E.g. a 100000-byte log with maxSize 65536 starts at offset 34464; a shorter file
                // starts at 0.
                offset = (length > maxSize) ? (length - maxSize) : 0 ;
            }
            
            try(InputStream stream =
                new BufferedInputStream(
                    new FileInputStream(new File(logFile))
                )
            ) {
                stream.skip(offset) ;
                
                int b ;
                while((b = stream.read()) != -1) {
                    // Copies byte by byte; the buffered stream keeps this from reading the file
                    // with one system call per byte.
                    writer.write(b) ;
                }
            }
            
            writer.write("\n") ;
        }
        catch(Exception e) {
            // A missing or unreadable log does not stop the report; the note replaces its content
            // and the other sections still follow.
            logger.error(e) ;
            writer.write("Konnte '" + logFile + "' nicht öffnen.") ;
        }
    }
    
    private void appendCommonInfo(StringWriter writer) {
        Manager manager = Manager.getInstance() ;
        Antrag  antrag  = manager.getAntrag() ;
        String  user    = manager.getUser() ;
        
        appendHeader(writer, "Allgemeine Informationen") ;
        // A null application and a null or empty login are written as German placeholder texts
        // instead of failing.
        writer.write("Antragsnummer: " + ((antrag != null) ? antrag.getAntragsnummer() : "kein Antrag geöffnet") + "\n") ;
        writer.write("Fehlermeldung: " + message + "\n") ;
        writer.write("Login: " + ((user != null) && !user.isEmpty() ? user : "nicht angemeldet") + "\n") ;
        writer.write("Prano Version: " + manager.getConfig().getVersion() + "\n") ;
        writer.write("\n") ;
    }
    
    private void appendHeader(StringWriter writer, String text) {
        writer.write(text + "\n") ;
        writer.write("--------------------------------------------------------------------\n") ;
    }
    
}
