/*
 * A RecyclerView adapter over a LocalMedia list. It shows each picture and, while the list holds
 * fewer than selectMax items, one extra add cell after the last picture. The add cell is always at
 * position list.size(). A tap on the add cell goes to addListener; a tap on a picture goes to
 * itemClickListener with its position. Both listeners are optional.
 */
package com.cy8.android.myapplication.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cy8.android.myapplication.R;
import com.example.common.utils.GlideUtil;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/** Grid of the pictures picked for a new dynamic, with an add cell while fewer than the maximum. */
public class DynamicImageAdapter extends RecyclerView.Adapter<DynamicImageAdapter.Holder> {
    private final Context context;
    private final onAddPicClickListener addListener;
    /**
     * setList keeps the caller's list itself, so later edits to that list change what this adapter
     * counts and binds.
     */
    private List<LocalMedia> list = new ArrayList<>();
    private int selectMax = 9;
    private OnItemClickListener itemClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public DynamicImageAdapter(Context context, onAddPicClickListener addListener) {
        this.context = context;
        this.addListener = addListener;
    }

    public void setList(List<LocalMedia> list) { this.list = list; }

    public void setSelectMax(int selectMax) { this.selectMax = selectMax; }

    public void setOnItemClickListener(OnItemClickListener listener) { this.itemClickListener = listener; }

    @Override
    public int getItemCount() { return list.size() < selectMax ? list.size() + 1 : list.size(); }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_dynamic_send_img, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // position can only equal list.size() when getItemCount added the add cell, so a full list
        // never shows one.
        boolean add = position == list.size();
        // Every row uses the same layout, so each bind switches which of the two views is visible.
        holder.tvAdd.setVisibility(add ? View.VISIBLE : View.GONE);
        holder.ivImg.setVisibility(add ? View.GONE : View.VISIBLE);
        if (!add) {
            LocalMedia media = list.get(position);
            // The compressed file is loaded when its path is set; otherwise the original path is
            // loaded.
            GlideUtil.loadFile(holder.ivImg, media.getCompressPath() != null ? media.getCompressPath() : media.getPath(), context);
        }
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the tap happens rather than captured at bind time, because
            // rows can move after binding.
            int pos = holder.getAdapterPosition();
            if (pos == list.size()) {
                if (addListener != null) addListener.onAddPicClick();
            } else if (itemClickListener != null) {
                itemClickListener.onItemClick(pos, v);
            }
        });
    }

    /**
     * Holds the two views that the add cell and the picture cell switch between.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView ivImg;
        final TextView tvAdd;

        Holder(View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.iv_img);
            tvAdd = itemView.findViewById(R.id.tv_add);
        }
    }
}
