/*
 * Builds the settings grid from two parallel lists, one of labels and one of icons, whose contents
 * depend on the cached role_id and line_of_business values. Each entry pairs the icon and label at
 * the same index and goes to ManagerGvAdapter. positionStart records how many leading entries were
 * left out, so onItemClick can add it to the tapped position and switch on one fixed numbering.
 * That numbering runs from 0 (tables) to 12 (change password).
 */
package com.welletra.assistant.module.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.welletra.assistant.R;
import com.welletra.assistant.common.base.BaseFragment;
import com.welletra.assistant.common.utils.AppUtils;
import com.welletra.assistant.common.utils.CacheUtils;
import com.welletra.assistant.common.utils.StringUtil;
import com.welletra.assistant.module.foodmanager.FoodClassificationActivity;
import com.welletra.assistant.module.order.OrderManagerActivity;
import com.welletra.assistant.module.setting.ChangePasswordActivity;
import com.welletra.assistant.module.setting.ShopManagerActivity;
import com.welletra.assistant.module.setting.TableManagerActivity;
import com.welletra.assistant.module.setting.adapter.ManagerGvAdapter;
import com.welletra.assistant.module.setting.devicemanage.PrinterMainSettingActivity;
import com.welletra.assistant.module.setting.entity.ManagerEntity;
import com.welletra.assistant.module.stock.CustomerManageActivity;
import com.welletra.assistant.module.stock.StockInManageActivity;
import com.welletra.assistant.module.stock.StockManageActivity;
import com.welletra.assistant.module.stock.StockOutManageActivity;
import com.welletra.assistant.module.stock.StockTakeManageActivity;
import com.welletra.assistant.module.stock.VendorManageActivity;
import com.welletra.assistant.module.view.ActionBarView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ManagerFragment extends BaseFragment implements AdapterView.OnItemClickListener{

    /**
     * Offset from a grid position to the fixed case number in onItemClick. initView sets it to 1
     * when the tables entry is dropped and to 12 when only change password is shown; otherwise it
     * keeps its current value.
     */
    private int positionStart = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_manager, null);
        initView(view);
        initData();
        return view;
    }

    private void initView(View view) {
        ActionBarView title = view.findViewById(R.id.abv);
        TextView tvVersion = view.findViewById(R.id.tv_version);
        tvVersion.setText(getString(R.string.copyright) + "(" + AppUtils.getVersionName(getActivity()) +")");
        title.setTitle(R.string.setting);
        title.setBackVisibility(View.GONE);

        // The default "0" counts as food. A list such as "3,4" splits into "3" and "4", contains
        // none of "0", "1" or "2", and so leaves out the tables entry.
        String lineOfBusiness = CacheUtils.getStringData("line_of_business", "0");
        String[] aLineOfBusiness = lineOfBusiness.split(",");

        boolean isFood = Arrays.asList(aLineOfBusiness).contains("0") || Arrays.asList(aLineOfBusiness).contains("1")
                || Arrays.asList(aLineOfBusiness).contains("2");
        List<String> managerTextList = new ArrayList<>();
        String businessMode = CacheUtils.getStringData("business_mode", "1");
        // A non-numeric cached role_id makes parseInt throw NumberFormatException.
        int roleId = Integer.parseInt(CacheUtils.getStringData("role_id", "1"));
        // Roles below 4 get the full menu; any other role sees only change password.
        if(roleId < 4){
            if (isFood) {
                //餐饮模块
                managerTextList.add(StringUtil.getString(R.string.tables));
            }else{
                // Without tables, grid position 0 is order list, case 1, so the offset is 1.
                positionStart = 1;
            }

            managerTextList.add(StringUtil.getString(R.string.order_list));
            // Only the label changes with business mode "3"; both variants lead to the same case 2
            // screen.
            if("3".equals(businessMode)){
                managerTextList.add(StringUtil.getString(R.string.menu_setting_r));
            }else{
                managerTextList.add(StringUtil.getString(R.string.menu_setting));
            }
            managerTextList.add(StringUtil.getString(R.string.shop_setting));
            managerTextList.add(StringUtil.getString(R.string.advertisement));
            managerTextList.add(StringUtil.getString(R.string.devices));
            managerTextList.add(StringUtil.getString(R.string.vendor));
            managerTextList.add(StringUtil.getString(R.string.stock_in));
            managerTextList.add(StringUtil.getString(R.string.stock_management));
            managerTextList.add(StringUtil.getString(R.string.customer));
            managerTextList.add(StringUtil.getString(R.string.stock_out));
            managerTextList.add(StringUtil.getString(R.string.stock_take_management));
        }else{
            // The single remaining entry sits at grid position 0 and must reach case 12.
            positionStart = 12;
        }
        managerTextList.add(StringUtil.getString(R.string.change_password));

        // Must follow the same order and branch conditions as managerTextList so that index i
        // pairs the right icon with the right label.
        List<Integer> iconList = new ArrayList<>();
        if(roleId < 4){
            if(isFood){
                iconList.add(R.drawable.icon_thgl);
            }
            iconList.add(R.drawable.icon_dd);
            iconList.add(R.drawable.icon_cp);

            // This icon sits at index 3, beside the shop setting label. Its choice depends on
            // line_of_business containing "4", not on business_mode.
            if (Arrays.asList(aLineOfBusiness).contains("4")) {
                iconList.add(R.drawable.icon_sh);
            }else{
                iconList.add(R.drawable.icon_fl);
            }

            iconList.add(R.drawable.icon_photo);
            iconList.add(R.drawable.icon_sb);
            iconList.add(R.drawable.icon_gys);
            iconList.add(R.drawable.icon_rk);
            iconList.add(R.drawable.icon_kc);
            iconList.add(R.drawable.icon_sh);
            iconList.add(R.drawable.icon_ck);
            iconList.add(R.drawable.icon_gys);
        }else{
            // Same value as the text branch, for the same role condition.
            positionStart = 12;
        }
        iconList.add(R.drawable.icon_sb);

        List<ManagerEntity> managerEntityList = new ArrayList<>();
        // Both lists have equal length in every branch: 13 for food with a low role, 12 without
        // food, and 1 for roles 4 and above. get(i) therefore stays in range.
        for(int i = 0; i < iconList.size(); i ++){
            ManagerEntity managerEntity = new ManagerEntity(iconList.get(i), managerTextList.get(i));
            managerEntityList.add(managerEntity);
        }
        GridView gvManager = view.findViewById(R.id.gv_manager);
        ManagerGvAdapter managerGvAdapter = new ManagerGvAdapter(getActivity(), managerEntityList);
        gvManager.setAdapter(managerGvAdapter);
        gvManager.setOnItemClickListener(this);
    }

    private void initData() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Example: a non-food role 2 taps grid position 2, and 2 + 1 = 3 opens
        // ShopManagerActivity. Case 4 (advertisement) has no branch, so tapping that entry does
        // nothing.
        switch(position + positionStart){
            case 0:
                startActivity(new Intent(getActivity(), TableManagerActivity.class));
                break;
            case 1:
                //订单管理者
                startActivity(new Intent(getActivity(), OrderManagerActivity.class));
                break;
            case 2:
                //菜单设置
                startActivity(new Intent(getActivity(), FoodClassificationActivity.class));
                break;
            case 3:
                //店铺信息
                startActivity(new Intent(getActivity(), ShopManagerActivity.class));
                break;
            case 5:
                //设备管理
                startActivity(new Intent(getActivity(), PrinterMainSettingActivity.class));
                break;
            case 6:
                //供应商
                startActivity(new Intent(getActivity(), VendorManageActivity.class));
                break;
            case 7:
                //入库
                startActivity(new Intent(getActivity(), StockInManageActivity.class));
                break;
            case 8:
                //库存
                startActivity(new Intent(getActivity(), StockManageActivity.class));
                break;
            case 9:
                //会员
                startActivity(new Intent(getActivity(), CustomerManageActivity.class));
                break;
            case 10:
                //出库
                startActivity(new Intent(getActivity(), StockOutManageActivity.class));
                break;
            case 11:
                 //盘点
                startActivity(new Intent(getActivity(), StockTakeManageActivity.class));
                break;
            //以下为修改密码
            case 12:
                // Every role reaches this case, because the change password entry is always last
                // in both lists.
                startActivity(new Intent(getActivity(), ChangePasswordActivity.class));
                break;
        }
    }
}
