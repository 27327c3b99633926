/*
 * Collects the name, price, member price, cost and bag cost of one spec in a centered dialog and
 * hands the result to a listener when save is tapped. builder must run first: it resets the spec
 * id, inflates the layout, finds every field, wires the buttons and sets up the window. setValues
 * can then prefill the fields from an existing item. onClick checks the two required fields, fills
 * blank optional ones with defaults and closes the dialog only after a successful save.
 */
package com.welletra.assistant.module.foodmanager.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.welletra.assistant.R;
import com.welletra.assistant.common.utils.MyToast;
import com.welletra.assistant.common.view.GeneralDialogViewModel;
import com.welletra.assistant.module.foodmanager.entity.GoodsDetailEntity;

public class AddSpecDialog extends GeneralDialogViewModel<AddSpecDialog> implements View.OnClickListener {
    private EditText et_name;
    private EditText et_price;
    private Button btn_save;
    private EditText et_member_price;
    private EditText et_cost;
    private EditText et_bag_cost;
    /**
     * Id copied into the saved item. builder resets it to an empty string, so a dialog filled from
     * scratch saves with an empty id.
     */
    private String specId;

    public AddSpecDialog(Context context) {
        super(context, "AddSpecDialog",R.style.SingleDialogStyle);
    }

    @Override
    public AddSpecDialog builder() {
        specId = "";
        mContentView = View.inflate(mContext, R.layout.dialog_add_spec, null);
        et_name = (EditText) mContentView.findViewById(R.id.et_name);
        et_price = (EditText) mContentView.findViewById(R.id.et_price);
        et_member_price = (EditText) mContentView.findViewById(R.id.et_member_price);
        et_cost = (EditText) mContentView.findViewById(R.id.et_cost);
        et_bag_cost = (EditText) mContentView.findViewById(R.id.et_bag_cost);
        // When the price field loses focus, its text always overwrites member price, but goes into
        // cost only while cost is empty. For example, price 12 with cost 8 leaves cost at 8 and
        // sets member price to 12.
        et_price.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if(!hasFocus){
                    if("".equals(et_cost.getText().toString())){
                        et_cost.setText(et_price.getText().toString());
                    }
                    et_member_price.setText(et_price.getText().toString());
                }
            }
        });

        btn_save = (Button) mContentView.findViewById(R.id.btn_save);
        ImageView iv_close = (ImageView) mContentView.findViewById(R.id.iv_close);
        btn_save.setOnClickListener(this);
        iv_close.setOnClickListener(this);

        Window dialogWindow = mDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.CENTER);
        initDialog(this,true,true,lp);
        return this;
    }

    /**
     * Call after builder, because the fields it fills are created there. It also records the spec
     * id so that the saved item keeps it.
     */
    public AddSpecDialog setValues(GoodsDetailEntity.SpecListItem mSpecListItem){
        specId = mSpecListItem.id;
        et_name.setText(mSpecListItem.title);
        et_price.setText(mSpecListItem.price);
        et_member_price.setText(mSpecListItem.memberPrice);
        et_cost.setText(mSpecListItem.cost);
        et_bag_cost.setText(mSpecListItem.bagCost);
        return this;
    }


    @Override
    protected void setLayout() {

    }

    @Override
    protected void initHeightAndWidth() {
    }

    public AddSpecDialog setOnBtnClick(OnBtnClickListener mBtnClicklistener){
        this.mBtnClicklistener = mBtnClicklistener;
        return this;
    }

    private OnBtnClickListener mBtnClicklistener;

    public interface OnBtnClickListener{
        void onSave(GoodsDetailEntity.SpecListItem item);
    }

    @Override
    public void show() {
        // Showing is skipped when no context was supplied.
        if(mContext != null) {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void hide() {
        super.hide();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_save:
                String name = et_name.getText().toString();
                String price = et_price.getText().toString();
                String memPrice = et_member_price.getText().toString();
                String cost = et_cost.getText().toString();
                String bagCost = et_bag_cost.getText().toString();
                // Name and price are the only required fields. A blank one shows a toast and
                // leaves the dialog open.
                if(TextUtils.isEmpty(name)||TextUtils.isEmpty(price)){
                    MyToast.makeText(R.string.input_not_allow_null);
                }else{
                    GoodsDetailEntity.SpecListItem item = new GoodsDetailEntity.SpecListItem();
                    item.id = specId;
                    item.title = name;
                    item.price = price;
                    // Blank optional fields take defaults. With price 12 and member price, cost
                    // and bag cost left empty, the item gets member price 12, cost 12 and bag cost
                    // 0.
                    item.memberPrice = TextUtils.isEmpty(memPrice)?price:memPrice;
                    item.cost = !TextUtils.isEmpty(cost) ? cost:price;
                    item.bagCost = TextUtils.isEmpty(bagCost)?"0":bagCost;

                    // setOnBtnClick must have been called before save is tapped, since the
                    // listener is used here without a null check.
                    mBtnClicklistener.onSave(item);
                    dismiss();
                }
                break;
            case R.id.iv_close:
                dismiss();
                break;

        }
    }
}
