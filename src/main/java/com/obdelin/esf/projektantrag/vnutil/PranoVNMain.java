/*
 * Base class for the Thinlet user interface of the proof-of-use forms. It holds the data behind
 * list widgets, the validation run, the table refresh, the selection defaults, the start-up dialog
 * and PDF output. On construction it registers one list handler per numeric ID in the shared table
 * from ESFProjektantrag.returnAbstractListObjects(); each handler reaches the live Antrag through
 * getManager() at call time. Refreshing takes the model from the widgets, validates the current
 * tab, rebuilds that tab's overview table from the model and then redraws. Validation results are
 * written to or removed from the Antrag's plausi log, keyed by menu key, tab name and container
 * ID. Printing builds a PdfGenerationContainer, writes a PDF through XmlMapping and hands the file
 * to the desktop.
 */
package com.obdelin.esf.projektantrag.vnutil;

import com.nordelia.sab.prano.util.TextUtil;
import com.obdelin.esf.projektantrag.Manager;
import com.obdelin.esf.projektantrag.common.Abrechnungsliste;
import com.obdelin.esf.projektantrag.common.Cancelable;
import com.obdelin.esf.projektantrag.common.DataContainer;
import com.obdelin.esf.projektantrag.common.EinnahmeChronologisch;
import com.obdelin.esf.projektantrag.common.Stundenabrechnung;
import com.obdelin.esf.projektantrag.common.Teilnehmer;
import com.obdelin.esf.projektantrag.common.VN4;
import com.obdelin.esf.projektantrag.common.Zeitraum;
import com.obdelin.esf.projektantrag.endverwendungsnachweis.EinnahmeFinanzierungsplan;
import com.obdelin.esf.projektantrag.endverwendungsnachweis.StatusElement;
import com.obdelin.esf.projektantrag.endverwendungsnachweis.StatusListe;
import com.obdelin.esf.projektantrag.kalkulationshilfen.Kostenposten;
import com.obdelin.esf.projektantrag.kalkulationshilfen.zubehoerkalkulation.MieteLeasingGegenstand;
import com.obdelin.esf.projektantrag.kalkulationshilfen.zubehoerkalkulation.Raummiete;
import com.obdelin.esf.projektantrag.ui.AbstractUserInterface;
import com.obdelin.esf.projektantrag.ui.ESFProjektantrag;
import com.obdelin.esf.projektantrag.ui.ESFThinletAccessDefinitions;
import com.obdelin.esf.projektantrag.validate.MyMessages;
import com.obdelin.esf.projektantrag.validate.MyValidator;
import com.obdelin.esf.projektantrag.validate.ValidatorScreen;
import com.obdelin.esf.projektantrag.validate.castor.Screen;
import com.obdelin.esf.projektantrag.validate.logger.LogObject;
import com.obdelin.esf.projektantrag.validate.logger.castor.LogConfig;
import com.obdelin.esf.projektantrag.xmlMapping.PdfGenerationContainer;
import com.obdelin.esf.projektantrag.zwischenverwendungsnachweis.UebersichtEinnahmen;
import com.obdelin.ui.ThinletExtensions;
import com.obdelin.ui.dialog.FileDialog;
import com.obdelin.ui.dialog.QueryVNInitDialog;
import com.obdelin.ui.dialog.QueryWiboNumberDialog;
import com.obdelin.ui.dialog.ValidationErrorsDialog;
import com.obdelin.ui.vn.TableListString;
import com.obdelin.ui.vn.ThinletTable;
import com.obdelin.util.IOUtils;
import com.obdelin.xmlMapping.PDFPageSequenceStrategy;
import com.obdelin.xmlMapping.XmlMapping;

import de.renberel.esf.projektantrag.Antrag;
import de.renberel.esf.projektantrag.common.Ausgabe;
import de.renberel.esf.projektantrag.common.AusgabenListe;
import de.renberel.esf.projektantrag.common.Pauschale;
import de.renberel.esf.projektantrag.common.PauschalenListe;
import de.renberel.esf.projektantrag.common.TaetigkeitsnachweisDozenten;
import de.renberel.esf.projektantrag.common.TaetigkeitsnachweisVerwaltung;
import de.renberel.esf.projektantrag.common.TaetigkeitsnachweisVerwaltungElement;
import de.renberel.esf.projektantrag.common.Umlage;
import de.renberel.esf.projektantrag.common.UmlageListe;
import de.renberel.esf.projektantrag.endverwendungsnachweis.EVN;
import de.renberel.esf.projektantrag.endverwendungsnachweis.PersonalausgabenAbgleich;
import de.renberel.esf.projektantrag.kalkulationshilfen.Projektantragkalkulation;
import de.renberel.esf.projektantrag.kalkulationshilfen.personalkalkulation.KalkulationProjektbezogen;
import de.renberel.esf.projektantrag.kalkulationshilfen.personalkalkulation.PersonalProjektbezogen;
import de.renberel.esf.projektantrag.kalkulationshilfen.personalkalkulation.Personalausgabenkalkulation;
import de.renberel.esf.projektantrag.kalkulationshilfen.personalkalkulation.Reisekosten;
import de.renberel.esf.projektantrag.kalkulationshilfen.teilnehmerkalkulation.Kinderbetreuungskosten;
import de.renberel.esf.projektantrag.kalkulationshilfen.teilnehmerkalkulation.TeilnehmerAuswaertigeKosten;
import de.renberel.esf.projektantrag.kalkulationshilfen.teilnehmerkalkulation.TeilnehmerReisekosten;
import de.renberel.esf.projektantrag.kalkulationshilfen.teilnehmerkalkulation.Teilnehmerkalkulation;
import de.renberel.esf.projektantrag.kalkulationshilfen.teilnehmerkalkulation.Unterhaltsgeld;
import de.renberel.esf.projektantrag.kalkulationshilfen.verwaltungskalkulation.Verwaltungskostenkalkulation;
import de.renberel.esf.projektantrag.kalkulationshilfen.zubehoerkalkulation.Abschreibung;
import de.renberel.esf.projektantrag.kalkulationshilfen.zubehoerkalkulation.LehrgangExtern;

import java.awt.Desktop;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;

import org.apache.log4j.Logger;
import org.exolab.castor.mapping.Mapping;
import org.exolab.castor.mapping.MappingException;
import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;

import thinlet.Thinlet;

/**
 * Subclasses supply the model/view sync, the Manager, dialog handling and the container lookup.
 * This class keeps the state shared by every screen: the table cache, the one-shot validation
 * bypass and the current menu key.
 */
public abstract class PranoVNMain extends ThinletExtensions implements
		ESFThinletAccessDefinitions, ListHandlerIDs {

	private static final long serialVersionUID = 1L;
	private static Logger logger = Logger.getLogger(PranoVNMain.class);

	private static final String VALIDATION_RULES_FILE = "/com/obdelin/esf/projektantrag/validate/rules.xml";

	/**
	 * Caches one ThinletTable per list-type ID, such as 1008. The same entry is reused whether the
	 * widget sits on a tab or in a dialog, and getThinletTable rebinds its model on each call.
	 */
	private final Hashtable<Integer, ThinletTable> thinletTables = new Hashtable<Integer, ThinletTable>();

	/**
	 * Static handle to the most recently constructed instance. It is set in init before the list
	 * handlers are registered and stays null until the first construction.
	 */
	private static PranoVNMain pranoVNMain = null;

	public static PranoVNMain getMain() {
		return pranoVNMain;
	}

	/**
	 * init runs here, after this class's field initializers and before any subclass fields are
	 * set. So the handlers registered in init must not touch subclass state when they are created;
	 * they only use it later, when they are called.
	 */
	protected PranoVNMain() {
		super();
		init();
	}

	/**
	 * One-shot bypass. showValidationErrors sets it through ignoreValidationErrors when the user
	 * leaves the error dialog without OK. The next validate call clears it and returns true
	 * without checking anything.
	 */
	private boolean ignoreValidationForOnce = false;
	
	protected boolean dozentActive = false;
	protected boolean verwaltungActive = false;

	/**
	 * Set by subclasses through setCurrentMenuKey. It chooses the DataContainer for plausi logging
	 * and forms the first part of every plausi-log key, so it must be set before validate runs.
	 */
	private String currentMenuKey;

	private static final String DOT = ".";
	private static final String FILE_VN2LISTDIALOG = "VN2ListDialog.xml";
	private static final String KEY_ACTION = "action";

	/**
	 * The singleton is assigned first, so code reached during handler registration can already
	 * reach it through getMain(). The handlers fetch the Antrag lazily, so no document has to be
	 * loaded yet.
	 */
	private void init() {
		pranoVNMain = this;
		initializeTheListHandlers();
		setLocale(Locale.GERMAN);
	}

	/**
	 * Returns true when validation passes or is bypassed once. With all=true every screen in the
	 * rules file is checked. With all=false only the screen named by the selected tab's text is
	 * checked, and when no tab text exists nothing is checked and the result stays true. Failing
	 * results open the error dialog first; the outcome is then written to the plausi log in either
	 * case.
	 */
	protected final boolean validate(boolean all) throws IOException,
			ValidationException, MarshalException {
		if (ignoreValidationForOnce) {
			ignoreValidationForOnce = false;
			return true;
		}

		// The rules are read again from the classpath on every call, so edits to rules.xml need no
		// cache reset. A missing resource is reported as FileNotFoundException, not as a null
		// stream.
		InputStream stream = getClass().getResourceAsStream(VALIDATION_RULES_FILE);
		if (stream == null) {
			throw new FileNotFoundException(
					"Could not load validation rules '"
							+ VALIDATION_RULES_FILE + "'.");
		}

		MyValidator validator = new MyValidator(new InputStreamReader(stream));
		// The validator evaluates the rules against the UI's document map, which holds the objects
		// currently shown in each list, not against the Antrag directly.
		validator.setHashMap(AbstractUserInterface.getInstance().getDocumentMap());

		MyMessages messages = new MyMessages();
		boolean isvalid = true;
		if (all) {
			isvalid = validator.validateAll(messages);
		} else {
			if (null!=giveTabState().getCurrentTabText()) {
				String currentTabName = nameOfCurrentlySelectedTab();
				isvalid = validator.validate(new String[] { currentTabName }, messages);
			}
		}
		// The dialog may set ignoreValidationForOnce, so the user's choice there affects the
		// following validate call, not this one.
		if (!isvalid) {
			showValidationErrors(messages);
		}
		// Logging runs for both outcomes. Valid results remove the tab's log entry and invalid
		// ones add an entry per failing screen.
		loggingMessages(validator, messages, isvalid);
		
		return isvalid;

	}
	
	protected void setCurrentMenuKey(String key) {
		this.currentMenuKey = key;
	}
	
	private String getCurrentMenuKey() {
		return currentMenuKey;
	}

	public abstract DataContainer returnContainerByMenuKeyOrNull(String menuKey);
	
	/**
	 * Builds "<screens><sep>msg1<sep>msg2...", where the screen part starts with the first
	 * message's qualifier and gets "#qualifier" for every later message whose qualifier differs
	 * from that first one. Example: qualifiers A, A, B with texts x, y, z and separator "@" give
	 * "A#B@x@y@z"; qualifiers A, B, B give "A#B#B@...". An empty array yields "".
	 */
	private String createLogObjectKey(MyMessages.Message[] messages, String seperator) {
		String res = "";
		String sn = (null != messages) && (messages.length > 0) ? messages[0]
				.getQualifier() : "";
		String screenName = sn;

		for (MyMessages.Message message : messages) {
			MyMessages.Message msg = message;
			if (!sn.equals(msg.getQualifier())) {
				screenName = screenName + "#" + msg.getQualifier();
			}
			res = res + seperator + msg.getMessage();
		}
		return screenName + res;
	}
	
	/**
	 * Splits the key from createLogObjectKey back apart. The text before the first "@" holds the
	 * screen names, split on "#". Nothing is logged when no container matches the current menu
	 * key. Each failing screen gets a LogObject carrying the full key; a pass removes only the
	 * entry for the currently selected tab. A qualifier or message text containing "@" or "#"
	 * changes how the key splits.
	 */
	private void loggingMessages(ValidatorScreen validator, MyMessages messages,boolean valid) {
		
		MyMessages.Message[] msg = messages.getErrors();
		String ukey = createLogObjectKey(msg, "@");
		String screenName="";
		
		DataContainer con = null;
		String[] sc;
		// String.split always returns at least one element, so for an empty key sg is [""] and sc
		// becomes [""].
		String[] sg = ukey.split("@");
		if (sg.length > 0) {
			sc = sg[0].split("#");
		
		
		con = returnContainerByMenuKeyOrNull(getCurrentMenuKey());
		if (null == con) {
			return;
		}
		
		 
		if (!valid) {
			for (String element : sc) {
				// substring(0, length) yields the whole element, so the screen name is used
				// exactly as split out of the key.
				screenName = element.substring(0,element.length());
				Screen screen = validator.getScreen(screenName);
				LogObject logOb = new LogObject(screen,ukey,con);
				// Example key: menu key "m", screen "S" and container ID 7 give "m.S.7". The same
				// screen logged again under the same container uses the same key.
				getAntrag().addPlausiLog(
						getKeyIDAsString(
								getCurrentMenuKey(),
								screenName,
								con.getID()
						)
						,logOb);
			}
		}else{
				// Removal is keyed by the selected tab's name rather than by the validated screen
				// names, so it matches an earlier entry only when a screen was logged under that
				// same tab name.
				getAntrag().removePlausiLog(
						getKeyIDAsString(
								getCurrentMenuKey(),
								nameOfCurrentlySelectedTab(),
								con.getID())
								);
		}
	}
			
		
	}

	/**
	 * Joins the parts with "." in a fixed order. Example: ("menu", "Tab", 3) gives "menu.Tab.3".
	 * None of the parts is escaped, so a dot inside a part cannot be told apart from the
	 * separators.
	 */
	public String getKeyIDAsString(String menukey,String value,int id) {
		return menukey + DOT + value + DOT + id;
	}
	
	/**
	 * Reads validate-config.xml into a LogConfig through a Castor mapping loaded from
	 * log_mapping.xml. I/O and mapping failures are logged and leave the result null, so callers
	 * must handle null. Castor marshal or validation failures are turned into an
	 * IllegalStateException carrying the message.
	 */
	protected final LogConfig loadLogConfiguration() {
		 LogConfig lg = null;
		 try
		 {
			 InputStream stream = getClass().getResourceAsStream("/com/obdelin/esf/projektantrag/validate/validate-config.xml");
			 InputStreamReader reader = new InputStreamReader(stream);
			 
			 Mapping map = new Mapping();
			 try {
				 map.loadMapping(getClass().getResource("/com/obdelin/esf/projektantrag/validate/log_mapping.xml"));
				 Unmarshaller mars = new Unmarshaller(map);
				 
				 
				lg = (LogConfig) mars.unmarshal(reader);
				 
				} catch (IOException e) {
				   logger.error("Fehler w\u00e4hrend der Ausf\u00fchrung", e);
				} catch (MappingException e) {
				   logger.error("Fehler w\u00e4hrend der Ausf\u00fchrung", e);
				}
		 }catch  (MarshalException e) {
					logger.warn("loadLogConfiguration()", e);
					throw new IllegalStateException(e.getLocalizedMessage());
				}
				catch (ValidationException e) {
					logger.warn("loadLogConfiguration()", e);
					throw new IllegalStateException(e.getLocalizedMessage());
				}
		 return lg;
	}
	
	
	/**
	 * Returns the selected tab's text, or "" when none is selected. Callers can therefore use it
	 * directly in keys and file names.
	 */
	private String nameOfCurrentlySelectedTab() {
		if (null==giveTabState().getCurrentTabText()) {
			return "";
		}
		return giveTabState().getCurrentTabText();
	}
	
	/**
	 * Registers the data access for each list widget. Each DInstance pairs a document-map key (the
	 * field) and a list widget name with a handler that creates, adds, removes, reads and counts
	 * elements of one model list. IDs 1001, 1002, 1008 and 1110 use the sorted handler type, which
	 * adds a lookup of a row's index by its running number. Entries with the same ID replace
	 * earlier ones in the table.
	 */
	private void initializeTheListHandlers() {
		
		
		
		Hashtable table = ESFProjektantrag.returnAbstractListObjects();

		// VN4 income list. The size counts the entries returned by retrieveView(), so it matches
		// what the view presents rather than being read from the backing list directly.
		table.put(new Integer(1001), new ESFProjektantrag.DInstance("chronologischeeinnahmen", "chronologischeeinnahmenList", new ExtendedSortedListHandler() {

			public Object newInstance() {
				return EinnahmeChronologisch.create(getAntrag());
			}

			public int add(Object o) {
				return getAntrag().getEvn().getVN4().addEinnahmen(
						(EinnahmeChronologisch) o);
			}

			public void remove(int index) {
				getAntrag().getEvn().getVN4().removeEinnahmen(index);
			}

			public Object get(int index) {
				return getAntrag().getEvn().getVN4().getEinnahmen(index);
			}

			public int size() {
				return getAntrag().getEvn().getVN4().retrieveView().size();
			}
			// Turns a running number (LfdNr) into the list index used by get and remove, so sorted
			// widgets can find an element after its position has changed.
			public int getIndexByLfdNr(int lfdNr) {			
				return getAntrag().getEvn().getVN4().getIndexByLfdNr(lfdNr);
			}
			
		}));

		// VN1 expense list. It is built the same way as 1001, with Ausgabe records created from
		// the Antrag.
		table.put(new Integer(1002), new ESFProjektantrag.DInstance("chronologischeausgaben", "chronologischeausgabenList", new ExtendedSortedListHandler() {

			public Object newInstance() {
				return Ausgabe.create(getAntrag());
			}

			public int add(Object o) {
				return getAntrag().getEvn().getVN1().addAusgabe((Ausgabe) o);
			}

			public void remove(int index) {
				getAntrag().getEvn().getVN1().removeAusgabe(index);
			}

			public Object get(int index) {
				return getAntrag().getEvn().getVN1().getAusgabe(index);
			}

			public int size() {
				return getAntrag().getEvn().getVN1().retrieveView().size();
			}
			
			public int getIndexByLfdNr(int lfdNr) {			
				return getAntrag().getEvn().getVN1().getIndexByLfdNr(lfdNr);
			}
			
		}));

		// Participant list. New entries are plain Teilnehmer objects not bound to the Antrag, and
		// the size is read from the full participant list.
		table.put(new Integer(1003), new ESFProjektantrag.DInstance("teilnehmerliste", "teilnehmerlisteList", new ExtendedListHandler() {

			public Object newInstance() {
				return new Teilnehmer();
			}

			public int add(Object o) {
				return getAntrag().getTeilnehmerliste().addTeilnehmer((Teilnehmer) o);
			}

			public void remove(int index) {
				getAntrag().getTeilnehmerliste().removeTeilnehmer(index);
			}

			public Object get(int index) {
				return getAntrag().getTeilnehmerliste().getTeilnehmer(index);
			}

			public int size() {
				return getAntrag().getTeilnehmerliste().getListOfTeilnehmer().size();
			}
		}));

		// VN6 list of PersonalausgabenAbgleich rows. Its size comes from getListOfAusgabe(), not
		// from a view.
		table.put(new Integer(1004), new ESFProjektantrag.DInstance("verwendungsnachweis6", "verwendungsnachweis6List", new ExtendedListHandler() {

			public Object newInstance() {
				return new PersonalausgabenAbgleich();
			}

			public int add(Object o) {
				return getAntrag().getEvn().getVN6().addAusgabe((PersonalausgabenAbgleich) o);
			}

			public void remove(int index) {
				getAntrag().getEvn().getVN6().removeAusgabe(index);
			}

			public Object get(int index) {
				return getAntrag().getEvn().getVN6().getAusgabe(index);
			}

			public int size() {
				return getAntrag().getEvn().getVN6().getListOfAusgabe().size();
			}
		}));

		// Removing "tnverwaltung_std" (the field of list 1009) clears the selected sub-entry. The
		// next presetComboBox for 1009 then finds no selection and picks the first entry of
		// whatever record is current.
		table.put(new Integer(1005), new ESFProjektantrag.DInstance("tnverwaltung", "tnverwaltungList", new ExtendedListHandler() {

			public Object newInstance() {
				AbstractUserInterface.getInstance().getDocumentMap().remove("tnverwaltung_std");
				TaetigkeitsnachweisVerwaltung verwaltung = new TaetigkeitsnachweisVerwaltung();
				return verwaltung;
			}

			public int add(Object o) {
				return getAntrag().addTaetigkeitsnachweisVerwaltung((TaetigkeitsnachweisVerwaltung) o);
			}

			public void remove(int index) {
				getAntrag().removeTaetigkeitsnachweisVerwaltung(index);
			}

			public Object get(int index) {
				return getAntrag().getTaetigkeitsnachweisVerwaltung(index);
			}

			public int size() {
				return getAntrag().getListOfTaetigkeitsnachweisVerwaltung().size();
			}
		}));

		// Clears the "tndozent" selection (the field of list 1007) so that the dependent hours
		// list is preset again for the new record.
		table.put(new Integer(1006), new ESFProjektantrag.DInstance("tndozentperson", "tndozentpersonList", new ExtendedListHandler() {
		
			public Object newInstance() {
				AbstractUserInterface.getInstance().getDocumentMap().remove("tndozent");
				TaetigkeitsnachweisDozenten verwaltung = new TaetigkeitsnachweisDozenten();
						
				return verwaltung;
			}

			public int add(Object o) {
				return getAntrag().addTaetigkeitsnachweisDozentenPersonal((TaetigkeitsnachweisDozenten) o);
			}

			public void remove(int index) {
				getAntrag().removeTaetigkeitsnachweisDozentenPersonal(index);
			}

			public Object get(int index) {
				return getAntrag().getTaetigkeitsnachweisDozentenPersonal(index);
			}

			public int size() {
				return getAntrag().getListOfTaetigkeitsnachweisDozentenPersonal().size();
			}
		}));

		// The hours list depends on a parent Dozent record. When none exists, one is created,
		// added to the Antrag and stored as the selected "tndozentperson" before the
		// Stundenabrechnung is returned. add, remove, get and size all work on the Antrag's
		// current Dozent.
		table.put(new Integer(1007), new ESFProjektantrag.DInstance("tndozent", "tndozentList", new ExtendedListHandler() {

			public Object newInstance() {

				if (getAntrag().getListOfTaetigkeitsnachweisDozentenPersonal().size() <= 0) {
					TaetigkeitsnachweisDozenten td = new TaetigkeitsnachweisDozenten();
					getAntrag().addTaetigkeitsnachweisDozentenPersonal(td);
					AbstractUserInterface.getInstance().getDocumentMap().put(
							"tndozentperson", td);
				}
				Stundenabrechnung abrechnung = new Stundenabrechnung();
				return abrechnung;
			}

			public int add(Object o) {
				return getAntrag().addStundenabrechnungForCurrentDozent((Stundenabrechnung) o);
			}

			public void remove(int index) {
				getAntrag().removeStundenabrechnungFromCurrentDozent(index);
			}

			public Object get(int index) {
				return getAntrag().getStundenabrechnungFromCurrentDozentOrNull(index);
			}

			public int size() {
				return getAntrag().sizeStundenFromCurrentDozent();
			}
		}));

		table.put(new Integer(1008), new ESFProjektantrag.DInstance("umlagen", "umlagenList", new ExtendedSortedListHandler() {

			public Object newInstance() {
				return Umlage.create(getAntrag());
			}

			public int add(Object o) {
				return getAntrag().getEvn().getVN2().addUmlagenProjekt((Umlage) o);
			}

			public void remove(int index) {
				getAntrag().getEvn().getVN2().removeUmlagenProjekt(index);
			}

			public Object get(int index) {
				return getAntrag().getEvn().getVN2().getUmlagenProjekt(index);
			}

			public int size() {
				return getAntrag().getEvn().getVN2().retrieveView().size();
			}

			public int getIndexByLfdNr(int lfdNr) {			
				return getAntrag().getEvn().getVN2().getIndexByLfdNr(lfdNr);
			}
		}));

		// Same parent-first rule as 1007. A TaetigkeitsnachweisVerwaltung is created and selected
		// under "tnverwaltung" when the list is empty, so every new element has a current record
		// to belong to.
		table.put(new Integer(1009), new ESFProjektantrag.DInstance("tnverwaltung_std", "tnverwaltung_stdList", new ExtendedListHandler() {

			public Object newInstance() {

				if (getAntrag().getListOfTaetigkeitsnachweisVerwaltung().size() <= 0) {
					TaetigkeitsnachweisVerwaltung td = new TaetigkeitsnachweisVerwaltung();
					getAntrag().addTaetigkeitsnachweisVerwaltung(td);
					AbstractUserInterface.getInstance().getDocumentMap().put(
							"tnverwaltung", td);
				}
				TaetigkeitsnachweisVerwaltungElement element = new TaetigkeitsnachweisVerwaltungElement();
				return element;
			}

			public int add(Object o) {
				return getAntrag().addTaetigkeitsnachweisVerwaltungElementForCurrentVerwaltung((TaetigkeitsnachweisVerwaltungElement) o);
			}

			public void remove(int index) {
				getAntrag().removeTaetigkeitsnachweisVerwaltungElementFromCurrentVerwaltung(index);
			}

			public Object get(int index) {
				return getAntrag().getTaetigkeitsnachweisVerwaltungElementFromCurrentVerwaltungOrNull(index);
			}

			public int size() {
				return getAntrag().sizeTaetigkeitsnachweisVerwaltungElementFromCurrentVerwaltung();
			}
		}));

		// VN3 flat-rate list with sorted access, built like 1001 and 1002.
		table.put(new Integer(1110), new ESFProjektantrag.DInstance("chronologischepauschalen", "chronologischepauschalenList", new ExtendedSortedListHandler() {

			
			public Object newInstance() {
				return Pauschale.create(getAntrag());
			}

			public int add(Object o) {
				return getAntrag().getEvn().getVN3().addPauschale((Pauschale) o);
			}

			public void remove(int index) {
				getAntrag().getEvn().getVN3().removePauschale(index);
			}

			public Object get(int index) {
				return getAntrag().getEvn().getVN3().getPauschale(index);
			}

			public int size() {
				return getAntrag().getEvn().getVN3().retrieveView().size();
			}
			public int getIndexByLfdNr(int lfdNr) {			
				return getAntrag().getEvn().getVN3().getIndexByLfdNr(lfdNr);
			}
			
		}));


		// IDs 1201, 1202, 1208 and 1210 reuse the fields, list names and model lists of 1001,
		// 1002, 1008 and 1110 without the running-number lookup. updateOverviewTable fills their
		// tables from the ZVN table views instead.
		table.put(new Integer(1201), new ESFProjektantrag.DInstance("chronologischeeinnahmen", "chronologischeeinnahmenList", new ExtendedListHandler() {

			public Object newInstance() {
				return EinnahmeChronologisch.create(getAntrag());
			}

			public int add(Object o) {
				return getAntrag().getEvn().getVN4().addEinnahmen(
						(EinnahmeChronologisch) o);
			}

			public void remove(int index) {
				getAntrag().getEvn().getVN4().removeEinnahmen(index);
			}

			public Object get(int index) {
				return getAntrag().getEvn().getVN4().getEinnahmen(index);
			}

			public int size() {
				return getAntrag().getEvn().getVN4().retrieveView().size();
			}
		}));

		table.put(new Integer(1202), new ESFProjektantrag.DInstance("chronologischeausgaben", "chronologischeausgabenList", new ExtendedListHandler() {

			public Object newInstance() {
				return Ausgabe.create(getAntrag());
			}

			public int add(Object o) {
				return getAntrag().getEvn().getVN1().addAusgabe((Ausgabe) o);
			}

			public void remove(int index) {
				getAntrag().getEvn().getVN1().removeAusgabe(index);
			}

			public Object get(int index) {
				return getAntrag().getEvn().getVN1().getAusgabe(index);
			}

			public int size() {
				return getAntrag().getEvn().getVN1().retrieveView().size();
			}
		}));

		table.put(new Integer(1208), new ESFProjektantrag.DInstance("umlagen", "umlagenList", new ExtendedListHandler() {

			public Object newInstance() {
				return Umlage.create(getAntrag());
			}

			public int add(Object o) {
				return getAntrag().getEvn().getVN2().addUmlagenProjekt((Umlage) o);
			}

			public void remove(int index) {
				getAntrag().getEvn().getVN2().removeUmlagenProjekt(index);
			}

			public Object get(int index) {
				return getAntrag().getEvn().getVN2().getUmlagenProjekt(index);
			}

			public int size() {
				return getAntrag().getEvn().getVN2().retrieveView().size();
			}
		}));

		table.put(new Integer(1210), new ESFProjektantrag.DInstance("chronologischepauschalen", "chronologischepauschalenList", new ExtendedListHandler() {

			
			public Object newInstance() {
				return Pauschale.create(getAntrag());
			}

			public int add(Object o) {
				return getAntrag().getEvn().getVN3().addPauschale((Pauschale) o);
			}

			public void remove(int index) {
				getAntrag().getEvn().getVN3().removePauschale(index);
			}

			public Object get(int index) {
				return getAntrag().getEvn().getVN3().getPauschale(index);
			}

			public int size() {
				return getAntrag().getEvn().getVN3().retrieveView().size();
			}
		}));


		// Project-related staff, total list, read through getManager().getDocument().getAntrag(),
		// the document's Antrag. This path differs from getAntrag(), which asks
		// getManager().getAntrag().
		table.put(new Integer(2001), new ESFProjektantrag.DInstance("personalausgabenGesamtVN", "personalausgabenGesamtVNList", new ExtendedListHandler() {

			public Object newInstance() {
				return new PersonalProjektbezogen();
			}

			public int add(Object o) {
				return getManager().getDocument().getAntrag().getVNKHilfen().getPersonalausgabenkalkulation().addPersonalProjektbezogenGesamt((PersonalProjektbezogen) o);
			}

			public void remove(int index) {
				getManager().getDocument().getAntrag().getVNKHilfen().getPersonalausgabenkalkulation().removePersonalProjektbezogenGesamt(index);
			}

			public Object get(int index) {
				return getManager().getDocument().getAntrag().getVNKHilfen().getPersonalausgabenkalkulation().getPersonalProjektbezogenGesamt(index);
			}

			public int size() {
				return getManager().getDocument().getAntrag().getVNKHilfen().getPersonalausgabenkalkulation().getPersonalProjektbezogenGesamt().size();
			}
		}));

		// Staff eligible for funding, the counterpart of 2001 in the same
		// Personalausgabenkalkulation.
		table.put(new Integer(2002), new ESFProjektantrag.DInstance("personalausgabenZwFaehigVN", "personalausgabenZwFaehigVNList", new ExtendedListHandler() {

			public Object newInstance() {
				return new PersonalProjektbezogen();
			}

			public int add(Object o) {
				return getManager().getDocument().getAntrag().getVNKHilfen().getPersonalausgabenkalkulation().addPersonalProjektbezogenZwFaehig((PersonalProjektbezogen) o);
			}

			public void remove(int index) {
				getManager().getDocument().getAntrag().getVNKHilfen().getPersonalausgabenkalkulation().removePersonalProjektbezogenZwFaehig(index);
			}

			public Object get(int index) {
				return getManager().getDocument().getAntrag().getVNKHilfen().getPersonalausgabenkalkulation().getPersonalProjektbezogenZwFaehig(index);
			}

			public int size() {
				return getManager().getDocument().getAntrag().getVNKHilfen().getPersonalausgabenkalkulation().getPersonalProjektbezogenZwFaehig().size();
			}
		}));

		// IDs 2003, 2005 and 2004 keep the travel, daily-allowance and overnight cost items of the
		// Personalausgabenkalkulation. 2005 and 2004 are both plain Kostenposten lists told apart
		// only by their accessors.
		table.put(new Integer(2003), new ESFProjektantrag.DInstance("reisekostenVN", "reisekostenVNList", new ExtendedListHandler() {

			public Object newInstance() {
				return new Reisekosten();
			}

			public int add(Object o) {
				return getAntrag().getVNKHilfen().getPersonalausgabenkalkulation().addReisekosten((Reisekosten) o);
			}

			public void remove(int index) {
				getAntrag().getVNKHilfen().getPersonalausgabenkalkulation().removeReisekosten(index);
			}

			public Object get(int index) {
				return getAntrag().getVNKHilfen().getPersonalausgabenkalkulation().getReisekosten(index);
			}

			public int size() {
				return getAntrag().getVNKHilfen().getPersonalausgabenkalkulation().getReisekosten().size();
			}
		}));

		table.put(new Integer(2005), new ESFProjektantrag.DInstance("tagegeldVN", "tagegeldVNList", new ExtendedListHandler() {

			
			public Object newInstance() {
				return new Kostenposten();
			}

			public int add(Object o) {
				return getAntrag().getVNKHilfen().getPersonalausgabenkalkulation().addTagegeld((Kostenposten) o);
			}

			public void remove(int index) {
				getAntrag().getVNKHilfen().getPersonalausgabenkalkulation().removeTagegeld(index);
			}

			public Object get(int index) {
				return getAntrag().getVNKHilfen().getPersonalausgabenkalkulation().getTagegeld(index);
			}

			public int size() {
				return getAntrag().getVNKHilfen().getPersonalausgabenkalkulation().getTagegeld().size();
			}
		}));

		table.put(new Integer(2004), new ESFProjektantrag.DInstance("uebernachtungskostenVN", "uebernachtungskostenVNList", new ExtendedListHandler() {

			
			public Object newInstance() {
				return new Kostenposten();
			}

			public int add(Object o) {
				return getAntrag().getVNKHilfen().getPersonalausgabenkalkulation().addUebernachtungskosten((Kostenposten) o);
			}

			public void remove(int index) {
				getAntrag().getVNKHilfen().getPersonalausgabenkalkulation().removeUebernachtungskosten(index);
			}

			public Object get(int index) {
				return getAntrag().getVNKHilfen().getPersonalausgabenkalkulation().getUebernachtungskosten(index);
			}

			public int size() {
				return getAntrag().getVNKHilfen().getPersonalausgabenkalkulation().getUebernachtungskosten().size();
			}
		}));

		// Calculation rows of one staff member. The parent is the element of the Gesamt staff list
		// that is selected in personalausgabenGesamtVNList on the current sub-tab, so these rows
		// change whenever that selection changes.
		table.put(new Integer(2006), new ESFProjektantrag.DInstance("personalausgabenKalkulationGesamtVN", "personalausgabenKalkulationGesamtVNList", new ExtendedListHandler() {

			public Object newInstance() {
				KalkulationProjektbezogen kalkulationProjektbezogen = new KalkulationProjektbezogen();
				return kalkulationProjektbezogen;
			}

			public int add(Object o) {
				PersonalProjektbezogen personalProjektbezogen = getPersonalProjektbezogen();
				return personalProjektbezogen.addKalkulationProjektbezogen((KalkulationProjektbezogen) o);
			}

			public void remove(int index) {
				PersonalProjektbezogen personalProjektbezogen = getPersonalProjektbezogen();
				personalProjektbezogen.removeKalkulationProjektbezogen(index);

			}

			// Returns null when no staff member is selected or when that member has no rows.
			// Otherwise it reads the member's list directly, so the index must be below its size.
			public Object get(int index) {
				PersonalProjektbezogen personalProjektbezogen = getPersonalProjektbezogen();
				if (null != personalProjektbezogen) {
					ArrayList<KalkulationProjektbezogen> kalkulationProjektbezogenList = personalProjektbezogen.getKalkulationProjektbezogen();
					if ((null != kalkulationProjektbezogenList) && (!kalkulationProjektbezogenList.isEmpty())) {
						return kalkulationProjektbezogenList.get(index);
					}
					return null;
				}
				return null;
			}

			// Reports 0 when no parent is selected, so an empty widget is shown rather than rows
			// of another person.
			public int size() {
				PersonalProjektbezogen personalProjektbezogen = getPersonalProjektbezogen();
				if (null == personalProjektbezogen) {
					return 0;
				}
				return personalProjektbezogen.getKalkulationProjektbezogen().size();
			}

			// Resolves the selected index against the Gesamt list. Example: index 2 in a
			// three-element list yields the third staff member; an index of -1 or an empty list
			// yields null.
			private PersonalProjektbezogen getPersonalProjektbezogen() {
				int selectedIndex = getSelectedPersonalIndex();
				if (selectedIndex >= 0) {
					ArrayList<PersonalProjektbezogen> personalProjektbezogenList = getManager().getDocument().getAntrag().getVNKHilfen().getPersonalausgabenkalkulation().getPersonalProjektbezogenGesamt();
					if ((null != personalProjektbezogenList) && (!personalProjektbezogenList.isEmpty())) {
						return personalProjektbezogenList.get(selectedIndex);
					}
					return null;
				}
				return null;
			}

			// Returns -1 when the staff list widget is not on the current sub-tab, which
			// getPersonalProjektbezogen treats as having no parent.
			private int getSelectedPersonalIndex() {
				Object personalausgabenGesamtVNList = find(giveTabState().getCurrentSubTab(), "personalausgabenGesamtVNList");
				return (null != personalausgabenGesamtVNList) ? getSelectedIndex(personalausgabenGesamtVNList) : -1;
			}
		}));

		// Same structure as 2006, but the parent comes from the ZwFaehig staff list and its
		// widget, even though the local variable in getSelectedPersonalIndex is called
		// personalausgabenGesamtVNList.
		table.put(new Integer(2007), new ESFProjektantrag.DInstance("personalausgabenKalkulationZwFaehigVN", "personalausgabenKalkulationZwFaehigVNList", new ExtendedListHandler() {

			public Object newInstance() {
				KalkulationProjektbezogen kalkulationProjektbezogen = new KalkulationProjektbezogen();
				return kalkulationProjektbezogen;
			}

			public int add(Object o) {
				PersonalProjektbezogen personalProjektbezogen = getPersonalProjektbezogen();
				return personalProjektbezogen.addKalkulationProjektbezogen((KalkulationProjektbezogen) o);
			}

			public void remove(int index) {
				PersonalProjektbezogen personalProjektbezogen = getPersonalProjektbezogen();
				personalProjektbezogen.removeKalkulationProjektbezogen(index);

			}

			public Object get(int index) {
				PersonalProjektbezogen personalProjektbezogen = getPersonalProjektbezogen();
				if (null != personalProjektbezogen) {
					ArrayList<KalkulationProjektbezogen> kalkulationProjektbezogenList = personalProjektbezogen.getKalkulationProjektbezogen();
					if ((null != kalkulationProjektbezogenList) && (!kalkulationProjektbezogenList.isEmpty())) {
						return kalkulationProjektbezogenList.get(index);
					}
					return null;
				}
				return null;
			}

			public int size() {
				PersonalProjektbezogen personalProjektbezogen = getPersonalProjektbezogen();
				if (null == personalProjektbezogen) {
					return 0;
				}
				return personalProjektbezogen.getKalkulationProjektbezogen().size();
			}

			private PersonalProjektbezogen getPersonalProjektbezogen() {
				int selectedIndex = getSelectedPersonalIndex();
				if (selectedIndex >= 0) {
					ArrayList<PersonalProjektbezogen> personalProjektbezogenList = getManager().getDocument().getAntrag().getVNKHilfen().getPersonalausgabenkalkulation().getPersonalProjektbezogenZwFaehig();
					if ((null != personalProjektbezogenList) && (!personalProjektbezogenList.isEmpty())) {
						return personalProjektbezogenList.get(selectedIndex);
					}
					return null;
				}
				return null;
			}

			private int getSelectedPersonalIndex() {
				Object personalausgabenGesamtVNList = find(giveTabState().getCurrentSubTab(), "personalausgabenZwFaehigVNList");
				return (null != personalausgabenGesamtVNList) ? getSelectedIndex(personalausgabenGesamtVNList) : -1;
			}
		}));

		// IDs 2013 to 2019 repeat 2001 to 2007 for the staff calculation nested in the
		// Verwaltungskostenkalkulation. Their list names carry the prefix "personalkalkulation_",
		// so their selections stay separate from the 2001 to 2007 widgets.
		table.put(new Integer(2013), new ESFProjektantrag.DInstance("personalkalkulation_personalausgabenGesamtVN", "personalkalkulation_personalausgabenGesamtVNList", new ExtendedListHandler() {

			public Object newInstance() {
				return new PersonalProjektbezogen();
			}

			public int add(Object o) {
				return getManager().getDocument().getAntrag().getVNKHilfen().getVerwaltungskostenkalkulation().getPersonalkalkulation().addPersonalProjektbezogenGesamt((PersonalProjektbezogen) o);
			}

			public void remove(int index) {
				getManager().getDocument().getAntrag().getVNKHilfen().getVerwaltungskostenkalkulation().getPersonalkalkulation().removePersonalProjektbezogenGesamt(index);
			}

			public Object get(int index) {
				return getManager().getDocument().getAntrag().getVNKHilfen().getVerwaltungskostenkalkulation().getPersonalkalkulation().getPersonalProjektbezogenGesamt(index);
			}

			public int size() {
				return getManager().getDocument().getAntrag().getVNKHilfen().getVerwaltungskostenkalkulation().getPersonalkalkulation().getPersonalProjektbezogenGesamt().size();
			}
		}));

		table.put(new Integer(2014), new ESFProjektantrag.DInstance("personalkalkulation_personalausgabenZwFaehigVN", "personalkalkulation_personalausgabenZwFaehigVNList", new ExtendedListHandler() {

			public Object newInstance() {
				return new PersonalProjektbezogen();
			}

			public int add(Object o) {
				return getManager().getDocument().getAntrag().getVNKHilfen().getVerwaltungskostenkalkulation().getPersonalkalkulation().addPersonalProjektbezogenZwFaehig((PersonalProjektbezogen) o);
			}

			public void remove(int index) {
				getManager().getDocument().getAntrag().getVNKHilfen().getVerwaltungskostenkalkulation().getPersonalkalkulation().removePersonalProjektbezogenZwFaehig(index);
			}

			public Object get(int index) {
				return getManager().getDocument().getAntrag().getVNKHilfen().getVerwaltungskostenkalkulation().getPersonalkalkulation().getPersonalProjektbezogenZwFaehig(index);
			}

			public int size() {
				return getManager().getDocument().getAntrag().getVNKHilfen().getVerwaltungskostenkalkulation().getPersonalkalkulation().getPersonalProjektbezogenZwFaehig().size();
			}
		}));


		table.put(new Integer(2015), new ESFProjektantrag.DInstance("personalkalkulation_reisekostenVN", "personalkalkulation_reisekostenVNList", new ExtendedListHandler() {

			public Object newInstance() {
				return new Reisekosten();
			}

			public int add(Object o) {
				return getAntrag().getVNKHilfen().getVerwaltungskostenkalkulation().getPersonalkalkulation().addReisekosten((Reisekosten) o);
			}

			public void remove(int index) {
				getAntrag().getVNKHilfen().getVerwaltungskostenkalkulation().getPersonalkalkulation().removeReisekosten(index);
			}

			public Object get(int index) {
				return getAntrag().getVNKHilfen().getVerwaltungskostenkalkulation().getPersonalkalkulation().getReisekosten(index);
			}

			public int size() {
				return getAntrag().getVNKHilfen().getVerwaltungskostenkalkulation().getPersonalkalkulation().getReisekosten().size();
			}
		}));

		table.put(new Integer(2016), new ESFProjektantrag.DInstance("personalkalkulation_uebernachtungskostenVN", "personalkalkulation_uebernachtungskostenVNList", new ExtendedListHandler() {

			
			public Object newInstance() {
				return new Kostenposten();
			}

			public int add(Object o) {
				return getAntrag().getVNKHilfen().getVerwaltungskostenkalkulation().getPersonalkalkulation().addUebernachtungskosten((Kostenposten) o);
			}

			public void remove(int index) {
				getAntrag().getVNKHilfen().getVerwaltungskostenkalkulation().getPersonalkalkulation().removeUebernachtungskosten(index);
			}

			public Object get(int index) {
				return getAntrag().getVNKHilfen().getVerwaltungskostenkalkulation().getPersonalkalkulation().getUebernachtungskosten(index);
			}

			public int size() {
				return getAntrag().getVNKHilfen().getVerwaltungskostenkalkulation().getPersonalkalkulation().getUebernachtungskosten().size();
			}
		}));

		table.put(new Integer(2017), new ESFProjektantrag.DInstance("personalkalkulation_tagegeldVN", "personalkalkulation_tagegeldVNList", new ExtendedListHandler() {

			
			public Object newInstance() {
				return new Kostenposten();
			}

			public int add(Object o) {
				return getAntrag().getVNKHilfen().getVerwaltungskostenkalkulation().getPersonalkalkulation().addTagegeld((Kostenposten) o);
			}

			public void remove(int index) {
				getAntrag().getVNKHilfen().getVerwaltungskostenkalkulation().getPersonalkalkulation().removeTagegeld(index);
			}

			public Object get(int index) {
				return getAntrag().getVNKHilfen().getVerwaltungskostenkalkulation().getPersonalkalkulation().getTagegeld(index);
			}

			public int size() {
				return getAntrag().getVNKHilfen().getVerwaltungskostenkalkulation().getPersonalkalkulation().getTagegeld().size();
			}
		}));

		// Rows of the selected staff member in the administrative Gesamt list, found through
		// personalkalkulation_personalausgabenGesamtVNList on the current sub-tab.
		table.put(new Integer(2018), new ESFProjektantrag.DInstance("personalkalkulation_personalausgabenKalkulationGesamtVN", "personalkalkulation_personalausgabenKalkulationGesamtVNList", new ExtendedListHandler() {

			public Object newInstance() {
				KalkulationProjektbezogen kalkulationProjektbezogen = new KalkulationProjektbezogen();
				return kalkulationProjektbezogen;
			}

			public int add(Object o) {
				PersonalProjektbezogen personalProjektbezogen = getPersonalProjektbezogen();
				return personalProjektbezogen.addKalkulationProjektbezogen((KalkulationProjektbezogen) o);
			}

			public void remove(int index) {
				PersonalProjektbezogen personalProjektbezogen = getPersonalProjektbezogen();
				personalProjektbezogen.removeKalkulationProjektbezogen(index);

			}

			public Object get(int index) {
				PersonalProjektbezogen personalProjektbezogen = getPersonalProjektbezogen();
				if (null != personalProjektbezogen) {
					ArrayList<KalkulationProjektbezogen> kalkulationProjektbezogenList = personalProjektbezogen.getKalkulationProjektbezogen();
					if ((null != kalkulationProjektbezogenList) && (!kalkulationProjektbezogenList.isEmpty())) {
						return kalkulationProjektbezogenList.get(index);
					}
					return null;
				}
				return null;
			}

			public int size() {
				PersonalProjektbezogen personalProjektbezogen = getPersonalProjektbezogen();
				if (null == personalProjektbezogen) {
					return 0;
				}
				return personalProjektbezogen.getKalkulationProjektbezogen().size();
			}

			private PersonalProjektbezogen getPersonalProjektbezogen() {
				int selectedIndex = getSelectedPersonalIndex();
				if (selectedIndex >= 0) {
					ArrayList<PersonalProjektbezogen> personalProjektbezogenList = getManager().getDocument().getAntrag().getVNKHilfen().getVerwaltungskostenkalkulation().getPersonalkalkulation().getPersonalProjektbezogenGesamt();
					if ((null != personalProjektbezogenList) && (!personalProjektbezogenList.isEmpty())) {
						return personalProjektbezogenList.get(selectedIndex);
					}
					return null;
				}
				return null;
			}

			private int getSelectedPersonalIndex() {
				Object personalausgabenGesamtVNList = find(giveTabState().getCurrentSubTab(), "personalkalkulation_personalausgabenGesamtVNList");
				return (null != personalausgabenGesamtVNList) ? getSelectedIndex(personalausgabenGesamtVNList) : -1;
			}
		}));

		// Rows of the selected staff member in the administrative ZwFaehig list.
		table.put(new Integer(2019), new ESFProjektantrag.DInstance("personalkalkulation_personalausgabenKalkulationZwFaehigVN", "personalkalkulation_personalausgabenKalkulationZwFaehigVNList", new ExtendedListHandler() {

			public Object newInstance() {
				KalkulationProjektbezogen kalkulationProjektbezogen = new KalkulationProjektbezogen();
				return kalkulationProjektbezogen;
			}

			public int add(Object o) {
				PersonalProjektbezogen personalProjektbezogen = getPersonalProjektbezogen();
				return personalProjektbezogen.addKalkulationProjektbezogen((KalkulationProjektbezogen) o);
			}

			public void remove(int index) {
				PersonalProjektbezogen personalProjektbezogen = getPersonalProjektbezogen();
				personalProjektbezogen.removeKalkulationProjektbezogen(index);

			}

			public Object get(int index) {
				PersonalProjektbezogen personalProjektbezogen = getPersonalProjektbezogen();
				if (null != personalProjektbezogen) {
					ArrayList<KalkulationProjektbezogen> kalkulationProjektbezogenList = personalProjektbezogen.getKalkulationProjektbezogen();
					if ((null != kalkulationProjektbezogenList) && (!kalkulationProjektbezogenList.isEmpty())) {
						return kalkulationProjektbezogenList.get(index);
					}
					return null;
				}
				return null;
			}

			public int size() {
				PersonalProjektbezogen personalProjektbezogen = getPersonalProjektbezogen();
				if (null == personalProjektbezogen) {
					return 0;
				}
				return personalProjektbezogen.getKalkulationProjektbezogen().size();
			}

			private PersonalProjektbezogen getPersonalProjektbezogen() {
				int selectedIndex = getSelectedPersonalIndex();
				if (selectedIndex >= 0) {
					ArrayList<PersonalProjektbezogen> personalProjektbezogenList = getManager().getDocument().getAntrag().getVNKHilfen().getVerwaltungskostenkalkulation().getPersonalkalkulation().getPersonalProjektbezogenZwFaehig();
					if ((null != personalProjektbezogenList) && (!personalProjektbezogenList.isEmpty())) {
						return personalProjektbezogenList.get(selectedIndex);
					}
					return null;
				}
				return null;
			}

			private int getSelectedPersonalIndex() {
				Object personalausgabenGesamtVNList = find(giveTabState().getCurrentSubTab(), "personalkalkulation_personalausgabenZwFaehigVNList");
				return (null != personalausgabenGesamtVNList) ? getSelectedIndex(personalausgabenGesamtVNList) : -1;
			}
		}));

		// IDs 2049 to 2061 and 2066 map to lists of the Zubehoerkalkulation. Registration order
		// does not matter, because the table is looked up by ID.
		table.put(new Integer(2050), new ESFProjektantrag.DInstance("lehrgangExternVN", "lehrgangExternVNList", new ExtendedListHandler() {

			public Object newInstance() {
				return new LehrgangExtern();
			}

			public int add(Object o) {
				return getAntrag().getVNKHilfen().getZubehoerkalkulation().addLehrgang((LehrgangExtern) o);
			}

			public void remove(int index) {
				getAntrag().getVNKHilfen().getZubehoerkalkulation().removeLehrgang(index);
			}

			public Object get(int index) {
				return getAntrag().getVNKHilfen().getZubehoerkalkulation().getLehrgang(index);
			}

			public int size() {
				return getAntrag().getVNKHilfen().getZubehoerkalkulation().getLehrgang().size();
			}
		}));

		table.put(new Integer(2051), new ESFProjektantrag.DInstance("verbrauchsmaterialVN", "verbrauchsmaterialVNList", new ExtendedListHandler() {

			
			public Object newInstance() {
				return new Kostenposten();
			}

			public int add(Object o) {
				return getAntrag().getVNKHilfen().getZubehoerkalkulation().addVerbrauchsmaterial((Kostenposten) o);
			}

			public void remove(int index) {
				getAntrag().getVNKHilfen().getZubehoerkalkulation().removeVerbrauchsmaterial(index);
			}

			public Object get(int index) {
				return getAntrag().getVNKHilfen().getZubehoerkalkulation().getVerbrauchsmaterial(index);
			}

			public int size() {
				return getAntrag().getVNKHilfen().getZubehoerkalkulation().getVerbrauchsmaterial().size();
			}
		}));

		table.put(new Integer(2052), new ESFProjektantrag.DInstance("mieteVN", "mieteVNList", new ExtendedListHandler() {

			
			public Object newInstance() {
				return new MieteLeasingGegenstand();
			}

			public int add(Object o) {
				return getAntrag().getVNKHilfen().getZubehoerkalkulation().addMiete((MieteLeasingGegenstand) o);
			}

			public void remove(int index) {
				getAntrag().getVNKHilfen().getZubehoerkalkulation().removeMiete(index);
			}

			public Object get(int index) {
				return getAntrag().getVNKHilfen().getZubehoerkalkulation().getMiete(index);
			}

			public int size() {
				return getAntrag().getVNKHilfen().getZubehoerkalkulation().getMiete().size();
			}
		}));

		// Leasing uses the same MieteLeasingGegenstand type as rent (2052); only the
		// Zubehoerkalkulation accessors decide which list an element joins.
		table.put(new Integer(2049), new ESFProjektantrag.DInstance("leasingVN", "leasingVNList", new ExtendedListHandler() {

			
			public Object newInstance() {
				return new MieteLeasingGegenstand();
			}

			public int add(Object o) {
				return getAntrag().getVNKHilfen().getZubehoerkalkulation().addLeasing((MieteLeasingGegenstand) o);
			}

			public void remove(int index) {
				getAntrag().getVNKHilfen().getZubehoerkalkulation().removeLeasing(index);
			}

			public Object get(int index) {
				return getAntrag().getVNKHilfen().getZubehoerkalkulation().getLeasing(index);
			}

			public int size() {
				return getAntrag().getVNKHilfen().getZubehoerkalkulation().getLeasing().size();
			}
		}));

		table.put(new Integer(2053), new ESFProjektantrag.DInstance("abschreibungVN", "abschreibungVNList", new ExtendedListHandler() {

			
			public Object newInstance() {
				return new Abschreibung();
			}

			public int add(Object o) {
				return getAntrag().getVNKHilfen().getZubehoerkalkulation().addAbschreibung((Abschreibung) o);
			}

			public void remove(int index) {
				getAntrag().getVNKHilfen().getZubehoerkalkulation().removeAbschreibung(index);
			}

			public Object get(int index) {
				return getAntrag().getVNKHilfen().getZubehoerkalkulation().getAbschreibung(index);
			}

			public int size() {
				return getAntrag().getVNKHilfen().getZubehoerkalkulation().getAbschreibung().size();
			}
		}));

		table.put(new Integer(2054), new ESFProjektantrag.DInstance("lizenzVN", "lizenzVNList", new ExtendedListHandler() {

			
			public Object newInstance() {
				return new Kostenposten();
			}

			public int add(Object o) {
				return getAntrag().getVNKHilfen().getZubehoerkalkulation().addLizenz((Kostenposten) o);
			}

			public void remove(int index) {
				getAntrag().getVNKHilfen().getZubehoerkalkulation().removeLizenz(index);
			}

			public Object get(int index) {
				return getAntrag().getVNKHilfen().getZubehoerkalkulation().getLizenz(index);
			}

			public int size() {
				return getAntrag().getVNKHilfen().getZubehoerkalkulation().getLizenz().size();
			}
		}));

		table.put(new Integer(2055), new ESFProjektantrag.DInstance("teilnehmergewinnungVN", "teilnehmergewinnungVNList", new ExtendedListHandler() {

			
			public Object newInstance() {
				return new Kostenposten();
			}

			public int add(Object o) {
				return getAntrag().getVNKHilfen().getZubehoerkalkulation().addTeilnehmerGewinnung((Kostenposten) o);
			}

			public void remove(int index) {
				getAntrag().getVNKHilfen().getZubehoerkalkulation().removeTeilnehmerGewinnung(index);
			}

			public Object get(int index) {
				return getAntrag().getVNKHilfen().getZubehoerkalkulation().getTeilnehmergewinnung(index);
			}

			public int size() {
				return getAntrag().getVNKHilfen().getZubehoerkalkulation().getTeilnehmergewinnung().size();
			}
		}));

		table.put(new Integer(2056), new ESFProjektantrag.DInstance("versicherungVN", "versicherungVNList", new ExtendedListHandler() {

			
			public Object newInstance() {
				return new Kostenposten();
			}

			public int add(Object o) {
				return getAntrag().getVNKHilfen().getZubehoerkalkulation().addVersicherung((Kostenposten) o);
			}

			public void remove(int index) {
				getAntrag().getVNKHilfen().getZubehoerkalkulation().removeVersicherung(index);
			}

			public Object get(int index) {
				return getAntrag().getVNKHilfen().getZubehoerkalkulation().getVersicherung(index);
			}

			public int size() {
				return getAntrag().getVNKHilfen().getZubehoerkalkulation().getVersicherung().size();
			}
		}));

		table.put(new Integer(2057), new ESFProjektantrag.DInstance("sonstigesVN", "sonstigesVNList", new ExtendedListHandler() {

			
			public Object newInstance() {
				return new Kostenposten();
			}

			public int add(Object o) {
				return getAntrag().getVNKHilfen().getZubehoerkalkulation().addSonstiges((Kostenposten) o);
			}

			public void remove(int index) {
				getAntrag().getVNKHilfen().getZubehoerkalkulation().removeSonstiges(index);
			}

			public Object get(int index) {
				return getAntrag().getVNKHilfen().getZubehoerkalkulation().getSonstiges(index);
			}

			public int size() {
				return getAntrag().getVNKHilfen().getZubehoerkalkulation().getSonstiges().size();
			}
		}));

		
		// IDs 2058 to 2061 are four separate Raummiete lists in the Zubehoerkalkulation, each
		// created empty.
		table.put(new Integer(2058), new ESFProjektantrag.DInstance("unterweisungTheorieMieteVN", "unterweisungTheorieMieteVNList", new ExtendedListHandler() {

			
			public Object newInstance() {
				return new Raummiete();
			}

			public int add(Object o) {
				return getAntrag().getVNKHilfen().getZubehoerkalkulation().addUnterweisungTheorieMiete((Raummiete) o);
			}

			public void remove(int index) {
				getAntrag().getVNKHilfen().getZubehoerkalkulation().removeUnterweisungTheorieMiete(index);
			}

			public Object get(int index) {
				return getAntrag().getVNKHilfen().getZubehoerkalkulation().getUnterweisungTheorieMiete(index);
			}

			public int size() {
				return getAntrag().getVNKHilfen().getZubehoerkalkulation().getUnterweisungTheorieMiete().size();
			}
		}));

		
		
		
		table.put(new Integer(2059), new ESFProjektantrag.DInstance("unterweisungPraxisMieteVN", "unterweisungPraxisMieteVNList", new ExtendedListHandler() {

			
			public Object newInstance() {
				return new Raummiete();
			}

			public int add(Object o) {
				return getAntrag().getVNKHilfen().getZubehoerkalkulation().addUnterweisungPraxisMiete((Raummiete) o);
			}

			public void remove(int index) {
				getAntrag().getVNKHilfen().getZubehoerkalkulation().removeUnterweisungPraxisMiete(index);
			}

			public Object get(int index) {
				return getAntrag().getVNKHilfen().getZubehoerkalkulation().getUnterweisungPraxisMiete(index);
			}

			public int size() {
				return getAntrag().getVNKHilfen().getZubehoerkalkulation().getUnterweisungPraxisMiete().size();
			}
		}));

		table.put(new Integer(2060), new ESFProjektantrag.DInstance("sonstigeRaummietenVN", "sonstigeRaummietenVNList", new ExtendedListHandler() {

			
			public Object newInstance() {
				return new Raummiete();
			}

			public int add(Object o) {
				return getAntrag().getVNKHilfen().getZubehoerkalkulation().addSonstigeRaummieten((Raummiete) o);
			}

			public void remove(int index) {
				getAntrag().getVNKHilfen().getZubehoerkalkulation().removeSonstigeRaummieten(index);
			}

			public Object get(int index) {
				return getAntrag().getVNKHilfen().getZubehoerkalkulation().getSonstigeRaummieten(index);
			}

			public int size() {
				return getAntrag().getVNKHilfen().getZubehoerkalkulation().getSonstigeRaummieten().size();
			}
		}));

		table.put(new Integer(2061), new ESFProjektantrag.DInstance("verkehrsflaechenmieteVN", "verkehrsflaechenmieteVNList", new ExtendedListHandler() {

			
			public Object newInstance() {
				return new Raummiete();
			}

			public int add(Object o) {
				return getAntrag().getVNKHilfen().getZubehoerkalkulation().addVerkehrsflaechenmiete((Raummiete) o);
			}

			public void remove(int index) {
				getAntrag().getVNKHilfen().getZubehoerkalkulation().removeVerkehrsflaechenmiete(index);
			}

			public Object get(int index) {
				return getAntrag().getVNKHilfen().getZubehoerkalkulation().getVerkehrsflaechenmiete(index);
			}

			public int size() {
				return getAntrag().getVNKHilfen().getZubehoerkalkulation().getVerkehrsflaechenmiete().size();
			}
		}));

		// IDs 2062 to 2065 map to the Teilnehmerkalkulation lists, each with its own element type.
		table.put(new Integer(2062), new ESFProjektantrag.DInstance("unterhaltsgeldVN", "unterhaltsgeldVNList", new ExtendedListHandler() {

			
			public Object newInstance() {
				return new Unterhaltsgeld();
			}

			public int add(Object o) {
				return getAntrag().getVNKHilfen().getTeilnehmerkalkulation().addUnterhaltsgeld((Unterhaltsgeld) o);
			}

			public void remove(int index) {
				getAntrag().getVNKHilfen().getTeilnehmerkalkulation().removeUnterhaltsgeld(index);
			}

			public Object get(int index) {
				return getAntrag().getVNKHilfen().getTeilnehmerkalkulation().getUnterhaltsgeld(index);
			}

			public int size() {
				return getAntrag().getVNKHilfen().getTeilnehmerkalkulation().getUnterhaltsgeld().size();
			}
		}));

		table.put(new Integer(2063), new ESFProjektantrag.DInstance("fahrtkostenTagVN", "fahrtkostenTagVNList", new ExtendedListHandler() {

			
			public Object newInstance() {
				return new TeilnehmerReisekosten();
			}

			public int add(Object o) {
				return getAntrag().getVNKHilfen().getTeilnehmerkalkulation().addFahrtkostenTag((TeilnehmerReisekosten) o);
			}

			public void remove(int index) {
				getAntrag().getVNKHilfen().getTeilnehmerkalkulation().removeFahrtkostenTag(index);
			}

			public Object get(int index) {
				return getAntrag().getVNKHilfen().getTeilnehmerkalkulation().getFahrtkostenTag(index);
			}

			public int size() {
				return getAntrag().getVNKHilfen().getTeilnehmerkalkulation().getFahrtkostenTag().size();
			}
		}));

		table.put(new Integer(2064), new ESFProjektantrag.DInstance("auswaertigeKostenVN", "auswaertigeKostenVNList", new ExtendedListHandler() {

			
			public Object newInstance() {
				return new TeilnehmerAuswaertigeKosten();
			}

			public int add(Object o) {
				return getAntrag().getVNKHilfen().getTeilnehmerkalkulation().addAuswaertigeKosten((TeilnehmerAuswaertigeKosten) o);
			}

			public void remove(int index) {
				getAntrag().getVNKHilfen().getTeilnehmerkalkulation().removeAuswaertigeKosten(index);
			}

			public Object get(int index) {
				return getAntrag().getVNKHilfen().getTeilnehmerkalkulation().getAuswaertigeKosten(index);
			}

			public int size() {
				return getAntrag().getVNKHilfen().getTeilnehmerkalkulation().getAuswaertigeKosten().size();
			}
		}));

		table.put(new Integer(2065), new ESFProjektantrag.DInstance("kinderbetreuungskostenVN", "kinderbetreuungskostenVNList", new ExtendedListHandler() {

			
			public Object newInstance() {
				return new Kinderbetreuungskosten();
			}

			public int add(Object o) {
				return getAntrag().getVNKHilfen().getTeilnehmerkalkulation().addKinderbetreuungskosten((Kinderbetreuungskosten) o);
			}

			public void remove(int index) {
				getAntrag().getVNKHilfen().getTeilnehmerkalkulation().removeKinderbetreuungskosten(index);
			}

			public Object get(int index) {
				return getAntrag().getVNKHilfen().getTeilnehmerkalkulation().getKinderbetreuungskosten(index);
			}

			public int size() {
				return getAntrag().getVNKHilfen().getTeilnehmerkalkulation().getKinderbetreuungskosten().size();
			}
		}));

		// Holds Abschreibung elements in the FZR1420 list. The size is read through the plural
		// accessor getEfreBestandteileFZR1420, the single items through the singular one.
		table.put(new Integer(2066), new ESFProjektantrag.DInstance("efre_bestandteileVN", "efre_bestandteileVNList", new ExtendedListHandler() {

			
			public Object newInstance() {
				return new Abschreibung();
			}

			public int add(Object o) {
				return getAntrag().getVNKHilfen().getZubehoerkalkulation().addEfreBestandteilFZR1420((Abschreibung) o);
			}

			public void remove(int index) {
				getAntrag().getVNKHilfen().getZubehoerkalkulation().removeEfreBestandteilFZR1420(index);
			}

			public Object get(int index) {
				return getAntrag().getVNKHilfen().getZubehoerkalkulation().getEfreBestandteilFZR1420(index);
			}

			public int size() {
				return getAntrag().getVNKHilfen().getZubehoerkalkulation().getEfreBestandteileFZR1420().size();
			}
		}));

	}



	/**
	 * Rebuilds the cached table for this type. All rows are removed, then rows are fetched from
	 * index 0 upward until the source returns null. Example: a source with three rows is asked for
	 * 0, 1, 2 and 3 and adds three rows. An IllegalStateException is only logged, and the rows
	 * added before it stay in the table.
	 */
	private void listupdate(TableListString tlstr, Object object, int type) {
	
		try {
			ThinletTable table = getThinletTable(object, type);
			table.removeAllRows();
			int i = 0;
			String[] s;
			while ((s = tlstr.createRowStringOrNull(i++)) != null) {
				table.addRow(s);
			}
		} catch (IllegalStateException ex) {
			logger.error("Error listupdate!!", ex);
		}
	}
	
	/**
	 * Refreshes the table, then clears printList and refills it with the source's display list, so
	 * the filtered copy used for printing holds the rows the table shows. A printList of none of
	 * the listed kinds is left empty after clear().
	 */
	private void listupdate(Abrechnungsliste tlstr, Abrechnungsliste printList, Object object, int type) {
		listupdate(tlstr, object, type);
		printList.clear();
		if ((printList instanceof AusgabenListe)||(printList instanceof com.obdelin.esf.projektantrag.common.AusgabenListe)){
			((com.obdelin.esf.projektantrag.common.AusgabenListe) printList).getListOfAusgabe().addAll(tlstr.retrieveDisplayList());
		}else if ((printList instanceof UmlageListe)||(printList instanceof com.obdelin.esf.projektantrag.common.UmlageListe)){
			((com.obdelin.esf.projektantrag.common.UmlageListe) printList).getListOfUmlagenProjekt().addAll(tlstr.retrieveDisplayList());
		}else if (printList instanceof PauschalenListe) {
			((PauschalenListe) printList).getListOfPauschale().addAll(tlstr.retrieveDisplayList());
		}else if (printList instanceof VN4) {
			((VN4) printList).getListOfEinnahmen().addAll(tlstr.retrieveDisplayList());
		}
	}

	/**
	 * The widget is found anew from the given component on each call and rebound to the cached
	 * table. Example: opening the Umlagen dialog moves type 1008 to the dialog's table, and the
	 * next overview refresh for 1008 moves it back to the tab's table.
	 */
	protected ThinletTable getThinletTable(Object object, int type) {
		ThinletTable table = thinletTables.get(type);
		if (null == table) {
			table = new ThinletTable(this, getTableModel(object));
			thinletTables.put(type, table);
		} else {
			table.setTableModel(getTableModel(object));
			thinletTables.put(type, table);
		}
		return table;
	}

	/**
	 * Delegates to refreshVN(); the button only serves as the event source of the UI action.
	 */
	public void refreshVN(Object button) {
		getAntrag();
		getProperty(button, "type");
		refreshVN();
	}

	/**
	 * The order matters. updateModel stores pending input before validation reads the document
	 * map; the overview table is rebuilt from the updated model; updateView redraws last. Any
	 * exception, including a validation I/O error, is shown to the user instead of being thrown.
	 */
	public void refreshVN() {
		try {
			updateModel();
			validate(false);
			updatePossibleOverviewTable(giveTabState().getCurrentTab());
			updateView();
		} catch (Exception ex) {
			showException(ex);
		}
	}

	public void closeDialogVN(Object button) {
		closeDialog();
	}

	/**
	 * Older table refresh. Unlike updateOverviewTable it runs updateModel and updateView itself
	 * and never fills the filtered print lists. Unknown types only resync model and view.
	 */
	@Deprecated
	private void updateTable(Object object, int type) {
		updateModel();
		Antrag antrag = getManager().getDocument().getAntrag();
		switch (type) {
			case 1001: {
				listupdate(antrag.getEvn().getVN4(), object, type);
				break;
			}
			case 1002: {
				listupdate(antrag.getEvn().getVN1(), object, type);
				break;
			}
			case 1003: {
				listupdate(antrag.getTeilnehmerliste(), object, type);
				break;
			}
			case 1004: {
				listupdate(antrag.getEvn().getVN6(), object, type);
				break;
			}
			case 1007: {
				// Types 1007 and 1009 depend on a current parent record; with none, the table
				// keeps its previous rows.
				TaetigkeitsnachweisDozenten dozent = (TaetigkeitsnachweisDozenten) getAntrag().getCurrentDozentOrNull();
				if (null != dozent) {
					listupdate(dozent, object, type);
				}
				break;
			}
			case 1009: {
				TaetigkeitsnachweisVerwaltung verwaltung = (TaetigkeitsnachweisVerwaltung) getAntrag().getCurrentVerwaltungOrNull();
				if (null != verwaltung) {
					listupdate(verwaltung, object, type);
				}
				break;
			}
			case 1008: {
				listupdate(antrag.getEvn().getVN2(), object, type);
				break;
			}
			case 62: {
				listupdate(antrag.getAnlage3(), object, type);
				break;
			}
			case 1110: {
				listupdate(antrag.getEvn().getVN3(), object, type);
				break;
			}
			case 5000: {
				// The status amounts and periods are refreshed before the list's rows are built.
				getStatusInfo();
				listupdate(antrag.getEvn().getStatusListe(), object, type);
				break;
			}
			case 1102: {
				listupdate(antrag.getEvn().getVN1().createReducedTo4TableListString(), object, type);
				break;
			}
			case 1103: {
				listupdate(antrag.getZvn().createTableListString(), object, type);
				break;
			}
			default:
				break;
		}

		updateView();
	}

	@Deprecated
	public void updateTable(Object button) {
		// The button's "type" property must hold a decimal integer such as "1002".
		int type = Integer.parseInt(getProperty(button, "type").toString());
		updateTable(button, type);
	}
	
	/**
	 * Tabs opt into an overview refresh through an "overview-table" property. Example: a tab with
	 * overview-table="1002" rebuilds the VN1 table and its filtered copy. A null tab or a tab
	 * without the property does nothing; any component other than a tab raises
	 * IllegalStateException.
	 */
	protected void updatePossibleOverviewTable(Object tab) {
		if (null == tab) {
			return;
		}
		if (!Thinlet.getClass(tab).equals("tab")) {
			throw new IllegalStateException("no tab in " + tab.toString());
		}
		Object idAsProperty = getProperty(tab, "overview-table");
		if (null == idAsProperty) {
			return;
		}
		updateOverviewTable(tab, Integer.parseInt(idAsProperty.toString()));
	}

	/**
	 * Types 1001, 1002, 1008 and 1110 also refill the EVN's filtered lists for printing. Types
	 * 1201, 1202, 1208 and 1210 show the ZVN's table views of the same data. 1007 and 1009 need a
	 * current parent record, and unknown types change nothing.
	 */
	public void updateOverviewTable(Object tab, int type) {
		Antrag antrag = getManager().getDocument().getAntrag();
		switch (type) {
			case 1001: {
				listupdate(antrag.getEvn().getVN4(), antrag.getEvn().getVN4Filtered(), tab, type);
				break;
			}
			case 1002: {
				listupdate(antrag.getEvn().getVN1(), antrag.getEvn().getVN1Filtered(), tab, type);
				break;
			}
			case 1003: {
				listupdate(antrag.getTeilnehmerliste(), tab, type);
				break;
			}
			case 1004: {
				listupdate(antrag.getEvn().getVN6(), tab, type);
				break;
			}
			case 1007: {
				TaetigkeitsnachweisDozenten dozent = (TaetigkeitsnachweisDozenten) getAntrag().getCurrentDozentOrNull();
				if (null != dozent) {
					listupdate(dozent, tab, type);
				}
				break;
			}
			case 1009: {
				TaetigkeitsnachweisVerwaltung verwaltung = (TaetigkeitsnachweisVerwaltung) getAntrag().getCurrentVerwaltungOrNull();
				if (null != verwaltung) {
					listupdate(verwaltung, tab, type);
				}
				break;
			}
			case 1008: {
				listupdate(antrag.getEvn().getVN2(), antrag.getEvn().getVN2Filtered(), tab, type);
				break;
			}
			case 1110: {
				listupdate(antrag.getEvn().getVN3(), antrag.getEvn().getVN3Filtered(), tab, type);
				break;
			}
			case 62: {
				listupdate(antrag.getAnlage3(), tab, type);
				break;
			}
			case 5000: {
				getStatusInfo();
				listupdate(antrag.getEvn().getStatusListe(), tab, type);
				break;
			}
			case 1102: {
				listupdate(antrag.getEvn().getVN1().createReducedTo4TableListString(), tab, type);
				break;
			}
			case 1103: {
				listupdate(antrag.getZvn().createTableListString(), tab, type);
				break;
			}
			case 1202: {
				listupdate(antrag.getZvn().myGetTableViewHandlerForAusgaben(), tab, type);
				break;
			}
			case 1208: {
				listupdate(antrag.getZvn().myGetTableViewHandlerForUmlagen(), tab, type);
				break;
			}
			case 1210: {
				listupdate(antrag.getZvn().myGetTableViewHandlerForPauschalen(), tab, type);
				break;
			}
			case 1201: {
				listupdate(antrag.getZvn().myGetTableViewHandlerForEinnahmen(), tab, type);
				break;
			}
			default:
				break;
		}
	}

	/**
	 * Walks up the parent chain to the nearest "tab" or "dialog", so a table can be found from any
	 * widget inside either. When the chain ends without one, the null parent raises
	 * IllegalStateException.
	 */
	private Object getTabComponent(Object object) {
		String className;
		if (null == object) {
			throw new IllegalStateException("geht so nicht, ist null");
		}
		className = Thinlet.getClass(object);
		if (className.equals("tab")) {
			return object;
		}
		if (className.equals("dialog")) {
			return object;
		}
		return getTabComponent(getParent(object));
	}

	/**
	 * Depth-first search below parent for a component of the given Thinlet class whose name
	 * matches ignoring case. At each level a direct match is checked before that child's subtree,
	 * and the first hit ends the search. Returns null when nothing matches.
	 */
	private Object searchComponent(String find, String name, Object parent) {
		if (null == find) {
			throw new IllegalArgumentException("the object type was null");
		}
		if (null == name) {
			throw new IllegalArgumentException("the object name was null");
		}
		if (null == parent) {
			throw new IllegalArgumentException("the object's parent was null");
		}
		Object foundObject = null;
		Object[] components = getItems(parent);
		Object component;
		for (Object component2 : components) {
			component = component2;
			if (Thinlet.getClass(component).equals(find)) {
				if (name.equalsIgnoreCase(getString(component, "name"))) {
					foundObject = component;
					break;
				}
			}
			component = searchComponent(find, name, component);
			if (null != component) {
				foundObject = component;
				break;
			}
		}
		return foundObject;
	}

	/**
	 * Despite its name, this compares the given string with each direct child's Thinlet class, not
	 * its name attribute, and returns the first child of that class or null. Only one level is
	 * searched.
	 */
	private Object getComponentByName(Object parent, String name) {
		Object[] components;
		components = getItems(parent);
		for (Object component : components) {
			if (Thinlet.getClass(component).equals(name)) {
				return component;
			}
		}
		return null;
	}

	/**
	 * Resolves the table for any widget: nearest tab or dialog, then its descendant panel named
	 * "tablepanel", then that panel's first direct child of class "table".
	 */
	public Object getTableModel(Object object) {
		Object ob = getTabComponent(object);
		Object tablepanel = searchComponent("panel", "tablepanel", ob);
		return getComponentByName(tablepanel, "table");
	}


	/**
	 * Replaces the VN calculation aids with a Projektantragkalkulation built from the current
	 * document. It then empties six Zubehoer lists and installs fresh staff, administrative and
	 * participant calculations. Lists not reset here, such as Lehrgang, Miete, Leasing,
	 * Abschreibung and the Raummiete lists, keep whatever that constructor produced.
	 */
	public void copyProjektantragkalkulation() {
		Projektantragkalkulation pkalk = new Projektantragkalkulation(getManager().getDocument());
		getManager().getDocument().getAntrag().setVNKHilfen(pkalk);

		getManager().getDocument().getAntrag().getVNKHilfen().getZubehoerkalkulation().setVerbrauchsmaterial(new ArrayList());

		getManager().getDocument().getAntrag().getVNKHilfen().getZubehoerkalkulation().setLizenz(new ArrayList());

		getManager().getDocument().getAntrag().getVNKHilfen().getZubehoerkalkulation().setTeilnehmergewinnung(new ArrayList());

		getManager().getDocument().getAntrag().getVNKHilfen().getZubehoerkalkulation().setVersicherung(new ArrayList());

		getManager().getDocument().getAntrag().getVNKHilfen().getZubehoerkalkulation().setSonstiges(new ArrayList());

		getManager().getDocument().getAntrag().getVNKHilfen().getZubehoerkalkulation().setEfreBestandteile(new ArrayList());

		getManager().getDocument().getAntrag().getVNKHilfen().setPersonalausgabenkalkulation(new Personalausgabenkalkulation());
		getManager().getDocument().getAntrag().getVNKHilfen().setVerwaltungskostenkalkulation(new Verwaltungskostenkalkulation());
		getManager().getDocument().getAntrag().getVNKHilfen().setTeilnehmerkalkulation(new Teilnehmerkalkulation());
	}

	/**
	 * Parses a Thinlet XML file and adds it to the UI. On any failure the error is logged and
	 * shown, and null is returned, which callers use as the success test.
	 */
	private Object openDialog(String fileName) {
		logger.info("Open dialog '" + fileName + "'.");
		Object target = null;

		try {

			target = parse(fileName);
			add(target);
		} catch (Exception ex) {
			logger.error("Fehler w\u00e4hrend der Ausf\u00fchrung", ex);
			showException(ex);
		}
		return target;
	}

	public void openUmlagenlisteVN() {
		openUmlagenliste(false);
	}

	public void openUmlagenlisteZN() {
		openUmlagenliste(true);
	}

	/**
	 * Opens the Umlagen dialog and fills its table from the VN2 view. With zvn=true only entries
	 * for which belongsToZVN(umlage, false) holds are shown. The filter and reset button and menu
	 * actions are then bound to the VN or ZN handler names with the table name as argument, so one
	 * dialog file serves both variants.
	 */
	private synchronized void openUmlagenliste(boolean zvn) {
		Object dialog = openDialog(FILE_VN2LISTDIALOG);
		// This reuses the cached type-1008 table, rebinding it to the dialog's widget.
		ThinletTable table = getThinletTable(dialog, 1008);
		table.removeAllRows();
		UmlageListe umlagenliste = getAntrag().getEvn().getVN2();
		ArrayList umlagen = umlagenliste.retrieveView();

		for (Iterator iter = umlagen.iterator(); iter.hasNext();) {
			Umlage umlage = (Umlage) iter.next();
			if (zvn) {
				if (!getAntrag().getZvn().belongsToZVN(umlage, false))
					continue;
			}

			table.addRow(umlage.createRowString());
		}

		Object buttonfilter = find(dialog, "filterdialogbutton");
		Object menuitemfilter = find(dialog, "filterdialogmenuitem");

		Object buttonreset = find(dialog, "removefiltersbutton");
		Object menuitemreset = find(dialog, "removefiltersmenuitem");

		String methodfilter = "openFilterDialogVN(tableVN2.name)";
		String methodreset = "removeFiltersVN(tableVN2.name)";
		if (zvn) {
			methodfilter = "openFilterDialogZN(tableVN2.name)";
			methodreset = "removeFiltersZN(tableVN2.name)";
		}
		setMethod(buttonfilter, KEY_ACTION, methodfilter, dialog, this);
		setMethod(menuitemfilter, KEY_ACTION, methodfilter, dialog, this);

		setMethod(buttonreset, KEY_ACTION, methodreset, dialog, this);
		setMethod(menuitemreset, KEY_ACTION, methodreset, dialog, this);

	}

	/**
	 * Returns true when the dialog XML was parsed and added.
	 */
	public synchronized boolean openSachberichtDialog() {
		return (null != openDialog("SachberichtDialog.xml"));
	}

	public Antrag getAntrag() {
		return getManager().getAntrag();
	}

	/**
	 * Sets the one-shot bypass and closes the error popup, so the very next validate call passes.
	 */
	private void ignoreValidationErrors() {
		ignoreValidationForOnce = true;
		closePopUp();
	}

	/**
	 * Return code of the modal dialogs' exec() for OK; any other value counts as leaving or
	 * cancelling.
	 */
	private static final int EXIT_OK = 1;

	/**
	 * OK only closes the popup, so the errors still block the next validation. Any other exit sets
	 * the bypass, so the next validate call returns true once.
	 */
	private synchronized void showValidationErrors(MyMessages messages) throws IOException {
		ValidationErrorsDialog dlg = new ValidationErrorsDialog(messages);
		if (dlg.exec() == EXIT_OK) {
			closePopUp();
		}
		else {
			ignoreValidationErrors();
		}
	}
	/**
	 * Shared parser for dd.MM.yyyy input. It keeps SimpleDateFormat's default lenient parsing, so
	 * an out-of-range day rolls over into the next month instead of failing.
	 */
	final static SimpleDateFormat SDF = new SimpleDateFormat("dd.MM.yyyy");

	/**
	 * Gate before opening a proof dialog. A missing Antragsnummer is asked for; cancelling stops,
	 * and an empty entry shows an error and stops. The dialog of grant date and periods then
	 * repeats until every date is present, both periods are valid and the project period lies
	 * within the approval period, and cancelling stops. An empty finance plan only produces a
	 * warning; the dialog is opened in any case.
	 */
	public void dialogOpenReq(String name) {
		try {
			String antragsNummer = getAntrag().getEvn().getAntragsnummer();
			if ((null == antragsNummer) || antragsNummer.isEmpty()) {
				QueryWiboNumberDialog dlg = new QueryWiboNumberDialog();
				if (dlg.exec() != EXIT_OK) {
					return;
				}
				antragsNummer = dlg.getValue();
				if (antragsNummer.isEmpty()) {
					showShortMessage("Antragsnummer muss zwingend eingegeben werden!", "Eingabefehler");
					return;
				}
				closeDialog();
				getAntrag().getEvn().setAntragsnummer(antragsNummer);
				// Marks the finance plan as already copied once the number is first entered.
				getAntrag().getFplan().setAlreadyCopied(true);
			}
			EVN evn = getAntrag().getEvn();
			// Empty Zeitraum objects are created so the loop below can read von/bis without null
			// checks on the periods.
			if (evn.getBewilligungsZeitraum() == null) {
				evn.setBewilligungsZeitraum(new Zeitraum());
			}
			if (evn.getProjectLaufzeit() == null) {
				evn.setProjectLaufzeit(new Zeitraum());
			}
			boolean invalid = true;
			// The condition is read from the model on every pass, so dates accepted in an earlier
			// round count even if other fields were rejected, and the next dialog is prefilled
			// with them.
			while ((getAntrag().getDatumzuwendungsbescheid() == null) || (evn.getBewilligungsZeitraum().getVon() == null) || (evn.getBewilligungsZeitraum().getBis() == null) || (evn.getProjectLaufzeit().getVon() == null) || (evn.getProjectLaufzeit().getBis() == null) || (!evn.getBewilligungsZeitraum().isValidAndComplete()) || (!evn.getProjectLaufzeit().isValidAndComplete()) || (!evn.getBewilligungsZeitraum().timespanWithinTimespan(evn.getProjectLaufzeit()))) {
				QueryVNInitDialog dlg = new QueryVNInitDialog(getAntrag().getDatumzuwendungsbescheid(), evn.getBewilligungsZeitraum(), evn.getProjectLaufzeit());
				if (dlg.exec() == EXIT_OK) {
					StringBuffer errorMsg = new StringBuffer();
					Date dlgDateBewilligungsbescheid = validateDate("Datum des Zuwendungsbescheids", dlg.getDateBewilligungsbescheid(), errorMsg);
					if (dlgDateBewilligungsbescheid != null) {
						// The grant date must be strictly before the current instant. A date
						// entered as today parses to midnight and is accepted; any later day is
						// rejected.
						if ((dlgDateBewilligungsbescheid.before(new Date())) == false) {
							errorMsg.append("Das Datum des Zuwendungsbescheids darf nicht in der Zukunft liegen.\n");
						} else {
							getAntrag().setDatumZuwendungsbescheid(dlgDateBewilligungsbescheid);
						}
					}
					Date dlgDateFromBewilligungszeitraum = validateDate("Beginndatum des Bewilligungszeitraums", dlg.getDateFromBewilligungszeitraum(), errorMsg);
					if (dlgDateFromBewilligungszeitraum != null) {
						evn.getBewilligungsZeitraum().setVon(dlgDateFromBewilligungszeitraum);
					}
					Date dlgDateToBewilligungszeitraum = validateDate("Endedatum des Bewilligungszeitraums", dlg.getDateToBewilligungszeitraum(), errorMsg);
					if (dlgDateToBewilligungszeitraum != null) {
						evn.getBewilligungsZeitraum().setBis(dlgDateToBewilligungszeitraum);
					}
					Date dlgDateFromVorhabenszeitraum = validateDate("Beginndatum des Vorhabenszeitraums", dlg.getDateFromVorhabenszeitraum(), errorMsg);
					if (dlgDateFromVorhabenszeitraum != null) {
						evn.getProjectLaufzeit().setVon(dlgDateFromVorhabenszeitraum);
					}
					Date dlgDateToVorhabenszeitraum = validateDate("Endedatum des Vorhabenszeitraums", dlg.getDateToVorhabenszeitraum(), errorMsg);
					if (dlgDateToVorhabenszeitraum != null) {
						evn.getProjectLaufzeit().setBis(dlgDateToVorhabenszeitraum);
					}
					// The period checks run only when all five dates parsed, because
					// isValidAndComplete and timespanWithinTimespan need both ends of each period.
					if (errorMsg.length() == 0) {
						boolean isValid;
						if ((isValid = !evn.getBewilligungsZeitraum().isValidAndComplete())) {
							errorMsg.append("Das Ende des Bewilligungszeitraumes darf nicht vor dessen Beginn liegen.\n");
							invalid = invalid && isValid;
						}
						if (!evn.getProjectLaufzeit().isValidAndComplete()) {
							errorMsg.append("Das Ende der Projektlaufzeit darf nicht vor dessen Beginn liegen.\n");
							invalid = invalid && isValid;
						}
						// timespanWithinTimespan is called on the approval period with the project
						// period as argument; the message shown says the project period has to lie
						// inside the approval period.
						if (!(evn.getBewilligungsZeitraum().timespanWithinTimespan(evn.getProjectLaufzeit())))
						{
							errorMsg.append("Die Projektlaufzeit muss innerhalb des Bewilligungszeitraumes liegen.\n");
							invalid = invalid && isValid;
						}
					}
					// Any collected error keeps the loop going after the messages are shown; the
					// while condition decides whether the dialog appears again.
					if (errorMsg.length() != 0) {
						showShortMessage(errorMsg.toString(),
								"Eingabefehler");
						invalid = true;
					} else {
						invalid = false;
					}
				} else {
					return;
				}
			}
			de.renberel.esf.projektantrag.vnutil.FinanzierungsplanAbrechnung fplAabr = getAntrag().getFplan();
			// Receipts can only be recorded for planned positions, so an empty or missing plan
			// gets a notice; the requested dialog is still opened.
			if (fplAabr == null || fplAabr.retrievePositionen().length == 0) {
				showMessage("Vor dem Erfassen von Belegen müssen Sie den Ausgaben-/Kostenplan der Abrechnung ausfüllen. Die entsprechenden Angaben finden Sie in Ihrem Bewilligungsbescheid. Bis jetzt enthält der Ausgaben-/Kostenplan keine Einträge. Nur für diejenigen Finanzpositionen, für die Kosten geplant wurden, können auch Belege erfasst werden.", "Zuerst bitte den Ausgaben-/Kostenplan ausfüllen");
			}

			dialogOpen(name);

		} catch (Exception ex) {
			showException(ex);
		}
	}

	/**
	 * Marks a status element as submitted (flag 1) with the current time. getStatusInfo only
	 * refreshes elements whose flag is still 0, so a submitted element keeps its period and amount
	 * from then on.
	 */
	public void fillStatus(StatusElement se) {
		se.setStatusFlag(1);
		se.setEinreichungsDatum(new Date(System.currentTimeMillis()));
	}

	/**
	 * Runs before the status table is built. Each unsubmitted element takes its period and amount
	 * from the EVN (type 1) or the ZVN (type 2); other elements are left unchanged.
	 */
	private void getStatusInfo() {
		StatusListe liste = getManager().getDocument().getAntrag().getEvn().getStatusListe();
		for (int i = 0; i < liste.getListOfStatusElement().size(); i++) {
			StatusElement statusElement = liste.getStatusElement(i);
			StatusInfo statusInfo = getStatusInfoObjectOrNull(statusElement);
			if (statusInfo != null) {
				statusElement.setZeitraum(statusInfo.statusInfoGetZeitraum());
				statusElement.setBetrag(statusInfo.statusInfoGetDoubleValue());
			}
		}
	}

	/**
	 * Returns null for submitted elements and for types other than 1 and 2, which getStatusInfo
	 * then skips.
	 */
	private StatusInfo getStatusInfoObjectOrNull(StatusElement se) {
		if (se.getStatusFlag() == 0) {
			switch (se.getStatusTyp()) {

				case 1 :
					return getAntrag().getEvn();

				case 2 :
					return getAntrag().getZvn();

				default :
					break;
			}
		}
		return null;
	}

	/**
	 * Fills values from a reference column, chosen by the button's "type" property. Type 1 copies
	 * project-related income into the eligible column of ZN5. Types 2 and 3 copy the preset
	 * project amount into the project sum of the EVN Gesamt5 or Zuwendung5 income. updateModel
	 * runs first so pending input is kept. Other types copy nothing but still redraw.
	 */
	public void copyArray(Object button) {
		Antrag antrag = getManager().getDocument().getAntrag();
		int type = Integer.parseInt(getProperty(button, "type").toString());
		updateModel();
		VNUtil.ActionOnElement action = null;
		ArrayList list = null;
		switch (type) {
			case 1 : {
				list = antrag.getZvn().getZN5().returnArrayOfUebersichtEinnahmen();
				action = new VNUtil.ActionOnElement() {

					public void action(Object object) {
						UebersichtEinnahmen einnahme = (UebersichtEinnahmen) object;
						einnahme.setEinnahmenZuwFaehig(einnahme.getEinnahmenProjektbezogen());
					}
				};
				break;
			}
			case 2 : {
				list = antrag.getEvn().getGesamt5().returnArrayOfEinnahmen();
				action = new VNUtil.ActionOnElement() {

					public void action(Object object) {
						EinnahmeFinanzierungsplan einnahme = (EinnahmeFinanzierungsplan) object;
						einnahme.setSummeEinnahmenProjektbezogen(einnahme.getVorgabeProjektbezogen());
					}
				};
				break;
			}
			case 3 : {
				list = antrag.getEvn().getZuwendung5().returnArrayOfEinnahmen();
				action = new VNUtil.ActionOnElement() {

					public void action(Object object) {
						EinnahmeFinanzierungsplan einnahme = (EinnahmeFinanzierungsplan) object;
						einnahme.setSummeEinnahmenProjektbezogen(einnahme.getVorgabeProjektbezogen());
					}
				};
				break;
			}
			default :
				break;
		}
		if (null != action) {
			VNUtil.action(list, action);
		}
		updateView();
	}

	/**
	 * Looks for the list widget on the sub-tab first, then on the tab, then in the whole UI, so
	 * the innermost visible list with that name wins.
	 */
	private Object findOnSelectedTabOrRoot(ESFProjektantrag.DInstance di) {
		if (null != giveTabState().getCurrentSubTab()) {
			return find(giveTabState().getCurrentSubTab(), di.getList());
		} else if (null != giveTabState().getCurrentTab()) {
			return find(giveTabState().getCurrentTab(), di.getList());
		} else {
			return find(di.getList());
		}
	}

	/**
	 * Makes sure a list widget has a selection and that the document map holds the selected
	 * object. Without a stored selection the handler's first element is taken, the panel is
	 * enabled only when one exists, and row 0 is selected. With a stored selection a missing
	 * widget selection is reset to row 0 and the panel enabled. Each ID must be registered, or
	 * IllegalStateException is thrown; a list absent from the screen is skipped.
	 */
	private void presetComboBox(int listHandlerID) {
		ESFProjektantrag.DInstance di = ((ESFProjektantrag.DInstance) ESFProjektantrag.returnAbstractListObjects().get(new Integer(listHandlerID)));
		if (null == di) {
			throw new IllegalStateException("missing list handler for type " + listHandlerID);
		}
		ExtendedListHandler handler = (ExtendedListHandler) di.getHandling();
		HashMap map = AbstractUserInterface.getInstance().getDocumentMap();
		Object selectedObject = map.get(di.getField());
		Object list = findOnSelectedTabOrRoot(di);
		if (null == list) {
			return;
		}
		Object panel = getParent(list);
		if (null == selectedObject) {
			if (0 < handler.size()) {
				selectedObject = handler.get(0);
			}
			if (null == selectedObject) {
				deActivateComponentsBesidesUntouchables(getItems(panel), false, true);
			} else {
				deActivateComponentsBesidesUntouchables(getItems(panel), true, true);
			}
			// null is stored too when the list is empty, so the field key then exists in the map
			// with no object.
			map.put(di.getField(), selectedObject);
			setInteger(list, "selected", 0);
		} else {
			int selected = getInteger(list, "selected");
			if (-1 == selected) {
				setInteger(list, "selected", 0);
			}
			deActivateComponentsBesidesUntouchables(getItems(panel), true, true);
		}
		// Date-sensitive lists lock the panel of a record that has a non-zero date through
		// deActivatePanel.
		if (di.isToDeActivatePanel() && (selectedObject != null)) {
			Date date = getDateOrNull(di, selectedObject);
			if (date != null) {
				deActivatePanel(di, getParent(list), date);
			}
		}
	}

	/**
	 * Publishes each list's display tuples into the document map under its widget name, then
	 * presets every listed ID in array order. The parent IDs 1005 and 1006 come before their
	 * dependent IDs 1009 and 1007, so the parent selection is already in the map when the
	 * dependents are preset. PranoStatus is held in combo-box build mode throughout.
	 */
	protected void updateViewForComboboxes() {
		Antrag antrag = getAntrag();
		EVN evn = antrag.getEvn();
		PranoStatus.setBuildComboboxMode(true);
		plus("verwendungsnachweis6List", evn.getVN6().displayTupelAusgabe());
		plus("chronologischeausgabenList", evn.getVN1().displayTupelAusgabe());
		plus("umlagenList", evn.getVN2().displayTupelUmlagenProjekt());
		plus("chronologischepauschalenList", evn.getVN3().displayTupelPauschale());
		plus("chronologischeeinnahmenList", evn.getVN4().displayTupelEinnahmen());

		plus("tndozentpersonList", antrag.displayTupelTaetigkeitsnachweisDozentenPersonal());
		plus("tnverwaltungList", antrag.displayTupelTaetigkeitsnachweisVerwaltung());
		plus("teilnehmerlisteList", antrag.getTeilnehmerliste().displayTupelTeilnehmer());
		TaetigkeitsnachweisDozenten dozent = (TaetigkeitsnachweisDozenten) antrag.getCurrentDozentOrNull();
		if (null != dozent) {
			// The hours and admin-entry tuples are only published when a current parent record
			// exists.
			plus("tndozentList", dozent.displayTupelStundenabrechnung());
		}
		TaetigkeitsnachweisVerwaltung verwaltung = (TaetigkeitsnachweisVerwaltung) antrag.getCurrentVerwaltungOrNull();
		if (null != verwaltung) {
			plus("tnverwaltung_stdList", verwaltung.displayTupelElement());
		}
		int[] presets = new int[]{
				1001, 1002, 1110, 1003, 1004, 1005, 1009, 1006, 1007, 1008,
				1, 6, 2, 7, 3, 4, 5, 13, 18, 14, 19, 15, 16, 17, 21, 22, 23, 24,
				50, 51, 52, 49, 53, 54, 56, 55, 57, 58, 59, 60, 61, 64, 64,
				2001, 2002, 2003, 2005, 2006, 2007, 2004,
				2013, 2014, 2015, 2016, 2017, 2018, 2019,
				2050, 2051, 2052, 2049, 2053, 2054, 2055, 2056, 2057, 2058, 2059, 2060, 2061, 2066,
				2062, 2063, 2064, 2065, 62, 63
		};
		for (int preset : presets) {
			presetComboBox(preset);
		}
		PranoStatus.setBuildComboboxMode(false);
	}

	/**
	 * Picks the date that decides locking. Ausgabe and Pauschale use getEingetragenAm, Umlage uses
	 * getBelegDatum, and every other field, including income, yields null.
	 */
	protected Date getDateOrNull(ESFProjektantrag.DInstance di, Object ob) {
		Date date = null;
		if (null == ob) {
			return null;
		}
		if (di.getField().equals("chronologischeausgaben")) {
			date = ((Ausgabe) ob).getEingetragenAm();
		} else if (!di.getField().equals("chronologischeeinnahmen")) {
			// income entries have no date to check
			if (di.getField().equals("chronologischepauschalen")) {
				date = ((Pauschale) ob).getEingetragenAm();
			} else if (di.getField().equals("umlagen")) {
				date = ((Umlage) ob).getBelegDatum();
			}
		}
		return date;
	}

	/**
	 * Only Cancelable objects can be cancellations; null and other types return false.
	 */
	protected boolean isCancellation(Object ob) {
		if ((ob != null) && (ob instanceof Cancelable)) {
			return ((Cancelable) ob).isCancellation();
		}
		return false;
	}

	/**
	 * Input stays enabled only when the date is null or at epoch zero (getTime() == 0). Any other
	 * date disables every non-untouchable component in the panel. A null panel is ignored, and a
	 * non-panel component raises IllegalStateException.
	 */
	protected void deActivatePanel(ESFProjektantrag.DInstance di, Object panel, Date date) {
		if (null == panel) {
			return;
		}
		if (!"panel".equals(Thinlet.getClass(panel))) {
			throw new IllegalStateException("object was not a panel");
		}
		boolean enableInput = (null == date) ? true : (0L == date.getTime());
		deActivateComponentsBesidesUntouchables(getItems(panel), enableInput, true);
	}

	/**
	 * Sets "enabled" on each component and, with recurse, on its descendants. A component whose
	 * "untouchable" property is "true" is skipped together with its whole subtree, so its children
	 * keep their state.
	 */
	protected void deActivateComponentsBesidesUntouchables(Object[] components, boolean enabled, boolean recurse) {
		if (null == components) {
			return;
		}
		for (Object component : components) {
			Object untouchable = getProperty(component, "untouchable");
			if ((null == untouchable) || (!"true".equals(untouchable.toString()))) {
				setBoolean(component, "enabled", enabled);
				if (recurse) {
					deActivateComponentsBesidesUntouchables(getItems(component), enabled, true);
				}
			}
		}
	}

	/**
	 * The button's "screen" property selects the print variant and falls back to "default". The FO
	 * file name is looked up before the model update, and updateModel runs before printing so the
	 * PDF includes pending input.
	 */
	public void printTab(Object button) {
		String screen = "default";
		if (null != button) {
			Object property = getProperty(button, "screen");
			if (null != property) {
				screen = property.toString();
			}
		}
		String tabName = nameOfCurrentlySelectedTab();
		String fo = getManager().getPdfFO(tabName, screen);
		updateModel();
		printDocument(fo, tabName, screen);
	}

	/**
	 * Copies the five images from the classpath "images/" folder into the temp directory,
	 * replacing older copies, and returns that directory for the PDF renderer. The temp path ends
	 * with a separator; the user.dir fallback does not. A failure on one image is logged and the
	 * remaining images are still copied.
	 */
	public String alternativeImagePath() {
		String[] images = new String[]{"ja.gif", "nein.gif", "SAB-Logo.jpg", "entwurf.jpg", "ESF_EU_quer_2014-2020_sw.jpg"};
		String tmpDirPath = new File(System.getProperty("java.io.tmpdir")).getAbsolutePath() + File.separator;
		if(VNUtil.isEmpty(tmpDirPath)) {
			tmpDirPath = System.getProperty("user.dir");
		}
		ClassLoader loader = this.getClass().getClassLoader();
		for (String image : images) {
			try {
				final File file = new File(tmpDirPath + image);
				if (file.exists()) {
					file.delete();
				}
				InputStream input = loader.getResourceAsStream("images/" + image);
				OutputStream output = new FileOutputStream(tmpDirPath + image);
				int c = input.read();
				while (-1 != c) {
					output.write(c);
					c = input.read();
				}
				output.flush();
			} catch (Throwable throwable) {
				logger.error(throwable.getMessage());
			}
		}
		return tmpDirPath;
	}

	/**
	 * Creates a fresh temp PDF file; only when that throws IOException is a fixed path used
	 * instead.
	 */
	public File getPDFlocationForPrinting() {
		File pdfFile = null;
		try {
			pdfFile = File.createTempFile("esf", ".pdf");
		} catch (IOException e) {
		}
		if (null == pdfFile) {
			pdfFile = new File("c:\\esf.pdf");
		}
		return pdfFile;
	}

	/**
	 * Same pattern as getPDFlocationForPrinting, for a ZIP file.
	 */
	public File getPDFZiplocationForPrinting() {
		File zipFile = null;
		try {
			zipFile = File.createTempFile("esf_pdf_", ".zip");
		} catch (IOException e) {
		}
		if (null == zipFile) {
			zipFile = new File("c:\\esf_pdf.zip");
		}
		return zipFile;
	}

	/**
	 * The temp PDF is registered for deletion at JVM exit before it is written, then opened in the
	 * system viewer.
	 */
	public void printDocument(String xslfile, String tabName, String screen) {
		File file = getPDFlocationForPrinting();
		file.deleteOnExit();
		printDocument(file, xslfile, tabName, screen);
		if (null != file) {
			trySystemOpen(file);
		}
	}

	/**
	 * Fills the container with the image directory, the whole document, the export time and the
	 * program version, then renders. When PDFPageSequenceStrategy finds a strategy, the FO
	 * template it derives is used with writePdfForLargePages; otherwise the given XSL stream is
	 * used with writePdf. Errors are shown, not thrown, and both streams are closed in every case.
	 */
	public void printDocument(File file, String xslfile, String tabName, String screen) {
		FileOutputStream fileOutstream = null;
		PdfGenerationContainer container = new PdfGenerationContainer();
		container.setImageDir(alternativeImagePath());
		Projektantragkalkulation prjAntrKalk = getManager().getDocument();
		container.setContent(prjAntrKalk);
		container.setDatumExport(new Date());
		container.setPranoVersion(Manager.getInstance().getConfig().getVersion());
		
		ClassLoader loader = this.getClass().getClassLoader();
		InputStream xslfos = null;
		try {
			xslfos = loader.getResourceAsStream(xslfile);
			// ClassLoader.getResourceAsStream takes paths without a leading slash, so substring(1)
			// drops it.
			XmlMapping xmlMapping = new XmlMapping(new InputStreamReader(loader
					.getResourceAsStream("/com/obdelin/esf/projektantrag/mappings/projektantragMapping.xml".substring(1))));
			PDFPageSequenceStrategy strategy = PDFPageSequenceStrategy
					.lookup(container, tabName, screen);
			if (null != strategy) {
				fileOutstream = new FileOutputStream(file);
				String xslfofile = strategy.getXslFOTemplate(xslfile);
				logger.info("Print tab '" + tabName + "' using FO file '"
						+ xslfofile + "'.");
				xmlMapping.writePdfForLargePages(container, xslfofile,
						fileOutstream, true);
			} else {
				fileOutstream = new FileOutputStream(file);
				logger.info("Print tab '" + tabName + "' using FO file '"
						+ xslfile + "'.");
				xmlMapping.writePdf(container, xslfos, fileOutstream, true);
			}

		} catch (Exception ex) {
			showException(ex);
		} finally {
			IOUtils.safeClose(fileOutstream);
			IOUtils.safeClose(xslfos);
		}
	}

	/**
	 * Returns true when the open request was issued and false only on IOException. Without Desktop
	 * support a Windows URL handler command is run with the rewritten file URL.
	 */
	public boolean trySystemOpen(File file) {
		try {
			if (Desktop.isDesktopSupported()) {
				Desktop desktop = Desktop.getDesktop();
				desktop.open(file);
			} else {
				String call = "rundll32 url.dll,FileProtocolHandler ";
				String url = file.toURL().toExternalForm();
				url = url.replaceAll("file:/", "file:///");
				url = url.replaceAll("/////", "///");
				url = url.replaceAll("DOKUME~1", "Dokumente und Einstellungen");
				url = url.replaceAll("LOKALE~1", "Lokale Einstellungen");
				Runtime.getRuntime().exec(call + url);
			}
			return true;
		} catch (IOException ex1) {
			logger.info(ex1);
			return false;
		}
	}

	/**
	 * Login data must be asked for when either the user name or the password is empty.
	 */
	public boolean passwordRequiredForPortalLogin() {
		Manager manager = getManager();
		return VNUtil.isEmpty(manager.getUser()) || VNUtil.isEmpty(manager.getPasswd());
	}

	/**
	 * Only textarea text is passed through unNullRemoveDoubleWhitespace; other components return
	 * the text unchanged, and multiline is not consulted.
	 */
	protected String filter(Object component, String text, boolean multiline) {
		String componentClass = Thinlet.getClass(component);
		if ("textarea".equalsIgnoreCase(componentClass)) {
			text = TextUtil.unNullRemoveDoubleWhitespace(text);
		} else {
			// stock Thinlet filters single-line text itself
		}
		return text;
	}

	/**
	 * Stores an object in the document map under a widget or field name, where validation and
	 * presetComboBox read it.
	 */
	protected void plus(String id, Object object) {
		AbstractUserInterface.getInstance().getDocumentMap().put(id, object);
	}

	/**
	 * Raises ClassCastException when the concrete subclass is not an ESFProjektantrag.
	 */
	protected ESFProjektantrag getThis() {
		return (ESFProjektantrag) this;
	}

	/**
	 * Redraws the widgets from the model; called last in refreshVN, copyArray and updateTable.
	 */
	protected abstract void updateView();

	/**
	 * Called before code that reads the document, such as validation, printing and copyArray, so
	 * the model holds the widgets' current input.
	 */
	protected abstract void updateModel();

	protected abstract Manager getManager();

	protected abstract void dialogOpen(String name);

	protected abstract void refreshDocumentMap();
	
	protected abstract void closeDialog();
	
	protected abstract void deactivateMenu();
	

	/**
	 * Returns null and adds a message when the input is empty, is not exactly ten characters, or
	 * fails to parse. Example: an eight-character entry such as a date without leading zeros is
	 * rejected for its length before parsing. Because parsing is lenient, a ten-character entry
	 * with an out-of-range day is accepted and rolled over.
	 */
	private Date validateDate(String fieldName, String date, StringBuffer errorMsg) {
		Date ret = null;
		if (date.isEmpty()) {
			errorMsg.append("Bitte geben Sie das "+fieldName+" ein.\n");
		} else if (date.length() != 10) {
			errorMsg.append("Bitte geben Sie das "+fieldName+" im Format TT.MM.JJJJ ein.\n");
		} else {
			try {
				ret = SDF.parse(date);
			} catch (ParseException e) {
				errorMsg.append("Bitte geben Sie das "+fieldName+" im Format TT.MM.JJJJ ein.\n");
			}
		}
		return ret;
	}
	
	/**
	 * Like printTab, but the user chooses the target file, with the Antragsnummer plus ".pdf" as
	 * the default name. Cancelling the file dialog writes nothing, and the saved file is not
	 * opened.
	 */
	public void downloadTab(Object button) {
		String screen = "default";
		if (null != button) {
			Object property = getProperty(button, "screen");
			if (null != property) {
				screen = property.toString();
			}
		}
		String tabName = nameOfCurrentlySelectedTab();
		String fo = getManager().getPdfFO(tabName, screen);
		updateModel();
		File file = FileDialog.savePDF("Speichern unter", getAntrag().getAntragsnummer() + ".pdf");
		if (null != file) {
			printDocument(file, fo, tabName, screen);
		}
	}


}
