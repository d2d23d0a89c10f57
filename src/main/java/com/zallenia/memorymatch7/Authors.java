/*
 * Shows the authors screen: Data.SetFullScreen removes the title and sets full-screen flags before
 * setContentView inflates R.layout.authors.
 */
package com.zallenia.memorymatch7;

import android.app.Activity;
import android.os.Bundle;

public class Authors extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Data.SetFullScreen(this);
        
        setContentView(R.layout.authors);              
        
    }        
}
