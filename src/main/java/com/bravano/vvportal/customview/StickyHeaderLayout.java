/*
 * A vertical LinearLayout that uses nested scrolling to scroll itself by up to the header's height
 * before letting its content scroll, and it needs at least three children.
 */
package com.bravano.vvportal.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 子View依次为：头部、吸顶栏、内容。内容向上滚动时头部先滚出，吸顶栏停在顶部
 */
public class StickyHeaderLayout extends LinearLayout {

    public StickyHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The content is re-measured to the full height minus the sticky bar, so once the header
        // is scrolled away the bar and the content fill the view; for example, 1000 minus 100
        // gives 900.
        int contentHeight = getMeasuredHeight() - getChildAt(1).getMeasuredHeight();
        getChildAt(2).measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        return (axes & SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        int y = Math.max(0, Math.min(getChildAt(0).getMeasuredHeight(), getScrollY() + dy));
        // A positive dy pushes the header out first, and a negative dy reopens it only after the
        // target can no longer scroll up. For example, with a header of 300, scrollY of 250 and dy
        // of 80, y clamps to 300 and 50 is consumed.
        if (y != getScrollY() && !(dy < 0 && target.canScrollVertically(-1))) {
            consumed[1] = y - getScrollY();
            scrollTo(0, y);
        }
    }

    public void resetHeader() {
        scrollTo(0, 0);
    }
}
