package com.obdelin.esf.projektantrag;

/**
 * enumeration of income positions that provides information to compute income values.
 * a.k.a AccountTypes.
 * <ol>
 * <li>Projektliche Einnahme</li>
 * <li>Eigener Beteiligung</li>
 * <li>öffentliche Mittel</li>
 * <li>ESF-Mittel</li>
 * </ol>
 *
 */
public enum PositionEinnahme implements IPositionsArt {
  PROJEKT_1 (0, new int[] {1} , "Projekterlöse") ,
  EIGENMITTEL_2_1 (1, new int[] {2, 1}, "Eigenmittel"),
  TNBEITRAEGE_2_2 (2 , new int[] {2, 2}, "TN-Beiträge"),
  UNTERNEHMEN_2_3 (3, new int[] {2, 3}, "Unternehmensfinanzierung"),
  SONSTIGE_2_4 (11 , new int[] {2, 4} , "Sonstige privat"),
  BFA_3_1 (4, new int[] {3, 1}, "BfA"),
  BUND_3_2 (5 , new int[] {3, 2}, "Bundesmittel"),
  LAND_3_3 (6 , new int[] {3, 3} , "Landesmittel"),
  KOMMUNAL_3_4 (7 , new int[] {3, 4} , "Kommunale Mittel"),
  EU_3_5 (8 , new int[] {3, 5} , "andere EU-Mittel"),
  SONSTIGE_3_6 (9 , new int[] {3 , 6} , "Sonstige öffentlich"),
  ESF_4 (10 , new int[] {4} , "ESF + Landesmittel");
  
    /** the number of the account type as a key. */
    int accountTypeNr = -1;
    
    /** the nomenklatur numbers.  */
    int[] nomenklatur;
    
    /** the name of the account type. */
    String bezeichnung;
    
    /** the Display nomenklatura value. */
    String displayNomenklatur;
    
    /**
     * constructor is defining the relation between the common list of the account type. 
     * @param accountTypeNr the account type nr.
     * @param nomenklatur the nomenklatur numbers.
     * @param bezeichnung the account type's name,
     */
    PositionEinnahme(int accountTypeNr, int[] nomenklatur, String bezeichnung) {
      this.accountTypeNr = accountTypeNr;
      this.accountTypeNr = accountTypeNr;
      this.nomenklatur = nomenklatur;
      this.bezeichnung = bezeichnung;
      displayNomenklatur="";
      for (int i = 0; i< nomenklatur.length; i++) {
        displayNomenklatur+=nomenklatur[i];
        if (i<nomenklatur.length -1) displayNomenklatur+=".";
      }
    }

    @Override
    public int getAccountTypeNr() {
      return accountTypeNr     ;
    }
    
    @Override
    public int[] getNomenklatur() {
      return nomenklatur;
    }
    
    
    public String getBezeichnung() {
      return bezeichnung;
    }

    @Override
    public String display () {
      return displayNomenklatur +" " +bezeichnung;
    }
     
    public String displayNomenklatur () {
      return displayNomenklatur;
    }
    
    @Override
    public int compare(IPositionsArt other) {
      if (!(other instanceof PositionEinnahme))
            throw new IllegalArgumentException();
      int[] others = other.getNomenklatur();
      int i = 0;
      for(i=0;i < others.length && i<nomenklatur.length ; i++) {
        if (nomenklatur[i] < others[i] )
          return -1;
        if (nomenklatur[i] > others[i] )
          return 1;
          
      }
      if (nomenklatur.length > others.length) {
        return 1;
      }
      if (nomenklatur.length < others.length) {
        return -1;
      }
      return 0;
    }

}
