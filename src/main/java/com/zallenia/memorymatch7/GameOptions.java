/*
 * Holds the sound-effect and music switches, read from preferences, where each defaults to true.
 */
package com.zallenia.memorymatch7;

import android.content.SharedPreferences;

public class GameOptions {
	static boolean sound_fx;
	static boolean music;
	
    static void LoadOptions(SharedPreferences sp) {
        sound_fx = sp.getBoolean("sound_fx", true);
        music = sp.getBoolean("music", true);
    }
}
