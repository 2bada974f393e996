// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit): plain views over the V2TIM stand-in client.
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/** The title row above a chat or conversation list. */
public class TitleBarLayout extends TextView {
    public TitleBarLayout(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextSize(17);
        setPadding(0, 24, 0, 24);
    }
}
