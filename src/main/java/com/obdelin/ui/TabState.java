package com.obdelin.ui;

import java.io.Serializable;

/**
 * This class stores the state of the application GUI, in particular the values of
 * currently selected tabs and sub-tabs.
 */
public class TabState  implements Serializable {
    /**
     * The currently selected first-level tab
     */
    protected Object currentTab        = null;
    protected String currentTabText    = null;
    protected int    currentTabIndex   = -1;

    /**
     * The currently selected second-level sub-tab
     */
    protected Object currentSubTab     = null;
    protected String currentSubTabText = null;
    protected int    currentSubTabIndex = -1;

    /**
     * ID needed for java serialisation
     */
    private static final long serialVersionUID = 1L;


    /**
     * Set the view into the state to what is stored in this object.
     * @param thinlet
     */
    public void onValidationFailed(ThinletExtensions thinlet) {
        if (null==currentTab) {return;}
        Object tabbedpane = thinlet.getParent(currentTab);
        if (null==tabbedpane) {return;}
        thinlet.setInteger(tabbedpane, "selected", getCurrentTabIndex());

        if (null==currentSubTab) {return;}
        tabbedpane = thinlet.getParent(currentSubTab);
        if (null==tabbedpane) {return;}
        thinlet.setInteger(tabbedpane, "selected", getCurrentSubTabIndex());
    }

    /**
     * Read the data for the currently selected tab from the view
     * @param thinlet
     * @param tabbedpane - the tab pane of the first-level tab
     */
    public void setCurrentTab(ThinletExtensions thinlet, Object tabbedpane) {
        if (null!=tabbedpane) {
            currentTab       = thinlet.getSelectedItem(tabbedpane);
            currentTabIndex  = thinlet.getSelectedIndex(tabbedpane);
            currentTabText   = thinlet.getString(currentTab, "text");
            currentSubTab     = null;
            currentSubTabText = null;
            currentSubTabIndex= -1;
        }
    }

    /**
     * Set the current first-level tab object
     * @param currentTab
     */
    public void setCurrentTab(Object currentTab) {
        this.currentTab = currentTab;
        currentTabText  = null;
        currentTabIndex = -1;
    }

    /**
     * Set the current second-level sub-tab from the view
     * @param thinlet
     * @param tabbedpane
     */
    public void setCurrentSubTab(ThinletExtensions thinlet, Object tabbedpane) {
        if (null!=tabbedpane) {
            currentSubTab     = thinlet.getSelectedItem(tabbedpane);
            currentSubTabIndex= thinlet.getSelectedIndex(tabbedpane);
            currentSubTabText = (null != currentSubTab)
                ? thinlet.getString(currentSubTab, "text")
                : null;
        }
    }

    /**
     * Set the current second-level sub-tab
     * @param currentSubTab
     */
    public void setCurrentSubTab(Object currentSubTab) {
        this.currentSubTab = currentSubTab;
        currentSubTabText  = null;
        currentSubTabIndex = -1;
    }



    public Object getCurrentTab() {
        return currentTab;
    }
    public String getCurrentTabText() {
        return currentTabText;
    }
    public int getCurrentTabIndex() {
        return currentTabIndex;
    }
    public Object getCurrentSubTab() {
        return currentSubTab;
    }
    public String getCurrentSubTabText() {
        return currentSubTabText;
    }
    public int getCurrentSubTabIndex() {
        return currentSubTabIndex;
    }
    
}
