// Stand-in for the ad network behind AdManager, which is not here: no ad is shown, each one "closes" at once by
// posting its close event to EventBus.
package com.solrelin.dymicoldpic.ad;

import android.app.Activity;

import org.greenrobot.eventbus.EventBus;

public final class AdManager {

    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    /** With no ad to show over it, the activity is not kept. */
    public AdManager setActivity(Activity activity) {
        return this;
    }

    public void showVideoAd() {
        EventBus.getDefault().post(new ADCloseEvent());
    }

    public void loadDialogAd() {
        EventBus.getDefault().post(new ADDialogCloseEvent());
    }
}
