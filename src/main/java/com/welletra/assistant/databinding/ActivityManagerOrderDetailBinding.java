/*
 * Holds typed references to the views of the activity_manager_order_detail layout, so callers
 * reach them without repeated id lookups. Instances come only from bind: the inflate overloads
 * inflate the layout and pass its root to bind, and bind can also be called on a view that is
 * already inflated. bind resolves twenty-four child views in a fixed order. The first view it
 * cannot find aborts the binding with a NullPointerException that names that id. Every field is
 * final and set once in the private constructor, so a binding always points at the same views.
 */
package com.welletra.assistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welletra.assistant.R;
import com.zhy.autolayout.AutoLinearLayout;

public final class ActivityManagerOrderDetailBinding implements ViewBinding {
  /**
   * Kept private and typed as AutoLinearLayout. bind casts the view it receives to this type, so
   * the layout root must be an AutoLinearLayout or a subclass of it.
   */
  @NonNull
  private final AutoLinearLayout rootView;

  /**
   * Each public view field is non-null after construction, because bind throws rather than pass a
   * missing view to the constructor.
   */
  @NonNull
  public final Button btnCancelFood;

  @NonNull
  public final Button btnCancelOrder;

  @NonNull
  public final Button btnComment;

  @NonNull
  public final Button btnComment2;

  @NonNull
  public final Button btnCommentSubmit;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final Button btnRefund;

  @NonNull
  public final Button btnRefundSubmit;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final AutoLinearLayout llBtnUnpay;

  @NonNull
  public final AutoLinearLayout llCancelFood;

  @NonNull
  public final AutoLinearLayout llConformRefund;

  @NonNull
  public final AutoLinearLayout llInputComment;

  @NonNull
  public final AutoLinearLayout llManagerFood;

  @NonNull
  public final AutoLinearLayout llRefundComment;

  @NonNull
  public final CheckBox mainAll;

  @NonNull
  public final ScrollView slHasData;

  @NonNull
  public final TextView tvChooseFoodNum;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvInputNum;

  @NonNull
  public final TextView tvInputNum2;

  @NonNull
  public final TextView tvMaphone;

  /**
   * Private, so bind is the only way to build an instance. It stores each argument unchanged and
   * checks nothing itself, relying on bind to have resolved every view first.
   */
  private ActivityManagerOrderDetailBinding(@NonNull AutoLinearLayout rootView,
      @NonNull Button btnCancelFood, @NonNull Button btnCancelOrder, @NonNull Button btnComment,
      @NonNull Button btnComment2, @NonNull Button btnCommentSubmit, @NonNull Button btnOk,
      @NonNull Button btnRefund, @NonNull Button btnRefundSubmit, @NonNull EditText etCode,
      @NonNull EditText etComment, @NonNull EditText etRemark, @NonNull AutoLinearLayout llBtnUnpay,
      @NonNull AutoLinearLayout llCancelFood, @NonNull AutoLinearLayout llConformRefund,
      @NonNull AutoLinearLayout llInputComment, @NonNull AutoLinearLayout llManagerFood,
      @NonNull AutoLinearLayout llRefundComment, @NonNull CheckBox mainAll,
      @NonNull ScrollView slHasData, @NonNull TextView tvChooseFoodNum, @NonNull TextView tvComment,
      @NonNull TextView tvInputNum, @NonNull TextView tvInputNum2, @NonNull TextView tvMaphone) {
    this.rootView = rootView;
    this.btnCancelFood = btnCancelFood;
    this.btnCancelOrder = btnCancelOrder;
    this.btnComment = btnComment;
    this.btnComment2 = btnComment2;
    this.btnCommentSubmit = btnCommentSubmit;
    this.btnOk = btnOk;
    this.btnRefund = btnRefund;
    this.btnRefundSubmit = btnRefundSubmit;
    this.etCode = etCode;
    this.etComment = etComment;
    this.etRemark = etRemark;
    this.llBtnUnpay = llBtnUnpay;
    this.llCancelFood = llCancelFood;
    this.llConformRefund = llConformRefund;
    this.llInputComment = llInputComment;
    this.llManagerFood = llManagerFood;
    this.llRefundComment = llRefundComment;
    this.mainAll = mainAll;
    this.slHasData = slHasData;
    this.tvChooseFoodNum = tvChooseFoodNum;
    this.tvComment = tvComment;
    this.tvInputNum = tvInputNum;
    this.tvInputNum2 = tvInputNum2;
    this.tvMaphone = tvMaphone;
  }

  /**
   * Returns the exact root object that bind received, typed as AutoLinearLayout. This is the view
   * to attach or display, and every public field points into its subtree.
   */
  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and false, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must place getRoot() itself.
   */
  @NonNull
  public static ActivityManagerOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is then added with
   * parent.addView.
   */
  @NonNull
  public static ActivityManagerOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater use it only to build matching
    // layout params for the root. Attaching is done separately below, so the value bound is always
    // the layout root and not the parent.
    View root = inflater.inflate(R.layout.activity_manager_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityManagerOrderDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Ids are tried one at a time, so only the first missing view is reported. For example, if
    // both btn_ok and tv_maphone are absent, the lookups for btn_ok through the rest never succeed
    // past btn_ok, the block exits there, and the error names btn_ok.
    missingId: {
      id = R.id.btn_cancel_food;
      // findChildViewById is generic, so its result is cast to the declared type at this
      // assignment. A view of another class under the same id fails here with a
      // ClassCastException, not with the missing-view error.
      Button btnCancelFood = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelFood == null) {
        break missingId;
      }

      id = R.id.btn_cancel_order;
      Button btnCancelOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelOrder == null) {
        break missingId;
      }

      id = R.id.btn_comment;
      Button btnComment = ViewBindings.findChildViewById(rootView, id);
      if (btnComment == null) {
        break missingId;
      }

      id = R.id.btn_comment2;
      Button btnComment2 = ViewBindings.findChildViewById(rootView, id);
      if (btnComment2 == null) {
        break missingId;
      }

      id = R.id.btn_comment_submit;
      Button btnCommentSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommentSubmit == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btn_refund;
      Button btnRefund = ViewBindings.findChildViewById(rootView, id);
      if (btnRefund == null) {
        break missingId;
      }

      id = R.id.btn_refund_submit;
      Button btnRefundSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnRefundSubmit == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_comment;
      EditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.et_remark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      // The ll fields are typed AutoLinearLayout. If the layout changes one of these views to
      // another class, the declared type here must change with it, or the implicit cast fails.
      id = R.id.ll_btn_unpay;
      AutoLinearLayout llBtnUnpay = ViewBindings.findChildViewById(rootView, id);
      if (llBtnUnpay == null) {
        break missingId;
      }

      id = R.id.ll_cancel_food;
      AutoLinearLayout llCancelFood = ViewBindings.findChildViewById(rootView, id);
      if (llCancelFood == null) {
        break missingId;
      }

      id = R.id.ll_conform_refund;
      AutoLinearLayout llConformRefund = ViewBindings.findChildViewById(rootView, id);
      if (llConformRefund == null) {
        break missingId;
      }

      id = R.id.ll_input_comment;
      AutoLinearLayout llInputComment = ViewBindings.findChildViewById(rootView, id);
      if (llInputComment == null) {
        break missingId;
      }

      id = R.id.ll_manager_food;
      AutoLinearLayout llManagerFood = ViewBindings.findChildViewById(rootView, id);
      if (llManagerFood == null) {
        break missingId;
      }

      id = R.id.ll_refund_comment;
      AutoLinearLayout llRefundComment = ViewBindings.findChildViewById(rootView, id);
      if (llRefundComment == null) {
        break missingId;
      }

      id = R.id.main_all;
      CheckBox mainAll = ViewBindings.findChildViewById(rootView, id);
      if (mainAll == null) {
        break missingId;
      }

      id = R.id.sl_has_data;
      ScrollView slHasData = ViewBindings.findChildViewById(rootView, id);
      if (slHasData == null) {
        break missingId;
      }

      id = R.id.tv_choose_food_num;
      TextView tvChooseFoodNum = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseFoodNum == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_input_num;
      TextView tvInputNum = ViewBindings.findChildViewById(rootView, id);
      if (tvInputNum == null) {
        break missingId;
      }

      id = R.id.tv_input_num2;
      TextView tvInputNum2 = ViewBindings.findChildViewById(rootView, id);
      if (tvInputNum2 == null) {
        break missingId;
      }

      id = R.id.tv_maphone;
      TextView tvMaphone = ViewBindings.findChildViewById(rootView, id);
      if (tvMaphone == null) {
        break missingId;
      }

      // The root cast runs only after every child lookup has succeeded, so a missing child view is
      // reported before a root of the wrong type.
      return new ActivityManagerOrderDetailBinding((AutoLinearLayout) rootView, btnCancelFood,
          btnCancelOrder, btnComment, btnComment2, btnCommentSubmit, btnOk, btnRefund,
          btnRefundSubmit, etCode, etComment, etRemark, llBtnUnpay, llCancelFood, llConformRefund,
          llInputComment, llManagerFood, llRefundComment, mainAll, slHasData, tvChooseFoodNum,
          tvComment, tvInputNum, tvInputNum2, tvMaphone);
    }
    // getResourceName turns the numeric id into package:type/entry form. With btn_ok missing, the
    // message therefore ends in :id/btn_ok rather than showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on failure; the exception's message is the only place the missing id's
    // name appears.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
