/*
 * Lists food categories as tabs, each with an icon from Glide and a name, with one tab
 * highlighted. setClickIndex moves the highlight and redraws. getView paints the chosen tab with a
 * white background and a visible indicator, and every other tab gray with the indicator hidden.
 */
package com.welletra.assistant.module.food.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welletra.assistant.R;
import com.welletra.assistant.common.utils.DimensUtil;
import com.welletra.assistant.module.food.entity.GoodsDataEntity;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class FoodTabAdapter extends BaseAdapter {
    private Context context;
    private List<GoodsDataEntity> mData;
    /**
     * Starting at 0 highlights the first tab.
     */
    private int choosedIndex = 0;
    private String mOrderType;

    public FoodTabAdapter(Context context, List<GoodsDataEntity> mData, String mOrderType) {
        this.context = context;
        this.mData = mData;
        this.mOrderType = mOrderType;
    }

    public List<GoodsDataEntity> getData() {
        return mData;
    }

    /**
     * Swaps the list without redrawing or resetting choosedIndex, so the caller must call
     * notifyDataSetChanged.
     */
    public void setTimeItemData(List<GoodsDataEntity> data) {
        this.mData = data;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Has no bounds check. An index outside the list simply leaves no tab highlighted.
     */
    public void setClickIndex(int clickIndex) {
        choosedIndex = clickIndex;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView != null) {
            //复用已经存在的View
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.lv_item_food_tab, null);
            holder.v_select = convertView.findViewById(R.id.v_select);
            holder.rl_bg = (RelativeLayout) convertView.findViewById(R.id.rl_bg);
            holder.iv_item_food_tab = (ImageView) convertView.findViewById(R.id.iv_item_food_tab);
            holder.tv_item_food_tab = (TextView) convertView.findViewById(R.id.tv_item_food_tab);
            //设置图片的宽高
            AutoLinearLayout.LayoutParams layoutParams = new AutoLinearLayout.LayoutParams(
                    DimensUtil.getScreenWidth(context) / 13, DimensUtil.getScreenWidth(context) / 13);
            // The icon is a square of one-thirteenth of the screen width with a 10 px top margin.
            // For example, a 1080 px screen gives 1080 / 13 = 83 px after integer division.
            layoutParams.setMargins(0, 10, 0, 0);
            holder.iv_item_food_tab.setLayoutParams(layoutParams);
            convertView.setTag(holder);
        }
        GoodsDataEntity entity = mData.get(i);

        // Both branches set the background and the indicator, so a recycled row never keeps an old
        // highlight.
        if (choosedIndex == i) {
            holder.rl_bg.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.v_select.setVisibility(View.VISIBLE);
        } else {
            holder.rl_bg.setBackgroundColor(context.getResources().getColor(R.color.main_f3f3f3));
            holder.v_select.setVisibility(View.GONE);
        }

        holder.tv_item_food_tab.setText(entity.categoryName);

        //图片加载
        Glide.with(context)
                .load(entity.categoryPic)
                .dontAnimate()
                .into(holder.iv_item_food_tab);

        return convertView;
    }

    /**
     * Caches the four views looked up once at inflation.
     */
    public class ViewHolder {
        public View v_select;
        public RelativeLayout rl_bg;
        public ImageView iv_item_food_tab;
        public TextView tv_item_food_tab;
    }

}
