/*
 * Thin TextView setters, one for plain text and one for a string resource id.
 */
package com.bravano.vvportal.util;

import android.widget.TextView;

public class TextViewUtils {

    public static void setText(TextView textView, CharSequence text) {
        textView.setText(text);
    }

    public static void setTextRes(TextView textView, int resId) {
        textView.setText(resId);
    }
}
