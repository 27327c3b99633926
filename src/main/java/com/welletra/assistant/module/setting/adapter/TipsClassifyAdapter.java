/*
 * Shows classification tags in a flow layout, where each entry's flag carries the selection: "1"
 * means selected and "0" means not. setSelected keeps a single choice by clearing every flag
 * before setting the tapped one. getView styles each tag from its flag, and getSelectId reads the
 * chosen id back. The flow layout's own onSelected and unSelected callbacks also restyle tags as
 * they are tapped.
 */
package com.welletra.assistant.module.setting.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welletra.assistant.R;
import com.welletra.assistant.common.utils.CollectionUtil;
import com.welletra.assistant.module.setting.entity.ClassifyData;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class TipsClassifyAdapter extends TagAdapter {

    private final Context mContext;
    private final List<ClassifyData> mDatas;

    public TipsClassifyAdapter(Context context, List<ClassifyData> datas) {
        super(datas);
        mContext = context;
        mDatas = datas;
    }

    /**
     * Tapping a tag with flag "0" clears all flags and selects that tag. Tapping any other tag
     * sets only its own flag to "0". notifyDataChanged makes the flow layout rebuild its views.
     * Example: flags 1,0,0 and a tap on index 2 give 0,0,1.
     */
    public void setSelected(int selectPositon){
        if("0".equals(mDatas.get(selectPositon).flag)){
            for (int j = 0; j < mDatas.size(); j++) {
                mDatas.get(j).flag = "0";
            }
            mDatas.get(selectPositon).flag="1";
        }else{
            mDatas.get(selectPositon).flag="0";
        }
        notifyDataChanged();
    }

    /**
     * Appends the classifyId of each entry flagged "1", with no separator. One selection gives
     * exactly that id, and none gives an empty string.
     */
    public String getSelectId(){
        String selectId="";
        if(!CollectionUtil.isEmpty(mDatas)){
            for (int i = 0; i < mDatas.size(); i++) {
                ClassifyData data=mDatas.get(i);
                if("1".equals(data.flag)){
                    selectId+=data.classifyId;
                }
            }
        }
        return selectId;
    }

    @Override
    public View getView(FlowLayout parent, int position, Object o) {
        // A fresh view is inflated for each tag, since getView is handed no old view to reuse.
        View view = View.inflate(mContext, R.layout.lv_item_voucher_tag,
                null);
        TextView tvName = (TextView) view.findViewById(R.id.tv_tag_name);

        ClassifyData data=mDatas.get(position);
        tvName.setText(data.classifyName);

        // Any flag other than "0" is drawn as selected, not only "1".
        if("0".equals(data.flag)){
            setTipUnSelect(tvName);
        }else{
            setTipSelect(tvName);
        }


        return view;
    }

    /**
     * Selection by the flow layout restyles the tapped view directly, apart from the flag state.
     */
    @Override
    public void onSelected(int position, View view) {
        super.onSelected(position, view);
        TextView tv_tag_name = (TextView) view.findViewById(R.id.tv_tag_name);
        setTipSelect(tv_tag_name);
    }

    @Override
    public void unSelected(int position, View view) {
        super.unSelected(position, view);
        TextView tv_tag_name = (TextView) view.findViewById(R.id.tv_tag_name);
        setTipUnSelect(tv_tag_name);
    }

    private void setTipSelect(TextView view){
        view.setTextColor(mContext.getResources().getColor(R.color.bg_color));
        view.setBackgroundResource(R.drawable.bg_shape_spec_select);
    }

    private void setTipUnSelect(TextView view){
        view.setTextColor(mContext.getResources().getColor(R.color.main_969696));
        view.setBackgroundResource(R.drawable.bg_shape_spec_unselect);
    }
}
