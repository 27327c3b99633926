/*
 * Base activity that wraps every screen's layout inside activity_base, under an action bar view
 * whose default back action finishes the activity. It also owns one reusable loading dialog and a
 * permission flow. requestPermission stores a listener and asks the system;
 * onRequestPermissionsResult then either calls that listener or shows a dialog offering to close
 * the screen or open app settings. onCreate and onDestroy register and unregister the activity
 * with MyApplication.
 */
package com.welletra.assistant.common.base;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;
import com.welletra.assistant.R;
import com.welletra.assistant.common.utils.StringUtil;
import com.welletra.assistant.common.view.LoadingDialog;
import com.welletra.assistant.module.setting.UploadImgFragment;
import com.welletra.assistant.module.view.ActionBarView;
import com.welletra.assistant.module.view.CommonDialog;
import com.zhy.autolayout.AutoLinearLayout;

public class BaseActivity extends RxAppCompatActivity {

    /**
     * 权限申请
     */
    public static final int PERMISSION_REQUEST_CODE = 2011;
    public static final int INSTALL_PACKAGES_REQUEST_CODE = 2012;
    public static final int INSTALL_PACKAGES_RESULT_CODE = 2112;
    public static final int MANAGE_APP_ALL_FILES_ACCESS_REQUEST_CODE = 2013;

    /**
     * Assigned only in setContentView, so setTitle, setOnBackClickListener, hideActionbar,
     * showActionbar and getActionBarView need an earlier setContentView call or they hit null.
     */
    private ActionBarView abv;
    private AutoLinearLayout mContentView;
    /**
     * Built once in onCreate and reused: hideLoading only hides it, and onDestroy dismisses and
     * clears it.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Holds the callback between requestPermission and onRequestPermissionsResult; each new
     * request replaces the previous listener.
     */
    private OnPermissionListener mPermissionListener;

    public int PaperSupport = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstants().addActivity(this);
        // Window features must be requested before content is set; doing it here keeps it ahead of
        // a subclass's setContentView made after super.onCreate.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        initView();
    }

    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.activity_base);
        mContentView = findViewById(R.id.layout_content);
        // The caller's layout is inflated into the layout_content container of activity_base
        // rather than becoming the window content itself.
        LayoutInflater.from(this).inflate(layoutResID, mContentView);
        abv = (ActionBarView) findViewById(R.id.abv);
        abv.setOnBackClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void setContentView(View view) {
        super.setContentView(R.layout.activity_base);
        mContentView = (AutoLinearLayout) findViewById(R.id.layout_content);
        // The given view fills the container in both directions.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mContentView.addView(view, params);
        abv = (ActionBarView) findViewById(R.id.abv);
        abv.setOnBackClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        mLoadingDialog = new LoadingDialog(this).builder();
    }

    public void setTitle(String title) {
        abv.setTitle(title);
    }

    public void setTitle(int resId) {
        abv.setTitle(resId);
    }

    public ActionBarView getActionBarView() {
        return abv;
    }

    public void setOnBackClickListener(View.OnClickListener listener) {
        abv.setOnBackClickListener(listener);
    }

    public void hideActionbar() {
        abv.setVisibility(View.GONE);
    }

    public void showActionbar() {
        abv.setVisibility(View.VISIBLE);
    }

    public LoadingDialog getLoadingDialog() {
        // Null once the activity is finishing or destroyed, so callers must check before use, as
        // showLoading and hideLoading do.
        if (isFinishing()) {
            return null;
        } else if (isDestroyed()) {
            return null;
        } else {
            return mLoadingDialog;
        }
    }

    public void showLoading() {
        showLoading(true);
    }

    public void showLoading(boolean isCancelable) {
        // Only a dialog not yet showing is configured and shown; for example, showLoading(false)
        // while a cancelable dialog is already up leaves it cancelable.
        if (getLoadingDialog() != null && !getLoadingDialog().isShowing()) {
            getLoadingDialog().setCancelable(isCancelable);
            getLoadingDialog().setCanceledOnTouchOutside(isCancelable);
            getLoadingDialog().show();
        }
    }

    public void hideLoading() {
        if (getLoadingDialog() != null && getLoadingDialog().isShowing()) {
            // hide keeps the dialog for the next showLoading; it is dismissed only in onDestroy.
            getLoadingDialog().hide();
        }
    }

    /**
     * Passes uploadType and the x and y values under the keys uploadType, outputX and outputY,
     * then replaces any fragment in the window's root content container; commit schedules the
     * change rather than running it at once.
     */
    public void uploadImg(int uploadType, float x, float y) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        UploadImgFragment uploadImgFragment = new UploadImgFragment();
        Bundle b = new Bundle();
        b.putInt("uploadType", uploadType);
        b.putFloat("outputX", x);
        b.putFloat("outputY", y);
        uploadImgFragment.setArguments(b);
        ft.replace(android.R.id.content, uploadImgFragment);
        ft.commit();
    }

    public interface OnPermissionListener {
        void success();
    }

    /**
     * 权限申请
     *
     * @param permissions        需要申请的权限
     * @param permissionListener 已获取全部权限时的回调
     */
    public void requestPermission(String[] permissions, OnPermissionListener permissionListener) {
        mPermissionListener = permissionListener;
        // Stops at the first permission not yet granted and requests the whole array, granted ones
        // included; the listener then runs from onRequestPermissionsResult. If every permission is
        // already granted, or the array is empty, the listener runs at once.
        for (int i = 0; i < permissions.length; i++) {
            int result = ContextCompat.checkSelfPermission(BaseActivity.this, permissions[i]);
            if (result != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                    ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
                } else {
                    ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
                }
                return;//申请成功权限后，回调经执行
            }
        }
        if (mPermissionListener != null) {//已获取全部权限，回调直接执行
            mPermissionListener.success();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // Empty results mean the request was interrupted, so neither the dialog nor the
                // listener runs.
                if (grantResults.length == 0) return;
                for (int i = 0; i < permissions.length; i++) {
                    // The first denial shows one dialog and returns, so the listener does not run.
                    // Cancel finishes the activity; OK opens this app's system settings page,
                    // started with the same request code.
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {//拒绝
                        //显示缺少权限，可关闭当前界面或跳转到应用设置
                        new CommonDialog(this).builder().
                                setMsg(StringUtil.getString(R.string.toast_permission_description))
                                .setLeftBtnText(StringUtil.getString(R.string.cancel))
                                .setRightBtnText(StringUtil.getString(R.string.ok))
                                .setLeftBtnVisibility(View.VISIBLE).
                                setRightBtnVisibility(View.VISIBLE)
                                .setOnBtnClick(new CommonDialog.OnBtnClickListener() {
                                    @Override
                                    public void onLeftClick() {
                                        finish();
                                    }

                                    @Override
                                    public void onRightClick() {
                                        Intent intent = new Intent();
                                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                                        intent.setData(uri);
                                        startActivityForResult(intent, PERMISSION_REQUEST_CODE);
                                    }
                                }).show();
                        return;
                    }
                }
                if (mPermissionListener != null) {//已获取全部权限，回调直接执行
                    mPermissionListener.success();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        MyApplication.getInstants().removeActivity(this);
        // Exceptions from super.onDestroy or the dismiss are caught and printed, so teardown does
        // not throw; removeActivity has already run by then.
        try {
            super.onDestroy();
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
                mLoadingDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
