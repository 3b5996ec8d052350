/*
 * Stand-in for the chat UI kit (com.tencent.qcloud.tim.uikit) and its cloud service, which are not rebuilt
 * here: a plain chat view: its title bar shows the partner, above the input bar.
 */
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;

public class ChatLayout extends LinearLayout {

    private TitleBarLayout titleBar;
    private InputLayout inputLayout;

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void initDefault() {
        removeAllViews();
        titleBar = new TitleBarLayout(getContext());
        inputLayout = new InputLayout(getContext());
        addView(titleBar);
        addView(inputLayout);
    }

    public void setChatInfo(ChatInfo chatInfo) {
        titleBar.setText(chatInfo.getId());
        ConversationLayout.addConversation(chatInfo.getId());
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    public InputLayout getInputLayout() {
        return inputLayout;
    }
}
