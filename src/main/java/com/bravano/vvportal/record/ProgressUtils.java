/*
 * Shows a 0 to 1 fraction as a rounded percent; for example, 0.25 gives 25%.
 */
package com.bravano.vvportal.record;

import android.widget.TextView;

public class ProgressUtils {

    public static void setProgressText(double progress, TextView textView) {
        textView.setText(Math.round(progress * 100) + "%");
    }
}
