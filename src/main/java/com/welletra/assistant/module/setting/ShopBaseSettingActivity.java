/*
 * Shows and edits a shop's basic profile: name, logo, address, phone, day-code format,
 * introduction, gallery images, background image and the table-selection switch. initData fetches
 * the shop details and fills the views, keeping the shop id and image URLs in fields. Name and
 * address change through edit dialogs. Images are uploaded by type, and the result comes back in
 * uploadImgSuccess. The action bar's finish button calls save, which posts every current value
 * plus the adapter's added and deleted pictures to shopOp. On success, save caches the table flag
 * and reloads the details.
 */
package com.welletra.assistant.module.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.welletra.assistant.R;
import com.welletra.assistant.common.base.BaseActivity;
import com.welletra.assistant.common.base.BaseResponseEntity;
import com.welletra.assistant.common.utils.CacheUtils;
import com.welletra.assistant.common.utils.MyToast;
import com.welletra.assistant.common.utils.UserCenter;
import com.welletra.assistant.common.view.ScrollViewGridView;
import com.welletra.assistant.http.EasyPaySubscriber;
import com.welletra.assistant.module.setting.adapter.ShopImgGvAdapter;
import com.welletra.assistant.module.setting.entity.ShopDetailEntity;
import com.welletra.assistant.module.view.CommonEditDialog;
import com.welletra.assistant.net.NetManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ShopBaseSettingActivity extends BaseActivity implements UploadImgFragment.FragmentInteraction,View.OnClickListener,ShopImgGvAdapter.OnMyItemClickListener, TextWatcher {
    /**
     * The shop id from the last detail load, sent back as "id" on save; it stays empty until a
     * load succeeds.
     */
    private String mId = "";
    private ImageView iv_shop_icon ;
    private LinearLayout ll_shop_name;
    private TextView tv_shop_name;
    private TextView tv_address;
    //  手机
    private EditText et_phone;
    private EditText et_day_code_format;
    private EditText et_introduce;
    private CheckBox cb_open_choose_table;
    private TextView tv_input_num;
    //  图片展示相关的
    private ScrollViewGridView gv_img_list;
    private ShopImgGvAdapter imgGvAdapter;
    private RelativeLayout rl_upload_bg;
    private FrameLayout fl_img_upload;
    private ImageView iv_bg;
    FragmentManager fragmentManager ;
    FragmentTransaction fragmentTransaction;
    //   普通图片   背景图片  店铺icon
    private final int UPLOAD_TYPE_SMALL_IMG = 1;
    private final int UPLOAD_TYPE_BG = 2;
    private final int UPLOAD_TYPE_ICON = 3;



    /**
     * Holds the server's background URL after a load and is replaced by a successful background
     * upload; save always sends the current value.
     */
    private String imgBgUrl ="";
    /**
     * Holds the logo URL, set the same way as the background URL and sent as "logo".
     */
    private String imgIconUrl = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_base_setting);
        setTitle(R.string.base_info);
        initView();
        initData();
    }
    /**
     * Updated by the checkbox listener whenever its checked state changes, including when
     * queryIsNeedChooseTable sets it. save turns it into the "1"/"2" flag.
     */
    private boolean isOpenTable = true;
    /**
     * Must run before initData, which writes into these views and sets the checkbox state.
     */
    private void initView(){
        getActionBarView().setRightText(getString(R.string.finish));
        getActionBarView().setRightTextColor(getResources().getColor(R.color.main_fc8d50));
        getActionBarView().setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                save();
            }
        });

        ll_shop_name = (LinearLayout) findViewById(R.id.ll_shop_name);
        tv_shop_name = (TextView) findViewById(R.id.tv_shop_name);
        iv_shop_icon = (ImageView) findViewById(R.id.iv_shop_icon);
        tv_address = (TextView) findViewById(R.id.tv_address);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_day_code_format = findViewById(R.id.et_day_code_format);
        et_introduce = (EditText) findViewById(R.id.et_introduce);
        tv_input_num = (TextView) findViewById(R.id.tv_input_num);
        gv_img_list = findViewById(R.id.gv_img_list);
        rl_upload_bg = findViewById(R.id.rl_upload_bg);
        fl_img_upload = findViewById(R.id.fl_img_upload);
        iv_bg = findViewById(R.id.iv_bg);
        cb_open_choose_table = findViewById(R.id.cb_open_choose_table);

        iv_shop_icon.setOnClickListener(this);

        ll_shop_name.setOnClickListener(this);
        tv_address.setOnClickListener(this);
        rl_upload_bg.setOnClickListener(this);
        et_introduce.addTextChangedListener(this);
        // Only mirrors the state into isOpenTable; nothing is sent until save.
        cb_open_choose_table.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                isOpenTable = b;
            }
        });


    }

    private void initData(){
        // The checkbox comes from the locally cached flag, not from the detail response.
        queryIsNeedChooseTable();

        // The same loading dialog is passed to the subscriber below.
        showLoading();
        NetManager.getNetService()
                .shopDetail("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<ShopDetailEntity>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new EasyPaySubscriber<ShopDetailEntity>(getLoadingDialog()) {
                    @Override
                    protected void onFail(String errCode, String errMsg, Object data) {
                        MyToast.makeText(errMsg);
                    }

                    @Override
                    protected void onSuccess(ShopDetailEntity shopDetailEntity) {
                        mId = shopDetailEntity.id;
                        tv_shop_name.setText(shopDetailEntity.shopName);
                        Glide.with( ShopBaseSettingActivity.this ).load(shopDetailEntity.logo).dontAnimate().into( iv_shop_icon );
                        tv_address.setText(shopDetailEntity.address);
                        et_phone.setText(shopDetailEntity.phone);
                        et_day_code_format.setText(shopDetailEntity.dayCodeFormat);
                        et_introduce.setText(shopDetailEntity.introInfo);
                        // Introduction length as a counter, e.g. 37 characters shows "37/100"; the
                        // limit is not enforced here.
                        tv_input_num.setText((et_introduce.getText().toString().length())+"/100");
                        // A new adapter replaces the old one on every load, including the reload
                        // after save, so pending gallery additions and deletions start fresh.
                        imgGvAdapter = new ShopImgGvAdapter(ShopBaseSettingActivity.this,shopDetailEntity.data);
                        imgGvAdapter.setOnMyItemClickListener(ShopBaseSettingActivity.this);
                        gv_img_list.setAdapter(imgGvAdapter);
                        Glide.with(ShopBaseSettingActivity.this).load(shopDetailEntity.bgImage).dontAnimate().into(iv_bg);
                        // Storing the loaded URLs lets save resend unchanged images instead of
                        // blanking them.
                        imgIconUrl = shopDetailEntity.logo;
                        imgBgUrl = shopDetailEntity.bgImage;

                    }
                });
    }
    private void queryIsNeedChooseTable() {
        // Only the value "1" checks the box; the default "0", "2" or anything else leaves it
        // unchecked.
        String assistant_table_flag = CacheUtils.getStringData("assistant_table_flag", "0");

        if ("1".equals(assistant_table_flag)) {
            cb_open_choose_table.setChecked(true);
        } else {
            cb_open_choose_table.setChecked(false);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_shop_name:
                //   编辑店铺
                editShopName();
                break;

            case R.id.iv_shop_icon:
                //   编辑店铺 icon
                uploadImg(UPLOAD_TYPE_ICON,200f,200f);
                break;
            case R.id.tv_address:
                editAddress();
                break;
            case R.id.rl_upload_bg:
                uploadImg(UPLOAD_TYPE_BG,1080f,360f);
                //  上传背景图
                break;

        }
    }

    //  编辑地址
    private void editAddress(){
        // The dialog only updates the text view; the new address reaches the server only when save
        // runs.
        new CommonEditDialog(ShopBaseSettingActivity.this).builder().setTitle(getString(R.string.finish))
                .setEtText(tv_address.getText().toString())
                .setEtHint(getString(R.string.input_new_address))
                .setOnBtnClick(new CommonEditDialog.OnBtnClickListener() {
                    @Override
                    public void onSave(String keyword) {
                        tv_address.setText(keyword);
                    }
                } ).show();
    }
   private void editShopName(){
       // As with the address, the edited name is only shown until save sends it as "shop_name".
       new CommonEditDialog(ShopBaseSettingActivity.this).builder().setTitle(getString(R.string.edit_shop_name))
               .setEtText(tv_shop_name.getText().toString())
               .setEtHint(getString(R.string.input_shop_name))
               .setOnBtnClick(new CommonEditDialog.OnBtnClickListener() {
                   @Override
                   public void onSave(String keyword) {
                       tv_shop_name.setText(keyword);
                   }
               } ).show();
   }
    @Override
    public void onDelete(ShopDetailEntity.ShopImgEntity imgEntity) {

    }

    @Override
    public void onAdd() {
        //  添加新的图片
        uploadImg(UPLOAD_TYPE_SMALL_IMG,200f,200f);
    }

    /**
     * The parameter holds the uploaded URL for every type. Because it shadows the field, the logo
     * case writes through this.
     */
    @Override
    public void uploadImgSuccess(int type, String imgIconUrl) {

        switch (type){
            case UPLOAD_TYPE_ICON:
                this.imgIconUrl = imgIconUrl;
                Glide.with( ShopBaseSettingActivity.this ).load(imgIconUrl).dontAnimate().into( iv_shop_icon );

                break;
            case UPLOAD_TYPE_SMALL_IMG:
                // Gallery images go into the adapter, which later reports them through
                // getAddImgJson in save.
                imgGvAdapter.addItem(imgIconUrl);
                break;
            case UPLOAD_TYPE_BG:
                imgBgUrl = imgIconUrl;
                Glide.with(this).load(imgIconUrl).dontAnimate().into(iv_bg);
           break;
        }
    }
    /**
     * The adapter exists only after a successful detail load, so save does nothing until the
     * screen has data; this also keeps an empty id from being posted.
     */
    private void save(){
        if (imgGvAdapter == null) {
            return;
        }
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("type", "2");
        map.put("id", mId);
        map.put("shop_id", UserCenter.getShopId());
        map.put("bg_image",imgBgUrl);    // 背景图
        map.put("logo",imgIconUrl); //    icon
        map.put("shop_name", tv_shop_name.getText().toString());
        map.put("phone", et_phone.getText().toString());
        map.put("intro_info", et_introduce.getText().toString());
        map.put("address", tv_address.getText().toString());
        map.put("del_intro_pic",imgGvAdapter.getDelPicId());
        map.put("intro_pic",imgGvAdapter.getAddImgJson());
        // Sends "1" when table selection is on and "2" when off. The cache read treats only "1" as
        // checked, so "2" comes back unchecked.
        String assistant_table_flag = "2";
        if (isOpenTable)
            assistant_table_flag = "1";

        map.put("assistant_table_flag",assistant_table_flag);
        map.put("day_code_format", et_day_code_format.getText().toString());

        // The anonymous subscriber needs a final copy, and caching that copy guarantees the stored
        // flag matches the one sent.
        final String finalAssistant_table_flag = assistant_table_flag;

        NetManager.getNetService()
                .shopOp(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseResponseEntity>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new EasyPaySubscriber<BaseResponseEntity>(getLoadingDialog()) {
                    @Override
                    protected void onFail(String errCode, String errMsg, Object data) {
                        MyToast.makeText(errMsg);
                    }

                    @Override
                    protected void onSuccess(BaseResponseEntity entity) {
                        // The flag is cached only after the server accepts the save, so the local
                        // value follows the server state.
                        CacheUtils.cacheStringData("assistant_table_flag", finalAssistant_table_flag);
                        MyToast.makeText(getString(R.string.save_success));
                        // Reloading shows the saved values and rebuilds the gallery adapter.
                        initData();

                    }
                });

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The counter is recomputed from the whole text after every edit, so pasting and deleting
        // both keep it accurate.
        tv_input_num.setText((et_introduce.getText().toString().length())+"/100");
    }
}
