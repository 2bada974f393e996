/*
 * Holds one sellable combination of product attributes together with its own stock, image, prices
 * and coin deduction values. Gson fills it from JSON: the four annotated fields read the keys pic,
 * stock, price and attrs, and every other field reads the key matching its name. The class also
 * implements Parcelable so a variant can be placed in an Intent or Bundle. For that to work,
 * writeToParcel and the Parcel constructor must handle the same twelve fields in the same order.
 */
package com.cy8.android.myapplication.mall.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

//所有可能的商品组合
public class Sku implements Parcelable {
    private int id;
    @SerializedName("pic")
    private String mainImage;
    @SerializedName("stock")
    private int stockQuantity;
    private boolean inStock;
    /**
     * Kept as a long, while sellingPrice below is a String, so the two prices are read and shown
     * in different ways.
     */
    private long originPrice;
    @SerializedName("price")
    private String sellingPrice;
    @SerializedName("attrs")
    private List<SkuAttribute> attributes;
    /**
     * The coin and deduction fields have no annotation, so their JSON keys are the snake_case
     * field names themselves.
     */
    private String coin_name;
    private String coin_num;
    private int deduction_type;
    private double deduction_num;
    private double deduction_cny;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMainImage() {
        return mainImage;
    }

    public void setMainImage(String mainImage) {
        this.mainImage = mainImage;
    }

    public int getStockQuantity() {
        return stockQuantity;
    }

    public void setStockQuantity(int stockQuantity) {
        this.stockQuantity = stockQuantity;
    }

    public boolean isInStock() {
        return inStock;
    }

    public void setInStock(boolean inStock) {
        this.inStock = inStock;
    }

    public long getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(long originPrice) {
        this.originPrice = originPrice;
    }

    public String getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(String sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public List<SkuAttribute> getAttributes() {
        return attributes;
    }

    public void setAttributes(List<SkuAttribute> attributes) {
        this.attributes = attributes;
    }
    public String getCoin_num() {
        return coin_num;
    }

    public void setCoin_num(String coin_num) {
        this.coin_num = coin_num;
    }

    public String getCoin_name() {
        return coin_name;
    }

    public void setCoin_name(String coin_name) {
        this.coin_name = coin_name;
    }

    public int getDeduction_type() {
        return deduction_type;
    }

    public void setDeduction_type(int deduction_type) {
        this.deduction_type = deduction_type;
    }

    public double getDeduction_num() {
        return deduction_num;
    }

    public void setDeduction_num(double deduction_num) {
        this.deduction_num = deduction_num;
    }

    public double getDeduction_cny() {
        return deduction_cny;
    }

    public void setDeduction_cny(double deduction_cny) {
        this.deduction_cny = deduction_cny;
    }

    @Override
    public String toString() {
        // Prints only id, image, stock, stock flag, both prices and the attribute list; the coin
        // and deduction values are left out of the text.
        return "Sku{" +
                "id='" + id + '\'' +
                ", mainImage='" + mainImage + '\'' +
                ", stockQuantity=" + stockQuantity +
                ", inStock=" + inStock +
                ", originPrice=" + originPrice +
                ", sellingPrice=" + sellingPrice +
                ", attributes=" + attributes +
                '}';
    }

    /**
     * The public no-argument constructor lets Gson or a caller create an empty Sku and fill it
     * with the setters.
     */
    public Sku() {
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    /**
     * The write order here is the read order in Sku(Parcel). Inserting or moving a field on only
     * one side shifts every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.mainImage);
        dest.writeInt(this.stockQuantity);
        // Parcel has no boolean writer, so the flag is written as a byte 1 or 0, and the reader
        // turns any non-zero byte back into true.
        dest.writeByte(this.inStock ? (byte) 1 : (byte) 0);
        dest.writeLong(this.originPrice);
        dest.writeString(this.sellingPrice);
        dest.writeTypedList(this.attributes);
        dest.writeString(this.coin_name);
        dest.writeString(this.coin_num);
        dest.writeInt(this.deduction_type);
        dest.writeDouble(this.deduction_num);
        dest.writeDouble(this.deduction_cny);
    }

    protected Sku(Parcel in) {
        this.id = in.readInt();
        this.mainImage = in.readString();
        this.stockQuantity = in.readInt();
        this.inStock = in.readByte() != 0;
        this.originPrice = in.readLong();
        this.sellingPrice = in.readString();
        // Reads the list written by writeTypedList using SkuAttribute.CREATOR; a null list written
        // there comes back as null, not empty.
        this.attributes = in.createTypedArrayList(SkuAttribute.CREATOR);
        this.coin_name = in.readString();
        this.coin_num = in.readString();
        this.deduction_type = in.readInt();
        this.deduction_num = in.readDouble();
        this.deduction_cny = in.readDouble();
    }

    /**
     * Android uses this CREATOR to rebuild Sku objects and arrays when reading them from a Parcel.
     */
    public static final Creator<Sku> CREATOR = new Creator<Sku>() {
        @Override
        public Sku createFromParcel(Parcel source) {
            return new Sku(source);
        }

        @Override
        public Sku[] newArray(int size) {
            return new Sku[size];
        }
    };
}
