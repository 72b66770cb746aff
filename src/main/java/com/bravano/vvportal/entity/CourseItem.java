/*
 * Serializable course data sent to the detail screen as an Intent extra. It holds course details,
 * a series with its favorite setting, up to four titled tabs, an intro, custom fields, counts and
 * flags. Course and Series start out non-null.
 */
package com.bravano.vvportal.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class CourseItem implements Serializable {

    public Course course = new Course();
    public Series series = new Series();
    //{标题, 内容}
    public String[] tabContent1;
    public String[] tabContent2;
    public String[] tabContent3;
    public String[] tabContent4;
    public String intro;
    public List<CourseCustomField> customFields;
    public int studyCount;
    public int saleCount;
    public boolean discussion;
    public boolean inBookshelf;

    public boolean hasTab(String[] tab) {
        // A tab counts only when the array is non-null and both its title and content are
        // non-empty; an array with a non-empty title needs a second entry.
        return tab != null && !TextUtils.isEmpty(tab[0]) && !TextUtils.isEmpty(tab[1]);
    }

    public boolean hasDiscussion() {
        return discussion;
    }

    public boolean isInBookshelf() {
        return inBookshelf;
    }

    public static class Course implements Serializable {
        public String name;
        public String category;
        public int coverType;
        public String cover;
        public int payType;
        public double price;
        public double origPrice;
        //学习进度 0~1
        public double studyProgress;
        public boolean specialTitleBar;
        public boolean vip;

        public boolean hasSpecialTitleBar() {
            return specialTitleBar;
        }

        public boolean isVipCourse() {
            return vip;
        }

        public boolean isFree() {
            // A zero or negative price counts as free.
            return price <= 0;
        }
    }

    public static class Series implements Serializable {
        public long id;
        public FavSetting favSetting = new FavSetting();

        public boolean isValid() {
            // Only a positive id marks a series as present.
            return id > 0;
        }
    }

    public static class FavSetting implements Serializable {
        public boolean enabled;

        public boolean isEnabled() {
            return enabled;
        }
    }
}
