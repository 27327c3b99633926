/*
 * Backs a ListView of printer Device records, drawing each as a numbered row with type, address,
 * port, connection method, USB name, feed lines and a two-button paper-type choice. The adapter
 * holds the list its owner passes in. editItem, deleteItem and addItem change that list in place
 * and then refresh the views. Button and radio clicks in a row go to an OnItemBtnClickListener
 * with the row's position, which getView stores in each control's tag on every bind. Paper-type
 * clicks also write the new value straight into the Device before the listener is told.
 */
package com.welletra.assistant.module.setting.devicemanage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.welletra.assistant.R;
import com.welletra.assistant.module.print.Device;

import java.util.List;

public class PrinterAdapter extends BaseAdapter {

    /**
     * Shared by reference with the caller, and getData returns this same list, so changes made on
     * either side appear in the rows after a refresh.
     */
    private List<Device> mData;
    private Context context;
    /**
     * Receives edit, delete and paper-type events; the edit and delete handlers do nothing while
     * it is null.
     */
    private OnItemBtnClickListener mlistener;

    public PrinterAdapter(Context context, List<Device> mData) {
        this.context = context;
        this.mData = mData;
    }

    public List<Device> getData() {
        return mData;
    }

    /**
     * Copies the eleven fields below from selectedTime onto the Device already at position. That
     * object keeps its place and identity in the list and only these fields change. position must
     * be a valid index or get throws.
     */
    public void editItem(Device selectedTime, int position) {
        mData.get(position).setType(selectedTime.getType());
        mData.get(position).setDataport(selectedTime.getDataport());
        mData.get(position).setIpaddr(selectedTime.getIpaddr());
        mData.get(position).setStatusport(selectedTime.getStatusport());
        mData.get(position).setPapertype(selectedTime.getPapertype());
        mData.get(position).setConnMethod(selectedTime.getConnMethod());
        mData.get(position).setUsbName(selectedTime.getUsbName());
        mData.get(position).setVendorId(selectedTime.getVendorId());
        mData.get(position).setProductId(selectedTime.getProductId());
        mData.get(position).setCopies(selectedTime.getCopies());
        mData.get(position).setFeedLines(selectedTime.getFeedLines());
        notifyDataSetChanged();
    }

    /**
     * Removes by index, so rows after position shift up by one: the row shown as printer 3 becomes
     * printer 2 after the refresh.
     */
    public void deleteItem(Device selectedTime, int position) {
        mData.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Appends at the end, so the new printer gets the highest row number.
     */
    public void addItem(Device selectedTime) {
        mData.add(selectedTime);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, giving zero rows.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Device getItem(int position) {
        return mData.get(position);
    }

    /**
     * Swaps the backing list without calling notifyDataSetChanged, so the caller has to trigger a
     * refresh before the rows change.
     */
    public void setTimeItemData(List<Device> mData) {
        this.mData = mData;
    }

    public void setOnItemBtnClickListener(OnItemBtnClickListener listener) {
        this.mlistener = listener;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0; rows are told apart only by position.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A reused row already carries its ViewHolder and the click listeners attached when it was
        // inflated.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.lv_item_printer, null);
            holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            holder.tv_ip = (TextView) convertView.findViewById(R.id.tv_ip);
            holder.tv_dataport = (TextView) convertView.findViewById(R.id.tv_dataport);
            holder.btn_edit = (Button) convertView.findViewById(R.id.btn_edit);
            holder.btn_delete = (Button) convertView.findViewById(R.id.btn_delete);
            holder.rb_printer80 = (RadioButton) convertView.findViewById(R.id.rb_printer80);
            holder.rb_printer58 = (RadioButton) convertView.findViewById(R.id.rb_printer58);
            holder.rdg_printer_group = (RadioGroup) convertView.findViewById(R.id.rdg_printer_group);
            holder.tv_connect_method = (TextView) convertView.findViewById(R.id.tv_connect_method);
            holder.tv_usb_name = (TextView) convertView.findViewById(R.id.tv_usb_name);
            holder.tv_feed_lines = (TextView) convertView.findViewById(R.id.tv_feed_lines);
            //btn_edit
            holder.btn_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mlistener != null) {
                        // The position comes from the button tag rather than the captured position
                        // argument, because this listener stays on the view after it is recycled
                        // for another row.
                        int pos = (Integer) v.getTag();
                        mlistener.onEdit(mData.get(pos), pos);
                    }
                }
            });
            //btn_delete
            holder.btn_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mlistener != null) {
                        int pos = (Integer) v.getTag();
                        mlistener.onDelete(mData.get(pos), pos);
                    }
                }
            });
            holder.rb_printer80.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores paper type 0 on the Device at once, then reports it; this is the
                    // button shown checked when the type is 0.
                    int pos = (Integer) v.getTag();
                    mData.get(pos).setPapertype(0);
                    mlistener.onEditType(0,pos);
                }
            });
            holder.rb_printer58.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = (Integer) v.getTag();
                    mData.get(pos).setPapertype(1);
                    mlistener.onEditType(1,pos);
                }
            });


            // The holder travels with the view, so a later getView call on this recycled view
            // skips the lookups above.
            convertView.setTag(holder);
        }
        Device item = mData.get(position);
        // Re-tagging on every bind points the listeners at this row's current position. Without
        // it, a recycled view would edit or delete the item it first showed.
        holder.btn_edit.setTag(position);
        holder.btn_delete.setTag(position);
        holder.rb_printer80.setTag(position);
        holder.rb_printer58.setTag(position);
        // Numbers are one-based: position 0 displays as printer 1.
        holder.tv_num.setText(context.getString(R.string.printer_no_colon) + (position + 1));
        holder.tv_type.setText(context.getString(R.string.printer_type_colon) + item.getType());
        holder.tv_ip.setText(context.getString(R.string.ip_colon) + item.getIpaddr());
        holder.tv_dataport.setText(context.getString(R.string.port_colon) + item.getDataport());
        // Paper type 0 checks rb_printer80 and 1 checks rb_printer58; any other value leaves both
        // unchecked. Both are set on every bind so a recycled row does not keep the previous
        // item's choice.
        if (item.getPapertype()==0){
            holder.rb_printer80.setChecked(true);
        }else {
            holder.rb_printer80.setChecked(false);
        }
        if (item.getPapertype()==1){
            holder.rb_printer58.setChecked(true);
        }else {
            holder.rb_printer58.setChecked(false);
        }

        holder.tv_connect_method.setText(context.getString(R.string.connect_method_colon)+item.getConnMethod());
        holder.tv_usb_name.setText(context.getString(R.string.usb_name_colon)+item.getUsbName());
        holder.tv_feed_lines.setText(context.getString(R.string.feed_lines_colon)+item.getFeedLines());
        // Only the exact string USB shows the USB name and hides IP and port. Any other method,
        // null included, shows IP and port instead. Each branch sets all three visibilities so
        // recycled rows are reset.
        if ("USB".equals(mData.get(position).getConnMethod())){
            holder.tv_usb_name.setVisibility(View.VISIBLE);
            holder.tv_ip.setVisibility(View.GONE);
            holder.tv_dataport.setVisibility(View.GONE);
        }else{
            holder.tv_usb_name.setVisibility(View.GONE);
            holder.tv_ip.setVisibility(View.VISIBLE);
            holder.tv_dataport.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    public class ViewHolder {
        public TextView tv_num;  //设置编号
        public TextView tv_type;//设置类型
        public TextView tv_ip;//ip地址
        public TextView tv_dataport;//端口号
        public Button btn_edit;
        public Button btn_delete;
        public RadioButton rb_printer80;
        public RadioButton rb_printer58;
        public RadioGroup rdg_printer_group;
        public TextView tv_connect_method;
        public TextView tv_usb_name;
        public TextView tv_feed_lines;
    }

    /**
     * position is the row index at click time, and item is the Device in the backing list at that
     * index.
     */
    public interface OnItemBtnClickListener {
        void onDelete(Device item, int position);

        void onEdit(Device item, int position);

        /**
         * papertype is 0 or 1, matching the radio button pressed.
         */
        void onEditType(int papertype, int position);
    }
}
