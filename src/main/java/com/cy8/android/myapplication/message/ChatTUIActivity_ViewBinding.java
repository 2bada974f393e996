/*
 * Butterknife view binding for ChatTUIActivity: it looks up the required ChatLayout with id
 * chat_layout and assigns it to the activity field, and unbind clears that field once.
 */
package com.cy8.android.myapplication.message;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;

public class ChatTUIActivity_ViewBinding implements Unbinder {
  private ChatTUIActivity target;

  public ChatTUIActivity_ViewBinding(ChatTUIActivity target) {
    // With no root given, the activity's window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ChatTUIActivity_ViewBinding(ChatTUIActivity target, View source) {
    this.target = target;

    target.chatLayout = Utils.findRequiredViewAsType(source, R.id.chat_layout, "field 'chatLayout'", ChatLayout.class);
  }

  @Override
  public void unbind() {
    ChatTUIActivity target = this.target;
    // A second unbind throws because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chatLayout = null;
  }
}
