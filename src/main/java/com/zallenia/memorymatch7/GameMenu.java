/*
 * Main menu: sets up the animated background, the shared Data state, three buttons and a logo
 * scaled to the button size. It loads sound and music options from Data.sp and listens for
 * preference changes so a new music setting takes effect at once. The best completed level and the
 * help flag are read here and written back when the activity is destroyed.
 */
package com.zallenia.memorymatch7;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

public class GameMenu extends Activity implements SharedPreferences.OnSharedPreferenceChangeListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);        
        Data.SetFullScreen(this);
    	setContentView(R.layout.game_menu);
            	
        // BackAnimator
        new BackAnimator(this);

		// Called before the code below, which reads Data.button_height, Data.animation_button and
		// Data.sp.
		Data.Init(this);
        
        // Buttons
        GameButton.SetButtonStates3Image(this, (ImageButton)findViewById(R.id.play), "button", getString(R.string.play), Data.button_height * 7, Data.button_height);
        GameButton.SetButtonStates3Image(this, (ImageButton)findViewById(R.id.settings), "button", getString(R.string.action_settings), Data.button_height * 7, Data.button_height);
        GameButton.SetButtonStates3Image(this, (ImageButton)findViewById(R.id.authors), "button", getString(R.string.authors), Data.button_height * 7, Data.button_height);
        
        // Logo
		Resources res = getResources();
	    Bitmap logo = BitmapFactory.decodeResource(res, R.drawable.logo);
		// k scales the logo to 4.5 button heights: a 600 px high logo with button_height 100 gives
		// k≈1.333, so a 900 px width becomes 675.
		double k = logo.getHeight() / (Data.button_height * 4.5);
		logo = Bitmap.createScaledBitmap(logo, (int)(logo.getWidth() / k), (int)(logo.getHeight() / k), false);
        ImageView iv = (ImageView)findViewById(R.id.game_title);
		iv.setBackgroundDrawable(new BitmapDrawable(res, logo));
        
    	// Animation of the play button
    	ImageButton ib = (ImageButton) findViewById(R.id.play);
    	ib.startAnimation(Data.animation_button);
    	// Options
    	GameOptions.LoadOptions(Data.sp);
    	// Options are loaded first so the flags are valid before any change notification arrives.
    	Data.sp.registerOnSharedPreferenceChangeListener(this);
        // Defaults to 0 on first run, and onDestroy stores the value again.
        Data.level_completed_max = Data.sp.getInt("level_completed_max", 0);
    	// Show Help Dialog on Start
        Data.show_help = Data.sp.getBoolean("show_help", true);
    }

	public void onClick(View v) {
		// Ids other than these three do nothing.
		switch (v.getId()) {
		case R.id.play:
			startActivity(new Intent(this, GameNew.class));
			break;
		case R.id.settings:
			startActivity(new Intent(this, Preferences.class));
			break;
		case R.id.authors:
			startActivity(new Intent(this, Authors.class));
			break;
		}
	}

 	@Override
 	public void onSharedPreferenceChanged(SharedPreferences sp, String key) {
 		// Both options are reloaded whatever the changed key was, then music is started or paused
 		// to match.
 		GameOptions.LoadOptions(sp);
 	    GameSound.MusicOnOff();
 	}
 	
    @Override
	protected void onResume() {
		super.onResume();
		GameSound.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		GameSound.onPause();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering before the commit below keeps these writes from calling LoadOptions and
		// MusicOnOff on a closing activity.
		Data.sp.unregisterOnSharedPreferenceChangeListener(this);
        SharedPreferences.Editor editor = Data.sp.edit();
        editor.putInt("level_completed_max", Data.level_completed_max);
        editor.putBoolean("show_help", Data.show_help);
        editor.commit();
	}
}
