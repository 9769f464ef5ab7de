package com.obdelin.esf.projektantrag;

public class Person extends DoubleRefObject {
  // Geschlecht
  private int geschlecht;
  // Titel,
  private String titel;
  // Name,   
  private String name;
  // Vorname,
  private String vorname;
  // Telefone,
  private String telefon;
  // FAX,
  private String fax;
  // EMail
  private String email;
    
  
  
  public Person () {
  }
  
  public Person (Person original) {
    this.setEmail(original.getEmail());
    this.setFax(original.getFax());
    this.setGeschlecht(original.getGeschlecht());
    this.setName(original.getName());
    this.setTelefon(original.getTelefon());
    this.setTitel(original.getTitel());
    this.setVorname(original.getVorname());
  }
  /**
   * Gets the geschlecht
   *
   * @return the geschlecht
   */
  public int getGeschlecht() {
    return this.geschlecht;
  }
  
  /**
   * Sets the geschlecht
   *
   * @param aGeschlecht the new geschlecht
   */
  public void setGeschlecht(int aGeschlecht) {
    this.geschlecht = aGeschlecht;
  }
  
  /**
   * Gets the titel
   *
   * @return the titel
   */
  public String getTitel() {
    return this.titel;
  }
  
  /**
   * Sets the titel
   *
   * @param aTitel the new titel
   */
  public void setTitel(String aTitel) {
    this.titel = aTitel;
  }
  
  /**
   * Gets the name
   *
   * @return the name
   */
  public String getName() {
    return this.name;
  }
  
  /**
   * Sets the name
   *
   * @param aName the new name
   */
  public void setName(String aName) {
    this.name = aName;
  }
  
  /**
   * Gets the vorname
   *
   * @return the vorname
   */
  public String getVorname() {
    return this.vorname;
  }
  
  /**
   * Sets the vorname
   *
   * @param aVorname the new vorname
   */
  public void setVorname(String aVorname) {
    this.vorname = aVorname;
  }
  
  /**
   * Gets the telefon
   *
   * @return the telefon
   */
  public String getTelefon() {
    return this.telefon;
  }
  
  /**
   * Sets the telefon
   *
   * @param aTelefon the new telefon
   */
  public void setTelefon(String aTelefon) {
    this.telefon = aTelefon;
  }
  
  /**
   * Gets the fax
   *
   * @return the fax
   */
  public String getFax() {
    return this.fax;
  }
  
  /**
   * Sets the fax
   *
   * @param aFax the new fax
   */
  public void setFax(String aFax) {
    this.fax = aFax;
  }
  
  /**
   * Gets the email
   *
   * @return the email
   */
  public String getEmail() {
    return this.email;
  }
  
  /**
   * Sets the email
   *
   * @param aEmail the new email
   */
  public void setEmail(String aEmail) {
    this.email = aEmail;
  }
  
  
}
