/*
 * Level selection: a continue button plus one generated button per entry in Data.field_sizes,
 * labelled "n * n". Picking a size sets Data.level and initialises the level, then shows a loaded
 * interstitial ad or goes straight to Game. Closing the ad requests the next one and then starts
 * Game. Each resume refreshes the continue button and the highlighted size.
 */
package com.zallenia.memorymatch7;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class GameNew extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);        
        Data.SetFullScreen(this);
    	setContentView(R.layout.game_new);
            	
        // BackAnimator
        new BackAnimator(this);
		
        // Continue button
    	GameButton.SetButtonStates3Image(this, (ImageButton)findViewById(R.id.continue_game), "button", getString(R.string.continue_game), Data.button_height * 7, Data.button_height);
    	
    	// Buttons
    	LinearLayout ll = (LinearLayout) findViewById(R.id.ll_buttons);
    	LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0);
    	for (int i = 0; i < Data.field_sizes.length; i++) {
    		ImageButton ib = new ImageButton(this);
    		// The id 1000+i encodes the button's index; the click listener and onResume both rely
    		// on this offset.
    		ib.setId(1000 + i);
    		ib.setOnClickListener(clickListener);    		
		    ib.setBackgroundDrawable(null);
		    ib.setPadding(5, 5, 5, 5);
            GameButton.SetButtonStates3Image(this, ib, "button", Data.field_sizes[i] + " * " + Data.field_sizes[i], Data.button_height * 7, Data.button_height);
            ll.addView(ib, llp);
    	}

    	// The listener starts Game after the ad is closed, so both the ad path and the no-ad path
    	// reach StartNewGame.
    	Data.interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
    			// Load the next interstitial.
    			Data.interstitialAd.loadAd(new AdRequest.Builder().build());
    			StartNewGame();
			}
		});
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// For example, the third size button has id 1002, which gives level 2.
			Data.level = v.getId() - 1000;
			// The view and level are set up before any ad is shown, so Game finds them ready on
			// either path.
			Data.InitView(GameNew.this);
			Data.InitLevel();
        	if (Data.interstitialAd.isLoaded()) {
        		Data.interstitialAd.show();
			} else {
				StartNewGame();
			}
		}
	};
	
	public void StartNewGame() {
		startActivity(new Intent(this, Game.class));
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.continue_game:
			// Continue starts Game without initialising a level, so the existing level state is
			// used.
			startActivity(new Intent(this, Game.class));
			break;
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		GameSound.onPause();
	}
	
    @Override
	protected void onResume() {
		super.onResume();
		GameSound.onResume();
		
        // Continue button
		ImageButton ib = (ImageButton) findViewById(R.id.continue_game);
		// The button is disabled when there is no game to continue.
		ib.setEnabled(Data.is_game_continue);
		
		// Buttons
    	for (int i = 0; i < Data.field_sizes.length; i++) {
    		ib = (ImageButton) findViewById(1000 + i);
    		// Every animation is cleared first so that only one button animates after
    		// level_completed_max changes; when the value is at least the array length, none
    		// animates.
    		ib.clearAnimation();
    		if (i == Data.level_completed_max) {
    			ib.startAnimation(Data.animation_button);
			}    		
    	}
	}
}
