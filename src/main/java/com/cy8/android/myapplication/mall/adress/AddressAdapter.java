/*
 * Binds each AddressBean to an item_address row: receiver, phone, and area joined to the detail
 * address by one space. The default label and the check icon both follow is_default equal to 1.
 * Clicks on the check icon, default label, edit icon and delete label are forwarded as child
 * clicks to the host's listener.
 */
package com.cy8.android.myapplication.mall.adress;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.mall.data.AddressBean;

/** Address rows: default mark, edit and delete; in select mode the chosen row is marked "当前". */
public class AddressAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {
    /**
     * Fixed at construction; when false the current mark stays hidden whatever the beans' select
     * flags say.
     */
    private final boolean isSelect;

    public AddressAdapter(boolean isSelect) {
        super(R.layout.item_address);
        this.isSelect = isSelect;
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBean item) {
        boolean isDefault = item.getIs_default() == 1;
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_phone, item.getPhone())
                .setText(R.id.tv_address, item.getArea() + " " + item.getAddress())
                .setText(R.id.tv_default, isDefault ? "默认地址" : "设为默认")
                .setGone(R.id.tv_current, isSelect && item.isSelect())
                .addOnClickListener(R.id.img_check, R.id.tv_default, R.id.img_edit, R.id.tv_del);
        ((ImageView) helper.getView(R.id.img_check)).setImageResource(isDefault ? R.drawable.ic_address_check : R.drawable.ic_address_uncheck);
    }
}
