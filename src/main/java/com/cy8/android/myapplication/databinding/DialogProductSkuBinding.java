/*
 * Abstract base of the product SKU dialog binding. It holds one final reference per identified
 * view, assigned once by the constructor from arguments the Impl looks up by id.
 */
package com.cy8.android.myapplication.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/** Binding of layout dialog_product_sku (no variables): one field per view with an id. */
public abstract class DialogProductSkuBinding extends ViewDataBinding {
    public final ImageView ivPic;
    public final ImageView ivClose;
    public final TextView tvSkuPrice;
    public final TextView tvStock;
    public final TextView tvSelected;
    /**
     * llSkus is declared as a LinearLayout, so a different view type under that id fails with
     * ClassCastException at lookup.
     */
    public final LinearLayout llSkus;
    public final TextView btnMinus;
    public final TextView tvAmount;
    public final TextView btnPlus;
    public final TextView tvSure;

    /**
     * Arguments are positional with repeated types, so the Impl must keep this order; btnMinus and
     * btnPlus are both TextViews, and passing them swapped would still compile.
     */
    protected DialogProductSkuBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView ivPic, ImageView ivClose, TextView tvSkuPrice, TextView tvStock, TextView tvSelected,
            LinearLayout llSkus, TextView btnMinus, TextView tvAmount, TextView btnPlus, TextView tvSure) {
        super(bindingComponent, root, localFieldCount);
        this.ivPic = ivPic;
        this.ivClose = ivClose;
        this.tvSkuPrice = tvSkuPrice;
        this.tvStock = tvStock;
        this.tvSelected = tvSelected;
        this.llSkus = llSkus;
        this.btnMinus = btnMinus;
        this.tvAmount = tvAmount;
        this.btnPlus = btnPlus;
        this.tvSure = tvSure;
    }
}
