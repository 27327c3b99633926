/*
 * Shop settings menu that opens the base-info, tips, reservation and system-mode screens and
 * offers logout. The cached comma-separated "line_of_business" value decides whether the tips,
 * reservation and mode entries are shown. Logout clears the user session, finishes every activity
 * and opens the login screen.
 */
package com.welletra.assistant.module.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.welletra.assistant.R;
import com.welletra.assistant.common.base.BaseActivity;
import com.welletra.assistant.common.base.MyApplication;
import com.welletra.assistant.common.utils.CacheUtils;
import com.welletra.assistant.common.utils.UserCenter;
import com.welletra.assistant.module.base.LoginActivity;

import java.util.Arrays;
import java.util.List;

public class ShopManagerActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_manager);
        setTitle(R.string.shop_setting);

        initView();
    }

    private void initView(){
        LinearLayout llBasic = findViewById(R.id.ll_basic);
        LinearLayout llTips = findViewById(R.id.ll_tips);
        LinearLayout llReservations = findViewById(R.id.ll_reservations);
        LinearLayout llModeSetting = findViewById(R.id.ll_mode_setting);
        Button btnLogout = findViewById(R.id.btn_logout);

        llTips.setOnClickListener( this );
        llBasic.setOnClickListener( this );
        llReservations.setOnClickListener( this );
        llModeSetting.setOnClickListener( this );
        btnLogout.setOnClickListener( this );


        // Defaults to "0" when nothing is cached, so all entries stay visible.
        String line_of_business = CacheUtils.getStringData("line_of_business", "0");


        // Splitting gives the codes, e.g. "1,3" becomes ["1","3"]. An empty string gives [""],
        // which matches none of the codes.
        String [] softStrings=line_of_business.split(",");
        // 列表未排序，逐项查找
        List<String> businessList = Arrays.asList(softStrings);

        // The three entries hide only when none of the codes 0, 1 or 2 is present: "3,4" hides
        // them, "1,3" keeps them.
        if(!businessList.contains("0")&&!businessList.contains("1")&&!businessList.contains("2")){
            llReservations.setVisibility(View.GONE);
            llTips.setVisibility(View.GONE);
            llModeSetting.setVisibility(View.GONE);
        }



    }

    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.ll_basic:
                Intent intent1 = new Intent(this,ShopBaseSettingActivity.class);
                startActivity(intent1);
                break;
            case R.id.ll_tips:
                Intent intent2 = new Intent(this,TipsSettingActivity.class);
                startActivity(intent2);
                break;
            case R.id.ll_reservations:
                Intent intent3 = new Intent(this,ShopRecerveSettingActivity.class);
                startActivity(intent3);
                break;
            case R.id.ll_mode_setting:
                Intent intent4 = new Intent(this,SystemSettingActivity.class);
                startActivity(intent4);
                break;
            // Uses the same logout sequence as after a password change: clear the session, close
            // every activity, then start login.
            case R.id.btn_logout:
                UserCenter.logout();
                MyApplication.getInstants().finishAll();
                Intent intent = new Intent(MyApplication.getInstants(), LoginActivity.class);
                startActivity(intent);

                break;
        }
    }
}
