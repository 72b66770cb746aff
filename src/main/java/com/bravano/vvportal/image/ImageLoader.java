/*
 * Loads course covers into Volley NetworkImageViews through one lazily created, process-wide
 * Volley ImageLoader, and shows a placeholder until the image arrives.
 */
package com.bravano.vvportal.image;

import android.graphics.Bitmap;

import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.bravano.vvportal.entity.CourseItem;

import cn.touchv.hdlg.i.R;

public class ImageLoader {

    private static com.android.volley.toolbox.ImageLoader loader;

    public static String getCoverUrl(CourseItem.Course course) {
        return course.cover;
    }

    public static void loadCover(NetworkImageView view, String url, int coverType) {
        // Built on the first call with the application context, so the request queue doesn't hold
        // an activity. Its memory cache keeps nothing and returns null for every lookup.
        if (loader == null) {
            loader = new com.android.volley.toolbox.ImageLoader(
                    Volley.newRequestQueue(view.getContext().getApplicationContext()),
                    new com.android.volley.toolbox.ImageLoader.ImageCache() {
                        @Override
                        public Bitmap getBitmap(String key) {
                            return null;
                        }

                        @Override
                        public void putBitmap(String key, Bitmap bitmap) {
                        }
                    });
        }
        // Set on every call before the URL, so a load starts from the placeholder.
        view.setDefaultImageResId(R.drawable.ic_cover_placeholder);
        view.setImageUrl(url, loader);
    }
}
