package com.obdelin.esf.projektantrag.ui;

import com.nordelia.sab.prano.thinlet.ESFMainImportAntrag;
import com.obdelin.esf.projektantrag.Manager;
import com.obdelin.esf.projektantrag.Projekt;
import com.obdelin.esf.projektantrag.common.AbrechnungsEintrag;
import com.obdelin.esf.projektantrag.common.Cancelable;
import com.obdelin.esf.projektantrag.kalkulationshilfen.ItemJahr;
import com.obdelin.esf.projektantrag.kalkulationshilfen.ItemLegende;
import com.obdelin.esf.projektantrag.kalkulationshilfen.ItemTag;
import com.obdelin.esf.projektantrag.ui.listener.TabListener;
import com.obdelin.esf.projektantrag.vnutil.AccountingItem;
import com.obdelin.esf.projektantrag.vnutil.DialogIdentifier;
import com.obdelin.esf.projektantrag.vnutil.ExtendedSortedListHandler;
import com.obdelin.esf.projektantrag.vnutil.MessageIdentifier;
import com.obdelin.esf.projektantrag.vnutil.PranoStatus;
import com.obdelin.ui.dialog.ConfirmDialog;
import com.obdelin.util.container.ListModel;
import de.renberel.esf.projektantrag.Antrag;
import de.renberel.esf.projektantrag.kalkulationshilfen.personalkalkulation.KalkulationProjektbezogen;
import de.renberel.esf.projektantrag.kalkulationshilfen.personalkalkulation.PersonalProjektbezogen;
import de.renberel.esf.projektantrag.kalkulationshilfen.teilnehmerkalkulation.Unterhaltsgeld;
import de.renberel.esf.thinlet.ThinletUtils;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import org.apache.log4j.Logger;

import thinlet.Thinlet;

public class ESFProjektantrag extends ESFMainImportAntrag implements DialogIdentifier, MessageIdentifier {

	private static Logger logger = Logger.getLogger(ESFProjektantrag.class);

	private Manager manager = null;

	public static class DInstance {

		private final String field;

		private final String list;

		private final CellListInstance ci;

		public DInstance(String field, String list, CellListInstance ci) {
			if (null == field || null == list || null == ci) {
				throw new IllegalArgumentException("missing parameters");
			}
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
	
	private ItemJahr mj;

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

	protected void deactivateStorno(Object tab) {
		deactivateStorno(tab, "chronologischeAusgaben", "chronologischeausgabenList");
		deactivateStorno(tab, "chronologischeEinnahmen", "chronologischeeinnahmenList");
		deactivateStorno(tab, "Umlageliste", "umlagenList");
		deactivateStornoPauschalen(tab, "chronologischePauschalen", "chronologischepauschalenList");
	}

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

	public void changedSelection(Object gui, Object selection) {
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

	protected void handleChangedSelectionPlugin(Object gui, Object selection, String formularIdComboBoxPersonal, String formularIdComboBoxKalkulation) {
		if (Thinlet.getClass(gui).equals("combobox") && getString(gui,"name").equals(formularIdComboBoxPersonal)) {
			int index = Integer.parseInt(getString(selection,"name"));

			if (index >= 0) {
				int selectedIndex = ThinletUtils.getSelectedIndex(gui, -1);

				if (index >= 0) {
					Object[] children = getItems(getParent(giveTabState().getCurrentSubTab()));
					if (null != children) {
						for (int i = 0; i < children.length; i++) {
							Object personalausgabenList = find(children[i], formularIdComboBoxPersonal);
							if (null != personalausgabenList) {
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
			int listYear = ((Integer) lm.getEntry(i).getEntry()).intValue();
			if (jahr == listYear) {
				int endYear = calEnd.get(GregorianCalendar.YEAR);
				int startYear = calStart.get(GregorianCalendar.YEAR);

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

	private String getSelectedYear() {
		String aktJahr = getString(getTargetObject("zuwendungsJahre"), "text");
		return aktJahr;
	}

	private ItemTag getValidDayOrNull(ItemJahr jahr) throws IllegalAccessException {
		ItemTag tag = null;
		if (jahr.matrixTagNext()) {
			tag = jahr.currentTag();
		}
		return tag;
	}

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
		for (int i = 0; i < 12; i++) {
			mj.matrixMonat(i);
			refreshSumFields(i);
		}
	}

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

	public void changeDay(Object eingabe) {
		String fname = getString(eingabe, "name");
		String lname = fname.replace('T', 'L');
		String txtT = getString(getTargetObject(lname), "text");
		String txtW = getString(eingabe, "text");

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

	private boolean isLowerCaseExistsInLegende(char bezeichnung) {
		boolean ret = false;
		for (int idx = 0; idx < 6; idx++) {
			ItemLegende item = getLegende(idx);
			if (item.getBezeichnung() == bezeichnung)
				ret = true;
		}
		return ret;
	}
}
