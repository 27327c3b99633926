/*
 * Binds table records to grid cells that show a table number, a status text, and a background and
 * icon chosen by the status code. Cells are inflated once, given a square size and recycled
 * through a ViewHolder tag, so only the bound content changes per position.
 */
package com.welletra.assistant.module.food.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welletra.assistant.R;
import com.welletra.assistant.common.utils.DimensUtil;
import com.welletra.assistant.module.food.entity.TableListItem;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

public class TableGvAdapter extends BaseAdapter {

	private Context context;
	private List<TableListItem> mData;

	public TableGvAdapter(Context context, List<TableListItem> list) {
		this.context = context;
		this.mData = list;
	}

	public List<TableListItem> getData() {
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
	 * Swaps the list reference without redrawing; the grid shows the new list after
	 * notifyDataSetChanged.
	 */
	public void setTimeItemData(List<TableListItem> list) {
		this.mData = list;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_gv_table, null);
			holder.rl_table_bg = (RelativeLayout) convertView
					.findViewById(R.id.rl_table_bg);
			holder.iv_item_pic = (ImageView) convertView
					.findViewById(R.id.iv_item_pic);
			holder.tv_item_msg = (TextView) convertView
					.findViewById(R.id.tv_item_msg);
			holder.tv_item_name = (TextView) convertView
					.findViewById(R.id.tv_item_name);
			// Each new cell's background is a square one fifth of the screen width. On a
			// 1080-pixel-wide screen, for example, it is 216 by 216 pixels.
			AutoRelativeLayout.LayoutParams para;
			para = new AutoRelativeLayout.LayoutParams(
					DimensUtil.getScreenWidth(context) / 5,
					DimensUtil.getScreenWidth(context) / 5);
			holder.rl_table_bg.setLayoutParams(para);
			convertView.setTag(holder);
		}

		TableListItem item = mData.get(position);
		// Code 1 uses the free background with icon_kx, while 2 and 3 use their own backgrounds
		// with icon_yc. Any other code, including null, gets the same look as 2.
		if ("1".equals(item.tableStatus)) {
			holder.rl_table_bg.setBackgroundResource(R.drawable.bg_shape_table_free);
			holder.iv_item_pic.setImageResource(R.drawable.icon_kx);
		} else if ("2".equals(item.tableStatus)) {
			holder.rl_table_bg.setBackgroundResource(R.drawable.bg_shape_table_unpay);
			holder.iv_item_pic.setImageResource(R.drawable.icon_yc);
		} else if ("3".equals(item.tableStatus)) {
			holder.rl_table_bg.setBackgroundResource(R.drawable.bg_shape_table_pay);
			holder.iv_item_pic.setImageResource(R.drawable.icon_yc);
		} else {
			holder.rl_table_bg.setBackgroundResource(R.drawable.bg_shape_table_unpay);
			holder.iv_item_pic.setImageResource(R.drawable.icon_yc);
		}
		// Number and description come straight from the item with no formatting.
		holder.tv_item_name.setText(item.tableNum);
		holder.tv_item_msg.setText(item.tableStatusDesc);
		return convertView;
	}

	public class ViewHolder {
		public RelativeLayout rl_table_bg;
		public ImageView iv_item_pic;
		public TextView tv_item_msg;
		public TextView tv_item_name;

	}
}
