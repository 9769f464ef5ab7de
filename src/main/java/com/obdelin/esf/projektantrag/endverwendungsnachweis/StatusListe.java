/*
 * Keeps an ordered list of StatusElement entries, counts the binding ones per type, renders each
 * entry as a table row of strings and marks entries as binding. Replacing the list through the
 * setter destroys the previous list and registers this container as parent of the new one, and
 * additions go through ESFUtil with this as owner. Row rendering reads the ZVN of the proposal
 * returned by getAntrag(), so the container must be attached to a proposal before rows are built.
 */
package com.obdelin.esf.projektantrag.endverwendungsnachweis;

import com.obdelin.esf.projektantrag.ESFUtil;
import com.obdelin.esf.projektantrag.common.DataContainer;
import com.obdelin.esf.projektantrag.common.Zeitraum;
import com.obdelin.esf.projektantrag.zwischenverwendungsnachweis.ZVN;
import com.obdelin.util.container.ListModel;

public class StatusListe extends DataContainer implements com.obdelin.ui.vn.TableListString {
    /**
     * Starts as null, but both constructors replace it with a list before returning.
     */
    private java.util.ArrayList<StatusElement> listOfStatusElement = null;

    /**
     * Getter of the property <tt>listOfStatusElement</tt>
     * @return  Returns the listOfStatusElement.
     */
    public java.util.ArrayList<StatusElement> getListOfStatusElement() {
        return listOfStatusElement;
    }

    public int size() {
        return listOfStatusElement.size();
    }

    public StatusElement getStatusElement(int index) {
        return listOfStatusElement.get(index);
    }

    /**
     * Liefert die StatusElement's der Einreichungen als {@link com.obdelin.util.container.ListModel}.
     * @return  ListModel     Einreichungsliste
     */
    public ListModel displayTupelStatusElement() {
        return super.displayTupel(getListOfStatusElement());
    }

    /**
     * Setter of the property <tt>listOfStatusElement</tt>
     * @param newListOfStatusElement  The listOfStatusElement to set.
     */
    public void setListOfStatusElement(
                                    java.util.ArrayList<StatusElement> newListOfStatusElement) {
        // A null argument is ignored and the current list is kept; otherwise the old list is
        // destroyed before the new one is attached.
        if (null != newListOfStatusElement) {
            destroy(this.listOfStatusElement);
            this.listOfStatusElement = newListOfStatusElement;
            this.addParentReference(this.listOfStatusElement);
        }
    }

    public int addStatusElement(StatusElement newInstance) {
        return ESFUtil.add(getListOfStatusElement(), newInstance, this);
    }

    public void removeStatusElement(int index) {
        ESFUtil.remove(getListOfStatusElement(), index);
    }

    /**
     * default constructor
     */
    public StatusListe() {
        setListOfStatusElement(new java.util.ArrayList<StatusElement> ());
    }

    /**
     * copy constructor
     */
    public StatusListe(StatusListe original) {
        // The ArrayList constructor copies only the references, so both containers hold the same
        // StatusElement objects.
        setListOfStatusElement(new java.util.ArrayList<StatusElement> (
                        original.getListOfStatusElement()));
    }

    public int getNumberOfVerbindlichZVN() {
        return getNumberOfVerbindlich(2);
    }

    public int getNumberOfVerbindlichItems() {
        // Only types 2 and 1 are summed. For elements (type 1, flag 1), (type 2, flag 1) and (type
        // 2, flag 0) the result is 1 + 1 = 2.
        return getNumberOfVerbindlich(2)
                        + getNumberOfVerbindlich(1);
    }

    protected int getNumberOfVerbindlich(int type) {
        java.util.ArrayList<StatusElement> list = getListOfStatusElement();
        int count = 0;
        for (int i = 0; i < list.size(); i++) {
            StatusElement element = list.get(i);
            // Only flag 1 counts as binding; flag 0 or any other value is skipped.
            if (1 == element.getStatusFlag()
                            && type == element.getStatusTyp()) {
                count++;
            }
        }
        return count;
    }

    /**
     * @see com.obdelin.ui.vn.TableListString#createRowStringOrNull(int)
     */
    @Override
    public String[] createRowStringOrNull(int line) {
        // An index at or past the end returns null to signal that there are no more rows; a
        // negative index is not caught here and reaches ArrayList.get.
        if (line >= getListOfStatusElement().size()) {
            return null;
        }
        final StatusElement ec = getStatusElement(line);
        final java.util.Vector<Object> v = new java.util.Vector<Object> ();
        // Row numbers are one-based, so index 0 is shown as 1.
        v.add(new Integer(line + 1));
        v.add(StatusElement.getHumanReadableType(ec.getStatusTyp()));
        v.add(com.obdelin.esf.projektantrag.vnutil.VNUtil.formatCurrency(ec.getBetrag()));
        // The ZVN is only dereferenced in the branch below for open type-2 entries, but
        // getAntrag() must return a proposal for every row.
        final com.obdelin.esf.projektantrag.zwischenverwendungsnachweis.ZVN zvn = getAntrag().getZvn();
        // An open type-2 entry shows the ZVN settlement cutoff date, or today's date if none is
        // set; every other entry shows the end of its own period, or a dash.
        if (ec.getStatusTyp() == 2
                        && ec.getStatusFlag() == 0) {
            java.util.Date bis = zvn.getStichtagAbrechnungProjektfinanzierung();
            if (bis == null) {
                bis = new java.util.Date();
            }
            v.add(com.obdelin.esf.projektantrag.vnutil.VNUtil.formatDate(bis));
        } else {
            Zeitraum zeitraum = ec.getZeitraum();
            if (zeitraum != null) {
                java.util.Date bis = zeitraum.getBis();
                if (bis != null) {
                    v.add(com.obdelin.esf.projektantrag.vnutil.VNUtil.formatDate(zeitraum.getBis()));
                } else {
                    v.add(" - ");
                }
            } else {
                v.add(" - ");
            }
        }
        // Flag 0 means no receipt has been submitted; otherwise the submission date or a dash is
        // shown.
        if (ec.getStatusFlag() == 0) {
            v.add("kein Beleg");
        } else {
            java.util.Date einreichungsDatum = ec.getEinreichungsDatum();
            if (einreichungsDatum != null) {
                v.add(com.obdelin.esf.projektantrag.vnutil.VNUtil.formatDate(einreichungsDatum));
            } else {
                v.add(" - ");
            }
        }
        v.add(StatusElement.getHumanReadableStatusFlag(ec.getStatusFlag()));
        // The resulting columns are number, type, amount, end date, submission date and status
        // text.
        final java.lang.String[] ls = new java.lang.String[v.size()];
        for (int i = 0; i < v.size(); i++) {
            ls[i] = null == v.get(i) ? "1" : v.get(i).toString();
        }
        return ls;
    }

    public void makeVerbindlich(ZVN zvn, java.util.Date date) {
        if (zvn == null) {
            // Without a ZVN, only the first type-1 element is stamped and flagged binding,
            // whatever its current flag.
            for (StatusElement statusElement : listOfStatusElement) {
                if (statusElement.getStatusTyp() == 1) {
                    statusElement.setEinreichungsDatum(date);
                    statusElement.setStatusFlag(1);
                    // only the first matching element is made binding
                    return;
                }
            }
        } else {
            // With a ZVN, every type-2 element that is still open or has no submission date is
            // stamped with the date, gets the ZVN period and is flagged binding.
            for (StatusElement statusElement : listOfStatusElement) {
                if (statusElement.getStatusTyp() == 2
                        && (statusElement.getStatusFlag() == 0
                                || statusElement.getEinreichungsDatum() == null)) {
                    statusElement.setEinreichungsDatum(date);
                    statusElement.setZeitraum(zvn.getZeitraum());
                    statusElement.setStatusFlag(1);
                }
            }
        }
    }
}
