/*
 * Stand-in for the chat UI kit (com.tencent.qcloud.tim.uikit) and its cloud service, which are not rebuilt
 * here: a plain callback of the kit's calls.
 */
package com.tencent.qcloud.tim.uikit.base;

public interface IUIKitCallBack {

    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
