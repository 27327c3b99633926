// Stand-in for the zxing scanner UI's ViewfinderView (app-embedded camera code, not in
// com.google.zxing:core and not served by any registry). Only the scanner layout names it, and no
// screen shows that layout (CaptureActivity builds its own screen), so it is a bare view that lets
// the layout inflate; the ViewfinderView attributes of the layout are declared and left unread.
package com.google.zxing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ViewfinderView extends View {

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
