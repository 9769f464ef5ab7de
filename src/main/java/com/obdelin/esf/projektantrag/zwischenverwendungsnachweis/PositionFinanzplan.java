package com.obdelin.esf.projektantrag.zwischenverwendungsnachweis;

/**
 * Lists the positions of a financial plan as enum constants, each built with a number, a
 * nomenclature path of one to three levels and a German display label. Declaration order fixes
 * ordinal() and values(), so inserting a constant in the middle shifts the ordinals of every later
 * constant.
 */
public enum PositionFinanzplan
{
	PERSONAL(0, new int[] {1, 1}, "Personalbezüge"),
	SOZIAL(1, new int[] {1, 2}, "Sozialabgaben"),
	REISE(2, new int[] {1, 3}, "Reiseausgaben"),
	FREMD(3, new int[] {2, 1}, "Fremdleistungen"),
	VERBRAUCH(4, new int[] {2, 2}, "Verbrauchsmaterial"),
	/**
	 * Numbers are not unique: 5 is shared with ABSCHREIBUNG, 6 by the next four constants, and 10
	 * by VERW_SACH and VERW_PAUSCHAL. So the number alone never identifies one constant.
	 */
	MIETELEASING(5, new int[] {2, 3, 1}, "Miete / Leasing"),
	ABSCHREIBUNG(5, new int[] {2, 3, 1}, "Abschreibung"),
	LIZENZEN(6, new int[] {2, 4}, "Lizenzen, Nutzungsrechte, Dienste"),
	WERBUNG(6, new int[] {2, 4}, "Teilnehmergewinnung"),
	VERSICHERUNG(6, new int[] {2, 4}, "Versicherung"),
	GEBUEHR(6, new int[] {2, 4}, "Finanzierungsausgaben / Gebühren"),
	MIETE(7, new int[] {2, 5}, "Miete"),
	/**
	 * EFRE is numbered 16 although it sits between the entries numbered 7 and 8, so number order
	 * differs from declaration order.
	 */
	EFRE(16, new int[] {2, 6}, "EFRE-Bestandteile"),
	VERW_PERSONAL(8, new int[] {3, 1, 1}, "Verwaltungspersonal"),
	VERW_REISE(9, new int[] {3, 1, 2}, "Reisekosten Verwaltung"),
	VERW_SACH(10, new int[] {3, 1, 3}, "Sachkosten Verwaltung"),
	VERW_PAUSCHAL(10, new int[] {3, 2}, "Pauschalisierte Verwaltungskosten"),
	TEILN_AUFW(11, new int[] {4, 1}, "Aufwandsentschädigung"),
	TEILN_SOZIAL(12, new int[] {4, 2}, "SV und Beiträge BG"),
	TEILN_FAHRT_TGL(13, new int[] {4, 3}, "Fahrtkosten täglich"),
	TEILN_FAHRT_AUSW(14, new int[] {4, 4}, "Fahrtkosten auswärtig"),
	TEILN_KINDER(15, new int[] {4, 5}, "Kinderbetreuungskosten"),
	/**
	 * Numbers 101 to 114 all use three-level paths, and some of these repeat earlier paths, e.g.
	 * VERW_BEZUEGE_E has {3, 1, 1} like VERW_PERSONAL.
	 */
	PERS_BEZUEGE_E(101, new int[] {1, 1, 1}, "Bezüge Eigenpersonal mit Stellenförd. / Fremdpersonal"),
	PERS_BEZUEGE_P(102, new int[] {1, 1, 2}, "Personalkostenpauschale"),
	VERW_BEZUEGE_E(103, new int[] {3, 1, 1}, "Bezüge Stellenförd. / Fremdpers. für Verwaltungspersonal"),
	VERW_BEZUEGE_P(104, new int[] {3, 1, 2}, "Personalkostenpauschale für Verwaltungspersonal"),
	VERW_SACH_E(105, new int[] {3, 3, 1}, "Sachausgaben/-kosten für Verwaltung (Einzelkalkulation)"),
	VERW_SACH_P(106, new int[] {3, 3, 2}, "Sachausgaben/-kosten für Verwaltung (Pauschale je Std.)"),
	PERS_REISE_E(107, new int[] {1, 2, 1}, "Reise- und Dienstreiseausgaben für Personal (Einzelbeleg)"),
	PERS_REISE_P(108, new int[] {1, 2, 2}, "Reise- und Dienstreiseausgaben für Personal (km-Pauschale)"),
	VERW_REISE_E(109, new int[] {3, 2, 1}, "Reisekosten Verwaltungspersonal (Einzelbeleg)"),
	VERW_REISE_P(110, new int[] {3, 2, 2}, "Reisekosten Verwaltungspersonal (km-Pauschale)"),
	TEILN_AUFW_E(111, new int[] {4, 1, 1}, "Aufwandsentschädigung / Personalausgaben (Einzelbeleg)"),
	TEILN_AUFW_P(112, new int[] {4, 1, 2}, "Aufwandsentschädigung / Personalausgaben (Pauschale)"),
	TEILN_FAHRT_TGL_E(113, new int[] {4, 3, 1}, "Fahrtausgaben (Einzelbeleg)"),
	TEILN_FAHRT_TGL_P(114, new int[] {4, 3, 2}, "Fahrtausgaben (km-Pauschale)"),
	/**
	 * RK_PAUSCHALE is the only constant with a single-level path, {5}.
	 */
	RK_PAUSCHALE(115, new int[] {5}, "Restkostenpauschale");

	private PositionFinanzplan(int accountTypeNr, int[] nomenklatur, String bezeichnung)
	{

	}
}
