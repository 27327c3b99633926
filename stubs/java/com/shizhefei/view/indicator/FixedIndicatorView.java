// Stand-in for the com.shizhefei.view.indicator library (not served by any registry): the banner
// indicator strip in the activity_manager and activity_scan_table layouts. The app calls nothing
// on it, so it is a plain horizontal LinearLayout that shows whatever the layout puts in it.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class FixedIndicatorView extends LinearLayout {

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }
}
