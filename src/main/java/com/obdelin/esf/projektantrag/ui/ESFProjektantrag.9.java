package com.obdelin.esf.projektantrag.ui;

import com.nordelia.sab.prano.thinlet.ESFMainImportAntrag;
import com.obdelin.esf.projektantrag.Manager;
import com.obdelin.esf.projektantrag.finanzierung.Geldmittel;
import com.obdelin.esf.projektantrag.teilnehmer.AnzahlTeilnehmer;
import com.obdelin.esf.projektantrag.ui.listener.TabListener;
import com.obdelin.esf.projektantrag.vnutil.DialogIdentifier;
import com.obdelin.esf.projektantrag.vnutil.MessageIdentifier;
import com.obdelin.esf.projektantrag.vnutil.PranoStatus;
import com.obdelin.ui.dialog.ConfirmDialog;
import com.obdelin.util.DateUtils;
import com.obdelin.util.DoubleFieldHandler;
import de.renberel.esf.model.PostlUpdateModeEventHandler;
import de.renberel.esf.projektantrag.finanzierung.Finanzierungsplan;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import org.apache.log4j.Logger;

import thinlet.Thinlet;

/**
 * <br><b>Beschreibung:</b>
 * <br>Die GUI für den Wrapper
 */
@SuppressWarnings("serial")
public class ESFProjektantrag extends ESFMainImportAntrag implements DialogIdentifier, MessageIdentifier {

	static private Logger logger = Logger.getLogger(ESFProjektantrag.class);

	private Manager manager = null;
	private static Hashtable<Integer,DInstance> abstractListObjects;


	private static final SimpleDateFormat sdf =
		new SimpleDateFormat("dd.MM.yyyy", new DateFormatSymbols());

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

	private Date retrieveDate(String targetName, StringBuffer msg) {
		Object targetObject = getTargetObject(targetName);
		String string = DateUtils.extendToFullYear(getString(targetObject, "text"));
		Date ret = null;
				try {
					if (!"".equals(string)) {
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
		double value = parseUmsatzSteuerEdit(edit);
		Finanzierungsplan fp = getAntrag().getFinanzierungsplan();
		fp.setUSteuerProjekt(value);
		fp.setUmsatzSteuerProjektUserEdited(value >= 0);
	}

	/**
	 * umsatzSteuerProjektReset
	 */
	public void umsatzSteuerProjektReset() {
		getAntrag().getFinanzierungsplan().setUmsatzSteuerProjektUserEdited(false);
		updateView();
	}

	/**
	 * umsatzSteuerZwFaehigEdited
	 * @param edit
	 */
	public void umsatzSteuerZwFaehigEdited(Object edit) {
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
		if (destroy()) {
			System.exit(0);
		}
		PostlUpdateModeEventHandler.getInstance().deactivate();
	}

	/**
	 * logout
	 */
	public void logout() {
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
		
	public interface CellListInstance {
		Object newInstance();
		int add(Object obj);
		void remove(int pos);
		Object get(int pos);
	}

	public static class DInstance  {
	  private final String field;
	  private final String list;
	  private final CellListInstance ci;

	  public DInstance(String field, String list, CellListInstance ci) {
	    if(null == field || null == list || null == ci) throw new IllegalArgumentException("missing parameters");
	    this.field = field;
	    this.list = list;
	    this.ci = ci;
	  }
	  
	  public String getField() { return field; }
	  public String getList() { return list; }
	  public CellListInstance getHandling() { return ci; }
	  public boolean isToDeActivatePanel() { return (null != ci.get(0)); }
	  
	}
	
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

	public static Hashtable<Integer,DInstance> returnAbstractListObjects() {
		if(abstractListObjects == null) {
			abstractListObjects = new Hashtable<Integer,DInstance>();
		}
		return abstractListObjects;
	}
	

}
