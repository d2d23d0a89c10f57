/*
 * Builds a one-screen message box: a title, a wrapped body and a bottom line are painted in
 * capitals onto a square bitmap, which becomes the background of a single button, and tapping that
 * button closes the screen. The three strings come from static fields that SetStrings fills, so
 * the caller must call it before starting this activity. The dialog sound plays once drawing is
 * done.
 */
package com.zallenia.memorymatch7;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageButton;

public class GameDialog extends Activity {

	static String title;
	static String text;
	static String text_bottom;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);        
        Data.SetFullScreen(this);
        setContentView(R.layout.game_dialog);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Using the shorter side keeps the layout the same in both orientations; for example
        // 1080x1920 gives 1080, an 810x810 bitmap and a text size of 54.
        final int size_base = Math.min(dm.widthPixels, dm.heightPixels);
        ImageButton iv = (ImageButton) findViewById(R.id.dialog);
        Bitmap bm = GameButton.GetBitmap(this, "dialog", (int)(size_base * 0.75f), (int)(size_base * 0.75f));
        Canvas canvas = new Canvas(bm);
    	Paint paint = new Paint();
        paint.setAntiAlias(true);  
        paint.setTypeface(Typeface.DEFAULT_BOLD); // Font
        paint.setTextAlign(Paint.Align.CENTER);  
        paint.setTextSize(size_base / 20);  
        paint.setColor(Color.rgb(0xff, 0, 0x80));
        // With size_base 1080 the bottom line sits at y=540 in the 810-high bitmap, and the title
        // at y=90 (1080/12).
        GameButton.DrawText(canvas, paint, text_bottom.toUpperCase(), bm.getWidth() / 2, size_base / 2);  
        paint.setColor(Color.rgb(0xff, 0, 0x80));
        GameButton.DrawText(canvas, paint, title.toUpperCase(), bm.getWidth() / 2, size_base / 12);  
        paint.setColor(Color.rgb(0xd2, 0xd2, 0xd2));
        // The body area starts at size_base/7 (154 for 1080), below the title, and spans the full
        // bitmap width, which is the wrap width for both layouts.
        final RectF rect = new RectF(0, size_base / 7, bm.getWidth(), bm.getHeight());
        final TextPaint tp = new TextPaint();
        tp.setTypeface(Typeface.DEFAULT_BOLD); // Font
        tp.setTextSize(size_base / 20);  
        tp.setAntiAlias(true);  
        tp.setColor(Color.rgb(0, 0xd2, 0));
        // The body is wrapped and centred to the rectangle width, with a line spacing multiplier
        // of 1 and 1 extra pixel per line.
        final StaticLayout sl = new StaticLayout(text.toUpperCase(), tp, (int)rect.width(), Layout.Alignment.ALIGN_CENTER, 1, 1, false);
        final TextPaint tpb = new TextPaint();
        tpb.setTypeface(Typeface.DEFAULT_BOLD); // Font
        tpb.setTextSize(size_base / 20);  
        tpb.setAntiAlias(true);  
        tpb.setColor(Color.BLACK);
        tpb.setStrokeWidth(Data.stroke_width); // Контур
        tpb.setStyle(Paint.Style.STROKE);
        // The same text is laid out again with a black stroke paint, so drawing it after the green
        // fill outlines each glyph.
        final StaticLayout slb = new StaticLayout(text.toUpperCase(), tpb, (int)rect.width(), Layout.Alignment.ALIGN_CENTER, 1, 1, false);
        // The translation places both layouts at the rectangle's top-left corner, and restore
        // keeps it from affecting later drawing.
        canvas.save();
        canvas.translate(rect.left, rect.top);
        sl.draw(canvas);
        slb.draw(canvas);
        canvas.restore();
        iv.setBackgroundDrawable(new BitmapDrawable(getResources(), bm));
        GameSound.PlaySound(GameSound.sound_dialog);
    }

	/**
	 * Must run before GameDialog starts, because onCreate calls toUpperCase on every field and a
	 * null value throws there.
	 */
	static void SetStrings(String new_title, String new_text, String new_text_bottom) {
        title = new_title;
        text = new_text;
        text_bottom = new_text_bottom;
	}

	/**
	 * Closes the dialog and returns to the activity beneath it.
	 */
	public void onClick(View v) {
		finish();
	}
}
