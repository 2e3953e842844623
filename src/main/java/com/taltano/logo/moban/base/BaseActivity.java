/*
 * Base for the app's activities, whose onCreate runs a fixed order: status bar style, enter
 * animation, the beforeSetContent hook, the subclass layout, ButterKnife binding, then init. It
 * routes activity results by request code and offers info and error tips that close after one
 * second, plus one loading dialog at a time. On destroy it unregisters from EventBus and cancels
 * the last tip and loading dialog.
 */
package com.taltano.logo.moban.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.taltano.logo.moban.R;
import com.qmuiteam.qmui.arch.QMUIActivity;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

import ad.BannerAd;
import common.lib.core.utils.StatusBarUtils;

public abstract class BaseActivity extends QMUIActivity {
    /**
     * Both point at this instance and are set in onCreate before beforeSetContent and init run.
     */
    protected BaseActivity activity;
    protected Context context;

    //加载状态UI
    private QMUITipDialog progressDialog;
    //自定义dialog
    private QMUITipDialog tipDialog;

    /**
     * 初始化 View
     */
    protected abstract void init();

    /**
     * 传入layout资源id
     *
     * @return layout资源id
     */
    protected abstract int getLayoutId();

    /**
     * 注册事件总线
     */
    protected void registerEventBus() {
        // The check keeps a second call from registering again, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 在setContentView前调用, 可以用于设置横竖屏, 动画, 透明通知栏等
     */
    protected void beforeSetContent() {
    }

    /**
     * 保存, 调用前已确认 AppConfig.canSave
     */
    protected void saveWithPermission() {
    }

    /**
     * 未购买时的保存: 提示需要购买
     */
    protected void requestSave() {
        // Anchored on the window's decor view, so it needs no particular view from the caller.
        showTip(getWindow().getDecorView(), "购买后才能保存");
    }

    protected void showBanner(ViewGroup container) {
        BannerAd.show(container);
    }

    /**
     * 非权限请求码的 onActivityResult 回调
     */
    protected void onResultReceived(int requestCode, int resultCode, Intent data) {
    }

    protected void onPermissionReturned() {//系统权限回来后
        System.out.println("BaseActivity-" + "turnSystemPermissionBack");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with request code 1025 go only to onPermissionReturned; any other code goes to
        // onResultReceived, which subclasses override instead of this method.
        if (requestCode == 1025) {
            onPermissionReturned();
        } else onResultReceived(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isStatusBarTransparent())
            StatusBarUtils.applyTransparentStatusBar(this);
        else StatusBarUtils.applyNormalStatusBar(this);
        context = this;
        activity = this;
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        beforeSetContent();
        setContentView(getLayoutId());
        // Binding after setContentView lets ButterKnife find the views, and doing it before init
        // lets init use them.
        ButterKnife.bind(this);
        init();
    }

    /**
     * 是否是透明的status bar
     *
     */
    protected boolean isStatusBarTransparent() {
        return true;
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    @Override
    protected void onDestroy() {
        //事件注销
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
        // tipDialog holds only the most recent tip, so only that one is cancelled here.
        if (tipDialog != null) {
            tipDialog.cancel();
            tipDialog = null;
        }
        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }
    }

    private void dismissTipDialog(QMUITipDialog dialog) {
        // Each delayed dismiss closes its own tip; once onDestroy has cancelled it, it no longer shows.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    protected void dismissProgressDialog() {
        if (progressDialog != null) progressDialog.dismiss();
    }

    protected void showErrorTip(View parent, String tip) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL);
        builder.setTipWord(tip);
        // The local copy lets the delayed dismiss close this exact dialog even if a later tip
        // replaces tipDialog within the second.
        QMUITipDialog dialog = tipDialog = builder.create();
        tipDialog.show();
        parent.postDelayed(() -> {
            dismissTipDialog(dialog);
        }, 1000);
    }

    protected void showLoading(String tip) {
        // A loading dialog still showing is dismissed before the new one is built; callers close
        // the new one with dismissProgressDialog.
        dismissProgressDialog();
        progressDialog = null;
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(tip);
        progressDialog = builder.create();
        progressDialog.show();
    }

    protected void showTip(View parent, String tip) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO);
        builder.setTipWord(tip);
        QMUITipDialog dialog = tipDialog = builder.create();
        tipDialog.show();
        parent.postDelayed(() -> {
            dismissTipDialog(dialog);
        }, 1000);
    }
}
