package com.obdelin.esf.projektantrag.ui;

import com.nordelia.sab.prano.thinlet.ESFMainImportAntrag;
import com.obdelin.esf.projektantrag.ESFUtil;
import com.obdelin.esf.projektantrag.Manager;
import com.obdelin.esf.projektantrag.config.Config;
import com.obdelin.esf.projektantrag.kalkulationshilfen.Commit;
import com.obdelin.esf.projektantrag.kalkulationshilfen.ItemJahr;
import com.obdelin.esf.projektantrag.net.PranoClient;
import com.obdelin.esf.projektantrag.validate.logger.castor.LogConfig;
import com.obdelin.esf.projektantrag.vnutil.DialogIdentifier;
import com.obdelin.esf.projektantrag.vnutil.MessageIdentifier;
import com.obdelin.ui.FrameLauncher;
import de.renberel.esf.model.PostlUpdateModeEventHandler;
import de.renberel.esf.projektantrag.Antrag;
import de.renberel.esf.projektantrag.kalkulationshilfen.Projektantragkalkulation;

import java.awt.Color;
import java.awt.Frame;
import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.httpclient.HttpException;
import org.apache.log4j.Logger;
import org.apache.log4j.xml.DOMConfigurator;

import thinlet.Thinlet;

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
	
	private static String FRAMETITLE_INITIAL = "";
	
	private static final String DIALOG_ASK_SAVE_TITLE = "Speichern";
	private static final String DIALOG_ASK_SAVE_MESSAGE =
		"Das Dokument wurde verändert, möchten Sie vorher lokal speichern? \n" +
		"Um den Antrag noch auf dem Portal speichern zu können, \n" +
		"wählen Sie hier bitte \"Abbrechen\" und speichern Sie danach den Antrag auf dem Portal.";
		
	
	
	private Manager manager = null;
	private ItemJahr mj;
	
	
	private Object target = null;
	private String current;
	
	private final String tooltipKH1_2 = "Lt. Ihrer Angabe auf Seite 6 des Antragsformulars findet die Restkostenpauschale Anwendung. Die Kalkulationshilfen für K 1.2 (Teil 1) bis K 1.2 (Teil 3) werden daher nicht benötigt.";
	/**
	 * Text area on the right side displaying application status info.
	 */
	private Object applicationStatusTextArea;
	private Object applicationStatusVersionNumberLabel;

	/**
	 * minimum of columns in table contained in anlage_9.xml, anlage_10.xml, etc. 
	 */
	private static int MINCOLUMNS_ANLAGE = 6;

	

	private LogConfig _logConfig = null;
	
	private static FrameLauncher frame;
	
	private String currentMenuItem = null;



	/**
	 * Constructor initializes ESFMain
	 * @throws Exception 
	 */
	public ESFProjektantrag() throws Exception{
		super();
		AbstractUserInterface.setUserInterfaceInstance(this);
		// log4j configuration is reloaded every 60 seconds
		DOMConfigurator.configureAndWatch("log4j.xml", 60000L);
		logger.info("-----------START PRANO------------");
		manager = new Manager();
		initDI();
		setListModelResourceFileName("dropDownlists.xml");
		PostlUpdateModeEventHandler.getInstance().activate();
	}
	
	
	public static void main(String[] args) {
		ESFProjektantrag esf = null;
		
		try {			
			esf = new ESFProjektantrag();
			esf.initUI();
			esf.checkVersion();
			esf.updateServerStatusText(); // Aktualisierungstext für den Server-Status erzeugen 
			
			// Do we have a .esf file argument?
			for (String arg : args) {
				if (arg.toLowerCase().indexOf(".esf") != -1) {
					esf.openFile(new File(arg));
					return;
				}
			}
		}
		catch (Exception ex) {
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
		setInteger(mainPanel, "columns", 1);
		setInteger(mainPanel, "weightx", 1);
		setInteger(mainPanel, "weighty", 1);
		Color lightgray = new Color(229, 240, 229, 40); 		
		setColor(mainPanel, "background", lightgray);
		add(mainPanel);

		// add menu bar
		Object menubarPanel = parse("ESFProjektantrag.xml");
		add(mainPanel, menubarPanel);
		
		// text panel stuff
		Object textPanel = Thinlet.create("panel");
		setInteger(textPanel, "columns", 2);
		setInteger(textPanel, "left", 15);
		setInteger(textPanel, "bottom", 15);
		setInteger(textPanel, "weightx", 1);
		setInteger(textPanel, "weighty", 1);
		setChoice(textPanel, "halign", "left");
		setChoice(textPanel, "valign", "bottom");
		Color lightgreen = new Color(193, 255, 193, 80); 		
		setColor(textPanel, "background", lightgreen);
  		add(mainPanel, textPanel);

		Color textColor = new Color(112, 112, 112); 		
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
		setString(versionLabel, "text", "Aktuelle Version:                  ");
		setColor(versionLabel, "foreground", textColor);
		setInteger(versionLabel, "weighty", 1);
		add(textPanel, versionLabel);

		applicationStatusVersionNumberLabel = Thinlet.create("label");
		setString(applicationStatusVersionNumberLabel, "text", "Verbinde ...");
		setColor(applicationStatusVersionNumberLabel, "foreground", textColor);
		setInteger(applicationStatusVersionNumberLabel, "weighty", 1);
		add(textPanel, applicationStatusVersionNumberLabel);

		// Frame initialisieren

		Config cfg = Manager.getInstance().getConfig();
		
		disableButton("uploadFile");
		disableButton("logout");
		
		FRAMETITLE_INITIAL = "Prano - Der ESF-Projektantrag Online, Version: " + cfg.getVersion();
		frame = new FrameLauncher(FRAMETITLE_INITIAL + " - Sie arbeiten offline", this, "/icons/prano.gif", 1024, 768);
		frame.setResizable(true);
		frame.setExtendedState(Frame.MAXIMIZED_BOTH);

	}

	private void checkVersion() throws HttpException, IOException {
		Config cfg = Manager.getInstance().getConfig();
		boolean connectionError = false;			
			
		try {
			current = PranoClient.getInstance().getLatestAvailablePranoVersion();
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

		if (connectionError) {
			logger.debug("Could not fetch version from server (" + cfg.getWebappURL() + ").");
			setString(applicationStatusVersionNumberLabel, "text", current != null ? current : "Keine Verbindung zum ESF-Portal");
		}
	}	

	public FrameLauncher getFrame() {
		return frame;
	}

	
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

	public void activateButton(String buttonName, String tooltip) {
		Object button = find(buttonName);
		if (button != null) {
			setBoolean(button, "enabled", true);
			setString(button, "tooltip", tooltip);
		}
	}
	
	public void deactivateButton(String buttonName, String tooltip) {
		Object button = find(buttonName);
		if (button != null) {
			setBoolean(button, "enabled", false);
			setString(button, "tooltip", tooltip);
		}
	}
	
	public void disableButton(String buttonName) {
		Object button = find(buttonName);
		if (button != null) {
			setBoolean(button, "enabled", false);
		}
	}



	private final static SimpleDateFormat statusTextDF = new SimpleDateFormat("dd.MM.yyyy, HH:mm:ss");
	
	private static final String NULL = null;
	
	private static final String MSG_COMMIT_SUCCESSFUL = "Sie haben Ihren Antrag bzw. Nachweis für verbindlich erklärt.\n\nSie müssen nun noch auf der ESF-Webseite den verbindlichen Ausdruck erstellen und diesen unterschrieben an die SAB schicken.\n\nDie Antragsdatei wurde sofort aktualisiert wieder ins Prano übertragen, so dass Sie sie auch lokal weiter bearbeiten und speichern können. Erneut für verbindlich erklären können Sie den Antrag oder Nachweis, sobald die PDF-Files für diese Verbindlichstellung generiert wurden. Diese finden Sie im ESF-Portal.";


	/**
	 * Aktualisiert application status text (Rechts im Fenster) anhand von Metadaten im Dokument
	 */	
	public void updateApplicationStatusText(){
		Projektantragkalkulation document = getManager().getDocument();
		Antrag antrag = getManager().getAntrag();
		String text;
		
		if (antrag != null) {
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

		setString(applicationStatusTextArea, "text", text);
	}

	/**
	 * Aktualisiert application status text (Rechts im Fenster) anhand von Metadaten auf dem Server
	 */	
	public void updateServerStatusText() {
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
		
		setString(applicationStatusVersionNumberLabel, "text", current != null ? current : "Keine Verbindung zum ESF-Portal");
	}
	
}
