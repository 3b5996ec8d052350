/*
 * Initialises the chat UI kit once per process, with the app id from Constants, before any
 * activity starts, and holds the MainActivity that registers itself.
 */
package com.zenvoria.main;

import android.app.Application;

import com.zenvoria.frame.openim.Constants;
import com.tencent.qcloud.tim.uikit.TUIKit;

public class MainApplication extends Application {

    private MainActivity mainActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        TUIKit.init(this, Constants.TUIKitAppId);
    }

    public MainActivity getMainActivity() {
        return mainActivity;
    }

    public void setMainActivity(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
}
