/*
 * Base for the app's fragments: onCreateView inflates the subclass layout, binds it with
 * ButterKnife and calls initViews on every view creation. lazyInit runs once, after the first
 * onViewCreated. Results with request code 1025 go to onPermissionReturned, and on destroy the
 * fragment leaves EventBus if registered.
 */
package com.taltano.logo.moban.base;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends QMUIFragment {

    /**
     * Stays true until the first onViewCreated, so lazyInit is not run again when the view is
     * rebuilt.
     */
    private boolean initPending = true;
    protected Activity activity;

    //加载状态UI
    private QMUITipDialog progressDialog;
    //自定义dialog
    private QMUITipDialog tipDialog;

    @Override
    protected View onCreateView() {
        activity = getActivity();
        // With a null parent, the root's layout parameters are not applied against any container.
        View view = LayoutInflater.from(activity).inflate(getLayoutId(), null);
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        if (initPending) {
            lazyInit();
            initPending = false;
        }
    }

    /**
     * 页面布局
     *
     * @return int, layout的id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化View
     */
    protected void initViews() {
    }

    protected void lazyInit() {
    }

    /**
     * 注册事件总线
     */
    protected void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    protected void onPermissionReturned() {//系统权限回来后
        System.out.println("BaseFragment-" + "turnSystemPermissionBack");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Other request codes get no callback here beyond the superclass call.
        if (requestCode == 1025) {
            onPermissionReturned();
        }

    }

    @Override
    public void onDestroy() {
        //事件注销
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
        if (tipDialog != null) {
            tipDialog.cancel();
            tipDialog = null;
        }
        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }
    }
}
