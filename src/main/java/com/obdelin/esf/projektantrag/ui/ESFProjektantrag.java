/*
 * Main window controller of a Thinlet desktop editor for funding applications and their settlement
 * reports. It starts the application, checks the portal version, opens XML-declared dialogs into
 * the field target, and builds the year- and source-based annex grids in code. A shared document
 * map binds the view to the beans: entries such as "kalk", "antrag" and "kalkVN" act as path roots
 * for component names. Most handlers follow the same cycle: updateModel copies the view into the
 * beans, the domain changes, and updateView writes the beans back. Editable lists are driven by
 * the static DInstance table that initDI fills; components find their entry through a numeric
 * "type" property. Portal actions go through the PranoClient singleton using the credentials held
 * by the Manager, and menu availability switches between activateMenu, activateMenuClient and
 * deactivateMenu.
 */
package com.obdelin.esf.projektantrag.ui;

import com.nordelia.sab.prano.thinlet.ESFMainImportAntrag;
import com.nordelia.sab.prano.util.ComponentUtils;
import com.obdelin.esf.projektantrag.ESFUtil;
import com.obdelin.esf.projektantrag.IPositionsArt;
import com.obdelin.esf.projektantrag.Manager;
import com.obdelin.esf.projektantrag.PositionEinnahme;
import com.obdelin.esf.projektantrag.Projekt;
import com.obdelin.esf.projektantrag.anlagen.Lehrmassnahme;
import com.obdelin.esf.projektantrag.common.AbrechnungsEintrag;
import com.obdelin.esf.projektantrag.common.Abrechnungsliste;
import com.obdelin.esf.projektantrag.common.Ausgabe;
import com.obdelin.esf.projektantrag.common.AusgabenListe;
import com.obdelin.esf.projektantrag.common.Cancelable;
import com.obdelin.esf.projektantrag.common.DataContainer;
import com.obdelin.esf.projektantrag.common.EinnahmeChronologisch;
import com.obdelin.esf.projektantrag.common.Umlage;
import com.obdelin.esf.projektantrag.common.UmlageListe;
import com.obdelin.esf.projektantrag.common.VN4;
import com.obdelin.esf.projektantrag.config.Config;
import com.obdelin.esf.projektantrag.endverwendungsnachweis.StatusElement;
import com.obdelin.esf.projektantrag.finanzierung.Geldmittel;
import com.obdelin.esf.projektantrag.io.BeleglistenExporter;
import com.obdelin.esf.projektantrag.io.EinnahmenExporter;
import com.obdelin.esf.projektantrag.io.KHExporter;
import com.obdelin.esf.projektantrag.kalkulationshilfen.Commit;
import com.obdelin.esf.projektantrag.kalkulationshilfen.Erlaeuterung;
import com.obdelin.esf.projektantrag.kalkulationshilfen.ItemJahr;
import com.obdelin.esf.projektantrag.kalkulationshilfen.ItemLegende;
import com.obdelin.esf.projektantrag.kalkulationshilfen.ItemTag;
import com.obdelin.esf.projektantrag.kalkulationshilfen.Kostenposten;
import com.obdelin.esf.projektantrag.kalkulationshilfen.zubehoerkalkulation.MieteLeasingGegenstand;
import com.obdelin.esf.projektantrag.kalkulationshilfen.zubehoerkalkulation.Raummiete;
import com.obdelin.esf.projektantrag.net.PranoClient;
import com.obdelin.esf.projektantrag.teilnehmer.AnzahlTeilnehmer;
import com.obdelin.esf.projektantrag.ui.listener.TabListener;
import com.obdelin.esf.projektantrag.validate.VersionValidatorLfdNr;
import com.obdelin.esf.projektantrag.validate.logger.IDFactory;
import com.obdelin.esf.projektantrag.validate.logger.castor.ID;
import com.obdelin.esf.projektantrag.validate.logger.castor.LogConfig;
import com.obdelin.esf.projektantrag.vnutil.AccountingItem;
import com.obdelin.esf.projektantrag.vnutil.DialogIdentifier;
import com.obdelin.esf.projektantrag.vnutil.ExtendedListHandler;
import com.obdelin.esf.projektantrag.vnutil.ExtendedSortedListHandler;
import com.obdelin.esf.projektantrag.vnutil.MessageIdentifier;
import com.obdelin.esf.projektantrag.vnutil.PranoStatus;
import com.obdelin.ui.FrameLauncher;
import com.obdelin.ui.UiBeanModification;
import com.obdelin.ui.dialog.AboutDialog;
import com.obdelin.ui.dialog.ConfirmDialog;
import com.obdelin.ui.dialog.FileDialog;
import com.obdelin.ui.dialog.MessageBox;
import com.obdelin.ui.dialog.MessageDialog;
import com.obdelin.ui.dialog.QueryApplicationIdDialog;
import com.obdelin.ui.dialog.QueryLoginDialog;
import com.obdelin.ui.dialog.QueryPasswordDialog;
import com.obdelin.ui.dialog.QueryUserIdDialog;
import com.obdelin.ui.dialog.QueryVonBisDialog;
import com.obdelin.ui.dialog.QueryWiboDatumDialog;
import com.obdelin.ui.dialog.QueryWiboNumberDialog;
import com.obdelin.ui.dialog.QueryXlsPathDialog;
import com.obdelin.ui.dialog.RequestConsultationDialog;
import com.obdelin.ui.dialog.SelectApplicationIdDialog;
import com.obdelin.ui.dialog.TableFilterDialog;
import com.obdelin.ui.dialog.VDNr60878_60879Dialog;
import com.obdelin.ui.vn.ThinletTable;
import com.obdelin.util.DateUtils;
import com.obdelin.util.DoubleFieldHandler;
import com.obdelin.util.container.ListEntry;
import com.obdelin.util.container.ListModel;
import de.renberel.esf.DecryptionException;
import de.renberel.esf.NetworkException;
import de.renberel.esf.PranoMode;
import de.renberel.esf.model.PostUpdateModelEventHandler;
import de.renberel.esf.projektantrag.Antrag;
import de.renberel.esf.projektantrag.AntragValidator;
import de.renberel.esf.projektantrag.anlagen.Anlage1;
import de.renberel.esf.projektantrag.anlagen.Anlage2;
import de.renberel.esf.projektantrag.anlagen.Anlage3;
import de.renberel.esf.projektantrag.common.Pauschale;
import de.renberel.esf.projektantrag.common.PauschalenListe;
import de.renberel.esf.projektantrag.endverwendungsnachweis.EVN;
import de.renberel.esf.projektantrag.endverwendungsnachweis.VN3_1;
import de.renberel.esf.projektantrag.finanzierung.Finanzierungsplan;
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
import de.renberel.esf.projektantrag.kalkulationshilfen.zubehoerkalkulation.Zubehoerkalkulation;
import de.renberel.esf.projektantrag.vnutil.FinanzierungsplanAbrechnung;
import de.renberel.esf.projektantrag.zwischenverwendungsnachweis.ZN3_1;
import de.renberel.esf.projektantrag.zwischenverwendungsnachweis.ZVN;
import de.renberel.esf.thinlet.ThinletUtils;
import org.apache.commons.httpclient.HttpException;
import org.apache.log4j.Logger;
import org.apache.log4j.xml.DOMConfigurator;
import org.exolab.castor.mapping.MappingException;
import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;
import org.xml.sax.SAXException;
import thinlet.Thinlet;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.Font;
import java.awt.Frame;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.UnknownHostException;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Extends the import-capable main frame base class. Most UI primitives used below (find, parse,
 * setString, mapBeansToView, validate, giveTabState and so on) come from that base class and the
 * Thinlet toolkit.
 */
public class ESFProjektantrag extends ESFMainImportAntrag implements DialogIdentifier, MessageIdentifier {

	private static final String ATTR_ENABLED = "enabled";
	private static final String ATTR_SELECTED = "selected";
	private static final String ATTR_EDITABLE = "editable";
	private static final String ATTR_TOOLTIP = "tooltip";
	private static final String ATTR_TEXT = "text";
	
	private static final long serialVersionUID = -635535890502821904L;
	
	private static Logger logger = Logger.getLogger(ESFProjektantrag.class);
	
	private static final String AUSGABEN = "chronologischeAusgaben";
	private static final String EINNAHMEN = "chronologischeEinnahmen";
	private static final String UMLAGEN = "Umlageliste";
	private static final String PAUSCHALEN = "chronologischePauschalen";
	
	/**
	 * Empty until initUI builds it from the configured version. addUserToFrameTitle then appends
	 * either the user name or the offline hint, so the version part of the title is computed only
	 * once.
	 */
	private static String FRAMETITLE_INITIAL = "";
	
	private static final String DIALOG_ASK_SAVE_TITLE = "Speichern";
	private static final String DIALOG_ASK_SAVE_MESSAGE =
		"Das Dokument wurde verändert, möchten Sie vorher lokal speichern? \n" +
		"Um den Antrag noch auf dem Portal speichern zu können, \n" +
		"wählen Sie hier bitte \"Abbrechen\" und speichern Sie danach den Antrag auf dem Portal.";
		
	
	
	/**
	 * Created in the constructor and returned by getManager. It holds the open document, the login
	 * credentials and the dirty flag that almost every handler here reads or sets.
	 */
	private Manager manager = null;
	/**
	 * Year overview of the day-matrix dialog. initMatrix and getMonthInYear set it, and the day,
	 * legend-sum and delete handlers read it, so one of those two must run before any of them.
	 */
	private ItemJahr mj;
	
	
	/**
	 * Root component of the dialog last parsed by either dialogOpen method. getTargetObject,
	 * updateView and updateModel all search or map this tree; a popup opened by dialogOpenPopup
	 * does not replace it.
	 */
	private Object target = null;
	/**
	 * Latest version string reported by the portal. It stays null until checkVersion succeeds, and
	 * updateServerStatusText retries the lookup only while it is null.
	 */
	private String current;
	
	private final String tooltipKH1_2 = "Lt. Ihrer Angabe auf Seite 6 des Antragsformulars findet die Restkostenpauschale Anwendung. Die Kalkulationshilfen für K 1.2 (Teil 1) bis K 1.2 (Teil 3) werden daher nicht benötigt.";
	/**
	 * Text area on the right side displaying application status info.
	 */
	private Object applicationStatusTextArea;
	/**
	 * Label beside the status area that shows the portal's latest version or a no-connection hint.
	 * checkVersion colors it red when an update is required and blue when one is only offered.
	 */
	private Object applicationStatusVersionNumberLabel;

	/**
	 * minimum of columns in table contained in anlage_9.xml, anlage_10.xml, etc. 
	 */
	private static int MINCOLUMNS_ANLAGE = 6;

	

	/**
	 * Loaded on first use by returnContainerByMenuKeyOrNull and kept for the rest of the session,
	 * so changes to the log configuration need a restart to take effect.
	 */
	private LogConfig _logConfig = null;
	
	/**
	 * Static so that getFrame and addUserToFrameTitle can reach the window. It is null until
	 * initUI creates it, which is why addUserToFrameTitle checks for null before setting the
	 * title.
	 */
	private static FrameLauncher frame;
	
	/**
	 * Sender of the last one-argument dialogOpen call. showHinweisDialogAenderungsantrag compares
	 * it with "menuitemFormular", and closeDialog resets it in its finally block.
	 */
	private String currentMenuItem = null;



	/**
	 * Constructor initializes ESFMain
	 * @throws Exception 
	 */
	public ESFProjektantrag() throws Exception{
		super();
		// Registers this object as the user-interface instance before the rest of the setup runs.
		AbstractUserInterface.setUserInterfaceInstance(this);
		// log4j configuration is reloaded every 60 seconds
		DOMConfigurator.configureAndWatch("log4j.xml", 60000L);
		// Marks the start of a session in the log, right after logging has been configured.
		logger.info("-----------START PRANO------------");
		// The manager must exist before any list handler runs, because every handler registered in
		// initDI reaches the document through getManager at call time.
		manager = new Manager();
		// Fills the static list-handler table that getDI and getDInctanceByType read later. The
		// handlers only hold references to this object, so no document is needed yet.
		initDI();
		// Names the resource holding the named drop-down lists; calls such as
		// fillComboboxWithXmlList refer to lists like "massnahmeart" or "hauptzielrichtungArt" by
		// name.
		setListModelResourceFileName("dropDownlists.xml");
		// Switches on the post-update event handler. updateModel clears and fires its events
		// around each view-to-bean mapping, and exit deactivates it before the process ends.
		PostUpdateModelEventHandler.getInstance().activate();
	}
	
	
	/**
	 * Startup order matters: the constructor prepares the model side, initUI creates the frame and
	 * the version label, and only then can checkVersion and updateServerStatusText write into that
	 * label. The first argument that looks like a project file is opened and the loop stops; any
	 * exception during startup is shown if a UI exists and ends the process with status 1.
	 */
	public static void main(String[] args) {
		ESFProjektantrag esf = null;
		
		try {			
			esf = new ESFProjektantrag();
			esf.initUI();
			esf.checkVersion();
			esf.updateServerStatusText(); // Aktualisierungstext für den Server-Status erzeugen 
			
			// Do we have a .esf file argument?
			for (String arg : args) {
				// The test is a case-insensitive substring match, so "antrag.ESF" qualifies, and
				// so does any path containing ".esf" somewhere. Only the first matching argument
				// is opened.
				if (arg.toLowerCase().indexOf(".esf") != -1) {
					esf.openFile(new File(arg));
					return;
				}
			}
		}
		catch (Exception ex) {
			// If the constructor itself failed there is no window to show the error in, so the
			// exception is only logged before the process exits.
			if (esf != null)
				esf.showException(ex);
			else				
				logger.error("Error", ex);
			
			// Stop Prano
            System.exit(1);
		}
	}

	/**
	 * Initializes the application's (XML-declared) user interface.
	 */
	private void initUI() throws IOException {
		
		// Sets the Thinlet palette for the whole application before any component is created, so
		// every component built later uses these colors.
		setColors(
			0xe6e6e6,
			0x0,
			0xffffff,
			0x6400,
			0xb0b0b0,
			0xededed,
			0xb9b9b9,
			0x89899a,
			0xc5c5dd
		);
	
		// create and add initial dynamic messages panel
		Object mainPanel = Thinlet.create("panel");
		// The single-column root panel stretches in both directions; the menu bar and the status
		// text panel are stacked inside it in the order they are added.
		setInteger(mainPanel, "columns", 1);
		setInteger(mainPanel, "weightx", 1);
		setInteger(mainPanel, "weighty", 1);
		// An alpha value of 40 out of 255 gives only a faint green tint over the default
		// background.
		Color lightgray = new Color(229, 240, 229, 40); 		
		setColor(mainPanel, "background", lightgray);
		add(mainPanel);

		// add menu bar
		Object menubarPanel = parse("ESFProjektantrag.xml");
		// The menu bar comes from ESFProjektantrag.xml. dialogOpen later finds its menu items by
		// name and reads their "dialogView" property to decide which dialog file to parse.
		add(mainPanel, menubarPanel);
		
		// text panel stuff
		Object textPanel = Thinlet.create("panel");
		// Two columns: the status text area spans both, and the version caption and version value
		// share the row below it. Left and bottom insets of 15 keep the panel off the window edge,
		// and the panel sits in the bottom-left corner.
		setInteger(textPanel, "columns", 2);
		setInteger(textPanel, "left", 15);
		setInteger(textPanel, "bottom", 15);
		setInteger(textPanel, "weightx", 1);
		setInteger(textPanel, "weighty", 1);
		setChoice(textPanel, "halign", "left");
		setChoice(textPanel, "valign", "bottom");
		// An alpha value of 80 keeps the green status background translucent over the main panel.
		Color lightgreen = new Color(193, 255, 193, 80); 		
		setColor(textPanel, "background", lightgreen);
  		add(mainPanel, textPanel);

		Color textColor = new Color(112, 112, 112); 		
		// Read-only, borderless text area of 40 columns and 4 rows; updateApplicationStatusText
		// writes the application number and the download, upload and commit dates into it.
		applicationStatusTextArea = Thinlet.create("textarea");
		setInteger(applicationStatusTextArea, "colspan", 2);
		setInteger(applicationStatusTextArea, "columns", 40);
		setInteger(applicationStatusTextArea, "rows", 4);
		setInteger(applicationStatusTextArea, "weightx", 1);
		setInteger(applicationStatusTextArea, "weighty", 1);
		setBoolean(applicationStatusTextArea, "border", false);
		setBoolean(applicationStatusTextArea, "editable", false);
		setColor(applicationStatusTextArea, "foreground", textColor);
		add(textPanel, applicationStatusTextArea);

		Object versionLabel = Thinlet.create("label");
		// The trailing spaces widen the caption, which pushes the version value further to the
		// right.
		setString(versionLabel, "text", "Aktuelle Version:                  ");
		setColor(versionLabel, "foreground", textColor);
		setInteger(versionLabel, "weighty", 1);
		add(textPanel, versionLabel);

		applicationStatusVersionNumberLabel = Thinlet.create("label");
		// Placeholder shown until checkVersion or updateServerStatusText replaces it with a
		// version or the no-connection text.
		setString(applicationStatusVersionNumberLabel, "text", "Verbinde ...");
		setColor(applicationStatusVersionNumberLabel, "foreground", textColor);
		setInteger(applicationStatusVersionNumberLabel, "weighty", 1);
		add(textPanel, applicationStatusVersionNumberLabel);

		// Frame initialisieren

		Config cfg = Manager.getInstance().getConfig();
		
		// Upload and logout stay off at startup; they are enabled later by activateMenuClient and
		// addUserToFrameTitle once a document is open or a user has logged in.
		disableButton("uploadFile");
		disableButton("logout");
		
		// Built once here and reused by addUserToFrameTitle, which appends either the login name
		// or the offline hint.
		FRAMETITLE_INITIAL = "Prano - Der ESF-Projektantrag Online, Version: " + cfg.getVersion();
		// The window starts with the offline title and an initial size of 1024 by 768, and is then
		// made resizable and maximized.
		frame = new FrameLauncher(FRAMETITLE_INITIAL + " - Sie arbeiten offline", this, "/icons/prano.gif", 1024, 768);
		frame.setResizable(true);
		frame.setExtendedState(Frame.MAXIMIZED_BOTH);

	}

	/**
	 * Asks the portal for its latest version and compares it with the configured version twice:
	 * first with the flag false, which marks the label red and demands an update, and, if that
	 * comparison is not positive, with the flag true, which marks it blue and only recommends one.
	 * Only unknown-host, connect and socket errors are caught here; other I/O and HTTP errors,
	 * including failures to show the message boxes, propagate to the caller.
	 */
	private void checkVersion() throws HttpException, IOException {
		Config cfg = Manager.getInstance().getConfig();
		boolean connectionError = false;			
			
		try {
			// Stored in the field, so once this succeeds, later calls of updateServerStatusText
			// skip the network lookup.
			current = PranoClient.getInstance().getLatestAvailablePranoVersion();
			// A positive result means the portal reports a newer version than the configured one
			// under this comparison.
			if (ESFUtil.compareVersions(current, cfg.getVersionNumber(), false) > 0) {
				setColor(applicationStatusVersionNumberLabel, "foreground", Color.RED);
				showMessage("Für die Bearbeitung von Anträgen des Förderzeitraums 2014-2010 ist ab sofort unbedingt die Software-Version " + current + " erforderlich. Bitte laden Sie Prano " + current + " vom ESF-Portal herunter und aktualisieren Sie Ihre Installation.", "Bitte aktualisieren Sie Prano.");
			}
			else if (ESFUtil.compareVersions(current, cfg.getVersionNumber(), true) > 0) {
				setColor(applicationStatusVersionNumberLabel, "foreground", Color.BLUE);
				showMessage("Auf dem ESF-Portal steht eine neue Version der Prano-Software für Anträge des Förderzeitraums 2014-2010 zum Download bereit. Eine Aktualisierung Ihrer Installation ist zwar zu empfehlen, aber nicht unbedingt notwendig.", "Prano " + current + " verfügbar");
			}
		}
		catch (UnknownHostException ex) {
			connectionError = true;
		}
		catch (ConnectException ex) {
			connectionError = true;
		}
		catch (SocketException ex) {
			connectionError = true;			
		}

		// On these paths current is still null unless an earlier call set it, so the label
		// normally shows the no-connection text.
		if (connectionError) {
			logger.debug("Could not fetch version from server (" + cfg.getWebappURL() + ").");
			setString(applicationStatusVersionNumberLabel, "text", current != null ? current : "Keine Verbindung zum ESF-Portal");
		}
	}	

	public FrameLauncher getFrame() {
		return frame;
	}

	
	/**
	 * Enables the named component when it exists; a missing component is silently ignored.
	 * Enabling the change-application button also sets two of the applicant's declaration answers
	 * to 0, so calling this method with that name changes the model, not only the view.
	 */
	public void activateButton(String buttonName) {
		Object button = find(buttonName);
		if (button != null) {
			setBoolean(button, "enabled", true);
		}
		if (buttonName.equals("antrag.aenderungsantrag")) {
			getAntrag().getErklaerungAntragsteller().setAnlagenAktualitaet(0);
			getAntrag().getErklaerungAntragsteller().setKofinanzierung(0);					
		}
	}

	/**
	 * Unlike the one-argument form, this variant sets the tooltip as well and has no side effects
	 * on the model; callers pass an empty tooltip to clear an earlier explanation.
	 */
	public void activateButton(String buttonName, String tooltip) {
		Object button = find(buttonName);
		if (button != null) {
			setBoolean(button, "enabled", true);
			setString(button, "tooltip", tooltip);
		}
	}
	
	/**
	 * Disables the component and sets a tooltip, which the flat-rate handlers use to explain why a
	 * menu item is unavailable. Missing components are ignored.
	 */
	public void deactivateButton(String buttonName, String tooltip) {
		Object button = find(buttonName);
		if (button != null) {
			setBoolean(button, "enabled", false);
			setString(button, "tooltip", tooltip);
		}
	}
	
	/**
	 * Disables the component without touching its tooltip, so an explanation set earlier by
	 * deactivateButton stays visible.
	 */
	public void disableButton(String buttonName) {
		Object button = find(buttonName);
		if (button != null) {
			setBoolean(button, "enabled", false);
		}
	}



	/**
	 * Shared formatter for the status area, used only by updateApplicationStatusText to print day,
	 * month, year and time to the second.
	 */
	private final static SimpleDateFormat statusTextDF = new SimpleDateFormat("dd.MM.yyyy, HH:mm:ss");
	
	/**
	 * Typed null passed as the last argument of every fillComboboxWithXmlList call in this class.
	 */
	private static final String NULL = null;
	
	private static final String MSG_COMMIT_SUCCESSFUL = "Sie haben Ihren Antrag bzw. Nachweis für verbindlich erklärt.\n\nSie müssen nun noch auf der ESF-Webseite den verbindlichen Ausdruck erstellen und diesen unterschrieben an die SAB schicken.\n\nDie Antragsdatei wurde sofort aktualisiert wieder ins Prano übertragen, so dass Sie sie auch lokal weiter bearbeiten und speichern können. Erneut für verbindlich erklären können Sie den Antrag oder Nachweis, sobald die PDF-Files für diese Verbindlichstellung generiert wurden. Diese finden Sie im ESF-Portal.";


	/**
	 * Aktualisiert application status text (Rechts im Fenster) anhand von Metadaten im Dokument
	 */	
	public void updateApplicationStatusText(){
		// Builds labelled lines from the open application: its number, the last download and last
		// commit from the document's metadata, and the last upload date stored on the application.
		// Any missing date prints "---". Without an open application the area gets just two line
		// breaks, which empties it.
		Projektantragkalkulation document = getManager().getDocument();
		Antrag antrag = getManager().getAntrag();
		String text;
		
		if (antrag != null) {
			// The padding spaces after each caption line the values up under one another in the
			// text area.
			text = "PRANO-Nummer                " + antrag.getAntragsnummer() + "\n";
			text += "Zuletzt heruntergeladen     ";

			Date lastDownload = document.getMetaData().getLastDownload();
			if (lastDownload != null)
				text += statusTextDF.format(lastDownload) + " Uhr";	
			else
				text += "---";
			text += "\n";

			text += "Zuletzt hochgeladen           ";
			if (antrag.getServerSaveDate() != null)
				text += statusTextDF.format(antrag.getServerSaveDate()) + " Uhr";
			else
				text += "---";
			text += "\n";

			text += "Letzte Verbindlichstellung ";
			// A commit record may exist without a date; both cases print "---".
			Commit lastCommit = document.getMetaData().getLastCommit();
			if (lastCommit != null && lastCommit.getDatum() != null) 
				text += statusTextDF.format(lastCommit.getDatum()) + " Uhr";
			else
				text += "---";	
			text += "\n";	
		}
		else {
			text = "\n\n";
		}

		// Overwrites the whole text area, so no line from an earlier document survives a document
		// change.
		setString(applicationStatusTextArea, "text", text);
	}

	/**
	 * Aktualisiert application status text (Rechts im Fenster) anhand von Metadaten auf dem Server
	 */	
	public void updateServerStatusText() {
		// Retries checkVersion only while no version is known; once current is set, each call
		// merely rewrites the label. Connection failures leave the fallback text, and any other
		// exception, including message-box I/O errors raised inside checkVersion, is shown to the
		// user without stopping the caller.
		if (current == null) {
			boolean connectionError = false;			

			try {
				checkVersion();
			}
			catch (UnknownHostException ex) {
				connectionError = true;
			}
			catch (ConnectException ex) {
				connectionError = true;
			}
			catch (Exception ex) {
				showException(ex);
			}
			
			if (connectionError) {
				setString(applicationStatusVersionNumberLabel, "text", current != null ? current : "Keine Verbindung zum ESF-Portal");
			}
		}
		
		// Runs in every case, so the label always ends up showing either the known version or the
		// no-connection text.
		setString(applicationStatusVersionNumberLabel, "text", current != null ? current : "Keine Verbindung zum ESF-Portal");
	}
	

	


	

	/**
	 * Opens the dialog declared by the sender menu item: its "dialogView" property names the XML
	 * file, which is parsed into target and added to the desktop. Before adding, file-specific
	 * widgets are prepared (position choices for the chronological lists, the K1.2 items, the K3
	 * and K4 fields); after adding, the editability of tax and flat-rate fields is set per sender.
	 * Finally the view is synchronized, the menu key recorded, the document map rebuilt and the
	 * document marked dirty.
	 */
	@Override
	public void dialogOpen(String sender) {
		// Remembered for showHinweisDialogAenderungsantrag and cleared again by closeDialog.
		currentMenuItem = sender;
		// Drops filters left from an earlier visit to the settlement lists, so every dialog starts
		// with the complete lists.
		removeAllFilters();
		logger.info("Open dialogue '" + sender + "'.");
		if ("chron".equalsIgnoreCase(sender))
		{
			// Lets the status tracker know the chronological lists dialog is being opened.
			PranoStatus.openDialogChronologischeListen();
		}
		// The sender's "dialogView" property holds the name of the dialog XML file to parse.
		String name = (String)getProperty(find(sender),"dialogView"); 
		logger.info("GUI descriptor file: " + name);
		try {
			// A parse failure is printed and shown; target then keeps the dialog parsed before,
			// and the rest of the method continues with it.
			target = parse(name);
		}
		catch( Exception e ) {
			e.printStackTrace();
			showException(e);
		}
		// Chronological lists: each position combobox gets one choice per financing-plan position
		// of its list type (VN1 expenses, VN2 allocations, VN3 flat rates), and the matching "new
		// entry" button is enabled only when at least one position was added. For example, a plan
		// with no VN2 positions leaves the allocation button disabled.
		if (name.equals("VN_chronologische_liste.xml")) {	
			// The flag stays set while this dialog is built and is cleared again at the end of
			// this method.
			PranoStatus.setDisplayingChronologicalLists(true);
			Object selectboxAusgabenArt = find(target, "chronologischeausgaben.postentyp");
			if (selectboxAusgabenArt != null) {
				int cnt = fillSelectBoxPosition(selectboxAusgabenArt, getAntrag().getFplan().retrievePositionen(FinanzierungsplanAbrechnung.VN_ART.VN1));
				Object btnNeueAusgabe = find(target, "neueAusgabe");
				setBoolean(btnNeueAusgabe, "enabled", cnt != 0);				
			}	
			Object selectUmlagenArt = find(target, "umlagen.kostenTyp");
			if (selectUmlagenArt != null) {
				int cnt = fillSelectBoxPosition(selectUmlagenArt, getAntrag().getFplan().retrievePositionen(FinanzierungsplanAbrechnung.VN_ART.VN2));
				Object btnNeueUmlage = find(target, "neueUmlage");
				setBoolean(btnNeueUmlage, "enabled", cnt != 0);				
			}	
			Object selectPauschalenArt = find(target, "chronologischepauschalen.postentyp");
			if (selectPauschalenArt != null){
				int cnt = fillSelectBoxPosition(selectPauschalenArt, getAntrag().getFplan().retrievePositionen(FinanzierungsplanAbrechnung.VN_ART.VN3));
				Object btnNeuePauschale =  find(target, "neuePauschale");
				setBoolean(btnNeuePauschale, "enabled", cnt != 0);
			}
		}	
		else if (name.equals("KH1_Personalausgaben.xml")) {
			Object menuitem_kh1_2_1 = find(target, "menuitem_KH_1_2_1");
			Object menuitem_kh1_2_2 = find(target, "menuitem_KH_1_2_2");
			Object menuitem_kh1_2_3 = find(target, "menuitem_KH_1_2_3");
			// With the residual-cost flat rate the three K1.2 calculation items are disabled with
			// an explanatory tooltip; without it they are enabled and any earlier tooltip is
			// cleared. Items missing from the dialog are skipped.
			if (getManager().getDocument().getAntrag().getFinanzierungsplan().isSweepingRestkosten()) {
				if (menuitem_kh1_2_1 != null) {
					setBoolean(menuitem_kh1_2_1, "enabled", false);
					setString(menuitem_kh1_2_1, "tooltip", 
													"Lt. Ihrer Angabe auf Seite 6 des Antragsformulars findet die Restkostenpauschale " +
													"Anwendung. Die Kalkulationshilfen für K 1.2 (Teil 1) bis K 1.2 (Teil 3) werden daher nicht benötigt.");
				}
				if (menuitem_kh1_2_2 != null) {
					setBoolean(menuitem_kh1_2_2, "enabled", false);
					setString(menuitem_kh1_2_2, "tooltip", 
													"Lt. Ihrer Angabe auf Seite 6 des Antragsformulars findet die Restkostenpauschale " +
													"Anwendung. Die Kalkulationshilfen für K 1.2 (Teil 1) bis K 1.2 (Teil 3) werden daher nicht benötigt.");
				}
				if (menuitem_kh1_2_3 != null) {
					setBoolean(menuitem_kh1_2_3, "enabled", false);
					setString(menuitem_kh1_2_3, "tooltip", 
													"Lt. Ihrer Angabe auf Seite 6 des Antragsformulars findet die Restkostenpauschale " +
													"Anwendung. Die Kalkulationshilfen für K 1.2 (Teil 1) bis K 1.2 (Teil 3) werden daher nicht benötigt.");
				}
			}
			else {
				if (menuitem_kh1_2_1 != null) {
					setBoolean(menuitem_kh1_2_1, "enabled", true);
					setString(menuitem_kh1_2_1, "tooltip", "");
				}
				if (menuitem_kh1_2_2 != null) {
					setBoolean(menuitem_kh1_2_2, "enabled", true);
					setString(menuitem_kh1_2_2, "tooltip", "");
				}
				if (menuitem_kh1_2_3 != null) {
					setBoolean(menuitem_kh1_2_3, "enabled", true);
					setString(menuitem_kh1_2_3, "tooltip", "");
				}
			}
		}
		else if (name.equals("KH3_Verwaltung.xml")) {
			// The Zw field for administrative material costs is editable only when the stored flat
			// rate equals exactly 4.33; any other value, including 0, locks it.
			Object verwaltungsSachkostenComp = find(target, "kalk.verwaltungskostenkalkulation.sachkostenkalkulation.verwaltungsSachkostenZw");
			if (4.33 == getManager().getDocument().getVerwaltungskostenkalkulation().getSachkostenkalkulation().getKostenpauschale()) {
				setBoolean(verwaltungsSachkostenComp, "editable", true);
			}
			else {
				setBoolean(verwaltungsSachkostenComp, "editable", false);
			}											
		}
		else if (name.equals("KH4_Unterhaltsgeld.xml")) {
			// The first allowance entry decides the mode: an individual entry makes the Zw amount
			// editable, otherwise it is locked and copied from the total. With no entries the
			// field is left as the dialog file declared it.
			if (getManager().getDocument().getTeilnehmerkalkulation().getUnterhaltsgeld().size() > 0) {
				Unterhaltsgeld uhg = (Unterhaltsgeld)getManager().getDocument().getTeilnehmerkalkulation().getUnterhaltsgeld().get(0);
				if (uhg.isEinzel()) {
					enableUnterhaltsgeldZw();
				}
				else {
					disableUnterhaltsgeldZw();
				}
			}
			// A contribution amount of exactly 0.0 disables its detail fields and the two
			// project-period date fields; any other amount enables all seven.
			if (0.0 == getManager().getDocument().getTeilnehmerkalkulation().getBerufsgenossenschaftsbeitrag().getKosten()) {
				ComponentUtils.disable(this, target, "kalk.teilnehmerkalkulation.berufsgenossenschaftsbeitrag.anzahlEinheiten");
				ComponentUtils.disable(this, target, "antrag.projekt.projektlaufzeitBeginn");
				ComponentUtils.disable(this, target, "antrag.projekt.projektlaufzeitEnde");
				ComponentUtils.disable(this, target, "kalk.teilnehmerkalkulation.berufsgenossenschaftsbeitrag.zeitraum");
				ComponentUtils.disable(this, target, "kalk.teilnehmerkalkulation.berufsgenossenschaftsbeitrag.kostenEinheit");
				ComponentUtils.disable(this, target, "kalk.teilnehmerkalkulation.berufsgenossenschaftsbeitrag.kosten");
				ComponentUtils.disable(this, target, "kalk.teilnehmerkalkulation.berufsgenossenschaftsbeitrag.bezeichnung");
			}
			else {
				ComponentUtils.enable(this, target, "kalk.teilnehmerkalkulation.berufsgenossenschaftsbeitrag.anzahlEinheiten");
				ComponentUtils.enable(this, target, "antrag.projekt.projektlaufzeitBeginn");
				ComponentUtils.enable(this, target, "antrag.projekt.projektlaufzeitEnde");
				ComponentUtils.enable(this, target, "kalk.teilnehmerkalkulation.berufsgenossenschaftsbeitrag.zeitraum");
				ComponentUtils.enable(this, target, "kalk.teilnehmerkalkulation.berufsgenossenschaftsbeitrag.kostenEinheit");
				ComponentUtils.enable(this, target, "kalk.teilnehmerkalkulation.berufsgenossenschaftsbeitrag.kosten");
				ComponentUtils.enable(this, target, "kalk.teilnehmerkalkulation.berufsgenossenschaftsbeitrag.bezeichnung");
			}
		}
		// Clears the remembered tab selection of the previous dialog before the new dialog is
		// added to the desktop.
		super.resetSelectedTab();
		super.add(target);

		// True unless the plan is tax-exempt; the evn and zvn branches below use it to lock or
		// unlock the tax fields.
		boolean umsatzsteuerpflichtig=!getAntrag().getFinanzierungsplan().getUmsatzsteuerbefreiung();
		// Application form: builds the page-5 hours grid, sets the tax and flat-rate controls,
		// applies the per-tab rules and fills the two XML-backed comboboxes.
		if (sender.equalsIgnoreCase("menuitemFormular")) {
			fillPanelAntragsformular_Page5();
			enableUSTCheckbox();

			// The enable and disable calls also write the flag back to the plan and rerun
			// handlePauschalen, so the menus match the plan after this dialog opens.
			if (isRestkostenpauschale())			
				enableSweepingRestkosten();
			else
				disableSweepingRestkosten();
			
			handleSpecialCasesOnTabChanged();

			try {
				// Failures filling these two comboboxes are printed and shown, but do not stop the
				// rest of the dialog setup.
				fillComboboxWithXmlList("antrag.teilnehmerangaben.hauptzielrichtungArt", "hauptzielrichtungArt", NULL);
				fillComboboxWithXmlList("antrag.massnahmeart", "massnahmeart", NULL);
			} catch(Exception e) {
				e.printStackTrace();
				showException(e);
			} 
		
		} else if  (sender.equalsIgnoreCase("fplan")) {
				
			// Financing plan: the project tax field and the two tax-related fields are editable
			// only when the plan is not tax-exempt.
			boolean enabled=!getAntrag().getFinanzierungsplan().getUmsatzsteuerbefreiung();
			
			Object edit=getTargetObject("antrag.fplan.usteuerProjekt");
			setBoolean(edit, "editable", enabled);
			edit=getTargetObject("antrag.fplan.gst_41");
			setBoolean(edit, "editable", enabled);
			edit=getTargetObject("antrag.fplan.gst_42");
			setBoolean(edit, "editable", enabled);

		} else if  (sender.equalsIgnoreCase("evn")) {
			
			
			// Final report: the tax amounts in both the total and the eligible 3.1 sections follow
			// the tax-exemption choice.
			Object edit=getTargetObject("antrag.evn.gesamt31.ausgabenSumme_UST_1");
			setBoolean(edit, "editable", umsatzsteuerpflichtig);
			edit=getTargetObject("antrag.evn.gesamt31.umlagenSumme_UST_2");
			setBoolean(edit, "editable", umsatzsteuerpflichtig);
			edit=getTargetObject("antrag.evn.gesamt31.pauschalenSumme_UST_6");
			setBoolean(edit, "editable", umsatzsteuerpflichtig);
			
			edit=getTargetObject("antrag.evn.zuwendung31.ausgabenSumme_UST_1");
			setBoolean(edit, "editable", umsatzsteuerpflichtig);
			edit=getTargetObject("antrag.evn.zuwendung31.umlagenSumme_UST_2");
			setBoolean(edit, "editable", umsatzsteuerpflichtig);
			edit=getTargetObject("antrag.evn.zuwendung31.pauschalenSumme_UST_6");
			setBoolean(edit, "editable", umsatzsteuerpflichtig);

			// The electronic-receipt sub-options follow the first checkbox; disabling also writes
			// false for them into the model.
			if (getAntrag().getEvn().getElektronischeBelege0())
				enableElektronischeBelege(sender);
			else
				disableElektronischeBelege(sender);

            // Net income enables its amount and the operating-cost choice; the operating-cost
            // amount is enabled only when that choice is also set. Without net income all three
            // are disabled and both amounts show 0,00 in the view.
            if (getAntrag().getEvn().getNettoEinnahmen())  {
                	enableNettoEinnahmenBetrag(sender);
                	enableBetriebsKosten(sender);
                    	if (getAntrag().getEvn().getBetriebsKosten())        
                    		enableBetriebsKostenBetrag(sender);
            }
            else 
            {
                disableNettoEinnahmenBetrag(sender);
                disableBetriebsKosten(sender);
               disableBetriebsKostenBetrag(sender);
            }

 			// Two components at fixed positions in the panel that holds the operating-cost amount
 			// are shown only when the residual-cost flat rate applies.
 			if (getAntrag().getFinanzierungsplan().isSweepingRestkosten()) {
 	            setBoolean(getItem(getParent(getTargetObject("antrag.evn.betriebsKostenBetrag")),57), "visible", true);
 	            setBoolean(getItem(getParent(getTargetObject("antrag.evn.betriebsKostenBetrag")),58), "visible", true);
 			}
 			else {
 	            setBoolean(getItem(getParent(getTargetObject("antrag.evn.betriebsKostenBetrag")),57), "visible", false);
 	            setBoolean(getItem(getParent(getTargetObject("antrag.evn.betriebsKostenBetrag")),58), "visible", false);
 			}
			
		} else if  (sender.equalsIgnoreCase("zvn")) {
			
			// Interim report: the same tax locking as in the final report, applied to the six tax
			// fields of its 3.1 section.
			Object edit=getTargetObject("antrag.zvn.zN3_1.ausgabenProjektGesamtUst");
			setBoolean(edit, "editable", umsatzsteuerpflichtig);
			edit=getTargetObject("antrag.zvn.zN3_1.umlagenProjektGesamtUst");
			setBoolean(edit, "editable", umsatzsteuerpflichtig);
			edit=getTargetObject("antrag.zvn.zN3_1.pauschalenProjektGesamtUst");
			setBoolean(edit, "editable", umsatzsteuerpflichtig);
			
			edit=getTargetObject("antrag.zvn.zN3_1.ausgabenProjektZuwFaehigUst");
			setBoolean(edit, "editable", umsatzsteuerpflichtig);
			edit=getTargetObject("antrag.zvn.zN3_1.umlagenProjektZuwFaehigUst");
			setBoolean(edit, "editable", umsatzsteuerpflichtig);
			edit=getTargetObject("antrag.zvn.zN3_1.pauschalenProjektZuwFaehigUst");
			setBoolean(edit, "editable", umsatzsteuerpflichtig);
			
				// Electronic-receipt sub-options of the interim report follow its own first
				// checkbox.
				if (getAntrag().getZvn().getElektronischeBelege0())
					enableElektronischeBelege(sender);
				else
					disableElektronischeBelege(sender);

			if (getAntrag().getZvn().getNettoEinnahmen())
			{
				enableNettoEinnahmenBetrag(sender);
				enableBetriebsKosten(sender);
            	if (getAntrag().getEvn().getBetriebsKosten())        
            		enableBetriebsKostenBetrag(sender);
			}
			else
			{
				disableNettoEinnahmenBetrag(sender);
				disableBetriebsKosten(sender);
				disableBetriebsKostenBetrag(sender);
			}

 			// The same residual-flat-rate visibility toggle as in the final report, at the
 			// positions used by the interim report panel.
 			if (getAntrag().getFinanzierungsplan().isSweepingRestkosten()) {
 	            setBoolean(getItem(getParent(getTargetObject("antrag.zvn.betriebsKostenBetrag")),65), "visible", true);
 	            setBoolean(getItem(getParent(getTargetObject("antrag.zvn.betriebsKostenBetrag")),66), "visible", true);
 			}
 			else {
 	            setBoolean(getItem(getParent(getTargetObject("antrag.zvn.betriebsKostenBetrag")),65), "visible", false);
 	            setBoolean(getItem(getParent(getTargetObject("antrag.zvn.betriebsKostenBetrag")),66), "visible", false);
 			}

		} else if  (sender.equalsIgnoreCase("menuitemAnlagen")) {
			
			// The annex pages are built from the current number of funding years every time this
			// menu opens.
			fillPanelAnlage1a_1();
			fillPanelAnlage1a_2();
			fillPanelAnlage1b_1();
			fillPanelAnlage1b_2();
			fillPanelAnlage1c_1();
			fillPanelAnlage1c_2();
			fillPanelAnlage2();
			
			// Reads the class-wide tax-exemption flag of Finanzierungsplan rather than the
			// application's getter used in the branches above.
			boolean enabled=!Finanzierungsplan.IS_USTBEFREIT;
			
			Object edit=getTargetObject("antrag.anlage1c.ausgabenQuelle2.uSteuer");
			setBoolean(edit, "editable", enabled);
			edit=getTargetObject("antrag.anlage1c.ausgabenQuelle3.uSteuer");
			setBoolean(edit, "editable", enabled);
			edit=getTargetObject("antrag.anlage1c.ausgabenQuelle4.uSteuer");
			setBoolean(edit, "editable", enabled);
			
			// With the administrative-cost flat rate, the detailed section 3 cells of the three
			// sources are locked and only the flat-rate cells are editable; without it the reverse
			// holds.
			enabled=!isPauschalisierung();
			
			edit=getTargetObject("antrag.anlage1c.ausgabenQuelle2.verwaltungskosten.kostenEinzel");
			setBoolean(edit, "editable", enabled);
			edit=getTargetObject("antrag.anlage1c.ausgabenQuelle3.verwaltungskosten.kostenEinzel");
			setBoolean(edit, "editable", enabled);
			edit=getTargetObject("antrag.anlage1c.ausgabenQuelle4.verwaltungskosten.kostenEinzel");
			setBoolean(edit, "editable", enabled);
			
			edit=getTargetObject("antrag.anlage1c.ausgabenQuelle2.verwaltungskosten.kostenPauschal");
			setBoolean(edit, "editable", enabled);
			edit=getTargetObject("antrag.anlage1c.ausgabenQuelle3.verwaltungskosten.kostenPauschal");
			setBoolean(edit, "editable", enabled);
			edit=getTargetObject("antrag.anlage1c.ausgabenQuelle4.verwaltungskosten.kostenPauschal");
			setBoolean(edit, "editable", enabled);
			
			edit=getTargetObject("antrag.anlage1c.ausgabenQuelle2.verwaltungskosten.reisekostenEinzel");
			setBoolean(edit, "editable", enabled);
			edit=getTargetObject("antrag.anlage1c.ausgabenQuelle3.verwaltungskosten.reisekostenEinzel");
			setBoolean(edit, "editable", enabled);
			edit=getTargetObject("antrag.anlage1c.ausgabenQuelle4.verwaltungskosten.reisekostenEinzel");
			setBoolean(edit, "editable", enabled);
			
			edit=getTargetObject("antrag.anlage1c.ausgabenQuelle2.verwaltungskosten.reisekostenPauschal");
			setBoolean(edit, "editable", enabled);
			edit=getTargetObject("antrag.anlage1c.ausgabenQuelle3.verwaltungskosten.reisekostenPauschal");
			setBoolean(edit, "editable", enabled);
			edit=getTargetObject("antrag.anlage1c.ausgabenQuelle4.verwaltungskosten.reisekostenPauschal");
			setBoolean(edit, "editable", enabled);
			
			edit=getTargetObject("antrag.anlage1c.ausgabenQuelle2.verwaltungskosten.sachEinzel");
			setBoolean(edit, "editable", enabled);
			edit=getTargetObject("antrag.anlage1c.ausgabenQuelle3.verwaltungskosten.sachEinzel");
			setBoolean(edit, "editable", enabled);
			edit=getTargetObject("antrag.anlage1c.ausgabenQuelle4.verwaltungskosten.sachEinzel");
			setBoolean(edit, "editable", enabled);
			
			edit=getTargetObject("antrag.anlage1c.ausgabenQuelle2.verwaltungskosten.sachPauschal");
			setBoolean(edit, "editable", enabled);
			edit=getTargetObject("antrag.anlage1c.ausgabenQuelle3.verwaltungskosten.sachPauschal");
			setBoolean(edit, "editable", enabled);
			edit=getTargetObject("antrag.anlage1c.ausgabenQuelle4.verwaltungskosten.sachPauschal");
			setBoolean(edit, "editable", enabled);
			
			edit=getTargetObject("antrag.anlage1c.ausgabenQuelle2.verwaltungskostenpauschale");
			setBoolean(edit, "editable", !enabled);
			edit=getTargetObject("antrag.anlage1c.ausgabenQuelle3.verwaltungskostenpauschale");
			setBoolean(edit, "editable", !enabled);
			edit=getTargetObject("antrag.anlage1c.ausgabenQuelle4.verwaltungskostenpauschale");
			setBoolean(edit, "editable", !enabled);
		}

		// With a current tab, the view is refreshed and an overview table on that tab, if any, is
		// rebuilt before the tab listener runs.
		if (giveTabState().getCurrentTab() != null)
		{
			updateView();
			updatePossibleOverviewTable(giveTabState().getCurrentTab());
		}
		if (giveTabState().getCurrentTab() != null)
			TabListener.active(this, giveTabState().getCurrentTab());
		
		// Records the menu key built from the parent menu's name and the sender, for example
		// "<menu>.fplan".
		estimateMenuKey(sender);
		refreshDocumentMap();
		
		// Opening any dialog marks the document as changed, so closeFile will later ask whether to
		// save.
		manager.setDirty();
		updateEnabledTextfield();
		
		// Storno buttons are synchronized only for the chronological lists dialog.
		if (giveTabState().getCurrentTab() != null)
			if ("chron".equalsIgnoreCase(sender))
				toggleStornoButtonOnOpenDialogOrTabChanged(giveTabState().getCurrentTab());
		
		// Two list dialogs show a fixed notice dialog right after opening.
		if (name.equals("Listen_NachweisVerwaltung.xml")) {
			showVDNr60878_60879(VDNr60878_60879Dialog.VDNr.VDNR_60879);
		}
		else
		if (name.equals("Listen_NachweisDozentenPersonal.xml")) {
			showVDNr60878_60879(VDNr60878_60879Dialog.VDNr.VDNR_60878);
		}
		
		// Cleared whichever branch ran above.
		PranoStatus.setDisplayingChronologicalLists(false);
	}

	/**
	 * True when the plan uses the administrative-cost flat rate; the annex builders use it to lock
	 * the section 3 detail rows.
	 */
	private boolean isPauschalisierung() {
		return getAntrag().getFinanzierungsplan().isSweepingAdministrativeCosts();
	}
	
	private boolean isRestkostenpauschale() {
		return getAntrag().getFinanzierungsplan().isSweepingRestkosten();
	}
	
	/**
	 * Appends one choice per position, labelled by display() and named by the position's account
	 * type number, and returns how many were added. Existing choices are kept, so callers pass an
	 * empty combobox.
	 */
	private int fillSelectBoxPosition(Object selectBoxPositionKosten ,IPositionsArt[] alle){
		int i;
		for (i=0; i < alle.length; i++){
			Object choice = Thinlet.create("choice");
			setString(choice, "text", alle[i].display());
			setString(choice, "name", String.valueOf(alle[i].getAccountTypeNr()));
			add(selectBoxPositionKosten, choice);
		}
        return i;
	}
	
	/**
	 * Variant used from within an open dialog: parses the dialog named by the sender, enables its
	 * help button and adds it after resetting the tab selection. For the time-span and
	 * position-input senders the passed tab becomes the current tab. Unlike the one-argument form
	 * it resets no filters and applies no sender-specific setup.
	 */
	public void dialogOpen(String sender, Object tab) {
		logger.info("Dialog öffnen '" + sender + "', tab: '" + tab + "'.");
		
		String name = (String)getProperty(find(sender),"dialogView");
		try
		{
			target = parse(name);

			Object o = find(target, "buttonHelp");
			if (o!=null)
			{
				setBoolean(o, "enabled", true);
			}
			
			super.resetSelectedTab();
	    	// Any exception from parsing or adding is logged and shown; the method then continues
	    	// with the remaining steps.
	    	super.add(target);
	    }
	    catch (Exception ex)
	    {
	    	logger.error("Fehler während der Ausführung",ex);
	    	showException(ex);
	    }

		// Only these two senders take over the tab passed in; other senders keep the current tab.
		if (sender.equalsIgnoreCase("timespanInput"))
			giveTabState().setCurrentTab(tab);
		else
			if (sender.equalsIgnoreCase("posFPInput"))
				giveTabState().setCurrentTab(tab);
		
		if(giveTabState().getCurrentTab() != null)
			updatePossibleOverviewTable(giveTabState().getCurrentTab());
		
		estimateMenuKey(sender);
		refreshDocumentMap();
		
		manager.setDirty();
		updateEnabledTextfield();
	}

	
	/**
	 * Like dialogOpen(String, Object), but the parsed popup is kept in a local variable and the
	 * tab selection is not reset. Because target still points at the underlying dialog, later
	 * lookups through getTargetObject keep working on that dialog.
	 */
	public void dialogOpenPopup(String sender, Object tab) {
		logger.info("Dialog öffnen '" + sender + "', tab: '" + tab + "'.");
		Object _target=null;
		
		
		String name = (String)getProperty(find(sender),"dialogView");
		
		try
		{
			_target = parse(name);
			
			Object o = find(_target, "buttonHelp");
			if (o!=null)
			{
				setBoolean(o, "enabled", true);
			}
			
	    	super.add(_target);
	    }
	    catch (Exception ex)
	    {
	    	logger.error("Fehler während der Ausführung",ex);
	    	showException(ex);
	    }

		// Only the position-input sender takes over the passed tab here.
		if (sender.equalsIgnoreCase("posFPInput"))
			giveTabState().setCurrentTab(tab);
		
		if(giveTabState().getCurrentTab() != null)
			updatePossibleOverviewTable(giveTabState().getCurrentTab());
		
		estimateMenuKey(sender);
		refreshDocumentMap();
		
		manager.setDirty();
		updateEnabledTextfield();
		
	}

	
	/**
	 * Interim-report variant: after filtering, the table keeps only entries that belong to the
	 * interim report.
	 */
	public void openFilterDialogZN(String welcheListe) throws IOException {
		System.out.println("called ZN");
		openFilterDialog(welcheListe, true);
	}



    /** Mindestanzahl der Spalten bei Anlage 2 */

    /** Zwischengespeicherte LogConfig */


    public void openFilterDialogVN(String welcheListe) throws IOException {
        System.out.println("called VN");
        // Final-report variant: every entry of the filtered list is shown.
        openFilterDialog(welcheListe, false);
    }

    /**
     * Maps the table id to the full list and its filtered copy in the final report; an unknown id
     * throws IllegalArgumentException. The filter dialog works on the full list, and when it
     * returns 1 the table and the filtered copy are rebuilt.
     */
    private void openFilterDialog(String welcheListe, boolean zvn) throws IOException {
        Abrechnungsliste list = null;
        Abrechnungsliste listFiltered = null;

        if (welcheListe.equalsIgnoreCase("tableVN1")) {
            list = getAntrag().getEvn().getVN1();
            listFiltered = getAntrag().getEvn().getVN1Filtered();
        } else if (welcheListe.equalsIgnoreCase("tableVN4")) {
            list = getAntrag().getEvn().getVN4();
            listFiltered = getAntrag().getEvn().getVN4Filtered();
        } else if (welcheListe.equalsIgnoreCase("tableVN2")) {
            list = getAntrag().getEvn().getVN2();
            listFiltered = getAntrag().getEvn().getVN2Filtered();
        } else if (welcheListe.equalsIgnoreCase("tableVN3")) {
            list = getAntrag().getEvn().getVN3();
            listFiltered = getAntrag().getEvn().getVN3Filtered();
        } else {
            throw new IllegalArgumentException(welcheListe + " kann nicht gefiltert werden.");
        }

        TableFilterDialog filterDialog = new TableFilterDialog(list, zvn);
        int result = filterDialog.exec();
        if (result == 1 || result == 1 || result == 1) {
            refreshSortedAndFilteredTable(list, listFiltered, zvn);
            updateView();
        }
    }

    /**
     * Null-checked at every level, so it also runs when no application or final report is loaded.
     */
    private void removeAllFilters() {

        Antrag antrag = getAntrag();
        if (antrag != null) {
            EVN evn = antrag.getEvn();
            if (evn != null) {
                AusgabenListe auli = evn.getVN1();
                if (auli != null) {
                    auli.doNotFilter();
                }
                VN4 eili = evn.getVN4();
                if (eili != null) {
                    eili.doNotFilter();
                }
                UmlageListe umli = evn.getVN2();
                if (umli != null) {
                    umli.doNotFilter();
                }
                PauschalenListe pauli = evn.getVN3();
                if (pauli != null) {
                    pauli.doNotFilter();
                }
            }
        }
    }

    public void removeFiltersVN(String welcheListe) {
        removeFilters(welcheListe, false);
    }

    public void removeFiltersZN(String welcheListe) {
        removeFilters(welcheListe, true);
    }

    /**
     * Unlike openFilterDialog, an unknown table id is ignored because list stays null.
     */
    private void removeFilters(String welcheListe, boolean zvn) {
        Abrechnungsliste list = null;
        Abrechnungsliste listFiltered = null;

        if (welcheListe.equalsIgnoreCase("tableVN1")) {
            list = getAntrag().getEvn().getVN1();
            listFiltered = getAntrag().getEvn().getVN1Filtered();
        } else if (welcheListe.equalsIgnoreCase("tableVN4")) {
            list = getAntrag().getEvn().getVN4();
            listFiltered = getAntrag().getEvn().getVN4Filtered();
        } else if (welcheListe.equalsIgnoreCase("tableVN2")) {
            list = getAntrag().getEvn().getVN2();
            listFiltered = getAntrag().getEvn().getVN2Filtered();
        } else if (welcheListe.equalsIgnoreCase("tableVN3")) {
            list = getAntrag().getEvn().getVN3();
            listFiltered = getAntrag().getEvn().getVN3Filtered();
        }

        if (list != null) {
            // Turns the filter off on the full list before the table is rebuilt, so all entries
            // show again.
            list.doNotFilter();
            refreshSortedAndFilteredTable(list, listFiltered, zvn);
            updateView();
        }
    }

    /**
     * Clears the on-screen table and the filtered list, then walks the list in display order: each
     * entry, or for the interim report only those that belong to it, becomes a table row and a
     * clone of it is appended to the filtered list. The filtered list thus mirrors exactly what is
     * shown.
     */
    private void refreshSortedAndFilteredTable(Abrechnungsliste list,
        Abrechnungsliste listFiltered, boolean zvn) {

        // The current tab is searched first for the "overview-table" property that gives the
        // numeric table id.
        Object component = giveTabState().getCurrentTab();
        String tableID = (String) getProperty(giveTabState().getCurrentTab(), "overview-table");

        if (tableID == null) {
            // Without an id on the tab, the first desktop item is used, or the second one when the
            // first is a still-open popup menu.
            component = getItem(getDesktop(), ":popup".equals(Thinlet.getClass(getItem(getDesktop(), 0))) ? 1 : 0); // a menu still open
            tableID = (String) getProperty(component, "overview-table");
        }

        ThinletTable table = getThinletTable(component, Integer.parseInt(tableID));

        // Rows are rebuilt from scratch on every sort, filter or filter removal.
        table.removeAllRows();

        ArrayList<AbrechnungsEintrag> eintraege = list.retrieveDisplayList();
        // The filtered copy is emptied here and refilled below with clones of the rows shown.
        listFiltered.clear();

        AbrechnungsEintrag eintrag;
        for (AbrechnungsEintrag element : eintraege) {
            eintrag = element;

            if (zvn) {
                if (getAntrag().getZvn().belongsToZVN(eintrag, false)) {
                    table.addRow(eintrag.createRowString());
                } else {
                    // Entries outside the interim report are neither shown nor copied into the
                    // filtered list.
                    continue;
                }
            } else {
                table.addRow(eintrag.createRowString());
            }

            // The clone type follows the filtered list's class, so a list and its filtered copy
            // must hold the same kind of entry.
            if (listFiltered instanceof AusgabenListe) {
                Ausgabe clone = (Ausgabe) ((Ausgabe) eintrag).clone();
                ((AusgabenListe) listFiltered).addAusgabe(clone);
            } else if (listFiltered instanceof PauschalenListe) {
                Pauschale clone = (Pauschale) ((Pauschale) eintrag).clone();
                ((PauschalenListe) listFiltered).addPauschale(clone);
            } else if (listFiltered instanceof UmlageListe) {
                Umlage clone = (Umlage) ((Umlage) eintrag).clone();
                ((UmlageListe) listFiltered).addUmlagenProjekt(clone);
            } else if (listFiltered instanceof VN4) {
                EinnahmeChronologisch clone = (EinnahmeChronologisch) ((EinnahmeChronologisch) eintrag)
                    .clone();
                ((VN4) listFiltered).addEinnahmen(clone);
            }
        }
    }

    @Override
    protected void refreshDocumentMap() {
        // Clearing also drops the entries for selected list items that changedSelection and
        // addNewEntry put in, so selections must be re-established afterwards.
        getDocumentMap().clear();
        // "kalk" is stored even when the document is null.
        getDocumentMap().put("kalk", manager.getDocument());
        Antrag antr = (null != manager.getDocument()) ? manager.getDocument().getAntrag()
            : new Antrag();
        // With a document, "antrag", "kalkVN" and "zuwendungsJahre" come from its application, and
        // the target-group comboboxes are refilled from its stored main direction.
        if (manager.getDocument() != null) {
            if (antr != null) {
                getDocumentMap().put("antrag", antr);
                getDocumentMap().put("kalkVN", antr.getVNKHilfen());
                getDocumentMap().put("zuwendungsJahre", antr.uiGetZuwendungsJahre());
                fillComboboxZielgruppe(antr.getTeilnehmerangaben().getHauptzielrichtungArt());
            }
        }
        // Redraws with the rebuilt map.
        updateView();
    }

    /**
     * Builds the key from the sender component's parent name and the sender, joined by a dot.
     * Nothing is stored when the sender is null or has no parent.
     */
    private void estimateMenuKey(String sender) {
        if (sender != null) {
            Object found = find(sender);
            Object parent = getParent(found);
            if (parent != null) {
                String key = getString(parent, "name") + "." + sender;
                this.setCurrentMenuKey(key);
            }
        }
    }

    /**
     * Applies the combobox-driven hiding rules of the current tab's "actionPanel", if that tab has
     * one.
     */
    private void updateEnabledTextfield() {
        Object panel = find(giveTabState().getCurrentTab(), "actionPanel");
        if (panel != null) {
            comboboxHideAction(panel);
        }
    }

    /**
     * Looks up the screen whose menu matches the key, ignoring case, in the log configuration, and
     * returns the data container named by its IDs in order: a "List" ID is read from the document
     * map, a "Text" ID is resolved as a bean path on this UI. A failing "Text" lookup is logged
     * and the next ID tried; null is returned when no screen or ID yields a container.
     */
    @Override
    public DataContainer returnContainerByMenuKeyOrNull(String key) {
        // Loaded once and cached in _logConfig.
        if (_logConfig == null) {
            _logConfig = this.loadLogConfiguration();
        }
        LogConfig lg = _logConfig;

        DataContainer res = null;
        for (int i = 0; i < lg.getConfigScreenCount(); i++) {
            String menustr = lg.getConfigScreen(i).getMenu();
            if (menustr.equalsIgnoreCase(key)) {

                for (int j = 0; j < lg.getConfigScreen(i).getIDCount(); j++) {

                    ID id = lg.getConfigScreen(i).getID(j);
                    String value = id.getValue();
                    String type = id.getType();
                    if (type.equalsIgnoreCase("List")) {

                        // Returns even when the map has no such entry, so a "List" ID always ends
                        // the search, possibly with null.
                        res = (DataContainer) getDocumentMap().get(value);
                        return res;

                    } else if (type.equalsIgnoreCase("Text")) {
                        try {
                            res = (DataContainer) UiBeanModification.getValueWithType(this, value);
                            return res;

                        } catch (Throwable ex) {
                            logger.error("Fehler während der Ausführung", ex);
                        }
                    }
                }
            }
        }

        return res;
    }

    /**
     * Aktiviert den Button, sobald beide Textfelder Inhalt haben, und kuerzt
     * den Text des ersten Feldes auf dessen maximale Laenge.
     */
    public void textLength(String tf1, String tf2, String activateButtonName, String disableButton) {
        // The button named by disableButton is switched off first, whatever the text fields
        // contain. tf1 needs a numeric "maxlength" property.
        setBoolean(find(disableButton), "enabled", false);
        String textfield1 = getString(find(tf1), "text");
        String textfield2 = getString(find(tf2), "text");
        String tf1Length = (String) getProperty(find(tf1), "maxlength");
        int length = Integer.parseInt(tf1Length);
        // Both fields must have at least one character; trimming happens after this check, so an
        // over-long text still counts as filled.
        if (textfield1.length() > 0 && textfield2.length() > 0) {
            activateButton(activateButtonName);
        } else {
            setBoolean(find(activateButtonName), "enabled", false);
        }
        if (textfield1.length() > length) {
            // Example: with a "maxlength" of 10 and 14 typed characters, the first 10 are kept.
            setString(find(tf1), "text", textfield1.substring(0, length));
        }
    }

    /**
     * Setzt Kategorie und Staatsangehoerigkeit der Hauptzielrichtungen zurueck
     * und fuellt die Comboboxen gemaess der Auswahl im Sender neu.
     */
    public void fillComboboxZielgruppe(String sender) {
        // Takes the current view into the model before the categories are reset.
        updateModel();

        Antrag antr = manager.getDocument().getAntrag();
        if (manager.getDocument() != null) {
            if (antr != null) {
                // -1 marks no selection; a new target group invalidates the category and
                // nationality of all three main directions.
                antr.getTeilnehmerangaben().getHauptzielrichtung1().setKategorie(-1);
                antr.getTeilnehmerangaben().getHauptzielrichtung2().setKategorie(-1);
                antr.getTeilnehmerangaben().getHauptzielrichtung3().setKategorie(-1);
                antr.getTeilnehmerangaben().getHauptzielrichtung1().setStaatsangehoerigkeit(-1);
                antr.getTeilnehmerangaben().getHauptzielrichtung2().setStaatsangehoerigkeit(-1);
                antr.getTeilnehmerangaben().getHauptzielrichtung3().setStaatsangehoerigkeit(-1);
            }
        }

        // The selected index of the sender combobox chooses which category list is loaded.
        fillComboboxZielgruppe(getSelectedIndex(find(sender)));
    }

    /**
     * Fuellt die Kategorie-Comboboxen je nach gewaehlter Zielgruppe
     * (Arbeitslose, Beschaeftigte, Multiplikatoren, Sonstige) sowie die
     * Staatsangehoerigkeits-Comboboxen.
     */
    public void fillComboboxZielgruppe(int selectedIndex) {
        // Empties all six boxes before refilling them.
        removeAll(find("antrag.teilnehmerangaben.hauptzielrichtung1.kategorie"));
        removeAll(find("antrag.teilnehmerangaben.hauptzielrichtung2.kategorie"));
        removeAll(find("antrag.teilnehmerangaben.hauptzielrichtung3.kategorie"));
        removeAll(find("antrag.teilnehmerangaben.hauptzielrichtung1.staatsangehoerigkeit"));
        removeAll(find("antrag.teilnehmerangaben.hauptzielrichtung2.staatsangehoerigkeit"));
        removeAll(find("antrag.teilnehmerangaben.hauptzielrichtung3.staatsangehoerigkeit"));

        try {
            // Index 1 to 4 loads the unemployed, employed, multiplier or other category list into
            // all three category boxes; any other index, such as 0 or -1, leaves them empty.
            if (selectedIndex == 1) {
                fillComboboxWithXmlList("antrag.teilnehmerangaben.hauptzielrichtung1.kategorie",
                    "hauptzielrichtungArbeitslose", NULL);
                fillComboboxWithXmlList("antrag.teilnehmerangaben.hauptzielrichtung2.kategorie",
                    "hauptzielrichtungArbeitslose", NULL);
                fillComboboxWithXmlList("antrag.teilnehmerangaben.hauptzielrichtung3.kategorie",
                    "hauptzielrichtungArbeitslose", NULL);
            } else if (selectedIndex == 2) {
                fillComboboxWithXmlList("antrag.teilnehmerangaben.hauptzielrichtung1.kategorie",
                    "hauptzielrichtungBeschaeftigte", NULL);
                fillComboboxWithXmlList("antrag.teilnehmerangaben.hauptzielrichtung2.kategorie",
                    "hauptzielrichtungBeschaeftigte", NULL);
                fillComboboxWithXmlList("antrag.teilnehmerangaben.hauptzielrichtung3.kategorie",
                    "hauptzielrichtungBeschaeftigte", NULL);
            } else if (selectedIndex == 3) {
                fillComboboxWithXmlList("antrag.teilnehmerangaben.hauptzielrichtung1.kategorie",
                    "hauptzielrichtungMultiplikatoren", NULL);
                fillComboboxWithXmlList("antrag.teilnehmerangaben.hauptzielrichtung2.kategorie",
                    "hauptzielrichtungMultiplikatoren", NULL);
                fillComboboxWithXmlList("antrag.teilnehmerangaben.hauptzielrichtung3.kategorie",
                    "hauptzielrichtungMultiplikatoren", NULL);
            } else if (selectedIndex == 4) {
                fillComboboxWithXmlList("antrag.teilnehmerangaben.hauptzielrichtung1.kategorie",
                    "hauptzielrichtungSonstige", NULL);
                fillComboboxWithXmlList("antrag.teilnehmerangaben.hauptzielrichtung2.kategorie",
                    "hauptzielrichtungSonstige", NULL);
                fillComboboxWithXmlList("antrag.teilnehmerangaben.hauptzielrichtung3.kategorie",
                    "hauptzielrichtungSonstige", NULL);
            }

            // The nationality boxes are refilled whatever the index.
            fillComboboxWithXmlList(
                "antrag.teilnehmerangaben.hauptzielrichtung1.staatsangehoerigkeit",
                "hauptzielrichtungStaatsangehoerigkeit", NULL);
            fillComboboxWithXmlList(
                "antrag.teilnehmerangaben.hauptzielrichtung2.staatsangehoerigkeit",
                "hauptzielrichtungStaatsangehoerigkeit", NULL);
            fillComboboxWithXmlList(
                "antrag.teilnehmerangaben.hauptzielrichtung3.staatsangehoerigkeit",
                "hauptzielrichtungStaatsangehoerigkeit", NULL);

        } catch (Throwable ex) {
            // Failures while filling are logged at debug level only, and the view is still
            // refreshed.
            logger.debug("Exception: ", ex);
        }

        updateView();
    }

    /**
     * Setzt nach Aenderung einer Kategorie die Staatsangehoerigkeiten zurueck
     * und fuellt die zugehoerige Combobox neu.
     */
    public void changeComboboxZielgruppeKategorie(String sender) {
        // A changed category resets all three nationalities in the model, but only the nationality
        // box belonging to the changed category is emptied and refilled in the view.
        Antrag antr = manager.getDocument().getAntrag();
        if (manager.getDocument() != null) {
            if (antr != null) {
                antr.getTeilnehmerangaben().getHauptzielrichtung1().setStaatsangehoerigkeit(-1);
                antr.getTeilnehmerangaben().getHauptzielrichtung2().setStaatsangehoerigkeit(-1);
                antr.getTeilnehmerangaben().getHauptzielrichtung3().setStaatsangehoerigkeit(-1);

                try {
                    if (sender
                        .equals("antrag.teilnehmerangaben.hauptzielrichtung1.kategorie")) {
                        removeAll(find(
                            "antrag.teilnehmerangaben.hauptzielrichtung1.staatsangehoerigkeit"));
                        fillComboboxWithXmlList(
                            "antrag.teilnehmerangaben.hauptzielrichtung1.staatsangehoerigkeit",
                            "hauptzielrichtungStaatsangehoerigkeit", NULL);
                    } else if (sender
                        .equals("antrag.teilnehmerangaben.hauptzielrichtung2.kategorie")) {
                        removeAll(find(
                            "antrag.teilnehmerangaben.hauptzielrichtung2.staatsangehoerigkeit"));
                        fillComboboxWithXmlList(
                            "antrag.teilnehmerangaben.hauptzielrichtung2.staatsangehoerigkeit",
                            "hauptzielrichtungStaatsangehoerigkeit", NULL);
                    } else if (sender
                        .equals("antrag.teilnehmerangaben.hauptzielrichtung3.kategorie")) {
                        removeAll(find(
                            "antrag.teilnehmerangaben.hauptzielrichtung3.staatsangehoerigkeit"));
                        fillComboboxWithXmlList(
                            "antrag.teilnehmerangaben.hauptzielrichtung3.staatsangehoerigkeit",
                            "hauptzielrichtungStaatsangehoerigkeit", NULL);
                    }

                } catch (Throwable ex) {
                    logger.debug("Exception: ", ex);
                }
            }
        }
        // Takes the view into the model, reactivates the tab listener and redraws.
        refresh();
    }

    /**
     * Fuellt Anlage 2
     */
    public void fillPanelAnlage2() {
        // Builds the annex 2 grid (financing by year) into "panelAnlage2". Each row fills exactly
        // the panel's column count by padding with empty labels.
        Font bold = new java.awt.Font("Sanserif", java.awt.Font.BOLD, 12);

        Antrag antrag = manager.getDocument().getAntrag();

        Object panel = find("panelAnlage2");

        ListModel getZuwendungsJahre = antrag.uiGetZuwendungsJahre();
        int years = getZuwendungsJahre.size();
        // 6 columns for up to four funding years, years + 2 beyond that; for example, 5 years give
        // 7 columns.
        int columns = (years > 4) ? (years + 2) : 6;
        setInteger(panel, "columns", columns);

        // Header
        addEmptySpan(panel, 1);
        // Heading row: one spacer plus the bold title; the two empty cells after it and the next
        // PRANO-number row make up the rest of the grid row.
        addLabel(panel, "", "Finanzierung des Projekts nach Jahren", 1, 1, "left", bold);
        addEmptySpan(panel, 2);
        // PRANO Nummer
        addRowText(panel, "PRANO-Nummer:", null);
        addTextfield(panel, "antrag.antragsnummer", 1, 1, false, "left", null);
        // columns - MINCOLUMNS_ANLAGE is 0 for up to four years and years - 4 beyond, filling the
        // extra year columns; with 7 years it adds 3 cells.
        addEmptySpan(panel, columns - MINCOLUMNS_ANLAGE);
        addEmptySpan(panel, 1);
        addLabel(panel, "", "(bezogen auf die zuwendungsfähigen Kosten)", 1, 1, "left", null);
        addEmptySpan(panel, 4);
        addEmptySpan(panel, columns - MINCOLUMNS_ANLAGE);

        addEmptySpan(panel, 2);
        // Jahresaufzählung erzeugen
        addYearRow(panel, years);

        // Each row is a spacer, the caption, a first-year field bound to the difference property,
        // then fields named "antrag.anlage2.einnahmen<n><suffix>" for years 2 to n. The first-year
        // cell is always read-only; later cells are editable unless the disabled flag is true, as
        // for the group sums.
        addRowOverYears(panel, "1. Erlöse aus dem Projekt", "antrag.anlage2.differenz_A2_F1",
            "antrag.anlage2.einnahmen", ".erloeseAusProjekt", false, years, false);
        addRowOverYears(panel, "2. private Mittel (Summe 2.1 bis 2.4)",
            "antrag.anlage2.differenz_A2_6", "antrag.anlage2.einnahmen", ".mittelPrivat", true,
            years, true);
        addRowOverYears(panel, "   2.1 Eigenmittel des Antragstellers",
            "antrag.anlage2.differenz_A2_F2", "antrag.anlage2.einnahmen", ".eigenmittelAntragsteller", false, years, false);
        addRowOverYears(panel, "   2.2 Teilnehmerbeiträge", "antrag.anlage2.differenz_A2_F3",
            "antrag.anlage2.einnahmen", ".teilnehmerbeitraege", false, years, false);
        addRowOverYears(panel, "   2.3 Unternehmensfinanzierung",
            "antrag.anlage2.differenz_A2_F4", "antrag.anlage2.einnahmen", ".drittleistungen", false, years, false);
        addRowOverYears(panel, "   2.4 Finanzierungsausgaben, Gebühren",
            "antrag.anlage2.differenz_A2_F4_b", "antrag.anlage2.einnahmen", ".sonstigePrivateMittel", false, years, false);
        addRowOverYears(panel, "3. öffentliche Mittel (Summe 3.1 bis 3.6)",
            "antrag.anlage2.differenz_A2_10", "antrag.anlage2.einnahmen", ".mittelOeffentlich", true, years, true);
        addRowOverYears(panel, "   3.1 Bundesanstalt für Arbeit",
            "antrag.anlage2.differenz_A2_F5", "antrag.anlage2.einnahmen", ".bA", false, years, false);
        addRowOverYears(panel, "   3.2 andere Bundesmittel", "antrag.anlage2.differenz_A2_F6",
            "antrag.anlage2.einnahmen", ".andereBundesmittel", false, years, false);
        addRowOverYears(panel, "   3.3 Landesmittel (außer ESF-Kofinanz.)",
            "antrag.anlage2.differenz_A2_F7", "antrag.anlage2.einnahmen", ".landesmittel", false, years, false);
        addRowOverYears(panel, "   3.4 Kommunale Mittel", "antrag.anlage2.differenz_A2_F8",
            "antrag.anlage2.einnahmen", ".kommunaleMittel", false, years, false);
        addRowOverYears(panel, "   3.5 andere EU-Mittel", "antrag.anlage2.differenz_A2_F9",
            "antrag.anlage2.einnahmen", ".andereEUMittel", false, years, false);
        addRowOverYears(panel, "   3.6 Sonstige", "antrag.anlage2.differenz_A2_F10",
            "antrag.anlage2.einnahmen", ".sonstige", false, years, false);
        addRowOverYears(panel, "4. beantragte Förderung", "antrag.anlage2.differenz_A2_F11",
            "antrag.anlage2.einnahmen", ".beantragteFoerderung", false, years, false);
        addRowOverYears(panel, "Summe 1. bis 4.", "antrag.anlage2.differenz_A2_22",
            "antrag.anlage2.einnahmen", ".summeGesamt", true, years, true);

        addSeparator(panel, years);

        // With an empty suffix the later-year names become "antrag.anlage2.percentCalculated_2",
        // "..._3" and so on.
        addRowOverYears(panel, "berechnete Prozentwerte", "antrag.anlage2.percentCalculated_1",
            "antrag.anlage2.percentCalculated_", "", true, years, false);

        // Prozentwerte vorbelegen
        addEmptySpan(panel, 1);
        // Sub-panel of 3 columns with a gap of 2 that holds the preset button and two empty cells.
        Object subPanel = addPanel(panel, 1, 1, 3, 0, 0, 0, 2, false);
        addButton(subPanel, "Prozentwerte vorbelegen", "percentGivenAction_A2", 1, 0,
            "percentGivenAction_A2");
        addEmptySpan(subPanel, 2);

        addEmptySpan(panel, 1);
        // Editable percentage inputs for years 2 to n, named
        // "antrag.anlage2.einnahmen<n>.percentGiven".
        addPercentGivenRow(panel, years, "antrag.anlage2.einnahmen");

        addSeparator(panel, years);
        // The eligible-cost total row binds to the residual-flat-rate sum when that flat rate
        // applies, otherwise to the normal total.
        if (antrag.getFinanzierungsplan().isSweepingRestkosten()) {
            addRowOverYears(panel, "Summe zuwendungsfähige Ausgaben/Kosten",
                "antrag.anlage1b.differenz_A1b_14", "antrag.anlage1b.ausgaben",
                ".gesamtSummeRestkostenpauschale", true, years, false);
        } else {
            addRowOverYears(panel, "Summe zuwendungsfähige Ausgaben/Kosten",
                "antrag.anlage1b.differenz_A1b_14", "antrag.anlage1b.ausgaben", ".gesamtSumme", true, years, false);
        }
    }

  // Variables

//  Mindestanzahl von Spalten einer Anlage-Seite; weitere Spalten werden für die Darstellung der Jahre benötigt

  /**
   * Füllt die Dialogseite Anlage 1a-1 (Aufstellung der Gesamtausgaben/-kosten auf die Jahre)
   */
  public void fillPanelAnlage1a_1() {

    // Variables
    Font bold = new Font("Sanserif", Font.BOLD, 12);

    // Builds annex 1a page 1 (total costs split by year) with the same column rules as annex 2;
    // the personnel and third-party sections each end with a bold sum row whose binding depends on
    // the residual flat rate.
    Antrag antrag = this.manager.getDocument().getAntrag();

    // Panel suchen
    Object target = find("panelAnlage1a-1");

    // Jahre finden, auf die sich der Antrag bezieht
    ListModel zuwendungsJahre = antrag.uiGetZuwendungsJahre();
    int numberOfZuwJahre = zuwendungsJahre.size(); // Anzahl Zuwendungsjahre des Projektes

    // Breite des Panels anpassen...
    int panelColumns = 6; // Default
    // Example: 3 funding years keep 6 columns, 6 years need 8.
    if (numberOfZuwJahre > 4) {
      panelColumns = numberOfZuwJahre + 2;
    }
    setInteger(target, "columns", panelColumns );

    // 1. Überschrift
    addEmptySpan(target, 1);
    addLabel(target, "", "Aufteilung der Gesamtausgaben / -kosten auf die Jahre", 1, 1, "left", bold);

    // 2. Prano-Nummer
    addEmptySpan(target, 2);
    addRowText(target, "PRANO-Nummer:", null);
    addTextfield(target, "antrag.antragsnummer", 1, 1, false, "left", null);
    // Pads the PRANO-number row with the extra year columns, if any.
    addEmptySpan(target, panelColumns - MINCOLUMNS_ANLAGE);
    addEmptySpan(target, 2);

    // 3. Jahresreihe
    addYearRow(target, numberOfZuwJahre);

    // 4. Ausgabenarten

    // 4.1 Personalausgaben
    addEmptySpan(target, 1);
    addRowText(target, "1. Personalausgaben/-kosten (direkt projektbezogen)", null);

    // 4.1.1
    addEmptySpan(target, panelColumns - MINCOLUMNS_ANLAGE + 4);
    // After a heading row of one spacer and the text, the padding of columns - 6 + 4 completes it:
    // with 6 columns, 1 + 1 + 4 cells.
    addRowOverYears(target, "1.1.E Bezüge Eigenpersonal mit Stellenförd. / Fremdpersonal", "antrag.anlage1a.differenz_A1a_F100", "antrag.anlage1a.ausgaben", ".personalausgaben.kostenEinzel", false, numberOfZuwJahre, false);
    addRowOverYears(target, "1.1.P Personalkostenpauschale", "antrag.anlage1a.differenz_A1a_F101", "antrag.anlage1a.ausgaben", ".personalausgaben.kostenPauschal", false, numberOfZuwJahre, false);
    addRowOverYears(target, "1.2.E Reise- und Dienstreiseausgaben für Personal (Einzelbeleg)", "antrag.anlage1a.differenz_A1a_F114", "antrag.anlage1a.ausgaben", ".personalausgaben.reisekostenEinzel", false, numberOfZuwJahre, false);
    addRowOverYears(target, "1.2.P Reise- und Dienstreiseausgaben für Personal (km-Pauschale)", "antrag.anlage1a.differenz_A1a_F115", "antrag.anlage1a.ausgaben", ".personalausgaben.reisekostenPauschal", false, numberOfZuwJahre, false);
    // Under the residual flat rate the sum row binds to the property variant that excludes the
    // flat-rate parts.
    if (antrag.getFinanzierungsplan().isSweepingRestkosten() ) {
    	addRowOverYears(target, "Summe 1", "antrag.anlage1a.differenz_A1a_6", "antrag.anlage1a.ausgaben", ".personalausgaben.anlageGesamtKostenRestkostenpauschale", true, numberOfZuwJahre, true);
    }
    else {
    	addRowOverYears(target, "Summe 1", "antrag.anlage1a.differenz_A1a_6", "antrag.anlage1a.ausgaben", ".personalausgaben.anlageGesamtKosten", true, numberOfZuwJahre, true);
    }

    // 4.2 Fremdleistungen
    addEmptySpan(target, 1);
    addRowText(target, "2. Fremdleistungen, Verbrauchsgüter, Ausstattungsgegenst.", null);
    addEmptySpan(target, panelColumns - MINCOLUMNS_ANLAGE + 4);
    addRowOverYears(target, "2.1 Fremdleistungen / Unteraufträge", "antrag.anlage1a.differenz_A1a_F4", "antrag.anlage1a.ausgaben", ".zubehoer.fremdleistungen", false, numberOfZuwJahre, false);
    addRowOverYears(target, "2.2 Verbrauchsmaterial (projektbezogen)", "antrag.anlage1a.differenz_A1a_F5", "antrag.anlage1a.ausgaben", ".zubehoer.verbrauchsmaterial", false, numberOfZuwJahre, false);
    addRowOverYears(target, "2.3.1 Miete /Leasing", "antrag.anlage1a.differenz_A1a_F6", "antrag.anlage1a.ausgaben", ".zubehoer.ausstattungMiete", false, numberOfZuwJahre, false);
    addRowOverYears(target, "2.3.2 Abschreibungen", "antrag.anlage1a.differenz_A1a_F7", "antrag.anlage1a.ausgaben", ".zubehoer.austattungAbschreibung", false, numberOfZuwJahre, false);
    addRowOverYears(target, "2.4.1 Lizenzen, Nutzungsrechte, Dienste", "antrag.anlage1a.differenz_A1a_F8", "antrag.anlage1a.ausgaben", ".zubehoer.ausgabenLizenzen", false, numberOfZuwJahre, false);
    addRowOverYears(target, "2.4.2 Teilnehmergewinnung", "antrag.anlage1a.differenz_A1a_F9", "antrag.anlage1a.ausgaben", ".zubehoer.ausgabenTeilnehmergewinnung", false, numberOfZuwJahre, false);
    addRowOverYears(target, "2.4.3 Versicherung", "antrag.anlage1a.differenz_A1a_F10", "antrag.anlage1a.ausgaben", ".zubehoer.ausgabenVersicherung", false, numberOfZuwJahre, false);
    addRowOverYears(target, "2.4.4 Finanzierungsausgaben, Gebühren", "antrag.anlage1a.differenz_A1a_F11", "antrag.anlage1a.ausgaben", ".zubehoer.ausgabenSonstiges", false, numberOfZuwJahre, false);
    addRowOverYears(target, "2.5 Ausgaben für Räume zur Durchführung des Vorhabens", "antrag.anlage1a.differenz_A1a_F12", "antrag.anlage1a.ausgaben", ".zubehoer.mieteSchulungsraeume", false, numberOfZuwJahre, false);
    addRowOverYears(target, "2.6 Investive Förderung", "antrag.anlage1a.differenzEfre", "antrag.anlage1a.ausgaben", ".zubehoer.efreBestandteile", false, numberOfZuwJahre, false);
    if (antrag.getFinanzierungsplan().isSweepingRestkosten() ) {
    	addRowOverYears(target, "Summe 2", "antrag.anlage1a.differenz_A1a_7", "antrag.anlage1a.ausgaben", ".zubehoer.anlageGesamtKostenRestkostenpauschale", true, numberOfZuwJahre, true);
    }
    else {
    	addRowOverYears(target, "Summe 2", "antrag.anlage1a.differenz_A1a_7", "antrag.anlage1a.ausgaben", ".zubehoer.anlageGesamtKosten", true, numberOfZuwJahre, true);
    }

    // Prozentwerte
    addSeparator(target, numberOfZuwJahre);
    // The calculated percentages are read-only for every year.
    addRowOverYears(target, "berechnete Prozentwerte", "antrag.anlage1a.percentCalculated_1a", "antrag.anlage1a.percentCalculated_", "", true, numberOfZuwJahre, false);
    addEmptySpan(target, 1);
    Object hplPanel = addPanel(target, 1, 1, 3, 0, 0, 0, 2, false
    ); // => gap=2
    // The button calls percentGivenAction_A1a on this object.
    addButton(hplPanel, "Prozentwerte vorbelegen", "percentGivenAction_A1a", 1, 0,"percentGivenAction_A1a");
    addEmptySpan(hplPanel, 2);
    addEmptySpan(target, 1);
    // The given percentages sit in the same columns as the year values above, from year 2 on.
    addPercentGivenRow(target, numberOfZuwJahre,"antrag.anlage1a.ausgaben"); // gleiche Werte wie oben nur ohne berechnete...

  }


  /**
   * Füllt die Dialogseite Anlage 1a-2 (Aufstellung der Gesamtausgaben/-kosten auf die Jahre, Fortsetzung)
   *
   */
  public void fillPanelAnlage1a_2() {

    // Continuation page of annex 1a: administrative costs, sum 1 to 3, tax, participant services,
    // residual flat rate and the grand total.
    Antrag antrag = this.manager.getDocument().getAntrag();

    // Panel suchen
    Object target = find("panelAnlage1a-2");

    // Jahre finden, auf die sich der Antrag bezieht
    ListModel zuwendungsJahre = antrag.uiGetZuwendungsJahre();
    int numberOfZuwJahre = zuwendungsJahre.size(); // Anzahl Zuwendungsjahre des Projektes

    // Breite des Panels anpassen...
    int panelColumns = 6; // Default
    if (numberOfZuwJahre > 4) {
      panelColumns = numberOfZuwJahre + 2;
    }
    setInteger(target, "columns", panelColumns);

    // 5. Ausgabenarten, Fortsetzung
    addEmptySpan(target, 4);
    // Four empty cells, the caption and the number field make six cells; more years add the span
    // after it.
    addRowText(target, "PRANO-Nummer:", null);
    addTextfield(target, "antrag.antragsnummer", 1, 1, false, "left", null);
    addEmptySpan(target, panelColumns - MINCOLUMNS_ANLAGE); //Lass hier Trennspalte zw. Datenspalten und Summenspalte...
    addEmptySpan(target, 2);
    addYearRow(target, numberOfZuwJahre);
    addEmptySpan(target, 1);

    // 5.1 Ausgaben für allgemeine Verwaltung
    addRowText(target, "3. Ausgaben/Kosten für allg. Verwaltung", null);

    // 5.1.1
    addEmptySpan(target, panelColumns - MINCOLUMNS_ANLAGE + 4);
    // The administrative detail rows are locked when the administrative-cost flat rate applies;
    // the flat-rate row below is always read-only, and its caption comes from the application.
    addRowOverYears(target, "3.1.E Bezüge Stellenförd. / Fremdpers. für Verwaltungspersonal", "antrag.anlage1a.differenz_A1a_F102", "antrag.anlage1a.ausgaben", ".verwaltungskosten.kostenEinzel", isPauschalisierung(), numberOfZuwJahre, false);
    addRowOverYears(target, "3.1.P Personalkostenpauschale für Verwaltungspersonal", "antrag.anlage1a.differenz_A1a_F103", "antrag.anlage1a.ausgaben", ".verwaltungskosten.kostenPauschal", isPauschalisierung(), numberOfZuwJahre, false);
    addRowOverYears(target, "3.2.E Reisekosten Verwaltungspersonal (Einzelbeleg)", "antrag.anlage1a.differenz_A1a_F116", "antrag.anlage1a.ausgaben", ".verwaltungskosten.reisekostenEinzel", isPauschalisierung(), numberOfZuwJahre, false);
    addRowOverYears(target, "3.2.P Reisekosten Verwaltungspersonal (km-Pauschale)", "antrag.anlage1a.differenz_A1a_F117", "antrag.anlage1a.ausgaben", ".verwaltungskosten.reisekostenPauschal", isPauschalisierung(), numberOfZuwJahre, false);
    addRowOverYears(target, "3.3.E Sachausgaben/-kosten für Verwaltung (Einzelkalkulation)", "antrag.anlage1a.differenz_A1a_F104", "antrag.anlage1a.ausgaben", ".verwaltungskosten.sachEinzel", isPauschalisierung(), numberOfZuwJahre, false);
    addRowOverYears(target, "3.3.P Sachausgaben/-kosten für Verwaltung (Pauschale je Std.)","antrag.anlage1a.differenz_A1a_F105", "antrag.anlage1a.ausgaben", ".verwaltungskosten.sachPauschal", isPauschalisierung(), numberOfZuwJahre, false);

    addRowOverYears(target, getAntrag().getLabel34(), "antrag.anlage1a.differenz_VerwaltungsKostenPauschaleGesamt", "antrag.anlage1a.ausgaben", ".verwaltungskostenpauschale", true, numberOfZuwJahre, false);
    if (antrag.getFinanzierungsplan().isSweepingRestkosten() ) {
    	addRowOverYears(target, "Summe 3", "antrag.anlage1a.differenz_A1a_8", "antrag.anlage1a.ausgaben", ".verwaltungskosten.anlageVerwaltungsKostenRestkostenpauschale", true, numberOfZuwJahre, true);
    }
    else {
    	addRowOverYears(target, "Summe 3", "antrag.anlage1a.differenz_A1a_8", "antrag.anlage1a.ausgaben", ".verwaltungskosten.anlageVerwaltungsKosten", true, numberOfZuwJahre, true);
    }

    // 5.1.2 Summe 1. bis 3.
    if (antrag.getFinanzierungsplan().isSweepingRestkosten() ) {
    	// The sum 1 to 3 row binds to a property of the annex itself, so the suffix is empty.
    	addRowOverYears(target, "Summe 1. bis 3.", "antrag.anlage1a.differenz_A1a_10", "antrag.anlage1a.gesamtKostenRestkostenpauschale", "", true, numberOfZuwJahre, true);
    }
    else {
    	addRowOverYears(target, "Summe 1. bis 3.", "antrag.anlage1a.differenz_A1a_10", "antrag.anlage1a.gesamtKosten", "", true, numberOfZuwJahre, true);
    }
    
    // 5.1.3 Umsatzsteuer
    String umsatzSteuer = getAntrag().getFinanzierungsplan().getUmsatzSteuer();
    // Later-year tax cells are read-only when the class-wide tax-exemption flag is set; the row
    // caption comes from the financing plan.
    boolean isNotEditable = Finanzierungsplan.IS_USTBEFREIT;
    addRowOverYears(target, umsatzSteuer, "antrag.anlage1a.differenz_A1a_11", "antrag.anlage1a.ausgaben", ".uSteuer", isNotEditable, numberOfZuwJahre, false);
    
    // 5.2 Leistungen an Teilnehmer
    addEmptySpan(target, panelColumns - MINCOLUMNS_ANLAGE + 6);
    addEmptySpan(target, 1);
    addRowText(target, "4. Leistungen an Teilnehmer", null);
    addEmptySpan(target, panelColumns - MINCOLUMNS_ANLAGE + 4);
    addRowOverYears(target, "4.1.E Aufwandsentschädigung / Personalausgaben (Einzelbeleg)", "antrag.anlage1a.differenz_A1a_F118", "antrag.anlage1a.ausgaben", ".teilnehmerLeistungen.uhgEinzel", false, numberOfZuwJahre, false);
    addRowOverYears(target, "4.1.P Aufwandsentschädigung / Personalausgaben (Pauschale)", "antrag.anlage1a.differenz_A1a_F119", "antrag.anlage1a.ausgaben", ".teilnehmerLeistungen.uhgPauschal", false, numberOfZuwJahre, false);
    addRowOverYears(target, "4.2 Sozialabgaben", "antrag.anlage1a.differenz_A1a_F19", "antrag.anlage1a.ausgaben", ".teilnehmerLeistungen.svAbgaben", false, numberOfZuwJahre, false);
    addRowOverYears(target, "4.3.E Fahrtausgaben (Einzelbeleg)", "antrag.anlage1a.differenz_A1a_F120", "antrag.anlage1a.ausgaben", ".teilnehmerLeistungen.fahrtkostenTaeglichEinzel", false, numberOfZuwJahre, false);
    addRowOverYears(target, "4.3.P Fahrtausgaben (km-Pauschale)", "antrag.anlage1a.differenz_A1a_F121", "antrag.anlage1a.ausgaben", ".teilnehmerLeistungen.fahrtkostenTaeglichPauschal", false, numberOfZuwJahre, false);
    addRowOverYears(target, "4.4 Unterkunfts- u. Verpflegungsausg. bei auswärtigen Lehrgängen", "antrag.anlage1a.differenz_A1a_F113", "antrag.anlage1a.ausgaben", ".teilnehmerLeistungen.auswaertigeKosten", false, numberOfZuwJahre, false);
    addRowOverYears(target, "4.5 Ausgaben für Kinderbetreuung", "antrag.anlage1a.differenz_A1a_F22", "antrag.anlage1a.ausgaben", ".teilnehmerLeistungen.kinderbetreuung", false, numberOfZuwJahre, false);
    if (antrag.getFinanzierungsplan().isSweepingRestkosten() ) {
    	addRowOverYears(target, "Summe 4", "antrag.anlage1a.differenz_A1a_13", "antrag.anlage1a.ausgaben", ".teilnehmerLeistungen.anlageTeilnehmerKostenRestkostenpauschale", true, numberOfZuwJahre, true);
    }
    else {
    	addRowOverYears(target, "Summe 4", "antrag.anlage1a.differenz_A1a_13", "antrag.anlage1a.ausgaben", ".teilnehmerLeistungen.anlageTeilnehmerKosten", true, numberOfZuwJahre, true);
    }
    // Residual flat-rate row: always read-only, captioned by the application.
    addRowOverYears(target, getAntrag().getLabel5(), "antrag.anlage1a.differenz_A1a_Restkostenpauschale", "antrag.anlage1a.ausgaben", ".restkostenpauschale", true, numberOfZuwJahre, false);

    addEmptySpan(target, panelColumns - MINCOLUMNS_ANLAGE + 6);

	// 5.2.1 Gesamtsumme
	if (antrag.getFinanzierungsplan().isSweepingRestkosten() ) {
		// The grand total binds to the residual-flat-rate variant when that flat rate applies.
		addRowOverYears(target, "Gesamtsumme", "antrag.anlage1a.differenz_A1a_14", "antrag.anlage1a.ausgaben", ".gesamtSummeRestkostenpauschale", true, numberOfZuwJahre, true);
	}
	else {
		addRowOverYears(target, "Gesamtsumme", "antrag.anlage1a.differenz_A1a_14", "antrag.anlage1a.ausgaben", ".gesamtSumme", true, numberOfZuwJahre, true);
	}

    // Prozentwerte
    addSeparator(target, numberOfZuwJahre);
    addRowOverYears(target, "berechnete Prozentwerte", "antrag.anlage1a.percentCalculated_1a", "antrag.anlage1a.percentCalculated_", "", true, numberOfZuwJahre, false);

  }


  /**
   * Füllt die Dialogseite Anlage 1b-1 (Aufstellung der zuwendungsfähigen Ausgaben/-kosten auf die Jahre)
   */
  public void fillPanelAnlage1b_1(){

    // Variables
    Font bold = new Font("Sanserif", Font.BOLD, 12);

    // Same layout as annex 1a page 1, bound to the eligible-cost properties of annex 1b.
    Antrag antrag = this.manager.getDocument().getAntrag();

    // Panel suchen
    Object target = find("panelAnlage1b-1");


    // Jahre finden, auf die sich der Antrag bezieht
    ListModel zuwendungsJahre = antrag.uiGetZuwendungsJahre();
    int numberOfZuwJahre = zuwendungsJahre.size(); // Anzahl Zuwendungsjahre des Projektes

    // Breite des Panels anpassen...
    int panelColumns = 6; // Default
    if (numberOfZuwJahre > 4) {
      panelColumns = numberOfZuwJahre + 2;
    }
    setInteger(target, "columns", panelColumns );

    // 1. Überschrift
    addEmptySpan(target, 1);
    addLabel(target, "", "Aufteilung der zuwendungsfähigen Ausgaben / -kosten auf die Jahre", 1, 1, "left", bold);

    // 2. Prano-Nummer
    addEmptySpan(target, 2);
    addRowText(target, "PRANO-Nummer:", null);
    addTextfield(target, "antrag.antragsnummer", 1, 1, false, "left", null);
    addEmptySpan(target, panelColumns - MINCOLUMNS_ANLAGE);
    addEmptySpan(target, 2);

    // 3. Jahresreihe
    addYearRow(target, numberOfZuwJahre);

    // 4. Ausgabenarten

    // 4.1 Personalausgaben
    addEmptySpan(target, 1);
    addRowText(target, "1. Personalausgaben/-kosten (direkt projektbezogen)", null);

    // 4.1.1
    addEmptySpan(target, panelColumns - MINCOLUMNS_ANLAGE + 4);
    addRowOverYears(target, "1.1.E Bezüge Eigenpersonal mit Stellenförd. / Fremdpersonal", "antrag.anlage1b.differenz_A1b_F106", "antrag.anlage1b.ausgaben", ".personalausgaben.kostenEinzel", false, numberOfZuwJahre, false);
    addRowOverYears(target, "1.1.P Personalkostenpauschale", "antrag.anlage1b.differenz_A1b_F107", "antrag.anlage1b.ausgaben", ".personalausgaben.kostenPauschal", false, numberOfZuwJahre, false);
    addRowOverYears(target, "1.2.E Reise- und Dienstreiseausgaben für Personal (Einzelbeleg)", "antrag.anlage1b.differenz_A1b_F114", "antrag.anlage1b.ausgaben", ".personalausgaben.reisekostenEinzel", false, numberOfZuwJahre, false);
    addRowOverYears(target, "1.2.P Reise- und Dienstreiseausgaben für Personal (km-Pauschale)", "antrag.anlage1b.differenz_A1b_F115", "antrag.anlage1b.ausgaben", ".personalausgaben.reisekostenPauschal", false, numberOfZuwJahre, false);
    if (antrag.getFinanzierungsplan().isSweepingRestkosten() ) {
    	addRowOverYears(target, "Summe 1", "antrag.anlage1b.differenz_A1b_6", "antrag.anlage1b.ausgaben", ".personalausgaben.anlageGesamtKostenRestkostenpauschale", true, numberOfZuwJahre, true);
    }
    else {
    	addRowOverYears(target, "Summe 1", "antrag.anlage1b.differenz_A1b_6", "antrag.anlage1b.ausgaben", ".personalausgaben.anlageGesamtKosten", true, numberOfZuwJahre, true);
    }

    // 4.2 Fremdleistungen
    addEmptySpan(target, 1);
    addRowText(target, "2. Fremdleistungen, Verbrauchsgüter, Ausstattungsgegenst.", null);
    addEmptySpan(target, panelColumns - MINCOLUMNS_ANLAGE  + 4);
    addRowOverYears(target, "2.1 Fremdleistungen / Unteraufträge", "antrag.anlage1b.differenz_A1b_F4", "antrag.anlage1b.ausgaben", ".zubehoer.fremdleistungen", false, numberOfZuwJahre, false);
    addRowOverYears(target, "2.2 Verbrauchsmaterial (projektbezogen)", "antrag.anlage1b.differenz_A1b_F5", "antrag.anlage1b.ausgaben", ".zubehoer.verbrauchsmaterial", false, numberOfZuwJahre, false);
    addRowOverYears(target, "2.3.1 Miete /Leasing", "antrag.anlage1b.differenz_A1b_F6", "antrag.anlage1b.ausgaben", ".zubehoer.ausstattungMiete", false, numberOfZuwJahre, false);
    addRowOverYears(target, "2.3.2 Abschreibungen", "antrag.anlage1b.differenz_A1b_F7", "antrag.anlage1b.ausgaben", ".zubehoer.austattungAbschreibung", false, numberOfZuwJahre, false);
    addRowOverYears(target, "2.4.1 Lizenzen, Nutzungsrechte, Dienste", "antrag.anlage1b.differenz_A1b_F8", "antrag.anlage1b.ausgaben", ".zubehoer.ausgabenLizenzen", false, numberOfZuwJahre, false);
    addRowOverYears(target, "2.4.2 Teilnehmergewinnung", "antrag.anlage1b.differenz_A1b_F9", "antrag.anlage1b.ausgaben", ".zubehoer.ausgabenTeilnehmergewinnung", false, numberOfZuwJahre, false);
    addRowOverYears(target, "2.4.3 Versicherung", "antrag.anlage1b.differenz_A1b_F10", "antrag.anlage1b.ausgaben", ".zubehoer.ausgabenVersicherung", false, numberOfZuwJahre, false);
    addRowOverYears(target, "2.4.4 Finanzierungsausgaben, Gebühren", "antrag.anlage1b.differenz_A1b_F11", "antrag.anlage1b.ausgaben", ".zubehoer.ausgabenSonstiges", false, numberOfZuwJahre, false);
    addRowOverYears(target, "2.5 Ausgaben für Räume zur Durchführung des Vorhabens", "antrag.anlage1b.differenz_A1b_F12", "antrag.anlage1b.ausgaben", ".zubehoer.mieteSchulungsraeume", false, numberOfZuwJahre, false);
    addRowOverYears(target, "2.6 Investive Förderung ", "antrag.anlage1b.differenzEfreZw", "antrag.anlage1b.ausgaben", ".zubehoer.efreBestandteile", false, numberOfZuwJahre, false);
    if (antrag.getFinanzierungsplan().isSweepingRestkosten() ) {
    	addRowOverYears(target, "Summe 2", "antrag.anlage1b.differenz_A1b_7", "antrag.anlage1b.ausgaben", ".zubehoer.anlageGesamtKostenRestkostenpauschale", true, numberOfZuwJahre, true);
    }
    else {
    	addRowOverYears(target, "Summe 2", "antrag.anlage1b.differenz_A1b_7", "antrag.anlage1b.ausgaben", ".zubehoer.anlageGesamtKosten", true, numberOfZuwJahre, true);
    }

// Prozentwerte
    addSeparator(target, numberOfZuwJahre);
    addRowOverYears(target, "berechnete Prozentwerte", "antrag.anlage1b.percentCalculated_1b", "antrag.anlage1b.percentCalculated_", "", true, numberOfZuwJahre, false);
    addEmptySpan(target, 1);
    Object p_panelAnlage1b = addPanel(target, 1, 1, 3, 0, 0, 0, 2, false
    ); // => gap=2
    addButton(p_panelAnlage1b, "Prozentwerte vorbelegen", "percentGivenAction_A1b", 1, 0,"percentGivenAction_A1b");
    addEmptySpan(p_panelAnlage1b, 2);
    addEmptySpan(target, 1);
    // The given percentages of annex 1b start with year 2, like those of annex 1a.
    addPercentGivenRow(target, numberOfZuwJahre,"antrag.anlage1b.ausgaben"); // gleiche Werte wie oben nur ohne berechnete...

  }



    public void fillPanelAnlage1b_2()
    {
        // Eligible-cost counterpart of annex 1a page 2; the pieces and padding are the same, bound
        // to annex 1b.
        Antrag antrag = manager.getDocument().getAntrag();
        Object panel = find("panelAnlage1b-2");
        ListModel getZuwendungsJahre = antrag.uiGetZuwendungsJahre();
        int years = getZuwendungsJahre.size();
        int columns = 6;
        if (years > 4)
            columns = years + 2;
        setInteger(panel, "columns", columns);

        addEmptySpan(panel, 4);
        addRowText(panel, "PRANO-Nummer:", null);
        addTextfield(panel, "antrag.antragsnummer", 1, 1, false, "left", null);
        addEmptySpan(panel, columns - MINCOLUMNS_ANLAGE);
        addEmptySpan(panel, 2);

        addYearRow(panel, years);
        addEmptySpan(panel, 1);
        addRowText(panel, "3. Ausgaben/Kosten f\u00fcr allgemeine Verwaltung", null);
        addEmptySpan(panel, columns - MINCOLUMNS_ANLAGE + 4);

        addRowOverYears(panel, "3.1.E Bez\u00fcge Stellenf\u00f6rd. / Fremdpers. f\u00fcr Verwaltungspersonal", "antrag.anlage1b.differenz_A1b_F108", "antrag.anlage1b.ausgaben", ".verwaltungskosten.kostenEinzel", isPauschalisierung(), years, false);
        addRowOverYears(panel, "3.1.P Personalkostenpauschale f\u00fcr Verwaltungspersonal", "antrag.anlage1b.differenz_A1b_F109", "antrag.anlage1b.ausgaben", ".verwaltungskosten.kostenPauschal", isPauschalisierung(), years, false);
        addRowOverYears(panel, "3.2.E Reisekosten Verwaltungspersonal (Einzelbeleg)", "antrag.anlage1b.differenz_A1b_F116", "antrag.anlage1b.ausgaben", ".verwaltungskosten.reisekostenEinzel", isPauschalisierung(), years, false);
        addRowOverYears(panel, "3.2.P Reisekosten Verwaltungspersonal (km-Pauschale)", "antrag.anlage1b.differenz_A1b_F117", "antrag.anlage1b.ausgaben", ".verwaltungskosten.reisekostenPauschal", isPauschalisierung(), years, false);
        addRowOverYears(panel, "3.3.E Sachausgaben/-kosten f\u00fcr Verwaltung (Einzelkalkulation)", "antrag.anlage1b.differenz_A1b_F110", "antrag.anlage1b.ausgaben", ".verwaltungskosten.sachEinzel", isPauschalisierung(), years, false);
        addRowOverYears(panel, "3.3.P Sachausgaben/-kosten f\u00fcr Verwaltung (Pauschale je Std.)", "antrag.anlage1b.differenz_A1b_F111", "antrag.anlage1b.ausgaben", ".verwaltungskosten.sachPauschal", isPauschalisierung(), years, false);
        addRowOverYears(panel, getAntrag().getLabel34(), "antrag.anlage1b.differenz_VerwaltungsKostenPauschaleZwFaehig", "antrag.anlage1b.ausgaben", ".verwaltungskostenpauschale", true, years, false);
        if (antrag.getFinanzierungsplan().isSweepingRestkosten())
        {
            addRowOverYears(panel, "Summe 3", "antrag.anlage1b.differenz_A1b_8", "antrag.anlage1b.ausgaben", ".verwaltungskosten.anlageVerwaltungsKostenRestkostenpauschale", true, years, true);
        }
        else
        {
            addRowOverYears(panel, "Summe 3", "antrag.anlage1b.differenz_A1b_8", "antrag.anlage1b.ausgaben", ".verwaltungskosten.anlageVerwaltungsKosten", true, years, true);
        }
        if (antrag.getFinanzierungsplan().isSweepingRestkosten())
        {
            addRowOverYears(panel, "Summe 1. bis 3.", "antrag.anlage1b.differenz_A1b_10", "antrag.anlage1b.gesamtKostenRestkostenpauschale", "", true, years, true);
        }
        else
        {
            addRowOverYears(panel, "Summe 1. bis 3.", "antrag.anlage1b.differenz_A1b_10", "antrag.anlage1b.gesamtKosten", "", true, years, true);
        }
        // Same tax rule as annex 1a page 2: later-year cells are locked when the class-wide
        // exemption flag is set.
        boolean isUstbefreit = Finanzierungsplan.IS_USTBEFREIT;
        String ustBezeichnungUustIsOptional = getAntrag().getFinanzierungsplan().getUmsatzSteuer();
        addRowOverYears(panel, ustBezeichnungUustIsOptional, "antrag.anlage1b.differenz_A1b_11", "antrag.anlage1b.ausgaben", ".uSteuer", isUstbefreit, years, false);

        addEmptySpan(panel, columns - MINCOLUMNS_ANLAGE + 6);
        addEmptySpan(panel, 1);
        addRowText(panel, "4. Leistungen an Teilnehmer", null);
        addEmptySpan(panel, columns - MINCOLUMNS_ANLAGE + 4);

        addRowOverYears(panel, "4.1.E Aufwandsentsch\u00e4digung/Personalausgaben (Einzelbeleg)", "antrag.anlage1b.differenz_A1b_F118", "antrag.anlage1b.ausgaben", ".teilnehmerLeistungen.uhgEinzel", false, years, false);
        addRowOverYears(panel, "4.1.P Aufwandsentsch\u00e4digung/Personalausgaben (Pauschale)", "antrag.anlage1b.differenz_A1b_F119", "antrag.anlage1b.ausgaben", ".teilnehmerLeistungen.uhgPauschal", false, years, false);
        addRowOverYears(panel, "4.2 Sozialabgaben", "antrag.anlage1b.differenz_A1b_F19", "antrag.anlage1b.ausgaben", ".teilnehmerLeistungen.svAbgaben", false, years, false);
        addRowOverYears(panel, "4.3.E Fahrtausgaben (Einzelbeleg)", "antrag.anlage1b.differenz_A1b_F120", "antrag.anlage1b.ausgaben", ".teilnehmerLeistungen.fahrtkostenTaeglichEinzel", false, years, false);
        addRowOverYears(panel, "4.3.P Fahrtausgaben (km-Pauschale)", "antrag.anlage1b.differenz_A1b_F121", "antrag.anlage1b.ausgaben", ".teilnehmerLeistungen.fahrtkostenTaeglichPauschal", false, years, false);
        addRowOverYears(panel, "4.4 Unterkunfts- u. Verpflegungsausg. bei ausw\u00e4rtigen Lehrg\u00e4ngen", "antrag.anlage1b.differenz_A1b_F113", "antrag.anlage1b.ausgaben", ".teilnehmerLeistungen.auswaertigeKosten", false, years, false);
        addRowOverYears(panel, "4.5 Ausgaben f\u00fcr Kinderbetreuung", "antrag.anlage1b.differenz_A1b_F22", "antrag.anlage1b.ausgaben", ".teilnehmerLeistungen.kinderbetreuung", false, years, false);

        if (antrag.getFinanzierungsplan().isSweepingRestkosten())
        {
            addRowOverYears(panel, "Summe 4", "antrag.anlage1b.differenz_A1b_13", "antrag.anlage1b.ausgaben", ".teilnehmerLeistungen.anlageTeilnehmerKostenRestkostenpauschale", true, years, true);
        }
        else
        {
            addRowOverYears(panel, "Summe 4", "antrag.anlage1b.differenz_A1b_13", "antrag.anlage1b.ausgaben", ".teilnehmerLeistungen.anlageTeilnehmerKosten", true, years, true);
        }
        addRowOverYears(panel, getAntrag().getLabel5(), "antrag.anlage1b.differenz_A1b_Restkostenpauschale", "antrag.anlage1b.ausgaben", ".restkostenpauschale", true, years, false);
        addEmptySpan(panel, columns - MINCOLUMNS_ANLAGE + 6);

        if (antrag.getFinanzierungsplan().isSweepingRestkosten())
        {
            addRowOverYears(panel, "Gesamtsumme", "antrag.anlage1b.differenz_A1b_14", "antrag.anlage1b.ausgaben", ".gesamtSummeRestkostenpauschale", true, years, true);
        }
        else
        {
            addRowOverYears(panel, "Gesamtsumme", "antrag.anlage1b.differenz_A1b_14", "antrag.anlage1b.ausgaben", ".gesamtSumme", true, years, true);
        }
        addSeparator(panel, years);
        addRowOverYears(panel, "berechnete Prozentwerte", "antrag.anlage1b.percentCalculated_1b", "antrag.anlage1b.percentCalculated_", "", true, years, false);

    }

    public void fillPanelAnlage1c_1()
    {
        // Annex 1c page 1 uses rows of seven cells, independent of the years: spacer, caption,
        // grant difference, three co-financing sources and the sum. Source cells are editable;
        // difference and sum cells are read-only.
        Font bold = new Font("Sanserif", Font.BOLD, 12);
        Antrag antrag = manager.getDocument().getAntrag();
        Object panel = find("panelAnlage1c-1");
        addEmptySpan(panel, 1);
        // The title label spans three columns.
        addLabel(panel, "", "Aufteilung der zuwendungsf\u00e4higen Ausgaben / -kosten nach Quellen", 1, 3, "left", bold);
        addLabel(panel, "", "PRANO-Nummer:", 1, 2, "left", null);
        addTextfield(panel, "antrag.antragsnummer", 1, 1, false, "right", null);
        addEmptySpan(panel, 2);
        addLabel(panel, "", "Zuwendung", 1, 1, "center", null);
        addLabel(panel, "", "K o f i n a n z i e r u n g", 1, 3, "center", null);
        addLabel(panel, "", "Summe", 1, 1, "center", null);
        addEmptySpan(panel, 2);
        addLabel(panel, "", "EU/LM", 1, 1, "center", null);
        // The names of the three co-financing sources are editable on this page and read-only on
        // page 2.
        addTextfield(panel, "antrag.anlage1c.ausgabenQuelle2.foerderquelle", 1, 1, true, "right", null);
        addTextfield(panel, "antrag.anlage1c.ausgabenQuelle3.foerderquelle", 1, 1, true, "right", null);
        addTextfield(panel, "antrag.anlage1c.ausgabenQuelle4.foerderquelle", 1, 1, true, "right", null);
        addEmptySpan(panel, 1);

        addEmptySpan(panel, 1);
        addLabel(panel, "", "1. Personalausgaben/-kosten (direkt projektbezogen)", 1, 1, null, null);
        addEmptySpan(panel, 5);

        addRowOverQuellen(panel, "", "1.1.E Bez\u00fcge Eigenpersonal mit Stellenf\u00f6rd. / Fremdpersonal", "differenz_A1c_F100", "personalausgaben.kostenEinzel", "summe_A1c_106");
        addRowOverQuellen(panel, "", "1.1.P Personalkostenpauschale\t", "differenz_A1c_F101", "personalausgaben.kostenPauschal", "summe_A1c_107");
        addRowOverQuellen(panel, "", "1.2.E Reise- und Dienstreiseausgaben f\u00fcr Personal (Einzelbeleg) ", "differenz_A1c_F114", "personalausgaben.reisekostenEinzel", "summe_A1c_114");
        addRowOverQuellen(panel, "", "1.2.P Reise- und Dienstreiseausgaben f\u00fcr Personal (km-Pauschale)", "differenz_A1c_F115", "personalausgaben.reisekostenPauschal", "summe_A1c_115");
        // The sum rows bind to the residual-flat-rate variants of the source totals when that flat
        // rate applies.
        addSummeOverQuellen(panel, "Summe 1", "differenz_A1c_5", "personalausgaben.anlageGesamtKosten", "summe_A1c_9", antrag);

        addEmptySpan(panel, 1);
        addLabel(panel, "", "2. Fremdleistungen, Verbrauchsg\u00fcter, Ausstattungsgegenst.", 1, 1, null, null);
        addEmptySpan(panel, 5);

        addRowOverQuellen(panel, "", "2.1 Fremdleistungen/Unterauftr\u00e4ge", "differenz_A1c_F4", "zubehoer.fremdleistungen", "summe_A1c_10");
        addRowOverQuellen(panel, "", "2.2 Verbrauchsmaterial (projektbezogen)", "differenz_A1c_F5", "zubehoer.verbrauchsmaterial", "summe_A1c_11");
        addRowOverQuellen(panel, "", "2.3.1 Miete /Leasing", "differenz_A1c_F6", "zubehoer.ausstattungMiete", "summe_A1c_12");
        addRowOverQuellen(panel, "", "2.3.2 Abschreibungen", "differenz_A1c_F7", "zubehoer.austattungAbschreibung", "summe_A1c_13");
        addRowOverQuellen(panel, "", "2.4.1 Lizenzen, Nutzungsrechte, Dienste", "differenz_A1c_F8", "zubehoer.ausgabenLizenzen", "summe_A1c_14");
        addRowOverQuellen(panel, "", "2.4.2 Teilnehmergewinnung", "differenz_A1c_F9", "zubehoer.ausgabenTeilnehmergewinnung", "summe_A1c_15");
        addRowOverQuellen(panel, "", "2.4.3 Versicherung", "differenz_A1c_F10", "zubehoer.ausgabenVersicherung", "summe_A1c_16");
        addRowOverQuellen(panel, "", "2.4.4 Finanzierungsausgaben, Geb\u00fchren", "differenz_A1c_F11", "zubehoer.ausgabenSonstiges", "summe_A1c_17");
        addRowOverQuellen(panel, "", "2.5 Ausgaben f\u00fcr R\u00e4ume zur Durchf\u00fchrung des Vorhabens", "differenz_A1c_F12", "zubehoer.mieteSchulungsraeume", "summe_A1c_18");
        addRowOverQuellen(panel, "", "2.6 Investive F\u00f6rderung ", "differenz_A1c_Efre", "zubehoer.efreBestandteile", "summeA1cEfre");
        addSummeOverQuellen(panel, "Summe 2", "differenz_A1c_19", "zubehoer.anlageGesamtKosten", "summe_A1c_23", antrag);

        // The separator spans all seven cells.
        addSimpleSeparator(panel, 7);
        addEmptySpan(panel, 1);

        addLabel(panel, "", "berechnete Prozentwerte", 1, 1, null, null);
        addTextfield(panel, "antrag.anlage1c.percentCalculated_1c", 1, 1, false, "right", null);
        addTextfield(panel, "antrag.anlage1c.percentCalculated_2c", 1, 1, false, "right", null);
        addTextfield(panel, "antrag.anlage1c.percentCalculated_3c", 1, 1, false, "right", null);
        addTextfield(panel, "antrag.anlage1c.percentCalculated_4c", 1, 1, false, "right", null);
        addEmptySpan(panel, 1);

        // A two-column sub-panel holds the preset button.
        Object part1 = addPanel(panel, 2, 1, 3, 0, 0, 0, 2, false);
        addButton(part1, "Prozentwerte vorbelegen", "percentGivenAction_A1c", 1, 0, "percentGivenAction_A1c");
        addEmptySpan(part1, 2);
        addEmptySpan(panel, 1);
        // Given percentages exist only for the three co-financing sources, not for the grant.
        addTextfield(panel, "antrag.anlage1c.percentGiven_2_1c", 1, 1, true, "right", null);
        addTextfield(panel, "antrag.anlage1c.percentGiven_3_1c", 1, 1, true, "right", null);
        addTextfield(panel, "antrag.anlage1c.percentGiven_4_1c", 1, 1, true, "right", null);
    }

    public void fillPanelAnlage1c_2()
    {
        // Annex 1c page 2: administrative costs, sum 1 to 3, tax, participant services, residual
        // flat rate and grand total, in the same seven-cell rows.
        Font bold = new Font("Sanserif", Font.BOLD, 12);
        Antrag antrag = manager.getDocument().getAntrag();
        Object panel = find("panelAnlage1c-2");
        addEmptySpan(panel, 4);

        addLabel(panel, "", "PRANO-Nummer:", 1, 2, "left", null);
        addTextfield(panel, "antrag.antragsnummer", 1, 1, false, "right", null);
        addEmptySpan(panel, 2);
        addLabel(panel, "", "Zuwendung", 1, 1, "center", null);
        addLabel(panel, "", "K o f i n a n z i e r u n g", 1, 3, "center", null);
        addLabel(panel, "", "Summe", 1, 1, "center", null);

        addEmptySpan(panel, 2);
        addLabel(panel, "", "EU/LM", 1, 1, "center", null);
        addTextfield(panel, "antrag.anlage1c.ausgabenQuelle2.foerderquelle", 1, 1, false, "right", null);
        addTextfield(panel, "antrag.anlage1c.ausgabenQuelle3.foerderquelle", 1, 1, false, "right", null);
        addTextfield(panel, "antrag.anlage1c.ausgabenQuelle4.foerderquelle", 1, 1, false, "right", null);
        addEmptySpan(panel, 1);

        addEmptySpan(panel, 1);
        addLabel(panel, "", "3. Ausgaben/Kosten f\u00fcr allgemeine Verwaltung ", 1, 1, null, null);
        addEmptySpan(panel, 5);

        addRowOverQuellen(panel, "", "3.1.E Bez\u00fcge Stellenf\u00f6rd. / Fremdpers. f\u00fcr Verwaltungspersonal", "differenz_A1c_F102", "verwaltungskosten.kostenEinzel", "summe_A1c_108");
        addRowOverQuellen(panel, "", "3.1.P Personalkostenpauschale f\u00fcr Verwaltungspersonal", "differenz_A1c_F103", "verwaltungskosten.kostenPauschal", "summe_A1c_109");
        addRowOverQuellen(panel, "", "3.2.E Reisekosten Verwaltungspersonal (Einzelbeleg)", "differenz_A1c_F116", "verwaltungskosten.reisekostenEinzel", "summe_A1c_116");
        addRowOverQuellen(panel, "", "3.2.P Reisekosten Verwaltungspersonal (km-Pauschale)", "differenz_A1c_F117", "verwaltungskosten.reisekostenPauschal", "summe_A1c_117");
        addRowOverQuellen(panel, "", "3.3.E Sachausgaben/-kosten f\u00fcr Verwaltung (Einzelkalkulation)", "differenz_A1c_F104", "verwaltungskosten.sachEinzel", "summe_A1c_110");
        addRowOverQuellen(panel, "", "3.3.P Sachausgaben/-kosten f\u00fcr Verwaltung (Pauschale je Std.)", "differenz_A1c_F105", "verwaltungskosten.sachPauschal", "summe_A1c_111");

        // This label is named "antrag.label34" and has no static text.
        addRowOverQuellen(panel, "antrag.label34", "", "differenz_VerwaltungskostenpauschaleZwFaehig1c", "verwaltungskostenpauschale", "summe_VerwaltungskostenpauschaleZwFaehig");
        addSummeOverQuellen(panel, "Summe 3", "differenz_A1c_27", "verwaltungskosten.anlageVerwaltungsKosten", "summe_A1c_31", antrag);

        addSummeOverQuellen(panel, "Summe 1. bis 3.", "differenz_A1c_39", "gesamtAusgaben", "summe_A1c_43", antrag);
        // The tax caption label is named after the plan's tax property, with "Umsatzst." as its
        // static text.
        addRowOverQuellen(panel, "antrag.finanzierungsplan.umsatzSteuer", "Umsatzst.", "differenz_A1c_45", "uSteuer", "summe_A1c_49");
        
        addEmptySpan(panel, 1);
        addLabel(panel, "", "4. Leistungen an Teilnehmer", 1, 1, null, null);
        addEmptySpan(panel, 5);

        addRowOverQuellen(panel, "", "4.1.E Aufwandsentsch\u00e4digung/Personalausgaben (Einzelbeleg)", "differenz_A1c_F118", "teilnehmerLeistungen.uhgEinzel", "summe_A1c_118");
        addRowOverQuellen(panel, "", "4.1.P Aufwandsentsch\u00e4digung/Personalausgaben (Pauschale)", "differenz_A1c_F119", "teilnehmerLeistungen.uhgPauschal", "summe_A1c_119");
        addRowOverQuellen(panel, "", "4.2 Sozialabgaben", "differenz_A1c_F19", "teilnehmerLeistungen.svAbgaben", "summe_A1c_56");
        addRowOverQuellen(panel, "", "4.3.E Fahrtausgaben (Einzelbeleg)", "differenz_A1c_F120", "teilnehmerLeistungen.fahrtkostenTaeglichEinzel", "summe_A1c_120");
        addRowOverQuellen(panel, "", "4.3.P Fahrtausgaben (km-Pauschale)", "differenz_A1c_F121", "teilnehmerLeistungen.fahrtkostenTaeglichPauschal", "summe_A1c_121");
        addRowOverQuellen(panel, "", "4.4 Unterkunfts- u. Verpflegungsausg. bei ausw\u00e4rtigen Lehrg\u00e4ngen", "differenz_A1c_F113", "teilnehmerLeistungen.auswaertigeKosten", "summe_A1c_113");
        addRowOverQuellen(panel, "", "4.5 Ausgaben f\u00fcr Kinderbetreuung", "differenz_A1c_F22", "teilnehmerLeistungen.kinderbetreuung", "summe_A1c_59");
        addSummeOverQuellen(panel, "Summe 4", "differenz_A1c_60", "teilnehmerLeistungen.anlageTeilnehmerKosten", "summe_A1c_64", antrag);

        addRowOverQuellen(panel, "antrag.label5", "", "differenz_A1c_Restkostenpauschale", "restkostenpauschale", "summe_A1c_Restkostenpauschale");
        // A full empty row of seven cells before the grand total.
        addEmptySpan(panel, 7);
        addSummeOverQuellen(panel, "Gesamtsumme", "differenz_A1c_65", "gesamtSumme", "summe_A1c_69", antrag);


        addSimpleSeparator(panel, 7);
        addEmptySpan(panel, 1);

        addLabel(panel, "", "berechnete Prozentwerte", 1, 1, null, null);
        addTextfield(panel, "antrag.anlage1c.percentCalculated_1c", 1, 1, false, "right", null);
        addTextfield(panel, "antrag.anlage1c.percentCalculated_2c", 1, 1, false, "right", null);
        addTextfield(panel, "antrag.anlage1c.percentCalculated_3c", 1, 1, false, "right", null);
        addTextfield(panel, "antrag.anlage1c.percentCalculated_4c", 1, 1, false, "right", null);
        addEmptySpan(panel, 1);


    }

    /**
     * Adds editable fields for years 2 to years, named name + index + ".percentGiven", then pads
     * to at least four year cells. Example: 3 years give fields for years 2 and 3 plus one empty
     * cell.
     */
    private void addPercentGivenRow(Object panel, int years, String name)
    {
        int i = 1;
        while (i < years)
        {
            i++;
            addTextfield(panel, name + String.valueOf(i) + ".percentGiven", 1, 1, true, "left", null);
        }
        fillWithEmptyLabels(panel, i);

    }

    /**
     * Thinlet's setMethod makes the button's action call the method named by handle on this
     * object, so handle must name a public method here.
     */
    private void addButton(Object pTtarget, String text, String name, int colspan, int weightx, String handle)
    {
        Object button = Thinlet.create("button");
        setString(button, "text", text);
        setString(button, "name", name);
        setInteger(button, "colspan", colspan);
        setInteger(button, "weightx", weightx);
        setMethod(button, "action", handle, button, this);
        add(pTtarget, button);
    }

    /**
     * Logger instance.
     */

    /**
     * Manager instance.
     */
    
	/**
	 * Add a panel with given parameters to a given target.
	 *
	 * @param pTtarget the target to which the panel is added.
	 * @param colSpan panel option column span.
	 * @param weightX panel option weight X.
	 * @param columns panel option column number.
	 * @param top indent everything in the panel.
	 * @param left indent everything in the panel.
	 * @param right indent everything in the panel.
	 * @param gap panel option gap.
	 * @param border flag if the panel should have a border.
	 * @return the created panel object.
	 */
	private Object addPanel(Object pTtarget, int colSpan, int weightX, int columns, int top, int left, int right, int gap, boolean border)
	{
		// The panel is attached to the target before it is returned, so callers fill it in place.
		Object panel = Thinlet.create("panel");
        this.setInteger(panel, "colspan", colSpan);
        this.setInteger(panel, "weightx", weightX);
        this.setInteger(panel, "columns", columns);
        this.setInteger(panel, "top", top);
        this.setInteger(panel, "left", left);
        this.setInteger(panel, "right", right);
        this.setInteger(panel, "gap", gap);
        this.setBoolean(panel, "border", border);
        this.add(pTtarget, panel);
		return panel;
	}
	
	/**
	 * Adds a horizontal separator line to the panel which spans all columns.
	 * @param panel object of panel which is extended by this separator
	 * @param years given columns occurring in table (without label and total)
	 */
	private void addSeparator(Object panel, int years)
	{
	    // At least four year columns are assumed, so the span is max(years, 4) + 2; for example, 3
	    // years give 6 and 7 years give 9, matching the annex column counts.
	    years = (years < 4) ? 4 : years;
	    Object separator = Thinlet.create("separator");
	    this.setInteger(separator, "colspan", years + 2);
	    this.add(panel, separator);
	}
	
	/**
	 * Adds a horizontal separator line to the panel which spans the given columns.
	 * @param panel object of panel which is extended by this separator
	 * @param colspan number of columns the separator spans
	 */
	private void addSimpleSeparator(Object panel, int colspan)
	{
	    Object separator = Thinlet.create("separator");
	    this.setInteger(separator, "colspan", colspan);
	    this.add(panel, separator);
	}
	
	/**
	 * Adds a full Line over the years: label- first year - other years - label.
	 * @param panel the object of the panel to which the row is added
	 * @param rowText text for row
	 * @param nameFirstYear name of the textfield for the first year
	 * @param nameOtherYearsPreIndex name part of row which is added before index
	 * @param nameOtherYearsPostIndex name part of row which is added after index
	 * @param disabled change of enabled state.
	 * @param years total years.
	 * @param bold set font as bold - otherwise undefinded
	 */
	private void addRowOverYears(Object panel, String rowText, String nameFirstYear, String nameOtherYearsPreIndex, String nameOtherYearsPostIndex, boolean disabled, int years, boolean bold)
	{
	    // Cells: spacer, caption, first-year field (always read-only), later-year fields named pre
	    // + index + post, then empty cells up to four years. Example: 2 years with pre
	    // "a.ausgaben" and post ".x" give the fields "a.ausgaben2.x" and two empty cells, six
	    // cells in all.
	    int counter = 0;
	    String name;
	    Font font = null;
	    
	    if (bold)
	    {
	        // The bold font is applied to the caption and to every field of the row.
	        font = new Font("Sanserif", Font.BOLD, 12);
	    }

	    // empty label at the start
	    this.addEmptySpan(panel, 1);
	    
	    // row text
	    this.addRowText(panel, rowText, font);
	    
	    // amount first year
	    this.addTextfield(panel, nameFirstYear, 1, 1, false, "left", font);

	    // amounts next years
	    counter = 1;
	    while (counter < years)
	    {
	        counter++;
	        name = nameOtherYearsPreIndex + String.valueOf(counter) + nameOtherYearsPostIndex;
	        // The disabled flag is inverted into the editable attribute.
	        this.addTextfield(panel, name, 1, 1, !disabled, "left", font);
	    }

	    // fill left years with empty labels
	    this.fillWithEmptyLabels(panel, counter);
	}
	
	/**
	 * Add a full Line over the quellen: label - annotation - beteiligtemittel - privatemittel - sponsorgelder - summe.
	 * @param panel the object of the panel to which the row is added
	 * @param labelName full name for label column
	 * @param rowText text for row
	 * @param firstCol name first column
	 * @param quellCol name quellen column
	 * @param lastCol name last column
	 */
	private void addRowOverQuellen(Object panel, String labelName, String rowText, String firstCol, String quellCol, String lastCol)
	{
        // Field names are "antrag.anlage1c." + firstCol, "antrag.anlage1c.ausgabenQuelle2." to
        // "...Quelle4." + quellCol, and "antrag.anlage1c." + lastCol; only the three source cells
        // are editable. labelName becomes the caption label's component name.
        String prefix = "antrag.anlage1c.";
        String prefixQuelle = prefix + "ausgabenQuelle";
        
        // empty label at the start
        this.addEmptySpan(panel, 1);      
        
        // row text
        this.addLabel(panel, labelName, rowText, 1, 1, null, null);
        
        // amount first col
        this.addTextfield(panel, prefix + firstCol, 1, 1, false, "right", null);
        
        // amounts next cols
        this.addTextfield(panel, prefixQuelle + "2." + quellCol, 1, 1, true, "right", null);
        this.addTextfield(panel, prefixQuelle + "3." + quellCol, 1, 1, true, "right", null);
        this.addTextfield(panel, prefixQuelle + "4." + quellCol, 1, 1, true, "right", null);

        // amount last col
        this.addTextfield(panel, prefix + lastCol, 1, 1, false, "right", null);	    
	}
	
	/**
	 * Add a full Line over the quellen: label - annotation - beteiligtemittel - privatemittel - sponsorgelder - summe.
	 * @param panel the object of the panel to which the row is added
	 * @param rowText text for row
	 * @param firstCol name first column
	 * @param quellCol name quellen column
	 * @param lastCol name last column
	 * @param antrag Antrag to identify Pauschales
	 */
	private void addSummeOverQuellen(Object panel, String rowText, String firstCol, String quellCol, String lastCol, Antrag antrag)
	{
        // Same cells as addRowOverQuellen, but all read-only with a bold caption. Under the
        // residual flat rate the source names get the suffix "Restkostenpauschale", so
        // "gesamtSumme" becomes "ausgabenQuelle2.gesamtSummeRestkostenpauschale".
        String prefix = "antrag.anlage1c.";
        String prefixQuelle = prefix + "ausgabenQuelle";
        String postfixQuelle = "Restkostenpauschale";
        Font bold = new Font("Sanserif", Font.BOLD, 12);
        
        // empty label at the start
        this.addEmptySpan(panel, 1);      
        
        // row text
        this.addLabel(panel, "", rowText, 1, 1, null, bold);
        
        // amount first col
        this.addTextfield(panel, prefix + firstCol, 1, 1, false, "right", null);
        
        // amounts next cols
        if (antrag.getFinanzierungsplan().isSweepingRestkosten())
        {
            this.addTextfield(panel, prefixQuelle + "2." + quellCol + postfixQuelle, 1, 1, false, "right", null);
            this.addTextfield(panel, prefixQuelle + "3." + quellCol + postfixQuelle, 1, 1, false, "right", null);
            this.addTextfield(panel, prefixQuelle + "4." + quellCol + postfixQuelle, 1, 1, false, "right", null);
        }
        else
        {
            this.addTextfield(panel, prefixQuelle + "2." + quellCol, 1, 1, false, "right", null);
            this.addTextfield(panel, prefixQuelle + "3." + quellCol, 1, 1, false, "right", null);
            this.addTextfield(panel, prefixQuelle + "4." + quellCol, 1, 1, false, "right", null);
        }

        // amount last col
        this.addTextfield(panel, prefix + lastCol, 1, 1, false, "right", null);
	}

	/**
	 * Add a row text label of given object with given text.
	 * @param panel the object of the panel to which the row is added
	 * @param text description which is shown in the label as text property
	 * @param font font of the label
	 */
	private void addRowText(Object panel, String text, Font font)
	{
	    // weightx 1 lets the caption column take a share of spare width.
	    Object label = Thinlet.create("label");
	    this.setString(label ,"text",  text);
	    this.setInteger(label ,"weightx",  1);
	    this.setInteger(label ,"colspan",  1);
        if (null != font)
        {
            this.setFont(label, font);
        }
        this.add(panel, label);
	}
	
	/**
	 * Adds an empty label spanning the given number of columns.
	 * @param panel The object of the panel to which the label is added
	 * @param colspan number of columns to span.
	 */
	private void addEmptySpan(Object panel, int colspan)
	{
	    // Unnamed filler label; weightx 1 lets the fillers share spare width.
	    Object label = Thinlet.create("label");
	    this.setInteger(label ,"weightx",  1);
	    this.setInteger(label ,"colspan",  colspan);
	    this.add(panel, label);
	}
	
	/**
	 * Fill the left years with empty labels.
	 * @param panel the object of the panel to which the row is added
	 * @param counter actual filled count.
	 */
    private void fillWithEmptyLabels(Object panel, int counter)
    {
        // fill left years with empty labels
        while (counter < 4)
        {
            // Pads from the given count up to four cells; a count of four or more adds nothing.
            counter++;
            this.addEmptySpan(panel, 1);
        }
    }
	
	/**
	 * Adds a row with year labels to the grid.
	 * @param panel The object of the panel to which the row is added
	 * @param years total years.
	 */
	private void addYearRow(Object panel, int years)
	{
	    // Labels are named after the bean paths "antrag.zuwendungsJahr<n>", with "jahr" as text,
	    // one per funding year, then padded to four cells.
	    int counter = 0;

	    // build years
	    while (counter < years)
	    {
	        counter++;
	        this.addLabel(panel, "antrag.zuwendungsJahr" + String.valueOf(counter), "jahr", 1, 1, "center", null);
	    }
	    this.fillWithEmptyLabels(panel, counter);
	}
	
	/**
	 * Fill up Panel "panelPage5" with Content
	 */
	public void fillPanelAntragsformular_Page5()
	{
	    // Adds an eight-cell grid to "panelPage5": a full-width spacer, a header row, the
	    // read-only annex 3 hour totals, then one row per funding year bound to
	    // "massnahmeStunden<n>", whose total is read-only and whose six category cells are
	    // editable.
	    Antrag antrag = this.manager.getDocument().getAntrag();
        Object panel = this.find("panelPage5");
        
        // spacer
        this.addEmptySpan(panel, 8);
        
        // column names
        this.addEmptySpan(panel, 1);
        this.addLabel(panel, "", "Gesamtsumme", 1, 1, "left", null);
        this.addLabel(panel, "", "Theorie", 1, 1, "left", null);
        this.addLabel(panel, "", "Praxis", 1, 1, "left", null);
        this.addLabel(panel, "", "Arbeitserf. / Prakt.", 1, 1, "left", null);
        this.addLabel(panel, "", "Coaching", 1, 1, "left", null);
        this.addLabel(panel, "", "Exkursion", 1, 1, "left", null);
        this.addLabel(panel, "", "Sonst.(siehe Anl.3)", 1, 1, "left", null);
        
        // summenrow
        this.addLabel(panel, "", "Stunden (Anl. 3-2)", 1, 1, "center", null);
        this.addTextfield(panel, "antrag.teilnehmerangaben.anlage3Gesamt", 1, 1, false, "left", null);
        this.addTextfield(panel, "antrag.teilnehmerangaben.anlage3GesamtTheorie", 1, 1, false, "right", null);
        this.addTextfield(panel, "antrag.teilnehmerangaben.anlage3GesamtPraxis", 1, 1, false, "right", null);
        this.addTextfield(panel, "antrag.teilnehmerangaben.anlage3GesamtPraktikum", 1, 1, false, "right", null);
        this.addTextfield(panel, "antrag.teilnehmerangaben.anlage3GesamtCoaching", 1, 1, false, "right", null);
        this.addTextfield(panel, "antrag.teilnehmerangaben.anlage3GesamtExkursion", 1, 1, false, "right", null);
        this.addTextfield(panel, "antrag.teilnehmerangaben.anlage3GesamtSonstiges", 1, 1, false, "right", null);

	    ListModel getZuwendungsJahre = antrag.uiGetZuwendungsJahre();
	    Iterator iterator = getZuwendungsJahre.getListEntry().iterator();
        int counter = 0;

        // add content
        while (iterator.hasNext())
        {
            // Only the number of funding years matters; the entry values are not used.
            iterator.next();
            
            counter++;
            this.addLabel(panel, "antrag.zuwendungsJahr" + String.valueOf(counter), "jahr", 1, 1, "left", null);
            this.addTextfield(panel, "antrag.teilnehmerangaben.massnahmeStunden" + String.valueOf(counter) + ".gesamt", 1, 1, false, "left", null);
            this.addTextfield(panel, "antrag.teilnehmerangaben.massnahmeStunden" + String.valueOf(counter) + ".theorie" , 1, 1, true, "left", null);
            this.addTextfield(panel, "antrag.teilnehmerangaben.massnahmeStunden" + String.valueOf(counter) + ".praxis", 1, 1, true, "left", null);
            this.addTextfield(panel, "antrag.teilnehmerangaben.massnahmeStunden" + String.valueOf(counter) + ".praktikum", 1, 1, true, "left", null);
            this.addTextfield(panel, "antrag.teilnehmerangaben.massnahmeStunden" + String.valueOf(counter) + ".coaching", 1, 1, true, "left", null);
            this.addTextfield(panel, "antrag.teilnehmerangaben.massnahmeStunden" + String.valueOf(counter) + ".exkursion", 1, 1, true, "left", null);
            this.addTextfield(panel, "antrag.teilnehmerangaben.massnahmeStunden" + String.valueOf(counter) + ".sonstiges", 1, 1, true, "left", null);
        }
	}
	
    /**
     * Adds a Label to the given object with given parameters.
     * @param pTtarget the target to which the label is added
     * @param name the given name of the label
     * @param text the text for the label
     * @param weightx weight shall be used for horizontal layout
     * @param colspan number of collums available.
     * @param alignment associated with the label.
     * @param font font of the label
     */
    public void addLabel(Object pTtarget, String name, String text, int weightx, int colspan, String alignment, Font font)
    {
        Object label = Thinlet.create("label");
        this.setString(label ,"name",  name);
        this.setString(label ,"text",  text);
        this.setInteger(label ,"weightx",  weightx);
        this.setInteger(label ,"colspan",  colspan);
        this.setChoice(label ,"alignment",  alignment);
        if (null != font)
        {
            this.setFont(label, font);
        }
        this.add(pTtarget, label);
    }

    /**
     * Adds a Textfield to the given object with given parameters.
     * @param pTtarget the target to which the textfield is added
     * @param name the given name of the textfield
     * @param weightx weight shall be used for horizontal layout
     * @param colspan number of collums available.
     * @param editable the flag if it is editable
     * @param alignment associated with the textfield.
     * @param font font of the textfield
     */
    private void addTextfield(Object pTtarget, String name, int weightx, int colspan, boolean editable, String alignment, Font font)
    {
        Object textfield = Thinlet.create("textfield");
        this.setString(textfield, "name",  name);
        this.setInteger(textfield, "weightx",  weightx);
        this.setInteger(textfield, "colspan",  colspan);
        this.setBoolean(textfield, "editable",  editable);
        this.setChoice(textfield ,"alignment",  alignment);
        if (null != font)
        {
            this.setFont(textfield, font);
        }
        this.add(pTtarget, textfield);
    }
    
    /**
     * set the Textlabels
     * @param selectedEntry name of the Combobox with the dropdown menu
     * @param labelAnzahl the textlabel, which will get the text
     * @param labelKosten the textlabel, which will get the text
     */
    public void setTextLabel(String selectedEntry, String labelAnzahl, String labelKosten)
    {
        // Index 0 switches the captions to overnight stays, index 1 to days; any other index,
        // including -1 for no selection, blanks both labels.
        String textAnzahl = "";
        String textKosten = "";
        int selectedIndex = this.getSelectedIndex(this.find(selectedEntry));
        
        if (selectedIndex == 0) {textAnzahl = "Anzahl \u00dcbernachtungen"; textKosten = "Ausgaben pro \u00dcbernachtung";}
        else if (selectedIndex == 1) {textAnzahl = "Anzahl der Tage"; textKosten = "Ausgaben pro Tag";}      
        this.setString(this.find(labelAnzahl), "text", textAnzahl);
        this.setString(this.find(labelKosten), "text", textKosten);
    }
    
    
	/**
	 * Handle menu activation.
	 */
	private void activateMenu()
	{
		// Menu state for an open document: opening and downloading are off, the document actions
		// on. Settlement menus are turned off when the financing plan is missing or empty, and the
		// flat-rate rules are applied last.
		this.disableButton("openFile");
		this.disableButton("downloadFile");
		this.activateButton("saveAntrag");
		this.activateButton("validate");
		this.activateButton("deleteFile");
		this.activateButton("closeFile");
		this.activateButton("Antrag");
		this.activateButton("Abrechnung");
		this.activateButton("Listen");
		
		// Without financing-plan positions the list, report and settlement-commit menus stay
		// disabled.
		if (this.getAntrag().getFplan() == null || this.getAntrag().getFplan().isEmpty())		
		{
			this.disableButton("chron");
			this.disableButton("zvn");
			this.disableButton("evn");
			this.disableButton("menuitemVerbindlichAbrechnung");
		}
		
		this.activateButton("verbindlichstellung");
        
        Manager.getInstance().getConfig();
        this.activateButton("sachbearbeitungsExportBeleglisten");
        this.activateButton("sachbearbeitungsExportEinnahmeliste");
        this.activateButton("sachbearbeitungsExportKHAntrag");

        // Applied last, so the flat-rate rules override the menus enabled above.
        this.handlePauschalen();
	}
	
	/**
	 * Handle menu activation if client mode.
	 */
	private void activateMenuClient()
	{
		// Adds the upload item of client mode; import is offered only while no status item has
		// been committed.
		this.activateMenu();
		this.activateButton("uploadFile");
		
		if (this.getAntrag().getEvn().getStatusListe().getNumberOfVerbindlichItems() == 0)
		{
		    this.activateButton("importFile");
		}

		this.handlePauschalen();
	}
	
	/**
	 * modifies buttons regarding Pauschales if necessary (SWEEPING FLAGS)
	 */
	private void handlePauschalen()	
	{
        // The residual flat rate takes precedence: it disables the menus for positions 2, 3 and 4
        // whatever the administrative flat rate. Otherwise those menus are enabled, and the
        // administrative flat rate alone disables the position 3 menu again.
        if (this.getAntrag().getFinanzierungsplan().isSweepingRestkosten())
        {
            this.deactivate4RestkostenPauschale();
        }
        else
        {
            this.activate4RestkostenPauschale();
            
            if (this.getAntrag().getFinanzierungsplan().isSweepingAdministrativeCosts())
            {
                this.deactivate4VerwaltungskostenPauschale();
            }
            else
            {
                this.activate4VerwaltungskostenPauschale();
            }
        }
	}
	
    /**
     * Activate Button for Verwaltungskosten Menu 3
     */
	private void activate4VerwaltungskostenPauschale()
	{
        String tooltip = "";
        // The empty tooltip clears the explanation an earlier deactivation set.
        this.activateButton("menuitemAllgVerw", tooltip);		
	}
	
    /**
     * Activate Buttons for Restkosten Menu 2
     */
    private void activate4RestkostenPauschale()
	{
        String tooltip = "";
        
        this.activateButton("menuitemAusgLehrgang", tooltip);
        this.activateButton("menuitemAllgVerw", tooltip);
        this.activateButton("menuitemTeilnehmer", tooltip);
	}
	
    /**
     * Deactivate Button for Verwaltungskosten Menu 3
     */
    private void deactivate4VerwaltungskostenPauschale()
    {
        // This tooltip explains to the user why the position 3 calculation aids are unavailable.
        String tooltip = "Lt. Ihrer Angabe auf Seite 6 des Antragsformulars findet die Verwaltungskostenpauschale Anwendung. Die Kalkulationshilfen f\u00fcr Pos. 3 werden daher nicht ben\u00f6tigt.";
        this.deactivateButton("menuitemAllgVerw", tooltip);     
    }

    /**
     * Deactivate Buttons for Restkosten Menu 2
     */
	private void deactivate4RestkostenPauschale()
	{
        String tooltip = "Lt. Ihrer Angabe auf Seite 6 des Antragsformulars findet die Restkostenpauschale Anwendung. Die Kalkulationshilfen f\u00fcr die Pos. 2, 3 und 4 werden daher nicht ben\u00f6tigt.";
        
        this.deactivateButton("menuitemAusgLehrgang", tooltip);
        this.deactivateButton("menuitemAllgVerw", tooltip);
        this.deactivateButton("menuitemTeilnehmer", tooltip);	    
	}

	/**
	 * Deactivate the full menu.
	 */
	@Override
	protected void deactivateMenu()
	{
		// Inverse of activateMenu for the state without a document; it also enables the login
		// status item and turns off the consultant upload and the three exports.
		this.activateButton("openFile");
		this.disableButton("importFile");
		this.activateButton("downloadFile");
		this.disableButton("saveAntrag");
		this.disableButton("validate");
		this.disableButton("deleteFile");
		this.disableButton("closeFile");
		this.disableButton("Antrag");
		this.disableButton("Abrechnung");
		this.disableButton("Listen");
		this.disableButton("uploadFile");
		this.disableButton("verbindlichstellung");
		this.activateButton("loginStatus");

		this.disableButton("sachbearbeitungsExportBeleglisten");
		this.disableButton("sachbearbeitungsExportEinnahmeliste");
		this.disableButton("sachbearbeitungsExportKHAntrag");
		this.disableButton("bearbeitungsUpload");
	}	
	
    /**
     * Consultant flow: log in if needed, ask for the applicant's user id, list that user's
     * applications and download the chosen one, remembering the user for a later consultant
     * upload.
     */
    public void consulterDownload()
    {
        this.logger.info("Consulter download.");
        // Remembered so that a login made only for this flow is undone when the user-id dialog is
        // cancelled; an earlier login is kept.
        boolean wasLoggedIn = this.isLoggedIn();
        
        try
        {
            if (!this.queryLogin())
            {
                return;
            }
            
            this.updateServerStatusText();            
            QueryUserIdDialog userDlg = new QueryUserIdDialog();
            
            if (userDlg.exec() != 1)
            {
                if (!wasLoggedIn)
                {
                    this.getManager().resetLogin();
                }
                return;
            }
            
            // The list is fetched with the stored credentials for the user id just entered.
            ListModel ids = PranoClient.getInstance().listAntragIds(this.manager.getUser(), this.manager.getPasswd(), userDlg.getValue());
            SelectApplicationIdDialog appDlg = new SelectApplicationIdDialog(ids);
            
            if (appDlg.exec() != 1)
            {
                // Cancelling the selection keeps the login, unlike cancelling the user-id dialog.
                return;
            }
            
            PranoClient.getInstance().downloadAntrag(this.manager.getUser(), this.manager.getPasswd(), appDlg.getSelectedItemText(), userDlg.getValue());
            // consulterUpload later uploads on behalf of this user.
            this.manager.setBenutzerInBeratung(userDlg.getValue());
            
            this.activateMenu();
            // The consultant upload is offered only after a consultant download.
            this.activateButton("bearbeitungsUpload");
            this.updateApplicationStatusText();
            
            this.showShortMessage("Der Antrag wurde erfolgreich vom Portal heruntergeladen.\n", "Web-Transfer");
        }
        catch (Exception ex)
        {
            this.showException(ex);
        }
    }

    /**
     * Downloads by an application id typed by the consultant, without a user id; unlike
     * consulterDownload, a cancelled dialog keeps any login made here.
     */
    public void consulterDownloadWithApplicationID()
    {
        this.logger.info("Consulter download mit ID.");
        
        try
        {
            if (!this.queryLogin())
            {
                return;
            }
            
            this.updateServerStatusText();
            QueryApplicationIdDialog appDlg = new QueryApplicationIdDialog();
            
            if (appDlg.exec() != 1)
            {
                return;
            }
            
            PranoClient.getInstance().downloadAntrag(this.manager.getUser(), this.manager.getPasswd(), appDlg.getValue(), null);
            
            this.activateMenu();
            this.activateButton("bearbeitungsUpload");
            this.updateApplicationStatusText();
            
            this.showShortMessage("Der Antrag wurde erfolgreich vom Portal heruntergeladen.\n", "Web-Transfer");
        }
        catch (Exception ex)
        {
            this.showException(ex);
        }
    }

    /**
     * Uploads the open application for the user stored by the last consultant download.
     */
    public void consulterUpload()
    {
    	try
    	{
    		if (!this.queryLogin())
    		{
    			return;
    		}

			PranoClient.getInstance().uploadApplicationConsulter(this.manager.getBenutzerInBeratung());
			this.showMessage("Der Bearbeitungs-Antrag wurde erfolgreich auf dem Portal gespeichert.", "Web-Transfer");
			this.logger.info("Consulter upload");
		}
		catch (Exception ex)
		{
			this.showException(ex);
		}
	}

    /**
     * Lists the user's applications that can be released and sets the processing status of the
     * chosen one on the portal; nothing is downloaded.
     */
    public void consulterAuthorize()
    {
        try
        {
            if (!this.queryLogin())
            {
                return;
            }

            QueryUserIdDialog userDlg = new QueryUserIdDialog();
            
            if (userDlg.exec() != 1)
            {
                return;
            }
            
            ListModel ids = PranoClient.getInstance().listAntragIdsForFreischaltung(this.manager.getUser(), this.manager.getPasswd(), userDlg.getValue());
            SelectApplicationIdDialog appDlg = new SelectApplicationIdDialog(ids);
            
            if (appDlg.exec() != 1)
            {
                return;
            }
            
            PranoClient.getInstance().setBearbeitungsStatus(this.manager.getUser(), this.manager.getPasswd(),
                    userDlg.getValue(), appDlg.getSelectedItemText());
            
            this.showMessage("Der Antrag wurde erfolgreich zur Bearbeitung freigegeben.", "Web-Transfer");
            this.logger.info("Consulter authorize.");    
        }
        catch (Exception ex)
        {
        	this.showException(ex);
        }
    }

	/**
	 * Same flow as consulterDownload without the login rollback on cancel and without enabling the
	 * consultant upload.
	 */
	public void clerkDownload()
	{
		try
		{
			if (!this.queryLogin())
			{
				return;
			}

			this.updateServerStatusText();
			QueryUserIdDialog userDlg = new QueryUserIdDialog();

			if (userDlg.exec() != 1)
			{
				return;
			}

			ListModel ids = PranoClient.getInstance().listAntragIds(this.manager.getUser(), this.manager.getPasswd(), userDlg.getValue());
			SelectApplicationIdDialog appDlg = new SelectApplicationIdDialog(ids);

			if (appDlg.exec() != 1)
			{
				return;
			}

            PranoClient.getInstance().downloadAntrag(this.manager.getUser(), this.manager.getPasswd(), appDlg.getSelectedItemText(), userDlg.getValue());
            this.manager.setBenutzerInBeratung(userDlg.getValue());

            this.activateMenu();
			this.updateApplicationStatusText();
			this.showShortMessage("Der Antrag wurde erfolgreich vom Portal heruntergeladen.\n", "Web-Transfer");
			this.logger.info("Sachbearbeiter download.");
		}
		catch (Exception ex)
		{
			this.showException(ex);
		}
	}

	/**
	 * Same steps as consulterDownload, including the login rollback and the consultant upload
	 * button; only the log texts differ.
	 */
	public void staffDownload()
	{
		this.logger.info("Staff download.");
		boolean wasLoggedIn = this.isLoggedIn();

		try
		{
			if (!this.queryLogin())
			{
				return;
			}

			this.updateServerStatusText();
			QueryUserIdDialog userDlg = new QueryUserIdDialog();

			if (userDlg.exec() != 1)
			{
				if (!wasLoggedIn)
				{
					this.getManager().resetLogin();
				}
				return;
			}

			ListModel ids = PranoClient.getInstance().listAntragIds(this.manager.getUser(), this.manager.getPasswd(), userDlg.getValue());
			SelectApplicationIdDialog appDlg = new SelectApplicationIdDialog(ids);

			if (appDlg.exec() != 1)
			{
				return;
			}

            PranoClient.getInstance().downloadAntrag(this.manager.getUser(), this.manager.getPasswd(), appDlg.getSelectedItemText(), userDlg.getValue());
            this.manager.setBenutzerInBeratung(userDlg.getValue());

            this.activateMenu();
			this.activateButton("bearbeitungsUpload");
			this.updateApplicationStatusText();
			this.showShortMessage("Der Antrag wurde erfolgreich vom Portal heruntergeladen.\n", "Web-Transfer");
			this.logger.info("Staff download.");
		}
		catch (Exception ex)
		{
			this.showException(ex);
		}
	}

    /**
     * Download by typed id that, unlike the staff variant, leaves the consultant upload off.
     */
    public void clerkDownloadWithApplicationID()
	{
		try
		{
			if (!this.queryLogin())
			{
				return;
			}

			this.updateServerStatusText();
            QueryApplicationIdDialog appDlg = new QueryApplicationIdDialog();

			if (appDlg.exec() != 1)
			{
				return;
			}

			PranoClient.getInstance().downloadAntrag(this.manager.getUser(), this.manager.getPasswd(), appDlg.getValue(), null);

			this.activateMenu();
			this.updateApplicationStatusText();

			this.showShortMessage("Der Antrag wurde erfolgreich vom Portal heruntergeladen.\n", "Web-Transfer");
			this.logger.info("Sachbearbeiter download mit ID.");
		}
        catch (Exception ex)
        {
            this.showException(ex);
        }
    }

	/**
	 * Download by typed id for staff; a ClassCastException while loading is reported with a fixed
	 * message that the application cannot be loaded in this version.
	 */
	public void staffDownloadWithApplicationID()
	{
		this.logger.info("Staff download mit ID.");

		try
		{
			if (!this.queryLogin())
			{
				return;
			}

			this.updateServerStatusText();
            QueryApplicationIdDialog appDlg = new QueryApplicationIdDialog();

			if (appDlg.exec() != 1)
			{
				return;
			}

			PranoClient.getInstance().downloadAntrag(this.manager.getUser(), this.manager.getPasswd(), appDlg.getValue(), null);
			
			this.activateMenu();
			this.activateButton("bearbeitungsUpload");
			this.updateApplicationStatusText();
			
			this.showShortMessage("Der Antrag wurde erfolgreich vom Portal heruntergeladen.\n", "Web-Transfer");
			this.logger.info("Staff download mit ID.");
		}
		catch (ClassCastException e)
		{
			
			try 
			{
				this.showMessage("Der zu \u00f6ffnende Antrag kann nicht in Prano f\u00fcr den F\u00f6rderzeitraum 2014-2020 geladen werden.", "Antrag laden");
			} 
			catch (IOException e1) 
			{
				// A failure to show that message is only printed.
				e1.printStackTrace();
			}
		}
		catch (Exception ex)
		{
			this.showException(ex);
		}
	}



	/**
	 * Exports the receipt lists of the open document to the chosen spreadsheet path; nothing
	 * happens unless the path dialog returns 1, and any failure is shown.
	 */
	public void clerkExportBeleglisten() {

		try {

			QueryXlsPathDialog dlg = new QueryXlsPathDialog("Beleglisten-Datei auswählen",
					"Wählen Sie die Datei aus, in die die Belegliste exportiert werden soll. Bei be-\n"
							+ "stehenden Dateien werden die noch nicht exportierten Einträge angehängt.");

			if (dlg.exec() == 1) {
				Projektantragkalkulation kalk = Manager.getInstance().getDocument();
				String path = dlg.getPath();

				BeleglistenExporter exporter = new BeleglistenExporter();
				exporter.export(kalk, path);
				showMessage("Die Beleglisten wurden erfolgreich nach '" + path + "' exportiert.", "Export erfolgreich");
				logger.info("Sachbearbeiter export Beleglisten.");
			}

		} catch (Exception e) {
			showException(e);
		}

	}

	/**
	 * Same pattern for the income list export.
	 */
	public void clerkExportEinnahmeliste() {

		try {

			QueryXlsPathDialog dlg = new QueryXlsPathDialog("Einnahmelisten-Datei auswählen",
					"Wählen Sie die Datei aus, in die die Einnahmeliste exportiert werden soll. Bei be-\n"
							+ "stehenden Dateien werden vor dem Export alle bisherigen Inhalte gelöscht.");

			if (dlg.exec() == 1) {
				Projektantragkalkulation kalk = Manager.getInstance().getDocument();
				String path = dlg.getPath();

				EinnahmenExporter exporter = new EinnahmenExporter();
				exporter.export(kalk, path);
				showMessage("Die Einnahmeliste wurde erfolgreich nach '" + path + "' exportiert.", "Export erfolgreich");
				logger.info("Sachbearbeiter export Einnahmeliste.");
			}
		} catch (Exception e) {
			showException(e);
		}
	}

	/**
	 * Same pattern for the calculation-aid export.
	 */
	public void clerkExportKHAntrag() {

		try {

			QueryXlsPathDialog dlg = new QueryXlsPathDialog("Kalkulationshilfen-Datei auswählen",
					"Wählen Sie die Datei aus, in die die Kalkulationshilfen exportiert werden sollen. Bei be-\n"
							+ "stehenden Dateien werden vor dem Export alle bisherigen Inhalte gelöscht.");

			if (dlg.exec() == 1) {
				Projektantragkalkulation kalk = Manager.getInstance().getDocument();
				String path = dlg.getPath();

				KHExporter exporter = new KHExporter();
				exporter.export(kalk, path);
				showMessage("Die Kalkulationshilfen wurden erfolgreich nach '" + path + "' exportiert.",
						"Export erfolgreich");
				logger.info("Sachbearbeiter export Kalkulationshilfen.");
			}
		} catch (Exception e) {
			showException(e);
		}
	}

	/**
	 * Liest für einen festgelegten Zeitraum alle Anträge aus dem
	 * PranoServer aus, bzw. eine festgelegte Anzahl Anträge, den Antrag selbst
	 * und die Zustandsdaten.
	 */
	public void itSupportCheckReadStore() {
		// Support diagnostic: downloads either each id typed into the dialog, one per line, or,
		// with the id field empty, every id the portal lists for the date range. For each
		// application it collects details and validation output into one report, shown at the end.
		logger.info("itSupport checkReadStore.");
		
		// A login made only for this check is undone when the date dialog is cancelled.
		boolean wasLoggedIn = isLoggedIn();

		try {
			if (!queryLogin())
				return;

			QueryVonBisDialog dateDlg = new QueryVonBisDialog();

			int resultDlg = dateDlg.exec();
			if (resultDlg != 1) {
				if (!wasLoggedIn) {
					getManager().resetLogin();
				}
				return;
			}
			

			StringBuffer results = new StringBuffer();
			results.append("Analyse Read XML-Store\n");
			results.append(Calendar.getInstance().getTime() + "\n");
			results.append("Zeitraum: " + dateDlg.getFrom() + " - " + dateDlg.getTo() + "\n");

			// falls eine bestimmte Anzahl Anträge ausgelesen werden
			if (dateDlg.getAntragsIds().trim().length() > 0) {
				// Ids are split on newlines and trimmed one by one; blank lines in the middle
				// still count, so "A\n\nB" yields three entries.
				String[] ids = dateDlg.getAntragsIds().trim().split("\n");

				results.append("Anzahl: " + ids.length + "\n-----------------\n\n");

				for (int i = 0; i < ids.length; i++) {

					String antragsId = ids[i].trim();

					results.append((i + 1) + ": " + antragsId);
					itSupportCheckAntrag(antragsId, results);
				}

			} else { // offenbar alle im Zeitraum
				// Without typed ids the portal is asked for every id in the date range.
				ListModel ids = PranoClient.getInstance().listAntragIds(manager.getUser(),
						manager.getPasswd(), dateDlg.getFrom(), dateDlg.getTo());

				results.append("Anzahl: " + ids.size() + "\n-----------------\n\n");

				for (int i = 0; i < ids.size(); i++) {
					ListEntry entry = ids.getEntry(i);
					String antragsId = (String) entry.getValue();

					results.append((i + 1) + ": " + antragsId);
					itSupportCheckAntrag(antragsId, results);
				}
			}

			// The report is shown in one message dialog at the end.
			MessageDialog msgDlg = new MessageDialog("Ergebnis des Auslesens des XML-Stores", results.toString());
			if (msgDlg.exec() != 1)
				return;
			msgDlg.closePopUp();

			logger.info("ende itSupport checkReadStore.");

		} catch (Exception ex) {
			showException(ex);
		}
	}

	/**
	 * Haengt an die StringBuffer mit den Ergebnissen zunaechst einige
	 * Details zum Antrag an, soweit moeglich und dann Fehlerdetails, soweit
	 * Fehler auftreten.
	 * 
	 * @param antragsId
	 * @param results
	 * @throws IOException
	 */
	private void itSupportCheckAntrag(String antragsId, StringBuffer results) throws IOException {

		// Appends the last save date and the total runtime start and end, each "--" when absent,
		// then the validator's errors and warnings. On any failure it appends the message and, if
		// a tmp folder exists, the approval-period block from tmp/originalDownload.xml.
		try {
			// The downloaded application is read back through getAntrag for the steps below.
			PranoClient.getInstance().downloadAntrag(manager.getUser(),
					manager.getPasswd(), antragsId, null);

			results.append(", zuletzt bearbeitet: ");
			if (getAntrag().getServerSaveDate() != null) {
				results.append(ESFUtil.date2String(getAntrag().getServerSaveDate()));
			} else {
				results.append("--");
			}

			results.append(", Gesamtlaufzeit von: ");
			if (getAntrag().getProjekt().getGesamtlaufzeitBeginn() != null) {
				results.append(ESFUtil.date2String(getAntrag().getProjekt().getGesamtlaufzeitBeginn()));
			} else {
				results.append("--");
			}
			results.append(", Gesamtlaufzeit bis: ");
			if (getAntrag().getProjekt().getGesamtlaufzeitEnde() != null) {
				results.append(ESFUtil.date2String(getAntrag().getProjekt().getGesamtlaufzeitEnde()));
			} else {
				results.append("--");
			}

			// ausserdem geben wir gleich die Validation-Ergebnisse mit aus
			VersionValidatorLfdNr val = new VersionValidatorLfdNr();
			val.validate(getManager().getDocument());
			// Logged at error level for every application, so the output also appears in the log.
			logger.error("Validation " + antragsId + " " + val.getErrors() + "\n" + val.getWarnings());
			results.append(val.getErrors() + "\n" + val.getWarnings());
			results.append("\n");

		} catch (Exception ex) {
			results.append(" EXCEPTION\n");
			results.append(ex.getMessage() + "\n\n");
			logger.error(ex.getMessage());
			logger.error(ex.getStackTrace().toString());
			
			// Only a working directory with a tmp folder gets the approval-period extract.
			File tmpDir = new File("tmp");
			StringBuffer buf = new StringBuffer();
			if(tmpDir.exists()) {
				File backup = new File("tmp/originalDownload.xml");
				//wir nehmen den ganzen bewilligungs-Zeitraum auf.
				boolean keepIt = false;
				String s;
				BufferedReader br = null;
				try {
					// createNewFile creates an empty file when none exists, so the read below
					// finds no lines and the report states that no approval period is given.
					backup.createNewFile();
					br = new BufferedReader(new FileReader(backup));
					// Collects lines from the first one containing "<bewilligungs-zeitraum" up to
					// its closing tag, stopping early at a "<project-laufzeit" line.
					while ((s = br.readLine()) != null) {
						if (s.contains("<bewilligungs-zeitraum")) {
							keepIt = true;
						}
						if (keepIt) {
							buf.append(s);
						}
						if (s.contains("</bewilligungs-zeitraum") || s.contains("<project-laufzeit")) {
							break;
						}
					}
					String zeitraum = buf.toString();
					// Either a start or an end tag counts as a period being present.
					if(!(zeitraum.contains("<von>") || zeitraum.contains("<bis>"))) {
						results.append("kein Bewilligungszeitraum angegeben\n");
						// The finally block still closes the reader on this early return.
						return;
					}
					results.append(zeitraum + "\n");
				} catch (IOException e1) {
					logger.error("Fehler beim Lesen der tmp-Datei", e1);
				} finally {
					if(br != null) {
						br.close();
					}
				}
				
				
			}
		}
	}

	/**
	 * Applicant flow: lists the logged-in user's own applications, with a null user filter, and
	 * downloads the chosen one in client mode.
	 */
	public void clientDownload() {
		try {
			if (!queryLogin())
				return;
			updateServerStatusText();

			ListModel ids = PranoClient.getInstance().listAntragIds(manager.getUser(), manager.getPasswd(), null);

			SelectApplicationIdDialog dlg = new SelectApplicationIdDialog(ids);
			if (dlg.exec() != 1)
				return;

			PranoClient.getInstance().downloadAntrag(manager.getUser(), manager.getPasswd(),
					dlg.getSelectedItemText(), null);
			activateMenuClient();
			updateApplicationStatusText();
			showShortMessage("Der Antrag wurde erfolgreich vom Portal heruntergeladen.\n", "Web-Transfer");
			logger.info("Download Antrag.");
		} catch (Exception ex) {
			showException(ex);
		}

	}

	/**
	 * Der lokale Antrag wird auf den Server geladen.
	 */
	public void clientUploadApplication() {

		// Uploads the open application for the logged-in user; failures are logged as warnings and
		// shown.
		try {

			if (!queryLogin())
				return;
			updateServerStatusText();
			
			closePopUp(); // Dialog mit ID
			PranoClient.getInstance().uploadApplication();

			updateApplicationStatusText();
			showShortMessage("Der Antrag wurde erfolgreich auf dem Portal gespeichert.", "Web-Transfer");
			logger.info("Upload Antrag.");
		} catch (Exception ex) {
			logger.warn("Upload Antrag Failed -> showException()", ex);
			showException(ex);
		}
	}

	/**
	 * VERBINDLICH STELLEN
	 * 
	 * @param mode
	 * @param statusItemIndex
	 */
	public void commitApplication(PranoMode mode, int statusItemIndex) {
		// Only in application mode does the full validator run first; a failed check lists the
		// messages and stops before anything is uploaded. verbindlichMachen validates the other
		// modes before calling this. After the upload and commit the status text is refreshed and
		// the dialog closed.
		try {
			if (!queryLogin())
				return;
			updateServerStatusText();

			boolean plausiFailed = false;
			ArrayList<String> errorMessages = new ArrayList<String>();

			if (mode == PranoMode.MODE_ANTRAG) {

				// validation results only for application
				AntragValidator validator = AntragValidator.getInstance();

				plausiFailed = validator.validateAntrag(getManager().getDocument().getAntrag(),
						errorMessages);

				if (plausiFailed) {
					showErrorMessages(errorMessages);
					return;
				}
			}

			// Uploads and commits in one client call, identifying the status item by its index.
			PranoClient.getInstance().uploadAndCommit(mode, statusItemIndex);

			updateApplicationStatusText();
			// closeDialog goes through model update, validation and the 500 ms guard like a close
			// by the user.
			closeDialog();

			showMessage("Sie haben Ihren Antrag bzw. Nachweis für verbindlich erklärt.\n\nSie müssen nun noch auf der ESF-Webseite den verbindlichen Ausdruck erstellen und diesen unterschrieben an die SAB schicken.\n\nDie Antragsdatei wurde sofort aktualisiert wieder ins Prano übertragen, so dass Sie sie auch lokal weiter bearbeiten und speichern können. Erneut für verbindlich erklären können Sie den Antrag oder Nachweis, sobald die PDF-Files für diese Verbindlichstellung generiert wurden. Diese finden Sie im ESF-Portal.",
					"Erfolg");

			logger.info("Verbindlich: '" + mode + "', item: '" + statusItemIndex);

		} catch (Exception ex) {
			showException(ex);
		}
	}

	/**
	 * This is just a wrapper for the actual commit operation
	 * 
	 * @param mode
	 * @param statusItemIndex
	 */
	public void commitApplication(String mode, int statusItemIndex) {
		this.commitApplication(PranoMode.get(mode), statusItemIndex);
	}

	/**
	 * Logged in means that both a non-empty user name and a non-empty password are stored in the
	 * manager; nothing is checked against the portal.
	 */
	boolean isLoggedIn() {
		if (manager.getUser() != null && !manager.getUser().isEmpty()) {
			if (manager.getPasswd() != null && !manager.getPasswd().isEmpty()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns true at once when credentials exist; otherwise it asks for them, stores them and
	 * returns true, or returns false when the dialog is cancelled. The credentials are not
	 * verified here.
	 */
	private boolean queryLogin() throws IOException {
		if (!isLoggedIn()) {
			QueryLoginDialog dlg = new QueryLoginDialog();
			if (dlg.exec() != 1) {
				return false;

			}
			getManager().setLogin(dlg.getUsername(), dlg.getPassword());
		}
		return true;
	}

	/**
	 * The title and the logout button follow the stored user name; null or an empty name counts as
	 * offline.
	 */
	public void addUserToFrameTitle() {
		String user = getManager().getUser();
		if (null != user && !"".equals(user)) {
			if (frame != null)
				frame.setTitle(FRAMETITLE_INITIAL + " - Sie sind angemeldet als " + user);
			activateButton("logout");
		} else {
			if (frame != null)
				frame.setTitle(FRAMETITLE_INITIAL + " - Sie arbeiten offline");
			disableButton("logout");
		}
		// Redraws so the changed menu state becomes visible.
		updateView();
	}

	/**
	 * Requests a consultation: the portal returns two lists for the dialog, and the chosen
	 * application gets its consultation status, together with the consultant's e-mail and message,
	 * through a single client call.
	 */
	public void loginConsultation() {

		try {
			if (!queryLogin())
				return;

			ListModel[] listen = PranoClient.getInstance().listAntragIdsForBeratungAnfordern(
					manager.getUser(), manager.getPasswd(), null);

			RequestConsultationDialog dlg = new RequestConsultationDialog(listen[0], listen[1]);
			if (dlg.exec() != 1)
				return;

			String pranoNr = dlg.getApplicationID();
			PranoClient.getInstance().setBeratungsStatusAndUploadIfCurrentlyOpen(manager.getUser(),
					manager.getPasswd(), pranoNr, dlg.getConsulterEMail(), dlg.getConsulterMessage());

			showMessage("Der Antrag " + pranoNr
					+ " wurde zur Beratung gegeben. Sie können ihn erst nach Freigabe durch einen Berater"
					+ " der SAB wieder herunterladen und weiter bearbeiten.", "Beratung angefordert");
			logger.info("Beratung angefordert für " + pranoNr);

		} catch (Exception e) {
			showException(e);
		}
	}

	/**
	 * The chosen file goes to openFile(File); a null file ends that method without action.
	 */
	public void openFile() {
		try {
			File file = FileDialog.openESF("Öffnen");
			openFile(file);

		} catch (Exception ex) {
			showException(ex);
		}
	}

	/**
	 * Tries the default password first; only a DecryptionException leads to the password prompt,
	 * and a cancelled prompt ends quietly. Any other failure is wrapped with a readable message
	 * while keeping the original stack trace.
	 */
	private void openFile(File file) {
		try {
			this.setAntragFile(file);
			if (null == this.getAntragFile()) {
				return;
			}

			try {
				openFileWithDefaultPassword();
			} catch (DecryptionException e) {
				QueryPasswordDialog dlg = QueryPasswordDialog.forOpenFile();
				if (dlg.exec() != 1) {
					return;
				}

				openFileWithPassword(dlg.getPassword());
			}
			logger.info("Antrag öffnen: " + file.getAbsolutePath());

		} catch (DecryptionException ex) {
			showException(ex);
		}

		catch (Exception ex) {
			Exception exception = new Exception("Fehler beim Einlesen des Antrages.", ex);
			exception.setStackTrace(ex.getStackTrace());
			showException(exception);
		}
	}

	/**
	 * Reads the file with the given password, stores it as the manager's password, switches to
	 * client menus, clears stale map entries and checks the application against the portal. Every
	 * failure kind ends with its own message instead of propagating, and the client's migrate step
	 * runs in finally whether the read succeeded or not.
	 */
	public void openFileWithPassword(String password) throws IOException, MappingException, SAXException,
			MarshalException, ValidationException {

		super.closePopUp();
		try {

			// The password is stored only after a successful read.
			manager.readAntrag(getAntragFile(), password, true);
			manager.setPasswd(password);
			// Modus Client anzeige setzten
			activateMenuClient();
			// alte D2P-Einträge löschen
			getDocumentMap().clear();

			// Antrags Datum bzw. Serverzeit setzten
			updateApplicationStatusText();
			// Runs last, so an I/O or network failure here leaves the already opened document in
			// place and the catches below only warn.
			PranoClient.getInstance().checkApplication();
		} catch (FileNotFoundException exn) {
			showMessage("Die Datei konnte nicht geöffnet werden.", "Antrag laden");
			return;
		} catch (IOException exn) {

			exn.printStackTrace();
			showMessage(
					"Es konnte keine Verbindung zum ESF-Server aufgebaut werden.\n\n"
							+ "WARNUNG:\n"
							+ "Die Gültigkeitsprüfung dieser lokalen Antragskopie konnte nicht durchgeführt werden.\n\n"
							+ "Sie haben eine Sicherungskopie Ihrer Projektdatei aus einem lokalen Laufwerk geöffnet, "
							+ "die evtl. veraltet ist und somit ggf. nicht für die Weiterbearbeitung mit anschließendem "
							+ "Speichern und/oder Verbindlichstellen auf dem Portal der SAB verwendet werden kann.\n", "Antrag laden");
			return;
		} catch (NetworkException exn) {

			showMessage(
					"WARNUNG:\n"
							+ "Sie haben eine Sicherungskopie Ihrer Projektdatei aus einem lokalen Laufwerk geöffnet, "
							+ "die veraltet ist und somit nicht für die Weiterbearbeitung mit anschließendem "
							+ "Speichern und/oder Verbindlichstellen auf dem Portal der SAB verwendet werden kann.\n"
							+ "Alle Änderungen, die Sie jetzt in dieser Datei vornehmen, können Sie nicht an das Portal der SAB "
							+ "übermitteln. Nutzen Sie diese Datei ausschließlich für Test- oder Übungszwecke. \n\n"
							+ "Laden Sie für die Weiterbearbeitung Ihres Projektes immer die aktuelle Projektdatei "
							+ "aus dem Portal und speichern Sie diese nach Beendigung Ihrer Eingaben wieder auf "
							+ "dem Portal. So stehen Ihnen immer die aktuellen und mit dem Portal kompatiblen Daten "
							+ "Ihres Projektes zur Verfügung.", "Antrag laden");
			return;
		} catch (DecryptionException e) {
			showMessage(
					"Der Antrag konnte nicht geöffnet werden. Bitte geben Sie das beim lokalen Speichern verwendete Passwort ein.",
					"Antrag laden");
			return;
		} catch (ClassCastException e) {
			showMessage(
					"Der zu öffnende Antrag kann nicht in Prano"
							+ " für den Förderzeitraum 2014-2020 geladen werden.",
					"Antrag laden");
			return;
		} catch (Exception ex) {

			ex.printStackTrace();
			showMessage("WARNUNG:\n"
					+ "Die Gültigkeitsprüfung dieser lokalen Antragskopie konnte nicht durchgeführt werden.\n\n"
					+ "Sie haben eine Sicherungskopie Ihrer Projektdatei aus einem lokalen Laufwerk geöffnet, "
					+ "die evtl. veraltet ist und somit ggf. nicht für die Weiterbearbeitung mit anschließendem "
					+ "Speichern und/oder Verbindlichstellen auf dem Portal der SAB verwendet werden kann.\n", "Antrag laden");
			return;
		} finally {
			PranoClient.getInstance().migrate();
		}
	}

	/**
	 * Same steps as openFileWithPassword without a password, except that a DecryptionException is
	 * rethrown so that openFile can ask for one.
	 */
	public void openFileWithDefaultPassword() throws IOException, MappingException, SAXException, MarshalException,
			ValidationException, DecryptionException {

		super.closePopUp();
		try {

			manager.readAntrag(getAntragFile(), true);
			// Modus Client anzeige setzten
			activateMenuClient();
			// alte D2P-Einträge löschen
			getDocumentMap().clear();

			// Antrags Datum bzw. Serverzeit setzten
			updateApplicationStatusText();
			PranoClient.getInstance().checkApplication();
		} catch (FileNotFoundException exn) {
			showMessage("Die Datei konnte nicht geöffnet werden.", "Antrag laden");
			return;
		} catch (IOException exn) {

			exn.printStackTrace();
			showMessage(
					"Es konnte keine Verbindung zum ESF-Server aufgebaut werden.\n\n"
							+ "WARNUNG:\n"
							+ "Die Gültigkeitsprüfung dieser lokalen Antragskopie konnte nicht durchgeführt werden.\n\n"
							+ "Sie haben eine Sicherungskopie Ihrer Projektdatei aus einem lokalen Laufwerk geöffnet, "
							+ "die evtl. veraltet ist und somit ggf. nicht für die Weiterbearbeitung mit anschließendem "
							+ "Speichern und/oder Verbindlichstellen auf dem Portal der SAB verwendet werden kann.\n", "Antrag laden");
			return;
		} catch (NetworkException exn) {

			showMessage(
					"WARNUNG:\n"
							+ "Sie haben eine Sicherungskopie Ihrer Projektdatei aus einem lokalen Laufwerk geöffnet, "
							+ "die veraltet ist und somit nicht für die Weiterbearbeitung mit anschließendem "
							+ "Speichern und/oder Verbindlichstellen auf dem Portal der SAB verwendet werden kann.\n"
							+ "Alle Änderungen, die Sie jetzt in dieser Datei vornehmen, können Sie nicht an das Portal der SAB "
							+ "übermitteln. Nutzen Sie diese Datei ausschließlich für Test- oder Übungszwecke. \n\n"
							+ "Laden Sie für die Weiterbearbeitung Ihres Projektes immer die aktuelle Projektdatei "
							+ "aus dem Portal und speichern Sie diese nach Beendigung Ihrer Eingaben wieder auf "
							+ "dem Portal. So stehen Ihnen immer die aktuellen und mit dem Portal kompatiblen Daten "
							+ "Ihres Projektes zur Verfügung.", "Antrag laden");
			return;
		} catch (DecryptionException e) {
			throw e;
		} catch (ClassCastException e) {
			showMessage(
					"Der zu öffnende Antrag kann nicht in Prano"
							+ " für den Förderzeitraum 2014-2020 geladen werden.",
					"Antrag laden");
			return;
		} catch (Exception ex) {

			ex.printStackTrace();
			showMessage("WARNUNG:\n"
					+ "Die Gültigkeitsprüfung dieser lokalen Antragskopie konnte nicht durchgeführt werden.\n\n"
					+ "Sie haben eine Sicherungskopie Ihrer Projektdatei aus einem lokalen Laufwerk geöffnet, "
					+ "die evtl. veraltet ist und somit ggf. nicht für die Weiterbearbeitung mit anschließendem "
					+ "Speichern und/oder Verbindlichstellen auf dem Portal der SAB verwendet werden kann.\n", "Antrag laden");
			return;
		} finally {
			PranoClient.getInstance().migrate();
		}
	}
	
	/**
	 * Writes the open application to its file with the password. On failure the stored user and
	 * password are both cleared, which also makes isLoggedIn return false.
	 */
	public void saveFileWithPassword(String password) {
		try {

			manager.writeAntrag(this.getAntragFile().getAbsolutePath(), password);
			manager.setPasswd(password);

		} catch (Exception ex) {
			manager.setUser(null);
			manager.setPasswd(null);
			showException(ex);
		}
	}


	

    /**
     * Wird beim Schließen eines Dialogs zurückgesetzt.
     */

    public void deleteFile(){
        // Deletes the chosen file only if it exists and the confirmation returns 1.
        try{
            File file = FileDialog.openESF("Löschen");
            if (file != null && file.exists()){
                ConfirmDialog dlg = new ConfirmDialog(
                    "Antrag Löschen",  "Wollen Sie diesen Antrag wirklich löschen?", 12);
                if (dlg.exec() == 1){
                    file.delete();
                    logger.info("Antrag löschen.");
                }
            }
        }
        catch(Exception ex){
            showException(ex);
        }
    }

    /**
     * With unsaved changes the user is asked: result 1 saves locally and then closes, 2 cancels,
     * and any other result closes without saving.
     */
    public void closeFile(){
        try{
            if (manager.isDirty()){
                String messageContent = "Das Dokument wurde verändert, möchten Sie vorher lokal speichern? \n"
                + "Um den Antrag noch auf dem Portal speichern zu können, \n"
                + "wählen Sie hier bitte \"Abbrechen\" und speichern Sie danach den Antrag auf dem Portal.";
                ConfirmDialog dlg = new ConfirmDialog(
                                                  "Speichern", messageContent, 28);
                int result = dlg.exec();
                if (result == 1) {
                    saveAntrag();
                }
                else if (result == 2) {
                    return;
                }
            }
            closeAntrag();
        }
        catch(Exception ex){
            showException(ex);
        }

    }

    /**
     * Tears down in order: popups, menus, the document's application and the document itself, the
     * manager reference, the bean map, the ID list kept by IDFactory and finally the status text,
     * which then shows empty lines.
     */
    public void closeAntrag(){
        super.closePopUp();
        deactivateMenu();
        Projektantragkalkulation document = manager.getDocument();
        if (document != null){
            logger.info("closeAntrag: Antrag - " + document.getAntrag().getAntragsnummer());
            document.resetAntrag();
            document.destroy();
        }
        manager.setDocument(null);

        getDocumentMap().clear();
        IDFactory.resetIDList();
        updateApplicationStatusText();
        logger.info("Antrag geschlossen.");
    }

    /**
     * Copies the calculation aids into the application after confirmation; it requires an open
     * document with an application and marks it dirty.
     */
    public void transferKalkulation(){
        try{
            ConfirmDialog dlg = new ConfirmDialog(
                "Kalkulation übernehmen", "Wollen Sie die Kalkulationswerte übernehmen?", 12);
            if (dlg.exec() == 1 && manager.getDocument() != null && manager.getDocument().getAntrag() != null){
                uebertrageKalkulation(manager.getDocument());
                manager.setDirty();
            }
        }
        catch(Exception ex){
            showException(ex);
        }
    }

    /**
     * With the residual flat rate the document is reset first and only personnel costs, total and
     * eligible, are transferred; otherwise all four cost groups are copied in both variants, plus
     * the detailed administrative material-cost calculation.
     */
    public void uebertrageKalkulation(Projektantragkalkulation projektantragkalkulation){
        // Bei Restkostenpauschale werden nur die Personalausgaben übertragen
        if (getAntrag().getFinanzierungsplan().isSweepingRestkosten()){
            logger.info("Kalkulation 1.1 übertragen.");
            projektantragkalkulation.reset();
            projektantragkalkulation.uebertragePersonalausgaben4Restkostenpauschale();
            projektantragkalkulation.uebertragePersonalausgaben4RestkostenpauschaleZwFaehig();
        }
        else{
            logger.info("Kalkulation übertragen.");
            projektantragkalkulation.uebertragePersonalausgaben();
            projektantragkalkulation.uebertragePersonalausgabenZwFaehig();
            projektantragkalkulation.uebertrageZubehoer();
            projektantragkalkulation.uebertrageZubehoerZwFaehig();
            projektantragkalkulation.uebertrageTeilnehmerLeistungen();
            projektantragkalkulation.uebertrageTeilnehmerLeistungenZwFaehig();
            projektantragkalkulation.uebertrageVerwaltungskosten();
            projektantragkalkulation.uebertrageVerwaltungskostenZwFaehig();
            projektantragkalkulation.uebertrageVerwaltungskostenSachkostenEinzelkalkulation();
        }
    }

    /**
     * Zeitstempel der letzten schleifenden Beendigung eines
     * Dialogfensters.
     *
     * Siehe: {@link #closeDialog}
     *
     * Only a very dirty fix against double click.
     */
    private long veryDirtyBugFixAgainstDoubleClickOnClosing = System.currentTimeMillis();

    /**
     * Closes the top dialog once the current input validates. A call within 500 ms of the previous
     * completed close attempt returns at once, which swallows repeated clicks. The view is taken
     * into the model before validating, so invalid input keeps the dialog open.
     */
    @Override
    public void closeDialog() {

        try {
            PranoStatus.closeDialog();

            final long timeSinceLastClose = System.currentTimeMillis()
                - veryDirtyBugFixAgainstDoubleClickOnClosing;

            // Example: a second click 200 ms after a completed close returns without doing
            // anything.
            if (500 > timeSinceLastClose) // msec
            {
                // zu früh -> raus!!
                return;
            }

            updateModel();
            boolean validate = validate(false);
            
            // A valid state may first show the change-application reminder, then removes the
            // dialog.
            if (validate) {
            	showHinweisDialogAenderungsantrag();
                // Only a desktop item of class "dialog" is removed; another item at position 0
                // stays.
                Object item = getItem(getDesktop(), 0);
                String className = Thinlet.getClass(item);
                if (className.equals("dialog")) {
                    remove(item);
                }
                // Tabs whose text starts with "Sachbericht" keep their selection after closing.
                if (giveTabState().getCurrentTabText() == null || (! giveTabState().getCurrentTabText().startsWith("Sachbericht"))) {
                    super.resetSelectedTab();
                }
            }

            // Renewed after every attempt that got past the time check, whether validation passed
            // or not.
            veryDirtyBugFixAgainstDoubleClickOnClosing = System.currentTimeMillis();
        }
        catch (Exception ex) {
            showException(ex);
        }
        finally {
            // Runs even on the early return, so currentMenuItem is cleared by any close attempt.
            currentMenuItem = null;
        }
    }
    
    

   

    /**
     * Returns true when the application may exit. A clean document allows it at once; a dirty one
     * asks, and any dialog result other than 0 allows exit. If the question itself fails, exit is
     * allowed as well.
     */
    @Override
    public boolean destroy() {
        try {
            if (!manager.isDirty()) {
                return true;
            }

            ConfirmDialog dlg = new ConfirmDialog(
                    "Hinweis",
                    "Ihre Daten sind noch nicht gespeichert. Wollen\n"
                    + "Sie die Anwendung trotzdem beenden?",
                    12);
            if (dlg.exec() != 0) {
                return true;
            } else {
                return false;
            }
        } catch (Exception ex) {
            showException(ex);
            return true;
        }
    }

    /**
     * The combobox lists go into the map first, then all beans are mapped onto the current dialog
     * and the tab listener post-processes the current tab. Errors are logged and shown, not
     * rethrown.
     */
    @Override
    protected void updateView() {        
        
    	try {           	
            Projektantragkalkulation document = manager.getDocument();
            Antrag antrag = (null == document) ? null : document.getAntrag();
            if (antrag != null) {
                updateViewForComboboxes();
            }           
            
            mapBeansToView(target, getDocumentMap());
          
            final Object currentTab = giveTabState().getCurrentTab();
            if (null != currentTab) {
                TabListener.postMapBeansToView(this, currentTab);                
            }
        } 
    	catch (Exception ex) {
            logger.error("Fehler während der Ausführung", ex);
            showException(ex);
        }
    }
    
    /**
     * Recursively clears a component tree: comboboxes to no selection, checkboxes off, text fields
     * empty; the children of each item are cleared before the item itself.
     */
    protected void resetValues(final Object view) {
	if (null != view) {
	    Object[] components = getItems(view);
	    for (Object component : components) {
		if (getCount(component) > 0) {
		    resetValues(component);
		}
		final String clazz = Thinlet.getClass(component);
		if (clazz.equals(COMPONENT_COMBOBOX)) {
		    setInteger(component, "selected", -1);
		} else if (clazz.equals("checkbox")) {
		    setBoolean(component, "selected", false);
		} else if (clazz.equals(COMPONENT_TEXTFIELD)) {
		    setString(component, "text", "");
		}
	    }
	}
    }
   

    /**
     * Registers every list the calculation dialogs bind to under its combobox name, for the
     * application aids of the document and for the settlement aids in the application, whose names
     * end in "VN". The per-person calculation lists depend on the person selected in the current
     * sub-tab, so they are rebuilt on every view update.
     */
    @Override
    protected void updateViewForComboboxes() {
        Projektantragkalkulation document = manager.getDocument();
        Antrag antrag = (null == document) ? null : document.getAntrag();
        HashMap<String, Object> map = getDocumentMap();

        if (null != map && null != antrag) {

            Personalausgabenkalkulation pk   = document.getPersonalausgabenkalkulation();
            Personalausgabenkalkulation pkvn = antrag.getVNKHilfen().getPersonalausgabenkalkulation();
            Teilnehmerkalkulation       tk   = document.getTeilnehmerkalkulation();
            Teilnehmerkalkulation       tkvn = antrag.getVNKHilfen().getTeilnehmerkalkulation();
            Verwaltungskostenkalkulation vk  = document.getVerwaltungskostenkalkulation();
            Verwaltungskostenkalkulation vkvn= antrag.getVNKHilfen().getVerwaltungskostenkalkulation();
            Zubehoerkalkulation         zk   = document.getZubehoerkalkulation();
            Zubehoerkalkulation         zkvn = antrag.getVNKHilfen().getZubehoerkalkulation();


            // Funding years and annex 3 teaching measures are read from the document's
            // application.
            map.put("zuwendungsJahre",        manager.getDocument().getAntrag().uiGetZuwendungsJahre()           );
            map.put("lehrmassnahmeList"  ,    manager.getDocument().getAntrag().getAnlage3().uiGetLehrmassnahmeList());

            map.put("personalausgabenGesamtList" ,                  pk  .uiGetPersonalAusgabenGesamtList()           );
            map.put("reisekostenList"            ,                  pk  .uiGetReisekostenList()                      );
            map.put("tagegeldList"               ,                  pk  .uiGetTagegeldList()                         );
            map.put("personalausgabenZwFaehigList",                 pk  .uiGetPersonalAusgabenZwFaehigList()         );
            map.put("uebernachtungskostenList",                     pk  .uiGetUebernachtungskostenList()             );
            // The selected person is taken from the person combobox found in the current sub-tab.
            map.put("personalausgabenKalkulationGesamtList" ,
                    pk  .uiGetPersonalAusgabenKalkulationGesamtList(find( giveTabState().getCurrentSubTab(), "personalausgabenGesamtList"))
                    );
            map.put("personalausgabenKalkulationZwFaehigList",
                    pk  .uiGetPersonalAusgabenKalkulationZwFaehigList(
                             find( giveTabState().getCurrentSubTab(),"personalausgabenZwFaehigList")
                    )
            );

            // Vorhabennebenkosten
            map.put("personalausgabenGesamtVNList" ,                  pkvn.uiGetPersonalAusgabenGesamtList()           );
            map.put("reisekostenVNList"            ,                  pkvn.uiGetReisekostenList()                      );
            map.put("tagegeldVNList"               ,                  pkvn.uiGetTagegeldList()                         );
            map.put("personalausgabenZwFaehigVNList",                 pkvn.uiGetPersonalAusgabenZwFaehigList()         );
            map.put("uebernachtungskostenVNList",                     pkvn.uiGetUebernachtungskostenList()             );
            map.put("personalausgabenKalkulationGesamtVNList" ,
                    pkvn.uiGetPersonalAusgabenKalkulationGesamtList(find( giveTabState().getCurrentSubTab(), "personalausgabenGesamtVNList"))
                    );
            map.put("personalausgabenKalkulationZwFaehigVNList",
                    pkvn.uiGetPersonalAusgabenKalkulationZwFaehigList( find( giveTabState().getCurrentSubTab(),"personalausgabenZwFaehigVNList"))
            );

            map.put("unterhaltsgeldList"           ,        tk.uiGetUnterhaltsgeldList()         );
            map.put("fahrtkostenTagList"           ,        tk.uiGetFahrtkostenTagList()         );
            map.put("auswaertigeKostenList"        ,        tk.uiGetAuswaertigeKostenList()      );
            map.put("kinderbetreuungskostenList"   ,        tk.uiGetKinderbetreuungskostenList() );

            // The administrative staff lists use the "personalkalkulation_" prefix so their names
            // differ from the project staff lists.
            map.put("personalkalkulation_personalausgabenZwFaehigList"          ,vk.getPersonalkalkulation().uiGetPersonalAusgabenZwFaehigList() ); // VerwKPersonal
            map.put("personalkalkulation_personalausgabenGesamtList"            ,vk.getPersonalkalkulation().uiGetPersonalAusgabenGesamtList()  ); //VerwKPersonal
            map.put("personalkalkulation_reisekostenList"                       ,vk.getPersonalkalkulation().uiGetReisekostenList()             ); // VerwKPersonal
            map.put("personalkalkulation_tagegeldList"                          ,vk.getPersonalkalkulation().uiGetTagegeldList()                ); // VerwKPersonal
            map.put("personalkalkulation_uebernachtungskostenList"              ,vk.getPersonalkalkulation().uiGetUebernachtungskostenList()    ); // VerwKPersonal

            // sachkostenkalkulaion
                
                map.put("verwaltungskostenNzwFaehigList"                ,vk.getSachkostenkalkulation().uiGetVerwaltungskostenNzwFaehigList()); // VerwKSach
                map.put("personalkalkulation_personalausgabenKalkulationGesamtList",
                        vk.getPersonalkalkulation().uiGetPersonalAusgabenKalkulationGesamtList(find(giveTabState().getCurrentSubTab(),"personalkalkulation_personalausgabenGesamtList")) // VerwKPersonal
                );
                map.put("personalkalkulation_personalausgabenKalkulationZwFaehigList",
                        vk.getPersonalkalkulation().uiGetPersonalAusgabenKalkulationZwFaehigList(find(giveTabState().getCurrentSubTab(),"personalkalkulation_personalausgabenZwFaehigList")) // VerwKPersonal
                );

                // Vorhabennebenkosten
                map.put("personalkalkulation_personalausgabenZwFaehigVNList"          ,vkvn.getPersonalkalkulation().uiGetPersonalAusgabenZwFaehigList() ); // VerwKPersonal
                map.put("personalkalkulation_personalausgabenGesamtVNList"            ,vkvn.getPersonalkalkulation().uiGetPersonalAusgabenGesamtList()  ); //VerwKPersonal
                map.put("personalkalkulation_reisekostenVNList"                       ,vkvn.getPersonalkalkulation().uiGetReisekostenList()             ); // VerwKPersonal
                map.put("personalkalkulation_tagegeldVNList"                          ,vkvn.getPersonalkalkulation().uiGetTagegeldList()                ); // VerwKPersonal
                map.put("personalkalkulation_uebernachtungskostenVNList"              ,vkvn.getPersonalkalkulation().uiGetUebernachtungskostenList()    ); // VerwKPersonal

                map.put("verwaltungskostenNzwFaehigVNList"                ,vkvn.getSachkostenkalkulation().uiGetVerwaltungskostenNzwFaehigList()); // VerwKSach
                
                       map.put("personalkalkulation_personalausgabenKalkulationGesamtVNList",
                       vkvn.getPersonalkalkulation().uiGetPersonalAusgabenKalkulationGesamtList(find(giveTabState().getCurrentSubTab(),"personalkalkulation_personalausgabenGesamtVNList")) // VerwKPersonal
                             );
                       map.put("personalkalkulation_personalausgabenKalkulationZwFaehigVNList",
                       vkvn.getPersonalkalkulation().uiGetPersonalAusgabenKalkulationZwFaehigList(find(giveTabState().getCurrentSubTab(),"personalkalkulation_personalausgabenZwFaehigVNList")) // VerwKPersonal
                             );

                     

            // Zubehörkalkulation
            map.put("lehrgangExternList"          ,  zk.uiGetLehrgangList());
            map.put("verbrauchsmaterialList"      ,  zk.uiGetVerbrauchsmaterialList());
            map.put("mieteList"                   ,  zk.uiGetMieteList());
            map.put("leasingList"                 ,  zk.uiGetLeasingList());
            map.put("abschreibungList"            ,  zk.uiGetAbschreibungList());
            map.put("lizenzList"                  ,  zk.uiGetLizenzList());
            map.put("versicherungList"            ,  zk.uiGetVersicherungList());
            map.put("teilnehmergewinnungList"     ,  zk.uiGetTeilnehmerGewinnungList());
            map.put("unterweisungTheorieMieteList", zk.uiGetUnterweisungTheorieMieteList());
            map.put("sonstigesList"               ,  zk.uiGetSonstigesList());
            map.put("unterweisungPraxisMieteList",   zk.uiGetUnterweisungPraxisMieteList());
            map.put("sonstigeRaummietenList"     ,   zk.uiGetSonstigeRaummietenList());
            map.put("verkehrsflaechenmieteList"  ,   zk.uiGetVerkehrsflaechenmieteList());
            map.put("efre_bestandteileList"      ,   zk.uiGetEfreBestandteileList());

            // Vorhabennebenkosten
            map.put("lehrgangExternVNList"          ,  zkvn.uiGetLehrgangList());
            map.put("verbrauchsmaterialVNList"      ,  zkvn.uiGetVerbrauchsmaterialList());
            map.put("mieteVNList"                   ,  zkvn.uiGetMieteList());
            map.put("leasingVNList"                 ,  zkvn.uiGetLeasingList());
            map.put("abschreibungVNList"            ,  zkvn.uiGetAbschreibungList());
            map.put("lizenzVNList"                  ,  zkvn.uiGetLizenzList());
            map.put("versicherungVNList"            ,  zkvn.uiGetVersicherungList());
            map.put("teilnehmergewinnungVNList"     ,  zkvn.uiGetTeilnehmerGewinnungList());
            map.put("unterweisungTheorieMieteVNList", zkvn.uiGetUnterweisungTheorieMieteList());
            map.put("sonstigesVNList"               ,  zkvn.uiGetSonstigesList());
            map.put("unterweisungPraxisMieteVNList",   zkvn.uiGetUnterweisungPraxisMieteList());
            map.put("sonstigeRaummietenVNList"     ,   zkvn.uiGetSonstigeRaummietenList());
            map.put("verkehrsflaechenmieteVNList"  ,   zkvn.uiGetVerkehrsflaechenmieteList());
            map.put("efre_bestandteileVNList"      ,   zkvn.uiGetEfreBestandteileList());


            // Teilnehmerkalkulation
            map.put("unterhaltsgeldVNList"          , tkvn.uiGetUnterhaltsgeldList()        );
            map.put("fahrtkostenTagVNList"          , tkvn.uiGetFahrtkostenTagList()        );
            map.put("auswaertigeKostenVNList"       , tkvn.uiGetAuswaertigeKostenList()     );
            map.put("kinderbetreuungskostenVNList"  , tkvn.uiGetKinderbetreuungskostenList());

            // Free-text explanations belong to the document itself.
            map.put("erlaeuterungList"      ,           document.uiGetErlaeuterungList() );

            // The base class runs last, after the map holds every list.
            super.updateViewForComboboxes();
        }
    }

    /**
     * Checks the date fields first, then maps the view into the beans between clearing and firing
     * the post-update events. The events are cleared again in finally, so none carry over to the
     * next update, even after an error.
     */
    @Override
    protected void updateModel() {
        // When the dates are invalid this reverts them in model and view, so the mapping below
        // then writes the old dates back.
        askByLaufzeitaenderung();
        try {
        	PostUpdateModelEventHandler.getInstance().clearEvents();
            mapViewToBeans(target, getDocumentMap());
            PostUpdateModelEventHandler.getInstance().fireEvents();
           
        } 
    	catch (Exception ex) {
        	logger.error("Fehler während der Ausführung", ex);
            showException(ex);
        }
        finally {
        	PostUpdateModelEventHandler.getInstance().clearEvents();       	
        }
    }

    @Override
    public Manager getManager() {
        return manager;
    }

    /**
     * Full round trip: model from view, tab listener, view from model.
     */
    public void refresh() {
        updateModel();
        TabListener.active(this, giveTabState().getCurrentTab());
        updateView();
    }
    
    /**
     * The constructor rejects any null argument, so every table entry has all three parts.
     */
    public static class DInstance {
    /** Die Klasse speichert Informationen über die Verzweigung der Eingabefelder.
     *  Die Informationen sind:
     *  <ul>
    * <li> Bezeichnung der Combobox zum Ausführen der Aufgabe der Verzweigung
    * <li> Liste, welche bei bestimmten Eingaben deaktiviert werden soll
    * <li> Klasse, die auf Events reagiert und entsprechende Aktionen ausführt
    *  </ul>
    */
        private final String field;
        private final String   list;
        private final CellListInstance ci;

        public DInstance(String field, String list, CellListInstance ci){
            if (null == field || null == list || null == ci){
                throw new IllegalArgumentException("missing parameters");
            }
         this.field = field;
         this.list  = list;
         this.ci    = ci;
        }

        public String getField(){
            return field;
        }

        public String getList(){
            return list;
        }

        public CellListInstance getHandling(){
            return ci;
        }
        
        /**
         * True when the handler has an item at index 0, that is, when the list is not empty.
         */
        public boolean isToDeActivatePanel(){
            return (null != ci.get(0));
            
        }
    }
   
      /**
       * Static, so the table built by initDI is shared; returnAbstractListObjects creates it on
       * first use.
       */
      private static Hashtable<Integer,DInstance > abstractListObjects = null;

      private static final String  COMPONENT_COMBOBOX          = "combobox";
      private static final String  COMPONENT_TEXTFIELD         = "textfield";
      // Abgrenzung Personalkalkulation (enthält VN)
      private static final String  REISEKOSTEN_LIST            = "reisekostenList";
      private static final String  REISEKOSTEN_VN_LIST         = "reisekostenVNList";
      // Abgrenzung Verwaltungskosten
      private static final String  VERWALTUNG_REISEKOSTEN_LIST = "personalkalkulation_reisekostenList";
      private static final String  VERWALTUNG_REISEKOSTEN_VN_LIST = "personalkalkulation_reisekostenVNList";
      private static final String  TEILN_REISEKOSTEN_LIST      = "fahrtkostenTagList";
      private static final String  TEILN_REISEKOSTEN_VN_LIST   = "fahrtkostenTagVNList";
      private static final String  REISEKOSTEN                 = "reisekosten.";
      private static final String  REISEKOSTEN_VN              = "reisekostenVN.";
      private static final String  TEILN_FAHRTKOSTEN_TAG      = "fahrtkostenTag.";
      private static final String  TEILN_FAHRTKOSTEN_TAG_VN   = "fahrtkostenTagVN.";
      private static final String  VERWALTUNG_REISEKOSTEN           = "personalkalkulation_reisekosten.";
      private static final String  VERWALTUNG_REISEKOSTEN_VN        = "personalkalkulation_reisekostenVN.";
      private static final String  VERWALTUNG_SACHKOSTEN_EINZELKALK = "kalk.verwaltungskostenkalkulation.sachkostenkalkulation.";
      private static final String  VERWALTUNG_SACHKOSTEN_EINZELKALK_VN = "kalkVN.verwaltungskostenkalkulation.sachkostenkalkulation.";

      private static final String  LEHRMASSNAHME_LIST   = "lehrmassnahmeList";
      private static final String  LEHRMASSNAHME        = "lehrmassnahme.";

 	
	//Änderung bei Aktualisierung Projektlaufzeit
    //Projektlaufzeit muss innerhalb der Gesamtlaufzeit liegen
    private void askByLaufzeitaenderung() {
        // Logik nur notwendig, wenn Sie gerade bei der Stammdateneingabe sind!
    	Object targetObject = find("antrag.projekt.gesamtlaufzeitBeginn");
        // Runs only while the master-data date fields are on screen; elsewhere the lookup finds
        // nothing and the method returns.
        if (null == targetObject) {
            return;
        }
        Antrag antrag = getManager().getAntrag();
        if (null == antrag) {
            return;
        }
        Projekt projekt = antrag.getProjekt();
        // The old dates are saved so an invalid entry can be undone below.
        Date gesamtlaufzeitBeginnOld = projekt.getGesamtlaufzeitBeginn();
        Date gesamtlaufzeitEndeOld = projekt.getGesamtlaufzeitEnde();
        Date projektlaufzeitBeginnOld = projekt.getProjektlaufzeitBeginn();
        Date projektlaufzeitEndeOld = projekt.getProjektlaufzeitEnde();
        
        StringBuffer msg = new StringBuffer();
        // The new values come straight from the text fields, before they reach the model.
        Date gesamtlaufzeitBeginnNew = retrieveDate("antrag.projekt.gesamtlaufzeitBeginn", msg);
        Date gesamtlaufzeitEndeNew = retrieveDate("antrag.projekt.gesamtlaufzeitEnde", msg);
        Date projektlaufzeitBeginnNew = retrieveDate("antrag.projekt.projektlaufzeitBeginn", msg);
        Date projektlaufzeitEndeNew = retrieveDate("antrag.projekt.projektlaufzeitEnde", msg);
        // Each check applies only when both dates parsed, and each violation adds a line. Example:
        // a total start of 01.02.2020 with a project start of 01.01.2020 fails this first check.
        if (afterIfComputable(gesamtlaufzeitBeginnNew,projektlaufzeitBeginnNew)) {
        	msg.append("\nBeginn Gesamtlaufzeit darf nicht nach Beginn Vorhabenslaufzeit liegen");
        }
        if (beforeIfComputable(gesamtlaufzeitEndeNew, projektlaufzeitEndeNew)) {
        	msg.append("\nEnde Gesamtlaufzeit darf nicht vor Ende Vorhabenslaufzeit liegen");
        }
        if (afterIfComputable(gesamtlaufzeitBeginnNew,gesamtlaufzeitEndeNew)) {
        	msg.append("\nBeginn Gesamtlaufzeit darf nicht nach Ende Gesamtlaufzeit liegen");
        }
        if (afterIfComputable(projektlaufzeitBeginnNew,projektlaufzeitEndeNew)) {
        	msg.append("\nBeginn Vorhabenslaufzeit darf nicht nach Ende Vorhabenslaufzeit liegen");
        }
        // Any message, including one for an unparsable date, restores all four old dates and
        // redraws, discarding the whole edit.
        if(msg.length() > 0){
        	try {
        		// An IOException from the message box is ignored; the dates are restored
        		// regardless.
        		new MessageBox("Hinweis", "Ungültige Datumsangaben\n" + msg.toString());
        	}
        	catch (IOException e) {}
        	projekt.setGesamtlaufzeitBeginn(gesamtlaufzeitBeginnOld);
        	projekt.setGesamtlaufzeitEnde(gesamtlaufzeitEndeOld);
        	projekt.setProjektlaufzeitBeginn(projektlaufzeitBeginnOld);
        	projekt.setProjektlaufzeitEnde(projektlaufzeitEndeOld);
        	updateView();
        	return;
        }
    }





	/**
	 * False whenever either date is null, so missing dates never trigger a complaint.
	 */
	private boolean beforeIfComputable(Date dateA, Date dateB) {
		if (dateA != null && dateB != null) {
			return dateA.before(dateB);
		} else {
			return false;
		}
	}

	private boolean afterIfComputable(Date dateA, Date dateB) {
		if (dateA != null && dateB != null) {
			return dateA.after(dateB);
		} else {
			return false;
		}
	}

	/**
	 * Reads the named field of the current dialog, widens a short year through DateUtils and
	 * parses with dd.MM.yyyy. An empty text gives null without a message; an invalid one adds a
	 * message line and also returns null.
	 */
	private Date retrieveDate(String targetName, StringBuffer msg) {
		Object targetObject = getTargetObject(targetName);
		String string = DateUtils.extendToFullYear(getString(targetObject, "text"));
		Date ret = null;
				try {
					if (!"".equals(string)) {
						// sdf is not lenient, so "31.02.2020" fails instead of rolling over into
						// March.
						ret = sdf.parse(string);
					}
				} catch (ParseException e) {
					msg.append("\n" + string + " ist keine gültige Datumsangabe");
					logger.error("Datum konnte nicht geparst werden (" + targetName + ") und wird auf null gesetzt", e);
				}
		return ret;
	}

	/**
	 * Wird beim Wechsel des Tabs aufgerufen.
	 *
	 * @param tabbedpane
	 */
	public void tabChanged(Object tabbedpane) {
		// Rejects senders that are not tabbedpanes. After the view is taken into the model, a
		// valid state lets the new tab be selected, while an invalid one is handed to the tab
		// state. Either way the special cases, overview table, tab listener, view and storno
		// controls are updated and the document marked dirty.
		try {
			if (!("tabbedpane".equals(Thinlet.getClass(tabbedpane)))) {
				throw new IllegalStateException("encountered wrong class " + Thinlet.getClass(tabbedpane));
			}
			updateModel();
			if (validate(false)) {
				showHinweisDialogAenderungsantrag();
				super.retrieveSelectedTab(tabbedpane);
			} else {
				giveTabState().onValidationFailed(this);
			}
			handleSpecialCasesOnTabChanged();
			updatePossibleOverviewTable(giveTabState().getCurrentTab());
			TabListener.active(this, giveTabState().getCurrentTab());
			updateView();
			manager.setDirty();
			toggleStornoButtonOnOpenDialogOrTabChanged(giveTabState().getCurrentTab());
			deactivateStorno(giveTabState().getCurrentTab());
			PranoStatus.setDisplayingChronologicalLists(false);
		} catch (Exception ex) {
			showException(ex);
		}
	}

	/**
	 * The tab text decides: page 2 is disabled except for untouchable components when training
	 * allowances are not chosen; page 1 enables the change-application field only for a non-first
	 * application; the four chronological list tabs set the list-display flag; every other case
	 * applies the combobox hiding rules.
	 */
	private void handleSpecialCasesOnTabChanged() {
		String TITLE_OF_EINNAHMEN_TAB = "chronologische Einnahmen (VN 5)";
		String TITLE_OF_AUSGABEN_TAB = "chronologische Ausgaben (VN 1)";
	    String TITLE_OF_UMLAGEN_TAB = "Umlageliste (VN 2)";
	    String TITLE_OF_PAUSCHALEN_TAB = "Pauschalen (VN 3)";
	    boolean notAusbildungsBeihilfen = !manager.getDocument().getAntrag().getAusbildungsBeihilfen();
	    if (notAusbildungsBeihilfen && giveTabState().getCurrentTabText().equals("Seite 2")) {
	    	deActivateComponentsBesidesUntouchables(getItems(giveTabState().getCurrentTab()), false, true);
	    } else if (giveTabState().getCurrentTabText().equals("Seite 1")) {
	    	final Object textField = find(giveTabState().getCurrentTab(), "antrag.aenderungsantrag");
	    	if (null != textField) {
	    		setBoolean(textField, "enabled", !getAntrag().getErstantrag());
	    	}
	    } else if (
	    		giveTabState().getCurrentTabText().equals(TITLE_OF_AUSGABEN_TAB) ||
	    		giveTabState().getCurrentTabText().equals(TITLE_OF_EINNAHMEN_TAB) ||
	    		giveTabState().getCurrentTabText().equals(TITLE_OF_UMLAGEN_TAB)   ||
	    		giveTabState().getCurrentTabText().equals(TITLE_OF_PAUSCHALEN_TAB)
	    	) {
	    	PranoStatus.setDisplayingChronologicalLists(true);
	    } else {
	    	updateEnabledTextfield();
	    }
	}

	/**
	 * Prüft den gesamten Antrag auf Gültigkeit.
	 */
	public void validateAll() {
		// When no dialog has filled the map yet, the four base entries are added first; a passing
		// check shows a short confirmation.
		try {
			if (getDocumentMap().isEmpty()) {
				if (manager.getDocument() != null && manager.getDocument().getAntrag() != null) {
					getDocumentMap().put("kalk", manager.getDocument());
					getDocumentMap().put("antrag", manager.getDocument().getAntrag());
					getDocumentMap().put("kalkVN", manager.getDocument().getAntrag().getVNKHilfen());
					getDocumentMap().put("zuwendungsJahre", manager.getDocument().getAntrag().uiGetZuwendungsJahre());
				}
			}
			if (validate(true)) {
				showShortMessage("Der Antrag entspricht den aktuellen Gültigkeitsregeln.", " Prüfung auf Gültigkeit der Daten");
			}
		} catch (Exception ex) {
			showException(ex);
		}
	}

	/**
	 * Liefert die Geldmittel des Jahres, legt sie bei Bedarf an.
	 */
	public Geldmittel changeJahr(int jahr) {
		// Creates and stores an empty Geldmittel for a year that has none, so callers always get
		// an object back.
		Geldmittel gm = manager.getDocument().getAntrag().getAnlage2().getGeldmittel(jahr);
		if (gm == null) {
			gm = new Geldmittel();
			manager.getDocument().getAntrag().getAnlage2().setGeldmittel(jahr, gm);
		}
		return gm;
	}

	/**
	 * Wechselt die angezeigten Geldmittel auf das gewählte Jahr.
	 */
	public void changeJahr1(String selection) {
		// Registers the year's funds under "geldmittel"; a non-numeric selection is logged and
		// shown, and the view is refreshed either way.
		updateModel();
		try {
			int jahr = Integer.parseInt(selection);
			Geldmittel gm = changeJahr(jahr);
			getDocumentMap().put("geldmittel", gm);
		} catch (Exception ex) {
			logger.error("Fehler w\u00e4hrend der Ausf\u00fchrung", ex);
			showException(ex);
		}
		updateView();
	}

	/**
	 * changeAnzahlTeilnehmer
	 */
	public void changeJahr2(String selection) {
		// Same pattern for participant numbers, registered under "anzahlTeilnehmer".
		updateModel();
			try {
			int jahr = Integer.parseInt(selection);
			AnzahlTeilnehmer anztln = manager.getDocument().getAntrag().getTeilnehmerangaben().getAnzahlTeilnehmer(jahr);
		 		if (anztln == null) {
		 			anztln = new AnzahlTeilnehmer();
		 			manager.getDocument().getAntrag().getTeilnehmerangaben().setAnzahlTeilnehmer(jahr, anztln);
		 		}
				getDocumentMap().put("anzahlTeilnehmer", anztln);
			} catch (Exception ex) {
				logger.error("Fehler w\u00e4hrend der Ausf\u00fchrung", ex);
				showException(ex);
			}
		updateView();
	}

	// liefert -1, wenn der Text ungültig oder negativ ist
	private double parseUmsatzSteuerEdit(Object edit) {
		// Returns -1 for unparsable or negative text. NumberFormat.parse reads a leading number
		// and ignores what follows, so "12abc" gives 12.
		double value = -1D;
		try {
			String text = getString(edit, "text");
			value = DoubleFieldHandler.getDecimalFormat().parse(text).doubleValue();
			if (value < 0) {
				value = -1D;
			}
		} catch (ParseException e) {
			//ignore
		}
		return value;
	}

	/**
	 * umsatzSteuerProjektEdited
	 * @param edit
	 */
	public void umsatzSteuerProjektEdited(Object edit) {
		// A valid value marks the amount as user-edited; an invalid one stores -1 and clears the
		// flag.
		double value = parseUmsatzSteuerEdit(edit);
		Finanzierungsplan fp = getAntrag().getFinanzierungsplan();
		fp.setUSteuerProjekt(value);
		fp.setUmsatzSteuerProjektUserEdited(value >= 0);
	}

	/**
	 * umsatzSteuerProjektReset
	 */
	public void umsatzSteuerProjektReset() {
		// Only clears the user-edited flag and redraws.
		getAntrag().getFinanzierungsplan().setUmsatzSteuerProjektUserEdited(false);
		updateView();
	}

	/**
	 * umsatzSteuerZwFaehigEdited
	 * @param edit
	 */
	public void umsatzSteuerZwFaehigEdited(Object edit) {
		// Same rule for the eligible tax amount.
		double value = parseUmsatzSteuerEdit(edit);
		Finanzierungsplan fp = getAntrag().getFinanzierungsplan();
		fp.setUmsatzSteuerZwFaehig(value);
		fp.setUmsatzSteuerZwFaehigUserEdited(value >= 0);
	}

	/**
	 * umsatzSteuerZwFaehigReset
	 */
	public void umsatzSteuerZwFaehigReset() {
		getAntrag().getFinanzierungsplan().setUmsatzSteuerZwFaehigUserEdited(false);
		updateView();
	}

	/**
	 * umsatzSteuerZuwendungEdited
	 * @param edit
	 */
	public void umsatzSteuerZuwendungEdited(Object edit) {
		// Same rule for the grant tax amount.
		double value = parseUmsatzSteuerEdit(edit);
		Finanzierungsplan fp = getAntrag().getFinanzierungsplan();
		fp.setUmsatzSteuerZuwendung(value);
		fp.setUmsatzSteuerZuwendungUserEdited(value >= 0);
	}

	/**
	 * umsatzSteuerZuwendungReset
	 */
	public void umsatzSteuerZuwendungReset() {
		getAntrag().getFinanzierungsplan().setUmsatzSteuerZuwendungUserEdited(false);
		updateView();
	}

	/**
	 * exit
	 */
	public void exit() {
		// Deactivates the event handler and ends the process only when destroy allows it.
		if (destroy()) {
			PostUpdateModelEventHandler.getInstance().deactivate();
			System.exit(0);
		}
	}

	/**
	 * logout
	 */
	public void logout() {
		// Closes the application without a save prompt after confirmation, then clears the login
		// and updates title and logout button.
		try {
			ConfirmDialog dlg = new ConfirmDialog("Hinweis", "Wenn Sie sich abmelden wird Ihr Antrag geschlossen." +
				"\nBitte speichern Sie vor dem Abmelden eventuell vorhandene \u00c4nderungen.\n" +
				"Wollen Sie fortfahren?", 12);
			if (dlg.exec() == 1) {
				closeAntrag();
				getManager().resetLogin();
				addUserToFrameTitle();
				logger.info("Logout.");
			}
		} catch (Exception e) {
			showException(e);
		}
	}
		
	/**
	 * Contract of the list handlers in the DInstance table: newInstance creates a fresh item, add
	 * stores it and returns the value used as the new selection, and remove and get work by index.
	 */
	public interface CellListInstance {
		Object newInstance();
		int add(Object obj);
		void remove(int pos);
		Object get(int pos);
	}

	
	/**
	 * Combobox choice texts; disableComponents compares the same literal values.
	 */
	interface TabAction {
		String ACTION_ID_E = "E"; 
		String ACTION_ID_F = "F";
		String ACTION_ID_PKW = "PKW";
		String ACTION_ID_OEVM = "ÖVM";
		String ACTION_ID_TN = "Teilnehmer";
	  String ACTION_ID_LP = "Lehrpersonal";
		String ACTION_ID_UA = "Unterauftrag";
		String ACTION_ID_LM_SONSTIGES = "Sonstiges";
		String ACTION_ID_LM_SPBETREUUNG = "sozialpädagogische Betreuung";
		String ACTION_ID_LM_THEORIE = "Theorie";
		String ACTION_ID_LM_PRAXIS = "Praxis";
		String ACTION_ID_LM_PRAKTIKUM = "Arbeitserfahrung / Praktikum";
		String ACTION_ID_LM_COACHING = "Coaching";
		String ACTION_ID_LM_EXKURSION = "Exkursion";
		String ACTION_ID_JA = "ja";
		String ACTION_ID_NEIN = "nein";
	}

	/**
	 * The table is created on first use and then shared.
	 */
	public static Hashtable<Integer,DInstance> returnAbstractListObjects() {
		if(abstractListObjects == null) {
			abstractListObjects = new Hashtable<Integer,DInstance>();
		}
		return abstractListObjects;
	}
	



	// Registers the document list handlers, keyed by list id
	@SuppressWarnings("unchecked")
	private void initDI() {
		// Registers one handler per list under a fixed numeric type; a component's "type" property
		// selects its entry through getDI. The handlers reach the document through getManager on
		// every call, so they always act on the document open at that moment.
		Hashtable<Integer, DInstance> table = returnAbstractListObjects();
		// Types 1 to 7 cover the project staff calculation: persons (total and eligible), travel,
		// daily allowance, overnight costs and the per-person calculation lines.
		table.put(new Integer(1), new DInstance("personalausgabenGesamt",
				"personalausgabenGesamtList", new ExtendedListHandler() {
					@Override
					public Object newInstance() {
						return new PersonalProjektbezogen();
					}

					@Override
					public int add(Object o) {
						return getManager().getDocument().getPersonalausgabenkalkulation()
								.addPersonalProjektbezogenGesamt((PersonalProjektbezogen) o);
					}

					@Override
					public void remove(int index) {
						getManager().getDocument().getPersonalausgabenkalkulation()
								.removePersonalProjektbezogenGesamt(index);
					}

					@Override
					public Object get(int index) {
						return getManager().getDocument().getPersonalausgabenkalkulation()
								.getPersonalProjektbezogenGesamt(index);
					}

					@Override
					public int size() {
						return getManager().getDocument().getPersonalausgabenkalkulation()
								.getPersonalProjektbezogenGesamt().size();
					}
				}));
		table.put(new Integer(2), new DInstance("personalausgabenZwFaehig",
				"personalausgabenZwFaehigList", new ExtendedListHandler() {
					@Override
					public Object newInstance() {
						return new PersonalProjektbezogen();
					}

					@Override
					public int add(Object o) {
						return getManager().getDocument().getPersonalausgabenkalkulation()
								.addPersonalProjektbezogenZwFaehig((PersonalProjektbezogen) o);
					}

					@Override
					public void remove(int index) {
						getManager().getDocument().getPersonalausgabenkalkulation()
								.removePersonalProjektbezogenZwFaehig(index);
					}

					@Override
					public Object get(int index) {
						return getManager().getDocument().getPersonalausgabenkalkulation()
								.getPersonalProjektbezogenZwFaehig(index);
					}

					@Override
					public int size() {
						return getManager().getDocument().getPersonalausgabenkalkulation()
								.getPersonalProjektbezogenZwFaehig().size();
					}
				}));
		table.put(new Integer(3), new DInstance("reisekosten", "reisekostenList",
				new ExtendedListHandler() {
					@Override
					public Object newInstance() {
						return new Reisekosten();
					}

					@Override
					public int add(Object o) {
						return getManager().getDocument().getPersonalausgabenkalkulation().addReisekosten((Reisekosten) o);
					}

					@Override
					public void remove(int index) {
						getManager().getDocument().getPersonalausgabenkalkulation().removeReisekosten(index);
					}

					@Override
					public Object get(int index) {
						return getManager().getDocument().getPersonalausgabenkalkulation().getReisekosten(index);
					}

					@Override
					public int size() {
						return getManager().getDocument().getPersonalausgabenkalkulation().getReisekosten().size();
					}
				}));
		table.put(new Integer(4), new DInstance("tagegeld", "tagegeldList", new ExtendedListHandler() {
			@Override
			public Object newInstance() {
				return new Kostenposten();
			}

			@Override
			public int add(Object o) {
				return getManager().getDocument().getPersonalausgabenkalkulation().addTagegeld((Kostenposten) o);
			}

			@Override
			public void remove(int index) {
				getManager().getDocument().getPersonalausgabenkalkulation().removeTagegeld(index);
			}

			@Override
			public Object get(int index) {
				return getManager().getDocument().getPersonalausgabenkalkulation().getTagegeld(index);
			}

			@Override
			public int size() {
				return getManager().getDocument().getPersonalausgabenkalkulation().getTagegeld().size();
			}
		}));
		table.put(new Integer(5), new DInstance("uebernachtungskosten", "uebernachtungskostenList",
				new ExtendedListHandler() {
					@Override
					public Object newInstance() {
						return new Kostenposten();
					}

					@Override
					public int add(Object o) {
						return getManager().getDocument().getPersonalausgabenkalkulation()
								.addUebernachtungskosten((Kostenposten) o);
					}

					@Override
					public void remove(int index) {
						getManager().getDocument().getPersonalausgabenkalkulation().removeUebernachtungskosten(index);
					}

					@Override
					public Object get(int index) {
						return getManager().getDocument().getPersonalausgabenkalkulation().getUebernachtungskosten(index);
					}

					@Override
					public int size() {
						return getManager().getDocument().getPersonalausgabenkalkulation().getUebernachtungskosten()
								.size();
					}
				}));
		// The calculation lines belong to the person selected in "personalausgabenGesamtList" of
		// the current sub-tab, not to a fixed list.
		table.put(new Integer(6), new DInstance("personalausgabenKalkulationGesamt",
				"personalausgabenKalkulationGesamtList", new ExtendedListHandler() {

					@Override
					public Object newInstance() {
						KalkulationProjektbezogen kalkulationProjektbezogen = new KalkulationProjektbezogen();
						return kalkulationProjektbezogen;
					}

					@Override
					public int add(Object o) {
						PersonalProjektbezogen personalProjektbezogen = getPersonalProjektbezogen();
						return personalProjektbezogen.addKalkulationProjektbezogen((KalkulationProjektbezogen) o);
					}

					@Override
					public void remove(int index) {
						PersonalProjektbezogen personalProjektbezogen = getPersonalProjektbezogen();
						personalProjektbezogen.removeKalkulationProjektbezogen(index);
					}

					@Override
					public Object get(int index) {
						PersonalProjektbezogen personalProjektbezogen = getPersonalProjektbezogen();
						if (null != personalProjektbezogen) {
							ArrayList<KalkulationProjektbezogen> kalkulationProjektbezogenList = personalProjektbezogen
									.getKalkulationProjektbezogen();
							// Returns null for an empty line list instead of throwing.
							if (null != kalkulationProjektbezogenList && !kalkulationProjektbezogenList.isEmpty()) {
								return kalkulationProjektbezogenList.get(index);
							}
							return null;
						}
						return null;
					}

					@Override
					public int size() {
						PersonalProjektbezogen personalProjektbezogen = getPersonalProjektbezogen();
						if (null == personalProjektbezogen)
							return 0;
						return personalProjektbezogen.getKalkulationProjektbezogen().size();
					}

					private PersonalProjektbezogen getPersonalProjektbezogen() {
						int selectedIndex = getSelectedPersonalIndex();
						if (selectedIndex >= 0) {
							ArrayList<PersonalProjektbezogen> personalProjektbezogenList = getManager().getDocument()
									.getPersonalausgabenkalkulation().getPersonalProjektbezogenGesamt();
							if (null != personalProjektbezogenList && !personalProjektbezogenList.isEmpty()) {
								return personalProjektbezogenList.get(selectedIndex);
							}
							return null;
						}
						return null;
					}

					// Returns -1 without the person combobox, without persons, or when nothing is
					// selected. A selection beyond the list, such as one left after a removal, is
					// reset to 0 and the first person is put into the map under the person
					// combobox's own field.
					private int getSelectedPersonalIndex() {
						Object personalausgabenGesamtList = find(giveTabState().getCurrentSubTab(), "personalausgabenGesamtList");
						if (null == personalausgabenGesamtList)
							return -1;
						ArrayList<PersonalProjektbezogen> personalProjektbezogenList = getManager().getDocument()
								.getPersonalausgabenkalkulation().getPersonalProjektbezogenGesamt();
						if (null != personalProjektbezogenList && !personalProjektbezogenList.isEmpty()) {
							int selectedIndex = getSelectedIndex(personalausgabenGesamtList);
							if (selectedIndex < personalProjektbezogenList.size()) {
								return selectedIndex;
							}
							setInteger(personalausgabenGesamtList, "selected", 0);
							DInstance diKalkulation = getDI(personalausgabenGesamtList);
							if (null != personalProjektbezogenList && personalProjektbezogenList.size() > 0) {
								getDocumentMap().put(diKalkulation.getField(), personalProjektbezogenList.get(0));
							} else {
								getDocumentMap().remove(diKalkulation.getField());
							}
							return 0;
						} else {
							return -1;
						}
					}
				}));
		// Same as type 6 for the eligible person list.
		table.put(new Integer(7), new DInstance(
				"personalausgabenKalkulationZwFaehig", "personalausgabenKalkulationZwFaehigList", new ExtendedListHandler() {

					@Override
					public Object newInstance() {
						KalkulationProjektbezogen kalkulationProjektbezogen = new KalkulationProjektbezogen();
						return kalkulationProjektbezogen;
					}

					@Override
					public int add(Object o) {
						PersonalProjektbezogen personalProjektbezogen = getPersonalProjektbezogen();
						return personalProjektbezogen.addKalkulationProjektbezogen((KalkulationProjektbezogen) o);
					}

					@Override
					public void remove(int index) {
						PersonalProjektbezogen personalProjektbezogen = getPersonalProjektbezogen();
						personalProjektbezogen.removeKalkulationProjektbezogen(index);
					}

					@Override
					public Object get(int index) {
						PersonalProjektbezogen personalProjektbezogen = getPersonalProjektbezogen();
						if (null != personalProjektbezogen) {
							ArrayList<KalkulationProjektbezogen> kalkulationProjektbezogenList = personalProjektbezogen
									.getKalkulationProjektbezogen();
							if (null != kalkulationProjektbezogenList && !kalkulationProjektbezogenList.isEmpty()) {
								return kalkulationProjektbezogenList.get(index);
							}
							return null;
						}
						return null;
					}

					@Override
					public int size() {
						PersonalProjektbezogen personalProjektbezogen = getPersonalProjektbezogen();
						if (null == personalProjektbezogen)
							return 0;
						return personalProjektbezogen.getKalkulationProjektbezogen().size();
					}

					private PersonalProjektbezogen getPersonalProjektbezogen() {
						int selectedIndex = getSelectedPersonalIndex();
						if (selectedIndex >= 0) {
							ArrayList<PersonalProjektbezogen> personalProjektbezogenList = getManager().getDocument()
									.getPersonalausgabenkalkulation().getPersonalProjektbezogenZwFaehig();
							if (null != personalProjektbezogenList && !personalProjektbezogenList.isEmpty()) {
								return personalProjektbezogenList.get(selectedIndex);
							}
							return null;
						}
						return null;
					}

					private int getSelectedPersonalIndex() {
						Object personalausgabenGesamtList = find(giveTabState().getCurrentSubTab(),
								"personalausgabenZwFaehigList");
						if (null == personalausgabenGesamtList)
							return -1;
						ArrayList<PersonalProjektbezogen> personalProjektbezogenList = getManager().getDocument()
								.getPersonalausgabenkalkulation().getPersonalProjektbezogenZwFaehig();
						if (null != personalProjektbezogenList && !personalProjektbezogenList.isEmpty()) {
							int selectedIndex = getSelectedIndex(personalausgabenGesamtList);
							if (selectedIndex < personalProjektbezogenList.size()) {
								return selectedIndex;
							}
							setInteger(personalausgabenGesamtList, "selected", 0);
							DInstance diKalkulation = getDI(personalausgabenGesamtList);
							if (null != personalProjektbezogenList && personalProjektbezogenList.size() > 0) {
								getDocumentMap().put(diKalkulation.getField(), personalProjektbezogenList.get(0));
							} else {
								getDocumentMap().remove(diKalkulation.getField());
							}
							return 0;
						} else {
							return -1;
						}
					}
				}));
		// Types 13 to 19 repeat the staff handlers for administrative staff; types 13 and 14 fall
		// back to -1, nothing, null or 0 when the document has no administrative calculation.
		table.put(new Integer(13), new DInstance(
				"personalkalkulation_personalausgabenGesamt", "personalkalkulation_personalausgabenGesamtList",
				new ExtendedListHandler() {
					@Override
					public Object newInstance() {
						return new PersonalProjektbezogen();
					}

					@Override
					public int add(Object o) {
						Verwaltungskostenkalkulation vk = getManager().getDocument().getVerwaltungskostenkalkulation();
						if (null == vk)
							return -1;
						return vk.getPersonalkalkulation().addPersonalProjektbezogenGesamt((PersonalProjektbezogen) o);
					}

					@Override
					public void remove(int index) {
						Verwaltungskostenkalkulation vk = getManager().getDocument().getVerwaltungskostenkalkulation();
						if (null == vk)
							return;
						vk.getPersonalkalkulation().removePersonalProjektbezogenGesamt(index);
					}

					@Override
					public Object get(int index) {
						Verwaltungskostenkalkulation vk = getManager().getDocument().getVerwaltungskostenkalkulation();
						if (null == vk)
							return null;
						return vk.getPersonalkalkulation().getPersonalProjektbezogenGesamt(index);
					}

					@Override
					public int size() {
						Verwaltungskostenkalkulation vk = getManager().getDocument().getVerwaltungskostenkalkulation();
						if (null == vk)
							return 0;
						return vk.getPersonalkalkulation().getPersonalProjektbezogenGesamt().size();
					}
				}));
		table.put(new Integer(14), new DInstance(
				"personalkalkulation_personalausgabenZwFaehig", "personalkalkulation_personalausgabenZwFaehigList",
				new ExtendedListHandler() {
					@Override
					public Object newInstance() {
						return new PersonalProjektbezogen();
					}

					@Override
					public int add(Object o) {
						Verwaltungskostenkalkulation vk = getManager().getDocument().getVerwaltungskostenkalkulation();
						if (null == vk)
							return -1;
						return vk.getPersonalkalkulation().addPersonalProjektbezogenZwFaehig((PersonalProjektbezogen) o);
					}

					@Override
					public void remove(int index) {
						Verwaltungskostenkalkulation vk = getManager().getDocument().getVerwaltungskostenkalkulation();
						if (null == vk)
							return;
						vk.getPersonalkalkulation().removePersonalProjektbezogenZwFaehig(index);
					}

					@Override
					public Object get(int index) {
						Verwaltungskostenkalkulation vk = getManager().getDocument().getVerwaltungskostenkalkulation();
						if (null == vk)
							return null;
						return vk.getPersonalkalkulation().getPersonalProjektbezogenZwFaehig(index);
					}

					@Override
					public int size() {
						Verwaltungskostenkalkulation vk = getManager().getDocument().getVerwaltungskostenkalkulation();
						if (null == vk)
							return 0;
						return vk.getPersonalkalkulation().getPersonalProjektbezogenZwFaehig().size();
					}
				}));
		table.put(new Integer(15), new DInstance(
				"personalkalkulation_reisekosten", "personalkalkulation_reisekostenList", new ExtendedListHandler() {
					@Override
					public Object newInstance() {
						return new Reisekosten();
					}

					@Override
					public int add(Object o) {
						return getManager().getDocument().getVerwaltungskostenkalkulation().getPersonalkalkulation()
								.addReisekosten((Reisekosten) o);
					}

					@Override
					public void remove(int index) {
						getManager().getDocument().getVerwaltungskostenkalkulation().getPersonalkalkulation()
								.removeReisekosten(index);
					}

					@Override
					public Object get(int index) {
						return getManager().getDocument().getVerwaltungskostenkalkulation().getPersonalkalkulation()
								.getReisekosten(index);
					}

					@Override
					public int size() {
						return getManager().getDocument().getVerwaltungskostenkalkulation().getPersonalkalkulation()
								.getReisekosten().size();
					}
				}));
		table.put(new Integer(16), new DInstance(
				"personalkalkulation_uebernachtungskosten", "personalkalkulation_uebernachtungskostenList",
				new ExtendedListHandler() {
					@Override
					public Object newInstance() {
						return new Kostenposten();
					}

					@Override
					public int add(Object o) {
						return getManager().getDocument().getVerwaltungskostenkalkulation().getPersonalkalkulation()
								.addUebernachtungskosten((Kostenposten) o);
					}

					@Override
					public void remove(int index) {
						getManager().getDocument().getVerwaltungskostenkalkulation().getPersonalkalkulation()
								.removeUebernachtungskosten(index);
					}

					@Override
					public Object get(int index) {
						return getManager().getDocument().getVerwaltungskostenkalkulation().getPersonalkalkulation()
								.getUebernachtungskosten(index);
					}

					@Override
					public int size() {
						return getManager().getDocument().getVerwaltungskostenkalkulation().getPersonalkalkulation()
								.getUebernachtungskosten().size();
					}
				}));
		table.put(new Integer(17),
				new DInstance("personalkalkulation_tagegeld", "personalkalkulation_tagegeldList",
						new ExtendedListHandler() {
							@Override
							public Object newInstance() {
								return new Kostenposten();
							}

							@Override
							public int add(Object o) {
								return getManager().getDocument().getVerwaltungskostenkalkulation()
										.getPersonalkalkulation().addTagegeld((Kostenposten) o);
							}

							@Override
							public void remove(int index) {
								getManager().getDocument().getVerwaltungskostenkalkulation().getPersonalkalkulation()
										.removeTagegeld(index);
							}

							@Override
							public Object get(int index) {
								return getManager().getDocument().getVerwaltungskostenkalkulation()
										.getPersonalkalkulation().getTagegeld(index);
							}

							@Override
							public int size() {
								return getManager().getDocument().getVerwaltungskostenkalkulation()
										.getPersonalkalkulation().getTagegeld().size();
							}
						}));
		// Type 18 takes its person from "personalkalkulation_personalausgabenGesamtList" and
		// returns null or -1 when the administrative calculation is missing.
		table.put(new Integer(18), new DInstance(
				"personalkalkulation_personalausgabenKalkulationGesamt",
				"personalkalkulation_personalausgabenKalkulationGesamtList", new ExtendedListHandler() {

					@Override
					public Object newInstance() {
						KalkulationProjektbezogen kalkulationProjektbezogen = new KalkulationProjektbezogen();
						return kalkulationProjektbezogen;
					}

					@Override
					public int add(Object o) {
						PersonalProjektbezogen personalProjektbezogen = getPersonalProjektbezogen();
						return personalProjektbezogen.addKalkulationProjektbezogen((KalkulationProjektbezogen) o);
					}

					@Override
					public void remove(int index) {
						PersonalProjektbezogen personalProjektbezogen = getPersonalProjektbezogen();
						personalProjektbezogen.removeKalkulationProjektbezogen(index);
					}

					@Override
					public Object get(int index) {
						PersonalProjektbezogen personalProjektbezogen = getPersonalProjektbezogen();
						if (null != personalProjektbezogen) {
							ArrayList<KalkulationProjektbezogen> kalkulationProjektbezogenList = personalProjektbezogen
									.getKalkulationProjektbezogen();
							if (null != kalkulationProjektbezogenList && !kalkulationProjektbezogenList.isEmpty()) {
								return kalkulationProjektbezogenList.get(index);
							}
							return null;
						}
						return null;
					}

					@Override
					public int size() {
						PersonalProjektbezogen personalProjektbezogen = getPersonalProjektbezogen();
						if (null == personalProjektbezogen)
							return 0;
						return personalProjektbezogen.getKalkulationProjektbezogen().size();
					}

					private PersonalProjektbezogen getPersonalProjektbezogen() {
						int selectedIndex = getSelectedPersonalIndex();
						if (selectedIndex >= 0) {
							Verwaltungskostenkalkulation vk = getManager().getDocument().getVerwaltungskostenkalkulation();
							if (null == vk)
								return null;
							ArrayList<PersonalProjektbezogen> personalProjektbezogenList = vk
									.getPersonalkalkulation().getPersonalProjektbezogenGesamt();
							if (null != personalProjektbezogenList && !personalProjektbezogenList.isEmpty()) {
								return personalProjektbezogenList.get(selectedIndex);
							}
							return null;
						}
						return null;
					}

					private int getSelectedPersonalIndex() {
						Object personalausgabenGesamtList = find(giveTabState().getCurrentSubTab(),
								"personalkalkulation_personalausgabenGesamtList");
						if (null == personalausgabenGesamtList)
							return -1;
						Verwaltungskostenkalkulation vk = getManager().getDocument().getVerwaltungskostenkalkulation();
						if (null == vk)
							return -1;
						ArrayList<PersonalProjektbezogen> personalProjektbezogenList = vk.getPersonalkalkulation()
								.getPersonalProjektbezogenGesamt();
						if (null != personalProjektbezogenList && !personalProjektbezogenList.isEmpty()) {
							int selectedIndex = getSelectedIndex(personalausgabenGesamtList);
							if (selectedIndex < personalProjektbezogenList.size()) {
								return selectedIndex;
							}
							setInteger(personalausgabenGesamtList, "selected", 0);
							DInstance diKalkulation = getDI(personalausgabenGesamtList);
							if (null != personalProjektbezogenList && personalProjektbezogenList.size() > 0) {
								getDocumentMap().put(diKalkulation.getField(), personalProjektbezogenList.get(0));
							} else {
								getDocumentMap().remove(diKalkulation.getField());
							}
							return 0;
						} else {
							return -1;
						}
					}
				}));
		table.put(new Integer(19), new DInstance(
				"personalkalkulation_personalausgabenKalkulationZwFaehig",
				"personalkalkulation_personalausgabenKalkulationZwFaehigList", new ExtendedListHandler() {
					@Override
					public Object newInstance() {
						KalkulationProjektbezogen kalkulationProjektbezogen = new KalkulationProjektbezogen();
						return kalkulationProjektbezogen;
					}

					@Override
					public int add(Object o) {
						PersonalProjektbezogen personalProjektbezogen = getPersonalProjektbezogen();
						return personalProjektbezogen.addKalkulationProjektbezogen((KalkulationProjektbezogen) o);
					}

					@Override
					public void remove(int index) {
						PersonalProjektbezogen personalProjektbezogen = getPersonalProjektbezogen();
						personalProjektbezogen.removeKalkulationProjektbezogen(index);
					}

					@Override
					public Object get(int index) {
						PersonalProjektbezogen personalProjektbezogen = getPersonalProjektbezogen();
						if (null != personalProjektbezogen) {
							ArrayList<KalkulationProjektbezogen> kalkulationProjektbezogenList = personalProjektbezogen
									.getKalkulationProjektbezogen();
							if (null != kalkulationProjektbezogenList && !kalkulationProjektbezogenList.isEmpty()) {
								return kalkulationProjektbezogenList.get(index);
							}
							return null;
						}
						return null;
					}

					@Override
					public int size() {
						PersonalProjektbezogen personalProjektbezogen = getPersonalProjektbezogen();
						if (null == personalProjektbezogen)
							return 0;
						return personalProjektbezogen.getKalkulationProjektbezogen().size();
					}

					private PersonalProjektbezogen getPersonalProjektbezogen() {
						int selectedIndex = getSelectedPersonalIndex();
						if (selectedIndex >= 0) {
							Verwaltungskostenkalkulation vk = getManager().getDocument().getVerwaltungskostenkalkulation();
							if (null == vk)
								return null;
							ArrayList<PersonalProjektbezogen> personalProjektbezogenList = vk
									.getPersonalkalkulation().getPersonalProjektbezogenZwFaehig();
							if (null != personalProjektbezogenList && !personalProjektbezogenList.isEmpty()) {
								return personalProjektbezogenList.get(selectedIndex);
							}
							return null;
						}
						return null;
					}

					private int getSelectedPersonalIndex() {
						Object personalausgabenGesamtList = find(giveTabState().getCurrentSubTab(),
								"personalkalkulation_personalausgabenZwFaehigList");
						if (null == personalausgabenGesamtList)
							return -1;
						Verwaltungskostenkalkulation vk = getManager().getDocument().getVerwaltungskostenkalkulation();
						if (null == vk)
							return -1;
						ArrayList<PersonalProjektbezogen> personalProjektbezogenList = vk.getPersonalkalkulation()
								.getPersonalProjektbezogenZwFaehig();
						if (null != personalProjektbezogenList && !personalProjektbezogenList.isEmpty()) {
							int selectedIndex = getSelectedIndex(personalausgabenGesamtList);
							if (selectedIndex < personalProjektbezogenList.size()) {
								return selectedIndex;
							}
							setInteger(personalausgabenGesamtList, "selected", 0);
							DInstance diKalkulation = getDI(personalausgabenGesamtList);
							if (null != personalProjektbezogenList && personalProjektbezogenList.size() > 0) {
								getDocumentMap().put(diKalkulation.getField(), personalProjektbezogenList.get(0));
							} else {
								getDocumentMap().remove(diKalkulation.getField());
							}
							return 0;
						} else {
							return -1;
						}
					}
				}));
		// Types 21 to 24: participant allowance, daily travel, costs away from home and childcare.
		table.put(new Integer(21), new DInstance("unterhaltsgeld", "unterhaltsgeldList",
				new ExtendedListHandler() {
					@Override
					public Object newInstance() {
						return new Unterhaltsgeld();
					}

					@Override
					public int add(Object o) {
						return getManager().getDocument().getTeilnehmerkalkulation()
								.addUnterhaltsgeld((Unterhaltsgeld) o);
					}

					@Override
					public void remove(int index) {
						getManager().getDocument().getTeilnehmerkalkulation().removeUnterhaltsgeld(index);
					}

					@Override
					public Object get(int index) {
						return getManager().getDocument().getTeilnehmerkalkulation().getUnterhaltsgeld(index);
					}

					@Override
					public int size() {
						return getManager().getDocument().getTeilnehmerkalkulation().getUnterhaltsgeld().size();
					}
				}));
		table.put(new Integer(22), new DInstance("fahrtkostenTag", "fahrtkostenTagList",
				new ExtendedListHandler() {
					@Override
					public Object newInstance() {
						return new TeilnehmerReisekosten();
					}

					@Override
					public int add(Object o) {
						return getManager().getDocument().getTeilnehmerkalkulation()
								.addFahrtkostenTag((TeilnehmerReisekosten) o);
					}

					@Override
					public void remove(int index) {
						getManager().getDocument().getTeilnehmerkalkulation().removeFahrtkostenTag(index);
					}

					@Override
					public Object get(int index) {
						return getManager().getDocument().getTeilnehmerkalkulation().getFahrtkostenTag(index);
					}

					@Override
					public int size() {
						return getManager().getDocument().getTeilnehmerkalkulation().getFahrtkostenTag().size();
					}
				}));
		table.put(new Integer(23), new DInstance("auswaertigeKosten", "auswaertigeKostenList",
				new ExtendedListHandler() {
					@Override
					public Object newInstance() {
						return new TeilnehmerAuswaertigeKosten();
					}

					@Override
					public int add(Object o) {
						return getManager().getDocument().getTeilnehmerkalkulation()
								.addAuswaertigeKosten((TeilnehmerAuswaertigeKosten) o);
					}

					@Override
					public void remove(int index) {
						getManager().getDocument().getTeilnehmerkalkulation().removeAuswaertigeKosten(index);
					}

					@Override
					public Object get(int index) {
						return getManager().getDocument().getTeilnehmerkalkulation().getAuswaertigeKosten(index);
					}

					@Override
					public int size() {
						return getManager().getDocument().getTeilnehmerkalkulation().getAuswaertigeKosten().size();
					}
				}));
		table.put(new Integer(24), new DInstance("kinderbetreuungskosten",
				"kinderbetreuungskostenList", new ExtendedListHandler() {
					@Override
					public Object newInstance() {
						return new Kinderbetreuungskosten();
					}

					@Override
					public int add(Object o) {
						return getManager().getDocument().getTeilnehmerkalkulation()
								.addKinderbetreuungskosten((Kinderbetreuungskosten) o);
					}

					@Override
					public void remove(int index) {
						getManager().getDocument().getTeilnehmerkalkulation().removeKinderbetreuungskosten(index);
					}

					@Override
					public Object get(int index) {
						return getManager().getDocument().getTeilnehmerkalkulation().getKinderbetreuungskosten(index);
					}

					@Override
					public int size() {
						return getManager().getDocument().getTeilnehmerkalkulation().getKinderbetreuungskosten().size();
					}
				}));

		// Types 49 to 61 and 64: accessory calculation lists; leasing uses 49, so the numbers do
		// not follow list order.
		table.put(new Integer(50), new DInstance("lehrgangExtern", "lehrgangExternList",
				new ExtendedListHandler() {
					@Override
					public Object newInstance() {
						return new LehrgangExtern();
					}

					@Override
					public int add(Object o) {
						return getManager().getDocument().getZubehoerkalkulation().addLehrgang((LehrgangExtern) o);
					}

					@Override
					public void remove(int index) {
						getManager().getDocument().getZubehoerkalkulation().removeLehrgang(index);
					}

					@Override
					public Object get(int index) {
						return getManager().getDocument().getZubehoerkalkulation().getLehrgang(index);
					}

					@Override
					public int size() {
						return getManager().getDocument().getZubehoerkalkulation().getLehrgang().size();
					}
				}));
		table.put(new Integer(51), new DInstance("verbrauchsmaterial", "verbrauchsmaterialList",
				new ExtendedListHandler() {
					@Override
					public Object newInstance() {
						return new Kostenposten();
					}

					@Override
					public int add(Object o) {
						return getManager().getDocument().getZubehoerkalkulation().addVerbrauchsmaterial((Kostenposten) o);
					}

					@Override
					public void remove(int index) {
						getManager().getDocument().getZubehoerkalkulation().removeVerbrauchsmaterial(index);
					}

					@Override
					public Object get(int index) {
						return getManager().getDocument().getZubehoerkalkulation().getVerbrauchsmaterial(index);
					}

					@Override
					public int size() {
						return getManager().getDocument().getZubehoerkalkulation().getVerbrauchsmaterial().size();
					}
				}));
		table.put(new Integer(52), new DInstance("miete", "mieteList", new ExtendedListHandler() {
			@Override
			public Object newInstance() {
				return new MieteLeasingGegenstand();
			}

			@Override
			public int add(Object o) {
				return getManager().getDocument().getZubehoerkalkulation().addMiete((MieteLeasingGegenstand) o);
			}

			@Override
			public void remove(int index) {
				getManager().getDocument().getZubehoerkalkulation().removeMiete(index);
			}

			@Override
			public Object get(int index) {
				return getManager().getDocument().getZubehoerkalkulation().getMiete(index);
			}

			@Override
			public int size() {
				return getManager().getDocument().getZubehoerkalkulation().getMiete().size();
			}
		}));
		table.put(new Integer(49), new DInstance("leasing", "leasingList", new ExtendedListHandler() {
			@Override
			public Object newInstance() {
				return new MieteLeasingGegenstand();
			}

			@Override
			public int add(Object o) {
				return getManager().getDocument().getZubehoerkalkulation().addLeasing((MieteLeasingGegenstand) o);
			}

			@Override
			public void remove(int index) {
				getManager().getDocument().getZubehoerkalkulation().removeLeasing(index);
			}

			@Override
			public Object get(int index) {
				return getManager().getDocument().getZubehoerkalkulation().getLeasing(index);
			}

			@Override
			public int size() {
				return getManager().getDocument().getZubehoerkalkulation().getLeasing().size();
			}
		}));
		table.put(new Integer(53), new DInstance("abschreibung", "abschreibungList",
				new ExtendedListHandler() {
					@Override
					public Object newInstance() {
						return new Abschreibung();
					}

					@Override
					public int add(Object o) {
						return getManager().getDocument().getZubehoerkalkulation().addAbschreibung((Abschreibung) o);
					}

					@Override
					public void remove(int index) {
						getManager().getDocument().getZubehoerkalkulation().removeAbschreibung(index);
					}

					@Override
					public Object get(int index) {
						return getManager().getDocument().getZubehoerkalkulation().getAbschreibung(index);
					}

					@Override
					public int size() {
						return getManager().getDocument().getZubehoerkalkulation().getAbschreibung().size();
					}
				}));
		table.put(new Integer(54), new DInstance("lizenz", "lizenzList", new ExtendedListHandler() {
			@Override
			public Object newInstance() {
				return new Kostenposten();
			}

			@Override
			public int add(Object o) {
				return getManager().getDocument().getZubehoerkalkulation().addLizenz((Kostenposten) o);
			}

			@Override
			public void remove(int index) {
				getManager().getDocument().getZubehoerkalkulation().removeLizenz(index);
			}

			@Override
			public Object get(int index) {
				return getManager().getDocument().getZubehoerkalkulation().getLizenz(index);
			}

			@Override
			public int size() {
				return getManager().getDocument().getZubehoerkalkulation().getLizenz().size();
			}
		}));
		table.put(new Integer(55), new DInstance("versicherung", "versicherungList",
				new ExtendedListHandler() {
					@Override
					public Object newInstance() {
						return new Kostenposten();
					}

					@Override
					public int add(Object o) {
						return getManager().getDocument().getZubehoerkalkulation().addVersicherung((Kostenposten) o);
					}

					@Override
					public void remove(int index) {
						getManager().getDocument().getZubehoerkalkulation().removeVersicherung(index);
					}

					@Override
					public Object get(int index) {
						return getManager().getDocument().getZubehoerkalkulation().getVersicherung(index);
					}

					@Override
					public int size() {
						return getManager().getDocument().getZubehoerkalkulation().getVersicherung().size();
					}
				}));
		table.put(new Integer(56), new DInstance("teilnehmergewinnung", "teilnehmergewinnungList",
				new ExtendedListHandler() {
					@Override
					public Object newInstance() {
						return new Kostenposten();
					}

					@Override
					public int add(Object o) {
						return getManager().getDocument().getZubehoerkalkulation().addTeilnehmerGewinnung((Kostenposten) o);
					}

					@Override
					public void remove(int index) {
						getManager().getDocument().getZubehoerkalkulation().removeTeilnehmerGewinnung(index);
					}

					@Override
					public Object get(int index) {
						return getManager().getDocument().getZubehoerkalkulation().getTeilnehmergewinnung(index);
					}

					@Override
					public int size() {
						return getManager().getDocument().getZubehoerkalkulation().getTeilnehmergewinnung().size();
					}
				}));
		table.put(new Integer(57), new DInstance("sonstiges", "sonstigesList", new ExtendedListHandler() {
			@Override
			public Object newInstance() {
				return new Kostenposten();
			}

			@Override
			public int add(Object o) {
				return getManager().getDocument().getZubehoerkalkulation().addSonstiges((Kostenposten) o);
			}

			@Override
			public void remove(int index) {
				getManager().getDocument().getZubehoerkalkulation().removeSonstiges(index);
			}

			@Override
			public Object get(int index) {
				return getManager().getDocument().getZubehoerkalkulation().getSonstiges(index);
			}

			@Override
			public int size() {
				return getManager().getDocument().getZubehoerkalkulation().getSonstiges().size();
			}
		}));
		table.put(new Integer(58), new DInstance("unterweisungTheorieMiete",
				"unterweisungTheorieMieteList", new ExtendedListHandler() {
					@Override
					public Object newInstance() {
						return new Raummiete();
					}

					@Override
					public int add(Object o) {
						return getManager().getDocument().getZubehoerkalkulation().addUnterweisungTheorieMiete((Raummiete) o);
					}

					@Override
					public void remove(int index) {
						getManager().getDocument().getZubehoerkalkulation().removeUnterweisungTheorieMiete(index);
					}

					@Override
					public Object get(int index) {
						return getManager().getDocument().getZubehoerkalkulation().getUnterweisungTheorieMiete(index);
					}

					@Override
					public int size() {
						return getManager().getDocument().getZubehoerkalkulation().getUnterweisungTheorieMiete().size();
					}
				}));
		table.put(new Integer(59), new DInstance("unterweisungPraxisMiete",
				"unterweisungPraxisMieteList", new ExtendedListHandler() {
					@Override
					public Object newInstance() {
						return new Raummiete();
					}

					@Override
					public int add(Object o) {
						return getManager().getDocument().getZubehoerkalkulation().addUnterweisungPraxisMiete((Raummiete) o);
					}

					@Override
					public void remove(int index) {
						getManager().getDocument().getZubehoerkalkulation().removeUnterweisungPraxisMiete(index);
					}

					@Override
					public Object get(int index) {
						return getManager().getDocument().getZubehoerkalkulation().getUnterweisungPraxisMiete(index);
					}

					@Override
					public int size() {
						return getManager().getDocument().getZubehoerkalkulation().getUnterweisungPraxisMiete().size();
					}
				}));
		table.put(new Integer(60), new DInstance("sonstigeRaummieten", "sonstigeRaummietenList",
				new ExtendedListHandler() {
					@Override
					public Object newInstance() {
						return new Raummiete();
					}

					@Override
					public int add(Object o) {
						return getManager().getDocument().getZubehoerkalkulation().addSonstigeRaummieten((Raummiete) o);
					}

					@Override
					public void remove(int index) {
						getManager().getDocument().getZubehoerkalkulation().removeSonstigeRaummieten(index);
					}

					@Override
					public Object get(int index) {
						return getManager().getDocument().getZubehoerkalkulation().getSonstigeRaummieten(index);
					}

					@Override
					public int size() {
						return getManager().getDocument().getZubehoerkalkulation().getSonstigeRaummieten().size();
					}
				}));
		table.put(new Integer(61), new DInstance("verkehrsflaechenmiete", "verkehrsflaechenmieteList",
				new ExtendedListHandler() {
					@Override
					public Object newInstance() {
						return new Raummiete();
					}

					@Override
					public int add(Object o) {
						return getManager().getDocument().getZubehoerkalkulation().addVerkehrsflaechenmiete((Raummiete) o);
					}

					@Override
					public void remove(int index) {
						getManager().getDocument().getZubehoerkalkulation().removeVerkehrsflaechenmiete(index);
					}

					@Override
					public Object get(int index) {
						return getManager().getDocument().getZubehoerkalkulation().getVerkehrsflaechenmiete(index);
					}

					@Override
					public int size() {
						return getManager().getDocument().getZubehoerkalkulation().getVerkehrsflaechenmiete().size();
					}
				}));
		// Type 64 stores its entries as Abschreibung items.
		table.put(new Integer(64), new DInstance("efre_bestandteile", "efre_bestandteileList",
				new ExtendedListHandler() {
					@Override
					public Object newInstance() {
						return new Abschreibung();
					}

					@Override
					public int add(Object o) {
						return getManager().getDocument().getZubehoerkalkulation().addEfreBestandteilFZR1420((Abschreibung) o);
					}

					@Override
					public void remove(int index) {
						getManager().getDocument().getZubehoerkalkulation().removeEfreBestandteilFZR1420(index);
					}

					@Override
					public Object get(int index) {
						return getManager().getDocument().getZubehoerkalkulation().getEfreBestandteilFZR1420(index);
					}

					@Override
					public int size() {
						return getManager().getDocument().getZubehoerkalkulation().getEfreBestandteileFZR1420().size();
					}
				}));
		// Types 62 and 63: the annex 3 teaching measures and the document's free-text
		// explanations.
		table.put(new Integer(62), new DInstance("lehrmassnahme", "lehrmassnahmeList",
				new ExtendedListHandler() {
					@Override
					public Object newInstance() {
						return new Lehrmassnahme();
					}

					@Override
					public int add(Object o) {
						return getManager().getDocument().getAntrag().getAnlage3().addLehrmassnahme((Lehrmassnahme) o);
					}

					@Override
					public void remove(int index) {
						getManager().getDocument().getAntrag().getAnlage3().removeLehrmassnahme(index);
					}

					@Override
					public Object get(int index) {
						return getManager().getDocument().getAntrag().getAnlage3().getLehrmassnahme(index);
					}

					@Override
					public int size() {
						return getManager().getDocument().getAntrag().getAnlage3().getLehrmassnahme().size();
					}
				}));
		table.put(new Integer(63), new DInstance("erlaeuterung", "erlaeuterungList",
				new ExtendedListHandler() {
					@Override
					public Object newInstance() {
						return new Erlaeuterung();
					}

					@Override
					public int add(Object o) {
						return getManager().getDocument().addErlaeuterung((Erlaeuterung) o);
					}

					@Override
					public void remove(int index) {
						getManager().getDocument().removeErlaeuterung(index);
					}

					@Override
					public Object get(int index) {
						return getManager().getDocument().getErlaeuterung(index);
					}

					@Override
					public int size() {
						return getManager().getDocument().getErlaeuterung().size();
					}
				}));

	}

	
	
	/**
	 * Klasse zur Verwaltung der Dialoginstanzen
	 */

    
	private Object[] returnComboboxObjectOrNull(Object parent) { 
		// Looks at direct children only; comboboxes whose name ends in "List" are selection lists
		// and are skipped, leaving the choice comboboxes that drive the hiding rules.
		Object[] components = getItems(parent);
		Vector cboxes = new Vector();
		
		for (int i = 0; i < components.length; i++) {
	        if(getClass(components[i]).equals("combobox") && !getString(components[i], "name").endsWith("List"))
	        	cboxes.add(components[i]);
		}
		return cboxes.toArray();
	}
	
	/**
	 * For each choice combobox with the property action="yes", applies its hiding rules to the
	 * sibling components and redraws.
	 */
	public void comboboxHideAction(Object parent) {
		if (null != parent) {
			Object[] components = returnComboboxObjectOrNull(parent);
			
			for (Object component : components) {
				if (null != component) {
					String act = (String)getProperty(component, "action");
					if ("yes".equals(act)) {
						disableComponents(component, parent);
						updateView();
					}
				}
			}
		}
	}
	
	/**
	 * For the selected text of a combobox, scans its sibling components. Siblings with a "blind"
	 * property hold a comma-separated list of choice texts: when the text is listed, a text field
	 * is set to "0.00" and locked; otherwise it becomes editable unless the list contains "no".
	 * Some choices first reset model values of the selected entry, and the model is updated at the
	 * end.
	 */
	private void disableComponents(Object compObject, Object parent) {
	    Object[] components = getItems(parent);
	    Object component;
	    String value;
	    Object property;
	    StringTokenizer t;
	    String token;
	    boolean disabling = false, enabling = true;
	    Object selectedItem;
	    String compName;
	    // Auswahl einer weiteren Combobox im Panel
	    int otherComboIndex = -1;
	    int selectedElemIndex = -1;

		if(getClass(compObject).equals("combobox")) {
			selectedItem = getSelectedItem(compObject);
			if(selectedItem==null)
				return;
			// Hole Text aus Combobox
			value = getString(selectedItem, "text");
			if (value != null) {
		        for (int i = 0; i < components.length; i++) {
		        	component = components[i];
		      		compName = getString(component, "name");
		       		
					// Remembers the selected entry of the panel's selection list; the resets below
					// work on that entry.
					if(getClass(component).equals("combobox") &&
					        (getString(component, "name").equals("reisekostenList")||
					         getString(component, "name").equals("reisekostenVNList")||
					         getString(component, "name").equals("personalkalkulation_reisekostenList")||
					         getString(component, "name").equals("personalkalkulation_reisekostenVNList")||
					         getString(component, "name").equals("fahrtkostenTagList")||
					         getString(component, "name").equals("fahrtkostenTagVNList")||
					         getString(component, "name").equals("lehrmassnahmeList"))
					        )
							selectedElemIndex = getSelectedIndex(component);	

		            // Example: blind="PKW,no" with the choice "PKW" locks the field at 0.00, while
		            // the choice "ÖVM" leaves it as it is because "no" blocks re-enabling.
		            property = getProperty(component, "blind");
		            if(property != null) {
		            	// Reset per component, so each field's own list decides.
		            	disabling = false;
		            	enabling = true;
		            	t = new StringTokenizer(property.toString(),",");
		            	
			            while(t.hasMoreTokens()) {
		            		token = t.nextToken();
			            	disabling = disabling || value.equals(token);
		            		if(token.equals("no"))
		            			enabling = false;
			            }
			            
			            if(getClass(component).equals("combobox")) {
			            	// Stores the index of another blind combobox of the panel; only
			            	// comboboxes before the field in panel order count, since the index is
			            	// taken during this scan.
			            	if (component != compObject)
		            			otherComboIndex = getSelectedIndex(component);
		            	}
			            else if(getClass(component).equals("textfield") && getString(component, "name") != null) {
			            	// Subcontract: the course at that index in the settlement or
			            	// application accessory calculation, chosen by the field's prefix,
			            	// gets 1.0 units.
			            	if(value.equals("Unterauftrag")) {
			    				Projektantragkalkulation prjAntrkalk = ((Projektantragkalkulation)manager.getDocument());
			    				if(prjAntrkalk != null) {
				    				Zubehoerkalkulation zubKalk = compName.startsWith("lehrgangExternVN.") ? prjAntrkalk.getAntrag().getVNKHilfen().getZubehoerkalkulation() : prjAntrkalk.getZubehoerkalkulation();
				    				if(zubKalk != null) {
				    					LehrgangExtern lgExt = zubKalk.getLehrgang(otherComboIndex);
				    					if(lgExt != null)
				    						lgExt.setAnzahlEinheiten(1.0);
				    				}
				    			}	
			            	}
			            	// Car: the public-transport part of the selected travel entry is reset
			            	// in the calculation chosen by the field's prefix.
			            	if(value.equals("PKW") && (compName.startsWith("reisekosten.") || compName.startsWith("reisekostenVN.") || 
			                                           compName.startsWith("personalkalkulation_reisekosten.") || compName.startsWith("personalkalkulation_reisekostenVN.") ||
			                                           compName.startsWith("fahrtkostenTag.") || compName.startsWith("fahrtkostenTagVN."))) {
			    				Projektantragkalkulation prjAntrkalk = ((Projektantragkalkulation)manager.getDocument());
			    				if(prjAntrkalk != null) {
				    				Personalausgabenkalkulation persKalk = null;
				    				Verwaltungskostenkalkulation verwKalk = null;
				    				Teilnehmerkalkulation teilnKalk = null;
				    				
				    				if(compName.startsWith("reisekosten."))
				    					persKalk = prjAntrkalk.getPersonalausgabenkalkulation();
				    				else if(compName.startsWith("reisekostenVN."))
				    					persKalk = prjAntrkalk.getAntrag().getVNKHilfen().getPersonalausgabenkalkulation();
				    				else if(compName.startsWith("personalkalkulation_reisekosten."))
				    					verwKalk = prjAntrkalk.getVerwaltungskostenkalkulation();
				    				else if(compName.startsWith("personalkalkulation_reisekostenVN."))
				    					verwKalk = prjAntrkalk.getAntrag().getVNKHilfen().getVerwaltungskostenkalkulation();
				    				else if(compName.startsWith("fahrtkostenTag."))
				    					teilnKalk = prjAntrkalk.getTeilnehmerkalkulation();
				    				else if(compName.startsWith("fahrtkostenTagVN."))
				    					teilnKalk = prjAntrkalk.getAntrag().getVNKHilfen().getTeilnehmerkalkulation();
				    				
				    				if(persKalk != null) {
					    				Reisekosten rk = persKalk.getReisekosten(selectedElemIndex);
					    				if(rk != null)
					    					rk.resetVmOeffentlichReise();
					    			}
				    				if(verwKalk != null) {
					    				Reisekosten rk = verwKalk.getPersonalkalkulation().getReisekosten(selectedElemIndex);
					    				if(rk != null)
					    					rk.resetVmOeffentlichReise();
					    			}
				    				if(teilnKalk != null) {
					    				TeilnehmerReisekosten rk = teilnKalk.getFahrtkostenTag(selectedElemIndex);
					    				if(rk != null)
					    					rk.resetVmOeffentlichReise();
					    			}
			    				}
			            	}
							// Public transport: the car distance and kilometre costs of the
							// selected travel entry are reset instead.
							if(value.equals("ÖVM") && (compName.startsWith("reisekosten.") || compName.startsWith("reisekostenVN.") || 
			                            			   compName.startsWith("personalkalkulation_reisekosten.") || compName.startsWith("personalkalkulation_reisekostenVN.") ||
			                                           compName.startsWith("fahrtkostenTag.") || compName.startsWith("fahrtkostenTagVN."))) {
								Projektantragkalkulation prjAntrkalk = ((Projektantragkalkulation)manager.getDocument());
								if(prjAntrkalk != null) {
			        				Personalausgabenkalkulation persKalk = null;
			        				Verwaltungskostenkalkulation verwKalk = null;
			        				Teilnehmerkalkulation teilnKalk = null;
			        				
			        				if(compName.startsWith("reisekosten."))
			        					persKalk = prjAntrkalk.getPersonalausgabenkalkulation();
			        				else if(compName.startsWith("reisekostenVN."))
			        					persKalk = prjAntrkalk.getAntrag().getVNKHilfen().getPersonalausgabenkalkulation();
			        				else if(compName.startsWith("personalkalkulation_reisekosten."))
			        					verwKalk = prjAntrkalk.getVerwaltungskostenkalkulation();
			        				else if(compName.startsWith("personalkalkulation_reisekostenVN."))
			        					verwKalk = prjAntrkalk.getAntrag().getVNKHilfen().getVerwaltungskostenkalkulation();
			        				else if(compName.startsWith("fahrtkostenTag."))
			        					teilnKalk = prjAntrkalk.getTeilnehmerkalkulation();
			        				else if(compName.startsWith("fahrtkostenTagVN."))
			        					teilnKalk = prjAntrkalk.getAntrag().getVNKHilfen().getTeilnehmerkalkulation();
			                				
				    				if(persKalk != null) {
					    				Reisekosten rk = persKalk.getReisekosten(selectedElemIndex);
					    				if(rk != null) {
					    					rk.resetGesamtstreckePkw();
					    					rk.resetKmKosten();
					    				}
					    			}
				    				if(verwKalk != null) {
					    				Reisekosten rk = verwKalk.getPersonalkalkulation().getReisekosten(selectedElemIndex);
					    				if(rk != null) {
					    					rk.resetGesamtstreckePkw();
					    					rk.resetKmKosten();
					    				}
					    			}
				    				if(teilnKalk != null) {
					    				TeilnehmerReisekosten rk = teilnKalk.getFahrtkostenTag(selectedElemIndex);
					    				if(rk != null) {
					    					rk.resetGesamtstreckePkw();
					    					rk.resetKmKosten();
					    				}
					    			}

								}
			            	}
			            	// Other or socio-educational support: hours are entered directly, and
			            	// the group and per-participant figures are set to 0.
			            	if((value.equals("Sonstiges") || value.equals("sozialpädagogische Betreuung")) && (compName.startsWith("lehrmassnahme."))) {
			    				Projektantragkalkulation prjAntrkalk = ((Projektantragkalkulation)manager.getDocument());
			    				if(prjAntrkalk != null) {
				    				Anlage3 anlage3 = prjAntrkalk.getAntrag().getAnlage3();
				    				if(anlage3 != null) {
				    					Lehrmassnahme lm = anlage3.getLehrmassnahme(selectedElemIndex);
				    					if(lm != null) {
				    						lm.setDirektEingabeLehrstunden(true);
				    						lm.setAnzahlGruppen(0);
				    						lm.setStundenBezugTeilnehmer(0);
				    					}
				    				}
				    			}
			            	}
			            	// The other teaching kinds switch back to computed hours and clear the
			            	// directly entered total.
			            	if((value.equals("Theorie") || value.equals("Praxis") || value.equals("Arbeitserfahrung / Praktikum") || value.equals("Exkursion") || value.equals("Coaching")) && (compName.startsWith("lehrmassnahme."))) {
			    				Projektantragkalkulation prjAntrkalk = ((Projektantragkalkulation)manager.getDocument());
			    				if(prjAntrkalk != null) {
				    				Anlage3 anlage3 = prjAntrkalk.getAntrag().getAnlage3();
				    				if(anlage3 != null) {
				    					Lehrmassnahme lm = anlage3.getLehrmassnahme(selectedElemIndex);
				    					if(lm != null) {
				    						lm.setDirektEingabeLehrstunden(false);
				    						lm.setGesamtLehrstunden(0);
				    					}
				    				}
				    			}
			            	}
			            	// Yes or no for the material costs sets the individual Zw amount of
			            	// the matching calculation, application or settlement aid, to 0.
			            	if((value.equals("ja") || value.equals("nein")) && (compName.startsWith("kalk.verwaltungskostenkalkulation.sachkostenkalkulation.") || compName.startsWith("kalkVN.verwaltungskostenkalkulation.sachkostenkalkulation."))) {
			    				Projektantragkalkulation prjAntrkalk = ((Projektantragkalkulation)manager.getDocument());
			    				if(compName.startsWith("kalk.verwaltungskostenkalkulation.sachkostenkalkulation."))
			    					prjAntrkalk.getVerwaltungskostenkalkulation().getSachkostenkalkulation().setVerwaltungsSachkostenEinzelZw(0.0d);
			    				else if(compName.startsWith("kalkVN.verwaltungskostenkalkulation.sachkostenkalkulation."))
			    					prjAntrkalk.getAntrag().getVNKHilfen().getVerwaltungskostenkalkulation().getSachkostenkalkulation().setVerwaltungsSachkostenEinzelZw(0.0d);
			            	}
			            	
			            	
			            	if(disabling) {
			            		setString(component, "text", "0.00");
			            		setBoolean(component, "editable", false);
			            	}	
			            	else if(enabling)
			            		setBoolean(component, "editable", true);
			            }
		            }
		        }
			}
			// Pushes the "0.00" values and the reset entries into the beans.
			updateModel();
		}
	}

	/**
	 * Combobox action handler: applies the hiding rules, syncs model, tab and view, then the K3.3
	 * editable rule.
	 */
	public void updateTabpane(Object o) {
		disableComponents(o, getParent(o));
		updateModel();
		TabListener.active(this, giveTabState().getCurrentTab());
		updateView();
		handleAntragK33SachkostenJeStundeCombobox(o);
	}
	
	private void handleAntragK33SachkostenJeStundeCombobox(Object o) {
		String name = getString(o, "name");
		
		boolean isK33SachkostenJeStundeAntragCB = "kalk.verwaltungskostenkalkulation.sachkostenkalkulation.kostenpauschale".equals(name);
		if(isK33SachkostenJeStundeAntragCB) {
			Object verwaltungsSachkostenComp = find("kalk.verwaltungskostenkalkulation.sachkostenkalkulation.verwaltungsSachkostenZw");
			
			// Choice index 2 of either flat-rate combobox unlocks its Zw field; any other index
			// locks it.
			if(2 == getInteger(o, "selected")) {
				setBoolean(verwaltungsSachkostenComp, "editable", true);
			} else {
				setBoolean(verwaltungsSachkostenComp, "editable", false);
			}
		}
		
		boolean isK33SachkostenJeStundeVerwaltungCB = "kalkVN.verwaltungskostenkalkulation.sachkostenkalkulation.kostenpauschale".equals(name);
		if(isK33SachkostenJeStundeVerwaltungCB) {
			Object verwaltungsSachkostenComp = find("kalkVN.verwaltungskostenkalkulation.sachkostenkalkulation.verwaltungsSachkostenZw");
			if(2 == getInteger(o, "selected")) {
				setBoolean(verwaltungsSachkostenComp, "editable", true);
			} else {
				setBoolean(verwaltungsSachkostenComp, "editable", false);
			}
			
		}
	}
	
	/**
	 * In panel order, remembers the text of the last field ending in .kosten, .abschreibungsbetrag
	 * or .unterhaltsgeldGesamt and copies it into every later field ending in .zwFaehig or
	 * .unterhaltsgeldZwFaehig. A Zw field before any cost field receives an empty text.
	 */
	private void copyKostenObject(Object parent) {
		Object[] components = getItems(parent);
		String kosten = "";
		
		for (Object component : components) {
			if(getClass(component).equals("textfield")) {
				String s = getString(component, "name");
				 if (s.endsWith(".kosten") || s.endsWith(".abschreibungsbetrag") || s.endsWith(".unterhaltsgeldGesamt"))
					kosten = getString(component, "text");
				if(getString(component, "name").endsWith(".zwFaehig") || getString(component, "name").endsWith(".unterhaltsgeldZwFaehig"))
					setString(component, "text", kosten);
			}
		}
	}
	
	public void copyKosten(Object button) {
		Object parent = getParent(button);
		// Scans the button's parent panel.
		copyKostenObject(parent);
		updateModel();
		updateView();
	}

	/**
	 * The button's "type" property selects the staff calculation whose values are transferred.
	 */
	public void copyRecord(Object button) {
		String type = getProperty(button, "type").toString();
		updateModel();
		uebertrageGesamtKHByType(new Integer(type));
		updateView();
	}
	
	/**
	 * Types 1 and 13 (application aids) and 2001 and 2013 (settlement aids) let the calculation
	 * transfer its values with uebertrageWerte, then select the first entry of the eligible list,
	 * handled by type + 1, and put it into the map. Other types do nothing.
	 */
	public void uebertrageGesamtKHByType(int type) {
		
		Object elemObj = null;
		Object listObject = null;
		DInstance di = null;
		switch(type) {
			case 1:
				((Projektantragkalkulation)manager.getDocument()).getPersonalausgabenkalkulation().uebertrageWerte();
				di = getDInctanceByType(2);
				listObject = find("personalausgabenZwFaehigList");
				setInteger(listObject, "selected", 0);
				elemObj = ((CellListInstance)di.getHandling()).get(0);
				this.getDocumentMap().put(di.getField(), elemObj);	
				break;	
			case 13:
				((Projektantragkalkulation)manager.getDocument()).getVerwaltungskostenkalkulation().getPersonalkalkulation().uebertrageWerte();
				di = getDInctanceByType(14);
				listObject = find("personalkalkulation_personalausgabenZwFaehigList");
				setInteger(listObject, "selected", 0);
				elemObj = ((CellListInstance)di.getHandling()).get(0);
				this.getDocumentMap().put(di.getField(), elemObj);	
				break;
			case 2001:
				((Projektantragkalkulation)manager.getDocument()).getAntrag().getVNKHilfen().getPersonalausgabenkalkulation().uebertrageWerte();
				di = getDInctanceByType(2002);
				listObject = find("personalausgabenZwFaehigVNList");
				setInteger(listObject, "selected", 0);
				elemObj = ((CellListInstance)di.getHandling()).get(0);
				this.getDocumentMap().put(di.getField(), elemObj);	
				break;
			case 2013:
				((Projektantragkalkulation)manager.getDocument()).getAntrag().getVNKHilfen().getVerwaltungskostenkalkulation().getPersonalkalkulation().uebertrageWerte();
				di = getDInctanceByType(2014);
				listObject = find("personalkalkulation_personalausgabenZwFaehigVNList");
				setInteger(listObject, "selected", 0);
				elemObj = ((CellListInstance)di.getHandling()).get(0);
				this.getDocumentMap().put(di.getField(), elemObj);	
				break;
			}
	}
	
	public Object returnContentPanelFromButton(Object button) {
		return getParent(getParent(button));
	}

	/**
	 * Works only with valid current input: adds a new item through the button's handler, selects
	 * it in every matching list among the sub-tab's siblings, refreshes, then selects the list's
	 * last entry and runs the selection logic. Dated entries can lock the panel, and the storno
	 * button starts disabled.
	 */
	public void newRecord(Object button) {
		try {
			DInstance di = getDI(button);


			updateModel();
			if(validate(false)) {
				int selection = addNewEntry(di);
				if (giveTabState().getCurrentSubTab() != null) {
					Object parent = getParent(giveTabState().getCurrentSubTab());
					if (null != parent) {
						Object[] children = getItems(parent);
						if (null != children) {
							for (int i = 0; i < children.length; i++) {
								Object list = find(children[i], di.getList());
								if (null != list)
									setInteger(list, "selected", selection);
							}
						}
					}
				}
				
				if(giveTabState().getCurrentTab() != null) {
					updatePossibleOverviewTable(giveTabState().getCurrentTab());
				}
						
				
				updateView();
				Object list = find(di.getList());
				if (null == list)
					throw new IllegalStateException("could not find within map: " + di.getList());
				ExtendedListHandler handling = (ExtendedListHandler)di.getHandling();
				// Selects the last index, handler size minus 1; with 3 entries that is index 2.
				setInteger(list, "selected", handling.size() - 1);
				changedSelection(list, getSelectedItem(list));
				Object bpanel = getParent(button);
				Object t = null != bpanel ? getParent(bpanel) : null;
				if (null != t) {
					if (di.isToDeActivatePanel()) {
						Object obj = di.getHandling().get(selection);
						Date date = getDateOrNull(di, obj);
						if (date != null)
							deActivatePanel(di, t, date);
					}
					comboboxHideAction(t);
					toggleStornoButton(getItems(t), false);
				}
			}
			// Runs whether or not validation passed.
			refresh();
		} catch (Exception ex) {
			showException(ex);
		}
	}
	
	/**
	 * The handler's add result becomes the new selection, and the new object becomes the map entry
	 * so the form shows it.
	 */
	public int addNewEntry(DInstance di) {
		Object entry = di.getHandling().newInstance();
		int selection = di.getHandling().add(entry);
		this.getDocumentMap().put(di.getField(), entry);
		return selection;
	}	
	
	/**
	 * Only Cancelable items in the map can be reversed; the reversal from createStorno is added as
	 * a new entry and becomes the map entry.
	 */
	private int addStornoEntry(DInstance di) {
		Object value = this.getDocumentMap().get(di.getField());
		if (value instanceof Cancelable) {
			Object entry = ((Cancelable)value).createStorno();
			int selection = di.getHandling().add(entry);
			this.getDocumentMap().put(di.getField(), entry);
			return selection;
		}
		throw new IllegalArgumentException("Dieser Eintrag kann nicht storniert werden.");
	}
	
	/**
	 * The selected choice's name holds the entry index. After removal the map entry is dropped and
	 * the combobox emptied before the view update, and the selection logic runs again.
	 */
	public void deleteRecord(Object button) {
		DInstance di = getDI(button);
		Object selection = getSelectedItem(find(di.getList()));
		
		if(selection != null) {
			int index = Integer.parseInt(getString(selection, "name"));
			di.getHandling().remove(index);
			this.getDocumentMap().remove(di.getField());
			removeAll(find(di.getList()));
			
			updatePossibleOverviewTable(giveTabState().getCurrentTab());
								
			updateView();
			
			changedSelection(button, getSelectedItem(find(di.getList())));
			
			if (giveTabState().getCurrentSubTab() != null)
				changedSelection(find(di.getList()), getSelectedItem(find(di.getList())));
				
			refresh();

		}
	}



	

	/**
	 * Sorted lists identify entries by running number rather than position: the item in the map
	 * supplies the number, and the handler maps it back to an index. Nothing happens without a
	 * running number or without confirmation. Afterwards the fields of the list's panel are
	 * cleared and the first entry is selected.
	 */
	@SuppressWarnings("unchecked")
	public void deleteRecordSortedList(Object button) {
		DInstance di = getDI(button);
		Object selection = getSelectedItem(find(di.getList()));
		
		if(selection != null) {
			Object value = getDocumentMap().get(di.getField());
			try {
				Integer lfdNr = null;
				if (value instanceof AccountingItem){
					lfdNr = ((AccountingItem) value).getLaufendeNummer();
				} else if (value instanceof AbrechnungsEintrag){
					lfdNr = ((AbrechnungsEintrag) value).getLaufendeNummer();
				}
				if (null == lfdNr){
					return;
				}
				ConfirmDialog dlg = new ConfirmDialog("Eintrag löschen?", "Wollen Sie den Eintrag " + lfdNr
						+ " wirklich löschen?", 12);

				if (dlg.exec() == 1) {
					int index = ((ExtendedSortedListHandler)di.getHandling()).getIndexByLfdNr(lfdNr);
					di.getHandling().remove(index);

					getDocumentMap().remove(di.getField());

					removeAll(find(di.getList()));

					updatePossibleOverviewTable(giveTabState().getCurrentTab());

					Object listObj = find(di.getList());

					// Clears the input fields of the list's panel so no values of the deleted
					// entry remain.
					resetValues(getParent(listObj));
					updateView();

					if (null != listObj && Thinlet.getClass(listObj) == "combobox") {
						setInteger(listObj, "selected", 0);
						changedSelection(listObj, getSelectedItem(listObj));
					}
				}
			} catch (IOException ex) {
				showException(ex);
			}
		}
	}

	/**
	 * After confirmation, appends a reversal of the selected entry, selects it, refreshes and
	 * disables the editable controls of the input panel.
	 */
	public void storno(Object button) {
		try {
			ConfirmDialog dlg = new ConfirmDialog("Eintrag stornieren?", "Wollen Sie den Eintrag wirklich stornieren?", 12);

			if (dlg.exec() != 1) {
				return;
			}
		} catch (IOException ex) {
			showException(ex);
		}

		DInstance di = getDI(button);
		Object list = find(di.getList());
		Object selection = getSelectedItem(list);

		if(selection != null) {
			try {
				int newEntry = addStornoEntry(di);

				// The new reversal becomes the selected entry.
				setInteger(list, "selected", newEntry);

				updatePossibleOverviewTable(giveTabState().getCurrentTab());
				updateView();
				changedSelection(button, getSelectedItem(find(di.getList())));
				Object inputPanel = getParent(getParent(button));
				deactivateStorno(getItems(inputPanel));
			} catch (IllegalArgumentException e) {
				showShortMessage(e.getMessage(), "Nicht stornierbar");
			}
		}

	}

	/**
	 * Checks the four chronological list tabs; only the one whose name matches the tab does
	 * anything.
	 */
	protected void deactivateStorno(Object tab) {
		deactivateStorno(tab, "chronologischeAusgaben", "chronologischeausgabenList");
		deactivateStorno(tab, "chronologischeEinnahmen", "chronologischeeinnahmenList");
		deactivateStorno(tab, "Umlageliste", "umlagenList");
		deactivateStornoPauschalen(tab, "chronologischePauschalen", "chronologischepauschalenList");
	}

	/**
	 * If the selected entry is a reversal, all controls of its panel except untouchable and
	 * storno-deletable ones are disabled.
	 */
	protected void deactivateStorno(Object tab, String tabID, String listeID) {
		String tabName = getString(tab, "name");

		if (tabID.equals(tabName)) {
			Object chronologischeausgabenList = find(tab, listeID);
			if (null != chronologischeausgabenList) {
				int selectedIndex = getInteger(chronologischeausgabenList, "selected");
				if (selectedIndex >= 0) {
					DInstance di = getDI(chronologischeausgabenList);
					if (null != di) {
						Object obj = di.getHandling().get(selectedIndex);
						if ((null != obj) && isCancellation(obj)) {
							Object parent = getParent(chronologischeausgabenList);
							if (null != parent) {
								deactivateStorno(getItems(parent));
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Same check for the flat-rate list tab.
	 */
	protected void deactivateStornoPauschalen(Object tab, String tabID, String listeID) {
		String tabName = getString(tab, "name");

		if (tabID.equals(tabName)) {
			Object chronologischepauschalenList = find(tab, listeID);
			if (null != chronologischepauschalenList) {
				int selectedIndex = getInteger(chronologischepauschalenList, "selected");
				if (selectedIndex >= 0) {
					DInstance di = getDI(chronologischepauschalenList);
					if (null != di) {
						Object obj = di.getHandling().get(selectedIndex);
						if ((null != obj) && isCancellation(obj)) {
							Object parent = getParent(chronologischepauschalenList);
							if (null != parent) {
								deactivateStorno(getItems(parent));
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Recurses only into components it disables, so an untouchable container keeps its children as
	 * they are.
	 */
	protected void deactivateStorno(Object[] components) {
		if (components == null) {
			return;
		}
		for (int i = 0; i < components.length; i++) {
			Object untouchable = getProperty(components[i], "untouchable");
			if (untouchable == null || !"true".equals(untouchable.toString())) {
				Object stornodeletable = getProperty(components[i], "stornodeletable");
				if (stornodeletable == null || !"true".equals(stornodeletable.toString())) {
					setBoolean(components[i], "enabled", false);
					deactivateStorno(getItems(components[i]));
				}
			}
		}
	}

	/**
	 * Sets enabled on every component named "Storno" anywhere in the tree.
	 */
	private void toggleStornoButton(Object[] components, boolean val) {
		if (components == null) {
			return;
		}

		for (int i = 0; i < components.length; i++) {
			Object name = getString(components[i],"name");
			if (name != null && "Storno".equals(name.toString())) {
				setBoolean(components[i], "enabled", val);
			}
			toggleStornoButton(getItems(components[i]), val);
		}
	}

	/**
	 * Central selection handler: the choice's name is the entry index, whose object goes into the
	 * map, or the entry is removed when nothing is selected. Dependent calculation lists are then
	 * synced and the view redrawn. Reversals lock the panel; dated entries lock by date and enable
	 * storno only when committed and not yet reversed; allowance entries switch their Zw field.
	 */
	public void changedSelection(Object gui, Object selection) {
		// The flag is set while this handler runs and cleared at its end.
		PranoStatus.setChangedComboboxSelection(true);
		DInstance di = getDI(gui);


		int index = -1;
		updateModel();

		Object obj = null;
		if(selection!=null){
			String nr = getString(selection, "name");
			index = Integer.parseInt(nr);
			obj = di.getHandling().get(index);
			getDocumentMap().put(di.getField(), obj);
		} else {
			getDocumentMap().remove(di.getField());
		}

		TabListener.active(this, giveTabState().getCurrentTab());
		handleChangedSelectionPlugin(gui, selection);

		updatePossibleOverviewTable(giveTabState().getCurrentTab());
		updateView();

		Object t = getParent(gui);
		Date date = getDateOrNull(di, obj);

		// Reversals are never reversed again, so their panel and storno button are both disabled.
		if (isCancellation(obj)) {
			deactivateStorno(getItems(t));
			toggleStornoButton(getItems(t), false);
		} else if (date != null) {

			deActivatePanel(di, t, date);

			if (obj instanceof Cancelable) {
				if (((Cancelable) obj).isVerbindlich() && !((Cancelable) obj).isCancelled()) {
					toggleStornoButton(getItems(t), true);
				} else {
					toggleStornoButton(getItems(t), false);
				}
			}
		} else {
			toggleStornoButton(getItems(t), false);
		}




		if (obj instanceof Unterhaltsgeld){
			if (((Unterhaltsgeld) obj).isEinzel()){
				enableUnterhaltsgeldZw();
			} else {
				disableUnterhaltsgeldZw();
			}
		}
		comboboxHideAction(t);
		PranoStatus.setChangedComboboxSelection(false);
	}

	/**
	 * Pairs each person list with its calculation list, for the application aids and the
	 * settlement aids.
	 */
	protected void handleChangedSelectionPlugin(Object gui, Object selection) {
		handleChangedSelectionPlugin(gui, selection, "personalausgabenGesamtList", "personalausgabenKalkulationGesamtList");
		handleChangedSelectionPlugin(gui, selection, "personalausgabenZwFaehigList", "personalausgabenKalkulationZwFaehigList");
		handleChangedSelectionPlugin(gui, selection, "personalkalkulation_personalausgabenGesamtList", "personalkalkulation_personalausgabenKalkulationGesamtList");
		handleChangedSelectionPlugin(gui, selection, "personalkalkulation_personalausgabenZwFaehigList", "personalkalkulation_personalausgabenKalkulationZwFaehigList");

		handleChangedSelectionPlugin(gui, selection, "personalausgabenGesamtVNList", "personalausgabenKalkulationGesamtVNList");
		handleChangedSelectionPlugin(gui, selection, "personalausgabenZwFaehigVNList", "personalausgabenKalkulationZwFaehigVNList");
		handleChangedSelectionPlugin(gui, selection, "personalkalkulation_personalausgabenGesamtVNList", "personalkalkulation_personalausgabenKalkulationGesamtVNList");
		handleChangedSelectionPlugin(gui, selection, "personalkalkulation_personalausgabenZwFaehigVNList", "personalkalkulation_personalausgabenKalkulationZwFaehigVNList");
	}

	/**
	 * When gui is the named person combobox and has a selection, the same index is selected in
	 * every matching person list among the sub-tab's siblings, and the map entry of the
	 * calculation list becomes the person's first calculation line, or is removed when the person
	 * has none.
	 */
	protected void handleChangedSelectionPlugin(Object gui, Object selection, String formularIdComboBoxPersonal, String formularIdComboBoxKalkulation) {
		if (Thinlet.getClass(gui).equals("combobox") && getString(gui,"name").equals(formularIdComboBoxPersonal) && null != selection) {
			int index = Integer.parseInt(getString(selection,"name"));

			if (index >= 0) {
				int selectedIndex = ThinletUtils.getSelectedIndex(gui, -1);

				if (index >= 0) {
					Object[] children = getItems(getParent(giveTabState().getCurrentSubTab()));
					if (null != children) {
						for (int i = 0; i < children.length; i++) {
							Object personalausgabenList = find(children[i], formularIdComboBoxPersonal);
							if (null != personalausgabenList) {
								// A selection of -1 is mapped to 0.
								setInteger(personalausgabenList, "selected", (selectedIndex >= 0 ? selectedIndex : 0));
							}
						}
					}
				}

				DInstance diPersonal = getDI(gui);
				PersonalProjektbezogen personalProjektbezogen = (PersonalProjektbezogen) diPersonal.getHandling().get(index);

				ArrayList<KalkulationProjektbezogen> kalkulationProjektbezogenList = personalProjektbezogen.getKalkulationProjektbezogen();
				Object personalausgabenKalkulationGesamtList = null;
				DInstance diKalkulation = null;

				Object[] children = getItems(getParent(giveTabState().getCurrentSubTab()));
				if (null != children) {
					for (int i = 0; null == personalausgabenKalkulationGesamtList && i < children.length; i++) {
						personalausgabenKalkulationGesamtList = find(children[i], formularIdComboBoxKalkulation);
					}
				}

				if (null != personalausgabenKalkulationGesamtList) {
					diKalkulation = getDI(personalausgabenKalkulationGesamtList);
					if (null != kalkulationProjektbezogenList && kalkulationProjektbezogenList.size() > 0) {
						getDocumentMap().put(diKalkulation.getField(), kalkulationProjektbezogenList.get(0));
					} else {
						getDocumentMap().remove(diKalkulation
								.getField());
					}
				}
			}
		}
	}

	/**
	 * The component's "type" property is the table key, for example type="3" gives the travel-cost
	 * handler; an unknown type throws IllegalStateException from getDInctanceByType.
	 */
	private DInstance getDI(Object button) {
		String type = getProperty(button, "type").toString();
		if (null == type) {
			throw new IllegalStateException("no type for list handler found within button");
		}
		return getDInctanceByType(new Integer(type));
	}

	public DInstance getDInctanceByType(Integer type) {
		DInstance di = returnAbstractListObjects().get(type);
		if (null == di) {
			throw new IllegalStateException("missing list handler for type " + type);
		}
		return di;
	}

	/**
	 * Prepares the year overview for the selected year and month: loads or creates the ItemJahr,
	 * positions it at the year start, then at the month. Returns false without a month selection,
	 * or with a beep when the year text is not a number.
	 */
	public boolean initMatrix() {
		try {
			int monatIX = -1;
			String aktJahr = getSelectedYear();
			int jahr = Integer.parseInt(aktJahr);
			monatIX = getSelectedMonth();
			if (monatIX < 0)
				return false;
			mj = manager.getDocument().getJahresUebersicht(jahr);

			if (mj == null) {
				mj = new ItemJahr(jahr);
				manager.getDocument().setJahresUebersicht(jahr, mj);
			}

			mj.matrixJahrBegin();
			mj.matrixMonat(monatIX);
			return true;
		} catch (NumberFormatException nfe) {
			getToolkit().beep();
			return false;
		}
	}
	/**
	 * Year combobox handler: refills the month choices for the year, then loads or creates its
	 * overview and shows the selected month.
	 */
	public void getMonthInYear() {
		String aktJahr = getSelectedYear();
		try {
			int jahr = Integer.parseInt(aktJahr);
			updateMonthComboboxByYear(jahr);
			mj = manager.getDocument().getJahresUebersicht(jahr);

			if (mj == null) {
				mj = new ItemJahr(jahr);
				manager.getDocument().setJahresUebersicht(jahr, mj);
			}

			mj.matrixJahrBegin();
			enterTheMatrix();
		} catch (NumberFormatException e) {
			getToolkit().beep();
			logger.error("Fehler w\u00e4hrend der Ausf\u00fchrung", e);
		}
	}

	/**
	 * Offers only months inside the total runtime: the first year from its start month, the last
	 * year up to its end month, the years between with all twelve. Example: a runtime from
	 * 01.03.2021 to 30.06.2022 gives March to December for 2021 and January to June for 2022. Both
	 * runtime dates must be set.
	 */
	private void updateMonthComboboxByYear(int jahr) {
		Antrag antrag = manager.getDocument().getAntrag();
		Projekt prj = antrag.getProjekt();
		ListModel lm = antrag.uiGetZuwendungsJahre();
		GregorianCalendar calStart = new GregorianCalendar();
		calStart.setTime(prj.getGesamtlaufzeitBeginn());
		GregorianCalendar calEnd = new GregorianCalendar();
		calEnd.setTime(prj.getGesamtlaufzeitEnde());
		int startMonth = 0;
		int countMonth = 0;

		for (int i = 0; i < lm.size(); i++) {
			// Funding-year entries hold Integer values.
			int listYear = ((Integer) lm.getEntry(i).getEntry()).intValue();
			if (jahr == listYear) {
				int endYear = calEnd.get(GregorianCalendar.YEAR);
				int startYear = calStart.get(GregorianCalendar.YEAR);

				// A runtime within one year spans from its start month to its end month, for
				// example April to September.
				if (listYear == startYear && listYear == endYear) {
					startMonth = calStart.get(GregorianCalendar.MONTH);
					countMonth = calEnd.get(GregorianCalendar.MONTH) + 1;

				} else if (listYear == startYear) {
					startMonth = calStart.get(GregorianCalendar.MONTH);
					countMonth = 12;
				} else if (listYear == endYear) {
					countMonth = calEnd.get(GregorianCalendar.MONTH) + 1;
					startMonth = 0;
				} else if (listYear < endYear && listYear > startYear) {
					startMonth = 0;
					countMonth = 12;
				}
			updateComboboxMonth(startMonth, countMonth);
			}
		}
	}

	private static final String[] months = { "Januar", "Februar", "M\u00E4rz", "April", "Mai", "Juni", "Juli", "August",
			"September", "Oktober", "November", "Dezember" };

	/**
	 * endMonth is exclusive. Choice names carry the zero-padded month index, so index 2 gives
	 * "M02" labelled March, which getSelectedMonth turns back into 2.
	 */
	private void updateComboboxMonth(int startMonth, int endMonth) {
		Object comboMonth = getTargetObject("DerMonat");
		removeAll(comboMonth);
		for (int i = startMonth; i < endMonth; i++) {
			String str = (i < 10) ? "0" + (i) : String.valueOf(i);
			Object choice = Thinlet.create("choice");
			setString(choice, "text", months[i]);
			setString(choice, "name", "M" + str);
			add(comboMonth, choice);
		}
	}

	/**
	 * Renders the selected month's weeks and all monthly sums, then positions the overview on the
	 * selected month again, because refreshSumFields leaves it on December.
	 */
	public void enterTheMatrix() {
		if (!initMatrix())
			return;
		try {
			mj.matrixTagBegin();
			estimateCalendarWeek(false);
			refreshSumFields();
		} catch (IllegalAccessException ex) {
			logger.error("Fehler w\u00e4hrend der Ausf\u00fchrung", ex);
			showException(ex);
		}
		int monatIX = getSelectedMonth();
		mj.matrixMonat(monatIX);
	}

	/**
	 * Text of the year combobox in the current dialog.
	 */
	private String getSelectedYear() {
		String aktJahr = getString(getTargetObject("zuwendungsJahre"), "text");
		return aktJahr;
	}

	/**
	 * Advances the overview's day cursor; null when matrixTagNext reports no further day.
	 */
	private ItemTag getValidDayOrNull(ItemJahr jahr) throws IllegalAccessException {
		ItemTag tag = null;
		if (jahr.matrixTagNext()) {
			tag = jahr.currentTag();
		}
		return tag;
	}

	/**
	 * Fills a grid of 6 weeks by 7 days: fields T<week><weekday>, labels L<week><weekday> and week
	 * numbers in W<week>. Days are taken in order, and a day lands in the cell whose column equals
	 * its weekday. If day 1 evaluates to weekday 3, cells T11 and T12 stay empty and T13 shows it.
	 * With deleteFlag each cell's day is reset instead of rendered.
	 */
	private void estimateCalendarWeek(boolean deleteFlag) throws IllegalAccessException {
		ItemTag tag = getValidDayOrNull(mj);
		for (int s = 1; s < 7; s++) {
			String kwname = "W" + new Integer(s).toString();
			String kwwert = " ";
			Object kwlabel = getTargetObject(kwname);
			if (tag!=null && tag.checkValid())
				kwwert = new Integer(tag.evalKW()).toString();
			setString(kwlabel, "text", kwwert);
			for (int z = 1; z < 8; z++) {
				String tname = "T" + new Integer(s).toString() + new Integer(z).toString();
				String twert = "";
				String lname = "L" + new Integer(s).toString() + new Integer(z).toString();
				boolean tedit = false;
				String lwert = " ";
				Object textfield = getTargetObject(tname);
				Object label = getTargetObject(lname);
				if(deleteFlag){
					deleteDay(textfield);
				}else {
					// Cells before the first day or after the last stay empty and read-only.
					if (tag!=null && tag.checkValid() && tag.evalWochentag() == z) {
						tedit = true;
						twert = tag.getWertT();
						lwert = new Integer(tag.evalTag()).toString();
						tag = getValidDayOrNull(mj);
					}
					setString(textfield, "text", twert);
					setBoolean(textfield,"editable", tedit);
					setString(label,"text", lwert);
				}


			}
		}
	}

	/**
	 * Rewrites every day of the current month with the hours its code currently has in the legend,
	 * so legend changes reach stored days.
	 */
	public void updateAllDays() throws IllegalAccessException {
		ItemTag[] tage = mj.currentMonat().getTag();
		for (int i = 0; i < tage.length; i++) {
			String text = tage[i].getWertT();
			int legendHour = getLegendeWert(text);
			if (legendHour > -1) {
				mj.changeTagesWert(i, text, legendHour);
			}
		}
	}

	private void refreshSumFields() throws IllegalAccessException {
		// Visits all twelve months, so the overview ends positioned on December.
		for (int i = 0; i < 12; i++) {
			mj.matrixMonat(i);
			refreshSumFields(i);
		}
	}

	/**
	 * Shows the day and hour sums of one month in TT<n> and TS<n>, with n = month index + 1, for
	 * example "TT3" for March, plus the year totals in SUT and SUS. The day count is read before,
	 * and the hour sum after, updateAllDays recalculates the hours.
	 */
	private void refreshSumFields(int monatIX) throws IllegalAccessException {
		String nameT = "TT" + new Integer(monatIX + 1).toString();
		String nameS = "TS" + new Integer(monatIX + 1).toString();
		int sumDays = mj.currentMonat().getSummeTage();
		updateAllDays();
		int sumHours = mj.currentMonat().getSummeStunden();

		setString(getTargetObject(nameT), "text", String.valueOf(sumDays));
		setString(getTargetObject(nameS), "text", String.valueOf(sumHours));

		setString(getTargetObject("SUT"), "text", String.valueOf(mj.getSummeTag()));
		setString(getTargetObject("SUS"), "text", String.valueOf(mj.getSummeStunde()));
	}

	/**
	 * Day cell handler: the matching label (T replaced by L, so T23 becomes L23) holds the day of
	 * the month. A code that is neither empty nor one of the six legend letters is cleared and
	 * counts 0 hours. The day is stored with its legend hours and the month sums refreshed.
	 */
	public void changeDay(Object eingabe) {
		String fname = getString(eingabe, "name");
		String lname = fname.replace('T', 'L');
		String txtT = getString(getTargetObject(lname), "text");
		String txtW = getString(eingabe, "text");

		// Matches only a single lowercase letter; it is uppercased unless the legend already uses
		// it in lowercase.
		if (txtW.matches("[a-z]")) {
			if (!isLowerCaseExistsInLegende(txtW.charAt(0)))
				txtW = txtW.toUpperCase();
			setString(eingabe, "text", txtW);
		}
		int tagIX = 0;
		int monatIX = 0;

		try {
			tagIX = Integer.parseInt(txtT) - 1;
			monatIX = getSelectedMonth();
		} catch (NumberFormatException nfe) {
			getToolkit().beep();
		}

		int stunden = getLegendeWert(getString(eingabe, "text"));

		if (!checkDayType(getString(eingabe, "text"))) {
			txtW = "";
			setString(eingabe, "text", txtW);
			stunden = 0;
		}
		try {
			mj.changeTagesWert(tagIX, txtW, stunden);
			refreshSumFields(monatIX);

		} catch (IllegalAccessException ex) {
			logger.error("Fehler w\u00e4hrend der Ausf\u00fchrung", ex);
			showException(ex);
		}
	}

	/**
	 * Fills the six legend rows (letter in LB, description in LD, hours in LW) from the document's
	 * legend; a negative hour count shows as empty.
	 */
	public void initLegende(Object root) {
		String s;
		for (int i = 0; i < 6; i++) {
			ItemLegende il = getLegende(i);
			Object widget = super.find(root, "LB" + (i + 1));
			setString(widget, "text", "" + il.getBezeichnung());
			widget = super.find(root, "LD" + (i + 1));
			s = il.getBeschreibung();
			setString(widget, "text", "" + s);
			widget = super.find(root, "LW" + (i + 1));
			if (il.getStunden() < 0) {
				setString(widget, "text", "");
			} else {
				setString(widget, "text", "" + il.getStunden());
			}

		}
	}

	/**
	 * Empty input stores a single space; longer input is cut to 70 characters.
	 */
	public void changeLegendeBeschreibung(Object eingabe) {
		ItemLegende il = getLegende(getLegendenIndex(eingabe));
		String txt = getString(eingabe, "text");

		if (txt == null || txt.length() == 0) {
			il.setBeschreibung(" ");
		} else {
			il.setBeschreibung((txt.length() > 70) ? txt.substring(0, 70) : txt);
		}
		setString(eingabe, "text", "" + il.getBeschreibung());
	}

	/**
	 * Only the first character counts: uppercase letters and digits are taken as they are, a
	 * lowercase letter is uppercased unless a legend entry already uses it, and anything else
	 * keeps the old letter. Example: "x" with no "x" in the legend becomes "X".
	 */
	public void changeLegendeBezeichnung(Object eingabe) {
		ItemLegende il = getLegende(getLegendenIndex(eingabe));
		String txt = getString(eingabe, "text");
		if (txt == null || txt.length() == 0) {
			il.setBezeichnung(' ');
			setString(eingabe, "text", "");
		} else {
			String tmp = txt.substring(0, 1);
			if (tmp.matches("[A-Z0-9]")) {
				il.setBezeichnung(tmp.charAt(0));
			} else if (tmp.matches("[a-z]")) {
				if (!isLowerCaseExistsInLegende(tmp.charAt(0)))
					tmp = tmp.toUpperCase();
				il.setBezeichnung(tmp.charAt(0));
			}
			setString(eingabe, "text", "" + il.getBezeichnung());
		}
	}

	/**
	 * Compares with all six legend letters; an exact match anywhere counts.
	 */
	private boolean isLowerCaseExistsInLegende(char bezeichnung) {
		boolean ret = false;
		for (int idx = 0; idx < 6; idx++) {
			ItemLegende item = getLegende(idx);
			if (item.getBezeichnung() == bezeichnung)
				ret = true;
		}
		return ret;
	}





	/**
	 * Accepts whole hours from 0 to 24; anything else, including non-numbers (which beep), stores
	 * -1 and empties the field.
	 */
	public void changeLegendeWert(final Object eingabe) {

		ItemLegende il = getLegende(getLegendenIndex(eingabe));

		String txt = getString(eingabe, "text");
		int anz = -1;

		try {
			anz = Integer.parseInt(txt);
		} catch (NumberFormatException nfe) {
			getToolkit().beep();
			anz = -1;
		}
		if ((anz >= 0) && (anz <= 24)) {
			setString(eingabe, "text", "" + anz);
		} else {
			anz = -1;
			setString(eingabe, "text", "");
		}
		il.setStunden(anz);
	}

	/*
	 * Begrenzt die Eingabe in der Scrolltextarea auf 90 Zeichen pro Zeile und 6 Zeilen.
	 */
	public void changeProjekttitel(final Object eingabe) {

		// Limits the project title to 6 lines of 90 characters; empty input becomes a single
		// space.
		String tmp = "";
		String txt = getString(eingabe, "text");

		if (txt != null && txt.length() != 0) {
			tmp = cutTextAreaString(90, 6, txt);
		} else {
			tmp = " ";
		}
		setString(eingabe, "text", "" + tmp);

	}

	public void changeProjekttitelVN(final Object eingabe) {

		// Settlement variant with 4 lines of 50 characters.
		String tmp = "";
		String txt = getString(eingabe, "text");

		if (txt != null && txt.length() != 0) {
			tmp = cutTextAreaString(50, 4, txt);
		} else {
			tmp = " ";
		}
		setString(eingabe, "text", "" + tmp);

	}
	
	
	/*
	 * This method cuts the input string from TextArea into substrings with a defined max. number of characters 
	 * and a defined max. number of rows. The substrings are concatenated by the newline symbol for 
	 * the rendering in the scrolltextarea  
	 */
	
	private String cutTextAreaString(int maxSignPerRow, int maxRows, String inputString) {			
		
		// Splits on newlines, where StringTokenizer drops empty lines, keeps at most maxRows lines
		// cut to maxSignPerRow characters, and joins them with newlines and a trailing space.
		// Example: maxRows 2 and "a\n\nb\nc" give "a\nb ".
		StringTokenizer tokenizer = new StringTokenizer(inputString, "\n");
		ArrayList<String> sa = new ArrayList<String>();
		
		int count = 0;
		
		// count rises only while tokens remain, so the loop stops after maxRows lines.
		while (tokenizer.hasMoreTokens() && ++count <= maxRows) {
			
			String row = tokenizer.nextToken();
			
			if ( row.length() > maxSignPerRow) {
				sa.add(row.substring(0, maxSignPerRow)); } else { sa.add(row); };
				
		}
		
		String result = "";
		
		for (int i = 0; i < sa.size(); i++) {
			
			if ((i + 1) < sa.size()) {
			    result += sa.get(i) + "\n";
			}
			else {
			   result += sa.get(i) + " "; 
			}
		}
		
		return result;
		
	}


	
	/**
	 * Returns the zero-based month index from the selected choice's name, for example "M02" gives
	 * 2, or -1 when nothing is selected.
	 */
	public int getSelectedMonth() {
		int monatIX = getInteger(getTargetObject("DerMonat"), "selected");

		if (monatIX > -1) {
			String monthName = getString(getSelectedItem(getTargetObject("DerMonat")), "name");
			String ivalue = monthName.replace('M', ' ').trim();
			monatIX = Integer.parseInt(ivalue);
		}
		return monatIX;
	}
	
	public void refreshMonth() {
		enterTheMatrix();
	}

	/**
	 * Clears the month's entries only after confirmation.
	 */
	public void deleteMonth() {

		try {
			
			ConfirmDialog dlg = new ConfirmDialog("Löschen", "Einträge zum selektierten \nMonat zurücksetzen?", 12);
			
			if (dlg.exec() == 1) {
				deleteDayEntriesInMonth();
			}
			
		} catch (Exception ex) {			
			showException(ex);			
		}	 

	}
	
	
	/**
	 * Resets every day cell of the shown weeks first, then renders the month again.
	 */
	private void deleteDayEntriesInMonth() {
		
		try {
			estimateCalendarWeek(true);
			enterTheMatrix();
		} catch (IllegalAccessException e) {
			logger.error("Fehler während der Ausführung", e);
		}

	}

	/*
	 * Tag reset setzt die Zelle bzw. die Tagesstunden auf ZERO
	 */
	private void deleteDay(final Object textfield) {

		// Sets the cell's day to no code and 0 hours; the day comes from the matching L label.
		String fname = getString(textfield, "name");	
		String lname = fname.replace('T', 'L');

		String txtT = getString(getTargetObject(lname), "text");

		int tagIX = 0;
		try {
			if (!txtT.equals(" ") || !txtT.equals("")) {
				tagIX = Integer.parseInt(txtT) - 1;
			}
		} catch (NumberFormatException nfe) {
			getToolkit().beep();
		}
		try {
			mj.changeTagesWert(tagIX, "", 0);
		} catch (IllegalAccessException ex) {
			logger.error("Fehler während der Ausführung", ex);
			showException(ex);
		}

	}

	// Sucht ein Element anhand seines Namens im Zielobjekt

	private Object getTargetObject(final String objectName) {
		// Searches only within the current dialog and returns null when target has no such name.
		return find(target, objectName);
	}

	/*
	 * Liefert den Index der Legende
	 */
	private int getLegendenIndex(final Object eingabe) {

		// The component's "idx" property names the legend row; a missing or non-numeric value
		// falls back to row 0.
		String idx = (String) getProperty(eingabe, "idx");

		try {
			return Integer.parseInt(idx);
		} catch (NumberFormatException ex) {
			return 0;
		}

	}

	/*
	 * Liefert das ItemLegende entsprechend der Legenden-Stundendaten
	 */
	private ItemLegende getLegende(final int idx) {

		// Creates the default legend on first use, or when the stored one does not have six
		// entries, and saves it in the document: T with 8 hours, P, A and U with 0, and two empty
		// rows. Returns null without a document or for an index outside 0 to 5.
		ItemLegende[] legende;
		if (manager.getDocument() != null) {
			legende = manager.getDocument().getLegende();
			if (legende == null || legende.length != 6) {
				legende = new ItemLegende[6];
				legende[0] = new ItemLegende('T', 8);
				legende[1] = new ItemLegende('P', 0);
				legende[2] = new ItemLegende('A', 0);
				legende[3] = new ItemLegende('U', 0);
				legende[4] = new ItemLegende();
				legende[5] = new ItemLegende();
				manager.getDocument().setLegende(legende);
			}
			if (idx >= 0 && idx < 6) {
				return legende[idx];
			}
		}
		return null;
	}

	/**
	 * Looks up the hours of the first legend entry whose letter equals the code's first character;
	 * no match, an empty code or hours outside 0 to 24, like the -1 of an unset row, all give 0.
	 */
	private int getLegendeWert(final String tagtyp) {

		int anz = 0;

		char typ = (tagtyp != null && tagtyp.length() != 0) ? tagtyp.charAt(0) : ' ';

		for (int i = 0; i < 6; i++) {

			ItemLegende item = getLegende(i);

			if (item.getBezeichnung() == typ) {
				anz = item.getStunden();
				break;
			}
		}
		if ((anz >= 0) && (anz <= 24)) {
			return anz;
		} else {
			return 0;
		}

	}

	/*
	 * Prüft, ob der Tagtyp einer Legendenbezeichnung entspricht oder leer ist
	 */
	private boolean checkDayType(final String tagtyp) {

		// Valid codes are the empty string or one character equal to the text of one of the legend
		// labels LB1 to LB6.
		if ((tagtyp.length() == 1) && (isEqual(tagtyp, "LB1") || isEqual(tagtyp, "LB2") || isEqual(tagtyp, "LB3")
				|| isEqual(tagtyp, "LB4") || isEqual(tagtyp, "LB5") || isEqual(tagtyp, "LB6")) || tagtyp.length() == 0) {
			return true;
		} else
			return false;
	}

	private boolean isEqual(final String tagtyp, final String name) {
		return tagtyp.equals(getString(getTargetObject(name), "text"));
	}

	public void setVersion(final String string) {
		Manager.getInstance().getConfig().setVersion(string);
	}

	/**
	 * Clears the residual flat rate before the plan presets its grant amounts, then redraws.
	 */
	public void presetZuwendung() {
		if (manager.getDocument() != null && manager.getDocument().getAntrag() != null
				&& manager.getDocument().getAntrag().getFinanzierungsplan() != null) {
			updateModel();
			// ensure that Restkosten is empty
			manager.getDocument().getAntrag().getFinanzierungsplan().resetRestkostenpauschale();
			manager.getDocument().getAntrag().getFinanzierungsplan().presetZuwendung();
			updateView();
		}
	}

	public void percentGivenAction_A1a() {
		Antrag antr = manager.getDocument().getAntrag();
		// The second argument tells percentAction_A1 which annex it handles: 1 for 1a, 2 for 1b,
		// 10 for 1c.
		percentAction_A1(antr.getAnlage1a(), 1);
	}

	public void percentGivenAction_A1b() {
		Antrag antr = manager.getDocument().getAntrag();
		percentAction_A1(antr.getAnlage1b(), 2);
	}

	public void percentGivenAction_A1c() {
		Antrag antr = manager.getDocument().getAntrag();
		percentAction_A1(antr.getAnlage1c(), 10);
	}

	public void percentGivenAction_A2() {
		Antrag antr = manager.getDocument().getAntrag();
		percentAction_A2(antr.getAnlage2());
	}

	/**
	 * Only valid given percentages are applied; invalid ones reset all given percentages to zero.
	 * Annex 1c goes through getPercentGiven_A1c for its three sources, the others call
	 * percentGivenAction with the annex code.
	 */
	public void percentAction_A1(final Anlage1 anlg, final int value) {
		updateModel();

		boolean isCorrect = anlg.isCorrectPercentGiven();

		if (isCorrect) { // all percent values are ok
			if (value == 10) {

				anlg.getPercentGiven_A1c(1);
				anlg.getPercentGiven_A1c(2);
				anlg.getPercentGiven_A1c(3);

			} else {
				anlg.percentGivenAction(value);
			}
		} else {
			anlg.setAllPercentGivenToZero();
		}

		updateView();

	}

	/*
	 * Action for entered Percent Value in Anlage 2
	 */

	public void percentAction_A2(final Anlage2 anlg) {
		// Same rule for annex 2, which has a single preset action.
		updateModel();

		boolean isCorrect = anlg.isCorrectPercentGiven();

		if (isCorrect) { // all percent values are ok
			anlg.percentGivenAction();
		} else {
			anlg.setAllPercentGivenToZero();
		}

		updateView();

	}

	/*
	 * Test, ob alle Prozentangaben sinnvoll sind
	 */
	public boolean percentTest(final double p2, final double p3, final double p4) {
		// Valid when all three are non-negative and their sum is at most 100; for example 50, 30
		// and 20 pass, while 50, 30 and 25 fail.
		if ((p2 + p3 + p4) > 100) {
			return false;
		} else if (p2 < 0 || p3 < 0 || p4 < 0) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Help documents by number; entries 1 and 2 are empty.
	 */
	private static final HashMap<Integer, String> manuals = new HashMap<>();

	static {
		manuals.put(1, "");
		manuals.put(2, "");
		manuals.put(3, "https://portal.example/handbuch/antragstellung.pdf");
		manuals.put(4, "https://portal.example/handbuch/abrechnung.pdf");
	}

	/**
	 * Opens the document for the number through the Desktop API, or through the Windows shell when
	 * that API is unavailable; errors, including an empty or missing entry, are shown.
	 */
	public void showMainHelp(final int pNumber) {
		try {
			if (Desktop.isDesktopSupported()) {
				Desktop desktop = Desktop.getDesktop();
				desktop.browse(new URL(manuals.get(pNumber)).toURI());
			} else {
				Runtime.getRuntime().exec("RUNDLL32.EXE shell32.dll,ShellExec_RunDLL " + manuals.get(pNumber));
			}
		} catch (Exception ex) {
			showException(ex);
		}
	}

	public void showAbout() {

		try {
			new AboutDialog();
		} catch (Exception ex) {
			showException(ex);
		}
	}

	/**
	 * Strict dd.MM.yyyy parser shared by retrieveDate and changeWiboDate; because it is not
	 * lenient, impossible dates are rejected.
	 */
	private static final SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
	static {
		sdf.setLenient(false);
	}


	/**
	 * Returns a string representation of this object.
	 * 
	 * @return a string representation of this object.
	 */
	@Override
	public String toString() {
		// Lists the document map when there is one.
		return (null == this.getDocumentMap()) ? super.toString() : ESFUtil.displayMap(this.getDocumentMap());

	}

	/**
	 * Handler for answering no to the first page 2 question: disables page 2 except untouchable
	 * components and, if the answer was yes before and any of the three follow-up answers was set,
	 * resets them to -1 and tells the user.
	 */
	public void deactivatePage2(final Object check) {

		if (getAntrag() == null) {
			return;
		}

		try {

			// Read before updateModel, which writes the new answer into the model.
			boolean wasYes = getAntrag().getAusbildungsBeihilfen();

			updateModel();

			Object panel = getParent(check);

			deActivateComponentsBesidesUntouchables(getItems(panel), false, true);

			if (wasYes) { // alles zurücksetzen
				boolean wasFilled = getAntrag().getUnternehmenArt() != -1
						|| getAntrag().getAllgemeineMassnahmeState() != -1
						|| getAntrag().getBenachteiligteArbeitnehmerState() != -1;

				if (wasFilled) {
					getAntrag().setUnternehmenArt(-1);
					getAntrag().setAllgemeineMassnahmeState(-1);
					getAntrag().setBenachteiligteArbeitnehmerState(-1);

					showMessage("Sie haben die erste Frage mit Nein beantwortet. Damit entfällt die Notwendigkeit\n"
							+ "der Beantwortung der beiden nachfolgenden Fragen. Ihre vorherige Auswahl\n" + "wurde deshalb gelöscht.", "Hinweis");

					updateView();
				}
			}
		} catch (

		Exception ex) {
			showException(ex);
		}
	}

	/**
	 * Enables the panel and records the yes answer directly in the model.
	 */
	public void activateSite2(final Object check) {
		Object panel = getParent(check);
		deActivateComponentsBesidesUntouchables(getItems(panel), true, true);
		getAntrag().setAusbildungsBeihilfen(true);
	}

	public void deactivateMenuIfVerbindlich() {

		disableButton("verbindlichstellung");
	}

	/**
	 * All tax inputs and their reset buttons follow the tax-exemption flag.
	 */
	private void enableUSTCheckbox() {
		boolean tax = !getAntrag().getFinanzierungsplan().getUmsatzsteuerbefreiung();

		Object control = getTargetObject("antrag.finanzierungsplan.umsatzSteuerProzent");
		setBoolean(control, "enabled", tax);
		control = getTargetObject("antrag.finanzierungsplan.uSteuerProjekt");
		setBoolean(control, "enabled", tax);
		control = getTargetObject("antrag.finanzierungsplan.umsatzSteuerZwFaehig");
		setBoolean(control, "enabled", tax);
		control = getTargetObject("antrag.finanzierungsplan.umsatzSteuerZuwendung");
		setBoolean(control, "enabled", tax);
		control = getTargetObject("btnResetUSteuerProjekt");
		setBoolean(control, "enabled", tax);
		control = getTargetObject("btnResetUSteuerZwFaehig");
		setBoolean(control, "enabled", tax);
		control = getTargetObject("btnResetUSteuerZuwendung");
		setBoolean(control, "enabled", tax);
	}

	/**
	 * A tax-exempt plan also zeroes all tax amounts of both reports.
	 */
	public void disableUsteuer() {
		updateModel();
		enableUSTCheckbox();

		boolean umsatzsteuerbefreiung = getAntrag().getFinanzierungsplan().getUmsatzsteuerbefreiung();
		if (umsatzsteuerbefreiung) {
			setUStToZero();
		}

	}

	/**
	 * Turns the administrative flat rate on, unlocks its value and refreshes the menus.
	 */
	public void enableSweepingAdministrativeCosts() {
		getAntrag().getFinanzierungsplan().setSweepingAdministrativeCosts(true);
		Object control = getTargetObject("antrag.finanzierungsplan.sweepingAdministrativeCostsValue");
		setBoolean(control, "enabled", true);
		handlePauschalen();
	}

	/**
	 * The residual flat rate excludes the other choices: the tax-exemption, saechsRKG and
	 * administrative flat-rate options and the tax percentage are locked, the tax percentage and
	 * administrative rate set to 0, and the residual amount and its reset button enabled.
	 */
	public void enableSweepingRestkosten() {
		getAntrag().getFinanzierungsplan().setSweepingRestkosten(true);
		Object control = getTargetObject("antrag.finanzierungsplan.sweepingRestkostenValue");
		setBoolean(control, "enabled", true);

		control = getTargetObject("antrag.finanzierungsplan.umsatzsteuerbefreiung");
		setBoolean(control, "enabled", false);
		control = getTargetObject("antrag.finanzierungsplan.notUmsatzsteuerbefreiung");
		setBoolean(control, "enabled", false);
		control = getTargetObject("antrag.finanzierungsplan.notSaechsRKG");
		setBoolean(control, "enabled", false);
		control = getTargetObject("antrag.finanzierungsplan.saechsRKG");
		setBoolean(control, "enabled", false);
		control = getTargetObject("antrag.finanzierungsplan.sweepingAdministrativeCosts");
		setBoolean(control, "enabled", false);
		control = getTargetObject("antrag.finanzierungsplan.notSweepingAdministrativeCosts");
		setBoolean(control, "enabled", false);
		control = getTargetObject("antrag.finanzierungsplan.sweepingAdministrativeCostsValue");
		setBoolean(control, "enabled", false);
		control = getTargetObject("antrag.finanzierungsplan.umsatzSteuerProzent");
		setBoolean(control, "enabled", false);
		// Layout counterpart of disableSweepingRestkosten: a right inset of 40 instead of 720, and
		// the second item of the enclosing panel made visible.
		setInteger(getParent(getTargetObject("antrag.finanzierungsplan.sweepingRestkosten")), "right", 40);
		setBoolean(getItem(getParent(getParent(getParent(getTargetObject("antrag.finanzierungsplan.sweepingRestkosten")))), 1), "visible", true);

		getAntrag().getFinanzierungsplan().setUmsatzSteuerProzent(0.0);
		getAntrag().getFinanzierungsplan().setSweepingAdministrativeCostsValue(0.0);
		Object restkostenpauschalezuwendung = getTargetObject("antrag.finanzierungsplan.restkostenpauschale");
		setBoolean(restkostenpauschalezuwendung, "enabled", true);
		Object btnReset = getTargetObject("btnResetRestkostenZuwendung");
		setBoolean(btnReset, "enabled", true);
		handlePauschalen();
	}

	/**
	 * Personnel kind "2" switches the form to the part-time amounts; any other kind restores the
	 * full-time fields.
	 */
	public void enableTeilzeit(final String targetObject) {
		Object control = getTargetObject(targetObject + ".personalArt");
		String personalArt = getString(getSelectedItem(control), "name");

		if (personalArt.equals("2")) {

			control = getTargetObject(targetObject + ".arbeitszeitTeilzeit");
			setBoolean(control, "enabled", true);
			control = getTargetObject(targetObject + ".bruttobezugLetztesJahrTeilzeit");
			setBoolean(control, "enabled", true);
			control = getTargetObject(targetObject + ".bruttobezugDurchschnittMonatTeilzeit");
			setBoolean(control, "enabled", true);
			control = getTargetObject(targetObject + ".zusatzleistungJahrTeilzeit");
			setBoolean(control, "enabled", true);

			control = getTargetObject(targetObject + ".bruttobezugLetztesJahr");
			setBoolean(control, "enabled", false);
			control = getTargetObject(targetObject + ".bruttobezugDurchschnittMonat");
			setBoolean(control, "enabled", false);
			control = getTargetObject(targetObject + ".zusatzleistungJahr");
			setBoolean(control, "enabled", false);

		} else {

			disableTeilzeit(targetObject);

		}

	}


	
	/**
	 * Hides the part-time radio pair and shows a placeholder for the total or eligible forms;
	 * other prefixes only reset the fields.
	 */
	public void disableTeilzeitBlock(final String targetObject) {

		Object control = getTargetObject(targetObject + ".teilzeit");

		if (targetObject.equals("personalausgabenGesamt") ||
				targetObject.equals("personalkalkulation_personalausgabenGesamt") ) {
			
			setBoolean(control, "visible", false);
			setBoolean(getTargetObject(targetObject + ".notTeilzeit"), "visible", false);
			control = getTargetObject("gesTeilzeitDummy");
			setBoolean(control, "visible", true);				

		} else if (targetObject.equals("personalausgabenZwFaehig") ||
				targetObject.equals("personalkalkulation_personalausgabenZwFaehig")) {

			setBoolean(control, "visible", false);
			setBoolean(getTargetObject(targetObject + ".notTeilzeit"), "visible", false);
			control = getTargetObject("zwTeilzeitDummy");
			setBoolean(control, "visible", true);
		}

		disableTeilzeit(targetObject);

	}

	
	
	
	/**
	 * Shows the pair again; the part-time fields stay disabled until enableTeilzeit selects part
	 * time.
	 */
	public void enableTeilzeitBlock(final  String targetObject) {

		Object control = getTargetObject(targetObject + ".teilzeit");

		if (targetObject.equals("personalausgabenGesamt") ||
				targetObject.equals("personalkalkulation_personalausgabenGesamt") ) {
			
			setBoolean(control, "visible", true);
			setBoolean(getTargetObject(targetObject + ".notTeilzeit"), "visible", true);
			control = getTargetObject("gesTeilzeitDummy");
			setBoolean(control, "visible", false);				

		} else if (targetObject.equals("personalausgabenZwFaehig") ||
				targetObject.equals("personalkalkulation_personalausgabenZwFaehig")) {

			setBoolean(control, "visible", true);
			setBoolean(getTargetObject(targetObject + ".notTeilzeit"), "visible", true);
			control = getTargetObject("zwTeilzeitDummy");
			setBoolean(control, "visible", false);
		}

		disableTeilzeit(targetObject);		

	}	
	
	
	
	

	/**
	 * Disables the four part-time fields and enables the three full-time fields of the given form
	 * prefix.
	 */
	public void disableTeilzeit(final String targetObject) {

		Object control = getTargetObject(targetObject + ".arbeitszeitTeilzeit");
		setBoolean(control, "enabled", false);
		control = getTargetObject(targetObject + ".bruttobezugLetztesJahrTeilzeit");
		setBoolean(control, "enabled", false);
		control = getTargetObject(targetObject + ".bruttobezugDurchschnittMonatTeilzeit");
		setBoolean(control, "enabled", false);
		control = getTargetObject(targetObject + ".zusatzleistungJahrTeilzeit");
		setBoolean(control, "enabled", false);

		control = getTargetObject(targetObject + ".bruttobezugLetztesJahr");
		setBoolean(control, "enabled", true);
		control = getTargetObject(targetObject + ".bruttobezugDurchschnittMonat");
		setBoolean(control, "enabled", true);
		control = getTargetObject(targetObject + ".zusatzleistungJahr");
		setBoolean(control, "enabled", true);

	}

	/**
	 * Resets the grant's administrative flat amount to 0 only when the flat rate was on before.
	 */
	public void disableSweepingAdministrativeCosts() {
		boolean isChanged = getAntrag().getFinanzierungsplan().isSweepingAdministrativeCosts();
		getAntrag().getFinanzierungsplan().setSweepingAdministrativeCosts(false);
		Object control = getTargetObject("antrag.finanzierungsplan.sweepingAdministrativeCostsValue");
		setBoolean(control, "enabled", false);
		if (isChanged) {
			getAntrag().getFinanzierungsplan().getZuwendung().getVerwaltungskosten().setVerwaltungskostenpauschale(0.0);
			Object verwaltungskostenpauschalezuwendung = getTargetObject(
					"antrag.finanzierungsplan.zuwendung.verwaltungskosten.verwaltungskostenpauschale");
			setString(verwaltungskostenpauschalezuwendung, "text", "0,00");
		}
		handlePauschalen();
	}

	/**
	 * Reads the first checkbox of the given report ("zvn" for the interim report, anything else
	 * for the final report) and syncs the sub-options and the model.
	 */
	public void toggleElektronischeBelege(final String sender) {
		Object control = getTargetObject("antrag." + sender + ".elektronischeBelege0");
		boolean newValue = getBoolean(control, "selected");
		if (newValue) {
			enableElektronischeBelege(sender);
		} else {
			disableElektronischeBelege(sender);
		}
		if (sender.equalsIgnoreCase("zvn")) {
			getAntrag().getZvn().setElektronischeBelege0(newValue);
		} else {
			getAntrag().getEvn().setElektronischeBelege0(newValue);
		}
	}

	/**
	 * Any change clears the operating-cost choice and amount; switching off also zeroes the net
	 * income.
	 */
	public void toggleNettoEinnahmen(final String sender) {
		Object control = getTargetObject("antrag." + sender + ".nettoEinnahmen");
		boolean newValue = getBoolean(control, "selected");
		if (sender.equalsIgnoreCase("zvn")) {
			getAntrag().getZvn().setNettoEinnahmen(newValue);
			getAntrag().getZvn().setBetriebsKosten(false);
			getAntrag().getZvn().setBetriebsKostenBetrag(0.0);
			if (!newValue) {
				getAntrag().getZvn().setNettoEinnahmenBetrag(0.0);
			}
		} else {
			getAntrag().getEvn().setNettoEinnahmen(newValue);
			getAntrag().getEvn().setBetriebsKosten(false);
			getAntrag().getEvn().setBetriebsKostenBetrag(0.0);
			if (!newValue) {
				getAntrag().getEvn().setNettoEinnahmenBetrag(0.0);
			}
		}
		if (newValue) {
			enableNettoEinnahmenBetrag(sender);
			enableBetriebsKosten(sender);
		} else {
			disableBetriebsKosten(sender);
			disableNettoEinnahmenBetrag(sender);

		}
	}

	/**
	 * Switching the operating costs off zeroes the amount in the model and locks its field.
	 */
	public void toggleBetriebsKosten(final String sender) {
		Object control = getTargetObject("antrag." + sender + ".betriebsKosten");
		boolean newValue = getBoolean(control, "selected");
		if (newValue) {
			enableBetriebsKostenBetrag(sender);
		} else {
			if (sender.equalsIgnoreCase("zvn")) {
				getAntrag().getZvn().setBetriebsKostenBetrag(0.0);
			} else {
				getAntrag().getEvn().setBetriebsKostenBetrag(0.0);
			}
			disableBetriebsKostenBetrag(sender);
		}
	}

	

	


	/***
	 * 
	 * Prüfcheckbox auslesen, Text prüfen
	 */
	public void toggleUnterhaltsgeldPauschale() {
		// The text "nein" in the flat-rate field unlocks the Zw amount; any other text locks it to
		// the total.
		Object pauschalControl = getTargetObject(getUnterhaltsgeldPrefix() + "pauschal");
		final String newValue = getString(pauschalControl, "text");
		if (newValue.equals("nein")) {
			enableUnterhaltsgeldZw();
		} else {
			disableUnterhaltsgeldZw();
		}
	}

	/**
	 * Wenn Unterhaltsgeld "gesamt" ausgewählt wurde, ist die Eingabe für die Zuwendungsfähigkeit möglich.
	 */
	private void enableUnterhaltsgeldZw() {
		Object zwFaehigControl = getTargetObject(getUnterhaltsgeldPrefix() + "unterhaltsgeldZwFaehig");
		setBoolean(zwFaehigControl, "editable", true);
	}

	
	/**
	 * Wenn Unterhaltsgeld "pauschal" ausgewählt wurde, ist die Eingabe für die Zuwendungsfähigkeit
	 * nicht möglich. Die Zuwendungsfähigkeit wird fest auf den Summenwert von "gesamt" gesetzt.  
	 */
	private void disableUnterhaltsgeldZw() {
		Object zwFaehigControl = getTargetObject(getUnterhaltsgeldPrefix() + "unterhaltsgeldZwFaehig");
		Object gesamtControl = getTargetObject(getUnterhaltsgeldPrefix() + "unterhaltsgeldGesamt");
		setBoolean(zwFaehigControl, "editable", false);
		setString(zwFaehigControl, "text", getString(gesamtControl, "text"));
	}

	/** "unterhaltsgeldVN." im Dialog der VN-Kalkulationshilfen (Liste 2062), sonst "unterhaltsgeld." */
	private String getUnterhaltsgeldPrefix() {
		return getTargetObject("unterhaltsgeldVNList") != null ? "unterhaltsgeldVN." : "unterhaltsgeld.";
	}
	
	private void enableElektronischeBelege(String sender) {
		Object elektronischeBelege1 = getTargetObject("antrag." + sender + ".elektronischeBelege1");
		Object notElektronischeBelege1 = getTargetObject("antrag." + sender + ".notElektronischeBelege1");
		Object elektronischeBelege2 = getTargetObject("antrag." + sender + ".elektronischeBelege2");
		Object elektronischeBelege3 = getTargetObject("antrag." + sender + ".elektronischeBelege3");
		setBoolean(elektronischeBelege1, "enabled", true);
		setBoolean(notElektronischeBelege1, "enabled", true);
		setBoolean(elektronischeBelege2, "enabled", true);
		setBoolean(elektronischeBelege3, "enabled", true);
	
	}

	/**
	 * Also writes false into the model for the three sub-options, with the negative radio selected
	 * in the view.
	 */
	private void disableElektronischeBelege(String sender) {
		Object elektronischeBelege1 = getTargetObject("antrag." + sender + ".elektronischeBelege1");
		Object notElektronischeBelege1 = getTargetObject("antrag." + sender + ".notElektronischeBelege1");
		Object elektronischeBelege2 = getTargetObject("antrag." + sender + ".elektronischeBelege2");
		Object elektronischeBelege3 = getTargetObject("antrag." + sender + ".elektronischeBelege3");
		setBoolean(elektronischeBelege1, "enabled", false);
		setBoolean(notElektronischeBelege1, "enabled", false);
		setBoolean(elektronischeBelege2, "enabled", false);
		setBoolean(elektronischeBelege3, "enabled", false);
		setBoolean(elektronischeBelege1, "selected", false);
		setBoolean(notElektronischeBelege1, "selected", true);
		setBoolean(elektronischeBelege2, "selected", false);
		setBoolean(elektronischeBelege3, "selected", false);
		
		if (sender.equalsIgnoreCase("zvn")) {
			getAntrag().getZvn().setElektronischeBelege1(false);
			getAntrag().getZvn().setElektronischeBelege2(false);
			getAntrag().getZvn().setElektronischeBelege3(false);
		} else {
			getAntrag().getEvn().setElektronischeBelege1(false);
			getAntrag().getEvn().setElektronischeBelege2(false);
			getAntrag().getEvn().setElektronischeBelege3(false);
		}
	}
	
	private void enableNettoEinnahmenBetrag(String sender) {
		Object nettoEinnahmenBetrag = getTargetObject("antrag." + sender + ".nettoEinnahmenBetrag");
		setBoolean(nettoEinnahmenBetrag, "enabled", true);
	}

	private void disableNettoEinnahmenBetrag(String sender) {
		Object nettoEinnahmenBetrag = getTargetObject("antrag." + sender + ".nettoEinnahmenBetrag");
		setBoolean(nettoEinnahmenBetrag, "enabled", false);
		setString(nettoEinnahmenBetrag, "text", "0,00");

	}
	
	private void enableBetriebsKosten(String sender) {
		Object betriebsKosten = getTargetObject("antrag." + sender + ".betriebsKosten");
		Object notBetriebsKosten = getTargetObject("antrag." + sender + ".notBetriebsKosten");
		setBoolean(betriebsKosten, "enabled", true);
		setBoolean(notBetriebsKosten, "enabled", true);
	}

	private void enableBetriebsKostenBetrag(String sender) {
		Object betriebsKostenBetrag = getTargetObject("antrag." + sender + ".betriebsKostenBetrag");
		setBoolean(betriebsKostenBetrag, "enabled", true);
	}
	
	/**
	 * Also disables the operating-cost amount field.
	 */
	private void disableBetriebsKosten(String sender) {
		Object betriebsKosten = getTargetObject("antrag." + sender + ".betriebsKosten");
		Object notBetriebsKosten = getTargetObject("antrag." + sender + ".notBetriebsKosten");
		setBoolean(betriebsKosten, "enabled", false);
		setBoolean(notBetriebsKosten, "enabled", false);
		setBoolean(betriebsKosten, "selected", false);
		setBoolean(notBetriebsKosten, "selected", true);
		disableBetriebsKostenBetrag(sender);
	}
	
	private void disableBetriebsKostenBetrag(String sender) {
		Object betriebsKostenBetrag = getTargetObject("antrag." + sender + ".betriebsKostenBetrag");
		setBoolean(betriebsKostenBetrag, "enabled", false);
		setString(betriebsKostenBetrag, "text", "0,00");
	}
	
	
	/**
	 * Reverse of enableSweepingRestkosten; the administrative rate field follows the current
	 * administrative flat-rate flag, and the residual amount is zeroed only when the flag was on
	 * before.
	 */
	public void disableSweepingRestkosten() {
		boolean isChanged = getAntrag().getFinanzierungsplan().isSweepingRestkosten();
		getAntrag().getFinanzierungsplan().setSweepingRestkosten(false);
		
		Object sweepingRestkostenValue = getTargetObject("antrag.finanzierungsplan.sweepingRestkostenValue");
		setBoolean(sweepingRestkostenValue, "enabled", false);
		Object umsatzsteuerbefreiung = getTargetObject("antrag.finanzierungsplan.umsatzsteuerbefreiung");
		setBoolean(umsatzsteuerbefreiung , "enabled", true);
		Object notUmsatzsteuerbefreiung = getTargetObject("antrag.finanzierungsplan.notUmsatzsteuerbefreiung");
		setBoolean(notUmsatzsteuerbefreiung, "enabled", true);
		Object notSaechsRKG = getTargetObject("antrag.finanzierungsplan.notSaechsRKG");
		setBoolean(notSaechsRKG, "enabled", true);
		Object saechsRKG = getTargetObject("antrag.finanzierungsplan.saechsRKG");
		setBoolean(saechsRKG, "enabled", true);
		
		Object sweepingAdministrativeCosts = getTargetObject("antrag.finanzierungsplan.sweepingAdministrativeCosts");
		setBoolean(sweepingAdministrativeCosts, "enabled", true);
		Object notSweepingAdministrativeCosts = getTargetObject("antrag.finanzierungsplan.notSweepingAdministrativeCosts");
		setBoolean(notSweepingAdministrativeCosts, "enabled", true);
		
		Object sweepingAdministrativeCostsValue = getTargetObject("antrag.finanzierungsplan.sweepingAdministrativeCostsValue");
		setBoolean(sweepingAdministrativeCostsValue, "enabled", isPauschalisierung());
		Object umsatzSteuerProzent = getTargetObject("antrag.finanzierungsplan.umsatzSteuerProzent");
		setBoolean(umsatzSteuerProzent, "enabled", true);
		setInteger(getParent(getTargetObject("antrag.finanzierungsplan.sweepingRestkosten")), "right", 720);
		setBoolean(getItem(getParent(getParent(getParent(getTargetObject("antrag.finanzierungsplan.sweepingRestkosten")))), 1), "visible", false);
		
		if (isChanged) {
			getAntrag().getFinanzierungsplan().setRestkostenpauschale(0d);
			Object restkostenpauschalezuwendung = getTargetObject("antrag.finanzierungsplan.restkostenpauschale");
			setString(restkostenpauschalezuwendung, "text", "0,00");
			setBoolean(restkostenpauschalezuwendung, "enabled", false);
			
			Object btnReset = getTargetObject("btnResetRestkostenZuwendung");
			setBoolean(btnReset, "enabled", false);
			
		}
		
		handlePauschalen();
		
		
	}
	
	/**
	 * Zeroes the six tax sums of the final report and the six tax fields of the interim report's
	 * 3.1 section.
	 */
	private void setUStToZero() {
		EVN	evn = getAntrag().getEvn();
		ZVN	zvn = getAntrag().getZvn();
		
		VN3_1 gesamt31 = evn.getGesamt31();
		gesamt31.setAusgabenSumme_UST_1(0d);
		gesamt31.setUmlagenSumme_UST_2(0d);
		gesamt31.setPauschalenSumme_UST_6(0d);
		
		VN3_1 zuwendung31 = evn.getZuwendung31();
		zuwendung31.setAusgabenSumme_UST_1(0d);
		zuwendung31.setUmlagenSumme_UST_2(0d);
		zuwendung31.setPauschalenSumme_UST_6(0d);

		ZN3_1 zn3_1 = zvn.getZN3_1();
		zn3_1.setAusgabenProjektGesamtUst(0d);
		zn3_1.setUmlagenProjektGesamtUst(0d);
		zn3_1.setPauschalenProjektGesamtUst(0d);

		zn3_1.setAusgabenProjektZuwFaehigUst(0d);
		zn3_1.setUmlagenProjektZuwFaehigUst(0d);
		zn3_1.setPauschalenProjektZuwFaehigUst(0d);
		
	}
	
	public void sortVN(String tablename, Object header) {
		sort(tablename, header, /* zvn = */false);
	}

	public void sortZN(String tablename, Object header) {
		sort(tablename, header, /* zvn = */true);

	}
	
	/**
	 * The header's selected column gives the sort field by its name, which must match an
	 * AbrechnungsEintrag.FIELDS constant or valueOf throws IllegalArgumentException, and the
	 * direction by its "sort" choice. The final report's list is sorted and the table rebuilt,
	 * showing only interim-report entries for the interim report.
	 */
	private void sort(String tablename, Object header, boolean zvn) {
		Object column = getSelectedItem(header);
		boolean desc = "descent".equals(getChoice(column, "sort"));
		EVN evn = getAntrag().getEvn();		
		Abrechnungsliste list = null;
		Abrechnungsliste printList = null;
		if(tablename.equalsIgnoreCase("tableVN1")) {
			list = evn.getVN1();
			printList = evn.getVN1Filtered();
		} else if(tablename.equalsIgnoreCase("tableVN2")) {
			list = evn.getVN2();
			printList = evn.getVN2Filtered();
		} else if(tablename.equalsIgnoreCase("tableVN3")) {
			list = evn.getVN3();
			printList = evn.getVN3Filtered();
		} else if(tablename.equalsIgnoreCase("tableVN4")) {
			list = evn.getVN4();
			printList = evn.getVN4Filtered();
		} 
	    if(list != null) {
	    	String fieldname = getString(column, "name");
	    	if (null != fieldname && fieldname.trim().length() > 0) {	    		
		    	AbrechnungsEintrag.FIELDS field =  AbrechnungsEintrag.FIELDS.valueOf(fieldname);
	    		list.sort(field, desc);
	    		refreshSortedAndFilteredTable(list, printList, zvn);
	    	}
	    }

	}
	
	/**
	 * Fills the combobox with the positions of the list type of the current tab; the income tab
	 * uses the PositionEinnahme values. A combobox named vonPosFP then selects its first entry.
	 */
	public void fillComboBox(Object combobox) {

		int i = 0;
		String tabName =  getString(giveTabState().getCurrentTab(), "name");
		if(tabName.equalsIgnoreCase("chronologischeAusgaben")) {			
			fillSelectBoxPosition(combobox,  getAntrag().getFplan().retrievePositionen(FinanzierungsplanAbrechnung.VN_ART.VN1)); //VN1
		} else if (tabName.equalsIgnoreCase("Umlageliste")) {
			fillSelectBoxPosition(combobox, getAntrag().getFplan().retrievePositionen(FinanzierungsplanAbrechnung.VN_ART.VN2)); //VN2
		} else if (tabName.equalsIgnoreCase("chronologischePauschalen")) {
			fillSelectBoxPosition(combobox,  getAntrag().getFplan().retrievePositionen(FinanzierungsplanAbrechnung.VN_ART.VN3)); //VN3
		} else if (tabName.equalsIgnoreCase("chronologischeEinnahmen")) {
			fillSelectBoxPosition(combobox, PositionEinnahme.values()); // VN4
		}

		if (getString(combobox, "name").equalsIgnoreCase("vonPosFP")) {
			setInteger(combobox, "selected", 0);
		}
		if (getString(combobox, "name").equalsIgnoreCase("bisPosFP")) {
			setInteger(combobox, "selected", i - 1);
		}
		updateView();
	}
	

	/**
	 * Commits the status item selected in the table. Type 1 validates the final report, type 2 the
	 * four lists and the interim report, and type 0 is refused with a notice; failed checks list
	 * their messages. After the commit, import is disabled once any item is committed.
	 */
	public void verbindlichMachen(Object button) {
		try {
			Antrag antrag = getManager().getDocument().getAntrag();
			Object table = getTableModel(button);
			final ArrayList<String> errorMessages = new ArrayList<String>();
			boolean plausiFailed = false;
			disableButton("");

			int selectedRow = getSelectedIndex(table);
			if (selectedRow < 0) {
				showMessage("Kein Eintrag ausgewählt.", "Benutzerfehler");
				return;
			}

			StatusElement se = antrag.getEvn().getStatusListe().getStatusElement(selectedRow);
			if (!se.canBeMadeVerbindlich()) {
				showMessage("Eintrag ist bereits verbindlich.", "Benutzerfehler");
				return;
			}
			AntragValidator validator = AntragValidator.getInstance();
			// Statustyp 1: Endverwendungsnachweis
			if (se.getStatusTyp() == 1) {

				plausiFailed = plausiFailed || validator.validateEVN(getManager().getDocument().getAntrag().getEvn(),
						errorMessages);

			// Statustyp 2: Listen VN1 bis VN4 und Zwischennachweis
			} else if (se.getStatusTyp() == 2) {
				boolean retVN1 = validator.validateVN1(getManager().getDocument().getAntrag().getEvn().getVN1(),
						errorMessages);
				boolean retVN2 = validator.validateVN2(getManager().getDocument().getAntrag().getEvn().getVN2(),
						errorMessages);
				boolean retVN3 = validator.validateVN3(getManager().getDocument().getAntrag().getEvn().getVN3(),
						errorMessages);
				boolean retVN4 = validator.validateVN4(getManager().getDocument().getAntrag().getEvn().getVN4(),
						errorMessages);
				boolean retZVN = validator.validateZVN(getManager().getDocument().getAntrag().getZvn(), errorMessages);

				// Each validator has already run, so messages from all lists are collected, not
				// only those of the first failure.
				plausiFailed = retVN1 || retVN2 || retVN3 || retVN4 || retZVN;

			// Statustyp 0: Auszahlungsantrag
			} else if (se.getStatusTyp() == 0) {
				showMessage(
						"Auszahlungsanträge können ab Version 3.0.0 nicht mehr gestellt werden. \n"
								+ "Nutzen Sie bitte den Zwischennachweis.",
						"Hinweis");
				return;
			}
			if (plausiFailed) {
				showErrorMessages(errorMessages);
				return;
			}

			// The status item's type string selects the commit mode, and the row index identifies
			// the item.
			commitApplication(PranoMode.get(se.getStatusTypeAsString()), selectedRow);
			if (getAntrag().getEvn().getStatusListe().getNumberOfVerbindlichItems() > 0) {
				disableButton("importFile");
			}
			logger.info(se.getStatusTypeAsString() + " verbindlich machen: Antrag - " + antrag.getAntragsnummer());
		} catch (Exception ex) {
			showException(ex);
		}
	}	
	
	/**
	 * One message per line in a single box.
	 */
	private void showErrorMessages(final ArrayList<String> errorMessages) throws IOException {
		String msg = "";
		for (Iterator<String> it = errorMessages.iterator(); it.hasNext();) {
			msg += (it.next() + "\n");
		}
		showMessage(msg, "Benutzerfehler");
	}

	
	
	/**
	 * Stores a non-empty number as the final report's application number.
	 */
	public void changeWiboID() {
		QueryWiboNumberDialog dlg;
		try {
			dlg = new QueryWiboNumberDialog();
		} catch (IOException e) {
			logger.error("could not create QueryWiboNumberDialog - xml gui description not available");
			e.printStackTrace();
			return;
		}
		if (dlg.exec() != 1)
			return;
		
		String antragsNummer = dlg.getValue();
		if (antragsNummer.isEmpty()) {
			showShortMessage("Sie müssen eine Nummer eingeben.", "Eingabefehler");
			return;
		}
		getAntrag().getEvn().setAntragsnummer(antragsNummer);
	}
		
	/**
	 * Requires exactly 10 characters after trimming and a strict dd.MM.yyyy date: "01.02.2021"
	 * passes, "1.2.2021" is refused.
	 */
	public void changeWiboDate() {
		String title = "Datum lt. Zuwendungsbescheid";
		String message = "Bitte geben Sie das Bewilligungsdatum lt. Zuwendungsbescheid ein.";
		String label_text = "Bewilligungsdatum (TT.MM.JJJJ): ";
		
		QueryWiboDatumDialog dlg = null;
		try {
			dlg = new QueryWiboDatumDialog(title,message,label_text);
		} catch (IOException e1) {
			logger.error("could not create QueryWiboDatumDialog - xml gui description not available");
			e1.printStackTrace();
			return;
		}
		if (dlg.exec() != 1)
			return;

		String wiboDatString = dlg.getValue();
		if (wiboDatString.isEmpty()) {
			showShortMessage("Sie müssen das Datum des Zuwendungsbescheids eingeben.", "Eingabefehler");
			return;
		}
		try {
			if (dlg.getValue().trim().length() != 10) {
				showShortMessage("Sie müssen das Datum im Format TT.MM.JJJJ eingeben.", "Eingabefehler");
				return;
			}
			Date wiboDate = sdf.parse(wiboDatString);
			getAntrag().setDatumZuwendungsbescheid(wiboDate);	
		} catch (ParseException e) {
			showShortMessage("Sie müssen das Datum im Format TT.MM.JJJJ eingeben.", "Eingabefehler");
			return;
		}
	}
	
	/**
	 * Logs instead of throwing when the message box layout cannot be loaded.
	 */
	@Override
	public void showShortMessage(final String message, final String title) {
		try {
			super.showShortMessage(message, title);
		} catch (IOException e) {
			logger.error("could not create message box - xml gui description not available");
			e.printStackTrace();
		}
	}

	/**
	 * Refreshes the settlement view, then disables the controls if a reversal is selected.
	 */
	@Override
	public void refreshVN() {
		try {
			super.refreshVN();
			deactivateStorno(giveTabState().getCurrentTab());
		} catch(Exception ex) {
			showException(ex);
		}
	}
	
	
	/**
	 * Stops at the first of the four lists found on the tab.
	 */
	public void toggleStornoButtonOnOpenDialogOrTabChanged(Object tab) {
		if (toggleStornoButtonOnOpenDialogOrTabChanged(tab, "chronologischeausgabenList"))
			return;
		if (toggleStornoButtonOnOpenDialogOrTabChanged(tab, "chronologischeeinnahmenList"))
			return;
		if (toggleStornoButtonOnOpenDialogOrTabChanged(tab, "umlagenList"))
			return;
		if (toggleStornoButtonOnOpenDialogOrTabChanged(tab, "chronologischepauschalenList"))
			return;
	}
	
	

	/**
	 * These handlers write option buttons straight into the plan or report model.
	 */
	public void enableSaechsRKG() {
		getAntrag().getFinanzierungsplan().setSaechsRKG(true);
		
	}

	public void disableSaechsRKG() {
		getAntrag().getFinanzierungsplan().setSaechsRKG(false);		
	}
	
	

	public void enableSaechsRKG_ZN() {
		getAntrag().getZvn().setSaechsRKG(true);
		
	}

	public void disableSaechsRKG_ZN() {
		getAntrag().getZvn().setSaechsRKG(false);
		
	}
	
	

	public void enableSaechsRKG_VN() {
		getAntrag().getEvn().setSaechsRKG(true);
		
	}

	public void disableSaechsRKG_VN() {
		getAntrag().getEvn().setSaechsRKG(false);
		
	}
	

	public void enableEntgeldFZ_ZN() {
		getAntrag().getZvn().setEntgeldFZ(true);
	}

	public void disableEntgeldFZ_ZN() {
		getAntrag().getZvn().setEntgeldFZ(false);
	}
	

	public void enableEntgeldFZ_VN() {
		getAntrag().getEvn().setEntgeldFZ(true);
	}

	public void disableEntgeldFZ_VN() {
		getAntrag().getEvn().setEntgeldFZ(false);
	}

	/**
	 * Returns whether the list exists on the tab, even with nothing selected, so the caller stops
	 * looking. The storno rules match changedSelection.
	 */
	private boolean toggleStornoButtonOnOpenDialogOrTabChanged(Object tab, String listeID) {
		boolean wasProcessed;
		Object objList = find(tab, listeID);
		wasProcessed = null != objList;
		
		if (null != objList) {
			int selectedIndex = getInteger(objList, "selected");
			if (selectedIndex >= 0) {
				DInstance di = getDI(objList);
				if (null != di) {
					Object obj = di.getHandling().get(selectedIndex);
					final Date date = getDateOrNull(di, obj);
					if (null != obj) {
						Object parent = getParent(objList);
						if (null != parent) {
							if (isCancellation(obj)) {
								toggleStornoButton(getItems(parent),false);
							} else if (null != date) {
								if (obj instanceof Cancelable) {
									if (((Cancelable) obj).isVerbindlich() && !((Cancelable) obj).isCancelled()) {
										toggleStornoButton(getItems(parent),true);
									} else {
										toggleStornoButton(getItems(parent),false);
									}
								}
							} else {
								toggleStornoButton(getItems(parent),false);
							}
						}
					}
				}
			}

		}
		return wasProcessed;
	}
	
	
	
	/**
	 * Limits the short concept to 1500 characters.
	 */
	public void actionAntragAnlage3Kurzkonzept(Object gui) {
		String text = getString(gui, "text");
		if (null != text && text.length() > 1500) {
			setString(gui, "text", text.substring(0, 1500));
		}
	}
	
	public void restkostenReset() {
		getAntrag().getFinanzierungsplan().resetRestkostenpauschale();
		updateView();
	}
	
	/**
	 * Opens the data protection form in the browser.
	 */
	public void openUrlDSGVO() {
		openUrl("https://fs.egov.sachsen.de/formserv/findform?shortname=sab64005&formtecid=2&areashortname=sab");
	}
	
	/**
	 * Reminder shown when page 1 of the application form is left for a change application;
	 * tabChanged and closeDialog call it only after a successful validation.
	 */
	private void showHinweisDialogAenderungsantrag() throws IOException {	    
		
		if("menuitemFormular".equals(currentMenuItem) &&
				"Seite 1".equals(giveTabState().getCurrentTabText()) &&
				getAntrag().getNotErstantrag()) {
		  showMessage("Bitte fügen Sie Ihrem Änderungsantrag eine kurze Beschreibung "
		      + "und Begründung der Änderungen bei. Gehen Sie dabei auf mögliche Auswirkungen auf den ursprünglich geplanten "
		      + "Projektverlauf ein.", "Hinweis");
		}
	}
	
	private void showVDNr60878_60879(final VDNr60878_60879Dialog.VDNr pVDNr) {
		try {
			new VDNr60878_60879Dialog(pVDNr);
		} catch (Exception ex) {
			showException(ex);
		}
	}	    
	
	/**
	 * Does nothing when the Desktop API is unsupported; errors while opening are shown.
	 */
	private void openUrl(String pUrl) {
	  try {
		  if (Desktop.isDesktopSupported()) {
			  Desktop desktop = Desktop.getDesktop();
			  desktop.browse(new URI(pUrl));
		  }
	  } catch (IOException e) {
		showException(e);
	  } catch (URISyntaxException e) {
    		showException(e);
	}
}
}
