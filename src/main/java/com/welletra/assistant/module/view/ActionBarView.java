/*
 * Title bar built as a RelativeLayout that inflates its own child layout holding a back icon, a
 * title, and a right-side text and icon. Each constructor runs initView, which caches the four
 * children. The public setters then change those children's text, image, visibility and click
 * handlers.
 */
package com.welletra.assistant.module.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welletra.assistant.R;

public class ActionBarView extends RelativeLayout {

    private ImageView iv_back ,iv_right;
    private TextView tv_title , tv_right;

    public ActionBarView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Every constructor inflates the layout and finds the child views; every setter below
     * relies on them.
     */
    public ActionBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ActionBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Passing true attaches the inflated children directly to this view, which is why
        // findViewById on this finds them right after.
        LayoutInflater.from(context).inflate(R.layout.action_bar_view , this , true);
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        tv_right = findViewById(R.id.tv_right);
        iv_right = findViewById(R.id.iv_right);
    }

    public void setTitle(String title) {
        tv_title.setText(title);
    }

    public void setTitle(int title) {
        tv_title.setText(title);
    }

    /**
     * Shows the text first, since hideRightView may have set it to GONE.
     */
    public void setRightText(String text) {
        tv_right.setVisibility(VISIBLE);
        tv_right.setText(text);
    }

    public void setRightImg(int resId){
        iv_right.setVisibility(VISIBLE);
        iv_right.setImageResource(resId);
    }

    public void setRightTextColor(int color) {
        tv_right.setTextColor(color);
    }

    /**
     * Hides only the right text; the right icon keeps its current visibility.
     */
    public void hideRightView() {
        tv_right.setVisibility(GONE);
    }

    /**
     * One listener serves both right views, so it can tell a text tap from an icon tap only
     * through the View argument.
     */
    public void setRightClickListener(View.OnClickListener listener) {
        tv_right.setOnClickListener(listener);
        iv_right.setOnClickListener(listener);
    }

    public void setOnBackClickListener(View.OnClickListener listener) {
        iv_back.setOnClickListener(listener);
    }

    public void setBackVisibility(int visibility) {
        iv_back.setVisibility(visibility);
    }
}
