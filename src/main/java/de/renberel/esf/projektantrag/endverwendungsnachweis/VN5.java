package de.renberel.esf.projektantrag.endverwendungsnachweis;

public class VN5 extends com.obdelin.esf.projektantrag.endverwendungsnachweis.VN5 {
	
	/**
	 * Creates a copy of <code>original</code>, in particular it initializes all
	 * instance variables (no null's).
	 * <code>original</code> must not be <code>null</code>
	 */
	public VN5(final VN5 original) {
		super(original);
		
	}

	public VN5() {
		super();
	}
}
