package com.obdelin.esf.projektantrag.ui;

import com.nordelia.sab.prano.thinlet.ESFMainImportAntrag;
import com.obdelin.esf.projektantrag.ESFUtil;
import com.obdelin.esf.projektantrag.Manager;
import com.obdelin.esf.projektantrag.kalkulationshilfen.ItemJahr;
import com.obdelin.esf.projektantrag.kalkulationshilfen.ItemLegende;
import com.obdelin.esf.projektantrag.vnutil.DialogIdentifier;
import com.obdelin.esf.projektantrag.vnutil.MessageIdentifier;
import com.obdelin.ui.dialog.AboutDialog;
import com.obdelin.ui.dialog.ConfirmDialog;
import de.renberel.esf.projektantrag.Antrag;
import de.renberel.esf.projektantrag.anlagen.Anlage1;
import de.renberel.esf.projektantrag.anlagen.Anlage2;
import java.awt.Desktop;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;
import org.apache.log4j.Logger;

public class ESFProjektantrag extends ESFMainImportAntrag implements DialogIdentifier, MessageIdentifier {

	private static Logger logger = Logger.getLogger(ESFProjektantrag.class);

	private Manager manager = null;

	private ItemJahr mj;

	private Object target = null;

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
		
		StringTokenizer tokenizer = new StringTokenizer(inputString, "\n");
		ArrayList<String> sa = new ArrayList<String>();
		
		int count = 0;
		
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
		return find(target, objectName);
	}

	/*
	 * Liefert den Index der Legende
	 */
	private int getLegendenIndex(final Object eingabe) {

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
		if ((p2 + p3 + p4) > 100) {
			return false;
		} else if (p2 < 0 || p3 < 0 || p4 < 0) {
			return false;
		} else {
			return true;
		}
	}

	private static final HashMap<Integer, String> manuals = new HashMap<>();

	static {
		manuals.put(1, "");
		manuals.put(2, "");
		manuals.put(3, "https://portal.example/handbuch/antragstellung.pdf");
		manuals.put(4, "https://portal.example/handbuch/abrechnung.pdf");
	}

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
		return (null == this.getDocumentMap()) ? super.toString() : ESFUtil.displayMap(this.getDocumentMap());

	}

	public void deactivatePage2(final Object check) {

		if (getAntrag() == null) {
			return;
		}

		try {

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

	public void activateSite2(final Object check) {
		Object panel = getParent(check);
		deActivateComponentsBesidesUntouchables(getItems(panel), true, true);
		getAntrag().setAusbildungsBeihilfen(true);
	}

	public void deactivateMenuIfVerbindlich() {

		disableButton("verbindlichstellung");
	}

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
		control = getTargetObject("antrag.finanzierungsplan.btnResetUSteuerProjekt");
		setBoolean(control, "enabled", tax);
		control = getTargetObject("antrag.finanzierungsplan.btnResetUSteuerZwFaehig");
		setBoolean(control, "enabled", tax);
		control = getTargetObject("antrag.finanzierungsplan.btnResetUSteuerZuwendung");
		setBoolean(control, "enabled", tax);
	}

	public void disableUsteuer() {
		updateModel();
		enableUSTCheckbox();

		boolean umsatzsteuerbefreiung = getAntrag().getFinanzierungsplan().getUmsatzsteuerbefreiung();
		if (umsatzsteuerbefreiung) {
			setUStToZero();
		}

	}

	public void enableSweepingAdministrativeCosts() {
		getAntrag().getFinanzierungsplan().setSweepingAdministrativeCosts(true);
		Object control = getTargetObject("antrag.finanzierungsplan.sweepingAdministrativeCostsValue");
		setBoolean(control, "enabled", true);
		handlePauschalen();
	}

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
		setInteger(getParent(getTargetObject("antrag.finanzierungsplan.sweepingRestkosten")), "right", 40);
		setBoolean(getItem(getParent(getParent(getParent(getTargetObject("antrag.finanzierungsplan.sweepingRestkosten")))), 1), "visible", true);

		getAntrag().getFinanzierungsplan().setUmsatzSteuerProzent(0.0);
		getAntrag().getFinanzierungsplan().setSweepingAdministrativeCostsValue(0.0);
		Object restkostenpauschalezuwendung = getTargetObject("antrag.finanzierungsplan.restkostenpauschale");
		setBoolean(restkostenpauschalezuwendung, "enabled", true);
		Object btnReset = getTargetObject("antrag.finanzierungsplan.btnResetRestkostenZuwendung");
		setBoolean(btnReset, "enabled", true);
		handlePauschalen();
	}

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


	
	public void disableTeilzeitBlock(final String targetObject) {

		Object control = getTargetObject(targetObject + ".teilzeit");

		if (targetObject.equals("personalausgabenGesamt") ||
				targetObject.equals("personalkalkulation_personalausgabenGesamt") ) {
			
			setBoolean(control, "visible", false);
			control = getTargetObject("gesTeilzeitDummy");
			setBoolean(control, "visible", true);				

		} else if (targetObject.equals("personalausgabenZwFaehig") ||
				targetObject.equals("personalkalkulation_personalausgabenZwFaehig")) {

			setBoolean(control, "visible", false);
			control = getTargetObject("zwTeilzeitDummy");
			setBoolean(control, "visible", true);
		}

		disableTeilzeit(targetObject);

	}

	
	
	
	public void enableTeilzeitBlock(final  String targetObject) {

		Object control = getTargetObject(targetObject + ".teilzeit");

		if (targetObject.equals("personalausgabenGesamt") ||
				targetObject.equals("personalkalkulation_personalausgabenGesamt") ) {
			
			setBoolean(control, "visible", true);
			control = getTargetObject("gesTeilzeitDummy");
			setBoolean(control, "visible", false);				

		} else if (targetObject.equals("personalausgabenZwFaehig") ||
				targetObject.equals("personalkalkulation_personalausgabenZwFaehig")) {

			setBoolean(control, "visible", true);
			control = getTargetObject("zwTeilzeitDummy");
			setBoolean(control, "visible", false);
		}

		disableTeilzeit(targetObject);		

	}	
	
	
	
	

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

}
