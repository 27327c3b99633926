/*
 * Shows one remark group's child list as tags in a TagFlowLayout and treats the list's last
 * element as the add button. The last tag gets the selected style and no delete icon; every other
 * tag gets the unselected style and a visible delete icon. The list is the same object the owning
 * row holds, so add and delete change it directly and then call notifyDataChanged to redraw the
 * tags.
 */
package com.welletra.assistant.module.foodmanager.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welletra.assistant.R;
import com.welletra.assistant.module.foodmanager.entity.FoodRemarkItem;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/** 备注子项适配器
 *  流式布局
 */
public class FoodRemarkItemAdapter extends TagAdapter<FoodRemarkItem> {

    private final Context mContext;
    private final List<FoodRemarkItem> mDatas;

    public FoodRemarkItemAdapter(Context context, List<FoodRemarkItem> datas) {
        super(datas);
        mContext = context;
        mDatas = datas;
    }

    public void add(String title){
        FoodRemarkItem item = new FoodRemarkItem();
        item.title = title;
        item.id = "";
        // Inserts at size - 1, so the new tag goes just before the trailing add item: [a, ADD]
        // becomes [a, new, ADD]. The list must not be empty, since index -1 throws. The new tag's
        // id is empty.
        mDatas.add(mDatas.size() - 1, item);
        notifyDataChanged();
    }

    public void delete(int position){
        // The index must point at a real tag; removing the last index would drop the add item, and
        // the next tag would then take its place and its style.
        mDatas.remove(position);
        notifyDataChanged();
    }

    @Override
    public View getView(FlowLayout parent, int position, FoodRemarkItem item) {
        // A new view is inflated with no parent every time the layout asks; row views are not
        // reused.
        View tagView = View.inflate(mContext, R.layout.lv_item_food_remark_item, null);
        //获取文本控件对象
        TextView tvTagName = tagView.findViewById(R.id.tv_tag_name);
        ImageView ivDelete = tagView.findViewById(R.id.iv_delete);
        tvTagName.setText(mDatas.get(position).title);
        // The last position is the add item, whatever its title.
        if(position == mDatas.size() -1){
            // 添加项
            setTipSelect(tvTagName);
            ivDelete.setVisibility(View.GONE);
        }else{
            setTipUnSelect(tvTagName);
            ivDelete.setVisibility(View.VISIBLE);
        }
        return tagView;
    }

    @Override
    public void onSelected(int position, View view) {
        // TagFlowLayout manages the selection; a selected tag takes the same style as the add
        // item, and unSelected below restores the plain style.
        super.onSelected(position, view);
        TextView tv = view.findViewById(R.id.tv_tag_name);
        setTipSelect(tv);
    }

    @Override
    public void unSelected(int position, View view) {
        super.unSelected(position, view);
        TextView tv = view.findViewById(R.id.tv_tag_name);
        setTipUnSelect(tv);
    }

    private void setTipSelect(TextView tv){
        tv.setTextColor(mContext.getResources().getColor(R.color.bg_color));
        tv.setBackgroundResource(R.drawable.bg_shape_spec_select);
    }

    private void setTipUnSelect(TextView tv){
        tv.setTextColor(mContext.getResources().getColor(R.color.main_969696));
        tv.setBackgroundResource(R.drawable.bg_shape_spec_unselect);
    }
}
