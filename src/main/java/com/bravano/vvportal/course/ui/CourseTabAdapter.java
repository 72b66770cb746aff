/*
 * Turns a list of {title, content} pairs into pager pages. Each position builds a Page fragment
 * that receives its content through arguments and shows it in a nested-scrolling ScrollView. The
 * empty text stands in when a pair has no content.
 */
package com.bravano.vvportal.course.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bravano.vvportal.entity.CourseItem;

import java.util.List;

public class CourseTabAdapter extends FragmentPagerAdapter {

    //{标题, 内容}
    private final List<String[]> tabs;
    //无内容时显示
    private final String emptyText;

    public CourseTabAdapter(FragmentManager fm, List<String[]> tabs, String emptyText, boolean hasVideo,
                            CourseItem item, Object pageCallback) {
        // With this behavior only the visible page's fragment is resumed, and the others stay
        // started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabs = tabs;
        this.emptyText = emptyText;
    }

    @Override
    public Fragment getItem(int position) {
        String content = tabs.get(position)[1];
        Bundle args = new Bundle();
        // A null or empty content string is swapped for emptyText.
        args.putString("content", TextUtils.isEmpty(content) ? emptyText : content);
        Fragment page = new Page();
        page.setArguments(args);
        return page;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position)[0];
    }

    /**
     * Public and static so the fragment manager can recreate it with its no-argument constructor,
     * and the text lives in its arguments for the same reason.
     */
    public static class Page extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView text = new TextView(inflater.getContext());
            text.setText(requireArguments().getString("content"));
            ScrollView scroll = new ScrollView(inflater.getContext());
            // Lets the ScrollView pass its drags to nested-scrolling parents such as
            // StickyHeaderLayout, which can then move its header first.
            scroll.setNestedScrollingEnabled(true);
            scroll.addView(text);
            return scroll;
        }
    }
}
