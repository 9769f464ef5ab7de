/*
 * Holds the fixed string names of the tabs in a tabbed pane and the IDs of combo boxes, grouped
 * into two nested holder classes. Every constant is static final, so callers can reach it through
 * the nested class or through the TABS and COMBOBOXES instances.
 */
package com.obdelin.esf.projektantrag.ui;

/**
 * Konstanten fuer UI-Komponenten.
 */
public final class UIComponentNames
{
	/**
	 * The private constructor keeps the outer holder from being instantiated.
	 */
	private UIComponentNames()
	{
		// is never instantiated
	}
	
	/** The tabs for the {@code TabbedPane}. */
	public static final Tabs TABS = new Tabs();
	
	/** The {@code ComboBox}. */
	public static final ComboBoxes COMBOBOXES = new ComboBoxes();

	
	/** The tabs for the {@code TabbedPane}. */
	public static final class Tabs {
		
		/**
		 * Although private, the enclosing class can still call this constructor, and it does so to
		 * create the single TABS instance.
		 */
		private Tabs()
		{
			// is never instantiated
		}
		
		/**
		 * Each value here equals its own field name. Every prefix group has six entries: the base
		 * name for G and for Z, each followed by its _Personen and _Kalkulationen variants.
		 */
		public static final String K_1_1_G = "K_1_1_G";
		public static final String K_1_1_G_Personen = "K_1_1_G_Personen";
		public static final String K_1_1_G_Kalkulationen = "K_1_1_G_Kalkulationen";
		public static final String K_1_1_Z = "K_1_1_Z";
		public static final String K_1_1_Z_Personen = "K_1_1_Z_Personen";
		public static final String K_1_1_Z_Kalkulationen = "K_1_1_Z_Kalkulationen";
		
		public static final String K_3_1_G = "K_3_1_G";
		public static final String K_3_1_G_Personen = "K_3_1_G_Personen";
		public static final String K_3_1_G_Kalkulationen = "K_3_1_G_Kalkulationen";
		public static final String K_3_1_Z = "K_3_1_Z";
		public static final String K_3_1_Z_Personen = "K_3_1_Z_Personen";
		public static final String K_3_1_Z_Kalkulationen = "K_3_1_Z_Kalkulationen";
		
		public static final String KVN_1_1_G = "KVN_1_1_G";
		public static final String KVN_1_1_G_Personen = "KVN_1_1_G_Personen";
		public static final String KVN_1_1_G_Kalkulationen = "KVN_1_1_G_Kalkulationen";
		public static final String KVN_1_1_Z = "KVN_1_1_Z";
		public static final String KVN_1_1_Z_Personen = "KVN_1_1_Z_Personen";
		public static final String KVN_1_1_Z_Kalkulationen = "KVN_1_1_Z_Kalkulationen";
		
		public static final String KVN_3_1_G = "KVN_3_1_G";
		public static final String KVN_3_1_G_Personen = "KVN_3_1_G_Personen";
		public static final String KVN_3_1_G_Kalkulationen = "KVN_3_1_G_Kalkulationen";
		public static final String KVN_3_1_Z = "KVN_3_1_Z";
		public static final String KVN_3_1_Z_Personen = "KVN_3_1_Z_Personen";
		public static final String KVN_3_1_Z_Kalkulationen = "KVN_3_1_Z_Kalkulationen";

		/**
		 * Unlike the groups above, these values differ from their field names: the VN_ prefix is
		 * dropped and the casing changes. For example, VN_UMLAGELISTE holds "Umlageliste", so
		 * comparisons must use the value.
		 */
		public static final String VN_CHRONOLOGISCHE_AUSGABEN = "chronologischeAusgaben";
		public static final String VN_CHRONOLOGISCHE_EINNAHMEN = "chronologischeEinnahmen";
		public static final String VN_CHRONOLOGISCHE_PAUSCHALEN = "chronologischePauschalen";
		public static final String VN_UMLAGELISTE = "Umlageliste";
	}
	
	
	/** The IDs for the {@code ComboBox}es. */
	public static final class ComboBoxes {
		
		/**
		 * Private, yet callable by the enclosing class, which uses it to build COMBOBOXES.
		 */
		private ComboBoxes()
		{
			// never instantiated
		}
		
		/**
		 * The IDs take the form "<source>.personalArt". The personalkalkulation variants put
		 * "personalkalkulation_" before the same source name.
		 */
		public static final String PersonalausgabenGesamtPersonalArt = "personalausgabenGesamt.personalArt";
		public static final String PersonalausgabenZwFaehigPersonalArt = "personalausgabenZwFaehig.personalArt";
		public static final String PersonalkalkulationPersonalausgabenGesamtPersonalArt = "personalkalkulation_personalausgabenGesamt.personalArt";
		public static final String PersonalkalkulationPersonalausgabenZwFaehigPersonalArt = "personalkalkulation_personalausgabenZwFaehig.personalArt";
		
		/**
		 * These repeat the four IDs above with "VN" appended to the source name before
		 * ".personalArt".
		 */
		public static final String PersonalausgabenGesamtVNPersonalArt = "personalausgabenGesamtVN.personalArt";
		public static final String PersonalausgabenZwFaehigVNPersonalArt = "personalausgabenZwFaehigVN.personalArt";
		public static final String PersonalkalkulationPersonalausgabenGesamtVNPersonalArt = "personalkalkulation_personalausgabenGesamtVN.personalArt";
		public static final String PersonalkalkulationPersonalausgabenZwFaehigVNPersonalArt = "personalkalkulation_personalausgabenZwFaehigVN.personalArt";
	}
}
