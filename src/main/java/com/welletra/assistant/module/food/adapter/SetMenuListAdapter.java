/*
 * Binds set-menu entries to rows that show a name line and a quantity, and stretches the hosting
 * ListView to the sum of its rows' heights. getView fills each row, sizes the shared viewHeight
 * array to the list, and has the row's ViewHolder register a one-shot layout listener. When that
 * listener fires, it stores the row's measured height and recomputes the ListView's layout height
 * from every slot.
 */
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

public class SetMenuListAdapter extends BaseAdapter {

    private Context context;
    private List<SetMenuDataEntity> mData;
    /**
     * ListView whose layout height setViewHeight rewrites each time a row reports its height.
     */
    private ListView lv;

    public SetMenuListAdapter(Context context, List<SetMenuDataEntity> mData, ListView lv) {
        this.context = context;
        this.mData = mData;
        this.lv = lv;
    }

    /**
     * Copies only the spec id, spec title and remark text onto the entry already at position, so
     * its name and quantity are kept, then redraws. A position outside the list throws
     * IndexOutOfBoundsException.
     */
    public void updateList(int position, SetMenuDataEntity item) {
        mData.get(position).specUniqid = item.specUniqid;
        mData.get(position).specTitle = item.specTitle;
        mData.get(position).remarkList = item.remarkList;
        notifyDataSetChanged();
    }

    public List<SetMenuDataEntity> getData() {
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
     * Replaces the backing list by reference only. Rows keep their old content until
     * notifyDataSetChanged runs, and viewHeight is resized on the next getView.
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
        // Spec and remarks are appended in brackets only when non-empty. For example, goodsName
        // Noodles, specTitle Large and remarkList No onion give Noodles(Large)(No onion).
        if (!TextUtils.isEmpty(item.specTitle)) {
            goodsName += "(" + item.specTitle + ")";
        }
        if (!TextUtils.isEmpty(item.remarkList)) {
            goodsName += "(" + item.remarkList + ")";
        }
        holder.tv_name.setText(goodsName);
        holder.tv_quantity.setText(item.quantity);

        // Reallocating zeroes every slot, so after a size change every row counts as unmeasured
        // until its listener reports again.
        if (viewHeight == null || viewHeight.length != mData.size()) {
            viewHeight = new int[mData.size()];
        }
        // The position must be set before updateHeight, because the listener captures it; a
        // recycled holder is rebound to its new position here.
        holder.itemPosition = position;
        holder.updateHeight();
        return convertView;
    }

    public class ViewHolder {
        public LinearLayout ll_itemView;
        public TextView tv_name;
        public TextView tv_quantity;
        private int itemPosition;

        // Records each row's measured height and resizes the ListView from the rows measured so far
        private void updateHeight() {
            final int index = itemPosition;
            ll_itemView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    ll_itemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int height = ll_itemView.getHeight();
                    // index is the position this row was bound to. The listener removes itself,
                    // so it runs once per bind.
                    if (index >= viewHeight.length) {
                        // Reached when the list shrank and viewHeight was reallocated shorter
                        // after this row was bound; the stale height is dropped.
                        return;
                    }
                    viewHeight[index] = height;
                    // Any exception from setViewHeight, such as a ListView with no layout params,
                    // is printed and the height is not applied.
                    try {
                        setViewHeight();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        private void setViewHeight() throws Exception {
            ViewGroup.LayoutParams params = lv.getLayoutParams();
            int totalHeight = 0;
            // A row not laid out yet counts as the tallest row so far, so the list grows until
            // all rows show.
            int tallest = 0;
            for (int i = 0; i < viewHeight.length; i++) {
                tallest = Math.max(tallest, viewHeight[i]);
            }
            for (int i = 0; i < viewHeight.length; i++) {
                totalHeight += viewHeight[i] == 0 ? tallest : viewHeight[i];
            }
            // Adds one for each gap between rows. For example, slots 80, 0 and 100 give tallest
            // 100, total 80+100+100 = 280, and height 280 + 3 - 1 = 282.
            int height = totalHeight + mData.size() - 1;
            // Only a changed height is applied, so a later listener that yields the same sum
            // requests no further layout.
            if (params.height != height) {
                params.height = height;
                lv.setLayoutParams(params);
            }
        }
    }

    /**
     * One slot per row, reallocated when the list size changes and summed by setViewHeight.
     */
    private int[] viewHeight;
    /**
     * Not used to choose slots; each row listener writes the slot of the position it was bound to.
     */
    private int position = 0;
}
