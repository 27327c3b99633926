/*
 * Shows a bottom-anchored wheel of printer names and passes the picked entry to a listener when OK
 * is tapped. setData must run first. It appends a "do not print" entry to the given list, fills
 * the wheel from that list and tracks the chosen entry as the wheel scrolls. setPrinterType,
 * called after setData, moves the wheel to the printer flagged for the given type. The list, the
 * current index and the chosen entry are shared between these methods and the OK handler.
 */
package com.welletra.assistant.module.foodmanager.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.lvfq.pickerview.adapter.ArrayWheelAdapter;
import com.lvfq.pickerview.lib.WheelView;
import com.lvfq.pickerview.listener.OnItemSelectedListener;
import com.welletra.assistant.common.utils.Params;
import com.welletra.assistant.R;
import com.welletra.assistant.common.utils.StringUtil;
import com.welletra.assistant.module.foodmanager.entity.GoodsDetailEntity;

import java.util.ArrayList;
import java.util.List;

public class ChoosePrinterDialog {
    private Dialog mShareDialog;
    private final WheelView wv_printer;
    /**
     * Index the wheel is moved to. setData points it at the appended "do not print" entry, and
     * setPrinterType may move it.
     */
    private int currentIndex;
    private OnOkClickListener mListener;
    private List<GoodsDetailEntity.GoodPrintListItem> printList;
    /**
     * Entry handed to the listener on OK. It stays null until setPrinterType or a wheel selection
     * sets it.
     */
    private GoodsDetailEntity.GoodPrintListItem choose;

    public ChoosePrinterDialog(Context context){
        mShareDialog = new Dialog(context, R.style.dialog_bottom_full);
        mShareDialog.setCanceledOnTouchOutside(true); // 外部点击取消
        mShareDialog.setCancelable(true);

        Window window = mShareDialog.getWindow();
        window.setGravity( Gravity.BOTTOM);
        window.setWindowAnimations(R.style.share_animation); // 添加动画

        View v = View.inflate(context,R.layout.dialog_choose_printer,null);
        wv_printer = (WheelView) v.findViewById(R.id.wv_printer);
        TextView tv_ok = (TextView) v.findViewById(R.id.tv_ok);

        v.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mShareDialog && mShareDialog.isShowing()) {
                    mShareDialog.dismiss();
                }
            }
        });

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // choose stays null until setPrinterType runs or the wheel is scrolled; then the
                // wheel still shows its initial item, so that one is used.
                if (choose == null) {
                    choose = printList.get(wv_printer.getInitPosition());
                }
                // setOnOkClickListener must have been called before OK is tapped, since the
                // listener is used without a null check.
                mListener.onOk(choose);
                mShareDialog.dismiss();
            }
        });

        // 设置布局
        window.setContentView(v);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Scans the whole list and keeps the last entry whose status (kitchen type) or extStatus (ext
     * type) is "1". With no match the index keeps its earlier value, which after setData is the
     * appended entry. Example: four entries after setData, with only index 1 flagged, gives index
     * 1.
     */
    public void setPrinterType(int type){
        for (int i = 0; i < printList.size(); i++) {
            if(type == Params.PRINTER_KITCHEN&&"1".equals(printList.get(i).status)){
                currentIndex = i;
            }
            if(type == Params.PRINTER_EXT&&"1".equals(printList.get(i).extStatus)){
                currentIndex = i;
            }
        }
        wv_printer.setCurrentItem(currentIndex);
        choose = printList.get(currentIndex);
    }

    public ChoosePrinterDialog setData(final List<GoodsDetailEntity.GoodPrintListItem> printList){
        this.printList = printList;
        List<String> list = new ArrayList<>();
        GoodsDetailEntity.GoodPrintListItem mGoodPrintListItem = new GoodsDetailEntity.GoodPrintListItem();
        mGoodPrintListItem.prtNum = "0";
        mGoodPrintListItem.prtName = StringUtil.getString(R.string.do_not_print);
        mGoodPrintListItem.status = "2";
        // The extra entry goes into the caller's own list, so calling setData twice on the same
        // list adds it twice.
        printList.add(mGoodPrintListItem);
        currentIndex = printList.size()-1;
        for(int i=0;i<printList.size();i++){
            list.add(printList.get(i).prtName);
        }
        wv_printer.setTextSize(26);
        wv_printer.setAdapter(new ArrayWheelAdapter<String>(list));
        //不显示循环界面
        wv_printer.setCyclic(false);
        wv_printer.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Wheel indexes map one to one onto printList, because the name list was built
                // from it in the same order.
                choose = printList.get(index);
            }
        });
        return this;
    }

    public ChoosePrinterDialog setOnOkClickListener(OnOkClickListener mNoBtnListener){
        this.mListener = mNoBtnListener;
        return this;
    }

    public interface OnOkClickListener{
        void onOk(GoodsDetailEntity.GoodPrintListItem item);
    }

    public ChoosePrinterDialog show(){
        mShareDialog.show();
        return this;
    }
}
