/*
 * Opens one TUIKit chat screen for a ChatInfo handed over in the launching intent. start packs the
 * ChatInfo under the "chatInfo" extra, initUi reads it back to set the page title and configure
 * ChatLayout, and onDestroy calls exitChat on the layout.
 */
package com.cy8.android.myapplication.message;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.base.core.ui.BaseActivity;
import com.cy8.android.myapplication.R;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

public class ChatTUIActivity extends BaseActivity {

    @BindView(R.id.chat_layout)
    ChatLayout chatLayout;

    private ChatInfo chatInfo;

    public static void start(Context context, ChatInfo chatInfo) {
        Intent intent = new Intent(context, ChatTUIActivity.class);
        // The key must match the one read in initUi; ChatInfo travels as a Serializable extra.
        intent.putExtra("chatInfo", chatInfo);
        context.startActivity(intent);
    }


    @Override
    public void initUi() {
        chatInfo = (ChatInfo) getIntent().getSerializableExtra("chatInfo");
        // Assumes the extra is present; the chat name becomes the activity's own title because the
        // layout's title bar is hidden below.
        base_title.setDefalutTtitle(chatInfo.getChatName());
        // initDefault runs before the title bar and message layout are accessed or restyled.
        chatLayout.initDefault();
        chatLayout.getTitleBar().setVisibility(View.GONE);
        chatLayout.getMessageLayout().setAvatarRadius(5);
        chatLayout.getMessageLayout().setAvatarSize(new int[]{40, 40});
        // Chat info is set after the styling calls above.
        chatLayout.setChatInfo(chatInfo);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }


    @Override
    public int getContentLayout() {
        return R.layout.activity_chat_tui;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // exitChat only runs when the bound layout is still set.
        if (chatLayout!=null) {
            chatLayout.exitChat();
        }
    }

    @Override
    public void initImmersionBar() {
        // The status bar view is fl_bar, and keyboardEnable lets the layout adjust when the soft
        // keyboard opens over the chat input.
        ImmersionBar.with(this)
                .statusBarDarkFont(setStatusbarGrey())
                .statusBarView(fl_bar)
                .keyboardEnable(true)
                .init();
    }
}
