package de.renberel.esf.projektantrag.kalkulationshilfen.zubehoerkalkulation;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Helferklasse fuer die Bestimmung der Differenz zwischen zwei Datums in Tagen mit der 30 Tage pro Monat Vorgabe.
 *
 */
public final class AbschreibungHelper {

    private AbschreibungHelper() {
        // Keine Implementierung
    }

    /*
     * Berechnung mit 30 Tagen pro Monat und 360 Tagen pro Jahr.
     */
    public static int getDiffInTage(Tag von, Tag bis) {
        if (gleicherMonatJahr(von, bis)) {
            // gleicher Monat und gleiches Jahr
            if (von.tag > bis.tag) {
                // bis ist vor von im gleichen Monat
                return 0;
            } else if (31 == von.tag) {
                // von ist bei 31 kein Monatstag im Abschreibzeitraum
                return 0;
            } else {
                // von und bis im gleichen Monat
                int diff = bis.tag - von.tag + 1;
                return diff > 30 ? 30 : diff;
            }
        } else if (gleichesJahr(von, bis)) {
            // gleiches Jahr, aber nicht der gleiche Monat
            if (von.monat >= bis.monat) {
                // bis ist vor von bzw. im selben Monat
                return 0;
            } else {
                // Resttage im ersten Monat
                int days = 31 == von.tag ? 32 - von.tag : 31 - von.tag;

                // Monate dazwischen
                if (bis.monat - von.monat > 1) {
                    days += (bis.monat - von.monat - 1) * 30;
                }

                // Bis ist in Abhaengigkeit zu 30 und 31.
                days += 31 == bis.tag || 30 == bis.tag ? 30 : bis.tag;
                return days;
            }
        } else {
            // unterschiedliche Jahre
            int days = 0;

            // Jahre dazwischen
            if (bis.jahr - von.jahr > 1) {
                days += ((bis.jahr - von.jahr - 1) * 360);
            }
            // der erste Monat ist von, und jeder Monat ist 30 Tage bis zum Ende des Jahres.
            days += (12 - von.monat) * 30;

            // der Tag von ist nur wichtig wenn er kleiner als 30 ist.
            if (von.tag < 30) {
                days += 31 - von.tag;
            }

            // bei 31 und 30 zaehlt 1 Tag im ersten Monat
            if (31 == von.tag || 30 == von.tag) {
                days += 1;
            }

            // volle Monate vor dem letzten Monat mit je 30 Tagen
            days += (bis.monat - 1) * 30;
            // Bis ist in Abhaengigkeit zu 30 und 31.
            days += 31 == bis.tag || 30 == bis.tag ? 30 : bis.tag;

            return days;
        }
    }

    private static boolean gleicherMonatJahr(Tag tag1, Tag tag2) {
        return (tag1.monat == tag2.monat && tag1.jahr == tag2.jahr);
    }

    private static boolean gleichesJahr(Tag tag1, Tag tag2) {
        return tag1.jahr == tag2.jahr;
    }

    /**
     * Wrapperklasse fuer die Uebergabedaten.
     * 
     *
     */
    public static class Tag {

        private final int tag;
        private final int monat;
        private final int jahr;

        public Tag(Date date) {

            Calendar cal = new GregorianCalendar();
            cal.setTime(date);
            this.tag = cal.get(Calendar.DAY_OF_MONTH);
            this.monat = cal.get(Calendar.MONTH) + 1;
            this.jahr = cal.get(Calendar.YEAR);
        }

        public Tag(int tag, int monat, int jahr) {
            this.tag = tag;
            this.monat = monat;
            this.jahr = jahr;
        }

        public int getTag() {
            return tag;
        }

        public int getMonat() {
            return monat;
        }

        public int getJahr() {
            return jahr;
        }

        @Override
        public String toString() {
            StringBuilder str = new StringBuilder();
            str.append(tag).append(".").append(monat).append(".").append(jahr);
            return str.toString();
        }
    }
}
