/*
 * Base for screens that need a layout, view binding, slide animations, tip and loading dialogs,
 * and ad close events. onCreate sets the window style, sets the getContentViewId layout and binds
 * views. It then runs initAd and init in that order, so both hooks can use bound views.
 * showVideoAd and loadDialogAd set a flag when they start an ad. The matching close event reaches
 * every registered screen through the default EventBus, but it runs the callback only where the
 * flag is set, and then clears the flag. onDestroy unregisters the screen and releases both
 * dialogs.
 */
package com.solrelin.dymicoldpic.base;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.solrelin.dymicoldpic.R;
import com.solrelin.dymicoldpic.ad.ADCloseEvent;
import com.solrelin.dymicoldpic.ad.ADDialogCloseEvent;
import com.solrelin.dymicoldpic.ad.AdManager;
import com.qmuiteam.qmui.arch.QMUIActivity;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends QMUIActivity {

    protected Context mContext;

    public static final int TIP_DURATION = 1000;

    public Activity activity;
    private QMUITipDialog tipDialog;
    private QMUITipDialog loadingDialog;

    protected boolean isShowVideo = false;
    protected boolean isShowDialog = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps the screen receiving ad close
        // events for its whole life. EventBus requires at least one @Subscribe method, and adClose
        // and adDialogClose supply it.
        EventBus.getDefault().register(this);

        // The light status bar flag exists only from API 23, so older versions keep the default
        // bar. The fullscreen layout flag lets content draw under the status bar.
        if(Build.VERSION.SDK_INT>=23){
            View decorView = getWindow().getDecorView();
            // 设置状态栏底色白色
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        mContext = this;
        activity = this;

        overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
        // ButterKnife.bind must follow setContentView, because it looks up views in the layout
        // just set.
        setContentView(getContentViewId());
        ButterKnife.bind(this);
        initAd();
        init();
    }

    protected void initAd(){

    }

    protected void showVideoAd(){
        // The flag is set before the ad starts, so a close event that arrives afterwards is
        // matched to this screen.
        isShowVideo = true;
        AdManager.getInstance().setActivity(activity).showVideoAd();
    }

    protected void loadDialogAd(){
        isShowDialog = true;
        AdManager.getInstance().setActivity(activity).loadDialogAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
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
        // hideLoading dismisses the earlier dialog but keeps the reference until the next line
        // replaces it. This loading dialog stays cancelable, unlike the ones in BaseFragment and
        // BaseFragmentActivity.
        hideLoading();
        loadingDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(info)
                .create();
        loadingDialog.show();
    }

    public void hideLoading(){
        if(loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Every tip method closes the shown tip and replaces tipDialog, so the delayed dismiss closes
     * whichever tip is current after TIP_DURATION (1000 ms).
     */
    public void showErrorTip(View tipView,String info){
        dismissTip();
        tipDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL)
                .setTipWord(info)
                .create();
        tipDialog.show();
        // If onDestroy has already set tipDialog to null, the delayed dismissTip finds null and
        // does nothing.
        tipView.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissTip();
            }
        }, TIP_DURATION);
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
        }, TIP_DURATION);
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
        }, TIP_DURATION);
    }

    public void showNoIconTip(View tipView,String info){
        dismissTip();
        tipDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_NOTHING)
                .setTipWord(info)
                .create();
        tipDialog.show();
        tipView.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissTip();
            }
        }, TIP_DURATION);
    }

    /**
     * Dismisses only a tip that is showing and keeps the reference, so the show methods can call
     * it before any tip exists.
     */
    private void dismissTip(){
        if(tipDialog != null){
            if(tipDialog.isShowing()) {
                tipDialog.dismiss();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(ADCloseEvent adCloseEvent){
        // Every registered screen receives this event, so the flag limits the callback to the
        // screen that started the video ad. Clearing the flag stops a second event from repeating
        // the callback.
        if(isShowVideo) {
            isShowVideo = false;
            adCloseCallBack();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(ADDialogCloseEvent adDialogCloseEvent){
        if(isShowDialog){
            isShowDialog = false;
            adDialogCloseCallBack();
        }
    }

    protected void adCloseCallBack(){

    }

    protected void adDialogCloseCallBack(){

    }
}
