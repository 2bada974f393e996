/*
 * Butterknife view binding for ChatTUIFragment: it finds the ConversationLayout with id
 * conversation_layout in the given view and assigns it to the fragment, and unbind nulls it once.
 */
package com.cy8.android.myapplication.message;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;

public class ChatTUIFragment_ViewBinding implements Unbinder {
  private ChatTUIFragment target;

  public ChatTUIFragment_ViewBinding(ChatTUIFragment target, View source) {
    this.target = target;

    // Butterknife's required lookup throws if the view is missing or of another type, so the
    // layout must contain conversation_layout.
    target.conversationLayout = Utils.findRequiredViewAsType(source, R.id.conversation_layout, "field 'conversationLayout'", ConversationLayout.class);
  }

  @Override
  public void unbind() {
    ChatTUIFragment target = this.target;
    // Calling unbind twice throws since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.conversationLayout = null;
  }
}
