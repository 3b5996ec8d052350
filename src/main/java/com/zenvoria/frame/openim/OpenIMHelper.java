/*
 * Opens the chat screens and logs the current user into TUIKit. The chat helpers always start
 * activities from the application's main activity rather than the activity passed in. Login posts
 * the user ID as JSON to the server's login path asynchronously and parses the reply with fastjson
 * for a userSig. It then hands the ID and signature to TUIKit.login on the main thread.
 */
package com.zenvoria.frame.openim;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.zenvoria.frame.openim.chat.ChatActivity;
import com.zenvoria.frame.openim.conversation.ConversationActivity;
import com.zenvoria.main.MainActivity;
import com.zenvoria.main.MainApplication;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import dc.squareup.okhttp3.Call;
import dc.squareup.okhttp3.Callback;
import dc.squareup.okhttp3.MediaType;
import dc.squareup.okhttp3.OkHttpClient;
import dc.squareup.okhttp3.Request;
import dc.squareup.okhttp3.RequestBody;
import dc.squareup.okhttp3.Response;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class OpenIMHelper {
    /**
     * Builds a single-chat ChatInfo, type 1, with the peer id and usertype. It passes the ChatInfo
     * under CHAT_INFO, which ChatActivity reads back in onResume. Passing a null id still starts
     * the activity.
     */
    public static void getChattingActivityIntent(Activity activity, String url, String type, String id,String usertype) {
        MainApplication application = (MainApplication) activity.getApplication();
        MainActivity mainActivity = application.getMainActivity();

        Intent intent = new Intent(mainActivity, ChatActivity.class);
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(1);                                                                          // 会话类型: 单聊
        chatInfo.setId(id);
        chatInfo.setUsertype(usertype);
        // Log.e takes the usertype as its message, so a null usertype is logged as "null".
        Log.e("usertype+++++++++++++",String.valueOf(chatInfo.getUsertype()));
        intent.putExtra(Constants.CHAT_INFO, chatInfo);
        mainActivity.startActivity(intent);
    }

    /**
     * Opens the conversation list with no extras.
     */
    public static void getConversationActivityIntent(Activity activity, String url, String name) {
        MainApplication application = (MainApplication) activity.getApplication();
        MainActivity mainActivity = application.getMainActivity();

        Intent intent = new Intent(mainActivity, ConversationActivity.class);
        mainActivity.startActivity(intent);
    }

    /**
     * Returns right away. The outcome arrives later on the OkHttp callback thread and is seen only
     * in logs and printed output.
     */
    public static void login(Activity activity, String baseUrl, String userId, String userName) {
        MainApplication application = (MainApplication) activity.getApplication();
        application.getMainActivity();


        System.out.println(baseUrl);

        // A new client is built on every call, with 60-second read, write and connect timeouts.
        OkHttpClient mOkHttpClient = new OkHttpClient.Builder().
                readTimeout(60, TimeUnit.SECONDS).
                writeTimeout(60, TimeUnit.SECONDS).
                connectTimeout(60, TimeUnit.SECONDS).
                build();

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userID", userId);
            // The request body is a JSON object holding only the userID field.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

            final Request request = new Request.Builder()
                    .url(baseUrl + Constants.TUIKitLoginUrl)
                    .post(requestBody)
                    .build();
            final Call call = mOkHttpClient.newCall(request);
            // Network failures are only printed. There is no retry and nothing is reported back to
            // the caller.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // On a non-2xx reply, prints the status code and message and closes the
                    // response without attempting login.
                    if (!response.isSuccessful()) {
                        final String status = response.code() + "   " + response.message();
                        System.out.println("sss::" + status);
                        response.close();
                    } else {
                        // The body is read once as a string. An empty or non-JSON body ends the
                        // login, a parse error is only printed.
                        String responseBody = response.body().string();
                        com.alibaba.fastjson.JSONObject object = null;
                        try {
                            object = JSON.parseObject(responseBody);
                        } catch (com.alibaba.fastjson.JSONException e) {
                            e.printStackTrace();
                        }
                        if (object == null) {
                            return;
                        }
                        // These three fields are read and discarded, so only userSig from the
                        // reply is used.
                        object.getString("sdkAppID");
                        object.getString("accountType");
                        object.getString("userID");
                        String userSig = object.getString("userSig");


                        // Moves the TUIKit login off the OkHttp worker thread onto the main
                        // looper.
                        Handler mainHandler = new Handler(Looper.getMainLooper());
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Uses the userId passed to login, not the userID in the reply,
                                // together with the server-issued userSig.
                                TUIKit.login(userId, userSig, new IUIKitCallBack() {
                                    @Override
                                    public void onSuccess(Object data) {
                                        // Success and failure are both logged under the same tag,
                                        // with the SDK's error message on failure.
                                        Log.e("imlogin fail", "okokokokokok");
                                    }

                                    @Override
                                    public void onError(String module, int errCode, String errMsg) {
                                        Log.e("imlogin fail", errMsg);
                                    }
                                });
                            }
                        });

                    }
                }
            });

        } catch (Exception e) {
            // Catches failures while building the JSON body or request, such as a malformed base
            // URL. These are printed and no request is sent.
            e.printStackTrace();
        }
    }
}
