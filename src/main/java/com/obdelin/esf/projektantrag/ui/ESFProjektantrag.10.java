package com.obdelin.esf.projektantrag.ui;

import com.nordelia.sab.prano.thinlet.ESFMainImportAntrag;
import com.obdelin.esf.projektantrag.anlagen.Lehrmassnahme;
import com.obdelin.esf.projektantrag.kalkulationshilfen.Erlaeuterung;
import com.obdelin.esf.projektantrag.kalkulationshilfen.Kostenposten;
import com.obdelin.esf.projektantrag.kalkulationshilfen.zubehoerkalkulation.MieteLeasingGegenstand;
import com.obdelin.esf.projektantrag.kalkulationshilfen.zubehoerkalkulation.Raummiete;
import com.obdelin.esf.projektantrag.vnutil.DialogIdentifier;
import com.obdelin.esf.projektantrag.vnutil.ExtendedListHandler;
import com.obdelin.esf.projektantrag.vnutil.MessageIdentifier;
import de.renberel.esf.projektantrag.kalkulationshilfen.personalkalkulation.KalkulationProjektbezogen;
import de.renberel.esf.projektantrag.kalkulationshilfen.personalkalkulation.PersonalProjektbezogen;
import de.renberel.esf.projektantrag.kalkulationshilfen.personalkalkulation.Reisekosten;
import de.renberel.esf.projektantrag.kalkulationshilfen.teilnehmerkalkulation.Kinderbetreuungskosten;
import de.renberel.esf.projektantrag.kalkulationshilfen.teilnehmerkalkulation.TeilnehmerAuswaertigeKosten;
import de.renberel.esf.projektantrag.kalkulationshilfen.teilnehmerkalkulation.TeilnehmerReisekosten;
import de.renberel.esf.projektantrag.kalkulationshilfen.teilnehmerkalkulation.Unterhaltsgeld;
import de.renberel.esf.projektantrag.kalkulationshilfen.verwaltungskalkulation.Verwaltungskostenkalkulation;
import de.renberel.esf.projektantrag.kalkulationshilfen.zubehoerkalkulation.Abschreibung;
import de.renberel.esf.projektantrag.kalkulationshilfen.zubehoerkalkulation.LehrgangExtern;
import java.util.ArrayList;
import java.util.Hashtable;

@SuppressWarnings("serial")
public class ESFProjektantrag extends ESFMainImportAntrag implements DialogIdentifier, MessageIdentifier {

	public static class DInstance {
		private final String field;
		private final String list;
		private final CellListInstance ci;

		public DInstance(String field, String list, CellListInstance ci) {
			if (null == field || null == list || null == ci) {
				throw new IllegalArgumentException("missing parameters");
			}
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

	// Registers the document list handlers, keyed by list id
	@SuppressWarnings("unchecked")
	private void initDI() {
		Hashtable<Integer, DInstance> table = returnAbstractListObjects();
		table.put(new Integer(1), new DInstance("personalausgabenGesamt",
				"personalausgabenGesamtList", new ExtendedListHandler() {
					@Override
					public Object newInstance() {
						return new PersonalProjektbezogen();
					}

					@Override
					public int add(Object o) {
						return getManager().getDocument().getPersonalausgabenkalkulation()
								.addPersonalProjektbezogenGesamt((PersonalProjektbezogen) o);
					}

					@Override
					public void remove(int index) {
						getManager().getDocument().getPersonalausgabenkalkulation()
								.removePersonalProjektbezogenGesamt(index);
					}

					@Override
					public Object get(int index) {
						return getManager().getDocument().getPersonalausgabenkalkulation()
								.getPersonalProjektbezogenGesamt(index);
					}

					@Override
					public int size() {
						return getManager().getDocument().getPersonalausgabenkalkulation()
								.getPersonalProjektbezogenGesamt().size();
					}
				}));
		table.put(new Integer(2), new DInstance("personalausgabenZwFaehig",
				"personalausgabenZwFaehigList", new ExtendedListHandler() {
					@Override
					public Object newInstance() {
						return new PersonalProjektbezogen();
					}

					@Override
					public int add(Object o) {
						return getManager().getDocument().getPersonalausgabenkalkulation()
								.addPersonalProjektbezogenZwFaehig((PersonalProjektbezogen) o);
					}

					@Override
					public void remove(int index) {
						getManager().getDocument().getPersonalausgabenkalkulation()
								.removePersonalProjektbezogenZwFaehig(index);
					}

					@Override
					public Object get(int index) {
						return getManager().getDocument().getPersonalausgabenkalkulation()
								.getPersonalProjektbezogenZwFaehig(index);
					}

					@Override
					public int size() {
						return getManager().getDocument().getPersonalausgabenkalkulation()
								.getPersonalProjektbezogenZwFaehig().size();
					}
				}));
		table.put(new Integer(3), new DInstance("reisekosten", "reisekostenList",
				new ExtendedListHandler() {
					@Override
					public Object newInstance() {
						return new Reisekosten();
					}

					@Override
					public int add(Object o) {
						return getManager().getDocument().getPersonalausgabenkalkulation().addReisekosten((Reisekosten) o);
					}

					@Override
					public void remove(int index) {
						getManager().getDocument().getPersonalausgabenkalkulation().removeReisekosten(index);
					}

					@Override
					public Object get(int index) {
						return getManager().getDocument().getPersonalausgabenkalkulation().getReisekosten(index);
					}

					@Override
					public int size() {
						return getManager().getDocument().getPersonalausgabenkalkulation().getReisekosten().size();
					}
				}));
		table.put(new Integer(4), new DInstance("tagegeld", "tagegeldList", new ExtendedListHandler() {
			@Override
			public Object newInstance() {
				return new Kostenposten();
			}

			@Override
			public int add(Object o) {
				return getManager().getDocument().getPersonalausgabenkalkulation().addTagegeld((Kostenposten) o);
			}

			@Override
			public void remove(int index) {
				getManager().getDocument().getPersonalausgabenkalkulation().removeTagegeld(index);
			}

			@Override
			public Object get(int index) {
				return getManager().getDocument().getPersonalausgabenkalkulation().getTagegeld(index);
			}

			@Override
			public int size() {
				return getManager().getDocument().getPersonalausgabenkalkulation().getTagegeld().size();
			}
		}));
		table.put(new Integer(5), new DInstance("uebernachtungskosten", "uebernachtungskostenList",
				new ExtendedListHandler() {
					@Override
					public Object newInstance() {
						return new Kostenposten();
					}

					@Override
					public int add(Object o) {
						return getManager().getDocument().getPersonalausgabenkalkulation()
								.addUebernachtungskosten((Kostenposten) o);
					}

					@Override
					public void remove(int index) {
						getManager().getDocument().getPersonalausgabenkalkulation().removeUebernachtungskosten(index);
					}

					@Override
					public Object get(int index) {
						return getManager().getDocument().getPersonalausgabenkalkulation().getUebernachtungskosten(index);
					}

					@Override
					public int size() {
						return getManager().getDocument().getPersonalausgabenkalkulation().getUebernachtungskosten()
								.size();
					}
				}));
		table.put(new Integer(6), new DInstance("personalausgabenKalkulationGesamt",
				"personalausgabenKalkulationGesamtList", new ExtendedListHandler() {

					@Override
					public Object newInstance() {
						KalkulationProjektbezogen kalkulationProjektbezogen = new KalkulationProjektbezogen();
						return kalkulationProjektbezogen;
					}

					@Override
					public int add(Object o) {
						PersonalProjektbezogen personalProjektbezogen = getPersonalProjektbezogen();
						return personalProjektbezogen.addKalkulationProjektbezogen((KalkulationProjektbezogen) o);
					}

					@Override
					public void remove(int index) {
						PersonalProjektbezogen personalProjektbezogen = getPersonalProjektbezogen();
						personalProjektbezogen.removeKalkulationProjektbezogen(index);
					}

					@Override
					public Object get(int index) {
						PersonalProjektbezogen personalProjektbezogen = getPersonalProjektbezogen();
						if (null != personalProjektbezogen) {
							ArrayList<KalkulationProjektbezogen> kalkulationProjektbezogenList = personalProjektbezogen
									.getKalkulationProjektbezogen();
							if (null != kalkulationProjektbezogenList && !kalkulationProjektbezogenList.isEmpty()) {
								return kalkulationProjektbezogenList.get(index);
							}
							return null;
						}
						return null;
					}

					@Override
					public int size() {
						PersonalProjektbezogen personalProjektbezogen = getPersonalProjektbezogen();
						if (null == personalProjektbezogen)
							return 0;
						return personalProjektbezogen.getKalkulationProjektbezogen().size();
					}

					private PersonalProjektbezogen getPersonalProjektbezogen() {
						int selectedIndex = getSelectedPersonalIndex();
						if (selectedIndex >= 0) {
							ArrayList<PersonalProjektbezogen> personalProjektbezogenList = getManager().getDocument()
									.getPersonalausgabenkalkulation().getPersonalProjektbezogenGesamt();
							if (null != personalProjektbezogenList && !personalProjektbezogenList.isEmpty()) {
								return personalProjektbezogenList.get(selectedIndex);
							}
							return null;
						}
						return null;
					}

					private int getSelectedPersonalIndex() {
						Object personalausgabenGesamtList = find(giveTabState().getCurrentSubTab(), "personalausgabenGesamtList");
						if (null == personalausgabenGesamtList)
							return -1;
						ArrayList<PersonalProjektbezogen> personalProjektbezogenList = getManager().getDocument()
								.getPersonalausgabenkalkulation().getPersonalProjektbezogenGesamt();
						if (null != personalProjektbezogenList && !personalProjektbezogenList.isEmpty()) {
							int selectedIndex = getSelectedIndex(personalausgabenGesamtList);
							if (selectedIndex < personalProjektbezogenList.size()) {
								return selectedIndex;
							}
							setInteger(personalausgabenGesamtList, "selected", 0);
							DInstance diKalkulation = getDI(personalausgabenGesamtList);
							if (null != personalProjektbezogenList && personalProjektbezogenList.size() > 0) {
								getDocumentMap().put(diKalkulation.getField(), personalProjektbezogenList.get(0));
							} else {
								getDocumentMap().remove(diKalkulation.getField());
							}
							return 0;
						} else {
							return -1;
						}
					}
				}));
		table.put(new Integer(7), new DInstance(
				"personalausgabenKalkulationZwFaehig", "personalausgabenKalkulationZwFaehigList", new ExtendedListHandler() {

					@Override
					public Object newInstance() {
						KalkulationProjektbezogen kalkulationProjektbezogen = new KalkulationProjektbezogen();
						return kalkulationProjektbezogen;
					}

					@Override
					public int add(Object o) {
						PersonalProjektbezogen personalProjektbezogen = getPersonalProjektbezogen();
						return personalProjektbezogen.addKalkulationProjektbezogen((KalkulationProjektbezogen) o);
					}

					@Override
					public void remove(int index) {
						PersonalProjektbezogen personalProjektbezogen = getPersonalProjektbezogen();
						personalProjektbezogen.removeKalkulationProjektbezogen(index);
					}

					@Override
					public Object get(int index) {
						PersonalProjektbezogen personalProjektbezogen = getPersonalProjektbezogen();
						if (null != personalProjektbezogen) {
							ArrayList<KalkulationProjektbezogen> kalkulationProjektbezogenList = personalProjektbezogen
									.getKalkulationProjektbezogen();
							if (null != kalkulationProjektbezogenList && !kalkulationProjektbezogenList.isEmpty()) {
								return kalkulationProjektbezogenList.get(index);
							}
							return null;
						}
						return null;
					}

					@Override
					public int size() {
						PersonalProjektbezogen personalProjektbezogen = getPersonalProjektbezogen();
						if (null == personalProjektbezogen)
							return 0;
						return personalProjektbezogen.getKalkulationProjektbezogen().size();
					}

					private PersonalProjektbezogen getPersonalProjektbezogen() {
						int selectedIndex = getSelectedPersonalIndex();
						if (selectedIndex >= 0) {
							ArrayList<PersonalProjektbezogen> personalProjektbezogenList = getManager().getDocument()
									.getPersonalausgabenkalkulation().getPersonalProjektbezogenZwFaehig();
							if (null != personalProjektbezogenList && !personalProjektbezogenList.isEmpty()) {
								return personalProjektbezogenList.get(selectedIndex);
							}
							return null;
						}
						return null;
					}

					private int getSelectedPersonalIndex() {
						Object personalausgabenGesamtList = find(giveTabState().getCurrentSubTab(),
								"personalausgabenZwFaehigList");
						if (null == personalausgabenGesamtList)
							return -1;
						ArrayList<PersonalProjektbezogen> personalProjektbezogenList = getManager().getDocument()
								.getPersonalausgabenkalkulation().getPersonalProjektbezogenZwFaehig();
						if (null != personalProjektbezogenList && !personalProjektbezogenList.isEmpty()) {
							int selectedIndex = getSelectedIndex(personalausgabenGesamtList);
							if (selectedIndex < personalProjektbezogenList.size()) {
								return selectedIndex;
							}
							setInteger(personalausgabenGesamtList, "selected", 0);
							DInstance diKalkulation = getDI(personalausgabenGesamtList);
							if (null != personalProjektbezogenList && personalProjektbezogenList.size() > 0) {
								getDocumentMap().put(diKalkulation.getField(), personalProjektbezogenList.get(0));
							} else {
								getDocumentMap().remove(diKalkulation.getField());
							}
							return 0;
						} else {
							return -1;
						}
					}
				}));
		table.put(new Integer(13), new DInstance(
				"personalkalkulation_personalausgabenGesamt", "personalkalkulation_personalausgabenGesamtList",
				new ExtendedListHandler() {
					@Override
					public Object newInstance() {
						return new PersonalProjektbezogen();
					}

					@Override
					public int add(Object o) {
						Verwaltungskostenkalkulation vk = getManager().getDocument().getVerwaltungskostenkalkulation();
						if (null == vk)
							return -1;
						return vk.getPersonalkalkulation().addPersonalProjektbezogenGesamt((PersonalProjektbezogen) o);
					}

					@Override
					public void remove(int index) {
						Verwaltungskostenkalkulation vk = getManager().getDocument().getVerwaltungskostenkalkulation();
						if (null == vk)
							return;
						vk.getPersonalkalkulation().removePersonalProjektbezogenGesamt(index);
					}

					@Override
					public Object get(int index) {
						Verwaltungskostenkalkulation vk = getManager().getDocument().getVerwaltungskostenkalkulation();
						if (null == vk)
							return null;
						return vk.getPersonalkalkulation().getPersonalProjektbezogenGesamt(index);
					}

					@Override
					public int size() {
						Verwaltungskostenkalkulation vk = getManager().getDocument().getVerwaltungskostenkalkulation();
						if (null == vk)
							return 0;
						return vk.getPersonalkalkulation().getPersonalProjektbezogenGesamt().size();
					}
				}));
		table.put(new Integer(14), new DInstance(
				"personalkalkulation_personalausgabenZwFaehig", "personalkalkulation_personalausgabenZwFaehigList",
				new ExtendedListHandler() {
					@Override
					public Object newInstance() {
						return new PersonalProjektbezogen();
					}

					@Override
					public int add(Object o) {
						Verwaltungskostenkalkulation vk = getManager().getDocument().getVerwaltungskostenkalkulation();
						if (null == vk)
							return -1;
						return vk.getPersonalkalkulation().addPersonalProjektbezogenZwFaehig((PersonalProjektbezogen) o);
					}

					@Override
					public void remove(int index) {
						Verwaltungskostenkalkulation vk = getManager().getDocument().getVerwaltungskostenkalkulation();
						if (null == vk)
							return;
						vk.getPersonalkalkulation().removePersonalProjektbezogenZwFaehig(index);
					}

					@Override
					public Object get(int index) {
						Verwaltungskostenkalkulation vk = getManager().getDocument().getVerwaltungskostenkalkulation();
						if (null == vk)
							return null;
						return vk.getPersonalkalkulation().getPersonalProjektbezogenZwFaehig(index);
					}

					@Override
					public int size() {
						Verwaltungskostenkalkulation vk = getManager().getDocument().getVerwaltungskostenkalkulation();
						if (null == vk)
							return 0;
						return vk.getPersonalkalkulation().getPersonalProjektbezogenZwFaehig().size();
					}
				}));
		table.put(new Integer(15), new DInstance(
				"personalkalkulation_reisekosten", "personalkalkulation_reisekostenList", new ExtendedListHandler() {
					@Override
					public Object newInstance() {
						return new Reisekosten();
					}

					@Override
					public int add(Object o) {
						return getManager().getDocument().getVerwaltungskostenkalkulation().getPersonalkalkulation()
								.addReisekosten((Reisekosten) o);
					}

					@Override
					public void remove(int index) {
						getManager().getDocument().getVerwaltungskostenkalkulation().getPersonalkalkulation()
								.removeReisekosten(index);
					}

					@Override
					public Object get(int index) {
						return getManager().getDocument().getVerwaltungskostenkalkulation().getPersonalkalkulation()
								.getReisekosten(index);
					}

					@Override
					public int size() {
						return getManager().getDocument().getVerwaltungskostenkalkulation().getPersonalkalkulation()
								.getReisekosten().size();
					}
				}));
		table.put(new Integer(16), new DInstance(
				"personalkalkulation_uebernachtungskosten", "personalkalkulation_uebernachtungskostenList",
				new ExtendedListHandler() {
					@Override
					public Object newInstance() {
						return new Kostenposten();
					}

					@Override
					public int add(Object o) {
						return getManager().getDocument().getVerwaltungskostenkalkulation().getPersonalkalkulation()
								.addUebernachtungskosten((Kostenposten) o);
					}

					@Override
					public void remove(int index) {
						getManager().getDocument().getVerwaltungskostenkalkulation().getPersonalkalkulation()
								.removeUebernachtungskosten(index);
					}

					@Override
					public Object get(int index) {
						return getManager().getDocument().getVerwaltungskostenkalkulation().getPersonalkalkulation()
								.getUebernachtungskosten(index);
					}

					@Override
					public int size() {
						return getManager().getDocument().getVerwaltungskostenkalkulation().getPersonalkalkulation()
								.getUebernachtungskosten().size();
					}
				}));
		table.put(new Integer(17),
				new DInstance("personalkalkulation_tagegeld", "personalkalkulation_tagegeldList",
						new ExtendedListHandler() {
							@Override
							public Object newInstance() {
								return new Kostenposten();
							}

							@Override
							public int add(Object o) {
								return getManager().getDocument().getVerwaltungskostenkalkulation()
										.getPersonalkalkulation().addTagegeld((Kostenposten) o);
							}

							@Override
							public void remove(int index) {
								getManager().getDocument().getVerwaltungskostenkalkulation().getPersonalkalkulation()
										.removeTagegeld(index);
							}

							@Override
							public Object get(int index) {
								return getManager().getDocument().getVerwaltungskostenkalkulation()
										.getPersonalkalkulation().getTagegeld(index);
							}

							@Override
							public int size() {
								return getManager().getDocument().getVerwaltungskostenkalkulation()
										.getPersonalkalkulation().getTagegeld().size();
							}
						}));
		table.put(new Integer(18), new DInstance(
				"personalkalkulation_personalausgabenKalkulationGesamt",
				"personalkalkulation_personalausgabenKalkulationGesamtList", new ExtendedListHandler() {

					@Override
					public Object newInstance() {
						KalkulationProjektbezogen kalkulationProjektbezogen = new KalkulationProjektbezogen();
						return kalkulationProjektbezogen;
					}

					@Override
					public int add(Object o) {
						PersonalProjektbezogen personalProjektbezogen = getPersonalProjektbezogen();
						return personalProjektbezogen.addKalkulationProjektbezogen((KalkulationProjektbezogen) o);
					}

					@Override
					public void remove(int index) {
						PersonalProjektbezogen personalProjektbezogen = getPersonalProjektbezogen();
						personalProjektbezogen.removeKalkulationProjektbezogen(index);
					}

					@Override
					public Object get(int index) {
						PersonalProjektbezogen personalProjektbezogen = getPersonalProjektbezogen();
						if (null != personalProjektbezogen) {
							ArrayList<KalkulationProjektbezogen> kalkulationProjektbezogenList = personalProjektbezogen
									.getKalkulationProjektbezogen();
							if (null != kalkulationProjektbezogenList && !kalkulationProjektbezogenList.isEmpty()) {
								return kalkulationProjektbezogenList.get(index);
							}
							return null;
						}
						return null;
					}

					@Override
					public int size() {
						PersonalProjektbezogen personalProjektbezogen = getPersonalProjektbezogen();
						if (null == personalProjektbezogen)
							return 0;
						return personalProjektbezogen.getKalkulationProjektbezogen().size();
					}

					private PersonalProjektbezogen getPersonalProjektbezogen() {
						int selectedIndex = getSelectedPersonalIndex();
						if (selectedIndex >= 0) {
							Verwaltungskostenkalkulation vk = getManager().getDocument().getVerwaltungskostenkalkulation();
							if (null == vk)
								return null;
							ArrayList<PersonalProjektbezogen> personalProjektbezogenList = vk
									.getPersonalkalkulation().getPersonalProjektbezogenGesamt();
							if (null != personalProjektbezogenList && !personalProjektbezogenList.isEmpty()) {
								return personalProjektbezogenList.get(selectedIndex);
							}
							return null;
						}
						return null;
					}

					private int getSelectedPersonalIndex() {
						Object personalausgabenGesamtList = find(giveTabState().getCurrentSubTab(),
								"personalkalkulation_personalausgabenGesamtList");
						if (null == personalausgabenGesamtList)
							return -1;
						Verwaltungskostenkalkulation vk = getManager().getDocument().getVerwaltungskostenkalkulation();
						if (null == vk)
							return -1;
						ArrayList<PersonalProjektbezogen> personalProjektbezogenList = vk.getPersonalkalkulation()
								.getPersonalProjektbezogenGesamt();
						if (null != personalProjektbezogenList && !personalProjektbezogenList.isEmpty()) {
							int selectedIndex = getSelectedIndex(personalausgabenGesamtList);
							if (selectedIndex < personalProjektbezogenList.size()) {
								return selectedIndex;
							}
							setInteger(personalausgabenGesamtList, "selected", 0);
							DInstance diKalkulation = getDI(personalausgabenGesamtList);
							if (null != personalProjektbezogenList && personalProjektbezogenList.size() > 0) {
								getDocumentMap().put(diKalkulation.getField(), personalProjektbezogenList.get(0));
							} else {
								getDocumentMap().remove(diKalkulation.getField());
							}
							return 0;
						} else {
							return -1;
						}
					}
				}));
		table.put(new Integer(19), new DInstance(
				"personalkalkulation_personalausgabenKalkulationZwFaehig",
				"personalkalkulation_personalausgabenKalkulationZwFaehigList", new ExtendedListHandler() {
					@Override
					public Object newInstance() {
						KalkulationProjektbezogen kalkulationProjektbezogen = new KalkulationProjektbezogen();
						return kalkulationProjektbezogen;
					}

					@Override
					public int add(Object o) {
						PersonalProjektbezogen personalProjektbezogen = getPersonalProjektbezogen();
						return personalProjektbezogen.addKalkulationProjektbezogen((KalkulationProjektbezogen) o);
					}

					@Override
					public void remove(int index) {
						PersonalProjektbezogen personalProjektbezogen = getPersonalProjektbezogen();
						personalProjektbezogen.removeKalkulationProjektbezogen(index);
					}

					@Override
					public Object get(int index) {
						PersonalProjektbezogen personalProjektbezogen = getPersonalProjektbezogen();
						if (null != personalProjektbezogen) {
							ArrayList<KalkulationProjektbezogen> kalkulationProjektbezogenList = personalProjektbezogen
									.getKalkulationProjektbezogen();
							if (null != kalkulationProjektbezogenList && !kalkulationProjektbezogenList.isEmpty()) {
								return kalkulationProjektbezogenList.get(index);
							}
							return null;
						}
						return null;
					}

					@Override
					public int size() {
						PersonalProjektbezogen personalProjektbezogen = getPersonalProjektbezogen();
						if (null == personalProjektbezogen)
							return 0;
						return personalProjektbezogen.getKalkulationProjektbezogen().size();
					}

					private PersonalProjektbezogen getPersonalProjektbezogen() {
						int selectedIndex = getSelectedPersonalIndex();
						if (selectedIndex >= 0) {
							Verwaltungskostenkalkulation vk = getManager().getDocument().getVerwaltungskostenkalkulation();
							if (null == vk)
								return null;
							ArrayList<PersonalProjektbezogen> personalProjektbezogenList = vk
									.getPersonalkalkulation().getPersonalProjektbezogenZwFaehig();
							if (null != personalProjektbezogenList && !personalProjektbezogenList.isEmpty()) {
								return personalProjektbezogenList.get(selectedIndex);
							}
							return null;
						}
						return null;
					}

					private int getSelectedPersonalIndex() {
						Object personalausgabenGesamtList = find(giveTabState().getCurrentSubTab(),
								"personalkalkulation_personalausgabenZwFaehigList");
						if (null == personalausgabenGesamtList)
							return -1;
						Verwaltungskostenkalkulation vk = getManager().getDocument().getVerwaltungskostenkalkulation();
						if (null == vk)
							return -1;
						ArrayList<PersonalProjektbezogen> personalProjektbezogenList = vk.getPersonalkalkulation()
								.getPersonalProjektbezogenZwFaehig();
						if (null != personalProjektbezogenList && !personalProjektbezogenList.isEmpty()) {
							int selectedIndex = getSelectedIndex(personalausgabenGesamtList);
							if (selectedIndex < personalProjektbezogenList.size()) {
								return selectedIndex;
							}
							setInteger(personalausgabenGesamtList, "selected", 0);
							DInstance diKalkulation = getDI(personalausgabenGesamtList);
							if (null != personalProjektbezogenList && personalProjektbezogenList.size() > 0) {
								getDocumentMap().put(diKalkulation.getField(), personalProjektbezogenList.get(0));
							} else {
								getDocumentMap().remove(diKalkulation.getField());
							}
							return 0;
						} else {
							return -1;
						}
					}
				}));
		table.put(new Integer(21), new DInstance("unterhaltsgeld", "unterhaltsgeldList",
				new ExtendedListHandler() {
					@Override
					public Object newInstance() {
						return new Unterhaltsgeld();
					}

					@Override
					public int add(Object o) {
						return getManager().getDocument().getTeilnehmerkalkulation()
								.addUnterhaltsgeld((Unterhaltsgeld) o);
					}

					@Override
					public void remove(int index) {
						getManager().getDocument().getTeilnehmerkalkulation().removeUnterhaltsgeld(index);
					}

					@Override
					public Object get(int index) {
						return getManager().getDocument().getTeilnehmerkalkulation().getUnterhaltsgeld(index);
					}

					@Override
					public int size() {
						return getManager().getDocument().getTeilnehmerkalkulation().getUnterhaltsgeld().size();
					}
				}));
		table.put(new Integer(22), new DInstance("fahrtkostenTag", "fahrtkostenTagList",
				new ExtendedListHandler() {
					@Override
					public Object newInstance() {
						return new TeilnehmerReisekosten();
					}

					@Override
					public int add(Object o) {
						return getManager().getDocument().getTeilnehmerkalkulation()
								.addFahrtkostenTag((TeilnehmerReisekosten) o);
					}

					@Override
					public void remove(int index) {
						getManager().getDocument().getTeilnehmerkalkulation().removeFahrtkostenTag(index);
					}

					@Override
					public Object get(int index) {
						return getManager().getDocument().getTeilnehmerkalkulation().getFahrtkostenTag(index);
					}

					@Override
					public int size() {
						return getManager().getDocument().getTeilnehmerkalkulation().getFahrtkostenTag().size();
					}
				}));
		table.put(new Integer(23), new DInstance("auswaertigeKosten", "auswaertigeKostenList",
				new ExtendedListHandler() {
					@Override
					public Object newInstance() {
						return new TeilnehmerAuswaertigeKosten();
					}

					@Override
					public int add(Object o) {
						return getManager().getDocument().getTeilnehmerkalkulation()
								.addAuswaertigeKosten((TeilnehmerAuswaertigeKosten) o);
					}

					@Override
					public void remove(int index) {
						getManager().getDocument().getTeilnehmerkalkulation().removeAuswaertigeKosten(index);
					}

					@Override
					public Object get(int index) {
						return getManager().getDocument().getTeilnehmerkalkulation().getAuswaertigeKosten(index);
					}

					@Override
					public int size() {
						return getManager().getDocument().getTeilnehmerkalkulation().getAuswaertigeKosten().size();
					}
				}));
		table.put(new Integer(24), new DInstance("kinderbetreuungskosten",
				"kinderbetreuungskostenList", new ExtendedListHandler() {
					@Override
					public Object newInstance() {
						return new Kinderbetreuungskosten();
					}

					@Override
					public int add(Object o) {
						return getManager().getDocument().getTeilnehmerkalkulation()
								.addKinderbetreuungskosten((Kinderbetreuungskosten) o);
					}

					@Override
					public void remove(int index) {
						getManager().getDocument().getTeilnehmerkalkulation().removeKinderbetreuungskosten(index);
					}

					@Override
					public Object get(int index) {
						return getManager().getDocument().getTeilnehmerkalkulation().getKinderbetreuungskosten(index);
					}

					@Override
					public int size() {
						return getManager().getDocument().getTeilnehmerkalkulation().getKinderbetreuungskosten().size();
					}
				}));

		table.put(new Integer(50), new DInstance("lehrgangExtern", "lehrgangExternList",
				new ExtendedListHandler() {
					@Override
					public Object newInstance() {
						return new LehrgangExtern();
					}

					@Override
					public int add(Object o) {
						return getManager().getDocument().getZubehoerkalkulation().addLehrgang((LehrgangExtern) o);
					}

					@Override
					public void remove(int index) {
						getManager().getDocument().getZubehoerkalkulation().removeLehrgang(index);
					}

					@Override
					public Object get(int index) {
						return getManager().getDocument().getZubehoerkalkulation().getLehrgang(index);
					}

					@Override
					public int size() {
						return getManager().getDocument().getZubehoerkalkulation().getLehrgang().size();
					}
				}));
		table.put(new Integer(51), new DInstance("verbrauchsmaterial", "verbrauchsmaterialList",
				new ExtendedListHandler() {
					@Override
					public Object newInstance() {
						return new Kostenposten();
					}

					@Override
					public int add(Object o) {
						return getManager().getDocument().getZubehoerkalkulation().addVerbrauchsmaterial((Kostenposten) o);
					}

					@Override
					public void remove(int index) {
						getManager().getDocument().getZubehoerkalkulation().removeVerbrauchsmaterial(index);
					}

					@Override
					public Object get(int index) {
						return getManager().getDocument().getZubehoerkalkulation().getVerbrauchsmaterial(index);
					}

					@Override
					public int size() {
						return getManager().getDocument().getZubehoerkalkulation().getVerbrauchsmaterial().size();
					}
				}));
		table.put(new Integer(52), new DInstance("miete", "mieteList", new ExtendedListHandler() {
			@Override
			public Object newInstance() {
				return new MieteLeasingGegenstand();
			}

			@Override
			public int add(Object o) {
				return getManager().getDocument().getZubehoerkalkulation().addMiete((MieteLeasingGegenstand) o);
			}

			@Override
			public void remove(int index) {
				getManager().getDocument().getZubehoerkalkulation().removeMiete(index);
			}

			@Override
			public Object get(int index) {
				return getManager().getDocument().getZubehoerkalkulation().getMiete(index);
			}

			@Override
			public int size() {
				return getManager().getDocument().getZubehoerkalkulation().getMiete().size();
			}
		}));
		table.put(new Integer(49), new DInstance("leasing", "leasingList", new ExtendedListHandler() {
			@Override
			public Object newInstance() {
				return new MieteLeasingGegenstand();
			}

			@Override
			public int add(Object o) {
				return getManager().getDocument().getZubehoerkalkulation().addLeasing((MieteLeasingGegenstand) o);
			}

			@Override
			public void remove(int index) {
				getManager().getDocument().getZubehoerkalkulation().removeLeasing(index);
			}

			@Override
			public Object get(int index) {
				return getManager().getDocument().getZubehoerkalkulation().getLeasing(index);
			}

			@Override
			public int size() {
				return getManager().getDocument().getZubehoerkalkulation().getLeasing().size();
			}
		}));
		table.put(new Integer(53), new DInstance("abschreibung", "abschreibungList",
				new ExtendedListHandler() {
					@Override
					public Object newInstance() {
						return new Abschreibung();
					}

					@Override
					public int add(Object o) {
						return getManager().getDocument().getZubehoerkalkulation().addAbschreibung((Abschreibung) o);
					}

					@Override
					public void remove(int index) {
						getManager().getDocument().getZubehoerkalkulation().removeAbschreibung(index);
					}

					@Override
					public Object get(int index) {
						return getManager().getDocument().getZubehoerkalkulation().getAbschreibung(index);
					}

					@Override
					public int size() {
						return getManager().getDocument().getZubehoerkalkulation().getAbschreibung().size();
					}
				}));
		table.put(new Integer(54), new DInstance("lizenz", "lizenzList", new ExtendedListHandler() {
			@Override
			public Object newInstance() {
				return new Kostenposten();
			}

			@Override
			public int add(Object o) {
				return getManager().getDocument().getZubehoerkalkulation().addLizenz((Kostenposten) o);
			}

			@Override
			public void remove(int index) {
				getManager().getDocument().getZubehoerkalkulation().removeLizenz(index);
			}

			@Override
			public Object get(int index) {
				return getManager().getDocument().getZubehoerkalkulation().getLizenz(index);
			}

			@Override
			public int size() {
				return getManager().getDocument().getZubehoerkalkulation().getLizenz().size();
			}
		}));
		table.put(new Integer(55), new DInstance("versicherung", "versicherungList",
				new ExtendedListHandler() {
					@Override
					public Object newInstance() {
						return new Kostenposten();
					}

					@Override
					public int add(Object o) {
						return getManager().getDocument().getZubehoerkalkulation().addVersicherung((Kostenposten) o);
					}

					@Override
					public void remove(int index) {
						getManager().getDocument().getZubehoerkalkulation().removeVersicherung(index);
					}

					@Override
					public Object get(int index) {
						return getManager().getDocument().getZubehoerkalkulation().getVersicherung(index);
					}

					@Override
					public int size() {
						return getManager().getDocument().getZubehoerkalkulation().getVersicherung().size();
					}
				}));
		table.put(new Integer(56), new DInstance("teilnehmergewinnung", "teilnehmergewinnungList",
				new ExtendedListHandler() {
					@Override
					public Object newInstance() {
						return new Kostenposten();
					}

					@Override
					public int add(Object o) {
						return getManager().getDocument().getZubehoerkalkulation().addTeilnehmerGewinnung((Kostenposten) o);
					}

					@Override
					public void remove(int index) {
						getManager().getDocument().getZubehoerkalkulation().removeTeilnehmerGewinnung(index);
					}

					@Override
					public Object get(int index) {
						return getManager().getDocument().getZubehoerkalkulation().getTeilnehmergewinnung(index);
					}

					@Override
					public int size() {
						return getManager().getDocument().getZubehoerkalkulation().getTeilnehmergewinnung().size();
					}
				}));
		table.put(new Integer(57), new DInstance("sonstiges", "sonstigesList", new ExtendedListHandler() {
			@Override
			public Object newInstance() {
				return new Kostenposten();
			}

			@Override
			public int add(Object o) {
				return getManager().getDocument().getZubehoerkalkulation().addSonstiges((Kostenposten) o);
			}

			@Override
			public void remove(int index) {
				getManager().getDocument().getZubehoerkalkulation().removeSonstiges(index);
			}

			@Override
			public Object get(int index) {
				return getManager().getDocument().getZubehoerkalkulation().getSonstiges(index);
			}

			@Override
			public int size() {
				return getManager().getDocument().getZubehoerkalkulation().getSonstiges().size();
			}
		}));
		table.put(new Integer(58), new DInstance("unterweisungTheorieMiete",
				"unterweisungTheorieMieteList", new ExtendedListHandler() {
					@Override
					public Object newInstance() {
						return new Raummiete();
					}

					@Override
					public int add(Object o) {
						return getManager().getDocument().getZubehoerkalkulation().addUnterweisungTheorieMiete((Raummiete) o);
					}

					@Override
					public void remove(int index) {
						getManager().getDocument().getZubehoerkalkulation().removeUnterweisungTheorieMiete(index);
					}

					@Override
					public Object get(int index) {
						return getManager().getDocument().getZubehoerkalkulation().getUnterweisungTheorieMiete(index);
					}

					@Override
					public int size() {
						return getManager().getDocument().getZubehoerkalkulation().getUnterweisungTheorieMiete().size();
					}
				}));
		table.put(new Integer(59), new DInstance("unterweisungPraxisMiete",
				"unterweisungPraxisMieteList", new ExtendedListHandler() {
					@Override
					public Object newInstance() {
						return new Raummiete();
					}

					@Override
					public int add(Object o) {
						return getManager().getDocument().getZubehoerkalkulation().addUnterweisungPraxisMiete((Raummiete) o);
					}

					@Override
					public void remove(int index) {
						getManager().getDocument().getZubehoerkalkulation().removeUnterweisungPraxisMiete(index);
					}

					@Override
					public Object get(int index) {
						return getManager().getDocument().getZubehoerkalkulation().getUnterweisungPraxisMiete(index);
					}

					@Override
					public int size() {
						return getManager().getDocument().getZubehoerkalkulation().getUnterweisungPraxisMiete().size();
					}
				}));
		table.put(new Integer(60), new DInstance("sonstigeRaummieten", "sonstigeRaummietenList",
				new ExtendedListHandler() {
					@Override
					public Object newInstance() {
						return new Raummiete();
					}

					@Override
					public int add(Object o) {
						return getManager().getDocument().getZubehoerkalkulation().addSonstigeRaummieten((Raummiete) o);
					}

					@Override
					public void remove(int index) {
						getManager().getDocument().getZubehoerkalkulation().removeSonstigeRaummieten(index);
					}

					@Override
					public Object get(int index) {
						return getManager().getDocument().getZubehoerkalkulation().getSonstigeRaummieten(index);
					}

					@Override
					public int size() {
						return getManager().getDocument().getZubehoerkalkulation().getSonstigeRaummieten().size();
					}
				}));
		table.put(new Integer(61), new DInstance("verkehrsflaechenmiete", "verkehrsflaechenmieteList",
				new ExtendedListHandler() {
					@Override
					public Object newInstance() {
						return new Raummiete();
					}

					@Override
					public int add(Object o) {
						return getManager().getDocument().getZubehoerkalkulation().addVerkehrsflaechenmiete((Raummiete) o);
					}

					@Override
					public void remove(int index) {
						getManager().getDocument().getZubehoerkalkulation().removeVerkehrsflaechenmiete(index);
					}

					@Override
					public Object get(int index) {
						return getManager().getDocument().getZubehoerkalkulation().getVerkehrsflaechenmiete(index);
					}

					@Override
					public int size() {
						return getManager().getDocument().getZubehoerkalkulation().getVerkehrsflaechenmiete().size();
					}
				}));
		table.put(new Integer(64), new DInstance("efre_bestandteile", "efre_bestandteileList",
				new ExtendedListHandler() {
					@Override
					public Object newInstance() {
						return new Abschreibung();
					}

					@Override
					public int add(Object o) {
						return getManager().getDocument().getZubehoerkalkulation().addEfreBestandteilFZR1420((Abschreibung) o);
					}

					@Override
					public void remove(int index) {
						getManager().getDocument().getZubehoerkalkulation().removeEfreBestandteilFZR1420(index);
					}

					@Override
					public Object get(int index) {
						return getManager().getDocument().getZubehoerkalkulation().getEfreBestandteilFZR1420(index);
					}

					@Override
					public int size() {
						return getManager().getDocument().getZubehoerkalkulation().getEfreBestandteileFZR1420().size();
					}
				}));
		table.put(new Integer(62), new DInstance("lehrmassnahme", "lehrmassnahmeList",
				new ExtendedListHandler() {
					@Override
					public Object newInstance() {
						return new Lehrmassnahme();
					}

					@Override
					public int add(Object o) {
						return getManager().getDocument().getAntrag().getAnlage3().addLehrmassnahme((Lehrmassnahme) o);
					}

					@Override
					public void remove(int index) {
						getManager().getDocument().getAntrag().getAnlage3().removeLehrmassnahme(index);
					}

					@Override
					public Object get(int index) {
						return getManager().getDocument().getAntrag().getAnlage3().getLehrmassnahme(index);
					}

					@Override
					public int size() {
						return getManager().getDocument().getAntrag().getAnlage3().getLehrmassnahme().size();
					}
				}));
		table.put(new Integer(63), new DInstance("erlaeuterung", "erlaeuterungList",
				new ExtendedListHandler() {
					@Override
					public Object newInstance() {
						return new Erlaeuterung();
					}

					@Override
					public int add(Object o) {
						return getManager().getDocument().addErlaeuterung((Erlaeuterung) o);
					}

					@Override
					public void remove(int index) {
						getManager().getDocument().removeErlaeuterung(index);
					}

					@Override
					public Object get(int index) {
						return getManager().getDocument().getErlaeuterung(index);
					}

					@Override
					public int size() {
						return getManager().getDocument().getErlaeuterung().size();
					}
				}));

	}

}
