/*
 * Holds app-wide state: a static instance set in onCreate, a tablet check, the theme color, the
 * bookshelf label and the current user, which screens and views read through
 * BaseApplication.instance.
 */
package com.bravano.vvportal;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

public class BaseApplication extends Application {

    /**
     * Null until onCreate runs, and RoundRectProgressBar reads the theme color through it while
     * drawing.
     */
    public static BaseApplication instance;

    public final DeviceConfig deviceConfig = new DeviceConfig();
    public final AppTheme appTheme = new AppTheme();
    public String bookshelfName = "书架";
    private final User user = new User();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
    }

    public User getCurrentUser() {
        return user;
    }

    public class DeviceConfig {
        public boolean isTablet() {
            // A smallest width of 600dp or more counts as a tablet, as with the sw600dp qualifier.
            return getResources().getConfiguration().smallestScreenWidthDp >= 600;
        }
    }

    public static class AppTheme {
        public int themeColor = 0xFF1E88E5;
    }

    /**
     * 当前用户：未登录，不是会员
     */
    public static class User {
        public boolean vip;

        public boolean isVip() {
            return vip;
        }
    }
}
