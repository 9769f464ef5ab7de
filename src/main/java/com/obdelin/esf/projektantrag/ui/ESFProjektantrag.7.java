package com.obdelin.esf.projektantrag.ui;

import com.nordelia.sab.prano.thinlet.ESFMainImportAntrag;
import com.obdelin.esf.projektantrag.ESFUtil;
import com.obdelin.esf.projektantrag.Manager;
import com.obdelin.esf.projektantrag.io.BeleglistenExporter;
import com.obdelin.esf.projektantrag.io.EinnahmenExporter;
import com.obdelin.esf.projektantrag.io.KHExporter;
import com.obdelin.esf.projektantrag.net.PranoClient;
import com.obdelin.esf.projektantrag.validate.VersionValidatorLfdNr;
import com.obdelin.esf.projektantrag.vnutil.DialogIdentifier;
import com.obdelin.esf.projektantrag.vnutil.MessageIdentifier;
import com.obdelin.ui.FrameLauncher;
import com.obdelin.ui.dialog.FileDialog;
import com.obdelin.ui.dialog.MessageDialog;
import com.obdelin.ui.dialog.QueryLoginDialog;
import com.obdelin.ui.dialog.QueryPasswordDialog;
import com.obdelin.ui.dialog.QueryVonBisDialog;
import com.obdelin.ui.dialog.QueryXlsPathDialog;
import com.obdelin.ui.dialog.RequestConsultationDialog;
import com.obdelin.ui.dialog.SelectApplicationIdDialog;
import com.obdelin.util.container.ListEntry;
import com.obdelin.util.container.ListModel;

import de.renberel.esf.DecryptionException;
import de.renberel.esf.NetworkException;
import de.renberel.esf.PranoMode;
import de.renberel.esf.projektantrag.AntragValidator;
import de.renberel.esf.projektantrag.kalkulationshilfen.Projektantragkalkulation;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import org.apache.log4j.Logger;
import org.exolab.castor.mapping.MappingException;
import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;
import org.xml.sax.SAXException;

public class ESFProjektantrag extends ESFMainImportAntrag implements DialogIdentifier,
		MessageIdentifier {

	private static Logger logger = Logger.getLogger(ESFProjektantrag.class);
	private static String FRAMETITLE_INITIAL = "";

	private Manager manager = null;
	private static FrameLauncher frame;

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
		logger.info("itSupport checkReadStore.");
		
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
				String[] ids = dateDlg.getAntragsIds().trim().split("\n");

				results.append("Anzahl: " + ids.length + "\n-----------------\n\n");

				for (int i = 0; i < ids.length; i++) {

					String antragsId = ids[i].trim();

					results.append((i + 1) + ": " + antragsId);
					itSupportCheckAntrag(antragsId, results);
				}

			} else { // offenbar alle im Zeitraum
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

		try {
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
			logger.error("Validation " + antragsId + " " + val.getErrors() + "\n" + val.getWarnings());
			results.append(val.getErrors() + "\n" + val.getWarnings());
			results.append("\n");

		} catch (Exception ex) {
			results.append(" EXCEPTION\n");
			results.append(ex.getMessage() + "\n\n");
			logger.error(ex.getMessage());
			logger.error(ex.getStackTrace().toString());
			
			File tmpDir = new File("tmp");
			StringBuffer buf = new StringBuffer();
			if(tmpDir.exists()) {
				File backup = new File("tmp/originalDownload.xml");
				//wir nehmen den ganzen bewilligungs-Zeitraum auf.
				boolean keepIt = false;
				String s;
				BufferedReader br = null;
				try {
					backup.createNewFile();
					br = new BufferedReader(new FileReader(backup));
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
					if(!(zeitraum.contains("<von>") || zeitraum.contains("<bis>"))) {
						results.append("kein Bewilligungszeitraum angegeben\n");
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

			PranoClient.getInstance().uploadAndCommit(mode, statusItemIndex);

			updateApplicationStatusText();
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

	boolean isLoggedIn() {
		if (manager.getUser() != null && !manager.getUser().isEmpty()) {
			if (manager.getPasswd() != null && !manager.getPasswd().isEmpty()) {
				return true;
			}
		}
		return false;
	}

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
		updateView();
	}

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

	public void openFile() {
		try {
			File file = FileDialog.openESF("Öffnen");
			openFile(file);

		} catch (Exception ex) {
			showException(ex);
		}
	}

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

	public void openFileWithPassword(String password) throws IOException, MappingException, SAXException,
			MarshalException, ValidationException {

		super.closePopUp();
		try {

			manager.readAntrag(getAntragFile(), password, true);
			manager.setPasswd(password);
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
}
