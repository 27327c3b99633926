// Stand-in for the com.zhy.autolayout library (not served by any registry): a plain
// FrameLayout used by the app's layouts and code; it lays out exactly as FrameLayout does
// (no screen-size scaling of dimensions).
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AutoFrameLayout extends FrameLayout {

    public AutoFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
