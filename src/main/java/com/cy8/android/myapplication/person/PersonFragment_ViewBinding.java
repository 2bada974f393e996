/*
 * Binds the views of the personal profile fragment into PersonFragment's fields: header image,
 * counters, name and introduction, level badges, an indicator with its pager, and the app bar and
 * toolbar parts. unbind then clears the same fields. Unlike the activity bindings here, its only
 * constructor takes an explicit root view, so the caller must pass the fragment's inflated view.
 */
package com.cy8.android.myapplication.person;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.google.android.material.appbar.AppBarLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PersonFragment_ViewBinding implements Unbinder {
    private PersonFragment target;

    /**
     * source must be the fragment's root view, and every lookup below throws if its id is missing
     * or the view has the wrong type, so the layout and field types must agree.
     */
    public PersonFragment_ViewBinding(PersonFragment target, View source) {
        this.target = target;

        target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", RoundedImageView.class);
        // Text views from tv_fan through tv_count, all bound as TextView.
        target.tvFan = Utils.findRequiredViewAsType(source, R.id.tv_fan, "field 'tvFan'", TextView.class);
        target.tvGuanzhu = Utils.findRequiredViewAsType(source, R.id.tv_guanzhu, "field 'tvGuanzhu'", TextView.class);
        target.tvZan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tvZan'", TextView.class);
        target.tvShang = Utils.findRequiredViewAsType(source, R.id.tv_shang, "field 'tvShang'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        // rlYiRenzhen must be a RelativeLayout in the layout, and tvRenzhen a TextView.
        target.rlYiRenzhen = Utils.findRequiredViewAsType(source, R.id.rl_yi_renzhen, "field 'rlYiRenzhen'", RelativeLayout.class);
        target.tvRenzhen = Utils.findRequiredViewAsType(source, R.id.tv_renzhen, "field 'tvRenzhen'", TextView.class);
        target.llUserTop = Utils.findRequiredViewAsType(source, R.id.ll_user_top, "field 'llUserTop'", LinearLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
        // The MagicIndicator and the vpMy ViewPager are bound one after the other; this code does
        // not link them.
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
        target.vpMy = Utils.findRequiredViewAsType(source, R.id.vp_my, "field 'vpMy'", ViewPager.class);
        // Toolbar-area views: the more icon, the Toolbar, the AppBarLayout, the return icon and
        // the title text.
        target.imgTobarMore = Utils.findRequiredViewAsType(source, R.id.img_tobar_more, "field 'imgTobarMore'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.imgReturn = Utils.findRequiredViewAsType(source, R.id.img_return, "field 'imgReturn'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // rlCenter is checked as a LinearLayout despite its prefix, so the layout view must be a
        // LinearLayout or the lookup throws.
        target.rlCenter = Utils.findRequiredViewAsType(source, R.id.rl_center, "field 'rlCenter'", LinearLayout.class);
        target.tvZiliao = Utils.findRequiredViewAsType(source, R.id.tv_ziliao, "field 'tvZiliao'", TextView.class);
        target.tv_chat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'tv_chat'", TextView.class);

        // rlRight, unlike rlCenter, is expected to be a RelativeLayout.
        target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
        target.llFan = Utils.findRequiredViewAsType(source, R.id.ll_fan, "field 'llFan'", LinearLayout.class);
        target.llFollow = Utils.findRequiredViewAsType(source, R.id.ll_follow, "field 'llFollow'", LinearLayout.class);
        target.fl_message = Utils.findRequiredViewAsType(source, R.id.fl_message, "field 'fl_message'", FrameLayout.class);
        // view_mengban uses the untyped lookup, so any view type with that id is accepted and it
        // is held as a plain View.
        target.view_mengban = Utils.findRequiredView(source, R.id.view_mengban, "field 'view_mengban'");

        // Text view for the tv_uid id.
        target.tv_uid = Utils.findRequiredViewAsType(source, R.id.tv_uid, "field 'tv_uid'", TextView.class);

        // Two RelativeLayouts, view_dlevel and view_level, and two ImageViews, ivLevel and
        // iv_dlevel, are bound here.
        target.view_dlevel = Utils.findRequiredViewAsType(source, R.id.view_dlevel, "field 'view_dlevel'", RelativeLayout.class);
        target.view_level = Utils.findRequiredViewAsType(source, R.id.view_level, "field 'view_level'", RelativeLayout.class);
        target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
        target.iv_dlevel = Utils.findRequiredViewAsType(source, R.id.iv_dlevel, "field 'iv_dlevel'", ImageView.class);

        // view_window is a RelativeLayout, while tv_window and tv_good_num are text views.
        target.view_window = Utils.findRequiredViewAsType(source, R.id.view_window, "field 'view_window'", RelativeLayout.class);
        target.tv_window = Utils.findRequiredViewAsType(source, R.id.tv_window, "field 'tv_window'", TextView.class);
        target.tv_good_num = Utils.findRequiredViewAsType(source, R.id.tv_good_num, "field 'tv_good_num'", TextView.class);



    }

    @Override
    public void unbind() {
        PersonFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so a repeated unbind fails at the check above instead of
        // clearing the fields twice.
        this.target = null;

        // Every field set in the constructor is nulled here, so the fragment must not touch these
        // views after unbind, and each new binding needs a matching line in this method.
        target.imgHead = null;
        target.tvFan = null;

        target.tvGuanzhu = null;
        target.tvZan = null;

        target.tvShang = null;
        target.tvCount = null;

        target.rlYiRenzhen = null;
        target.tvRenzhen = null;

        target.llUserTop = null;
        target.tvName = null;
        target.tvIntroduce = null;

        target.indicator = null;
        target.vpMy = null;

        target.imgTobarMore = null;
        target.toolbar = null;

        target.appBarLayout = null;
        target.imgReturn = null;
        target.tvTitle = null;
        target.rlCenter = null;
        target.tvZiliao = null;
        target.tv_chat = null;

        target.rlRight = null;
        target.llFan = null;
        target.llFollow = null;
        target.fl_message = null;
        target.view_mengban = null;

        target.tv_uid = null;
        target.view_dlevel = null;
        target.view_level = null;
        target.ivLevel = null;
        target.iv_dlevel = null;

        target.view_window = null;
        target.tv_window = null;

        target.tv_good_num = null;



    }
}
