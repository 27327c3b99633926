/*
 * Backs a grid of reservation time slots whose status field holds the shared selection state: "1"
 * means chosen and "2" means not. clickItem and clickAllChoose rewrite those statuses and refresh
 * the grid. getView paints each slot from its status, and getChooseTime reads the chosen times
 * back out. The list is held by reference, so status changes also show in the caller's entities.
 */
package com.welletra.assistant.module.setting.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welletra.assistant.R;
import com.welletra.assistant.common.utils.CollectionUtil;
import com.welletra.assistant.module.setting.entity.ShopReserveEntity;

import java.util.List;

public class ReserveTimeGvAdapter extends BaseAdapter {

	private Context context;
	private List<ShopReserveEntity.ShopReserveTimeEntity> mData;
	
	public ReserveTimeGvAdapter(Context context,List<ShopReserveEntity.ShopReserveTimeEntity> mData){
		this.context=context;
		this.mData=mData;
	}

	public List<ShopReserveEntity.ShopReserveTimeEntity> getData() {
		return mData;
	}

	@Override
	public int getCount() {
		return mData == null?0:mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public void setTimeItemData(List<ShopReserveEntity.ShopReserveTimeEntity> mData) {
		this.mData = mData;
	}

	/**
	 * Picks one slot or a run of slots. Example with slots 0 to 5: with slot 1 chosen, tapping 4
	 * finds one other chosen slot, so slots 1 to 4 become "1" and the rest "2". Tapping 2 next
	 * finds two others, so everything is cleared and only slot 2 stays chosen. When no other slot
	 * is chosen, the tap just toggles that slot.
	 */
	public void clickItem(int position){
		boolean isCancel=false;
		int startPos=-1;
		int startCount=0;
		//判断当前是否已选择超过1个
		for (int i = 0; i < mData.size(); i++) {
			if("1".equals(mData.get(i).status)&&i!=position){
				startCount ++;
				startPos=i;
				if(startCount>=2){
					isCancel=true;
					break;
				}
			}
		}
		if(isCancel){
			//取消
			for (int i = 0; i < mData.size(); i++) {
				mData.get(i).status="2";
			}
			mData.get(position).status="1";

		}else{
			String status=mData.get(position).status;
			mData.get(position).status="1".equals(status)?"2":"1";
			if(startCount>=1){
				for (int i = 0; i < mData.size(); i++) {
					// Covers the inclusive range between the earlier slot and the tapped one in
					// either direction. This also overrides the toggle just made to the tapped
					// slot.
					if(i>=startPos&&i<=position||i<=startPos&&i>=position){
						mData.get(i).status="1";
					}else{
						mData.get(i).status="2";
					}
				}
			}
		}
		notifyDataSetChanged();
	}


	public void clickAllChoose(){
		if(!CollectionUtil.isEmpty(mData)){
			for (int i = 0; i < mData.size(); i++) {
				mData.get(i).status="1";
			}
			notifyDataSetChanged();
		}
	}

	/**
	 * Appends each chosen slot's time followed by a comma, so chosen times A and B give "A,B,". No
	 * chosen slot, or an empty list, gives an empty string.
	 */
	public String getChooseTime(){
		String str="";
		if(!CollectionUtil.isEmpty(mData)){
			for (int i = 0; i < mData.size(); i++) {
				if("1".endsWith(mData.get(i).status)){
					str+=mData.get(i).time+",";
				}
			}
		}
		return str;
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(final int position, View v, ViewGroup parent) {
		ViewHolder holder = null;
		if (v != null) {
			holder = (ViewHolder) v.getTag();
		} else {
			holder = new ViewHolder();
			v = View.inflate(context, R.layout.gv_item_reserve_time, null);
			holder.tv_time = (TextView) v.findViewById(R.id.tv_time);
			v.setTag(holder);
		}

		ShopReserveEntity.ShopReserveTimeEntity entity=mData.get(position);

		// Both branches below restyle the view, since a recycled view may still carry the look of
		// another slot.
		holder.tv_time.setText(entity.time);

		if("1".endsWith(entity.status)){
			setTipSelect(holder.tv_time);
		}else{
			setTipUnSelect(holder.tv_time);
		}
		
		return v;
	}

	private void setTipSelect(TextView view){
		view.setTextColor(context.getResources().getColor(R.color.bg_color));
		view.setBackgroundResource(R.drawable.bg_shape_spec_select);
	}

	private void setTipUnSelect(TextView view){
		view.setTextColor(context.getResources().getColor(R.color.main_969696));
		view.setBackgroundResource(R.drawable.bg_shape_spec_unselect);
	}

	public class ViewHolder {
		public TextView tv_time;
	}
}
