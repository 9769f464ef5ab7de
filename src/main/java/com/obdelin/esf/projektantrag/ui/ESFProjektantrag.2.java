package com.obdelin.esf.projektantrag.ui;

import com.nordelia.sab.prano.thinlet.ESFMainImportAntrag;
import com.nordelia.sab.prano.util.ComponentUtils;
import com.obdelin.esf.projektantrag.IPositionsArt;
import com.obdelin.esf.projektantrag.Manager;
import com.obdelin.esf.projektantrag.ui.listener.TabListener;
import com.obdelin.esf.projektantrag.vnutil.DialogIdentifier;
import com.obdelin.esf.projektantrag.vnutil.MessageIdentifier;
import com.obdelin.esf.projektantrag.vnutil.PranoStatus;
import com.obdelin.ui.dialog.VDNr60878_60879Dialog;
import de.renberel.esf.projektantrag.finanzierung.Finanzierungsplan;
import de.renberel.esf.projektantrag.kalkulationshilfen.teilnehmerkalkulation.Unterhaltsgeld;
import de.renberel.esf.projektantrag.vnutil.FinanzierungsplanAbrechnung;
import java.io.IOException;
import org.apache.log4j.Logger;

import thinlet.Thinlet;

public class ESFProjektantrag extends ESFMainImportAntrag implements DialogIdentifier, MessageIdentifier {

	private static Logger logger = Logger.getLogger(ESFProjektantrag.class);
	
	private Manager manager = null;

	private Object target = null;

	private String currentMenuItem = null;
	
	private static final String NULL = null;

	@Override
	public void dialogOpen(String sender) {
		currentMenuItem = sender;
		removeAllFilters();
		logger.info("Open dialogue '" + sender + "'.");
		if ("chron".equalsIgnoreCase(sender))
		{
			PranoStatus.openDialogChronologischeListen();
		}
		String name = (String)getProperty(find(sender),"dialogView"); 
		logger.info("GUI descriptor file: " + name);
		try {
			target = parse(name);
		}
		catch( Exception e ) {
			e.printStackTrace();
			showException(e);
		}
		if (name.equals("VN_chronologische_liste.xml")) {	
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
			Object verwaltungsSachkostenComp = find(target, "kalk.verwaltungskostenkalkulation.sachkostenkalkulation.verwaltungsSachkostenZw");
			if (4.33 == getManager().getDocument().getVerwaltungskostenkalkulation().getSachkostenkalkulation().getKostenpauschale()) {
				setBoolean(verwaltungsSachkostenComp, "editable", true);
			}
			else {
				setBoolean(verwaltungsSachkostenComp, "editable", false);
			}											
		}
		else if (name.equals("KH4_Unterhaltsgeld.xml")) {
			if (getManager().getDocument().getTeilnehmerkalkulation().getUnterhaltsgeld().size() > 0) {
				Unterhaltsgeld uhg = (Unterhaltsgeld)getManager().getDocument().getTeilnehmerkalkulation().getUnterhaltsgeld().get(0);
				if (uhg.isEinzel()) {
					enableUnterhaltsgeldZw();
				}
				else {
					disableUnterhaltsgeldZw();
				}
			}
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
		super.resetSelectedTab();
		super.add(target);

		boolean umsatzsteuerpflichtig=!getAntrag().getFinanzierungsplan().getUmsatzsteuerbefreiung();
		if (sender.equalsIgnoreCase("menuitemFormular")) {
			fillPanelAntragsformular_Page5();
			enableUSTCheckbox();

			if (isRestkostenpauschale())			
				enableSweepingRestkosten();
			else
				disableSweepingRestkosten();
			
			handleSpecialCasesOnTabChanged();

			try {
				fillComboboxWithXmlList("antrag.teilnehmerangaben.hauptzielrichtungArt", "hauptzielrichtungArt", NULL);
				fillComboboxWithXmlList("antrag.massnahmeart", "massnahmeart", NULL);
			} catch(Exception e) {
				e.printStackTrace();
				showException(e);
			} 
		
		} else if  (sender.equalsIgnoreCase("fplan")) {
				
			boolean enabled=!getAntrag().getFinanzierungsplan().getUmsatzsteuerbefreiung();
			
			Object edit=getTargetObject("antrag.fplan.usteuerProjekt");
			setBoolean(edit, "editable", enabled);
			edit=getTargetObject("antrag.fplan.gst_41");
			setBoolean(edit, "editable", enabled);
			edit=getTargetObject("antrag.fplan.gst_42");
			setBoolean(edit, "editable", enabled);

		} else if  (sender.equalsIgnoreCase("evn")) {
			
			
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

			if (getAntrag().getEvn().getElektronischeBelege0())
				enableElektronischeBelege(sender);
			else
				disableElektronischeBelege(sender);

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

 			if (getAntrag().getFinanzierungsplan().isSweepingRestkosten()) {
 	            setBoolean(getItem(getParent(getTargetObject("antrag.evn.betriebsKostenBetrag")),57), "visible", true);
 	            setBoolean(getItem(getParent(getTargetObject("antrag.evn.betriebsKostenBetrag")),58), "visible", true);
 			}
 			else {
 	            setBoolean(getItem(getParent(getTargetObject("antrag.evn.betriebsKostenBetrag")),57), "visible", false);
 	            setBoolean(getItem(getParent(getTargetObject("antrag.evn.betriebsKostenBetrag")),58), "visible", false);
 			}
			
		} else if  (sender.equalsIgnoreCase("zvn")) {
			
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

 			if (getAntrag().getFinanzierungsplan().isSweepingRestkosten()) {
 	            setBoolean(getItem(getParent(getTargetObject("antrag.zvn.betriebsKostenBetrag")),65), "visible", true);
 	            setBoolean(getItem(getParent(getTargetObject("antrag.zvn.betriebsKostenBetrag")),66), "visible", true);
 			}
 			else {
 	            setBoolean(getItem(getParent(getTargetObject("antrag.zvn.betriebsKostenBetrag")),65), "visible", false);
 	            setBoolean(getItem(getParent(getTargetObject("antrag.zvn.betriebsKostenBetrag")),66), "visible", false);
 			}

		} else if  (sender.equalsIgnoreCase("menuitemAnlagen")) {
			
			fillPanelAnlage1a_1();
			fillPanelAnlage1a_2();
			fillPanelAnlage1b_1();
			fillPanelAnlage1b_2();
			fillPanelAnlage1c_1();
			fillPanelAnlage1c_2();
			fillPanelAnlage2();
			
			boolean enabled=!Finanzierungsplan.IS_USTBEFREIT;
			
			Object edit=getTargetObject("antrag.anlage1c.ausgabenQuelle2.uSteuer");
			setBoolean(edit, "editable", enabled);
			edit=getTargetObject("antrag.anlage1c.ausgabenQuelle3.uSteuer");
			setBoolean(edit, "editable", enabled);
			edit=getTargetObject("antrag.anlage1c.ausgabenQuelle4.uSteuer");
			setBoolean(edit, "editable", enabled);
			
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

		if (giveTabState().getCurrentTab() != null)
		{
			updateView();
			updatePossibleOverviewTable(giveTabState().getCurrentTab());
		}
		if (giveTabState().getCurrentTab() != null)
			TabListener.active(this, giveTabState().getCurrentTab());
		
		estimateMenuKey(sender);
		refreshDocumentMap();
		
		manager.setDirty();
		updateEnabledTextfield();
		
		if (giveTabState().getCurrentTab() != null)
			if ("chron".equalsIgnoreCase(sender))
				toggleStornoButtonOnOpenDialogOrTabChanged(giveTabState().getCurrentTab());
		
		if (name.equals("Listen_NachweisVerwaltung.xml")) {
			showVDNr60878_60879(VDNr60878_60879Dialog.VDNr.VDNR_60879);
		}
		else
		if (name.equals("Listen_NachweisDozentenPersonal.xml")) {
			showVDNr60878_60879(VDNr60878_60879Dialog.VDNr.VDNR_60878);
		}
		
		PranoStatus.setDisplayingChronologicalLists(false);
	}

	private boolean isPauschalisierung() {
		return getAntrag().getFinanzierungsplan().isSweepingAdministrativeCosts();
	}
	
	private boolean isRestkostenpauschale() {
		return getAntrag().getFinanzierungsplan().isSweepingRestkosten();
	}
	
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
	    	super.add(target);
	    }
	    catch (Exception ex)
	    {
	    	logger.error("Fehler während der Ausführung",ex);
	    	showException(ex);
	    }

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

		if (sender.equalsIgnoreCase("posFPInput"))
			giveTabState().setCurrentTab(tab);
		
		if(giveTabState().getCurrentTab() != null)
			updatePossibleOverviewTable(giveTabState().getCurrentTab());
		
		estimateMenuKey(sender);
		refreshDocumentMap();
		
		manager.setDirty();
		updateEnabledTextfield();
		
	}

	
	public void openFilterDialogZN(String welcheListe) throws IOException {
		System.out.println("called ZN");
		openFilterDialog(welcheListe, true);
	}

}
