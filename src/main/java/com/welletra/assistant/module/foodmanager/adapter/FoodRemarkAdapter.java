/*
 * Edits groups of order remarks: each row has a group title, a maximum number, four toggle
 * buttons, a delete button and a TagFlowLayout of child remarks. Edits change the bound
 * FoodRemarkListData in place and then pass it to listeners; the adapter never adds, removes or
 * reorders rows itself, so saving and refreshing are left to the listeners. Binding appends an
 * "ADD" item to each group's child list, and FoodRemarkItemAdapter depends on this: it inserts new
 * tags before it and styles the last tag as the add button. A tag tap opens a dialog; the tapped
 * index is stored in mPosition and read back when the dialog answers.
 */
package com.welletra.assistant.module.foodmanager.adapter;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welletra.assistant.R;
import com.welletra.assistant.common.DialogManager;
import com.welletra.assistant.common.utils.CollectionUtil;
import com.welletra.assistant.module.foodmanager.entity.FoodRemarkItem;
import com.welletra.assistant.module.foodmanager.entity.FoodRemarkListEntity.FoodRemarkListData;
import com.welletra.assistant.module.view.CommonEditDialog;
import com.welletra.assistant.module.view.SingleDialog;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**备注列表 适配器
 */
public class FoodRemarkAdapter extends RecyclerView.Adapter<FoodRemarkAdapter.MyViewHolder> {

    private Context mContext;
    private List<FoodRemarkListData> mData;
    private final LayoutInflater inflater;
    /**
     * One field for the whole adapter, not one per row: every tag tap overwrites it, and the
     * dialog callbacks read it later, so it holds the index of the most recently tapped tag.
     */
    private int mPosition;

    // 备注设置单个按钮监听
    private OnClickDeleteMainListener mDeleteListener;
    /**
     * Gets the group after any in-place change to its title, maximum number or a toggle, but not
     * which field changed.
     */
    private OnEditChooseListener mEditChooseListener;
    private OnDeleteChildListener mDeleteChildListener;
    private OnEditChildListener mEditChildListener;
    private OnAddNewChildListener mAddNewChildListener;


    public FoodRemarkAdapter(Context context, List<FoodRemarkListData> mDatas) {
        mContext = context;
        this.mData = mDatas;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.rv_item_food_remark, parent ,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final FoodRemarkListData item = mData.get(position);

        holder.et_type_name.setText(item.parentTitle);
        holder.et_type_name.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Runs on the keyboard action key. Line breaks are removed before comparing, so a
                // title that differs only by them counts as unchanged; true consumes the action
                // only when a change was reported.
                if(!item.parentTitle.equals(holder.et_type_name.getText().toString().replace("\n", ""))){
                    item.parentTitle = holder.et_type_name.getText().toString().replace("\n", "");
                    mEditChooseListener.onEdit(item);
                    return true;
                }
                // Nothing changed: focus stays on the field and false lets the default action run.
                holder.et_type_name.requestFocusFromTouch();
                return false;
            }
        });

        holder.et_max_number.setText(item.maxNumber);
        holder.et_max_number.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Unlike the title, the text is compared as is, and false is returned in both
                // cases, so the keyboard's default action always follows.
                if(!item.maxNumber.equals(holder.et_max_number.getText().toString())){
                    item.maxNumber = holder.et_max_number.getText().toString();
                    mEditChooseListener.onEdit(item);
                }
                return false;
            }
        });

        holder.btn_checkbox.setOnClickListener(view -> {
            // "0" becomes "1", and any other value, null included, becomes "0". The button style
            // is not refreshed here, because initChoose runs only on bind.
            item.isMultiChoose = "0".equals(item.isMultiChoose) ? "1" : "0";
            mEditChooseListener.onEdit(item);
        });
        holder.btn_must_choose.setOnClickListener(view -> {
            item.isMustChoose = "0".equals(item.isMustChoose) ? "1" : "0";
            mEditChooseListener.onEdit(item);
        });
        holder.btn_is_limited.setOnClickListener(view -> {
            item.isLimited = "0".equals(item.isLimited) ? "1" : "0";
            // Also copies the current max number text, so a value typed but not yet confirmed with
            // the action key is reported along with the limit toggle.
            item.maxNumber = holder.et_max_number.getText().toString();
            mEditChooseListener.onEdit(item);
        });
        holder.btn_bill_remark.setOnClickListener(view -> {
            item.isBillRemark = "0".equals(item.isBillRemark) ? "1" : "0";
            mEditChooseListener.onEdit(item);
        });
        holder.btn_delete.setOnClickListener(view -> mDeleteListener.onDeleteMain(item));

        // Styles the four toggle buttons from the flags as they are at bind time.
        initChoose(holder, item);

        // =======================
        // 普通备注流式布局
        // =======================

        // 末尾不是“新增”项时补上
        if(CollectionUtil.isEmpty(item.data) || !"ADD".equals(item.data.get(item.data.size() - 1).id)){
            // The check runs on every bind, so a rebound group keeps exactly one trailing "ADD"
            // item. It lives in the entity's own list, so anything that reads item.data afterwards
            // gets it as the last element.
            FoodRemarkItem itemAdd = new FoodRemarkItem();
            itemAdd.id = "ADD";
            itemAdd.title = mContext.getString(R.string.add_new);
            item.data.add(itemAdd);
        }
        // A new tag adapter is made on every bind, but it wraps the same list object, so its add
        // and delete change item.data directly.
        final FoodRemarkItemAdapter tagFlAdapter = new FoodRemarkItemAdapter(mContext, item.data);
        holder.tfl_remark.setAdapter(tagFlAdapter);
        holder.tfl_remark.setOnTagClickListener((view, position1, parent) -> {
            mPosition = position1;
            // After the step above the "ADD" item is always last, so tapping the last tag means
            // add; the text entered in the dialog goes only to the listener with the group, and
            // nothing is inserted here.
            if(position1 == item.data.size() - 1){
                // 添加
                new CommonEditDialog(mContext)
                        .builder()
                        .setTitle(mContext.getString(R.string.create_remark))
                        .setEtHint(mContext.getString(R.string.input_remark))
                        .setOnBtnClick(content -> mAddNewChildListener.onAddNewChild(item, content))
                        .show();
            }else{
                // 删除/编辑
                DialogManager.getInstance().showSingleDialog(mContext, mContext.getString(R.string.what_do_you_want_to_do_question_mark),
                mContext.getString(R.string.delete), mContext.getString(R.string.edit),
                        new SingleDialog.OnBtnClickListener() {
                            // mPosition is read when the button is pressed, not when the dialog
                            // opened; the listener gets the group and the id of that child.
                            @Override
                            public void onLeftClick() {
                                // 删除
                                mDeleteChildListener.onDeleteChild(item, item.data.get(mPosition).id);
                            }

                            @Override
                            public void onRightClick() {
                                // 编辑备注
                                new CommonEditDialog(mContext)
                                    .builder()
                                    .setTitle(mContext.getString(R.string.edit_mark))
                                    .setEtText(item.data.get(mPosition).title)
                                    .setOnBtnClick(content -> {
                                        // The title is set on the entity first, so it already
                                        // holds the new text when the listener gets the child's
                                        // id, the new text and its parentUniqid.
                                        item.data.get(mPosition).title = content;
                                        mEditChildListener.onEditChild(item.data.get(mPosition).id, content, item.data.get(mPosition).parentUniqid);
                                    })
                                    .show();
                            }
                        });
            }
            // Returning true marks the tap as handled by this listener.
            return true;
        });
    }

    /* 初始化变量选择情况 */
    private void initChoose(MyViewHolder holder, FoodRemarkListData item){
        // Each flag is handled the same way: "1" gives the selected background with white text,
        // and any other value gives the unselected background with the main_138d33 text colour.
        if("1".equals(item.isMultiChoose)){
            holder.btn_checkbox.setBackgroundResource(R.drawable.bg_shape_remark_select);
            holder.btn_checkbox.setTextColor(mContext.getResources().getColor(R.color.white));
        }else{
            holder.btn_checkbox.setBackgroundResource(R.drawable.bg_shape_remark_unselect);
            holder.btn_checkbox.setTextColor(mContext.getResources().getColor(R.color.main_138d33));
        }
        if("1".equals(item.isMustChoose)){
            holder.btn_must_choose.setBackgroundResource(R.drawable.bg_shape_remark_select);
            holder.btn_must_choose.setTextColor(mContext.getResources().getColor(R.color.white));
        }else{
            holder.btn_must_choose.setBackgroundResource(R.drawable.bg_shape_remark_unselect);
            holder.btn_must_choose.setTextColor(mContext.getResources().getColor(R.color.main_138d33));
        }
        if("1".equals(item.isLimited)){
            holder.btn_is_limited.setBackgroundResource(R.drawable.bg_shape_remark_select);
            holder.btn_is_limited.setTextColor(mContext.getResources().getColor(R.color.white));
        }else{
            holder.btn_is_limited.setBackgroundResource(R.drawable.bg_shape_remark_unselect);
            holder.btn_is_limited.setTextColor(mContext.getResources().getColor(R.color.main_138d33));
        }
        if("1".equals(item.isBillRemark)){
            holder.btn_bill_remark.setBackgroundResource(R.drawable.bg_shape_remark_select);
            holder.btn_bill_remark.setTextColor(mContext.getResources().getColor(R.color.white));
        }else{
            holder.btn_bill_remark.setBackgroundResource(R.drawable.bg_shape_remark_unselect);
            holder.btn_bill_remark.setTextColor(mContext.getResources().getColor(R.color.main_138d33));
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Looks up each row's editors, buttons and tag layout once per inflated row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private final EditText et_type_name;
        private final Button btn_checkbox;
        private final Button btn_must_choose;
        private final Button btn_bill_remark;
        private final Button btn_delete;
        private final Button btn_is_limited;
        private final EditText et_max_number;
        private final TagFlowLayout tfl_remark;

        public MyViewHolder(View itemView) {
            super(itemView);
            et_type_name = itemView.findViewById(R.id.et_type_name);
            btn_checkbox = itemView.findViewById(R.id.btn_checkbox);
            btn_must_choose = itemView.findViewById(R.id.btn_must_choose);
            btn_bill_remark = itemView.findViewById(R.id.btn_bill_remark);
            btn_delete = itemView.findViewById(R.id.btn_delete);
            btn_is_limited = itemView.findViewById(R.id.btn_is_limited);
            et_max_number = itemView.findViewById(R.id.et_max_number);
            tfl_remark = itemView.findViewById(R.id.tfl_remark);
        }
    }

    public interface OnClickDeleteMainListener {
        void onDeleteMain(FoodRemarkListData item);
    }
    public void setOnClickDeleteMainListener(OnClickDeleteMainListener l) {
        this.mDeleteListener = l;
    }

    /**
     * Used by the title, the max number and all four toggles; the listener always gets the whole
     * group.
     */
    public interface OnEditChooseListener {
        void onEdit(FoodRemarkListData item);
    }
    public void setOnEditChooseListener(OnEditChooseListener l) {
        this.mEditChooseListener = l;
    }

    public interface OnDeleteChildListener {
        void onDeleteChild(FoodRemarkListData item, String id);
    }
    public void setOnDeleteChildListener(OnDeleteChildListener l) {
        this.mDeleteChildListener = l;
    }

    /**
     * Unlike the other callbacks, this one gets only the child's id, the new text and
     * parentUniqid, not the group.
     */
    public interface OnEditChildListener {
        void onEditChild(String id, String remark, String parentUniqid);
    }
    public void setOnEditChildListener(OnEditChildListener l) {
        this.mEditChildListener = l;
    }

    public interface OnAddNewChildListener {
        void onAddNewChild(FoodRemarkListData item, String remark);
    }
    public void setOnAddNewChildListener(OnAddNewChildListener l) {
        this.mAddNewChildListener = l;
    }
}
