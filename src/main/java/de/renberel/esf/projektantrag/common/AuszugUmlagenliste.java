/*
 * Sums Umlage entries by numeric position type and amount kind, either over a fixed set for Anlage
 * 2 or for one type at a time through named getters. Each getter passes one type number and either
 * AmountType.GESAMT or AmountType.ZUWENDUNGSFAEHIG to the inherited getSummePosType. The receipt
 * count is summed over the Umlage list.
 */
package de.renberel.esf.projektantrag.common;

import com.obdelin.esf.projektantrag.vnutil.AccountingItem.AmountType;

import java.util.HashSet;
import java.util.Iterator;

public class AuszugUmlagenliste
	extends com.obdelin.esf.projektantrag.common.AuszugUmlagenliste {

	    @Override
	    public double summeAnlage2(final AmountType type) {

	        // The set is rebuilt on every call and holds 23 distinct type numbers: 2 to 4, 7, 9,
	        // 11 to 22 and 31 to 36. Others, such as 1, 5, 6, 8, 10 and 23 to 30, are left out of
	        // the sum.
	        final HashSet<Integer> positionen = new HashSet<Integer>();
	        positionen.add(2);
	        positionen.add(3);
            positionen.add(4);
	        positionen.add(31);
	        positionen.add(32);
	        positionen.add(33);
	        positionen.add(34);
	        positionen.add(35);
	        positionen.add(36);
	        positionen.add(7);
	        positionen.add(16);
	        positionen.add(9);
	        positionen.add(11);
	        positionen.add(12);
	        positionen.add(13);
	        positionen.add(14);
	        positionen.add(15);
	        positionen.add(17);
	        positionen.add(18);
	        positionen.add(19);
	        positionen.add(20);
	        positionen.add(21);
	        positionen.add(22);
	        // The summation itself happens in the inherited getSumme, restricted to these types
	        // and the given amount kind.
	        return super.getSumme(positionen, type);
	    }
	    
	    public double getSummePos11E(){
	        // Types 17 to 22 back the getters named 11E, 11P, 31E, 31P, 33E and 33P, in that
	        // order.
	        return getSummePosType(17, AmountType.GESAMT);
	    }
	    
	    public double getSummePos11P(){
	        return getSummePosType(18, AmountType.GESAMT);
	    }
	    
	    public double getSummePos31E(){
	        return getSummePosType(19, AmountType.GESAMT);
	    }
	    
	    public double getSummePos31P(){
	        return getSummePosType(20, AmountType.GESAMT);
	    }
	    
	    public double getSummePos33E(){
	        return getSummePosType(21, AmountType.GESAMT);
	    }
	    
	    public double getSummePos33P(){
	        return getSummePosType(22, AmountType.GESAMT);
	    }
	    
	    public double getSummeZuwPos11E(){
	        // The Zuwendungsfähig variants use the same type numbers 17 to 22 as the Gesamt
	        // getters above, only with the eligible amount.
	        return getSummePosType(17, AmountType.ZUWENDUNGSFAEHIG);
	    }
	    
	    public double getSummeZuwPos11P(){
	        return getSummePosType(18, AmountType.ZUWENDUNGSFAEHIG);
	    }
	    
	    public double getSummeZuwPos31E(){
	        return getSummePosType(19, AmountType.ZUWENDUNGSFAEHIG);
	    }
	    
	    public double getSummeZuwPos31P(){
	        return getSummePosType(20, AmountType.ZUWENDUNGSFAEHIG);
	    }

	    
	    public double getSummeZuwPos33E(){
	        return getSummePosType(21, AmountType.ZUWENDUNGSFAEHIG);
	    }
	    
	    public double getSummeZuwPos33P(){
	        return getSummePosType(22, AmountType.ZUWENDUNGSFAEHIG);
	    }	
	    
	    /* Positiontypen ab 23*/
	    
	    public double getSummePos231(){
	        // The names 231, 232 and 241 to 244 map to types 31 to 36 in order, e.g.
	        // getSummePos243 reads type 35.
	        return getSummePosType(31, AmountType.GESAMT);
	    }
	    
	    public double getSummePos232(){
	        return getSummePosType(32, AmountType.GESAMT);
	    }
	    
	    public double getSummePos241(){
	        return getSummePosType(33, AmountType.GESAMT);
	    }
	    
	    public double getSummePos242(){
	        return getSummePosType(34, AmountType.GESAMT);
	    }
	    
	    public double getSummePos243(){
	        return getSummePosType(35, AmountType.GESAMT);
	    }
	    
	    public double getSummePos244(){
	        return getSummePosType(36, AmountType.GESAMT);
	    }
	    
	    /* zuwendungsfähige Positiontypen ab 23*/
	    
        public double getSummeZuwPos231(){
            // This uses the same mapping of 31 to 36 as above, but sums the eligible amount.
            return getSummePosType(31, AmountType.ZUWENDUNGSFAEHIG);
        }
        
        public double getSummeZuwPos232(){
            return getSummePosType(32, AmountType.ZUWENDUNGSFAEHIG);
        }
        
        public double getSummeZuwPos241(){
            return getSummePosType(33, AmountType.ZUWENDUNGSFAEHIG);
        }
        
        public double getSummeZuwPos242(){
            return getSummePosType(34, AmountType.ZUWENDUNGSFAEHIG);
        }
        
        public double getSummeZuwPos243(){
            return getSummePosType(35, AmountType.ZUWENDUNGSFAEHIG);
        }
	    
        public double getSummeZuwPos244(){
            return getSummePosType(36, AmountType.ZUWENDUNGSFAEHIG);
        }
        
        @Override
        public int getBelegAnzahlTotal() {
            // Adds each Umlage's receipt count; an empty list gives 0.
            int belegAnzahlTotal = 0;
            Iterator<Umlage> it = getListOfUmlage().iterator();
            while(it.hasNext()) {
                Umlage umlage = it.next();
                belegAnzahlTotal += umlage.getBelegAnzahl();
            }
            return belegAnzahlTotal;
        }  
	    
}
