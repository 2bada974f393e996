/*
 * Parcelable pair of attribute key and value strings. Both are written and read in key-then-value
 * order; swapping the order on one side would swap the two values on arrival. A null string
 * survives the trip, since writeString and readString carry null through.
 */
package com.cy8.android.myapplication.mall.data;

import android.os.Parcel;
import android.os.Parcelable;

/** One attribute of a SKU, e.g. key "颜色" value "红色". */
public class SkuAttribute implements Parcelable {
    private String key;
    private String value;

    public String getKey() { return key; }
    public String getValue() { return value; }

    public SkuAttribute() {
    }

    protected SkuAttribute(Parcel in) {
        key = in.readString();
        value = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SkuAttribute> CREATOR = new Creator<SkuAttribute>() {
        @Override
        public SkuAttribute createFromParcel(Parcel in) { return new SkuAttribute(in); }

        @Override
        public SkuAttribute[] newArray(int size) { return new SkuAttribute[size]; }
    };
}
