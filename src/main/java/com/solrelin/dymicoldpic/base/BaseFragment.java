/*
 * Base for QMUI fragments. onCreateView inflates getLayoutId, binds views to the fragment, runs
 * initAd and then init, and returns the root, so both hooks see bound views before the view is
 * attached. Loading and tip dialogs are built on the host activity and released in onDestroy. Tips
 * reuse BaseActivity.TIP_DURATION.
 */
package com.solrelin.dymicoldpic.base;

import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public abstract class BaseFragment extends QMUIFragment {

    private QMUITipDialog tipDialog;
    private QMUITipDialog loadingDialog;

    @Override
    protected View onCreateView() {
        // Inflating with a null parent drops the root element's layout_ attributes and leaves
        // attaching the view to the caller.
        View root = LayoutInflater.from(getActivity()).inflate(getLayoutId(), null);
        // Binding against root, not the activity, makes the fragment's fields look up views inside
        // this layout only.
        ButterKnife.bind(this, root);
        initAd();
        init();
        return root;
    }

    protected void initAd(){

    }

    /**
     * 释放提示框
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling and then clearing each dialog keeps it from outliving the fragment, and a
        // late delayed dismiss then finds null.
        if(tipDialog != null){
            tipDialog.cancel();
            tipDialog = null;
        }
        if(loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    /**
     * 获取布局文件id
     * @return
     */
    protected abstract int getLayoutId();

    /**
     * 初始化事件
     */
    protected abstract void init();

    public void showLoading(String info){
        hideLoading();
        // Builds the dialog on getActivity(), which returns null while the fragment is detached.
        loadingDialog = new QMUITipDialog.Builder(getActivity())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(info)
                .create();
        // Not cancelable, so neither the back key nor an outside touch closes it; only hideLoading
        // or onDestroy removes it.
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    public void hideLoading(){
        if(loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Each tip closes the shown one, replaces tipDialog and is dismissed 1000 ms later through the
     * given view's handler.
     */
    public void showErrorTip(View tipView,String info){
        dismissTip();
        tipDialog = new QMUITipDialog.Builder(getActivity())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL)
                .setTipWord(info)
                .create();
        tipDialog.show();
        tipView.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissTip();
            }
        }, BaseActivity.TIP_DURATION);
    }


    public void showSuccessTip(View tipView,String info){
        dismissTip();
        tipDialog = new QMUITipDialog.Builder(getActivity())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
                .setTipWord(info)
                .create();
        tipDialog.show();
        tipView.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissTip();
            }
        }, BaseActivity.TIP_DURATION);
    }

    public void showNormalTip(View tipView,String info){
        dismissTip();
        tipDialog = new QMUITipDialog.Builder(getActivity())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO)
                .setTipWord(info)
                .create();
        tipDialog.show();
        tipView.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissTip();
            }
        }, BaseActivity.TIP_DURATION);
    }


    /**
     * Checks both for null and for isShowing, so it works before any tip exists and after
     * onDestroy has cleared the field.
     */
    private void dismissTip(){
        if(tipDialog != null){
            if(tipDialog.isShowing()) {
                tipDialog.dismiss();
            }
        }
    }
}
