/*
 * A bottom dialog that lets the user choose one of the goods' SKUs and an amount, then returns the
 * choice through OnSureListener. setData must be called before the dialog builds its views,
 * because initView reads the goods. initView adds one option view per SKU, and every tap or amount
 * change redraws the dialog through show. The shop passed to setData is returned unchanged.
 */
package com.cy8.android.myapplication.mall;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.core.net.RxManager;
import com.base.core.ui.BaseDialog;
import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.databinding.DialogProductSkuBinding;
import com.cy8.android.myapplication.databinding.DialogProductSkuBindingImpl;
import com.cy8.android.myapplication.mall.data.GoodsDetailBean;
import com.cy8.android.myapplication.mall.data.ShopBean;
import com.cy8.android.myapplication.mall.data.Sku;
import com.cy8.android.myapplication.mall.data.SkuAttribute;
import com.example.common.utils.ConvertUtils;
import com.example.common.utils.GlideUtil;

/** Picks a SKU and an amount for a goods; "确定" hands the choice back (the SKU may be null). */
public class ProductSkuDialog extends BaseDialog {
    public interface OnSureListener {
        void onSure(Sku sku, int amount, ShopBean shopBean);
    }

    private DialogProductSkuBinding binding;
    private GoodsDetailBean goods;
    private Sku sku;
    private ShopBean shopBean;
    private int amount = 1;
    private OnSureListener listener;

    public ProductSkuDialog(Activity activity) {
        super(activity, Gravity.BOTTOM);
    }

    /**
     * An amount below 1 is raised to 1; the sku may be null, meaning nothing is picked yet.
     */
    public void setData(GoodsDetailBean goods, Sku sku, ShopBean shopBean, int amount, OnSureListener listener, RxManager rxManager) {
        this.goods = goods;
        this.sku = sku;
        this.shopBean = shopBean;
        this.amount = Math.max(1, amount);
        this.listener = listener;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_product_sku;
    }

    @Override
    protected boolean isMach() {
        return true;
    }

    @Override
    protected void initView() {
        // The binding wraps the first child of the dialog's content view, which is the inflated
        // layout.
        binding = new DialogProductSkuBindingImpl(null, ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        if (goods.getSkus() != null) for (Sku s : goods.getSkus()) {
            TextView tv = (TextView) getLayoutInflater().inflate(R.layout.item_sku_option, binding.llSkus, false);
            tv.setText(name(s));
            // The tag holds the SKU so that show can match the option views by id.
            tv.setTag(s);
            tv.setOnClickListener(v -> {
                sku = s;
                // Keeps the amount within the new SKU's stock: 4 with a stock of 2 becomes 2, and
                // with a stock of 0 it becomes 1.
                amount = Math.min(amount, Math.max(1, s.getStockQuantity()));
                show(sku);
            });
            binding.llSkus.addView(tv);
        }
        binding.ivClose.setOnClickListener(v -> dismiss());
        binding.btnMinus.setOnClickListener(v -> {
            // The amount never goes below 1.
            if (amount > 1) amount--;
            show(sku);
        });
        binding.btnPlus.setOnClickListener(v -> {
            // The stock limit applies only once a SKU is picked; with none picked, plus always
            // adds one.
            if (sku != null && amount >= sku.getStockQuantity()) {
                com.hjq.toast.ToastUtils.show("库存不足");
                return;
            }
            amount++;
            show(sku);
        });
        binding.tvSure.setOnClickListener(v -> {
            dismiss();
            // The listener gets the current SKU, which may still be null, so the caller must
            // handle that case.
            if (listener != null) listener.onSure(sku, amount, shopBean);
        });
        show(sku);
    }

    private void show(Sku selected) {
        // The picture is the SKU's image, else the goods' first picture, else null when the goods
        // has no pictures.
        String pic = selected != null && selected.getMainImage() != null ? selected.getMainImage()
                : goods.getPics() == null || goods.getPics().isEmpty() ? null : goods.getPics().get(0);
        GlideUtil.loadImagePlace(getContext(), pic, binding.ivPic);
        binding.tvSkuPrice.setText("￥" + ConvertUtils.subToTwo(selected == null ? goods.getPrice() : selected.getSellingPrice()));
        int stock = 0;
        if (selected != null) stock = selected.getStockQuantity();
        else if (goods.getSkus() != null) for (Sku s : goods.getSkus()) stock += s.getStockQuantity();
        binding.tvStock.setText("库存" + stock + "件");
        binding.tvSelected.setText(selected == null ? "请选择规格" : "已选：" + name(selected));
        binding.tvAmount.setText(String.valueOf(amount));
        for (int i = 0; i < binding.llSkus.getChildCount(); i++) {
            TextView v = (TextView) binding.llSkus.getChildAt(i);
            // The options are matched by SKU id and not by reference; the picked one gets the
            // selected state and the first text color.
            boolean on = selected != null && ((Sku) v.getTag()).getId() == selected.getId();
            v.setSelected(on);
            v.setTextColor(on ? 0xFFFF761A : 0xFF333333);
        }
    }

    private static String name(Sku s) {
        StringBuilder b = new StringBuilder();
        if (s.getAttributes() != null) for (SkuAttribute a : s.getAttributes()) {
            if (b.length() > 0) b.append(" | ");
            b.append(a.getValue());
        }
        // A SKU with no attribute values is labelled "默认".
        return b.length() == 0 ? "默认" : b.toString();
    }
}
