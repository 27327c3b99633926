/*
 * Drives an editable grid of shop pictures followed by one extra add tile at the end. Pictures
 * added here get an id starting with addSign, which is how deleteItem and getAddImgJson tell them
 * apart from pictures that already have a server id. Deleting a server picture records its id in
 * delPicId, while getAddImgJson collects only the added pictures as JSON. Taps are reported to the
 * OnMyItemClickListener stored by setOnMyItemClickListener.
 */
package com.welletra.assistant.module.setting.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.welletra.assistant.R;
import com.welletra.assistant.common.GsonManager;
import com.welletra.assistant.common.utils.CollectionUtil;
import com.welletra.assistant.common.utils.DimensUtil;
import com.welletra.assistant.module.setting.entity.AddImgEntity;
import com.welletra.assistant.module.setting.entity.ShopDetailEntity;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class ShopImgGvAdapter extends BaseAdapter {

	private Context context;
	private List<ShopDetailEntity.ShopImgEntity> mData;
	private OnMyItemClickListener mItemClickListener;
	/**
	 * Marker prefix for the ids of pictures added through addItem.
	 */
	private String addSign="ADD";
	/**
	 * Comma-terminated list of the ids of deleted pictures that were not added locally, e.g.
	 * "12,34,".
	 */
	String delPicId="";

	public interface OnMyItemClickListener {
		void onAdd();

		void onDelete(ShopDetailEntity.ShopImgEntity detailEntity);
	}

	public void setOnMyItemClickListener(OnMyItemClickListener listener) {
		this.mItemClickListener = listener;
	}
	
	public ShopImgGvAdapter(Context context, List<ShopDetailEntity.ShopImgEntity> mData) {
		this.context = context;
		this.mData = mData;
	}

	public List<ShopDetailEntity.ShopImgEntity> getData() {
		return mData;
	}

	@Override
	public int getCount() {
		// One more than the picture count, to make room for the add tile; a null list still shows
		// that tile.
		return mData != null ? mData.size() + 1 : 1;
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	public void setData(List<ShopDetailEntity.ShopImgEntity> mData) {
		this.mData = mData;
	}

	public void addItem(String picUrl) {
		//自定义一个存储数据的实体类
		ShopDetailEntity.ShopImgEntity info = new ShopDetailEntity.ShopImgEntity();
		// The random part is a double from 100000 up to, but not including, 1000000. With
		// Math.random() at 0.5 it is (4.5+1)*100000, giving the id "ADD550000.0".
		info.id=addSign+(Math.random()*9+1)*100000;
		info.introPic=picUrl;
		mData.add(mData.size(), info);
		notifyDataSetChanged();
	}



	public void deleteItem(int position) {
		// Locally added pictures are simply dropped; only the others are recorded for deletion.
		if(!mData.get(position).id.contains(addSign)){
			delPicId+=mData.get(position).id+",";
		}
		mData.remove(position);
		notifyDataSetChanged();
	}


	public String getDelPicId() {
		// Strips one trailing comma, e.g. "12,34," becomes "12,34". The field keeps its comma, so
		// ids deleted after a failed save are appended as their own pair.
		String delPicIds = delPicId;
		if(delPicIds.endsWith(",")){
			delPicIds=delPicIds.substring(0,delPicIds.length()-1);
		}
		return delPicIds;
	}

	/**
	 * Serialises each locally added picture as an AddImgEntity built from its URL, using the
	 * shared Gson instance. With none added, the result is an empty JSON array.
	 */
	public String getAddImgJson() {
		List<AddImgEntity> data=new ArrayList<>();
		if (!CollectionUtil.isEmpty(mData)) {
			for (int i = 0; i < mData.size(); i++) {
				ShopDetailEntity.ShopImgEntity entity = mData.get(i);
				if(entity.id.contains(addSign)){
					data.add(new AddImgEntity(entity.introPic));
				}
			}
		}
		String json=GsonManager.getInstance().toJson(data);
		return json;
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(final int position, View v, ViewGroup parent) {
		ViewHolder holder = null;
		if (v != null) {
			holder = (ViewHolder) v.getTag();
		} else {
			holder = new ViewHolder();
			v = View.inflate(context, R.layout.item_gv_shop_img, null);
			holder.iv_pic = (ImageView) v.findViewById(R.id.iv_pic);
			holder.iv_delete = (ImageView) v.findViewById(R.id.iv_delete);

			// Sizes each picture as a square one seventh of the screen width, with 10-pixel
			// margins. This is set only once, when the view is inflated.
			AutoRelativeLayout.LayoutParams layoutParams=new AutoRelativeLayout.LayoutParams(DimensUtil.getScreenWidth(context)/7,DimensUtil.getScreenWidth(context)/7);
			layoutParams.setMargins(10,10,10,10);
			holder.iv_pic.setLayoutParams(layoutParams);

			v.setTag(holder);
		}

		// The last position is always the add tile, since getCount adds one past the pictures.
		if (position == getCount() - 1) {
			//显示那个+号添加按钮
			holder.iv_delete.setVisibility(View.GONE);
			holder.iv_pic.setImageResource(R.drawable.icon_upload);
			holder.iv_pic.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mItemClickListener.onAdd();
				}
			});
		} else {
			final ShopDetailEntity.ShopImgEntity item = mData.get(position);
			// dontAnimate turns off Glide's fade, so recycled cells do not flash while the new
			// image loads.
			Glide.with(context).load(item.introPic).dontAnimate().into(holder.iv_pic);
			holder.iv_delete.setVisibility(View.VISIBLE);
			// Tapping anywhere on a picture reports it to onDelete and then removes the entry at
			// this position from the list.
			holder.iv_pic.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mItemClickListener.onDelete(item);
					deleteItem(position);
				}
			});
		}

		return v;
	}

	public class ViewHolder {
		public ImageView iv_pic,iv_delete;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
}
