package de.renberel.esf.thinlet;

import com.obdelin.esf.projektantrag.ui.AbstractUserInterface;

import thinlet.Thinlet;

/**
 * Statische Hilfsmethoden für Thinlet-Komponenten.
 */
public class ThinletUtils {

	/**
	 * @return der ausgewählte Index der Komponente oder <code>dflt</code>, wenn keine Komponente oder keine Auswahl
	 */
	public static int getSelectedIndex(Object component, int dflt) {
		if (component == null) {
			return dflt;
		}
		int index = AbstractUserInterface.getInstance().getSelectedIndex(component);
		return index < 0 ? dflt : index;
	}

	public static boolean isTab(Object component) {
		return component != null && "tab".equals(Thinlet.getClass(component));
	}

	public static boolean isTabbedpane(Object component) {
		return component != null && "tabbedpane".equals(Thinlet.getClass(component));
	}

	/**
	 * @return ob der Tab in einer Tabbedpane liegt, die selbst in einem Tab steckt
	 */
	public static boolean isSubTab(Thinlet thinlet, Object tab) {
		return isTab(tab) && isSubTabPane(thinlet, thinlet.getParent(tab));
	}

	/**
	 * @return ob die Tabbedpane in einem Tab (einer anderen Tabbedpane) steckt
	 */
	public static boolean isSubTabPane(Thinlet thinlet, Object tabbedpane) {
		if (tabbedpane == null) {
			return false;
		}
		for (Object parent = thinlet.getParent(tabbedpane); parent != null; parent = thinlet.getParent(parent)) {
			if (isTab(parent)) {
				return true;
			}
		}
		return false;
	}
}
