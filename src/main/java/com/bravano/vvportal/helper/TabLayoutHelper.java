/*
 * Sets whether tabs share the width equally: 4 or fewer do, and 5 or more don't.
 */
package com.bravano.vvportal.helper;

import com.flyco.tablayout.SlidingTabLayout;

public class TabLayoutHelper {

    //标签不多时平分宽度，多时可横向滚动
    public static void adjustTabs(int count, SlidingTabLayout tabLayout) {
        tabLayout.setTabSpaceEqual(count <= 4);
    }
}
