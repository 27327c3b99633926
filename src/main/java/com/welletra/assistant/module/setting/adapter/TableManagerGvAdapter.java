/*
 * Backs a grid of tables that ends with one add tile. Each table tile shows its number and a
 * delete icon. Tapping the tile reports an edit, tapping the icon reports a delete, and tapping
 * the last tile reports an add. Each event goes through its own listener interface, set by the
 * matching setter. The list is held by reference, and the adapter never changes it itself.
 */
package com.welletra.assistant.module.setting.adapter;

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

public class TableManagerGvAdapter extends BaseAdapter {

	private Context context;
	private List<TableListItem> mData;
	private OnAddClickListener mAddListener;
	private OnEditClickListener mEditListener;
	private OnDeleteClickListener mDeleteListener;

	public interface OnAddClickListener {
		void onAdd();
	}

	public void  setOnAddClickListener(OnAddClickListener listener) {
		this.mAddListener = listener;
	}

	public interface OnEditClickListener {
		void onEdit(TableListItem item);
	}

	public void  setOnEditClickListener(OnEditClickListener listener) {
		this.mEditListener = listener;
	}

	public interface OnDeleteClickListener {
		void onDelete(TableListItem item);
	}

	public void  setOnDeleteClickListener(OnDeleteClickListener listener) {
		this.mDeleteListener = listener;
	}
	
	public TableManagerGvAdapter(Context context,List<TableListItem> mData){
		this.context=context;
		this.mData=mData;
	}

	public List<TableListItem> getData() {
		return mData;
	}

	@Override
	public int getCount() {
		// One more than the table count, to make room for the add tile; a null list shows only
		// that tile.
		return mData == null?1:mData.size()+1;
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public void setTimeItemData(List<TableListItem> mData) {
		this.mData = mData;
	}

	
	@SuppressWarnings("unchecked")
	@Override
	public View getView(final int position, View v, ViewGroup parent) {
		ViewHolder holder = null;
		if (v != null) {
			holder = (ViewHolder) v.getTag();
		} else {
			holder = new ViewHolder();
			v = View.inflate(context, R.layout.item_gv_table_manager, null);

			holder.rl_table_bg = (RelativeLayout) v.findViewById(R.id.rl_table_bg);
			holder.rl_table_bg_real = (RelativeLayout) v.findViewById(R.id.rl_table_bg_real);
			holder.iv_item_pic = (ImageView) v.findViewById(R.id.iv_item_pic);
			holder.iv_table_delete = (ImageView) v.findViewById(R.id.iv_table_delete);
			holder.tv_item_name = (TextView) v.findViewById(R.id.tv_item_name);

			// Makes the inner background a square one fifth of the screen width. This is done only
			// when the view is first inflated.
			AutoRelativeLayout.LayoutParams layoutParams=new AutoRelativeLayout.LayoutParams(DimensUtil.getScreenWidth(context)/5,DimensUtil.getScreenWidth(context)/5);
			holder.rl_table_bg_real.setLayoutParams(layoutParams);

			v.setTag(holder);
		}

		// The add tile comes last, so each table's list index equals its grid position.
		if (position == getCount() - 1) {
			//显示那个+号添加按钮
			holder.rl_table_bg_real.setBackgroundResource(R.drawable.icon_tjth);
			holder.iv_item_pic.setVisibility(View.GONE);
			holder.iv_table_delete.setVisibility(View.GONE);
			// Replaces any table number left over from a recycled cell with a single space.
			holder.tv_item_name.setText(" ");
			holder.rl_table_bg.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					// Calls whatever listener setOnAddClickListener stored; it must be set before
					// the tile is tapped.
					mAddListener.onAdd();
				}
			});
		} else {
			final TableListItem item=mData.get(position);

			holder.rl_table_bg_real.setBackgroundResource(R.drawable.bg_shape_table_free);
			holder.iv_item_pic.setVisibility(View.VISIBLE);
			holder.iv_item_pic.setImageResource(R.drawable.icon_kx);
			holder.tv_item_name.setText(item.tableNum);
			holder.iv_table_delete.setVisibility(View.VISIBLE);

			holder.rl_table_bg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Edit and delete both pass the TableListItem bound to this cell; the adapter
					// does not remove the item itself.
					mEditListener.onEdit(item);
				}
			});

			holder.iv_table_delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mDeleteListener.onDelete(item);
				}
			});
		}

		return v;
	}

	public class ViewHolder {
		public RelativeLayout rl_table_bg,rl_table_bg_real;
		public ImageView iv_item_pic,iv_table_delete;
		public TextView tv_item_name;
	}
}
