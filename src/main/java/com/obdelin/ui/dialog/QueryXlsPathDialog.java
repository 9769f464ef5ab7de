/*
 * Asks for the target path of an Excel export. The path field is prefilled with the configured
 * default, a file chooser can fill it in, and OK checks the text before accepting. getPath returns
 * the accepted path ending in ".xls", or an empty string if no input was accepted.
 */
package com.obdelin.ui.dialog;

import com.obdelin.esf.projektantrag.Manager;

import java.io.File;
import java.io.IOException;

import org.apache.log4j.Logger;

public class QueryXlsPathDialog extends ConfirmDialog 
{
	private static Logger logger = Logger.getLogger(QueryXlsPathDialog.class);
	
	private static final long serialVersionUID = 1L;
	
	private static final String XML_FILE = "/com/obdelin/ui/dialog/queryXlsPathDialog.xml";
	
	private String selectedPath;
		
	public QueryXlsPathDialog(String title, String message) throws IOException 
	{
		super(XML_FILE, title, message, 
				  3);
		
		// The default path is only put into the text field; selectedPath stays empty until onOK
		// accepts an entry.
		String path = Manager.getInstance().getConfig().getBelegListeDefaultPath();
		
		selectedPath = "";
		
		setString(find("path"), "text", path);		
	}
	
	public String getPath() {
		return selectedPath;
	}
	
	public void onSelectPath() 
	{
		File selectedFile = new FileDialog("Datei exportieren", new String[]{"xls"}, "Microsoft Excel Dokument", "Speichern", "Datei speichern.", null, new File(Manager.getInstance().getConfig().getBelegListeDefaultPath()), false).getSelectedFile();
		
		if (null != selectedFile) 
		{
			String path = selectedFile.getAbsolutePath();
						
			// For example, choosing "report" gives "report.xls"; a name that already ends in
			// ".xls" is left unchanged.
			if(path.endsWith(".xls") == false)
				path += ".xls";
			
			this.setString(find("path"), "text", path);		
		}
	}
	
	
	/**
	 *  {@inheritDoc}
	 */
	@Override
	public void onOK() 
	{
		try 
		{
			selectedPath =  this.getString(find("path"), "text");
			
			// Bei leerer Eingabe oder einem Verzeichnis muss diese Information an den Nutzer zurückgegeben werden.
			if(selectedPath.isEmpty() || (new File(selectedPath).isDirectory()))
			{
				new MessageBox("Keine Datei ausgewählt", "Bitte wählen Sie eine Datei aus, oder brechen Sie den Vorgang ab,\nindem Sie auf 'Abbrechen' klicken.");
				return;
			}
			// Hier handelt es sich vmtl um eine Datei... Wenn sie ohne Endung auskommt, "korrigieren" wir das hier.
			else
			{
				// An entry like "C:\export\liste" is accepted as "C:\export\liste.xls".
				if(selectedPath.endsWith(".xls") == false)
					selectedPath += ".xls";
				
				super.onOK();
			}
		} 
		catch (IOException e) { logger.error("Unable to open dialog."); }
	}
}
