/*
 * Shows the picked LocalMedia items in a RecyclerView grid and appends one add cell after them
 * while the count is below selectMax. The list is held by reference: setList stores the caller's
 * list, and the delete mark removes from that same list, so the caller sees removals. Tapping the
 * add cell calls the add listener; tapping an image reports its adapter position to the optional
 * item listener.
 */
package com.cy8.android.myapplication.mall.order;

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

/** Grid of picked images with a delete mark each, and an add cell while fewer than the maximum are picked. */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    private final Context context;
    private final onAddPicClickListener addListener;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Defaults to 9; the add cell goes away once the list holds this many items.
     */
    private int selectMax = 9;
    private String cameraName = "上传凭证";
    private OnItemClickListener itemListener;

    public GridImageAdapter(Context context, onAddPicClickListener listener) {
        this.context = context;
        this.addListener = listener;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setCameraName(String cameraName) {
        this.cameraName = cameraName;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemListener = listener;
    }

    @Override
    public int getItemCount() {
        // With selectMax 9: 3 picks give 4 cells, the last being the add cell; 9 picks give 9
        // cells and no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The add cell is the position just past the data, which exists only when getItemCount
        // added it.
        boolean add = position == list.size();
        holder.tvCamera.setVisibility(add ? View.VISIBLE : View.GONE);
        holder.ivDel.setVisibility(add ? View.GONE : View.VISIBLE);
        holder.tvCamera.setText(cameraName);
        if (add) {
            // Clears the image so a recycled holder that showed a picture does not keep it behind
            // the add label.
            holder.ivImage.setImageDrawable(null);
            holder.itemView.setOnClickListener(v -> addListener.onAddPicClick());
            return;
        }
        LocalMedia media = list.get(position);
        // Uses the compressed file when there is one and falls back to the original path.
        GlideUtil.loadImagePlace(context, media.getCompressPath() != null ? media.getCompressPath() : media.getPath(), holder.ivImage);
        holder.ivDel.setOnClickListener(v -> {
            // Reads the position at click time rather than the bound one; it is -1 while the
            // holder is not attached to data, which the range check ignores.
            int index = holder.getAdapterPosition();
            if (index < 0 || index >= list.size()) return;
            list.remove(index);
            // A full refresh is used because removing one row can also change the add cell, e.g.
            // going from 9 to 8 picks brings the add cell back.
            notifyDataSetChanged();
        });
        holder.itemView.setOnClickListener(v -> {
            if (itemListener != null) itemListener.onItemClick(holder.getAdapterPosition(), v);
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivImage, ivDel;
        final TextView tvCamera;

        ViewHolder(View view) {
            super(view);
            ivImage = view.findViewById(R.id.iv_image);
            ivDel = view.findViewById(R.id.iv_del);
            tvCamera = view.findViewById(R.id.tv_camera);
        }
    }
}
