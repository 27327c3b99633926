/*
 * Lists catalogue goods with a picture, prices, sold count and plus/minus buttons, and keeps each
 * item's chosen count in its num string. Plus and minus change num with BigDecimal arithmetic,
 * refresh the list, then report the item, its picture view and its position to
 * OnAddSubClickListener, which must be set before any button is tapped. Goods that need a popup or
 * an input, and ruling-price goods, are not counted up here and are left to the listener. update
 * replaces num with the typed text, and getView shows the minus button and count only while num is
 * above zero.
 */
package com.welletra.assistant.module.order.adapter;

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
import com.welletra.assistant.common.utils.FormatUtils;
import com.welletra.assistant.common.utils.StringUtil;
import com.welletra.assistant.module.food.entity.GoodsListEntity;
import com.zhy.autolayout.AutoRelativeLayout;

import java.math.BigDecimal;
import java.util.List;

public class GoodsAdapter extends BaseAdapter {
    /**
     * Shared with the caller: the constructor and setTimeItemData keep the list reference, not a
     * copy.
     */
    private List<GoodsListEntity> mData;
    private Context context;
    private OnAddSubClickListener mListener;

    public List<GoodsListEntity> getData() {
        return mData;
    }


    public GoodsAdapter(Context context, List<GoodsListEntity> mData) {
        super();
        this.context = context;
        this.mData = mData;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    public void setTimeItemData(List<GoodsListEntity> mData) {
        // There is no notify here; the caller must refresh the list.
        this.mData = mData;
    }

    //普通商品直接加一，需弹框、需输入或时价的商品只交给回调处理
    private void add(int position, ImageView imageView) {
        GoodsListEntity entity=mData.get(position);
        // A flag counts only when it is exactly "1"; null or any other value lets the item count
        // up here.
        if (!"1".equals(entity.popUpFlag) && !"1".equals(entity.inputFlag) && !"1".equals(entity.isRulingPrice)) {
            addOne(position);
            notifyDataSetChanged();
        }
        // Called for every item, whether or not it was counted up, and after the refresh.
        mListener.add(mData.get(position), imageView, position);
    }

    private void addOne(int position) {
        try {
            // BigDecimal keeps the scale of the text, so "1.5" becomes "2.5" and "2" becomes "3";
            // a null or non-numeric num is left unchanged.
            BigDecimal number = new BigDecimal(mData.get(position).num);
            BigDecimal add = number.add(new BigDecimal("1"));
            mData.get(position).num = String.valueOf(add);
        } catch (Exception e) {
            //number加一解析出错
        }
    }

    private void sub(int position, ImageView imageView) {
        if (Double.parseDouble(mData.get(position).num) <= 1) {//数量不大于1时，再点减号，数量置0
            // Unlike the order list, the item stays in the list with count "0", so "0.5" also goes
            // to "0".
            mData.get(position).num = "0";
        } else {
            try {
                BigDecimal number = new BigDecimal(mData.get(position).num);
                BigDecimal sub = number.subtract(new BigDecimal("1"));
                // For example, "3" becomes "2".
                mData.get(position).num = String.valueOf(sub);
            } catch (Exception e) {
                //number减一解析出错
            }
        }
        notifyDataSetChanged();
        mListener.sub(mData.get(position), imageView, position);
    }

    //输入框修改数量
    public void update(int position, String ratio, boolean isOK) {
        try {
            if (isOK) {
                // ratio must be numeric text, since getView parses num with BigDecimal on the next
                // bind.
                mData.get(position).num = ratio;
            }
        } catch (Exception e) {
        }
        // The refresh and the update callback run whether or not isOK is set.
        notifyDataSetChanged();
        mListener.update(mData.get(position));
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.lv_item_goods, null);
            holder.iv_item_pic = convertView.findViewById(R.id.iv_item_pic);
            holder.iv_item_sold_out = convertView.findViewById(R.id.iv_item_sold_out);
            holder.tv_item_name = (TextView) convertView.findViewById(R.id.tv_item_name);
            holder.tv_item_amount = (TextView) convertView.findViewById(R.id.tv_item_amount);
            holder.tv_unit_name = (TextView) convertView.findViewById(R.id.tv_unit_name);
            holder.tv_item_ori_amount = (TextView) convertView.findViewById(R.id.tv_item_ori_amount);
            holder.tv_item_sold_num = (TextView) convertView.findViewById(R.id.tv_item_sold_num);
            // The strike-through is set once, on inflate, and stays with the row when it is
            // recycled.
            holder.tv_item_ori_amount.getPaint().setFlags(holder.tv_item_ori_amount.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            holder.iv_reduce = convertView.findViewById(R.id.iv_reduce);
            holder.iv_add = convertView.findViewById(R.id.iv_add);
            // Gives a square picture a fifth of the screen width, so a screen 1080 px wide gives
            // 216 × 216; this runs only on inflate.
            int screenWidth = DimensUtil.getScreenWidth(context);
            int width = screenWidth / 5;
            AutoRelativeLayout.LayoutParams param = new AutoRelativeLayout.LayoutParams(width, width);
            holder.iv_item_pic.setLayoutParams(param);
            convertView.setTag(holder);
        }
        final GoodsListEntity bean = mData.get(position);
        // The placeholder shows until the picture loads, and dontAnimate skips Glide's fade-in.
        Glide.with(context)
                .load(bean.goodsPic)
                .placeholder(R.drawable.pic_default)
                .dontAnimate()
                .into(holder.iv_item_pic);
        holder.tv_item_name.setText(bean.goodsName);
        // Ruling-price goods show the label in place of a price, with no unit.
        if ("1".equals(bean.isRulingPrice)) {
            holder.tv_item_amount.setText(R.string.ruling_price);
            holder.tv_unit_name.setText("");
        } else {
            holder.tv_item_amount.setText(FormatUtils.formatDouble(bean.discountedPrice));
            holder.tv_unit_name.setText("/" + bean.unitName);
        }
        holder.tv_item_ori_amount.setText(StringUtil.getString(R.string.currency_char) + FormatUtils.formatDouble(bean.originalPrice));
        holder.tv_item_sold_num.setText(StringUtil.getString(R.string.sold) + bean.soldQty + StringUtil.getString(R.string.unit));
        holder.tv_num.setText(bean.num);
        // This is a plain string comparison: "10" and "10.00" count as different, so the
        // struck-out original price stays visible.
        if (!TextUtils.isEmpty(bean.discountedPrice) && bean.discountedPrice.equals(bean.originalPrice)) {
            holder.tv_item_ori_amount.setVisibility(View.GONE);
        } else {
            holder.tv_item_ori_amount.setVisibility(View.VISIBLE);
        }
        // Only goodsStatus "1" hides the sold-out overlay; any other value, null included, shows
        // it.
        if ("1".equals(bean.goodsStatus)) {
            holder.iv_item_sold_out.setVisibility(View.GONE);
        } else {
            holder.iv_item_sold_out.setVisibility(View.VISIBLE);
        }

        // num must be numeric text; a count of zero or less hides the minus button and the count.
        if (new BigDecimal(bean.num).compareTo(BigDecimal.ZERO) > 0) {
            holder.iv_reduce.setVisibility(View.VISIBLE);
            holder.tv_num.setVisibility(View.VISIBLE);
        } else {
            holder.iv_reduce.setVisibility(View.GONE);
            holder.tv_num.setVisibility(View.GONE);
        }

        // Listeners are set again on every bind so that they capture this row's current position.
        holder.iv_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sub(position, holder.iv_item_pic);
            }
        });
        holder.iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add(position, holder.iv_item_pic);
            }
        });


        return convertView;
    }

    public class ViewHolder {
        public ImageView iv_item_pic;
        public ImageView iv_item_sold_out;
        public TextView tv_item_name;
        public TextView tv_item_amount;
        public TextView tv_unit_name;
        public TextView tv_item_ori_amount;
        public TextView tv_item_sold_num;
        public ImageView iv_reduce;
        public ImageView iv_add;
        public TextView tv_num;

    }

    public void setOnAddSubClickListener(OnAddSubClickListener listener) {
        this.mListener = listener;
    }


    /**
     * 点击商品条目中的加减按钮的回调接口
     */
    public interface OnAddSubClickListener {
        void add(GoodsListEntity item, ImageView imageView, int position);

        void sub(GoodsListEntity item, ImageView imageView, int position);

        void update(GoodsListEntity item);
    }

    private OnEditNumListener mOnEditNumListener;

    public void setOnEditNumListener(OnEditNumListener mOnEditNumListener) {
        this.mOnEditNumListener = mOnEditNumListener;
    }

    /**
     * 编辑数量的回调接口
     */
    public interface OnEditNumListener {
        void onEditNum(int position);
    }
}
