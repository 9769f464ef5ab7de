package com.obdelin.esf.projektantrag.common;

import java.util.Date;

/**
 * A time span from <code>von</code> to <code>bis</code> (both days included).
 */
public class Zeitraum {

	private Date von;
	private Date bis;

	public Zeitraum() {
	}

	public Zeitraum(Date von, Date bis) {
		this.von = von;
		this.bis = bis;
	}

	public Date getVon() {
		return von;
	}

	public void setVon(Date von) {
		this.von = von;
	}

	public Date getBis() {
		return bis;
	}

	public void setBis(Date bis) {
		this.bis = bis;
	}

	/** Both dates are set. */
	public boolean datesSet() {
		return von != null && bis != null;
	}

	/** Both dates are set and the end is not before the beginning. */
	public boolean isValidAndComplete() {
		// Equal dates count as a valid one-day span.
		return datesSet() && !bis.before(von);
	}

	/** The given span lies within this one. */
	public boolean timespanWithinTimespan(Zeitraum other) {
		// Both ends are inclusive, so two equal spans lie within each other.
		return datesSet() && other != null && other.datesSet()
				&& !other.von.before(von) && !other.bis.after(bis);
	}

	/** The part both spans have in common, or <code>null</code> if there is none. */
	public Zeitraum overlap(Zeitraum other) {
		if (!datesSet() || other == null || !other.datesSet()) {
			return null;
		}
		// Later start and earlier end: 1.3.–31.5. and 1.4.–30.6. give 1.4.–31.5.; spans that touch
		// on one day give that day.
		Date start = von.after(other.von) ? von : other.von;
		Date end = bis.before(other.bis) ? bis : other.bis;
		return end.before(start) ? null : new Zeitraum(start, end);
	}
}
