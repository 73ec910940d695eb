package com.prirara.piano.tiles.free;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows the game's logo while the sounds load; LoadingProgressHandler opens the main menu when they are done.
 */
public class LogoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launcher icon is shown as the logo, in a view built without a layout file.
        ImageView logo = new ImageView(this);
        logo.setImageResource(R.mipmap.ic_launcher);
        setContentView(logo);
    }
}
