package com.obdelin.net;

import java.util.EnumSet;
import java.util.Iterator;

/**
 * This enum describes the connection mode to the host. There is
 * one mode for the connection to PRANO and one for the connection to EAI.
 */
public enum TransferMode {

    /**
     * Connection mode PRANO.
     */
    PRANO,

    /**
     * Connections mode EAI.
     */
    EAI;

    /**
     * Set with all elements of the enum.
     */
    private static final EnumSet<TransferMode> mySet =
        EnumSet.allOf(TransferMode.class);

    /**
     * Method for geting the elements by their name.
     *
     * @param _name
     *            name of the element
     *
     * @return the request element or
     *         <code>null</code> if no fittin element was found
     */
    public static TransferMode get(final String _name) {
        TransferMode ret = null;
        Iterator<TransferMode> it = mySet.iterator();

        while (it.hasNext()) {
            TransferMode elem = it.next();

            if (elem.name().equals(_name)) {
                ret = elem;
            }
        }
        return ret;
    }
}
