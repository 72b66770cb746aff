/*
 * Card-style course detail screen: a ConstraintLayout that inflates a template, keeps references
 * to its views and serves them through CourseDetailView. The host must call setCallback before
 * bindItem, because setupTabs, the page listener and updateProgress use the callback without a
 * null check. bindItem styles the title bars, loads the cover, lays out the bottom buttons, fills
 * the price, name, sales, category and custom fields, and rebuilds the tabs. Button clicks and tab
 * changes go back to the callback, and refreshLayout defers a header reset on the sticky layout.
 */
package com.bravano.vvportal.course.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.toolbox.NetworkImageView;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.bravano.vvportal.BaseApplication;
import com.bravano.vvportal.customview.RoundRectProgressBar;
import com.bravano.vvportal.customview.StickyHeaderLayout;
import com.bravano.vvportal.customview.commontitlebar.SuperTitleBar;
import com.bravano.vvportal.datasource.bean.CourseHeaderInfo;
import com.bravano.vvportal.entity.CourseCustomField;
import com.bravano.vvportal.entity.CourseItem;
import com.bravano.vvportal.entity.DisplayConfig;
import com.bravano.vvportal.helper.PriceFormatter;
import com.bravano.vvportal.helper.TabLayoutHelper;
import com.bravano.vvportal.image.ImageLoader;
import com.bravano.vvportal.record.ProgressUtils;
import com.bravano.vvportal.util.ListUtils;
import com.bravano.vvportal.util.TextViewUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import cn.touchv.hdlg.i.R;

/**
 * 课详情——卡片样式UI
 */

public class CourseDetailUIModelCard extends ConstraintLayout implements CourseDetailView {

    /**
     * Set only through setCallback. The four click handlers skip the call when it is null, but
     * setupTabs, its page listener and updateProgress dereference it directly.
     */
    private CourseDetailCallback callback;

    /**
     * Returned by getNSLLView, and its header is reset through refreshLayout.
     */
    private StickyHeaderLayout stickyLayout;
    //标题栏
    private SuperTitleBar detailTitleBar;
    //标题栏背景图
    private SuperTitleBar titleBgBar;

    private View bottomView;
    //加入书架
    private TextView leftButton;
    //右侧按钮：立即学习等
    private TextView rightButton;
    //封面
    private NetworkImageView coverImage;
    //书籍名称
    private TextView bookNameText;
    //销量
    private TextView saleCountView;
    //自定义字段
    private TextView customField1View;
    /**
     * Slots for custom fields by position: index 0 goes to field 2, index 1 to field 3, and index
     * 2 to field 4. Field 1 holds the category instead.
     */
    private TextView customField2View;
    private TextView customField3View;
    private TextView customField4View;
    //原价
    private TextView origPriceView;
    //现价
    private TextView curPriceView;
    //学习进度百分数
    private TextView recordProgressText;
    //学习进度条
    private RoundRectProgressBar recordProgressBar;

    private SlidingTabLayout tabLayout;
    //viewpager
    private ViewPager viewPager;
    //vip标签
    private View vipButton;
    /**
     * Shown only when the item's series is valid and its favourite setting is enabled.
     */
    private View favButton;

    /**
     * Its percent is set in bindData: 0.5 on tablets and 0 otherwise.
     */
    private Guideline guideline;

    public CourseDetailUIModelCard(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // Passing this layout as root attaches the template's views to it, and the returned view
        // is this layout, so bindViews searches its own children.
        View v = View.inflate(context, R.layout.layout_course_detail_type_card_template, this);
        bindViews(v);
    }

    private void bindViews(View v) {
        detailTitleBar = v.findViewById(R.id.stb_course_detail);
        stickyLayout = v.findViewById(R.id.ns_layout_course_detail);
        titleBgBar = v.findViewById(R.id.view_course_detail_title_bg);
        leftButton = v.findViewById(R.id.btn_course_detail_left);
        rightButton = v.findViewById(R.id.btn_course_detail_right);
        coverImage = v.findViewById(R.id.iv_course_detail_cover);
        bookNameText = v.findViewById(R.id.tv_course_detail_book_name);
        saleCountView = v.findViewById(R.id.tv_course_detail_custom_sale_count);
        recordProgressText = v.findViewById(R.id.tv_book_detail_record_pro);
        recordProgressBar = v.findViewById(R.id.rrpb_book_detail_record_pro);
        favButton = v.findViewById(R.id.btn_course_detail_fav);
        customField1View = v.findViewById(R.id.tv_course_detail_custom_1);
        customField2View = v.findViewById(R.id.tv_course_detail_custom_2);
        customField3View = v.findViewById(R.id.tv_course_detail_custom_3);
        customField4View = v.findViewById(R.id.tv_course_detail_custom_4);
        origPriceView = v.findViewById(R.id.tv_course_detail_ori_price);
        curPriceView = v.findViewById(R.id.tv_course_detail_cur_price);
        tabLayout = v.findViewById(R.id.stl_course_detail);
        viewPager = v.findViewById(R.id.pager_course_detail);
        vipButton = v.findViewById(R.id.btn_course_detail_vip);
        bottomView = v.findViewById(R.id.bot_view_course_detail);
        guideline = v.findViewById(R.id.guide_course_detail_btn);

        // Listeners are attached once here. Each one forwards to the callback that is current at
        // click time, so setCallback can be called after construction.
        vipButton.setOnClickListener(this::onVipClick);
        favButton.setOnClickListener(this::onFavClick);
        leftButton.setOnClickListener(this::onLeftClick);
        rightButton.setOnClickListener(this::onRightClick);
    }

    private void onVipClick(View v) {
        if (callback != null) callback.onVipClicked();
    }

    private void onFavClick(View v) {
        if (callback != null) callback.onFavClicked();
    }

    private void onLeftClick(View v) {
        if (callback != null) callback.onLeftClicked();
    }

    private void onRightClick(View v) {
        if (callback != null) callback.onRightClicked();
    }

    private void refreshHeader() {
        stickyLayout.resetHeader();
    }

    @Override
    public void onHeaderChanged(CourseHeaderInfo headerInfo) {

    }

    /**
     * On tablets the left bookshelf button text is refreshed, the guideline moves to 50%, and the
     * right button gets a 5dp start margin. Phones get a 10dp margin and a 0% guideline, and the
     * bookshelf text is left untouched.
     */
    @Override
    public void bindData(CourseItem item, int btnMode) {
        boolean isTablet = BaseApplication.instance.deviceConfig.isTablet();
        ConstraintLayout.LayoutParams rightLP = (ConstraintLayout.LayoutParams) rightButton.getLayoutParams();

        if (isTablet) {
            //设置加入书架
            updateBookshelfButton(item, btnMode);
            guideline.setGuidelinePercent(0.5f);
            rightLP.setMarginStart(SizeUtils.dp2px(5));

        } else {
            rightLP.setMarginStart(SizeUtils.dp2px(10));
            guideline.setGuidelinePercent(0f);
        }
        // btnMode 0, 1 and 2 choose the right button's text and
        // background. Any other value leaves the previous text in place.
        updateRightButton(item, btnMode);
        // The params object was changed in place, so it is set again to request a relayout that
        // applies the new start margin.
        rightButton.setLayoutParams(rightLP);
    }



    @Override
    public void refreshLayout() {
        // Posting queues resetHeader behind pending work on the UI thread, so it runs after the
        // views bound just before it.
        stickyLayout.post(this::refreshHeader);
    }

    @Override
    public void bindItem(CourseItem item, int btnMode, DisplayConfig dc) {
        //设置标题栏按钮
        if (item.course.hasSpecialTitleBar()) {
            // With the special title bar, only the foreground bar gets the special style; the
            // background bar is set with false.
            titleBgBar.setSpecialStyle(false);
            detailTitleBar.setSpecialStyle(true);
        } else {
            titleBgBar.setNormalStyle();
            detailTitleBar.setNormalStyle();
        }

        titleBgBar.setBackgroundColor(BaseApplication.instance.appTheme.themeColor);
        String coverUrl = ImageLoader.getCoverUrl(item.course);
        ImageLoader.loadCover(
                coverImage,
                coverUrl,
                item.course.coverType);
        // bindData runs before bindCourseInfo. bindCourseInfo calls updateProgress with auto
        // false, which may call requestProgress on the callback.
        bindData(item, btnMode);
        bindCourseInfo(item, btnMode, dc);
        // Passing true makes setupTabs rebuild the adapter and not return early.
        setupTabs(item, true);
        //标题
        titleBgBar.setTitle(item.course.name);
    }

    /**
     * Builds the tab list in order: each of the four tab contents that hasTab accepts, then a
     * discussion tab if the item has one. For example, contents 1 and 3 plus a discussion give
     * three tabs with hasVideo true. With no content, no intro and no discussion, the adapter gets
     * an empty list.
     */
    @Override
    public void setupTabs(CourseItem item, boolean repairCurrentItem) {
        if (!repairCurrentItem) {
            return;
        }

        List<String[]> tabContentList = new ArrayList<>();
        // Stays true whenever at least one of the four content tabs exists. It turns false only on
        // the intro fallback.
        boolean hasVideo = true;

        if (item.hasTab(item.tabContent1)) tabContentList.add(item.tabContent1);
        if (item.hasTab(item.tabContent2)) tabContentList.add(item.tabContent2);

        if (item.hasTab(item.tabContent3)) tabContentList.add(item.tabContent3);
        if (item.hasTab(item.tabContent4)) tabContentList.add(item.tabContent4);

        // Only when no content tab exists, the intro becomes the single content tab, and only if
        // the intro text is not empty.
        if (tabContentList.isEmpty()) {
            hasVideo = false;
            if (!TextUtils.isEmpty(item.intro))
                tabContentList.add(new String[]{StringUtils.getString(R.string.s0069), item.intro});
        }

        if (item.hasDiscussion()) {
            // The discussion tab carries null content, unlike the content tabs.
            tabContentList.add(new String[]{StringUtils.getString(R.string.discuss), null});
        }

        CourseTabAdapter courseTabAdapter = new CourseTabAdapter(
                callback.getTabFragmentManager(),
                tabContentList,
                StringUtils.getString(R.string.s0032),
                hasVideo,
                item,
                callback.getPageCallback());

        viewPager.setAdapter(courseTabAdapter);
        // Clearing first keeps repeated setupTabs calls from stacking listeners, which would call
        // onTabSelected several times per page change.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                //选中tab指示
                callback.onTabSelected(i);
            }
        });

        // Tabs are adjusted to the final tab count before the ViewPager is attached.
        TabLayoutHelper.adjustTabs(tabContentList.size(), tabLayout);
        tabLayout.setViewPager(viewPager);
        // Restores the tab the callback reports, jumping there with no scroll animation.
        viewPager.setCurrentItem(callback.getCurrentTab(), false);
    }

    @Override
    public void updateProgress(CourseItem item, boolean auto) {
        // If either progress view is missing, the method returns without requesting progress.
        if (recordProgressText == null || recordProgressBar == null) {
            return;
        }
        //显示学习记录
        if (item.course.studyProgress <= 0) {
            recordProgressText.setVisibility(GONE);
            recordProgressBar.setVisibility(GONE);
            //自动调用学习进度接口
            if (!auto) {
                // Progress is requested only on calls with auto false. A call with auto true and
                // no progress just hides both views.
                callback.requestProgress(item);
            }
        } else {
            recordProgressText.setVisibility(VISIBLE);
            recordProgressBar.setVisibility(VISIBLE);
            ProgressUtils.setProgressText(
                    item.course.studyProgress,
                    recordProgressText);
            // The value is multiplied by 100 for the bar, so a study progress of 0.35 becomes
            // 35.0.
            recordProgressBar.setProgress(
                    (float) (item.course.studyProgress * 100));
        }
    }

    @Override
    public StickyHeaderLayout getNSLLView() {
        return stickyLayout;
    }

    @Override
    public SuperTitleBar[] getSTBView() {


        // A new array is built on each call, with the foreground bar first and the background bar
        // second.
        return new SuperTitleBar[]{detailTitleBar, titleBgBar};
    }

    @Override
    public View getTitleBgView() {

        return titleBgBar;
    }

    @Override
    public void setCallback(CourseDetailCallback callback) {
        this.callback = callback;
    }

    /**
     * Both states use the configured bookshelf name in their text and share one background. Only
     * the string and the text colour depend on whether the item is already on the bookshelf.
     */
    private void updateBookshelfButton(CourseItem item, int btnMode) {
        if (item.isInBookshelf()) {
            TextViewUtils.setText(leftButton, StringUtils.getString(R.string.sts_11025, BaseApplication.instance.bookshelfName));
            leftButton.setTextColor(getResources().getColor(R.color.book_detail_has_add_bookshelf_text));
        } else {
            TextViewUtils.setText(leftButton, StringUtils.getString(R.string.s1001, BaseApplication.instance.bookshelfName));
            leftButton.setTextColor(getResources().getColor(R.color.book_detail_add_bookshelf_text));
        }
        leftButton.setBackgroundResource(R.drawable.bg_corner_goods_detail_btn_left);
    }

    /**
     * Hides the VIP button and the bottom view first, then shows both only for a VIP course when
     * the current user is not a VIP. Modes 0 and 1 use the blue background, and mode 2 uses the
     * orange one.
     */
    private void updateRightButton(CourseItem item, int btnMode) {
        vipButton.setVisibility(GONE);
        bottomView.setVisibility(GONE);

        switch (btnMode) {
            case 0:
                TextViewUtils.setTextRes(rightButton, R.string.study_now);
                rightButton.setBackgroundResource(R.drawable.bg_corner_goods_detail_btn_right_blue);
                break;
            case 1:
                TextViewUtils.setTextRes(rightButton, R.string.sts_12006);
                rightButton.setBackgroundResource(R.drawable.bg_corner_goods_detail_btn_right_blue);
                break;

            case 2:
                TextViewUtils.setTextRes(rightButton, R.string.sts_12058);
                rightButton.setBackgroundResource(R.drawable.bg_corner_goods_detail_btn_right_orange_course);
                break;
            default:
                break;
        }
        if (item.course.isVipCourse() && !BaseApplication.instance.getCurrentUser().isVip()) {
            vipButton.setVisibility(VISIBLE);
            bottomView.setVisibility(VISIBLE);
        } else {
            bottomView.setVisibility(GONE);
        }
    }

    private void bindCourseInfo(CourseItem item, int btnMode, DisplayConfig dc) {
        //价格
        if (item.course.isFree() || (btnMode == 0) && item.course.payType == 3) {
            origPriceView.setVisibility(GONE);
            curPriceView.setVisibility(GONE);
        } else {
            origPriceView.setVisibility(VISIBLE);
            curPriceView.setVisibility(VISIBLE);
            PriceFormatter.setPrice(item.course, origPriceView, curPriceView, dc);
        }
        //书名
        TextViewUtils.setText(bookNameText, item.course.name);
        //销量
        TextViewUtils.setText(saleCountView,
                btnMode == 0 ?
                        StringUtils.getString(R.string.sts_11001_2, item.studyCount)
                        : StringUtils.getString(R.string.sts_11001, item.saleCount));
        //类别
        TextViewUtils.setText(customField1View, item.course.category);
        //设置加入收藏
        if (item.series.isValid() && item.series.favSetting.isEnabled()) {
            favButton.setVisibility(VISIBLE);
        } else {
            favButton.setVisibility(GONE);
        }
        //设置学习进度
        updateProgress(item, false);
        //自定义字段
        setCustomFields(item);
    }

    /**
     * Empty-valued entries are removed from the item's own list before display, so the removal
     * outlasts this call. For example, five fields with one empty value leave four; the first
     * three fill the slots and the fourth is not shown.
     */
    private void setCustomFields(CourseItem item) {
        int count = 0;

        if (ListUtils.isNotEmpty(item.customFields)) {
            Iterator<CourseCustomField> it = item.customFields.iterator();
            while (it.hasNext()) {
                if (TextUtils.isEmpty(it.next().value)) {
                    it.remove();
                }
            }
            count = item.customFields.size();
        }

        // Hiding all three slots first keeps fields from an earlier binding from staying visible
        // when the new item has fewer fields.
        customField2View.setVisibility(GONE);
        customField3View.setVisibility(GONE);
        customField4View.setVisibility(GONE);
        for (int i = 0; i < count; i++) {
            CourseCustomField field = item.customFields.get(i);
            String content;
            if (TextUtils.isEmpty(field.value)) {
                content = field.label + "：";
            } else {
                content = field.label + "：" + field.value;
            }

            TextView v;
            if (i == 0) {
                v = customField2View;
            } else if (i == 1) {
                v = customField3View;
            } else {
                // Every index from 2 upward maps to the last slot, but the loop returns once that
                // slot is filled.
                v = customField4View;
            }
            if (v != null) {
                TextViewUtils.setText(v, content);
                v.setVisibility(VISIBLE);
                // 最后一个字段位已填充，其余字段不再显示
                if (v == customField4View) {
                    return;
                }
            }
        }
    }
}
