// Stand-in for the com.zhy.autolayout library (not served by any registry): a plain
// LinearLayout used by the app's layouts and code; it lays out exactly as LinearLayout does
// (no screen-size scaling of dimensions).
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AutoLinearLayout extends LinearLayout {

    public AutoLinearLayout(Context context) {
        super(context);
    }

    public AutoLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Layout parameters callers build in code, e.g. new AutoLinearLayout.LayoutParams(w, h).
     */
    public static class LayoutParams extends LinearLayout.LayoutParams {

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
