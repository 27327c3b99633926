/*
 * Feeds a grid of manager entries, each shown as an icon and a name from the item_gv_manager
 * layout. The list passed to the constructor or to setTimeItemData is held by reference, and
 * getView reads it by position. A null list gives an empty grid.
 */
package com.welletra.assistant.module.setting.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welletra.assistant.R;
import com.welletra.assistant.module.setting.entity.ManagerEntity;

import java.util.List;

public class ManagerGvAdapter extends BaseAdapter {

	private Context context;
	private List<ManagerEntity> mData;
	
	public ManagerGvAdapter(Context context,List<ManagerEntity> mData){
		this.context=context;
		this.mData=mData;
	}

	public List<ManagerEntity> getData() {
		return mData;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the grid shows nothing rather than failing.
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

	public void setTimeItemData(List<ManagerEntity> mData) {
		this.mData = mData;
	}

	
	@SuppressWarnings("unchecked")
	@Override
	public View getView(final int position, View v, ViewGroup parent) {
		// A recycled view carries its holder in its tag, so the child lookups run only once per
		// inflated view.
		ViewHolder holder = null;
		if (v != null) {
			holder = (ViewHolder) v.getTag();
		} else {
			holder = new ViewHolder();
			v = View.inflate(context, R.layout.item_gv_manager, null);
			holder.iv_item_pic = (ImageView) v.findViewById(R.id.iv_item_pic);
			holder.tv_item_name = (TextView) v.findViewById(R.id.tv_item_name);
			v.setTag(holder);
		}

		ManagerEntity entity=mData.get(position);

		// Boxing icon as an Integer makes Glide treat it as an Android resource id rather than as
		// a path or URL.
		Glide.with(context).load(Integer.valueOf(entity.icon)).into(holder.iv_item_pic);
		holder.tv_item_name.setText(entity.name);
		
		return v;
	}

	public class ViewHolder {
		public ImageView iv_item_pic;
		public TextView tv_item_name;
	}
}
