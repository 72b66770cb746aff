/*
 * Hooks the detail card calls on its host: button clicks, the fragment manager and page callback
 * for tabs, the selected tab, and progress requests.
 */
package com.bravano.vvportal.course.ui;

import androidx.fragment.app.FragmentManager;

import com.bravano.vvportal.entity.CourseItem;

public interface CourseDetailCallback {

    void onVipClicked();

    void onFavClicked();

    void onLeftClicked();

    void onRightClicked();

    FragmentManager getTabFragmentManager();

    Object getPageCallback();

    void onTabSelected(int index);

    int getCurrentTab();

    void requestProgress(CourseItem item);
}
