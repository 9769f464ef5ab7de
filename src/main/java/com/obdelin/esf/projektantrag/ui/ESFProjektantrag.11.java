package com.obdelin.esf.projektantrag.ui;

import com.nordelia.sab.prano.thinlet.ESFMainImportAntrag;
import com.obdelin.esf.projektantrag.Manager;
import com.obdelin.esf.projektantrag.anlagen.Lehrmassnahme;
import com.obdelin.esf.projektantrag.common.Cancelable;
import com.obdelin.esf.projektantrag.ui.listener.TabListener;
import com.obdelin.esf.projektantrag.vnutil.DialogIdentifier;
import com.obdelin.esf.projektantrag.vnutil.ExtendedListHandler;
import com.obdelin.esf.projektantrag.vnutil.MessageIdentifier;
import de.renberel.esf.projektantrag.anlagen.Anlage3;
import de.renberel.esf.projektantrag.kalkulationshilfen.Projektantragkalkulation;
import de.renberel.esf.projektantrag.kalkulationshilfen.personalkalkulation.Personalausgabenkalkulation;
import de.renberel.esf.projektantrag.kalkulationshilfen.personalkalkulation.Reisekosten;
import de.renberel.esf.projektantrag.kalkulationshilfen.teilnehmerkalkulation.TeilnehmerReisekosten;
import de.renberel.esf.projektantrag.kalkulationshilfen.teilnehmerkalkulation.Teilnehmerkalkulation;
import de.renberel.esf.projektantrag.kalkulationshilfen.verwaltungskalkulation.Verwaltungskostenkalkulation;
import de.renberel.esf.projektantrag.kalkulationshilfen.zubehoerkalkulation.LehrgangExtern;
import de.renberel.esf.projektantrag.kalkulationshilfen.zubehoerkalkulation.Zubehoerkalkulation;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

@SuppressWarnings("serial")
public class ESFProjektantrag extends ESFMainImportAntrag implements DialogIdentifier, MessageIdentifier {
	
	private Manager manager = null;
	
	/**
	 * Klasse zur Verwaltung der Dialoginstanzen
	 */
	public static class DInstance {
		private final String field;
		private final String list;
		private final CellListInstance ci;
		
		public DInstance(String field, String list, CellListInstance ci) {
			if (null == field || null == list || null == ci)
				throw new IllegalArgumentException("missing parameters");
			
			this.field = field;
			this.list = list;
			this.ci = ci; 
		}

		public String getField() {
			return field;
		}

		public String getList() {
			return list;
		}
		
		public CellListInstance getHandling() {
			return ci;
		}
		
		public boolean isToDeActivatePanel() {
			return null != ci.get(0);
		}
	}

    
	private Object[] returnComboboxObjectOrNull(Object parent) { 
		Object[] components = getItems(parent);
		Vector cboxes = new Vector();
		
		for (int i = 0; i < components.length; i++) {
	        if(getClass(components[i]).equals("combobox") && !getString(components[i], "name").endsWith("List"))
	        	cboxes.add(components[i]);
		}
		return cboxes.toArray();
	}
	
	public void comboboxHideAction(Object parent) {
		if (null != parent) {
			Object[] components = returnComboboxObjectOrNull(parent);
			
			for (Object component : components) {
				if (null != component) {
					String act = (String)getProperty(component, "action");
					if ("yes".equals(act)) {
						disableComponents(component, parent);
						updateView();
					}
				}
			}
		}
	}
	
	private void disableComponents(Object compObject, Object parent) {
	    Object[] components = getItems(parent);
	    Object component;
	    String value;
	    Object property;
	    StringTokenizer t;
	    String token;
	    boolean disabling = false, enabling = true;
	    Object selectedItem;
	    String compName;
	    // Auswahl einer weiteren Combobox im Panel
	    int otherComboIndex = -1;
	    int selectedElemIndex = -1;

		if(getClass(compObject).equals("combobox")) {
			selectedItem = getSelectedItem(compObject);
			if(selectedItem==null)
				return;
			// Hole Text aus Combobox
			value = getString(selectedItem, "text");
			if (value != null) {
		        for (int i = 0; i < components.length; i++) {
		        	component = components[i];
		      		compName = getString(component, "name");
		       		
					if(getClass(component).equals("combobox") &&
					        (getString(component, "name").equals("reisekostenList")||
					         getString(component, "name").equals("reisekostenVNList")||
					         getString(component, "name").equals("personalkalkulation_reisekostenList")||
					         getString(component, "name").equals("personalkalkulation_reisekostenVNList")||
					         getString(component, "name").equals("fahrtkostenTagList")||
					         getString(component, "name").equals("fahrtkostenTagVNList")||
					         getString(component, "name").equals("lehrmassnahmeList"))
					        )
							selectedElemIndex = getSelectedIndex(component);	

		            property = getProperty(component, "blind");
		            if(property != null) {
		            	disabling = false;
		            	enabling = true;
		            	t = new StringTokenizer(property.toString(),",");
		            	
			            while(t.hasMoreTokens()) {
		            		token = t.nextToken();
			            	disabling = disabling || value.equals(token);
		            		if(token.equals("no"))
		            			enabling = false;
			            }
			            
			            if(getClass(component).equals("combobox")) {
			            	if (component != compObject)
		            			otherComboIndex = getSelectedIndex(component);
		            	}
			            else if(getClass(component).equals("textfield") && getString(component, "name") != null) {
			            	if(value.equals("Unterauftrag")) {
			    				Projektantragkalkulation prjAntrkalk = ((Projektantragkalkulation)manager.getDocument());
			    				if(prjAntrkalk != null) {
				    				Zubehoerkalkulation zubKalk = prjAntrkalk.getZubehoerkalkulation();
				    				if(zubKalk != null) {
				    					LehrgangExtern lgExt = zubKalk.getLehrgang(otherComboIndex);
				    					if(lgExt != null)
				    						lgExt.setAnzahlEinheiten(1.0);
				    				}
				    			}	
			            	}
			            	if(value.equals("PKW") && (compName.startsWith("reisekosten.") || compName.startsWith("reisekostenVN.") || 
			                                           compName.startsWith("personalkalkulation_reisekosten.") || compName.startsWith("personalkalkulation_reisekostenVN.") ||
			                                           compName.startsWith("fahrtkostenTag.") || compName.startsWith("fahrtkostenTagVN."))) {
			    				Projektantragkalkulation prjAntrkalk = ((Projektantragkalkulation)manager.getDocument());
			    				if(prjAntrkalk != null) {
				    				Personalausgabenkalkulation persKalk = null;
				    				Verwaltungskostenkalkulation verwKalk = null;
				    				Teilnehmerkalkulation teilnKalk = null;
				    				
				    				if(compName.startsWith("reisekosten."))
				    					persKalk = prjAntrkalk.getPersonalausgabenkalkulation();
				    				else if(compName.startsWith("reisekostenVN."))
				    					persKalk = prjAntrkalk.getAntrag().getVNKHilfen().getPersonalausgabenkalkulation();
				    				else if(compName.startsWith("personalkalkulation_reisekosten."))
				    					verwKalk = prjAntrkalk.getVerwaltungskostenkalkulation();
				    				else if(compName.startsWith("personalkalkulation_reisekostenVN."))
				    					verwKalk = prjAntrkalk.getAntrag().getVNKHilfen().getVerwaltungskostenkalkulation();
				    				else if(compName.startsWith("fahrtkostenTag."))
				    					teilnKalk = prjAntrkalk.getTeilnehmerkalkulation();
				    				else if(compName.startsWith("fahrtkostenTagVN."))
				    					teilnKalk = prjAntrkalk.getAntrag().getVNKHilfen().getTeilnehmerkalkulation();
				    				
				    				if(persKalk != null) {
					    				Reisekosten rk = persKalk.getReisekosten(selectedElemIndex);
					    				if(rk != null)
					    					rk.resetVmOeffentlichReise();
					    			}
				    				if(verwKalk != null) {
					    				Reisekosten rk = verwKalk.getPersonalkalkulation().getReisekosten(selectedElemIndex);
					    				if(rk != null)
					    					rk.resetVmOeffentlichReise();
					    			}
				    				if(teilnKalk != null) {
					    				TeilnehmerReisekosten rk = teilnKalk.getFahrtkostenTag(selectedElemIndex);
					    				if(rk != null)
					    					rk.resetVmOeffentlichReise();
					    			}
			    				}
			            	}
							if(value.equals("ÖVM") && (compName.startsWith("reisekosten.") || compName.startsWith("reisekostenVN.") || 
			                            			   compName.startsWith("personalkalkulation_reisekosten.") || compName.startsWith("personalkalkulation_reisekostenVN.") ||
			                                           compName.startsWith("fahrtkostenTag.") || compName.startsWith("fahrtkostenTagVN."))) {
								Projektantragkalkulation prjAntrkalk = ((Projektantragkalkulation)manager.getDocument());
								if(prjAntrkalk != null) {
			        				Personalausgabenkalkulation persKalk = null;
			        				Verwaltungskostenkalkulation verwKalk = null;
			        				Teilnehmerkalkulation teilnKalk = null;
			        				
			        				if(compName.startsWith("reisekosten."))
			        					persKalk = prjAntrkalk.getPersonalausgabenkalkulation();
			        				else if(compName.startsWith("reisekostenVN."))
			        					persKalk = prjAntrkalk.getAntrag().getVNKHilfen().getPersonalausgabenkalkulation();
			        				else if(compName.startsWith("personalkalkulation_reisekosten."))
			        					verwKalk = prjAntrkalk.getVerwaltungskostenkalkulation();
			        				else if(compName.startsWith("personalkalkulation_reisekostenVN."))
			        					verwKalk = prjAntrkalk.getAntrag().getVNKHilfen().getVerwaltungskostenkalkulation();
			        				else if(compName.startsWith("fahrtkostenTag."))
			        					teilnKalk = prjAntrkalk.getTeilnehmerkalkulation();
			        				else if(compName.startsWith("fahrtkostenTagVN."))
			        					teilnKalk = prjAntrkalk.getAntrag().getVNKHilfen().getTeilnehmerkalkulation();
			                				
				    				if(persKalk != null) {
					    				Reisekosten rk = persKalk.getReisekosten(selectedElemIndex);
					    				if(rk != null) {
					    					rk.resetGesamtstreckePkw();
					    					rk.resetKmKosten();
					    				}
					    			}
				    				if(verwKalk != null) {
					    				Reisekosten rk = verwKalk.getPersonalkalkulation().getReisekosten(selectedElemIndex);
					    				if(rk != null) {
					    					rk.resetGesamtstreckePkw();
					    					rk.resetKmKosten();
					    				}
					    			}
				    				if(teilnKalk != null) {
					    				TeilnehmerReisekosten rk = teilnKalk.getFahrtkostenTag(selectedElemIndex);
					    				if(rk != null) {
					    					rk.resetGesamtstreckePkw();
					    					rk.resetKmKosten();
					    				}
					    			}

								}
			            	}
			            	if((value.equals("Sonstiges") || value.equals("sozialpädagogische Betreuung")) && (compName.startsWith("lehrmassnahme."))) {
			    				Projektantragkalkulation prjAntrkalk = ((Projektantragkalkulation)manager.getDocument());
			    				if(prjAntrkalk != null) {
				    				Anlage3 anlage3 = prjAntrkalk.getAntrag().getAnlage3();
				    				if(anlage3 != null) {
				    					Lehrmassnahme lm = anlage3.getLehrmassnahme(selectedElemIndex);
				    					if(lm != null) {
				    						lm.setDirektEingabeLehrstunden(true);
				    						lm.setAnzahlGruppen(0);
				    						lm.setStundenBezugTeilnehmer(0);
				    					}
				    				}
				    			}
			            	}
			            	if((value.equals("Theorie") || value.equals("Praxis") || value.equals("Arbeitserfahrung / Praktikum") || value.equals("Exkursion") || value.equals("Coaching")) && (compName.startsWith("lehrmassnahme."))) {
			    				Projektantragkalkulation prjAntrkalk = ((Projektantragkalkulation)manager.getDocument());
			    				if(prjAntrkalk != null) {
				    				Anlage3 anlage3 = prjAntrkalk.getAntrag().getAnlage3();
				    				if(anlage3 != null) {
				    					Lehrmassnahme lm = anlage3.getLehrmassnahme(selectedElemIndex);
				    					if(lm != null) {
				    						lm.setDirektEingabeLehrstunden(false);
				    						lm.setGesamtLehrstunden(0);
				    					}
				    				}
				    			}
			            	}
			            	if((value.equals("ja") || value.equals("nein")) && (compName.startsWith("kalk.verwaltungskostenkalkulation.sachkostenkalkulation.") || compName.startsWith("kalkVN.verwaltungskostenkalkulation.sachkostenkalkulation."))) {
			    				Projektantragkalkulation prjAntrkalk = ((Projektantragkalkulation)manager.getDocument());
			    				if(compName.startsWith("kalk.verwaltungskostenkalkulation.sachkostenkalkulation."))
			    					prjAntrkalk.getVerwaltungskostenkalkulation().getSachkostenkalkulation().setVerwaltungsSachkostenEinzelZw(0.0d);
			    				else if(compName.startsWith("kalkVN.verwaltungskostenkalkulation.sachkostenkalkulation."))
			    					prjAntrkalk.getAntrag().getVNKHilfen().getVerwaltungskostenkalkulation().getSachkostenkalkulation().setVerwaltungsSachkostenEinzelZw(0.0d);
			            	}
			            	
			            	
			            	if(disabling) {
			            		setString(component, "text", "0.00");
			            		setBoolean(component, "editable", false);
			            	}	
			            	else if(enabling)
			            		setBoolean(component, "editable", true);
			            }
		            }
		        }
			}
			updateModel();
		}
	}

	public void updateTabpane(Object o) {
		disableComponents(o, getParent(o));
		updateModel();
		TabListener.active(this, giveTabState().getCurrentTab());
		updateView();
		handleAntragK33SachkostenJeStundeCombobox(o);
	}
	
	private void handleAntragK33SachkostenJeStundeCombobox(Object o) {
		String name = getString(o, "name");
		
		boolean isK33SachkostenJeStundeAntragCB = "kalk.verwaltungskostenkalkulation.sachkostenkalkulation.kostenpauschale".equals(name);
		if(isK33SachkostenJeStundeAntragCB) {
			Object verwaltungsSachkostenComp = find("kalk.verwaltungskostenkalkulation.sachkostenkalkulation.verwaltungsSachkostenZw");
			
			if(2 == getInteger(o, "selected")) {
				setBoolean(verwaltungsSachkostenComp, "editable", true);
			} else {
				setBoolean(verwaltungsSachkostenComp, "editable", false);
			}
		}
		
		boolean isK33SachkostenJeStundeVerwaltungCB = "kalkVN.verwaltungskostenkalkulation.sachkostenkalkulation.kostenpauschale".equals(name);
		if(isK33SachkostenJeStundeVerwaltungCB) {
			Object verwaltungsSachkostenComp = find("kalkVN.verwaltungskostenkalkulation.sachkostenkalkulation.verwaltungsSachkostenZw");
			if(2 == getInteger(o, "selected")) {
				setBoolean(verwaltungsSachkostenComp, "editable", true);
			} else {
				setBoolean(verwaltungsSachkostenComp, "editable", false);
			}
			
		}
	}
	
	private void copyKostenObject(Object parent) {
		Object[] components = getItems(parent);
		String kosten = "";
		
		for (Object component : components) {
			if(getClass(component).equals("textfield")) {
				String s = getString(component, "name");
				 if (s.endsWith(".kosten") || s.endsWith(".abschreibungsbetrag") || s.endsWith(".unterhaltsgeldGesamt"))
					kosten = getString(component, "text");
				if(getString(component, "name").endsWith(".zwFaehig") || getString(component, "name").endsWith(".unterhaltsgeldZwFaehig"))
					setString(component, "text", kosten);
			}
		}
	}
	
	public void copyKosten(Object button) {
		Object parent = getParent(button);
		copyKostenObject(parent);
		updateModel();
		updateView();
	}

	public void copyRecord(Object button) {
		String type = getProperty(button, "type").toString();
		updateModel();
		uebertrageGesamtKHByType(new Integer(type));
		updateView();
	}
	
	public void uebertrageGesamtKHByType(int type) {
		
		Object elemObj = null;
		Object listObject = null;
		DInstance di = null;
		switch(type) {
			case 1:
				((Projektantragkalkulation)manager.getDocument()).getPersonalausgabenkalkulation().uebertrageWerte();
				di = getDInctanceByType(2);
				listObject = find("personalausgabenZwFaehigList");
				setInteger(listObject, "selected", 0);
				elemObj = ((CellListInstance)di.getHandling()).get(0);
				this.getDocumentMap().put(di.getField(), elemObj);	
				break;	
			case 13:
				((Projektantragkalkulation)manager.getDocument()).getVerwaltungskostenkalkulation().getPersonalkalkulation().uebertrageWerte();
				di = getDInctanceByType(14);
				listObject = find("personalkalkulation_personalausgabenZwFaehigList");
				setInteger(listObject, "selected", 0);
				elemObj = ((CellListInstance)di.getHandling()).get(0);
				this.getDocumentMap().put(di.getField(), elemObj);	
				break;
			case 2001:
				((Projektantragkalkulation)manager.getDocument()).getAntrag().getVNKHilfen().getPersonalausgabenkalkulation().uebertrageWerte();
				di = getDInctanceByType(2002);
				listObject = find("personalausgabenZwFaehigVNList");
				setInteger(listObject, "selected", 0);
				elemObj = ((CellListInstance)di.getHandling()).get(0);
				this.getDocumentMap().put(di.getField(), elemObj);	
				break;
			case 2013:
				((Projektantragkalkulation)manager.getDocument()).getAntrag().getVNKHilfen().getVerwaltungskostenkalkulation().getPersonalkalkulation().uebertrageWerte();
				di = getDInctanceByType(2014);
				listObject = find("personalkalkulation_personalausgabenZwFaehigVNList");
				setInteger(listObject, "selected", 0);
				elemObj = ((CellListInstance)di.getHandling()).get(0);
				this.getDocumentMap().put(di.getField(), elemObj);	
				break;
			}
	}
	
	public Object returnContentPanelFromButton(Object button) {
		return getParent(getParent(button));
	}

	public void newRecord(Object button) {
		try {
			DInstance di = getDI(button);


			updateModel();
			if(validate(false)) {
				int selection = addNewEntry(di);
				if (giveTabState().getCurrentSubTab() != null) {
					Object parent = getParent(giveTabState().getCurrentSubTab());
					if (null != parent) {
						Object[] children = getItems(parent);
						if (null != children) {
							for (int i = 0; i < children.length; i++) {
								Object list = find(children[i], di.getList());
								if (null != list)
									setInteger(list, "selected", selection);
							}
						}
					}
				}
				
				if(giveTabState().getCurrentTab() != null) {
					updatePossibleOverviewTable(giveTabState().getCurrentTab());
				}
						
				
				updateView();
				Object list = find(di.getList());
				if (null == list)
					throw new IllegalStateException("could not find within map: " + di.getList());
				ExtendedListHandler handling = (ExtendedListHandler)di.getHandling();
				setInteger(list, "selected", handling.size() - 1);
				changedSelection(list, getSelectedItem(list));
				Object bpanel = getParent(button);
				Object t = null != bpanel ? getParent(bpanel) : null;
				if (null != t) {
					if (di.isToDeActivatePanel()) {
						Object obj = di.getHandling().get(selection);
						Date date = getDateOrNull(di, obj);
						if (date != null)
							deActivatePanel(di, t, date);
					}
					comboboxHideAction(t);
					toggleStornoButton(getItems(t), false);
				}
			}
			refresh();
		} catch (Exception ex) {
			showException(ex);
		}
	}
	
	public int addNewEntry(DInstance di) {
		Object entry = di.getHandling().newInstance();
		int selection = di.getHandling().add(entry);
		this.getDocumentMap().put(di.getField(), entry);
		return selection;
	}	
	
	private int addStornoEntry(DInstance di) {
		Object value = this.getDocumentMap().get(di.getField());
		if (value instanceof Cancelable) {
			Object entry = ((Cancelable)value).createStorno();
			int selection = di.getHandling().add(entry);
			this.getDocumentMap().put(di.getField(), entry);
			return selection;
		}
		throw new IllegalArgumentException("Dieser Eintrag kann nicht storniert werden.");
	}
	
	public void deleteRecord(Object button) {
		DInstance di = getDI(button);
		Object selection = getSelectedItem(find(di.getList()));
		
		if(selection != null) {
			int index = Integer.parseInt(getString(selection, "name"));
			di.getHandling().remove(index);
			this.getDocumentMap().remove(di.getField());
			removeAll(find(di.getList()));
			
			updatePossibleOverviewTable(giveTabState().getCurrentTab());
								
			updateView();
			
			changedSelection(button, getSelectedItem(find(di.getList())));
			
			if (giveTabState().getCurrentSubTab() != null)
				changedSelection(find(di.getList()), getSelectedItem(find(di.getList())));
				
			refresh();

		}
	}
}
