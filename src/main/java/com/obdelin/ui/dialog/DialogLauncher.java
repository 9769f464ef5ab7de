package com.obdelin.ui.dialog;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import thinlet.Thinlet;

/**
 * Modales Fenster, das einen Thinlet-Dialog anzeigt (Gegenstück zum FrameLauncher für Dialoge).
 * Der Konstruktor kehrt erst zurück, wenn der Dialog geschlossen wurde.
 */
public class DialogLauncher extends Dialog {

	private static final long serialVersionUID = 1L;

	public DialogLauncher(Thinlet content, Frame owner, String title, final ModalDialog dlg) {
		super(owner, title, true);
		setLayout(new BorderLayout());
		add(content, BorderLayout.CENTER);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				dlg.onCancel();
			}
		});
		dlg.setLauncher(this);
		pack();
		Dimension size = content.getPreferredSize();
		setSize(Math.max(size.width + 20, 300), Math.max(size.height + 40, 120));
		dlg.postCreate();
		setLocationRelativeTo(owner);
		setVisible(true);
	}
}
