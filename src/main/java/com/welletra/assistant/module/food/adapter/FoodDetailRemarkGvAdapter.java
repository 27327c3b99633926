/*
 * Shows one remark group's options as a selectable GridView grid and reports the picks as
 * comma-joined text. The rules for the group come from two places: the must-choose and
 * multi-choose flags of the first item, and the limit and maximum of the ShopRemarkEntity whose
 * remarkId equals that item's parentUniqid. setClickIndex changes choseIndex and redraws, and
 * getView paints each cell from that list. Each freshly inflated cell registers a layout listener.
 * The listener evens out row heights in the shared maxRowHeight array and then resizes the
 * GridView to fit every row.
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
import com.welletra.assistant.common.utils.MyToast;
import com.welletra.assistant.module.food.entity.RemarkDataEntity;
import com.welletra.assistant.module.food.entity.ShopRemarkEntity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class FoodDetailRemarkGvAdapter extends BaseAdapter {
    private Context context;
    private List<RemarkDataEntity> mData;
    private GridView gv;
    /**
     * Holds one slot per grid row with the tallest cell height seen for that row, where 0 means
     * the row is not measured yet. It is reallocated whenever getView inflates a new cell, so
     * heights recorded before that point are dropped.
     */
    private int maxRowHeight[];
    /**
     * Holds per-group settings, matched against the first item's parentUniqid by remarkId. It must
     * be non-null whenever mData is non-empty, because both lookups iterate over it.
     */
    private List<ShopRemarkEntity> mShopRemarkEntity;

    /**
     * 已选中项的下标
     */
    private final List<Integer> choseIndex;
    private String isMustChoose;//是否必选
    private String isMultiChoose;//是否多选
    private String isLimited;//是否限制最大可选项数
    /**
     * Stays 0 when no ShopRemarkEntity matches. It is only consulted when isLimited is "1".
     */
    private int maxNumber;//最大可选项数

    /**
     * The flags of item 0 govern the whole list. With an empty list the flags stay null, maxNumber
     * stays 0 and nothing is preselected.
     */
    public FoodDetailRemarkGvAdapter(Context context, List<RemarkDataEntity> mData, GridView gv,  List<ShopRemarkEntity> mShopRemarkEntity) {
        this.context = context;
        this.mData = mData;
        this.gv = gv;
        this.mShopRemarkEntity = mShopRemarkEntity;
        // choseIndex must exist before initData runs, because initData reaches setClickIndex,
        // which reads and writes this list.
        choseIndex = new ArrayList<>();
        if (!CollectionUtil.isEmpty(mData)) {
            isMustChoose = mData.get(0).isMustChoose;
            isMultiChoose = mData.get(0).isMultiChoose;
            isLimited = getRemarkIsLimited(mData.get(0).parentUniqid);
            maxNumber = getRemarkMaxNumber(mData.get(0).parentUniqid);
            // Runs after the flags are set, since preselection depends on isMustChoose.
            initData();
        }
    }

    public List<RemarkDataEntity> getData() {
        return mData;
    }

    @Override
    public int getCount() {
        // A null list counts as zero cells, so the grid shows nothing instead of failing.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every item reports id 0, so the grid cannot tell items apart by id.
        return 0;
    }

    /**
     * On an empty choseIndex, setClickIndex(0) takes the first-add branch, so index 0 starts
     * selected.
     */
    private void initData() {
        if ("1".equals(isMustChoose)) { //如果是必选就默认选中第一项
          setClickIndex(0);
        }
    }

    /**
     * choseIndex is kept as is, so its positions now point into the new list. No redraw is
     * triggered here.
     */
    public void setData(List<RemarkDataEntity> mData) {
        this.mData = mData;
    }

    /**
     * Toggles one index. Clicking a chosen index removes it, unless the group is must-choose and
     * it is the only pick. Clicking an unchosen index first clears the selection when
     * isMultiChoose is "0", then adds the index unless the limit is reached. Example:
     * multi-choose, limited, max 2, chosen [0,3]. Clicking 5 shows the toast and leaves [0,3].
     * Clicking 3 gives [0]. An empty selection always takes the click without the limit check.
     */
    public void setClickIndex(int clickIndex) {
        if (choseIndex.size() > 0) {
            boolean isClicked = false;
            for (int i = 0; i < choseIndex.size(); i++) {
                if (clickIndex == choseIndex.get(i)) {
                    isClicked = true;
                    //必选且只剩一项时不能取消
                    if ("1".equals(isMustChoose) && choseIndex.size() == 1) {
                        // isClicked is already true, so the index stays selected and nothing else
                        // is added.
                        break;
                    }
                    choseIndex.remove(i);
                    break;
                }
            }
            if (!isClicked) {//点击的不是已选中项
                if ("0".equals(isMultiChoose)) {//如果不是多选
                    // Clearing happens before the limit check, so in single-select mode the check
                    // compares against an empty list.
                    choseIndex.clear();
                }
                //多选
                if ("1".equals(isLimited) && choseIndex.size() >= maxNumber) {//限制最大选择数且已到最大数量
                    // The selection is unchanged, but the redraw below still runs.
                    MyToast.makeText(R.string.this_option_has_reached_maximum_number);
                } else {
                    choseIndex.add(clickIndex);//加入到集合
                }
            }
        } else {//第一次添加
            choseIndex.add(clickIndex);
        }
        // Redraws in every branch, including when nothing changed.
        notifyDataSetChanged();
    }

    /**
     * Scans every entry, so the last match wins, and returns "0" when none matches. remarkId must
     * be non-null because equals is called on it.
     */
    private String getRemarkIsLimited(String remarkId) {
        String remarkIsLimited = "0";
        for (int i = 0; i < mShopRemarkEntity.size(); i++) {
            if(remarkId.equals(mShopRemarkEntity.get(i).remarkId)){
                remarkIsLimited = mShopRemarkEntity.get(i).isLimited;
            }
        }
        return remarkIsLimited;
    }

    /**
     * Also uses last match wins and returns 0 when none matches. Integer.parseInt throws
     * NumberFormatException if maxNumber is not a plain integer, which would abort the
     * constructor.
     */
    private int getRemarkMaxNumber(String remarkId) {
        int remarkMaxNumber = 0;
        for (int i = 0; i < mShopRemarkEntity.size(); i++) {
            if(remarkId.equals(mShopRemarkEntity.get(i).remarkId)){
                remarkMaxNumber = Integer.parseInt(mShopRemarkEntity.get(i).maxNumber);
            }
        }
        return remarkMaxNumber;
    }

    /**
     * Titles are joined in click order, not grid order, with newlines turned into spaces. Example:
     * title A at 0 and B at 2, chosen [2,0], gives "B,A". An empty selection gives "".
     */
    public String getRemarkNameList(){
        String remarkNameList = "";
        if (choseIndex.size() > 0) {
            for (int i = 0; i < choseIndex.size(); i++) {
                remarkNameList += mData.get(choseIndex.get(i)).title.replace("\n"," ") + ",";
            }
        }
        // Drops the single trailing comma left by the loop.
        if (remarkNameList.endsWith(",")) {
            remarkNameList = remarkNameList.substring(0, remarkNameList.length() - 1);
        }
        return remarkNameList;
    }

    /**
     * Works the same way as getRemarkNameList, but joins uniqid values in click order.
     */
    public String getRemarkIdList(){
        String remarkIdList = "";
        if (choseIndex.size() > 0) {
            for (int i = 0; i < choseIndex.size(); i++) {
                remarkIdList += mData.get(choseIndex.get(i)).uniqid + ",";
            }
        }
        if (remarkIdList.endsWith(",")) {
            remarkIdList = remarkIdList.substring(0, remarkIdList.length() - 1);
        }
        return remarkIdList;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView != null) {
            //复用已经存在的View
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.gv_item_food_detail_remark, null);
            holder.ll_itemView = (LinearLayout) convertView.findViewById(R.id.ll_itemView);
            holder.tv_remark = (TextView) convertView.findViewById(R.id.tv_remark);
            convertView.setTag(holder);
            //初始化Gridview最大高度
            int rows = this.getCount() / gv.getNumColumns();
            int isAdd = this.getCount() % gv.getNumColumns() == 0 ? 0 : 1;
            // Rows are the count rounded up by columns. Example: 7 items in 3 columns give 2 + 1 =
            // 3 slots.
            maxRowHeight = new int[rows + isAdd];

            // Registered once per inflated view. A recycled view keeps its listener, which reads
            // the holder's updated position.
            holder.updateHeight();
        }
        RemarkDataEntity entity = mData.get(i);
        // The listener picks its row from this field, so it must follow the position the view now
        // shows.
        holder.position = i;

        // Returns right after painting the selected style. An index not found falls through to the
        // unselected style below.
        if (choseIndex.size() > 0) {
            for (int j = 0; j < choseIndex.size(); j++) {//如果i与单选/多选中所包含的index值一致就直接渲染为选中状态
                if (i == choseIndex.get(j)) {
                    holder.tv_remark.setTextColor(context.getResources().getColor(R.color.bg_color));
                    holder.tv_remark.setBackgroundResource(R.drawable.bg_shape_spec_select);
                    holder.tv_remark.setText(entity.title);
                    return convertView;
                }
            }
        }
        holder.tv_remark.setTextColor(context.getResources().getColor(R.color.main_969696));
        holder.tv_remark.setBackgroundResource(R.drawable.bg_shape_spec_unselect);
        holder.tv_remark.setText(entity.title);

        return convertView;
    }

    /**
     * Inner class, so its listener reads the adapter's gv, maxRowHeight and getCount directly.
     * position is the current binding, rewritten on every getView.
     */
    public class ViewHolder {
        public LinearLayout ll_itemView;
        public TextView tv_remark;
        public int position;

        /**
         * 设置GridView子项等高
         */
        private void updateHeight() {
            // The listener is never removed, so it runs on every global layout of the view tree.
            ll_itemView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    // Row number is this item's position divided by columns. The first height
                    // seen for a row becomes its max. A shorter item is stretched to the max. A
                    // taller one raises the max and restretches the earlier children of that row.
                    for (int i = 0; i < getCount(); i++) {
                        // Nothing in the body depends on i except the final check. The row update
                        // therefore repeats count times per pass, and setGridViewHeight runs once
                        // per pass.
                        int rowNumber = position / gv.getNumColumns();
                        int h = ll_itemView.getHeight();
                        if (maxRowHeight[rowNumber] == 0) {
                            maxRowHeight[rowNumber] = h;
                        } else if (h < maxRowHeight[rowNumber]) {
                            AbsListView.LayoutParams p = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, maxRowHeight[rowNumber]);//高度设为该行最大高度
                            ll_itemView.setLayoutParams(p);
                        } else if (h > maxRowHeight[rowNumber]) {
                            maxRowHeight[rowNumber] = h;
                            // Starts at the row's first index and stops before this item. Example:
                            // 3 columns, position 5 in row 1, gives j = 3 and 4.
                            for (int j = gv.getNumColumns() * rowNumber; j < getCount() && j < position; j++) {
                                View view = gv.getChildAt(j);
                                if (view.getHeight() != maxRowHeight[rowNumber]) {
                                    AbsListView.LayoutParams p = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, maxRowHeight[rowNumber]);//高度设为该行最大高度
                                    view.setLayoutParams(p);
                                }
                            }
                        }
                        // Any exception, such as a failed reflection lookup, is printed and the
                        // grid keeps its old height.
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
            // Total height is the sum of row heights plus one gap between each pair of rows.
            // Example: rows 80, 100, 90 with spacing 10 give 270 + 2 × 10 = 290. A row not laid
            // out yet counts as the tallest row so far, so the grid grows until all rows show.
            int tallest = 0;
            for (int i = 0; i < maxRowHeight.length; i++) {
                tallest = Math.max(tallest, maxRowHeight[i]);
            }
            for (int i = 0; i < maxRowHeight.length; i++) {
                setHeight += maxRowHeight[i] == 0 ? tallest : maxRowHeight[i];
            }
            // getDeclaredField looks only at gv's exact runtime class. A GridView subclass would
            // make this throw NoSuchFieldException, which the caller catches.
            Field field = gv.getClass().getDeclaredField("mVerticalSpacing");
            field.setAccessible(true);
            int height = setHeight + (int) field.get(gv) * (maxRowHeight.length - 1);
            // setLayoutParams triggers another layout and so another listener call. Skipping equal
            // heights lets the cycle stop once the height is stable.
            if (p.height != height) {
                p.height = height;
                gv.setLayoutParams(p);
            }
        }
    }
}
