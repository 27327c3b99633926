/*
 * Shows a product's specs in a GridView with exactly one highlighted index, mChooseIndex, which
 * starts at 0. The string getters read fields of the chosen spec, returning "" when the list is
 * empty. getView paints the highlight. Each freshly inflated cell registers a layout listener that
 * evens out row heights in maxRowHeight and resizes the GridView to the sum of rows, spacing and a
 * fixed 20 px.
 */
package com.welletra.assistant.module.food.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welletra.assistant.R;
import com.welletra.assistant.common.utils.CollectionUtil;
import com.welletra.assistant.module.food.entity.SpecDataEntity;

import java.lang.reflect.Field;
import java.util.List;

public class FoodDetailSpecGvAdapter extends BaseAdapter {
    private Context context;
    private List<SpecDataEntity> mData;
    private GridView gv;
    /**
     * Tallest measured height per row, where 0 means not measured. It is reallocated on every new
     * inflation in getView.
     */
    private int maxRowHeight[];
    /**
     * Starting at 0 preselects the first spec. The value is never range-checked.
     */
    private int mChooseIndex = 0;// 单选，记录选中项下标

    public FoodDetailSpecGvAdapter(Context context, List<SpecDataEntity> mData, GridView gv) {
        this.context = context;
        this.mData = mData;
        this.gv = gv;
    }

    public List<SpecDataEntity> getData() {
        return mData;
    }

    /**
     * Takes any int. An index outside the list leaves no cell highlighted and makes the getters
     * below throw IndexOutOfBoundsException.
     */
    public void setChooseIndex(int index) {
        mChooseIndex = index;
        notifyDataSetChanged();
    }

    public int getChooseIndex() {
        return mChooseIndex;
    }

    /**
     * Has no empty-list check, so it throws on an empty list where the other getters return "".
     */
    public SpecDataEntity getChooseSpec(){
        return mData.get(mChooseIndex);
    }

    /**
     * Newlines in the title become spaces. An empty list, as reported by CollectionUtil.isEmpty,
     * gives "".
     */
    public String getSpecTitle() {
        if (CollectionUtil.isEmpty(mData)) {
            return "";
        } else {
            return mData.get(mChooseIndex).title.replace("\n", " ");
        }
    }

    public String getSpecUniqid() {
        if (CollectionUtil.isEmpty(mData)) {
            return "";
        } else {
            return mData.get(mChooseIndex).uniqid;
        }
    }

    /**
     * Returns the same discountedPrice field as getDiscountedPrice.
     */
    public String getPayPrice() {
        if (CollectionUtil.isEmpty(mData)) {
            return "";
        } else {
            return mData.get(mChooseIndex).discountedPrice;
        }
    }

    public String getGoodsUniqid() {
        if (CollectionUtil.isEmpty(mData)) {
            return "";
        } else {
            return mData.get(mChooseIndex).goodsUniqid;
        }
    }

    public String getStock() {
        if (CollectionUtil.isEmpty(mData)) {
            return "";
        } else {
            return mData.get(mChooseIndex).stock;
        }
    }

    public String getOriginalPrice() {
        if (CollectionUtil.isEmpty(mData)) {
            return "";
        } else {
            return mData.get(mChooseIndex).originalPrice;
        }
    }

    public String getBagcost() {
        if (CollectionUtil.isEmpty(mData)) {
            return "";
        } else {
            return mData.get(mChooseIndex).bagCost;
        }
    }

    public String getDiscountedPrice() {
        if (CollectionUtil.isEmpty(mData)) {
            return "";
        } else {
            return mData.get(mChooseIndex).discountedPrice;
        }
    }

    public String getCost() {
        if (CollectionUtil.isEmpty(mData)) {
            return "";
        } else {
            return mData.get(mChooseIndex).cost;
        }
    }

    public String getMemberPrice() {
        if (CollectionUtil.isEmpty(mData)) {
            return "";
        } else {
            return mData.get(mChooseIndex).memberPrice;
        }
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
     * Replaces the list without resetting mChooseIndex or redrawing. The caller must call
     * notifyDataSetChanged, and must reset the index if the new list is shorter.
     */
    public void setTimeItemData(List<SpecDataEntity> goodsListEntities) {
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
            convertView = View.inflate(context, R.layout.gv_item_food_detail_spec, null);
            holder.tv_spec = (TextView) convertView.findViewById(R.id.tv_spec);
            holder.ll_itemView = (LinearLayout) convertView.findViewById(R.id.ll_itemView);
            convertView.setTag(holder);
            //初始化Gridview最大高度
            int rows = this.getCount() / gv.getNumColumns();
            int isAdd = this.getCount() % gv.getNumColumns() == 0 ? 0 : 1;
            // Example: 5 specs in 2 columns give 2 + 1 = 3 row slots.
            maxRowHeight = new int[rows + isAdd];

            holder.updateHeight();
        }
        SpecDataEntity entity = mData.get(i);
        holder.position = i;

        holder.tv_spec.setText(entity.title);
        // Both branches set color and background, so a recycled cell never keeps a stale
        // highlight.
        if (i == mChooseIndex) {
            holder.tv_spec.setTextColor(context.getResources().getColor(R.color.bg_color));
            holder.tv_spec.setBackgroundResource(R.drawable.bg_shape_spec_select);
        } else {
            holder.tv_spec.setTextColor(context.getResources().getColor(R.color.main_969696));
            holder.tv_spec.setBackgroundResource(R.drawable.bg_shape_spec_unselect);
        }
        return convertView;
    }

    public class ViewHolder {
        public TextView tv_spec;
        public LinearLayout ll_itemView;
        public int position;

        /**
         * 设置GridView子项等高
         */
        private void updateHeight() {
            // Keeps a row's items the same height. The listener stays registered and runs on every
            // layout pass. This item's height is recorded for its own row and shorter items are
            // stretched to the row max.
            ll_itemView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    for (int i = 0; i < getCount(); i++) {
                        // Example: position 4 in 3 columns lies in row 1.
                        int rowNumber = position / gv.getNumColumns();
                        int h = ll_itemView.getHeight();
                        if (maxRowHeight[rowNumber] == 0) {
                            maxRowHeight[rowNumber] = h;
                        } else if (h < maxRowHeight[rowNumber]) {
                            AbsListView.LayoutParams p = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, maxRowHeight[rowNumber]);//高度设为该行最大高度
                            ll_itemView.setLayoutParams(p);
                        } else if (h > maxRowHeight[rowNumber]) {
                            maxRowHeight[rowNumber] = h;
                            for (int j = gv.getNumColumns() * rowNumber; j < getCount() && j < position; j++) {
                                View view = gv.getChildAt(j);
                                // Children not present in the grid yet return null and are
                                // skipped.
                                if (view != null && view.getHeight() != maxRowHeight[rowNumber]) {
                                    AbsListView.LayoutParams p = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, maxRowHeight[rowNumber]);//高度设为该行最大高度
                                    view.setLayoutParams(p);
                                }
                            }
                        }
                        // Only the last loop iteration resizes the grid, once per layout pass.
                        if (i == getCount() - 1) {
                            try {
                                setGridViewHeight();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        }

        /**
         * 设置GridView高度
         */
        private void setGridViewHeight() throws Exception {
            ViewGroup.LayoutParams p = gv.getLayoutParams();
            int setHeight = 0;
            // A row not laid out yet counts as the tallest row so far, so the grid grows until
            // all rows show.
            int tallest = 0;
            for (int i = 0; i < maxRowHeight.length; i++) {
                tallest = Math.max(tallest, maxRowHeight[i]);
            }
            for (int i = 0; i < maxRowHeight.length; i++) {
                setHeight += maxRowHeight[i] == 0 ? tallest : maxRowHeight[i];
            }
            // Reads GridView's private vertical spacing by reflection. A missing field throws and
            // the caller catches it.
            Field field = gv.getClass().getDeclaredField("mVerticalSpacing");
            field.setAccessible(true);
            // Adds 20 px beyond rows and gaps. Example: rows 60 and 60 with spacing 8 give 120 + 8
            // + 20 = 148.
            int height = setHeight + (int) field.get(gv) * (maxRowHeight.length - 1) + 20;
            // Equal heights are skipped so the layout triggered by setLayoutParams does not keep
            // re-firing the listener.
            if (p.height != height) {
                p.height = height;
                gv.setLayoutParams(p);
            }
        }
    }
}
