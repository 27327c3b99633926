/*
 * A ListView adapter that draws one row per FoodTradeItemEntity, with a ViewHolder cached in each
 * row view's tag. The time type picks between two column sets: "1" shows time, print and take
 * counts and the dividers, while any other value shows only the create time. setData swaps the
 * list and the time type together and then redraws the rows.
 */
package com.welletra.assistant.module.bigdata.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welletra.assistant.R;
import com.welletra.assistant.module.bigdata.entity.FoodTradeItemEntity;

import java.util.List;

public class BigDataTradeAdapter extends BaseAdapter {
	
	/**
	 * The list may be null. getCount then returns 0, so the list asks for no rows.
	 */
	private List<FoodTradeItemEntity> mData;
	/**
	 * Only the exact string "1" selects the full column set. Any other value, including null,
	 * selects the create-time layout.
	 */
	private String mTimeType;
	private Context context;

	public BigDataTradeAdapter(Context context, List<FoodTradeItemEntity> mData, String mTimeType) {
		this.context = context;
		this.mData = mData;
		this.mTimeType = mTimeType;
	}
	
	public List<FoodTradeItemEntity> getData() {
		return mData;
	}

	/**
	 * Both values are replaced before notifyDataSetChanged, so every redrawn row uses the new
	 * type. The list is kept by reference, so later changes to it show up on the next redraw.
	 */
	public void setData(List<FoodTradeItemEntity> mData, String mTimeType) {
		this.mData = mData;
		this.mTimeType = mTimeType;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mData == null ? 0 : mData.size();
	}

	@Override
	public Object getItem(int position) {
		// There is no bounds check. This relies on the list asking only for positions below
		// getCount.
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids never tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A recycled row reuses the holder from its tag. A new row is inflated and its views are
		// looked up once and stored in the holder.
		if (convertView != null) {
			viewHolder = (ViewHolder)convertView.getTag();
		} else {
			viewHolder = new ViewHolder();
			convertView = View.inflate(context, R.layout.lv_item_report_trade, null);
			viewHolder.ll_item_bg = (LinearLayout)convertView.findViewById(R.id.ll_item_bg);
			viewHolder.tv_goodsname = (TextView) convertView.findViewById(R.id.tv_goodsname);
			viewHolder.tv_payprice = (TextView) convertView.findViewById(R.id.tv_payprice);
			viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			viewHolder.tv_create_food_time = (TextView) convertView.findViewById(R.id.tv_create_food_time);
			viewHolder.tv_transnum = (TextView) convertView.findViewById(R.id.tv_transnum);
			viewHolder.tv_printnum = (TextView) convertView.findViewById(R.id.tv_printnum);
			viewHolder.tv_takenum = (TextView) convertView.findViewById(R.id.tv_takenum);
			viewHolder.tv_unprintnum = (TextView) convertView.findViewById(R.id.tv_unprintnum);
			viewHolder.tv_untakenum = (TextView) convertView.findViewById(R.id.tv_untakenum);
			viewHolder.tv_totalprice = (TextView) convertView.findViewById(R.id.tv_totalprice);
			viewHolder.v_1 = convertView.findViewById(R.id.v_1);
			viewHolder.v_2 = convertView.findViewById(R.id.v_2);
			viewHolder.v_3 = convertView.findViewById(R.id.v_3);
			viewHolder.v_4 = convertView.findViewById(R.id.v_4);
			convertView.setTag(viewHolder);
		}
		// Even positions (0, 2, 4…) get the main_f0f0f0 color and odd ones get white. Both
		// branches set a color because a recycled view keeps its old background.
		if (position%2 == 0) {
			viewHolder.ll_item_bg.setBackgroundColor(context.getResources().getColor(R.color.main_f0f0f0));
		} else {
			viewHolder.ll_item_bg.setBackgroundColor(context.getResources().getColor(R.color.white));
		}

		FoodTradeItemEntity entity = mData.get(position);
		viewHolder.tv_goodsname.setText(entity.goodsname);
		viewHolder.tv_payprice.setText(entity.payPrice);
		viewHolder.tv_time.setText(entity.time);
		viewHolder.tv_create_food_time.setText(entity.createTime);
		viewHolder.tv_transnum.setText(entity.transNum);
		viewHolder.tv_printnum.setText(entity.printNum);
		viewHolder.tv_takenum.setText(entity.takeNum);
		viewHolder.tv_unprintnum.setText(entity.unPrintNum);
		viewHolder.tv_untakenum.setText(entity.untakeNum);
		viewHolder.tv_totalprice.setText(entity.totalPrice);

		// Every view's visibility is set in both branches, because a recycled row may still carry
		// the other layout's state. Calling "1".equals keeps a null mTimeType safe.
		if ("1" .equals(mTimeType)) {
			viewHolder.tv_time.setVisibility(View.VISIBLE);
			viewHolder.tv_printnum.setVisibility(View.VISIBLE);
			viewHolder.tv_takenum.setVisibility(View.VISIBLE);
			viewHolder.tv_unprintnum.setVisibility(View.VISIBLE);
			viewHolder.tv_untakenum.setVisibility(View.VISIBLE);
			viewHolder.tv_create_food_time.setVisibility(View.GONE);
			viewHolder.v_1.setVisibility(View.VISIBLE);
			viewHolder.v_2.setVisibility(View.VISIBLE);
			viewHolder.v_3.setVisibility(View.VISIBLE);
			viewHolder.v_4.setVisibility(View.VISIBLE);
		} else {
			viewHolder.tv_time.setVisibility(View.GONE);
			viewHolder.tv_printnum.setVisibility(View.GONE);
			viewHolder.tv_takenum.setVisibility(View.GONE);
			viewHolder.tv_unprintnum.setVisibility(View.GONE);
			viewHolder.tv_untakenum.setVisibility(View.GONE);
			viewHolder.tv_create_food_time.setVisibility(View.VISIBLE);
			viewHolder.v_1.setVisibility(View.GONE);
			viewHolder.v_2.setVisibility(View.GONE);
			viewHolder.v_3.setVisibility(View.GONE);
			viewHolder.v_4.setVisibility(View.GONE);
		}

		return convertView;
	}
	
	/**
	 * Caches the row's views so getView skips findViewById when it reuses a row view.
	 */
	public class ViewHolder {
		/** 第一部分 */
		public TextView tv_goodsname;
		public TextView tv_payprice;
		public TextView tv_time;
		/** 第二部分 */
		public TextView tv_create_food_time;
		public TextView tv_transnum;
		public TextView tv_printnum;
		public TextView tv_takenum;
		public TextView tv_unprintnum;
		public TextView tv_untakenum;
		public TextView tv_totalprice;
		/** 背景色 */
		public LinearLayout ll_item_bg;
		/** 分割线 */
		public View v_1;
		public View v_2;
		public View v_3;
		public View v_4;

	}


}
