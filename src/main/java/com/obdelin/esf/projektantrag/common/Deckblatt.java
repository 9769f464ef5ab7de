package com.obdelin.esf.projektantrag.common;

import com.obdelin.esf.projektantrag.Antrag;
import com.obdelin.esf.projektantrag.Bankverbindung;
import com.obdelin.esf.projektantrag.PositionEinnahme;
import com.obdelin.esf.projektantrag.endverwendungsnachweis.EVN;
import com.obdelin.esf.projektantrag.endverwendungsnachweis.VN5;
import com.obdelin.esf.projektantrag.zwischenverwendungsnachweis.ZN5;

import java.util.Date;

public class Deckblatt extends DataContainer {
    private boolean toEvn = false;

    private Date datum;
    private Person ansprechpartner;
    private Person zuwendungsempfaenger;
    private Bankverbindung bankverbindung;
    private String ort;

    public Deckblatt() {
        datum = null;
        ansprechpartner = null;
        bankverbindung = null;
        ort = "";
        zuwendungsempfaenger = null;
    }

    public double getAngefalleneAusgabenGesamt() {
        final Antrag antrag = getAntrag();
        if (antrag == null) {
            return 0.0;
        }

        if (toEvn) {
            return calculator.round(antrag.getEvn().getGesamt31().getSummeSummeGesamt_3());
        } else {
            return calculator.round(antrag.getZvn().getZN3_1().getKostenProjektGesamtSumme1_4());
        }
    } // public double getAngefalleneAusgabenGesamt()

    public double getAngefalleneAusgabenZuwFaehig() {
        final Antrag antrag = getAntrag();
        if (antrag == null) {
            return 0.0;
        }

        if (toEvn) {
            return calculator.round(antrag.getEvn().getZuwendung31().getSummeSummeGesamt_3());
        } else {
            return calculator.round(antrag.getZvn().getZN3_1().getKostenProjektZuwSumme1_4());
        }
    } // public double getAngefalleneAusgabenZuwFaehig()

    public Person getAnsprechpartner() {
        if (ansprechpartner != null) {
            if ((ansprechpartner.getVorname() != null) && (ansprechpartner.getVorname().length() > 0)) {
                ansprechpartner.setName(ansprechpartner.getVorname() + " " + ansprechpartner.getName());
                ansprechpartner.setVorname("");
            }
            if ((ansprechpartner.getTitel() != null) && (ansprechpartner.getTitel().length() > 0)) {
                ansprechpartner.setName(ansprechpartner.getTitel() + " " + ansprechpartner.getName());
                ansprechpartner.setTitel("");
            }
        }

        if ((ansprechpartner != null) && (ansprechpartner.getName() != null) && (ansprechpartner.getName().length() > 0)) {
            return ansprechpartner;
        }
        ansprechpartner = new Person();

        final Antrag antrag = getAntrag();
        if (antrag != null) {
            final com.obdelin.esf.projektantrag.Person p = antrag.getAnsprechpartner();
            ansprechpartner.setEmail(p.getEmail());
            ansprechpartner.setFax(p.getFax());
            ansprechpartner.setName(p.getName());
            ansprechpartner.setTelefon(p.getTelefon());
        } else {
            new Exception("Antrag is null").printStackTrace();
        }

        return ansprechpartner;
    } // public Person getAnsprechpartner()

    public Bankverbindung getBankverbindung() {
        final Antrag antrag = getAntrag();
        if (bankverbindung != null) {
            return bankverbindung;
        }
        if (antrag == null) {
            return null;
        }

        bankverbindung = new Bankverbindung(antrag.getBankverbindung());

        return bankverbindung;
    } // public Bankverbindung getBankverbindung()

    public Date getDatum() {
        if (datum == null) {
            return new Date();
        } else {
            return datum;
        }
    } // public Date getDatum()

    public double getEinnahmenEsf() {
        final Antrag antrag = getAntrag();
        if (antrag == null) {
            return 0.0;
        }

        VN5 vn5;

        if (toEvn) {
            vn5 = antrag.getEvn().getVN5();

            return vn5.getVorgabe(PositionEinnahme.ESF_4, true);
        } else {
            final ZN5 zn5 = antrag.getZvn().getZN5();
            return zn5.getVorgabeZuwFaehig_13();
        }
    } // public double getEinnahmenEsf()

    public double getEinnahmenGesamt() {
        final Antrag antrag = getAntrag();
        if (antrag == null) {
            return 0.0;
        }

        if (toEvn) {
            final EVN evn = antrag.getEvn();

            final VN4 vn4 = evn.getVN4();
            return calculator.round(vn4.getProjektbezogenGesamtSumme());
        } else {
            final ZN5 zn5 = antrag.getZvn().getZN5();
            return calculator.sum(true, zn5.getVorgabeGesamt_0(), zn5.getVorgabeGesamt_1(), zn5.getVorgabeGesamt_6(),
                    zn5.getVorgabeGesamt_13());
        }
    } // public double getEinnahmenGesamt()

    public double getEinnahmenZuwFaehig() {
        final Antrag antrag = getAntrag();
        if (antrag == null) {
            return 0.0;
        }

        if (toEvn) {
            final EVN evn = antrag.getEvn();
            return calculator.round(evn.getVN4().getZuwFaehigSumme());
        } else {
            final ZN5 zn5 = antrag.getZvn().getZN5();
            return calculator.sum(true, zn5.getVorgabeZuwFaehig_0(), zn5.getVorgabeZuwFaehig_1(),
                    zn5.getVorgabeZuwFaehig_6(), zn5.getVorgabeZuwFaehig_13());
        }
    } // public double getEinnahmenZuwFaehig()

    public double getHoeheAusgabenKostenGesamt() {
        final Antrag antrag = getAntrag();
        if (antrag == null) {
            return 0.0;
        }

        return calculator.round(antrag.getFplan().getSumme_71());
    } // public double getHoeheAusgabenKostenGesamt()

    public double getHoeheAusgabenKostenZuwFaehig() {
        final Antrag antrag = getAntrag();
        if (antrag == null) {
            return 0.0;
        }

        return calculator.round(antrag.getFplan().getSumme_72());
    } // public double getHoeheAusgabenKostenZuwFaehig()

    public double getHoeheGesamtzuwendungZuwFaehig() {
        final Antrag antrag = getAntrag();
        if (antrag == null) {
            return 0.0;
        }

        return calculator.round(antrag.getFplan().getSumme_73());
    } // public double getHoeheGesamtzuwendungZuwFaehig()

    public String getMassnahmeBezeichnung() {
        return null;
    }

    public String getOrt() {
        if ((ort != null) && (ort.length() > 0)) {
            return ort;
        }

        final Antrag antrag = getAntrag();
        if (antrag == null) {
            return "";
        }

        return antrag.getAdresseAntragsteller().getOrt();
    } // public String getOrt()

    public Person getZuwendungsempfaenger() {
        if ((zuwendungsempfaenger != null) && (zuwendungsempfaenger.getName().length() > 0)) {
            return zuwendungsempfaenger;
        }

        final Antrag antrag = getAntrag();

        if (antrag == null) {
            return null;
        }
        zuwendungsempfaenger = new Person();
        zuwendungsempfaenger.setName(antrag.getBezeichnungAntragsteller());

        zuwendungsempfaenger.setAdresse(antrag.getAdresseAntragsteller());

        return zuwendungsempfaenger;
    } // public Person getZuwendungsempfaenger()

    public void setAngefalleneAusgabenGesamt(final double zahl) {
        // Muss nicht gesetzt werden, da die Information aus dem Antrag stammt
    } // public void setAngefalleneAusgabenGesamt(double zahl)

    public void setAngefalleneAusgabenZuwFaehig(final double zahl) {
        // Muss nicht gesetzt werden, da die Information aus dem Antrag stammt
    } // public void setAngefalleneAusgabenZuwFaehig(double zahl)

    public void setAnsprechpartner(final Person newAnsprechpartner) {
        if (null != newAnsprechpartner) {
            destroy(ansprechpartner);
            ansprechpartner = newAnsprechpartner;
            addParentReference(ansprechpartner);
        }
    } // public void setAnsprechpartner(Person newAnsprechpartner)

    public void setBankverbindung(final Bankverbindung newBankverbindung) {
        if (null != newBankverbindung) {
            destroy(bankverbindung);
            bankverbindung = newBankverbindung;
            addParentReference(bankverbindung);
        }
    } // public void setBankverbindung(Bankverbindung newBankverbindung)

    public void setDatum(final Date newDatum) {
        datum = newDatum;
    } // public void setDatum(Date newDatum)

    public void setEinnahmenEsf(final double zahl) {
        // Muss nicht gesetzt werden, da die Information aus dem Antrag stammt
    } // public void setEinnahmenEsf(double zahl)

    public void setEinnahmenGesamt(final double zahl) {
        // Muss nicht gesetzt werden, da die Information aus dem Antrag stammt
    } // public void setEinnahmenGesamt(double zahl)

    public void setEinnahmenZuwFaehig(final double zahl) {
        // Muss nicht gesetzt werden, da die Information aus dem Antrag stammt
    } // public void setEinnahmenZuwFaehig(double zahl)

    public void setHoeheAusgabenKostenGesamt(final double zahl) {
        // Muss nicht gesetzt werden, da die Information aus dem Antrag stammt
    } // public void setHoeheAusgabenKostenGesamt(double zahl)

    public void setHoeheAusgabenKostenZuwFaehig(final double zahl) {
        // Muss nicht gesetzt werden, da die Information aus dem Antrag stammt
    } // public void setHoeheAusgabenKostenZuwFaehig(double zahl)

    public void setHoeheGesamtzuwendungZuwFaehig(final double zahl) {
        // Muss nicht gesetzt werden, da die Information aus dem Antrag stammt
    } // public void setHoeheGesamtzuwendungZuwFaehig(double zahl)

    public void setMassnahmeBezeichnung(final String newMassnahmeBezeichnung) {
        // Muss nicht gesetzt werden, da Information aus dem Antrag Stammt
    } // public void setMassnahmeBezeichnung(String newMassnahmeBezeichnung)

    public void setOrt(final String newOrt) {
        if (null != newOrt) {
            ort = newOrt;
        }
    } // public void setOrt(String newOrt)

    public void setZuwendungsempfaenger(final Person newZuwendungsempfaenger) {
        if (null != newZuwendungsempfaenger) {
            destroy(zuwendungsempfaenger);
            zuwendungsempfaenger = newZuwendungsempfaenger;
            addParentReference(zuwendungsempfaenger);
        }
    } // public void setZuwendungsempfaenger(Person newZuwendungsempfaenger)

    /**
     * {@link #toEvn}
     *
     * @return the toEvn
     */
    public boolean isToEvn() {
        return toEvn;
    }

    /**
     * {@link #toEvn}
     *
     * @param toEvn
     *            the toEvn to set
     */
    public void setToEvn(final boolean toEvn) {
        this.toEvn = toEvn;
    }
} // class Deckblatt extends DataContainer
