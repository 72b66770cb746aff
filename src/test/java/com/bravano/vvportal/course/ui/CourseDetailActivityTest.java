/*
 * Robolectric tests that open CourseDetailActivity with a prepared CourseItem and a mode, then
 * check views by id. They cover title styling and the cover URL, buttons by mode, VIP and tablet
 * cases, price and custom field display, progress, tab order and selection, and the sticky header
 * reset. Each test gets a fresh item from the instance initializer and changes it between opens.
 */
package com.bravano.vvportal.course.ui;

import static cn.touchv.hdlg.i.R.id.*;
import static cn.touchv.hdlg.i.R.string.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.toolbox.NetworkImageView;
import com.bravano.vvportal.BaseApplication;
import com.bravano.vvportal.customview.StickyHeaderLayout;
import com.bravano.vvportal.entity.CourseCustomField;
import com.bravano.vvportal.entity.CourseItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CourseDetailActivityTest {

    private final CourseItem item = new CourseItem();
    private CourseDetailActivity a;

    {
        // Base course for every test: prices 9.9 and 19.9, a study count of 3 and a sale count of
        // 7, which later asserts look for.
        item.course.name = "Java";
        item.course.category = "编程";
        item.course.cover = "http://localhost/cover.png";
        item.course.price = 9.9;
        item.course.origPrice = 19.9;
        item.studyCount = 3;
        item.saleCount = 7;
    }

    private void open(Class<? extends CourseDetailActivity> type, int mode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("item", item).putExtra("mode", mode);
        // setup() runs the activity through to resumed, so bindItem and any callbacks have run
        // before the assertions.
        a = Robolectric.buildActivity(type, intent).setup().get();
    }

    private void open(int mode) {
        open(CourseDetailActivity.class, mode);
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private boolean shown(int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private float guidePercent() {
        // The button guideline's percent, which the tests below expect to be 0 on phones and 0.5
        // on sw600dp.
        return ((ConstraintLayout.LayoutParams) a.findViewById(guide_course_detail_btn).getLayoutParams()).guidePercent;
    }

    @Test
    public void opensWithTitleThemeStyleAndCover() throws Exception {
        item.course.specialTitleBar = true;
        open(0);
        // With specialTitleBar, the title background view holds the course name on a theme-colored
        // ColorDrawable and the title bar text is white.
        assertEquals("Java", text(view_course_detail_title_bg));
        ColorDrawable background = (ColorDrawable) a.findViewById(view_course_detail_title_bg).getBackground();
        assertEquals(BaseApplication.instance.appTheme.themeColor, background.getColor());
        assertEquals(Color.WHITE, ((TextView) a.findViewById(stb_course_detail)).getCurrentTextColor());
        // Reads NetworkImageView's private mUrl by reflection to see which URL the cover was
        // given.
        Field url = NetworkImageView.class.getDeclaredField("mUrl");
        url.setAccessible(true);
        assertEquals(item.course.cover, url.get(a.findViewById(iv_course_detail_cover)));

        item.course.specialTitleBar = false;
        open(0);
        // Reopening without specialTitleBar gives black title text.
        assertEquals(Color.BLACK, ((TextView) a.findViewById(stb_course_detail)).getCurrentTextColor());
    }

    @Test
    public void phoneButtonsFollowModeAndVip() {
        item.course.vip = true;
        // Right-button strings for modes 0, 1 and 2, in that order.
        int[] texts = {study_now, sts_12006, sts_12058};
        for (int mode = 0; mode < 3; mode++) {
            open(mode);
            assertEquals(a.getString(texts[mode]), text(btn_course_detail_right));
            assertEquals(0f, guidePercent(), 0);
            // A VIP course shows the VIP button and the bottom view while the user is not VIP.
            assertTrue(shown(btn_course_detail_vip) && shown(bot_view_course_detail));
        }
        BaseApplication.instance.getCurrentUser().vip = true;
        open(0);
        // Once the user is VIP, both disappear.
        assertFalse(shown(btn_course_detail_vip) || shown(bot_view_course_detail));
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void tabletBookshelfButtonTurnsOverOnTap() {
        // sw600dp makes isTablet true, and the 0.5 guideline and the bookshelf left button reflect
        // that.
        open(0);
        String shelf = BaseApplication.instance.bookshelfName;
        assertEquals(0.5f, guidePercent(), 0);
        assertEquals(a.getString(s1001, shelf), text(btn_course_detail_left));
        // The click reaches onLeftClicked, which flips inBookshelf from false and rebinds, so the
        // label switches from s1001 to sts_11025.
        a.findViewById(btn_course_detail_left).performClick();
        assertEquals(a.getString(sts_11025, shelf), text(btn_course_detail_left));
    }

    @Test
    public void courseInfoFollowsPriceModeSeriesAndFields() {
        item.course.payType = 3;
        open(0);
        // With payType 3 in mode 0, both prices are hidden and the count line shows the study
        // count 3.
        assertFalse(shown(tv_course_detail_cur_price) || shown(tv_course_detail_ori_price));
        assertEquals(a.getString(sts_11001_2, 3), text(tv_course_detail_custom_sale_count));
        assertEquals("编程", text(tv_course_detail_custom_1));
        // The favorite button stays hidden while the series has id 0 and favorites are off, and
        // with no custom fields the second custom slot is hidden too.
        assertFalse(shown(btn_course_detail_fav) || shown(tv_course_detail_custom_2));

        item.series.id = 1;
        item.series.favSetting.enabled = true;
        open(1);
        // Mode 1 with a valid series and favorites on shows both prices to two decimals, the sale
        // count 7 and the favorite button.
        assertEquals("¥9.90", text(tv_course_detail_cur_price));
        assertEquals("¥19.90", text(tv_course_detail_ori_price));
        assertEquals(a.getString(sts_11001, 7), text(tv_course_detail_custom_sale_count));
        assertTrue(shown(btn_course_detail_fav));

        item.course.price = 0;
        item.customFields = new ArrayList<>();
        for (String value : new String[]{"a", "", "b", "c", "d"}) {
            CourseCustomField field = new CourseCustomField();
            field.label = "L";
            field.value = value;
            item.customFields.add(field);
        }
        open(1);
        // A price of 0 is free, so the current price is hidden.
        assertFalse(shown(tv_course_detail_cur_price));
        // Binding removes the entry with the empty value from the item's own list, and a, b and c
        // then fill custom slots 2 to 4 in order.
        assertEquals(4, item.customFields.size());
        assertEquals("L：a", text(tv_course_detail_custom_2));
        assertEquals("L：b", text(tv_course_detail_custom_3));
        assertEquals("L：c", text(tv_course_detail_custom_4));
    }

    /**
     * Records the item passed to requestProgress and counts onTabSelected calls before delegating
     * to the activity.
     */
    public static class AskingActivity extends CourseDetailActivity {
        CourseItem asked;
        int selected;

        @Override
        public void onTabSelected(int index) {
            selected++;
            super.onTabSelected(index);
        }

        @Override
        public void requestProgress(CourseItem item) {
            asked = item;
            super.requestProgress(item);
        }
    }

    @Test
    public void progressShownAboveZeroElseAskedOfCallback() {
        item.course.studyProgress = 0.25;
        open(AskingActivity.class, 0);
        // Progress of 0.25 shows as 25% with the bar visible, and requestProgress is not called.
        assertEquals("25%", text(tv_book_detail_record_pro));
        assertTrue(shown(rrpb_book_detail_record_pro));
        assertNull(((AskingActivity) a).asked);

        item.course.studyProgress = 0;
        open(AskingActivity.class, 0);
        // Zero progress hands the same item to requestProgress and hides both the percent and the
        // bar.
        assertSame(item, ((AskingActivity) a).asked);
        assertFalse(shown(tv_book_detail_record_pro) || shown(rrpb_book_detail_record_pro));
    }

    /**
     * Collects the page titles from the pager's adapter, in order.
     */
    private List<CharSequence> titles() {
        PagerAdapter adapter = ((ViewPager) a.findViewById(pager_course_detail)).getAdapter();
        List<CharSequence> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) titles.add(adapter.getPageTitle(i));
        return titles;
    }

    @Test
    public void tabsKeepOrderThenIntroAndDiscussion() {
        item.tabContent3 = new String[]{"C", "c"};
        item.tabContent1 = new String[]{"A", "a"};
        item.tabContent2 = new String[]{"B", ""};
        item.intro = "intro";
        item.discussion = true;
        open(AskingActivity.class, 0);
        // Tabs keep field order 1, 2, 3; tab 2 is dropped for its empty content, and discussion
        // comes last.
        assertEquals(List.of("A", "C", a.getString(discuss)), titles());
        ((CourseDetailView) a.findViewById(ns_layout_course_detail).getParent()).setupTabs(item, true);
        ((ViewPager) a.findViewById(pager_course_detail)).setCurrentItem(2);
        // After a second setupTabs with repairCurrentItem true, moving to page 2 updates the
        // activity's tab and is the only onTabSelected call counted.
        assertEquals(2, a.getCurrentTab());
        assertEquals(1, ((AskingActivity) a).selected);

        item.tabContent1 = item.tabContent3 = null;
        open(0);
        // With no valid custom tab left, an s0069 tab comes before discussion, while item.intro is
        // still set from above.
        assertEquals(List.of(a.getString(s0069), a.getString(discuss)), titles());
    }

    @Test
    public void refreshLayoutShowsScrolledHeaderAfterLayout() {
        open(0);
        StickyHeaderLayout sticky = a.findViewById(ns_layout_course_detail);
        // A very large positive dy is clamped to the header's measured height, so the header
        // scrolls fully out.
        sticky.onNestedPreScroll(sticky, 0, 100000, new int[2]);
        assertEquals(sticky.getChildAt(0).getMeasuredHeight(), sticky.getScrollY());
        ((CourseDetailView) sticky.getParent()).refreshLayout();
        // The reset from refreshLayout only takes effect after queued main-thread work runs, so
        // the looper is drained first.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, sticky.getScrollY());
    }
}
