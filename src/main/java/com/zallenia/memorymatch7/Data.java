/*
 * Holds the game's shared static state and the routines that fill it. Init creates the
 * interstitial ad on its first call and, on every call, computes screen-based sizes, opens the
 * preferences, loads the shared animations and starts GameSound. InitView scales the closed-card
 * and face bitmaps for the current level's grid. InitLevel deals a new shuffled board into field
 * and resets the per-cell flags and turn counters. Game reads and changes these arrays and
 * counters from its listeners, so level must be set before InitView and InitLevel run; the arrays
 * are sized for the largest grid and indexed as y*size+x.
 */
package com.zallenia.memorymatch7;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class Data {

    /**
     * Side length of the square board for each level; level indexes this array.
     */
    static final int[] field_sizes = { 4, 5, 6, 7, 8 };
            
    /**
     * Cells on the largest board, 8*8 = 64; the board arrays and the 32 face drawables are sized
     * from it.
     */
    static final int max_size = field_sizes[field_sizes.length - 1] *
            field_sizes[field_sizes.length - 1];
            
    /**
     * Added to a board index to form each card view's id, and subtracted back in GetIndexById.
     */
    static final int field_id = 1000;
    
    static boolean show_help;

    static Animation animation_button, animation_start, animation_end, 
        animation_back_start1, animation_back_start2, animation_back_end,
            animation_alpha_toast, animation_alpha_down; 
    
    static SharedPreferences sp;

    static int button_height;
    static float stroke_width;
    
    /**
     * card_close_origin shows cards never yet revealed, card_close those that were seen and turned
     * back.
     */
    static BitmapDrawable card_close, card_close_origin;
    static BitmapDrawable[] cards = new BitmapDrawable[max_size/2];

    static InterstitialAd interstitialAd;
    
    static int level;
    static int level_completed_max;
    static int iv_margin;
    
    /**
     * Card code per cell, 1 to n*n/2 with each code on exactly two cells; 0 marks the empty center
     * of an odd board.
     */
    static int[] field = new int[max_size];
    /**
     * Face up, including the cards of the current, not yet judged pair.
     */
    static boolean[] field_open       = new boolean[max_size];
    /**
     * Cells whose pair has been matched.
     */
    static boolean[] field_open_right = new boolean[max_size];
    /**
     * True until the cell has been part of a judged pair; Game uses it for the lucky banners and
     * for counting mistakes.
     */
    static boolean[] field_no_tap     = new boolean[max_size];
    
    static int mistake_counter;
    static boolean is_game_continue;
    
    /**
     * Board indices of the first and second card opened in the current turn.
     */
    static int index1, index2;
    /**
     * While true, Game ignores taps on cards.
     */
    static boolean is_animation;
    
    /**
     * Cards opened in the current turn, from 0 to 2.
     */
    static int animation_counter;
    
    /**
     * View whose opening flip is running; Game puts the face on it when that flip ends.
     */
    static ImageView iv_selected;
    
    static void InitView(Activity ctx) {
        
        Resources res = ctx.getResources();
        final DisplayMetrics dm = res.getDisplayMetrics();

        int size_base = Math.min(dm.widthPixels,dm.heightPixels);
        // Cards take 1/(n+1) of the shorter side and the margins share the rest, e.g. 1080 px on a
        // 4x4 board gives size 216 and margin (1080-864)/12 = 18, each card having a margin on
        // every side.
        int size = size_base/(field_sizes[level] + 1); 
        iv_margin = (size_base - field_sizes[level]*size)/(field_sizes[level]*3);
        // Keeps at least a 1 px gap when the division rounds to 0.
        iv_margin = Math.max(1, iv_margin); 
                      
        Bitmap bm = Bitmap.createScaledBitmap(
                    BitmapFactory.decodeResource(res, R.drawable.close), 
                         size, size, false);
        
        card_close = new BitmapDrawable(res, bm);

        bm = Bitmap.createScaledBitmap(
                BitmapFactory.decodeResource(res, R.drawable.close_origin), 
                     size, size, false);
    
        card_close_origin = new BitmapDrawable(res, bm);
        
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final Canvas canvas = new Canvas();

        // Builds face drawables for all 32 codes whatever the level, so cards[code-1] exists for
        // every code.
        for (int i = 0; i < (max_size/2); i++) {
            int id = res.getIdentifier("card_" + i,
                    "drawable", ctx.getPackageName());            
            
            
            bm = Bitmap.createScaledBitmap(
                    BitmapFactory.decodeResource(res, id), 
                         size, size, false);
            
            // The white background makes transparent parts of the face show white.
            final Bitmap bm_tmp = Bitmap.createBitmap(size, size, Config.ARGB_8888);
            bm_tmp.eraseColor(0xFFFFFFFF);
            canvas.setBitmap(bm_tmp);
            
            canvas.drawBitmap(bm, 0, 0, paint);
    
            cards[i] = new BitmapDrawable(res, bm_tmp);
        }                

    }
       
    static void Init(Activity ctx) {
        
        Resources res = ctx.getResources();
        final DisplayMetrics dm = res.getDisplayMetrics();
 
    	// Only the first call creates and requests the interstitial; later calls keep the existing
    	// one.
    	if (interstitialAd == null) {
    		interstitialAd = new InterstitialAd(ctx);  
    		interstitialAd.setAdUnitId(ctx.getString(R.string.adUnitId_interstitial));      
    	    interstitialAd.loadAd(new AdRequest.Builder().build());
    	}        
                
        button_height = Math.min(dm.heightPixels, dm.widthPixels)/10;
        
        // Outline width for GameButton captions, scaled to the screen and capped at 1 px, e.g. 720
        // px gives about 0.70.
        stroke_width = Math.min(dm.heightPixels, dm.widthPixels)/1024.0f;
        stroke_width = Math.min(1.0f, stroke_width);
        
        Data.sp = PreferenceManager.getDefaultSharedPreferences(
                ctx.getApplicationContext());
                
    	animation_button     = AnimationUtils.loadAnimation(ctx, R.anim.button);
    	animation_start      = AnimationUtils.loadAnimation(ctx, R.anim.flip_start);
    	animation_end        = AnimationUtils.loadAnimation(ctx, R.anim.flip_end);
    	// Two separate instances let both cards of a mismatched pair flip back at the same time,
    	// each with its own listener in Game.
    	animation_back_start1 = AnimationUtils.loadAnimation(ctx, R.anim.flip_back_start);
    	animation_back_start2 = AnimationUtils.loadAnimation(ctx, R.anim.flip_back_start);
    	animation_back_end    = AnimationUtils.loadAnimation(ctx, R.anim.flip_back_end);
    	animation_alpha_toast = AnimationUtils.loadAnimation(ctx, R.anim.alpha_toast);
    	animation_alpha_down = AnimationUtils.loadAnimation(ctx, R.anim.alpha_down);
    	// Delayed 2.5 s. When Game rebuilds the board, it fades out each already matched card with
    	// a fresh instance that takes this delay.
    	animation_alpha_down.setStartOffset(2500);
    	
    	GameSound.Init(ctx);
                
    }    
    
    /**
     * Must run before setContentView, because requestWindowFeature has to be called before content
     * is added.
     */
    static void SetFullScreen(Activity ctx) {
        ctx.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ctx.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
    
    static int GetIndexById(View v) { 
    	return v.getId()-field_id;
    }
    
    /**
     * Deals a new board for the current level into field and resets every cell in use, along with
     * the game's counters.
     */
    static void InitLevel() {
        
        final Random r = new Random();
        final int dxy = field_sizes[level];
            
        r.setSeed(System.currentTimeMillis());
        
        is_game_continue = false;
        mistake_counter = 0;
        // A card left open on the old board must not be judged with the first tap on this one.
        animation_counter = 0;
        
        for (int i = 0; i < dxy*dxy; i++) { 
        	field[i] = 0;
        	field_open[i] = false;
        	field_no_tap[i] = true;
        	field_open_right[i] = false;
        }
                
        int num = dxy*dxy/2;
        int counter = 0;
        int code, x1, x2, y1, y2;
        boolean find, match;
        
        // Rejection sampling: draws codes 1 to num until one is not yet on the board, then draws
        // two distinct empty cells for it, retrying until both are free; e.g. 4x4 places codes 1
        // to 8 on all 16 cells.
        while (counter < num) {
                
            code = r.nextInt(num)+1;
            find = true;
        
            for (int i = 0; i < dxy*dxy; i++) {
                if (field[i] == code) {
                    find = false;
                    break;
                }
            }
        
            if (find) {
                match = false;
                do {
                    x1 = r.nextInt(dxy);
                    x2 = r.nextInt(dxy);
                   
                    y1 = r.nextInt(dxy);
                    y2 = r.nextInt(dxy);
                        
                    if (field[y1*dxy+x1] != 0 ||
                        field[y2*dxy+x2] != 0 ||
                        (x1 == x2 && y1 == y2)) {
                        
                        // continue jumps to the while test, which loops again because match is
                        // still false.
                        continue;
                    }
                    
                    match = true;
                    field[y1*dxy+x1] = field[y2*dxy+x2] = code;
    
                } while (!match);

                counter++;
            
            }

        }
        
        // on odd-sized fields the center cell stays empty
        if (dxy % 2 != 0) {
            
            // An odd board has exactly one cell left empty by the loop above, e.g. 5x5 places 12
            // pairs on 24 cells; the center's code moves to that cell so the center becomes the
            // empty one, and if the center was already empty both lines just leave it 0.
            int first_empty_ind = 0;
            for (int i = 0; i < dxy*dxy; i++) {
            	if (field[i] == 0) {
            		first_empty_ind = i;
            		break;
            	}
            }
            
            // e.g. on 5x5 this is 2*5+2 = 12.
            int center_ind = (dxy/2)*dxy + dxy/2;
            
            field[first_empty_ind] = field[center_ind];
            field[center_ind] = 0;
        }
    }
 
}
