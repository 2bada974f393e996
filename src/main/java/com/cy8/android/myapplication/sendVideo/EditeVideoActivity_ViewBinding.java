/*
 * Connects EditeVideoActivity's six view fields to its layout: each is looked up by id in the
 * source view, checked against its expected type and assigned. The one-argument constructor uses
 * the activity window's decor view as the source. unbind nulls every field and clears the target
 * reference.
 */
package com.cy8.android.myapplication.sendVideo;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.example.common.widgets.DrawableCenterTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public class EditeVideoActivity_ViewBinding implements Unbinder {
  private EditeVideoActivity target;

  public EditeVideoActivity_ViewBinding(EditeVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditeVideoActivity_ViewBinding(EditeVideoActivity target, View source) {
    this.target = target;

    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", RoundedImageView.class);
    target.edtDes = Utils.findRequiredViewAsType(source, R.id.edt_des, "field 'edtDes'", NoteContentEditText.class);
    target.tvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvTopic'", TextView.class);
    target.rvTopic = Utils.findRequiredViewAsType(source, R.id.rv_topic, "field 'rvTopic'", RecyclerView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", DrawableCenterTextView.class);
    target.tvFabu = Utils.findRequiredViewAsType(source, R.id.tv_fabu, "field 'tvFabu'", DrawableCenterTextView.class);
  }

  @Override
  public void unbind() {
    EditeVideoActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCover = null;
    target.edtDes = null;
    target.tvTopic = null;
    target.rvTopic = null;
    target.tvSave = null;
    target.tvFabu = null;
  }
}
