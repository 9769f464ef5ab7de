package com.obdelin.esf.projektantrag.ui;

import com.nordelia.sab.prano.thinlet.ESFMainImportAntrag;
import com.obdelin.esf.projektantrag.PositionEinnahme;
import com.obdelin.esf.projektantrag.common.AbrechnungsEintrag;
import com.obdelin.esf.projektantrag.common.Abrechnungsliste;
import com.obdelin.esf.projektantrag.common.Cancelable;
import com.obdelin.esf.projektantrag.endverwendungsnachweis.StatusElement;
import com.obdelin.esf.projektantrag.vnutil.DialogIdentifier;
import com.obdelin.esf.projektantrag.vnutil.MessageIdentifier;
import com.obdelin.ui.dialog.QueryWiboDatumDialog;
import com.obdelin.ui.dialog.QueryWiboNumberDialog;
import com.obdelin.ui.dialog.VDNr60878_60879Dialog;
import de.renberel.esf.PranoMode;
import de.renberel.esf.projektantrag.Antrag;
import de.renberel.esf.projektantrag.AntragValidator;
import de.renberel.esf.projektantrag.endverwendungsnachweis.EVN;
import de.renberel.esf.projektantrag.endverwendungsnachweis.VN3_1;
import de.renberel.esf.projektantrag.vnutil.FinanzierungsplanAbrechnung;
import de.renberel.esf.projektantrag.zwischenverwendungsnachweis.ZN3_1;
import de.renberel.esf.projektantrag.zwischenverwendungsnachweis.ZVN;
import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import org.apache.log4j.Logger;

@SuppressWarnings("serial")
public class ESFProjektantrag extends ESFMainImportAntrag implements DialogIdentifier, MessageIdentifier {
	private static Logger logger = Logger.getLogger(ESFProjektantrag.class);
	
	private String currentMenuItem = null;

	public static class DInstance {
		private final String field;
		private final String list;
		private final CellListInstance ci;

		public DInstance(String field, String list, CellListInstance ci) {
			if (null == field || null == list || null == ci)
				throw new IllegalArgumentException("missing parameters");
			this.field = field;
			this.list = list;
			this.ci = ci;
		}

		public String getField() {
			return field;
		}

		public String getList() {
			return list;
		}

		public CellListInstance getHandling() {
			return ci;
		}

		public boolean isToDeActivatePanel() {
			return null != ci.get(0);
		}
	}
	

	private static final SimpleDateFormat sdf;

	/***
	 * 
	 * Prüfcheckbox auslesen, Text prüfen
	 */
	public void toggleUnterhaltsgeldPauschale() {
		Object pauschalControl = getTargetObject("unterhaltsgeld.pauschal");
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
		Object zwFaehigControl = getTargetObject("unterhaltsgeld.unterhaltsgeldZwFaehig");
		setBoolean(zwFaehigControl, "editable", true);
	}

	
	/**
	 * Wenn Unterhaltsgeld "pauschal" ausgewählt wurde, ist die Eingabe für die Zuwendungsfähigkeit
	 * nicht möglich. Die Zuwendungsfähigkeit wird fest auf den Summenwert von "gesamt" gesetzt.  
	 */
	private void disableUnterhaltsgeldZw() {
		Object zwFaehigControl = getTargetObject("unterhaltsgeld.unterhaltsgeldZwFaehig");
		Object gesamtControl = getTargetObject("unterhaltsgeld.unterhaltsgeldGesamt");
		setBoolean(zwFaehigControl, "editable", false);
		setString(zwFaehigControl, "text", getString(gesamtControl, "text"));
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
			
			Object btnReset = getTargetObject("antrag.finanzierungsplan.btnResetRestkostenZuwendung");
			setBoolean(btnReset, "enabled", false);
			
		}
		
		handlePauschalen();
		
		
	}
	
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

			commitApplication(PranoMode.get(se.getStatusTypeAsString()), selectedRow);
			if (getAntrag().getEvn().getStatusListe().getNumberOfVerbindlichItems() > 0) {
				disableButton("importFile");
			}
			logger.info(se.getStatusTypeAsString() + " verbindlich machen: Antrag - " + antrag.getAntragsnummer());
		} catch (Exception ex) {
			showException(ex);
		}
	}	
	
	private void showErrorMessages(final ArrayList<String> errorMessages) throws IOException {
		String msg = "";
		for (Iterator<String> it = errorMessages.iterator(); it.hasNext();) {
			msg += (it.next() + "\n");
		}
		showMessage(msg, "Benutzerfehler");
	}

	
	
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
	
	@Override
	public void showShortMessage(final String message, final String title) {
		try {
			super.showShortMessage(message, title);
		} catch (IOException e) {
			logger.error("could not create message box - xml gui description not available");
			e.printStackTrace();
		}
	}

	@Override
	public void refreshVN() {
		try {
			super.refreshVN();
			deactivateStorno(giveTabState().getCurrentTab());
		} catch(Exception ex) {
			showException(ex);
		}
	}
	
	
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
	
	public void openUrlDSGVO() {
		openUrl("https://fs.egov.sachsen.de/formserv/findform?shortname=sab64005&formtecid=2&areashortname=sab");
	}
	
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
