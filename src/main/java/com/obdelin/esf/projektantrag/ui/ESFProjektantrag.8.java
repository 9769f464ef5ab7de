package com.obdelin.esf.projektantrag.ui;

import com.nordelia.sab.prano.thinlet.ESFMainImportAntrag;
import com.obdelin.esf.projektantrag.Manager;
import com.obdelin.esf.projektantrag.Projekt;
import com.obdelin.esf.projektantrag.ui.listener.TabListener;
import com.obdelin.esf.projektantrag.validate.logger.IDFactory;
import com.obdelin.esf.projektantrag.vnutil.DialogIdentifier;
import com.obdelin.esf.projektantrag.vnutil.MessageIdentifier;
import com.obdelin.esf.projektantrag.vnutil.PranoStatus;
import com.obdelin.ui.dialog.ConfirmDialog;
import com.obdelin.ui.dialog.FileDialog;
import com.obdelin.ui.dialog.MessageBox;
import de.renberel.esf.model.PostlUpdateModeEventHandler;
import de.renberel.esf.projektantrag.Antrag;
import de.renberel.esf.projektantrag.kalkulationshilfen.Projektantragkalkulation;
import de.renberel.esf.projektantrag.kalkulationshilfen.personalkalkulation.Personalausgabenkalkulation;
import de.renberel.esf.projektantrag.kalkulationshilfen.teilnehmerkalkulation.Teilnehmerkalkulation;
import de.renberel.esf.projektantrag.kalkulationshilfen.verwaltungskalkulation.Verwaltungskostenkalkulation;
import de.renberel.esf.projektantrag.kalkulationshilfen.zubehoerkalkulation.Zubehoerkalkulation;
import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import org.apache.log4j.Logger;

import thinlet.Thinlet;

public class ESFProjektantrag extends ESFMainImportAntrag
        implements DialogIdentifier, MessageIdentifier{


	
    private static Logger logger = Logger.getLogger(ESFProjektantrag.class);
    private Manager manager = null;
    private Object target = null;

    /**
     * Wird beim Schließen eines Dialogs zurückgesetzt.
     */
    private String currentMenuItem = null;

    public void deleteFile(){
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

    @Override
    public void closeDialog() {

        try {
            PranoStatus.closeDialog();

            final long timeSinceLastClose = System.currentTimeMillis()
                - veryDirtyBugFixAgainstDoubleClickOnClosing;

            if (500 > timeSinceLastClose) // msec
            {
                // zu früh -> raus!!
                return;
            }

            updateModel();
            boolean validate = validate(false);
            
            if (validate) {
            	showHinweisDialogAenderungsantrag();
                Object item = getItem(getDesktop(), 0);
                String className = Thinlet.getClass(item);
                if (className.equals("dialog")) {
                    remove(item);
                }
                if (giveTabState().getCurrentTabText() == null || (! giveTabState().getCurrentTabText().startsWith("Sachbericht"))) {
                    super.resetSelectedTab();
                }
            }

            veryDirtyBugFixAgainstDoubleClickOnClosing = System.currentTimeMillis();
        }
        catch (Exception ex) {
            showException(ex);
        }
        finally {
            currentMenuItem = null;
        }
    }
    
    

   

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


            map.put("zuwendungsJahre",        manager.getDocument().getAntrag().uiGetZuwendungsJahre()           );
            map.put("lehrmassnahmeList"  ,    manager.getDocument().getAntrag().getAnlage3().uiGetLehrmassnahmeList());

            map.put("personalausgabenGesamtList" ,                  pk  .uiGetPersonalAusgabenGesamtList()           );
            map.put("reisekostenList"            ,                  pk  .uiGetReisekostenList()                      );
            map.put("tagegeldList"               ,                  pk  .uiGetTagegeldList()                         );
            map.put("personalausgabenZwFaehigList",                 pk  .uiGetPersonalAusgebenZwFaehigList()         );
            map.put("uebernachtungskostenList",                     pk  .uiGetUebernachtungskostenList()             );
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
            map.put("personalausgabenZwFaehigVNList",                 pkvn.uiGetPersonalAusgebenZwFaehigList()         );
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

            map.put("personalkalkulation_personalausgabenZwFaehigList"          ,vk.getPersonalkalkulation().uiGetPersonalAusgebenZwFaehigList() ); // VerwKPersonal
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
                map.put("personalkalkulation_personalausgabenZwFaehigVNList"          ,vkvn.getPersonalkalkulation().uiGetPersonalAusgebenZwFaehigList() ); // VerwKPersonal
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

            map.put("erlaeuterungList"      ,           document.uiGetErlaeuterungList() );

            super.updateViewForComboboxes();
        }
    }

    @Override
    protected void updateModel() {
        askByLaufzeitaenderung();
        try {
        	PostlUpdateModeEventHandler.getInstance().clearEvents();
            mapViewToBeans(target, getDocumentMap());
            PostlUpdateModeEventHandler.getInstance().fireEvents();
           
        } 
    	catch (Exception ex) {
        	logger.error("Fehler während der Ausführung", ex);
            showException(ex);
        }
        finally {
        	PostlUpdateModeEventHandler.getInstance().clearEvents();       	
        }
    }

    @Override
    public Manager getManager() {
        return manager;
    }

    public void refresh() {
        updateModel();
        TabListener.active(this, giveTabState().getCurrentTab());
        updateView();
    }
    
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
        
        public boolean isToDeActivatePanel(){
            return (null != ci.get(0));
            
        }
    }
   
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
        if (null == targetObject) {
            return;
        }
        Antrag antrag = getManager().getAntrag();
        if (null == antrag) {
            return;
        }
        Projekt projekt = antrag.getProjekt();
        Date gesamtlaufzeitBeginnOld = projekt.getGesamtlaufzeitBeginn();
        Date gesamtlaufzeitEndeOld = projekt.getGesamtlaufzeitEnde();
        Date projektlaufzeitBeginnOld = projekt.getProjektlaufzeitBeginn();
        Date projektlaufzeitEndeOld = projekt.getProjektlaufzeitEnde();
        
        StringBuffer msg = new StringBuffer();
        Date gesamtlaufzeitBeginnNew = retrieveDate("antrag.projekt.gesamtlaufzeitBeginn", msg);
        Date gesamtlaufzeitEndeNew = retrieveDate("antrag.projekt.gesamtlaufzeitEnde", msg);
        Date projektlaufzeitBeginnNew = retrieveDate("antrag.projekt.projektlaufzeitBeginn", msg);
        Date projektlaufzeitEndeNew = retrieveDate("antrag.projekt.projektlaufzeitEnde", msg);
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
        if(msg.length() > 0){
        	try {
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
}
