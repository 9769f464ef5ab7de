package com.obdelin.esf.projektantrag.anlagen;

import com.obdelin.esf.projektantrag.common.DataContainer;
import com.obdelin.esf.projektantrag.vnutil.VNUtil;
import com.obdelin.ui.vn.TableListString;
import com.obdelin.util.container.ListModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

/**
 * Konzeptangaben und Lehrmaßnahmen der Anlage 3
 */
public class Anlage3 extends DataContainer implements TableListString {

	private String kurzkonzept;
	private String kontextRegional;
	private String dimensionTransnational;
	private String kooperation;
	private String abschluss;
	private String lehrmittelAngaben;
	private String angabenSonstiges;

	private ArrayList<Lehrmassnahme> lehrmassnahme = new ArrayList<Lehrmassnahme>();

	public Anlage3() {
		addParentReference(lehrmassnahme);
	}

	public String getKurzkonzept() {
		return kurzkonzept;
	}

	public void setKurzkonzept(String aKurzkonzept) {
		kurzkonzept = aKurzkonzept;
	}

	public String getKontextRegional() {
		return kontextRegional;
	}

	public void setKontextRegional(String aKontextRegional) {
		kontextRegional = aKontextRegional;
	}

	public String getDimensionTransnational() {
		return dimensionTransnational;
	}

	public void setDimensionTransnational(String aDimensionTransnational) {
		dimensionTransnational = aDimensionTransnational;
	}

	public String getKooperation() {
		return kooperation;
	}

	public void setKooperation(String aKooperation) {
		kooperation = aKooperation;
	}

	public String getAbschluss() {
		return abschluss;
	}

	public void setAbschluss(String aAbschluss) {
		abschluss = aAbschluss;
	}

	public String getLehrmittelAngaben() {
		return lehrmittelAngaben;
	}

	public void setLehrmittelAngaben(String aLehrmittelAngaben) {
		lehrmittelAngaben = aLehrmittelAngaben;
	}

	public String getAngabenSonstiges() {
		return angabenSonstiges;
	}

	public void setAngabenSonstiges(String aAngabenSonstiges) {
		angabenSonstiges = aAngabenSonstiges;
	}

	/**
	 * @return List of Lehrmassnahme
	 */
	public ArrayList<Lehrmassnahme> getLehrmassnahme() {
		addParentReference(lehrmassnahme);
		return lehrmassnahme;
	}

	/**
	 * @param aLehrmassnahme List of Lehrmassnahme
	 */
	public void setLehrmassnahme(ArrayList<Lehrmassnahme> aLehrmassnahme) {
		lehrmassnahme = aLehrmassnahme;
		addParentReference(lehrmassnahme);
	}

	public ListModel uiGetLehrmassnahmeList() {
		return super.displayTupel(getLehrmassnahme());
	}

	/**
	 * Return the Lehrmassnahme for the index or null if the index is out of range
	 *
	 * @param index Index (0..size())
	 * @return a Lehrmassnahme or null;
	 */
	public Lehrmassnahme getLehrmassnahme(int index) {
		if (index >= 0 && index < lehrmassnahme.size()) {
			 return lehrmassnahme.get(index);
		}
		return null;
	}

	/**
	 * Removes the Lehrmassnahme from the List and destroys it; does nothing if the index is out of range.
	 *
	 * @param index Index (0..size())
	 */
	public void removeLehrmassnahme(int index) {
		if (index >= 0 && index < lehrmassnahme.size()) {
			Lehrmassnahme lm = lehrmassnahme.remove(index);
			lm.destroy();
		}
	}

	/**
	 * Adds the entry to the end to the List and returns the index.
	 *
	 * @param entry Entry to be added
	 * @return index of inserted Entry
	 */
	public int addLehrmassnahme(Lehrmassnahme entry) {
		lehrmassnahme.add(entry);
		addParentReference(entry);
		return lehrmassnahme.size() - 1;
	}

	/**
	 * Summiert über alle TN Stunden der Lehrmaßnahmen und liefert das Ergebnis.
	 * @return Summe aller TN Stunden
	 */
	public int getSummeTeilnehmerStunden() {
		Iterator<Lehrmassnahme> it = getLehrmassnahme().iterator();
		int result = 0;

		while(it.hasNext()) {
			result += it.next().getStundenBezugTeilnehmer();
		}

		return result;
	}

	/**
	 * Summiert über alle Lehrstunden und liefert das Ergebnis.
	 * @return Summe aller Lehrstunden
	 */
	public int getSummeLehrStunden() {
		Iterator<Lehrmassnahme> it = getLehrmassnahme().iterator();
		int result = 0;

		while(it.hasNext()) {
			result += it.next().getGesamtLehrstunden();
		}

		return result;
	}

	/**
	 * Filtert den übergebenen Typ und liefert die Anzahl der Stunden für diesen.
	 */
	public int getStunden(String type) {
		Iterator<Lehrmassnahme> it = getLehrmassnahme().iterator();
		int result = 0;

		while(it.hasNext()) {
			Lehrmassnahme lm = it.next();
			if (type.equalsIgnoreCase(lm.getTyp())) {
				result += lm.getStundenBezugTeilnehmer();
			}
		 }

		return result;
	}

	@Override
	public String[] createRowStringOrNull(int line) {
		if (line >= getLehrmassnahme().size())
			return null;
		Lehrmassnahme ec = getLehrmassnahme(line);
		Vector<String> v = new Vector<String>();

		v.add(Integer.toString(ec.getLaufendeNr()));
		v.add(ec.getTyp());
		v.add(ec.getBezeichnung());
		v.add(VNUtil.formatCurrency(ec.getStundenBezugTeilnehmer()));
		v.add(VNUtil.formatCurrency(ec.getAnzahlGruppen()));
		v.add(VNUtil.formatCurrency(ec.getGesamtLehrstunden()));

		String[] ls = new String[v.size()];
		for (int i = 0; i < ls.length; i++) {
			Object d = v.get(i);
			ls[i] = null == d ? "null" : d.toString();
		}

		return ls;
	}
}
