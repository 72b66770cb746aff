/*
 * Draws a pill-shaped bar: a light gray track over the full width, then a fill in the app theme
 * color whose width follows progress.
 */
package com.bravano.vvportal.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.bravano.vvportal.BaseApplication;

public class RoundRectProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    //0~100
    private float progress;

    public RoundRectProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the height as the corner radius rounds both ends into semicircles.
        float radius = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, paint);
        paint.setColor(BaseApplication.instance.appTheme.themeColor);
        // Values above 100 draw a full bar. For example, a width of 200 and a progress of 25 give
        // a fill 50 wide.
        canvas.drawRoundRect(0, 0, getWidth() * Math.min(progress, 100) / 100, getHeight(), radius, radius, paint);
    }
}
