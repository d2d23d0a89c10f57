/*
 * Runs one board of the memory game as an activity. Prepare builds the grid of card views from the
 * state in Data and attaches this activity's listeners to Data's shared flip animations. A tap
 * starts a chain: the click listener opens a card and runs the opening flip, and the start
 * listener puts the face on and runs the second half. The end listener judges the pair once two
 * cards are open, either fading the matched cards or flipping both back through the two back-start
 * listeners and the back-end listener. Data's is_animation and animation_counter gate taps across
 * this chain, and a finished board passes its result text to GameDialog.
 */
package com.zallenia.memorymatch7;

import static com.zallenia.memorymatch7.Data.*;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class Game extends Activity {

	ImageButton ib_help;
    /**
     * Banners for a lucky pair; Prepare creates them invisible and they are shown only through
     * animation_alpha_toast in animationListener_end.
     */
    ImageView iv_luck, iv_luck_double;
    
	/**
	 * At the midpoint of the flip, puts the face for the cell's code on the tapped card (codes
	 * start at 1, drawables at 0) and plays the closing half.
	 */
	private Animation.AnimationListener animationListener_start = new Animation.AnimationListener() {

		@Override
		public void onAnimationEnd(Animation animation) {			
			if (iv_selected != null) {				
				iv_selected.setBackgroundDrawable(cards[field[iv_selected.getId() - field_id] - 1]);
				iv_selected.startAnimation(animation_end);
			}
		}

		@Override
		public void onAnimationRepeat(Animation animation) {			
		}

		@Override
		public void onAnimationStart(Animation animation) {			
		}		
	};
	
	/**
	 * Runs after each opening flip, and also when the back-end animation of a mismatch starts over
	 * on the second card.
	 */
	private Animation.AnimationListener animationListener_end = new Animation.AnimationListener() {
	    
		@Override
		public void onAnimationEnd(Animation animation) {	        									
		    		    
		    final int dxy = field_sizes[level];
		    
		    // Only the second card of a turn is judged; after the first, the else branch at the
		    // end just accepts taps again.
		    if (animation_counter == 2) {
		    	
		        ImageView iv1 = (ImageView) findViewById(index1 + field_id);
		                
		        ImageView iv2 = (ImageView) findViewById(index2 + field_id);
		        
		        // On a match the turn ends at once and taps are accepted while both cards fade,
		        // each with its own freshly loaded animation.
		        if (field[index1] == field[index2]) {
		                        
		           animation_counter = 0;
		           
		           Animation animation_alpha_down1 = AnimationUtils.loadAnimation(Game.this, R.anim.alpha_down);
		           Animation animation_alpha_down2 = AnimationUtils.loadAnimation(Game.this, R.anim.alpha_down);
		           
		           iv1.startAnimation(animation_alpha_down1);
		           iv2.startAnimation(animation_alpha_down2);
		            		            
		           is_animation = false;
		           
		           field_open_right[index1] = field_open_right[index2] = true; 		           
		           
		           GameSound.PlaySound(GameSound.sound_match);
		           		           
		    	   // Counts matched cells to tell whether this pair was the last one.
		    	   int count = 0;		    	
		    	   for (int i = 0; i < dxy*dxy; i++) 
		    		   if (field_open_right[i]) count++;
		           
		           // The empty center of an odd board is never matched.
		           if (dxy*dxy - dxy % 2 != count) {
		               // Double lucky when neither card had been seen before, lucky when only the
		               // second was new; no banner for the final pair.
		               if (field_no_tap[index1] && field_no_tap[index2]) 
		        	       iv_luck_double.startAnimation(animation_alpha_toast);
		    		  	    	   
		               else if (field_no_tap[index2]) 
		        	       iv_luck.startAnimation(animation_alpha_toast);
		           }
		                             
		   		   // The board is done when every cell except the empty center of an odd board is
		   		   // open; on 5x5, index 12 is skipped.
		   		   boolean ok = true;	    	   
		           for (int i = 0; i < dxy*dxy; i++) 
		        	   if (dxy % 2 != 0 && i == dxy*dxy/2) {
		        	   } else if (!Data.field_open[i]) {
		        		   ok = false;
		        		   break;
		        	   }
		           
		           if (ok) {		                    
		        	   
		        		Data.is_game_continue = false;
		        	   		        	   
		   		        if (mistake_counter == 0) {		   		         
		   		        
		   		        	// A board without mistakes raises level_completed_max to level+1,
		   		        	// capped at field_sizes.length, which is 5.
		   		        	level_completed_max = Math.max(level_completed_max, level + 1);
		   		        	level_completed_max = Math.min(level_completed_max, field_sizes.length);   		        	
		   		        	
		   		        	// The last level, index 4, gets a keep-training text instead of a push
		   		        	// to a harder board.
		   		        	if (level == field_sizes.length - 1) 		      
		   		        		GameDialog.SetStrings(getString(R.string.congratulations),
		   		        				getString(R.string.keep_training),
		   		        				getString(R.string.no_mistakes));
		   		        	else 		              
		   		        		GameDialog.SetStrings(getString(R.string.congratulations),
		   		        				getString(R.string.try_more_hard),
		   		        				getString(R.string.no_mistakes));
		   		          
		   		        } else {             
		   		        	
		   		        	GameDialog.SetStrings(getString(R.string.game_over),
		   		            		getString(R.string.try_again),
		   		            		getString(R.string.number_of_mistakes) + ": " + mistake_counter);
		   		        	   		             
		   		        }		   		         
		   		         
		   		        startActivity(new Intent(Game.this, GameDialog.class));
		        	   
		           }
		                       
		        } else {
		                        
		            // On a mismatch the cards close again; animation_counter stays 2 and
		            // is_animation stays true until animationListener_back_end resets them, so
		            // taps are blocked during the flip back.
		            field_open[index1] = field_open[index2] = false;
		            
		            animation_counter = 2;
		            
		            iv1.startAnimation(animation_back_start1);
		            
		            iv2.startAnimation(animation_back_start2);
	
		            // A mismatch counts as a mistake only when both cards had been seen before;
		            // turning over an unseen card is not counted.
		            if (!field_no_tap[index1] && !field_no_tap[index2])
		            	mistake_counter++;
		            
		            GameSound.PlaySound(GameSound.sound_no_match);
		        }
	
		        // Both cards now count as seen whatever the outcome; this has to come after the
		        // checks above, which read the old values.
		        field_no_tap[index1] = field_no_tap[index2] = false;
		        
		    } else             
		        is_animation = false;        
		    
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationStart(Animation animation) {	
		}
	};
	    
    /**
     * Turns the first card of a mismatched pair to the seen back and plays the closing half;
     * index1 still names it because taps stay blocked until the back-end listener runs.
     */
    private Animation.AnimationListener animationListener_back_start1 = new Animation.AnimationListener() {
    	
		@Override
		public void onAnimationEnd(Animation animation) {
			
			final ImageView iv1 = (ImageView) findViewById(index1 + field_id);
			iv1.setBackgroundDrawable(card_close);
			iv1.startAnimation(animation_back_end);			
		}

		@Override
		public void onAnimationRepeat(Animation animation) {			
		}

		@Override
		public void onAnimationStart(Animation animation) {			
		}
	};

    /**
     * Same as the first back-start listener, for the card at index2.
     */
    private Animation.AnimationListener animationListener_back_start2 = new Animation.AnimationListener() {
    	
		@Override
		public void onAnimationEnd(Animation animation) {
			
			final ImageView iv2 = (ImageView) findViewById(index2 + field_id);
			iv2.setBackgroundDrawable(card_close);
			iv2.startAnimation(animation_back_end);
			
		}

		@Override
		public void onAnimationRepeat(Animation animation) {			
		}

		@Override
		public void onAnimationStart(Animation animation) {			
		}
	};
    
	/**
	 * End of the flip back: the turn is over, so taps are accepted again and the next tap becomes
	 * index1.
	 */
	private Animation.AnimationListener animationListener_back_end = new Animation.AnimationListener() {
		@Override
		public void onAnimationEnd(Animation animation) {
            is_animation = false;
            animation_counter = 0;
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationStart(Animation animation) {			
		}
    };        

    /**
     * Ignores taps while any flip runs or on cards already face up, which also keeps the same card
     * from being picked twice in one turn.
     */
    private OnClickListener clickListener = new OnClickListener() {
        public void onClick(View v) {
            
        	final int index = GetIndexById(v); 
           
            if (is_animation || field_open[index]) return;
            
            is_animation = true;
            is_game_continue = true;
            
                    
            field_open[index] = true;
            
            animation_counter++;
            
            // The first tap of a turn sets index1 and the second sets index2;
            // animationListener_end reads both.
            if (animation_counter == 1)
                index1 = index;
            else 
                index2 = index;
    
            // animationListener_start uses this to find the view that gets the face.
            iv_selected = (ImageView) v;
                        
            v.startAnimation(animation_start);
            
            GameSound.PlaySound(GameSound.sound_open);
        }
    };

    /**
     * Builds the board from Data's current arrays, so cards already open or matched are drawn in
     * that state; InitView must already have made the drawables for this level.
     */
    private void Prepare() {        
                
        FrameLayout fl = (FrameLayout) findViewById(R.id.root);
        
        LinearLayout ll = new LinearLayout(this);
        ll.setOrientation(LinearLayout.VERTICAL);
        
        FrameLayout.LayoutParams field_params = new FrameLayout.LayoutParams(
                     ViewGroup.LayoutParams.WRAP_CONTENT, 
                     ViewGroup.LayoutParams.WRAP_CONTENT, 
                     Gravity.CENTER);

        final int dxy = field_sizes[level];
        LinearLayout ll_row;
        
        for (int y = 0; y < dxy; y++) {

            ll_row = new LinearLayout(this);
            ll_row.setOrientation(LinearLayout.HORIZONTAL);

            ll_row.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
	       
            for (int x = 0; x < dxy; x++) {
	                    
                ImageView iv = new ImageView(this);
	            
                // The id is field_id plus the board index y*dxy+x, which GetIndexById and
                // findViewById(index + field_id) turn back into the index.
                iv.setId(y * dxy + field_id + x);	
	                    
                if (!field_open[dxy*y + x]) {
                    
                    // The empty center of an odd board keeps its place in the grid but is not
                    // shown.
                    if (dxy % 2 != 0 &&
                    	y == dxy/2 && x == dxy/2) 
                    		iv.setVisibility(View.INVISIBLE);
                    	
                    // Unseen cards get the original back; cards that were seen and turned back get
                    // the plain one.
                    if (field_no_tap[dxy*y + x])	
                        iv.setBackgroundDrawable(card_close_origin);
                    else    
                        iv.setBackgroundDrawable(card_close);		
                                    
                } else {
                  
                    // Face-up cells show their face; codes start at 1, cards at 0.
                    iv.setBackgroundDrawable(cards[field[dxy*y + x] - 1]);	                  
                 
                    // Each matched card fades with its own instance, delayed as the shared one.
                    if (field_open_right[dxy*y + x]) {
                    	Animation animation_fade = AnimationUtils.loadAnimation(this, R.anim.alpha_down);
                    	animation_fade.setStartOffset(animation_alpha_down.getStartOffset());
                    	iv.startAnimation(animation_fade);
                    }
                }
                
                iv.setOnClickListener(clickListener);
                ll_row.addView(iv);
                
	            // Margins can only be set after addView, which gives the view LinearLayout params,
	            // a kind of MarginLayoutParams.
	            MarginLayoutParams marginParams = (MarginLayoutParams) iv.getLayoutParams();

	            marginParams.setMargins(Data.iv_margin, 
	            		Data.iv_margin, 
	            		Data.iv_margin, 
	            		Data.iv_margin);
	            
            }
            ll.addView(ll_row);
        }
        fl.addView(ll, field_params);
    
        
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, 
                ViewGroup.LayoutParams.WRAP_CONTENT, 
                Gravity.BOTTOM | Gravity.CENTER);		

    	// Both banners sit at the bottom center, seven button heights wide and one high.
    	iv_luck = new ImageView(this);
    	
        iv_luck.setBackgroundDrawable(new BitmapDrawable(getResources(), 
        		GameButton.GetBitmap(this, "button_disabled", getString(R.string.lucky), Color.GREEN, button_height*7, button_height)));
        
        iv_luck.setVisibility(View.INVISIBLE);
        		
        fl.addView(iv_luck, flp);
        
    	iv_luck_double = new ImageView(this);
    	
        iv_luck_double.setBackgroundDrawable(new BitmapDrawable(getResources(), 
        		GameButton.GetBitmap(this, "button_disabled", getString(R.string.double_lucky), Color.GREEN, button_height*7, button_height)));
        
        iv_luck_double.setVisibility(View.INVISIBLE);
		
        fl.addView(iv_luck_double, flp);
        
        // The help button is set up and animated only while show_help is true; onClick clears it.
        if (show_help) {	              	
          
            ib_help = (ImageButton) findViewById(R.id.help);            
   
            GameButton.SetButtonStates3Image(this, ib_help, "button_help", "",
                    button_height*2, button_height);
            
            ib_help.startAnimation(animation_button);        	
        }             
        
        // This local shadows the statically imported Data.animation_start, hence the Data. prefix
        // on the lines below.
        Animation animation_start = AnimationUtils.loadAnimation(this, R.anim.start);      
        ll.startAnimation(animation_start);
        
    	// Attaching the listeners here ties Data's shared animations to this activity instance,
    	// whose findViewById and views the listeners use.
    	Data.animation_start.setAnimationListener(animationListener_start);
    	Data.animation_end.setAnimationListener(animationListener_end);
    	Data.animation_back_start1.setAnimationListener(animationListener_back_start1);
    	Data.animation_back_start2.setAnimationListener(animationListener_back_start2);
    	Data.animation_back_end.setAnimationListener(animationListener_back_end);
    	
        // Taps are accepted only once the board is built.
        is_animation = false;
        
	}
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    
        Data.SetFullScreen(this);        
        
        setContentView(R.layout.game);              
                
        Prepare();      
    }    

    /**
     * For R.id.help: hides the button, shows the rules in GameDialog and clears show_help.
     */
    public void onClick(View v) {
                 	
        switch (v.getId()) {
        case R.id.help:
          
        	ib_help.setVisibility(View.GONE);
        	
            GameDialog.SetStrings(getString(R.string.help), 
            		getString(R.string.rules), "");
            
    	    startActivity(new Intent(this, GameDialog.class));
            
            show_help = false;    	    	            
            break;    
        }
                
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
    
}
