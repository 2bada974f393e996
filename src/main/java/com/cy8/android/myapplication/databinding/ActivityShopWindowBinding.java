/*
 * Abstract base of the shop-window layout binding. It holds one final reference per identified
 * view, set once in the constructor and read directly by screens. The Impl subclass looks up each
 * view by id and passes them in positional order, so this class does no lookups itself.
 */
package com.cy8.android.myapplication.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/** Binding of layout activity_shop_window (no variables): one field per view with an id. */
public abstract class ActivityShopWindowBinding extends ViewDataBinding {
    /**
     * Declared as SmartRefreshLayout, so the view with this id must be that type; findViewById's
     * generic return is cast when passed in, and a mismatch throws ClassCastException.
     */
    public final SmartRefreshLayout refresh;
    public final ImageView ivShop;
    public final TextView tvShopName;
    public final TextView tvToday;
    public final TextView tvWait;
    public final TextView tvAmount;
    public final TextView tvChooseCenter;
    public final TextView tvWarehouse;
    public final TextView tvOnSale;
    public final FrameLayout flWillDelivered;
    public final FrameLayout flDelivered;
    public final FrameLayout flComplete;
    public final FrameLayout flRefund;
    public final FrameLayout flDelete;
    /**
     * A view id missing from the layout leaves its field null, since findViewById returns null
     * when nothing matches.
     */
    public final RoundedImageView imgPoster;
    public final ImageView ivBack;
    public final TextView tvAuth;
    public final ImageView ivOrder;
    public final TextView tvCurrentLevel;
    public final TextView tvChoose;
    public final ImageView ivShopUpgrade;
    public final TextView tvMyStore;

    /**
     * Parameters are positional and many share a type, so the Impl must pass its lookups in
     * exactly this order; swapping two TextView arguments compiles fine but points the fields at
     * the wrong views.
     */
    protected ActivityShopWindowBinding(Object bindingComponent, View root, int localFieldCount,
            SmartRefreshLayout refresh,
            ImageView ivShop,
            TextView tvShopName,
            TextView tvToday,
            TextView tvWait,
            TextView tvAmount,
            TextView tvChooseCenter,
            TextView tvWarehouse,
            TextView tvOnSale,
            FrameLayout flWillDelivered,
            FrameLayout flDelivered,
            FrameLayout flComplete,
            FrameLayout flRefund,
            FrameLayout flDelete,
            RoundedImageView imgPoster,
            ImageView ivBack,
            TextView tvAuth,
            ImageView ivOrder,
            TextView tvCurrentLevel,
            TextView tvChoose,
            ImageView ivShopUpgrade,
            TextView tvMyStore) {
        // This call must come first: it hands the component, root and local field count to
        // ViewDataBinding before any field is set.
        super(bindingComponent, root, localFieldCount);
        this.refresh = refresh;
        this.ivShop = ivShop;
        this.tvShopName = tvShopName;
        this.tvToday = tvToday;
        this.tvWait = tvWait;
        this.tvAmount = tvAmount;
        this.tvChooseCenter = tvChooseCenter;
        this.tvWarehouse = tvWarehouse;
        this.tvOnSale = tvOnSale;
        this.flWillDelivered = flWillDelivered;
        this.flDelivered = flDelivered;
        this.flComplete = flComplete;
        this.flRefund = flRefund;
        this.flDelete = flDelete;
        this.imgPoster = imgPoster;
        this.ivBack = ivBack;
        this.tvAuth = tvAuth;
        this.ivOrder = ivOrder;
        this.tvCurrentLevel = tvCurrentLevel;
        this.tvChoose = tvChoose;
        this.ivShopUpgrade = ivShopUpgrade;
        this.tvMyStore = tvMyStore;
    }
}
