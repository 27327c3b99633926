/*
 * Keeps typed, final references to the views of the activity_choose_food layout so callers need no
 * repeated id lookups. Both inflate overloads end in bind, which can also be called on a root
 * inflated elsewhere. bind searches 17 child ids in a fixed order. It throws a
 * NullPointerException naming the first id it cannot find, and otherwise hands every view to the
 * private constructor.
 */
package com.welletra.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welletra.assistant.R;
import com.welletra.assistant.common.view.NoScrollViewPager;
import com.welletra.assistant.module.view.MiniKeyboard;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Created only through bind, since the constructor is private; each field is final, so a binding
 * never switches to a different view.
 */
public final class ActivityChooseFoodBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final EditText etInputNum;

  @NonNull
  public final ImageView ivMenuIcon;

  @NonNull
  public final MiniKeyboard kbv;

  @NonNull
  public final AutoRelativeLayout llButtonBottom;

  @NonNull
  public final AutoRelativeLayout llKbv;

  @NonNull
  public final AutoRelativeLayout llMask;

  @NonNull
  public final AutoRelativeLayout llMyChosen;

  @NonNull
  public final AutoLinearLayout llMyOrderBottom;

  @NonNull
  public final AutoRelativeLayout llTotalBottom;

  @NonNull
  public final ListView lvChooseFood;

  @NonNull
  public final ListView lvMyChooseFood;

  /**
   * Same object as rootView: bind fills it by casting the root rather than by a child lookup.
   */
  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final TextView tvSaveAmount;

  @NonNull
  public final TextView tvTotalAmount;

  @NonNull
  public final TextView tvTotalNumber;

  @NonNull
  public final NoScrollViewPager vpChooseFood;

  /**
   * Argument order must match the call at the end of bind; several parameters share a type, such
   * as the TextView and AutoRelativeLayout ones, so a swap would compile and bind the wrong view.
   */
  private ActivityChooseFoodBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnCancel,
      @NonNull Button btnOk, @NonNull EditText etInputNum, @NonNull ImageView ivMenuIcon,
      @NonNull MiniKeyboard kbv, @NonNull AutoRelativeLayout llButtonBottom,
      @NonNull AutoRelativeLayout llKbv, @NonNull AutoRelativeLayout llMask,
      @NonNull AutoRelativeLayout llMyChosen, @NonNull AutoLinearLayout llMyOrderBottom,
      @NonNull AutoRelativeLayout llTotalBottom, @NonNull ListView lvChooseFood,
      @NonNull ListView lvMyChooseFood, @NonNull RelativeLayout rl, @NonNull TextView tvSaveAmount,
      @NonNull TextView tvTotalAmount, @NonNull TextView tvTotalNumber,
      @NonNull NoScrollViewPager vpChooseFood) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.etInputNum = etInputNum;
    this.ivMenuIcon = ivMenuIcon;
    this.kbv = kbv;
    this.llButtonBottom = llButtonBottom;
    this.llKbv = llKbv;
    this.llMask = llMask;
    this.llMyChosen = llMyChosen;
    this.llMyOrderBottom = llMyOrderBottom;
    this.llTotalBottom = llTotalBottom;
    this.lvChooseFood = lvChooseFood;
    this.lvMyChooseFood = lvMyChooseFood;
    this.rl = rl;
    this.tvSaveAmount = tvSaveAmount;
    this.tvTotalAmount = tvTotalAmount;
    this.tvTotalNumber = tvTotalNumber;
    this.vpChooseFood = vpChooseFood;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseFoodBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent while the check below decides on attaching, so the root is added at most once.
    View root = inflater.inflate(R.layout.activity_choose_food, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, or the casts to RelativeLayout throw ClassCastException.
   * Example: if btn_cancel exists but btn_ok does not, id holds R.id.btn_ok at the break, so the
   * message ends with btn_ok's resource name and no later id is searched.
   */
  @NonNull
  public static ActivityChooseFoodBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // id is set before each search so that, at any break, it holds the id that just failed.
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.et_input_num;
      EditText etInputNum = ViewBindings.findChildViewById(rootView, id);
      if (etInputNum == null) {
        break missingId;
      }

      id = R.id.iv_menu_icon;
      ImageView ivMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuIcon == null) {
        break missingId;
      }

      id = R.id.kbv;
      MiniKeyboard kbv = ViewBindings.findChildViewById(rootView, id);
      if (kbv == null) {
        break missingId;
      }

      id = R.id.ll_button_bottom;
      AutoRelativeLayout llButtonBottom = ViewBindings.findChildViewById(rootView, id);
      if (llButtonBottom == null) {
        break missingId;
      }

      id = R.id.ll_kbv;
      AutoRelativeLayout llKbv = ViewBindings.findChildViewById(rootView, id);
      if (llKbv == null) {
        break missingId;
      }

      id = R.id.ll_mask;
      AutoRelativeLayout llMask = ViewBindings.findChildViewById(rootView, id);
      if (llMask == null) {
        break missingId;
      }

      id = R.id.ll_my_chosen;
      AutoRelativeLayout llMyChosen = ViewBindings.findChildViewById(rootView, id);
      if (llMyChosen == null) {
        break missingId;
      }

      id = R.id.ll_my_order_bottom;
      AutoLinearLayout llMyOrderBottom = ViewBindings.findChildViewById(rootView, id);
      if (llMyOrderBottom == null) {
        break missingId;
      }

      id = R.id.ll_total_bottom;
      AutoRelativeLayout llTotalBottom = ViewBindings.findChildViewById(rootView, id);
      if (llTotalBottom == null) {
        break missingId;
      }

      id = R.id.lv_choose_food;
      ListView lvChooseFood = ViewBindings.findChildViewById(rootView, id);
      if (lvChooseFood == null) {
        break missingId;
      }

      id = R.id.lv_my_choose_food;
      ListView lvMyChooseFood = ViewBindings.findChildViewById(rootView, id);
      if (lvMyChooseFood == null) {
        break missingId;
      }

      // Needs no search and leaves id unchanged, so this step cannot trigger the break and a later
      // failure still reports its own id.
      RelativeLayout rl = (RelativeLayout) rootView;

      id = R.id.tv_save_amount;
      TextView tvSaveAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveAmount == null) {
        break missingId;
      }

      id = R.id.tv_total_amount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      id = R.id.tv_total_number;
      TextView tvTotalNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNumber == null) {
        break missingId;
      }

      id = R.id.vp_choose_food;
      NoScrollViewPager vpChooseFood = ViewBindings.findChildViewById(rootView, id);
      if (vpChooseFood == null) {
        break missingId;
      }

      // Reached only when all 17 searches returned a view; rootView goes in twice, as the root and
      // as rl.
      return new ActivityChooseFoodBinding((RelativeLayout) rootView, btnCancel, btnOk, etInputNum,
          ivMenuIcon, kbv, llButtonBottom, llKbv, llMask, llMyChosen, llMyOrderBottom,
          llTotalBottom, lvChooseFood, lvMyChooseFood, rl, tvSaveAmount, tvTotalAmount,
          tvTotalNumber, vpChooseFood);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never get a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
