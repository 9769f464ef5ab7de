/*
 * Abstract base for data objects built on the parent links of DoubleRefObject. It hands out
 * per-class unique IDs lazily through IDFactory, resolves the owning Antrag by walking up the
 * parent chain, and turns lists of items into numbered ListModel entries for display. It also
 * holds the integer codes of the financing plan positions that are used as item cost types.
 * Further helpers copy lists and show missing dates as text placeholders (MyNullDate).
 */
package com.obdelin.esf.projektantrag.common;

import com.nordelia.sab.prano.util.CurrentPranoStatus;
import com.nordelia.sab.prano.util.TextUtil;
import com.obdelin.esf.projektantrag.Antrag;
import com.obdelin.esf.projektantrag.DoubleRefObject;
import com.obdelin.esf.projektantrag.validate.logger.IDFactory;
import com.obdelin.esf.projektantrag.vnutil.AccountingItem;
import com.obdelin.ui.UiBeanModification;
import com.obdelin.util.container.ListEntry;
import com.obdelin.util.container.ListModel;

import de.renberel.esf.PranoUserInputException;

import java.util.ArrayList;
import java.util.Date;

/**
 * Gebeindelte Datenpspeicherung. Dies entspricht der Komposition beim Daten-Model.
 * 
 * Ziel: - Diese Klasse soll Daten bündeln, die eng zusammengehören, - und ihren
 * Zugrif kapseln.
 * 
 * Vorraussetzungen: -
 * 
 * Nachbedingungen: -
 * 
 */
@SuppressWarnings("deprecation")
public abstract class DataContainer extends DoubleRefObject {
        /**
         * Assigns the ID on first request: while id still holds INVALID_ID (-1), a new unique ID
         * for the runtime class is created and stored through setID, so later calls return the
         * same value.
         */
        public int getID() {
                if ( id == INVALID_ID ) {
                        setID(IDFactory.createNewUniqueID(getClass()));
                }
                return id;
        }
        
        /**
         * Reports idx to IDFactory for the runtime class before storing it, so IDs that are set
         * explicitly also pass through the factory.
         */
        public void setID(int idx) {
                IDFactory.updateUniqueID(idx, getClass());
                this.id = idx;
        }
        
        public interface ChangeListener {
                void changed() throws PranoUserInputException;
        }
        
        /**
         * copy-style interface for lists
         */
        public interface Creator {
                Object clone(Object item);
        }
        
        
        /**
         * Placeholder for a missing date: its time is set to EPOCH (0 ms), and toString shows the
         * given text instead of a date. equals ignores the time and compares only the text, so two
         * placeholders with the same text are equal, while an object that is not a MyNullDate
         * never is.
         */
        public class MyNullDate extends Date implements UiBeanModification.SpecialThinletObject {

                private static final long serialVersionUID = 1L;
                private final String text;
                
                public MyNullDate(String text){
                        super(EPOCH.getTime());
                        this.text = text;
                }

                @Override
                public String toString(){
                        return text;
                }
                
                @Override
                public boolean equals(Object o){
                        if (o == null) return false;
                        if (!(o instanceof MyNullDate)) return false;
                        
                        if (text.equals(((MyNullDate)o).text)) return true;
                        return false;
                }
        }

        /**
         * Returns the Antrag found above this object. When none is found, it falls back to
         * latestAntrag, the last Antrag any getAntrag call resolved, and it returns null only if
         * no such call has ever succeeded.
         */
        protected Antrag getAntrag() {
                Antrag antrag = getAntragOrNull();
                if (antrag == null){
                        antrag = latestAntrag;
                 } else {
                        latestAntrag=antrag;
                 }
                 return antrag;
        }
        /**
         * Static, so one value is shared by all DataContainer instances rather than tied to a
         * single object tree.
         */
        private static Antrag latestAntrag= null ;
        
        /**
         * Checks this object first, then each parent in turn via parent() until the chain ends in
         * null; the first Antrag found is returned.
         */
        protected  Antrag getAntragOrNull(){
                if (this instanceof Antrag) return (Antrag) this;
                DoubleRefObject areYou = this;
                for (DoubleRefObject parent = areYou.parent();
                        parent != null; parent = parent.parent()) {
                        if (parent instanceof Antrag) {
                                return (Antrag)parent;
                        }
                }
                return null;
                
        }
        
        /**
         * Erzeugen. Dummy-Konstruktor. Kann immer erzeugt werden. In diesem kann ein Objekt nicht wirklich arbeiten.
         * Eignet sich aber, wenn man ein Objekt erzeugen muss, weil es im System integriert werden soll, aber nicht 
         * darauf beruht, ob es funktioniert.
         *  
         */
        protected DataContainer() {
                init();
        }

        private void init(){
        }

        @Override
        protected void finalize() {
        }

    /**
     * Builds one ListEntry per item, keyed by the list position i. An AccountingItem is labelled
     * with its getLaufendeNummer; any other GUIItem is labelled with its ID plus one, so a GUIItem
     * with ID 4 and display string "Miete" becomes "5 - Miete". A null list gives an empty model.
     */
    protected ListModel displayTupel(ArrayList<? extends DoubleRefObject> list) {
        ListModel result = new ListModel();
        if (null != list) {
            DoubleRefObject entry = null;
            for (int i = 0; i < list.size(); i++) {
                entry = list.get(i);
                int id;
                // DataContainer entries use getID, which may assign a new ID as a side effect;
                // every other entry is cast to GUIItem and must implement it.
                if(entry instanceof DataContainer){
                  DataContainer dataContEntry = (DataContainer)entry;
                  id = dataContEntry.getID();
                }else{
                  id = ((GUIItem)entry).returnUniqueID();
                }
                
                // The key is the position in the list, not the ID, so it can be passed straight to
                // list.get.
                Integer index = new Integer(i);
                String display;
                // AccountingItems ignore the ID in their label, and they get the display string
                // appended only when they are GUIItems too.
                if (entry instanceof AccountingItem) {
                    display = String.valueOf(((AccountingItem)entry).getLaufendeNummer());
                    if (entry instanceof GUIItem) {
                        display = display + " - " + ((GUIItem) entry).returnDisplayString();
                    }
                } else if (entry instanceof GUIItem) {
                    display = String.valueOf(id + 1) + " - " + ((GUIItem) entry).returnDisplayString();
                } else {
                    display = String.valueOf(id + 1) + " with unsupported type";
                }
                result.addEntry(new ListEntry(index, display));
            }
        }

        return result;
    }

    /**
         * Anzeigbarkeit gewährleisten.
         * 
         */
        public interface GUIItem {
                int returnUniqueID();

                String returnDisplayString();
        }


        
        /**
         * Eindeutigkeit gewährleisten.
         */
        private int id = -1;
        /**
         * Cost type codes compared with each item's kostenTyp. The values do not follow the label
         * order (2.6 is 16, after 4.5 at 15), and getPauschale in the Umlage list repeats 0 to 7
         * and 11 to 15 as literals, so these numbers must stay as they are.
         */
        public static final int FPLAN_POS_1_1 = 0;
        
        public static final int FPLAN_POS_1_2 = 1;
        
        public static final int FPLAN_POS_1_3 = 2;
        
        public static final int FPLAN_POS_2_1_FREMDLEISTUNGEN = 3;
        
        public static final int FPLAN_POS_2_2 = 4;
        
        public static final int FPLAN_POS_2_3 = 5;
        
        public static final int FPLAN_POS_2_4 = 6;
        
        public static final int FPLAN_POS_2_5 = 7;
        
        public static final int FPLAN_POS_3_1_1 = 8;
        
        public static final int FPLAN_POS_3_1_2 = 9;
        
        public static final int FPLAN_POS_3_1_3 = 10;
        
        public static final int FPLAN_POS_4_1 = 11;
        
        public static final int FPLAN_POS_4_2 = 12;
       
        public static final int FPLAN_POS_4_3 = 13;
       
        public static final int FPLAN_POS_4_4 = 14;
       
        public static final int FPLAN_POS_4_5 = 15;
        
        public static final int FPLAN_POS_2_6 = 16;
        
        /**
         * Codes with the suffixes _E and _P for some positions continue the numbering from 17.
         */
        public static final int FPLAN_POS_1_1_E = 17;
        public static final int FPLAN_POS_1_1_P = 18;
        
        public static final int FPLAN_POS_3_1_E = 19;
        public static final int FPLAN_POS_3_1_P = 20;
     
        public static final int FPLAN_POS_3_3_E = 21;
        public static final int FPLAN_POS_3_3_P = 22;
        
        public static final int FPLAN_POS_1_2_E = 23;
        public static final int FPLAN_POS_1_2_P = 24;
        
        public static final int FPLAN_POS_3_2_E = 25;
        public static final int FPLAN_POS_3_2_P = 26;
        
        public static final int FPLAN_POS_4_1_E = 27;
        public static final int FPLAN_POS_4_1_P = 28;
        
        public static final int FPLAN_POS_4_3_E = 29;
        public static final int FPLAN_POS_4_3_P = 30;
        
        public static final int FPLAN_POS_2_3_1 = 31;
        public static final int FPLAN_POS_2_3_2 = 32;
        
        public static final int FPLAN_POS_2_4_1 = 33;
        public static final int FPLAN_POS_2_4_2 = 34;
        public static final int FPLAN_POS_2_4_3 = 35;
        public static final int FPLAN_POS_2_4_4 = 36;
        
        /**
         * Time 0, the time value given to every MyNullDate.
         */
        protected static final Date EPOCH = new Date(0);
        
        public static final int INVALID_ID = -1;


        @Deprecated
        public void setZeitraum(Zeitraum zeitraum){
        }
        
        @SuppressWarnings("unchecked")
        public static synchronized ArrayList clone(final ArrayList original, final Creator creator) {
                if (original == null) {
                        return new ArrayList();
                }

                final ArrayList result = new ArrayList();

                for (int i = 0; i < original.size(); i++) {
                        final Object originalItem = original.get(i);
                        if (originalItem == null) {
                                result.add(i, null);
                        } else {
                                final Object copy = creator.clone(originalItem);
                                result.add(i, copy);
                        }
                }
                return result;
        }

        
        /**
         * Liefert das Datum zurück, wenn es mindestens einen halben Tag nach
         * dem 01.01.1970 liegt, sonst ein Platzhalter-Datum, das den Text anzeigt.
         */
        protected Date getDummyDate(Date hilfsdatum,String text){
                if (null !=hilfsdatum){
                // 43200000 ms is the 12 hours of the half day in the comment. A MyNullDate, whose
                // time is 0, is therefore replaced by a new placeholder carrying the new text.
                if (43200000L <= (hilfsdatum.getTime())) {
                        return hilfsdatum;
                        }
                }
                return new MyNullDate(text);
                
        }
        
        protected Date getSetDummyDate(Date newDatum,String text){
                // Only null is replaced here; unlike getDummyDate, an epoch or early date is
                // returned unchanged.
                if (null ==newDatum) return new MyNullDate(text);
                return newDatum;
        }
        
        protected String convertText4TextArea(String original){
                // While XML input is being read, the text goes through
                // TextUtil.replaceXMLinitialSpaceLeftovers; otherwise it is returned as is.
                if (CurrentPranoStatus.isReadingXMLInput()) return TextUtil.replaceXMLinitialSpaceLeftovers(original);
                return original;
        }
        
}
