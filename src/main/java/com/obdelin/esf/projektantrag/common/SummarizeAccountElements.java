/*
 * Declares three sum getters that implementing account elements must supply.
 */
package com.obdelin.esf.projektantrag.common;

public interface SummarizeAccountElements {
    double getZuwFaehigSumme();
    double getBetragGesamtSumme();
    double getProjektbezogenGesamtSumme();
}
