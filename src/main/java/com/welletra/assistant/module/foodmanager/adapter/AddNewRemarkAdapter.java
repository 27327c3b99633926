/*
 * Shows remark entries as tags in a FlowLayout, each tag an inflated view whose text is the
 * entry's child string. The adapter keeps the same list object it gives to the TagAdapter
 * constructor. add and delete change that list and then call notifyDataChanged so the layout
 * redraws. getSelectName joins the child text of every entry with commas to build one string.
 */
package com.welletra.assistant.module.foodmanager.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welletra.assistant.R;
import com.welletra.assistant.common.utils.CollectionUtil;
import com.welletra.assistant.module.foodmanager.entity.AddNewRemarkEntity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class AddNewRemarkAdapter extends TagAdapter {
    private final Context mContext;
    /**
     * Same list object as the one passed to super, so entries added or removed here are the ones
     * the tag layout counts and draws.
     */
    private final List<AddNewRemarkEntity> mDatas;

    public AddNewRemarkAdapter(Context context, List<AddNewRemarkEntity> mDatas) {
        super(mDatas);
        mContext = context;
        this.mDatas = mDatas;
    }

    @Override
    public View getView(FlowLayout parent, int position, Object o) {
        // Inflated with no parent, so the root layout params from the XML are not applied and the
        // FlowLayout decides placement.
        View itemView = View.inflate(mContext, R.layout.lv_item_label_tag, null);
        TextView tv_tag_name = itemView.findViewById(R.id.tv_tag_name);
        ImageView iv_delete = itemView.findViewById(R.id.iv_delete);
        tv_tag_name.setText(mDatas.get(position).child);
        return itemView;
    }

    public List<AddNewRemarkEntity> getmDatas() {
        return mDatas;
    }

    public void add(String child) {
        AddNewRemarkEntity entity = new AddNewRemarkEntity();
        entity.child = child;
        // Inserting at index size() appends, so a new tag always appears after the existing ones.
        mDatas.add(mDatas.size(), entity);
        notifyDataChanged();
    }

    public void delete(int position) {
        // A position outside 0..size()-1 throws IndexOutOfBoundsException before the layout is
        // notified.
        mDatas.remove(position);
        notifyDataChanged();
    }

    public String getSelectName() {
        // Entries "a" and "b" build "a,b," and the trailing comma is then cut to give "a,b"; with
        // no entries the result stays an empty string.
        String selectStrs = "";
        if (!CollectionUtil.isEmpty(mDatas)) {
            for (int i = 0; i < mDatas.size(); i++) {
                selectStrs = selectStrs + mDatas.get(i).child + ",";
            }
            if (selectStrs.endsWith(",")) {
                selectStrs = selectStrs.substring(0, selectStrs.length() - 1);
            }
        }
        return selectStrs;
    }

    @Override
    public void onSelected(int position, View view) {
        // Runs the base selection handling first, then restyles the tag text with the grey text
        // colour and the unselected background drawable.
        super.onSelected(position, view);
        TextView tv_tag_name = view.findViewById(R.id.tv_tag_name);
        setTipUnSelect(tv_tag_name);
    }

    @Override
    public void unSelected(int position, View view) {
        super.unSelected(position, view);
        TextView tv_tag_name = view.findViewById(R.id.tv_tag_name);
        setTipUnSelect(tv_tag_name);
    }

    /**
     * 属性选择标签背景
     */
    private void setTipSelect(TextView mBtnSelectBackground) {
        mBtnSelectBackground.setTextColor(mContext.getResources().getColor(R.color.bg_color));
        mBtnSelectBackground.setBackgroundResource(R.drawable.bg_shape_spec_select);
    }

    /**
     * 属性未选择的标签背景
     */
    private void setTipUnSelect(TextView mBtnSelectBackground) {
        mBtnSelectBackground.setTextColor(mContext.getResources().getColor(R.color.main_969696));
        mBtnSelectBackground.setBackgroundResource(R.drawable.bg_shape_spec_unselect);
    }

}
