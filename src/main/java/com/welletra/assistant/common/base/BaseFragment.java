/*
 * Fragment base that sends loading-dialog calls to the host when it is a BaseActivity, sharing
 * that activity's single dialog. Under any other host it lazily builds and owns its own
 * LoadingDialog, and with no host it does nothing. It also requests runtime permissions through
 * the fragment, checking only the first entry, and reports results through one stored listener.
 */
package com.welletra.assistant.common.base;

import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.trello.rxlifecycle4.components.support.RxFragment;
import com.welletra.assistant.R;
import com.welletra.assistant.common.view.LoadingDialog;

public abstract class BaseFragment extends RxFragment {

    //动态请求权限
    public final int PERMISSION_REQUEST_CODE = 1;
    /**
     * Set on each requestPermission call and read when the fragment's permission results arrive.
     */
    private OnPeremissionListener mPeremissionListener;
    /**
     * Used only when the host is not a BaseActivity; otherwise the host's dialog is used and this
     * stays null.
     */
    private LoadingDialog mLoadingDialog;

    public LoadingDialog getLoadingDialog() {
        if (getActivity() instanceof BaseActivity) {
            return ((BaseActivity) getActivity()).getLoadingDialog();
        } else if (getActivity() != null) {
            // Created on first need and kept for later calls, so repeated show and hide calls
            // reuse one dialog.
            if (mLoadingDialog == null) {
                mLoadingDialog = new LoadingDialog(getActivity()).builder();
            }
            return mLoadingDialog;
        } else {
            return null;
        }
    }

    public void showLoading(boolean isCancelable) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoading(isCancelable);
        } else if (getActivity() != null) {
            if (mLoadingDialog == null) {
                mLoadingDialog = new LoadingDialog(getActivity()).builder();
            }
            mLoadingDialog.setCancelable(isCancelable);
            mLoadingDialog.setCanceledOnTouchOutside(isCancelable);
            mLoadingDialog.show();
        }
    }

    public void showLoading() {
        showLoading(true);
    }

    public void hideLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideLoading();
        } else if (getActivity() != null) {
            // Skips only when the host is both finishing and destroyed.
            if (getActivity().isFinishing() && getActivity().isDestroyed()) {
                return;
            }
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                // Unlike BaseActivity, which hides its dialog, this dismisses the fragment's own
                // one.
                mLoadingDialog.dismiss();
            }
        }
    }

    public interface OnPeremissionListener {
        void success();
    }

    /**
     * 权限申请
     *
     * @param permissions         需要申请的权限，只检查第一个
     * @param peremissionListener 已获取权限时的回调
     */
    public void requestPermission(String[] permissions, OnPeremissionListener peremissionListener) {
        this.mPeremissionListener = peremissionListener;
        // Needs at least one permission and a non-null listener: permissions[0] is read directly,
        // and the already-granted path calls the listener without a check. The whole array is
        // still passed to requestPermissions.
        int result = ContextCompat.checkSelfPermission(getActivity(), permissions[0]);
        if (result != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[0])) {
                requestPermissions(permissions, PERMISSION_REQUEST_CODE);
            } else {
                requestPermissions(permissions, PERMISSION_REQUEST_CODE);
            }
        } else {
            mPeremissionListener.success();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Each permission is handled on its own: a denied one shows a toast with its name, and
            // a granted one calls success. For example, two granted permissions call the listener
            // twice.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getActivity(), getString(R.string.toast_permission) + permissions[i] +
                            getString(R.string.toast_permission_description), Toast.LENGTH_SHORT).show();
                } else {
                    if (mPeremissionListener != null) {
                        mPeremissionListener.success();
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissed and cleared only if it is showing; a dialog that is not showing stays
        // referenced.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }
}
