// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit): plain views over the V2TIM stand-in client.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.ArrayList;
import java.util.List;

/** The messages of one chat, oldest first: own ones on the right. */
public class MessageLayout extends RecyclerView {
    private final List<V2TIMMessage> messages = new ArrayList<>();

    public MessageLayout(Context context) {
        super(context);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new Adapter<ViewHolder>() {
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView tv = new TextView(parent.getContext());
                tv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                tv.setPadding(24, 12, 24, 12);
                return new ViewHolder(tv) { };
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                V2TIMMessage m = messages.get(position);
                TextView tv = (TextView) holder.itemView;
                tv.setGravity(m.isSelf() ? Gravity.END : Gravity.START);
                tv.setText(m.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT ? m.getTextElem().getText() : "[图片]");
            }

            @Override
            public int getItemCount() { return messages.size(); }
        });
    }

    /**
     * Ignored in this stub; TUIKit uses this to round the corners of message avatars.
     */
    public void setAvatarRadius(int radius) { }

    /**
     * Ignored in this stub; TUIKit uses this to size message avatars.
     */
    public void setAvatarSize(int[] size) { }

    /** Adds a message unless it is shown already. */
    public void addMessage(V2TIMMessage msg) {
        for (V2TIMMessage m : messages) if (m.getMsgID().equals(msg.getMsgID())) return;
        messages.add(msg);
        getAdapter().notifyItemInserted(messages.size() - 1);
        scrollToPosition(messages.size() - 1);
    }

}
