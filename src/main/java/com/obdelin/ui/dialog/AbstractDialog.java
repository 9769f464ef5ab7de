/*
 * Base class for the dialogs that gives each subclass the same colour scheme by passing nine fixed
 * RGB values to setColors when it is constructed.
 */
package com.obdelin.ui.dialog;

import com.obdelin.ui.ThinletExtensions;

/**
 * Abstrakter Dialog mit gemeinsamen Eigenschaften.
 */
public abstract class AbstractDialog extends ThinletExtensions
{

	private static final long serialVersionUID = 1L;

	protected AbstractDialog() {
		setColors(0xF5F5F5, 0x000000, 0xFFFFFF, 0x006400,
				0xB0B0B0, 0xEDEDED,
				0xB9B9B9, 0x89899A, 0xC5C5DD);
	}
}
