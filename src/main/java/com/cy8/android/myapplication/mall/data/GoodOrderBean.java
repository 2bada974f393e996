/*
 * Bundles one order's amount, goods detail, chosen sku, shop and delivery address, so they can
 * move between screens as a single Parcelable. writeToParcel and the Parcel constructor handle the
 * fields in the same order: amount, goods detail, address, sku, shop. The address goes through
 * Serializable, and the other objects are nested Parcelables.
 */
package com.cy8.android.myapplication.mall.data;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodOrderBean implements Parcelable {
    int amount;
    GoodsDetailBean goodsDetailBean;
    AddressBean addressBean;
    Sku selectSku;
    ShopBean shopBean;
    public ShopBean getShopBean() {
        return shopBean;
    }

    public void setShopBean(ShopBean shopBean) {
        this.shopBean = shopBean;
    }

    public Sku getSelectSku() {
        return selectSku;
    }

    public void setSelectSku(Sku selectSku) {
        this.selectSku = selectSku;
    }

    public AddressBean getAddressBean() {
        return addressBean;
    }

    public void setAddressBean(AddressBean addressBean) {
        this.addressBean = addressBean;
    }

    public GoodsDetailBean getGoodsDetailBean() {
        return goodsDetailBean;
    }

    public void setGoodsDetailBean(GoodsDetailBean goodsDetailBean) {
        this.goodsDetailBean = goodsDetailBean;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    /**
     * Leaves amount at 0 and every object null; Parcel writes nulls and reads them back as null.
     */
    public GoodOrderBean() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.amount);
        dest.writeParcelable(this.goodsDetailBean, flags);
        // AddressBean is written with writeSerializable, so the read side must call
        // readSerializable at this same position.
        dest.writeSerializable(this.addressBean);
        dest.writeParcelable(this.selectSku, flags);
        dest.writeParcelable(this.shopBean, flags);
    }

    protected GoodOrderBean(Parcel in) {
        this.amount = in.readInt();
        // Each nested Parcelable is read with its own class's loader.
        this.goodsDetailBean = in.readParcelable(GoodsDetailBean.class.getClassLoader());
        this.addressBean = (AddressBean) in.readSerializable();
        this.selectSku = in.readParcelable(Sku.class.getClassLoader());
        this.shopBean = in.readParcelable(ShopBean.class.getClassLoader());
    }

    /**
     * Used by the platform to rebuild instances from a Parcel and to size arrays of them.
     */
    public static final Parcelable.Creator<GoodOrderBean> CREATOR = new Parcelable.Creator<GoodOrderBean>() {
        @Override
        public GoodOrderBean createFromParcel(Parcel source) {
            return new GoodOrderBean(source);
        }

        @Override
        public GoodOrderBean[] newArray(int size) {
            return new GoodOrderBean[size];
        }
    };
}
