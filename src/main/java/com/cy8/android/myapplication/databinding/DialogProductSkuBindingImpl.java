/*
 * Runs the same dirty-flag cycle as the shop-window binding. The constructor looks up ten views,
 * tags the root and calls invalidateAll, which sets bit 1 and requests a rebind. executeBindings
 * only clears the flags, since the layout has no variables.
 */
package com.cy8.android.myapplication.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.cy8.android.myapplication.R;

/** Binds the views of dialog_product_sku by id; the layout has no variables, so there is nothing to execute. */
public class DialogProductSkuBindingImpl extends DialogProductSkuBinding {
    /**
     * The value -1 marks everything dirty until the first invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1;

    public DialogProductSkuBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.iv_pic),
                root.findViewById(R.id.iv_close),
                root.findViewById(R.id.tv_sku_price),
                root.findViewById(R.id.tv_stock),
                root.findViewById(R.id.tv_selected),
                root.findViewById(R.id.ll_skus),
                root.findViewById(R.id.btn_minus),
                root.findViewById(R.id.tv_amount),
                root.findViewById(R.id.btn_plus),
                root.findViewById(R.id.tv_sure));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no change ever triggers a rebind; to match, the
        // constructor passes a localFieldCount of 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
