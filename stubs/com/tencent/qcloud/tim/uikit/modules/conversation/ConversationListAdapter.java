// Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit): plain views over the V2TIM stand-in client.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

public class ConversationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<ConversationInfo> list = new ArrayList<>();
    private ConversationListLayout.OnItemClickListener listener;

    public void setOnItemClickListener(ConversationListLayout.OnItemClickListener listener) { this.listener = listener; }

    void setData(List<ConversationInfo> data) {
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each row is one plain padded TextView holding the title, the unread count in brackets
        // and the last text, without the avatar and time that TUIKit's conversation rows show.
        TextView tv = new TextView(parent.getContext());
        tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tv.setPadding(32, 24, 32, 24);
        return new RecyclerView.ViewHolder(tv) { };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ConversationInfo info = list.get(position);
        ((TextView) holder.itemView).setText(info.getTitle() + (info.getUnread() > 0 ? " (" + info.getUnread() + ")" : "")
                + "\n" + info.getLastText());
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (listener != null && pos >= 0) listener.onItemClick(v, pos, list.get(pos));
        });
    }

    @Override
    public int getItemCount() { return list.size(); }
}
