/*
 * Binds a list of TypeData items to tag views in a FlowLayout and tracks which items are selected
 * through each item's string flag, where "0" means unselected. setSelected sets or clears flags
 * and redraws all tags through notifyDataChanged. getView styles each tag from its flag, and
 * getSelectId reads the flags back into an id string. The list passed to the constructor is kept
 * and changed in place, so the caller sees the same flag changes.
 */
package com.welletra.assistant.module.setting.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welletra.assistant.R;
import com.welletra.assistant.common.utils.CollectionUtil;
import com.welletra.assistant.module.setting.entity.TypeData;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class TipsTypeAdapter extends TagAdapter {
    private final List<TypeData> mDatas;
    private final Context mContext;

    public TipsTypeAdapter(Context context, List<TypeData> datas) {
        super(datas);
        mContext = context;
        mDatas = datas;
    }

    /**
     * 选中或者取消选中
     *
     * @param position
     *         选中的位置
     */
    public void setSelected(int position) {
        // Selecting an unselected item first clears every flag, so this path leaves exactly one
        // item at "1". Tapping an item whose flag is anything but "0" only clears that item.
        if ("0".equals(mDatas.get(position).flag)) {
            for (int i = 0; i < mDatas.size(); i++) {
                mDatas.get(i).flag = "0";
            }
            mDatas.get(position).flag = "1";
        } else {
            mDatas.get(position).flag = "0";
        }

        notifyDataChanged();
    }

    /**
     * 获取所有的为选中状态的tipsId
     *
     * @return string Ids
     */
    public String getSelectId() {
        String tipsId = "";
        if (!CollectionUtil.isEmpty(mDatas)) {
            for (int i = 0; i < mDatas.size(); i++) {
                TypeData typeData = mDatas.get(i);
                if ("1".equals(typeData.flag)) {
                    // Only flags equal to "1" count, and ids are appended with no separator: one
                    // selected item with typeId 7 gives "7", and none gives an empty string.
                    tipsId += typeData.typeId;
                }
            }
        }
        return tipsId;
    }

    @Override
    public View getView(FlowLayout parent, int position, Object o) {
        View view = View.inflate(mContext, R.layout.lv_item_voucher_tag, null);
        TextView tv_tag = (TextView) view.findViewById(R.id.tv_tag_name);

        TypeData typeData = mDatas.get(position);
        tv_tag.setText(typeData.typeName);
        // Any flag other than "0" is drawn as selected.
        if ("0".equals(typeData.flag)) {
            setTipUnSelect(tv_tag);
        } else {
            setTipSelect(tv_tag);
        }
        return view;
    }

    @Override
    public void onSelected(int position, View view) {
        super.onSelected(position, view);
        setTipSelect((TextView) view.findViewById(R.id.tv_tag_name));
    }

    @Override
    public void unSelected(int position, View view) {
        super.unSelected(position, view);
        setTipUnSelect((TextView) view.findViewById(R.id.tv_tag_name));
    }

    /**
     * 未选中样式设置
     *
     * @param view
     */
    private void setTipUnSelect(TextView view) {
        view.setTextColor(mContext.getResources().getColor(R.color.main_969696));
        view.setBackgroundResource(R.drawable.bg_shape_spec_unselect);
    }

    /**
     * 选中样式设置
     *
     * @param view
     */
    private void setTipSelect(TextView view) {
        view.setTextColor(mContext.getResources().getColor(R.color.bg_color));
        view.setBackgroundResource(R.drawable.bg_shape_spec_select);
    }

}
