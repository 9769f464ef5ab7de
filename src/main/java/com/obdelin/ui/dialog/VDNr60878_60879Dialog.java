/*
 * Shows a notice naming the form number 60878 or 60879 in a label, and shows the dialog itself
 * from the constructor by calling exec. openUrl opens the link label's text in the desktop browser
 * over https and reports failures through showException.
 */
package com.obdelin.ui.dialog;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

public class VDNr60878_60879Dialog extends ModalDialog
{

	private static final long serialVersionUID = 1L;

	private static final String XML_FILE = "/com/obdelin/ui/dialog/VDNr60878Dialog.xml";
	private static final String TITLE = "Hinweis";

	public static enum VDNr
	{
		VDNR_60878,
		VDNR_60879,
	}

	public VDNr60878_60879Dialog(VDNr pVDNr) throws IOException
	{
		super(XML_FILE, TITLE);

		StringBuilder sb = new StringBuilder();
		sb.append("zur Verfügung stehenden Vordruck (VD-Nr. ");
		// A null or other value leaves empty parentheses in the text.
		if (VDNr.VDNR_60878 == pVDNr)
			sb.append("60878");
		else if (VDNr.VDNR_60879 == pVDNr)
			sb.append("60879");
		sb.append(").");
		setString(find("VDNr"), "text", sb.toString());
		exec();
	}

	public void openUrl()
	{
		try
		{
			// Without desktop support, nothing happens.
			if (Desktop.isDesktopSupported())
			{
				Desktop desktop = Desktop.getDesktop();
				desktop.browse(new URI("https://" + getString(find("link"), "text")));
			}
		}
		catch (IOException e)
		{
			showException(e);
		}
		catch (URISyntaxException e)
		{
			showException(e);
		}
	}
}
