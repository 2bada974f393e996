/*
 * Parcelable holder of a shop's id and name. The Parcel constructor reads the id and then the
 * name, the same order writeToParcel writes them, and CREATOR is the static field the platform
 * uses to rebuild the object.
 */
package com.cy8.android.myapplication.mall.data;

import android.os.Parcel;
import android.os.Parcelable;

/** The shop picked with a SKU; passed along with the order. */
public class ShopBean implements Parcelable {
    private int id;
    private String name;

    public int getId() { return id; }
    public String getName() { return name; }

    public ShopBean() {
    }

    /**
     * Adding a field means adding it at the same position here and in writeToParcel.
     */
    protected ShopBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ShopBean> CREATOR = new Creator<ShopBean>() {
        @Override
        public ShopBean createFromParcel(Parcel in) { return new ShopBean(in); }

        @Override
        public ShopBean[] newArray(int size) { return new ShopBean[size]; }
    };
}
