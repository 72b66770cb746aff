/*
 * Operations of the course detail card: binding an item with a button mode and display settings,
 * building tabs, updating progress, relayout, and taking a host callback.
 */
package com.bravano.vvportal.course.ui;

import android.view.View;

import com.bravano.vvportal.customview.StickyHeaderLayout;
import com.bravano.vvportal.customview.commontitlebar.SuperTitleBar;
import com.bravano.vvportal.datasource.bean.CourseHeaderInfo;
import com.bravano.vvportal.entity.CourseItem;
import com.bravano.vvportal.entity.DisplayConfig;

public interface CourseDetailView {

    void onHeaderChanged(CourseHeaderInfo headerInfo);

    void bindData(CourseItem item, int btnMode);

    void refreshLayout();

    void bindItem(CourseItem item, int btnMode, DisplayConfig dc);

    void setupTabs(CourseItem item, boolean repairCurrentItem);

    void updateProgress(CourseItem item, boolean auto);

    /**
     * These getters expose the sticky scrolling layout, the title bars and the title background to
     * the host.
     */
    StickyHeaderLayout getNSLLView();

    SuperTitleBar[] getSTBView();

    View getTitleBgView();

    void setCallback(CourseDetailCallback callback);
}
