/*
 * Shows a centered dialog of product remark choices. setData groups the given remark entries by
 * parentUniqid and sorts the groups by that key. For each group it adds a title label and a
 * three-column grid to ll_remark, keeping one adapter per grid. Group titles come from the shop
 * remark list cached as JSON under "shop_remark_list". builder() must run before setData, since it
 * inflates the layout that holds ll_remark. On OK, the non-empty selections of all grids are
 * joined with commas, wrapped with intFrom in a RemarkListItem, handed to the listener, and the
 * dialog is dismissed.
 */
package com.welletra.assistant.module.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.welletra.assistant.R;
import com.welletra.assistant.common.GsonManager;
import com.welletra.assistant.common.utils.CacheUtils;
import com.welletra.assistant.common.utils.CollectionUtil;
import com.welletra.assistant.common.utils.DimensUtil;
import com.welletra.assistant.common.view.GeneralDialogViewModel;
import com.welletra.assistant.module.food.adapter.GoodsRemarkGvAdapter;
import com.welletra.assistant.module.food.entity.RemarkDataEntity;
import com.welletra.assistant.module.food.entity.RemarkListItem;
import com.welletra.assistant.module.food.entity.ShopRemarkEntity;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品备注
 */

public class RemarkDetailDialog extends GeneralDialogViewModel<RemarkDetailDialog> implements View.OnClickListener{
    /**
     * Receives the result on OK; it is called directly in onClick, so it must be set before the OK
     * button can be tapped.
     */
    private OnOkClickListener mListener;


    private Button btn_ok;
    private EditText et_input_num;


    public RemarkDetailDialog(Context context) {
        super(context, "RemarkDetailDialog", R.style.DialogStyle);
    }

    /**
     * Left empty; the dialog width is set in show() instead.
     */
    @Override
    protected void initHeightAndWidth() {
    }

    @Override
    protected void setLayout() {
    }

    /**
     * Filled by setData with one title TextView and one GridView per remark group, in sorted key
     * order.
     */
    private AutoLinearLayout ll_remark;
    /**
     * 备注数据
     */
    private ArrayList<ShopRemarkEntity> mShopRemarkEntity = new ArrayList<>();//商品备注
    /**
     * Not used for layout; copied unchanged into the RemarkListItem built on OK.
     */
    private int intFrom;//调用来源
    /**
     * Holds one adapter per group, in the same order as the grids; it is only assigned when
     * setData gets non-null data.
     */
    private List<GoodsRemarkGvAdapter> adapterList;//放置所有的adapter


    @Override
    public RemarkDetailDialog builder() {
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_remark_detail, null);

        ll_remark  = mContentView.findViewById(R.id.ll_remark);
        btn_ok = mContentView.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(this);
        // Only gravity is set here; the width is applied in show() after super.show() has run.
        Window dialogWindow = mDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        initDialog(this, true, true, lp);
        return this;
    }


    public RemarkDetailDialog setData(List<RemarkDataEntity> remarkData , int intFrom) {
        this.intFrom = intFrom;
        // The empty-string default means a missing cache entry skips deserialization entirely.
        String mShopRemarkEntityList = CacheUtils.getStringData("shop_remark_list", "");
        // With nothing cached, mShopRemarkEntity stays empty and getRemarkName falls back to
        // showing the raw ID as the title.
        if (!TextUtils.isEmpty(mShopRemarkEntityList)) {
            // Replaces the initial empty list; if the cached JSON is the literal null, Gson yields
            // null, which getRemarkName checks for.
            mShopRemarkEntity = GsonManager.getInstance().fromJson(mShopRemarkEntityList, new TypeToken<List<ShopRemarkEntity>>() {
            }.getType());
        }
        // A null remarkData adds no groups and leaves adapterList unassigned.
        if (remarkData != null ) {
            //按remark—id 分组(map的key不能重复,所以根据parentUniqid 来给listRemark进行分组
            HashMap<String, List<RemarkDataEntity>> stringListHashMap = new HashMap<>();
            // Groups entries by parentUniqid, keeping each group's entries in input order; for
            // example keys b, a, b give a: [second entry] and b: [first entry, third entry].
            for (int i = 0; i < remarkData.size(); i++) {
                String parentUniqid = remarkData.get(i).parentUniqid;
                if (!stringListHashMap.isEmpty()){
                    //hashmap不为空的情况
                    boolean isContained = false;
                    // Scans the existing keys for a match; the first entry with a key creates its
                    // list below, and later entries are appended to that list.
                    for (Map.Entry<String, List<RemarkDataEntity>> entry : stringListHashMap.entrySet()) {
                        System.out.print(entry.getKey() + ", ");
                        if (entry.getKey().equals(parentUniqid)){
                            isContained = true;
                            List<RemarkDataEntity> listRemark = entry.getValue();
                            listRemark.add(remarkData.get(i));
                            stringListHashMap.put(parentUniqid,listRemark);
                            break;
                        }
                    }
                    //如果没有包含这个key
                    if (!isContained){
                        List<RemarkDataEntity> listREmark = new ArrayList<>();
                        listREmark.add(remarkData.get(i));
                        stringListHashMap.put(parentUniqid,listREmark);
                    }

                }else {
                    //hashmap为空的情况
                    List<RemarkDataEntity> listREmark = new ArrayList<>();
                    // An empty map cannot hold the key yet, so the first entry always starts a new
                    // list.
                    listREmark.add(remarkData.get(i));
                    stringListHashMap.put(parentUniqid,listREmark);
                }
            }
            //添加view
            adapterList = new ArrayList<>();
            // Sorted by plain String.compareTo, so keys order by character codes: "10" comes
            // before "9", and uppercase letters before lowercase.
            List<Map.Entry<String, List<RemarkDataEntity>>> list = new ArrayList<>(stringListHashMap.entrySet());
            Collections.sort(list, new Comparator<Map.Entry<String, List<RemarkDataEntity>>>() {

                // 升序排序
                @Override
                public int compare(Map.Entry<String, List<RemarkDataEntity>> o1, Map.Entry<String, List<RemarkDataEntity>> o2) {
                    return o1.getKey().compareTo(o2.getKey());
                }

            });
            List<Map.Entry<String, List<RemarkDataEntity>>> list2 =list;
            for (final Map.Entry<String, List<RemarkDataEntity>> entry : list2) {
                final String remarkID = entry.getKey();
                final List<RemarkDataEntity> mData = entry.getValue();
                TextView tv = new TextView(mContext);
                AutoLinearLayout.LayoutParams params = new AutoLinearLayout.LayoutParams(AutoLinearLayout.LayoutParams.WRAP_CONTENT, AutoLinearLayout.LayoutParams.WRAP_CONTENT);
                // Margins are passed as left 40, top 5, right 40, bottom 0.
                params.setMargins(40,5,40,0);
                tv.setLayoutParams(params);
                tv.setTextSize(14);
                // Shows the cached title for this ID, or the raw ID when no cached remark matches.
                tv.setText(getRemarkName(remarkID));
                ll_remark.addView(tv);

                //GridView 初始化
                final GridView gv = new GridView(mContext);
                AutoLinearLayout.LayoutParams gvParams = new AutoLinearLayout.LayoutParams(GridView.LayoutParams.MATCH_PARENT, GridView.LayoutParams.WRAP_CONTENT);
                gvParams.setMargins(40,20,40,20);
                gv.setLayoutParams(gvParams);
                // Three columns per row, so a group of 7 remarks takes 3 rows.
                gv.setNumColumns(3);
                gv.setHorizontalSpacing(26);
                gv.setVerticalSpacing(20);
                ll_remark.addView(gv);
                // The adapter receives this group's entries, the grid itself and the cached remark
                // list.
                final GoodsRemarkGvAdapter remarkGvAdapter = new GoodsRemarkGvAdapter(mContext, mData, gv, mShopRemarkEntity);
                gv.setAdapter(remarkGvAdapter);
                gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Passes the tapped position to this group's adapter; what a tap selects
                        // or toggles is decided there.
                        remarkGvAdapter.setClickIndex(position);
                    }
                });
                // Kept in display order so getRemarkNameList joins the groups' selections in the
                // order the grids appear.
                adapterList.add(remarkGvAdapter);
            }

        }
        return this;
    }

    public RemarkDetailDialog setOnOkClickListener(OnOkClickListener listener) {
        this.mListener = listener;
        return this;
    }



    @Override
    public void onClick(View v) {
        // Only btn_ok is registered with this listener, in builder().
        switch (v.getId()) {
            case R.id.btn_ok:
                String remarkNameList = getRemarkNameList();
                RemarkListItem build = new RemarkListItem.Builder()
                        .remarkList(remarkNameList)
                        .intFrom(intFrom)
                        .build();
                mListener.onOk(build);
                dismiss();
                break;
        }
    }


    /**
     * 根据remark的ID 获取title，找不到时返回ID本身
     */
    private String getRemarkName(String remarkId) {
        // Starts as the ID itself, which is what gets returned when nothing matches.
        String title = "" + remarkId;
        if (mShopRemarkEntity == null) {
            return title;
        }
        // Does not stop at a match, so when several cached entries share the ID, the last one's
        // title wins.
        for (int i = 0; i < mShopRemarkEntity.size(); i++) {
            if (remarkId.equals(mShopRemarkEntity.get(i).remarkId)) {
                title = mShopRemarkEntity.get(i).title;
            }
        }
        return title;
    }

    /**
     * 获取所有备注的数据，以逗号连接
     */
    private String getRemarkNameList() {
        String tempRemarkStr = "";
        String remarkListStr = "";
        // Each non-empty adapter result gets a trailing comma, and the last comma is cut off
        // afterwards; e.g. "Hot", "", "Less ice" give "Hot,Less ice," and then "Hot,Less ice".
        if (!CollectionUtil.isEmpty(adapterList)) {
            for (int i = 0; i < adapterList.size(); i++) {
                if (!TextUtils.isEmpty(adapterList.get(i).getRemarkNameList())) {
                    tempRemarkStr += adapterList.get(i).getRemarkNameList() + ",";
                }
            }

            // When no adapter returned text, the buffer stays empty, so no comma is found and an
            // empty string is returned.
            if (tempRemarkStr.endsWith(",")) {
                remarkListStr = tempRemarkStr.substring(0, tempRemarkStr.length() - 1);
            }
        }

        return remarkListStr;
    }

    @Override
    public void show() {
        // super.show() runs first; the attributes changed below are then written back with
        // setAttributes.
        super.show();
        Window window = mDialog.getWindow();
        //设置弹出的对话框的样式_居中显示
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is 81% of the screen width, truncated to an int; a width of 1080 gives 874
        // (874.8 cut down).
        params.width = (int) (DimensUtil.getScreenWidth(mContext) * 0.81);
        params.gravity = Gravity.CENTER;
        //设置完成记得别忘了应用上去
        window.setAttributes(params);

    }

    /**
     * Callback for the OK button; it receives the comma-joined selections and the intFrom value
     * given to setData.
     */
    public interface OnOkClickListener {
        void onOk(RemarkListItem listData);
    }
}
