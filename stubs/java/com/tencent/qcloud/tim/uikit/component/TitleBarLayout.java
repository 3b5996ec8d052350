/*
 * Stand-in for the chat UI kit (com.tencent.qcloud.tim.uikit) and its cloud service, which are not rebuilt
 * here: a plain title bar that shows its title.
 */
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.widget.TextView;

public class TitleBarLayout extends TextView {

    public TitleBarLayout(Context context) {
        super(context);
        setTextSize(20);
        setPadding(24, 24, 24, 24);
    }
}
