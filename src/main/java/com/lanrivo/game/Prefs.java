/*
 * Shows the settings screen from an XML resource and offers static getters for its values. Each
 * getter reads the app's default SharedPreferences, where PreferenceActivity stores the user's
 * choices. When a key is absent, the getter returns its default.
 */
package com.lanrivo.game;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

public class Prefs extends PreferenceActivity {
	private static final String OPT_HINTS = "hints";
	/**
	 * Hints and music stay on until the user turns them off.
	 */
	private static final boolean OPT_HINTS_DEF = true;
	private static final boolean OPT_MUSIC_DEF = true;
	private static final String OPT_MUSIC = "music";
	private static final String OPT_Name = "player_name";
	private static final String OPT_Name_DEF = "Player1";
	private static final String OPT_Cardback = "select_cardback";
	/**
	 * The card back and the background are stored as strings, so callers get "1" and not the
	 * number 1 unless they parse it.
	 */
	private static final String OPT_Cardback_DEF = "1";
	private static final String OPT_Background = "select_background";
	private static final String OPT_Background_DEF = "1";

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);

	}

	/**
	 * The value is read again on each call, so a change made in settings shows up the next time
	 * this is called.
	 */
	public static boolean getMusic(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context)
				.getBoolean(OPT_MUSIC, OPT_MUSIC_DEF);
	}

	public static boolean getHints(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context)
				.getBoolean(OPT_HINTS, OPT_HINTS_DEF);
	}
	
	public static String getPlayerName(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context)
				.getString(OPT_Name, OPT_Name_DEF);
	}
	public static String getBackgroundSelected(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context)
				.getString(OPT_Background, OPT_Background_DEF);
	}
	public static String getSelectedCardBack(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context)
				.getString(OPT_Cardback, OPT_Cardback_DEF);
	}
}
