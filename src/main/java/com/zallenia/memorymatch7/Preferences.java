package com.zallenia.memorymatch7;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Sound options. GameOptions reads them from the default SharedPreferences, and GameMenu applies a
 * change at once through its OnSharedPreferenceChangeListener.
 */
public class Preferences extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Before super.onCreate, which already sets the content view of a PreferenceActivity.
        Data.SetFullScreen(this);
        super.onCreate(savedInstanceState);

        addPreferencesFromResource(R.xml.preferences);
    }
}
