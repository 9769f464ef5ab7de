/*
 * Contract for supplying a raw list and judging, given the evn flag, whether an accounting item is
 * valid.
 */
package com.obdelin.esf.projektantrag.common;

import com.obdelin.esf.projektantrag.vnutil.AccountingItem;

import java.util.ArrayList;

public interface ListHandler {
        public ArrayList list();

        public boolean valid(AccountingItem item, boolean evn);
}
