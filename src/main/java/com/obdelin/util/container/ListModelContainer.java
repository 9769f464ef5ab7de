package com.obdelin.util.container;

import java.util.HashMap;

public class ListModelContainer {
  /**
   * Container of the list models, by name.
   *
   */
  private HashMap listModel;
  
  /**
   * Constructor
   *
   */
  public ListModelContainer() {
    listModel = new HashMap();
  }

  /**
   * Gets the HashMap containing the list models.
   *
   * @return The list models as an HashMap
   *
   */
  public HashMap getListModel() {
    return listModel;
  }

  /**
   * Sets the value.
   *
   * @param aListModel The new list model
   *
   */
  public void setListModel(HashMap aListModel) {
    listModel = aListModel;
  }
  
  public ListModel getListModel(String name) {
      return (ListModel)listModel.get(name);
  }
  
  public void putListModel(String name,ListModel model) {
      listModel.put(name,model);
  }

}
