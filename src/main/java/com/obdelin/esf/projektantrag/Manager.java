package com.obdelin.esf.projektantrag;

import cb.jdynamite.JDynamiTe;

import com.nordelia.sab.prano.util.CurrentPranoStatus;
import com.obdelin.esf.projektantrag.config.Config;
import com.obdelin.esf.projektantrag.ui.AbstractUserInterface;
import com.obdelin.esf.projektantrag.ui.ESFProjektantrag;
import com.obdelin.esf.projektantrag.ui.SAXAntragReader;
import com.obdelin.esf.security.EncryptionSpec;
import com.obdelin.util.Base64;
import com.obdelin.util.CryptConfiguration;
import com.obdelin.util.CryptReader;
import com.obdelin.util.CryptWriter;
import com.obdelin.xmlMapping.XmlMapping;

import de.renberel.esf.DecryptionException;
import de.renberel.esf.projektantrag.kalkulationshilfen.Projektantragkalkulation;

import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringReader;
import java.io.Writer;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;

import javax.crypto.BadPaddingException;

import org.apache.log4j.Logger;
import org.exolab.castor.mapping.MappingException;
import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;
import org.xml.sax.SAXException;

public class Manager {
  
  /* * * * * * * * * * * * * * * * * * * * * * * * * * * * * 
   *                   classmember                          * 
   * * * * * * * * * * * * * * * * * * * * * * * * * * * * */
  private static Logger logger = Logger.getLogger(Manager.class);
  
  /* singleton.  */
  private static Manager instance;
  
  /**  application configuration environment. */
  private static Config config;
  
  private static boolean TEST = false;
  
  /**
   * filename of the mapping.xml , that define a relation between xml-data and java-class. <p/>
   * it has to be available in some classpath.
   * 
   */
  public static final String MAPPING_FILE_NAME_XML = "/com/obdelin/esf/projektantrag/mappings/projektantragMapping.xml";
  
  /* * * * * * * * * * * * * * * * * * * * * * * * * * * * * 
   *                   objectmember                         * 
   * * * * * * * * * * * * * * * * * * * * * * * * * * * * */
  /* Hold the last working directory */
  private static File workingDirectory = null;
  
  /* User name for login into ESF */
  private String user = null;
  
  /* User password for login into ESF */
  private String passwd = null;
  
  /* Nameof user the beraterin has put an antrag into beratung. */
  private String benutzerInBeratung = null;
  
  /* Antrag root (Data wrapper) object. */
  private Projektantragkalkulation _root = null;
  
  /** flags, that the antrag is changed.  */
  private boolean edited = false;
  
  /** default password for local files stored without a user password. */
  private static final String LOCAL_PW = "y(&_!xTbbn";
  
  /* * * * * * * * * * * * * * * * * * * * * * * * * * * * * 
   *                     constructor                        * 
   * * * * * * * * * * * * * * * * * * * * * * * * * * * * */
  public Manager () throws Exception {
    instance = this;
    config = new Config();
    
  }
  
  /* * * * * * * * * * * * * * * * * * * * * * * * * * * * * 
   *                       method                           * 
   * * * * * * * * * * * * * * * * * * * * * * * * * * * * */
  
  /** returns the only instance of this class.     
   * @category Accessor.   
   */
  public static Manager getInstance() {
    return instance;
  }
  
  /** provides the access to the application Configuration object.   
   * @category Accessor.   
   */
  public Config getConfig () {
    return config;
  }
  
  /** returns the actual selected antrag.
   * @category Accessor. 
   */
  public Projektantragkalkulation getDocument () {
    return _root;
  }
  
  /** returns the actual Antrag of the actual document.
   * @category Accessor.
   */
  public de.renberel.esf.projektantrag.Antrag getAntrag () {
    if (getDocument() != null) {
      return getDocument().getAntrag();
    }
    else {
      return null;
    }
  }
  
  public synchronized void newAntrag () {
    Projektantragkalkulation calc = new Projektantragkalkulation();
    calc.setAntrag(new de.renberel.esf.projektantrag.Antrag());
    setDocument(calc);
    edited = true;
  }
  
  /**
   * returns true, when there is a current object and somthing is changed in it. false otherwise.
   * 
   * <p> This method is handy to define situation, where a 'save?' dialog is to perform.
   * @return true, if there is a current object and somthing is changed in it. false otherwise.
   * @category Accessor.
   */
  public boolean isDirty () {
    return null != getDocument() && edited;
  }
  
  /**  sets the object 'dirty'. */
  public void setDirty () {
    edited = true;    
  }
  
  /**  sets the 'dirty' flag to the parameter. */
  public void setDirty (boolean status) {
    edited = status;
  }
  
  public synchronized void readAntrag (File file, boolean destroyPreviouslyLoaded)
      throws IOException, SAXException, MappingException, MarshalException, ValidationException, DecryptionException, ClassCastException {
    try {
      // Als Eingabe wird eine Datei das mit Castor serialisiertes Antragsobjekt gewählt        
      // removes the currently loaded object.
      CurrentPranoStatus.setReadingXMLInput(true);
      if (destroyPreviouslyLoaded && null != getDocument()) {
        getDocument().destroy();
        setDocument(null);
      }
      SAXAntragReader xmlReader = new SAXAntragReader(file.toURI().toString());
      String data = xmlReader.getAntrag();
      // files in mode 3 were stored with a user password
      if (3 == xmlReader.getMode()) {
        throw new DecryptionException("Der Antrag konnte nicht geöffnet werden. Bitte geben Sie das beim lokalen Speichern verwendete Passwort ein.");
      }
      if (data.indexOf("projektantragkalkulation") == -1) {
        // Antrag sind nicht lesbar!
        char[] cData = data.toCharArray();
        byte[] binaryAntrag = Base64.decode(cData);
        ByteArrayInputStream bis = new ByteArrayInputStream(binaryAntrag);
        Reader reader = new CryptReader(LOCAL_PW , bis);
        StringBuffer sb = new StringBuffer();
        char[] c = new char[1];
        try {
          int i = reader.read(c, 0, 1);
          while (i != -1) {
            sb.append(c);
            i = reader.read(c, 0, 1);
          }
          reader.close();
          data = sb.toString();
        }         
        catch (IOException e) {
          if (!isBadPaddingExceptionWithGivenFinalBlockNotProperlyPadded(e)) {
            throw e;
          }
          // The exception is ignored, if the read xml after decrypting has the closing tag, before the exception occurs.
          // sometimes, there are spaces behind this.
          reader.close();
          data = sb.toString().trim();
          if (!data.endsWith("</projektantragkalkulation2>")
              && !data.endsWith("</projektantragkalkulation>")) {
            throw new DecryptionException("Der Antrag konnte nicht geöffnet werden. Bitte geben Sie das beim lokalen Speichern verwendete Passwort ein.");
          }
        }
        // Kann der Antrag entschlüsselt werden, wenn "projektantrag" nicht vorkommt, dann ist die Datei bestimmt mit einem Passwort verschlüsselt.
        if (data.indexOf("projektantragkalkulation") == -1) {
          throw new DecryptionException("Der Antrag konnte nicht geöffnet werden. Bitte geben Sie das beim lokalen Speichern verwendete Passwort ein.");
        }
      }
      InputStreamReader inStreamReader = new InputStreamReader(getClass().getResourceAsStream(
                                                                   Manager.MAPPING_FILE_NAME_XML));
      XmlMapping xmlMapping = new XmlMapping(inStreamReader);
      StringReader stringReader = new StringReader(data);
      Object incomingAntrag = xmlMapping.readXml(stringReader);
      try {
        Projektantragkalkulation antragFZR1420 = (Projektantragkalkulation) incomingAntrag;
        setDocument(antragFZR1420);
        convertMisc();
        edited = false;
      }     
      catch (ClassCastException e) {
        throw new ClassCastException("Der zu öffnende Antrag kann nicht in Prano für den Förderzeitraum 2014-2020 geladen werden.");
      }
    }
    finally {
      CurrentPranoStatus.setReadingXMLInput(false);
    }
  } // end of the method readAntrag
  
  public synchronized void readAntrag (File file, String password,  boolean destroyPreviouslyLoaded)
      throws IOException, SAXException, MappingException, MarshalException, ValidationException, DecryptionException, ClassCastException {
    try {
    // Als Eingabe wird eine Datei das mit Castor serialisiertes Antragsobjekt gewählt        
    // removes the currently loaded object.
    CurrentPranoStatus.setReadingXMLInput(true);
    if (destroyPreviouslyLoaded && null != getDocument()) {
      getDocument().destroy();
      setDocument(null);
    }
    SAXAntragReader xmlReader = new SAXAntragReader(file.toURI().toString());
    String data = xmlReader.getAntrag();
    if (data.indexOf("projektantragkalkulation") == -1) {
      char[] cData = data.toCharArray();
      byte[] binaryAntrag = Base64.decode(cData);
      ByteArrayInputStream bis = new ByteArrayInputStream(binaryAntrag);
      Reader reader;
      if (3 == xmlReader.getMode()) {
        // neuer Sicherheitmodus
        reader = new CryptReader(password, bis, 3, new EncryptionSpec(xmlReader));
      }
      else {
        reader = new CryptReader(password, bis);
      } // end of if () {...} else {...}
      StringBuffer sb = new StringBuffer();
      char[] c = new char[1];
      try {
        int i = reader.read(c, 0, 1);
        while (i != -1) {
          sb.append(c);
          i = reader.read(c, 0, 1);
        }
        reader.close();
        data = sb.toString();
     }
     catch (IOException e) {
        if (!isBadPaddingExceptionWithGivenFinalBlockNotProperlyPadded(e)) {
          throw e;
        }
        reader.close();
        data = sb.toString();
        // The exception is ignored, if the read xml after decrypting has the closing tag, before the exception occurs.
        // sometimes, there are spaces behind this.
        data = data.trim();
        if (!data.endsWith("</projektantragkalkulation2>")
            && !data.endsWith("</projektantragkalkulation>")) {
          throw new DecryptionException("Der Antrag konnte nicht geöffnet werden. Bitte geben Sie das beim lokalen Speichern verwendete Passwort ein.");
        }
      }
      // Kann der Antrag entschlüsselt werden, wenn "projektantrag" nicht vorkommt, dann ist die Datei bestimmt mit einem Passwort verschlüsselt.
      if (data.indexOf("projektantragkalkulation") == -1) {
        throw new DecryptionException("Der Antrag konnte nicht geöffnet werden. Bitte geben Sie das beim lokalen Speichern verwendete Passwort ein.");
      }
    }
    InputStreamReader inStreamReader = new InputStreamReader(getClass().getResourceAsStream(Manager.MAPPING_FILE_NAME_XML));
    XmlMapping xmlMapping = new XmlMapping(inStreamReader);
    StringReader stringReader = new StringReader(data);
    Object incomingAntrag = xmlMapping.readXml(stringReader);
    try {
      Projektantragkalkulation antragFZR1420 = (Projektantragkalkulation) incomingAntrag;
      setDocument(antragFZR1420);
      convertMisc();
      edited = false;
    }
    catch (ClassCastException e) {
      throw new ClassCastException("Der zu öffnende Antrag kann nicht in Prano für den Förderzeitraum 2014-2020 geladen werden.");
    }
    }
    finally {
    CurrentPranoStatus.setReadingXMLInput(false);
    }
  } // end of the method readAntrag
  
  /**
   * tests whether the exception was caused by a BadPaddingException with the message
   * "Given final block not properly padded", which may occur at the end of decryption.
   * @param e the exception, thrown in the last step of Decryption
   * @return true, if <code>e</code> suits that special case, false otherwise.
   */
  private boolean isBadPaddingExceptionWithGivenFinalBlockNotProperlyPadded (IOException e) {
    if (null == e) {
      return false;
    }
    Throwable cause = e.getCause();
    if (null == cause) {
      return false;
    }
    if (!(cause instanceof BadPaddingException)) {
      return false;
    }
    String message = cause.getMessage();
    if (null == message) {
      return false;
    }
    return message.startsWith("Given final block not properly padded");
  }
    
  public synchronized void writeAntrag (String path, String password) throws IOException, MappingException, MarshalException, ValidationException {
    /* the buffer for the text data of the antrag. */
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    /* output channel, where the export will be written to. */
    Writer xmlwriter = null;
    // Nun mit Castor schreiben!!!      
    if (!TEST && config.useEncryption()) {
      if (null != password) {
        xmlwriter = new CryptWriter(password, bos, CryptConfiguration.getPasswordCryptMethod());
      } 
      else {
        xmlwriter = new CryptWriter(LOCAL_PW, bos, CryptConfiguration.getDefaultCryptMethod());
      }
    }
    else {
      // write without encryption.
      xmlwriter = new PrintWriter(bos);
    }
    // create a new report with the template
    JDynamiTe dynamiTe = new JDynamiTe();
    // load template from a stream
    InputStream is = getClass().getResourceAsStream("/com/obdelin/esf/projektantrag/config/antragTemplate.xml");
    // fall back to loading the template as URL
    if (is == null) {
      try {
        is = new URL("/com/obdelin/esf/projektantrag/config/antragTemplate.xml").openStream();
      } 
      catch (MalformedURLException ex) {
      }
    }
    dynamiTe.setInput(is);
    if (null != getDocument()) {
      getDocument().clean4Store();
      XmlMapping xmlMapping = new XmlMapping(new InputStreamReader(getClass().getResourceAsStream(Manager.MAPPING_FILE_NAME_XML)));
      xmlMapping.writeXml(getDocument(), xmlwriter, true);
      xmlwriter.flush();
      xmlwriter.close(); 
    }
    // get buffered content for the template
    byte[] binaryData = bos.toByteArray();
    bos.close();
    String content = null;
    char[] charData = null;
    if (!TEST && config.useEncryption()) {
      charData = Base64.encode(binaryData);
      content = String.valueOf(charData);
    }
    else {
      content = new String(binaryData);
    }
    is.close();
    dynamiTe.setVariable("content", content);
    // Important information for xml saving
    dynamiTe.setVariable("modified", new Date().toString());
    dynamiTe.setVariable("version", config.getVersion());
    if (null != password && xmlwriter instanceof CryptWriter) {
      // the crypt parameters needed to decrypt the content again.
      CryptWriter cryptWriter = (CryptWriter) xmlwriter;
      dynamiTe.setVariable("mode", String.valueOf(cryptWriter.getMode()));
      dynamiTe.setVariable("iterations", String.valueOf(cryptWriter.getIterations()));
      dynamiTe.setVariable("salt" , cryptWriter.getSalt());
      dynamiTe.setVariable("ivparameter" , cryptWriter.getIVParameter());
    }
    dynamiTe.setVariable("metaData", getDocument() != null && getDocument().getMetaData() != null ? getDocument().getMetaData().toString() : "");
    charData = null;
    content = null;
    // parse the document
    dynamiTe.parse();    
    // create a buffered writer for output
    File dest = new File(path);
    if (dest.exists()) {
      dest.delete();
    }
    FileWriter fw = new FileWriter(dest);
    BufferedWriter bwriter = new BufferedWriter(fw);
    // write parsed document into buffered writer
    bwriter.write(dynamiTe.toString());    
    bwriter.flush();
    bwriter.close();
    edited = false;
  }
  
  public String getUser() {
    return user;
  }
    
  public void setUser(String user) {
    this.user = user;
  }
  
  public String getPasswd() {
    return passwd;
  }
  
  public void setPasswd(String passwd) {
    this.passwd = passwd;
  }
  
  public void setLogin(String user, String passwd) {
    setUser(user);
    setPasswd(passwd);
  }
  
  public void setUserTitle(String user, String passwd) {
    ((ESFProjektantrag) AbstractUserInterface
        .getInstance()).addUserToFrameTitle();
  }
  
  public void resetLogin() {
    setLogin(null, null);
    setUserTitle(null, null);
  }
  
  public File getWorkingDirectory() {
    return workingDirectory;
  }
  
  public void setWorkingDirectory(File newDirectory) {
    workingDirectory = newDirectory;
  }
  
  public String getBenutzerInBeratung() {
    return benutzerInBeratung;
  }
  
  public void setBenutzerInBeratung(String benutzerInBeratung) {
    this.benutzerInBeratung = benutzerInBeratung;
  }
  
  /**
   * hook for converting data after loading an antrag; does nothing.
   * @deprecated has no effect.
   */
  @Deprecated
  public void convertMisc () {
  }
  
  /**
   * Delivers the name of the fo file, which corresponds to the given keys.
   * The keys are
   * <ol>
   * <li>formName</li>
   * <li>antragstellerKennung</li>
   * </ol>
   * 
   * @param antragsteller 
   *          the Kennung of the Antragsteller.
   * @param formName
   *          the Screen or Form.
   *  
   * @return the corrsponding FO constraint.   
   */
  public String getPdfFO (String antragsteller, String formName) {
    String fo = config.getFO(formName + "." + antragsteller);
    if (null == fo) {
      fo = config.getFO(formName);
    }
    if (null == fo) {
      fo = config.getStandardFO();
    }
    return fo;
  }
  
  /**
   * sets the Document new.
   * @param document the new XmlDocument.
   */
  public void setDocument (Projektantragkalkulation document) {
      _root = document;
  }
}
