/*
 * Base for QMUI fragment-hosting screens, with the same layout, binding, slide animation and
 * dialog setup as BaseActivity but without EventBus registration or ad hooks. onCreate plays the
 * enter animation, sets the getContentViewId layout, binds views and then calls init. Loading
 * dialogs here cannot be cancelled by the user, and tips close after BaseActivity.TIP_DURATION.
 */
package com.solrelin.dymicoldpic.base;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.solrelin.dymicoldpic.R;
import com.qmuiteam.qmui.arch.QMUIFragmentActivity;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public abstract class BaseFragmentActivity extends QMUIFragmentActivity {

    private QMUITipDialog tipDialog;
    private QMUITipDialog loadingDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setting this right after super.onCreate makes the enter animation replace the default
        // opening transition of this screen.
        overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
        setContentView(getContentViewId());
        // Binding needs the layout set on the line before, and init runs last so it can use the
        // bound views.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling and clearing both dialogs keeps them from outliving the activity window, and
        // a later delayed dismiss then sees null.
        if(tipDialog != null){
            tipDialog.cancel();
            tipDialog = null;
        }
        if(loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the exit animation replaces the default closing transition.
        overridePendingTransition(R.anim.back_enter,R.anim.back_exit);
    }

    /**
     * 初始化layout
     */
    protected abstract int getContentViewId();

    /**
     * 初始化
     */
    protected abstract void init();


    public void showLoading(String info){
        // Dismisses the current loading dialog before the field is replaced, so the old one does
        // not stay on screen under the new one.
        hideLoading();
        loadingDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(info)
                .create();
        // Not cancelable: neither the back key nor an outside tap can close it, only hideLoading
        // or onDestroy.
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
        tipDialog = new QMUITipDialog.Builder(this)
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
        tipDialog = new QMUITipDialog.Builder(this)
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
        tipDialog = new QMUITipDialog.Builder(this)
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
     * Skips a dialog that is null or already gone, so the call at the top of each show method and
     * a repeated delayed dismiss do nothing extra.
     */
    private void dismissTip(){
        if(tipDialog != null){
            if(tipDialog.isShowing()) {
                tipDialog.dismiss();
            }
        }
    }
}
