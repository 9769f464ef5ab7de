/*
 * Routes tab events from the Thinlet UI to handlers kept in a static map and keyed by each tab's
 * "name" property. active runs the matching handler's onActive and records the tab's parent in the
 * tab state, as current tab or as current sub-tab. It then finds the first tabbed pane nested in
 * the tab and activates that pane's selected tab as a sub-tab, so one switch cascades down through
 * nested panes. The handlers for the personnel tabs read a PersonalProjektbezogen bean, chosen
 * through a list's "type" property. They enable or make read-only the controls whose "an" property
 * names the matching personnel kind, and the Personen handlers also disable the sibling
 * Kalkulationen tab while the personnel list is empty.
 */
package com.obdelin.esf.projektantrag.ui.listener;

import com.obdelin.esf.projektantrag.ui.ESFProjektantrag;
import com.obdelin.util.StringUtils;

import de.renberel.esf.projektantrag.kalkulationshilfen.Projektantragkalkulation;
import de.renberel.esf.projektantrag.kalkulationshilfen.personalkalkulation.PersonalProjektbezogen;
import de.renberel.esf.projektantrag.kalkulationshilfen.personalkalkulation.Personalausgabenkalkulation;
import de.renberel.esf.projektantrag.kalkulationshilfen.verwaltungskalkulation.Verwaltungskostenkalkulation;
import de.renberel.esf.thinlet.ThinletUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeMap;

import org.apache.log4j.Logger;

import thinlet.Thinlet;

/**
 * Listener für Reaktionen zu Tabs<br>
 */
public abstract class TabListener {

    /**
     * Because the constructor is private, only the anonymous subclasses in this class's static
     * initializer can extend it, so the LISTENER entries are the only handler instances.
     */
    private TabListener() {/**/
    }

    /**
     * Methode, welche beim aktiv werden des Tabs aufgerufen wird.
     *
     * @param tab
     *            Tab, welcher auf aktiv geschaltet wurde
     * @param antrag
     *            der ESFAntrag, also UI
     */
    public abstract void onActive(Object tab, ESFProjektantrag antrag);

    /**
     * Wird aufgerufen, nachdem die Beans in die Oberfläche übertragen wurden
     *
     * @param tab
     *            Tab
     * @param antrag
     *            {@link ESFProjektantrag}
     */
    public abstract void onPostMapBeansToView(Object tab, ESFProjektantrag antrag);

    private static Logger logger = Logger.getLogger(TabListener.class);

    /**
     * Wird nach dem Umschalten auf einen Tab aufgerufen
     *
     * @param antrag
     *            {@link ESFProjektantrag}
     * @param tab Tab
     */
    public static void active(ESFProjektantrag antrag, Object tab) {
        // ThinletUtils decides whether this is a sub-tab, and that flag picks which tab-state slot
        // receives the tab's parent; the nested tabs reached by the cascade are always passed
        // true.
        active(antrag, tab, ThinletUtils.isSubTab(antrag, tab));
    }

    /**
     * Benachrichtigt den zum Tab registrierten Listener nach dem Übertragen der Beans in die Oberfläche
     *
     * @param antrag {@link ESFProjektantrag}
     * @param tab Tab
     */
    public static void postMapBeansToView(ESFProjektantrag antrag, Object tab) {

        // Null input is ignored silently, so callers need no guard of their own.
        if (null == tab || null == antrag)
            return;

        // Only components that ThinletUtils recognises as tabs are dispatched; any other component
        // passed in is a no-op.
        if (!ThinletUtils.isTab(tab))
            return;

        // Handlers are matched by the "name" property, so a tab without a name, or with a name not
        // in LISTENER, gets no notification.
        String tabName = antrag.getString(tab, "name");
        if (StringUtils.isEmpty(tabName))
            return;

        TabListener l = LISTENER.get(tabName);
        if (null == l)
            return;

        // Every handler registered in LISTENER implements this with an empty body, so adding
        // behaviour here means overriding it in the relevant entry.
        l.onPostMapBeansToView(tab, antrag);
    }

    /**
     * Wird nach dem Umschalten auf einen Tab aufgerufen
     *
     * @param antrag
     *            {@link ESFProjektantrag}
     * @param tab Tab
     * @param isSubTab Subtab
     */
    private static void active(ESFProjektantrag antrag, Object tab, boolean isSubTab) {

        // The same guards as in postMapBeansToView apply, but an unknown tab name does not stop
        // the method: only a missing name ends it before the nested-pane cascade.
        if (null == tab || null == antrag)
            return;

        if (!ThinletUtils.isTab(tab))
            return;

        String tabName = antrag.getString(tab, "name");
        if (StringUtils.isEmpty(tabName))
            return;


        // A tab without a handler still reaches the nested-pane search below, so sub-tabs inside
        // unregistered tabs are still activated.
        TabListener l = LISTENER.get(tabName);
        if (null != l) {

            l.onActive(tab, antrag);

            // The component recorded is the tab's parent, which is the pane holding the tab, not
            // the tab itself; this runs after onActive, so a handler sees the state from before
            // the switch.
            if (isSubTab)
                antrag.giveTabState().setCurrentSubTab(antrag, antrag.getParent(tab));
            else antrag.giveTabState().setCurrentTab(antrag, antrag.getParent(tab));
        }

        // Activating an outer tab never fires the selected inner tab's handler on its own, so the
        // first tabbed pane nested in this tab is looked up to carry the activation down.
        Object firstChildTabPane = getFirstChildTabPane(antrag, tab);

        if (null == firstChildTabPane)
            return;

        // A negative selection ends the cascade; 0 is the extra argument passed to
        // ThinletUtils.getSelectedIndex.
        int selectedIndex = ThinletUtils.getSelectedIndex(firstChildTabPane, 0);

        if (selectedIndex < 0)
            return;

        // An index beyond the pane's child count yields null, which also ends the cascade.
        Object tabAtIndex = getTabAtIndex(antrag, firstChildTabPane, selectedIndex);

        if (null == tabAtIndex)
            return;

        // The recursion stops when a tab has no nested tabbed pane or no valid selection, so its
        // depth equals the nesting of tab panes.
        active(antrag, tabAtIndex, true);
    }

    /**
     * This null-tolerant lookup lets handlers chain getParent and find without checks; a null
     * result then reaches disable, which ignores it.
     */
    private static Object findComponent(ESFProjektantrag antrag, Object parent, String name) {
        if (null == antrag || null == parent || null == name)
            return null;
        return antrag.find(parent, name);
    }

    /**
     * Returns null for null input instead of calling into Thinlet, so the following findComponent
     * also yields null.
     */
    private static Object getParent(ESFProjektantrag antrag, Object component) {
        if (null == antrag || null == component)
            return null;
        return antrag.getParent(component);
    }

    private static Object getFirstChildTabPane(ESFProjektantrag antrag, Object component) {
        if (null == antrag || null == component)
            return null;
        // Starts the search with a depth limit of 5 and a fresh visited set that is shared by the
        // whole search.
        return getFirstChildTabPane(antrag, component, 5, 0, new HashSet<>());
    }

    /**
     * The search is depth-first in pre-order over getItems children and returns the first tabbed
     * pane met. Calls at depth 0 through 5 inspect their items, so items up to six levels below
     * the start are tested; a call at depth 6 breaks before looking at any item.
     */
    private static Object getFirstChildTabPane(ESFProjektantrag antrag, Object component, int maxDepth, int depth,
                                               Set<Object> existingObjects) {

        if (null == antrag || null == component)
            return null;

        // A non-positive limit or a missing visited set yields null without touching the
        // component.
        if (maxDepth <= 0 || null == existingObjects)
            return null;

        Object[] items = antrag.getItems(component);

        // A component whose getItems returns null is treated as having no children.
        int len = null != items ? items.length : 0;

        for (int i = 0; i < len; i++) {

            if (depth > maxDepth)
                break;

            Object item = items[i];

            // assure no loop
            if (existingObjects.contains(item))
                return null;

            existingObjects.add(item);

            // A direct child is tested before its subtree is searched, so the shallower pane wins
            // within each branch.
            if (ThinletUtils.isTabbedpane(item))
                return item;

            // The recursion runs before the next sibling is tried, so a pane deep in the first
            // child's subtree is preferred over a pane that is a later sibling.
            item = getFirstChildTabPane(antrag, item, maxDepth, depth + 1, existingObjects);

            if (ThinletUtils.isTabbedpane(item))
                return item;

        }

        return null;
    }

    /**
     * Picks the child at a position among getItems children; the only caller has already rejected
     * negative indexes, and an index at or past the length gives null.
     */
    private static Object getTabAtIndex(ESFProjektantrag antrag, Object component, int index) {

        if (null == antrag || null == component)
            return null;

        Object[] items = antrag.getItems(component);

        if (null != items && items.length > index)
            return items[index];

        return null;
    }

    /**
     * Aktiviere Komponente per setzen von enabled auf true
     *
     * @param component
     *            Thinlet-Komponente
     */
    private static void enable(ESFProjektantrag antrag, Object component) {
        antrag.setBoolean(component, "enabled", true);
    }

    /**
     * Deaktiviere Komponente per setzen von enabled auf false
     *
     * @param component
     *            Thinlet-Komponente
     */
    private static void disable(ESFProjektantrag antrag, Object component) {
        antrag.setBoolean(component, "enabled", false);
    }

    /**
     * Deaktiviere Komponente per setzen von enabled auf false, wenn Condition
     * true liefert
     *
     * @param component
     *            Thinlet-Komponente
     * @param cond
     *            Bedingung, wenn true dann disable
     */
    private static void disable(ESFProjektantrag antrag, Object component, Condition cond) {
        // A null component or condition leaves the enabled state unchanged; otherwise the
        // component is disabled when the condition is true and enabled when it is false, so each
        // call sets the state both ways.
        if (null == component || null == cond)
            return;

        if (cond.isTrue()) {
            disable(antrag, component);
        } else
            enable(antrag, component);
    }

    /**
     * The list's "type" property selects a DInstance, and that DInstance's field is the key for
     * the bean in the document map; the bean's two flags then choose which personnel kind keeps
     * its controls usable in the tab.
     */
    private static void disableStellenfoerderung(ESFProjektantrag antrag, Object tab, Object selectbox,
                                                 String elemName) {

        if (selectbox == null || null == tab)
            return;

        String type = antrag.getProperty(selectbox, "type").toString();

        if (null == type)
            throw new IllegalStateException("no type for list handler found within button");

        // The "type" value must be a decimal integer string, because Integer.valueOf throws
        // NumberFormatException otherwise.
        ESFProjektantrag.DInstance di = antrag.getDInctanceByType(Integer.valueOf(type));

        Object obj = antrag.getDocumentMap().get(di.getField());
        // Anything other than a PersonalProjektbezogen under that key, including null, leaves
        // every control and the part-time block as it was.
        if (null != obj && obj instanceof PersonalProjektbezogen) {


            PersonalProjektbezogen pp = (PersonalProjektbezogen) obj;

            // Three flag combinations map to kind labels. For example, Eigenpersonal true with
            // Stellenfoerderung false selects "Eigenpersonal Pauschale" and enables the part-time
            // block. Eigenpersonal false with Stellenfoerderung true matches no branch and changes
            // nothing.
            if (pp.getEigenpersonal() && pp.getStellenfoerderung()) {
                disableStellenfoerderung(antrag, tab, "Eigenpersonal Stellenförderung");
                // Only the Pauschale case enables the part-time block; the other two cases disable
                // it.
                disableTeilzeitBlock(antrag, elemName);
            } else if (pp.getEigenpersonal() && !pp.getStellenfoerderung()) {
                disableStellenfoerderung(antrag, tab, "Eigenpersonal Pauschale");
                enableTeilzeitBlock(antrag, elemName);
            } else if (!((PersonalProjektbezogen) obj).getEigenpersonal()
                    && !((PersonalProjektbezogen) obj).getStellenfoerderung()) {
                disableStellenfoerderung(antrag, tab, "Fremdpersonal");
                disableTeilzeitBlock(antrag, elemName);
            }
        }

    }

    /**
     * A null element name, as the KVN tabs pass, leaves the part-time block untouched.
     */
    private static void disableTeilzeitBlock(ESFProjektantrag antrag, String elemName) {
        if (elemName != null) {
            antrag.disableTeilzeitBlock(elemName);
        }
    }

    /**
     * As with disabling, a null element name skips the call, so the KVN tabs never change this
     * block.
     */
    private static void enableTeilzeitBlock(ESFProjektantrag antrag, String elemName) {
        if (elemName != null) {
            antrag.enableTeilzeitBlock(elemName);
        }
    }

    /**
     * Despite the name, this both enables and disables. A control stays usable only if its "an"
     * value lists the given label. The value is split on commas and then on colons, and any
     * resulting part equal to the label counts. For example, "Fremdpersonal:Eigenpersonal
     * Pauschale,X" with label "Eigenpersonal Pauschale" gives enabled=true.
     */
    private static void disableStellenfoerderung(ESFProjektantrag antrag, Object tab,
                                                 String mustBePresentToGetEnabled) {

        TreeMap<Object, Object> controls = new TreeMap<>();
        HashSet<Object> controlleds = new HashSet<>();

        // Collects every descendant of the tab that has a non-blank "an" property; these are the
        // only components touched below.
        retrieveControlsAndControlled(antrag, controls, controlleds, tab);

        Iterator<Object> controlledsIterator = controlleds.iterator();
        while (controlledsIterator.hasNext()) {
            Object controlled = controlledsIterator.next();
            // The value is not null here, because only items with a non-null "an" were collected.
            Object valControlled = antrag.getProperty(controlled, "an");

            StringTokenizer tok = new StringTokenizer(valControlled.toString(), ",");

            boolean enabled = false;

            while (tok.hasMoreTokens()) {

                String token = tok.nextToken();

                StringTokenizer toktok = new StringTokenizer(token, ":");

                HashSet<String> an = new HashSet<>(toktok.countTokens());

                while (toktok.hasMoreTokens())
                    an.add(toktok.nextToken());

                // The match is exact and case-sensitive, and surrounding spaces are not trimmed,
                // so " Fremdpersonal" would not match "Fremdpersonal".
                if (an.contains(mustBePresentToGetEnabled))
                    enabled = true;
            }


            // Comboboxes and checkboxes are only enabled or disabled. Every other control stays
            // enabled but is made read-only.
            if ("combobox".equals(Thinlet.getClass(controlled)))
                antrag.setBoolean(controlled, "enabled", enabled);
            else if ("checkbox".equals(Thinlet.getClass(controlled)))
                antrag.setBoolean(controlled, "enabled", enabled);
            else {
                // A read-only amount field is reset to "0,00" so it cannot keep a value for a
                // personnel kind that no longer applies; enabling a field leaves its text as it
                // is.
                if (!enabled)
                    antrag.setString(controlled, "text", "0,00");
                antrag.setBoolean(controlled, "editable", enabled);
            }
        }

    }

    /**
     * Walks the component's whole subtree without a depth limit or visited set. Items with a
     * "control" property go into controls under that value, so a later duplicate key replaces the
     * earlier item. Items whose "an" is not blank after trimming go into controlleds.
     */
    private static void retrieveControlsAndControlled(ESFProjektantrag antrag, TreeMap<Object, Object> controls,
                                                      HashSet<Object> controlleds, Object component) {
        if (null == component)
            return;
        final Object[] items = antrag.getItems(component);

        for (Object item : items) {
            Object propControl = antrag.getProperty(item, "control");
            if (propControl != null)
                controls.put(propControl, item);
            Object propControlled = antrag.getProperty(item, "an");
            if (propControlled != null && propControlled.toString().trim().length() > 0)
                controlleds.add(item);
            retrieveControlsAndControlled(antrag, controls, controlleds, item);
        }
    }

    /**
     * This is the tab-name registry. It is filled once in the static initializer below and is only
     * read afterwards by the shown code.
     */
    static private final Map<String, TabListener> LISTENER = new HashMap<>();

    static {

        // Tab K 1.1.G-Personen
        LISTENER.put("K_1_1_G_Personen", new TabListener() {
            // The order matters: control states are set before the sibling tab is checked, so both
            // are updated on the same activation.
            @Override
            public void onActive(Object tab, ESFProjektantrag antrag) {

                // The element name given here lets the part-time block follow the Eigenpersonal
                // Pauschale case on this tab.
                disableStellenfoerderung(antrag, tab, findComponent(antrag, tab, "personalausgabenGesamtList"),
                        "personalausgabenGesamt");

                // The tab's parent is the pane holding its sibling tabs, so the Kalkulationen tab
                // is found by searching from there.
                Object parentTab = getParent(antrag, tab);

                // disable next tab?
                disable(antrag, findComponent(antrag, parentTab, "K_1_1_G_Kalkulationen"),
                        new Condition() {

                            // The condition is evaluated immediately inside disable, against the
                            // live document. A missing Personalausgabenkalkulation returns false,
                            // which enables the tab; a null or empty Gesamt list disables it. For
                            // example, with zero persons the Kalkulationen tab becomes unusable.
                            @Override
                            public boolean isTrue() {
                                Personalausgabenkalkulation pk = antrag.getManager().getDocument()
                                        .getPersonalausgabenkalkulation();
                                if (null == pk)
                                    return false;

                                ArrayList<PersonalProjektbezogen> personal = pk.getPersonalProjektbezogenGesamt();

                                return null == personal || personal.isEmpty();
                            }
                        });

            }

            // Has no work after beans are mapped; state is applied only on activation.
            @Override
            public void onPostMapBeansToView(Object tab, ESFProjektantrag antrag) {
                // do nothing

            }

        });

        // Tab K 1.1.G-Kalkulationen
        LISTENER.put("K_1_1_G_Kalkulationen", new TabListener() {
            // The Kalkulationen tab reapplies the same control states from the same list, but it
            // checks no sibling tab.
            @Override
            public void onActive(Object tab, ESFProjektantrag antrag) {
                disableStellenfoerderung(antrag, tab, findComponent(antrag, tab, "personalausgabenGesamtList"),
                        "personalausgabenGesamt");
            }

            @Override
            public void onPostMapBeansToView(Object tab, ESFProjektantrag antrag) {
                // do nothing

            }
        });

        // Tab K 1.1.Z-Personen
        LISTENER.put("K_1_1_Z_Personen", new TabListener() {
            // This mirrors K_1_1_G_Personen but uses the ZwFaehig list and element name, and it
            // tests getPersonalProjektbezogenZwFaehig for the sibling tab.
            @Override
            public void onActive(Object tab, ESFProjektantrag antrag) {

                disableStellenfoerderung(antrag, tab, findComponent(antrag, tab, "personalausgabenZwFaehigList"),
                        "personalausgabenZwFaehig");

                Object parentTab = getParent(antrag, tab);

                // disable next tab?
                disable(antrag, findComponent(antrag, parentTab, "K_1_1_Z_Kalkulationen"),
                        new Condition() {

                            @Override
                            public boolean isTrue() {
                                Personalausgabenkalkulation pk = antrag.getManager().getDocument()
                                        .getPersonalausgabenkalkulation();
                                if (null == pk)
                                    return false;

                                // Only the ZwFaehig list decides here; persons present only in the
                                // Gesamt list do not enable K_1_1_Z_Kalkulationen.
                                ArrayList<PersonalProjektbezogen> personal = pk.getPersonalProjektbezogenZwFaehig();

                                return null == personal || personal.isEmpty();
                            }
                        });

            }

            @Override
            public void onPostMapBeansToView(Object tab, ESFProjektantrag antrag) {
                // do nothing

            }
        });

        // Tab K 1.1.Z-Kalkulationen
        LISTENER.put("K_1_1_Z_Kalkulationen", new TabListener() {

            // This keeps the ZwFaehig control states consistent when the calculation tab is opened
            // directly.
            @Override
            public void onActive(Object tab, ESFProjektantrag antrag) {
                disableStellenfoerderung(antrag, tab, findComponent(antrag, tab, "personalausgabenZwFaehigList"),
                        "personalausgabenZwFaehig");
            }

            @Override
            public void onPostMapBeansToView(Object tab, ESFProjektantrag antrag) {

                // do nothing
            }

        });

        // Tab K 3.1.G-Personen
        LISTENER.put("K_3_1_G_Personen", new TabListener() {
            // The K 3.1 variant reaches personnel beans through the Verwaltungskostenkalkulation,
            // using prefixed component names.
            @Override
            public void onActive(Object tab, ESFProjektantrag antrag) {

                disableStellenfoerderung(antrag, tab,
                        findComponent(antrag, tab, "personalkalkulation_personalausgabenGesamtList"),
                        "personalkalkulation_personalausgabenGesamt");

                Object parentTab = getParent(antrag, tab);

                // disable next tab?
                disable(antrag, findComponent(antrag, parentTab, "K_3_1_G_Kalkulationen"),
                        new Condition() {

                            @Override
                            public boolean isTrue() {

                                // Each missing level, either the Verwaltungskostenkalkulation or
                                // its personalkalkulation, returns false, which leaves the sibling
                                // tab enabled.
                                Verwaltungskostenkalkulation vk = antrag.getManager().getDocument()
                                        .getVerwaltungskostenkalkulation();

                                if (null == vk)
                                    return false;

                                Personalausgabenkalkulation pk = vk.getPersonalkalkulation();

                                if (null == pk)
                                    return false;

                                ArrayList<PersonalProjektbezogen> personal = pk.getPersonalProjektbezogenGesamt();

                                return null == personal || personal.isEmpty();
                            }
                        });
            }

            @Override
            public void onPostMapBeansToView(Object tab, ESFProjektantrag antrag) {
                // do nothing
            }

        });

        // Tab K 3.1.G-Kalkulationen
        LISTENER.put("K_3_1_G_Kalkulationen", new TabListener() {
            // This reapplies the K 3.1 Gesamt control states; no tab is enabled or disabled.
            @Override
            public void onActive(Object tab, ESFProjektantrag antrag) {

                disableStellenfoerderung(antrag, tab,
                        findComponent(antrag, tab, "personalkalkulation_personalausgabenGesamtList"),
                        "personalkalkulation_personalausgabenGesamt");
            }

            @Override
            public void onPostMapBeansToView(Object tab, ESFProjektantrag antrag) {
                // do nothing
            }
        });

        // Tab K 3.1.Z-Personen
        LISTENER.put("K_3_1_Z_Personen", new TabListener() {

            // This is the ZwFaehig counterpart of K_3_1_G_Personen, with the same null chain
            // through the Verwaltungskostenkalkulation.
            @Override
            public void onActive(Object tab, ESFProjektantrag antrag) {

                disableStellenfoerderung(antrag, tab,
                        findComponent(antrag, tab, "personalkalkulation_personalausgabenZwFaehigList"),
                        "personalkalkulation_personalausgabenZwFaehig");

                Object parentTab = getParent(antrag, tab);

                // disable next tab?
                disable(antrag, findComponent(antrag, parentTab, "K_3_1_Z_Kalkulationen"),
                        new Condition() {

                            @Override
                            public boolean isTrue() {

                                Verwaltungskostenkalkulation vk = antrag.getManager().getDocument()
                                        .getVerwaltungskostenkalkulation();

                                if (null == vk)
                                    return false;

                                Personalausgabenkalkulation pk = vk.getPersonalkalkulation();

                                if (null == pk)
                                    return false;

                                ArrayList<PersonalProjektbezogen> personal = pk.getPersonalProjektbezogenZwFaehig();

                                return null == personal || personal.isEmpty();
                            }
                        });

            }

            @Override
            public void onPostMapBeansToView(Object tab, ESFProjektantrag antrag) {
                // do nothing
            }

        });

        // Tab K 3.1.Z-Kalkulationen
        LISTENER.put("K_3_1_Z_Kalkulationen", new TabListener() {
            // This reapplies the K 3.1 ZwFaehig control states on the calculation tab.
            @Override
            public void onActive(Object tab, ESFProjektantrag antrag) {

                disableStellenfoerderung(antrag, tab,
                        findComponent(antrag, tab, "personalkalkulation_personalausgabenZwFaehigList"),
                        "personalkalkulation_personalausgabenZwFaehig");
            }

            @Override
            public void onPostMapBeansToView(Object tab, ESFProjektantrag antrag) {
                // do nothing
            }

        });

        // Tab M KVN 1.1.G-Personen
        LISTENER.put("KVN_1_1_G_Personen", new TabListener() {
            // The KVN tabs pass a null element name, so only the "an"-controlled fields change and
            // the part-time block is never touched.
            @Override
            public void onActive(Object tab, ESFProjektantrag antrag) {

                disableStellenfoerderung(antrag, tab, findComponent(antrag, tab, "personalausgabenGesamtVNList"), null);

                Object parentTab = getParent(antrag, tab);

                // disable next tab?
                disable(antrag, findComponent(antrag, parentTab, "KVN_1_1_G_Kalkulationen"),
                        new Condition() {

                            @Override
                            public boolean isTrue() {

                                // The VN data is reached through getAntrag().getVNKHilfen(); only
                                // a null Personalausgabenkalkulation at the end is treated as
                                // "enable".
                                Personalausgabenkalkulation pk = antrag.getManager().getDocument().getAntrag()
                                        .getVNKHilfen().getPersonalausgabenkalkulation();

                                if (null == pk)
                                    return false;

                                ArrayList<PersonalProjektbezogen> personal = pk.getPersonalProjektbezogenGesamt();

                                return null == personal || personal.isEmpty();
                            }
                        });

            }

            @Override
            public void onPostMapBeansToView(Object tab, ESFProjektantrag antrag) {
                // do nothing
            }
        });

        // Tab M KVN 1.1.G-Kalkulationen
        LISTENER.put("KVN_1_1_G_Kalkulationen", new TabListener() {
            // This reapplies the KVN Gesamt control states without a sibling-tab check.
            @Override
            public void onActive(Object tab, ESFProjektantrag antrag) {
                disableStellenfoerderung(antrag, tab, findComponent(antrag, tab, "personalausgabenGesamtVNList"), null);
            }

            @Override
            public void onPostMapBeansToView(Object tab, ESFProjektantrag antrag) {
                // do nothing
            }
        });

        // Tab M KVN 1.1.Z-Personen
        LISTENER.put("KVN_1_1_Z_Personen", new TabListener() {
            // This is the ZwFaehig counterpart of KVN_1_1_G_Personen; it gates
            // KVN_1_1_Z_Kalkulationen on the VN ZwFaehig list.
            @Override
            public void onActive(Object tab, ESFProjektantrag antrag) {
                disableStellenfoerderung(antrag, tab, findComponent(antrag, tab, "personalausgabenZwFaehigVNList"),
                        null);

                Object parentTab = getParent(antrag, tab);

                // disable next tab?
                disable(antrag, findComponent(antrag, parentTab, "KVN_1_1_Z_Kalkulationen"),
                        new Condition() {

                            @Override
                            public boolean isTrue() {

                                Personalausgabenkalkulation pk = antrag.getManager().getDocument().getAntrag()
                                        .getVNKHilfen().getPersonalausgabenkalkulation();

                                if (null == pk)
                                    return false;

                                ArrayList<PersonalProjektbezogen> personal = pk.getPersonalProjektbezogenZwFaehig();

                                return null == personal || personal.isEmpty();
                            }
                        });

            }

            @Override
            public void onPostMapBeansToView(Object tab, ESFProjektantrag antrag) {
                // do nothing
            }
        });

        // Tab M KVN 1.1.Z-Kalkulationen
        LISTENER.put("KVN_1_1_Z_Kalkulationen", new TabListener() {
            // This reapplies the KVN ZwFaehig control states.
            @Override
            public void onActive(Object tab, ESFProjektantrag antrag) {
                disableStellenfoerderung(antrag, tab, findComponent(antrag, tab, "personalausgabenZwFaehigVNList"),
                        null);
            }

            @Override
            public void onPostMapBeansToView(Object tab, ESFProjektantrag antrag) {
                // do nothing
            }
        });

        // Tab M KVN 3.1.G-Personen
        LISTENER.put("KVN_3_1_G_Personen", new TabListener() {
            // The KVN 3.1 variant goes three levels deep: VN helpers, then the
            // Verwaltungskostenkalkulation, then the personalkalkulation.
            @Override
            public void onActive(Object tab, ESFProjektantrag antrag) {

                disableStellenfoerderung(antrag, tab,
                        findComponent(antrag, tab, "personalkalkulation_personalausgabenGesamtVNList"), null);

                Object parentTab = getParent(antrag, tab);

                // disable next tab?
                disable(antrag, findComponent(antrag, parentTab, "KVN_3_1_G_Kalkulationen"),
                        new Condition() {

                            @Override
                            public boolean isTrue() {

                                Projektantragkalkulation vnkHilfen = antrag.getManager().getDocument().getAntrag()
                                        .getVNKHilfen();

                                // Here the VN helpers object is also checked, so a missing one
                                // enables the sibling tab instead of stopping the check.
                                if (null == vnkHilfen)
                                    return false;


                                Verwaltungskostenkalkulation vk = vnkHilfen
                                        .getVerwaltungskostenkalkulation();

                                if (null == vk)
                                    return false;

                                Personalausgabenkalkulation pk = vk.getPersonalkalkulation();

                                if (null == pk)
                                    return false;

                                ArrayList<PersonalProjektbezogen> personal = pk.getPersonalProjektbezogenGesamt();

                                return null == personal || personal.isEmpty();
                            }
                        });
            }

            @Override
            public void onPostMapBeansToView(Object tab, ESFProjektantrag antrag) {

            }

        });

        // Tab M KVN 3.1.G-Kalkulationen
        LISTENER.put("KVN_3_1_G_Kalkulationen", new TabListener() {
            // This reapplies the KVN 3.1 Gesamt control states.
            @Override
            public void onActive(Object tab, ESFProjektantrag antrag) {
                disableStellenfoerderung(antrag, tab,
                        findComponent(antrag, tab, "personalkalkulation_personalausgabenGesamtVNList"), null);
            }

            @Override
            public void onPostMapBeansToView(Object tab, ESFProjektantrag antrag) {
                // do nothing
            }

        });

        // Tab M KVN 3.1.Z-Personen
        LISTENER.put("KVN_3_1_Z_Personen", new TabListener() {

            // This is the ZwFaehig counterpart of KVN_3_1_G_Personen, with the same three-level
            // null chain.
            @Override
            public void onActive(Object tab, ESFProjektantrag antrag) {
                disableStellenfoerderung(antrag, tab,
                        findComponent(antrag, tab, "personalkalkulation_personalausgabenZwFaehigVNList"), null);

                Object parentTab = getParent(antrag, tab);

                // disable next tab?
                disable(antrag, findComponent(antrag, parentTab, "KVN_3_1_Z_Kalkulationen"),
                        new Condition() {

                            @Override
                            public boolean isTrue() {

                                Projektantragkalkulation vnkHilfen = antrag.getManager().getDocument().getAntrag()
                                        .getVNKHilfen();

                                if (null == vnkHilfen)
                                    return false;

                                Verwaltungskostenkalkulation vk = vnkHilfen
                                        .getVerwaltungskostenkalkulation();

                                if (null == vk)
                                    return false;

                                Personalausgabenkalkulation pk = vk.getPersonalkalkulation();

                                if (null == pk)
                                    return false;

                                ArrayList<PersonalProjektbezogen> personal = pk.getPersonalProjektbezogenZwFaehig();

                                return null == personal || personal.isEmpty();
                            }
                        });

            }

            @Override
            public void onPostMapBeansToView(Object tab, ESFProjektantrag antrag) {
                // do nothing
            }

        });

        // Tab M KVN 3.1.Z-Kalkulationen
        LISTENER.put("KVN_3_1_Z_Kalkulationen", new TabListener() {
            // This reapplies the KVN 3.1 ZwFaehig control states.
            @Override
            public void onActive(Object tab, ESFProjektantrag antrag) {
                disableStellenfoerderung(antrag, tab,
                        findComponent(antrag, tab, "personalkalkulation_personalausgabenZwFaehigVNList"), null);
            }

            @Override
            public void onPostMapBeansToView(Object tab, ESFProjektantrag antrag) {
                // do nothing
            }

        });

        // chronologischeAusgaben
        LISTENER.put("chronologischeAusgaben", new TabListener() {
            // The chronological-list tabs only hand the activated tab to the Storno-button toggle;
            // no bean or control state is read here.
            @Override
            public void onActive(Object tab, ESFProjektantrag antrag) {
                antrag.toggleStornoButtonOnOpenDialogOrTabChanged(tab);
            }

            @Override
            public void onPostMapBeansToView(Object tab, ESFProjektantrag antrag) {
                // do nothing
            }

        });

        // chronologischeEinnahmen
        LISTENER.put("chronologischeEinnahmen", new TabListener() {
            // This behaves the same as the chronologischeAusgaben handler for the income list.
            @Override
            public void onActive(Object tab, ESFProjektantrag antrag) {

                antrag.toggleStornoButtonOnOpenDialogOrTabChanged(tab);
            }

            @Override
            public void onPostMapBeansToView(Object tab, ESFProjektantrag antrag) {
                // do nothing
            }

        });

        // Umlageliste
        LISTENER.put("Umlageliste", new TabListener() {
            // This gives the same Storno-button toggle for the Umlageliste tab.
            @Override
            public void onActive(Object tab, ESFProjektantrag antrag) {

                antrag.toggleStornoButtonOnOpenDialogOrTabChanged(tab);
            }

            @Override
            public void onPostMapBeansToView(Object tab, ESFProjektantrag antrag) {
                // do nothing
            }

        });
        // chronologischePauschalen
        LISTENER.put("chronologischePauschalen", new TabListener() {
            // This gives the same Storno-button toggle for the chronologischePauschalen tab, which
            // is the last entry in the registry.
            @Override
            public void onActive(Object tab, ESFProjektantrag antrag) {

                antrag.toggleStornoButtonOnOpenDialogOrTabChanged(tab);
            }

            @Override
            public void onPostMapBeansToView(Object tab, ESFProjektantrag antrag) {
                // do nothing
            }

        });
    }

}
