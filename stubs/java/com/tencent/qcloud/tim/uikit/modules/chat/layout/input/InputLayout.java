/*
 * Stand-in for the chat UI kit (com.tencent.qcloud.tim.uikit) and its cloud service, which are not rebuilt
 * here: a plain input bar that shows a labelled button for each call kind enabled; the calls need a
 * device and a service that are not here.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;

public class InputLayout extends LinearLayout {

    public InputLayout(Context context) {
        super(context);
    }

    public void enableAudioCall() {
        addCallButton("Audio call");
    }

    public void enableVideoCall() {
        addCallButton("Video call");
    }

    private void addCallButton(String label) {
        Button button = new Button(getContext());
        button.setText(label);
        addView(button);
    }
}
