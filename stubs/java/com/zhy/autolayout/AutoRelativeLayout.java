// Stand-in for the com.zhy.autolayout library (not served by any registry): a plain
// RelativeLayout used by the app's layouts and code; it lays out exactly as RelativeLayout does
// (no screen-size scaling of dimensions).
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class AutoRelativeLayout extends RelativeLayout {

    public AutoRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Layout parameters callers build in code, e.g. new AutoRelativeLayout.LayoutParams(w, h).
     */
    public static class LayoutParams extends RelativeLayout.LayoutParams {

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
