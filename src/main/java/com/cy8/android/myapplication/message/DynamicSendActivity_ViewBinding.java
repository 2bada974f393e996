/*
 * Binds the four views of DynamicSendActivity by id, failing if any is missing or of another type,
 * and clears them again on unbind.
 */
package com.cy8.android.myapplication.message;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

public class DynamicSendActivity_ViewBinding implements Unbinder {
  private DynamicSendActivity target;

  @UiThread
  public DynamicSendActivity_ViewBinding(DynamicSendActivity target) {
    // Without a given root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicSendActivity_ViewBinding(DynamicSendActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_send = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tv_send'", TextView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.rv_img = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rv_img'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicSendActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity stops referencing these views once unbound.
    target.iv_back = null;
    target.tv_send = null;
    target.et_content = null;
    target.rv_img = null;
  }
}
