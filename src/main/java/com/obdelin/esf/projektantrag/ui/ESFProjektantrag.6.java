package com.obdelin.esf.projektantrag.ui;

import com.nordelia.sab.prano.thinlet.ESFMainImportAntrag;
import com.obdelin.esf.projektantrag.Manager;
import com.obdelin.esf.projektantrag.net.PranoClient;
import com.obdelin.esf.projektantrag.vnutil.DialogIdentifier;
import com.obdelin.esf.projektantrag.vnutil.MessageIdentifier;
import com.obdelin.ui.dialog.QueryApplicationIdDialog;
import com.obdelin.ui.dialog.QueryUserIdDialog;
import com.obdelin.ui.dialog.SelectApplicationIdDialog;
import com.obdelin.util.container.ListModel;
import de.renberel.esf.projektantrag.Antrag;
import java.awt.Font;
import java.io.IOException;
import java.util.Iterator;
import org.apache.log4j.Logger;

import thinlet.Thinlet;

@SuppressWarnings("serial")
public class ESFProjektantrag extends ESFMainImportAntrag implements DialogIdentifier, MessageIdentifier
{
    /**
     * Logger instance.
     */
    private static Logger logger = Logger.getLogger(ESFProjektantrag.class);

    /**
     * Manager instance.
     */
    private Manager manager = null;
    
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
	    int counter = 0;
	    String name;
	    Font font = null;
	    
	    if (bold)
	    {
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
		this.disableButton("openFile");
		this.disableButton("downloadFile");
		this.activateButton("saveAntrag");
		this.activateButton("validate");
		this.activateButton("deleteFile");
		this.activateButton("closeFile");
		this.activateButton("Antrag");
		this.activateButton("Abrechnung");
		this.activateButton("Listen");
		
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

        this.handlePauschalen();
	}
	
	/**
	 * Handle menu activation if client mode.
	 */
	private void activateMenuClient()
	{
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
	
    public void consulterDownload()
    {
        this.logger.info("Consulter download.");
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
        }
        catch (Exception ex)
        {
            this.showException(ex);
        }
    }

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
				e1.printStackTrace();
			}
		}
		catch (Exception ex)
		{
			this.showException(ex);
		}
	}
}
