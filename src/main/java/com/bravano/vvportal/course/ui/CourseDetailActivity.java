/*
 * Hosts the course detail card. It reads the CourseItem and the button mode from the Intent,
 * registers itself as the card's callback, shows the card and binds the item. It then answers the
 * card's calls for clicks, tab state and progress.
 */
package com.bravano.vvportal.course.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bravano.vvportal.entity.CourseItem;
import com.bravano.vvportal.entity.DisplayConfig;

/**
 * 课详情页：Intent带CourseItem（item）和按钮模式（mode：0、1、2）
 */
public class CourseDetailActivity extends FragmentActivity implements CourseDetailCallback {

    private CourseDetailUIModelCard card;
    private CourseItem item;
    private int mode;
    private int currentTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        item = (CourseItem) getIntent().getSerializableExtra("item");
        // A missing mode extra falls back to 0.
        mode = getIntent().getIntExtra("mode", 0);
        card = new CourseDetailUIModelCard(this);
        // Set before bindItem because binding already calls back into this activity, as
        // requestProgress does in the tests when progress is zero.
        card.setCallback(this);
        setContentView(card);
        card.bindItem(item, mode, new DisplayConfig());
    }

    @Override
    public void onVipClicked() {
    }

    @Override
    public void onFavClicked() {
    }

    @Override
    public void onLeftClicked() {
        // Flips the bookshelf flag on the held item and rebinds with the same mode, so the left
        // button's text follows the flag.
        item.inBookshelf = !item.inBookshelf;
        card.bindData(item, mode);
    }

    @Override
    public void onRightClicked() {
    }

    @Override
    public FragmentManager getTabFragmentManager() {
        return getSupportFragmentManager();
    }

    @Override
    public Object getPageCallback() {
        return this;
    }

    @Override
    public void onTabSelected(int index) {
        currentTab = index;
    }

    @Override
    public int getCurrentTab() {
        return currentTab;
    }

    //学习记录在服务端，这里显示item已有的进度
    @Override
    public void requestProgress(CourseItem item) {
        card.updateProgress(item, true);
    }
}
