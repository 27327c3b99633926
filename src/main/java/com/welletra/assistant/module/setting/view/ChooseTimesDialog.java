/*
 * Bottom-anchored, full-width dialog that offers a non-cyclic wheel of strings and returns the
 * selected one through OnOkClickListener. The fluent setters fill the title, button text, extra
 * message and wheel data, and show() then displays the dialog. The field choose is the shared
 * state: setData seeds it with the wheel's initial item, the wheel listener updates it on each
 * selection, and the ok button passes it to the listener before dismissing. setData and
 * setOnOkClickListener must both run before the ok button is pressed.
 */
package com.welletra.assistant.module.setting.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.lvfq.pickerview.adapter.ArrayWheelAdapter;
import com.lvfq.pickerview.lib.WheelView;
import com.lvfq.pickerview.listener.OnItemSelectedListener;
import com.welletra.assistant.R;

import java.util.ArrayList;
import java.util.List;

public class ChooseTimesDialog {

  private final TextView tv_title, tv_ok, tv_other_msg;
  private final WheelView wv_printer;

  private Dialog mShareDialog;
  private OnOkClickListener mListener;
  private String choose;

  /**
   * Tapping outside or pressing back cancels the dialog without calling the listener.
   */
  public ChooseTimesDialog(Context context) {
    mShareDialog = new Dialog(context, R.style.dialog_bottom_full);
    mShareDialog.setCanceledOnTouchOutside(true);
    mShareDialog.setCancelable(true);
    Window window = mShareDialog.getWindow();
    window.setGravity(Gravity.BOTTOM);
    window.setWindowAnimations(R.style.share_animation);

    View view = View.inflate(context, R.layout.dialog_choose_times, null);

    wv_printer = (WheelView) view.findViewById(R.id.wv_printer);
    tv_title = (TextView) view.findViewById(R.id.tv_title);
    tv_ok = (TextView) view.findViewById(R.id.tv_ok);
    tv_other_msg = (TextView) view.findViewById(R.id.tv_other_msg);

    view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (mShareDialog != null && mShareDialog.isShowing()) {
          mShareDialog.dismiss();
        }
      }
    });
    tv_ok.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        mListener.onOk(choose);
        mShareDialog.dismiss();
      }
    });

    window.setContentView(view);
    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the window spans the screen width and its
    // height fits the content.
    window.setLayout(-1, -2);
  }

  public ChooseTimesDialog setTitle(String text) {
    tv_title.setText(text);
    return this;
  }

  public ChooseTimesDialog setOkText(String text) {
    tv_ok.setText(text);
    return this;
  }

  public ChooseTimesDialog setOtherMsg(String text) {
    tv_other_msg.setText(text);
    return this;
  }

  /**
   * The list must be a non-empty ArrayList: it is cast for the adapter, and the initial read
   * throws on an empty list. Example: with the list [1, 2, 3] and initial position 0, choose
   * starts as 1 and becomes 3 if the wheel lands on index 2.
   */
  public ChooseTimesDialog setData(List<String> list) {
    wv_printer.setTextSize(22);
    wv_printer.setAdapter(new ArrayWheelAdapter<>((ArrayList) list));
    wv_printer.setCyclic(false);
    wv_printer.setOnItemSelectedListener(new OnItemSelectedListener() {
      @Override
      public void onItemSelected(int index) {
        // Reads from the same list object that was passed in, so later changes to that list change
        // what is reported.
        choose = list.get(index);
      }
    });
    choose = list.get(wv_printer.getInitPosition());
    return this;
  }

  public ChooseTimesDialog setOnOkClickListener(OnOkClickListener listener) {
    this.mListener = listener;
    return this;
  }

  public ChooseTimesDialog show() {
    mShareDialog.show();
    return this;
  }

  /**
   * Called with the chosen string, and only from the ok button.
   */
  public interface OnOkClickListener {
    void onOk(String counts);
  }
}
