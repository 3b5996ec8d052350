/*
 * Stand-in for the chat UI kit (com.tencent.qcloud.tim.uikit) and its cloud service, which are not rebuilt
 * here: a plain list of the conversations that the kit holds: one for each partner whose chat was opened
 * in this run.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.LinkedHashSet;
import java.util.Set;

public class ConversationLayout extends LinearLayout {

    private static final Set<String> conversations = new LinkedHashSet<>();

    public ConversationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public static synchronized void addConversation(String id) {
        conversations.add(id);
    }

    public synchronized void initDefault() {
        removeAllViews();
        for (String id : conversations) {
            TextView item = new TextView(getContext());
            item.setText(id);
            item.setPadding(24, 24, 24, 24);
            addView(item);
        }
    }
}
