/*
 * Contract that exposes a Zeitraum and a double value to callers.
 */
package com.obdelin.esf.projektantrag.vnutil;

import com.obdelin.esf.projektantrag.common.Zeitraum;

public interface StatusInfo {

	
	public Zeitraum statusInfoGetZeitraum();

	public double statusInfoGetDoubleValue();

}
