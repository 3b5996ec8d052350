/*
 * Stand-in for the chat UI kit (com.tencent.qcloud.tim.uikit) and its cloud service, which are not rebuilt
 * here: a plain sign-in that checks only what it was given.
 */
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

public class TUIKit {

    private static Context appContext;

    public static void init(Context context, int sdkAppId) {
        // Unlike TUIKit, this stub ignores sdkAppId.
        appContext = context.getApplicationContext();
    }

    public static void login(String userid, String usersig, IUIKitCallBack callback) {
        if (appContext == null) {
            callback.onError("TUIKit", -1, "TUIKit is not initialised");
        } else if (usersig == null || usersig.isEmpty()) {
            callback.onError("TUIKit", -2, "userSig is empty");
        } else {
            callback.onSuccess(null);
        }
    }
}
