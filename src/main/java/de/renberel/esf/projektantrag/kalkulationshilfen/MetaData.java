package de.renberel.esf.projektantrag.kalkulationshilfen;

import java.util.Date;

public class MetaData extends com.obdelin.esf.projektantrag.kalkulationshilfen.MetaData {

  private Date lastDownload;

  /**
   * Getter for the property <tt>lastDownload</tt>.
   * 
   * @return Returns the lastDownload.
   */
  public Date getLastDownload() {
    return lastDownload;
  }

  /**
   * Setter for the property <tt>lastDownload</tt>.
   * @param lastDownload The lastDownload to set.
   */
  public void setLastDownload(Date lastDownload) {
    this.lastDownload = lastDownload;
  }

}
