/*
 * Writes the current and original prices with the currency symbol and two decimals, and strikes
 * through the original price.
 */
package com.bravano.vvportal.helper;

import android.graphics.Paint;
import android.widget.TextView;

import com.bravano.vvportal.entity.CourseItem;
import com.bravano.vvportal.entity.DisplayConfig;

public class PriceFormatter {

    public static void setPrice(CourseItem.Course course, TextView origView, TextView curView, DisplayConfig dc) {
        // A price of 9.9 with ¥ becomes ¥9.90, and the default locale picks the decimal mark.
        curView.setText(String.format("%s%.2f", dc.currencySymbol, course.price));
        origView.setText(String.format("%s%.2f", dc.currencySymbol, course.origPrice));
        origView.setPaintFlags(origView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
