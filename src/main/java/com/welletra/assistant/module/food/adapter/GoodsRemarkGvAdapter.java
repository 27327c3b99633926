/*
 * Shows one goods item's remark options as a grid of cells the user can toggle, records the picked
 * positions, and reports the picks as joined title and id strings. The single or multi choice flag
 * and an optional cap come from the first option and its matching shop remark entry, read once
 * when the adapter is built. setClickIndex changes the selection and redraws, and getView reads
 * the selection to style each cell. A per-row height array is shared between getView and each
 * cell's layout listener, so cells in one row are stretched to the tallest and the GridView's
 * height is set to fit every row.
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

public class GoodsRemarkGvAdapter extends BaseAdapter {

    private Context context;//上下文
    private List<RemarkDataEntity> mData;
    private String isMustChoose;
    private String isMultiChoose;
    private String isLimited;
    private int maxNumber;
    private GridView gv;
    /**
     * Tallest measured height for each grid row, indexed by position divided by the column count;
     * 0 means the row has not been measured yet.
     */
    private int[] maxRowHeight;
    /**
     * Adapter positions the user has picked, in click order, which is also the order of the
     * getRemarkNameList and getRemarkIdList output.
     */
    private final List<Integer> choseIndex;
    private List<ShopRemarkEntity> mShopRemarkEntity;

    public GoodsRemarkGvAdapter(Context context, List<RemarkDataEntity> mData, GridView gv, List<ShopRemarkEntity> mShopRemarkEntity) {
        this.context = context;
        this.mData = mData;
        this.gv = gv;
        this.mShopRemarkEntity = mShopRemarkEntity;
        choseIndex = new ArrayList<>();
        // Every setting comes from the first option, so all options in mData are treated as one
        // remark group. With a null or empty list the flags stay null and maxNumber stays 0, and
        // setClickIndex then acts as multi choice with no cap.
        if (!CollectionUtil.isEmpty(mData)) {
            isMustChoose = mData.get(0).isMustChoose;
            isMultiChoose = mData.get(0).isMultiChoose;
            isLimited = getRemarkIsLimited(mData.get(0).parentUniqid);
            maxNumber = getRemarkMaxNumber(mData.get(0).parentUniqid);
            initData();
        }

    }

    public List<RemarkDataEntity> getData() {
        return mData;
    }

    // 获取Item的总数
    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    // 根据position获取Item的对象
    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    // 获取Item的索引
    @Override
    public long getItemId(int position) {
        return 0;
    }

    public void setData(List<RemarkDataEntity> data) {
        // Swaps only the list: choseIndex is kept and the grid is not refreshed, so the caller
        // must call notifyDataSetChanged, and any kept positions now point into the new list.
        mData = data;
    }

    /**
     * Toggles one position. A position already chosen is removed. Otherwise single-choice mode
     * ("0") drops earlier picks first, and a limited group ("1") refuses the add and shows a toast
     * once the count reaches maxNumber. Example with multi choice, limit 2 and picks [0, 3]:
     * clicking 3 leaves [0], and clicking 5 shows the toast and keeps [0, 3].
     */
    public void setClickIndex(int indexPath) {
        if (choseIndex.size() > 0) {
            boolean isSeted = false;
            for (int i = 0; i < choseIndex.size(); i++) {
                if (indexPath == choseIndex.get(i)) {
                    choseIndex.remove(i);
                    isSeted = false;
                    break;
                }
                // isSeted ends true only when the loop finishes without a match, because a match
                // resets it to false and breaks out.
                isSeted = true;
            }
            if (isSeted) {
                if ("0".equals(isMultiChoose)) {//是否支持多选 	0不支持多选，1支持多选
                    choseIndex.clear();
                }
                if ("1".equals(isLimited)) {//是否限量 	0不限量，1限量
                    // In single-choice mode the list was just cleared, so this check can only
                    // refuse when maxNumber is 0.
                    if (choseIndex.size() >= maxNumber) {
                        MyToast.makeText("该选项已经达到最大数量");
                        notifyDataSetChanged();
                        return;
                    }
                }
                choseIndex.add(indexPath);
            }
        } else {
            // With nothing chosen yet, the position is added directly without the limit check.
            choseIndex.add(indexPath);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the isLimited flag of the shop remark whose remarkId equals parentUniqid. If several
     * match, the last one wins, and with no match the result is "0", meaning not limited.
     */
    private String getRemarkIsLimited(String parentUniqid) {
        String remarkIsLimited = "0";
        for (int i = 0; i < mShopRemarkEntity.size(); i++) {
            if (parentUniqid.equals(mShopRemarkEntity.get(i).remarkId)) {
                remarkIsLimited = mShopRemarkEntity.get(i).isLimited;
            }
        }
        return remarkIsLimited;
    }

    /**
     * Works the same way for maxNumber, which is parsed from a string. No match gives 0, and a
     * non-numeric value makes Integer.parseInt throw NumberFormatException out of the constructor.
     */
    private int getRemarkMaxNumber(String parentUniqid) {
        int remarkMaxNumber = 0;
        for (int i = 0; i < mShopRemarkEntity.size(); i++) {
            if (parentUniqid.equals(mShopRemarkEntity.get(i).remarkId)) {
                remarkMaxNumber = Integer.parseInt(mShopRemarkEntity.get(i).maxNumber);
            }
        }
        return remarkMaxNumber;
    }

    /**
     * Joins the chosen titles with commas in click order and turns newlines into spaces. Example:
     * titles "Less\nice" at 0 and "Spicy" at 2 with picks [2, 0] give "Spicy,Less ice"; no picks
     * give an empty result.
     */
    public String getRemarkNameList() {
        String options = "";
        if (choseIndex.size() > 0) {
            for (int i = 0; i < choseIndex.size(); i++) {
                options = options + mData.get(choseIndex.get(i)).title.replace("\n", " ") + ",";
            }
        }
        // Drops the one trailing comma left by the loop.
        if (options.endsWith(",")) {
            options = options.substring(0, options.length() - 1);
        }
        return options;
    }

    /**
     * Joins uniqid values the same way, so its entries match getRemarkNameList one for one.
     */
    public String getRemarkIdList() {
        String options = "";
        if (choseIndex.size() > 0) {
            for (int i = 0; i < choseIndex.size(); i++) {
                options = options + mData.get(choseIndex.get(i)).uniqid + ",";
            }
        }
        if (options.endsWith(",")) {
            options = options.substring(0, options.length() - 1);
        }
        return options;
    }

    // 绘制Item的布局
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            viewHolder = new ViewHolder();
            // 实例化布局文件
            convertView = View.inflate(context, R.layout.gv_item_food_detail_remark, null);
            viewHolder.ll_itemView = convertView.findViewById(R.id.ll_itemView);
            viewHolder.tv_remark = convertView.findViewById(R.id.tv_remark);
            convertView.setTag(viewHolder);

            // 赋值maxRowHeight数组
            int rows = getCount() / gv.getNumColumns();
            // Rows are the count divided by the columns, rounded up: 7 options in 3 columns give 2
            // full rows plus 1 for the remainder, 3 rows in all.
            if (getCount() % gv.getNumColumns() != 0) {
                rows += 1;
            }
            // Each freshly inflated cell allocates a new zeroed array, so recorded row heights
            // start again from 0.
            maxRowHeight = new int[rows];

            // 更新行高
            viewHolder.updateHeight();
        }
        // 数据的绑定
        RemarkDataEntity entity = mData.get(position);
        // A cell uses the main_fc8d50 colour and the select background when its position is in
        // choseIndex, and the main_969696 unselected style otherwise. Recycled views are restyled
        // on every bind, so no earlier state carries over.
        if (choseIndex.size() > 0) {
            boolean isNomal = true;
            for (int i = 0; i < choseIndex.size(); i++) {
                if (position == choseIndex.get(i)) {
                    isNomal = false;
                    break;
                }
            }
            if (isNomal) {
                viewHolder.tv_remark.setTextColor(context.getResources().getColor(R.color.main_969696));
                viewHolder.tv_remark.setBackgroundResource(R.drawable.bg_shape_spec_unselect);
                viewHolder.tv_remark.setText(entity.title);
            } else {
                viewHolder.tv_remark.setTextColor(context.getResources().getColor(R.color.main_fc8d50));
                viewHolder.tv_remark.setBackgroundResource(R.drawable.bg_shape_spec_select);
                viewHolder.tv_remark.setText(entity.title);
            }
        } else {
            viewHolder.tv_remark.setTextColor(context.getResources().getColor(R.color.main_969696));
            viewHolder.tv_remark.setBackgroundResource(R.drawable.bg_shape_spec_unselect);
            viewHolder.tv_remark.setText(entity.title);
        }

        return convertView;
    }

    private void initData() {
    }

    // 缓存类，用来缓存getView默认的item布局组件
    public class ViewHolder {
        public TextView tv_remark;
        public LinearLayout ll_itemView;

        /**
         * Adds a listener that runs after every global layout pass of this cell; listeners added
         * by earlier cells stay registered as well.
         */
        private void updateHeight() {
            // 注册listener，当布局文件的状态改变的时候调用
            ll_itemView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener stays registered; the guard in setGridViewHeight keeps it from
                    // requesting another layout once the height is right.
                    int cellPosition = gv.getPositionForView(ll_itemView);

                    // 每一次调用即说明传入的linearLayout已经绘制完毕,高度也就不再是0
                    for (int i = 0; i < getCount(); i++) {
                        // Only the iteration whose index equals this cell's grid position does any
                        // work. If the view is not in the grid, getPositionForView returns
                        // INVALID_POSITION (-1) and nothing matches.
                        if (i != cellPosition) {
                            continue;
                        }

                        // 获得该视图对应的行数
                        int row = i / gv.getNumColumns();

                        // 对应行数的行高的判断
                        int measuredHeight = ll_itemView.getHeight();

                        // 如果对应行数的最大行高为0，说明第一次进行赋值
                        if (maxRowHeight[row] == 0) {
                            // The first measured cell of a row sets that row's height.
                            maxRowHeight[row] = measuredHeight;
                        }
                        // 不为零时
                        else {

                            // 如果当前视图的行高小于最大行高
                            // 设定(使用LayoutParams)当前视图的行高为最大行高
                            if (measuredHeight < maxRowHeight[row]) {
                                // A width of -1 is MATCH_PARENT; the shorter cell is stretched to
                                // the row's recorded height.
                                ll_itemView.setLayoutParams(new AbsListView.LayoutParams(-1, maxRowHeight[row]));
                            }
                            // 如果最大行高需要被修改
                            else if (measuredHeight > maxRowHeight[row]) {

                                // 更新最大行高值
                                maxRowHeight[row] = measuredHeight;

                                // 将该行代表所有的视图拉升至新的最大行高
                                for (int j = row * gv.getNumColumns(); j < getCount() && j < i; j++) {

                                    // 获得遍历到的需要拉升的视图
                                    View viewTemp = gv.getChildAt(j);

                                    // 如果已经赋值好，则跳过
                                    if (viewTemp.getHeight() == maxRowHeight[row]) {
                                        // Cells earlier in the row, from its first position up to
                                        // i − 1, are stretched to the new maximum, with j used
                                        // directly as a GridView child index. Cells already at
                                        // that height are skipped so they do not trigger another
                                        // layout.
                                        continue;
                                    }

                                    // 否则进行拉升
                                    viewTemp.setLayoutParams(new AbsListView.LayoutParams(-1, maxRowHeight[row]));
                                }
                            }
                        }
                    }

                    // Every cell sets the grid height from the rows measured so far. Failures are
                    // printed, not rethrown, so layout goes on.
                    try {
                        setGridViewHeight();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        // 更新GridView的高度
        private void setGridViewHeight() throws Exception {

            // 获得当前GridView的布局参数（主要为了获得之后的layoutParams.height）
            ViewGroup.LayoutParams layoutParams = gv.getLayoutParams();

            // GridView的总高度
            int totalHeight = 0;

            // 进行总高度运算
            int tallest = 0;
            // Tallest row measured so far, used by the next loop for rows that are still 0.
            for (int h : maxRowHeight) {
                tallest = Math.max(tallest, h);
            }
            for (int h : maxRowHeight) {
                // Total is the row heights plus one gap per pair of rows. Rows of 40, 50 and 40
                // with a gap of 10 give 130 + 2 × 10 = 150. A row not laid out yet counts as the
                // tallest row so far, so the grid grows until all rows show.
                totalHeight += h == 0 ? tallest : h;
            }

            // 通过反射读取间隔，作用是添加行与行间的间隔
            Field field = gv.getClass().getDeclaredField("mVerticalSpacing");
            // getDeclaredField searches only gv's runtime class to read GridView's private
            // mVerticalSpacing. If gv is a subclass or the field is absent, the exception goes to
            // the catch in onGlobalLayout.
            field.setAccessible(true);
            // Spacing goes only between rows, so a single row adds none.
            totalHeight += (Integer) field.get(gv) * (maxRowHeight.length - 1);

            // 为该GridView的高度进行赋值并重新设置, only when it changed: each relayout runs the
            // listeners again.
            if (layoutParams.height != totalHeight) {
                layoutParams.height = totalHeight;
                gv.setLayoutParams(layoutParams);
            }
        }
    }
}
