/*
 * Carries a goods detail with its merchant and SKU list, and is Parcelable so it can travel
 * between screens. The Parcel constructor and writeToParcel must handle the fields in the same
 * order with matching types, because a Parcel is read back purely by position. The merchant
 * crosses as a Serializable inside the parcel, and the SKUs as a typed list rebuilt through
 * Sku.CREATOR.
 */
package com.cy8.android.myapplication.mall.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/** A goods detail with its SKUs; travels to the order screens inside GoodOrderBean. */
public class GoodsDetailBean implements Parcelable {
    private int id;
    private String name;
    private List<String> pics;
    private String price;
    private String ratio_price;
    private String deduction_num;
    private String deduction_cny;
    private String giving;
    private String details;
    private int zone;
    private int collect;
    private int sales_volume;
    private double trans_fee;
    private int merchant_id;
    private Merchant merchant;
    private List<Sku> skus;

    public int getId() { return id; }
    public String getName() { return name; }
    public List<String> getPics() { return pics; }
    public String getPrice() { return price; }
    public String getRatio_price() { return ratio_price; }
    public String getDeduction_num() { return deduction_num; }
    public String getDeduction_cny() { return deduction_cny; }
    public String getGiving() { return giving; }
    public String getDetails() { return details; }
    public int getZone() { return zone; }
    public int getCollect() { return collect; }
    public int getSales_volume() { return sales_volume; }
    public double getTrans_fee() { return trans_fee; }
    public int getMerchant_id() { return merchant_id; }
    public Merchant getMerchant() { return merchant; }
    public List<Sku> getSkus() { return skus; }

    /** The shop selling the goods. */
    public static class Merchant implements Serializable {
        private int user_id;
        private String name;

        public int getUser_id() { return user_id; }
        public String getName() { return name; }
    }

    /**
     * No-argument constructor; since a Parcel constructor is declared, this is the only way to
     * make an empty instance.
     */
    public GoodsDetailBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; adding a field to one method
     * but not at the same position in the other shifts every later read.
     */
    protected GoodsDetailBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
        // Pairs with writeStringList; a null list written there comes back as null.
        pics = in.createStringArrayList();
        price = in.readString();
        ratio_price = in.readString();
        deduction_num = in.readString();
        deduction_cny = in.readString();
        giving = in.readString();
        details = in.readString();
        zone = in.readInt();
        collect = in.readInt();
        sales_volume = in.readInt();
        // trans_fee is the only double, so this readDouble must stay matched to writeDouble at the
        // same position.
        trans_fee = in.readDouble();
        merchant_id = in.readInt();
        // readSerializable is why the nested Merchant implements Serializable; the cast fails at
        // runtime if another type was written in this slot.
        merchant = (Merchant) in.readSerializable();
        // Pairs with writeTypedList and rebuilds each SKU through its own CREATOR.
        skus = in.createTypedArrayList(Sku.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeStringList(pics);
        dest.writeString(price);
        dest.writeString(ratio_price);
        dest.writeString(deduction_num);
        dest.writeString(deduction_cny);
        dest.writeString(giving);
        dest.writeString(details);
        dest.writeInt(zone);
        dest.writeInt(collect);
        dest.writeInt(sales_volume);
        dest.writeDouble(trans_fee);
        dest.writeInt(merchant_id);
        dest.writeSerializable(merchant);
        dest.writeTypedList(skus);
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * The platform looks up this public static CREATOR field by name to rebuild instances, so
     * renaming or removing it breaks unparcelling.
     */
    public static final Creator<GoodsDetailBean> CREATOR = new Creator<GoodsDetailBean>() {
        @Override
        public GoodsDetailBean createFromParcel(Parcel in) { return new GoodsDetailBean(in); }

        @Override
        public GoodsDetailBean[] newArray(int size) { return new GoodsDetailBean[size]; }
    };
}
