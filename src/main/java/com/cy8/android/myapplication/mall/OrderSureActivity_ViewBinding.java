/*
 * Looks up the order-confirmation screen's views by resource id and stores each one in a field of
 * the given OrderSureActivity, then clears those same fields on unbind. Both constructors end in
 * the two-argument one, which fills every field. A binding can be unbound only once, because the
 * first call drops its target reference.
 */
package com.cy8.android.myapplication.mall;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cy8.android.myapplication.R;
import com.example.common.widgets.SwitchButton;

public class OrderSureActivity_ViewBinding implements Unbinder {
    /**
     * This reference is the only state the binding keeps, and it is null once unbind has run.
     */
    private OrderSureActivity target;

    /**
     * Uses the activity window's decor view as the search root, so the activity's content must
     * already be set, or the required lookups below fail.
     */
    public OrderSureActivity_ViewBinding(OrderSureActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup finds the view with the given id under source and casts it to the named class. A
     * missing id or a view of another class makes Butterknife throw an IllegalStateException whose
     * message uses the quoted field description, so a layout lacking any of these ids cannot be
     * bound.
     */
    public OrderSureActivity_ViewBinding(OrderSureActivity target, View source) {
        this.target = target;

        target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
        target.positionLl = Utils.findRequiredViewAsType(source, R.id.position_ll, "field 'positionLl'", LinearLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        target.positionTx = Utils.findRequiredViewAsType(source, R.id.position_tx, "field 'positionTx'", TextView.class);
        target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
        target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
        target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
        target.tv_good_type = Utils.findRequiredViewAsType(source, R.id.tv_good_type, "field 'tv_good_type'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
        // The minus and plus quantity controls are bound as TextView, so the layout views with
        // these ids must be TextView or a subclass for the cast to succeed.
        target.orderLessImg = Utils.findRequiredViewAsType(source, R.id.btn_sku_quantity_minus, "field 'orderLessImg'", TextView.class);
        target.orderMountTx = Utils.findRequiredViewAsType(source, R.id.order_mount_tx, "field 'orderMountTx'", EditText.class);
        target.orderPlusImg = Utils.findRequiredViewAsType(source, R.id.btn_sku_quantity_plus, "field 'orderPlusImg'", TextView.class);
        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
        target.etRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'etRemarks'", EditText.class);
        target.tv_freight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tv_freight'", TextView.class);
        target.tv_order_amount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tv_order_amount'", TextView.class);
        target.viewWechat = Utils.findRequiredViewAsType(source, R.id.view_wechat, "field 'viewWechat'", RelativeLayout.class);
        target.viewAli = Utils.findRequiredViewAsType(source, R.id.view_ali, "field 'viewAli'", RelativeLayout.class);
        target.ivWechatStatus = Utils.findRequiredViewAsType(source, R.id.iv_wechat_status, "field 'ivWechatStatus'", ImageView.class);
        target.ivAliStatus = Utils.findRequiredViewAsType(source, R.id.iv_ali_status, "field 'ivAliStatus'", ImageView.class);
        target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
        target.tv_buzu = Utils.findRequiredViewAsType(source, R.id.tv_buzu, "field 'tv_buzu'", TextView.class);
        target.view_deduction = Utils.findRequiredViewAsType(source, R.id.view_deduction, "field 'view_deduction'", RelativeLayout.class);
        target.tv_deduction = Utils.findRequiredViewAsType(source, R.id.tv_deduction, "field 'tv_deduction'", TextView.class);
        // The layout view must be the project's SwitchButton widget, not a platform switch, or the
        // typed lookup fails.
        target.switch_deduction = Utils.findRequiredViewAsType(source, R.id.switch_deduction, "field 'switch_deduction'", SwitchButton.class);
    }

    @Override
    public void unbind() {
        OrderSureActivity target = this.target;
        // A second call finds target already null and throws instead of doing nothing. The
        // reference is cleared before the fields, so this binding no longer keeps the activity
        // reachable.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field releases the views from the activity; any activity code that reads
        // these fields after unbind gets null.
        target.llAddress = null;
        target.positionLl = null;
        target.tvName = null;
        target.tv_phone = null;
        target.tv_area = null;
        target.tv_address = null;
        target.positionTx = null;
        target.tv_store_name = null;
        target.imgCover = null;
        target.tv_goods_name = null;
        target.tv_good_type = null;
        target.tvPrice = null;
        target.tv_num = null;
        target.orderLessImg = null;
        target.orderMountTx = null;
        target.orderPlusImg = null;
        target.tvLeft = null;
        target.etRemarks = null;
        target.tv_freight = null;
        target.tv_order_amount = null;
        target.viewWechat = null;
        target.viewAli = null;
        target.ivWechatStatus = null;
        target.ivAliStatus = null;
        target.tvBuy = null;
        target.tv_buzu = null;
        target.view_deduction = null;
        target.tv_deduction = null;
        target.switch_deduction = null;
    }
}
