/*
 * Fills a screen's root FrameLayout with 28 card images that drift endlessly across it as a moving
 * backdrop. The constructor does all the work in two passes. First it builds each ImageView from a
 * random card drawable and inserts it behind the existing children. Then it gives each view its
 * own looping TranslateAnimation along a random horizontal or vertical path. The activity must
 * already have set a content view containing an R.id.root FrameLayout, because findViewById is
 * called on it.
 */
package com.zallenia.memorymatch7;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.Random;

public class BackAnimator {
    
    final int num_obj = 28;
        
    ImageView[] ivs  = new ImageView[num_obj];
    
    BackAnimator(Activity ctx) {
                       
        Resources res = ctx.getResources();
        final DisplayMetrics dm = res.getDisplayMetrics();
        final Random rand = new Random();         
        
        rand.setSeed(System.currentTimeMillis());
                
        // Each image is a seventh of the shorter screen side, e.g. 1080 px gives 154 px squares,
        // so the screen sizes minus bm_size used as random bounds below stay positive.
        final int bm_size = Math.min(dm.heightPixels, dm.widthPixels) / 7;
        
        FrameLayout fl = (FrameLayout) ctx.findViewById(R.id.root);        
        
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(
                     ViewGroup.LayoutParams.WRAP_CONTENT, 
                     ViewGroup.LayoutParams.WRAP_CONTENT, 
                     Gravity.NO_GRAVITY);
                
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final Canvas canvas = new Canvas();
        
        for (int i = 0; i < num_obj; i++) {
            
            ivs[i] = new ImageView(ctx);
                        
            // Picks one of card_0 to card_31 (Data.max_size/2 is 32); the same card may appear
            // several times.
            int id = res.getIdentifier("card_" + rand.nextInt(Data.max_size/2),
                    "drawable", ctx.getPackageName());
                
            Bitmap bm = Bitmap.createScaledBitmap(
                BitmapFactory.decodeResource(res, id), 
                    bm_size, bm_size, false);            
            
            // The scaled card is drawn onto an opaque white bitmap so transparent areas of the
            // drawable show white.
            final Bitmap bm_tmp = Bitmap.createBitmap(bm_size, bm_size, Config.ARGB_8888);
            bm_tmp.eraseColor(0xFFFFFFFF);
            canvas.setBitmap(bm_tmp);
            
            canvas.drawBitmap(bm, 0, 0, paint);

            ivs[i].setBackgroundDrawable(new BitmapDrawable(res, bm_tmp));
            
            // Index 0 puts the image beneath every existing child of root, so the screen's own
            // views stay on top; NO_GRAVITY keeps each image at the top-left, the origin the
            // translations below are measured from.
            fl.addView(ivs[i], 0, flp);
       } 
        
        for (int i = 0; i < num_obj; i++) {
            TranslateAnimation ta;
            // Cases 0 and 1 cross horizontally, starting one image width left of the screen and
            // ending at the right edge or the reverse, with start and end heights drawn from 0 to
            // height minus bm_size; the other two cases do the same vertically.
            switch (rand.nextInt(4)) {
            case 0:
                ta = new TranslateAnimation(
                     Animation.RELATIVE_TO_SELF, -1.0f,
                     Animation.RELATIVE_TO_PARENT, 1.0f, 
                     Animation.ABSOLUTE, rand.nextInt(dm.heightPixels - bm_size),
                     Animation.ABSOLUTE, rand.nextInt(dm.heightPixels - bm_size));
                break;
            case 1:
                ta = new TranslateAnimation(
                     Animation.RELATIVE_TO_PARENT, 1.0f,
                     Animation.RELATIVE_TO_SELF, -1.0f, 
                     Animation.ABSOLUTE, rand.nextInt(dm.heightPixels - bm_size),
                     Animation.ABSOLUTE, rand.nextInt(dm.heightPixels - bm_size));
                break;
            case 2:
                ta = new TranslateAnimation(
                    Animation.ABSOLUTE, rand.nextInt(dm.widthPixels - bm_size),
                    Animation.ABSOLUTE, rand.nextInt(dm.widthPixels - bm_size),
                    Animation.RELATIVE_TO_SELF, -1.0f, 
                    Animation.RELATIVE_TO_PARENT, 1.0f);
                break;
            default:
                ta = new TranslateAnimation(
                    Animation.ABSOLUTE, rand.nextInt(dm.widthPixels - bm_size),
                    Animation.ABSOLUTE, rand.nextInt(dm.widthPixels - bm_size),
                    Animation.RELATIVE_TO_PARENT, 1.0f, 
                    Animation.RELATIVE_TO_SELF, -1.0f);
                break;
            }         
                
            // Durations run from 14000 to 27999 ms, so images move at different speeds; linear
            // motion with infinite repeat restarts each image from its starting edge.
            ta.setDuration(14000 + rand.nextInt(14000)); 
            
            ta.setInterpolator(new LinearInterpolator());             
            
            ta.setRepeatCount(Animation.INFINITE);            
            
            ivs[i].startAnimation(ta);
        }
        
    }
}
