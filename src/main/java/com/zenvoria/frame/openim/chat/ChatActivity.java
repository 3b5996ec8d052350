package com.zenvoria.frame.openim.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.zenvoria.JkgxqApp.R;
import com.zenvoria.frame.openim.Constants;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;

public class ChatActivity extends Activity {

    private ChatLayout mChatLayout;

    private TitleBarLayout mTitleBar;

    private ChatInfo mChatInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must be requested before setContentView, which is why it comes ahead of the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
    }


    private void initView() {
        // The guard keeps the view from being set up without chat info.
        if (mChatInfo == null) {
            return;
        }
        mChatLayout = findViewById(R.id.chat_layout);
        // initDefault runs before setChatInfo so the layout exists when the chat is bound.
        mChatLayout.initDefault();
        mChatLayout.setChatInfo(mChatInfo);
        mTitleBar = mChatLayout.getTitleBar();
        InputLayout inputLayout = mChatLayout.getInputLayout();//获取输入布局
        inputLayout.enableAudioCall();//支持语音通话
        inputLayout.enableVideoCall();//支持视频通话

    }


    @Override
    public void onResume() {
        super.onResume();
        Intent intent = getIntent();
        // The chat info is read on every resume, so initView reruns each time the activity returns
        // to the foreground. An intent without extras gives no chat info, so setup is skipped.
        mChatInfo = (ChatInfo) intent.getSerializableExtra(Constants.CHAT_INFO);
        if (mChatInfo == null) {
            return;
        }
        initView();
    }
}
