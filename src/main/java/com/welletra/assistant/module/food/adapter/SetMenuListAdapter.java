package com.welletra.assistant.module.food.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welletra.assistant.R;
import com.welletra.assistant.module.food.entity.SetMenuDataEntity;

import java.util.List;

/**
 * Rows show a set-menu item's name, spec and remark with its quantity. The adapter also measures
 * its rows and resizes the given ListView to the sum of their heights.
 */
public class SetMenuListAdapter extends BaseAdapter {

    private Context context;
    private List<SetMenuDataEntity> mData;
    private ListView lv;

    public SetMenuListAdapter(Context context, List<SetMenuDataEntity> mData, ListView lv) {
        this.context = context;
        this.mData = mData;
        this.lv = lv;
    }

    /**
     * Copies only spec and remarks from item into the entry at position, then redraws. Other
     * fields of item are ignored. position must be within the list.
     */
    public void updateList(int position, SetMenuDataEntity item) {
        mData.get(position).specUniqid = item.specUniqid;
        mData.get(position).specTitle = item.specTitle;
        mData.get(position).remarkList = item.remarkList;
        notifyDataSetChanged();
    }

    public List<SetMenuDataEntity> getTelco() {
        return mData;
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
        return 0;
    }

    /**
     * Swaps the list without redrawing, so callers must call notifyDataSetChanged themselves.
     */
    public void setTimeItemData(List<SetMenuDataEntity> list) {
        this.mData = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.lv_item_set_menu_item, null);
            holder.ll_itemView = convertView.findViewById(R.id.ll_itemView);
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            holder.tv_quantity = convertView.findViewById(R.id.tv_quantity);

            convertView.setTag(holder);
        }
        SetMenuDataEntity item = mData.get(position);
        String goodsName = item.goodsName;
        // Example: name "Tea", spec "Large" and remark "Hot" show as "Tea(Large)(Hot)". An empty
        // spec or remark adds no brackets.
        if (!TextUtils.isEmpty(item.specTitle)) {
            goodsName += "(" + item.specTitle + ")";
        }
        if (!TextUtils.isEmpty(item.remarkList)) {
            goodsName += "(" + item.remarkList + ")";
        }
        holder.tv_name.setText(goodsName);
        holder.tv_quantity.setText(item.quantity);

        viewHeight = new int[mData.size()];
        holder.updateHeight();
        return convertView;
    }

    public class ViewHolder {
        public LinearLayout ll_itemView;
        public TextView tv_name;
        public TextView tv_quantity;

        // Records each row's measured height; after the last row, resizes the ListView to fit all rows
        private void updateHeight() {
            ll_itemView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    int height = ll_itemView.getHeight();
                    // position here is the adapter field, not the getView argument. It counts
                    // layout callbacks and wraps to 0 after getCount() of them. The listener stays
                    // registered, so it also fires on every later layout.
                    viewHeight[position] = height;
                    if (position >= getCount() - 1) {
                        position = 0;
                        try {
                            setViewHeight();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        position++;
                    }
                }
            });
        }

        private void setViewHeight() throws Exception {
            ViewGroup.LayoutParams params = lv.getLayoutParams();
            int totalHeight = 0;
            for (int i = 0; i < viewHeight.length; i++) {
                totalHeight += viewHeight[i];
            }
            // Adds one pixel per gap between rows. Example: three 40 px rows give 120 + 2 = 122.
            params.height = totalHeight + mData.size() - 1;
            lv.setLayoutParams(params);
        }
    }

    /**
     * One slot per row, reallocated to the list size on each bind and summed by setViewHeight.
     */
    private int[] viewHeight;
    /**
     * Shared by all row listeners to choose the slot for the next measured height.
     */
    private int position = 0;
}
