/*
 * Backs a grid of category icons in which one position is marked as chosen. mChoose starts at 0;
 * setChooseIcon moves it and redraws the grid. getView gives the chosen cell the "true" oval
 * background and every other cell the "false" one. getChooseIcon returns the categoryPic of the
 * chosen entry, so it needs a list in which that index exists.
 */
package com.welletra.assistant.module.foodmanager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.welletra.assistant.R;
import com.welletra.assistant.module.foodmanager.entity.FoodClassificationInitEntity;

import java.util.List;

public class FoodClassificationIconGvAdapter extends BaseAdapter {

    private Context context;
    /**
     * setTimeItemData does not change this index, so it keeps the same number across a list swap.
     */
    private int mChoose = 0;//默认选中的位置
    private List<FoodClassificationInitEntity.FoodClassificationIconItem> mData;

    public FoodClassificationIconGvAdapter(Context context, List<FoodClassificationInitEntity.FoodClassificationIconItem> mData) {
        this.context = context;
        this.mData = mData;
    }

    public List<FoodClassificationInitEntity.FoodClassificationIconItem> getData() {
        return mData;
    }
    public String getChooseIcon() {
        // Throws if the list is null, empty, or shorter than mChoose + 1.
        return mData.get(mChoose).categoryPic;
    }

    public void setChooseIcon(int position) {
        this.mChoose = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero cells, so the grid can be attached before any data arrives.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every cell reports id 0; nothing here relies on stable ids.
        return 0;
    }

    /**
     * Replaces the list reference rather than copying entries, then redraws with the new data.
     */
    public void setTimeItemData(List<FoodClassificationInitEntity.FoodClassificationIconItem> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        // A recycled convertView brings its ViewHolder in the tag. A new view is inflated and
        // tagged only when none is passed in.
        ViewHolder mViewHolder = null;
        if (convertView != null) {
            mViewHolder = (ViewHolder) convertView.getTag();
        } else {
            mViewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_gv_food_classification, null);
            mViewHolder.iv_item_pic = (ImageView) convertView.findViewById(R.id.iv_item_pic);
            mViewHolder.iv_bg = (ImageView) convertView.findViewById(R.id.iv_bg);
            convertView.setTag(mViewHolder);
        }
        FoodClassificationInitEntity.FoodClassificationIconItem item = mData.get(position);
        Glide.with(context).load(item.categoryPic).into(mViewHolder.iv_item_pic);

        // With mChoose 2, cell 2 gets the "true" oval and all others the "false" one. Both
        // branches set a drawable because a recycled cell may still carry the other background.
        if (position == mChoose) {
            mViewHolder.iv_bg.setBackgroundResource(R.drawable.bg_shape_oval_true);
        } else {
            mViewHolder.iv_bg.setBackgroundResource(R.drawable.bg_shape_oval_false);
        }
        return convertView;
    }

    public class ViewHolder {

        public ImageView iv_item_pic;
        public ImageView iv_bg;
    }
}
