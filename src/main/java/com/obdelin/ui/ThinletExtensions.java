package com.obdelin.ui;

import com.obdelin.esf.projektantrag.ui.AbstractUserInterface;
import com.obdelin.ui.dialog.AbstractDialog;
import com.obdelin.ui.dialog.ErrorDialog;
import com.obdelin.ui.dialog.MessageBox;
import com.obdelin.ui.dialog.MessageDialog;
import com.obdelin.util.BeanModification;
import com.obdelin.util.IniReader;
import com.obdelin.util.container.ListEntry;
import com.obdelin.util.container.ListModel;
import com.obdelin.util.container.ListModelContainer;
import com.obdelin.xmlMapping.XmlMapping;

import de.renberel.esf.thinlet.ThinletUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Stack;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

import thinlet.Thinlet;

/**
 * This class extends the general functionality of <code>Thinlet</code>
 * with helpers for frontend elements, e.g. mapping beans to views and back,
 * filling components from list files and managing pop ups.
 */
public class ThinletExtensions extends AbstractUserInterface {
    /**
     * Serial version UID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Logger instance.
     */
    private static Logger logger = Logger.getLogger(ThinletExtensions.class);

    /**
     * Message for calculation with arithmetic exception.
     */
    private static final String BEAN_CALCULATION_ARITHMETIC_EXCEPTION_MESSAGE
        = "!Wert!";

    /**
     * Message for calculation with null pointer exception.
     */
    private static final String BEAN_CALCULATION_NULL_POINTER_EXCEPTION_MESSAGE
        = "?Wert?";

    /**
     * Name of the mapping file.
     */
    private static String LIST_MODEL_CONTAINER_MAPPING_FILE =
        "/com/obdelin/ui/listModelContainerMapping.xml";

    /**
     * Name of the file with the list description.
     */
    private String listModelResourceFileName = null;

    /**
     * The current state of the gui (e.g. selected tabs)
     */
    private TabState tabState = null;
    
    /**
     * The stack of currently opened PopUps
     */
    private final Stack popupStack = new Stack();

    /**
     * Sets name of the mapping file.
     *
     * @param _filename
     *            name of the file
     */
    public void setListModelContainerMappingFile(final String _filename) {
        ThinletExtensions.LIST_MODEL_CONTAINER_MAPPING_FILE = _filename;
    }

    /**
     * Sets name of the xml file with a list model description.
     *
     * @param _filename name of the file
     */
    public void setListModelResourceFileName(final String _filename) {
        this.listModelResourceFileName = _filename;
    }

    /**
     * Method for showing exception in frontend.
     *
     * @param _e
     *            Exception which should be shown in frontend
     */
    public void showException(final Exception _e) {
        logger.error("Error", _e);

        try {
            new ErrorDialog(_e);
        } catch (Exception e) {
            logger.error("Could not open exception dialog.", e);
        }
    }

    /**
     * Shows an information message in the user interface.
     *
     * @param _message
     *            the message
     * @param _title
     *            the title of the message
     * @throws IOException
     */
    @Override
    public void showMessage(final String _message, final String _title)
        throws IOException {
        String trace =
            _message.toString().replace('\r', ' ').replace('\t', ' ');

        new MessageDialog(_title, trace);
    }

    /**
     * Shows an information message in the user interface.
     *
     * @param _message
     *            the message
     * @param _title
     *            the title of the message
     * @throws IOException
     */
    public void showShortMessage(final String _message, final String _title)
        throws IOException {
        String trace =
            _message.toString().replace('\r', ' ').replace('\t', ' ');

        new MessageBox(_title, trace);
    }

    /**
     * Method for generating a choice component for combobox.
     *
     * @param _comboName
     *            name of the combobox
     * @param _xmlEntry
     *            name of the xml description
     * @param _sync
     *            identifier of the initial value
     * @throws Exception
     */
    protected synchronized void fillComboboxWithXmlList(
        final String _comboName,
        final String _xmlEntry,
        final String _sync)
            throws Exception {

        // Read mapping xml -> containerobject
        InputStream is = this.getClass()
            .getResourceAsStream(ThinletExtensions.LIST_MODEL_CONTAINER_MAPPING_FILE);

        if (is == null) {
            is = new URL(ThinletExtensions.LIST_MODEL_CONTAINER_MAPPING_FILE).openStream();
        }

        Reader reader = new BufferedReader(new InputStreamReader(is));
        XmlMapping mapping = new XmlMapping(reader);
        ListModelContainer container = new ListModelContainer();
        container = (ListModelContainer) mapping.readXml(new InputStreamReader(
                    this.getClass().getResourceAsStream(
                            this.listModelResourceFileName)));

        // Get ListModel value-entry-pairs from containerobject
        ListModel listModel = container.getListModel(_xmlEntry);

        // Put value-entry-pairs into thinletcontrol
        Object combobox = this.find(_comboName);

        if (combobox == null) {
            return;
        }

        Iterator iter = listModel.getListEntry().iterator();
        int index = 0;
        this.setInteger(combobox, "selected", -1);

        while (iter.hasNext()) {
            ListEntry entry = (ListEntry) iter.next();
            Object choice = Thinlet.create("choice");
            this.setString(choice, "text", entry.getEntry().toString());
            this.setString(choice, "name", entry.getValue().toString());

            if (entry.getValue().toString().equalsIgnoreCase(_sync)) {
                this.setInteger(combobox, "selected", index);
                this.setString(combobox, "text",
                    entry.getEntry().toString());
            }

            this.add(combobox, choice);
            index++;
        }
    }

    /**
     * Generate a list into a component of this element.
     *
     * @param _inifile
     *            reference to a <code>IniReader</code>
     * @param _section
     *            name of the ini file section
     * @param _entry
     *            name of the ini file entry
     * @param _element
     *            target element for adding ini file entries
     */
    protected synchronized void mapIniFileListToView(final IniReader _inifile,
        final String _section, final String _entry,
        final Object _element) {

        mapIniFileListToView(_inifile, _section, _entry, _element, null, null);
    }

    /**
     * Generate a list into a component of this element.
     *
     * @param _inifile
     *            reference to a <code>IniReader</code>
     * @param _section
     *            name of the ini file section
     * @param _entry
     *            name of the ini file entry
     * @param _element
     *            target element for adding ini file entries
     * @param _method
     *            name of the actions method
     * @param _comp
     *            object in wich this is executed
     */
    protected synchronized void mapIniFileListToView(final IniReader _inifile,
        final String _section, final String _entry,
        final Object _element, final String _method,
        final Object _comp) {

        Object target = this.find(_element, _entry);

        if (target != null) {
            if (Thinlet.getClass(target).equals("combobox")) {
                int i = 1;
                String entryName = _entry + "." + i;

                while (_inifile.hasEntry(_section, entryName)) {
                    Object choice = Thinlet.create("choice");
                    String value = _inifile.getPropertyString(_section,
                            entryName, "");

                    if (!value.equals("")) {
                        this.setString(choice, "text", value);
                        this.setString(choice, "name", value);
                        this.add(target, choice);
                    }

                    i++;
                    entryName = _entry + "." + i;
                }
            } else if (Thinlet.getClass(target).equals("menu")) {
                int i = 1;
                String entryName = _entry + "." + i;

                while (_inifile.hasEntry(_section, entryName)) {
                    Object choice = Thinlet.create("checkboxmenuitem");
                    String value = _inifile.getPropertyString(_section,
                            entryName, "");

                    if (!value.equals("")) {
                        this.setString(choice, "text", value);
                        this.setString(choice, "name", value);
                        this.setString(choice, "group", _entry);

                        if ((_comp != null) && (_method != null)) {
                            this.setMethod(choice, "action", _method, target,
                                _comp);
                        }

                        this.add(target, choice);
                    }

                    i++;
                    entryName = _entry + "." + i;
                }
            }
        }
    }

    /**
     * Generate a value into a component of this element.
     *
     * @param _inifile
     *            reference to a <code>IniReader</code>
     * @param _section
     *            name of the ini file section
     * @param _entry
     *            name of the ini file entry
     * @param _element
     *            target element for adding ini file entries
     */
    protected synchronized void mapIniFileValueToView(final IniReader _inifile,
        final String _section, final String _entry,
        final Object _element) {

        Object target = this.find(_element, _entry);

        if ((target != null) &&
                (Thinlet.getClass(target).equals("combobox")
                        || Thinlet.getClass(target).equals("textfield")
                        || Thinlet.getClass(target).equals("passwordfield"))) {

            String value = _inifile.getPropertyString(_section, _entry, "");
            this.setString(target, "text", value);

            if (Thinlet.getClass(target).equals("combobox")) {
                Object[] components = this.getItems(target);
                boolean found = false;

                for (int i = 0; (i < components.length) && !found; i++) {
                    if (this.getString(components[i], "text")
                                .equals(value)) {
                        this.setInteger(target, "selected", i);
                        found = true;
                    }
                }
            }
        }
    }

    /**
     * Maps beans to view.
     *
     * @param _view
     *            View
     * @param _beanMap
     *            HashMap with indentifier as key and bean as value
     */
    protected synchronized void mapBeansToView(
        final Object _view,
        final HashMap _beanMap) {

        Iterator<String> keys = _beanMap.keySet().iterator();

        for (int m = 0; m < _beanMap.size(); m++) {
            String key = keys.next();
            this.mapBeanToView(_view, key, _beanMap.get(key));
        }
    }

    /**
     * Maps form data to beans.
     *
     * @param _view
     *            View
     * @param _beanMap
     *            HashMap with identifier as key and bean as value
     * @throws Exception
     */
    protected synchronized void mapViewToBeans(
        final Object _view,
        final HashMap _beanMap)
            throws Exception {

        Iterator<String> keys = _beanMap.keySet().iterator();

        for (int m = 0; m < _beanMap.size(); m++) {
            String key = keys.next();
            this.mapViewToBean(_view, key, _beanMap.get(key));
        }
    }

    /**
     * Map bean to view.
     *
     * @param _view
     *            View
     * @param _name
     *            Identifier for element to be mapped
     * @param _bean
     *            Bean to be mapped
     * @throws ArithmeticException
     *             exception for arithmetic calculations
     * @throws NullPointerException
     *             exception for computation with Null
     */
    private synchronized void mapBeanToView(final Object _view,
        final String _name,
        final Object _bean)
        throws ArithmeticException,
            NullPointerException {

        Object[] components = this.getItems(_view);

        for (Object component : components) {
            if (this.getCount(component) > 0) {
                this.mapBeanToView(component, _name, _bean);
            }

            if (!Thinlet.getClass(component).equalsIgnoreCase("header")
                && !Thinlet.getClass(component).equalsIgnoreCase("row")
                && this.getString(component, "name") != null) {
                String viewElementName = this.getString(component, "name");

                StringTokenizer st = new StringTokenizer(viewElementName, ".");

                if (st.hasMoreTokens()) {
                    String name = st.nextToken();

                    if (Thinlet.getClass(component).equals("combobox")
                        && (_bean instanceof ListModel) && name.equals(_name)) {
                        this.removeAll(component);

                        ListModel list = (ListModel) _bean;
                        Iterator iter = list.getListEntry().iterator();
                        int index = 0;
                        ListEntry selectedValue = (ListEntry) list.getSelectedValue();

                        while (iter.hasNext()) {
                            ListEntry entry = (ListEntry) iter.next();
                            Object choice = Thinlet.create("choice");
                            this.setString(choice, "text",
                                entry.getEntry().toString());
                            this.setString(choice, "name",
                                entry.getValue().toString());

                            if ((selectedValue != null)
                                && entry.getValue()
                                            .equals(selectedValue.getValue())) {
                                this.setInteger(component, "selected", index);
                                this.setString(component, "text",
                                    entry.getEntry().toString());
                            }

                            this.add(component, choice);
                            index++;
                        }
                    } else if (Thinlet.getClass(component).equals("list")
                        && (_bean instanceof ListModel) && name.equals(_name)) {
                        this.removeAll(component);

                        ListModel list = (ListModel) _bean;
                        Iterator iter = list.getListEntry().iterator();
                        ListEntry selectedValue = (ListEntry) list.getSelectedValue();

                        while (iter.hasNext()) {
                            ListEntry entry = (ListEntry) iter.next();
                            Object item = Thinlet.create("item");
                            this.setString(item, "text",
                                entry.getValue().toString() + " - " +
                                entry.getEntry().toString());
                            this.setString(item, "name",
                                entry.getValue().toString());
                            if ((selectedValue != null)
                                && entry.getValue()
                                            .equals(selectedValue.getValue())) {
                                this.setBoolean(item, "selected", true);
                            }
                            this.add(component, item);
                        }
                    } else if (Thinlet.getClass(component).equals("table")
                        && (_bean instanceof ListModel) && name.equals(_name)) {
                        this.removeAll(component);

                        ListModel list = (ListModel) _bean;
                        Iterator<ListEntry> iter = list.getListEntry().iterator();
                        ListEntry selectedValue = (ListEntry) list.getSelectedValue();

                        while (iter.hasNext()) {
                            ListEntry entry = iter.next();
                            Object row = Thinlet.create("row");
                            Object cell = Thinlet.create("cell");
                            this.setString(cell, "text",
                                entry.getValue().toString());
                            this.add(row, cell);
                            cell = Thinlet.create("cell");
                            this.setString(cell, "text",
                                entry.getEntry().toString());
                            this.add(row, cell);
                            if ((selectedValue != null)
                                && entry.getValue()
                                            .equals(selectedValue.getValue())) {
                                this.setBoolean(row, "selected", true);
                            }
                            this.add(component, row);
                        }
                    } else if (name.equals(_name)
                        && (viewElementName.length() > name.length())) {
                        String properties = viewElementName.substring(name.length() +
                                1);
                        Object value = null;

                        try {
                            value = UiBeanModification.getValue(_bean, properties);
                        } catch (ArithmeticException ex) {
                            value = ThinletExtensions.BEAN_CALCULATION_ARITHMETIC_EXCEPTION_MESSAGE;
                        } catch (NullPointerException ex) {
                            value = ThinletExtensions.BEAN_CALCULATION_NULL_POINTER_EXCEPTION_MESSAGE;
                        }

                        if (value != null) {
                            if (Thinlet.getClass(component).equals("combobox")) {
                                this.setInteger(component, "selected",
                                    this
                                        .getChoiceIndex(component,
                                            value.toString()));
                                this.setString(component, "text",
                                    this
                                        .getChoiceValue(component,
                                            value.toString()));
                            } else if (Thinlet.getClass(component)
                                                .equals("checkbox")) {
                                boolean isRadio = this.getString(
                                            component, "group") != null;

                                if (isRadio) {
                                    String radioValue = (String) this.getProperty(
                                            component, "value");

                                    if (radioValue != null) {
                                        if (radioValue.equals("boolean")) {
                                            this.setBoolean(component,
                                                "selected",
                                                Boolean.valueOf(value
                                                    .toString()).booleanValue());
                                        } else if (radioValue.equals(value
                                                    .toString())) {
                                            this.setBoolean(component,
                                                "selected", true);
                                        }
                                    }
                                } else {
                                    this.setBoolean(component, "selected",
                                        Boolean.valueOf(value.toString())
                                                   .booleanValue());
                                }
                            } else {
                                this.setString(component, "text",
                                    value.toString());
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps values from view to a bean.
     *
     * @param _view
     *            View
     * @param _name
     *            identifier as key
     * @param _bean
     *            Bean
     * @throws Exception
     */
    private synchronized void mapViewToBean(final Object _view,
        final String _name,
        final Object _bean)
            throws Exception {
        if (_bean == null) {
            return;
        }

        Object[] components = this.getItems(_view);

        for (Object component : components) {
            if (this.getCount(component) > 0) {
                this.mapViewToBean(component, _name, _bean);
            }

            if (!(Thinlet.getClass(component).equalsIgnoreCase("header")
                    || Thinlet.getClass(component).equalsIgnoreCase("row")
                    || (this.getString(component, "name") == null))
                    && this.getBoolean(component, "enabled")
                    && (!Thinlet.getClass(component).equals("textfield")
                            || this.getBoolean(component, "editable"))) {

                String viewElementName = this.getString(component, "name");
                StringTokenizer st = new StringTokenizer(viewElementName, ".");

                if (st.hasMoreTokens()) {
                    String name = st.nextToken();

                    if (name.equals(_name)
                        && (viewElementName.length() > name.length())) {
                        String properties =
                            viewElementName.substring(name.length() + 1);
                        Object value = null;

                        if (Thinlet.getClass(component).equals("combobox")) {
                            Object selection = this
                                    .getSelectedItem((Object) component);

                            Class clazz = BeanModification.getType(_bean.getClass(),
                                    properties);

                            if (clazz == int.class) {
                                if (selection == null) {
                                    value = new Integer(-1);
                                } else {
                                    value = new Integer(this.getString(selection,
                                                "name"));
                                }
                            } else if (clazz == boolean.class) {
                                if (selection == null) {
                                    value = Boolean.valueOf(false);
                                } else {
                                    value = Boolean.valueOf(
                                            (this.getString(selection, "name")));
                                }
                            } else if (selection != null) {
                                value = this.getString(selection, "name");
                            }
                        } else if (Thinlet.getClass(component)
                                              .equals("checkbox")) {
                            boolean isRadio = this.getString(component, "group") != null;
                            boolean isSelected = this.getBoolean(component,
                                    "selected");

                            if (isRadio) {
                                String radioValue = (String) this.getProperty(component,
                                        "value");

                                if (radioValue != null) {
                                    if (radioValue.equals("boolean")) {
                                        value = Boolean.valueOf(isSelected);
                                    } else if (isSelected) {
                                        value = Integer.valueOf(radioValue);
                                    }
                                }
                            } else {
                                value = Boolean.valueOf(isSelected);
                            }
                        } else {
                            value = this.getString(component, "text");
                        }

                        if (value != null) {
                            UiBeanModification.setValue(_bean, properties, value);
                        }
                    } else if (Thinlet.getClass(component).equals("table")
                        && (_bean instanceof ListModel) && name.equals(_name)) {
                        Object[] rows = this.getItems(component);
                        ((ListModel) _bean).getListEntry().clear();

                        for (Object row : rows) {
                            ListEntry entry = new ListEntry();
                            // first column holds the value, second the entry
                            entry.setValue(this.getString(this.getItem(row, 0),
                                    "text"));
                            entry.setEntry(this.getString(this.getItem(row, 1),
                                    "text"));
                            ((ListModel) _bean).addEntry(entry);
                        }
                    }
                }
            }
        }
    }

    /**
     * Method for receiving a value of choice.
     *
     * @param _choice
     *            choice
     * @param _value
     *            text
     * @return text
     */
    private synchronized String getChoiceValue(final Object _choice,
        final String _value) {
        Object[] objects = this.getItems(_choice);

        for (Object object : objects) {
            if (this.getString(object, "name").equalsIgnoreCase(_value)) {
                return this.getString(object, "text");
            }
        }

        return "";
    }

    /**
     * Method for getting a choice through it's index.
     *
     * @param _choice
     *            choice
     * @param _value
     *            text
     * @return numeric identifier
     */
    private synchronized int getChoiceIndex(final Object _choice,
        final String _value) {
        Object[] objects = this.getItems(_choice);

        for (int i= 0; i < objects.length; i++) {
            Object object = objects[i];
            if (this.getString(object, "name").equalsIgnoreCase(_value)) {
                return i;
            }
        }

        return -1;
    }


    /**
     * Closes the pop up i.e., the top most dialog in the stack Because
     * the dialog is a pop up it always resides in the very first position of
     * the desktops accompanying panel.
     */
    public synchronized void closePopUp() {
        if (this.popupStack.empty()) {
            logger.debug("Can't close popup when stack is empty!");
            return;
        }
        Object popUp = this.popupStack.pop();

        logger.debug("closing popup " + popUp.getClass().getName());

        // Pop up is an AbstractDialog
        if (popUp instanceof AbstractDialog) {
            Object item = this.getItem(this.getDesktop(), 0);
            if (Thinlet.getClass(item) == "dialog") {
                this.remove(item);
            } else {
                logger.debug("Didn't get a thinlet dialog when one was expected.");
            }

        // Pop up is not an AbstractDialog
        } else {
            do {
                if (!Thinlet.getClass(popUp).equals("dialog")) {
                    popUp = this.getParent(popUp);

                    if (null == popUp) {
                        logger.debug("Fehlgeschlagener versuch ein PopUp zu schließen. PopUp ist Null");
                        return;
                    }
                } else {
                    this.removeAll(popUp);
                    this.remove(popUp);
                    break;
                }
            } while (true);
        }
    }


    /**
     * Pushes this component onto the managed stack.
     * @param popUp
     */
    public void setCurrentPopUp(Object popUp) {
        logger.debug("setCurrentPopup " + popUp.getClass().getName());
        this.popupStack.push(popUp);
    }

    @Override
    public void add(Object component) {
      super.add(component);
    }

    @Override
    public void add(Object parent, Object component) {
      super.add(parent, component);
    }

    /**
     * @see thinlet.Thinlet add
     */
    @Override
    public void add(Object parent, Object component, int index)
    {
      super.add(parent, component, index);

      // add focus listeners to all textfields
      this.appendFocusListeners(component);
      
      // remember the selected tab, if it is a tabbed pane
      this.retrieveSelectedTab(component);
    }

    @Override
    public void remove(Object component) {
        // remove focus listeners from all textfields
        this.removeFocusListeners(component);
        super.remove(component);
    }

    /**
     * Add FocusListeners to all TextFields of a component
     * @param rootcomponent
     */
    private void appendFocusListeners(Object rootcomponent) {
      Object[] components = getItems(rootcomponent);
      for (Object component: components) {
        if (this.getCount(component)>0) {
          this.appendFocusListeners(component);
        } else if (Thinlet.getClass(component).equals("textfield") &&
            this.getBoolean(component, "editable")) {
          setMethod(component, "focusgained", "selectOnFocus(this)", component, this);
        }

      }
    }

    /**
     * Remove FocusListeners from all TextFields of a component
     * @param root
     */
    private void removeFocusListeners(Object root) {
      Object[] components = this.getItems((Object)root);
      for (Object component: components) {

        if (this.getCount(component)>0) {
          this.removeFocusListeners(component);
        } else if (Thinlet.getClass(component).equals("textfield") &&
            this.getBoolean(component, "editable")) {
          // stock Thinlet cannot unset a method (setMethod with null throws); the listener leaves with the component
        }

      }
    }


    /**
     * select text, so that when we focus on a textfield, the text is automatically selected.
     */
    public void selectOnFocus(Object component) {
        String text = this.getString(component, "text");

        int len=0;
        if (text != null && (len = text.length()) > 0) {
            this.setInteger(component, "start", 0);
            this.setInteger(component, "end", len);
        }
    }


    /**
     * Remember the selected tab for later reference.
     * @param rootcomponent
     */
    protected boolean retrieveSelectedTab(Object rootcomponent) {
      if (rootcomponent==null) return false;

      if ("tabbedpane".equals(Thinlet.getClass(rootcomponent))) {
          if (ThinletUtils.isSubTabPane(this, rootcomponent)) {
              this.giveTabState().setCurrentSubTab(this, rootcomponent);
            } else {
                giveTabState().setCurrentTab(this, rootcomponent);
            }
          return true;
        }
      if (this.getCount(rootcomponent)>0) {
        Object[] components = this.getItems(rootcomponent);
        for (Object component: components) {
          if (retrieveSelectedTab(component)) return true;
        }
      }
      return false;
    }

    /**
     * Clears the stored value of the select tab.
     */
    protected void resetSelectedTab() {
      tabState = null;
    }

    /**
     * Returns a TabState object with information about the current GUI state.
     * @return TabState object
     */
    public TabState giveTabState() {
        if (null == this.tabState) {
            tabState = new TabState();
        }
        return tabState;
    }

}
