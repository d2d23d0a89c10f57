/*
 * Renders button bitmaps from named drawables, with an outlined, uppercased caption drawn on top.
 * It also combines pressed, disabled and normal variants into an ImageButton state list.
 * SetButtonStates3Image calls the captioned GetBitmap, which scales the drawable through the plain
 * GetBitmap and then writes the caption with DrawText.
 */
package com.zallenia.memorymatch7;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.ImageButton;

public class GameButton {

    /**
     * Draws the text twice: first filled in the paint's current color, then outlined in dark green
     * at Data.stroke_width, so Data.Init must have run; the paint is left in stroke style with the
     * green color.
     */
    public static void DrawText(Canvas canvas, Paint paint, String title, int x, int y) {
        
        paint.setStyle(Paint.Style.FILL);        
        canvas.drawText(title, x, y, paint); 
            
        paint.setStrokeWidth(Data.stroke_width);
        paint.setColor(0xFF006000);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawText(title, x, y, paint);
                     
    }

    public static Bitmap GetBitmap(Activity ctx, String name, int dx, int dy) {

        Resources res = ctx.getResources();

        // Looks up the drawable by name in the app's package; the result is scaled to exactly dx
        // by dy, without keeping the aspect ratio.
        int id = res.getIdentifier(name, "drawable", ctx.getPackageName());

        return Bitmap.createScaledBitmap(
                BitmapFactory.decodeResource(res, id), 
                dx, dy, false);
    }   

    public static Bitmap GetBitmap(Activity ctx, String name, String title, int title_color, int dx, int dy) {

        final Bitmap bm = GetBitmap(ctx, name, dx, dy);
    	
        Canvas canvas = new Canvas(bm);

        Paint paint = new Paint();            
        paint.setAntiAlias(true);
        paint.setTypeface(Typeface.DEFAULT_BOLD);            
        // Text is half the height, centered a little right of the middle with its baseline at two
        // thirds of the height, e.g. a 700x100 bitmap gives size 50 at x 353, y 67.
        paint.setTextSize(dy/2.0f);
        paint.setTextAlign(Align.CENTER);
        paint.setColor(title_color);
            
        DrawText(canvas, paint, title.toUpperCase(), bm.getWidth()/2 + dy/32, (int)(bm.getHeight()*0.67f) );
            
        return bm;
    }    
    
    public static void SetButtonStates3Image (Activity ctx, ImageButton ib, String res_prefix, String title, int dx, int dy) {

        Resources res = ctx.getResources();
        
        StateListDrawable states = new StateListDrawable();
        
        Drawable d = new BitmapDrawable(res, 
        		GetBitmap(ctx, res_prefix + "_pressed", title, Color.rgb(210, 210, 210), dx, dy));
        
        // Order matters: the state list uses the first matching entry and the empty set matches
        // every state, so the normal image has to come last.
        states.addState(new int[] {android.R.attr.state_pressed}, d);
        
        Drawable d1 = new BitmapDrawable(res, 
        		GetBitmap(ctx, res_prefix + "_disabled", title, Color.rgb(128, 128, 128), dx, dy));
        
        states.addState(new int[] {-android.R.attr.state_enabled}, d1);
        
        Drawable d2 = new BitmapDrawable(res, 
        		GetBitmap(ctx, res_prefix + "_normal", title, Color.rgb(255, 255, 255), dx, dy));
            
        states.addState(new int[] {}, d2);
        
        ib.setImageDrawable(states);
    	
    }
        
}
