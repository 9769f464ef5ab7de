/*
 * Holds three project-related income figures, summeEinnahmenProjektbezogen, position and
 * vorgabeProjektbezogen, as doubles starting at 0.0. It also holds a bemerkungen value that is
 * final and null. The copy constructor takes the three doubles from another instance.
 */
package com.obdelin.esf.projektantrag.endverwendungsnachweis;

import com.obdelin.esf.projektantrag.common.DataContainer;

public class EinnahmeFinanzierungsplan extends DataContainer {
    
    
        /**
         * Final and initialised to null, so getBemerkungen always returns null and the deprecated
         * setter has nothing it could change.
         */
        private final String bemerkungen                     = null;
        private double summeEinnahmenProjektbezogen	= 0.0;
        private double position                 = 0.0;
        private double vorgabeProjektbezogen        = 0.0;
        
        public EinnahmeFinanzierungsplan() {
        }
        
        /**
         * Copies only the three doubles through the source's getters; bemerkungen needs no copy
         * because it is always null. A null source throws NullPointerException at the first getter
         * call.
         */
        public EinnahmeFinanzierungsplan(EinnahmeFinanzierungsplan source) {
            this.summeEinnahmenProjektbezogen   = source.getSummeEinnahmenProjektbezogen();
            this.position       = source.getPosition();
            this.vorgabeProjektbezogen   = source.getVorgabeProjektbezogen();
        }
        
        public String getBemerkungen() {
            return bemerkungen;
        }

        public double getSummeEinnahmenProjektbezogen() {
            return summeEinnahmenProjektbezogen;
        }

        public double getPosition() {
            return position;
        }
        
        public double getVorgabeProjektbezogen() {
            return vorgabeProjektbezogen;
        }

        /**
         * @deprecated has no effect, bemerkungen always stays null
         * @param bemerkungen
         */
        @Deprecated
        public void setBemerkungen(String bemerkungen) {
        }

        public void setSummeEinnahmenProjektbezogen(double summe) {
            this.summeEinnahmenProjektbezogen = summe;
        }

        public void setPosition(double position) {
            this.position = position;
        }
        
        public void setVorgabeProjektbezogen(double vorgabe) {
            this.vorgabeProjektbezogen = vorgabe;
        }

    }
