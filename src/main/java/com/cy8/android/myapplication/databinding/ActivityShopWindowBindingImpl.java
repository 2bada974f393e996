/*
 * Looks up each view by id once and passes them to the base constructor, then runs the usual
 * dirty-flag cycle. invalidateAll marks bit 1 and requests a rebind, executeBindings clears the
 * flags, and hasPendingBindings reports true until then. With no variables or observable fields,
 * the variable and field hooks always return false.
 */
package com.cy8.android.myapplication.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.cy8.android.myapplication.R;

/** Binds the views of activity_shop_window by id; the layout has no variables, so there is nothing to execute. */
public class ActivityShopWindowBindingImpl extends ActivityShopWindowBinding {
    /**
     * Starts at -1, with all bits set, so the binding counts as pending even before the
     * constructor's invalidateAll narrows it to 1.
     */
    private long mDirtyFlags = -1;

    public ActivityShopWindowBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.refresh),
                root.findViewById(R.id.iv_shop),
                root.findViewById(R.id.tv_shop_name),
                root.findViewById(R.id.tv_today),
                root.findViewById(R.id.tv_wait),
                root.findViewById(R.id.tv_amount),
                root.findViewById(R.id.tv_choose_center),
                root.findViewById(R.id.tv_warehouse),
                root.findViewById(R.id.tv_on_sale),
                root.findViewById(R.id.fl_will_delivered),
                root.findViewById(R.id.fl_delivered),
                root.findViewById(R.id.fl_complete),
                root.findViewById(R.id.fl_refund),
                root.findViewById(R.id.fl_delete),
                root.findViewById(R.id.img_poster),
                root.findViewById(R.id.iv_back),
                root.findViewById(R.id.tv_auth),
                root.findViewById(R.id.iv_order),
                root.findViewById(R.id.tv_current_level),
                root.findViewById(R.id.tv_choose),
                root.findViewById(R.id.iv_shop_upgrade),
                root.findViewById(R.id.tv_my_store));
        // Tags the root with this binding before the first rebind is requested.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Each read and write of the flags locks on this, so a set and a clear from different
        // threads cannot interleave.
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
        // The layout has no variables, so every id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
