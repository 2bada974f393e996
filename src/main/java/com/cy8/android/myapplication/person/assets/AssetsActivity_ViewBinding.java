/*
 * Binds AssetsActivity's view fields by looking up each layout id under a root view, and clears
 * those fields again on unbind.
 */
package com.cy8.android.myapplication.person.assets;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AssetsActivity_ViewBinding implements Unbinder {
    private AssetsActivity target;

    /**
     * Uses the window's decor view as the root, so the lookups search the whole activity layout.
     */
    public AssetsActivity_ViewBinding(AssetsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Keeps the target so unbind can clear its fields later.
     */
    public AssetsActivity_ViewBinding(AssetsActivity target, View source) {
        this.target = target;

        // Each lookup requires the view to exist and to have the given type, or binding fails with
        // a message that names the field in quotes. The fields are set one after another from the
        // same source view.
        target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.tvDuihuan = Utils.findRequiredViewAsType(source, R.id.tv_duihuan, "field 'tvDuihuan'", TextView.class);
        target.tvChongbi = Utils.findRequiredViewAsType(source, R.id.tv_chongbi, "field 'tvChongbi'", TextView.class);
        target.tvTibi = Utils.findRequiredViewAsType(source, R.id.tv_tibi, "field 'tvTibi'", TextView.class);
        target.tv_record_name = Utils.findRequiredViewAsType(source, R.id.tv_record_name, "field 'tv_record_name'", TextView.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.magic, "field 'indicator'", MagicIndicator.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewpager'", ViewPager.class);
        target.ll_bot = Utils.findRequiredViewAsType(source, R.id.ll_bot, "field 'll_bot'", LinearLayout.class);
        target.tvBanlaceHint = Utils.findRequiredViewAsType(source, R.id.tv_banlace_hint, "field 'tvBanlaceHint'", TextView.class);
        target.tvTans = Utils.findRequiredViewAsType(source, R.id.tv_tans, "field 'tvTans'", TextView.class);
        target.tv_freeze_tg = Utils.findRequiredViewAsType(source, R.id.tv_freeze_tg, "field 'tv_freeze_tg'", TextView.class);
    }

    @Override
    public void unbind() {
        AssetsActivity target = this.target;
        // A second call to unbind finds target already null and throws here, so each binding can
        // be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding drops its own reference to the activity before clearing the fields.
        this.target = null;

        // Setting each view field to null releases the activity's references to the views it was
        // bound to.
        target.imgClose = null;
        target.tvName = null;
        target.tvCount = null;
        target.tvDuihuan = null;
        target.tvChongbi = null;
        target.tvTibi = null;
        target.tv_record_name = null;
        target.indicator = null;
        target.viewpager = null;
        target.ll_bot = null;
        target.tvBanlaceHint = null;
        target.tvTans = null;
        target.tv_freeze_tg = null;
    }
}
