/*
 * Lists validation results from MyMessages, with information icons for messages and warning icons
 * for errors. The cancel button is disabled when one of three specific expense errors is recorded
 * under the Pauschalen tab. postCreate fixes the size of the dialog and its launcher.
 */
package com.obdelin.ui.dialog;

import com.obdelin.esf.projektantrag.validate.MyMessages;

import java.awt.Dimension;
import java.io.IOException;

import thinlet.Thinlet;

public class ValidationErrorsDialog extends ModalDialog
{

	private static final long serialVersionUID = 1L;

	private static final String XML_FILE = "/com/obdelin/ui/dialog/validationErrorsDialog.xml";
	private static final String TITLE = "Hinweis";

	public ValidationErrorsDialog(MyMessages messages) throws IOException
	{
		super(XML_FILE, TITLE);

		String TITLE_OF_PAUSCHALEN_TAB = "Pauschalen (VN 3)";
		String errorMsg1 = "Die Gesamtausgaben dürfen die zuwendungsfähigen Ausgaben nicht unterschreiten!";
		String errorMsg2 = "Die projektbezogenen Gesamtausgaben dürfen nicht kleiner als 0 sein!";
		String errorMsg3 = "Die zuwendungsfähigen Ausgaben dürfen nicht kleiner als 0 sein!";

		// These strings must match the validation texts and tab title exactly, or the check finds
		// nothing and cancel stays enabled.
		if (messages.containsErrorMsg(TITLE_OF_PAUSCHALEN_TAB, errorMsg1)
				|| messages.containsErrorMsg(TITLE_OF_PAUSCHALEN_TAB, errorMsg2)
				|| messages.containsErrorMsg(TITLE_OF_PAUSCHALEN_TAB, errorMsg3))
		{
			Object button = find("cancelButton");
			if (button != null)
				setBoolean(button, "enabled", false);
		}

		Object listCtrl = find("errors");
		// Messages are added before errors, so information entries are listed first.
		makeItems(listCtrl, "/icons/24x24/information.png", messages.getMessages());
		makeItems(listCtrl, "/icons/24x24/warning.png", messages.getErrors());
	}

	private void makeItems(Object listCtrl, String iconPath, MyMessages.Message[] messages)
	{
		for (MyMessages.Message message : messages)
		{
			Object item = Thinlet.create("item");
			// Text and tooltip are both the qualifier, a space, then the message.
			String msg = message.getQualifier() + ' ' + message.getMessage();
			setString(item, "text", msg);
			setIcon(item, "icon", getIcon(iconPath));
			setString(item, "tooltip", msg);
			add(listCtrl, item);
		}
	}

	@Override
	public void postCreate()
	{
		final Dimension size = new Dimension(900, 460);
		// The launcher and the dialog are both set to 900 by 460.
		getLauncher().setSize(size);
		setSize(size);
	}
}
