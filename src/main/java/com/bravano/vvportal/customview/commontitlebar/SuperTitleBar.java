/*
 * A TextView used as a title bar that switches between black text and white text, with an optional
 * transparent background.
 */
package com.bravano.vvportal.customview.commontitlebar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

public class SuperTitleBar extends TextView {

    public SuperTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitle(CharSequence title) {
        setText(title);
    }

    public void setNormalStyle() {
        // Only resets the text color, so a background cleared by setSpecialStyle stays cleared.
        setTextColor(Color.BLACK);
    }

    //特殊样式：白色文字，transparent时背景透明
    public void setSpecialStyle(boolean transparent) {
        setTextColor(Color.WHITE);
        if (transparent) {
            setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
