/*
 * Shows bill remarks in a grid and makes the grid tall enough to show every row without scrolling,
 * with each row as tall as its tallest cell. Binding a new cell sizes the per-row height table and
 * registers a layout listener through the holder. On every layout pass, each listener stretches
 * its cell to the row's height or raises that height. It then sets the grid's height to the sum of
 * the rows plus the vertical spacing. The adapter, its holders and their listeners all share the
 * rowHeight table and the grid.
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

import java.lang.reflect.Field;
import java.util.List;

public class BillRemarkGvAdapter extends BaseAdapter {
    private Context context;
    private List<String> mData;
    /**
     * The grid this adapter fills. Cells read its column count and spacing, and the adapter writes
     * its height.
     */
    private GridView gv;
    /**
     * The holder bound most recently. removeItem uses it to register a fresh layout listener after
     * the row table is rebuilt.
     */
    private ViewHolder holder;
    /**
     * Tallest height seen per grid row, indexed by position / column count. A zero entry means no
     * cell of that row has reported yet.
     */
    private int[] rowHeight;

    public BillRemarkGvAdapter(Context context, List<String> data, GridView gv) {
        this.context = context;
        this.mData = data;
        this.gv=gv;
        initData();
    }

    public List<String> getData() {
        return mData;
    }

    private void initData() {

    }

    /**
     * Empties the list and sets the grid back to WRAP_CONTENT, because setGridViewHeight had fixed
     * it to a pixel height.
     */
    public void clear(){
        if(mData!=null){
            mData.clear();
            notifyDataSetChanged();
            ViewGroup.LayoutParams para;
            para=gv.getLayoutParams();
            para.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            gv.setLayoutParams(para);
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
        // Every item reports id 0, so ids can't tell items apart.
        return 0;
    }

    //删除Item方法
    public void removeItem(int position){
        mData.remove(position);
        notifyDataSetChanged();
        // Rebuilds the table with one slot per row, using ceiling division. For example, 7 items
        // in 3 columns gives 7 % 3 = 1, so 7 / 3 + 1 = 3 rows. The new table is all zeros, so row
        // heights are measured again.
        rowHeight = new int[getCount()%gv.getNumColumns()!=0?getCount()/gv.getNumColumns()+1:getCount()/gv.getNumColumns()];
        holder.updateHeight();
        if(getCount()==0){
            //adapter为空时，重置gridview高度
            ViewGroup.LayoutParams para;
            para = gv.getLayoutParams();
            para.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            gv.setLayoutParams(para);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.remark_item, null);
            holder.ll_itemView = (LinearLayout) convertView.findViewById(R.id.ll_itemView);
            holder.tv_remark = (TextView) convertView.findViewById(R.id.tv_remark);
            convertView.setTag(holder);
            // The table is sized only when a new cell view is inflated. Recycled views keep the
            // table and the listener they already have.
            rowHeight = new int[getCount()%gv.getNumColumns()!=0?getCount()/gv.getNumColumns()+1:getCount()/gv.getNumColumns()];
            holder.updateHeight();
        }
        // The listener reads this position on each layout pass to find its row, so it must follow
        // the item now bound.
        holder.position = position;
        holder.tv_remark.setText(mData.get(position));
        return convertView;
    }

    /**
     * 获取备注名
     */
    public String getRemarkNameList() {
        // Joins the remarks with commas and turns newlines into spaces. For example, ["a\nb", "c"]
        // gives "a b,c". An empty list gives "".
        StringBuilder remarkNameSb = new StringBuilder();
        if (mData.size() > 0) {
            for (int i = 0; i < mData.size(); i++) {
                remarkNameSb.append(mData.get(i).replace("\n", " ")).append(",");
            }
        }
        String remarkNameList = remarkNameSb.toString();
        // Every remark appends a trailing comma, so exactly one is dropped here.
        if (remarkNameList.endsWith(",")) {
            remarkNameList = remarkNameList.substring(0, remarkNameList.length() - 1);
        }
        return remarkNameList;
    }

    public class ViewHolder {
        public LinearLayout ll_itemView;
        public TextView tv_remark;
        public int position;
        private ViewTreeObserver.OnGlobalLayoutListener listener;

        private void updateHeight() {
            // Runs on every layout pass of this item. It keeps the largest height seen for each
            // row in rowHeight. A holder keeps one listener, and a cell that has left the grid
            // (a removed remark, or an adapter replaced by a new remark list) drops its own.
            ll_itemView.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
            ll_itemView.getViewTreeObserver().addOnGlobalLayoutListener(listener = new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    if (position >= getCount() || gv.getAdapter() != BillRemarkGvAdapter.this) {
                        gv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        return;
                    }
                    for (int i = 0; i < getCount(); i++) {
                        // The same row is worked out on each pass of the outer loop. The loop only
                        // matters because its last pass calls setGridViewHeight.
                        final int row = position/gv.getNumColumns();
                        int temp = ll_itemView.getHeight();
                        // The first cell of a row to report sets the row's height. A shorter cell
                        // is stretched to that height. A taller cell raises the height and resizes
                        // the cells already laid out before it.
                        if (rowHeight[row] == 0) {
                            rowHeight[row] = temp;
                        } else if (temp < rowHeight[row]) {
                            ll_itemView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight[row]));
                        } else if (temp > rowHeight[row]) {
                            rowHeight[row] = temp;
                            // Goes from the first cell of this row up to this cell, looking cells
                            // up by grid child index. Only children whose height differs are given
                            // new layout params, which limits extra relayouts.
                            for (int j = row * gv.getNumColumns(); j < getCount(); j++) {
                                if (j < position) {
                                    View view = gv.getChildAt(j);
                                    if(view != null && view.getHeight() != rowHeight[row]){
                                        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight[row]));
                                    }
                                }
                            }
                        }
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
         * Adds up the row heights and then (rows − 1) spacings. For example, rows of 40, 50 and 40
         * with a spacing of 10 give 130 + 20 = 150. The spacing comes from GridView's private
         * field through reflection, so a failed lookup throws out to the caller's catch.
         */
        private void setGridViewHeight() throws Exception {
            ViewGroup.LayoutParams para;
            para = gv.getLayoutParams();
            int totalHeight = 0;
            for (int j = 0; j < rowHeight.length; j++) {
                totalHeight += rowHeight[j];
            }
            //垂直间隙
            Field mVerticalSpacing  = gv.getClass().getDeclaredField("mVerticalSpacing");
            mVerticalSpacing.setAccessible(true);
            totalHeight +=  (int)mVerticalSpacing.get(gv) * (rowHeight.length -1);
            //更改GridView大小, only when it changed: each relayout runs the listeners again
            if (para.height != totalHeight) {
                para.height = totalHeight;
                gv.setLayoutParams(para);
            }
        }
    }
}
