/*
 * Rebuilds an OOOO0O0 from a parcel by reading tagged fields up to the object's end offset. Field
 * 1 is read as the int and field 2 as the byte array, and any other field id is skipped. Fields
 * missing from the parcel leave the defaults 0 and null.
 */
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

public final class Oooo0Oo implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = unnamed.ParcelReader.readObjectEnd(parcel);
        byte[] data = null;
        int value = 0;
        while (parcel.dataPosition() < end) {
            int header = unnamed.ParcelReader.readFieldHeader(parcel);
            int fieldId = unnamed.ParcelReader.fieldId(header);
            if (fieldId == 1) {
                value = unnamed.ParcelReader.readInt(parcel, header);
            } else if (fieldId != 2) {
                unnamed.ParcelReader.skipField(parcel, header);
            } else {
                data = unnamed.ParcelReader.readBytes(parcel, header);
            }
        }
        unnamed.ParcelReader.checkEnd(parcel, end);
        return new OOOO0O0(value, data);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        // Array of the requested size for Parcelable.Creator, with every slot null.
        return new OOOO0O0[size];
    }
}
