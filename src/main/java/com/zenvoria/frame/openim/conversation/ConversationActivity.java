/*
 * Shows the conversation list: it inflates a layout holding a ConversationLayout and has that
 * layout fill itself with its default content.
 */
package com.zenvoria.frame.openim.conversation;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.zenvoria.JkgxqApp.R;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;

public class ConversationActivity extends Activity {

    private ConversationLayout mConversationLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this stays ahead of
        // setContentView; Android throws otherwise.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);
        mConversationLayout = findViewById(R.id.conversation_layout);
        mConversationLayout.initDefault();
    }
}
