/*
 * Static helpers for the lists of calculation entries: GUIItem renderers turn one entry into a
 * short label, and add, get and remove keep list positions, IDs and parent references in step. A
 * second get builds a ListModel from a list and a renderer for display. The parse methods turn
 * form strings into numbers, booleans and dates; on bad input they return a fallback value and
 * append a message to the caller's error list instead of throwing. compareVersions checks a
 * client's major.minor.patch string against the server's. The synchronized methods all lock on the
 * ESFUtil class, so they also block one another, but the lists they change belong to the caller.
 */
package com.obdelin.esf.projektantrag;

import com.obdelin.esf.projektantrag.common.DataContainer;
import com.obdelin.esf.projektantrag.kalkulationshilfen.Erlaeuterung;
import com.obdelin.esf.projektantrag.kalkulationshilfen.Kostenposten;
import com.obdelin.esf.projektantrag.kalkulationshilfen.Projektantragkalkulation;
import com.obdelin.esf.projektantrag.kalkulationshilfen.personalkalkulation.PersonalausgabenProjektbezogen;
import com.obdelin.esf.projektantrag.kalkulationshilfen.personalkalkulation.Reisekosten;
import com.obdelin.esf.projektantrag.kalkulationshilfen.teilnehmerkalkulation.Kinderbetreuungskosten;
import com.obdelin.esf.projektantrag.kalkulationshilfen.verwaltungskalkulation.VerwaltungskostenNzwFaehig;
import com.obdelin.esf.projektantrag.kalkulationshilfen.zubehoerkalkulation.Abschreibung;
import com.obdelin.esf.projektantrag.kalkulationshilfen.zubehoerkalkulation.LehrgangExtern;
import com.obdelin.esf.projektantrag.kalkulationshilfen.zubehoerkalkulation.MieteLeasingGegenstand;
import com.obdelin.esf.projektantrag.kalkulationshilfen.zubehoerkalkulation.Raummiete;
import com.obdelin.esf.projektantrag.vnutil.VNUtil;
import com.obdelin.util.container.ListEntry;
import com.obdelin.util.container.ListModel;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ESFUtil {

	/**
	 * Maps one list entry to a one-line label; get(list, display) calls it once per entry with the
	 * entry cast to DoubleRefObject. Each implementation casts again to its own concrete type, so
	 * an entry of another type fails with ClassCastException, while a null entry yields "no item".
	 */
	public interface GUIItem {
		public String getDisplayString(DoubleRefObject object);
	}

	// USE: zeigt den Namen der Person an
	// GET-BY: ESFUtil.get()
	public static final GUIItem guiPersonalAusgaben = new GUIItem() {
			public String getDisplayString(DoubleRefObject object) {
				PersonalausgabenProjektbezogen item = (PersonalausgabenProjektbezogen) object;
				// cutString keeps at most 20 characters and then adds "...", so a label can be up
				// to 23 characters long.
				return ((null == item) ? "no item" : cutString(item.getPerson().getName(), 20));
			}
		};

	// USE: zeigt die Anzahl Teilnehmer an
	// GET-BY: ESFUtil.get()
	public static final GUIItem guiKinderbetreuungskosten = new GUIItem() {
			public String getDisplayString(DoubleRefObject object) {
				Kinderbetreuungskosten item = (Kinderbetreuungskosten) object;
				return ((null == item) ? "no item" : cutString(Integer.toString(item.getAnzahlTeilnehmer()) + " Teilnehmer", 20));
			}
		};

	// USE: zeigt Blatt, Zeile und die ersten 40 Zeichen der Erlaeuterung an
	// GET-BY: ESFUtil.get()
	public static final GUIItem guiErlaeuterung = new GUIItem() {
			// Example: Blatt "A", Position "3" and a 50-character text give "A(3) - " followed by
			// the first 40 characters and "...". The position is shown only when Blatt is
			// non-empty, and a null text leaves only the prefix.
			public String getDisplayString(DoubleRefObject object) {
				Erlaeuterung item = (Erlaeuterung) object;
				if (null == item)
				  return "no item";
				StringBuffer disp = new StringBuffer();
				if ((item.getBlatt() != null) && (item.getBlatt().length()>0)) {
				  disp.append(item.getBlatt()); // Kalkulationsblatt
				  if ((item.getPosition()!=null) && (item.getPosition().length()>0)) {
				  	disp.append("("); disp.append(item.getPosition()); disp.append(")"); // Zeile
				  }
				  disp.append(" - ");
				}
				if (item.getErlaeuterung() != null)
				if (item.getErlaeuterung().length() > 40) {
				  disp.append(item.getErlaeuterung().substring(0,40)); // Text
				  disp.append("...");
				}
				else
				  disp.append(item.getErlaeuterung()); // Text
				return disp.toString();
			}
		};

	// USE: zeigt den Zweck an
	// GET-BY: ESFUtil.get()
	public static final GUIItem guiRaummiete = new GUIItem() {
			public String getDisplayString(DoubleRefObject object) {
				Raummiete item = (Raummiete) object;
				return ((null == item) ? "no item" : cutString(item.getZweck(), 20));
			}
		};

	// USE: zeigt die Bezeichnung an
	// GET-BY: ESFUtil.get()
	public static final GUIItem guiMieteLeasingGegenstand = new GUIItem() {
			public String getDisplayString(DoubleRefObject object) {
				MieteLeasingGegenstand item = (MieteLeasingGegenstand) object;
				return ((null == item) ? "no item" : cutString(item.getBezeichnung(), 20));
			}
		};

	// USE: zeigt die Bezeichnung an
	// GET-BY: ESFUtil.get()
	public static final GUIItem guiAbschreibung = new GUIItem() {
			public String getDisplayString(DoubleRefObject object) {
				Abschreibung item = (Abschreibung) object;
				return ((null == item) ? "no item" : cutString(item.getBezeichnung(), 20));
			}
		};

	// USE: zeigt den Zweck an
	// GET-BY: ESFUtil.get()
	public static final GUIItem guiKostenPostenZweck = new GUIItem() {
			public String getDisplayString(DoubleRefObject object) {
				Kostenposten item = (Kostenposten) object;
				return ((null == item) ? "no item" : cutString(item.getZweck(), 20));
			}
		};
	// USE: zeigt die Bezeichnung an
	// GET-BY: ESFUtil.get()
	public static final GUIItem guiKostenPosten = new GUIItem() {
			public String getDisplayString(DoubleRefObject object) {
				Kostenposten item = (Kostenposten) object;
				return ((null == item) ? "no item" : cutString(item.getBezeichnung(), 20));
			}
		};
	// USE: zeigt den Zweck an
	public static final GUIItem guiTeilnehmerReisekosten = guiKostenPostenZweck;
	// USE: zeigt den Zweck an
	public static final GUIItem guiUnterhaltsgeld = guiKostenPostenZweck;

	public static final GUIItem guiLehrgang = new GUIItem() {
			public String getDisplayString(DoubleRefObject object) {
				LehrgangExtern item = (LehrgangExtern) object;
				return ((null == item) ? "no item" : cutString(item.getBezeichnungEinrichtung(), 20));
			}
		};
	public static final GUIItem guiVerwaltungskostenNzwFaehig = new GUIItem() {
			public String getDisplayString(DoubleRefObject object) {
				VerwaltungskostenNzwFaehig item = (VerwaltungskostenNzwFaehig) object;
				return ((null == item) ? "no item" : cutString(item.getBezeichnung(), 20));
			}
		};
	/**
	 * The von part is capped at 10 characters and nach gets a budget of 20 minus that length, so
	 * von "Berlin" (6) leaves 14 for nach. The Pkw distance is added after that, and the whole
	 * label passes through cutString(…, 20). An entry without von shows "no item" even though it
	 * exists.
	 */
	public static final GUIItem guiReisekostenVonNachStrecke = new GUIItem() {
			public String getDisplayString(DoubleRefObject object) {
				Reisekosten item = (Reisekosten) object;
				if (item == null)
					return "no item";
				String display = "";
				if (null != item.getVon()) {
					int length;
					if (item.getVon().length() > 10)
						length = 10;
					else
						length = item.getVon().length();
					display += VNUtil.cutString(item.getVon(), length);
					if (null != item.getNach()) {
						if (0 < display.length()) {
							display += "-";
						}
						display += VNUtil.cutString(item.getNach(), 20-length);
					}
					if (0 < display.length()) {
						display += "-";
					}
					display += VNUtil.cutString(Double.toString(item.getGesamtstreckePkw()), 10);
				} else {
					display = "no item";
				}
				return cutString(display, 20);
			}
		};

	
	/**
	 * Private, so no instances are created from outside this class.
	 */
	private ESFUtil() {
	}

	/**
	 * Appends the entry and registers it with host through addParentReference. For a DataContainer
	 * the return value is the ID it was given; any other entry gets its new index. With a null
	 * list nothing is added, host is left alone and -1 is returned.
	 */
	public static synchronized int add(ArrayList list, DoubleRefObject entry,
			DoubleRefObject host) {
		int result = -1;
		if (null != list) {
			if (entry instanceof DataContainer) {
				// The ID is chosen before list.add so the list scan does not count the new entry
				// against itself.
				result = setAppropriateID(list, (DataContainer) entry);
			}
			list.add(entry);
			host.addParentReference(entry);
			if (-1 == result) {
				result = list.size() - 1;
			}
		}
		return result;
	}

	/**
	 * Finds the highest ID among the entry and all list items and counts how often it occurs;
	 * every item must be a DataContainer. List IDs 0,1,2 with entry -1 give max 2, count 1, so the
	 * entry gets 3. Entry 5 with list 0,1 keeps 5. Entry 2 with a 2 in the list gives count 2, so
	 * the entry gets 3.
	 */
	private static int setAppropriateID(ArrayList list,
			DataContainer entry) {
		int numberOfMaxIDoccurences = 0;
		int currentMaxID;
		DataContainer item;
		currentMaxID = entry.getID();
		// The entry's own ID counts only when it is 0 or more; -1 means no ID has been set yet.
		if (-1 < currentMaxID) {
			numberOfMaxIDoccurences++;
		}
		for (int index = 0; index < list.size(); index++) {
			item = (DataContainer) list.get(index);
			if (item.getID() > currentMaxID) {
				currentMaxID = item.getID();
				numberOfMaxIDoccurences = 1;
			} else {
				if (item.getID() == currentMaxID) {
					numberOfMaxIDoccurences++;
				}
			}
		}
		// The maximum stays -1 when the entry and every item still carry -1, for example an empty
		// list and a new entry; the first ID handed out is then 0.
		if (currentMaxID == -1) {
			entry.setID(0);
		} else {
			if (1 < numberOfMaxIDoccurences) {
				entry.setID(currentMaxID + 1);
			} else {
				if (1 == numberOfMaxIDoccurences
						&& entry.getID() != currentMaxID) {
					entry.setID(currentMaxID + 1);
				}
			}
		}
		return entry.getID();
	}

	/**
	 * Returns null instead of throwing for a null list or an index out of range.
	 */
	public static synchronized Object get(ArrayList list, int index) {
		return ((null != list) && (index >= 0) && (index < list.size()) ? list
				.get(index)
				: null);
	}

	/**
	 * The removed entry is destroyed before it is returned, so the caller gets an object that has
	 * already been torn down. An index out of range returns null and destroys nothing.
	 */
	public static synchronized Object remove(ArrayList list, int index) {
		Object entry = null;
		if (list != null && index >= 0 && index < list.size()) {
			entry = list.remove(index);
		}
		if ((entry != null) && (entry instanceof DoubleRefObject)) {
			((DoubleRefObject) entry).destroy();
		}
		return entry;
	}

	/**
	 * Each entry's key is its zero-based index and its label is the one-based running number. When
	 * a renderer is given, " - " and its text follow. The second entry with guiRaummiete and Zweck
	 * "Seminar" gives key 1 and the label "2 - Seminar". A null list gives an empty model.
	 */
	public static synchronized ListModel get(ArrayList list, GUIItem display) {
		ListModel result = new ListModel();
		if (null == list) {
			return result;
		}
		Object entry = null;
		Integer index;
		Integer lfdnr;
		String string;
		for (int i = 0; i < list.size(); i++) {
			entry = list.get(i);
			index = new Integer(i);
			lfdnr = new Integer(i + 1);
			string = (null == display ? lfdnr.toString() : lfdnr.toString() + " - " + display.getDisplayString((DoubleRefObject) entry));
			result.addEntry(new ListEntry(index, string));
		}
		return result;
	}

	/**
	 * Writes one "key = value" line for each map entry, with NULL for null values. The lines
	 * follow HashMap iteration order, not insertion order.
	 */
	public static synchronized String displayMap(HashMap map) {
		StringBuffer buffer = new StringBuffer();
		Iterator keys = map.keySet().iterator();
		Object key;
		Object value;
		while (keys.hasNext()) {
			key = keys.next().toString();
			value = map.get(key);
			buffer.append(key.toString());
			buffer.append(" = ");
			if (null == value) {
				buffer.append("NULL");
			} else {
				buffer.append(value.toString());
			}
			buffer.append("\n");
		}
		return buffer.toString();
	}
	
	/**
	 * A null text is returned unchanged. "Raummiete Berlin Mitte" (22 characters) cut to 20
	 * becomes "Raummiete Berlin Mit...".
	 */
	private static String cutString(String text, int len) {
		String t = text;
		if (null!=t) {
			if (text.length() > len)
			  t = text.substring(0,len) + "...";
		}
		return t;
	}
	
	/**
	 * Copies by delegating to the source's doCloning; CloneNotSupportedException reaches the
	 * caller.
	 */
	public Projektantragkalkulation copy(Projektantragkalkulation quelle) throws CloneNotSupportedException {
		Projektantragkalkulation ziel;

		ziel = (Projektantragkalkulation)quelle.doCloning();
		
		return ziel;
		
	}
	
	/**
	 * Turns German number notation into Java's. Dots are treated as thousands separators and
	 * removed when the last dot is more than two characters from the end, then commas become dots.
	 * "1.234,56" becomes "1234.56" and "12.5" stays "12.5".
	 */
	private static synchronized String getCorrectDoubleString(String value) {
		if(value.lastIndexOf(".")<value.length()-3)
			value = value.replaceAll("[.]", "");
		return value.replaceAll(",", ".");
	}

	/**
	 * Returns 0 on failure, so the caller can tell a typed 0 from bad input only by checking
	 * whether errors grew.
	 */
	public static int parseInt(String attrib, String str, 
			ArrayList<String> errors) 
	{
		int ret = 0;
		try {
			ret = Integer.parseInt(str);
		} catch (Exception e) {
			errors.add(new String(attrib + ": Wert ist keine Ganzzahl - eingegeben wurde:" + str));
		}

		return ret;
	}
	
	/**
	 * The catch also covers a null str, because getCorrectDoubleString throws before parsing. The
	 * error message shows the raw input.
	 */
	public static double parseDouble(String attrib, String str, 
			ArrayList<String> errors) 
	{
		double ret = 0;
		try {
			ret = Double.parseDouble(getCorrectDoubleString(str));
		} catch (Exception e) {
			errors.add(new String(attrib + ": Wert ist keine Zahl - eingegeben wurde:" + str));
		}

		return ret;
	}

	/**
	 * Only the exact, case-sensitive strings "true" and "on" give true, so any other text quietly
	 * gives false. Only a null str adds a message.
	 */
	public static boolean parseBoolean(String attrib, String str, 
			ArrayList<String> errors) 
	{
		boolean ret = false;
		try {
			ret = str.compareTo("true")==0 || str.compareTo("on")==0;
		} catch (Exception e) {
			errors.add(new String(attrib + ": Boolean bitte korrekt eingeben"));
		}

		return ret;
	}
	
	/**
	 * The length picks the pattern: 8 characters use dd.MM.yy and 10 use dd.MM.yyyy, while other
	 * lengths are rejected at once. Non-lenient parsing rejects impossible days such as a 31st of
	 * February. On failure the current date is returned, so callers must check errors.
	 */
	public static Date parseDate(String attrib, String str, ArrayList<String> errors) {
		String formatString = null;
		if(str.length() == 8) formatString = "dd.MM.yy";
		else if (str.length() == 10) formatString = "dd.MM.yyyy";
		else {
			errors.add(attrib + ": Datum bitte korrekt eingeben (tt.mm.jjjj)");
			return new Date();
		}
		try {
		SimpleDateFormat df = new SimpleDateFormat(formatString);
		df.setLenient(false);
		return df.parse(str);
		}
		catch (ParseException e) {
			errors.add(attrib + ": Datum bitte korrekt eingeben (tt.mm.jjjj)");
			return new Date();
		}
		
	}

	/**
	 * The default lenient parser is used here, and on success the result is the first instant of
	 * that year in the default time zone. On failure it falls back to the current time.
	 */
	public static Date parseYear(String attrib, String str, ArrayList<String> errors) {
		Date ret = new Date();
		
		try {
			SimpleDateFormat df = new SimpleDateFormat("yyyy");
			ret = df.parse(str);
		} 
		catch (Exception e) {
			errors.add(new String(attrib + ": Jahr bitte korrekt eingeben (jjjj)"));
		}
		
		return ret;
	}
	
	/**
	 * The format is the strict full date and time, seconds included. Bad input gives a Timestamp
	 * of the current time along with an error message.
	 */
	public static Timestamp parseTimestamp(String attrib, String str, ArrayList<String> errors) {
		Date ret = new Date();
		
		try {
			SimpleDateFormat df = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
			df.setLenient(false);
			ret = df.parse(str);
		} 
		catch (Exception e) {
			errors.add(new String(attrib + ": Datum bitte korrekt eingeben"));
		}
		
		return new Timestamp(ret.getTime());
	}

	/**
	 * Formats only the day, month and four-digit year; any exception from format is passed on to
	 * the caller.
	 */
	public static String date2String(Date date) throws Exception {
		String ret = null;
		
		try {
			SimpleDateFormat df = new SimpleDateFormat("dd.MM.yyyy");
			ret = df.format(date);
		} 
		catch (Exception e) {
			throw (e);
		}
		
		return ret;
	}
	
	
	/**
	 * Same as date2String but with hours, minutes and seconds, matching what parseTimestamp reads.
	 */
	public static String date2StringFull(Date date) throws Exception {
		String ret = null;
		
		try {
			SimpleDateFormat df = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
			ret = df.format(date);
		} 
		catch (Exception e) {
			throw (e);
		}
		
		return ret;
	}

	/**
	 * Anchored to exactly three dot-separated groups of digits, so suffixes such as "1.2.3-beta"
	 * do not match.
	 */
	private static final Pattern versionPattern = Pattern.compile("^([\\d]+)\\.([\\d]+)\\.([\\d]+)$");
	/**
	 * Compares two version identifiers of the form major.minor.patch, for example "12.1.0" and "11.10.3". The return
	 * value shows which version identifier is larger.
	 * 
	 * @param currentVersion the current version
	 * @param clientVersion the client's version
	 * @param comparePatchLevel whether patch level shall be compared
	 * @return a negative integer if currentVersion &lt; clientVersion, 0 if both are equal, and a positive integer if
	 *         currentVersion &gt; clientVersion; -1 for the development and EAI client versions
	 * @throws IllegalArgumentException in case one of the version numbers is illegal
	 * @throws NullPointerException in case the current version is null
	 */
	public static int compareVersions(final String currentVersion, final String clientVersion,
			final boolean comparePatchLevel) throws IllegalArgumentException
	{
		// A null or empty client version is rejected before the special names are checked.
		if(clientVersion == null || clientVersion.isEmpty()) {
			throw new IllegalArgumentException("No client version transmitted.");
		}

		// Development and EAI clients always compare as older than the server, whatever the server
		// version.
		if(clientVersion.equals(ESFUtil.getVersionDev()) || clientVersion.equals(VERSION_EAI)) {
			return -1;
		}

		final Matcher matcherCurrent = versionPattern.matcher(currentVersion);
		if(!matcherCurrent.find() || matcherCurrent.groupCount() != 3) {
			throw new IllegalArgumentException("Illegal version number on server (" + currentVersion + ").");
		}

		final Matcher matcherClient = versionPattern.matcher(clientVersion);
		if(!matcherClient.find() || matcherClient.groupCount() != 3) {
			throw new IllegalArgumentException("Illegal version number sent from client (" + clientVersion + ").");
		}

		// A digit group too large for int makes parseInt throw NumberFormatException, which is
		// itself an IllegalArgumentException.
		final int aMajor = Integer.parseInt(matcherCurrent.group(1));
		final int aMinor = Integer.parseInt(matcherCurrent.group(2));
		final int aPatch = Integer.parseInt(matcherCurrent.group(3));
		final int bMajor = Integer.parseInt(matcherClient.group(1));
		final int bMinor = Integer.parseInt(matcherClient.group(2));
		final int bPatch = Integer.parseInt(matcherClient.group(3));

		// Major is compared first, so "12.1.0" against "11.10.3" returns 1 before minor is looked
		// at.
		if(aMajor < bMajor)
			return -1;
		if(aMajor > bMajor)
			return 1;

		if(aMinor < bMinor)
			return -1;
		if(aMinor > bMinor)
			return 1;

		// With comparePatchLevel false, "3.2.1" and "3.2.9" compare as equal and 0 is returned.
		if(comparePatchLevel) {
			if(aPatch < bPatch)
				return -1;
			if(aPatch > bPatch)
				return 1;
		}

		return 0;
	}

	/**
	 * Client version strings that compareVersions matches exactly and treats as older than any
	 * server version.
	 */
	private static final String VERSION_EAI = "EAI";
	private static final String VERSION_DEV = "DEVELOPMENT";
	
	public static String getVersionDev() {
		return VERSION_DEV;
	}

}
