/*
 * Binds goods entries to grid cells. Each cell shows a picture loaded by Glide, the name, and a
 * price line or the ruling-price label. It also shows a struck-through original price that hides
 * when equal to the discounted price, the sold count, and a sold-out overlay unless goodsStatus is
 * "1".
 */
package com.welletra.assistant.module.food.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welletra.assistant.R;
import com.welletra.assistant.common.utils.DimensUtil;
import com.welletra.assistant.common.utils.StringUtil;
import com.welletra.assistant.module.food.entity.GoodsListEntity;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

public class FoodGvAdapter extends BaseAdapter {
    private Context context;
    private List<GoodsListEntity> mData;

    /**
     * Keeps the given list. A null list shows an empty grid, because getCount returns 0.
     */
    public FoodGvAdapter(Context context, List<GoodsListEntity> mData) {
        this.context = context;
        this.mData = mData;
    }

    public List<GoodsListEntity> getData() {
        return mData;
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
     * Replaces the list without redrawing, so the caller must call notifyDataSetChanged.
     */
    public void setTimeItemData(List<GoodsListEntity> goodsListEntities) {
        this.mData = goodsListEntities;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView != null) {
            //复用已经存在的View
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_gv_food, null);
            holder.iv_item_pic = (ImageView) convertView.findViewById(R.id.iv_item_pic);
            holder.iv_item_sold_out = (ImageView) convertView.findViewById(R.id.iv_item_sold_out);
            holder.tv_item_name = (TextView) convertView.findViewById(R.id.tv_item_name);
            holder.tv_item_amount = (TextView) convertView.findViewById(R.id.tv_item_amount);
            holder.tv_item_ori_amount = (TextView) convertView.findViewById(R.id.tv_item_ori_amount);
            holder.tv_item_sold_num = (TextView) convertView.findViewById(R.id.tv_item_sold_num);
            // The strike-through flag is added once per inflated view and stays on when the view
            // is recycled.
            holder.tv_item_ori_amount.getPaint().setFlags(holder.tv_item_ori_amount.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间横线

            //设置iv_item_pic的布局
            int margin = DimensUtil.getScreenWidth(context) / 4;
            // The picture is a square a quarter of the screen wide, for example 270 px on a 1080
            // px screen. It is set only at inflation.
            AutoRelativeLayout.LayoutParams layoutParams =
                    new AutoRelativeLayout.LayoutParams(margin, margin);
            holder.iv_item_pic.setLayoutParams(layoutParams);

            convertView.setTag(holder);
        }
        // Glide loads goodsPic into the picture with pic_default shown until it arrives, and
        // dontAnimate skips the fade.
        GoodsListEntity entity = mData.get(i);
        //图片加载
        Glide.with(context)
                .load(entity.goodsPic)
                .placeholder(R.drawable.pic_default)
                .dontAnimate()
                .into(holder.iv_item_pic);

        holder.tv_item_name.setText(entity.goodsName);
        // When isRulingPrice is "1", a fixed label replaces the price. Otherwise the line is the
        // currency char, discountedPrice, "/" and unitName, for example "<currency>12/bowl".
        if ("1".equals(entity.isRulingPrice)) {
            holder.tv_item_amount.setText(R.string.ruling_price);
        } else {
            holder.tv_item_amount.setText(StringUtil.getString(R.string.currency_char) + entity.discountedPrice + "/" + entity.unitName);
        }
        // Always set, even when the check below hides it.
        holder.tv_item_ori_amount.setText(StringUtil.getString(R.string.currency_char) + entity.originalPrice);
        holder.tv_item_sold_num.setText(StringUtil.getString(R.string.sold) + entity.soldQty + StringUtil.getString(R.string.unit));
        // Compares plain strings. "12" against "12" hides the original price, but "12" against
        // "12.00" shows both. An empty discountedPrice always shows it.
        if (!TextUtils.isEmpty(entity.discountedPrice) && entity.discountedPrice.equals(entity.originalPrice)) {
            holder.tv_item_ori_amount.setVisibility(View.GONE);
        } else {
            holder.tv_item_ori_amount.setVisibility(View.VISIBLE);
        }

        // Any value other than "1", including null, shows the sold-out overlay.
        if ("1".equals(entity.goodsStatus)) {

            holder.iv_item_sold_out.setVisibility(View.GONE);
        } else {
            holder.iv_item_sold_out.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Caches the six views looked up at inflation, so binding needs no further findViewById calls.
     */
    public class ViewHolder {
        public ImageView iv_item_pic;
        public ImageView iv_item_sold_out;
        public TextView tv_item_name;
        public TextView tv_item_amount;
        public TextView tv_item_ori_amount;
        public TextView tv_item_sold_num;
    }
}
