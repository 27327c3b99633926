/*
 * Shows a centered dialog with one order's details and two action buttons. builder() inflates the
 * dialog and adds a separate detail layout into its ll_manager_food container. setData(), which
 * must follow builder(), fills the labels from an OrderDetailEntity, shows optional address and
 * contact rows, and binds the line items to a list adapter. Both buttons call the registered
 * OnOkClickListener and then dismiss, so setOnOkClickListener must be called before either button
 * is tapped.
 */
package com.welletra.assistant.module.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welletra.assistant.R;
import com.welletra.assistant.common.utils.DimensUtil;
import com.welletra.assistant.common.utils.StringUtil;
import com.welletra.assistant.common.view.GeneralDialogViewModel;
import com.welletra.assistant.common.view.ScrollviewListView;
import com.welletra.assistant.module.order.adapter.OrderDetailFoodListAdapter;
import com.welletra.assistant.module.order.entity.OrderDetailEntity;
import com.welletra.assistant.module.order.entity.OrderDetailMenuItem;

import java.text.DecimalFormat;
import java.util.List;

public class OrderDetailDialog extends GeneralDialogViewModel<OrderDetailDialog> implements View.OnClickListener{

    private OrderDetailFoodListAdapter orderFoodListAdapter;
    private TextView tv_order_num;
    private TextView tv_trans_status;
    private ScrollviewListView lv_my_food_list;
    private TextView tv_total_num;
    private TextView tv_total_amount;
    private TextView tv_print_num;
    private TextView tv_pay_type;
    private TextView tv_time;
    private TextView tv_tab_address;
    private LinearLayout ll_tab_address;
    private Button btn_ok;
    private OnOkClickListener mListener;
    private TextView tv_from;
    private LinearLayout ll_manager_food;
    private TextView tv_user_name;
    private TextView tv_user_phone;
    private LinearLayout ll_tab_contect;
    private Button btn_reject;
    /**
     * No locale is given, so the decimal separator follows the device's default locale, unlike
     * InputMoneyDialog's formatter.
     */
    DecimalFormat df = new DecimalFormat("#0.00");


    public OrderDetailDialog(Context context) {
        super(context, "OrderDetailDialog", R.style.DialogStyle);
    }

    public OrderDetailDialog builder(){
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_order_detail, null);
        ll_manager_food = (LinearLayout) mContentView.findViewById(R.id.ll_manager_food);
        // The detail block is inflated separately and appended to ll_manager_food. Its fields are
        // therefore looked up on childView, while the buttons are looked up on mContentView.
        View childView = View.inflate(mContext, R.layout.layout_include_order_detail_item, null);
        tv_order_num = (TextView) childView.findViewById(R.id.tv_order_num);
        tv_trans_status = (TextView) childView.findViewById(R.id.tv_trans_status);
        lv_my_food_list = (ScrollviewListView) childView.findViewById(R.id.lv_my_food_list);
        tv_total_num = (TextView) childView.findViewById(R.id.tv_total_num);
        tv_total_amount = (TextView) childView.findViewById(R.id.tv_total_amount);
        tv_print_num = (TextView) childView.findViewById(R.id.tv_print_num);
        tv_pay_type = (TextView) childView.findViewById(R.id.tv_pay_type);
        tv_time = (TextView) childView.findViewById(R.id.tv_time);
        tv_from = (TextView) childView.findViewById(R.id.tv_from);
        ll_tab_address = (LinearLayout) childView.findViewById(R.id.ll_tab_address);
        ll_tab_contect = (LinearLayout) childView.findViewById(R.id.ll_tab_content);
        tv_tab_address = (TextView) childView.findViewById(R.id.tv_tab_address);
        tv_user_name = (TextView) childView.findViewById(R.id.tv_user_name);
        tv_user_phone = (TextView) childView.findViewById(R.id.tv_user_phone);

        ll_manager_food.addView(childView);


        btn_ok = (Button) mContentView.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(this);
        btn_reject = (Button) mContentView.findViewById(R.id.btn_reject);
        btn_reject.setOnClickListener(this);

        Window window = mDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        initDialog(this, true, true, lp);
        return this;
    }

    /**
     * Each label is a localized prefix string followed by the raw entity field. Appending a null
     * field produces the text "null".
     */
    public OrderDetailDialog setData(OrderDetailEntity data){
        tv_order_num.setText(StringUtil.getString(R.string.order_no_colon) + data.transNo);
        tv_trans_status.setText(data.transResult);
        tv_total_num.setText(StringUtil.getString(R.string.total_colon_sum) + data.quantity + StringUtil.getString(R.string.pieces));
        // payAmount must be a parseable number; for example, "12.5" is shown as the currency sign
        // followed by "12.50".
        tv_total_amount.setText(StringUtil.getString(R.string.currency_char) + df.format(Double.parseDouble(data.payAmount)));
        tv_print_num.setText(StringUtil.getString(R.string.number_colon) + data.dayCode);
        tv_pay_type.setText(StringUtil.getString(R.string.payment_colon) + data.payName);
        tv_time.setText(StringUtil.getString(R.string.order_time_colon) + data.createTime);
        tv_from.setText(StringUtil.getString(R.string.order_origin_colon) + data.appFromDet);
        // The address row is shown only when orderType is "1"; otherwise it keeps the visibility
        // set in the layout.
        if ("1".equals(data.orderType)){
            tv_tab_address.setText(StringUtil.getString(R.string.delivery_address_colon) + data.address);
            ll_tab_address.setVisibility(View.VISIBLE);
        }
        // The contact row appears if either the name or the phone is non-empty, so one of the two
        // lines can show a prefix with an empty value.
        if (!TextUtils.isEmpty(data.receiveName) || !TextUtils.isEmpty(data.receivePhone)){
            tv_user_name.setText(StringUtil.getString(R.string.user_name_colon) + data.receiveName);
            tv_user_phone.setText(StringUtil.getString(R.string.contact_phone_colon) + data.receivePhone);
            ll_tab_contect.setVisibility(View.VISIBLE);
        }

        // A new adapter is created on every setData call, so calling it again replaces the listed
        // items instead of adding to them.
        List<OrderDetailMenuItem> order = data.data;
        orderFoodListAdapter = new OrderDetailFoodListAdapter(mContext, order);
        lv_my_food_list.setAdapter(orderFoodListAdapter);

        return this;
    }

    public OrderDetailDialog setOnOkClickListener(OnOkClickListener l){
        this.mListener = l;
        return this;
    }

    @Override
    protected void initHeightAndWidth() {

    }

    @Override
    protected void setLayout() {

    }

    /**
     * The listener is called before dismiss, so it runs while the dialog is still showing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_ok:
                mListener.onOk();
                dismiss();
                break;
            case R.id.btn_reject:
                mListener.onReject();
                dismiss();
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is 81% of the screen's pixel width, or 90% when the screen is narrower than 400
        // dp. For example, 720 px at density 2 is 360 dp, giving 648 px.
        double ratioWidth = 0.81;
        double screenWidth = DimensUtil.getScreenWidth(mContext)/ DimensUtil.getScreenDensity(mContext);
        if (screenWidth < 400){
            ratioWidth = 0.9;
        }
        lp.width = (int) (DimensUtil.getScreenWidth(mContext) * ratioWidth);
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    /**
     * onOk and onReject map to the two buttons; each is followed by dismissal of the dialog.
     */
    public interface OnOkClickListener {
        void onReject();
        void onOk();
    }
}
