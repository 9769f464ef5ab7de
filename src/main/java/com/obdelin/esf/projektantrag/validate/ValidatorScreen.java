package com.obdelin.esf.projektantrag.validate;

import com.obdelin.esf.projektantrag.validate.castor.Screen;

public interface ValidatorScreen {

	/**
	 * Gets the castor validation screen with the given name.
	 */ 
	Screen getScreen(final String name);
}
