/*
 * An ImageView built from an Activity context that turns off its own clickable flag at
 * construction.
 */
package com.prirara.piano.tiles.free;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.widget.ImageView;

@SuppressLint({"NewApi"})
public class NonClickableImageView extends ImageView {
    public NonClickableImageView(Activity context) {
        super(context);
        setClickable(false);
    }
}
