package com.blankj.utilcode.util;

/**
 * Stand-in: q is in no published build of utilcode. a(dp) gives pixels through SizeUtils.
 */
public class q {

    public static int a(float dp) {
        return SizeUtils.dp2px(dp);
    }
}
