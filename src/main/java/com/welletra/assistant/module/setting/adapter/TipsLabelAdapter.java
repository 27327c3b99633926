/*
 * Shows label tags in a flow layout where the final entry is a fixed tile, drawn in the selected
 * style without a delete icon. Every other entry is a user label with a delete icon. add inserts
 * new labels in front of that tile, and delete removes an entry by position. getSelectName joins
 * every label except the tile into one comma-separated string.
 */
package com.welletra.assistant.module.setting.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welletra.assistant.R;
import com.welletra.assistant.common.utils.CollectionUtil;
import com.welletra.assistant.module.setting.entity.LabelData;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class TipsLabelAdapter extends TagAdapter {

    private final Context mContext;
    private final List<LabelData> mDatas;

    public TipsLabelAdapter(Context context, List<LabelData> datas) {
        super(datas);
        mContext = context;
        mDatas = datas;
    }

    @Override
    public View getView(FlowLayout parent, int position, Object o) {
        View view = View.inflate(mContext, R.layout.lv_item_label_tag,
                null);
        TextView tvName = (TextView) view.findViewById(R.id.tv_tag_name);
        ImageView ivDelete = (ImageView) view.findViewById(R.id.iv_delete);

        tvName.setText(mDatas.get(position).labelName);

        // Only the last entry gets the selected look, whatever its flag, which marks it as the
        // fixed tile.
        if(position ==mDatas.size()-1){
            setTipSelect(tvName);
            ivDelete.setVisibility(View.GONE);
        }else{
            setTipUnSelect(tvName);
            ivDelete.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * New labels use their name as their id and start with flag "0". Inserting at size minus one
     * keeps the fixed tile last. Example: [a, b, tile] plus "c" gives [a, b, c, tile].
     */
    public void add(String labelName){
        LabelData data=new LabelData();
        data.labelName=labelName;
        data.labelId=labelName;
        data.flag="0";
        mDatas.add(mDatas.size()-1,data);
        notifyDataChanged();
    }

    public void delete(int position){
        mDatas.remove(position);
        notifyDataChanged();
    }


    /**
     * The loop stops before the last entry, so the tile's name is never included. [a, b, tile]
     * gives "a,b", and a list holding only the tile gives an empty string.
     */
    public String getSelectName(){
        String selectName="";
        if(!CollectionUtil.isEmpty(mDatas)){
            for (int i = 0; i < mDatas.size()-1; i++) {
                selectName+=mDatas.get(i).labelName+",";
            }
            if (selectName.endsWith(",")){
                selectName=selectName.substring(0,selectName.length()-1);
            }
        }
        return selectName;
    }

    /**
     * Both callbacks apply the unselected style, so tapping a tag through the flow layout never
     * gives it the selected look.
     */
    @Override
    public void onSelected(int position, View view) {
        super.onSelected(position, view);
        TextView tv_tag_name = (TextView) view.findViewById(R.id.tv_tag_name);
        setTipUnSelect(tv_tag_name);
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
